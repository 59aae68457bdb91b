/*
 * Serializable holder for a supply's spec list, where each spec carries its own price tiers, plus
 * an int nav. SpecsBean mixes private fields behind getters and setters with public fields
 * (editDesc, activityName, activityIcon, edit) that callers read and write directly. PricesBean
 * holds one tier, with a price and minimum and maxmum values.
 */
package com.meldetra.huinongbao.supply.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateMySupplyPriceListBean implements Serializable {

    /**
     * Plain int, so it reads 0 until set.
     */
    private int nav;
    private List<SpecsBean> specs;

    public int getNav() {
        return nav;
    }

    public List<SpecsBean> getSpecs() {
        return specs;
    }

    public void setNav(int nav) {
        this.nav = nav;
    }

    public void setSpecs(List<SpecsBean> specs) {
        this.specs = specs;
    }

    /**
     * SpecsBean and PricesBean both implement Serializable so the whole list can be serialized; a
     * non-serializable element in it would make Java serialization fail with
     * NotSerializableException.
     */
    public static class SpecsBean implements Serializable {

        public String editDesc;
        public String activityName;
        public String activityIcon;
        private int specId;
        private String spec;
        private String unit;
        private String enhanceUnit;
        /**
         * Held as an int here, so it cannot carry a fractional value.
         */
        private int enhanceUnitValue;
        private int supplyId;
        private int state;
        /**
         * Starts true on every new instance, while editDesc and the activity fields start null.
         */
        public boolean edit = true;

        /**
         * Null until setPrices is called; nothing here creates an empty list.
         */
        private List<PricesBean> prices;

        public String getEnhanceUnit() {
            return enhanceUnit;
        }

        public int getEnhanceUnitValue() {
            return enhanceUnitValue;
        }

        public List<PricesBean> getPrices() {
            return prices;
        }

        public String getSpec() {
            return spec;
        }

        public int getSpecId() {
            return specId;
        }

        public int getState() {
            return state;
        }

        public int getSupplyId() {
            return supplyId;
        }

        public String getUnit() {
            return unit;
        }

        public void setEnhanceUnit(String enhanceUnit) {
            this.enhanceUnit = enhanceUnit;
        }

        public void setEnhanceUnitValue(int enhanceUnitValue) {
            this.enhanceUnitValue = enhanceUnitValue;
        }

        public void setPrices(List<PricesBean> prices) {
            this.prices = prices;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setSupplyId(int supplyId) {
            this.supplyId = supplyId;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public static class PricesBean implements Serializable {

            private int id;
            /**
             * Primitive double, so an unset price reads as 0.0.
             */
            private double price;
            private int minimum;
            /**
             * minimum and maxmum are ints defaulting to 0; nothing here keeps minimum at or below
             * maxmum.
             */
            private int maxmum;
            private int specId;
            private int supplyId;

            public int getId() {
                return id;
            }

            public double getPrice() {
                return price;
            }

            public int getMinimum() {
                return minimum;
            }

            public int getMaxmum() {
                return maxmum;
            }

            public int getSpecId() {
                return specId;
            }

            public int getSupplyId() {
                return supplyId;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Takes a boxed Double and unboxes it on assignment, so passing null throws
             * NullPointerException.
             */
            public void setPrice(Double price) {
                this.price = price;
            }

            public void setMinimum(int minimum) {
                this.minimum = minimum;
            }

            public void setMaxmum(int maxmum) {
                this.maxmum = maxmum;
            }

            public void setSpecId(int specId) {
                this.specId = specId;
            }

            public void setSupplyId(int supplyId) {
                this.supplyId = supplyId;
            }
        }
    }
}
