/*
 * Binds TabItems to RecyclerView rows that show a name and an optional icon. The icon is looked up
 * by resource name at bind time, and each row's click passes its own item to the listener given at
 * construction.
 */
package com.zentavo.skins.for_.minecraft.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavo.skins.for_.minecraft.R;
import com.zentavo.skins.for_.minecraft.db.tables.elements.TabItem;

import java.util.List;

/**
 * One row per TabItem: its icon (a mipmap name) and its name; a tap hands the item to the
 * listener.
 */
public class ScreenListAdaper extends RecyclerView.Adapter<ScreenListAdaper.ViewHolder> {

    private final Context context;
    private final List<TabItem> items;
    private final OnItemClickListener listener;

    public ScreenListAdaper(Context context, List<TabItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(TabItem item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.screen_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TabItem item = items.get(position);
        holder.name.setText(item.getName().getText());
        // getIdentifier returns 0 for an unknown name, the same as an empty one, and the icon is
        // then hidden.
        int icon = TextUtils.isEmpty(item.getIcon()) ? 0
                : context.getResources().getIdentifier(item.getIcon(), "mipmap", context.getPackageName());
        // Visibility is set on every bind because holders are recycled; otherwise a row without an
        // icon could show the previous row's image.
        holder.icon.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
        if (icon != 0)
            holder.icon.setImageResource(icon);
        // A new listener per bind captures this position's item, which is why item is final.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the two child views so binding does not call findViewById again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView icon;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.itemName);
            icon = (ImageView) view.findViewById(R.id.itemIcon);
        }
    }
}
