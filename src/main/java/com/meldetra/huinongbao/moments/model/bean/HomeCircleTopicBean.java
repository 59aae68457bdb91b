/*
 * Holds an int and a list of CircleTopicBean entries, each just an id and a topic name, with no
 * logic beyond plain accessors.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：圈子-首页-热门话题实体类
 */
public class HomeCircleTopicBean implements Serializable {

    private int after;
    private List<CircleTopicBean> list;

    public int getAfter() {
        return after;
    }

    public List<CircleTopicBean> getList() {
        return list;
    }

    public void setAfter(int after) {
        this.after = after;
    }

    public void setList(List<CircleTopicBean> list) {
        this.list = list;
    }

    /**
     * Outside code must name this HomeCircleTopicBean.CircleTopicBean. It implements Serializable
     * because serializing the outer bean also serializes each list element.
     */
    public static class CircleTopicBean implements Serializable {

        private String id;
        private String topicName;

        public String getId() {
            return id;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }
    }
}
