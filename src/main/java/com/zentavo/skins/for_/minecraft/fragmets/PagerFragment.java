/*
 * Shows the tabs of one screen as swipeable pages: the screen id picks the tabs from the database,
 * ScreenTabAdapter turns them into pages on the child fragment manager, and the TabLayout is
 * linked to the pager for titles and selection.
 */
package com.zentavo.skins.for_.minecraft.fragmets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentavo.skins.for_.minecraft.R;
import com.zentavo.skins.for_.minecraft.adapters.ScreenTabAdapter;
import com.zentavo.skins.for_.minecraft.db.factory.HelperFactory;
import com.zentavo.skins.for_.minecraft.db.tables.elements.TabItem;
import com.zentavo.skins.for_.minecraft.interfaces.FragmentListener;

import java.sql.SQLException;
import java.util.List;

public class PagerFragment extends Fragment {

    private static final String TAG_TAB_ID = "tabId";
    /**
     * Id of the screen whose tabs are paged; 0 until a constructor or restored state sets it.
     */
    private int screenID = 0;
    private FragmentListener listener;


    public PagerFragment() {
    }

    @SuppressLint("ValidFragment")
    public PagerFragment(int tab, FragmentListener listener) {
        this.screenID = tab;
        this.listener = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TAG_TAB_ID, screenID);
    }

    public static PagerFragment newInstance(int tab, FragmentListener listener) {
        PagerFragment pageFragment = new PagerFragment(tab, listener);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always retained, so screenID outlives rotation; the bundle copy serves only when the
        // process is recreated. In both cases the listener is taken from the new activity.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // The saved id is reread even when the retained field already holds it, and the
            // activity is cast to FragmentListener to become the new listener.
            screenID = savedInstanceState.getInt(TAG_TAB_ID);
            listener = (FragmentListener) getActivity();
        }

        View view = inflater.inflate(R.layout.screen_layout_pager, null);
        ViewPager pager = (ViewPager) view.findViewById(R.id.screenPager);
        try {
            // Page fragments live in getChildFragmentManager(), so they belong to this fragment
            // rather than to the activity. If the query throws, the error is only logged and the
            // view is returned with no adapter and no linked tabs.
            List<TabItem> tabs = HelperFactory.getHelper().getTabItemDao().getTabsFromScreen(screenID);
            pager.setAdapter(new ScreenTabAdapter(getChildFragmentManager(), tabs, listener));
            TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
            tabLayout.setupWithViewPager(pager);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return view;
    }


}
