package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;

public class MomentsHeadActivityBean implements Serializable {

    public String images;
    public String linkUrl;
    public String openUrl;
    /**
     * regionId and sequence are ints, so they read 0 when absent.
     */
    public int regionId;
    public int sequence;
    public String title;

}
