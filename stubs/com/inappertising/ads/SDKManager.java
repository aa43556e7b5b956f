/*
 * Stand-in for the ad network SDK's SDKManager, which no registry serves: a preload reports the
 * ad ready at once and a show reports it dismissed, to the Interstitial got for that activity.
 */
package com.inappertising.ads;

import android.app.Activity;

import com.inappertising.ads.ad.models.InterstitialAd;

public class SDKManager {

    private static final SDKManager instance = new SDKManager();

    public static SDKManager get() {
        return instance;
    }

    public void preloadFullscreenAd(Activity activity) {
        Interstitial interstitial = Interstitial.of(activity);
        if (interstitial != null && interstitial.getListener() != null)
            interstitial.getListener().onAdReady(new InterstitialAd());
    }

    public void showFullscreenAd(Activity activity) {
        Interstitial interstitial = Interstitial.of(activity);
        if (interstitial != null && interstitial.getListener() != null)
            interstitial.getListener().onDismiss(new InterstitialAd());
    }
}
