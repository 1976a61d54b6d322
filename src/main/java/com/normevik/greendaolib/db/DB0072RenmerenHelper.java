package com.normevik.greendaolib.db;

import android.database.Cursor;

import com.normevik.greendaolib.bean.Table0072RenmerenRecord;
import com.normevik.greendaolib.dao.Table0072RenmerenRecordDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Tests of the hot-wire anemometer (type 114): a test is the rows sharing one startTime.
 */
public class DB0072RenmerenHelper extends BaseDBHelper<Table0072RenmerenRecordDao> {

    public DB0072RenmerenHelper(Table0072RenmerenRecordDao mDao) {
        super(mDao);
    }

    /**
     * The start times of the device's tests, newest first.
     */
    public List<Long> getStartTimeList(long deviceId) {
        List<Long> list = new ArrayList<>();
        Cursor cursor = mDao.getDatabase().rawQuery("SELECT DISTINCT "
                + Table0072RenmerenRecordDao.Properties.StartTime.columnName + " FROM "
                + Table0072RenmerenRecordDao.TABLENAME + " WHERE "
                + Table0072RenmerenRecordDao.Properties.DeviceId.columnName + " = ? ORDER BY 1 DESC",
                new String[]{String.valueOf(deviceId)});
        while (cursor.moveToNext()) {
            list.add(cursor.getLong(0));
        }
        cursor.close();
        return list;
    }

    /**
     * The rows of one test, oldest first (ascending endTime).
     */
    public List<Table0072RenmerenRecord> getListByStartTimeAsc(long startTime, long deviceId) {
        return mDao.queryBuilder()
                .where(Table0072RenmerenRecordDao.Properties.StartTime.eq(startTime),
                        Table0072RenmerenRecordDao.Properties.DeviceId.eq(deviceId))
                .orderAsc(Table0072RenmerenRecordDao.Properties.EndTime).list();
    }

    /**
     * Saves a finished test in one transaction. Only the sampled (valid) rows are kept, so the
     * sampling rate decides the history's row spacing. The caller hands over its own copy of the
     * test's rows.
     */
    public void saveList(List<Table0072RenmerenRecord> list) {
        List<Table0072RenmerenRecord> rows = new ArrayList<>();
        for (Table0072RenmerenRecord record : list) {
            if (Boolean.TRUE.equals(record.getValid())) {
                rows.add(record);
            }
        }
        mDao.insertOrReplaceInTx(rows);
    }

    public void delAllRecord(long deviceId) {
        mDao.queryBuilder().where(Table0072RenmerenRecordDao.Properties.DeviceId.eq(deviceId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
