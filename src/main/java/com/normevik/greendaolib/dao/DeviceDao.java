/*
 * Maps Device entities to rows of the DEVICE table and back for greenDAO. The Properties table,
 * the CREATE TABLE column list, the bind indices in bindValues and the cursor offsets in both
 * readEntity methods all follow the same order of nineteen columns. Property n is therefore column
 * n, bind index n+1 and cursor position offset+n. The greenDAO base drives the flow: it calls
 * bindValues to fill insert and update statements, readKey and readEntity to turn query rows into
 * objects, and updateKeyAfterInsert to put the generated row id back into the entity. DaoSession
 * builds the instance used in normal code.
 */
package com.normevik.greendaolib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normevik.greendaolib.bean.Device;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE".
*/
public class DeviceDao extends AbstractDao<Device, Long> {

    /**
     * This must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DEVICE";

    /**
     * Properties of entity Device.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the pk flag set makes this the only key column; readKey reads it and
         * updateKeyAfterInsert writes it.
         */
        public final static Property DeviceId = new Property(0, Long.class, "deviceId", true, "DEVICE_ID");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Vid = new Property(2, Integer.class, "vid", false, "VID");
        public final static Property Pid = new Property(3, Integer.class, "pid", false, "PID");
        /**
         * The ordinals must stay contiguous. For this property, ordinal 4 means bind index 5 and
         * cursor position offset+4.
         */
        public final static Property DeviceName = new Property(4, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property Mac = new Property(5, String.class, "mac", false, "MAC");
        public final static Property AppUserId = new Property(6, Long.class, "appUserId", false, "APP_USER_ID");
        public final static Property SubUserId = new Property(7, Long.class, "subUserId", false, "SUB_USER_ID");
        public final static Property RoomId = new Property(8, Long.class, "roomId", false, "ROOM_ID");
        public final static Property CreateTime = new Property(9, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Version = new Property(10, String.class, "version", false, "VERSION");
        public final static Property SupportUnit = new Property(11, String.class, "supportUnit", false, "SUPPORT_UNIT");
        public final static Property Unit1 = new Property(12, Integer.class, "unit1", false, "UNIT1");
        public final static Property Unit2 = new Property(13, Integer.class, "unit2", false, "UNIT2");
        public final static Property Unit3 = new Property(14, Integer.class, "unit3", false, "UNIT3");
        public final static Property ShareId = new Property(15, Long.class, "shareId", false, "SHARE_ID");
        public final static Property IconUrl = new Property(16, String.class, "iconUrl", false, "ICON_URL");
        public final static Property BindUrl = new Property(17, String.class, "bindUrl", false, "BIND_URL");
        public final static Property DeviceConf = new Property(18, String.class, "deviceConf", false, "DEVICE_CONF");
    }


    /**
     * Builds the DAO with no session; DaoSession uses the two-argument form below.
     */
    public DeviceDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "DEVICE" (. The
        // trailing space keeps the keyword apart from the table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring DEVICE_ID as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so an insert
        // that leaves it unbound gets a new id from SQLite. Every other column allows NULL, which
        // matches the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE\" (" + //
                "\"DEVICE_ID\" INTEGER PRIMARY KEY," + // 0: deviceId
                "\"TYPE\" INTEGER," + // 1: type
                "\"VID\" INTEGER," + // 2: vid
                "\"PID\" INTEGER," + // 3: pid
                "\"DEVICE_NAME\" TEXT," + // 4: deviceName
                "\"MAC\" TEXT," + // 5: mac
                "\"APP_USER_ID\" INTEGER," + // 6: appUserId
                "\"SUB_USER_ID\" INTEGER," + // 7: subUserId
                "\"ROOM_ID\" INTEGER," + // 8: roomId
                "\"CREATE_TIME\" TEXT," + // 9: createTime
                "\"VERSION\" TEXT," + // 10: version
                "\"SUPPORT_UNIT\" TEXT," + // 11: supportUnit
                "\"UNIT1\" INTEGER," + // 12: unit1
                "\"UNIT2\" INTEGER," + // 13: unit2
                "\"UNIT3\" INTEGER," + // 14: unit3
                "\"SHARE_ID\" INTEGER," + // 15: shareId
                "\"ICON_URL\" TEXT," + // 16: iconUrl
                "\"BIND_URL\" TEXT," + // 17: bindUrl
                "\"DEVICE_CONF\" TEXT);"); // 18: deviceConf
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the text is DROP TABLE IF EXISTS "DEVICE", which does nothing on a
        // file without the table. With false, a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Device entity) {
        // Statements are reused across entities, so the old bindings are cleared first. A null
        // field is then left unbound, and SQLite stores NULL for it rather than the previous row's
        // value.
        stmt.clearBindings();

        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            // Bind indices are 1-based, so property ordinal 0 binds at 1. When deviceId is null
            // the key stays unbound and SQLite picks the row id on insert.
            stmt.bindLong(1, deviceId);
        }

