package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * A logistics company: id, code (e.g. SF) and name.
 */
public class LogisticCompanyBean implements Serializable {

    private long id;
    private String code;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
