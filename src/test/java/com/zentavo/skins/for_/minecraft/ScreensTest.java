/*
 * Checks how MainActivity shows screens and routes item taps. It covers the first list screen's
 * description and names in the device language, which activity or fragment each item type opens,
 * the tabbed screen with its three pages, and Back returning to the list. It also checks routing
 * after the activity is rebuilt from saved state or recreated. Fragment checks look at what fills
 * android.R.id.content, and activity checks read the next started intent from the shadow. Several
 * tests go offline first, so RSS screens show their offline message and send no request.
 */
package com.zentavo.skins.for_.minecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zentavo.skins.for_.minecraft.activities.MediaPlayerActivity;
import com.zentavo.skins.for_.minecraft.activities.VideoPlayerActivity;
import com.zentavo.skins.for_.minecraft.activities.WebActivity;
import com.zentavo.skins.for_.minecraft.activities.YoutubePlayerActivity;
import com.zentavo.skins.for_.minecraft.fragmets.ListFragment;
import com.zentavo.skins.for_.minecraft.fragmets.PagerFragment;
import com.zentavo.skins.for_.minecraft.fragmets.RssFragment;
import com.zentavo.skins.for_.minecraft.fragmets.VideoFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

public class ScreensTest extends AppTest {

    /**
     * Saved so that a test setting GERMAN does not leave it in place for later tests.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Taps the named row and returns the intent it started, or null if it started none.
     */
    private static Intent startedBy(MainActivity activity, String name) {
        clickItem(activity.findViewById(android.R.id.content), name);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listScreenShowsDescriptionAndNamesInDeviceLanguage() {
        Locale.setDefault(Locale.GERMAN);
        MainActivity activity = start();
        TextView description = (TextView) activity.findViewById(R.id.textDescription);
        assertEquals("Willkommen", description.getText().toString());
        // Colors compare as ARGB ints with full alpha: white text on a 0xFF3F51B5 background.
        assertEquals(0xFFFFFFFF, description.getCurrentTextColor());
        assertEquals(0xFF3F51B5, ((ColorDrawable) description.getBackground()).getColor());
        // German where there is a German text, else the default text.
        assertEquals("[Nachrichten, Website, About, Trailer, Clip, Song, More]",
                itemNames((RecyclerView) activity.findViewById(R.id.screenRecyclerView)).toString());
    }

    @Test
    public void itemsRouteByType() {
        MainActivity activity = start();
        // A link item starts a plain ACTION_VIEW intent for its URL rather than an app activity.
        Intent intent = startedBy(activity, "Website");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://example.com/", intent.getDataString());

        intent = startedBy(activity, "About");
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The About item's HTML travels as the "html" extra rather than as a URL.
        assertEquals("<h1>About</h1><p>Skins for your game.</p>", intent.getStringExtra("html"));

        intent = startedBy(activity, "Trailer");
        assertEquals(YoutubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://youtu.be/example", intent.getStringExtra("youtubeID"));

        intent = startedBy(activity, "Clip");
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://example.com/clip.mp4", intent.getStringExtra("videoLink"));

        intent = startedBy(activity, "Song");
        assertEquals(MediaPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("sound_1", intent.getStringExtra("SONG_ID"));

        // Offline, News opens an RssFragment in place of the list, and Back pops it to show the
        // list again.
        setOnline(false);
        clickItem(activity.findViewById(android.R.id.content), "News");
        assertTrue(shown(activity) instanceof RssFragment);
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof ListFragment);
    }

    @Test
    public void nestedScreenShowsTabsAndBackReturns() {
        setOnline(false);
        MainActivity activity = start();
        clickItem(activity.findViewById(android.R.id.content), "More");
        Fragment pager = shown(activity);
        assertTrue(pager instanceof PagerFragment);

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        // Tab titles follow the order of the screen's tab rows.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Feed", tabs.getTabAt(0).getText().toString());
        assertEquals("Video", tabs.getTabAt(1).getText().toString());
        assertEquals("Links", tabs.getTabAt(2).getText().toString());

        ViewPager viewPager = (ViewPager) activity.findViewById(R.id.screenPager);
        // Moving to the last page gets its list fragment created, so its view can be read.
        viewPager.setCurrentItem(2);
        idle();
        Fragment[] pages = new Fragment[3];
        for (Fragment page : pager.getChildFragmentManager().getFragments())
            pages[Integer.parseInt(page.getTag().replaceAll(".*:", ""))] = page;
        assertTrue(pages[0] instanceof RssFragment);
        assertTrue(pages[1] instanceof VideoFragment);
        assertTrue(pages[2] instanceof ListFragment);
        // The list tab lists its child items; a name with no text shows as the key itself.
        assertEquals("[Second song, Website]",
                itemNames((RecyclerView) pages[2].getView().findViewById(R.id.screenRecyclerView)).toString());

        // Back from the tabbed screen returns to the first list screen with its description shown.
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof ListFragment);
        assertEquals("Welcome", ((TextView) activity.findViewById(R.id.textDescription)).getText().toString());
    }

    @Test
    public void restoredListScreenRoutesThroughTheNewActivity() {
        setOnline(false);
        // Built by hand to keep the controller for saving state and recreating.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = restartedFrom(controller);
        clickItem(activity.findViewById(android.R.id.content), "News");
        assertTrue(shown(activity) instanceof RssFragment);

        // After a rotation the retained list screen routes through the new activity, not the old.
        controller.recreate();
        idle();
        // After recreate, controller.get() returns the new activity, so the tap and the check both
        // use it.
        clickItem(controller.get().findViewById(android.R.id.content), "News");
        assertTrue(shown(controller.get()) instanceof RssFragment);
    }
}
