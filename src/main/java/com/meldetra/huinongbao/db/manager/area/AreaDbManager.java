/*
 * Looks up provinces, cities, districts and area names or ids in the greenDAO Area table and
 * converts Area rows into AreaBean objects for callers. Province results are cached behind a
 * static WeakReference, and city lists are cached in a static map keyed by parent id. Both caches
 * hand out new ArrayList copies, but the AreaBean objects inside those copies are shared, so
 * clearState reaches beans that callers already hold. getInstance calls FileCheckUtil.copyAreaDB
 * before it first constructs the singleton.
 */
package com.meldetra.huinongbao.db.manager.area;

import android.content.Context;

import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.meldetra.huinongbao.common.util.FileCheckUtil;
import com.meldetra.huinongbao.db.bean.Area;
import com.meldetra.huinongbao.db.dao.AreaDao;
import com.meldetra.huinongbao.db.manager.comm.BaseDBManager;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 地区数据库
 */
public class AreaDbManager extends BaseDBManager<Area> {

    /**
     * The collector may clear this reference at any time; getProvinces then queries the table
     * again and stores a new list.
     */
    private static WeakReference<ArrayList<AreaBean>> weakRefProvince;
    /**
     * Keyed by the parent id passed to getCitys. Entries are never evicted one by one; they go
     * only through clearCitiesMap.
     */
    private static Map<String, ArrayList<AreaBean>> citiesMap =  new HashMap<String, ArrayList<AreaBean>>();
    public static void clearCitiesMap(){
        citiesMap.clear();
    }

    /**
     * 根据地区等级获取地区列表
     *
     * @param level 地区等级
     * @return
     */
    public List<Area> getAreaBylevel(String level) {
        // Each list() call runs the query again, and an empty match gives null rather than an
        // empty list.
        QueryBuilder qb = daoSession.getAreaDao().queryBuilder();
        qb.where(AreaDao.Properties.Level.eq(level));
        if (qb.list().size() > 0) {
            return qb.list();
        }
        return null;

    }

    /**
     * 得到省份列表
     *
     * @return List<AreaBean>
     */
    public ArrayList<AreaBean> getProvinces() {
        // A cache hit needs a live, non-empty referent; the caller gets its own ArrayList, but the
        // AreaBean elements are the cached ones.
        if((weakRefProvince != null) && (weakRefProvince.get() != null) && (weakRefProvince.get().size() > 0)){
            final ArrayList<AreaBean> list = new ArrayList<AreaBean>();
            list.addAll(weakRefProvince.get());
            return list;
        }
        try {

            QueryBuilder qb = daoSession.getAreaDao().queryBuilder();
            // Provinces are selected by Level "1" only, with no State filter, unlike the city
            // query in getCitys.
            qb.where(AreaDao.Properties.Level.eq("1"));
            final int size = qb.list().size();
            if (size > 0) {
                ArrayList<AreaBean> list = new ArrayList<AreaBean>();
                List<Area> p = qb.list();
                for (int i = 0; i < size; i++) {
                    AreaBean e = new AreaBean();
                    e.setAreaId(String.valueOf(p.get(i).getId()));
                    e.setAreaName(p.get(i).getAreaName());
                    e.setLevelId(p.get(i).getLevel());
                    e.setParentId(p.get(i).getParentId());
                    list.add(e);
                }
                // The cache keeps its own list, so callers can add to or remove from the returned
                // list without changing the cache.
                final ArrayList<AreaBean> tempList = new ArrayList<AreaBean>();;
                tempList.addAll(list);
                weakRefProvince = new WeakReference(tempList);
                return list;
            } else {
                //如果size为0，增加个统计
                StatisticsHelper.sendEventWithKeyValue("hn_magic_error", "areaGetProvinces", "zero size");
                return new ArrayList<AreaBean>();
            }
        } catch (Exception e) {
            StatisticsHelper.sendEventWithKeyValue("hn_magic_error", "areaGetProvinces", "err: " + e.getMessage());
            return new ArrayList<AreaBean>();
        }

    }

    public long getCitySize(String id){
        // A cached list holds only State "1" children. The count query on a cache miss applies the
        // same State filter.
        if((id != null) && (citiesMap.get(id) != null)){
            return citiesMap.get(id).size();
        }
        // The cache is filled only by getCitys; until that runs for this id, each call goes to
        // this count query.
        return daoSession.getAreaDao().queryBuilder().where(AreaDao.Properties.ParentId.eq(id), AreaDao.Properties.State.eq("1")).buildCount().count();
    }

