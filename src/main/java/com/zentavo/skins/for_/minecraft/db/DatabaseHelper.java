/*
 * Opens a single SQLite database file through OrmLite, with a schema built from fourteen entity
 * classes. onCreate creates every table on first open, and onUpgrade drops them all and calls
 * onCreate again, so an upgrade discards every stored row. Each getter builds one DAO for its
 * entity on first use and caches it in a field. close shuts the connection and clears every cached
 * DAO, so any later getter builds a new one.
 */
package com.zentavo.skins.for_.minecraft.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zentavo.skins.for_.minecraft.db.dao.ButtonStyleDAO;
import com.zentavo.skins.for_.minecraft.db.dao.GlobalOptionsDAO;
import com.zentavo.skins.for_.minecraft.db.dao.ImageDAO;
import com.zentavo.skins.for_.minecraft.db.dao.LinkDAO;
import com.zentavo.skins.for_.minecraft.db.dao.NavigationDAO;
import com.zentavo.skins.for_.minecraft.db.dao.NavigationItemDAO;
import com.zentavo.skins.for_.minecraft.db.dao.PageContentDAO;
import com.zentavo.skins.for_.minecraft.db.dao.ScreenDAO;
import com.zentavo.skins.for_.minecraft.db.dao.SoundDAO;
import com.zentavo.skins.for_.minecraft.db.dao.TabContentDAO;
import com.zentavo.skins.for_.minecraft.db.dao.TabItemDAO;
import com.zentavo.skins.for_.minecraft.db.dao.TextDAO;
import com.zentavo.skins.for_.minecraft.db.dao.TextOptionsDAO;
import com.zentavo.skins.for_.minecraft.db.dao.VideoDAO;
import com.zentavo.skins.for_.minecraft.db.tables.elements.NavigationItem;
import com.zentavo.skins.for_.minecraft.db.tables.elements.PageContent;
import com.zentavo.skins.for_.minecraft.db.tables.elements.TabItem;
import com.zentavo.skins.for_.minecraft.db.tables.elements.TabItemContent;
import com.zentavo.skins.for_.minecraft.db.tables.items.Image;
import com.zentavo.skins.for_.minecraft.db.tables.items.Link;
import com.zentavo.skins.for_.minecraft.db.tables.items.Sound;
import com.zentavo.skins.for_.minecraft.db.tables.items.Text;
import com.zentavo.skins.for_.minecraft.db.tables.items.Video;
import com.zentavo.skins.for_.minecraft.db.tables.options.ButtonStyle;
import com.zentavo.skins.for_.minecraft.db.tables.options.GlobalOptions;
import com.zentavo.skins.for_.minecraft.db.tables.options.TextOptions;
import com.zentavo.skins.for_.minecraft.db.tables.screens.Navigation;
import com.zentavo.skins.for_.minecraft.db.tables.screens.Screen;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper{
	
	
	/**
	 * Raising this number makes the open helper call onUpgrade on the next open, which drops and
	 * recreates every table.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Name of the one database file that holds all fourteen tables.
	 */
	private static final String DATABASE_NAME = "database.db";
	private static final String TAG = DatabaseHelper.class.getSimpleName();
	
	// tab database
	private TabItemDAO tabDao = null;
	/**
	 * Each DAO field stays null until its getter first runs, and close resets it to null.
	 */
	private PageContentDAO contentDao = null;
	private GlobalOptionsDAO globalOptions = null;
	private NavigationDAO navigationDao = null;
	private NavigationItemDAO navigationItemDao = null;
	private ScreenDAO screenDao = null;
	private SoundDAO soundDao = null;
	private TabContentDAO tabContentDao = null;
	private TextOptionsDAO textOptionsDao = null;
	private VideoDAO videoDao = null;
	private ImageDAO imageDao = null;
	
	private ButtonStyleDAO buttonStyleDAO = null;
	private TextDAO textDAO = null;
	private LinkDAO linkDAO = null;

	/**
	 * Passing null as the cursor factory leaves SQLite with its default cursors.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		// Any SQLException, such as a table that already exists, is logged and rethrown as a
		// RuntimeException, so opening the database fails instead of returning a helper with
		// tables missing.
		try {
			// tab database
			TableUtils.createTable(connectionSource, Sound.class);
			TableUtils.createTable(connectionSource, Video.class);
			TableUtils.createTable(connectionSource, PageContent.class);
			TableUtils.createTable(connectionSource, Navigation.class);
			TableUtils.createTable(connectionSource, NavigationItem.class);
			TableUtils.createTable(connectionSource, Screen.class);
			TableUtils.createTable(connectionSource, TextOptions.class);
			TableUtils.createTable(connectionSource, GlobalOptions.class);
			TableUtils.createTable(connectionSource, TabItem.class);
			TableUtils.createTable(connectionSource, TabItemContent.class);
			TableUtils.createTable(connectionSource, Image.class);
			
			// These three tables are created inside the same try block, so a failure here also
			// aborts creation.
			TableUtils.createTable(connectionSource, ButtonStyle.class);
			TableUtils.createTable(connectionSource, Text.class);
			TableUtils.createTable(connectionSource, Link.class);
			
			
		} catch (SQLException e) {
			Log.e(TAG, "error creating DB " + DATABASE_NAME);
			throw new RuntimeException(e);
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVer, int newVer) {
		// ignoreErrors is true on every drop, so a table that does not exist is skipped instead of
		// throwing. A new entity class must be added both here and in onCreate.
		try {
			// tab database
			TableUtils.dropTable(connectionSource, TabItem.class,true);
			TableUtils.dropTable(connectionSource, PageContent.class,true);
			TableUtils.dropTable(connectionSource, Navigation.class,true);
			TableUtils.dropTable(connectionSource, NavigationItem.class,true);
			TableUtils.dropTable(connectionSource, Screen.class,true);
			TableUtils.dropTable(connectionSource, Sound.class,true);
			TableUtils.dropTable(connectionSource, TabItemContent.class,true);
			TableUtils.dropTable(connectionSource, TextOptions.class,true);
			TableUtils.dropTable(connectionSource, Video.class,true);
			TableUtils.dropTable(connectionSource, GlobalOptions.class,true);
			TableUtils.dropTable(connectionSource, Image.class,true);
			
			TableUtils.dropTable(connectionSource, ButtonStyle.class,true);
			TableUtils.dropTable(connectionSource, Text.class,true);
			TableUtils.dropTable(connectionSource, Link.class,true);
			
			// Rebuilds the schema from the current entity definitions after all fourteen drops
			// have run.
			onCreate(db, connectionSource);

		} catch (SQLException e) {
			// A failure during a drop or during the rebuild is logged with the old version and
			// rethrown unchecked.
			Log.e(TAG, "error upgrading db " + DATABASE_NAME + "from ver " + oldVer);
			throw new RuntimeException(e);
		}

	}


	/**
	 * This getter and every one after it build the DAO on the first call with the helper's
	 * connection source, then return that same instance until close clears it. An SQLException
	 * from the DAO constructor reaches the caller.
	 */
	public ButtonStyleDAO getButtonStyleDao() throws SQLException {
		if (buttonStyleDAO == null) {
			buttonStyleDAO = new ButtonStyleDAO(getConnectionSource(), ButtonStyle.class);
		}
		return buttonStyleDAO;
	}
	
	
	public TabItemDAO getTabItemDao() throws SQLException {
		if (tabDao == null) {
			tabDao = new TabItemDAO(getConnectionSource(), TabItem.class);
		}
		return tabDao;
	}

	public PageContentDAO getPageContentDao() throws SQLException {
		if (contentDao == null) {
			contentDao = new PageContentDAO(getConnectionSource(), PageContent.class);
		}
		return contentDao;
	}

	public GlobalOptionsDAO getGlobalOptionsDao() throws SQLException {
		if (globalOptions == null) {
			globalOptions = new GlobalOptionsDAO(getConnectionSource(), GlobalOptions.class);
		}
		return globalOptions;
	}

	public NavigationDAO getNavigationDao() throws SQLException {
		if (navigationDao == null) {
			navigationDao = new NavigationDAO(getConnectionSource(), Navigation.class);
		}
		return navigationDao;
	}

	public NavigationItemDAO getNavigationItemDao() throws SQLException {
		if (navigationItemDao == null) {
			navigationItemDao = new NavigationItemDAO(getConnectionSource(), NavigationItem.class);
		}
		return navigationItemDao;
	}

	public ScreenDAO getScreenDao() throws SQLException {
		if (screenDao == null) {
			screenDao = new ScreenDAO(getConnectionSource(), Screen.class);
		}
		return screenDao;
	}

	public SoundDAO getSoundDao() throws SQLException {
		if (soundDao == null) {
			soundDao = new SoundDAO(getConnectionSource(), Sound.class);
		}
		return soundDao;
	}

	/**
	 * Serves TabItemContent rows, even though the method and DAO names say tab contents.
	 */
	public TabContentDAO getTabContentsDao() throws SQLException {
		if (tabContentDao == null) {
			tabContentDao = new TabContentDAO(getConnectionSource(), TabItemContent.class);
		}
		return tabContentDao;
	}

	public TextOptionsDAO getTextOptionsDao() throws SQLException {
		if (textOptionsDao == null) {
			textOptionsDao = new TextOptionsDAO(getConnectionSource(), TextOptions.class);
		}
		return textOptionsDao;
	}

	public VideoDAO getVideoDao() throws SQLException {
		if (videoDao == null) {
			videoDao = new VideoDAO(getConnectionSource(), Video.class);
		}
		return videoDao;
	}
	
	public ImageDAO getImageDao() throws SQLException {
		if (imageDao == null) {
			imageDao = new ImageDAO(getConnectionSource(), Image.class);
		}
		return imageDao;
	}
	
	/**
	 * Same lazy caching as the other getters, for Text rows.
	 */
	public TextDAO getTextDAO() throws SQLException {
		if (textDAO == null) {
			textDAO = new TextDAO(getConnectionSource(), Text.class);
		}
		return textDAO;
	}
	
	/**
	 * Same lazy caching as the other getters, for Link rows.
	 */
	public LinkDAO getLinkDAO() throws SQLException {
		if (linkDAO == null) {
			linkDAO = new LinkDAO(getConnectionSource(), Link.class);
		}
		return linkDAO;
	}

	/**
	 * Close the database connections and clear any cached DAOs.
	 */
	@Override
	public void close() {
		// The connection is closed first. Clearing the fields afterward means the next getter call
		// builds a new DAO instead of returning one that was built on the closed connection
		// source.
		super.close();
		tabDao = null;
		tabContentDao = null;
		contentDao = null;
		globalOptions = null;
		navigationDao = null;
		navigationItemDao = null;
		screenDao = null;
		soundDao = null;
		textOptionsDao = null;
		videoDao = null;
		imageDao = null;
		
		buttonStyleDAO = null;
		textDAO = null;
		linkDAO = null;
	}

}
