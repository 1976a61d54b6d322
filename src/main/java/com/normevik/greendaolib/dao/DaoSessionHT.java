/*
 * Holds the single DAO of the temperature/humidity database for one session. The constructor
 * clones that DAO's config from the master's map, scopes the clone, builds the DAO from it and
 * registers it under its entity class, in that order. The getter returns that one instance.
 */
package com.normevik.greendaolib.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.normevik.greendaolib.bean.TempHumidityNew;

/**
 * Session of the temperature/humidity database.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSessionHT extends AbstractDaoSession {

    private final DaoConfig tempHumidityNewDaoConfig;

    private final TempHumidityNewDao tempHumidityNewDao;

    public DaoSessionHT(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope apart from the master's shared config. A
        // map without an entry for TempHumidityNewDao makes this line throw.
        tempHumidityNewDaoConfig = daoConfigMap.get(TempHumidityNewDao.class).clone();
        tempHumidityNewDaoConfig.initIdentityScope(type);

        tempHumidityNewDao = new TempHumidityNewDao(tempHumidityNewDaoConfig, this);

        registerDao(TempHumidityNew.class, tempHumidityNewDao);
    }


    public TempHumidityNewDao getTempHumidityNewDao() {
        return tempHumidityNewDao;
    }

}
