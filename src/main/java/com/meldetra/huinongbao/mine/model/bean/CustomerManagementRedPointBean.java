/*
 * Carries the customer-management red-point state: two booleans saying whether the
 * intention-customer and old-customer entries show a red point, plus a total visitor count. It
 * implements Serializable, so instances can go through Java serialization; until set, the fields
 * read false, false and 0.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * 客户管理红点
 */

public class CustomerManagementRedPointBean implements Serializable{

    private boolean intentionClientRedPoint; //意向客户是否显示红点（今日新增客户）
    private boolean oldCustomerRedPoint; //老客户是否显示红点（已合作客户待评价）
    private int visitorNum; //客户总数

    public boolean isIntentionClientRedPoint() {
        return intentionClientRedPoint;
    }

    public void setIntentionClientRedPoint(boolean intentionClientRedPoint) {
        this.intentionClientRedPoint = intentionClientRedPoint;
    }

    public boolean isOldCustomerRedPoint() {
        return oldCustomerRedPoint;
    }

    public void setOldCustomerRedPoint(boolean oldCustomerRedPoint) {
        this.oldCustomerRedPoint = oldCustomerRedPoint;
    }

    public int getVisitorNum() {
        return visitorNum;
    }

    public void setVisitorNum(int visitorNum) {
        this.visitorNum = visitorNum;
    }
}
