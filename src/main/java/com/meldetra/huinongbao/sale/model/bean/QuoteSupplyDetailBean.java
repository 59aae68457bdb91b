/*
 * Serializable mutable bean holding one supply's ID, title, price, unit, quantity and picture
 * list, each behind a plain getter and setter.
 */
package com.meldetra.huinongbao.sale.model.bean;

import com.meldetra.huinongbao.entity.SupplyMainPicDTO;

import java.io.Serializable;
import java.util.List;

/**
 * 发起报价界面，供应的详情封装类
 */
public class QuoteSupplyDetailBean implements Serializable{

    private long id;
    private double price;
    private String title;
    private String unit;
    /**
     * Stored and returned by reference, so setPictureList keeps the caller's list and any later
     * change to that list shows through getPictureList.
     */
    private List<SupplyMainPicDTO> pictureList;

    /**
     * qyt is an int, so it holds whole-number quantities only and reads 0 when unset.
     */
    private int qyt;

    public long getId() {
        return id;
    }



    public double getPrice() {
        return price;
    }


    public String getTitle() {
        return title;
    }

    public List<SupplyMainPicDTO> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<SupplyMainPicDTO> pictureList) {
        this.pictureList = pictureList;
    }

    public String getUnit() {
        return unit;
    }

    public int getQyt() {
        return qyt;
    }

    public void setId(long id) {
        this.id = id;
    }


    public void setPrice(double price) {
        this.price = price;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setQyt(int qyt) {
        this.qyt = qyt;
    }
}
