/*
 * Tests the database helper from HelperFactory on its own, with no activity: lookups by name,
 * pattern and id on rows already in the database, text chosen by the default locale, and the table
 * set before and after an upgrade. Tests add rows they need through raw SQL or the DAOs and read
 * them back through the DAO lookups. The default Locale is captured when the test instance is
 * built and restored after each test, because text lookups depend on it.
 */
package com.zentavo.skins.for_.minecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentavo.skins.for_.minecraft.db.DatabaseHelper;
import com.zentavo.skins.for_.minecraft.db.factory.HelperFactory;
import com.zentavo.skins.for_.minecraft.db.tables.elements.NavigationItem;
import com.zentavo.skins.for_.minecraft.db.tables.elements.PageContent;
import com.zentavo.skins.for_.minecraft.db.tables.elements.TabItem;
import com.zentavo.skins.for_.minecraft.db.tables.elements.TabItemContent;
import com.zentavo.skins.for_.minecraft.db.tables.options.GlobalOptions;
import com.zentavo.skins.for_.minecraft.db.tables.screens.Navigation;
import com.zentavo.skins.for_.minecraft.db.tables.screens.Screen;
import com.j256.ormlite.dao.BaseDaoImpl;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

public class DataLayerTest extends AppTest {

    /**
     * Fetched when the test instance is built, before any test method runs.
     */
    private final DatabaseHelper helper = HelperFactory.getHelper();
    /**
     * Captured before any test changes it; without restoring it, a test that sets FRENCH or GERMAN
     * would carry that language into later tests.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * The fourteen DAOs the helper exposes, gathered so the upgrade test can count the rows behind
     * each one.
     */
    private BaseDaoImpl<?, Integer>[] allDaos() throws Exception {
        return new BaseDaoImpl[]{helper.getSoundDao(), helper.getVideoDao(), helper.getPageContentDao(),
                helper.getNavigationDao(), helper.getNavigationItemDao(), helper.getScreenDao(),
                helper.getTextOptionsDao(), helper.getGlobalOptionsDao(), helper.getTabItemDao(),
                helper.getTabContentsDao(), helper.getImageDao(), helper.getButtonStyleDao(),
                helper.getTextDAO(), helper.getLinkDAO()};
    }

