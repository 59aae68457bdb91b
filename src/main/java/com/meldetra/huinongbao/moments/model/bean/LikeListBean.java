/*
 * Serializable holder of public fields, mostly Strings plus a long sequence. hasFollow is a
 * String, so callers compare its text.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;

public class LikeListBean implements Serializable {
    public String avatar;
    public String hasFollow;
    public String id;
    public String identityStr;
    public String image;
    public String link;
    public long sequence;
    public String userId;
    public String userName;
}
