package com.meldetra.huinongbao.push.bean;

/**
 * 推送消息基础字段
 *
 */
public class BasePushBean {


    /**
     * 消息ID
     */
    public long msgId;

    /**
     * 消息类型，默认为1
     */
    public int msgType = 1;

    /**
     * 消息处理方式，默认为1
     */
    public int msgHandle = 1;

    /**
     * 跳转链接
     */
    public String jumpLink;


    /**
     * 弹窗模板
     */
    public int alertTemplate;

}
