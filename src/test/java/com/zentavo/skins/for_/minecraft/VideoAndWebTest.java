/*
 * Drives the video tab, the player and web activities, the security dialog and YouTube link
 * detection under Robolectric. open() builds an activity with one string extra, runs it through
 * setup and idles the main looper. content() returns the view each activity placed in its content
 * frame. Started activities are checked through the shadow's next started intent, and loaded pages
 * and videos through the WebView and VideoView shadows.
 */
package com.zentavo.skins.for_.minecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.zentavo.skins.for_.minecraft.activities.VideoPlayerActivity;
import com.zentavo.skins.for_.minecraft.activities.WebActivity;
import com.zentavo.skins.for_.minecraft.activities.YoutubePlayerActivity;
import com.zentavo.skins.for_.minecraft.utils.SecurityDialog;
import com.zentavo.skins.for_.minecraft.utils.VideoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

public class VideoAndWebTest extends AppTest {

    private static View content(Activity activity) {
        // The first child of the content frame is the root view given to setContentView; the tests
        // cast it to WebView or VideoView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static <T extends Activity> T open(Class<T> type, String extra, String value) {
        // setup() takes the activity through creation, start and resume and makes it visible; idle
        // then runs work those steps posted.
        T activity = Robolectric.buildActivity(type, new Intent().putExtra(extra, value)).setup().get();
        idle();
        return activity;
    }

    @Test
    public void videoTabShowsTextsAndThumbnailAndOpensPlayer() throws Exception {
        // The thumbnail's host is a fixed name: a proxy on this machine serves it.
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/youtube.png"));
        final AtomicReference<String> asked = new AtomicReference<>();
        // Every path gets the same PNG bytes, and the recorded URI shows which thumbnail address
        // was asked for.
        startServer().createContext("/", exchange -> {
            asked.set(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        // The thumbnail host is a fixed name, so the proxy routes it here and the recorded URI is
        // absolute.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            setOnline(false);
            MainActivity activity = start();
            clickItem(activity.findViewById(android.R.id.content), "More");
            ((ViewPager) activity.findViewById(R.id.screenPager)).setCurrentItem(1);
            idle();
            assertEquals("The trailer", ((TextView) activity.findViewById(R.id.videoTitle)).getText().toString());
            assertEquals("A short look at the skins.",
                    ((TextView) activity.findViewById(R.id.videoDescription)).getText().toString());
            final View play = activity.findViewById(R.id.youtubePlay);
            // The thumbnail loads off the main thread, and the play button is shown only after
            // that load, so the test polls for it.
            waitFor(() -> play.getVisibility() == View.VISIBLE);
            assertEquals("http://img.youtube.com/vi/example/hqdefault.jpg", asked.get());

            activity.findViewById(R.id.youtubeIcon).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(YoutubePlayerActivity.class.getName(), intent.getComponent().getClassName());
            // The extra named youtubeID carries the full short link, not a bare video ID.
            assertEquals("https://youtu.be/example", intent.getStringExtra("youtubeID"));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void playersLoadTheirLinks() {
        YoutubePlayerActivity youtube = open(YoutubePlayerActivity.class, "youtubeID", "https://youtu.be/example");
        // The YouTube player loads the link itself into its WebView.
        assertEquals("https://youtu.be/example", shadowOf((WebView) content(youtube)).getLastLoadedUrl());
        VideoPlayerActivity video = open(VideoPlayerActivity.class, "videoLink", "http://example.com/clip.mp4");
        assertEquals("http://example.com/clip.mp4", shadowOf((VideoView) content(video)).getVideoURIString());
    }

    @Test
    public void webActivityShowsHtmlOrPolicyWithAppName() {
        WebActivity page = open(WebActivity.class, "html", "<p>About</p>");
        // The html extra is loaded as data with a base URL, not as an address.
        assertEquals("<p>About</p>", shadowOf((WebView) content(page)).getLastLoadDataWithBaseURL().data);

        // The type value private selects the privacy policy, whose text must contain the app's own
        // name and not the other name checked.
        WebActivity policy = open(WebActivity.class, "type", "private");
        String html = shadowOf((WebView) content(policy)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("(\"Skins\" or \"we\" or \"us\")"));
        assertFalse(html.contains("MobiArt"));
    }

    @Test
    public void securityDialogUnderlinesPolicyThatOpensIt() {
        MainActivity activity = start();
        // getView builds the dialog's view without showing a dialog, so its policy text can be
        // inspected and clicked directly.
        TextView text = (TextView) SecurityDialog.getView(activity).findViewById(R.id.privacy_policy_text);
        Spanned shown = (Spanned) text.getText();
        assertEquals("Privacy Policy", shown.toString());
        // Exactly one underline span must cover the shown text.
        assertEquals(1, shown.getSpans(0, shown.length(), UnderlineSpan.class).length);
        text.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("private", intent.getStringExtra("type"));
    }

    @Test
    public void youtubeLinksAreTold() {
        assertTrue(VideoUtils.isYoutubeLink("https://www.youtube.com/watch?v=abc"));
        assertTrue(VideoUtils.isYoutubeLink("https://youtu.be/abc"));
        assertTrue(VideoUtils.isYoutubeLink("http://youtube.com/embed/abc"));
        assertFalse(VideoUtils.isYoutubeLink("http://example.com/clip.mp4"));
        assertFalse(VideoUtils.isYoutubeLink("http://notyoutube.com/watch?v=abc"));
        assertFalse(VideoUtils.isYoutubeLink("http://example.com/youtube.com/abc"));
    }
}
