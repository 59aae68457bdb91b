/*
 * Extends BasePageBean with CollectItemBean items and adds one public systemTime long that reads 0
 * until assigned.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.home.model.bean.CollectItemBean;

/**
 * 收藏列表公共页面Bean
 */
public class FavoritePageBean extends BasePageBean<CollectItemBean> {

    public long systemTime;
}
