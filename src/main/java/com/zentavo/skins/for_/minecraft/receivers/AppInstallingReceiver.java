/*
 * On a package-added or package-install broadcast, looks up the installed package in two JSON maps
 * kept by SharedPrefs. Each map that holds true for that package is set to false and sends its own
 * tracking event, so a repeat broadcast for the same package sends nothing.
 */
package com.zentavo.skins.for_.minecraft.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentavo.skins.for_.minecraft.analytics.AnalyticsHelper;
import com.zentavo.skins.for_.minecraft.sharedpreferences.SharedPrefs;
import com.inappertising.ads.tracking.ModernTracker;

import org.json.JSONObject;

public class AppInstallingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction()
                .equals(Intent.ACTION_PACKAGE_ADDED)
                || intent.getAction().equals(Intent.ACTION_PACKAGE_INSTALL)) {
            SharedPrefs sharedPrefs = new SharedPrefs(context);
            try {
                // The data string has the form scheme:name, so "package:com.example.app" gives
                // "com.example.app" at index 1; a string without a colon throws and the catch
                // swallows it.
                String packageName = intent.getDataString().split(":", -1)[1];
                JSONObject data = new JSONObject(sharedPrefs.getPackages4Install());
                // getBoolean throws for a package missing from the map, so packages never recorded
                // end in the catch with no event.
                if (data.getBoolean(packageName)) {
                    sharedPrefs.setPackages4Install(packageName, false);
                    ModernTracker.getInstance(context).sendEvent(ModernTracker.TrackEvent.INSTALL, AnalyticsHelper.constructParamsAppWall(context));
                }
            } catch (Exception ignored) {}
            // A separate try block means a failure in the first map's check does not skip the
            // promo map.
            try {
                String packageName = intent.getDataString().split(":", -1)[1];
                JSONObject data = new JSONObject(sharedPrefs.getPackages4InstallPromo());
                if (data.getBoolean(packageName)) {
                    sharedPrefs.setPackages4InstallPromo(packageName, false);
                    ModernTracker.getInstance(context).sendEvent("PROMO_INSTALL", AnalyticsHelper.constructParamsAppWall(context));
                }
            } catch (Exception ignored) {}
        }
    }
}
