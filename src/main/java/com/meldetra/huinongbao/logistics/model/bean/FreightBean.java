/*
 * Holds one freight-template entry for a product spec and serves as a multi-type list item whose
 * type is showType. The postage and valuation codes are turned into user-facing text by
 * postageText, valuationText and exampleTipText. isValidType decides whether the spec's unit fits
 * the pricing mode, reading enhanceUnite when it is non-empty and unit otherwise, and matching it
 * against weightUnits. The static factories build rows that carry no server data: one with only an
 * item type, and one "negotiate freight" entry.
 */
package com.meldetra.huinongbao.logistics.model.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.entity.Entity;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.util.List;

/**
 * 物流最终显示的内容
 */
@Keep
public class FreightBean extends Entity implements MultiItemEntity {


    private String title;

    private String subTitle;

    public static final int FREIGHT_ID_ALL_REGION_FREE = -100;//全区域包邮
    private long hnUserId;//	卖家编号
    private int freightId;//	运费模板编号
    private String unit;//	规格计量单位
    private String enhanceUnite;//	规格意义单位
    private long minNum;//		起购最小值（计量单位数量）
    private int type;    //1 正常 2 待协商
    private boolean setup;//	是否已进行运费设置
    private int postage;//	是否包邮	1 全部包邮, 2 不包邮, 3 部分包邮
    private int valuation;//	计价方式	1 按重量, 2 按件
    private int regionRange;//	区域范围
    private long createTime;//	创建时间
    private long updateTime;//	修改时间
    private int deleted;//	是否删除
    private boolean specifiedFree;//是否满足指定条件包邮
    public int showType;//列表项类型
    /**
     * Exact strings a unit must equal to count as a weight unit; the match is case- and
     * spelling-exact, so any unit not listed here is treated as non-weight.
     */
    private static final String[] weightUnits = {"克", "钱", "两", "斤", "千克", "公斤", "吨", "毫克", "微克", "磅"};
    public boolean isAdd;
    private boolean isCheck;

