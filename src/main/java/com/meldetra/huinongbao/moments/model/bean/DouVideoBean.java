/*
 * Public-field holder for a list of video items, a default flag and a long lastId.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐视频
 */
public class DouVideoBean implements Serializable {

    public boolean isDefault;
    public List<VideoListBean> list;
    public long lastId;
}
