/*
 * Result entity holding a list of answers, each an answer id with its list of price supplement
 * entries.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述  供应详情id2的结果
 */
public class ExtQuesResBean extends Entity {
    public List<Answer> answers;

    public static class Answer{
        public long ansId;
        public ArrayList<PriceSupplementBean> priceSupplement;
    }
}
