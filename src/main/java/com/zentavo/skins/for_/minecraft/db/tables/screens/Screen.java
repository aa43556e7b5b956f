/*
 * Maps one screen row: a string id, a type that decides list or tabs, a description stored as a
 * TextOptions foreign key, and background type and value strings. getTextDescription reloads the
 * description by id, because a queried foreign field holds only its id.
 */
package com.zentavo.skins.for_.minecraft.db.tables.screens;

import com.zentavo.skins.for_.minecraft.db.factory.HelperFactory;
import com.zentavo.skins.for_.minecraft.db.tables.options.TextOptions;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

/**
 * A screen of the app: a list of its TabItems, or tabs ("tabs") with one page per TabItem.
 */
public class Screen {
    public static final String NAME_FIELD_ID = "id";
    public static final String NAME_FIELD_SCREEN_ID = "idScreen";
    public static final String NAME_FIELD_TYPE = "type";
    public static final String NAME_FIELD_DESCRIPTION = "description";
    public static final String NAME_FIELD_BACKGROUND_TYPE = "background_type";
    public static final String NAME_FIELD_BACKGROUND_VALUE = "background_value";
    /**
     * Only this exact, case-sensitive value makes isTabs true; any other type, or null, is shown
     * as a list.
     */
    public static final String TYPE_TABS = "tabs";

    /**
     * The generated numeric id, which MainActivity orders by and passes to the pager; it is
     * separate from the string idScreen.
     */
    @DatabaseField(columnName = NAME_FIELD_ID, generatedId = true)
    private int id;
    @DatabaseField(columnName = NAME_FIELD_SCREEN_ID, dataType = DataType.STRING)
    private String idScreen;
    @DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
    private String type;
    /**
     * Holds only the TextOptions id after a query; getTextDescription loads the rest.
     */
    @DatabaseField(columnName = NAME_FIELD_DESCRIPTION, foreign = true)
    private TextOptions description;
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_TYPE, dataType = DataType.STRING)
    private String typeBg;
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_VALUE, dataType = DataType.STRING)
    private String valueBg;

    public Screen() {
    }

    public int getId() {
        return id;
    }

    public String getScreenId() {
        return idScreen;
    }

    public boolean isTabs() {
        return TYPE_TABS.equals(type);
    }

    /**
     * Null when no description is linked; otherwise the full row, reloaded by id as in TabItem.
     */
    public TextOptions getTextDescription() throws SQLException {
        TextOptions text = null;
        if (description != null)
            text = HelperFactory.getHelper().getTextOptionsDao().getTextOptions(description.getID());
        return text;
    }

    public String getTypeBgDescription() {
        return typeBg;
    }

    public String getValueBgDescription() {
        return valueBg;
    }
}
