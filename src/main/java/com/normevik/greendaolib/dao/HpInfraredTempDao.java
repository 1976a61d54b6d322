/*
 * Stores HpInfraredTemp readings in HP_INFRARED_TEMP, one row per object, with a Long id the
 * database generates. The ten columns keep one order across Properties, createTable, bindValues
 * and both readEntity overloads: ids and createTime as INTEGER, temp, dewTemp, envTemp and
 * humidity as REAL, tempUnit as INTEGER and tempStatus as TEXT. An insert with a null id leaves
 * the key to SQLite, and updateKeyAfterInsert then writes the generated value back into the
 * object.
 */
package com.normevik.greendaolib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normevik.greendaolib.bean.HpInfraredTemp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HP_INFRARED_TEMP".
*/
public class HpInfraredTempDao extends AbstractDao<HpInfraredTemp, Long> {

    public static final String TABLENAME = "HP_INFRARED_TEMP";

    /**
     * Properties of entity HpInfraredTemp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id, not ID, so hand-written SQL against this table has to use
         * that name; position 0 with true marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, Long.class, "deviceId", false, "DEVICE_ID");
        public final static Property AppUserId = new Property(2, Long.class, "appUserId", false, "APP_USER_ID");
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Temp = new Property(4, Float.class, "temp", false, "TEMP");
        public final static Property TempUnit = new Property(5, Integer.class, "tempUnit", false, "TEMP_UNIT");
        public final static Property TempStatus = new Property(6, String.class, "tempStatus", false, "TEMP_STATUS");
        public final static Property DewTemp = new Property(7, Float.class, "dewTemp", false, "DEW_TEMP");
        public final static Property EnvTemp = new Property(8, Float.class, "envTemp", false, "ENV_TEMP");
        public final static Property Humidity = new Property(9, Float.class, "humidity", false, "HUMIDITY");
    }


    public HpInfraredTempDao(DaoConfig config) {
        super(config);
    }
    
    public HpInfraredTempDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating the table a second time makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT: it is the SQLite row id, and AUTOINCREMENT
        // keeps SQLite from handing out ids of deleted rows again, so each generated id is larger
        // than any the table has held.
        db.execSQL("CREATE TABLE " + constraint + "\"HP_INFRARED_TEMP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"DEVICE_ID\" INTEGER," + // 1: deviceId
                "\"APP_USER_ID\" INTEGER," + // 2: appUserId
                "\"CREATE_TIME\" INTEGER," + // 3: createTime
                "\"TEMP\" REAL," + // 4: temp
                "\"TEMP_UNIT\" INTEGER," + // 5: tempUnit
                "\"TEMP_STATUS\" TEXT," + // 6: tempStatus
                "\"DEW_TEMP\" REAL," + // 7: dewTemp
                "\"ENV_TEMP\" REAL," + // 8: envTemp
                "\"HUMIDITY\" REAL);"); // 9: humidity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HP_INFRARED_TEMP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HpInfraredTemp entity) {
        // Null fields are skipped below, so clearing first makes them NULL instead of keeping
        // values bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, which lets SQLite choose the key on insert.
            stmt.bindLong(1, id);
        }

        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(2, deviceId);
        }

        Long appUserId = entity.getAppUserId();
        if (appUserId != null) {
            stmt.bindLong(3, appUserId);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }

        Float temp = entity.getTemp();
        if (temp != null) {
            // bindDouble widens the float to double and getFloat narrows it back on read, so a
            // value such as 36.6f round-trips to the same float even though the REAL column stores
            // a double.
            stmt.bindDouble(5, temp);
        }

        Integer tempUnit = entity.getTempUnit();
        if (tempUnit != null) {
            // tempUnit is an Integer widened to long, since SQLite INTEGER binding takes a long.
            stmt.bindLong(6, tempUnit);
        }

        String tempStatus = entity.getTempStatus();
        if (tempStatus != null) {
            stmt.bindString(7, tempStatus);
        }

        Float dewTemp = entity.getDewTemp();
        if (dewTemp != null) {
            stmt.bindDouble(8, dewTemp);
        }

        Float envTemp = entity.getEnvTemp();
        if (envTemp != null) {
            stmt.bindDouble(9, envTemp);
        }

        Float humidity = entity.getHumidity();
        if (humidity != null) {
            stmt.bindDouble(10, humidity);
        }
    }

    /** Binds through the DatabaseStatement overload above, so both bind the same indices. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HpInfraredTemp entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset; a NULL _id gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HpInfraredTemp readEntity(Cursor cursor, int offset) {
        // isNull is checked per column so NULL readings stay null instead of 0 or 0.0. At offset 0
        // temp comes from column 4 and humidity from column 9; at offset 2 they come from columns
        // 6 and 11.
        HpInfraredTemp entity = new HpInfraredTemp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // appUserId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // temp
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // tempUnit
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tempStatus
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // dewTemp
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // envTemp
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9) // humidity
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HpInfraredTemp entity, int offset) {
        // Overwrites every field of an existing instance from the same column layout, setting
        // fields to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAppUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTemp(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setTempUnit(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTempStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDewTemp(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setEnvTemp(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setHumidity(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HpInfraredTemp entity, long rowId) {
        // Example: inserting with null id binds NULL to _id, SQLite assigns, say, 15, and the
        // entity's id becomes 15, which is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HpInfraredTemp entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HpInfraredTemp entity) {
        // False for an unsaved reading whose id is still null; a null entity throws
        // NullPointerException here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // The setter-based readEntity overload above is what rewrites an existing instance from a
        // row.
        return true;
    }
    
}
