/*
 * Bundles one page of ShortVideoBean items with its page number, its page size and the position of
 * the opened item within items. All four fields have plain getters and setters with no checks.
 * Nothing keeps position within the bounds of items, and items stays null until setItems is
 * called.
 */
package com.meldetra.huinongbao.shortvideo.event;

import com.meldetra.huinongbao.shortvideo.bean.ShortVideoBean;

import java.util.List;

public class PagedList<T extends ShortVideoBean> {

    private int page;
    private int pageSize;
    private List<T> items;
    /** 点开的那一项在 items 中的位置 */
    private int position;


    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<T> getItems() {
        return items;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
