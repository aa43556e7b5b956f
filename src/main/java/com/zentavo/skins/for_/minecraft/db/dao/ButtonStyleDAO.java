/*
 * Extends the generic OrmLite DAO for ButtonStyle rows with Integer ids, adding a lookup by the
 * styleID column.
 */
package com.zentavo.skins.for_.minecraft.db.dao;

import com.zentavo.skins.for_.minecraft.db.tables.options.ButtonStyle;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class ButtonStyleDAO extends BaseDaoImpl<ButtonStyle, Integer>  {

	public ButtonStyleDAO(ConnectionSource connectionSource,
			Class<ButtonStyle> dataClass) throws SQLException {
		super(connectionSource, dataClass);
		
	}
	
	/**
	 * Filters styleID with SQL LIKE and returns the first match, or null when none match. The id
	 * is used as a pattern, so % or _ in it act as wildcards.
	 */
	public ButtonStyle getButtonStyle(String id) throws SQLException{
		QueryBuilder<ButtonStyle, Integer> queryBuilder = queryBuilder();
		queryBuilder.where().like("styleID", id);
		PreparedQuery<ButtonStyle> preparedQuery = queryBuilder.prepare();
		ButtonStyle style = queryForFirst(preparedQuery);
		return style;
	}

}
