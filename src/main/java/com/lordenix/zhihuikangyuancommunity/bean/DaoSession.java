/*
 * Builds the greenDAO session for two entity tables. For each table, the constructor clones the
 * config from the given map, starts an identity scope of the requested type on the clone, builds
 * the DAO on it and registers it under the entity class. clear empties both scopes, and the
 * getters hand back the same two DAO instances every time.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig sportDataBeanDaoConfig;
    private final DaoConfig sportPositionDataBeanDaoConfig;

    private final SportDataBeanDao sportDataBeanDao;
    private final SportPositionDataBeanDao sportPositionDataBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session rather than on the shared map entry. A
        // missing map entry throws a NullPointerException at this point.
        sportDataBeanDaoConfig = daoConfigMap.get(SportDataBeanDao.class).clone();
        sportDataBeanDaoConfig.initIdentityScope(type);

        sportPositionDataBeanDaoConfig = daoConfigMap.get(SportPositionDataBeanDao.class).clone();
        sportPositionDataBeanDaoConfig.initIdentityScope(type);

        // The DAOs must be built after their configs have scopes, because each DAO is constructed
        // on the config that was just prepared.
        sportDataBeanDao = new SportDataBeanDao(sportDataBeanDaoConfig, this);
        sportPositionDataBeanDao = new SportPositionDataBeanDao(sportPositionDataBeanDaoConfig, this);

        registerDao(SportDataBean.class, sportDataBeanDao);
        registerDao(SportPositionDataBean.class, sportPositionDataBeanDao);
    }

    /**
     * Drops the cached entities from both identity scopes; rows already in the database are left
     * alone.
     */
    public void clear() {
        sportDataBeanDaoConfig.clearIdentityScope();
        sportPositionDataBeanDaoConfig.clearIdentityScope();
    }

    public SportDataBeanDao getSportDataBeanDao() {
        return sportDataBeanDao;
    }

    public SportPositionDataBeanDao getSportPositionDataBeanDao() {
        return sportPositionDataBeanDao;
    }

}
