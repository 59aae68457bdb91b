/*
 * Describes one row in the certificate qualification detail list, wrapping a QualificationItemBean
 * and adding flags for group membership, whether the row is required and whether it is the current
 * qualification. Its type field doubles as the row's view type through getItemType, so a list
 * adapter can pick a layout per row. It is Serializable, which requires the wrapped item to be
 * Serializable as well.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 证书资质详情列表bean
 */
public class QualficationDetailsListBean implements MultiItemEntity, Serializable {

    //资质详情
    private QualificationDetailResponseBean.QualificationItemBean data;
    //    息是不是组，一组内是 二选一的，不是组，就是必须要上传
    private boolean isGorupItem;
    //    是否是必须的
    private boolean isMust;
    //    是否是当前资质
    private boolean isNowQualification;
    //    类型 1=组 2=必选 3=分割线
    private int type;
    //    组说明
    private String typeStr;

    /**
     * All flags start false and type starts at 0, which is none of the listed 1, 2 or 3 row types.
     */
    public QualficationDetailsListBean() {
    }

    public QualificationDetailResponseBean.QualificationItemBean getData() {
        return data;
    }

    /**
     * Returns the same value as getType, so changing type also changes which layout the list uses
     * for this row.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public boolean isGorupItem() {
        return isGorupItem;
    }

    public boolean isMust() {
        return isMust;
    }

    public boolean isNowQualification() {
        return isNowQualification;
    }

    public void setData(QualificationDetailResponseBean.QualificationItemBean data) {
        this.data = data;
    }

    /**
     * Boolean fields named with an "is" prefix get setters without it, so setGorupItem writes
     * isGorupItem.
     */
    public void setGorupItem(boolean gorupItem) {
        isGorupItem = gorupItem;
    }

    public void setMust(boolean must) {
        isMust = must;
    }

    public void setNowQualification(boolean nowQualification) {
        isNowQualification = nowQualification;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
