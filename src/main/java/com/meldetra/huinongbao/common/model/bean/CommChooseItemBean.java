/*
 * Serializable holder for one entry of a selectable list, carrying its id, display name, value and
 * selection state, so it can travel in intents or bundles.
 */
package com.meldetra.huinongbao.common.model.bean;

/**
 * One choosable item: id, name, value and whether it is checked.
 */
public class CommChooseItemBean implements java.io.Serializable {

    private String itemId;
    private String itemName;
    private String itemValue;
    /**
     * Starts false; callers mark the entry as chosen with setChecked.
     */
    private boolean checked;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


}
