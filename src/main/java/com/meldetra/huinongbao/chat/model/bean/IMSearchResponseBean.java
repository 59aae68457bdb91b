/*
 * Carries two lists that come back together from one search: attention users and call records.
 * Each is null until set, and each getter hands back the stored list itself.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;
import java.util.List;

public class IMSearchResponseBean implements Serializable {

    private List<AttentionUserBean> attentions;

    private List<CallRecordBean> calllogs;

    public List<AttentionUserBean> getAttentions() {
        return attentions;
    }

    public List<CallRecordBean> getCalllogs() {
        return calllogs;
    }

    public void setAttentions(List<AttentionUserBean> attentions) {
        this.attentions = attentions;
    }


    public void setCalllogs(List<CallRecordBean> calllogs) {
        this.calllogs = calllogs;
    }

}
