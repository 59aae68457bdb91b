package com.meldetra.huinongbao.common.model.bean;

/**
 * A category search hit: name, value (the category id) and its first-level category name.
 */
public class CateSearchResultDTO implements java.io.Serializable {

    public String cate1Name;
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
