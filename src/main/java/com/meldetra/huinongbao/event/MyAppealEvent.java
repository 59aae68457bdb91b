/*
 * Carries an appeal response; the no-argument constructor leaves it null, so receivers must check
 * before use.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.mine.model.bean.MyAppealResponseBean;

/**
 * Description : 我的申诉事件
 */
public class MyAppealEvent {

    public final MyAppealResponseBean appeal;

    public MyAppealEvent(MyAppealResponseBean appeal) {
        this.appeal = appeal;
    }

    public MyAppealEvent() {
        this.appeal = null;
    }
}
