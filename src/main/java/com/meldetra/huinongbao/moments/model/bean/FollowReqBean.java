/*
 * Pairs two user ids for a follow request.
 */
package com.meldetra.huinongbao.moments.model.bean;

public class FollowReqBean {
    public int followUserId;
    public int mainUserId;

    /**
     * Both arguments are ints, so swapping them still compiles.
     */
    public FollowReqBean(int followUserId, int mainUserId) {
        this.followUserId = followUserId;
        this.mainUserId = mainUserId;
    }
}
