/*
 * Binds a user who liked a short video: name, time text and avatar, with the default member photo
 * passed as all three placeholder images.
 */
package com.meldetra.huinongbao.shortvideo.adapter;

import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoLikeBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class ShortVideoLikeAdapter extends BaseQuickAdapter2<ShortVideoLikeBean, BaseViewHolder2> {

    public ShortVideoLikeAdapter() {
        super(R.layout.item_short_video_like_list);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, ShortVideoLikeBean likeBean) {
        // A null entry returns early and leaves the recycled row showing its previous user.
        if (likeBean == null) {
            return;
        }
        helper.setText(R.id.tv_name, StringUtils.toSafeString((Object) likeBean.getLinkUserName()));
        helper.setText(R.id.tv_time, StringUtils.toSafeString((Object) likeBean.getTimeStr()));
        ImageLoadUtil.displayImage(StringUtils.toSafeString((Object) likeBean.getHeadPic()), (ImageView) helper.getView(R.id.iv_header),
                R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
    }
}
