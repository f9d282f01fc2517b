package com.seltaza.igas.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * MrOpenHelper.onUpgrade does nothing, so raising this number does not add new tables to an
     * existing database file.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO creates only its own table. The tables have no foreign keys, so the order does
        // not matter.
        IcReccordModelDao.createTable(db, ifNotExists);
        MeterInfoEntityDao.createTable(db, ifNotExists);
        UserInfoEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        IcReccordModelDao.dropTable(db, ifExists);
        MeterInfoEntityDao.dropTable(db, ifExists);
        UserInfoEntityDao.dropTable(db, ifExists);
    }

    /**
     * Registering a DAO class builds its DaoConfig (table name, properties and key) once; every
     * session then clones those configs.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // A DAO class missing here gets no config, and DaoSession's lookup of it would return null
        // and fail on clone.
        registerDaoClass(IcReccordModelDao.class);
        registerDaoClass(MeterInfoEntityDao.class);
        registerDaoClass(UserInfoEntityDao.class);
    }

    public DaoSession newSession() {
        // This uses the session identity scope, so entities are cached per session by key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            // SQLite compares this version with the one stored in the file to decide between
            // onCreate and onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough because onCreate runs only on a database file with no tables yet.
            createAllTables(db, false);
        }
    }

}
