/*
 * Extends the generic OrmLite DAO for Screen rows with Integer ids, with a read of all rows and a
 * lookup by the idScreen column.
 */
package com.zentavo.skins.for_.minecraft.db.dao;

import com.zentavo.skins.for_.minecraft.db.tables.screens.Screen;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class ScreenDAO extends BaseDaoImpl<Screen, Integer> {

	public ScreenDAO(ConnectionSource connectionSource, Class<Screen> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	public List<Screen> getAllScreens() throws SQLException {
		return queryForAll();
	}
	
	/**
	 * Filters idScreen with LIKE and returns the first match, or null when none match. The id
	 * string is a pattern, so % or _ in it act as wildcards.
	 */
	public Screen getScreen(String id) throws SQLException {
		QueryBuilder<Screen, Integer> queryBuilder = queryBuilder();
		queryBuilder.where().like("idScreen", id);
		PreparedQuery<Screen> preparedQuery = queryBuilder.prepare();
		Screen screen = queryForFirst(preparedQuery);
		return screen;
	}
}
