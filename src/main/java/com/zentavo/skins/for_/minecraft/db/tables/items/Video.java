/*
 * Maps a video row: a link value, plus a title and a description stored as foreign keys to
 * TextOptions. The getters reload those TextOptions by id through the shared helper, since a
 * queried foreign field holds only its id.
 */
package com.zentavo.skins.for_.minecraft.db.tables.items;

import com.zentavo.skins.for_.minecraft.db.factory.HelperFactory;
import com.zentavo.skins.for_.minecraft.db.tables.options.TextOptions;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

/**
 * A video by its link, with a title and a description.
 */
public class Video {
    public static final String NAME_FIELD_VIDEO_ID = "idVideo";
    public static final String NAME_FIELD_VALUE = "value";
    public static final String NAME_FIELD_TITLE = "title";
    public static final String NAME_FIELD_DESCRIPTION = "description";

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = NAME_FIELD_VIDEO_ID, dataType = DataType.STRING)
    private String idVideo;
    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;
    /**
     * Holds only the TextOptions id after a query.
     */
    @DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
    private TextOptions title;
    @DatabaseField(columnName = NAME_FIELD_DESCRIPTION, foreign = true)
    private TextOptions description;

    public Video() {
    }

    public String getValue() {
        return value;
    }

    /**
     * Null when no title is linked; otherwise the full row, reloaded by id as in TabItem.
     */
    public TextOptions getTitle() throws SQLException {
        TextOptions text = null;
        if (title != null)
            text = HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
        return text;
    }

    /**
     * Works like getTitle for the description: null with no link, otherwise one database read on
     * each call.
     */
    public TextOptions getDescription() throws SQLException {
        TextOptions text = null;
        if (description != null)
            text = HelperFactory.getHelper().getTextOptionsDao().getTextOptions(description.getID());
        return text;
    }
}
