/*
 * Holds one DAO per main-database entity for the life of a session, each built from the session's
 * own copy of the master's config. The constructor runs in three phases: it clones and scopes each
 * config, builds each DAO from its config, then registers each DAO under its entity class. That
 * registration lets generic session calls such as insert(entity) or load(Class, key) find the
 * right DAO. The map handed in comes from DaoMaster and must hold an entry for each of the ten DAO
 * classes read here. The getters return the same instance on every call.
 */
package com.normevik.greendaolib.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.bean.User;
import com.normevik.greendaolib.bean.Family;
import com.normevik.greendaolib.bean.Room;
import com.normevik.greendaolib.bean.HomeRecord;
import com.normevik.greendaolib.bean.CustomizeInfo;
import com.normevik.greendaolib.bean.RenmerenRecord;
import com.normevik.greendaolib.bean.Table0072RenmerenRecord;
import com.normevik.greendaolib.bean.HpInfraredTemp;
import com.normevik.greendaolib.bean.TempInstrumentRecordTable;

/**
 * Session of the main database.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies; the master's map keeps the unscoped originals that every
     * session clones from.
     */
    private final DaoConfig deviceDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig familyDaoConfig;
    private final DaoConfig roomDaoConfig;
    private final DaoConfig homeRecordDaoConfig;
    private final DaoConfig customizeInfoDaoConfig;
    private final DaoConfig renmerenRecordDaoConfig;
    private final DaoConfig table0072RenmerenRecordDaoConfig;
    private final DaoConfig hpInfraredTempDaoConfig;
    private final DaoConfig tempInstrumentRecordTableDaoConfig;

    private final DeviceDao deviceDao;
    private final UserDao userDao;
    private final FamilyDao familyDao;
    private final RoomDao roomDao;
    private final HomeRecordDao homeRecordDao;
    private final CustomizeInfoDao customizeInfoDao;
    private final RenmerenRecordDao renmerenRecordDao;
    private final Table0072RenmerenRecordDao table0072RenmerenRecordDao;
    private final HpInfraredTempDao hpInfraredTempDao;
    private final TempInstrumentRecordTableDao tempInstrumentRecordTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from touching the master's config, so two sessions get
        // separate identity caches even when built with different scope types. Without the clone,
        // sessions would share one cache. If DeviceDao had not been registered in the master, get
        // would return null and this line would throw a NullPointerException.
        deviceDaoConfig = daoConfigMap.get(DeviceDao.class).clone();
        // With IdentityScopeType.Session this gives the DAO a key-to-entity cache; with None no
        // cache is made.
        deviceDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        familyDaoConfig = daoConfigMap.get(FamilyDao.class).clone();
        familyDaoConfig.initIdentityScope(type);

        roomDaoConfig = daoConfigMap.get(RoomDao.class).clone();
        roomDaoConfig.initIdentityScope(type);

        homeRecordDaoConfig = daoConfigMap.get(HomeRecordDao.class).clone();
        homeRecordDaoConfig.initIdentityScope(type);

        customizeInfoDaoConfig = daoConfigMap.get(CustomizeInfoDao.class).clone();
        customizeInfoDaoConfig.initIdentityScope(type);

        renmerenRecordDaoConfig = daoConfigMap.get(RenmerenRecordDao.class).clone();
        renmerenRecordDaoConfig.initIdentityScope(type);

        table0072RenmerenRecordDaoConfig = daoConfigMap.get(Table0072RenmerenRecordDao.class).clone();
        table0072RenmerenRecordDaoConfig.initIdentityScope(type);

        hpInfraredTempDaoConfig = daoConfigMap.get(HpInfraredTempDao.class).clone();
        hpInfraredTempDaoConfig.initIdentityScope(type);

        tempInstrumentRecordTableDaoConfig = daoConfigMap.get(TempInstrumentRecordTableDao.class).clone();
        tempInstrumentRecordTableDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is scoped, because each DAO takes its config
        // at construction and reads its identity scope from it.
        deviceDao = new DeviceDao(deviceDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        familyDao = new FamilyDao(familyDaoConfig, this);
        roomDao = new RoomDao(roomDaoConfig, this);
        homeRecordDao = new HomeRecordDao(homeRecordDaoConfig, this);
        customizeInfoDao = new CustomizeInfoDao(customizeInfoDaoConfig, this);
        renmerenRecordDao = new RenmerenRecordDao(renmerenRecordDaoConfig, this);
        table0072RenmerenRecordDao = new Table0072RenmerenRecordDao(table0072RenmerenRecordDaoConfig, this);
        hpInfraredTempDao = new HpInfraredTempDao(hpInfraredTempDaoConfig, this);
        tempInstrumentRecordTableDao = new TempInstrumentRecordTableDao(tempInstrumentRecordTableDaoConfig, this);

        // The key is the entity class rather than the DAO class, because generic session methods
        // receive an entity or an entity class and must find its DAO from that.
        registerDao(Device.class, deviceDao);
        registerDao(User.class, userDao);
        registerDao(Family.class, familyDao);
        registerDao(Room.class, roomDao);
        registerDao(HomeRecord.class, homeRecordDao);
        registerDao(CustomizeInfo.class, customizeInfoDao);
        registerDao(RenmerenRecord.class, renmerenRecordDao);
        registerDao(Table0072RenmerenRecord.class, table0072RenmerenRecordDao);
        registerDao(HpInfraredTemp.class, hpInfraredTempDao);
        registerDao(TempInstrumentRecordTable.class, tempInstrumentRecordTableDao);
    }


    /**
     * This is the same instance for the whole session, so every caller holding this session shares
     * its identity cache.
     */
    public DeviceDao getDeviceDao() {
        return deviceDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public FamilyDao getFamilyDao() {
        return familyDao;
    }

    public RoomDao getRoomDao() {
        return roomDao;
    }

    public HomeRecordDao getHomeRecordDao() {
        return homeRecordDao;
    }

    public CustomizeInfoDao getCustomizeInfoDao() {
        return customizeInfoDao;
    }

    public RenmerenRecordDao getRenmerenRecordDao() {
        return renmerenRecordDao;
    }

    public Table0072RenmerenRecordDao getTable0072RenmerenRecordDao() {
        return table0072RenmerenRecordDao;
    }

    public HpInfraredTempDao getHpInfraredTempDao() {
        return hpInfraredTempDao;
    }

    public TempInstrumentRecordTableDao getTempInstrumentRecordTableDao() {
        return tempInstrumentRecordTableDao;
    }

}
