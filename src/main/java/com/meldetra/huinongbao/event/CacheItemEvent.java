package com.meldetra.huinongbao.event;

import java.io.Serializable;

/**
 * Serializable holder with public name, time and checked fields, set after default construction.
 */
public class CacheItemEvent implements Serializable {
    public String name;
    public long time;
    public boolean checked;
}
