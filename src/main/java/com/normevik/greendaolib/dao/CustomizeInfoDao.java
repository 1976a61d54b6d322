/*
 * Maps CustomizeInfo objects to rows of CUSTOMIZE_INFO through greenDAO's AbstractDao, keyed by
 * the Long id in column "_id". Four places follow the Property ordinals and must change together
 * when a column changes: createTable's column order, bindValues' 1-based bind indices,
 * readEntity's 0-based cursor offsets and the entity constructor's parameter order. On insert,
 * greenDAO fills the statement with bindValues and passes the new rowid to updateKeyAfterInsert.
 * Reads come back through readKey and the two readEntity forms. Null fields are left unbound, so
 * they are stored as SQL NULL.
 */
package com.normevik.greendaolib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normevik.greendaolib.bean.CustomizeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CUSTOMIZE_INFO".
*/
public class CustomizeInfoDao extends AbstractDao<CustomizeInfo, Long> {

    /**
     * Matches the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CUSTOMIZE_INFO";

    /**
     * Properties of entity CustomizeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Only Id is flagged as the key and uses the "_id" column name, and each ordinal is that
         * column's cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cid = new Property(1, Integer.class, "cid", false, "CID");
        public final static Property Vid = new Property(2, Integer.class, "vid", false, "VID");
        public final static Property Pid = new Property(3, Integer.class, "pid", false, "PID");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property BindIcon = new Property(5, String.class, "bindIcon", false, "BIND_ICON");
        public final static Property BuyFaq = new Property(6, String.class, "buyFaq", false, "BUY_FAQ");
        public final static Property BuyTelPhone = new Property(7, String.class, "buyTelPhone", false, "BUY_TEL_PHONE");
        public final static Property BuyEmail = new Property(8, String.class, "buyEmail", false, "BUY_EMAIL");
        public final static Property BuyLink = new Property(9, String.class, "buyLink", false, "BUY_LINK");
    }


    /**
     * The DaoConfig supplies the table and column metadata that AbstractDao works from.
     */
    public CustomizeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public CustomizeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a new rowid when id is null
        // and never reuses one from a deleted row. The other columns carry no NOT NULL constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMIZE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"CID\" INTEGER," + // 1: cid
                "\"VID\" INTEGER," + // 2: vid
                "\"PID\" INTEGER," + // 3: pid
                "\"ICON\" TEXT," + // 4: icon
                "\"BIND_ICON\" TEXT," + // 5: bindIcon
                "\"BUY_FAQ\" TEXT," + // 6: buyFaq
                "\"BUY_TEL_PHONE\" TEXT," + // 7: buyTelPhone
                "\"BUY_EMAIL\" TEXT," + // 8: buyEmail
                "\"BUY_LINK\" TEXT);"); // 9: buyLink
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is absent fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMIZE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomizeInfo entity) {
        // Clears any values left from an earlier entity. Without this, a null field would keep the
        // previous entity's value, because greenDAO reuses compiled statements.
        stmt.clearBindings();

        // Index 1 is _id. A null id leaves it NULL, so SQLite picks the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Integer values go through bindLong and are widened to 64 bits.
        Integer cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(2, cid);
        }

        Integer vid = entity.getVid();
        if (vid != null) {
            stmt.bindLong(3, vid);
        }

        Integer pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(4, pid);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }

        String bindIcon = entity.getBindIcon();
        if (bindIcon != null) {
            stmt.bindString(6, bindIcon);
        }

        String buyFaq = entity.getBuyFaq();
        if (buyFaq != null) {
            stmt.bindString(7, buyFaq);
        }

        String buyTelPhone = entity.getBuyTelPhone();
        if (buyTelPhone != null) {
            stmt.bindString(8, buyTelPhone);
        }

        String buyEmail = entity.getBuyEmail();
        if (buyEmail != null) {
            stmt.bindString(9, buyEmail);
        }

        String buyLink = entity.getBuyLink();
        if (buyLink != null) {
            // Bind indices run from 1 to 10, one above each Property ordinal; buyLink, for
            // example, has ordinal 9 and binds at 10.
            stmt.bindString(10, buyLink);
        }
    }

    /** Binds through the DatabaseStatement overload above, so both bind the same indices. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomizeInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from offset, which shifts every column when this entity's
        // columns do not start at cursor column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomizeInfo readEntity(Cursor cursor, int offset) {
        // Builds the entity through the ten-argument constructor, whose parameter order must match
        // ordinals 0 to 9. Each isNull check keeps SQL NULL as Java null, where getInt or getLong
        // would return 0.
        CustomizeInfo entity = new CustomizeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // cid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // vid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // pid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bindIcon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // buyFaq
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // buyTelPhone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // buyEmail
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // buyLink
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomizeInfo entity, int offset) {
        // Refreshes an existing object in place, using the same column-to-field mapping as the
        // constructor path. Every field is overwritten, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setVid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBindIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBuyFaq(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBuyTelPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBuyEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBuyLink(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CustomizeInfo entity, long rowId) {
        // rowId is SQLite's rowid, which equals _id because _id is declared INTEGER PRIMARY KEY.
        // Storing it gives the entity a key for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CustomizeInfo entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomizeInfo entity) {
        // Unlike getKey, this throws NullPointerException for a null entity. A null id marks an
        // entity with no row key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls rewrite rows of this table.
        return true;
    }
    
}
