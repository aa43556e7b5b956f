package com.zentavo.skins.for_.minecraft.db.dao;

import com.zentavo.skins.for_.minecraft.db.tables.items.Video;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class VideoDAO extends BaseDaoImpl<Video, Integer> {
    /**
     * Constructor for {@link VideoDAO}
     *
     * @throws SQLException Exception of DB
     */
    public VideoDAO(ConnectionSource connectionSource,
                    Class<Video> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Get all rows from Videos
     *
     * @return list of {@link Video}
     * @throws SQLException Exception of DB
     */
    public List<Video> getAllVideos() throws SQLException {
        return queryForAll();
    }

    /**
     * Get row of Video by id of video
     *
     * @param idVideo id Video
     * @return row of {@link Video}
     * @throws SQLException Exception of DB
     */
    public Video getVideo(String idVideo) throws SQLException {
        // Looks the row up by its idVideo string column, not by the Integer primary key.
        QueryBuilder<Video, Integer> selectsQueryBuilder = queryBuilder();
        Where<Video, Integer> where = selectsQueryBuilder.where();
        // LIKE treats % and _ inside idVideo as wildcards, so such an argument can match several
        // rows; only the first one is returned.
        where.like("idVideo", idVideo);
        PreparedQuery<Video> query = selectsQueryBuilder.prepare();
        // Null when nothing matches.
        Video result = queryForFirst(query);
        return result;
    }
}
