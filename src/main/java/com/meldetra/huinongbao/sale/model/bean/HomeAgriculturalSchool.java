/*
 * Holds the home-page agricultural school section: a title, a pending count, a list of category
 * tabs and a list of article entries. CategoryBean pairs a name with a jump link. AgriculturalInfo
 * carries an image URL, a link, a read count, a title and a type. All of these are plain fields
 * with getters and setters and no checks.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.util.List;

/*首页农业学堂数据bean*/
public class HomeAgriculturalSchool {
    /**
     * Both lists are null until set; nothing here replaces them with empty lists.
     */
    private List<CategoryBean> categoryList;
    private List<AgriculturalInfo> info;
    /**
     * Defaults to 0 when never set.
     */
    private int pendingCount;
    private String title;

    public List<CategoryBean> getCategoryList() {
        return categoryList;
    }

    public List<AgriculturalInfo> getInfo() {
        return info;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryList(List<CategoryBean> categoryList) {
        this.categoryList = categoryList;
    }

    public void setInfo(List<AgriculturalInfo> info) {
        this.info = info;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared as a non-static inner class, so an instance can only be created through an existing
     * HomeAgriculturalSchool, as in outer.new CategoryBean().
     */
    public class CategoryBean {
        private String categoryName;
        private String jumpLink;

        public String getCategoryName() {
            return categoryName;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }
    }

    /**
     * Also non-static, so it has the same construction rule as CategoryBean.
     */
    public class AgriculturalInfo {
        private String imageUrl;
        private String jumpLink;
        /**
         * Kept as a String and returned as given; no numeric parsing or formatting happens here.
         */
        private String readNum;
        private String title;
        private String type;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public String getReadNum() {
            return readNum;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
