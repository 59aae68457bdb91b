/*
 * Wraps one page of evaluation list rows together with the total page count and an unreplied
 * count.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluationListResponseBean implements Serializable {

    private int totalPage;
    private List<EvaluationListBean> datas;

    public List<EvaluationListBean> getDatas() {
        return datas;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setDatas(List<EvaluationListBean> datas) {
        this.datas = datas;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * The field is UnReplyCount with a capital U and the setter parameter is unReplyCount; Java is
     * case-sensitive, so the unqualified assignment in setUnReplyCount writes the field.
     */
    private int UnReplyCount;

    public int getUnReplyCount() {
        return UnReplyCount;
    }

    public void setUnReplyCount(int unReplyCount) {
        UnReplyCount = unReplyCount;
    }
}
