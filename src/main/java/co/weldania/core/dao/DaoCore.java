package co.weldania.core.dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the chat database and stores entities in it.
 */
public class DaoCore {

    public static final String DB_NAME = "chat-database";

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

    /** A new, unsaved instance of the entity class. */
    public static <T> T getEntityForClass(Class<T> c) {
        try {
            return c.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + c.getName(), e);
        }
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
