package com.zentavo.skins.for_.minecraft;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sun.net.httpserver.HttpServer;
import com.zentavo.skins.for_.minecraft.mediaplayer.MusicPlayerHelper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shared setup of the tests: a tall screen so that every row is laid out, and the database helper
 * and the held music player released after each test, as each test starts the app anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public abstract class AppTest {

    protected HttpServer server;

    @After
    public void tearDown() {
        // Each test starts the app anew, so the database helper is released here to be opened
        // fresh next time.
        OpenHelperManager.releaseHelper();
        // The music player is held in a static field; clearing it keeps one test's player out of
        // the next.
        ReflectionHelpers.setStaticField(MusicPlayerHelper.class, "musicPlayer", null);
        // Null when the test never started a server.
        if (server != null)
            server.stop(0);
    }

    protected static MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    /** A new activity built from the saved state of the old one, as after the process was killed. */
    protected static MainActivity restartedFrom(ActivityController<MainActivity> controller) {
        Bundle state = new Bundle();
        // The saved bundle is all the new activity gets, as after the process was killed.
        controller.saveInstanceState(state);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for work on background threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of 10 ms, about 5 seconds. The looper is idled each round so results
        // posted from background threads are delivered.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Checked once more, so a condition that became true in the last round still passes.
        if (!condition.call())
            throw new AssertionError("timed out");
    }

    protected static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** A server on 127.0.0.1 on a free port; its handlers are added by the test. */
    protected HttpServer startServer() throws Exception {
        // Port 0 lets the system pick a free port; address() reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        return server;
    }

    protected String address(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static List<String> itemNames(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binds every adapter position into a fresh holder, so rows that are not laid out are
            // named too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.itemName)).getText().toString());
        }
        return names;
    }

    /** Taps the row of the list in root whose name is shown as name. */
    protected static void clickItem(View root, String name) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.screenRecyclerView);
        // Only rows that are laid out are searched; the tall screen in the config keeps every row
        // laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.itemName)).getText().toString().equals(name)) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
