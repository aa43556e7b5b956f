/*
 * Serves a fixed three-item RSS 2.0 feed from a local HTTP server and points a tab's value at it.
 * Tests then check that the RSS screen, opened from a list item or a tab, lists the items, opens
 * links, refreshes, loads again after a process restart and waits for connectivity. Loading runs
 * off the main thread, so tests poll with waitFor, and loads counts the requests the server
 * answered. The last test runs the parser directly on the same feed string.
 */
package com.zentavo.skins.for_.minecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.zentavo.skins.for_.minecraft.db.factory.HelperFactory;
import com.zentavo.skins.for_.minecraft.db.tables.elements.TabItem;
import com.zentavo.skins.for_.minecraft.models.rss.RSSEntry;
import com.zentavo.skins.for_.minecraft.utils.RSSParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.xml.sax.InputSource;

import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RssTest extends AppTest {

    /**
     * The items differ: the first has a link and a date, the second only a link, and the third a
     * description but no link, so the parser test can check each missing field.
     */
    private static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Feed</title>"
            + "<link>http://127.0.0.1/</link>"
            + "<item><title>First</title><link>http://example.com/1</link><pubDate>Mon, 01 May 2017 10:00:00 GMT</pubDate></item>"
            + "<item><title>Second</title><link>http://example.com/2</link></item>"
            + "<item><title>Third</title><description>no link</description></item>"
            + "</channel></rss>";
    /**
     * Incremented on the server's dispatcher thread and read on the test thread, hence atomic.
     */
    private final AtomicInteger loads = new AtomicInteger();

    @Before
    public void serveFeed() throws Exception {
        // Each request gets a 200 with the exact body length, and closing the response body ends
        // the exchange.
        startServer().createContext("/feed.xml", exchange -> {
            loads.incrementAndGet();
            byte[] body = FEED.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /**
     * Writes the server's address, with its random port, into the tab row; each test calls this
     * before the activity starts, so the screen loads from this server.
     */
    private void pointAtServer(String idTabItem) throws Exception {
        TabItem item = HelperFactory.getHelper().getTabItemDao().getTab(idTabItem);
        item.setValue(address("/feed.xml"));
        HelperFactory.getHelper().getTabItemDao().update(item);
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            titles.add(((RSSEntry) list.getAdapter().getItem(i)).getTitle());
        return titles;
    }

    @Test
    public void rssItemListsFeedOpensLinksAndRefreshes() throws Exception {
        pointAtServer("item_news");
        MainActivity activity = start();
        clickItem(activity.findViewById(android.R.id.content), "News");
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        // The three entries appear only after the background load and parse; waitFor idles the
        // looper so the result can reach the list.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("[First, Second, Third]", titles(list).toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        // Position 1 is "Second", whose link opens with ACTION_VIEW.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://example.com/2", intent.getDataString());

        Fragment rss = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((SwipeRefreshLayout.OnRefreshListener) rss).onRefresh();
        // A refresh fetches again, so the wait needs a second request and the refresh view visible
        // again once loading ends.
        waitFor(() -> loads.get() == 2 && activity.findViewById(R.id.refresh).getVisibility() == View.VISIBLE);
    }

    @Test
    public void rssTabListsFeed() throws Exception {
        pointAtServer("tab_feed");
        MainActivity activity = start();
        clickItem(activity.findViewById(android.R.id.content), "More");
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("[First, Second, Third]", titles(list).toString());
    }

    @Test
    public void rssItemFeedLoadsAgainAfterProcessRestart() throws Exception {
        pointAtServer("item_news");
        // Built by hand rather than with start so that the controller can save instance state
        // later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        clickItem(controller.get().findViewById(android.R.id.content), "News");
        waitFor(() -> loads.get() == 1);
        MainActivity activity = restartedFrom(controller);
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // The restarted activity rebuilds the RSS screen from saved state and fetches again, so
        // exactly two requests reach the server.
        assertEquals(2, loads.get());
    }

    @Test
    public void offlineShowsMessageThatRetriesOnceOnline() throws Exception {
        pointAtServer("item_news");
        MainActivity activity = start();
        // Going offline after start but before the tap means the RSS screen opens with no network.
        setOnline(false);
        clickItem(activity.findViewById(android.R.id.content), "News");
        View message = activity.findViewById(R.id.Message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.refresh).getVisibility());

        // A tap while still offline leaves the message shown and sends no request.
        message.performClick();
        idle();
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(0, loads.get());

        setOnline(true);
        // Once online, the same tap starts the load, and the message hides when the items arrive.
        message.performClick();
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(View.GONE, message.getVisibility());
    }

    @Test
    public void parserKeepsItemsInOrderAndLeavesMissingFieldsNull() throws Exception {
        // Parses from an in-memory reader, with no network or activity involved.
        List<RSSEntry> entries = new RSSParser().parse(new InputSource(new StringReader(FEED)));
        assertEquals(3, entries.size());
        assertEquals("http://example.com/1", entries.get(0).getLink());
        assertEquals("Mon, 01 May 2017 10:00:00 GMT", entries.get(0).getPubDate());
        assertNull(entries.get(1).getPubDate());
        assertEquals("Third", entries.get(2).getTitle());
        assertEquals("no link", entries.get(2).getDescription());
        assertNull(entries.get(2).getLink());
    }
}
