/*
 * Holds a shipping-fee template as sent by the server. It has template-level settings, four region
 * lists and a list of rules (DetailsBean), each rule with its own regions. Rule amounts stay as
 * raw strings in server units: the ...Value getters convert them on read, while canCal and valid
 * check a rule before it is used. Regions form two levels, provinces (RegionsBean) holding cities
 * (ChildrenBean), and the two row kinds report item types 0 and 1. Every nested type is
 * Serializable, because serializing the bean walks all these lists.
 */
package com.meldetra.huinongbao.logistics.model.bean;

import com.dalvetro.widget.chadadapter.entity.AbstractExpandableItem;
import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 运费模板详情。重量以克、金额以分存放（与服务器一致）。
 */
public class FreightDetailBean implements Serializable {
    private String title;
    private int postage;
    private int valuation;
    private int regionRange;
    /**
     * The four region lists share one element type and are null until set. Only negotiateRegions
     * has a null-safe size helper here.
     */
    private ArrayList<DetailsBean.RegionsBean> regions;
    private ArrayList<DetailsBean.RegionsBean> arrivalRegions;
    private ArrayList<DetailsBean.RegionsBean> grayRegions;
    private ArrayList<DetailsBean.RegionsBean> negotiateRegions;
    private ArrayList<DetailsBean> details;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPostage() {
        return postage;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public int getValuation() {
        return valuation;
    }

    public void setValuation(int valuation) {
        this.valuation = valuation;
    }

    public int getRegionRange() {
        return regionRange;
    }

    public void setRegionRange(int regionRange) {
        this.regionRange = regionRange;
    }

    public ArrayList<DetailsBean.RegionsBean> getRegions() {
        return regions;
    }

    public void setRegions(ArrayList<DetailsBean.RegionsBean> regions) {
        this.regions = regions;
    }

    public ArrayList<DetailsBean.RegionsBean> getArrivalRegions() {
        return arrivalRegions;
    }

    public void setArrivalRegions(ArrayList<DetailsBean.RegionsBean> arrivalRegions) {
        this.arrivalRegions = arrivalRegions;
    }

    public ArrayList<DetailsBean.RegionsBean> getGrayRegions() {
        return grayRegions;
    }

    public void setGrayRegions(ArrayList<DetailsBean.RegionsBean> grayRegions) {
        this.grayRegions = grayRegions;
    }

    public ArrayList<DetailsBean.RegionsBean> getNegotiateRegions() {
        return negotiateRegions;
    }

    public void setNegotiateRegions(ArrayList<DetailsBean.RegionsBean> negotiateRegions) {
        this.negotiateRegions = negotiateRegions;
    }

    public ArrayList<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<DetailsBean> details) {
        this.details = details;
    }

    /**
     * A null list counts as 0, so callers can test the size without a null check.
     */
    public int getNegotiateRegionsSize() {
        return negotiateRegions == null ? 0 : negotiateRegions.size();
    }

    /** 一条运费规则：首重/首费、续重/续费、包邮条件及适用地区 */
    public static class DetailsBean implements Serializable {
        /**
         * A type of 1 lets valid skip the region check, as does a regionRange of 1.
         */
        private int type;
        /**
         * The fee fields are kept as raw strings so input like "" or "abc" can be held. They are
         * parsed only through isNumber and toNumber, which read bad text as 0.
         */
        private String firstHeavy;
        private String firstHeavyMoney;
        private String continuedHeavy;
        private String continuedHeavyMoney;
        /**
         * valid reads attainValue only when selectYes is true.
         */
        private int attainType;
        private String attainValue;
        private boolean selectYes;
        /**
         * These are per-rule values, separate from the template-level fields of the same names.
         */
        private int regionRange;
        private ArrayList<RegionsBean> regions;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getFirstHeavy() {
            return firstHeavy;
        }

        public void setFirstHeavy(String firstHeavy) {
            this.firstHeavy = firstHeavy;
        }

        public String getFirstHeavyMoney() {
            return firstHeavyMoney;
        }

        public void setFirstHeavyMoney(String firstHeavyMoney) {
            this.firstHeavyMoney = firstHeavyMoney;
        }

        public String getContinuedHeavy() {
            return continuedHeavy;
        }

        public void setContinuedHeavy(String continuedHeavy) {
            this.continuedHeavy = continuedHeavy;
        }

        public String getContinuedHeavyMoney() {
            return continuedHeavyMoney;
        }

        public void setContinuedHeavyMoney(String continuedHeavyMoney) {
            this.continuedHeavyMoney = continuedHeavyMoney;
        }

        public int getAttainType() {
            return attainType;
        }

        public void setAttainType(int attainType) {
            this.attainType = attainType;
        }

        public String getAttainValue() {
            return attainValue;
        }

        public void setAttainValue(String attainValue) {
            this.attainValue = attainValue;
        }

        public boolean isSelectYes() {
            return selectYes;
        }

        public void setSelectYes(boolean selectYes) {
            this.selectYes = selectYes;
        }

        public int getRegionRange() {
            return regionRange;
        }

        public void setRegionRange(int regionRange) {
            this.regionRange = regionRange;
        }

        public ArrayList<RegionsBean> getRegions() {
            return regions;
        }

        public void setRegions(ArrayList<RegionsBean> regions) {
            this.regions = regions;
        }

        /**
         * A null list counts as 0, and valid relies on this.
         */
        public int getRegionsSize() {
            return regions == null ? 0 : regions.size();
        }

