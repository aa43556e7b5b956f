/*
 * Callback contract for a load that yields a list of RSSEntry items, plus a no-argument
 * onConnectionInternet callback.
 */
package com.zentavo.skins.for_.minecraft.interfaces;

import com.zentavo.skins.for_.minecraft.models.rss.RSSEntry;

import java.util.List;

public interface IAsyncTask{

    void onLoadFinished(List<RSSEntry> rssEntries);

    void onConnectionInternet();
}
