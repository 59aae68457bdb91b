/*
 * Binds each live-list entry to a row with the streamer's avatar, the streamer's name and an
 * animated living indicator. The constructor's context drives Glide, both for clearing the avatar
 * and for loading the GIF.
 */
package com.meldetra.huinongbao.shortvideo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoLivesBean;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class ShortVideoLivesAdapter extends BaseQuickAdapter2<ShortVideoLivesBean.ShortVideoLiveListsBean, BaseViewHolder2> {

    private Context context;

    public ShortVideoLivesAdapter(Context context) {
        super(R.layout.item_shortvideos_liveslists);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, ShortVideoLivesBean.ShortVideoLiveListsBean item) {

        // Without user info, the avatar and name are cleared, so a recycled row does not keep its
        // previous values.
        if (item.getUserBaseInfo() != null) {
            ImageLoadUtil.displayImage(FilePrefixUtil.getImageUrl(item.getUserBaseInfo().getHeadPic()),
                    (ImageView) helper.getView(R.id.civ_head_image));
            helper.setText(R.id.tv_name, item.getUserBaseInfo().getLinkMan());
        } else {
            ImageView civ_head_image = (ImageView) helper.getView(R.id.civ_head_image);
            // Clearing the Glide request first stops a pending load for the previous user from
            // landing on this row after the drawable is nulled.
            Glide.with(context).clear(civ_head_image);
            civ_head_image.setImageDrawable(null);
            helper.setText(R.id.tv_name, "");
        }

        // The indicator GIF loads on every bind and skips both memory and disk caches, so each
        // bind decodes it again from resources.
        ImageView iv_head_living = (ImageView) helper.getView(R.id.iv_head_living);
        //加载gif
        Glide.with(context).asGif().load(R.drawable.img_shortvideo_main_living_gif).apply(new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(iv_head_living);
    }

}
