/*
 * Builds a new mutable map of identifying values read from string resources, for attaching to
 * analytics or ad requests. All three methods produce the same five keys (aff, pub, app, market,
 * created_date); one overload adds the ad placement, and the app-wall variant adds a fixed request
 * type.
 */
package com.zentavo.skins.for_.minecraft.analytics;

import android.content.Context;

import com.zentavo.skins.for_.minecraft.R;
import com.inappertising.ads.ad.AdParameters;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {

    /**
     * Starts from the five-key base map and adds the placement key taken from the ad parameters,
     * so the result has six entries.
     */
    public static Map<String, String> constructParams(Context context, AdParameters adParams) {
        Map<String, String> params = constructParams(context);
        params.put("placement", adParams.getPlacementKey());
        return params;
    }

    public static Map<String, String> constructParams(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("aff", context.getString(R.string.aff_id));
        params.put("pub", context.getString(R.string.user_id));
        params.put("app", context.getString(R.string.app_key));
        params.put("market", context.getString(R.string.market));
        params.put("created_date", context.getString(R.string.created_date));
        return params;
    }

    /**
     * Builds the five base keys itself rather than calling constructParams, then adds request_type
     * set to appwall; a change to the base keys must be made in both methods.
     */
    public static Map<String, String> constructParamsAppWall(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("aff", context.getString(R.string.aff_id));
        params.put("pub", context.getString(R.string.user_id));
        params.put("app", context.getString(R.string.app_key));
        params.put("market", context.getString(R.string.market));
        params.put("created_date", context.getString(R.string.created_date));
        params.put("request_type", "appwall");
        return params;
    }

}
