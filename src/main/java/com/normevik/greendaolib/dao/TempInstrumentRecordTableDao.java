/*
 * Maps TempInstrumentRecordTable entities to and from rows of TEMP_INSTRUMENT_RECORD_TABLE for
 * greenDAO's AbstractDao, which calls these hooks when it inserts, updates and loads. The column
 * order is kept in three places that must stay in step: the ordinals 0 to 8 in Properties and the
 * CREATE TABLE column list, the bind indexes 1 to 9, and the cursor positions offset+0 to
 * offset+8. createTime is the primary key, and after an insert the new row id is written back into
 * it. Null wrapper fields are left unbound so they are stored as SQL NULL, and reading turns NULL
 * back into null.
 */
package com.normevik.greendaolib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normevik.greendaolib.bean.TempInstrumentRecordTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEMP_INSTRUMENT_RECORD_TABLE".
*/
public class TempInstrumentRecordTableDao extends AbstractDao<TempInstrumentRecordTable, Long> {

    /**
     * Must match the quoted table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "TEMP_INSTRUMENT_RECORD_TABLE";

    /**
     * Properties of entity TempInstrumentRecordTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks createTime as the key column; its primitive long type means it can
         * never be null, unlike the wrapper-typed columns below.
         */
        public final static Property CreateTime = new Property(0, long.class, "createTime", true, "CREATE_TIME");
        public final static Property AppUserId = new Property(1, Long.class, "appUserId", false, "APP_USER_ID");
        public final static Property TempId = new Property(2, Long.class, "tempId", false, "TEMP_ID");
        public final static Property DeviceId = new Property(3, Long.class, "deviceId", false, "DEVICE_ID");
        /**
         * The only String properties are temp and tempName, which are stored as TEXT; every other
         * column is an integer.
         */
        public final static Property Temp = new Property(4, String.class, "temp", false, "TEMP");
        public final static Property TempName = new Property(5, String.class, "tempName", false, "TEMP_NAME");
        public final static Property TempUnit = new Property(6, Integer.class, "tempUnit", false, "TEMP_UNIT");
        public final static Property TempPoint = new Property(7, Integer.class, "tempPoint", false, "TEMP_POINT");
        public final static Property TempType = new Property(8, Integer.class, "tempType", false, "TEMP_TYPE");
    }


    public TempInstrumentRecordTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the config-only constructor, but also passes the session to AbstractDao.
     */
    public TempInstrumentRecordTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, an INTEGER PRIMARY KEY column is an alias for the rowid, so CREATE_TIME and
        // the row id of an insert are the same number.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMP_INSTRUMENT_RECORD_TABLE\" (" + //
                "\"CREATE_TIME\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: createTime
                "\"APP_USER_ID\" INTEGER," + // 1: appUserId
                "\"TEMP_ID\" INTEGER," + // 2: tempId
                "\"DEVICE_ID\" INTEGER," + // 3: deviceId
                "\"TEMP\" TEXT," + // 4: temp
                "\"TEMP_NAME\" TEXT," + // 5: tempName
                "\"TEMP_UNIT\" INTEGER," + // 6: tempUnit
                "\"TEMP_POINT\" INTEGER," + // 7: tempPoint
                "\"TEMP_TYPE\" INTEGER);"); // 8: tempType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMP_INSTRUMENT_RECORD_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TempInstrumentRecordTable entity) {
        // Clearing first resets any value left from a previous entity, so a field that is null
        // here becomes NULL and does not inherit an earlier row's value.
        stmt.clearBindings();
        // Bind indexes are the property ordinal plus one, because SQLite parameters count from 1.
        stmt.bindLong(1, entity.getCreateTime());
 
        // A null wrapper is not bound, so after clearBindings the column is written as NULL.
        Long appUserId = entity.getAppUserId();
        if (appUserId != null) {
            stmt.bindLong(2, appUserId);
        }
 
        Long tempId = entity.getTempId();
        if (tempId != null) {
            stmt.bindLong(3, tempId);
        }
 
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(4, deviceId);
        }
 
        String temp = entity.getTemp();
        if (temp != null) {
            stmt.bindString(5, temp);
        }
 
        String tempName = entity.getTempName();
        if (tempName != null) {
            stmt.bindString(6, tempName);
        }
 
        // Integer values go through bindLong; widening to long loses nothing.
        Integer tempUnit = entity.getTempUnit();
        if (tempUnit != null) {
            stmt.bindLong(7, tempUnit);
        }
 
        Integer tempPoint = entity.getTempPoint();
        if (tempPoint != null) {
            stmt.bindLong(8, tempPoint);
        }
 
        Integer tempType = entity.getTempType();
        if (tempType != null) {
            stmt.bindLong(9, tempType);
        }
    }

    /**
     * This overload binds the raw Android SQLiteStatement exactly as the DatabaseStatement
     * overload does, so the two must be edited together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TempInstrumentRecordTable entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCreateTime());
 
        Long appUserId = entity.getAppUserId();
        if (appUserId != null) {
            stmt.bindLong(2, appUserId);
        }
 
        Long tempId = entity.getTempId();
        if (tempId != null) {
            stmt.bindLong(3, tempId);
        }
 
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(4, deviceId);
        }
 
        String temp = entity.getTemp();
        if (temp != null) {
            stmt.bindString(5, temp);
        }
 
        String tempName = entity.getTempName();
        if (tempName != null) {
            stmt.bindString(6, tempName);
        }
 
        Integer tempUnit = entity.getTempUnit();
        if (tempUnit != null) {
            stmt.bindLong(7, tempUnit);
        }
 
        Integer tempPoint = entity.getTempPoint();
        if (tempPoint != null) {
            stmt.bindLong(8, tempPoint);
        }
 
        Integer tempType = entity.getTempType();
        if (tempType != null) {
            stmt.bindLong(9, tempType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and the key sits in the
        // first of them.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TempInstrumentRecordTable readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, because getLong, getInt and the other
        // primitive getters cannot return null.
        TempInstrumentRecordTable entity = new TempInstrumentRecordTable( //
            cursor.getLong(offset + 0), // createTime
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // appUserId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // tempId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // deviceId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // temp
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tempName
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // tempUnit
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // tempPoint
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // tempType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TempInstrumentRecordTable entity, int offset) {
        // Refills an existing instance using the same column positions as the constructor variant,
        // so both must change together.
        entity.setCreateTime(cursor.getLong(offset + 0));
        entity.setAppUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTempId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTemp(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTempName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTempUnit(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTempPoint(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTempType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TempInstrumentRecordTable entity, long rowId) {
        // Because CREATE_TIME aliases the rowid, the value written back is the key that was
        // inserted; for example, inserting with createTime 42 gives rowId 42.
        entity.setCreateTime(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TempInstrumentRecordTable entity) {
        // Returns null only for a null entity; any other entity yields its boxed createTime.
        if(entity != null) {
            return entity.getCreateTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TempInstrumentRecordTable entity) {
        // Every call throws, since a primitive long key has no unset state to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements keyed on createTime.
        return true;
    }
    
}
