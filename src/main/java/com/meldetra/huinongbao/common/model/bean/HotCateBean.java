/*
 * Holds two public lists parsed as-is: hot categories and hot search entries, each given as a
 * nested class with public fields.
 */
package com.meldetra.huinongbao.common.model.bean;

import java.util.List;

public class HotCateBean {

    public List<HotCate> hotCate;
    public List<HotSearch> hotSearch;

    public static class HotCate {
        public String cate3Id;
        /**
         * A boxed Long here, while HotSearch.cateId is a String, so comparing ids across the two
         * lists needs a conversion.
         */
        public Long cateId;
        public String cateName;
    }

    public static class HotSearch {
        public String cateId;
        public String cateName;
        /** 优先级别，数字越小则越靠前 **/
        public int hotSort;
        /** 搜索次数 **/
        public int searchCount;
    }
}
