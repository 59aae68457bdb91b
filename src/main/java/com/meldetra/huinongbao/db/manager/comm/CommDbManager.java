/*
 * Persists and queries several kinds of local history through the inherited greenDAO daoSession:
 * IM, order and logistic company search terms, product and category searches, visited supply,
 * purchase and shop records, and saved locations. Most write methods follow the same upsert path:
 * they look up rows by a business key through a matching load method, insert when the lookup finds
 * nothing, and otherwise update. The list load helpers return null rather than an empty list when
 * nothing matches, so callers test for null and can then take get(0) without a size check. Read
 * methods order newest first by a time column and page with limit and offset, while the trim and
 * expiry methods delete older rows one at a time. The supply, purchase and shop readers first
 * purge records older than 30 days, so reading also changes those tables.
 */
package com.meldetra.huinongbao.db.manager.comm;

import android.content.Context;

import com.meldetra.huinongbao.common.model.bean.CategoryBean;
import com.meldetra.huinongbao.common.model.bean.ProductSearchHistoryBean;
import com.meldetra.huinongbao.db.bean.BaseDbDTO;
import com.meldetra.huinongbao.db.bean.CommonLocationDTO;
import com.meldetra.huinongbao.db.bean.IMSearchHistoryBean;
import com.meldetra.huinongbao.db.bean.LogisticCompanyHistoryBean;
import com.meldetra.huinongbao.db.bean.OrderSearchHistoryBean;
import com.meldetra.huinongbao.db.bean.PurchaseHistoryDTO;
import com.meldetra.huinongbao.db.bean.SearchCateHistoryDTO;
import com.meldetra.huinongbao.db.bean.SearchProductHistoryDTO;
import com.meldetra.huinongbao.db.bean.ShopHistoryDTO;
import com.meldetra.huinongbao.db.bean.SupplyHistoryDTO;
import com.meldetra.huinongbao.db.dao.CommonLocationDTODao;
import com.meldetra.huinongbao.db.dao.IMSearchHistoryBeanDao;
import com.meldetra.huinongbao.db.dao.LogisticCompanyHistoryBeanDao;
import com.meldetra.huinongbao.db.dao.OrderSearchHistoryBeanDao;
import com.meldetra.huinongbao.db.dao.PurchaseHistoryDTODao;
import com.meldetra.huinongbao.db.dao.SearchCateHistoryDTODao;
import com.meldetra.huinongbao.db.dao.SearchProductHistoryDTODao;
import com.meldetra.huinongbao.db.dao.ShopHistoryDTODao;
import com.meldetra.huinongbao.db.dao.SupplyHistoryDTODao;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Holds no fields of its own; all access goes through the inherited daoSession and deleteObject.
 */
public class CommDbManager extends BaseDBManager {

    public CommDbManager(Context mContext, int size) {
        super(mContext, size);
    }

    /**
     * Returns at most limit IM search entries of the given type, newest UpdateTime first. When
     * nothing matches, the fresh empty list is returned instead of the query result. Each
     * builder.list() call runs the query again, so the size check and the returned list come from
     * two separate queries.
     */
    public List<IMSearchHistoryBean> getIMSearchHistory(int type,int limit) {
        List<IMSearchHistoryBean> searchList = new
                ArrayList<>();
        QueryBuilder<IMSearchHistoryBean> builder =
                daoSession.getIMSearchHistoryBeanDao()
                        .queryBuilder();
        builder.where(IMSearchHistoryBeanDao.Properties.Type.eq(type));
        builder.orderDesc(IMSearchHistoryBeanDao.Properties.UpdateTime).limit(limit);
        if (builder.list().size() > 0) {
            searchList = (builder.list());
        }
        return searchList;
    }

    /**
     * Trims IM search history across all types to the limit newest rows. For example, with 12 rows
     * and a limit of 10, indexes 10 and 11 (the two oldest) are deleted; with 10 or fewer rows
     * nothing happens. A limit of 0 deletes every row.
     */
    public void setIMSearchHistoryLimit(int limit) {
        QueryBuilder<IMSearchHistoryBean> builder =
                daoSession.getIMSearchHistoryBeanDao()
                        .queryBuilder();
        builder.orderDesc(IMSearchHistoryBeanDao.Properties.UpdateTime);
        if (builder.list().size() > limit) {
            List<IMSearchHistoryBean> items =
                    builder.list();
            for (int i = limit; i < items.size(); i++) {
                deleteObject(items.get(i));
            }
        }
    }

