/*
 * Stores one item of a tab, or a sub item of another item, as an ORMLite row. Items built with the
 * first constructor belong to a Screen, while sub items pass no screen and point to their parent
 * item through the tab_item column instead. Display text is resolved lazily: the name key is
 * looked up through the helper's text DAO, and title and description are reloaded by id through
 * the TextOptions DAO. getItems asks the tab-item DAO for the rows linked to this item's id.
 */
package com.zentavo.skins.for_.minecraft.db.tables.elements;

import com.zentavo.skins.for_.minecraft.db.factory.HelperFactory;
import com.zentavo.skins.for_.minecraft.db.tables.items.Text;
import com.zentavo.skins.for_.minecraft.db.tables.options.TextOptions;
import com.zentavo.skins.for_.minecraft.db.tables.screens.Screen;
import com.zentavo.skins.for_.minecraft.db.tables.simples.SimpleTable;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

public class TabItem extends SimpleTable {
    public static final String NAME_FIELD_TAB_ITEM = "tab_item";
    public static final String NAME_FIELD_TITLE_ID = "idTabItem";
    public static final String NAME_FIELD_NAME = "name";
    public static final String NAME_FIELD_VALUE = "value";
    public static final String NAME_FIELD_ICON = "icon";
    public static final String NAME_FIELD_TITLE = "title";
    public static final String NAME_FIELD_DESCRIPTION = "description";
    public static final String NAME_FIELD_BACKGROUND_TYPE = "background_type";
    public static final String NAME_FIELD_BACKGROUND_VALUE = "background_value";

    /**
     * Null for top-level items; set only by the sub item constructor, which makes the table a tree
     * of items.
     */
    @DatabaseField(columnName = NAME_FIELD_TAB_ITEM, foreign = true)
    private TabItem tabItem;
    @DatabaseField(columnName = NAME_FIELD_TITLE_ID, dataType = DataType.STRING)
    private String idTabItem;
    @DatabaseField(columnName = NAME_FIELD_NAME, dataType = DataType.STRING)
    private String name;
    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;
    @DatabaseField(columnName = NAME_FIELD_ICON, dataType = DataType.STRING)
    private String icon;
    /**
     * Title and description both point into the TextOptions table, and either may be left null.
     */
    @DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
    private TextOptions title;
    @DatabaseField(columnName = "style", dataType = DataType.STRING)
    private String style;
    @DatabaseField(columnName = NAME_FIELD_DESCRIPTION, foreign = true)
    private TextOptions description;
    /**
     * Background type and value are written together by setBg so they always describe the same
     * background.
     */
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_TYPE, dataType = DataType.STRING)
    private String typeBg;
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_VALUE, dataType = DataType.STRING)
    private String valueBg;

    public TabItem() {
    }

    /***
     * Constructor for items of a {@link Screen}
     *
     * @param tab         Screen
     * @param idTabItem   String
     * @param typeTab     String
     * @param name        String
     * @param value       String
     * @param icon        String
     * @param style       String
     */
    public TabItem(Screen tab, String idTabItem, String typeTab, String name,
                   String value, String icon, String style) {
        super(tab, typeTab);
        this.name = name;
        this.idTabItem = idTabItem;
        this.value = value;
        this.icon = icon;
        this.style = style;
    }

    /***
     * Constructor for sub items of {@link TabItem}
     *
     * @param item        Parent item
     * @param idTabItem   String
     * @param variants    String
     * @param name        String
     * @param value       String
     * @param icon        String
     * @param style       String
     */
    public TabItem(TabItem item, String idTabItem, String variants, String name,
                   String value, String icon, String style) {
        // A null screen marks this row as a sub item, so it is found through its parent rather
        // than through a screen.
        super(null, variants);
        this.name = name;
        this.idTabItem = idTabItem;
        this.value = value;
        this.icon = icon;
        this.style = style;
        this.tabItem = item;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Resolves the name key in three steps: first the text for the device language, then the
     * default text, and finally a placeholder Text holding the raw key. For example, with a "de"
     * locale and no German row, the default text is returned. A database error is printed and
     * handled like a missing row, so this never throws and never returns null.
     */
    public Text getName() {
        Text text = null;
        try {
            text = HelperFactory.getHelper().getTextDAO().getTextByLanguage(name, Locale.getDefault().getLanguage());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (text == null) {
            try {
                text = HelperFactory.getHelper().getTextDAO().getDefaultText(name);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // When both lookups miss, the key itself goes into the new Text, so the caller still
            // has something to show.
            text = text == null ? new Text("", false, "", name) : text;
        }
        return text;
    }

    public void setName(String text) {
        this.name = text;
    }

    public String getIdTabItem() {
        return idTabItem;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns null when no title is linked; otherwise the row is reloaded by id to get all of its
     * fields.
     */
    public TextOptions getTitle() throws SQLException {
        TextOptions text = null;
        if (title != null)
            text = HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
        return text;
    }

    public void setTitle(TextOptions text){
        title = text;
    }

    /**
     * Works like getTitle: null when no description is linked, otherwise a fresh row loaded by id.
     */
    public TextOptions getDescription() throws SQLException {
        TextOptions text = null;
        if (description != null)
            text = HelperFactory.getHelper().getTextOptionsDao().getTextOptions(description.getID());
        return text;
    }

    public void setDescription(TextOptions text){
        description = text;
    }

    public String getTypeBg() {
        return typeBg;
    }

    public void setBg(String typeImage, String value) {
        typeBg = typeImage;
        valueBg = value;
    }

    public String getValueBg() {
        return valueBg;
    }

    public String getStyle() {
        return style;
    }

    /**
     * The id comes from the SimpleTable base and is passed to getItemsFromTab on the tab-item DAO.
     */
    public List<TabItem> getItems() throws SQLException {
        return HelperFactory.getHelper().getTabItemDao().getItemsFromTab(getId());
    }
}
