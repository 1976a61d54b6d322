/*
 * Builds the main database schema for ten entity tables and hands out sessions over it. Tables are
 * created and dropped through each DAO's static createTable and dropTable, so a table missing from
 * those two lists never exists in the file. The constructor registers each DAO class with the
 * greenDAO base, which keeps one DaoConfig per class in daoConfigMap. newSession passes that map
 * to DaoSession, which looks up each config by its DAO class. The nested open helpers call
 * createAllTables when the database file is first created, and the dev helper rebuilds every table
 * when the stored version is below SCHEMA_VERSION.
 */
package com.normevik.greendaolib.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the main database: devices, users, families, rooms, home data, customize info and the
 * module records.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers store this number in the database file. Raising it sends an existing file
     * through onUpgrade, which with DevOpenHelper deletes all rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // None of the statements declare foreign keys, so the order of these calls does not
        // matter. Each call is a plain CREATE TABLE when ifNotExists is false, so a table that
        // already exists makes it throw.
        DeviceDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        FamilyDao.createTable(db, ifNotExists);
        RoomDao.createTable(db, ifNotExists);
        HomeRecordDao.createTable(db, ifNotExists);
        CustomizeInfoDao.createTable(db, ifNotExists);
        RenmerenRecordDao.createTable(db, ifNotExists);
        Table0072RenmerenRecordDao.createTable(db, ifNotExists);
        HpInfraredTempDao.createTable(db, ifNotExists);
        TempInstrumentRecordTableDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DeviceDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        FamilyDao.dropTable(db, ifExists);
        RoomDao.dropTable(db, ifExists);
        HomeRecordDao.dropTable(db, ifExists);
        CustomizeInfoDao.dropTable(db, ifExists);
        RenmerenRecordDao.dropTable(db, ifExists);
        Table0072RenmerenRecordDao.dropTable(db, ifExists);
        HpInfraredTempDao.dropTable(db, ifExists);
        TempInstrumentRecordTableDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, so onCreate or onUpgrade has already run by the
        // time the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO class registered here must also be read by DaoSession's constructor. A class
        // missing from this list leaves a null config there.
        registerDaoClass(DeviceDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(FamilyDao.class);
        registerDaoClass(RoomDao.class);
        registerDaoClass(HomeRecordDao.class);
        registerDaoClass(CustomizeInfoDao.class);
        registerDaoClass(RenmerenRecordDao.class);
        registerDaoClass(Table0072RenmerenRecordDao.class);
        registerDaoClass(HpInfraredTempDao.class);
        registerDaoClass(TempInstrumentRecordTableDao.class);
    }

    public DaoSession newSession() {
        // With Session scope, loading the same key twice within one session returns the same
        // cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only for a brand-new file, so the tables cannot exist yet and IF NOT
            // EXISTS is not needed.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The drop must come before onCreate, because its plain CREATE TABLE fails on a table
            // that still exists. ifExists true lets the drop pass for a table an older schema
            // never had.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
