/*
 * One chart point holding a user id, a visit time string and a visit count. The class is also its
 * own Comparator and orders points by visit count ascending: counts 3 and 5 give -1, and equal
 * counts give 0.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.Comparator;

/** 
* <b>概述:</b><br> 统计图表的实体
*/
public class MyVisitorChartBean implements Serializable, Comparator<MyVisitorChartBean>   {
    /** 回农宝用户id **/
    private int hnUserId;
    /** 访问时间 **/
    private String interviewTime;
    /** 该天总访问数 **/
    private int vists;
    public int getHnUserId() {
        return hnUserId;
    }
    public String getInterviewTime() {
        return interviewTime;
    }
    public int getVists() {
        return vists;
    }
    public void setHnUserId(int hnUserId) {
        this.hnUserId = hnUserId;
    }
    public void setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
    }
    public void setVists(int vists) {
        this.vists = vists;
    }
    @Override
    public int compare(MyVisitorChartBean o1, MyVisitorChartBean o2) {
        if(o1.getVists() > o2.getVists()){
            return 1;
        }else if(o1.getVists() < o2.getVists()){
            return -1;
        }else {
            return 0;
        }

    }
}
