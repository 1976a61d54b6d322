/*
 * Maps TempHumidityNew readings to the TEMP_HUMIDITY_NEW table through greenDAO's AbstractDao;
 * this DAO belongs to the DaoSessionHT session rather than DaoSession. The key, createTime, is a
 * primitive long declared INTEGER PRIMARY KEY NOT NULL, so it is always bound and always read
 * without a null check. Because SQLite treats such a column as the rowid, updateKeyAfterInsert
 * writes back the same value that was bound. All other columns are nullable, and null fields map
 * to SQL NULL in both directions.
 */
package com.normevik.greendaolib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normevik.greendaolib.bean.TempHumidityNew;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEMP_HUMIDITY_NEW".
*/
public class TempHumidityNewDao extends AbstractDao<TempHumidityNew, Long> {

    public static final String TABLENAME = "TEMP_HUMIDITY_NEW";

    /**
     * Properties of entity TempHumidityNew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * long.class, not Long, marks createTime as a key that is never null. The timestamp itself
         * is the row identity, so a second insert with the same createTime breaks the primary-key
         * constraint unless it replaces the existing row.
         */
        public final static Property CreateTime = new Property(0, long.class, "createTime", true, "CREATE_TIME");
        public final static Property DeviceId = new Property(1, Long.class, "deviceId", false, "DEVICE_ID");
        /**
         * tempC is a Float kept in a REAL column.
         */
        public final static Property TempC = new Property(2, Float.class, "tempC", false, "TEMP_C");
        public final static Property Humidity = new Property(3, Integer.class, "humidity", false, "HUMIDITY");
        public final static Property MyKey = new Property(4, Long.class, "myKey", false, "MY_KEY");
        public final static Property TimeHour = new Property(5, Long.class, "timeHour", false, "TIME_HOUR");
    }


    public TempHumidityNewDao(DaoConfig config) {
        super(config);
    }
    
    public TempHumidityNewDao(DaoConfig config, DaoSessionHT daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As an INTEGER PRIMARY KEY, CREATE_TIME aliases SQLite's rowid. NOT NULL means its value
        // must always come from the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMP_HUMIDITY_NEW\" (" + //
                "\"CREATE_TIME\" INTEGER PRIMARY KEY NOT NULL," + // 0: createTime
                "\"DEVICE_ID\" INTEGER," + // 1: deviceId
                "\"TEMP_C\" REAL," + // 2: tempC
                "\"HUMIDITY\" INTEGER," + // 3: humidity
                "\"MY_KEY\" INTEGER," + // 4: myKey
                "\"TIME_HOUR\" INTEGER);"); // 5: timeHour
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMP_HUMIDITY_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TempHumidityNew entity) {
        stmt.clearBindings();
        // Bound without a null check because getCreateTime returns a primitive, so parameter 1
        // always carries the key.
        stmt.bindLong(1, entity.getCreateTime());

        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(2, deviceId);
        }

        Float tempC = entity.getTempC();
        if (tempC != null) {
            // The float widens to double for bindDouble; for example, 23.5f binds as 23.5 and is
            // read back with getFloat.
            stmt.bindDouble(3, tempC);
        }

        Integer humidity = entity.getHumidity();
        if (humidity != null) {
            stmt.bindLong(4, humidity);
        }

        Long myKey = entity.getMyKey();
        if (myKey != null) {
            stmt.bindLong(5, myKey);
        }

        Long timeHour = entity.getTimeHour();
        if (timeHour != null) {
            stmt.bindLong(6, timeHour);
        }
    }

    /** Binds through the DatabaseStatement overload above, so both bind the same indices. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TempHumidityNew entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no isNull check because the NOT NULL key column is never NULL, so this never
        // returns null.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TempHumidityNew readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: createTime is at offset+0 and
        // timeHour at offset+5.
        TempHumidityNew entity = new TempHumidityNew( //
            cursor.getLong(offset + 0), // createTime
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // tempC
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // humidity
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // myKey
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // timeHour
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TempHumidityNew entity, int offset) {
        entity.setCreateTime(cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTempC(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setHumidity(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMyKey(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTimeHour(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TempHumidityNew entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, rowId equals createTime; inserting createTime 5000
        // returns rowId 5000, so this setter rewrites the same value.
        entity.setCreateTime(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TempHumidityNew entity) {
        if(entity != null) {
            return entity.getCreateTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TempHumidityNew entity) {
        // Throws for every entity, so no caller can use it to ask whether this entity has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
