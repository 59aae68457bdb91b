/*
 * Describes one price question with its answer options and turns it into rows for a multi-type
 * list. getPriceHeaderBean copies the question fields into a PriceTypeHeaderBean and wraps it as a
 * header row. getPriceConents wraps each answer as a content row, first marking as checked the
 * answers whose queId and ansId match an earlier pick.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.util.ArrayList;
import java.util.List;

public class NetPriceTypeBean {
    public int queId;//问题ID
    public String pageKey;//页面的key
    public String supplyType;//问题分类
    public String question;//问题

    /*
     * 问题的回复类型
     * type=1 多选
     * type=2 单选
     * type=3 单选
     * type=4 单选
     type=5 输入框
     */
    public int answerType;
    public int enabled;//0：不显示 1：显示
    public String descButton;//右侧按钮的描述
    public List<PriceTypeContentBean> answers;//答复
    public int descType;// 0: 没点击事件 1: dialog 显示文案
    public String description;// descType 为1使用的文案

    /**
     * Writes the checked flag on the answer objects themselves, so the change stays on this bean's
     * answers. A null list leaves every flag as it was, and an empty list clears them all.
     * Otherwise an answer gets 1 only if some pick has the same queId and ansId.
     */
    public List<PriceTypeBean> getPriceConents(List<NetExtentionsBean> priceConents) {
        List<PriceTypeBean> priceTypeBeanList = new ArrayList<>();
        for (PriceTypeContentBean priceTypeContentBean : answers) {//需要在有发布状态的时候把状态设置为已选中
            if (priceConents != null) {
                //没有转变为选中状态时，设置为未选中状态（直接从发布页面退出的）
                priceTypeContentBean.checked = 0;
                if (!priceConents.isEmpty()) {
                    for (NetExtentionsBean netExtentionsBean : priceConents) {
                        if (netExtentionsBean.queId == priceTypeContentBean.queId && netExtentionsBean.ansId == priceTypeContentBean.ansId) {//和回复相同，需要设置成选中状态
                            priceTypeContentBean.checked = 1;
                            break;
                        }
                    }
                }
            }
            PriceTypeBean priceTypeBean = new PriceTypeBean(priceTypeContentBean);
            priceTypeBeanList.add(priceTypeBean);
        }
        return priceTypeBeanList;
    }

    public PriceTypeBean getPriceHeaderBean() {
        PriceTypeHeaderBean priceTypeHeaderBean = new PriceTypeHeaderBean(queId, pageKey, supplyType, question, answerType, enabled, descButton, descType, description);
        return new PriceTypeBean(priceTypeHeaderBean);
    }

}