    /**
     * Deletes every IM search entry of the given type one row at a time through deleteObject; rows
     * of other types are kept.
     */
    public void delIMSearchHistory(int type) {
        QueryBuilder<IMSearchHistoryBean> builder =
                daoSession.getIMSearchHistoryBeanDao()
                        .queryBuilder();
        builder.where(IMSearchHistoryBeanDao.Properties.Type.eq(type));
        if (builder.list().size() > 0) {
            List<IMSearchHistoryBean> items =
                    builder.list();
            for (int i = 0; i < items.size(); i++) {
                deleteObject(items.get(i));
            }
        }
    }

    /**
     * Trims like setIMSearchHistoryLimit, but per order-search type and with a fixed cap of 10.
     * Rows of other types are neither counted nor deleted.
     */
    public void setHistoryLimitTen(int type) {
        final QueryBuilder<OrderSearchHistoryBean> builder =
                daoSession.getOrderSearchHistoryBeanDao()
                        .queryBuilder();
        builder.where(OrderSearchHistoryBeanDao.Properties.Type.eq(type));
        builder.orderDesc(OrderSearchHistoryBeanDao.Properties.UpdateTime);
        if (builder.list().size() > 10) {
            List<OrderSearchHistoryBean> items =
                    builder.list();
            for (int i = 10; i < items.size(); i++) {
                deleteObject(items.get(i));
            }
        }
    }

    /**
     * Keeps only the 3 newest logistic company entries by UpdateTime, the same cap that
     * getLogisticCompanySearchHistory reads.
     */
    public void setHistoryLimitThree() {
        QueryBuilder<LogisticCompanyHistoryBean> builder =
                daoSession.getLogisticCompanyHistoryBeanDao()
                        .queryBuilder();
        builder.orderDesc(LogisticCompanyHistoryBeanDao.Properties.UpdateTime);
        if (builder.list().size() > 3) {
            List<LogisticCompanyHistoryBean> items =
                    builder.list();
            for (int i = 3; i < items.size(); i++) {
                deleteObject(items.get(i));
            }
        }
    }

    /**
     * Upserts an IM search term keyed only by its keyword, across every type. When a row with that
     * keyword exists, only the first match gets the new UpdateTime and the incoming item itself is
     * not stored. Otherwise insertOrReplace stores the item as given.
     */
    public void insertUpdateIMSearchHistory(IMSearchHistoryBean item) {
        if (null == item) {
            return;
        }
        List<IMSearchHistoryBean> existing =
                loadIMSearchHistoryByKeyWord(item.getKeyWord());
        if (null == existing) {
            daoSession.getIMSearchHistoryBeanDao().insertOrReplace(item);
        } else {
            // get(0) cannot fail here because the load helper returns null instead of an empty
            // list.
            IMSearchHistoryBean searchHistoryBean = existing.get(0);
            if (null != searchHistoryBean) {
                searchHistoryBean.setUpdateTime(item.getUpdateTime());
            }
            daoSession.getIMSearchHistoryBeanDao().update(searchHistoryBean);
        }
    }
    /**
     * Upserts an order search term keyed by keyword and type together, so the same keyword under
     * two types gives two rows. A new term uses plain insert. A known term only moves its
     * UpdateTime, which lifts it to the top of getOrderSearchHistory.
     */
    public void insertUpdateSearchOrderHistory(OrderSearchHistoryBean item) {
        if (null == item) {
            return;
        }
        List<OrderSearchHistoryBean> existing =
                loadSearchOrderHistoryByKeyWord(item.getKeyWord(), item.getType());
        if (null == existing) {
            daoSession.getOrderSearchHistoryBeanDao().insert(item);
        } else {
            OrderSearchHistoryBean searchHistoryBean = existing.get(0);
            if (null != searchHistoryBean) {
                searchHistoryBean.setUpdateTime(item.getUpdateTime());
            }
            daoSession.getOrderSearchHistoryBeanDao().update(searchHistoryBean);
        }
    }

