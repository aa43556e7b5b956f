package com.zentavo.skins.for_.minecraft.db.dao;

import com.zentavo.skins.for_.minecraft.db.tables.options.TextOptions;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

/**
 * Data access for TextOptions rows keyed by an Integer id; the query helpers come from ORMLite's
 * BaseDaoImpl.
 */
public class TextOptionsDAO extends BaseDaoImpl<TextOptions, Integer> {
    /**
     * Constructor for {@link TextOptionsDAO}
     *
     * @throws SQLException Exception of DB
     */
    public TextOptionsDAO(ConnectionSource connectionSource,
                          Class<TextOptions> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Get all Text Options
     *
     * @return list of {@link TextOptions}
     * @throws SQLException Exception of DB
     */
    public List<TextOptions> getAllTextOptions() throws SQLException {
        return queryForAll();
    }

    /**
     * Get Options of Text
     *
     * @param idText id of text options
     * @return object of {@link TextOptions}
     * @throws SQLException Exception of DB
     */
    public TextOptions getTextOptions(int idText) throws SQLException {
        // Matches with LIKE against the integer id, so no wildcards are involved; in effect this
        // finds the row whose id equals idText.
        QueryBuilder<TextOptions, Integer> selectsQueryBuilder = queryBuilder();
        Where<TextOptions, Integer> where = selectsQueryBuilder.where();
        where.like("id", idText);
        PreparedQuery<TextOptions> query = selectsQueryBuilder.prepare();
        // Only the first matching row is returned; null when no row has this id.
        TextOptions textOptions = queryForFirst(query);
        return textOptions;
    }
}
