/*
 * Serializable review label tied to a star rating, with a checked flag for picking it.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * 评价标签：属于某一星级，可被选中
 */
public class EvaluationStarLabelBean implements Serializable {
    private long id;
    private String name;
    /**
     * The star level this label belongs to; no range is enforced here.
     */
    private int rating;
    /**
     * Selection state, false until set.
     */
    private boolean checked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
