/*
 * Serializable customer group with its id, name, member count and a text summary of its members,
 * plus a flag for selection in the UI.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * 客户分组
 */
public class CustomerGroupBean implements Serializable {
    private int id;
    private String name;
    private int groupCount;
    private String groupUsersInfoStr;
    /**
     * Public and mutable for list selection; because it is not transient, Java serialization
     * carries it along, so a group passed on keeps its selected state.
     */
    public boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public String getGroupUsersInfoStr() {
        return groupUsersInfoStr;
    }

    public void setGroupUsersInfoStr(String groupUsersInfoStr) {
        this.groupUsersInfoStr = groupUsersInfoStr;
    }
}
