/*
 * Stand-in for the ad network SDK's AdParameters, which no registry serves: the values that
 * AdParametersBuilder collects.
 */
package com.inappertising.ads.ad;

public class AdParameters {

    private final String placementKey;

    AdParameters(String placementKey) {
        this.placementKey = placementKey;
    }

    public String getPlacementKey() {
        return placementKey;
    }
}
