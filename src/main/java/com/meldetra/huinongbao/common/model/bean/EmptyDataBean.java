/*
 * Describes what an empty or error layout should show: a layout type plus tip, sub-tip and button
 * text. Its three constructors differ only in which fields they fill, and typeEnum falls back to
 * the no-data type.
 */
package com.meldetra.huinongbao.common.model.bean;

import com.meldetra.huinongbao.widget.HnErrorLayout;

import java.io.Serializable;

public class EmptyDataBean implements Serializable {
    /**
     * Initialized at declaration, so the no-argument and three-argument constructors both keep
     * ERROR_TYPE_NO_DATA.
     */
    private HnErrorLayout.ErrorLayoutTypeEnum typeEnum = HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA;
    private String tips;
    private String subTips;
    private String btnStr;

    /**
     * Leaves all three strings null and typeEnum at its default.
     */
    public EmptyDataBean() {
    }

    public EmptyDataBean(String tips, String subTips, String btnStr) {
        this.tips = tips;
        this.subTips = subTips;
        this.btnStr = btnStr;
    }

    /**
     * Stores typeEnum without a null check, so passing null replaces the default.
     */
    public EmptyDataBean(HnErrorLayout.ErrorLayoutTypeEnum typeEnum, String tips, String subTips, String btnStr) {
        this.typeEnum = typeEnum;
        this.tips = tips;
        this.subTips = subTips;
        this.btnStr = btnStr;
    }

    public String getBtnStr() {
        return btnStr;
    }

    public String getSubTips() {
        return subTips;
    }

    public String getTips() {
        return tips;
    }

    public HnErrorLayout.ErrorLayoutTypeEnum getTypeEnum() {
        return typeEnum;
    }

    public void setBtnStr(String btnStr) {
        this.btnStr = btnStr;
    }

    public void setSubTips(String subTips) {
        this.subTips = subTips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTypeEnum(HnErrorLayout.ErrorLayoutTypeEnum typeEnum) {
        this.typeEnum = typeEnum;
    }
}
