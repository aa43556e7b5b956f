/*
 * Extends the generic OrmLite DAO for GlobalOptions rows with Integer ids, adding only a read of
 * the whole table.
 */
package com.zentavo.skins.for_.minecraft.db.dao;

import com.zentavo.skins.for_.minecraft.db.tables.options.GlobalOptions;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class GlobalOptionsDAO extends BaseDaoImpl<GlobalOptions, Integer> {
	
	public GlobalOptionsDAO(ConnectionSource connectionSource,
			Class<GlobalOptions> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	/**
	 * Returns every row through queryForAll; an empty table gives an empty list.
	 */
	public List<GlobalOptions> getAllGlobalOptions() throws SQLException {
		return queryForAll();
	}

}
