/*
 * Binds saved chat messages into one row layout: sender avatar, name and time, plus a body that is
 * text, an image thumbnail or a video thumbnail. In check mode each row gets a checkbox. Its state
 * is stored on the item itself and reported to an optional OnItemCheckListener. setCheckMode
 * clears every item's checked flag and redraws the whole list. A keyword from setKeyword makes
 * matching text rows render with the keyword highlighted, but the setter does not notify the
 * adapter, so callers must refresh after changing it. The image area is a child click target on
 * every row.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.chat.kit.common.util.display.TimeFormatter;
import com.meldetra.huinongbao.chat.model.bean.IMCollectBean;
import com.meldetra.huinongbao.chat.uikit.session.emoji.EmojiTextHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtils;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;

import java.util.List;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * @description 收藏消息适配器
 */
public class IMCollectionAdapter extends BaseQuickAdapter2<IMCollectBean, BaseViewHolder2> {
    /**
     * A null or empty keyword turns highlighting off; matching uses a case-sensitive contains on
     * the message text.
     */
    private String keyword;
    //管理模式
    private boolean checkMode;
    /**
     * This listener may be null; checked changes are still written to the item.
     */
    private OnItemCheckListener checkListener;

    public IMCollectionAdapter() {
        super(R.layout.item_im_collection);
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isCheckMode() {
        return checkMode;
    }

    /**
     * Clears all checked flags when the mode is turned on and when it is turned off, so each
     * selection starts empty. The full notify then rebinds every row, so each checkbox and right
     * margin follows the new mode.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        List<IMCollectBean> datas = getData();
        for (IMCollectBean data : datas) {
            data.setChecked(false);
        }
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCheckListener(OnItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    protected void convert(BaseViewHolder2 holder, IMCollectBean item) {
        LinearLayout llItem = holder.getView(R.id.ll_itemMgs);
        // The cast requires the item container to be inside a RelativeLayout. Both branches set
        // the margin, so a recycled row never keeps the other mode's value.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llItem.getLayoutParams();
        if (checkMode) {
            layoutParams.rightMargin = 0;
            holder.setVisible(R.id.cb_imCheck, true);
            CheckBox checkBox = holder.getView(R.id.cb_imCheck);
            // 复用视图时先移除旧监听，避免回写到上一条数据
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isChecked());
            // The listener captures the item from this bind and reports only the new state, not
            // which row changed. A host that needs the selected items must scan getData for
            // checked flags.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setChecked(isChecked);
                    if (checkListener != null) {
                        checkListener.onCheckChange(isChecked);
                    }
                }
            });
        } else {
            layoutParams.rightMargin = UiUtil.dpToPx(6.0F);
            holder.setVisible(R.id.cb_imCheck, false);
        }

        ImageView ivHeader = holder.getView(R.id.iv_imUserHeader);
        ImageLoadUtil.displayImage(StringUtils.toNonNullString((Object) item.getSendUserHeadPic()), ivHeader,
                R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
        holder.setText(R.id.tv_imName, StringUtils.toNonNullString((Object) item.getSendUserName()));
        holder.setText(R.id.tv_imdate, StringUtils.toNonNullString((Object) TimeFormatter.formatDisplayTime(item.getCreateTime(), false)));
        ImageView ivImImage = holder.getView(R.id.im_imImage);
        // Type 0 content is plain text. Types 1 and 9 hold image or video attachment JSON that is
        // parsed here. Other types set no body views.
        switch (item.getType()) {
            case 0:
                TextView textView = holder.getView(R.id.tv_imTxt);
                holder.setVisible(R.id.tv_imTxt, true);
                holder.setVisible(R.id.fl_imImageLayout, false);
                ivImImage.setVisibility(View.GONE);
                // The text is cleared before the emptiness check, so an empty message does not
                // show the previous row's text.
                textView.setText("");
                if (!StringUtils.isEmpty(item.getContent())) {
                    // Highlighting uses the adapter's mContext and the color #39BF3E; the plain
                    // path uses the IM kit's application context.
                    if (!StringUtils.isEmpty(keyword) && item.getContent().contains(keyword)) {
                        EmojiTextHelper.displayHighlightText(mContext, textView, StringUtils.toNonNullString((Object) item.getContent()), 0,
                                StringUtils.toNonNullString((Object) keyword), StringUtils.toNonNullString((Object) "#39BF3E"));
                    } else {
                        EmojiTextHelper.displayText(ImKit.getAppContext(), textView, StringUtils.toNonNullString((Object) item.getContent()), 0);
                    }
                }
                break;
            case 1:
                holder.setVisible(R.id.tv_imTxt, false);
                ImageAttachment attachment = JsonUtil.fromJson(StringUtils.toNonNullString((Object) item.getContent()), ImageAttachment.class);
                // If fromJson returns null, the image area's visibility is not set in this bind.
                if (attachment != null) {
                    ImageLoadUtil.loadImage(StringUtils.toNonNullString((Object) attachment.getThumbUrl()), ivImImage);
                    ivImImage.setVisibility(View.VISIBLE);
                    holder.setVisible(R.id.fl_imImageLayout, true);
                    holder.setVisible(R.id.im_videoCover, false);
                }
                break;
            case 9:
                holder.setVisible(R.id.tv_imTxt, false);
                VideoAttachment videoAttachment = JsonUtil.fromJson(StringUtils.toNonNullString((Object) item.getContent()), VideoAttachment.class);
                if (videoAttachment != null) {
                    ImageLoadUtil.loadImage(StringUtils.toNonNullString((Object) videoAttachment.getThumbUrl()), ivImImage);
                    ivImImage.setVisibility(View.VISIBLE);
                    holder.setVisible(R.id.fl_imImageLayout, true);
                    // The video cover overlay is what tells a video row apart from an image row,
                    // which sets it hidden.
                    holder.setVisible(R.id.im_videoCover, true);
                }
                break;

            default:
                break;
        }

        // Registered on every type, including text rows where this layout is hidden.
        holder.addOnClickListener(R.id.fl_imImageLayout);
    }

    /**
     * Fires with the new state on each checkbox change made while the listener is attached.
     * Binding detaches it before setChecked, so restoring a row's state does not fire it.
     */
    public interface OnItemCheckListener {
        void onCheckChange(boolean isChecked);
    }
}
