/*
 * Three callbacks tied to a BaseViewHolder2 type: setup done, page released and page selected. The
 * last two also receive a position and a direction flag.
 */
package com.meldetra.huinongbao.shortvideo.listener;

import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public interface PageEventListener<K extends BaseViewHolder2> {

    void onInitComplete(K holder);

    void onPageRelease(boolean isNext, int position, K holder);

    void onPageSelected(int position, K holder, boolean isNext);
}
