/*
 * Exposes three counts as public String fields that are read and written directly, with no
 * accessors.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;

public class StatisticsBean implements Serializable {

    public String commentCount;
    public String likeCount;
    public String viewCount;

}
