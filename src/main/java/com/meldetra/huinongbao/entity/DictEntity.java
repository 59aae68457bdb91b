package com.meldetra.huinongbao.entity;

import java.io.Serializable;

/**
 * A dictionary entry (id and name), e.g. a business or identity tag, with its purpose code.
 */
public class DictEntity implements Serializable {

    private Long id;
    private String name;
    private String purpose;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }
}
