/*
 * String keys naming the contact, team, friend and user cache entries; no logic.
 */
package com.meldetra.huinongbao.chat.kit;

public class ImCacheKeys {
    public static final String CONTACT_KEY = "CONTACT";
    public static final String TEAM_CACHE_KEY = "TEAM_CACHE";
    public static final String FRIEND_CACHE_KEY = "FRIEND_CACHE";
    public static final String USER_CACHE_KEY = "USER_CACHE";
}
