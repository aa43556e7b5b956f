/*
 * Shows a pull-to-refresh list of RSS entries whose feed address comes either from a tab's value
 * or from a url given directly. Each load first checks connectivity: offline, a tap-to-retry
 * message appears; online, parseFeed starts an RssAsyncTask with this fragment as its IAsyncTask
 * callback, and onLoadFinished puts the entries into the adapter. Three views take turns: the
 * progress bar while loading, the refresh list once loaded, and the message when offline. Tapping
 * an entry opens its link with ACTION_VIEW.
 */
package com.zentavo.skins.for_.minecraft.fragmets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentavo.skins.for_.minecraft.R;
import com.zentavo.skins.for_.minecraft.adapters.RssListAdapter;
import com.zentavo.skins.for_.minecraft.db.factory.HelperFactory;
import com.zentavo.skins.for_.minecraft.db.tables.elements.TabItem;
import com.zentavo.skins.for_.minecraft.interfaces.IAsyncTask;
import com.zentavo.skins.for_.minecraft.models.rss.RSSEntry;
import com.zentavo.skins.for_.minecraft.utils.RSSParser;
import com.zentavo.skins.for_.minecraft.utils.RssAsyncTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RssFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, IAsyncTask {
    /**
     * Bundle keys; each save writes only one of them, depending on whether tab is set.
     */
    private static final String TAG_TAB_ID = "tabId";
    private static final String TAG_URL = "url";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView message;
    private List<RSSEntry> result;
    private static RSSParser parser;
    private ListView listView;
    private ProgressBar progress;
    private RssListAdapter arrayAdapter;
    private TabItem tab;
    private String url;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A tab-backed feed saves its tab id, a url-backed one its address.
        if (tab != null)
            outState.putString(TAG_TAB_ID, tab.getIdTabItem());
        else
            outState.putString(TAG_URL, url);
    }

    public RssFragment() {
        this.result = new ArrayList<>();
    }

    @SuppressLint("ValidFragment")
    public RssFragment(TabItem tab) {
        this.tab = tab;
        this.result = new ArrayList<>();
    }

    @SuppressLint("ValidFragment")
    public RssFragment(String url) {
        this.url = url;
        this.result = new ArrayList<>();
    }


    public static RssFragment newInstance(TabItem tab) {
        RssFragment rssFragment = new RssFragment(tab);
        try {
            parser = new RSSParser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rssFragment;
    }

    public static RssFragment newInstance(String url) {
        RssFragment rssFragment = new RssFragment(url);
        try {
            parser = new RSSParser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rssFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only url-backed fragments (tab null) are retained, keeping url across rotation;
        // tab-backed ones are rebuilt and restore their tab from the bundle.
        if (tab == null)
            setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Here the tab id is read (null after a url-backed save) and url keeps its current value
        // when the bundle has none; a failed tab lookup is only logged and leaves tab null.
        if (savedInstanceState != null && tab == null) {
            String tabID = savedInstanceState.getString(TAG_TAB_ID);
            url = savedInstanceState.getString(TAG_URL, url);
            try {
                tab = HelperFactory.getHelper().getTabItemDao().getTab(tabID);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // Inflate our layout from its XML representation.
        View view = inflater.inflate(R.layout.rss_refresh_layout, null);
        message = (TextView) view.findViewById(R.id.Message);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the offline message retries only if a connection is now available,
                // switching to the loading state before the fetch starts.
                if (isOnline(getActivity())) {
                    message.setVisibility(View.GONE);
                    progress.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);

                    try {
                        parseFeed();
                    } catch (Exception e) {
                        Log.e("RSSimple", "Exception: " + e.getMessage());
                    }
                }
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorScheme(R.color.blue, R.color.green, R.color.yellow, R.color.red);

        progress = (ProgressBar) view.findViewById(R.id.progressBar);

        listView = (ListView) view.findViewById(android.R.id.list);
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Each row holds an RSSEntry; its link opens in whatever app handles ACTION_VIEW for
            // that URI.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RSSEntry item = (RSSEntry) parent.getItemAtPosition(position);
                String item_url = item.getLink();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(item_url));
                startActivity(intent);
            }
        });
        arrayAdapter = new RssListAdapter(new ArrayList<RSSEntry>(), getActivity());
        listView.setAdapter(arrayAdapter);

        // The first load starts as soon as the view is built; offline, the message replaces both
        // the list and the progress bar.
        if (!isOnline(getActivity())) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            message.setVisibility(View.VISIBLE);
            view.findViewById(R.id.progressBar).setVisibility(View.GONE);
        } else {
            try {
                parseFeed();
            } catch (Exception e) {
                Log.e("RSSimple", "Exception: " + e.getMessage());
            }
        }

        // Only tab-backed feeds get a background, and only when the tab gives both a type and a
        // value: "image" names a mipmap, "color" is parsed by Color.parseColor.
        if (tab != null && !TextUtils.isEmpty(tab.getTypeBg())) {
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
        // Returns 0 when no mipmap has that name.
        return getActivity().getResources().getIdentifier(name, "mipmap", getActivity().getPackageName());
    }

    private void parseFeed() throws Exception {
        // A tab-backed feed rereads its address from the tab on every load, so url matches the
        // tab's value before the task starts.
        if (tab != null)
            this.url = tab.getValue();

        RssAsyncTask rssAsyncTask = new RssAsyncTask(this.url, this, getActivity());
        try {
            rssAsyncTask.execute();
        } catch (Exception e) {
            System.out.println();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe indicator is turned on and off within this call, because parseFeed only starts
        // the background task; the progress bar shows the real load.
        mSwipeRefreshLayout.setRefreshing(true);
        if (isOnline(getActivity())) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            message.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);

            try {
                parseFeed();
            } catch (Exception e) {
                Log.e("RSSimple", "Exception: " + e.getMessage());
            }
        } else {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            message.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onConnectionInternet() {
    }

    /**
     * A network that is still connecting counts as online; a null active network means offline.
     */
    private boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onLoadFinished(List<RSSEntry> rssEntryList) {
        // Replaces the adapter's list with the loaded entries, then leaves the loading state by
        // hiding the progress bar and showing the list.
        arrayAdapter.setRessList(rssEntryList);
        arrayAdapter.notifyDataSetChanged();
        progress.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }


}
