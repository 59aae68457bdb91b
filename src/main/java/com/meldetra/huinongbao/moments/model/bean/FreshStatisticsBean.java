/*
 * Public-field holder for statistics, a like flag that starts false and a follow count.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;

public class FreshStatisticsBean implements Serializable {

    public StatisticsBean postStatistics;
    /**
     * 是否点赞
     */
    public boolean hasLike;
    public int follows;
}
