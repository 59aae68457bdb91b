/*
 * Holds the data for second and third level categories: a banner list, a list of CategoryInfo,
 * three single CategoryInfo sections and a HotPurchaseBean ranking. CategoryInfo nests through
 * subCates, so each section is a tree whose depth comes from the data. CategoryClassifyEnum maps a
 * type string to one of the section kinds. All accessors store and return values as given, with no
 * checks or defaults.
 */
package com.meldetra.huinongbao.category.model;

import com.meldetra.huinongbao.home.view.model.HotPurchaseBean;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

/**
 * 分类二级和三级的返回数据类目
 */

public class HomeCategoryClassiiAndClassiiiBean {
    private List<CategoryBanner> categoryBanners;
    private List<CategoryInfo> categoryInfos;
    /**
     * Each section is one CategoryInfo whose subCates carry its entries.
     */
    private CategoryInfo commonCates;
    private CategoryInfo hotCates;

    private CategoryInfo recommendCateRank;
    /**
     * Unlike the other sections this ranking uses HotPurchaseBean, so it is read with that type's
     * accessors.
     */
    private HotPurchaseBean recommendRank;

    public List<CategoryBanner> getCategoryBanners() {
        return categoryBanners;
    }

    public List<CategoryInfo> getCategoryInfos() {
        return categoryInfos;
    }

    public CategoryInfo getCommonCates() {
        return commonCates;
    }

    public CategoryInfo getHotCates() {
        return hotCates;
    }

    public CategoryInfo getRecommendCateRank() {
        return recommendCateRank;
    }

    public HotPurchaseBean getRecommendRank() {
        return recommendRank;
    }

    public void setCategoryBanners(List<CategoryBanner> categoryBanners) {
        this.categoryBanners = categoryBanners;
    }

    public void setCategoryInfos(List<CategoryInfo> categoryInfos) {
        this.categoryInfos = categoryInfos;
    }

    public void setCommonCates(CategoryInfo commonCates) {
        this.commonCates = commonCates;
    }

    public void setHotCates(CategoryInfo hotCates) {
        this.hotCates = hotCates;
    }

    public void setRecommendCateRank(CategoryInfo recommendCateRank) {
        this.recommendCateRank = recommendCateRank;
    }

    public void setRecommendRank(HotPurchaseBean recommendRank) {
        this.recommendRank = recommendRank;
    }

    /**
     * 代表需要显示的分类类判断
     */
    public enum CategoryClassifyEnum {
        HOT_CATEGORY("HOT_CATEGORY"),//1、热销商品分类
        /**
         * Its string is "RECOMMEND_RANK" rather than its own name, so lookups must use getByType:
         * getByType("RECOMMEND_RANK") returns this constant, while valueOf("RECOMMEND_RANK") would
         * throw IllegalArgumentException.
         */
        RECOMMEND_CATE_RANK("RECOMMEND_RANK"),//2、分类排行
        COMMON_CATEGORY("COMMON_CATEGORY");//3、一般性分类

        private String categoryClassifyValue;

        private CategoryClassifyEnum(String value) {
            this.categoryClassifyValue = value;
        }

        /**
         * Returns null for a null or empty value and for any string that matches no constant
         * exactly; the match is case-sensitive.
         */
        public static CategoryClassifyEnum getByType(String value) {
            if (StringUtils.isEmpty(value)) {
                return null;
            }
            for (CategoryClassifyEnum categoryClassifyEnum : CategoryClassifyEnum.values()) {
                if (categoryClassifyEnum.getCategoryClassifyValue().equals(value)) {
                    return categoryClassifyEnum;
                }
            }
            return null;
        }

        public String getCategoryClassifyValue() {
            return categoryClassifyValue;
        }
    }

    /**
     * 列表Banner二级和三级获取的数据
     */
    public static class CategoryBanner {
        /**
         * Banner strings are stored as given; id is an int and stays 0 when never set.
         */
        private String bgUrl;
        private int id;
        private String imageUrl;
        private String jumpLink;
        private String title;

        public String getBgUrl() {
            return bgUrl;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public String getTitle() {
            return title;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * 模块分类
     */
    public static class CategoryInfo {

        /**
         * The int fields id, level, parentId and status read 0 when never set, so 0 cannot be told
         * apart from a missing value.
         */
        private int id;
        private String jumpLink;
        private int level;
        private String name;
        private int parentId;
        private String parentName;
        private String pictureUrl;
        private String pinyin;
        private int status;
        /**
         * Children of the same type, one level down; null when the data has none, so callers
         * walking the tree must check it.
         */
        private List<CategoryInfo> subCates;
        private String type;

        public int getId() {
            return id;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public int getParentId() {
            return parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getPinyin() {
            return pinyin;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this object.
         */
        public List<CategoryInfo> getSubCates() {
            return subCates;
        }

        public String getType() {
            return type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubCates(List<CategoryInfo> subCates) {
            this.subCates = subCates;
        }

        /**
         * Stored as a plain string; unlike HomeCategoryBean.setType, nothing parses it into an
         * enum here.
         */
        public void setType(String type) {
            this.type = type;
        }
    }

}
