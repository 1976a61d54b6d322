/*
 * Maps Family objects to rows of the FAMILY table through greenDAO's AbstractDao, keyed by the
 * Long HOME_ID column. Each column's position is fixed once in Properties and repeated by
 * createTable, both bindValues overloads and both readEntity overloads, so a field added or moved
 * in one place must be changed in all of them. Writes fill statement slot position + 1, reads take
 * cursor column offset + position, and after an insert the new row id is copied back into homeId.
 */
package com.normevik.greendaolib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normevik.greendaolib.bean.Family;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAMILY".
*/
public class FamilyDao extends AbstractDao<Family, Long> {

    public static final String TABLENAME = "FAMILY";

    /**
     * Properties of entity Family.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used throughout this class, and true marks
         * HOME_ID as the primary key; positions 0 to 5 follow the CREATE TABLE column order.
         */
        public final static Property HomeId = new Property(0, Long.class, "homeId", true, "HOME_ID");
        public final static Property AppUserId = new Property(1, Long.class, "appUserId", false, "APP_USER_ID");
        public final static Property HomeName = new Property(2, String.class, "homeName", false, "HOME_NAME");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property HomeFlag = new Property(4, Integer.class, "homeFlag", false, "HOME_FLAG");
        public final static Property MemberCount = new Property(5, Integer.class, "memberCount", false, "MEMBER_COUNT");
    }


    public FamilyDao(DaoConfig config) {
        super(config);
    }
    
    public FamilyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing FAMILY table is left untouched; with false, execSQL
        // fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // HOME_ID is INTEGER PRIMARY KEY, which in SQLite makes it the row id itself, so the rowId
        // passed to updateKeyAfterInsert is the HOME_ID value.
        db.execSQL("CREATE TABLE " + constraint + "\"FAMILY\" (" + //
                "\"HOME_ID\" INTEGER PRIMARY KEY," + // 0: homeId
                "\"APP_USER_ID\" INTEGER," + // 1: appUserId
                "\"HOME_NAME\" TEXT," + // 2: homeName
                "\"CREATE_TIME\" TEXT," + // 3: createTime
                "\"HOME_FLAG\" INTEGER," + // 4: homeFlag
                "\"MEMBER_COUNT\" INTEGER);"); // 5: memberCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAMILY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Family entity) {
        // Null fields are skipped below instead of bound, so clearing first resets every slot to
        // NULL and keeps a reused statement from carrying the previous entity's value into that
        // column.
        stmt.clearBindings();

        Long homeId = entity.getHomeId();
        if (homeId != null) {
            // Slots are 1-based: the field at Properties position n goes to slot n + 1, so homeId
            // at position 0 binds to slot 1.
            stmt.bindLong(1, homeId);
        }

        Long appUserId = entity.getAppUserId();
        if (appUserId != null) {
            stmt.bindLong(2, appUserId);
        }

        String homeName = entity.getHomeName();
        if (homeName != null) {
            stmt.bindString(3, homeName);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }

        Integer homeFlag = entity.getHomeFlag();
        if (homeFlag != null) {
            stmt.bindLong(5, homeFlag);
        }

        Integer memberCount = entity.getMemberCount();
        if (memberCount != null) {
            stmt.bindLong(6, memberCount);
        }
    }

    /** Binds through the DatabaseStatement overload above, so both bind the same indices. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Family entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Family readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because the Cursor getters would turn NULL into
        // 0, losing the difference between unset and zero. With offset 3, homeId comes from column
        // 3 and memberCount from column 8.
        Family entity = new Family( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // homeId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // appUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // homeName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // homeFlag
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // memberCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Family entity, int offset) {
        entity.setHomeId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setHomeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHomeFlag(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMemberCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Family entity, long rowId) {
        // Example: a Family inserted with null homeId binds NULL to HOME_ID, SQLite assigns a row
        // id such as 7, and homeId becomes 7; if homeId was already 42, rowId is 42 and nothing
        // changes.
        entity.setHomeId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Family entity) {
        if(entity != null) {
            return entity.getHomeId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Family entity) {
        // Unlike getKey, this dereferences entity directly, so a null argument throws
        // NullPointerException.
        return entity.getHomeId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
