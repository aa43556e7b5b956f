/*
 * Extends the generic OrmLite DAO for Text rows with Integer ids, with two lookups by the textID
 * column: one for the default row, one for a given language.
 */
package com.zentavo.skins.for_.minecraft.db.dao;

import com.zentavo.skins.for_.minecraft.db.tables.items.Text;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class TextDAO  extends BaseDaoImpl<Text, Integer> {

	public TextDAO(ConnectionSource connectionSource, Class<Text> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	/**
	 * Both conditions must match: textID LIKE id, and the default column LIKE true. Returns the
	 * first such row, or null when no default text exists for that id.
	 */
	public Text getDefaultText(String id) throws SQLException {
		QueryBuilder<Text, Integer> queryBuilder = queryBuilder();
		queryBuilder.where().like("textID", id).and().like("default", true);
		PreparedQuery<Text> prepare = queryBuilder.prepare();
		Text text = queryForFirst(prepare);
		return text;
	}
	
	/**
	 * Both conditions must match: textID and language. Returns the first such row, or null when
	 * that language has no entry for the id.
	 */
	public Text getTextByLanguage(String id, String lang) throws SQLException {
		QueryBuilder<Text, Integer> queryBuilder = queryBuilder();
		queryBuilder.where().like("textID", id).and().like("language", lang);
		PreparedQuery<Text> prepare = queryBuilder.prepare();
		Text text = queryForFirst(prepare);
		return text;
	}
}
