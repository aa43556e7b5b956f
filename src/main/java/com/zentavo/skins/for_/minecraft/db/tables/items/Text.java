/*
 * Maps one localised text row: a key, a language, the text and a flag for the fallback row. The
 * column "default" is a SQL keyword, so raw SQL must quote it, as App's seeding does.
 */
package com.zentavo.skins.for_.minecraft.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * One translation of a text key; the row flagged default serves any language that has none.
 */
public class Text {
    public static final String NAME_FIELD_TEXT_ID = "textID";
    public static final String NAME_FIELD_DEFAULT = "default";
    public static final String NAME_FIELD_LANGUAGE = "language";
    public static final String NAME_FIELD_TEXT = "text";

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = NAME_FIELD_TEXT_ID, dataType = DataType.STRING)
    private String textID;
    @DatabaseField(columnName = NAME_FIELD_DEFAULT, dataType = DataType.BOOLEAN)
    private boolean isDefault;
    @DatabaseField(columnName = NAME_FIELD_LANGUAGE, dataType = DataType.STRING)
    private String language;
    @DatabaseField(columnName = NAME_FIELD_TEXT, dataType = DataType.STRING)
    private String text;

    public Text() {
    }

    /**
     * Builds a row in code, for example new Text("title", true, "en", "Skins") for a default
     * English entry; id stays 0 until the ORM inserts it.
     */
    public Text(String textID, boolean isDefault, String language, String text) {
        this.textID = textID;
        this.isDefault = isDefault;
        this.language = language;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
