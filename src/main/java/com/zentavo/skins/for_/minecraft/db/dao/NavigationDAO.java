/*
 * Extends the generic OrmLite DAO for Navigation rows with Integer ids, adding a read of the whole
 * table.
 */
package com.zentavo.skins.for_.minecraft.db.dao;

import com.zentavo.skins.for_.minecraft.db.tables.screens.Navigation;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class NavigationDAO extends BaseDaoImpl<Navigation, Integer> {

	public NavigationDAO(ConnectionSource connectionSource, Class<Navigation> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	/**
	 * Returns every Navigation row through queryForAll; an empty table gives an empty list.
	 */
	public List<Navigation> getAllNavigations() throws SQLException {
		return queryForAll();
	}
}