        Integer type = entity.getType();
        if (type != null) {
            // Integer values widen to long for bindLong, and readEntity reads them back with
            // getInt.
            stmt.bindLong(2, type);
        }

        Integer vid = entity.getVid();
        if (vid != null) {
            stmt.bindLong(3, vid);
        }

        Integer pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(4, pid);
        }

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(5, deviceName);
        }

        String mac = entity.getMac();
        // mac has ordinal 5, so it binds at 6 and readEntity reads it at offset+5.
        if (mac != null) {
            stmt.bindString(6, mac);
        }

        Long appUserId = entity.getAppUserId();
        if (appUserId != null) {
            stmt.bindLong(7, appUserId);
        }

        Long subUserId = entity.getSubUserId();
        if (subUserId != null) {
            stmt.bindLong(8, subUserId);
        }

        Long roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(9, roomId);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(11, version);
        }

        String supportUnit = entity.getSupportUnit();
        if (supportUnit != null) {
            stmt.bindString(12, supportUnit);
        }

        Integer unit1 = entity.getUnit1();
        if (unit1 != null) {
            stmt.bindLong(13, unit1);
        }

        Integer unit2 = entity.getUnit2();
        if (unit2 != null) {
            stmt.bindLong(14, unit2);
        }

        Integer unit3 = entity.getUnit3();
        if (unit3 != null) {
            stmt.bindLong(15, unit3);
        }

        Long shareId = entity.getShareId();
        if (shareId != null) {
            stmt.bindLong(16, shareId);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(17, iconUrl);
        }

        String bindUrl = entity.getBindUrl();
        if (bindUrl != null) {
            stmt.bindString(18, bindUrl);
        }

        String deviceConf = entity.getDeviceConf();
        if (deviceConf != null) {
            // This last column, ordinal 18, binds at 19. A new column needs matching entries in
            // Properties, createTable, this method and both readEntity methods.
            stmt.bindString(19, deviceConf);
        }
    }

    /** Binds through the DatabaseStatement overload above, so both bind the same indices. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Device entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where the DEVICE columns start in the cursor row. It is 0 for a plain query
        // and larger when the row also carries another table's columns ahead of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Device readEntity(Cursor cursor, int offset) {
        // The arguments must follow the order of the Device constructor's parameters. Each isNull
        // check turns SQL NULL into a null field instead of the 0 that getLong or getInt would
        // return.
        Device entity = new Device( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // deviceId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // vid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // pid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mac
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // appUserId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // subUserId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // roomId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // version
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // supportUnit
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // unit1
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // unit2
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // unit3
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // shareId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // iconUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // bindUrl
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // deviceConf
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Device entity, int offset) {
        // Refills an existing object in place, setting every field, including any that become
        // null.
        entity.setDeviceId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setVid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDeviceName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMac(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAppUserId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSubUserId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setRoomId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVersion(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSupportUnit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUnit1(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setUnit2(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setUnit3(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setShareId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setIconUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBindUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDeviceConf(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Device entity, long rowId) {
        // rowId is the id SQLite gave the new row, and because DEVICE_ID aliases the rowid it
        // equals the stored key. For example, inserting a Device with a null deviceId into a table
        // whose largest id is 7 normally yields 8. That 8 is set on the entity here and returned
        // as its key.
        entity.setDeviceId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Device entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Device entity) {
        // A Device with a null deviceId counts as new, so greenDAO's save inserts it rather than
        // updating it.
        return entity.getDeviceId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update calls on Device rows.
        return true;
    }
    
}
