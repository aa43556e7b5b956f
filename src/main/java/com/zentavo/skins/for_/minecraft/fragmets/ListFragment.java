/*
 * Shows a vertical list of tab items, backed either by a screen (its tabs are read from the
 * database) or by a single tab (its child items), with an optional styled description above the
 * list. Exactly one of screen and tab is set by the constructors; onSaveInstanceState stores that
 * one's id and onCreateView reloads from the database when state is restored. Taps arrive through
 * onItemClick, which either asks the FragmentListener to swap fragments or starts an activity
 * chosen by the item's type.
 */
package com.zentavo.skins.for_.minecraft.fragmets;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavo.skins.for_.minecraft.R;
import com.zentavo.skins.for_.minecraft.activities.MediaPlayerActivity;
import com.zentavo.skins.for_.minecraft.activities.VideoPlayerActivity;
import com.zentavo.skins.for_.minecraft.activities.WebActivity;
import com.zentavo.skins.for_.minecraft.activities.YoutubePlayerActivity;
import com.zentavo.skins.for_.minecraft.adapters.ScreenListAdaper;
import com.zentavo.skins.for_.minecraft.db.factory.HelperFactory;
import com.zentavo.skins.for_.minecraft.db.tables.elements.TabItem;
import com.zentavo.skins.for_.minecraft.db.tables.items.Video;
import com.zentavo.skins.for_.minecraft.db.tables.options.TextOptions;
import com.zentavo.skins.for_.minecraft.db.tables.screens.Screen;
import com.zentavo.skins.for_.minecraft.interfaces.FragmentListener;
import com.zentavo.skins.for_.minecraft.utils.VideoUtils;
import com.zentavo.skins.for_.minecraft.widgets.DividerItemDecoration;

import java.sql.SQLException;
import java.util.List;

public class ListFragment extends Fragment implements ScreenListAdaper.OnItemClickListener {

    /**
     * Bundle key shared by both sources: it holds the screen id or the tab id, whichever
     * onSaveInstanceState wrote.
     */
    private static final String TAG_TAB_ID = "tabId";
    /**
     * Intent extra key under which an audio or music item's value is passed to
     * MediaPlayerActivity.
     */
    private static String SONG_ID = "SONG_ID";
    private Screen screen = null;
    private TabItem tab;
    private FragmentListener listener;

    public ListFragment() {
    }

    /**
     * The listener is held only in a field and is never saved to the bundle, so a fragment rebuilt
     * from saved state takes its new activity as the listener.
     */
    @SuppressLint("ValidFragment")
    public ListFragment(TabItem tab, FragmentListener listener) {
        this.tab = tab;
        this.listener = listener;
    }

    @SuppressLint("ValidFragment")
    public ListFragment(Screen screen, FragmentListener listener) {
        this.screen = screen;
        this.listener = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A screen-backed fragment saves the screen id; otherwise tab is read, so one of the two
        // must be set before state is saved.
        if (screen != null)
            outState.putString(TAG_TAB_ID, screen.getScreenId());
        else
            outState.putString(TAG_TAB_ID, tab.getIdTabItem());
    }

    public static ListFragment newInstance(Screen screen, FragmentListener listener) {
        ListFragment pageFragment = new ListFragment(screen, listener);
        return pageFragment;
    }

