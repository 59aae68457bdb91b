/*
 * Wraps one function-area entry as a row for a multi-item list adapter, tagged with a view type
 * that getItemType reports.
 */
package com.meldetra.huinongbao.sale.model.bean;

import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeNewSalerHeaderInfoBean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
/**
 * 内容描述:销家所有工具栏
 */
public class SaleAllToolsBean implements MultiItemEntity {

    /**
     * The three constants are distinct view-type codes meant to be passed in as itemType. The
     * constructor does not check that itemType is one of them.
     */
    public static final int TOOLS_ITEM = 11;

    public static final int TOOLS_TITLE = 10;

    public static final int TOOLS_BOTTOM_ITEM = 12;

    private final int itemType;

    private HomeNewSalerHeaderInfoBean.FunctionAreaBean functionAreaBean;

    public SaleAllToolsBean(int itemType, HomeNewSalerHeaderInfoBean.FunctionAreaBean functionAreaBean) {
        this.itemType = itemType;
        this.functionAreaBean = functionAreaBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public HomeNewSalerHeaderInfoBean.FunctionAreaBean getFunctionAreaBean() {
        return functionAreaBean;
    }
}
