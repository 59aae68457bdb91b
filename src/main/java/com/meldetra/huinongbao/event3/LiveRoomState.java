/*
 * Serializable holder for a live room's mic, camera and beauty switches, selected goods, title,
 * count and a status code. It has only fields and accessors, and no setter checks its value.
 */
package com.meldetra.huinongbao.event3;

import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;

import java.io.Serializable;
import java.util.List;

public class LiveRoomState implements Serializable {
    private boolean micEnabled;
    private boolean cameraEnabled;
    private boolean beautyEnabled;
    /**
     * Java serialization of this object also writes the goods list and each element, so the
     * elements have to be serializable for that to succeed.
     */
    private List<SelectGoodsBean> goods;
    private String title;
    private int count;
    /**
     * Starts at 1 rather than 0, so a new instance reports 1 until setStatus changes it.
     */
    private int status =1;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public boolean isBeautyEnabled() {
        return beautyEnabled;
    }

    public int getStatus() {
        return status;
    }

    public void setCameraEnabled(boolean cameraEnabled) {
        this.cameraEnabled = cameraEnabled;
    }

    public void setBeautyEnabled(boolean beautyEnabled) {
        this.beautyEnabled = beautyEnabled;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<SelectGoodsBean> getGoods() {
        return goods;
    }

    public void setMicEnabled(boolean micEnabled) {
        this.micEnabled = micEnabled;
    }

    public void setGoods(List<SelectGoodsBean> goods) {
        this.goods = goods;
    }
}
