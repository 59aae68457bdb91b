/*
 * Binds each post of a user's moments feed into a list row: styled text first, then a one-, two-
 * or three-tile image layout, then a click that opens the post's detail screen. `convert` builds
 * the text and delegates the pictures to `bindPictures`, which reuses the shared `imageSize`
 * computed once per adapter. Each bind resets every image stub before showing the one that fits,
 * so no state carries over from a row's previous post.
 */
package com.meldetra.huinongbao.moments.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.moments.dynamic.MomentsDetailsActivity;
import com.meldetra.huinongbao.moments.model.bean.AttachmentsBean;
import com.meldetra.huinongbao.moments.model.bean.MyMomentsItemBean;
import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈 我的动态
 */
public class MomentsDetailsAdapter extends BaseQuickAdapter2<MyMomentsItemBean.RandomList, BaseViewHolder2> {

    /**
     * Three tiles share the screen width minus 36dp. For example, a 1080px-wide screen at 3x
     * density gives (1080 - 108) / 3 = 324px per tile.
     */
    private int imageSize = (UiUtil.getScreenWidth() - UiUtil.dpToPx(36.0F)) / 3;


    public MomentsDetailsAdapter() {
        super(R.layout.item_moments_details_dy);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MyMomentsItemBean.RandomList item) {
        if (item == null || helper == null) {
            return;
        }
        TextView tvInfo = (TextView) helper.getView(R.id.tv_info);
        View item_view = helper.getView(R.id.item_view);
        // With a topic, the text becomes "#topic#" followed by the escaped post content, and only
        // the hashtag part is coloured. For example, topic "abc" gives "#abc#", so the span covers
        // characters 0 to 5. Without a topic, the raw `postContent` is set with no escaping.
        if (!TextUtils.isEmpty(item.topicName)) {
            String name = "#" + item.topicName + "#";
            String btnInfo = UnicodeEscapeUtil.INSTANCE.escape(StringUtils.valueOf((Object) item.postContent));
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(name).append(btnInfo);
            ForegroundColorSpan span_web = new ForegroundColorSpan(Color.parseColor("#FF862C"));//橙色
            builder.setSpan(span_web, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvInfo.setText(builder);
        } else {
            tvInfo.setText(item.postContent);
        }
        // 图片
        bindPictures(helper, item);

        // The click carries the post id under "my_comment_id" to the detail activity.
        item_view.setOnClickListener(v -> {
            //跳转到详情
            Intent intent = new Intent(mContext, MomentsDetailsActivity.class);
            intent.putExtra("my_comment_id", item.postId);
            mContext.startActivity(intent);
        });


    }

    private void bindPictures(BaseViewHolder2 helper, MyMomentsItemBean.RandomList item) {

        // A computed tile width under 50px falls back to 112dp, for example 336px at 3x density,
        // and that value is kept for later binds.
        if (imageSize < 50) {
            imageSize = UiUtil.dpToPx(112.0F);
        }
        View onePicStub = helper.getView(R.id.stub_pic_1);
        View twoPicStub = helper.getView(R.id.stub_pic_2);
        View threePicStub = helper.getView(R.id.stub_pic_3);
        // All three stubs and the count badge are hidden first, so a recycled row that showed
        // three images for an earlier post does not keep them for a post with one.
        onePicStub.setVisibility(View.GONE);
        twoPicStub.setVisibility(View.GONE);
        threePicStub.setVisibility(View.GONE);
        HnUIRoundButton iconNum = (HnUIRoundButton) helper.getView(R.id.icon_num);
        iconNum.setVisibility(View.GONE);
        List<RoundedImageView> pics = new ArrayList<>();
        List<AttachmentsBean> attachments = item.attachments;
        if (attachments != null && attachments.size() > 0) {
            // The attachment count picks the layout. With 5 attachments, the three-tile stub is
            // shown with the first three images, and the badge reads "5图".
            if (item.attachments.size() == 1) {
                onePicStub.setVisibility(View.VISIBLE);
                pics.add((RoundedImageView) helper.getView(R.id.rv1_1));
            } else if (item.attachments.size() == 2) {
                twoPicStub.setVisibility(View.VISIBLE);
                pics.add((RoundedImageView) helper.getView(R.id.rv2_1));
                pics.add((RoundedImageView) helper.getView(R.id.rv2_2));
            } else if (item.attachments.size() >= 3) {
                threePicStub.setVisibility(View.VISIBLE);
                pics.add((RoundedImageView) helper.getView(R.id.rv3_1));
                pics.add((RoundedImageView) helper.getView(R.id.rv3_2));
                pics.add((RoundedImageView) helper.getView(R.id.rv3_3));
                if (item.attachments.size() > 3) {
                    iconNum.setVisibility(View.VISIBLE);
                    iconNum.setText(item.attachments.size() + "图");
                }
            }
            for (int i = 0; i < pics.size(); i++) {
                // A single image keeps the size from its layout. Only tiles in the two- and
                // three-image layouts are forced to an `imageSize` square.
                if (pics.size() > 1) {
                    ViewGroup.LayoutParams layoutParams = pics.get(i).getLayoutParams();
                    layoutParams.width = imageSize;
                    layoutParams.height = imageSize;
                }
                String imageUrl = FilePrefixUtil.getImageUrl(item.attachments.get(i).thumbnail);
                // For `mediaType` 1, ".mp4" in the thumbnail URL is changed to ".jpg" before
                // loading, and the tile is flagged as video. Other types clear the flag so a
                // recycled tile does not keep it.
                if (!TextUtils.isEmpty(imageUrl) && item.attachments.get(i).mediaType == 1) {
                    imageUrl = imageUrl.replace(".mp4", ".jpg");
                    pics.get(i).setVideo(true);
                } else {
                    pics.get(i).setVideo(false);
                }
                ImageLoadUtil.displayImage(imageUrl, pics.get(i));
            }
        }
    }


}
