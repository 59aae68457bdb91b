/*
 * Public-field holder for one followed-user entry with display and label data.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.util.List;

public class FollowBean {

    /**
     * checked starts true. sequence and userId are boxed Integers, so they can be null, and
     * unboxing a null one throws NullPointerException.
     */
    public boolean checked = true;
    public Integer sequence;
    public String nickName;
    public String avatar;
    public String allCert;
    public String product;
    public String line;
    public Integer userId;
    public int postType;
    public List<Integer> certList;
    public LabInfoBean labInfo;
    public String identityStr;

    public static class LabInfoBean {

        public String lableName;
        public String backgroundColor;
        public String fontColor;
    }
}
