/*
 * Extends the generic OrmLite DAO for Sound rows with Integer ids, with a read of all rows and a
 * lookup by the idSound column.
 */
package com.zentavo.skins.for_.minecraft.db.dao;

import com.zentavo.skins.for_.minecraft.db.tables.items.Sound;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class SoundDAO extends BaseDaoImpl<Sound, Integer> {

	public SoundDAO(ConnectionSource connectionSource, Class<Sound> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	public List<Sound> getAllSounds() throws SQLException {
		return queryForAll();
	}
	
	/**
	 * Filters idSound with LIKE and returns the first match, or null when none match. % or _ in
	 * the id act as wildcards.
	 */
	public Sound getSound(String id) throws SQLException {
		QueryBuilder<Sound, Integer> queryBuilder = queryBuilder();
		queryBuilder.where().like("idSound", id);
		PreparedQuery<Sound> preparedQuery = queryBuilder.prepare();
		Sound sound = queryForFirst(preparedQuery);
		return sound;
	}
}
