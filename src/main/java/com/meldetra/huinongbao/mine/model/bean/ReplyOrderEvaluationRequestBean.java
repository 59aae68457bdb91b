/*
 * Carries a reply to one order evaluation: the id being answered, the reply text, and the image
 * URLs packed into a single String rather than a list; setters only store values.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

public class ReplyOrderEvaluationRequestBean implements Serializable {

    private long id;
    private String reply;
    private String replyImageUrls;

    public long getId() {
        return id;
    }

    public String getReply() {
        return reply;
    }

    public String getReplyImageUrls() {
        return replyImageUrls;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setReplyImageUrls(String replyImageUrls) {
        this.replyImageUrls = replyImageUrls;
    }
}
