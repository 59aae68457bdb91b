/*
 * Describes one selectable payment channel with its code, display name and limit text. It also has
 * a selection flag and an optional list of channels it can be combined with.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

public class PayTypeBean implements Serializable{
    private String channel;
    private String channelName;
    private String limitIntervalDesc;

    /**
     * Holds beans of this same type, so options can nest. It is null until set, and the list is
     * kept as passed, not copied.
     */
    private List<PayTypeBean> combList; // 支持组合支付的支付方式列表
    private boolean isChecked;  // 是否选中

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public List<PayTypeBean> getCombList() {
        return combList;
    }

    public void setCombList(List<PayTypeBean> combList) {
        this.combList = combList;
    }

    /**
     * Under bean conventions the property is named checked, not isChecked. The default is false.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getLimitIntervalDesc() {
        return limitIntervalDesc;
    }

    public void setLimitIntervalDesc(String limitIntervalDesc) {
        this.limitIntervalDesc = limitIntervalDesc;
    }
}