    /**
     * Upserts a logistic company by its code. A known code gets the new UpdateTime and name; an
     * unknown one is stored with insertOrReplace.
     */
    public void insertUpdateSearchLogisticCompanyHistory(LogisticCompanyHistoryBean item) {
        if (null == item) {
            return;
        }
        // Any exception from the lookup or the writes is caught and dropped, so the caller gets no
        // sign that nothing was saved.
        try {
        List<LogisticCompanyHistoryBean> existing =
                loadSearchLogisticCompanyHistoryByKeyWord(item.getCode());
        if (null == existing) {
            daoSession.getLogisticCompanyHistoryBeanDao().insertOrReplace(item);
        } else {
            LogisticCompanyHistoryBean companyHistory = existing.get(0);
            if (null != companyHistory) {
                companyHistory.setUpdateTime(item.getUpdateTime());
                companyHistory.setName(StringUtils.valueOf((Object) item.getName()));
            }
            daoSession.getLogisticCompanyHistoryBeanDao().update(companyHistory);
        }
        }catch (Exception e){
            
        }
    }
    /**
     * Removes every order search entry of one type and leaves the other types.
     */
    public void delSearchOrderHistory(int type) {
        QueryBuilder<OrderSearchHistoryBean> builder =
                daoSession.getOrderSearchHistoryBeanDao()
                        .queryBuilder();
        builder.where(OrderSearchHistoryBeanDao.Properties.Type.eq(type));
        if (builder.list().size() > 0) {
            List<OrderSearchHistoryBean> items =
                    builder.list();
            for (int i = 0; i < items.size(); i++) {
                deleteObject(items.get(i));
            }
        }
    }

    /**
     * Removes all logistic company history, with no filter.
     */
    public void delSearchLogisticCompanyHistory() {
        QueryBuilder<LogisticCompanyHistoryBean> builder =
                daoSession.getLogisticCompanyHistoryBeanDao()
                        .queryBuilder();
        if (builder.list().size() > 0) {
            List<LogisticCompanyHistoryBean> items =
                    builder.list();
            for (int i = 0; i < items.size(); i++) {
                deleteObject(items.get(i));
            }
        }
    }

    /**
     * Returns up to 10 order search terms of one type, newest first. The cap equals the one
     * setHistoryLimitTen keeps, so after a trim this list holds every remaining row of that type.
     */
    public List<OrderSearchHistoryBean> getOrderSearchHistory(int type) {
        List<OrderSearchHistoryBean> searchList = new
                ArrayList<>();
        QueryBuilder<OrderSearchHistoryBean> builder =
                daoSession.getOrderSearchHistoryBeanDao()
                        .queryBuilder();
        builder.where(OrderSearchHistoryBeanDao.Properties.Type.eq(type));
        builder.orderDesc(OrderSearchHistoryBeanDao.Properties.UpdateTime).limit(10);
        if (builder.list().size() > 0) {
            searchList = (builder.list());
        }
        return searchList;
    }

    /**
     * Returns up to 3 logistic company entries, newest first, or an empty list when there are
     * none.
     */
    public List<LogisticCompanyHistoryBean> getLogisticCompanySearchHistory() {
        List<LogisticCompanyHistoryBean> searchList = new
                ArrayList<>();
        QueryBuilder<LogisticCompanyHistoryBean> builder =
                daoSession.getLogisticCompanyHistoryBeanDao()
                        .queryBuilder();
        builder.orderDesc(LogisticCompanyHistoryBeanDao.Properties.UpdateTime).limit(3);
        if (builder.list().size() > 0) {
            searchList = (builder.list());
        }
        return searchList;
    }

    /**
     * Inserts a product search only if no row has the same type and key. An existing match is left
     * unchanged, so its Lastest_time is not refreshed and it keeps its place in
     * getSearchProductHistoryV2.
     */
    public void insertUpdateProductHistory(SearchProductHistoryDTO item) {
        if (null == item) {
            return;
        }
        List<SearchProductHistoryDTO> existing =
                loadProductHisByKeyType(item.getType(), item.getKey());
        if (null == existing) {
            daoSession.getSearchProductHistoryDTODao().insert(item);
        }
    }

    /**
     * Returns only the map form of getSearchProductHistoryV2 for the same limit and type.
     */
    public List<HashMap<String, String>> getSearchProductHistory(int
                                                                         limit, int type) {

        return getSearchProductHistoryV2(limit,type).mapList;
    }

