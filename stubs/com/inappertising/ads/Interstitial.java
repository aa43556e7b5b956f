/*
 * Stand-in for the ad network SDK's Interstitial, which no registry serves: it fetches and shows
 * no ad; SDKManager reports to the listener of the Interstitial got for an activity.
 */
package com.inappertising.ads;

import android.content.Context;

import com.inappertising.ads.ad.AdParameters;
import com.inappertising.ads.ad.models.InterstitialAd;

import java.util.Map;
import java.util.WeakHashMap;

public class Interstitial {

    private static final Map<Context, Interstitial> interstitials = new WeakHashMap<>();
    private InterstitialListener listener;

    public static Interstitial get(Context context, AdParameters params) {
        Interstitial interstitial = new Interstitial();
        interstitials.put(context, interstitial);
        return interstitial;
    }

    static Interstitial of(Context context) {
        return interstitials.get(context);
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    InterstitialListener getListener() {
        return listener;
    }

    public interface InterstitialListener {
        void onAdLoaded(InterstitialAd interstitialAd);

        void onAdLoadFailed(ErrorCode errorCode);

        void onAdReady(InterstitialAd interstitialAd);

        void onAdReadyFailed(ErrorCode errorCode);

        void onAdClick(InterstitialAd interstitialAd);

        void onDismiss(InterstitialAd interstitialAd);
    }

    public enum ErrorCode {
        NO_FILL, NETWORK_ERROR
    }
}