    public static ListFragment newInstance(TabItem tab, FragmentListener listener) {
        ListFragment pageFragment = new ListFragment(tab, listener);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only screen-backed fragments (tab null) are retained, so their screen field survives
        // rotation and the database reload in onCreateView is skipped; tab-backed ones are rebuilt
        // and restored from the bundle.
        if (tab == null)
            setRetainInstance(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {


        if (savedInstanceState != null) {
            // After recreation the activity becomes the listener, so it must implement
            // FragmentListener or this cast throws ClassCastException.
            listener = (FragmentListener) getActivity();
            String ID = savedInstanceState.getString(TAG_TAB_ID);
            // Both lookups use the same saved id; whichever finds a row sets the field that the
            // screen-first checks below act on.
            if (screen == null)
                try {
                    screen = HelperFactory.getHelper().getScreenDao().getScreen(ID);
                    tab = HelperFactory.getHelper().getTabItemDao().getTab(ID);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
        }

        View view = inflater.inflate(R.layout.screen_layout_list, null);

        TextView description = (TextView) view.findViewById(R.id.textDescription);

        if (screen != null) {
            try {
                initText(description, screen.getTextDescription());

                // The background is applied only when both type and value are non-empty: "image"
                // resolves the value as a mipmap name, "color" parses it with Color.parseColor,
                // for example "#FF0000"; any other type keeps the layout's background.
                if (!TextUtils.isEmpty(screen.getTypeBgDescription())) {
                    if (screen.getTypeBgDescription().equals("image")) {
                        if (!TextUtils.isEmpty(screen.getValueBgDescription())) {
                            description.setBackgroundResource(getBackgroundID(screen.getValueBgDescription()));
                        }
                    } else if (screen.getTypeBgDescription().equals("color")) {
                        if (!TextUtils.isEmpty(screen.getValueBgDescription())) {
                            description.setBackgroundColor(Color.parseColor(screen.getValueBgDescription()));
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.screenRecyclerView);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 25));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Screen-backed lists show the tabs queried by screen.getId(), tab-backed lists show
        // tab.getItems(); with neither set, or if loading throws, no adapter is attached and the
        // list stays empty.
        if (screen != null) {
            try {
                List<TabItem> items = HelperFactory.getHelper().getTabItemDao().getTabsFromScreen(screen.getId());
                mRecyclerView.setAdapter(new ScreenListAdaper(getActivity(), items, this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tab != null) {
            try {
                List<TabItem> items = tab.getItems();
                mRecyclerView.setAdapter(new ScreenListAdaper(getActivity(), items, this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    /**
     * Resolves a mipmap resource by name in the app package; Resources.getIdentifier returns 0
     * when none has that name.
     */
    private int getBackgroundID(String name) {
        return getResources().getIdentifier(name, "mipmap", getActivity().getPackageName());
    }

    /**
     * Hides the view when options is null; otherwise shows it, sets the text held by the options'
     * text record, and applies a color and an asset font only when each is non-empty.
     */
    private void initText(TextView text, TextOptions options) throws SQLException {
        if (options == null) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(options.getText().getText());
            if (!TextUtils.isEmpty(options.getColor())) {
                text.setTextColor(Color.parseColor(options.getColor()));
            }
            if (!TextUtils.isEmpty(options.getFont())) {
                Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), options.getFont());
                text.setTypeface(myTypeface);
            }
        }
    }


    @Override
    public void onItemClick(TabItem item) {
        // Dispatches on the item type: "rss" asks the listener for an RSS fragment with the value
        // as feed address, "url" opens the value with ACTION_VIEW, "html" hands it to WebActivity,
        // "video" resolves a Video row, "audio" and "music" start MediaPlayerActivity, and any
        // other type passes the value to changeFragment as the next screen.
        if (item.getType().equals("rss")) {
            listener.changeFragment("", true, "rss", item.getValue());
        } else if (item.getType().equals("url")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(item.getValue()));
            startActivity(intent);
        } else if (item.getType().equals("html")) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("html", item.getValue());
            startActivity(intent);
        } else if (item.getType().equals("video")) {
            try {
                // The item value keys a Video row; VideoUtils.isYoutubeLink on the video's value
                // picks the YouTube player ("youtubeID" extra) or the generic player ("videoLink"
                // extra). A failed lookup is only logged and nothing opens.
                Video video = HelperFactory.getHelper().getVideoDao().getVideo(item.getValue());
                if (VideoUtils.isYoutubeLink(video.getValue())) {
                    Intent intent = new Intent(getActivity(), YoutubePlayerActivity.class);
                    intent.putExtra("youtubeID", video.getValue());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                    intent.putExtra("videoLink", video.getValue());
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }  else if (item.getType().equals("audio") || item.getType().equals("music")) {
            Intent myIntent = new Intent(getActivity(), MediaPlayerActivity.class);
            myIntent.putExtra(SONG_ID, item.getValue());
            getActivity().startActivity(myIntent);
        } else
            listener.changeFragment(item.getValue(), true, "", "");
    }
}
