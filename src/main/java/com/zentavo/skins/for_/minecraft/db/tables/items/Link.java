/*
 * Maps a link row: an address string under a generated id.
 */
package com.zentavo.skins.for_.minecraft.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * A link by its address.
 */
public class Link {
    public static final String NAME_FIELD_VALUE = "value";

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;

    public Link() {
    }
}
