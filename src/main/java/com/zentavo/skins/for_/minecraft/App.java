/*
 * On start, binds the shared database helper, sets up the image loader with default settings and,
 * when the screen table is empty, seeds the database from a bundled JSON asset. The helper must be
 * set first, because the count check, loadContent and every later HelperFactory.getHelper() call
 * read it. loadContent walks the tables, then each table's rows, and turns each row into one
 * parameterised INSERT.
 */
package com.zentavo.skins.for_.minecraft;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zentavo.skins.for_.minecraft.db.factory.HelperFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

/**
 * Opens the database, sets up the image loader and, on first start, fills the database from the
 * shipped assets/content.json.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the count check and before any activity queries, since getHelper
        // returns only what was set here.
        HelperFactory.setHelper(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        try {
            // An empty screen table counts as first start; once any screen row exists, seeding is
            // skipped.
            if (HelperFactory.getHelper().getScreenDao().countOf() == 0)
                loadContent();
        } catch (Exception e) {
            // Wraps any seeding failure, such as malformed JSON or a rejected insert, as
            // unchecked, so it ends start-up.
            throw new RuntimeException(e);
        }
    }

    /**
     * content.json maps each table name to its rows, each row mapping column names to values.
     */
    private void loadContent() throws Exception {
        // The \A delimiter matches only at the start of input, so next() returns the whole asset
        // as one token; an empty asset makes next() throw.
        JSONObject content = new JSONObject(new Scanner(getAssets().open("content.json"), "UTF-8").useDelimiter("\\A").next());
        SQLiteDatabase db = HelperFactory.getHelper().getWritableDatabase();
        for (Iterator<String> tables = content.keys(); tables.hasNext(); ) {
            String table = tables.next();
            JSONArray rows = content.getJSONArray(table);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                List<String> columns = new ArrayList<>();
                List<Object> values = new ArrayList<>();
                for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                    String column = keys.next();
                    // Quoting lets a column such as Text's "default", a SQL keyword, be used as a
                    // name.
                    columns.add("\"" + column + "\"");
                    values.add(row.get(column));
                }
                // Values are bound through placeholders: a row {"idScreen":"main","type":"tabs"}
                // under key "Screen" becomes INSERT INTO "Screen" ("idScreen","type") VALUES
                // (?,?). Table names come straight from the JSON keys, so they must name existing
                // tables.
                db.execSQL("INSERT INTO \"" + table + "\" (" + TextUtils.join(",", columns) + ") VALUES ("
                        + TextUtils.join(",", Collections.nCopies(columns.size(), "?")) + ")", values.toArray());
            }
        }
    }
}
