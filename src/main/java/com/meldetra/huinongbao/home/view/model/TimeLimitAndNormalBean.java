/*
 * Pairs a time-limited block with a normal block; setHotType passes the type down to the
 * time-limited items and leaves the normal block unchanged.
 */
package com.meldetra.huinongbao.home.view.model;

import java.util.List;

public class TimeLimitAndNormalBean {
    public TimeLimitBean timeLimitBean;
    public TimeLimitNoramlBean noramlBean;

    public void setHotType(int hotType) {
        if (timeLimitBean != null) {
            List<TimeLimitBean.TimeLimitItemBean> items = timeLimitBean.items;
            // A null item list leaves nothing to tag.
            if (items == null) {
                return;
            }
            for (TimeLimitBean.TimeLimitItemBean item : items) {
                timeLimitBean.setHotType(hotType);
            }
        }
    }
}
