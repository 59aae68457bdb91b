/*
 * Holds one top-level user identity with its display text and tag names. Its sub-identities, each
 * an id and a name, sit in list.
 */
package com.meldetra.huinongbao.user.mvvm_user.dto;

import java.util.List;

/**
 * 用户身份分类：一级身份及其下的子身份
 */
public class UserIdentityListBean {

    private int id;
    private String name;
    private String tips;
    private String userIdentityTagNames;
    /**
     * No initializer, so getList returns null until setList is called.
     */
    private List<ListBean> list;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTips() {
        return tips;
    }

    public String getUserIdentityTagNames() {
        return userIdentityTagNames;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUserIdentityTagNames(String userIdentityTagNames) {
        this.userIdentityTagNames = userIdentityTagNames;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
