/*
 * Wraps a public list of FollowBean entries in the field follow.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.util.List;

public class FollowDataBean {

    private List<?> list;
    private int rowCount;
    public List<FollowBean> follow;
}
