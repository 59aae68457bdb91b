/*
 * Carries a post's praise state as a nullable Boolean, its id, like count and type.
 */
package com.meldetra.huinongbao.webview.model;

public class PostPraiseParamBean {
    public int type;
    public Boolean hasPraised; //是否点赞
    public String postId;
    public String likeCount;
}
