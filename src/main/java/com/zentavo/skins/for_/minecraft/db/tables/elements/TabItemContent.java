/*
 * Links a piece of Content to the TabItem it belongs to by storing that item's id in the tab
 * column.
 */
package com.zentavo.skins.for_.minecraft.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;

public class TabItemContent extends Content {
    public static final String NAME_FIELD_ID_TAB = "tab";
    /**
     * This is a foreign column, so a loaded row may carry only the item's id here.
     */
    @DatabaseField(columnName = NAME_FIELD_ID_TAB, foreign = true)
    private TabItem tabItem;

    public TabItemContent() {
    }

    public TabItemContent(TabItem tabItem, String typeContent, String value, String fontStyle, String color, int size, String style) {
        super(typeContent, value, fontStyle, color, size, style);
        this.tabItem = tabItem;
    }
}
