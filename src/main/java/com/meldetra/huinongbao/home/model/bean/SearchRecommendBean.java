/*
 * Groups a titled search-recommend block with its page index, index, pictures and label list.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.util.List;

public class SearchRecommendBean {
    public int pageIndex;
    public String title;
    public int index;

    public RecommendPicBean recommendPics;

    public List<RecommendLabelBean> recommendLabels;
}
