/*
 * Holds one category entry as public fields with no accessors.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

public class InfoCategoryListBean implements Serializable{
    public long categoryId;
    public String months;
    public String number;
    public String categoryName;
    /**
     * way starts at -1, which matches neither code in its comment, so a new instance carries no
     * selection until it is assigned.
     */
    public int way = -1; /*2:看货之类选中，1：，产品询价选中*/
}