    /**
     * Builds two views of the newest limit product searches of one type, ordered by Lastest_time:
     * mapList, with one string map per row, and rawList, with the DTOs themselves. mapList is
     * always set and is empty when no row matched, while rawList is assigned only when at least
     * one row matched.
     */
    public ProductSearchHistoryBean getSearchProductHistoryV2(int
                                                                      limit, int type) {
        ProductSearchHistoryBean result = new ProductSearchHistoryBean();
        List<HashMap<String, String>> objs = new
                ArrayList<HashMap<String, String>>();
        final QueryBuilder<SearchProductHistoryDTO> builder =
                daoSession.getSearchProductHistoryDTODao()
                        .queryBuilder();
        builder.where(SearchProductHistoryDTODao.Properties.Type.eq(type));
        builder.orderDesc(SearchProductHistoryDTODao.Properties.Lastest_time).limit(limit);
        int size = builder.list().size();
        if (size > 0) {
            final List<SearchProductHistoryDTO> items =
                    builder.list();
            for (int i = 0; i < size; i++) {
                HashMap<String, String> map = new HashMap<String,
                        String>();
                map.put("key", items.get(i).getKey());
                // type is stored as its decimal text, so type 2 becomes "2". keyID and provinceID
                // come from Param1 and Param2.
                map.put("type", items.get(i).getType() + "");
                map.put("keyID", items.get(i).getParam1());
                map.put("provinceID", items.get(i).getParam2());
                objs.add(map);
            }
            result.rawList = items;
        }
        result.mapList = objs;
        return result;
    }


    /**
     * Returns up to limit category searches across all types, newest LastestTime first. Each map
     * holds the category name under key, the type as decimal text and the string id. The result is
     * an empty list when no rows exist.
     */
    public List<HashMap<String, String>> getSearchCateHistory(int limit) {
        List<HashMap<String, String>> objs = new
                ArrayList<HashMap<String, String>>();
        final QueryBuilder<SearchCateHistoryDTO> builder = daoSession.getSearchCateHistoryDTODao().queryBuilder();
        builder.orderDesc(SearchCateHistoryDTODao.Properties.LastestTime).limit(limit);
        int size = builder.list().size();
        if (size > 0) {
            final List<SearchCateHistoryDTO> items = builder
                    .list();
            objs = new
                    ArrayList<HashMap<String, String>>();
            for (int i = 0; i < size; i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("key", items.get(i).getName());
                map.put("type", items.get(i).getType() + "");
                map.put("id", items.get(i).getId());
                objs.add(map);
            }
        }
        return objs;
    }

    /**
     * Upserts a category search by its numeric id. The string id is parsed into Row_id, which is
     * then passed to the primary-key load. Long.valueOf throws NumberFormatException when the id
     * is null or not a decimal number: "12" gives Row_id 12, while "a1" throws before any write.
     * An existing row is overwritten as a whole by the incoming item.
     */
    public void insertUpdateCateHistory(SearchCateHistoryDTO
                                                item) {
        if (null == item) {
            return;
        }
        item.setRow_id(Long.valueOf(item.getId()));
        final SearchCateHistoryDTO existing =
                loadCateHisById(item.getRow_id());
        if (null == existing) {
            daoSession.getSearchCateHistoryDTODao().insert(item);
        } else {
            daoSession.getSearchCateHistoryDTODao().update(item);
        }
    }

    /**
     * Deletes all product searches of one type.
     */
    public void delSearchProductByType(int type) {
        final QueryBuilder<SearchProductHistoryDTO> builder =
                daoSession.getSearchProductHistoryDTODao().queryBuilder();
        builder.where(SearchProductHistoryDTODao.Properties.Type.eq(type));
        if (builder.list().size() > 0) {
            final List<SearchProductHistoryDTO> items =
                    builder.list();
            for (int i = 0; i < items.size(); i++) {
                deleteObject(items.get(i));
            }
        }
    }

    /**
     * Deletes category searches only where both id and name match; a row with the same id but
     * another name survives.
     */
    public void delSearchCateByType(String id, String name) {
        final QueryBuilder<SearchCateHistoryDTO> builder =
                daoSession.getSearchCateHistoryDTODao()
                        .queryBuilder();
        builder.where(SearchCateHistoryDTODao.Properties.Id.eq(id),
                SearchCateHistoryDTODao.Properties.Name.eq(name));
        if (builder.list().size() > 0) {
            final List<SearchCateHistoryDTO> items = builder
                    .list();
            for (int i = 0; i < items.size(); i++) {
                deleteObject(items.get(i));
            }
        }
    }

