/*
 * Wraps a WeChat Open SDK BaseResp so the response can be handed on as an event. The response can
 * be replaced through the setter.
 */
package com.meldetra.huinongbao.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Description : 微信结果事件
 */
public class WechatResultEvent {

    private BaseResp response;

    public WechatResultEvent(BaseResp response) {
        this.response = response;
    }

    public BaseResp getResponse() {
        return response;
    }

    public void setResponse(BaseResp response) {
        this.response = response;
    }
}
