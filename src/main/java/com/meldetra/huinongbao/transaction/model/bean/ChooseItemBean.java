package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * One row of a single or multiple choice dialog. enabled is 1 (choosable) unless set to 0.
 */
public class ChooseItemBean implements Serializable {

    private long id;
    private String content;
    private String subContent;
    private boolean checked;
    private int enabled = 1;

    public ChooseItemBean(long id, String content) {
        this.id = id;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
