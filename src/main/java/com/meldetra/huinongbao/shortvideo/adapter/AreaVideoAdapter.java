/*
 * Binds area video rows with the shared short-video layout, showing the item's distance in place
 * of the play count.
 */
package com.meldetra.huinongbao.shortvideo.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.shortvideo.bean.AreaVideoBean;

import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class AreaVideoAdapter extends ShortVideoListAdapter<AreaVideoBean> {
    public AreaVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public void convertSpecific(BaseViewHolder2 helper, AreaVideoBean item) {
        // When the distance is empty, the play-count text already set by the base class stays in
        // place.
        if (!TextUtils.isEmpty(item.getDistance())) {
            helper.setText(R.id.tv_play_count, item.getDistance());
        }
    }
}
