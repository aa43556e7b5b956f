package com.zentavo.skins.for_.minecraft.db.tables.options;

import com.zentavo.skins.for_.minecraft.db.tables.elements.Content;
import com.zentavo.skins.for_.minecraft.db.tables.items.Text;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * A text key with the colour and the font (an asset path) it is shown in.
 */
public class TextOptions {
    public static final String NAME_FIELD_ID = "id";
    public static final String NAME_FIELD_TEXT = "text";
    public static final String NAME_FIELD_COLOR = "color";
    public static final String NAME_FIELD_FONT = "font";

    /**
     * Foreign columns in Screen and Video store this id, and the getters reload rows by it.
     */
    @DatabaseField(columnName = NAME_FIELD_ID, generatedId = true)
    private int id;
    /**
     * Holds a text key, not the shown text; getText resolves it.
     */
    @DatabaseField(columnName = NAME_FIELD_TEXT, dataType = DataType.STRING)
    private String text;
    @DatabaseField(columnName = NAME_FIELD_COLOR, dataType = DataType.STRING)
    private String color;
    @DatabaseField(columnName = NAME_FIELD_FONT, dataType = DataType.STRING)
    private String font;

    public TextOptions() {
    }

    public int getID() {
        return id;
    }

    /**
     * Resolves the text key as a "text" Content does: the device language, then the default
     * text, then the raw key.
     */
    public Text getText() {
        // A new Content is built on every call, so nothing is cached here.
        return new Content("text", text, null, null, 0, null).getValue();
    }

    public String getColor() {
        return color;
    }

    public String getFont() {
        return font;
    }
}
