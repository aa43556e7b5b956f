/*
 * Maps a button style row: a style id string under a generated id.
 */
package com.zentavo.skins.for_.minecraft.db.tables.options;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * A button style by its id.
 */
public class ButtonStyle {
    public static final String NAME_FIELD_STYLE_ID = "styleID";

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = NAME_FIELD_STYLE_ID, dataType = DataType.STRING)
    private String styleID;

    public ButtonStyle() {
    }
}
