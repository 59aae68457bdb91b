/*
 * Builds string maps of counts for search-result analytics events and sends them through
 * StatisticsHelper with a bean's event fields. It is a lazily created singleton. Each get*Map call
 * returns a new HashMap holding the given fields and, where taken, resultIdList. searchStrategy is
 * added only when it is not exactly the empty string. A caller creates a search id, builds one
 * map, and passes the map together with an HnSearchAnalyticsBean to sendSearchAnalytics.
 */
package com.meldetra.huinongbao.home.utils;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.home.model.bean.HnSearchAnalyticsBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.DeviceUtil;
import com.dalvetro.common.utils.Md5Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索结果业务打点信息
 */
public class HnSearchAnalyticsUtil {
    /**
     * Created on the first getInstance call and never replaced.
     */
    private static HnSearchAnalyticsUtil instance;

    public static HnSearchAnalyticsUtil getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (HnSearchAnalyticsUtil.class) {
                if (instance == null) {
                    instance = new HnSearchAnalyticsUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Calling toString on a null resultIdList throws NullPointerException. A null searchStrategy
     * is not equal to "" and is stored as a null value, which HashMap allows. For example, ""
     * omits the key and "hot" stores it.
     */
    public Map<String, String> getRpAreaMap(String areaId, String resultIdList, String searchStrategy, String index) {
        Map<String, String> countMap = new HashMap<>();
        countMap.put("areaId", areaId);
        countMap.put("index", index);
        countMap.put("resultIdList", resultIdList.toString());
        if (!"".equals(searchStrategy)) {
            countMap.put("searchStrategy", searchStrategy);
        }
        return countMap;
    }

    /**
     * Only title and index are stored, with no result list or strategy.
     */
    public Map<String, String> getRpMap(String rpTitle, String index) {
        Map<String, String> countMap = new HashMap<>();
        countMap.put("rpTitle", rpTitle);
        countMap.put("index", index);
        return countMap;
    }

    /**
     * lastSearchId and index are stored even when null. Only searchStrategy is conditional.
     */
    public Map<String, String> getRpSearchMap(String rpTitle, String rpActionName, String index,String lastSearchId, String resultIdList, String searchStrategy) {
        Map<String, String> countMap = new HashMap<>();
        countMap.put("rpTitle", rpTitle);
        countMap.put("rpActionName", rpActionName);
        countMap.put("lastSearchId", lastSearchId);
        countMap.put("index", index);
        countMap.put("resultIdList", resultIdList.toString());
        if (!"".equals(searchStrategy)) {
            countMap.put("searchStrategy", searchStrategy);
        }
        return countMap;
    }


    public String getSearchId(){
        // Hashes the device id, the user id and the current time in milliseconds joined as one
        // string. Calls made in different milliseconds therefore give different ids.
        return Md5Util.md5(DeviceUtil.getDeviceId(HnApplicationLike.getAppContext()) + HnUserInfoManager.getUserId()   +  System.currentTimeMillis());
    }
    public Map<String, String> getAreaMap(String areaId,String resultIdList, String searchStrategy
                               ) {
        Map<String, String> countMap = new HashMap<>();
        countMap.put("areaId", areaId);
        countMap.put("resultIdList", resultIdList.toString());
        if (!"".equals(searchStrategy)) {
            countMap.put("searchStrategy", searchStrategy);
        }
        return countMap;
    }
    public Map<String, String> getBreedIdMap(String breedId,String resultIdList, String searchStrategy
                               ) {
        Map<String, String> countMap = new HashMap<>();

        countMap.put("breedId", breedId);
        countMap.put("resultIdList", resultIdList.toString());
        if (!"".equals(searchStrategy)) {
            countMap.put("searchStrategy", searchStrategy);
        }
        return countMap;
    }

    public Map<String, String> getCategoryMap(String level,String cateId,String resultIdList, String searchStrategy) {
        Map<String, String> countMap = new HashMap<>();
        countMap.put("level", level);
        countMap.put("cateId", cateId);
        countMap.put("resultIdList", resultIdList.toString());
        if (!"".equals(searchStrategy)) {
            countMap.put("searchStrategy", searchStrategy);
        }
        return countMap;
    }

    /**
     * Stores only the position and the item id, with no result list.
     */
    public Map<String, String> getClickMap(String ord,String itemId) {
        Map<String, String> countMap = new HashMap<>();
        countMap.put("ord", ord);
        countMap.put("itemId", itemId);
        return countMap;
    }

    /**
     * Each Long id is added as text only when it is not null. For example, keyCateId1=12 with the
     * other two null adds only keyCateId1="12".
     */
    public Map<String, String> getkeywordMap(String keyword, Long keyCateId1,Long keyCateId3,Long keyBreedId,String resultIdList, String searchStrategy) {
        Map<String, String> countMap = new HashMap<>();
        countMap.put("keyword", keyword);
        if(keyCateId1!=null ){
            countMap.put("keyCateId1", String.valueOf(keyCateId1));
        }
        if(keyCateId3!=null ){
            countMap.put("keyCateId3", String.valueOf(keyCateId3));
        }
        if(keyBreedId!=null ){
            countMap.put("keyBreedId", String.valueOf(keyBreedId));
        }
        countMap.put("resultIdList", resultIdList.toString());
        if (!"".equals(searchStrategy)) {
            countMap.put("searchStrategy", searchStrategy);
        }
        return countMap;
    }

    /**
     * Same as the longer overload, without the three category and breed keys.
     */
    public Map<String, String> getkeywordMap(String keyword,String resultIdList, String searchStrategy) {
        Map<String, String> countMap = new HashMap<>();
        countMap.put("keyword", keyword);
        countMap.put("resultIdList", resultIdList.toString());
        if (!"".equals(searchStrategy)) {
            countMap.put("searchStrategy", searchStrategy);
        }
        return countMap;

    }

    public Map<String, String> getOrderMap(String orderBy,String resultIdList, String searchStrategy) {
        Map<String, String> countMap = new HashMap<>();
        countMap.put("orderBy", orderBy);
        countMap.put("resultIdList", resultIdList.toString());
        if (!"".equals(searchStrategy)) {
            countMap.put("searchStrategy", searchStrategy);
        }
        return countMap;

    }

    public Map<String, String> getPagedownMap(String pageNumber,String resultIdList, String searchStrategy) {
        Map<String, String> countMap = new HashMap<>();
        countMap.put("pageNumber", pageNumber);
        countMap.put("resultIdList", resultIdList.toString());
        if (!"".equals(searchStrategy)) {
            countMap.put("searchStrategy", searchStrategy);
        }
        return countMap;
    }
    /**
     * Has no searchStrategy parameter, so that key never appears.
     */
    public Map<String, String> getRecommendMap(String keyword, String resultIdList) {
        Map<String, String> countMap = new HashMap<>();
        countMap.put("keyword", keyword);
        countMap.put("resultIdList", resultIdList.toString());
        return countMap;
    }
    /**
     * The smallest variant, holding just resultIdList and the conditional searchStrategy.
     */
    public Map<String, String> getUpdateMap(String resultIdList, String searchStrategy) {
        Map<String, String> countMap = new HashMap<>();
        countMap.put("resultIdList", resultIdList.toString());
        if (!"".equals(searchStrategy)) {
            countMap.put("searchStrategy", searchStrategy);
        }
        return countMap;
    }

    public Map<String, String> getSpecMap(String specificName, String resultIdList, String searchStrategy) {
        Map<String, String> countMap = new HashMap<>();
        countMap.put("specificName", specificName);
        countMap.put("resultIdList", resultIdList.toString());
        if (!"".equals(searchStrategy)) {
            countMap.put("searchStrategy", searchStrategy);
        }
        return countMap;
    }

    /**
     * Sends the bean's eventId, searchId, from, type and num along with the map.
     */
    public void sendSearchAnalytics(HnSearchAnalyticsBean baseBean,Map<String, String> countMap) {
        StatisticsHelper.sendEventWithCounts(baseBean.getEventId(),baseBean.getSearchId(),
                baseBean.getFrom(),baseBean.getType(),baseBean.getNum(),countMap);
    }
}
