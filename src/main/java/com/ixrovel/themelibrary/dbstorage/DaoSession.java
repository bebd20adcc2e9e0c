/*
 * Holds the two DAOs built for one database connection and one identity scope type. The
 * constructor clones each DAO config registered by DaoMaster, gives the clone its own identity
 * scope and builds the DAO on it. It then registers each DAO under its entity class so greenDAO's
 * generic session methods can route an entity to it. clear empties both caches.
 */
package com.ixrovel.themelibrary.dbstorage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** The DAOs of one database: the private album's moved files and the watch history. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig filepathDatabaseDaoConfig;
    private final DaoConfig videoHistoryDatabaseDaoConfig;

    private final FilepathDatabaseDao filepathDatabaseDao;
    private final VideoHistoryDatabaseDao videoHistoryDatabaseDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope is separate; sessions made from
        // the same DaoMaster do not share cached entities.
        filepathDatabaseDaoConfig = daoConfigMap.get(FilepathDatabaseDao.class).clone();
        filepathDatabaseDaoConfig.initIdentityScope(type);

        videoHistoryDatabaseDaoConfig = daoConfigMap.get(VideoHistoryDatabaseDao.class).clone();
        videoHistoryDatabaseDaoConfig.initIdentityScope(type);

        filepathDatabaseDao = new FilepathDatabaseDao(filepathDatabaseDaoConfig, this);
        videoHistoryDatabaseDao = new VideoHistoryDatabaseDao(videoHistoryDatabaseDaoConfig, this);

        // Registration is keyed by entity class, so session-level calls such as insert(entity)
        // find the DAO from the entity's type.
        registerDao(FilepathDatabase.class, filepathDatabaseDao);
        registerDao(VideoHistoryDatabase.class, videoHistoryDatabaseDao);
    }

    /**
     * After this, loads read fresh rows from the database instead of returning cached objects.
     * Entities already held by callers are not changed.
     */
    public void clear() {
        filepathDatabaseDaoConfig.clearIdentityScope();
        videoHistoryDatabaseDaoConfig.clearIdentityScope();
    }

    public FilepathDatabaseDao getFilepathDatabaseDao() {
        return filepathDatabaseDao;
    }

    public VideoHistoryDatabaseDao getVideoHistoryDatabaseDao() {
        return videoHistoryDatabaseDao;
    }
}
