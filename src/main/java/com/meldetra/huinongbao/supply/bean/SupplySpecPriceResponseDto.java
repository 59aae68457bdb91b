/*
 * Describes one sold spec with its unit, an optional enhanced unit and a list of price tiers, and
 * serves as an expandable list item whose children are SpecPriceResponseDto. The helpers treat the
 * first tier as the highest price and the last tier as the lowest price and its minimum quantity,
 * so prices must be kept in that order. The three has-checks scan the tiers and stop at the first
 * match. By default a new spec is editable, has generation 3, uses direct payment and is shown.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.common.model.bean.PublishEnhancesUnitBean;

import com.dalvetro.widget.chadadapter.entity.AbstractExpandableItem;
import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 描述：规格决定的价格
 */
public class SupplySpecPriceResponseDto extends AbstractExpandableItem<SpecPriceResponseDto> implements MultiItemEntity, Serializable {
    public static final long serialVersionUID = 1L;
    public long specId;
    /**
     * 0为普通供货，否则为活动商品
     */
    public int type;
    public String spec;
    public String unit;

    public String enhanceUnit;

    public boolean hasEnhanceUnit;
    public Double enhanceUnitValue;
    public List<SpecPriceResponseDto> prices;

    public String field;

    public String picture;

    public List<PublishEnhancesUnitBean> unit2List;//增值单位

    //1有效 -1无效
    public int state;

    public boolean edit = true;

    public int generation = 3;//1 2 3

    public long supplyId;

    /**
     * 0 其他支付方式 1 直接支付
     */
    public int directPayment = 1;

    /**
     * 1：前台展示给采购商
     * 其他：前台不展示
     */
    public int enabled = 1;

    /**
     * 代理价
     **/
    public ResponseAgentPriceParam agentPrice;
    /**
     * 代售价
     **/
    public ResponsePiecePriceParam piecePrice;

    public String activityIcon;
    public String activityName;
    /**
     * 是否显示选择框
     */
    public boolean checked;


    public SupplySpecPriceResponseDto() {
    }

    /**
     * True only when there are two or more tiers; a null or single-tier list gives false.
     */
    public boolean existMorePrice() {
        if (this.prices != null && this.prices.size() > 1) {
            return true;
        }
        return false;
    }

    /**
     * Reads the first tier's price, so tiers [10 from 1 unit, 8 from 100 units] give 10; no tiers
     * give 0.0.
     */
    public Double getMaxPrice() {
        if (this.prices != null && !this.prices.isEmpty()) {
            return this.prices.get(0).price;
        }
        return 0.0;
    }

    /**
     * Reads the last tier's price, so the same tiers give 8; no tiers give 0.0.
     */
    public Double getMinPrice() {
        if (this.prices != null && !this.prices.isEmpty()) {
            return this.prices.get(this.prices.size() - 1).price;
        }
        return 0.0;
    }

    /**
     * Gives the minimum quantity of the last tier, 100 in the example above; unlike the price
     * helpers, it returns null when there are no tiers.
     */
    public Long getMinNum() {
        if (this.prices != null && !this.prices.isEmpty()) {
            return this.prices.get(this.prices.size() - 1).minimum;
        }
        return null;
    }

    @Override
    public int getItemType() {
        // Every instance reports item type 0 to the list adapter.
        return 0;
    }

    @Override
    public int getLevel() {
        // Every instance sits at level 0.
        return 0;
    }

    /**
     * 是否有最小数量为1的分阶报价
     **/
    public boolean hasMinNumWithOne() {
        // Scans the tiers in order and returns true at the first one with minimum 1; null or empty
        // prices give false.
        if (prices != null) {
            for (SpecPriceResponseDto price : prices) {
                if (price.minimum == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否有价格设置了二级品种
     */
    public boolean hasPriceMode() {
        if (prices != null) {
            for (SpecPriceResponseDto price : prices) {
                // Same scan, matching the first tier whose ans2Id is set.
                if (price.ans2Id != null) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 是否有价格设置了运费模板
     */
    public boolean hasSetFreitemplate() {
        if (prices != null) {
            for (SpecPriceResponseDto price : prices) {
                // Same scan, matching the first tier whose freightId is set.
                if (price.freightId != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * freightId is a primitive int here, so it reads 0 when unset rather than null.
     */
    public static class ResponsePiecePriceParam implements Serializable {
        private double price;
        //建议价格
        private double suggestPrice;
        //运费ID
        private int freightId;
        //运费信息描述
        private String freightTitle;

        public ResponsePiecePriceParam() {
        }

        public double getPrice() {
            return price;
        }

        public double getSuggestPrice() {
            return suggestPrice;
        }

        public int getFreightId() {
            return freightId;
        }

        public String getFreightTitle() {
            return freightTitle;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setSuggestPrice(double suggestPrice) {
            this.suggestPrice = suggestPrice;
        }

        public void setFreightId(int freightId) {
            this.freightId = freightId;
        }

        public void setFreightTitle(String freightTitle) {
            this.freightTitle = freightTitle;
        }
    }

    /**
     * Agent price range as two primitives that read 0.0 until set, plus a description.
     */
    public static class ResponseAgentPriceParam implements Serializable {
        private double minPrice;

        private double maxPrice;

        private String desc;

        public double getMinPrice() {
            return minPrice;
        }

        public double getMaxPrice() {
            return maxPrice;
        }

        public String getDesc() {
            return desc;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public void setMaxPrice(double maxPrice) {
            this.maxPrice = maxPrice;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

}