    /**
     * Returns one page of supply history after purging entries older than 30 days. offset is (page
     * - 1) * pageSize, and page counts from 1: page 1 with pageSize 20 reads rows 0 to 19, and
     * page 3 reads rows 40 to 59.
     */
    public ArrayList<SupplyHistoryDTO> getSupplyHistory(long
                                                                userId, int pageSize, int page) {
        load30DaysAgoSupply();
        ArrayList<SupplyHistoryDTO> result = new
                ArrayList<SupplyHistoryDTO>();
        int offset = (page - 1) * pageSize;
        final QueryBuilder<SupplyHistoryDTO> builder =
                daoSession.getSupplyHistoryDTODao().queryBuilder();
        // The filter depends on userId. A userId of 0 selects rows whose HnUserId is 0, while any
        // other id selects rows whose CreateUserId differs from it.
        if (userId == 0) {
            builder.where(SupplyHistoryDTODao.Properties.HnUserId.eq(userId));
            builder.orderDesc(SupplyHistoryDTODao.Properties.LastVisitTime).limit(pageSize).offset(offset);
        } else {
            builder.where(SupplyHistoryDTODao.Properties.CreateUserId.notEq(userId));
            builder.orderDesc(SupplyHistoryDTODao.Properties.LastVisitTime).limit(pageSize).offset(offset);
        }

        if (builder.list().size() > 0) {
            result = (ArrayList<SupplyHistoryDTO>) builder.list();
        }
        return result;
    }


    /**
     * Turns the whole filtered supply history, newest first, into CategoryBean items that carry
     * the breed and category ids and names. It uses the same purge and userId filter as
     * getSupplyHistory but without paging. There is one bean per row, so a repeated category
     * appears repeatedly in the result.
     */
    public ArrayList<CategoryBean> getSupplyHistoryCategory(long
                                                                    userId) {
        load30DaysAgoSupply();
        final QueryBuilder<SupplyHistoryDTO> builder =
                daoSession.getSupplyHistoryDTODao().queryBuilder();
        if (userId == 0) {
            builder.where(SupplyHistoryDTODao.Properties.HnUserId.eq(userId));
            builder.orderDesc(SupplyHistoryDTODao.Properties.LastVisitTime);
        } else {
            builder.where(SupplyHistoryDTODao.Properties.CreateUserId.notEq(userId));
            builder.orderDesc(SupplyHistoryDTODao.Properties.LastVisitTime);
        }
        ArrayList<CategoryBean> list = new ArrayList<>();
        if (builder.list().size() > 0) {
            ArrayList<SupplyHistoryDTO> listHistory = (ArrayList<SupplyHistoryDTO>) builder.list();
            for (SupplyHistoryDTO historyDTO : listHistory) {
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setBreedId(historyDTO.getBreedId());
                categoryBean.setBreedName(historyDTO.getBreedName());
                categoryBean.setCateId(historyDTO.getCateId());
                categoryBean.setCateName(historyDTO.getCateName());
                list.add(categoryBean);
            }
            return list;
        }
        return list;
    }


