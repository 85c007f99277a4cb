/*
 * Builds one DAO for each of four entity types over a shared Database and registers each one with
 * the base session under its entity class. Each DAO gets its own copy of the passed-in
 * configuration, with an identity scope of the requested type, and clear() empties those four
 * scopes.
 */
package com.lanrovan.dijin.base.greendao.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies. Each DAO below is built on one of them, so clearing a scope
     * here affects the matching DAO.
     */
    private final DaoConfig fundOrganizationDaoConfig;
    private final DaoConfig addressDaoConfig;
    private final DaoConfig accountDaoConfig;
    private final DaoConfig cityDaoConfig;

    private final FundOrganizationDao fundOrganizationDao;
    private final AddressDao addressDao;
    private final AccountDao accountDao;
    private final CityDao cityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning lets the identity scope created next belong to this session without changing the
        // shared map entry. The map needs an entry for each of the four DAO classes; otherwise get
        // returns null and clone throws a NullPointerException.
        fundOrganizationDaoConfig = daoConfigMap.get(FundOrganizationDao.class).clone();
        fundOrganizationDaoConfig.initIdentityScope(type);

        addressDaoConfig = daoConfigMap.get(AddressDao.class).clone();
        addressDaoConfig.initIdentityScope(type);

        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        // The configs are cloned and scoped above before any DAO is built, because each DAO takes
        // its config when it is constructed.
        fundOrganizationDao = new FundOrganizationDao(fundOrganizationDaoConfig, this);
        addressDao = new AddressDao(addressDaoConfig, this);
        accountDao = new AccountDao(accountDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);

        // Registration links each entity class to its DAO in the base session, so the generic
        // entity methods of the base session can find the right DAO.
        registerDao(FundOrganization.class, fundOrganizationDao);
        registerDao(Address.class, addressDao);
        registerDao(Account.class, accountDao);
        registerDao(City.class, cityDao);
    }
    
    /**
     * Drops the cached entities in all four identity scopes; no database rows are deleted.
     */
    public void clear() {
        fundOrganizationDaoConfig.clearIdentityScope();
        addressDaoConfig.clearIdentityScope();
        accountDaoConfig.clearIdentityScope();
        cityDaoConfig.clearIdentityScope();
    }

    public FundOrganizationDao getFundOrganizationDao() {
        return fundOrganizationDao;
    }

    public AddressDao getAddressDao() {
        return addressDao;
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

}
