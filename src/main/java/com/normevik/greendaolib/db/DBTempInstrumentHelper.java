/*
 * Wraps TempInstrumentRecordTableDao for thermometer records. It covers inserts, updates and
 * deletes, per-device reads (paged and unpaged) ordered by createTime descending, and raw max
 * queries over TEMP_ID. Each insert or update then reloads the device's newest record and passes
 * its temp and tempUnit to DBHelper's home data, so DBHelper.init must have run first. The
 * getLocalData and getLocalDataDevice queries select rows whose TEMP_ID is -1.
 */
package com.normevik.greendaolib.db;

import android.database.Cursor;

import com.normevik.greendaolib.bean.TempInstrumentRecordTable;
import com.normevik.greendaolib.dao.TempInstrumentRecordTableDao;
import com.normevik.greendaolib.utils.DbLog;

import java.util.List;

/**
 * 温度计数据库操作类
 */

public class DBTempInstrumentHelper  {

    private static String TAG = DBTempInstrumentHelper.class.getCanonicalName();

    private TempInstrumentRecordTableDao mTempInstrumentRecordTableDao;

    public DBTempInstrumentHelper(TempInstrumentRecordTableDao mTempInstrumentRecordTableDao) {
        this.mTempInstrumentRecordTableDao = mTempInstrumentRecordTableDao;
    }

    public void addRecord(TempInstrumentRecordTable record) {
        // The key is createTime, so a record whose createTime already exists replaces that row.
        mTempInstrumentRecordTableDao.insertOrReplace(record);
        // Every single insert triggers an extra newest-row query for the home-data refresh.
        saveLastRecord(record.getDeviceId());
    }

    public void addRecord(List<TempInstrumentRecordTable> changeRecordTableList) {
        // The transaction runs even for an empty list; only the home-data refresh is skipped, and
        // it uses the first element's device id.
        mTempInstrumentRecordTableDao.insertOrReplaceInTx(changeRecordTableList);
        if (!changeRecordTableList.isEmpty())
            saveLastRecord(changeRecordTableList.get(0).getDeviceId());
    }

    public void updateRecord(TempInstrumentRecordTable item) {
        // update matches the row by createTime.
        mTempInstrumentRecordTableDao.update(item);
        saveLastRecord(item.getDeviceId());
    }

    public void deleteRecord(List<TempInstrumentRecordTable> list) {
        // Unlike add and update, deletes leave home data untouched.
        mTempInstrumentRecordTableDao.deleteInTx(list);
    }

    public void deleteRecord(TempInstrumentRecordTable record) {
        mTempInstrumentRecordTableDao.delete(record);
    }

    /**
     * 删除设备的所有数据
     */
    public void deleteAllData(long deviceId) {
        // Deletes in one SQL statement; cached entity objects stay attached to the DAO.
        mTempInstrumentRecordTableDao.queryBuilder().where(TempInstrumentRecordTableDao.Properties.DeviceId.eq(deviceId)).buildDelete().executeDeleteWithoutDetachingEntities();

    }

    /**
     * 保存最后一个数据
     */
    private void saveLastRecord(long deviceId) {
        TempInstrumentRecordTable tempInstrumentRecordTable = getNewData(deviceId);
        if (tempInstrumentRecordTable == null) {
            return;
        }
        // Passes the newest record's temp and tempUnit as they are stored.
        DBHelper.getInstance().saveDeviceHomeData(deviceId, tempInstrumentRecordTable.getTemp(), tempInstrumentRecordTable.getTempUnit());
    }

