/*
 * Visitor-flow data: a total count and a list of line-chart entries, stored and returned
 * unchanged.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

/** 
* <b>概述:</b><br> 客流信息
*/
public class PassengerFlowDTO extends Entity {

    /**
     * Java serialization compares this value when reading, so changing it makes previously written
     * instances unreadable.
     */
    private static final long serialVersionUID = 2391079282986212957L;

    /** 客流信息总数**/
    private  Integer visitCount;

    /** 客流信息 **/
    private List<FlowLineChartEntity> visitList;

  

    /**
     * Returns a boxed Integer that is null until set; unboxing a null value to int throws
     * NullPointerException.
     */
    public Integer getVisitCount() {
        return visitCount;
    }

    public List<FlowLineChartEntity> getVisitList() {
        return visitList;
    }

    public void setVisitCount(Integer visitCount) {
        this.visitCount = visitCount;
    }

    public void setVisitList(List<FlowLineChartEntity> visitList) {
        this.visitList = visitList;
    }

   

}