    @Test
    public void lookupsFindMatchingRowsByLikeAndNullOrEmptyWhenNone() throws Exception {
        // Names are matched with LIKE, so "MO%" finds "more": SQLite's LIKE ignores ASCII case and
        // % matches any suffix. A name with no match gives null rather than an exception.
        Screen more = helper.getScreenDao().getScreen("more");
        assertTrue(more.isTabs());
        assertEquals(more.getId(), helper.getScreenDao().getScreen("MO%").getId());
        assertNull(helper.getScreenDao().getScreen("none"));

        TabItem list = helper.getTabItemDao().getTab("tab_list");
        assertEquals(3, helper.getTabItemDao().getTabsFromScreen(more.getId()).size());
        assertEquals(2, helper.getTabItemDao().getItemsFromTab(list.getId()).size());
        // An id 100 above an existing one matches no tab here, so the result is an empty list, not
        // null.
        assertEquals(0, helper.getTabItemDao().getItemsFromTab(more.getId() + 100).size());
        assertNull(helper.getTabItemDao().getTab("none"));

        assertEquals("http://example.com/clip.mp4", helper.getVideoDao().getVideo("clip").getValue());
        assertNull(helper.getVideoDao().getVideo("none"));
        assertEquals("sounds/sound_2.wav", helper.getSoundDao().getSound("sound_2").getValue());
        assertNull(helper.getSoundDao().getSound("none"));
        assertEquals("#FFFFFF", helper.getTextOptionsDao().getTextOptions(1).getColor());
        assertNull(helper.getTextOptionsDao().getTextOptions(99));

        // Button styles, images and links start empty, so rows are added with raw SQL; the quoted
        // "TabItem" and "Screen" columns hold the ids that the image lookups filter on.
        assertNull(helper.getButtonStyleDao().getButtonStyle("round"));
        assertEquals(0, helper.getImageDao().getImagesFromTab(list.getId()).size());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT INTO buttonstyle (styleID) VALUES (?)", new Object[]{"round"});
        db.execSQL("INSERT INTO image (\"TabItem\", value) VALUES (?, ?)", new Object[]{list.getId(), "a.png"});
        db.execSQL("INSERT INTO image (\"Screen\", value) VALUES (?, ?)", new Object[]{more.getId(), "b.png"});
        db.execSQL("INSERT INTO link (value) VALUES (?)", new Object[]{"http://example.com/"});
        assertTrue(helper.getButtonStyleDao().getButtonStyle("round") != null);
        assertEquals(1, helper.getImageDao().getImagesFromTab(list.getId()).size());
        assertEquals(1, helper.getImageDao().getImagesFromScreen(more.getId()).size());
        // Both images count here, the one tied to a tab and the one tied to a screen.
        assertEquals(2, helper.getImageDao().getAllImages().size());
        assertEquals(1, helper.getLinkDAO().getAllLinks().size());

        helper.getPageContentDao().create(new PageContent(more, "text", "news", null, null, 12, null));
        helper.getTabContentsDao().create(new TabItemContent(list, "image", "news", null, null, 12, null));
        // The page content stores the key "news" and reads back the default text "News", while the
        // tab content's value reads back as the lowercase key.
        assertEquals("News", helper.getPageContentDao().getPageContents(more.getId()).get(0).getValue().getText());
        assertEquals(0, helper.getPageContentDao().getPageContents(list.getId() + 100).size());
        assertEquals("news", helper.getTabContentsDao().getTabItemContents(list.getId()).get(0).getValue().getText());

        Navigation navigation = new Navigation();
        helper.getNavigationDao().create(navigation);
        NavigationItem item = new NavigationItem(navigation, "main");
        // The title is the text options row with id 1, whose text resolves to "Welcome" through
        // the chained getters.
        item.setTitle(helper.getTextOptionsDao().getTextOptions(1));
        helper.getNavigationItemDao().create(item);
        assertEquals(1, helper.getNavigationDao().getAllNavigations().size());
        assertEquals("Welcome", helper.getNavigationItemDao().getAllNavigationItems().get(0).getTitle().getText().getText());
        helper.getGlobalOptionsDao().create(new GlobalOptions());
        assertEquals(1, helper.getGlobalOptionsDao().getAllGlobalOptions().size());
    }

    @Test
    public void textFallsBackFromLanguageToDefaultToKey() throws Exception {
        // These two lookups do no fallback of their own: a language or key with no row gives null.
        assertEquals("Nachrichten", helper.getTextDAO().getTextByLanguage("news", "de").getText());
        assertNull(helper.getTextDAO().getTextByLanguage("news", "fr"));
        assertEquals("News", helper.getTextDAO().getDefaultText("news").getText());
        assertNull(helper.getTextDAO().getDefaultText("none"));

        // French has no rows here, so entity getters fall back: item_news shows its default text,
        // and sub_song's name comes back as its key.
        Locale.setDefault(Locale.FRENCH);
        assertEquals("News", helper.getTabItemDao().getTab("item_news").getName().getText());
        assertEquals("Second song", helper.getTabItemDao().getTab("sub_song").getName().getText());
        assertEquals("Welcome", helper.getScreenDao().getScreen("main").getTextDescription().getText().getText());
        // Only the default locale changes between the two calls, and the result changes with it,
        // so the language is read at lookup time.
        Locale.setDefault(Locale.GERMAN);
        assertEquals("Willkommen", helper.getScreenDao().getScreen("main").getTextDescription().getText().getText());
    }

    @Test
    public void fourteenTablesAreCreatedAndUpgradeLeavesThemEmptyAndUsable() throws Exception {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Android and SQLite create android_metadata and sqlite_sequence themselves, so leaving
        // them out counts only the app's tables.
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN (?, ?)",
                new String[]{"android_metadata", "sqlite_sequence"});
        assertEquals(14, tables.getCount());
        tables.close();

        // After onUpgrade from version 1 to 2, every DAO counts zero rows, so the rows present
        // before are not carried over.
        helper.onUpgrade(db, helper.getConnectionSource(), 1, 2);
        for (BaseDaoImpl<?, Integer> dao : allDaos())
            assertEquals(0, dao.countOf());
        // An insert after the upgrade succeeds, so the tables exist again and accept rows.
        helper.getGlobalOptionsDao().create(new GlobalOptions());
        assertEquals(1, helper.getGlobalOptionsDao().countOf());
    }
}