    /**
     * Deletes supply rows whose LastVisitTime is more than 2592000000 ms before now; that is 30 ×
     * 24 × 3600 × 1000 ms, or 30 days. Rows are deleted one by one. Any exception is swallowed, so
     * a failed purge never stops the read that called it.
     */
    public void load30DaysAgoSupply() {
        try {
            final QueryBuilder<SupplyHistoryDTO> builder =
                    daoSession.getSupplyHistoryDTODao().queryBuilder();
            builder.where(SupplyHistoryDTODao.Properties.LastVisitTime.lt(System.currentTimeMillis() -
                    2592000000L));
            builder.list().size();
            List<SupplyHistoryDTO> listDTO =
                    builder.list();
            if (listDTO != null && listDTO.size() > 0) {
                for (int i = 0; i < listDTO.size(); i++) {
                    daoSession.getSupplyHistoryDTODao().delete(listDTO.get(i));
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Upserts a supply visit. The primary id is set to supplyId first, so update targets the same
     * value the SupplyId lookup used. A known supply is overwritten as a whole, which also
     * replaces its LastVisitTime.
     */
    public void insertUpdateSupply(SupplyHistoryDTO item) {
        if (null == item) {
            return;
        }
        item.setId(item.getSupplyId());
        final List<SupplyHistoryDTO> existing =
                loadBySupplyId(item.getSupplyId());
        if (null == existing) {
            daoSession.getSupplyHistoryDTODao().insert(item);
        } else {
            daoSession.getSupplyHistoryDTODao().update(item);
        }
    }

    /**
     * Deletes one row from the table named by historyType. The DTO must be of the class that
     * matches the name, or the cast throws ClassCastException; an unknown name does nothing. A
     * null historyType throws NullPointerException from equals.
     */
    public void deleteHistoryByIds(String historyType, BaseDbDTO history) {
        if (historyType.equals("purchase_history")) {
            daoSession.getPurchaseHistoryDTODao().delete((PurchaseHistoryDTO) history);
        } else if (historyType.equals("supply_history")) {
            daoSession.getSupplyHistoryDTODao().delete((SupplyHistoryDTO) history);
        } else if (historyType.equals("shop_history")) {
            daoSession.getShopHistoryDTODao().delete((ShopHistoryDTO) history);
        }
    }

    /**
     * Deletes by business id rather than by primary key. For each id, only the first row found by
     * the matching load helper is removed, and ids with no row are skipped.
     */
    public void deleteHistoryByIds(String historyType, ArrayList<Long> ids) {
        if (historyType.equals("purchase_history")) {
            for (Long value : ids) {
                List<PurchaseHistoryDTO> existing = loadByPurchaseId(value);
                if(existing != null && existing.size() > 0) {
                    daoSession.getPurchaseHistoryDTODao().delete(existing.get(0));
                }
            }
        } else if (historyType.equals("supply_history")) {
            for (Long value : ids) {
                List<SupplyHistoryDTO> existing = loadBySupplyId(value);
                if(existing != null && existing.size() > 0) {
                    daoSession.getSupplyHistoryDTODao().delete(existing.get(0));
                }
            }
        } else if (historyType.equals("shop_history")) {
            for (Long value : ids) {
                List<ShopHistoryDTO> existing = loadByShopId(value);
                if(existing != null && existing.size() > 0) {
                    daoSession.getShopHistoryDTODao().delete(existing.get(0));
                }
            }
        }
    }

    /**
     * Finds supply rows by SupplyId and returns null, not an empty list, when none match;
     * insertUpdateSupply and deleteHistoryByIds both test for that null.
     */
    public List<SupplyHistoryDTO> loadBySupplyId(Long supplyId) {
        final QueryBuilder<SupplyHistoryDTO> builder =
                daoSession.getSupplyHistoryDTODao().queryBuilder();
        builder.where(SupplyHistoryDTODao.Properties.SupplyId.eq(supplyId));
        if (builder.list().size() > 0) {
            return builder.list();
        }
        return null;
    }

    /**
     * Matches keyWord against the Code column and returns null when nothing matches.
     */
    public List<LogisticCompanyHistoryBean> loadSearchLogisticCompanyHistoryByKeyWord(String keyWord) {

        final QueryBuilder<LogisticCompanyHistoryBean> builder =
                daoSession.getLogisticCompanyHistoryBeanDao()
                        .queryBuilder();
        builder.where(LogisticCompanyHistoryBeanDao.Properties.Code.eq(keyWord));
        if (builder.list().size() > 0) {
            return builder.list();
        }
        return null;
    }

    /**
     * Matches keyword and type together and returns null when no row matches.
     */
    public List<OrderSearchHistoryBean> loadSearchOrderHistoryByKeyWord(String keyWord, int type) {

        final QueryBuilder<OrderSearchHistoryBean> builder =
                daoSession.getOrderSearchHistoryBeanDao()
                        .queryBuilder();
        builder.where(OrderSearchHistoryBeanDao.Properties.KeyWord.eq(keyWord), OrderSearchHistoryBeanDao.Properties.Type
                .eq(type));
        if (builder.list().size() > 0) {
            return builder.list();
        }
        return null;
    }

    /**
     * Matches the keyword across every type, which is why insertUpdateIMSearchHistory treats one
     * keyword as one entry whatever its type.
     */
    public List<IMSearchHistoryBean> loadIMSearchHistoryByKeyWord(String keyWord) {

        final QueryBuilder<IMSearchHistoryBean> builder =
                daoSession.getIMSearchHistoryBeanDao()
                        .queryBuilder();
        builder.where(IMSearchHistoryBeanDao.Properties.KeyWord.eq(keyWord));
        if (builder.list().size() > 0) {
            return builder.list();
        }
        return null;
    }




    /**
     * Matches the parameter against ShopId and returns null when nothing matches.
     */
    public List<ShopHistoryDTO> loadByShopId(Long supplyId) {
        final QueryBuilder<ShopHistoryDTO> builder =
                daoSession.getShopHistoryDTODao().queryBuilder();
        builder.where(ShopHistoryDTODao.Properties.ShopId.eq(supplyId));
        if (builder.list().size() > 0) {
            return builder.list();
        }
        return null;
    }

    /**
     * Returns one page of purchase history for userId after purging rows older than 30 days. It
     * reads rows whose HnUserId is 0 or equal to userId, newest LastVisitTime first. Paging works
     * as in getSupplyHistory. For userId 0 the IN list holds 0 twice, which matches the same rows
     * as 0 alone.
     */
    public ArrayList<PurchaseHistoryDTO> getPurchaseHistory(long userId, int pageSize, int page) {

        load30DaysAgoPurchase();
        ArrayList<PurchaseHistoryDTO> result = new
                ArrayList<PurchaseHistoryDTO>();
        List<Long> ids = new ArrayList<>();
        ids.add(0l);
        ids.add(userId);
        final QueryBuilder<PurchaseHistoryDTO> builder =
                daoSession.getPurchaseHistoryDTODao().queryBuilder();

        builder.where(PurchaseHistoryDTODao.Properties.HnUserId.in(ids));
        builder.orderDesc(PurchaseHistoryDTODao.Properties.LastVisitTime).limit(pageSize).offset((page - 1) *
                pageSize);
        if (builder.list().size() > 0) {
            result = (ArrayList<PurchaseHistoryDTO>) builder.list();
        }
        return result;
    }


    /**
     * Deletes purchase rows last visited more than 30 days ago, using the same 2592000000 ms
     * window as the supply purge. Unlike that purge there is no try/catch, so a database error
     * reaches the caller.
     */
    public void load30DaysAgoPurchase() {
        final QueryBuilder<PurchaseHistoryDTO> builder =
                daoSession.getPurchaseHistoryDTODao().queryBuilder();
        builder.where(PurchaseHistoryDTODao.Properties.LastVisitTime.lt(System.currentTimeMillis() - 2592000000L));
        int size = builder.list().size();
        if (size > 0) {
            List<PurchaseHistoryDTO> listDTO =
                    builder.list();
            for (int i = 0; i < size; i++) {
                daoSession.getPurchaseHistoryDTODao().delete(listDTO.get(i));
            }
        }
    }


    /**
     * Applies the same 30-day purge to shop rows; getShopHistory runs it first.
     */
    public void load30DaysAgoShop() {
        final QueryBuilder<ShopHistoryDTO> builder = daoSession.getShopHistoryDTODao().queryBuilder();
        builder.where(ShopHistoryDTODao.Properties.LastVisitTime.lt(System.currentTimeMillis() - 2592000000L));
        int size = builder.list().size();
        if (size > 0) {
            List<ShopHistoryDTO> listDTO = builder.list();
            for (int i = 0; i < size; i++) {
                daoSession.getShopHistoryDTODao().delete(listDTO.get(i));
            }
        }
    }


    /**
     * Finds purchase rows by PurchaseId and returns null when none match.
     */
    public List<PurchaseHistoryDTO> loadByPurchaseId(Long purchaseId) {
        final QueryBuilder<PurchaseHistoryDTO> builder =
                daoSession.getPurchaseHistoryDTODao().queryBuilder();
        builder.where(PurchaseHistoryDTODao.Properties.PurchaseId.eq(purchaseId));
        if (builder.list().size() > 0) {
            return builder.list();
        }
        return null;
    }

    /**
     * Upserts a purchase visit with the primary id forced to purchaseId, so the existence check
     * and the write use the same value.
     */
    public void insertUpdatePurchase(PurchaseHistoryDTO item) {
        if (null == item) {
            return;
        }
        item.setId(item.getPurchaseId());
        final List<PurchaseHistoryDTO> existing =
                loadByPurchaseId(item.getPurchaseId());
        if (null == existing) {
            daoSession.getPurchaseHistoryDTODao().insert(item);
        } else {
            daoSession.getPurchaseHistoryDTODao().update(item);
        }
    }

    /**
     * Returns one page of shop history for HnUserId 0 or userId, newest first, after the shop
     * purge. It uses the same offset arithmetic as the other pagers.
     */
    public ArrayList<ShopHistoryDTO> getShopHistory(long userId, int pageSize, int page) {
        load30DaysAgoShop();
        ArrayList<ShopHistoryDTO> result = new
                ArrayList<ShopHistoryDTO>();
        List<Long> ids = new ArrayList<>();
        ids.add(0l);
        ids.add(userId);
        final QueryBuilder<ShopHistoryDTO> builder =
                daoSession.getShopHistoryDTODao().queryBuilder();

        builder.where(ShopHistoryDTODao.Properties.HnUserId.in(ids));
        builder.orderDesc(ShopHistoryDTODao.Properties.LastVisitTime).limit(pageSize).offset((page - 1) * pageSize);
        if (builder.list().size() > 0) {
            result = (ArrayList<ShopHistoryDTO>) builder.list();
        }
        return result;
    }

    /**
     * Upserts a shop visit with the primary id set to shopId, or 0 when shopId is null. The
     * existence check still uses the original shopId.
     */
    public void insertUpdateShop(ShopHistoryDTO item) {
        if (null == item) {
            return;
        }
        item.setId(item.getShopId() != null ? item.getShopId() : 0l);
        final List<ShopHistoryDTO> existing = loadByShopId(item.getShopId());
        if (null == existing) {
            daoSession.getShopHistoryDTODao().insert(item);
        } else {
            daoSession.getShopHistoryDTODao().update(item);
        }
    }

    /**
     * Maps each search kind to a fixed int code from 0 to 3, exposed through getType.
     */
    public enum SEARCH_TYPE {
        SEARCH_TYPE_IM(0),
        SEARCH_TYPE_USER(1),
        SEARCH_TYPE_MOMENT(2),
        SEARCH_TYPE_VIDEO(3);

        private int Type;

        private SEARCH_TYPE(int type) {
            Type = type;
        }

        public int getType() {
            return Type;
        }


    }


    /**
     * Returns up to limit saved locations of one type, newest UpdateTime first; offset(0) starts
     * from the first row.
     */
    public List<CommonLocationDTO> getLocationHistory(int type, int limit) {
        List<CommonLocationDTO> searchList = new
                ArrayList<>();
        QueryBuilder<CommonLocationDTO> builder =
                daoSession.getCommonLocationDTODao()
                        .queryBuilder();
        builder.where(CommonLocationDTODao.Properties.Type.eq(type));
        builder.orderDesc(CommonLocationDTODao.Properties.UpdateTime).limit(limit).offset(0);
        if (builder.list().size() > 0) {
            searchList = (builder.list());
        }
        return searchList;
    }

    /**
     * Stamps UpdateTime with the current time before saving, so both a new and an updated location
     * become the newest entry in getLocationHistory. A null id makes the existence check return
     * false, so the item is inserted.
     */
    public void insertUpdateLocation(CommonLocationDTO item) {
        if (null == item) {
            return;
        }
        item.setUpdateTime(System.currentTimeMillis());
        if (isCommonLocationExist(item.getId())) {
            daoSession.getCommonLocationDTODao().update(item);
        } else {
            daoSession.getCommonLocationDTODao().insert(item);
        }
    }

    /**
     * Reports whether a location row has this id. A null id returns false without running a query.
     */
    public boolean isCommonLocationExist(Long id) {
        boolean bInsert = false;
        if(null == id){
            return bInsert;
        }
        final QueryBuilder<CommonLocationDTO> builder =
                daoSession.getCommonLocationDTODao().queryBuilder();
        builder.where(CommonLocationDTODao.Properties.Id.eq(id));
        if (builder.list().size() > 0) {
            bInsert = true;
        }
        return bInsert;
    }

    /**
     * Finds product searches with the same type and key. It returns null when none match, and
     * insertUpdateProductHistory takes that null as the signal to insert.
     */
    public List<SearchProductHistoryDTO> loadProductHisByKeyType(int type, String key) {

        final QueryBuilder<SearchProductHistoryDTO> builder =
                daoSession.getSearchProductHistoryDTODao()
                        .queryBuilder();
        builder.where(SearchProductHistoryDTODao.Properties.Type.eq(type), SearchProductHistoryDTODao
                .Properties.Key
                .eq(key));
        if (builder.list().size() > 0) {
            return builder.list();
        }
        return null;
    }

    /**
     * Loads by primary key through the DAO; greenDAO's load returns null when no entity has that
     * key, which insertUpdateCateHistory takes as the signal to insert.
     */
    public SearchCateHistoryDTO loadCateHisById(Long Id) {
        return daoSession.getSearchCateHistoryDTODao().load(Id);
    }
}
