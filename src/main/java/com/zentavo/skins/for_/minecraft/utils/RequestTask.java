/*
 * Downloads one feed on a background thread and stores the response text in a static field that
 * every instance shares. The integer resource sub_app selects which feed is fetched. execute
 * submits load to this instance's single-thread executor, first cancelling the previous Future if
 * load is still marked as running. isStarted is set at the start and end of load and cleared by
 * cancel.
 */
package com.zentavo.skins.for_.minecraft.utils;

import android.content.Context;
import android.net.Uri;

import com.zentavo.skins.for_.minecraft.R;
import com.inappertising.ads.utils.Close;
import com.inappertising.ads.utils.StreamUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RequestTask {

    /**
     * Stays null until a load succeeds; a failed load leaves the previous text in place.
     */
    public static String result;

    private volatile boolean isStarted = false;
    private final Context context;

    private final ExecutorService threadPoolExecutor;
    private final Runnable longRunningTask;
    private Future longRunningTaskFuture;

    public RequestTask(final Context c) {
        context = c;
        threadPoolExecutor = Executors.newSingleThreadExecutor();

        longRunningTask = new Runnable() {
            @Override
            public void run() {
                load();
            }
        };
    }

    /**
     * Requires an earlier execute, because the Future is only assigned there.
     */
    public void cancel() {
        longRunningTaskFuture.cancel(true);
        isStarted = false;
    }

    public void execute() {
        if (isStarted) {
            cancel();
        }
        // The executor has one thread, so a new submission never runs at the same time as an
        // earlier one that is still executing.
        longRunningTaskFuture = threadPoolExecutor.submit(longRunningTask);
    }

    protected void load() {
        isStarted = true;
        InputStream is = null;
        final Uri.Builder builder;

        // The feed depends on which sub-app this build is
        switch (context.getResources().getInteger(R.integer.sub_app)) {
            case 1:
                builder = Uri.parse("http://games.feeds.example/cb2/minecraft.json").buildUpon();
                break;
            case 2:
                builder = Uri.parse("http://games.feeds.example/cb2/gta.json").buildUpon();
                break;
            default:
                builder = Uri.parse("http://wall.feeds.example:1628/appwall").buildUpon();
                builder.appendQueryParameter("type", "app");
                builder.appendQueryParameter("incent", "false");
                break;
        }

        // Any failure while opening or reading is printed and leaves result unchanged; the finally
        // block closes the stream even when reading fails.
        try {
            is = new URL(builder.build().toString()).openStream();
            result = StreamUtils.streamToString(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Close.safeClose(is);
        }

        isStarted = false;
    }

}
