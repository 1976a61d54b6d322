/*
 * Maps User rows (sub user id, app user id, flag, nickname) to the USER table for greenDAO's
 * AbstractDao. SUB_USER_ID is a nullable INTEGER PRIMARY KEY. If a user is bound with a null
 * subUserId, SQLite chooses a rowid, and updateKeyAfterInsert copies it back into the entity. The
 * property with ordinal n binds to parameter n+1 and is read from cursor column offset+n.
 */
package com.normevik.greendaolib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normevik.greendaolib.bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property SubUserId = new Property(0, Long.class, "subUserId", true, "SUB_USER_ID");
        public final static Property AppUserId = new Property(1, Long.class, "appUserId", false, "APP_USER_ID");
        /**
         * A userFlag of 1 is what BaseMainDBHelper.findUserMain searches for.
         */
        public final static Property UserFlag = new Property(2, Integer.class, "userFlag", false, "USER_FLAG");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, SQLite normally picks the new key as one more than the largest
        // current key, so a deleted highest key can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"SUB_USER_ID\" INTEGER PRIMARY KEY," + // 0: subUserId
                "\"APP_USER_ID\" INTEGER," + // 1: appUserId
                "\"USER_FLAG\" INTEGER," + // 2: userFlag
                "\"NICKNAME\" TEXT);"); // 3: nickname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Resetting every parameter to NULL first means a null field ends up as SQL NULL, because
        // the null checks below skip binding it.
        stmt.clearBindings();

        Long subUserId = entity.getSubUserId();
        // A null subUserId leaves the key NULL, so SQLite assigns one.
        if (subUserId != null) {
            stmt.bindLong(1, subUserId);
        }

        Long appUserId = entity.getAppUserId();
        if (appUserId != null) {
            stmt.bindLong(2, appUserId);
        }

        Integer userFlag = entity.getUserFlag();
        if (userFlag != null) {
            stmt.bindLong(3, userFlag);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
    }

    /** Binds through the DatabaseStatement overload above, so both bind the same indices. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // offset marks this entity's first column in the cursor, so subUserId is at offset+0 and
        // nickname at offset+3.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // subUserId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // appUserId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userFlag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // nickname
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setSubUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserFlag(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // For example, with keys 3 and 9 present, inserting a user with a null subUserId normally
        // gets rowId 10, and the entity's subUserId becomes 10.
        entity.setSubUserId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity yields null rather than an exception.
        if(entity != null) {
            return entity.getSubUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Unlike getKey, this dereferences entity, so the argument must not be null.
        return entity.getSubUserId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
