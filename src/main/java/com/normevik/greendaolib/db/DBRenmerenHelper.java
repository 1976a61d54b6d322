package com.normevik.greendaolib.db;

import com.normevik.greendaolib.bean.RenmerenRecord;
import com.normevik.greendaolib.dao.RenmerenRecordDao;

import java.util.List;

/**
 * Readings of the electronic anemometer (type 20), one row per reading.
 */
public class DBRenmerenHelper extends BaseDBHelper<RenmerenRecordDao> {

    public DBRenmerenHelper(RenmerenRecordDao mDBHelper) {
        super(mDBHelper);
    }

    public void addRecord(RenmerenRecord record) {
        mDBHelper.insertOrReplace(record);
    }

    /**
     * The newest reading of the device (the last one stored), or null.
     */
    public RenmerenRecord getLast(long deviceId) {
        List<RenmerenRecord> list = mDBHelper.queryBuilder()
                .where(RenmerenRecordDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(RenmerenRecordDao.Properties.Id).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public void delAllRecord(long deviceId) {
        mDBHelper.queryBuilder().where(RenmerenRecordDao.Properties.DeviceId.eq(deviceId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
