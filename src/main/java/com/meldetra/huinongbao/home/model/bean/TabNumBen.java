/*
 * Holds several counters as public ints, each 0 until assigned.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class TabNumBen extends Entity {

    public int onshelf;
    public int offshelf;
    public int unfinished;

    public int reject;

    public int power;

}