        /** 首重（克转千克） */
        public int getFirstHeavyValue() {
            // toNumber reads bad text as 0, and the cast drops the fraction. For example, "2500"
            // gives 2.5 and then 2, and "999" gives 0.
            return (int) (toNumber(firstHeavy) / 1000);
        }

        /** 首费（分转元） */
        public double getFirstHeavyMoneyValue() {
            // No rounding is done: "1250" gives 12.5, and "abc" gives 0.0.
            return toNumber(firstHeavyMoney) / 100;
        }

        /** 续重（克转千克） */
        public int getContinuedHeavyValue() {
            // Truncates the same way as the first weight, e.g. "1500" gives 1.
            return (int) (toNumber(continuedHeavy) / 1000);
        }

        /** 续费（分转元） */
        public double getContinuedHeavyMoneyValue() {
            return toNumber(continuedHeavyMoney) / 100;
        }

        /** 首重、首费、续重、续费齐全且续重大于0时才能计算运费 */
        public boolean canCal() {
            // continuedHeavy is tested by value rather than format, because a non-number reads as
            // 0 and fails the same way. So continuedHeavy "0" or "" makes the rule uncomputable,
            // while firstHeavy "0" still passes.
            return isNumber(firstHeavy) && isNumber(firstHeavyMoney) && isNumber(continuedHeavyMoney)
                    && toNumber(continuedHeavy) > 0;
        }

        /** 四项费用已填，选了包邮条件时条件值已填，非默认规则时已选地区 */
        public boolean valid() {
            // For example, a rule with type 2, regionRange 0 and no regions fails even with every
            // fee filled, while the same rule with type 1 passes. With selectYes false,
            // attainValue is ignored.
            return canCal() && (!selectYes || isNumber(attainValue))
                    && (type == 1 || regionRange == 1 || getRegionsSize() > 0);
        }

        /** 只带提交所需字段的副本 */
        public DetailsBean copySimpleInfo() {
            // selectYes is not copied, so it stays false in the copy. regions is the same list
            // object, so edits made to the list through the copy also show in the original.
            DetailsBean copy = new DetailsBean();
            copy.type = type;
            copy.firstHeavy = firstHeavy;
            copy.firstHeavyMoney = firstHeavyMoney;
            copy.continuedHeavy = continuedHeavy;
            copy.continuedHeavyMoney = continuedHeavyMoney;
            copy.attainType = attainType;
            copy.attainValue = attainValue;
            copy.regionRange = regionRange;
            copy.regions = regions;
            return copy;
        }

        /**
         * Trims first, so " 12 " counts as a number, and any form parseDouble takes, such as
         * "1e3", counts too. A null value throws inside the try and returns false, as do "" and
         * any text parseDouble rejects.
         */
        private static boolean isNumber(String value) {
            try {
                Double.parseDouble(value.trim());
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Every non-number becomes 0, so the result cannot tell "0" apart from bad or missing
         * input. Use isNumber where that difference matters, as canCal and valid do.
         */
        private static double toNumber(String value) {
            return isNumber(value) ? Double.parseDouble(value.trim()) : 0;
        }

        /** 省（地区选择列表的一行，可展开出市） */
        public static class RegionsBean extends AbstractExpandableItem<RegionsBean.ChildrenBean> implements MultiItemEntity, Serializable {
            private int areaId;
            private String areaName;
            private int areaParentId;
            private boolean enable;
            private boolean checked;
            /**
             * notAll lives only on province rows and is left out of copySimpleInfo.
             */
            private boolean notAll;
            private List<ChildrenBean> children;

            public int getAreaId() {
                return areaId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public int getAreaParentId() {
                return areaParentId;
            }

            public void setAreaParentId(int areaParentId) {
                this.areaParentId = areaParentId;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean isNotAll() {
                return notAll;
            }

            public void setNotAll(boolean notAll) {
                this.notAll = notAll;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * A null list counts as 0.
             */
            public int getChildrenSize() {
                return children == null ? 0 : children.size();
            }

            /** 只带地区编号和名字的副本 */
            public RegionsBean copySimpleInfo() {
                // The copy carries the id, name, parent id, enable and checked. notAll stays false
                // and children stays null, so a copied province has no cities.
                RegionsBean copy = new RegionsBean();
                copy.areaId = areaId;
                copy.areaName = areaName;
                copy.areaParentId = areaParentId;
                copy.enable = enable;
                copy.checked = checked;
                return copy;
            }

            @Override
            public int getItemType() {
                // Provinces report type 0 and cities report type 1, so the two row kinds can be
                // told apart in one list.
                return 0;
            }

            @Override
            public int getLevel() {
                // Every province reports level 0, the top of the two-level tree.
                return 0;
            }

            /** 市 */
            public static class ChildrenBean implements MultiItemEntity, Serializable {
                /**
                 * Has the same fields as a province minus notAll and children, so a city is a
                 * leaf. It implements only MultiItemEntity, not the expandable base.
                 */
                private int areaId;
                private String areaName;
                private int areaParentId;
                private boolean enable;
                private boolean checked;

                public int getAreaId() {
                    return areaId;
                }

                public void setAreaId(int areaId) {
                    this.areaId = areaId;
                }

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                public int getAreaParentId() {
                    return areaParentId;
                }

                public void setAreaParentId(int areaParentId) {
                    this.areaParentId = areaParentId;
                }

                public boolean isEnable() {
                    return enable;
                }

                public void setEnable(boolean enable) {
                    this.enable = enable;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                @Override
                public int getItemType() {
                    return 1;
                }
            }
        }
    }
}
