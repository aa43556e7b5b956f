package com.zentavo.skins.for_.minecraft.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RedirectURL {

    private Future longRunningTaskFuture;
    /**
     * Starts as the input URL and is overwritten with each Location header before that header is
     * followed, so after a failure it keeps the last URL reached. Example: A redirects to B and B
     * answers with no Location, so the result is B.
     */
    private volatile String resultUrl = null;

    public void exec(final Context context, final String strUrl) {
        // Each call makes its own single-thread executor. Calling shutdown right after submit lets
        // this one task finish but refuses any further tasks.
        final ExecutorService threadPoolExecutor = Executors.newSingleThreadExecutor();
        final Runnable longRunningTask = new Runnable() {
            @Override
            public void run() {
                resultUrl = strUrl;
                try {
                URL url = new URL(strUrl);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setInstanceFollowRedirects(false);
                con.connect();
                // Follow redirects by hand, stopping at a market:// link
                while (con != null && con.getHeaderField("Location") != null) {
                    String rightUrl = con.getHeaderField("Location");
                    con.disconnect();
                    resultUrl = rightUrl;
                        if (rightUrl.contains("market://")) {
                            con = null;
                        } else {
                            // A Location value that new URL cannot parse, such as a relative path,
                            // throws here; resultUrl already holds that value when the catch logs
                            // the exception.
                            url = new URL(rightUrl);
                            con = (HttpURLConnection) url.openConnection();
                            con.setInstanceFollowRedirects(false);
                            con.connect();
                        }
                    }
                    if (con != null)
                        con.disconnect();
                }catch (Exception e) {
                    Log.e("RedirectURL", Log.getStackTraceString(e));
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        longRunningTaskFuture.cancel(true);
                    }
                });
            }
        };


        longRunningTaskFuture = threadPoolExecutor.submit(longRunningTask);
        threadPoolExecutor.shutdown();
    }

    public void setResultUrl(String url) {
        this.resultUrl = url;
    }

    public String getResultUrl() {
        return this.resultUrl;
    }

    /**
     * exec must have run first, because the Future is only assigned there.
     */
    public void destroyThread() {
        longRunningTaskFuture.cancel(true);
    }
}
