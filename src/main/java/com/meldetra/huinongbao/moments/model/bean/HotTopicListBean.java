/*
 * Public-field wrapper pairing a long lastId with a list of HotTopicBean items.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;
import java.util.List;

public class HotTopicListBean implements Serializable {
    public long lastId;
    public List<HotTopicBean> list;
}
