/*
 * Carries a page index and a footer-visibility flag; both are fixed at construction and exposed
 * only through getters.
 */
package com.meldetra.huinongbao.event;

public class PageInfo {
    private int pageIndex;
    private boolean showFooter;

    public PageInfo(int pageIndex, boolean showFooter) {
        this.pageIndex = pageIndex;
        this.showFooter = showFooter;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean getShowFooter() {
        return showFooter;
    }
}
