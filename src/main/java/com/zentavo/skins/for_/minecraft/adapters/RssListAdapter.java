/*
 * Adapts feed entries for a ListView, using the platform two-line row layout: title in the first
 * line, publication date in the second.
 */
package com.zentavo.skins.for_.minecraft.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentavo.skins.for_.minecraft.models.rss.RSSEntry;

import java.util.List;

/**
 * Lists feed entries, a row each with the title and the publication date.
 */
public class RssListAdapter extends BaseAdapter {

    private List<RSSEntry> entries;
    private final Context context;

    public RssListAdapter(List<RSSEntry> entries, Context context) {
        this.entries = entries;
        this.context = context;
    }

    /**
     * Only replaces the list; the ListView redraws it once notifyDataSetChanged is called.
     */
    public void setRessList(List<RSSEntry> entries) {
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public RSSEntry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one; every row has the same layout, so any recycled
        // view fits.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        // Both lines are set on each bind, so a recycled row never keeps an older entry's text.
        RSSEntry entry = entries.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(entry.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(entry.getPubDate());
        return view;
    }
}
