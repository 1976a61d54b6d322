/*
 * Maps Room objects to the ROOM table, keyed by the Long ROOM_ID. Properties, createTable,
 * bindValues and both readEntity overloads repeat one column order (ROOM_ID, ROOM_NAME, HOME_ID,
 * ROOM_FLAG, CREATE_TIME), so they must be changed together. Writes use slot position + 1, reads
 * use offset + position, and a key generated on insert is copied back into roomId; createTime is
 * kept as text here.
 */
package com.normevik.greendaolib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normevik.greendaolib.bean.Room;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ROOM".
*/
public class RoomDao extends AbstractDao<Room, Long> {

    public static final String TABLENAME = "ROOM";

    /**
     * Properties of entity Room.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 and true make ROOM_ID the primary key; positions 0 to 4 match the CREATE
         * TABLE column order.
         */
        public final static Property RoomId = new Property(0, Long.class, "roomId", true, "ROOM_ID");
        public final static Property RoomName = new Property(1, String.class, "roomName", false, "ROOM_NAME");
        public final static Property HomeId = new Property(2, Long.class, "homeId", false, "HOME_ID");
        public final static Property RoomFlag = new Property(3, Integer.class, "roomFlag", false, "ROOM_FLAG");
        public final static Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
    }


    public RoomDao(DaoConfig config) {
        super(config);
    }
    
    public RoomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating the table when it already exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ROOM_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is the SQLite row id and the
        // id of a deleted highest row can be issued again; HOME_ID has no REFERENCES clause, so
        // the database does not check it against another table.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM\" (" + //
                "\"ROOM_ID\" INTEGER PRIMARY KEY," + // 0: roomId
                "\"ROOM_NAME\" TEXT," + // 1: roomName
                "\"HOME_ID\" INTEGER," + // 2: homeId
                "\"ROOM_FLAG\" INTEGER," + // 3: roomFlag
                "\"CREATE_TIME\" TEXT);"); // 4: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Room entity) {
        // Null fields are skipped, so clearing first makes them NULL instead of leaving a previous
        // entity's binding in place.
        stmt.clearBindings();

        Long roomId = entity.getRoomId();
        if (roomId != null) {
            // roomId at position 0 goes to slot 1; a null roomId leaves the key for SQLite to
            // choose.
            stmt.bindLong(1, roomId);
        }

        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(2, roomName);
        }

        Long homeId = entity.getHomeId();
        if (homeId != null) {
            stmt.bindLong(3, homeId);
        }

        Integer roomFlag = entity.getRoomFlag();
        if (roomFlag != null) {
            stmt.bindLong(4, roomFlag);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
    }

    /** Binds through the DatabaseStatement overload above, so both bind the same indices. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Room entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only ROOM_ID at the offset; NULL becomes null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Room readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so NULL stays null. At offset 0 homeId comes from
        // column 2; at offset 4 it comes from column 6.
        Room entity = new Room( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // roomId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // roomName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // homeId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // roomFlag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Room entity, int offset) {
        // Overwrites every field of an existing Room from the same layout, including nulls.
        entity.setRoomId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHomeId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRoomFlag(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Room entity, long rowId) {
        // Example: inserting a Room with null roomId lets SQLite assign, say, 12, and roomId
        // becomes 12; a preset roomId of 30 yields rowId 30.
        entity.setRoomId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Room entity) {
        if(entity != null) {
            return entity.getRoomId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Room entity) {
        // A null roomId means no key; a null entity throws NullPointerException here, unlike
        // getKey.
        return entity.getRoomId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
