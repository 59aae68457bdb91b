/*
 * Serializable holder of one after-sale template with plain accessors; the list screen sends getId
 * as the delete parameter and posts getContent when a template is used.
 */
package com.meldetra.huinongbao.supply.bean;

import java.io.Serializable;

/**
 * 售后说明模板
 */
public class SupplyAfterSaleTemplateBean implements Serializable {

    private Long id;
    private String title;
    private String content;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
