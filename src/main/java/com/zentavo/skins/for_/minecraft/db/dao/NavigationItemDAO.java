/*
 * Extends the generic OrmLite DAO for NavigationItem rows with Integer ids, adding a read of the
 * whole table.
 */
package com.zentavo.skins.for_.minecraft.db.dao;

import com.zentavo.skins.for_.minecraft.db.tables.elements.NavigationItem;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class NavigationItemDAO extends BaseDaoImpl<NavigationItem, Integer> {

	public NavigationItemDAO(ConnectionSource connectionSource, Class<NavigationItem> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	/**
	 * Returns every NavigationItem row through queryForAll; an empty table gives an empty list.
	 */
	public List<NavigationItem> getAllNavigationItems() throws SQLException {
		return queryForAll();
	}
}
