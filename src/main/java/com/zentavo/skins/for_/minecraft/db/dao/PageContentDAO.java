/*
 * Extends the generic OrmLite DAO for PageContent rows with Integer ids, with a read of all rows
 * and a filter by the screen column.
 */
package com.zentavo.skins.for_.minecraft.db.dao;

import com.zentavo.skins.for_.minecraft.db.tables.elements.PageContent;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class PageContentDAO extends BaseDaoImpl<PageContent, Integer> {

	public PageContentDAO(ConnectionSource connectionSource, Class<PageContent> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	public List<PageContent> getAllPageContents() throws SQLException {
		return queryForAll();
	}
	
	/**
	 * Filters the screen column with LIKE against the given integer and returns every matching row
	 * in one list; when nothing matches the list is empty.
	 */
	public List<PageContent> getPageContents(int id) throws SQLException {
		QueryBuilder<PageContent, Integer> queryBuilder = queryBuilder();
		queryBuilder.where().like("screen", id);
		PreparedQuery<PageContent> preparedQuery = queryBuilder.prepare();
		List<PageContent> queryForAll = query(preparedQuery);
		return queryForAll;
	}
}
