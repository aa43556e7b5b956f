/*
 * Maps three columns: a generated id, a foreign key to the owning Screen, and a type string.
 */
package com.zentavo.skins.for_.minecraft.db.tables.simples;

import com.zentavo.skins.for_.minecraft.db.tables.screens.Screen;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * Columns shared by the rows that belong to a Screen: the generated id, the screen and the type.
 */
public class SimpleTable {
    public static final String NAME_FIELD_ID = "id";
    public static final String NAME_FIELD_SCREEN = "screen";
    public static final String NAME_FIELD_TYPE = "type";

    @DatabaseField(columnName = NAME_FIELD_ID, generatedId = true)
    private int id;
    /**
     * Stored as the screen's id; only that id is filled in after a query.
     */
    @DatabaseField(columnName = NAME_FIELD_SCREEN, foreign = true)
    private Screen screen;
    @DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
    private String type;

    public SimpleTable() {
    }

    /**
     * Leaves id at 0, so the ORM generates it on insert.
     */
    public SimpleTable(Screen screen, String type) {
        this.screen = screen;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
