/*
 * One answer option of a price question, identified by queId and ansId. Its checked flag (0 or 1)
 * is rewritten by NetPriceTypeBean.getPriceConents to show the current picks.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.io.Serializable;

public class PriceTypeContentBean implements Serializable {
    public int ansId;//回复ID
    public int queId;//问题的id
    public String answer;//回复
    public int checked;//0：不是选中的状态 1：是选中的状态

    public PriceTypeContentBean() {
    }

    public PriceTypeContentBean(int ansId, int queId, String answer, int checked) {
        this.ansId = ansId;
        this.queId = queId;
        this.answer = answer;
        this.checked = checked;
    }
}
