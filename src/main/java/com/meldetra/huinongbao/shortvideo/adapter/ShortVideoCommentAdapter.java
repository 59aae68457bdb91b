/*
 * Binds each top-level comment on a short video and nests its replies in an inner list driven by
 * its own reply adapter. A row shows the author, the time, escaped text with @-mentions, an
 * optional sticker GIF and an owner badge. It also shows either a delete or a reply action,
 * depending on who wrote the comment, and a load-more control whose label follows how many replies
 * are loaded. Clicks on the row's controls reach the adapter's child click listener. Clicks inside
 * the reply list are forwarded to replyListener together with the parent comment's position.
 */
package com.meldetra.huinongbao.shortvideo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoCommentBean;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoCommentReplyBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShortVideoCommentAdapter extends BaseQuickAdapter2<ShortVideoCommentBean, BaseViewHolder2> {



    public ShortVideoCommentAdapter() {
        super(R.layout.item_short_video_comment_list);
    }

    @Override
    protected void convert(final BaseViewHolder2 baseViewHolder2, ShortVideoCommentBean commentBean) {

        // A null entry returns early and leaves the recycled row as it was.
        if (commentBean == null) {
            return;
        }

        ImageLoadUtil.displayImage(StringUtils.toSafeString((Object) commentBean.getThumbImg()), (ImageView) baseViewHolder2.getView(R.id.iv_header),
                R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
        baseViewHolder2.setText(R.id.tv_comment_user, StringUtils.toSafeString((Object) commentBean.getNickname()));
        baseViewHolder2.setText(R.id.tv_time, StringUtils.toSafeString((Object) commentBean.getTimeInterval()));
        if (TextUtils.isEmpty(commentBean.getContent())) {
            baseViewHolder2.setVisible(R.id.tv_comment_content, false);
        }else{
            baseViewHolder2.setVisible(R.id.tv_comment_content, true);
            // The same escaped string is set on the view and passed to AitManager, so both work on
            // identical text.
            String unicodeStr = UnicodeEscapeUtil.INSTANCE.escape(commentBean.getContent());
            baseViewHolder2.setText(R.id.tv_comment_content, unicodeStr);
            TextView tv_comment_content = (TextView)baseViewHolder2.getView(R.id.tv_comment_content);
            AitManager.addAitColorAndSetClick(mContext, tv_comment_content, unicodeStr, false, commentBean.getRemindResponseList());
        }
        // The current user id is compared with fromUid as a decimal string. Exactly one of delete
        // and reply is visible: delete on the user's own comment, reply on anyone else's.
        baseViewHolder2.setVisible(R.id.lay_delete_comment, HnUserInfoManager.getUserId().equals(StringUtils.toSafeString(Long.valueOf(commentBean.getFromUid()))));
        baseViewHolder2.setVisible(R.id.lay_reply_comment, !HnUserInfoManager.getUserId().equals(StringUtils.toSafeString(Long.valueOf(commentBean.getFromUid()))));
        //是否显示主人标志
        baseViewHolder2.setVisible(R.id.tag, commentBean.getOwnerId() == commentBean.getFromUid() && commentBean.getOwnerId() > 0);

        // Load-more shows for two or more replies, or for a single reply when lastId is above
        // zero. replyNum 1 with lastId 0 hides it.
        baseViewHolder2.setVisible(R.id.lay_load_more_reply, commentBean.getReplyNum() >= 2 || (commentBean.getLastId() > 0 && commentBean.getReplyNum() == 1));
        ImageView emotion = (ImageView) baseViewHolder2.getView(R.id.iv_emotion);
        // Clearing the drawable when there is no sticker keeps a recycled row from showing the
        // previous comment's GIF.
        if (TextUtils.isEmpty(commentBean.getStickerName())) {
            emotion.setVisibility(View.GONE);
            emotion.setImageDrawable(null);
        } else {
            emotion.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            sb.append(commentBean.getStickerName());
            sb.append(".gif");
            String emotionImgUrl = sb.toString();
            // The sticker URL is the sticker base URL plus the name and ".gif", so the name
            // "smile" ends in "smile.gif". It loads without disk caching, with the default photo
            // as placeholder and error image.
            String avataImgUrl = ServerUrls.biaoqingUrl + emotionImgUrl;
            Glide.with(mContext).load(avataImgUrl).apply(new RequestOptions()
                    .format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.default_member_photo).placeholder(R.drawable.default_member_photo)).into(emotion);
        }
        final RecyclerView rv_reply = (RecyclerView) baseViewHolder2.getView(R.id.rv_reply);
        rv_reply.setVisibility(commentBean.getReplyNum() > 0 ? View.VISIBLE : View.GONE);
        // The arrow is reset to down on every bind. Only the fully loaded, not-collapsed case
        // below turns it up again.
        baseViewHolder2.setImageResource(R.id.iv_load_more, R.drawable.visitor_down);
        if (commentBean.getReplyNum() > 0) {
            // A new layout manager and a new reply adapter are set on each bind, so the inner list
            // always starts from this comment's replies.
            rv_reply.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            //复用的列表只加一次分割线
            if (rv_reply.getItemDecorationCount() == 0) {
                rv_reply.addItemDecoration(DividerBuilder.with(mContext)
                        .color(ContextCompat.getColor(mContext, R.color.divide_line))
                        .size(UiUtil.dpToPx(0.5f))
                        .hideLastDivider().build());
            }
            final ShortVideoCommentReplyAdapter replyAdapter = new ShortVideoCommentReplyAdapter();
            rv_reply.setAdapter(replyAdapter);
            List<ShortVideoCommentReplyBean> commentBeanList = commentBean.getCommentReplyEntities();
            // A null reply list becomes empty, so the inner list shows nothing while the counter
            // logic below still runs.
            if (commentBeanList == null) {
                commentBeanList = new ArrayList<>();
            }
            final List<ShortVideoCommentReplyBean> finalCommentBeanList = commentBeanList;
            replyAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<ShortVideoCommentReplyBean>() {
                @Override
                public void onItemChildClick(BaseQuickAdapter2<ShortVideoCommentReplyBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                    if (replyListener != null) {
                        // The parent position is read when the tap happens, not at bind time, so
                        // it reflects rows inserted or removed above since binding.
                        replyListener.onReplyChildClick(adapter, view, position, baseViewHolder2.getAdapterPosition());
                    }
                }
            });
            // Example: replyNum 3 with 3 loaded replies and isClose true gives isAll, labelled
            // "展开3条回复". The same list with isClose false is labelled "收起" with an up arrow. 1 of 3
            // loaded is labelled "展开更多回复". A single loaded reply with lastId 0 also counts as all.
            boolean isAll = (commentBean.getLastId() == 0 && finalCommentBeanList.size() == 1) || (finalCommentBeanList.size() == commentBean.getReplyNum() && commentBean.isClose());
            if (isAll) {
                //全部显示
                baseViewHolder2.setText(R.id.tv_reply_num, String.format(Locale.getDefault(), "展开%d条回复", commentBean.getReplyNum()));
            } else {
                baseViewHolder2.setText(R.id.tv_reply_num, finalCommentBeanList.size() == commentBean.getReplyNum() ? "收起" : "展开更多回复");
                if (finalCommentBeanList.size() == commentBean.getReplyNum()) {
                    baseViewHolder2.setImageResource(R.id.iv_load_more, R.drawable.visitor_up);
                }
            }
            // When collapsed, only the first loaded reply is handed to the inner adapter. The full
            // list stays on the comment bean.
            if (commentBean.isClose() && !finalCommentBeanList.isEmpty()) {
                List<ShortVideoCommentReplyBean> adapterReplyList = new ArrayList<>();
                adapterReplyList.add(finalCommentBeanList.get(0));
                replyAdapter.setNewData(adapterReplyList);
            } else {
                replyAdapter.setNewData(finalCommentBeanList);
            }
        }
        //内容含艾特时不响应点击
        if (commentBean.getRemindResponseList() != null && commentBean.getRemindResponseList().size() > 0) {
            // Removing the listener, not just skipping it, matters because a recycled holder may
            // still carry one from a row without mentions.
            baseViewHolder2.removeClickListener(R.id.tv_comment_content);
        } else {
            baseViewHolder2.addOnClickListener(R.id.tv_comment_content);
        }
        baseViewHolder2.addOnClickListener(R.id.lay_reply_comment);
        baseViewHolder2.addOnClickListener(R.id.lay_delete_comment);
        baseViewHolder2.addOnClickListener(R.id.lay_load_more_reply);
        baseViewHolder2.addOnClickListener(R.id.iv_header);
    }

    /**
     * Receives taps on children of any nested reply row; while null, such taps are ignored.
     */
    private OnReplyChildClickListener replyListener;

    public void setReplyListener(OnReplyChildClickListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * position is the reply's index in the inner list; parentPosition is the comment's adapter
     * position in this list.
     */
    public interface OnReplyChildClickListener {
        void onReplyChildClick(BaseQuickAdapter2<ShortVideoCommentReplyBean, ? extends BaseViewHolder2> adapter, View view, int position, int parentPosition);
    }
}
