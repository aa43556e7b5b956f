/*
 * Attaches a piece of Content to the Screen it is shown on; the parent's id is kept in the screen
 * column, and the empty constructor lets ORMLite build instances when reading rows.
 */
package com.zentavo.skins.for_.minecraft.db.tables.elements;

import com.zentavo.skins.for_.minecraft.db.tables.screens.Screen;
import com.j256.ormlite.field.DatabaseField;

public class PageContent extends Content {
    public static final String NAME_FIELD_ID = "screen";
    @DatabaseField(columnName = NAME_FIELD_ID, foreign = true)
    private Screen screen;

    public PageContent() {
    }

    public PageContent(Screen screen, String typeContent, String value, String fontStyle, String color, int size, String style) {
        super(typeContent, value, fontStyle, color, size, style);
        this.screen = screen;
    }
}
