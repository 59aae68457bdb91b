/*
 * Holds one of the user's supply listings as public fields, with a static Specs list for its
 * specifications. fastjson skips checked in both directions, and toString prints only part of the
 * fields.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MySupplyItemBean implements Serializable {

    public long breedId;
    public String cateId3;
    public String productPicUrl;
    public long userLastRefreshTime;

    public long provinceId;
    public long cityId;
    public long areaId;

    public String specificationName;
    public long hnUserId;
    public long supplyId;
    public String title;
    public String unit;
    public double price;
    public int num;
    public int state;
    public int vistorCnt;
    public int refresh;
    public int type;
    public long cateId;
    /**
     * 驳回信息
     */
    public String rejectReason;
    /**
     * 驳回时间
     */
    public long rejectTime;

    public String mianPicUrl;
    /**
     * fastjson neither reads nor writes this field, so it is false after parsing and absent from
     * output. Only code can change it.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean checked;
    public boolean white;

    public List<Specs> specifications;

    /**
     * Leaves out the location ids, num, type, cateId, breedId, mianPicUrl, white and
     * specifications, so two items that differ only in those print the same.
     */
    @Override
    public String toString() {
        return "MySupplyItemBean{" +
                "hnUserId=" + hnUserId +
                ", supplyId=" + supplyId +
                ", title='" + title + '\'' +
                ", unit='" + unit + '\'' +
                ", price=" + price +
                ", state=" + state +
                ", vistorCnt=" + vistorCnt +
                ", refresh=" + refresh +
                ", specificationName='" + specificationName + '\'' +
                ", productPicUrl='" + productPicUrl + '\'' +
                ", rejectReason='" + rejectReason + '\'' +
                ", rejectTime=" + rejectTime +
                ", cateId3='" + cateId3 + '\'' +
                ", checked=" + checked +
                '}';
    }

    /**
     * A static nested type. It is unrelated to the inner Specs of MySupplyItemBeanNew, and neither
     * can be assigned to the other.
     */
    public static class Specs {
        public long fieldId;
        public String field;
        public long id;
        public long supplyId;
    }


}
