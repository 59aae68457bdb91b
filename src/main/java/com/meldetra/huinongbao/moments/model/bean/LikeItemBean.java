package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;

/**
 * One user who liked a post or moment.
 */
public class LikeItemBean implements Serializable {
    public int linkUserId;
    public String linkUserName;
    public String headPic;
    public String timeStr;
}
