/*
 * Maps one entry of a navigation menu to a database row through ORMLite annotations: a screen key,
 * image, color and position stored as strings, plus foreign links to its owning Navigation and to
 * a TextOptions title. The title getter does not return the stored reference directly but reloads
 * the full row through the helper's TextOptions DAO, so callers always get the current database
 * state.
 */
package com.zentavo.skins.for_.minecraft.db.tables.elements;

import com.zentavo.skins.for_.minecraft.db.factory.HelperFactory;
import com.zentavo.skins.for_.minecraft.db.tables.options.TextOptions;
import com.zentavo.skins.for_.minecraft.db.tables.screens.Navigation;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

public class NavigationItem {
    public static final String NAME_FIELD_SCREEN = "screen";
    public static final String NAME_FIELD_ID = "navigation";
    public static final String NAME_FIELD_TITLE = "title";
    /**
     * ORMLite assigns this key on insert, so a new item has 0 here until it is created.
     */
    @DatabaseField(generatedId = true)
    private int Id;
    @DatabaseField(columnName = NAME_FIELD_SCREEN, dataType = DataType.STRING)
    private String screen;
    @DatabaseField(columnName = "image", dataType = DataType.STRING)
    private String image;
    @DatabaseField(columnName = "color", dataType = DataType.STRING)
    private String color;
    @DatabaseField(columnName = "position", dataType = DataType.STRING)
    private String position;

    /**
     * Only the parent's id is stored in this column, so many items can share one Navigation row.
     */
    @DatabaseField(columnName = NAME_FIELD_ID, foreign = true)
    private Navigation navigation;
    @DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
    private TextOptions title;

    public NavigationItem() {
    }

    /**
     * Image, color, position and title stay null until their setters run.
     */
    public NavigationItem(Navigation navigation, String screen) {
        this.screen = screen;
        this.navigation = navigation;
    }

    public void setTitle(TextOptions text){
        title = text;
    }

    /**
     * The stored foreign reference may hold only the id, so the row is fetched again by that id; a
     * title must have been set or loaded before this is called.
     */
    public TextOptions getTitle() throws SQLException {
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
    }

    public String getScreen() {
        return screen;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
