package com.normevik.greendaolib.db;

import com.normevik.greendaolib.bean.CustomizeInfo;
import com.normevik.greendaolib.dao.CustomizeInfoDao;

import java.util.List;

/**
 * Cached customer customization (icons, buy info) per device model (cid, vid, pid).
 */
public class DBCustomizeHelper extends BaseDBHelper<CustomizeInfoDao> {

    public DBCustomizeHelper(CustomizeInfoDao mDao) {
        super(mDao);
    }

    /**
     * Returns null when nothing is stored for the model.
     */
    public CustomizeInfo getCustomizeInfo(Integer cid, Integer vid, Integer pid) {
        List<CustomizeInfo> list = mDao.queryBuilder()
                .where(CustomizeInfoDao.Properties.Cid.eq(cid), CustomizeInfoDao.Properties.Vid.eq(vid),
                        CustomizeInfoDao.Properties.Pid.eq(pid))
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Keeps one row per model: a newer info replaces the stored one.
     */
    public void saveCustomizeInfo(CustomizeInfo info) {
        CustomizeInfo old = getCustomizeInfo(info.getCid(), info.getVid(), info.getPid());
        if (old != null) {
            info.setId(old.getId());
        }
        mDao.insertOrReplace(info);
    }
}
