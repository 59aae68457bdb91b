/*
 * One visitor of a product. It holds the contact phone, visit time, owner and visitor user ids,
 * supply id, a type code, a display name, the visitor's name and a local selection flag. Fields
 * are filled through the setters, and name is read from the JSON key autoTitle.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.meldetra.huinongbao.entity.Entity;

/**
 * <b>概述:</b><br>产品的访客
 */
public class ProductSupplyVistorDTO extends Entity {
    private static final long serialVersionUID = 2409499836184274550L;

    /**
     * 访客联系电话
     **/
    private String mobile;

    /**
     * 访问时间
     **/
    private Long createTime;

    /**
     * 回农用户Id
     **/
    private Long hnUserId;

    /**
     * 供应id
     **/
    private Long supplyId;

    /**
     * 访客类型(0:拓客联系人 ，1：访问产品)
     **/
    private int type;

    /**
     * 访客回农用户Id
     **/
    private Long vistorUserId;

    /**
     * 名字
     **/
    private String name;// 产品名称或用户名,判断客户类型进行显示，显示规则：type=0--用户姓名 type=1或者2 产品名称

    /**
     * 访客
     **/
    private String vistorname;

    /**
     * Selection flag that starts false; because its accessors are isChecked and setChecked, its
     * bean property name is "checked".
     */
    private boolean isChecked;

    /**
     * createTime and the id fields are boxed Longs, so these getters may return null; unboxing a
     * null to long throws NullPointerException.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public Long getHnUserId() {
        return hnUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public Long getSupplyId() {
        return supplyId;
    }

    public int getType() {
        return type;
    }

    public Long getVistorUserId() {
        return vistorUserId;
    }

    public String getVistorname() {
        return vistorname;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setHnUserId(Long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * With fastjson, this setter annotation makes parsing copy the value of the JSON key autoTitle
     * into name; getName carries no annotation.
     */
    @JSONField(name = "autoTitle")
    public void setName(String name) {
        this.name = name;
    }

    public void setSupplyId(Long supplyId) {
        this.supplyId = supplyId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVistorUserId(Long vistorUserId) {
        this.vistorUserId = vistorUserId;
    }

    public void setVistorname(String vistorname) {
        this.vistorname = vistorname;
    }


}
