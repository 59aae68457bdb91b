/*
 * Serializable category record with id, name and level. All three are boxed types, so each may be
 * null when the source leaves it out.
 */
package com.meldetra.huinongbao.common.model.bean;

/**
 * A popular category.
 */
public class HotCategoryBean implements java.io.Serializable {

    private Long id;
    private String name;
    private Integer level;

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

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }


}
