package com.zentavo.skins.for_.minecraft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void releaseHelper() {
        OpenHelperManager.releaseHelper();
    }

    static List<String> itemNames(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.itemName)).getText().toString());
        }
        return names;
    }

    @Test
    public void startShowsFirstScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        TextView description = (TextView) activity.findViewById(R.id.textDescription);
        List<String> names = itemNames((RecyclerView) activity.findViewById(R.id.screenRecyclerView));
        System.out.println("First screen: " + description.getText() + "\nItems: " + names);
        assertEquals("Welcome", description.getText().toString());
        assertEquals("[News, Website, About, Trailer, Clip, Song, More]", names.toString());
    }
}
