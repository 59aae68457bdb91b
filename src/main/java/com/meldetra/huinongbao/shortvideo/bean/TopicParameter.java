/*
 * Serializable public fields carrying a topic's id, name, description and goods type, which
 * defaults to 3.
 */
package com.meldetra.huinongbao.shortvideo.bean;

import java.io.Serializable;

public class TopicParameter implements Serializable {
    /**
     * 话题id
     */
    public String topicId;
    /**
     * 话题名称
     */
    public String topicName;

    public String topicDesc;

    /**
     * 关联商品类型
     */
    public int relationGoodsType = 3;
}
