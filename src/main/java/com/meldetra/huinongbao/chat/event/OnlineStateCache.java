/*
 * Holds two independent static stores shared process-wide: an OnlineState per account, and a set
 * of accounts marked online. Updating one store never touches the other, and only clearAll empties
 * both.
 */
package com.meldetra.huinongbao.chat.event;

import com.meldetra.huinongbao.chat.model.bean.OnlineState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 在线状态缓存
 */
public class OnlineStateCache {
    private static Map<String,OnlineState> stateMap=new HashMap<>();

    public static void putState(String account,OnlineState state){
        stateMap.put(account, state);
    }

    public static OnlineState getState(String account){
        return stateMap.get(account);
    }

    private static Set<String> onlineAccounts = new HashSet<>();

    /**
     * 判断某用户是否在线
     */
    public static boolean isOnline(String account){
        return onlineAccounts.contains(account);
    }


    public static void markAllOnline(List<String> accounts){
        // accounts must be non-null; unlike removeStates there is no null or empty check here, and
        // addAll throws on null.
        onlineAccounts.addAll(accounts);
    }
    /**
     *删除数据
     */
    public static void removeStates(List<String> accounts){
        if (accounts == null || accounts.isEmpty()) return;
        for (String account : accounts){
            // Removes only the stored OnlineState; the accounts stay in the online set until
            // removeOnline or a clear.
            stateMap.remove(account);
        }
    }
    /**
     *将用户标记为离线
     */
    public static void removeOnline(List<String> accounts){
        onlineAccounts.removeAll(accounts);
    }
    /**
     *将用户标记为在线
     */
    public static void markOnline(String account){
        onlineAccounts.add(account);
    }
    /**
     *清空所有用户
     */
    public static void clearAll(){
        stateMap.clear();
        onlineAccounts.clear();
    }
    /**
     *将所有用户标记为离线
     */
    public static void clearOnline(){
        onlineAccounts.clear();
    }
    /**
     *获取所有在线用户
     */
    public static List<String> getOnlineAccounts(){
        // Returns a copy, so callers can change the list without changing the cache.
        return new ArrayList<>(onlineAccounts);
    }
}
