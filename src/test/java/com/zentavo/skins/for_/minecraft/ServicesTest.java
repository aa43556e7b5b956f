/*
 * Exercises the app's ad, analytics, install-tracking, feed-download and redirect helpers under
 * Robolectric, against a local HTTP server got from startServer(). The network tests point the
 * JVM's http.proxyHost and http.proxyPort at that server, so requests to fixed host names land
 * there. They clear both properties in finally, so later tests connect directly again. Tracked
 * events are read back from the log, because ModernTracker writes each event under its tag and
 * sends nothing.
 */
package com.zentavo.skins.for_.minecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zentavo.skins.for_.minecraft.analytics.AnalyticsHelper;
import com.zentavo.skins.for_.minecraft.sharedpreferences.SharedPrefs;
import com.zentavo.skins.for_.minecraft.utils.DeviceUtils;
import com.zentavo.skins.for_.minecraft.utils.RedirectURL;
import com.zentavo.skins.for_.minecraft.utils.RequestTask;
import com.zentavo.skins.for_.minecraft.utils.SDKUtils;
import com.sun.net.httpserver.HttpExchange;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class ServicesTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Location is added only when a redirect target is given. The length is the UTF-8 byte count,
     * not the character count. An empty body gives length 0, which the JDK server sends chunked.
     * Closing the body stream in try-with-resources ends the exchange.
     */
    private static void reply(HttpExchange exchange, int code, String location, String body) throws IOException {
        if (location != null)
            exchange.getResponseHeaders().add("Location", location);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Messages come back in log order, each as the event name, a space and the parameter map's
     * toString, e.g. "INSTALL {...}".
     */
    private static List<String> trackedEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ModernTracker"))
            events.add(item.msg);
        return events;
    }

    @Test
    public void fullscreenAdIsReadyAfterPreloadAndAfterShow() {
        MainActivity activity = start();
        // SDKManager reports the preloaded ad ready and the shown ad dismissed to the activity's
        // listener; readiness must survive the dismiss as well.
        SDKUtils.preloadFullscreenAd(activity);
        assertTrue(SDKUtils.isReady());
        SDKUtils.showFullscreenAd();
        assertTrue(SDKUtils.isReady());
    }

    @Test
    public void adParametersCarryPlacementsAndResources() {
        assertEquals("r_game", DeviceUtils.getAdParams(app).getPlacementKey());
        // Copying into a TreeMap sorts the keys, so the string comparison does not depend on the
        // helper map's iteration order.
        assertEquals("{aff=aff, app=app, created_date=2017-01-01, market=google, placement=ir_game, pub=pub}",
                new TreeMap<>(AnalyticsHelper.constructParams(app, DeviceUtils.getAdFullscreenParams(app))).toString());
        assertEquals("{aff=aff, app=app, created_date=2017-01-01, market=google, pub=pub, request_type=appwall}",
                new TreeMap<>(AnalyticsHelper.constructParamsAppWall(app)).toString());
    }

    @Test
    public void flaggedInstallSendsItsEventOnce() throws Exception {
        SharedPrefs prefs = new SharedPrefs(app);
        prefs.setPackages4Install("com.example.game", true);
        prefs.setPackages4InstallPromo("com.example.promo", true);
        // The game package arrives twice and an unflagged package once, so only the first game
        // broadcast and the promo one may produce events.
        for (String name : new String[]{"com.example.game", "com.example.game", "com.example.promo", "com.example.other"}) {
            // As the system delivers it: to each receiver that the manifest declares for it.
            Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + name));
            // Receivers are resolved from the manifest for this intent and created by reflection
            // through their no-argument constructors.
            for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0))
                ((BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance()).onReceive(app, intent);
        }
        List<String> events = trackedEvents();
        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("INSTALL {") && events.get(0).contains("request_type=appwall"));
        assertTrue(events.get(1).startsWith("PROMO_INSTALL {"));
    }

    @Test
    public void feedDownloadStoresTheSubAppFeed() throws Exception {
        final AtomicReference<String> asked = new AtomicReference<>();
        final AtomicInteger requests = new AtomicInteger();
        final CountDownLatch askedAgain = new CountDownLatch(1);
        startServer().createContext("/", exchange -> {
            asked.set(exchange.getRequestURI().toString());
            int request = requests.incrementAndGet();
            // The first answer waits until the feed has been asked for again.
            if (request == 1)
                try {
                    // The timeout keeps the server thread from hanging if the second request never
                    // comes; await's result is ignored.
                    askedAgain.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            // The body is numbered by arrival, so the first request gets game1 and the second gets
            // game2.
            reply(exchange, 200, null, "[{\"name\":\"game" + request + "\"}]");
        });
        // Through a proxy the request line carries the absolute URL, which is why asked is
        // compared with a full http address below.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            // The static result is cleared so that a value left by an earlier run cannot satisfy
            // the wait.
            RequestTask.result = null;
            RequestTask task = new RequestTask(app);
            task.execute();
            // Waiting until the first request is held at the latch makes the second execute
            // overlap it.
            waitFor(() -> requests.get() == 1);
            // A newer request while the first still runs is the one whose text lands.
            task.execute();
            // Released only after the second request has been sent, so the first reply can arrive
            // after it.
            askedAgain.countDown();
            waitFor(() -> "[{\"name\":\"game2\"}]".equals(RequestTask.result));
            assertEquals("http://games.feeds.example/cb2/minecraft.json", asked.get());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void redirectsAreFollowedToTheMarketAddress() throws Exception {
        final AtomicReference<String> plainAsked = new AtomicReference<>();
        // The chain takes two hops and ends at a market: address, which is not fetched over HTTP;
        // that address becomes the result.
        startServer().createContext("/start", exchange -> reply(exchange, 302, address("/next"), ""));
        server.createContext("/next", exchange -> reply(exchange, 302, "market://details?id=com.example.game", ""));
        server.createContext("/plain", exchange -> {
            plainAsked.set("yes");
            reply(exchange, 200, null, "page");
        });
        MainActivity activity = start();
        final RedirectURL redirect = new RedirectURL();
        redirect.exec(activity, address("/start"));
        waitFor(() -> "market://details?id=com.example.game".equals(redirect.getResultUrl()));

        RedirectURL plain = new RedirectURL();
        plain.exec(activity, address("/plain"));
        waitFor(() -> plainAsked.get() != null);
        // The server being hit does not mean the result has been delivered, so the main looper is
        // run before reading it; a plain 200 leaves the requested address as the result.
        idle();
        assertEquals(address("/plain"), plain.getResultUrl());
    }
}
