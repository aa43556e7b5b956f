package com.zentavo.skins.for_.minecraft.db.factory;

import android.content.Context;

import com.zentavo.skins.for_.minecraft.db.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Holds the one DatabaseHelper of the app, handed out by OrmLite's OpenHelperManager.
 */
public class HelperFactory {

    private static DatabaseHelper databaseHelper;

    /**
     * Null until setHelper runs, which App.onCreate does first.
     */
    public static DatabaseHelper getHelper() {
        return databaseHelper;
    }

    public static void setHelper(Context context) {
        // OpenHelperManager hands out one shared helper per process and counts its users.
        databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }
}
