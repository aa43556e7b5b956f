/*
 * Starts MainActivity and checks that the first screen shows its description and all seven item
 * names, read by binding each adapter position rather than from laid-out rows.
 */
package com.zentavo.skins.for_.minecraft;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsFirstScreen() {
        MainActivity activity = start();
        TextView description = (TextView) activity.findViewById(R.id.textDescription);
        String names = itemNames((RecyclerView) activity.findViewById(R.id.screenRecyclerView)).toString();
        System.out.println("First screen: " + description.getText() + "\nItems: " + names);
        assertEquals("Welcome", description.getText().toString());
        assertEquals("[News, Website, About, Trailer, Clip, Song, More]", names);
    }
}
