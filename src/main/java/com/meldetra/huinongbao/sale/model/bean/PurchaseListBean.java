/*
 * Wraps one purchase-list entry as a MultiItemEntity: type picks the item kind, data holds the
 * PurchaseBean, and autoQuota holds an optional add-on quote setting.
 */
package com.meldetra.huinongbao.sale.model.bean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 求购实体
 */
public class PurchaseListBean implements MultiItemEntity, Serializable {

    private int type;

    private PurchaseBean data;

    private PurchaseAutoQuotaBean autoQuota; // 设置追加报价

    public PurchaseAutoQuotaBean getAutoQuota() {
        return autoQuota;
    }

    public PurchaseBean getData() {
        return data;
    }

    public void setAutoQuota(PurchaseAutoQuotaBean autoQuota) {
        this.autoQuota = autoQuota;
    }

    public void setData(PurchaseBean data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the same field as getType, so setType alone decides the item kind, and it is 0 until
     * set.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }
}
