/*
 * Maps a table with only a generated id column.
 */
package com.zentavo.skins.for_.minecraft.db.tables.options;

import com.j256.ormlite.field.DatabaseField;

/**
 * The app's global options.
 */
public class GlobalOptions {
    @DatabaseField(generatedId = true)
    private int id;

    public GlobalOptions() {
    }
}
