/*
 * Entry point to the debit-card database at schema version 1. OpenHelper creates the tables when
 * the database file is first created. DevOpenHelper also handles version changes by dropping and
 * recreating them. A DaoMaster wraps an open database, registers DBDebitCardDao, and produces
 * DaoSession objects that share the registered configs. newDevSession chains these steps: open a
 * writable database through DevOpenHelper, wrap it, and start a session.
 */
package com.nortenix.debitcard.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Any version change discards every debit-card row, because the tables are dropped and
         * then recreated empty.
         */
        @Override
        public void onUpgrade(Database database, int oldVersion, int newVersion) {
            DaoMaster.dropAllTables(database, true);
            onCreate(database);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The version passed here matches SCHEMA_VERSION; the helper compares it with the
            // stored database version to decide on upgrade.
            super(context, name, 1);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 1);
        }

        @Override
        public void onCreate(Database database) {
            // Runs only when the database file is new, so the plain CREATE without IF NOT EXISTS
            // cannot collide.
            DaoMaster.createAllTables(database, false);
        }
    }

    public DaoMaster(SQLiteDatabase sQLiteDatabase) {
        this(new StandardDatabase(sQLiteDatabase));
    }

    public static void createAllTables(Database database, boolean ifNotExists) {
        DBDebitCardDao.createTable(database, ifNotExists);
    }

    public static void dropAllTables(Database database, boolean ifExists) {
        DBDebitCardDao.dropTable(database, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        return new DaoMaster(new DevOpenHelper(context, name).getWritableDb()).newSession();
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    public DaoMaster(Database database) {
        super(database, 1);
        // Registering the DAO class fills daoConfigMap, which each DaoSession constructor reads to
        // build its own DAO.
        registerDaoClass(DBDebitCardDao.class);
    }

    @Override
    public DaoSession newSession(IdentityScopeType identityScopeType) {
        return new DaoSession(this.db, identityScopeType, this.daoConfigMap);
    }
}
