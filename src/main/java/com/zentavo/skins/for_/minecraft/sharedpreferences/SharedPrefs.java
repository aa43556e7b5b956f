/*
 * Wraps one private preferences file, named after the class, that holds a sound name and two JSON
 * objects mapping package names to awaiting-install flags. Each map setter parses the stored JSON,
 * puts one key and writes the whole object back.
 */
package com.zentavo.skins.for_.minecraft.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class SharedPrefs {
    private final static String APP_SHARED_PREFS = SharedPrefs.class
            .getSimpleName();
    /**
     * Static, so every instance shares it, and each constructor call points it at the same file
     * again.
     */
    static SharedPreferences sPref;
    private static final String MUSIC_NAME = "MUSIC_NAME";
    private static final String PACKAGES = "PACKAGES";
    private static final String PACKAGES_PROMO = "PACKAGES_PROMO";

    public SharedPrefs(Context context) {
        sPref = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
    }

    public void setSoundID(String value) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(MUSIC_NAME, value);
        // commit writes synchronously, unlike the apply used by the package setters.
        ed.commit();
    }

    public String getSoundID() {
        return sPref.getString(MUSIC_NAME, "");
    }

    /**
     * Read-modify-write: with {"a":true} stored, setPackages4Install("b", true) stores
     * {"a":true,"b":true}; on a parse error the exception is swallowed and nothing is written.
     */
    public void setPackages4Install(String id, boolean isAwaitingInstall) {
        try {
            JSONObject jsonObject = new JSONObject(getPackages4Install());
            jsonObject.put(id, isAwaitingInstall);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(PACKAGES, jsonObject.toString());
            ed.apply();
        } catch (Exception ignored) {}
    }

    public String getPackages4Install() {
        // The default "{}" parses as an empty JSONObject when nothing has been stored yet.
        return sPref.getString(PACKAGES, "{}");
    }

    public void setPackages4InstallPromo(String id, boolean isAwaitingInstall) {
        try {
            JSONObject jsonObject = new JSONObject(getPackages4InstallPromo());
            jsonObject.put(id, isAwaitingInstall);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(PACKAGES_PROMO, jsonObject.toString());
            ed.apply();
        } catch (Exception ignored) {}
    }

    public String getPackages4InstallPromo() {
        return sPref.getString(PACKAGES_PROMO, "{}");
    }
}
