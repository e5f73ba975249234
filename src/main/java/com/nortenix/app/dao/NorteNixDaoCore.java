package com.nortenix.app.dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's database (notifications, transactions, payment requests, merchants, chip-ins,
 * gift envelopes, disputes, frequent contacts) and stores entities in it.
 */
public class NorteNixDaoCore {

    public static final String DB_NAME = "nortenix-database";

    /** The open session; null until init. */
    public static DaoSession daoSession;

    public static synchronized void init(Context context) {
        if (daoSession == null) {
            Database db = new DaoMaster.DevOpenHelper(context, DB_NAME).getWritableDb();
            daoSession = new DaoMaster(db).newSession();
        }
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /** The stored entity of the class with this key, or null. */
    public static <T> T fetchEntityWithEntityID(Class<T> c, Object entityId) {
        if (entityId == null) {
            return null;
        }
        return daoSession.load(c, entityId);
    }

    /** Saves a new entity; an entity with the key of a stored one replaces it. */
    public static <T> T createEntity(T entity) {
        if (entity != null) {
            daoSession.insertOrReplace(entity);
        }
        return entity;
    }

    /** Saves the entity's changes, adding it when it was never stored. */
    public static <T> T updateEntity(T entity) {
        if (entity != null) {
            daoSession.insertOrReplace(entity);
        }
        return entity;
    }

    public static <T> void deleteEntity(T entity) {
        if (entity != null) {
            daoSession.delete(entity);
        }
    }
}
