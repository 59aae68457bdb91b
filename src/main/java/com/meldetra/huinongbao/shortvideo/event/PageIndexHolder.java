/*
 * Holds one public, mutable int page index, set at construction.
 */
package com.meldetra.huinongbao.shortvideo.event;

public class PageIndexHolder {

    public int pageIndex;

    public PageIndexHolder(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
