/*
 * Binds one reply inside a comment's nested list: avatar, name, owner badge, time, content with
 * @-mentions, an optional sticker GIF, and either a delete or a reply action. Replies of type 2
 * get a highlighted "回复@name：" prefix ahead of the content. Child taps are registered on the
 * holder and surface through this adapter's child click listener. The comment adapter forwards
 * them to its own reply listener with the parent position.
 */
package com.meldetra.huinongbao.shortvideo.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.moments.aitmanager.AitManager;
import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoCommentReplyBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.Locale;

public class ShortVideoCommentReplyAdapter extends BaseQuickAdapter2<ShortVideoCommentReplyBean, BaseViewHolder2> {

    public ShortVideoCommentReplyAdapter() {
        super(R.layout.item_comment_reply_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, ShortVideoCommentReplyBean replyBean) {

        if (replyBean == null) {
            return;
        }

        ImageLoadUtil.displayImage(StringUtils.toSafeString((Object) replyBean.getFromThumbImg()), (ImageView) helper.getView(R.id.iv_header),
                R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
        helper.setText(R.id.tv_reply_name, StringUtils.toSafeString((Object) replyBean.getFromNickname()));
        //是否显示主人标志
        helper.setVisible(R.id.tag, replyBean.getOwnerId() == replyBean.getFromUid() && replyBean.getOwnerId() > 0);
        helper.setText(R.id.tv_time, StringUtils.toSafeString((Object) replyBean.getTimeInterval()));

        TextView tvReplyContent = helper.getView(R.id.tv_reply_content);

        // Empty content stays "" and is still passed to AitManager, so the span and the reply
        // prefix below are built even when the text view is hidden.
        String contentMsg = "";
        if (TextUtils.isEmpty(replyBean.getContent())) {
            helper.setVisible(R.id.tv_reply_content, false);
        } else {
            helper.setVisible(R.id.tv_reply_content, true);
            contentMsg = UnicodeEscapeUtil.INSTANCE.escape(replyBean.getContent());
        }
        SpannableString spannableString = AitManager.addAitColorAndSetClick(mContext, tvReplyContent, contentMsg, false, replyBean.getRemindResponseList());
        // Example: toNickname "Li" gives "回复@Li：". The span covers indexes 2 up to 5 exclusive,
        // i.e. "@Li", leaving the first two characters and the trailing colon uncoloured. The
        // prefix and the mention-coloured content are joined and set as the view's text.
        if (replyBean.getReplyType() == 2) {
            String toUserName = StringUtils.toSafeString((Object) replyBean.getToNickname());
            String format = String.format(Locale.US, "回复@%s：", toUserName);
            SpannableString sp = new SpannableString(format);
            sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue_3F94FF)), 2, toUserName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(sp);
            builder.append(spannableString);
            helper.setText(R.id.tv_reply_content, builder);
        }
        // As in the comment row, the current user sees delete on their own reply and reply on
        // anyone else's, never both.
        helper.setVisible(R.id.lay_delete_reply, HnUserInfoManager.getUserId().equals(StringUtils.toSafeString(Long.valueOf(replyBean.getFromUid()))));
        helper.setVisible(R.id.lay_reply, !HnUserInfoManager.getUserId().equals(StringUtils.toSafeString(Long.valueOf(replyBean.getFromUid()))));

        ImageView emotion = (ImageView) helper.getView(R.id.iv_emotion);
        // Clearing the image stops a recycled row from keeping an earlier sticker. Stickers load
        // from the sticker base URL plus the name and ".gif", without disk cache.
        if (TextUtils.isEmpty(replyBean.getStickerName())) {
            emotion.setVisibility(View.GONE);
            emotion.setImageDrawable(null);
        } else {
            emotion.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            sb.append(replyBean.getStickerName());
            sb.append(".gif");
            String emotionImgUrl = sb.toString();
            String avataImgUrl = ServerUrls.biaoqingUrl + emotionImgUrl;
            Glide.with(mContext).load(avataImgUrl).apply(new RequestOptions()
                    .format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.default_member_photo).placeholder(R.drawable.default_member_photo)).into(emotion);
        }

        helper.addOnClickListener(R.id.lay_reply);
        helper.addOnClickListener(R.id.lay_delete_reply);
        helper.addOnClickListener(R.id.iv_header);

        //内容含艾特时不响应点击
        if (replyBean.getRemindResponseList() != null && replyBean.getRemindResponseList().size() > 0) {
            helper.removeClickListener(R.id.tv_reply_content);
        } else {
            helper.addOnClickListener(R.id.tv_reply_content);
        }
    }

}
