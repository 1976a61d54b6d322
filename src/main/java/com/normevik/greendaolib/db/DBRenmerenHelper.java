/*
 * Reads and writes electronic anemometer readings, grouped into tests by startTime and device.
 * getStartTimeList gives the tests to pick from, getListByStartTime loads one of them, and getLast
 * returns the single row with the highest Id for the device.
 */
package com.normevik.greendaolib.db;

import android.database.Cursor;

import com.normevik.greendaolib.bean.RenmerenRecord;
import com.normevik.greendaolib.dao.RenmerenRecordDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Readings of the electronic anemometer (type 20), one row per reading.
 */
public class DBRenmerenHelper extends BaseDBHelper<RenmerenRecordDao> {

    public DBRenmerenHelper(RenmerenRecordDao mDao) {
        super(mDao);
    }

    public void addRecord(RenmerenRecord record) {
        // insertOrReplace overwrites a stored row with the same key instead of adding a second
        // one.
        mDao.insertOrReplace(record);
    }

    /**
     * The newest reading of the device (the last one stored), or null.
     */
    public RenmerenRecord getLast(long deviceId) {
        List<RenmerenRecord> list = mDao.queryBuilder()
                .where(RenmerenRecordDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(RenmerenRecordDao.Properties.Id).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Start times of the device's tests, newest first.
     */
    public List<Long> getStartTimeList(long deviceId) {
        List<Long> list = new ArrayList<>();
        // ORDER BY 1 sorts on the first selected column, startTime; the device id is bound as a
        // string argument rather than pasted into the SQL.
        Cursor c = mDao.getDatabase().rawQuery("SELECT DISTINCT " + RenmerenRecordDao.Properties.StartTime.columnName
                + " FROM " + RenmerenRecordDao.TABLENAME + " WHERE " + RenmerenRecordDao.Properties.DeviceId.columnName
                + " = ? ORDER BY 1 DESC", new String[]{String.valueOf(deviceId)});
        while (c.moveToNext()) {
            list.add(c.getLong(0));
        }
        c.close();
        return list;
    }

    /**
     * The readings of one test, oldest first.
     */
    public List<RenmerenRecord> getListByStartTime(long startTime, long deviceId) {
        return mDao.queryBuilder()
                .where(RenmerenRecordDao.Properties.StartTime.eq(startTime), RenmerenRecordDao.Properties.DeviceId.eq(deviceId))
                .orderAsc(RenmerenRecordDao.Properties.Id).list();
    }

    public void delAllRecord(long deviceId) {
        // Deletes in a single SQL statement without loading the rows first.
        mDao.queryBuilder().where(RenmerenRecordDao.Properties.DeviceId.eq(deviceId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
