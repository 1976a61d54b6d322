/*
 * Stores RenmerenRecord objects in RENMEREN_RECORD, eighteen columns with a database-generated
 * Long key in _id. Positions 0 to 17 are fixed in Properties and repeated by createTable, by
 * bindValues as slots 1 to 18 and by both readEntity overloads as offset + 0 to offset + 17; a
 * column added or moved in one place but not the others shifts every later value into the wrong
 * field. id, deviceId, startTime and createTime are Long, every other field is Integer, and every
 * column accepts NULL, a NULL key being filled in by SQLite on insert.
 */
package com.normevik.greendaolib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normevik.greendaolib.bean.RenmerenRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RENMEREN_RECORD".
*/
public class RenmerenRecordDao extends AbstractDao<RenmerenRecord, Long> {

    public static final String TABLENAME = "RENMEREN_RECORD";

    /**
     * Properties of entity RenmerenRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id, so hand-written queries must use that name; true marks it
         * as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, Long.class, "deviceId", false, "DEVICE_ID");
        public final static Property StartTime = new Property(2, Long.class, "startTime", false, "START_TIME");
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
        /**
         * From temp on, each property is an Integer stored in an INTEGER column, so these
         * measurements hold whole numbers only.
         */
        public final static Property Temp = new Property(4, Integer.class, "temp", false, "TEMP");
        public final static Property UnitTemp = new Property(5, Integer.class, "unitTemp", false, "UNIT_TEMP");
        public final static Property Wind = new Property(6, Integer.class, "wind", false, "WIND");
        public final static Property UnitWind = new Property(7, Integer.class, "unitWind", false, "UNIT_WIND");
        public final static Property Pressure = new Property(8, Integer.class, "pressure", false, "PRESSURE");
        public final static Property UnitPressure = new Property(9, Integer.class, "unitPressure", false, "UNIT_PRESSURE");
        public final static Property Chill = new Property(10, Integer.class, "chill", false, "CHILL");
        public final static Property DewTemp = new Property(11, Integer.class, "dewTemp", false, "DEW_TEMP");
        public final static Property Altitude = new Property(12, Integer.class, "altitude", false, "ALTITUDE");
        public final static Property UnitAltitude = new Property(13, Integer.class, "unitAltitude", false, "UNIT_ALTITUDE");
        public final static Property Humidity = new Property(14, Integer.class, "humidity", false, "HUMIDITY");
        public final static Property WindLv = new Property(15, Integer.class, "windLv", false, "WIND_LV");
        public final static Property Wsd = new Property(16, Integer.class, "wsd", false, "WSD");
        public final static Property Mma = new Property(17, Integer.class, "mma", false, "MMA");
    }


    public RenmerenRecordDao(DaoConfig config) {
        super(config);
    }
    
    public RenmerenRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this against an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it is the SQLite row id and ids of deleted
        // rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"RENMEREN_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"DEVICE_ID\" INTEGER," + // 1: deviceId
                "\"START_TIME\" INTEGER," + // 2: startTime
                "\"CREATE_TIME\" INTEGER," + // 3: createTime
                "\"TEMP\" INTEGER," + // 4: temp
                "\"UNIT_TEMP\" INTEGER," + // 5: unitTemp
                "\"WIND\" INTEGER," + // 6: wind
                "\"UNIT_WIND\" INTEGER," + // 7: unitWind
                "\"PRESSURE\" INTEGER," + // 8: pressure
                "\"UNIT_PRESSURE\" INTEGER," + // 9: unitPressure
                "\"CHILL\" INTEGER," + // 10: chill
                "\"DEW_TEMP\" INTEGER," + // 11: dewTemp
                "\"ALTITUDE\" INTEGER," + // 12: altitude
                "\"UNIT_ALTITUDE\" INTEGER," + // 13: unitAltitude
                "\"HUMIDITY\" INTEGER," + // 14: humidity
                "\"WIND_LV\" INTEGER," + // 15: windLv
                "\"WSD\" INTEGER," + // 16: wsd
                "\"MMA\" INTEGER);"); // 17: mma
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RENMEREN_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RenmerenRecord entity) {
        // Every null field below is skipped, not bound; clearing first resets all eighteen slots
        // to NULL so a reused statement cannot keep an earlier entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Slot numbers are the Properties position plus one: id at position 0 goes to slot 1
            // and mma at position 17 goes to slot 18.
            stmt.bindLong(1, id);
        }

        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(2, deviceId);
        }

        Long startTime = entity.getStartTime();
        if (startTime != null) {
            // startTime and createTime are Long and bind without conversion; a null one leaves its
            // column NULL.
            stmt.bindLong(3, startTime);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }

        Integer temp = entity.getTemp();
        if (temp != null) {
            // From here on each Integer is widened to long for bindLong, the only integer binding
            // the statement offers.
            stmt.bindLong(5, temp);
        }

        Integer unitTemp = entity.getUnitTemp();
        if (unitTemp != null) {
            stmt.bindLong(6, unitTemp);
        }

        Integer wind = entity.getWind();
        if (wind != null) {
            stmt.bindLong(7, wind);
        }

        Integer unitWind = entity.getUnitWind();
        if (unitWind != null) {
            stmt.bindLong(8, unitWind);
        }

        Integer pressure = entity.getPressure();
        if (pressure != null) {
            stmt.bindLong(9, pressure);
        }

        Integer unitPressure = entity.getUnitPressure();
        if (unitPressure != null) {
            stmt.bindLong(10, unitPressure);
        }

        Integer chill = entity.getChill();
        if (chill != null) {
            stmt.bindLong(11, chill);
        }

        Integer dewTemp = entity.getDewTemp();
        if (dewTemp != null) {
            stmt.bindLong(12, dewTemp);
        }

        Integer altitude = entity.getAltitude();
        if (altitude != null) {
            stmt.bindLong(13, altitude);
        }

        Integer unitAltitude = entity.getUnitAltitude();
        if (unitAltitude != null) {
            stmt.bindLong(14, unitAltitude);
        }

        Integer humidity = entity.getHumidity();
        if (humidity != null) {
            stmt.bindLong(15, humidity);
        }

        Integer windLv = entity.getWindLv();
        if (windLv != null) {
            stmt.bindLong(16, windLv);
        }

        Integer wsd = entity.getWsd();
        if (wsd != null) {
            stmt.bindLong(17, wsd);
        }

        Integer mma = entity.getMma();
        if (mma != null) {
            // Slot 18 is the last of the eighteen columns, matching position 17 in Properties and
            // the last CREATE TABLE column.
            stmt.bindLong(18, mma);
        }
    }

    /** Binds through the DatabaseStatement overload above, so both bind the same indices. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RenmerenRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id at the offset; NULL gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RenmerenRecord readEntity(Cursor cursor, int offset) {
        // Columns are read in position order 0 to 17 and passed to the constructor in that order,
        // each guarded by isNull so NULL stays null instead of 0. At offset 0 mma comes from
        // column 17; at offset 5 it comes from column 22.
        RenmerenRecord entity = new RenmerenRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // startTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // temp
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // unitTemp
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // wind
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // unitWind
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // pressure
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // unitPressure
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // chill
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // dewTemp
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // altitude
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // unitAltitude
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // humidity
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // windLv
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // wsd
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // mma
        );
        // The object is returned without attaching it to a session; the base class decides any
        // caching.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RenmerenRecord entity, int offset) {
        // Rewrites all eighteen fields of an existing instance using the same offsets as the
        // constructor-based overload, so a column that is NULL now clears the field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // getInt reads the INTEGER column into an int; the values written through bindValues came
        // from Integer fields, so they fit.
        entity.setTemp(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUnitTemp(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setWind(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setUnitWind(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPressure(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setUnitPressure(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setChill(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDewTemp(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setAltitude(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setUnitAltitude(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setHumidity(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setWindLv(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setWsd(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        // mma is the last column, at offset + 17.
        entity.setMma(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RenmerenRecord entity, long rowId) {
        // Example: an insert with null id lets SQLite pick the key, for instance 101, and the
        // entity's id is set to 101 and returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RenmerenRecord entity) {
        if(entity != null) {
            // A null entity gives a null key instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RenmerenRecord entity) {
        // Unsaved records have a null id and report no key; a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // The in-place readEntity overload writes every column back into an existing object
        // through setters.
        return true;
    }
    
}
