/*
 * Holds one certification picture entry: two int order values, an int review state and two URL
 * strings, readable and writable through plain accessors, and Serializable so it can sit inside
 * CompanyCertificationDTO's picture list.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * des    图片地址
 */

public class CertImgUrlBean implements Serializable {
    /**
     {
     cardNoOrder=10,
     orderNum=126,
     examineState=0,
     url=http://localhost:8080/demo/file/download.do/UUID128193d552cb4578bd3440475933d45a.jpg
     }
     */
    private int cardNoOrder;
    private int orderNum;
    private int examineState;
    private String url;
    private String yurl;

    public int getCardNoOrder() {
        return cardNoOrder;
    }

    public void setCardNoOrder(int cardNoOrder) {
        this.cardNoOrder = cardNoOrder;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getExamineState() {
        return examineState;
    }

    /**
     * Takes a boxed Integer but stores an int, so passing null throws NullPointerException during
     * unboxing; getExamineState returns 0 until this is called.
     */
    public void setExamineState(Integer examineState) {
        this.examineState = examineState;
    }

    public String getUrl() {
        return url;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public String getYurl() {
        return yurl;
    }

    public void setYurl(String yurl) {
        this.yurl = yurl;
    }

    /**
     * Builds a brace form such as {cardNoOrder=10, orderNum=126, examineState=0, url='a.jpg'}; a
     * null url prints as 'null'.
     */
    @Override
    public String toString() {
        return "{" +
                "cardNoOrder=" + cardNoOrder +
                ", orderNum=" + orderNum +
                ", examineState=" + examineState +
                ", url='" + url + '\'' +
                '}';
    }
}
