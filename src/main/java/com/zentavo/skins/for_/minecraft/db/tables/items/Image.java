/*
 * Maps an image row whose value string belongs to a TabItem or a Screen through two foreign-key
 * columns.
 */
package com.zentavo.skins.for_.minecraft.db.tables.items;

import com.zentavo.skins.for_.minecraft.db.tables.elements.TabItem;
import com.zentavo.skins.for_.minecraft.db.tables.screens.Screen;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * An image of a TabItem or of a Screen.
 */
public class Image {
    public static final String NAME_FIELD_TAB_ITEM = "TabItem";
    public static final String NAME_FIELD_SCREEN = "Screen";
    public static final String NAME_FIELD_VALUE = "value";

    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Stored as the owner's id; after a query only that id is filled in.
     */
    @DatabaseField(columnName = NAME_FIELD_TAB_ITEM, foreign = true)
    private TabItem tabItem;
    @DatabaseField(columnName = NAME_FIELD_SCREEN, foreign = true)
    private Screen screen;
    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;

    /**
     * The ORM needs this no-argument constructor to build rows from queries.
     */
    public Image() {
    }
}
