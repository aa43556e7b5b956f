/*
 * Extends the generic OrmLite DAO for Link rows with Integer ids, adding a read of the whole
 * table.
 */
package com.zentavo.skins.for_.minecraft.db.dao;

import com.zentavo.skins.for_.minecraft.db.tables.items.Link;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class LinkDAO extends BaseDaoImpl<Link, Integer>{

	public LinkDAO(ConnectionSource connectionSource, Class<Link> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	/**
	 * Returns every Link row; an empty table gives an empty list.
	 */
	public List<Link> getAllLinks() throws SQLException {
		return queryForAll();
	}
}
