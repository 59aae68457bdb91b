/*
 * Holds one page of purchase results: the main datas list, paging numbers, a Parameter object, an
 * auto-quote setting, supplementary entries and a VIP-promotion flag. Values pass through
 * accessors unchanged. Lists are stored by reference, so later changes to a list passed to a
 * setter show through getDatas or getSupplementDatas.
 */
package com.meldetra.huinongbao.sale.model.bean;

import com.meldetra.huinongbao.entity.Parameter;

import java.io.Serializable;
import java.util.List;

/**
 * 求购分页实体
 */
public class PurchaseListDataBean implements Serializable {

    /**
     * Main page entries, null until set, so callers must check before iterating.
     */
    private List<PurchaseBean> datas;
    /**
     * pageNum, pageSize and size are stored exactly as given, and the class never computes one
     * from another or from the length of datas.
     */
    private int pageNum;
    private int pageSize;
    private int size;
    private Parameter paramater;
    private PurchaseAutoQuotaBean autoQuota;
    // 追加求购
    private List<PurchaseBean> supplementDatas;
    // 会员推广入口显示标志
    private boolean vipPromote;


    public PurchaseAutoQuotaBean getAutoQuota() {
        return autoQuota;
    }

    public List<PurchaseBean> getDatas() {
        return datas;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Parameter getParamater() {
        return paramater;
    }

    public int getSize() {
        return size;
    }

    public List<PurchaseBean> getSupplementDatas() {
        return supplementDatas;
    }

    public boolean isVipPromote() {
        return vipPromote;
    }

    public void setAutoQuota(PurchaseAutoQuotaBean autoQuota) {
        this.autoQuota = autoQuota;
    }

    public void setDatas(List<PurchaseBean> datas) {
        this.datas = datas;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParamater(Parameter paramater) {
        this.paramater = paramater;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSupplementDatas(List<PurchaseBean> supplementDatas) {
        this.supplementDatas = supplementDatas;
    }

    public void setVipPromote(boolean vipPromote) {
        this.vipPromote = vipPromote;
    }

    /**
     * Prints datas, the three paging numbers and paramater only, leaving out autoQuota,
     * supplementDatas and vipPromote, and any null field prints as null.
     */
    @Override
    public String toString() {
        return "PurchaseListDataBean{" +
                "datas=" + datas +
                ", pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                ", size=" + size +
                ", paramater=" + paramater +
                '}';
    }
}
