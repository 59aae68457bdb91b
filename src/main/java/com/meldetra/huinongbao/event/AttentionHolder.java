/*
 * Wraps one attention-count bean, fixed at construction and exposed read-only through its getter,
 * with no null check on the argument.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.moments.model.bean.MyMomentsAttentionNumBean;

public class AttentionHolder {
    private MyMomentsAttentionNumBean attentionNum;

    public AttentionHolder(MyMomentsAttentionNumBean attentionNum) {
        this.attentionNum = attentionNum;
    }

    public MyMomentsAttentionNumBean getAttentionNum() {
        return attentionNum;
    }
}
