/*
 * Extends the generic OrmLite DAO for TabItem rows with Integer ids. It adds a read of all rows, a
 * single lookup by the idTabItem column, and list filters by the screen and tab_item columns.
 */
package com.zentavo.skins.for_.minecraft.db.dao;

import com.zentavo.skins.for_.minecraft.db.tables.elements.TabItem;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class TabItemDAO extends BaseDaoImpl<TabItem, Integer> {

	public TabItemDAO(ConnectionSource connectionSource, Class<TabItem> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	public List<TabItem> getAllTabItems() throws SQLException {
		return queryForAll();
	}
	
	/**
	 * Filters idTabItem with LIKE and returns the first match, or null when none match. % or _ in
	 * the id act as wildcards.
	 */
	public TabItem getTab(String id) throws SQLException {
		QueryBuilder<TabItem, Integer> queryBuilder = queryBuilder();
		queryBuilder.where().like("idTabItem", id);
		PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();
		TabItem tabItem = queryForFirst(preparedQuery);
		return tabItem;
	}
	
	/**
	 * Filters the screen column with LIKE against screenId and returns every match; when nothing
	 * matches the list is empty.
	 */
	public List<TabItem> getTabsFromScreen(int screenId) throws SQLException {
		QueryBuilder<TabItem, Integer> queryBuilder = queryBuilder();
		queryBuilder.where().like("screen", screenId);
		PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();
		List<TabItem> queryForAll = query(preparedQuery);
		return queryForAll;
	}
	
	
	/**
	 * Filters the tab_item column instead of screen and returns every match, so the list may hold
	 * several TabItem rows or none.
	 */
	public List<TabItem> getItemsFromTab(int id) throws SQLException{
		QueryBuilder<TabItem, Integer> queryBuilder = queryBuilder();
		queryBuilder.where().like("tab_item", id);
		PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();
		List<TabItem> queryForAll = query(preparedQuery);
		return queryForAll;
	}
}
