/*
 * Extends the generic OrmLite DAO for Image rows with Integer ids, with a read of all rows and
 * filters by the owning tab or screen column.
 */
package com.zentavo.skins.for_.minecraft.db.dao;

import com.zentavo.skins.for_.minecraft.db.tables.items.Image;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class ImageDAO extends BaseDaoImpl<Image, Integer>{

	public ImageDAO(ConnectionSource connectionSource, Class<Image> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	public List<Image> getAllImages() throws SQLException {
		return queryForAll();
	}
	
	/**
	 * Filters the TabItem column with LIKE against the integer id and returns every match, not
	 * only the first; when nothing matches the list is empty.
	 */
	public List<Image> getImagesFromTab(int id) throws SQLException {
		QueryBuilder<Image, Integer> queryBuilder = queryBuilder();
		queryBuilder.where().like("TabItem", id);
		PreparedQuery<Image> preparedQuery = queryBuilder.prepare();
		List<Image> queryForAll = query(preparedQuery);
		return queryForAll;
	}
	
	/**
	 * Works the same way as getImagesFromTab, but on the Screen column.
	 */
	public List<Image> getImagesFromScreen(int id) throws SQLException{
		QueryBuilder<Image, Integer> queryBuilder = queryBuilder();
		queryBuilder.where().like("Screen", id);
		PreparedQuery<Image> preparedQuery = queryBuilder.prepare();
		List<Image> queryForAll = query(preparedQuery);
		return queryForAll;
	}
}