    /**
     * 根据省份ID，查询所有市
     *
     * @param id
     * @return ArrayList<AreaBean>
     */
    public ArrayList<AreaBean> getCitys(String id) {
        // An id of "0" is treated as "no province" and gives an empty list without touching the
        // database.
        if (StringUtils.isEmpty(id) || "0".equals(StringUtils.toStr((Object) id))) {
            return new ArrayList<AreaBean>();
        }

        if (citiesMap.get(id) != null) {
            //返回全新对象
            ArrayList<AreaBean> tempBeans = new ArrayList<>();
            tempBeans.addAll(citiesMap.get(id));
            return tempBeans;
        }

        try {
            QueryBuilder qb = daoSession.getAreaDao().queryBuilder();
            qb.where(AreaDao.Properties.ParentId.eq(id), AreaDao.Properties.State.eq("1"));
            final int size = qb.list().size();
            if (size > 0) {
                ArrayList<AreaBean> list = new ArrayList<AreaBean>();
                List<Area> p = qb.list();
                for (int i = 0; i < size; i++) {
                    AreaBean e = new AreaBean();
                    e.setAreaId(String.valueOf(p.get(i).getId()));
                    e.setAreaName(p.get(i).getAreaName());
                    e.setLevelId(p.get(i).getLevel());
                    e.setParentId(p.get(i).getParentId());
                    list.add(e);
                }

                ArrayList<AreaBean> tempBeans = new ArrayList<>();
                tempBeans.addAll(list);
                // Only non-empty results are cached; an empty result or an exception returns a
                // fresh empty list and leaves the map unchanged.
                citiesMap.put(id,tempBeans);
                return list;
            } else {
                return new ArrayList<AreaBean>();
            }
        } catch (Exception e) {
            return new ArrayList<AreaBean>();
        }
    }

    /**
     * 根据市Id，查询县区
     *
     * @param id
     * @return AreaBean
     */
    public AreaBean getDistrict(String id) {
        try {
            // The query has no ordering, so which level-3 child comes first, and is therefore
            // returned, depends on the database.
            List<Area> list = daoSession.getAreaDao().queryBuilder()
                    .where(AreaDao.Properties.ParentId.eq(id), AreaDao.Properties.Level.eq("3")).build()
                    .list();
            if (list != null && list.size() > 0) {
                AreaBean e = new AreaBean();
                e.setAreaId(String.valueOf(list.get(0).getId()));
                e.setAreaName(list.get(0).getAreaName());
                e.setLevelId(list.get(0).getLevel());
                e.setParentId(list.get(0).getParentId());
                return e;
            }

        } catch (Exception e) {
            // Failures are only logged, and the method falls through to return null, the same
            // result as when no district matches.
            LogUtil.error("old-man", e.getMessage());
        }

        return null;
    }

