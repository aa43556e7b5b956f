/*
 * Stand-in for the ad network SDK's InterstitialAd, which no registry serves: the ad reported to
 * a listener.
 */
package com.inappertising.ads.ad.models;

public class InterstitialAd {
}
