/*
 * Base adapter for short-video rows on one shared layout. It binds the cover frame, introduction,
 * play count, author name and avatar, and the selected or official markers. It then calls
 * convertSpecific, which subclasses must implement, so they can add or overwrite fields on the
 * same holder.
 */
package com.meldetra.huinongbao.shortvideo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoBean;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public abstract class ShortVideoListAdapter<A extends ShortVideoBean> extends BaseQuickAdapter2<A, BaseViewHolder2> {
    private Context context;

    public ShortVideoListAdapter(Context context) {
        super(R.layout.item_shortvideo_list);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder2 helper, A item) {
        // The cover is a frame request built from the prefixed video URL plus a JPEG offset-0
        // query suffix.
        ImageLoadUtil.displayImage(FilePrefixUtil.getImageUrl(item.getVideoPathUrlNew()) + "?vframe/jpg/offset/0", helper.getView(R.id.riv_image));
        // An introduction that is empty, or that escapes to empty after trimming, is cleared and
        // hidden so a recycled row loses its previous text.
        if (!TextUtils.isEmpty(item.getIntroduce())) {
            helper.setVisible(2131301572, true);
            String content = UnicodeEscapeUtil.INSTANCE.escape(item.getIntroduce().trim());
            if (!TextUtils.isEmpty(content)) {
                helper.setText(2131301572, content);
            } else {
                helper.setText(2131301572, "");
                helper.setVisible(2131301572, false);
            }
        } else {
            helper.setText(2131301572, "");
            helper.setVisible(2131301572, false);
        }
        helper.setText(R.id.tv_play_count, ShortVideoUtils.formatCount(item.getPlayCount()) + "播放");
        helper.setText(R.id.tv_name, item.getHnUserName());
        ImageLoadUtil.displayHeadImage(FilePrefixUtil.getImageUrl(item.getHeadPic()), (ImageView) helper.getView(R.id.civ_item_head));
        // A best-picked video shows the selected marker and never the official one; otherwise the
        // official marker appears only for publish type 3.
        if (item.getIsBest() == 1) {
            helper.setVisible(R.id.tv_selected, true);
            helper.setVisible(R.id.hrb_offical, false);
        } else {
            helper.setVisible(R.id.tv_selected, false);
            if (item.getPublishType() == 3) {
                helper.setVisible(R.id.hrb_offical, true);
            } else {
                helper.setVisible(R.id.hrb_offical, false);
            }
        }
        helper.setText(R.id.tv_video_time, item.getTimeStr());
        // Runs after all shared binding, so a subclass can overwrite fields such as the play-count
        // text.
        convertSpecific(helper, item);
    }


    public abstract void convertSpecific(BaseViewHolder2 helper, A item);
}
