/*
 * Stores and reads infrared thermometer readings through the greenDAO DAO held by BaseDBHelper.
 * Today's list is built from a local-midnight cutoff, and the delete for today reuses that same
 * query, so both always cover the same rows.
 */
package com.normevik.greendaolib.db;

import com.normevik.greendaolib.bean.HpInfraredTemp;
import com.normevik.greendaolib.dao.HpInfraredTempDao;

import java.util.Calendar;
import java.util.List;

/**
 * Manual readings of the infrared thermometer (type 32).
 */
public class DBHpInfraredTempHelper extends BaseDBHelper<HpInfraredTempDao> {

    public DBHpInfraredTempHelper(HpInfraredTempDao mDao) {
        super(mDao);
    }

    public void addRecord(HpInfraredTemp record) {
        mDao.insertOrReplace(record);
    }

    /**
     * Today's readings of the device and user, newest first.
     */
    public List<HpInfraredTemp> getAllManualDayData(long deviceId, long appUserId) {
        // The cutoff is the start of the current day in the default time zone; ge keeps a reading
        // taken exactly at midnight.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return mDao.queryBuilder()
                .where(HpInfraredTempDao.Properties.DeviceId.eq(deviceId),
                        HpInfraredTempDao.Properties.AppUserId.eq(appUserId),
                        HpInfraredTempDao.Properties.CreateTime.ge(today.getTimeInMillis()))
                .orderDesc(HpInfraredTempDao.Properties.CreateTime, HpInfraredTempDao.Properties.Id).list();
    }

    public void delAllManualDayData(long deviceId, long appUserId) {
        // Loads today's rows first, then deletes those entities in one transaction.
        mDao.deleteInTx(getAllManualDayData(deviceId, appUserId));
    }
}