    /**
     * 获取温度记录
     * deviceId 设备ID
     * limit    条数
     * offset  偏移量
     */
    public List<TempInstrumentRecordTable> getTempAndDeviceIdToLimit(long deviceId, int limit, int offset) {
        // Pages newest first; for example, limit 20 with offset 40 returns the 41st to 60th newest
        // records.
        return mTempInstrumentRecordTableDao.queryBuilder()
                .where(TempInstrumentRecordTableDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(TempInstrumentRecordTableDao.Properties.CreateTime)
                .limit(limit).offset(offset).list();
    }

    /**
     * 根据设备ID查询数据，按创建时间倒序
     */
    public List<TempInstrumentRecordTable> getRecordData(long deviceId, int limit, int offset) {
        // Identical query to getTempAndDeviceIdToLimit.
        return mTempInstrumentRecordTableDao.queryBuilder()
                .where(TempInstrumentRecordTableDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(TempInstrumentRecordTableDao.Properties.CreateTime)
                .limit(limit).offset(offset).list();
    }

    public List<TempInstrumentRecordTable> getRecordData(long deviceId) {
        // Returns all of the device's records, newest first, with no limit.
        return mTempInstrumentRecordTableDao.queryBuilder()
                .where(TempInstrumentRecordTableDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(TempInstrumentRecordTableDao.Properties.CreateTime)
                .list();
    }

    public long getMaxIdToDevice(long deviceId) {
        String sql = "select max(" + TempInstrumentRecordTableDao.Properties.TempId.columnName + ") from TEMP_INSTRUMENT_RECORD_TABLE where " + TempInstrumentRecordTableDao.Properties.DeviceId.columnName + " = " + deviceId;
        Cursor cursor = mTempInstrumentRecordTableDao.getDatabase().rawQuery(sql, null);
        long maxId = 0;
        // An aggregate max always yields one row; when no record matches, that row holds NULL.
        if (cursor.moveToFirst()) {
            maxId = cursor.getLong(0);
        }
        cursor.close();
        DbLog.i(TAG, "getMaxIdByUser maxId: " + maxId);
        return maxId;
    }

    public long getMaxIdByUser(long userId) {
        // Same as getMaxIdToDevice, but filtered on APP_USER_ID instead of DEVICE_ID.
        String sql = "select max(" + TempInstrumentRecordTableDao.Properties.TempId.columnName + ") from TEMP_INSTRUMENT_RECORD_TABLE where " + TempInstrumentRecordTableDao.Properties.AppUserId.columnName + " = " + userId;
        Cursor cursor = mTempInstrumentRecordTableDao.getDatabase().rawQuery(sql, null);
        long maxId = 0;
        if (cursor.moveToFirst()) {
            maxId = cursor.getLong(0);
        }
        cursor.close();
        DbLog.i(TAG, "getMaxByUser maxId: " + maxId);
        return maxId;
    }


    /**
     * 查询所有未处理完的  个人
     */
    public List<TempInstrumentRecordTable> getLocalData(long userId) {
        // Both terms must match: TEMP_ID equal to -1 and the given user.
        return mTempInstrumentRecordTableDao.queryBuilder()
                .where(TempInstrumentRecordTableDao.Properties.TempId.eq(-1),
                        TempInstrumentRecordTableDao.Properties.AppUserId.eq(userId)
                ).list();
    }

    /**
     * 查询设备下最新一条
     */
    public TempInstrumentRecordTable getNewData(long deviceID) {
        // offset(0) skips nothing; limit 1 with descending createTime yields the newest row, or
        // null when there is none.
        List<TempInstrumentRecordTable> itemList = mTempInstrumentRecordTableDao.queryBuilder()
                .where(TempInstrumentRecordTableDao.Properties.DeviceId.eq(deviceID)).orderDesc(TempInstrumentRecordTableDao.Properties.CreateTime).limit(1).offset(0).list();
        if (itemList != null && !itemList.isEmpty()) {
            return itemList.get(0);
        }
        return null;
    }

    /**
     * 获取单个设备下的需要上传的数据
     */
    public List<TempInstrumentRecordTable> getLocalDataDevice(long deviceID) {
        // Applies the same TEMP_ID -1 filter as getLocalData, scoped to one device.
        return mTempInstrumentRecordTableDao.queryBuilder()
                .where(TempInstrumentRecordTableDao.Properties.TempId.eq(-1), TempInstrumentRecordTableDao.Properties.DeviceId.eq(deviceID)
                ).list();
    }

    /**
     * 获取温度数据的总数
     */
    public long getTempDataCount(long deviceId) {
        // count() returns how many rows the device has; the ordering does not change the number.
        return mTempInstrumentRecordTableDao.queryBuilder()
                .where(TempInstrumentRecordTableDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(TempInstrumentRecordTableDao.Properties.CreateTime).count();
    }

}
