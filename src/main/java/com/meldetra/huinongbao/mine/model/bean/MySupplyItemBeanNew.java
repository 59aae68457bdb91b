/*
 * Holds one supply listing as public fields, with helpers that fill its specification list from
 * SpecificationDetailDTO objects and that wrap a SimpleSupplyResponseDto as an incomplete entry.
 * setSpecs turns each DTO into a Specs whose field text joins a value with a unit name. Only the
 * one-argument constructor sets isUncomplete; the no-argument constructor leaves it false. The
 * class and its nested types implement Serializable, so Java serialization succeeds only if every
 * object reachable from them is serializable too.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.home.model.bean.SimpleSupplyResponseDto;
import com.meldetra.huinongbao.transaction.model.bean.FreightTemplate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MySupplyItemBeanNew implements Serializable {

    public long cateId;
    public long createTime;
    public long breedId;
    public long supplyId;
    public int sellType;
    public String unit;
    public String title;
    public double price;
    public long updateTime;
    public int num;
    public long hnUserId;
    public int vistorCnt;
    public int type;
    public int state;
    public int refresh;
    public long provinceId;
    public long cityId;
    public long areaId;
    public String mianPicUrl;
    public String mainPicUrl;
    public boolean white;
    public String rejectReason;
    public long userLastRefreshTime;
    public long rejectTime;
    public boolean checked;
    public int isTest;
    public int power;
    public String marketTime;
    public int guaranteeTrade;
    public int agencySell;
    public int identityYouxuan;
    public int sourceFrom;
    public int releaseChannel;
    public List<Specs> specifications;
    public FreightTemplate freightTemplateInfo;
    public String autoTitle;
    public double maxPrice;
    public int typeJudge;

    public int nav;
    public List<ServiceCommitmentBean> serviceCommitments;
    public String IMShowPrice;
    public int isSample;
    public boolean sampleBtn;
    public String attrsName;

    public boolean isChecked;

    /**
     * Starts at -1 rather than Java's 0, so a test against 0 does not detect an orderNum that was
     * never assigned.
     */
    public long orderNum = -1L;

    // 标识是否是不完整供应
    public boolean isUncomplete;

    public SimpleSupplyResponseDto simpleSupplyResponseDto;

    public int isCollect;

    /**
     * Replaces specifications with a new list built from the DTOs. A null argument leaves the
     * current list untouched, and null elements are skipped, so the result can be shorter than the
     * input. Only id and field are filled, so fieldId and supplyId stay 0.
     */
    public void setSpecs(List<SpecificationDetailDTO> specifications) {
        if (specifications != null) {
            this.specifications = new ArrayList<>();
            for (SpecificationDetailDTO sp : specifications) {
                if (sp != null) {
                    Specs s = new Specs();
                    s.id = sp.getSpecificId();
                    // When getFieldId() is null, the text comes from getDefinedValue() with an
                    // empty string appended; otherwise getFieldValue() is used. Example: a fieldId
                    // is present, fieldValue is "500" and unitName is "g", so field becomes
                    // "500g".
                    String val = sp.getFieldId() == null ? sp.getDefinedValue() + "" : sp.getFieldValue();
                    // String concatenation turns a null unit name into the text "null". A null
                    // defined value in the line above becomes "null" the same way.
                    val += sp.getUnitName();
                    s.field = val;
                    this.specifications.add(s);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "MySupplyItemBeanNew{" +
                "hnUserId=" + hnUserId +
                ", supplyId=" + supplyId +
                ", state=" + state +
                ", title='" + title + '\'' +
                ", autoTitle='" + autoTitle + '\'' +
                ", isCollect=" + isCollect +
                ", isTest=" + isTest +
                ", cateId=" + cateId +
                ", breedId=" + breedId +
                ", sellType=" + sellType +
                ", unit='" + unit + '\'' +
                ", price=" + price +
                ", guaranteeTrade=" + guaranteeTrade +
                ", agencySell=" + agencySell +
                ", sourceFrom=" + sourceFrom +
                ", releaseChannel=" + releaseChannel +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", marketTime='" + marketTime + '\'' +
                ", userLastRefreshTime=" + userLastRefreshTime +
                ", vistorCnt=" + vistorCnt +
                ", rejectReason='" + rejectReason + '\'' +
                ", rejectTime=" + rejectTime +
                ", mianPicUrl='" + mianPicUrl + '\'' +
                ", mainPicUrl='" + mainPicUrl + '\'' +
                ", white=" + white +
                ", num=" + num +
                ", typeJudge=" + typeJudge +
                ", specifications=" + specifications +
                ", freightTemplateInfo=" + freightTemplateInfo +
                ", type=" + type +
                ", refresh=" + refresh +
                ", isChecked=" + isChecked +
                ", nav=" + nav +
                ", attrsName='" + attrsName + '\'' +
                ", isUncomplete=" + isUncomplete +
                ", simpleSupplyResponseDto=" + simpleSupplyResponseDto +
                '}';
    }

    public MySupplyItemBeanNew() {

    }

    /**
     * Only the wrapped DTO is stored. Every supply field keeps its default, and isUncomplete marks
     * the entry so readers know to look in simpleSupplyResponseDto.
     */
    public MySupplyItemBeanNew(SimpleSupplyResponseDto simpleSupplyResponseDto) {
        this.simpleSupplyResponseDto = simpleSupplyResponseDto;
        this.isUncomplete = true;
    }


    /**
     * Not static, so each Specs keeps a hidden reference to its enclosing MySupplyItemBeanNew and
     * can only be created from an instance, as setSpecs does. Serializing a Specs also writes that
     * enclosing object.
     */
    public class Specs implements Serializable {
        public long fieldId;
        public String field;
        public long id;
        public long supplyId;
    }
    /**
     * Static, so unlike Specs it can be created without a listing instance.
     */
    public static class ServiceCommitmentBean implements Serializable{
        /** 承诺Id*/
        public long commitmentId;
        /**  承诺名称*/
        public String commitmentName;
        /**  承诺描述*/
        public String commitmentDesc;
        /**  承诺分组名称*/
        public String groupName;
        /**  该分组有承诺几个*/
        public int groupMultiple;
        /**  承诺标记*/
        public String tag;

    }

}
