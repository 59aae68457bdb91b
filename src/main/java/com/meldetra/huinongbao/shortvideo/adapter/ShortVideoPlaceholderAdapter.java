/*
 * Fills no row-specific views: convertSpecific is empty, so rows show only what the inherited
 * ShortVideoListAdapter binding produces from a ShortVideoBean.
 */
package com.meldetra.huinongbao.shortvideo.adapter;

import android.content.Context;

import com.meldetra.huinongbao.shortvideo.bean.ShortVideoBean;

import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class ShortVideoPlaceholderAdapter extends ShortVideoListAdapter<ShortVideoBean> {
    public ShortVideoPlaceholderAdapter(Context context) {
        super(context);
    }

    @Override
    public void convertSpecific(BaseViewHolder2 helper, ShortVideoBean item) {

    }

}
