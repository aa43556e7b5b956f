package com.zentavo.skins.for_.minecraft.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * A sound by its id; the value is the path of its file in the assets.
 */
public class Sound {
    /**
     * Rows are inserted by column name. getSoundId reads "idSound", not the generated id.
     */
    public static final String NAME_FIELD_SOUND_ID = "idSound";
    public static final String NAME_FIELD_VALUE = "value";

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = NAME_FIELD_SOUND_ID, dataType = DataType.STRING)
    private String idSound;
    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;

    public Sound() {
    }

    public String getSoundId() {
        return idSound;
    }

    public String getValue() {
        return value;
    }
}
