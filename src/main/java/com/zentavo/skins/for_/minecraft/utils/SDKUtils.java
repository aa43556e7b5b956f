/*
 * Static entry point for one shared FullscreenLoader that keeps a full-screen ad preloaded through
 * SDKManager. preloadFullscreenAd must be called first with an Activity, because the stored
 * context is cast to Activity for every preload and every show. Readiness is a flag that the
 * onAdReady callback sets and each new preload clears. Showing an ad immediately starts the next
 * preload. A readiness failure schedules another preload 30 seconds later.
 */
package com.zentavo.skins.for_.minecraft.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.inappertising.ads.Interstitial;
import com.inappertising.ads.SDKManager;
import com.inappertising.ads.ad.models.InterstitialAd;

public class SDKUtils {

    private static Context mContext;
    /**
     * A single loader per process, shared by all callers through the static methods.
     */
    private static FullscreenLoader loader = new FullscreenLoader();

    public static void preloadFullscreenAd(Context context) {
        mContext = context;
        loader.preloadFullscreenAd();
    }

    public static boolean isReady() {
        return loader.isReady();
    }

    public static void showFullscreenAd() {
        loader.showFullscreenAd();
    }

    private static class FullscreenLoader implements Interstitial.InterstitialListener {

        /**
         * Static, so it is shared by every loader instance. It stays false until onAdReady fires
         * for the current preload.
         */
        private static boolean isReady = false;

        public boolean isReady() {
            return isReady;
        }

        public void preloadFullscreenAd() {
            // Cleared before the request so that isReady reports false until the new ad reports
            // ready.
            isReady = false;
            Interstitial fullscreen = Interstitial.get(mContext, DeviceUtils.getAdFullscreenParams(mContext));
            // The listener is attached to the Interstitial before SDKManager is asked to preload.
            fullscreen.setListener(this);
            SDKManager.get().preloadFullscreenAd((Activity) mContext);
        }

        public void showFullscreenAd() {
            // Does nothing while not ready. Example: after a show, preloadFullscreenAd resets the
            // flag, so a second show made straight away is ignored until onAdReady fires again.
            if (isReady) {
                SDKManager.get().showFullscreenAd((Activity) mContext);
                preloadFullscreenAd();
            }
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {

        }

        @Override
        public void onAdLoadFailed(Interstitial.ErrorCode errorCode) {

        }

        @Override
        public void onAdReady(InterstitialAd interstitialAd) {
            isReady = true;
        }

        @Override
        public void onAdReadyFailed(Interstitial.ErrorCode errorCode) {
            // Retry the preload after 30 seconds
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    preloadFullscreenAd();
                }
            };
            // new Handler() binds to the Looper of the thread running this callback, so the retry
            // runs on that thread. Each failure schedules exactly one retry, so repeated failures
            // keep retrying every 30000 ms with no limit.
            new Handler().postDelayed(run, 30000);
        }

        @Override
        public void onAdClick(InterstitialAd interstitialAd) {

        }

        @Override
        public void onDismiss(InterstitialAd interstitialAd) {

        }

    }

}
