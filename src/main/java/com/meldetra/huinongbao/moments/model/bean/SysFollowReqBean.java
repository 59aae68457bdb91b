/*
 * Pairs two int user ids in public fields. Its only constructor takes followUserId first, so new
 * SysFollowReqBean(7, 3) sets followUserId to 7 and userId to 3.
 */
package com.meldetra.huinongbao.moments.model.bean;

public class SysFollowReqBean {
    public int followUserId;
    public int userId;

    public SysFollowReqBean(int followUserId, int userId) {
        this.followUserId = followUserId;
        this.userId = userId;
    }
}
