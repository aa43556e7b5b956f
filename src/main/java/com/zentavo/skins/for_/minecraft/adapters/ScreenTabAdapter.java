/*
 * Supplies the pages of a tabbed screen to a ViewPager, building one fragment per TabItem by its
 * type. Tab titles come from each item's name text.
 */
package com.zentavo.skins.for_.minecraft.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zentavo.skins.for_.minecraft.db.tables.elements.TabItem;
import com.zentavo.skins.for_.minecraft.fragmets.ListFragment;
import com.zentavo.skins.for_.minecraft.fragmets.RssFragment;
import com.zentavo.skins.for_.minecraft.fragmets.VideoFragment;
import com.zentavo.skins.for_.minecraft.interfaces.FragmentListener;

import java.util.List;

/**
 * One page per tab, titled by the tab's name: a feed for "rss", a video for "video", else the
 * list of the tab's child items.
 */
public class ScreenTabAdapter extends FragmentPagerAdapter {

    private final List<TabItem> tabs;
    private final FragmentListener listener;

    public ScreenTabAdapter(FragmentManager fm, List<TabItem> tabs, FragmentListener listener) {
        // FragmentPagerAdapter keeps fragments it has created in the manager and calls getItem
        // only for positions it has not built yet.
        super(fm);
        this.tabs = tabs;
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // For example, a tab of type "video" becomes a VideoFragment for that tab.
        TabItem tab = tabs.get(position);
        if ("rss".equals(tab.getType()))
            return RssFragment.newInstance(tab);
        if ("video".equals(tab.getType()))
            return VideoFragment.newInstance(tab);
        // Any other type, null included, falls through to a list whose item taps go to listener.
        return ListFragment.newInstance(tab, listener);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName().getText();
    }
}
