/*
 * Maps HomeRecord objects to the HOME_RECORD table, keyed by the String DEVICE_ID instead of a
 * numeric id. Properties, createTable, bindValues and both readEntity overloads share one column
 * order (DEVICE_ID, DATA, UNIT), so they change together. Because the key is text, the database
 * never generates it, and deviceId has to be set before an insert.
 */
package com.normevik.greendaolib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normevik.greendaolib.bean.HomeRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOME_RECORD".
*/
public class HomeRecordDao extends AbstractDao<HomeRecord, String> {

    public static final String TABLENAME = "HOME_RECORD";

    /**
     * Properties of entity HomeRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property DeviceId = new Property(0, String.class, "deviceId", true, "DEVICE_ID");
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
        public final static Property Unit = new Property(2, Integer.class, "unit", false, "UNIT");
    }


    public HomeRecordDao(DaoConfig config) {
        super(config);
    }
    
    public HomeRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DEVICE_ID is TEXT PRIMARY KEY NOT NULL: a null deviceId stays unbound and therefore
        // NULL, which fails the constraint, and a plain INSERT of a deviceId already stored fails
        // on the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_RECORD\" (" + //
                "\"DEVICE_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: deviceId
                "\"DATA\" TEXT," + // 1: data
                "\"UNIT\" INTEGER);"); // 2: unit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeRecord entity) {
        // Clears the slots left from the statement's previous use, so a null field that is skipped
        // below ends up NULL rather than repeating an earlier value.
        stmt.clearBindings();

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(1, deviceId);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }

        Integer unit = entity.getUnit();
        if (unit != null) {
            // The Integer unit is widened to long for binding and is read back with getInt in both
            // readEntity overloads.
            stmt.bindLong(3, unit);
        }
    }

    /** Binds through the DatabaseStatement overload above, so both bind the same indices. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the text key at the given offset, or null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HomeRecord readEntity(Cursor cursor, int offset) {
        // isNull is tested first so a NULL unit stays null instead of becoming 0; with offset 0,
        // deviceId, data and unit come from columns 0, 1 and 2.
        HomeRecord entity = new HomeRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // deviceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // data
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // unit
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HomeRecord entity, int offset) {
        entity.setDeviceId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUnit(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(HomeRecord entity, long rowId) {
        // The SQLite rowid is not this table's key, so rowId is ignored and the deviceId already
        // on the entity is returned unchanged.
        return entity.getDeviceId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HomeRecord entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeRecord entity) {
        // A null deviceId means no key; a null entity throws NullPointerException here, unlike
        // getKey.
        return entity.getDeviceId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
