/*
 * Carries a price edit for one supply: a supply id and a list of spec entries, each holding its
 * own pricing. A spec can hold three price forms side by side: an agent price range, a single
 * piece price, and a list of tier rows, with type 1 marking tiered pricing per its note. Every
 * class here is a plain mutable bean with getters and setters, so a caller can change a spec in
 * place and pass the same object on. Most prices are text, so any arithmetic on them needs parsing
 * first.
 */
package com.meldetra.huinongbao.supply.bean;

import java.util.List;

/**
 * 类描述  供应深度修改价格
 */
public class FastModifyPriceBean {

    /**
     * Null until set; callers that iterate it must check for null.
     */
    private List<SpecsBean> specs;
    /**
     * Boxed, so an unset id is null rather than 0.
     */
    private Long supplyId;

    public List<SpecsBean> getSpecs() {
        return specs;
    }

    public void setSpecs(List<SpecsBean> specs) {
        this.specs = specs;
    }

    public Long getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(Long supplyId) {
        this.supplyId = supplyId;
    }

    /**
     * One specification of the supply with its display fields and every price form; the edit flag
     * is kept apart from the price data.
     */
    public static class SpecsBean {
        private Long specId;
        /**
         * Int code defaulting to 0 when absent, which is not the tiered value.
         */
        private int type;// 1：阶梯价
        private String activityIcon;
        private String activityName;
        private AgentPriceBean agentPrice;
        private String editDesc;
        /**
         * An int code rather than a boolean, 0 when absent.
         */
        private int enabled;
        private String enhanceUnit;
        /**
         * Boxed, so getEnhanceUnitValue can return null; unboxing it straight into an int would
         * throw a NullPointerException.
         */
        private Integer enhanceUnitValue;
        private String picture;
        private PiecePriceBean piecePrice;
        /**
         * Tier rows for the spec; null until set.
         */
        private List<PricesBean> prices;
        private String spec;
        private String unit;
        /**
         * Starts false and only setEdit changes it.
         */
        private boolean edit;// 是否在编辑价格状态，true:是，false：不是

        public String getActivityIcon() {
            return activityIcon;
        }

        public void setActivityIcon(String activityIcon) {
            this.activityIcon = activityIcon;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public AgentPriceBean getAgentPrice() {
            return agentPrice;
        }

        public void setAgentPrice(AgentPriceBean agentPrice) {
            this.agentPrice = agentPrice;
        }

        public String getEditDesc() {
            return editDesc;
        }

        public void setEditDesc(String editDesc) {
            this.editDesc = editDesc;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public String getEnhanceUnit() {
            return enhanceUnit;
        }

        public void setEnhanceUnit(String enhanceUnit) {
            this.enhanceUnit = enhanceUnit;
        }

        public Integer getEnhanceUnitValue() {
            return enhanceUnitValue;
        }

        public void setEnhanceUnitValue(Integer enhanceUnitValue) {
            this.enhanceUnitValue = enhanceUnitValue;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public PiecePriceBean getPiecePrice() {
            return piecePrice;
        }

        public void setPiecePrice(PiecePriceBean piecePrice) {
            this.piecePrice = piecePrice;
        }

        public List<PricesBean> getPrices() {
            return prices;
        }

        public void setPrices(List<PricesBean> prices) {
            this.prices = prices;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public Long getSpecId() {
            return specId;
        }

        public void setSpecId(Long specId) {
            this.specId = specId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }

        /**
         * Agent price range kept as text with a description and a warning flag; because minPrice
         * and maxPrice are strings, comparing them as numbers needs parsing first, since string
         * order puts 10 before 9.
         */
        public static class AgentPriceBean {
            private String desc;
            private String maxPrice;
            private String minPrice;
            private boolean warning;//true 价格高于平台建议价，false:正常

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getMaxPrice() {
                return maxPrice;
            }

            public void setMaxPrice(String maxPrice) {
                this.maxPrice = maxPrice;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            public boolean isWarning() {
                return warning;
            }

            public void setWarning(boolean warning) {
                this.warning = warning;
            }
        }

        /**
         * Single piece price: a freight id, the price and suggested price as text, and a warning
         * flag.
         */
        public static class PiecePriceBean {
            private Long freightId;
            private String price;
            private String suggestPrice;
            /**
             * Defaults to false like the other warning flags here.
             */
            private boolean warning;

            public Long getFreightId() {
                return freightId;
            }

            public void setFreightId(Long freightId) {
                this.freightId = freightId;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSuggestPrice() {
                return suggestPrice;
            }

            public void setSuggestPrice(String suggestPrice) {
                this.suggestPrice = suggestPrice;
            }


            public boolean isWarning() {
                return warning;
            }

            public void setWarning(boolean warning) {
                this.warning = warning;
            }
        }

        /**
         * One tier row of a tiered price: minimum quantity, minimum batch, the price as text, a
         * numeric max price, a freight id and a warning flag.
         */
        public static class PricesBean {
            /**
             * Boxed, so null when not set.
             */
            private Long freightId;
            /**
             * Unlike price, this is a double, so it reads 0.0 when absent while price stays null.
             */
            private double maxPrice;
            /**
             * Both ints default to 0 when the payload omits them.
             */
            private int miniBatch;
            private int minimum;
            private String price;
            private boolean warning;

            public Long getFreightId() {
                return freightId;
            }

            public void setFreightId(Long freightId) {
                this.freightId = freightId;
            }

            public double getMaxPrice() {
                return maxPrice;
            }

            public void setMaxPrice(double maxPrice) {
                this.maxPrice = maxPrice;
            }

            public int getMiniBatch() {
                return miniBatch;
            }

            public void setMiniBatch(int miniBatch) {
                this.miniBatch = miniBatch;
            }

            public int getMinimum() {
                return minimum;
            }

            public void setMinimum(int minimum) {
                this.minimum = minimum;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }


            public boolean isWarning() {
                return warning;
            }

            public void setWarning(boolean warning) {
                this.warning = warning;
            }
        }
    }
}
