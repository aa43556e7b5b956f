/*
 * Stand-in for the ad network SDK's AdSize, which no registry serves.
 */
package com.inappertising.ads.ad;

public enum AdSize {
    SMART_BANNER
}
