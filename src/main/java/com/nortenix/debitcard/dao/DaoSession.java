/*
 * Per-session holder for DBDebitCardDao. The constructor copies the master's DBDebitCardDao
 * configuration and gives the copy an identity scope of the requested type. It then builds the DAO
 * on that copy and registers it for DBDebitCard. Cached entities therefore belong to one session,
 * and clear() drops them.
 */
package com.nortenix.debitcard.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final DBDebitCardDao dBDebitCardDao;
    private final DaoConfig dBDebitCardDaoConfig;

    public DaoSession(Database database, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map) {
        super(database);
        // Copying the config keeps this session's identity scope separate from other sessions
        // created by the same DaoMaster. The map must contain DBDebitCardDao, which DaoMaster's
        // constructor registers.
        DaoConfig daoConfig = new DaoConfig(map.get(DBDebitCardDao.class));
        this.dBDebitCardDaoConfig = daoConfig;
        daoConfig.initIdentityScope(identityScopeType);
        DBDebitCardDao dBDebitCardDao = new DBDebitCardDao(this.dBDebitCardDaoConfig, this);
        this.dBDebitCardDao = dBDebitCardDao;
        registerDao(DBDebitCard.class, dBDebitCardDao);
    }

    public void clear() {
        // Only cached objects are dropped; rows in the database are not affected.
        this.dBDebitCardDaoConfig.clearIdentityScope();
    }

    public DBDebitCardDao getDBDebitCardDao() {
        return this.dBDebitCardDao;
    }
}
