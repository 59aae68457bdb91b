/*
 * Reuses the short-video list adapter for area video beans; its convertSpecific override is empty,
 * so it changes no row views of its own.
 */
package com.meldetra.huinongbao.shortvideo.adapter;

import android.content.Context;

import com.meldetra.huinongbao.shortvideo.bean.AreaVideoBean;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 同城视频的默认实现
 */
public class AreaVideoAdapter2 extends ShortVideoListAdapter<AreaVideoBean> {


    public AreaVideoAdapter2(Context context) {
        super(context);
    }

    @Override
    public void convertSpecific(BaseViewHolder2 helper, AreaVideoBean item) {

    }
}
