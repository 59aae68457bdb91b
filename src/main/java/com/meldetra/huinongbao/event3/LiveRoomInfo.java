/*
 * Mutable holder for a live room's setup: mic, camera and beauty switches, selected goods, title,
 * a count and the active goods page. It has no logic, and fields stay false, null or 0 until set.
 */
package com.meldetra.huinongbao.event3;

import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;

import java.util.List;

public class LiveRoomInfo {
    /** 商品页："SELECT" 选择商品，"SORT" 排序 */
    private String page;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    private boolean micEnabled;
    private boolean cameraEnabled;
    private boolean beautyEnabled;
    /**
     * The setter stores the caller's list reference itself, so later changes the caller makes to
     * that list show up through getGoods.
     */
    private List<SelectGoodsBean> goods;
    private String title;
    /**
     * Nothing here ties count to the size of goods; each is set on its own.
     */
    private int count;

    public void setTitle(String title) {
        this.title = title;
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

    public void setCount(int count) {
        this.count = count;
    }

    public void setCameraEnabled(boolean cameraEnabled) {
        this.cameraEnabled = cameraEnabled;
    }

    public void setBeautyEnabled(boolean beautyEnabled) {
        this.beautyEnabled = beautyEnabled;
    }

    public void setMicEnabled(boolean micEnabled) {
        this.micEnabled = micEnabled;
    }

    public List<SelectGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<SelectGoodsBean> goods) {
        this.goods = goods;
    }
}