    /**
     * 规格单位是否为重量单位
     */
    private boolean isWeightType() {
        //如果enhanceUnite存在显示enhanceUnite否则unite
        String tempUnit = TextUtils.isEmpty(enhanceUnite) ? unit : enhanceUnite;
        // A null or unlisted unit matches nothing and falls through to false.
        for (String weightUnit : weightUnits) {
            if (weightUnit.equals(tempUnit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for postage code 2; every other code, including an unset 0, gives false.
     */
    public boolean showValuation() {
        if (postage == 2) {
            return true;
        }
        return false;
    }

    /**
     * Type 2 is the value newDefaultSysBean sets, so entries from that factory answer true.
     */
    public boolean systemType() {
        return type == 2;
    }

    /**
     * Only the item type is set; every other field keeps its Java default.
     */
    public static FreightBean newFreightBean(int showType) {
        final FreightBean freightBean = new FreightBean();
        freightBean.showType = showType;
        return freightBean;
    }

    /**
     * The negotiated entry reuses FREIGHT_ID_ALL_REGION_FREE as its id and leaves postage and
     * valuation at 0.
     */
    public static FreightBean newDefaultSysBean() {
        FreightBean freightBean = new FreightBean();
        freightBean.type = 2;
        freightBean.setFreightId(FreightBean.FREIGHT_ID_ALL_REGION_FREE);
        freightBean.setTitle("运费待协商");//		运费模板名称
        freightBean.setSubTitle("适用于大宗交易，由卖家确认订单后才能付款");
        return freightBean;
    }

    public FreightBean() {
    }

    public FreightBean(int freightId, String title) {
        this.freightId = freightId;
        this.title = title;
    }

    /**
     * The only constructor that sets isAdd; the others leave it false.
     */
    public FreightBean(String title) {
        this.title = title;
        isAdd = true;
    }


    public FreightBean(int freightId, String title, boolean isCheck) {
        this.freightId = freightId;
        this.title = title;
        this.isCheck = isCheck;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public String getTitle() {
        return title;
    }

    public int getFreightId() {
        return freightId;
    }

    public String getUnit() {
        return unit;
    }

    public String getEnhanceUnite() {
        return enhanceUnite;
    }

    /**
     * The long field is widened to double on return, while setMinNum takes a long.
     */
    public double getMinNum() {
        return minNum;
    }

    public int getType() {
        return type;
    }

    public int getPostage() {
        return postage;
    }

    public int getValuation() {
        return valuation;
    }

    public int getRegionRange() {
        return regionRange;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getShowType() {
        return showType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isSpecifiedFree() {
        return specifiedFree;
    }

    /**
     * Returns the same showType field as getShowType, so setShowType also changes the adapter's
     * view type.
     */
    @Override
    public int getItemType() {
        return showType;
    }

    public boolean isSetup() {
        return setup;
    }


    /**
     * 运费计算提示文案
     */
    public String exampleTipText() {
        // Codes 1 and 3 return early, so the unit check below only runs for other codes.
        if (postage == 1 || postage == 3) {
            return "当前规格包邮地区运费为0元";
        }

        //如果enhanceUnite存在显示enhanceUnite否则unite
        String unit = TextUtils.isEmpty(enhanceUnite) ? this.unit : enhanceUnite;

        // With postage 2 this is true for per-piece pricing or a weight unit; any other postage
        // code reaches the "not supported" text. The specified-free suffix appears only in the
        // supported branch.
        if (isValidType()) {
            String special = specifiedFree ? ", 满足特定条件包邮" : "";
            return "当前规格单位“" + unit + "”支持按“" + valutaionUnit() + "”计算运费" + special;
        } else {
            return "当前规格单位“" + unit + "”不支持按“" + valutaionUnit() + "”计算运费";
        }
    }

    /**
     * Valuation 1 maps to kilograms; any other value, including 0, maps to pieces.
     */
    private String valutaionUnit() {
        return valuation == 1 ? "公斤" : "件";
    }

    /**
     * 运费原始数据
     */
    private List<FreightDetailBean.DetailsBean> details;

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setFreightId(int freightId) {
        this.freightId = freightId;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setMinNum(long minNum) {
        this.minNum = minNum;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setEnhanceUnite(String enhanceUnite) {
        this.enhanceUnite = enhanceUnite;
    }

    public void setSetup(boolean setup) {
        this.setup = setup;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSpecifiedFree(boolean specifiedFree) {
        this.specifiedFree = specifiedFree;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public void setValuation(int valuation) {
        this.valuation = valuation;
    }

    public void setRegionRange(int regionRange) {
        this.regionRange = regionRange;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    //包邮，或计价方式与规格单位相符
    public boolean isValidType() {
        // Checks run in order: free or partly free postage passes regardless of unit.
        if (postage == 1 || postage == 3) {
            return true;
        }
        // Per-piece pricing accepts any unit, weight or not.
        if (postage == 2 && valuation == 2) {//不包邮 && 按件
            return true;
        }
        // Reached for weight pricing or any other valuation value, which then needs a weight unit.
        // For example, valuation 1 with unit "千克" passes, while a unit not in weightUnits fails.
        if (postage == 2 && isWeightType()) {//不包邮 && 重量单位
            return true;
        }
        return false;
    }

    /**
     * Uses only the first entry of details; there is no setter for details here, so it is null
     * unless filled another way. Weight is compared against firstHeavy divided by 1000, and the
     * money amounts are divided by 100.
     */
    private double calPrice(long weight) {
        // A null or empty details list yields 0 instead of throwing.
        if (details == null || details.size() <= 0) return 0.00;
        FreightDetailBean.DetailsBean headDetail = details.get(0);
        // Within the first-weight allowance the cost is the flat first-weight money. For example,
        // firstHeavy 1000 gives 1.0, so weight 1 returns firstHeavyMoney 500 / 100 = 5.0.
        if (StringUtils.toNumber(headDetail.getFirstHeavy()) / 1000.0 >= weight) {
            return StringUtils.toNumber(headDetail.getFirstHeavyMoney()) / 100.00;
        }
        //firstMoney + (数量-首重)*续重金额/续重重量
        double price = StringUtils.toNumber(headDetail.getFirstHeavyMoney()) +
                1d * ((1d * weight - StringUtils.toNumber(headDetail.getFirstHeavy()) / 1000.0)
                        * StringUtils.toNumber(headDetail.getContinuedHeavyMoney())
                        / StringUtils.toNumber(headDetail.getContinuedHeavy()))
                        / 1000.00;
        // Only the continuation term was divided by 1000 above; the whole sum is divided by 100
        // here. For example, weight 3 with the data above plus 200 per 1000: (3 − 1) × 200 / 1000
        // / 1000 = 0.0004, then (500 + 0.0004) / 100 = 5.000004.
        return price / 100.00;
    }

    /**
     * 包邮地区
     */
    public String postageText() {
        if (postage == 1) return "到货地区全部包邮";

        if (postage == 2) return "到货地区不包邮";

        if (postage == 3) return "到货地区部分包邮";

        // Unknown or unset postage codes give an empty string.
        return "";
    }


    public String valuationText() {
        // Like valutaionUnit, anything other than 1 is reported as per-piece billing.
        return valuation == 1 ? "按重量计费" : "按件计费";
    }
}
