/*
 * Maps Table0072RenmerenRecord entities to and from the TABLE0072_RENMEREN_RECORD SQLite table for
 * greenDAO's AbstractDao, which drives these calls. Each field's ordinal in Properties ties three
 * places together: the column order in createTable, bind index ordinal+1 in bindValues, and cursor
 * column offset+ordinal in both readEntity methods. On insert, bindValues fills the statement;
 * when id was left null, SQLite assigns it and updateKeyAfterInsert copies it back into the
 * entity. getKey, hasKey and readKey let the base class key entities by that id. Every column
 * except _id is nullable, and a null field is stored and read back as SQL NULL.
 */
package com.normevik.greendaolib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normevik.greendaolib.bean.Table0072RenmerenRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE0072_RENMEREN_RECORD".
*/
public class Table0072RenmerenRecordDao extends AbstractDao<Table0072RenmerenRecord, Long> {

    /**
     * greenDAO refers to the table by this name, so it must match the name used in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "TABLE0072_RENMEREN_RECORD";

    /**
     * Properties of entity Table0072RenmerenRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which sets the bind index (ordinal+1) and the cursor
         * column (offset+ordinal). true marks _id as the primary key, and the last argument is the
         * SQL column name. Adding a field needs a new ordinal here plus matching lines in
         * createTable, bindValues and both readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, Long.class, "deviceId", false, "DEVICE_ID");
        public final static Property Cid = new Property(2, Integer.class, "cid", false, "CID");
        public final static Property Vid = new Property(3, Integer.class, "vid", false, "VID");
        public final static Property Pid = new Property(4, Integer.class, "pid", false, "PID");
        public final static Property StartTime = new Property(5, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, Long.class, "endTime", false, "END_TIME");
        /**
         * valid is a Boolean held in an INTEGER column as 1 or 0.
         */
        public final static Property Valid = new Property(7, Boolean.class, "valid", false, "VALID");
        public final static Property Power = new Property(8, Integer.class, "power", false, "POWER");
        public final static Property Mma = new Property(9, Integer.class, "mma", false, "MMA");
        public final static Property WindLv = new Property(10, Integer.class, "windLv", false, "WIND_LV");
        public final static Property AirVolume = new Property(11, Integer.class, "airVolume", false, "AIR_VOLUME");
        /**
         * area is the only TEXT column; every other field maps to INTEGER.
         */
        public final static Property Area = new Property(12, String.class, "area", false, "AREA");
        public final static Property AreaUnit = new Property(13, Integer.class, "areaUnit", false, "AREA_UNIT");
        public final static Property Wind = new Property(14, Integer.class, "wind", false, "WIND");
        public final static Property UnitWind = new Property(15, Integer.class, "unitWind", false, "UNIT_WIND");
        public final static Property AirVolumeUnit = new Property(16, Integer.class, "airVolumeUnit", false, "AIR_VOLUME_UNIT");
        public final static Property Temp = new Property(17, Integer.class, "temp", false, "TEMP");
        public final static Property UnitTemp = new Property(18, Integer.class, "unitTemp", false, "UNIT_TEMP");
    }


    public Table0072RenmerenRecordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to AbstractDao along with the config.
     */
    public Table0072RenmerenRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so running
        // it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // When an insert leaves _id NULL, AUTOINCREMENT makes SQLite choose a new _id above every
        // id ever used, including deleted ones. The column order below must follow the Properties
        // ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE0072_RENMEREN_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"DEVICE_ID\" INTEGER," + // 1: deviceId
                "\"CID\" INTEGER," + // 2: cid
                "\"VID\" INTEGER," + // 3: vid
                "\"PID\" INTEGER," + // 4: pid
                "\"START_TIME\" INTEGER," + // 5: startTime
                "\"END_TIME\" INTEGER," + // 6: endTime
                "\"VALID\" INTEGER," + // 7: valid
                "\"POWER\" INTEGER," + // 8: power
                "\"MMA\" INTEGER," + // 9: mma
                "\"WIND_LV\" INTEGER," + // 10: windLv
                "\"AIR_VOLUME\" INTEGER," + // 11: airVolume
                "\"AREA\" TEXT," + // 12: area
                "\"AREA_UNIT\" INTEGER," + // 13: areaUnit
                "\"WIND\" INTEGER," + // 14: wind
                "\"UNIT_WIND\" INTEGER," + // 15: unitWind
                "\"AIR_VOLUME_UNIT\" INTEGER," + // 16: airVolumeUnit
                "\"TEMP\" INTEGER," + // 17: temp
                "\"UNIT_TEMP\" INTEGER);"); // 18: unitTemp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; with true, the drop is
        // skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE0072_RENMEREN_RECORD\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement so that the field with ordinal n goes to parameter n+1;
     * for example, area (ordinal 12) goes to index 13. clearBindings first resets every parameter
     * to NULL. That way a null field is simply skipped and stays SQL NULL, and if the statement is
     * reused, no value from the previous entity carries over.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Table0072RenmerenRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(2, deviceId);
        }

        Integer cid = entity.getCid();
        if (cid != null) {
            // Integer fields widen to long for bindLong; the stored value is unchanged.
            stmt.bindLong(3, cid);
        }

        Integer vid = entity.getVid();
        if (vid != null) {
            stmt.bindLong(4, vid);
        }

        Integer pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(5, pid);
        }

        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(6, startTime);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(7, endTime);
        }

        Boolean valid = entity.getValid();
        if (valid != null) {
            // true is stored as 1 and false as 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(8, valid ? 1L : 0L);
        }

        Integer power = entity.getPower();
        if (power != null) {
            stmt.bindLong(9, power);
        }

        Integer mma = entity.getMma();
        if (mma != null) {
            stmt.bindLong(10, mma);
        }

        Integer windLv = entity.getWindLv();
        if (windLv != null) {
            stmt.bindLong(11, windLv);
        }

        Integer airVolume = entity.getAirVolume();
        if (airVolume != null) {
            stmt.bindLong(12, airVolume);
        }

        String area = entity.getArea();
        if (area != null) {
            // The only bindString call, matching the TEXT type of AREA.
            stmt.bindString(13, area);
        }

        Integer areaUnit = entity.getAreaUnit();
        if (areaUnit != null) {
            stmt.bindLong(14, areaUnit);
        }

        Integer wind = entity.getWind();
        if (wind != null) {
            stmt.bindLong(15, wind);
        }

        Integer unitWind = entity.getUnitWind();
        if (unitWind != null) {
            stmt.bindLong(16, unitWind);
        }

        Integer airVolumeUnit = entity.getAirVolumeUnit();
        if (airVolumeUnit != null) {
            stmt.bindLong(17, airVolumeUnit);
        }

        Integer temp = entity.getTemp();
        if (temp != null) {
            stmt.bindLong(18, temp);
        }

        Integer unitTemp = entity.getUnitTemp();
        if (unitTemp != null) {
            // unitTemp (ordinal 18) takes the last parameter, 19, matching the 19 columns in
            // createTable.
            stmt.bindLong(19, unitTemp);
        }
    }

    /** Binds through the DatabaseStatement overload above, so both bind the same indices. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Table0072RenmerenRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Reads the primary key from column offset+0. A NULL _id gives null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Table0072RenmerenRecord readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; with offset 3, for instance,
        // id is read at 3 and unitTemp at 21. Each column is checked with isNull first, so a NULL
        // column becomes a null field rather than whatever getLong or getInt returns for NULL.
        Table0072RenmerenRecord entity = new Table0072RenmerenRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // cid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // vid
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // pid
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // startTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // endTime
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // valid
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // power
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // mma
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // windLv
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // airVolume
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // area
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // areaUnit
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // wind
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // unitWind
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // airVolumeUnit
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // temp
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18) // unitTemp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table0072RenmerenRecord entity, int offset) {
        // Uses the same column mapping as the constructor version but writes into an entity the
        // caller already holds, for example when the base class refreshes it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setVid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPid(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStartTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setEndTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        // A stored 1 gives true, 0 gives false, and any other non-zero value also gives true.
        entity.setValid(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setPower(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMma(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setWindLv(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setAirVolume(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setArea(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAreaUnit(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setWind(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setUnitWind(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setAirVolumeUnit(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setTemp(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setUnitTemp(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Table0072RenmerenRecord entity, long rowId) {
        // rowId is the _id of the new row. Writing it back lets a later update or delete of this
        // same object find its row. For example, inserting with a null id when the highest id ever
        // used is 7 gives rowId 8, and the entity's id becomes 8.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Table0072RenmerenRecord entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns true once id is set, either by the caller or by updateKeyAfterInsert. Unlike getKey,
     * this dereferences entity, so a null entity throws NullPointerException.
     */
    @Override
    public boolean hasKey(Table0072RenmerenRecord entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
