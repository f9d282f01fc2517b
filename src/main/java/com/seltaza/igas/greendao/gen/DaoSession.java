/*
 * Per-session set of the three table DAOs. The constructor takes the configs that DaoMaster built
 * and gives each a fresh copy with an identity scope of the requested type. It then builds one DAO
 * per copy and registers it under its entity class. The getters return those same DAO objects for
 * the life of the session.
 */
package com.seltaza.igas.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.seltaza.igas.greendao.entity.IcReccordModel;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.greendao.entity.UserInfoEntity;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Copies owned by this session; each gets its identity scope set here, before its DAO is built
     * from it.
     */
    private final DaoConfig icReccordModelDaoConfig;
    private final DaoConfig meterInfoEntityDaoConfig;
    private final DaoConfig userInfoEntityDaoConfig;

    private final IcReccordModelDao icReccordModelDao;
    private final MeterInfoEntityDao meterInfoEntityDao;
    private final UserInfoEntityDao userInfoEntityDao;

    /**
     * Each config is cloned so that this session has its own identity scope. The generic session
     * methods (insertOrReplace, update, delete, loadAll, queryBuilder by class) find the DAO
     * through the entity class registered here.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // A DAO class missing from daoConfigMap makes get return null and clone throw a
        // NullPointerException, so every DAO built here must have been registered by DaoMaster.
        icReccordModelDaoConfig = daoConfigMap.get(IcReccordModelDao.class).clone();
        icReccordModelDaoConfig.initIdentityScope(type);

        meterInfoEntityDaoConfig = daoConfigMap.get(MeterInfoEntityDao.class).clone();
        meterInfoEntityDaoConfig.initIdentityScope(type);

        userInfoEntityDaoConfig = daoConfigMap.get(UserInfoEntityDao.class).clone();
        userInfoEntityDaoConfig.initIdentityScope(type);

        icReccordModelDao = new IcReccordModelDao(icReccordModelDaoConfig, this);
        meterInfoEntityDao = new MeterInfoEntityDao(meterInfoEntityDaoConfig, this);
        userInfoEntityDao = new UserInfoEntityDao(userInfoEntityDaoConfig, this);

        registerDao(IcReccordModel.class, icReccordModelDao);
        registerDao(MeterInfoEntity.class, meterInfoEntityDao);
        registerDao(UserInfoEntity.class, userInfoEntityDao);
    }

    /**
     * Returns the same instance on each call; its identity cache lives as long as this session.
     */
    public IcReccordModelDao getIcReccordModelDao() {
        return icReccordModelDao;
    }

    public MeterInfoEntityDao getMeterInfoEntityDao() {
        return meterInfoEntityDao;
    }

    public UserInfoEntityDao getUserInfoEntityDao() {
        return userInfoEntityDao;
    }

}
