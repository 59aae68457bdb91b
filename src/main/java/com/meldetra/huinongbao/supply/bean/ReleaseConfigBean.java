package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.entity.Entity;

/**
 * Release page settings for one category. The flags decide which optional sections are shown.
 */
public class ReleaseConfigBean extends Entity {


    /**
     * viewGeneration : true
     * viewServiceRegion : true
     * releaseRuleByCategory : 大米类
     * <p>
     * description
     * detailDescPlaceHolder
     * afterSaleDescPlaceHolder
     */
    public boolean viewGeneration; //是否显示品种
    public boolean viewServiceRegion;   //页面中是否展示服务区域选项
    public String releaseRuleByCategory; //根据分类获取对应的发布规则
    public boolean sampleBtn;//是否显示范例按钮

    public String detailDescPlaceHolder;
    public String afterSaleDescPlaceHolder;

    /**
     * Uses the same required and optional grouping as the aggregation response.
     */
    public ServiceContractBean allServiceCommitments;


}
