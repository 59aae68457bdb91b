package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;
import java.util.List;

public class MomentsHeadFollowBean implements Serializable {

    /**
     * followCount is a String, so parse it before doing any arithmetic.
     */
    public String followCount;
    public List<String> avatars;

}
