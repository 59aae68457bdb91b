/*
 * Base for every custom message attachment: it holds the type string and an optional batch id, and
 * subclasses supply packData and parseData. toJson ignores its flag and wraps the body from
 * packData together with the type through CustomAttachParser.packData, while fromJson calls
 * parseData only for a non-null body.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    protected String type;
    protected String batchId;

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }


    protected abstract JSONObject packData();

    public String getBatchId() {
        return batchId;
    }

    public String getType() {
        return type;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toJson(boolean b) {
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract void parseData(JSONObject data);

    /**
     * 附件
     *
     * @param type 附件类型
     */
    public CustomAttachment(String type) {
        this.type = type;
    }


}
