/*
 * Callbacks from NewbieGuide: a step index for each dismissed step, then completion.
 */
package com.meldetra.huinongbao.guide;

public interface GuideListener {
    //点下拐角式交互提示的回调
    void onResult(int stepIndex);
    //结束
    void onFinish();
}
