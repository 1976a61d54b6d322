/*
 * Gathers access to one database set in one place. Subclasses supply the DaoSession for the main
 * file and the DaoSessionHT for the temperature/humidity file. The constructor wraps single DAOs
 * from those sessions in per-table helpers, which callers reach through the getters. Device, user,
 * family, room and home-record operations each make one greenDAO call on the session's DAOs. The
 * protected deleteAll methods are building blocks for a subclass's clean; this class itself never
 * calls them.
 */
package com.normevik.greendaolib.db;

import android.content.Context;

import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.bean.Family;
import com.normevik.greendaolib.bean.HomeRecord;
import com.normevik.greendaolib.bean.Room;
import com.normevik.greendaolib.bean.User;
import com.normevik.greendaolib.dao.DaoSession;
import com.normevik.greendaolib.dao.DaoSessionHT;
import com.normevik.greendaolib.dao.DeviceDao;
import com.normevik.greendaolib.dao.UserDao;

import java.util.ArrayList;
import java.util.List;

/**
 * One database set (main + temperature/humidity files): the guest and the login helper each
 * open their own files through getDaoSession/getDaoSessionHT.
 */
public abstract class BaseMainDBHelper {

    /** Set by the door-lock module when present; null otherwise. */
    protected static DBLockHelper sLockHelper;

    /**
     * The main-file session, fetched once in the constructor and used by every helper except the
     * temperature/humidity one.
     */
    private final DaoSession mDaoSession;
    private final DBCustomizeHelper mCustomize;
    private final DBRenmerenHelper mRenmeren;
    private final DB0072RenmerenHelper mDb0072RenmerenHelper;
    private final DBHpInfraredTempHelper mDbhpInfraredTempHelper;
    /**
     * Built on the DaoSessionHT's DAO, so it reads and writes a different database from the other
     * helpers.
     */
    private final DBTempHumidityHelper mDbTempHumidityHelper;
    private final DBTempInstrumentHelper mDbTempInstrumentHelper;

    /**
     * getDaoSession and getDaoSessionHT run here, inside the base constructor, before any subclass
     * field initializers or constructor body. An implementation that reads its own instance fields
     * therefore sees their default values. The DaoSessionHT is requested once; only its DAO is
     * kept, inside the helper, and the session itself is not stored.
     */
    protected BaseMainDBHelper(Context context) {
        mDaoSession = getDaoSession(context);
        mCustomize = new DBCustomizeHelper(mDaoSession.getCustomizeInfoDao());
        mRenmeren = new DBRenmerenHelper(mDaoSession.getRenmerenRecordDao());
        mDb0072RenmerenHelper = new DB0072RenmerenHelper(mDaoSession.getTable0072RenmerenRecordDao());
        mDbhpInfraredTempHelper = new DBHpInfraredTempHelper(mDaoSession.getHpInfraredTempDao());
        mDbTempHumidityHelper = new DBTempHumidityHelper(getDaoSessionHT(context).getTempHumidityNewDao());
        mDbTempInstrumentHelper = new DBTempInstrumentHelper(mDaoSession.getTempInstrumentRecordTableDao());
    }

    protected abstract DaoSession getDaoSession(Context context);

    protected abstract DaoSessionHT getDaoSessionHT(Context context);

    /** Wipes this database's account data. */
    public abstract void clean();

    public DBCustomizeHelper getCustomize() {
        return mCustomize;
    }

    public DBRenmerenHelper getRenmeren() {
        return mRenmeren;
    }

    public DB0072RenmerenHelper getDb0072RenmerenHelper() {
        return mDb0072RenmerenHelper;
    }

    public DBHpInfraredTempHelper getDbhpInfraredTempHelper() {
        return mDbhpInfraredTempHelper;
    }

    public DBTempHumidityHelper getDbTempHumidityHelper() {
        return mDbTempHumidityHelper;
    }

    public DBTempInstrumentHelper getDbTempInstrumentHelper() {
        return mDbTempInstrumentHelper;
    }

    /* ---------- device ---------- */

    /** The device with that id, or null. */
    public Device findDevice(long deviceId) {
        // load looks up by primary key and returns null when no row has that id.
        return mDaoSession.getDeviceDao().load(deviceId);
    }

