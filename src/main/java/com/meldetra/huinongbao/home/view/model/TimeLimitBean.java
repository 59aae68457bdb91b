/*
 * Serializable data for a time-limited block: header text, a "more" link, timing values, banner
 * strings and a list of item entries. setHotType stamps one type value on every item, and
 * getItemCount treats a null list as empty.
 */
package com.meldetra.huinongbao.home.view.model;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class TimeLimitBean implements Serializable {
    public String title;
    public String moreText;
    public String moreJumpUrl;
    public long limitTime;
    public int refreshInterval;
    public long serverTime;
    public List<String> stringBanner;
    public List<TimeLimitItemBean> items;

    public void setHotType(int hotType) {
        // A null list is skipped, so the call does nothing.
        if (items != null) {
            Iterator<TimeLimitItemBean> iterator = items.iterator();
            while (iterator.hasNext()) {
                iterator.next().hotType = hotType;
            }
        }
    }

    public static class TimeLimitItemBean implements Serializable {
        public String picIcon;
        public String name;
        public String product;
        public String picUrl;
        public String jumpUrl;//跳转url
        public int hotType;
        public double price1;
        public double price2;
    }

    /**
     * Returns 0 for a null list, so callers need no null check.
     */
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
