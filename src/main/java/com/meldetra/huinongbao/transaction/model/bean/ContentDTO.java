package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * One option of a bill filter group: its text and whether it is checked.
 */
public class ContentDTO implements Serializable {

    private String content;
    private boolean checked;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
