/*
 * Holds sixteen public boolean switches, each starting true, that are read and written directly
 * with no getters or setters; toString prints all of them in declaration order.
 */
package com.meldetra.huinongbao.chat.model.bean;

/**
 * A new instance has every flag true; a flag becomes false only through an explicit assignment to
 * that field.
 */
public class IMMenuBean {
    /**
     * 进入会话(默认可以)
     */
    public boolean enter = true;

    /**
     * 底部发送内容按钮区
     */
    public boolean bottomFunction = true;

    /**
     * 创建专有会话(默认可以)
     */
    public boolean createSession = true;

    /**
     * 发送文本(默认可以)
     */
    public boolean sendMessage = true;

    /**
     * 发送语音(默认可以)
     */
    public boolean sendVoice = true;

    //------底部扩展功能-----
    /**
     * 是否可打电话给对方
     */
    public boolean callMobile = true;

    /**
     * 是否可以使用图片库中的照片
     */
    public boolean usePhoto = true;

    /**
     * 是否可以使用拍摄
     */
    public boolean shot = true;

    /**
     * 是否可以发送历史订单
     */
    public boolean sendHistoryOrder = true;

    /**
     * 是否可以发送名片
     */
    public boolean sendProduce = true;

    /**
     * 是否可以使用快捷话术
     */
    public boolean useQuickPhrases = true;

    /**
     * 是否可使用付款
     */
    public boolean usePayment = true;

    /**
     * 发送地址
     */
    public boolean sendAddress = true;

    /**
     * 视频通话
     */
    public boolean video = true;

    /**
     * 按需种养岗提升
     */
    public boolean anthor = true;

    /**
     * 电子名片
     */
    public boolean idCard = true;

    @Override
    public String toString() {
        // Lists every field by hand, so a newly added flag must be added here too or it will be
        // missing from the printed string.
        return "IMMenuBean{" +
                "enter=" + enter +
                ", bottomFunction=" + bottomFunction +
                ", createSession=" + createSession +
                ", sendMessage=" + sendMessage +
                ", sendVoice=" + sendVoice +
                ", callMobile=" + callMobile +
                ", usePhoto=" + usePhoto +
                ", shot=" + shot +
                ", sendHistoryOrder=" + sendHistoryOrder +
                ", sendProduce=" + sendProduce +
                ", useQuickPhrases=" + useQuickPhrases +
                ", usePayment=" + usePayment +
                ", sendAddress=" + sendAddress +
                ", video=" + video +
                ", anthor=" + anthor +
                ", idCard=" + idCard +
                '}';
    }
}
