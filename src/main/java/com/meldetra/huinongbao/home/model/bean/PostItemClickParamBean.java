/*
 * Bundles the values recorded when a list item is clicked. These are the source page and click
 * slot, the item id, type and position, the channel, the search keyword and searchId, the page
 * number and an abtest value. It implements Serializable, so an instance can be passed wherever
 * Java serialization is used, as long as its fields stay serializable.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.io.Serializable;

public class PostItemClickParamBean implements Serializable {
    private String id;//id

    private String channel;//频道
    private int from;  // 跳转页面来源id
    private int type; // 条目ui类型ID
    private int sfrom;//点击位置
    private String itemId;//条目ID
    /**
     * ord keeps the item position as a String, unlike num and sfrom which are ints, so callers
     * format it themselves.
     */
    private String ord;  // 条目位置
    private String adWord;//搜索关键词
    private String ad_ch;
    private String adType;
    private int num;//第几页
    private String searchId;//searchId要用
    /**
     * abtest is a primitive int, so an unset value reads as 0, the same as an explicit 0.
     */
    private int abtest;


    /**
     * The accessors only read and write fields. getSfrom and setSfrom sit at the end of the class
     * but behave like the rest.
     */
    public int getAbtest() {
        return abtest;
    }

    public String getChannel() {
        return channel;
    }

    public String getAdType() {
        return adType;
    }

    public int getNum() {
        return num;
    }

    public String getSearchId() {
        return searchId;
    }

    public String getAdWord() {
        return adWord;
    }

    public String getAd_ch() {
        return ad_ch;
    }

    public int getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getOrd() {
        return ord;
    }

    public int getType() {
        return type;
    }

    public void setAbtest(int abtest) {
        this.abtest = abtest;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setAdWord(String adWord) {
        this.adWord = adWord;
    }

    public void setAd_ch(String ad_ch) {
        this.ad_ch = ad_ch;
    }


    public void setFrom(int from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setOrd(String ord) {
        this.ord = ord;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSfrom() {
        return sfrom;
    }

    public void setSfrom(int sfrom) {
        this.sfrom = sfrom;
    }
}
