/*
 * Pairs an IM message with an optional reply type; both are fixed at construction and only read
 * afterwards.
 */
package com.meldetra.huinongbao.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 自动回复的消息
 */

public class AutoReplyMessage {

    private IMMessage message;

    /**
     * Leaves replyType null, so getReplyType returns null for messages built this way.
     */
    public AutoReplyMessage(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    public ReplyType getReplyType() {
        return replyType;
    }

    private   ReplyType replyType;
    public AutoReplyMessage(IMMessage message,ReplyType replyType) {
        this.message = message;
        this.replyType=replyType;
    }

    public static   enum  ReplyType {
        AUTO_REPLY_TYPE(0),//自动回复的消息
        ;
        /**
         * Numeric code for each type; AUTO_REPLY_TYPE carries 0.
         */
        private int code;
        ReplyType(int i) {
            this.code=i;
        }
        public int getCode() {
          return code;
        }
    }
}
