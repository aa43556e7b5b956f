/*
 * Fetches an RSS feed and parses it into RSSEntry objects off the UI thread, then reports back
 * through an IAsyncTask callback. doInBackground stores any exception in a field instead of
 * throwing it. onPostExecute reads that field to decide between onLoadFinished with the parsed
 * list and onConnectionInternet.
 */
package com.zentavo.skins.for_.minecraft.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.inappertising.ads.utils.Close;
import com.zentavo.skins.for_.minecraft.interfaces.IAsyncTask;
import com.zentavo.skins.for_.minecraft.models.rss.RSSEntry;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.xml.sax.InputSource;

public class RssAsyncTask extends AsyncTask<Void, Void, List<RSSEntry>> {

    private URL url;
    private String urlStr;
    private RSSParser parser;
    private IAsyncTask asyncTask;
    private Context context;
    /**
     * Set only in doInBackground. A non-null value makes onPostExecute report a connection problem
     * and drop the entries.
     */
    private Exception exception = null;

    public RssAsyncTask() {
        super();
    }

    /**
     * Supplies the source URL and the callback that doInBackground and onPostExecute rely on.
     */
    public RssAsyncTask(String sourceURL, IAsyncTask asyncTask, Context context) {
        this.urlStr = sourceURL;
        this.asyncTask = asyncTask;
        this.context = context;
    }

    @Override
    protected List<RSSEntry> doInBackground(Void... params) {
        List<RSSEntry> entries = null;
        InputStream is = null;
        try {
            parser = new RSSParser();
            url = new URL(urlStr);

            is = url.openStream();
            entries = parser.parse(new InputSource(is));
        } catch (Exception e) {
            exception = e;
        } finally {
            Close.safeClose(is);
        }
        // Null if opening the stream or parsing threw before parse returned.
        return entries;
    }

    @Override
    protected void onPostExecute(List<RSSEntry> entries) {
        if (exception == null) {
            asyncTask.onLoadFinished(entries);
        } else {
            asyncTask.onConnectionInternet();
        }
    }

}
