/*
 * Holds a follow state and a user id, plus an optional class name that defaults to an empty string
 * rather than null.
 */
package com.meldetra.huinongbao.webview.model;

public class PostFollowStatusBean {
    public int follow;
    public int userId;
    public String currentClassName = "";
    
    public PostFollowStatusBean() {

    }
    
    /**
     * Leaves currentClassName at its empty default.
     */
    public PostFollowStatusBean(int follow, int userId) {
        this.follow = follow;
        this.userId = userId;
    }
    
    public PostFollowStatusBean(int follow, int userId,String currentClassName) {
        this.follow = follow;
        this.userId = userId;
        this.currentClassName = currentClassName;
    }
}
