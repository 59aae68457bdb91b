/*
 * Represents one row of the appeal detail list; as a MultiItemEntity it reports its row kind
 * through getItemType, which returns the final type fixed by whichever constructor built it. Rows
 * either wrap an AppealInfoDomainBean or carry result fields such as appeal number, status, status
 * name, process result and arbitration time.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
/**
 * des    申诉界面列表实体
 */

public class ComplaintDetailListItemBean implements MultiItemEntity {

    /**
     * 明细
     */
    public static final int TYPE_ONE = 1;
    /**
     * 投诉结果
     */
    public static final int TYPE_TWO = 2;
    @Override
    public int getItemType() {
        return type;
    }

    public final int type;
    /**
     * 申诉编号
     */
    public String appealNum;
    /**
     * 受理状态
     */
    public int status;
    /**
     * 受理结果
     */
    public String processResult;
    /**
     * 状态名称
     */
    public String statusName;
    /**
     * 仲裁时间
     */
    public long arbitrationTime;
    /**
     * 申诉信息
     */
    public AppealDetailBean.AppealInfoDomainBean infoDomainBean;


    public ComplaintDetailListItemBean(AppealDetailBean.AppealInfoDomainBean infoDomainBean, int type) {
        this.infoDomainBean = infoDomainBean;
        this.type = type;
    }

    /**
     * Gives the same result as the constructor above; only the argument order differs.
     */
    public ComplaintDetailListItemBean(int type, AppealDetailBean.AppealInfoDomainBean infoDomainBean) {
        this.type = type;
        this.infoDomainBean = infoDomainBean;
    }

    /**
     * Leaves infoDomainBean null, so code reading it must check the row's type or test for null
     * first.
     */
    public ComplaintDetailListItemBean(int type, String processResult, String appealNum, int status, String statusName, long arbitrationTime) {
        this.type = type;
        this.processResult = processResult;
        this.appealNum = appealNum;
        this.status = status;
        this.statusName = statusName;
        this.arbitrationTime = arbitrationTime;
    }
}
