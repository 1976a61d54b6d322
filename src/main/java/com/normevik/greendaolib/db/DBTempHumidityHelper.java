/*
 * Reads and writes temperature-humidity records through the mDao of BaseDBHelper. Every query
 * filters by device id, and most order rows newest first by createTime. After a non-empty batch
 * insert, it reloads the device's newest row and writes it to home data through DBHelper, so
 * DBHelper.init must have run before that. The grouped queries add a group by clause as raw SQL
 * text inside a PropertyCondition, which places it in the where clause after the MY_KEY or
 * TIME_HOUR column.
 */
package com.normevik.greendaolib.db;

import com.normevik.greendaolib.bean.TempHumidityNew;
import com.normevik.greendaolib.dao.TempHumidityNewDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 温湿度数据库操作类
 */

public class DBTempHumidityHelper extends BaseDBHelper<TempHumidityNewDao> {

    /**
     * Hands the DAO to BaseDBHelper, whose mDao every method here uses.
     */
    public DBTempHumidityHelper(TempHumidityNewDao mDao) {
        super(mDao);
    }


    /**
     * 添加温湿度数据记录
     */
    public void addTempHumidityRecord(TempHumidityNew tempHumidity) {
        // insertOrReplace overwrites an existing row with the same key instead of failing.
        mDao.insertOrReplace(tempHumidity);
    }

    /**
     * 批量添加 添加温湿度数据记录
     */
    public void addTempHumidityRecord(List<TempHumidityNew> tempHumidityList) {
        // An empty list skips both the transaction and the home-data refresh. The refresh uses
        // only the first element's device id, so a batch is treated as belonging to one device.
        if (!tempHumidityList.isEmpty()) {
            mDao.insertOrReplaceInTx(tempHumidityList);
        }
        if (!tempHumidityList.isEmpty()) {
            saveLastRecord(tempHumidityList.get(0).getDeviceId());
        }
    }

