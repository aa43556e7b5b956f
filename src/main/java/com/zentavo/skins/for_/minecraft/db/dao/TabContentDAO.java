/*
 * Extends the generic OrmLite DAO for TabItemContent rows with Integer ids, with a read of all
 * rows and a filter by the tab column.
 */
package com.zentavo.skins.for_.minecraft.db.dao;

import com.zentavo.skins.for_.minecraft.db.tables.elements.TabItemContent;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class TabContentDAO extends BaseDaoImpl<TabItemContent, Integer> {

	public TabContentDAO(ConnectionSource connectionSource, Class<TabItemContent> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	public List<TabItemContent> getAllTabContents() throws SQLException {
		return queryForAll();
	}
	
	/**
	 * Filters the tab column with LIKE against the integer id and returns every matching row, not
	 * only the first. An id that no row references gives an empty list.
	 */
	public List<TabItemContent> getTabItemContents(int id) throws SQLException {
		QueryBuilder<TabItemContent, Integer> queryBuilder = queryBuilder();
		queryBuilder.where().like("tab", id);
		PreparedQuery<TabItemContent> preparedQuery = queryBuilder.prepare();
		List<TabItemContent> queryForAll = query(preparedQuery);
		return queryForAll;
	}
}
