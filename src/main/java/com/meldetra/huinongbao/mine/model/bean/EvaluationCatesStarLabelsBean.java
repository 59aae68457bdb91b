/*
 * Pairs a supply id, kept as a String, with a list of star-label entries. The class implements
 * Serializable, and getData returns the same list reference that setData stored, which is null
 * until set.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluationCatesStarLabelsBean implements Serializable{

    private String supplyId;
    private List<EvaluationStarLabelBean> data;

    public String getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }

    public List<EvaluationStarLabelBean> getData() {
        return data;
    }

    public void setData(List<EvaluationStarLabelBean> data) {
        this.data = data;
    }
}
