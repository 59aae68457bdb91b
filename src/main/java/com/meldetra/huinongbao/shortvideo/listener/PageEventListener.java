package com.meldetra.huinongbao.shortvideo.listener;

import d.f.b.c.f_2;

public interface PageEventListener<K extends f_2> {

    void onInitComplete(K holder);

    /**
     * isNext is the first parameter here but the last one in onPageSelected.
     */
    void onPageRelease(boolean isNext, int position, K holder);

    void onPageSelected(int position, K holder, boolean isNext);
}
