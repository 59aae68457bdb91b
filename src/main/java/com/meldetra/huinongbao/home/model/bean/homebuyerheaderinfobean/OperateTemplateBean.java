/*
 * Three-level holder: the template has floors, each floor has modules, and each module has
 * products. All levels are nested static classes with getters and setters and no logic. No list is
 * initialized, so any level can be null when the data omits it. Callers walking floors, then
 * modules, then products must null-check at every step.
 */
package com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean;

import java.util.List;

/**
 * 买家首页运营模板：楼层（tplType 对应 HomeFragment.TemplateTypeEnum）→ 模块 → 商品。
 */
public class OperateTemplateBean {

    private List<FloorsBean> floors;

    public List<FloorsBean> getFloors() {
        return floors;
    }

    public void setFloors(List<FloorsBean> floors) {
        this.floors = floors;
    }

    public static class FloorsBean {

        /**
         * An int with no constants defined here; it reads 0 when never set, so 0 should not be
         * used as a real template type.
         */
        private int tplType;
        private List<ModulesBean> modules;

        public int getTplType() {
            return tplType;
        }

        public void setTplType(int tplType) {
            this.tplType = tplType;
        }

        public List<ModulesBean> getModules() {
            return modules;
        }

        public void setModules(List<ModulesBean> modules) {
            this.modules = modules;
        }

        public static class ModulesBean {

            private String title;
            private String subTitle;
            /**
             * The tag text and its colour are separate strings, and the colour is not parsed here.
             */
            private String tag;
            private String tagColor;
            /**
             * Free text; this class imposes no format or length.
             */
            private String tips;
            private String jumpLink;
            /**
             * Stored as a long with no unit or time-zone conversion here; a value of 0 means it
             * was never set.
             */
            private long endTime;
            /**
             * A plain list of strings with no structure imposed here; it may be null.
             */
            private List<String> cateDiscountsList;
            /**
             * An int interval with no unit fixed here; it reads 0 when never set, so code that
             * schedules a refresh from it should treat 0 as no refresh instead of looping at once.
             */
            private int limitGoodsRefreshInterval;
            /**
             * Null when the module has no products.
             */
            private List<ProductsBean> products;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getTagColor() {
                return tagColor;
            }

            public void setTagColor(String tagColor) {
                this.tagColor = tagColor;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public String getJumpLink() {
                return jumpLink;
            }

            public void setJumpLink(String jumpLink) {
                this.jumpLink = jumpLink;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public List<String> getCateDiscountsList() {
                return cateDiscountsList;
            }

            public void setCateDiscountsList(List<String> cateDiscountsList) {
                this.cateDiscountsList = cateDiscountsList;
            }

            public int getLimitGoodsRefreshInterval() {
                return limitGoodsRefreshInterval;
            }

            public void setLimitGoodsRefreshInterval(int limitGoodsRefreshInterval) {
                this.limitGoodsRefreshInterval = limitGoodsRefreshInterval;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public void setProducts(List<ProductsBean> products) {
                this.products = products;
            }

            /**
             * One product tile: title, image, icon, link and two prices.
             */
            public static class ProductsBean {

                private String productTitle;
                private String productImage;
                private String productIcon;
                private String productUrl;
                /**
                 * Both prices are doubles, so a value such as 0.1 is not exact. Format them before
                 * display and don't compare them with ==, for example when checking whether
                 * activityPrice differs from price.
                 */
                private double price;
                private double activityPrice;

                public String getProductTitle() {
                    return productTitle;
                }

                public void setProductTitle(String productTitle) {
                    this.productTitle = productTitle;
                }

                public String getProductImage() {
                    return productImage;
                }

                public void setProductImage(String productImage) {
                    this.productImage = productImage;
                }

                public String getProductIcon() {
                    return productIcon;
                }

                public void setProductIcon(String productIcon) {
                    this.productIcon = productIcon;
                }

                public String getProductUrl() {
                    return productUrl;
                }

                public void setProductUrl(String productUrl) {
                    this.productUrl = productUrl;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public double getActivityPrice() {
                    return activityPrice;
                }

                public void setActivityPrice(double activityPrice) {
                    this.activityPrice = activityPrice;
                }
            }
        }
    }
}