    /**
     * 查询最新记录之前62分钟内按MY_KEY分组的记录
     */
    public List<TempHumidityNew> getTodayHourRecord(long deviceId) {
        QueryBuilder<TempHumidityNew> queryBuilder = mDao.queryBuilder();
        // Clearing the identity scope makes the rows below come fresh from the database rather
        // than from cached instances.
        mDao.detachAll();
        List<TempHumidityNew> list = queryBuilder.where(TempHumidityNewDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(TempHumidityNewDao.Properties.CreateTime)
                .limit(1).list();
        if (list != null && list.size() == 1) {
            Long last = list.get(0).getCreateTime();
            // 3720000 ms is 62 minutes; for example, a newest createTime of 10,000,000 gives a
            // window from 6,280,000 to 10,000,000.
            long first = last - 3720000L;
            // The same builder is reused, so these terms are added to the earlier device
            // condition, and the limit of 61 replaces the earlier limit of 1.
            return queryBuilder.where(TempHumidityNewDao.Properties.DeviceId.eq(deviceId),
                            TempHumidityNewDao.Properties.CreateTime.le(last),
                            TempHumidityNewDao.Properties.CreateTime.ge(first),
                            new WhereCondition.PropertyCondition(TempHumidityNewDao.Properties.MyKey, "group by MY_KEY"))
                    .orderDesc(TempHumidityNewDao.Properties.CreateTime).limit(61).list();
        }
        // Returns null, not an empty list, when the device has no records.
        return null;
    }


    /**
     * 最新的温度和湿度记录
     */
    public TempHumidityNew getNewestRecord(long  deviceId) {
        // Descending createTime with limit 1 yields the newest row, or null when there is none.
        List<TempHumidityNew> list = mDao.queryBuilder()
                .where(TempHumidityNewDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(TempHumidityNewDao.Properties.CreateTime)
                .limit(1).list();
        if (list != null && list.size() == 1) {
            return list.get(0);
        }
        return null;
    }


    /**
     * 按MY_KEY分组查询记录
     */
    public List<TempHumidityNew> getAllRecord(long deviceId, long last, long first) {
        // Both last and first are inclusive bounds on createTime.
        return  mDao.queryBuilder()
                .where(TempHumidityNewDao.Properties.DeviceId.eq(deviceId),
                        TempHumidityNewDao.Properties.CreateTime.le(last),
                        TempHumidityNewDao.Properties.CreateTime.ge(first),
                        new WhereCondition.PropertyCondition(TempHumidityNewDao.Properties.MyKey,"group by MY_KEY"))
                .orderDesc(TempHumidityNewDao.Properties.CreateTime).list();

    }

    /**
     * 按小时分组查询记录
     */
    public List<TempHumidityNew> getHourRecord(long deviceId, long last, long first) {
        QueryBuilder<TempHumidityNew> queryBuilder = mDao.queryBuilder();
        // This chain sets the device filter, a window with first exclusive and last inclusive, and
        // a limit of 9000 on the builder in place; the result of build() is discarded.
        queryBuilder.orderDesc(TempHumidityNewDao.Properties.CreateTime).where(TempHumidityNewDao.Properties.DeviceId.eq(deviceId), TempHumidityNewDao.Properties.CreateTime.le(last), TempHumidityNewDao.Properties.CreateTime.gt(first)).limit(9000).build();
        // The grouping condition is added to the builder configured above, so the list uses all of
        // those settings together.
        return queryBuilder.where(new WhereCondition.PropertyCondition(TempHumidityNewDao.Properties.TimeHour, "group by TIME_HOUR")).list();
    }

    /**
     * 查询最后一条离线数据
     */
    public TempHumidityNew getOffLineRecordMaxId(long deviceId) {
        // Runs the same query as getNewestRecord: the newest row by createTime for the device.
        List<TempHumidityNew> list = mDao.queryBuilder()
                .where(TempHumidityNewDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(TempHumidityNewDao.Properties.CreateTime)
                .limit(1).list();
        if (list != null && list.size() == 1) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Copies the result into a new ArrayList. The query is identical to getMinRecordByWeek; the
     * two differ only in the window the caller passes.
     */
    public List<TempHumidityNew> getMinRecordByMonth(long deviceId, long last, long first) {
        List<TempHumidityNew> itemList = new ArrayList<>();
        itemList.addAll(mDao.queryBuilder().where(TempHumidityNewDao.Properties.DeviceId.eq(deviceId),
                TempHumidityNewDao.Properties.CreateTime.le(last),
                TempHumidityNewDao.Properties.CreateTime.ge(first)
        ).orderDesc(TempHumidityNewDao.Properties.CreateTime).list());
        return itemList;
    }

    public List<TempHumidityNew> getMinRecordByWeek(long deviceId, long last, long first) {
        List<TempHumidityNew> itemList = new ArrayList<>();
        itemList.addAll(mDao.queryBuilder().where(TempHumidityNewDao.Properties.DeviceId.eq(deviceId),
                TempHumidityNewDao.Properties.CreateTime.le(last),
                TempHumidityNewDao.Properties.CreateTime.ge(first)).orderDesc(TempHumidityNewDao.Properties.CreateTime).list());

        return itemList;
    }

    /**
     * 按ID查询最新一条
     */
    public TempHumidityNew getMinRecordNewData(long deviceID) {
        // Runs another newest-by-createTime lookup and returns null when the result is empty.
        List<TempHumidityNew> itemList = new ArrayList<>();
        itemList.addAll(mDao.queryBuilder()
                .where(TempHumidityNewDao.Properties.DeviceId.eq(deviceID))
                .orderDesc(TempHumidityNewDao.Properties.CreateTime)
                .limit(1).list());
        if (itemList.size() > 0) {
            return itemList.get(0);
        } else
            return null;
    }

    /**
     * 删除设备的所有数据
     */
    public void deleteAllData(long deviceId) {

        // Deletes in one SQL statement; cached entity objects stay attached to the DAO.
        mDao.queryBuilder().where(TempHumidityNewDao.Properties.DeviceId.eq(deviceId)).buildDelete().executeDeleteWithoutDetachingEntities();

    }

    /**
     * 保存最后一个数据
     */
    private void saveLastRecord(long deviceId) {
        // Reads the newest stored row back instead of using the batch, since the newest record
        // overall may not be in the batch.
        TempHumidityNew tempHumidityRecord = getNewestRecord(deviceId); //查询最后一条数据
        if (tempHumidityRecord == null) {
            return;
        }
        // The home text is tempC, then "@%", then humidity and "%"; for example, 23.5 and 40 give
        // "23.5@%40%". The last argument is always 0.
        DBHelper.getInstance().saveDeviceHomeData(tempHumidityRecord.getDeviceId(), tempHumidityRecord.getTempC() + "@%" + tempHumidityRecord.getHumidity() + "%",0);
    }
}
