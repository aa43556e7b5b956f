/*
 * Shows a single video tab: the tab's value keys a Video row, whose value is a YouTube address
 * used both for a thumbnail and as the player argument. initVideo loads the thumbnail through
 * Universal Image Loader, fills the title and description, and makes both the thumbnail and the
 * play icon open YoutubePlayerActivity. The play icon is made visible only once the thumbnail has
 * loaded.
 */
package com.zentavo.skins.for_.minecraft.fragmets;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavo.skins.for_.minecraft.R;
import com.zentavo.skins.for_.minecraft.activities.YoutubePlayerActivity;
import com.zentavo.skins.for_.minecraft.db.factory.HelperFactory;
import com.zentavo.skins.for_.minecraft.db.tables.elements.TabItem;
import com.zentavo.skins.for_.minecraft.db.tables.items.Video;
import com.zentavo.skins.for_.minecraft.db.tables.options.TextOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoFragment extends Fragment {

    private static final String TAG_TAB_ID = "tabId";
    private TabItem tab = null;
    /**
     * Thumbnails are cached in memory and on disk and decoded as RGB_565, two bytes per pixel
     * instead of four for ARGB_8888; the youtube drawable shows when the URI is empty.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageForEmptyUri(R.drawable.youtube)
            .build();

    public VideoFragment() {
    }

    @SuppressLint("ValidFragment")
    public VideoFragment(TabItem tab) {
        this.tab = tab;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // tab must be set whenever state is saved, since its id is read here without a check.
        outState.putString(TAG_TAB_ID, tab.getIdTabItem());
    }

    public static VideoFragment newInstance(TabItem tab) {
        VideoFragment pageFragment = new VideoFragment(tab);
        return pageFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This fragment is not retained, so after recreation tab is null and is reloaded by the id
        // saved in onSaveInstanceState; a failed lookup is only logged.
        if (savedInstanceState != null && tab == null) {
            String tabID = savedInstanceState.getString(TAG_TAB_ID);
            try {
                tab = HelperFactory.getHelper().getTabItemDao().getTab(tabID);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.video_layout_fragment, null);

        // The video row is added even when the Video has no value, keeping its layout defaults; if
        // the lookup throws, the row is not added at all.
        try {
            View videoView = inflater.inflate(R.layout.video_layout, null);
            Video video = HelperFactory.getHelper().getVideoDao().getVideo(tab.getValue());
            if (video != null && !TextUtils.isEmpty(video.getValue())) {
                initVideo(videoView, video);
            }
            view.addView(videoView);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The background is applied only when both type and value are non-empty: "image" names a
        // mipmap resource, "color" is parsed by Color.parseColor.
        if (!TextUtils.isEmpty(tab.getTypeBg())) {
            if (tab.getTypeBg().equals("image")) {
                if (!TextUtils.isEmpty(tab.getValueBg())) {
                    view.setBackgroundResource(getBackgroundID(tab.getValueBg()));
                }
            } else if (tab.getTypeBg().equals("color")) {
                if (!TextUtils.isEmpty(tab.getValueBg())) {
                    view.setBackgroundColor(Color.parseColor(tab.getValueBg()));
                }
            }
        }

        return view;
    }

    private int getBackgroundID(String name) {
        return getActivity().getResources().getIdentifier(name, "mipmap", getActivity().getPackageName());
    }


    /**
     * Returns group 1, the text after the last recognized prefix (youtu.be/, v/, u/ plus one word
     * character and /, embed/, watch?v=) up to the first #, & or ?, or null when the pattern does
     * not match. For example a value ending in "watch?v=abc123&t=10" yields "abc123".
     */
    private String getYoutubeID(final String ytUrl) {
        String vId = null;
        Pattern pattern = Pattern.compile(".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*");
        Matcher matcher = pattern.matcher(ytUrl);
        if (matcher.matches()) {
            vId = matcher.group(1);
        }
        return vId;
    }

    private String url;

    private String getYouTubeImage(String ytUrl) {
        // Places the extracted id between the image host path and /hqdefault.jpg, so id abc123
        // gives .../vi/abc123/hqdefault.jpg.
        String url = "http://img.youtube.com/vi/" + getYoutubeID(ytUrl) + "/hqdefault.jpg";
        return url;
    }

    private void initVideo(View view, Video video) throws SQLException {
        final ImageView play = (ImageView) view.findViewById(R.id.youtubePlay);
        ImageView icon = (ImageView) view.findViewById(R.id.youtubeIcon);

        ImageLoader.getInstance().displayImage(getYouTubeImage(video.getValue()), (ImageView) view.findViewById(R.id.youtubeIcon), imageOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // The play overlay is shown only here, after the thumbnail loads; failure or
                // cancel leaves it as the layout set it.
                play.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
        initText((TextView) view.findViewById(R.id.videoTitle), video.getTitle());
        initText((TextView) view.findViewById(R.id.videoDescription), video.getDescription());
        this.url = video.getValue();
        // Both click targets pass the video's full value under "youtubeID", not the id extracted
        // for the thumbnail.
        play.setOnClickListener(new YouTubeClick(video.getValue()));
        icon.setOnClickListener(new YouTubeClick(video.getValue()));
    }

    /**
     * Hides the view when options is null; otherwise sets its text and applies a color and an
     * asset font only when each is non-empty.
     */
    private void initText(TextView text, TextOptions options) throws SQLException {
        if (options == null) {
            text.setVisibility(View.GONE);
        } else {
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

    /**
     * Opens YoutubePlayerActivity with the string given at construction as the "youtubeID" extra.
     */
    private class YouTubeClick implements View.OnClickListener {
        private final String id;

        public YouTubeClick(String id) {
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), YoutubePlayerActivity.class);
            intent.putExtra("youtubeID", id);
            startActivity(intent);
        }
    }
}
