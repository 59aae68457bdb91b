/*
 * Wires up one greenDAO DAO for each of 14 local entity types and lets callers reach them through
 * one session object. The constructor works in three steps, in this order: it clones each DAO's
 * DaoConfig from the shared map and gives it an identity scope of the requested type, builds each
 * DAO from that config plus this session, and then registers each entity class with its DAO. The
 * generic entity methods of AbstractDaoSession, such as insert(entity) or delete(entity), use that
 * registration to find the right DAO. The configs are kept as fields so that clear() can empty
 * every identity scope at once; the DAOs are kept so that the getters can return them.
 */
package com.meldetra.huinongbao.db.dao;

import com.meldetra.huinongbao.common.model.bean.HotSearchWordsBean;
import com.meldetra.huinongbao.db.bean.Area;
import com.meldetra.huinongbao.db.bean.Category;
import com.meldetra.huinongbao.db.bean.CommonLocationDTO;
import com.meldetra.huinongbao.db.bean.IMSearchHistoryBean;
import com.meldetra.huinongbao.db.bean.LocalContactBean;
import com.meldetra.huinongbao.db.bean.LogisticCompanyHistoryBean;
import com.meldetra.huinongbao.db.bean.OrderSearchHistoryBean;
import com.meldetra.huinongbao.db.bean.PurchaseHistoryDTO;
import com.meldetra.huinongbao.db.bean.SearchCateHistoryDTO;
import com.meldetra.huinongbao.db.bean.SearchProductHistoryDTO;
import com.meldetra.huinongbao.db.bean.ShopHistoryDTO;
import com.meldetra.huinongbao.db.bean.SupplyHistoryDTO;
import com.meldetra.huinongbao.mine.model.bean.AdsBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is this session's own clone, and its identity scope caches the entities this
     * session has loaded; clear() resets exactly these fourteen scopes.
     */
    private final DaoConfig hotSearchWordsBeanDaoConfig;
    private final DaoConfig areaDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig commonLocationDTODaoConfig;
    private final DaoConfig iMSearchHistoryBeanDaoConfig;
    private final DaoConfig localContactBeanDaoConfig;
    private final DaoConfig logisticCompanyHistoryBeanDaoConfig;
    private final DaoConfig orderSearchHistoryBeanDaoConfig;
    private final DaoConfig purchaseHistoryDTODaoConfig;
    private final DaoConfig searchCateHistoryDTODaoConfig;
    private final DaoConfig searchProductHistoryDTODaoConfig;
    private final DaoConfig shopHistoryDTODaoConfig;
    private final DaoConfig supplyHistoryDTODaoConfig;
    private final DaoConfig adsBeanDaoConfig;

    /**
     * Each DAO is created once in the constructor from the matching config above and is shared by
     * every caller of its getter.
     */
    private final HotSearchWordsBeanDao hotSearchWordsBeanDao;
    private final AreaDao areaDao;
    private final CategoryDao categoryDao;
    private final CommonLocationDTODao commonLocationDTODao;
    private final IMSearchHistoryBeanDao iMSearchHistoryBeanDao;
    private final LocalContactBeanDao localContactBeanDao;
    private final LogisticCompanyHistoryBeanDao logisticCompanyHistoryBeanDao;
    private final OrderSearchHistoryBeanDao orderSearchHistoryBeanDao;
    private final PurchaseHistoryDTODao purchaseHistoryDTODao;
    private final SearchCateHistoryDTODao searchCateHistoryDTODao;
    private final SearchProductHistoryDTODao searchProductHistoryDTODao;
    private final ShopHistoryDTODao shopHistoryDTODao;
    private final SupplyHistoryDTODao supplyHistoryDTODao;
    private final AdsBeanDao adsBeanDao;

    /**
     * daoConfigMap must hold an entry for every one of the 14 DAO classes: a missing key makes get
     * return null and the following clone() throw NullPointerException. type decides whether the
     * cloned configs cache entities by key.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope gives this session its own identity scope, so objects
        // cached here are not shared with other sessions built from the same map.
        hotSearchWordsBeanDaoConfig = daoConfigMap.get(HotSearchWordsBeanDao.class).clone();
        hotSearchWordsBeanDaoConfig.initIdentityScope(type);

        areaDaoConfig = daoConfigMap.get(AreaDao.class).clone();
        areaDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        commonLocationDTODaoConfig = daoConfigMap.get(CommonLocationDTODao.class).clone();
        commonLocationDTODaoConfig.initIdentityScope(type);

        iMSearchHistoryBeanDaoConfig = daoConfigMap.get(IMSearchHistoryBeanDao.class).clone();
        iMSearchHistoryBeanDaoConfig.initIdentityScope(type);

        localContactBeanDaoConfig = daoConfigMap.get(LocalContactBeanDao.class).clone();
        localContactBeanDaoConfig.initIdentityScope(type);

        logisticCompanyHistoryBeanDaoConfig = daoConfigMap.get(LogisticCompanyHistoryBeanDao.class).clone();
        logisticCompanyHistoryBeanDaoConfig.initIdentityScope(type);

        orderSearchHistoryBeanDaoConfig = daoConfigMap.get(OrderSearchHistoryBeanDao.class).clone();
        orderSearchHistoryBeanDaoConfig.initIdentityScope(type);

        purchaseHistoryDTODaoConfig = daoConfigMap.get(PurchaseHistoryDTODao.class).clone();
        purchaseHistoryDTODaoConfig.initIdentityScope(type);

        searchCateHistoryDTODaoConfig = daoConfigMap.get(SearchCateHistoryDTODao.class).clone();
        searchCateHistoryDTODaoConfig.initIdentityScope(type);

        searchProductHistoryDTODaoConfig = daoConfigMap.get(SearchProductHistoryDTODao.class).clone();
        searchProductHistoryDTODaoConfig.initIdentityScope(type);

        shopHistoryDTODaoConfig = daoConfigMap.get(ShopHistoryDTODao.class).clone();
        shopHistoryDTODaoConfig.initIdentityScope(type);

        supplyHistoryDTODaoConfig = daoConfigMap.get(SupplyHistoryDTODao.class).clone();
        supplyHistoryDTODaoConfig.initIdentityScope(type);

        adsBeanDaoConfig = daoConfigMap.get(AdsBeanDao.class).clone();
        adsBeanDaoConfig.initIdentityScope(type);

        // The DAOs must be built after the configs, because each constructor takes the config
        // whose identity scope was just set up. Passing this ties each DAO to the session.
        hotSearchWordsBeanDao = new HotSearchWordsBeanDao(hotSearchWordsBeanDaoConfig, this);
        areaDao = new AreaDao(areaDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        commonLocationDTODao = new CommonLocationDTODao(commonLocationDTODaoConfig, this);
        iMSearchHistoryBeanDao = new IMSearchHistoryBeanDao(iMSearchHistoryBeanDaoConfig, this);
        localContactBeanDao = new LocalContactBeanDao(localContactBeanDaoConfig, this);
        logisticCompanyHistoryBeanDao = new LogisticCompanyHistoryBeanDao(logisticCompanyHistoryBeanDaoConfig, this);
        orderSearchHistoryBeanDao = new OrderSearchHistoryBeanDao(orderSearchHistoryBeanDaoConfig, this);
        purchaseHistoryDTODao = new PurchaseHistoryDTODao(purchaseHistoryDTODaoConfig, this);
        searchCateHistoryDTODao = new SearchCateHistoryDTODao(searchCateHistoryDTODaoConfig, this);
        searchProductHistoryDTODao = new SearchProductHistoryDTODao(searchProductHistoryDTODaoConfig, this);
        shopHistoryDTODao = new ShopHistoryDTODao(shopHistoryDTODaoConfig, this);
        supplyHistoryDTODao = new SupplyHistoryDTODao(supplyHistoryDTODaoConfig, this);
        adsBeanDao = new AdsBeanDao(adsBeanDaoConfig, this);

        // Registration maps an entity class to its DAO for the base session's generic methods; for
        // example, session.insert(area) is routed to areaDao. An entity class left out here cannot
        // go through those generic methods.
        registerDao(HotSearchWordsBean.class, hotSearchWordsBeanDao);
        registerDao(Area.class, areaDao);
        registerDao(Category.class, categoryDao);
        registerDao(CommonLocationDTO.class, commonLocationDTODao);
        registerDao(IMSearchHistoryBean.class, iMSearchHistoryBeanDao);
        registerDao(LocalContactBean.class, localContactBeanDao);
        registerDao(LogisticCompanyHistoryBean.class, logisticCompanyHistoryBeanDao);
        registerDao(OrderSearchHistoryBean.class, orderSearchHistoryBeanDao);
        registerDao(PurchaseHistoryDTO.class, purchaseHistoryDTODao);
        registerDao(SearchCateHistoryDTO.class, searchCateHistoryDTODao);
        registerDao(SearchProductHistoryDTO.class, searchProductHistoryDTODao);
        registerDao(ShopHistoryDTO.class, shopHistoryDTODao);
        registerDao(SupplyHistoryDTO.class, supplyHistoryDTODao);
        registerDao(AdsBean.class, adsBeanDao);
    }
    
    /**
     * Only the in-memory caches are dropped; database rows are untouched. After this call, loading
     * a row builds a new object instead of returning a previously cached instance.
     */
    public void clear() {
        hotSearchWordsBeanDaoConfig.clearIdentityScope();
        areaDaoConfig.clearIdentityScope();
        categoryDaoConfig.clearIdentityScope();
        commonLocationDTODaoConfig.clearIdentityScope();
        iMSearchHistoryBeanDaoConfig.clearIdentityScope();
        localContactBeanDaoConfig.clearIdentityScope();
        logisticCompanyHistoryBeanDaoConfig.clearIdentityScope();
        orderSearchHistoryBeanDaoConfig.clearIdentityScope();
        purchaseHistoryDTODaoConfig.clearIdentityScope();
        searchCateHistoryDTODaoConfig.clearIdentityScope();
        searchProductHistoryDTODaoConfig.clearIdentityScope();
        shopHistoryDTODaoConfig.clearIdentityScope();
        supplyHistoryDTODaoConfig.clearIdentityScope();
        adsBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Like the other 13 getters, this returns the instance built in the constructor without any
     * lookup, so repeated calls return the same DAO.
     */
    public AdsBeanDao getAdsBeanDao() {
        return adsBeanDao;
    }

    public AreaDao getAreaDao() {
        return areaDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public CommonLocationDTODao getCommonLocationDTODao() {
        return commonLocationDTODao;
    }

    public HotSearchWordsBeanDao getHotSearchWordsBeanDao() {
        return hotSearchWordsBeanDao;
    }

    public IMSearchHistoryBeanDao getIMSearchHistoryBeanDao() {
        return iMSearchHistoryBeanDao;
    }

    public LocalContactBeanDao getLocalContactBeanDao() {
        return localContactBeanDao;
    }

    public LogisticCompanyHistoryBeanDao getLogisticCompanyHistoryBeanDao() {
        return logisticCompanyHistoryBeanDao;
    }

    public OrderSearchHistoryBeanDao getOrderSearchHistoryBeanDao() {
        return orderSearchHistoryBeanDao;
    }

    public PurchaseHistoryDTODao getPurchaseHistoryDTODao() {
        return purchaseHistoryDTODao;
    }

    public SearchCateHistoryDTODao getSearchCateHistoryDTODao() {
        return searchCateHistoryDTODao;
    }

    public SearchProductHistoryDTODao getSearchProductHistoryDTODao() {
        return searchProductHistoryDTODao;
    }

    public ShopHistoryDTODao getShopHistoryDTODao() {
        return shopHistoryDTODao;
    }

    public SupplyHistoryDTODao getSupplyHistoryDTODao() {
        return supplyHistoryDTODao;
    }

}
