/*
 * Carries a type code, a post id and a comment count as text.
 */
package com.meldetra.huinongbao.webview.model;

public class PostCommentParamBean {
    public int type;
    public String postId;
    public String commentCount;
}
