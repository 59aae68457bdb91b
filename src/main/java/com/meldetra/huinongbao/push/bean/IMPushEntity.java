/*
 * Carries an IM push message with a title, content, user id and page key on top of the base push
 * fields. Its own msgId hides BasePushBean.msgId, so the two are separate fields, and which one is
 * read depends on the reference's declared type.
 */
package com.meldetra.huinongbao.push.bean;

/**
 * IM推送消息
 *
 */
public class IMPushEntity extends BasePushBean {

    /**
     * 标题
     */
    public String title;


    /**
     * 消息体
     */
    public String content;

    /**
     * 消息ID
     */
    public long msgId;

    /**
     * 用户ID
     */
    public String hnUserId;

    /**
     * 页面标识
     */
    public String page;


    /**
     * Prints only the four fields declared here; msgId and the inherited fields are left out.
     */
    @Override
    public String toString() {
        return "IMPushEntity{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hnUserId='" + hnUserId + '\'' +
                ", page='" + page + '\'' +
                '}';
    }
}