    /** A stored device with this mac, type, vid and pid, or null. */
    public Device findDevice(String mac, int type, int vid, int pid) {
        // limit(1) returns only the first match. If several stored devices share these four
        // values, which one comes back depends on the row order of the query.
        List<Device> list = mDaoSession.getDeviceDao().queryBuilder()
                .where(DeviceDao.Properties.Mac.eq(mac), DeviceDao.Properties.Type.eq(type),
                        DeviceDao.Properties.Vid.eq(vid), DeviceDao.Properties.Pid.eq(pid))
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The devices of any of these types. */
    public List<Device> findDeviceWiFi(int... types) {
        // Copies the varargs into a List<Integer>, because passing the int[] straight to in()
        // would count as one argument rather than one per type; findDeviceWiFi(3, 5), for example,
        // queries Type IN (3, 5).
        List<Integer> typeList = new ArrayList<>();
        for (int type : types) {
            typeList.add(type);
        }
        return mDaoSession.getDeviceDao().queryBuilder().where(DeviceDao.Properties.Type.in(typeList)).list();
    }

    /** The devices of a room; room 0 (the "all" tab, where guest devices live) gives every device. */
    public List<Device> findDeviceList(long roomId) {
        // Room 0 is checked first, so the RoomId filter never runs with 0.
        if (roomId == 0) {
            return mDaoSession.getDeviceDao().loadAll();
        }
        return mDaoSession.getDeviceDao().queryBuilder().where(DeviceDao.Properties.RoomId.eq(roomId)).list();
    }

    public void addDevice(Device device) {
        // insertOrReplace overwrites any row with the same key, so adding a device that is already
        // stored refreshes it instead of duplicating it.
        mDaoSession.getDeviceDao().insertOrReplace(device);
    }

    public void addDevice(List<Device> devices) {
        // All rows are written inside one transaction.
        mDaoSession.getDeviceDao().insertOrReplaceInTx(devices);
    }

    public void updateDevice(Device device) {
        // update finds the row by the entity's key.
        mDaoSession.getDeviceDao().update(device);
    }

    public void deleteDevice(Device device) {
        mDaoSession.getDeviceDao().delete(device);
    }

    protected void deleteAllDevice() {
        mDaoSession.getDeviceDao().deleteAll();
    }

    /* ---------- user, family, room ---------- */

    /** The main user (userFlag 1), or null. */
    public User findUserMain() {
        // The same limit(1) pattern applies: if more than one user has userFlag 1, the row order
        // decides which one is returned.
        List<User> list = mDaoSession.getUserDao().queryBuilder()
                .where(UserDao.Properties.UserFlag.eq(1)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public void addUser(User user) {
        mDaoSession.getUserDao().insertOrReplace(user);
    }

    public void addUser(List<User> users) {
        mDaoSession.getUserDao().insertOrReplaceInTx(users);
    }

    protected void deleteAllUser() {
        mDaoSession.getUserDao().deleteAll();
    }

    public Family findFamily(long homeId) {
        // Returns null when no family has that homeId.
        return mDaoSession.getFamilyDao().load(homeId);
    }

    public List<Family> findFamilyList() {
        return mDaoSession.getFamilyDao().loadAll();
    }

    public void addFamily(Family family) {
        mDaoSession.getFamilyDao().insertOrReplace(family);
    }

    public void addFamily(List<Family> families) {
        mDaoSession.getFamilyDao().insertOrReplaceInTx(families);
    }

    protected void deleteAllFamily() {
        mDaoSession.getFamilyDao().deleteAll();
    }

    public void addRoom(List<Room> rooms) {
        mDaoSession.getRoomDao().insertOrReplaceInTx(rooms);
    }

    protected void deleteAllRoom() {
        mDaoSession.getRoomDao().deleteAll();
    }

    /* ---------- home data: the latest reading shown on each device card ---------- */

    /** One record per device, never null. */
    public List<HomeRecord> getHomeData() {
        return mDaoSession.getHomeRecordDao().loadAll();
    }

    /** Replaces the device's home record; the key is the device id as text. */
    public void saveDeviceHomeData(long deviceId, String data, Integer unit) {
        // The device id becomes the text key, so device 42 is stored as "42". insertOrReplace then
        // keeps one record per device, with the newest replacing the older one.
        mDaoSession.getHomeRecordDao().insertOrReplace(new HomeRecord(String.valueOf(deviceId), data, unit));
    }

    protected void deleteAllHomeData() {
        mDaoSession.getHomeRecordDao().deleteAll();
    }
}
