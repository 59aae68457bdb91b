/*
 * Carries an int, a list of CircleItemBean and a list of CircleListBean.StickBean side by side.
 * The stick list reuses a nested type declared in CircleListBean instead of its own, and both
 * lists stay null until set.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：圈子-首页-列表实体类
 */
public class HomeCircleListBean implements Serializable {

    private int after;
    private List<CircleItemBean> list;
    private List<CircleListBean.StickBean> stick;

    public int getAfter() {
        return after;
    }

    public List<CircleItemBean> getList() {
        return list;
    }

    public List<CircleListBean.StickBean> getStick() {
        return stick;
    }

    public void setAfter(int after) {
        this.after = after;
    }

    public void setList(List<CircleItemBean> list) {
        this.list = list;
    }

    public void setStick(List<CircleListBean.StickBean> stick) {
        this.stick = stick;
    }

}
