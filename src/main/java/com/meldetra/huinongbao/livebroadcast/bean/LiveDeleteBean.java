/*
 * Public fields, without accessors, pair a live id with a list index and a flag.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

import java.io.Serializable;

/**
 * @descrption 直播列表删除直播间
 */
public class LiveDeleteBean implements Serializable {

    public long liveId;
    public  int index;
    public boolean deleted;
}
