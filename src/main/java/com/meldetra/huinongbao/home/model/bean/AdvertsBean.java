/*
 * Public-field holder for one advert card. It holds images, title and subtitle with their color
 * strings, a tag list, three ints and a nested button.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.io.Serializable;
import java.util.List;

public class AdvertsBean {

    public String bgImg;

    public String coverImg;

    public String title;

    public String titleColor;

    public String subtitle;

    public String subtitleColor;

    public List<ColorValueBean> tags;

    public int index;

    public int type;

    public int pageIndex;

    public AdBtInfo btn;

    /**
     * Serializable although the outer class is not, so only a button can go through Java
     * serialization on its own.
     */
    public static class AdBtInfo implements Serializable {
        public String jumpUrl;
        public String name;
        public String fontColor;
        public String bgColor;
        public String[] gradientColor;
    }
}
