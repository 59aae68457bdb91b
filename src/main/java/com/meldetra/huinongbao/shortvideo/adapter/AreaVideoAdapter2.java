package com.meldetra.huinongbao.shortvideo.adapter;

import android.content.Context;

import com.meldetra.huinongbao.shortvideo.bean.AreaVideoBean;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 同城视频的默认实现
 */
public class AreaVideoAdapter2 extends ShortVideoListAdapter<AreaVideoBean> {


    public AreaVideoAdapter2(Context context) {
        super(context);
    }

    /**
     * Area videos need nothing beyond the shared binding in ShortVideoListAdapter.
     */
    @Override
    public void convertSpecific(BaseViewHolder helper, AreaVideoBean item) {

    }
}