    /**
     * 根据地区名查地区id
     *
     * @param id
     * @param areaName
     * @return String
     */
    public String getIdByAreaName(String id, String areaName) {
        try {
            // An empty or null name gives "" at once, the same value the method returns when
            // nothing matches or an exception is thrown.
            if (areaName == null || "".equals(areaName)) {
                return "";
            }
            String tempId = StringUtils.toStr((Object) id);

            //一个区域名字可能有多个，取parentId = id
            QueryBuilder qb = daoSession.getAreaDao().queryBuilder();
            qb.where(AreaDao.Properties.AreaName.eq(areaName));
            List<Area> areas = qb.list();
            if (areas != null) {
                for (Area area : areas) {
                    if (area == null) {
                        continue;
                    }

                    // A row matches if its parent equals the given id or its parent is "0" (top
                    // level). For example, if the name occurs under parents 5 and 12 and id is
                    // "12", the row under 12 is returned.
                    if (tempId.equals(StringUtils.toStr((Object) area.getParentId())) || "0".equals(StringUtils.toStr((Object) area.getParentId()))) {
                        return StringUtils.toStr(Long.valueOf(area.getId()));
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";

    }

    /**
     * 根据地区名称查询地区ID列表。
     * @param searchKewWord
     * @return
     */
    public List<Long> getIdByName(String searchKewWord) {
        List<Area> p = getAreaByName(searchKewWord);
        List<Long> areaIdList = new ArrayList<>();
        // A null or empty lookup becomes size 0, so the method returns null rather than an empty
        // list.
        int size = p == null ? 0 : p.size();
        if(size > 0  ){
            for(int i=0; i<size; i++){
                areaIdList.add(p.get(i).getId());
            }
            return areaIdList;
        }
        return null;
    }

    /**
     * @param areaName
     * @return
     */
    private List<Area> getAreaByName(String areaName) {
        QueryBuilder qb = daoSession.getAreaDao().queryBuilder();
        qb.where(AreaDao.Properties.AreaName.eq(areaName));
        if (qb.list().size() > 0) {
            return qb.list();
        }
        return null;
    }

    /**
     * 清空地区状态
     */
    public void clearState() {
        // Because cached beans are the same objects found in copies already handed out, this also
        // clears the status on lists that callers hold.
        Collection<ArrayList<AreaBean>> cities = citiesMap.values();
        for (ArrayList<AreaBean> city : cities) {
            for (AreaBean e : city) {
                e.setStatus(false);
            }
        }
        if (weakRefProvince != null) {
            ArrayList<AreaBean> provList = weakRefProvince.get();
            if (provList != null) {
                for (AreaBean e : provList) {
                    e.setStatus(false);
                }
            }
        }
    }

    private AreaDbManager(Context context, int versionCode){
        super(context, versionCode);
    }

    private static volatile AreaDbManager sInstance;
    public static AreaDbManager getInstance(Context context, int versionCode){
        if(sInstance == null){
            synchronized (AreaDbManager.class){
                if(sInstance == null){
                    // The copy runs inside the lock and only while no instance exists, so it runs
                    // once per construction of the singleton.
                    FileCheckUtil.copyAreaDB(context);
                    sInstance = new AreaDbManager(context, versionCode);
                }
            }
        }
        return sInstance;
    }

    public static void resetInstance(){
        // Only the singleton is dropped; the static province and city caches are kept. The next
        // getInstance call runs copyAreaDB again.
        sInstance = null;
    }

    /**
     * 根据id来获取
     *
     * @param areaId
     * @return
     */
    public String getNameById(long areaId) {
        try {
            Area area = loadById(areaId);
            if (area != null) {
                return area.getAreaName();
            }
        } catch (Exception e) {
        }
        return "";
    }

    public String getPlaceName(String areaId) {
        if(areaId == null || "".equals(areaId)){
            return "";
        }

        // Long.valueOf throws NumberFormatException for a non-numeric id, and this method does not
        // catch it, unlike getNameById.
        Area area = queryById(Long.valueOf(areaId),Area.class);
        if(area != null){
            return area.getAreaName();
        }
        return "";
    }


    /**
     * 删除地区表
     */
    public void dropAreaTable() {
        // The static caches are not cleared here, so cached provinces and cities can still be
        // returned after the table is gone.
        daoSession.getDatabase().execSQL("DROP TABLE AREA");
    }


    /**
     * get the location chain from the given area up to its top-level ancestor
     *
     * @param lastId
     * @return
     */
    public ArrayList<String> searchMultiLocation(String lastId) {

        // Pairs are inserted at positions 0 and 1 as the parents are resolved, so a full chain
        // reads [topId, topName, midId, midName, lastId, lastName]. A missing parent stops the
        // walk early with the pairs found so far.
        ArrayList<String> geoTmp = new ArrayList<>();
        if(lastId == null || "".equals(lastId)){
            return geoTmp;
        }

        Area lastArea = queryById(Long.valueOf(lastId),Area.class);
        if(lastArea == null){
            return geoTmp;
        }
        geoTmp.add(String.valueOf(lastArea.getId()));
        geoTmp.add(lastArea.getAreaName());

        // At most two parent lookups are made, so the chain never holds more than three id/name
        // pairs.
        Area middleArea = queryById(Long.valueOf(lastArea.getParentId()),Area.class);
        if(middleArea == null){
            return geoTmp;
        }
        geoTmp.add(0, String.valueOf(middleArea.getId()));
        geoTmp.add(1, middleArea.getAreaName());

        Area topArea = queryById(Long.valueOf(middleArea.getParentId()),Area.class);
        if(topArea == null){
            return geoTmp;
        }
        geoTmp.add(0, String.valueOf(topArea.getId()));
        geoTmp.add(1, topArea.getAreaName());

        return geoTmp;
    }

    /**
     * 根据id删除一条地址
     *
     * @param id
     */
    public void deleteById(long id) {
        daoSession.getAreaDao().deleteByKey(id);
    }

    /**
     * 批量删除地址
     *
     * @param ids
     */
    public void deleteByIds(List<Long> ids) {
        // greenDAO deletes all the given keys in one transaction; none of the cached bean lists
        // are updated.
        daoSession.getAreaDao().deleteByKeyInTx(ids);
    }


    /**
     * 根据id获取地址
     *
     * @param id
     */
    private Area loadById(long id) {
        return daoSession.getAreaDao().load(id);
    }

    private long getID(Area areaBean) {
        return daoSession.getAreaDao().getKey(areaBean);
    }
}
