/*
 * A serializable string paired with its creation time in milliseconds, stamped by the constructor
 * and replaceable through setCreateTime.
 */
package com.meldetra.huinongbao.utils;

import java.io.Serializable;

public class TimedText implements Serializable{
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String          content;
    private long            createTime;

    public TimedText(String content)
    {
        this.content = content;
        this.createTime = System.currentTimeMillis();
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public long getCreateTime()
    {
        return createTime;
    }

    public String getContent()
    {
        return content;
    }

    public void setCreateTime(long createTime)
    {
        this.createTime = createTime;
    }

}
