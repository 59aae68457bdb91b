/*
 * Binds each visitor row of a visitor list, rendering it either as an advertisement row or as an
 * ordinary visitor row depending on the bean. Both branches set every shared view, such as
 * visibilities, the link-man text color and the card and time texts, because a row bound for one
 * kind can next be bound for the other. Two adapter-wide settings, changed through the setters,
 * decide whether the contact tags and the button menu appear on visitor rows.
 */
package com.meldetra.huinongbao.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorListBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 访客列表 adapter
 */

public class VisitorListAdapter2 extends BaseQuickAdapter2<MyVisitorListBean, BaseViewHolder2> {

    /**
     * Only the value 1 shows the contact tags and the button menu on visitor rows; any other value
     * hides all of them.
     */
    private int contactMode = 1;
    /**
     * Only matters when contactMode is 1 and the visitor's isContact is 1; otherwise the contacted
     * tag stays hidden whatever this holds.
     */
    private boolean showContactTag = false;

    public VisitorListAdapter2() {
        super(R.layout.item_visitor_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MyVisitorListBean bean) {
        if (bean == null) return;

        TextView tvAdContent = helper.getView(R.id.tv_ad_content);
        TextView tvBusinessTitle = helper.getView(R.id.tv_business_title);
        View layContactTag = helper.getView(R.id.lay_contact_tag);
        View btnLine = helper.getView(R.id.btn_line);
        View btnAdLine = helper.getView(R.id.btn_ad_line);
        TextView title = helper.getView(R.id.item_title);
        TextView tvContentTips = helper.getView(R.id.tv_content_tips);

        // The row whose position equals the data size minus one, e.g. position 4 of 5 items, gets
        // the bottom-rounded background; every other row is reset to plain white.
        if (getItemPosition(bean) == getDataSize() - 1) {
            helper.setBackgroundRes(R.id.lay_item, R.drawable.bg_white_buttom_radius10);
        } else {
            helper.setBackgroundColor(R.id.lay_item, ContextCompat.getColor(mContext, R.color.white));
        }

        ImageLoadUtil.displayImage(StringUtils.toSafeString(bean.getHeadPic()),
                helper.getView(R.id.iv_logo),
                R.drawable.default_member_photo,
                R.drawable.default_member_photo,
                R.drawable.default_member_photo);

        helper.setText(R.id.tv_link_man, StringUtils.toSafeString(bean.getLinkMan()));
        // The section header is shown when either flag is set, and its text depends only on
        // isNewVisitor, so an item flagged to show the older header but marked new still reads as
        // the new-visitor title.
        if (bean.isShowOlderItem || bean.isShowNewItem) {
            title.setVisibility(View.VISIBLE);
            title.setText(bean.isNewVisitor ? "最新访客" : "历史访客");
        } else {
            title.setVisibility(View.GONE);
        }
        if (bean.isAd()) {
            HnUIRoundButton btnJoinVip = helper.getView(R.id.btn_join_vip);
            tvAdContent.setText(StringUtils.toSafeString(bean.getAdContent()));
            tvAdContent.setVisibility(View.VISIBLE);
            btnAdLine.setVisibility(View.VISIBLE);
            tvBusinessTitle.setVisibility(View.GONE);
            layContactTag.setVisibility(View.GONE);
            // An empty color falls back to a fixed value, which is then parsed three times, for
            // the link-man text, the button text and the button stroke.
            String adColor = bean.getAdColor();
            if (TextUtils.isEmpty(adColor)) {
                adColor = "#FF442F";
            }
            helper.setTextColor(R.id.tv_link_man, Color.parseColor(adColor));
            String adButtonContent = bean.getAdButtonContent();
            // The server's button text is used when present, otherwise a fixed default.
            btnJoinVip.setText(TextUtils.isEmpty(adButtonContent) ? "了解详情" : adButtonContent);
            btnJoinVip.setTextColor(Color.parseColor(adColor));
            btnJoinVip.setStrokeData(UiUtil.dpToPx(1.0F), ColorStateList.valueOf(Color.parseColor(adColor)));
            btnJoinVip.setVisibility(View.VISIBLE);
            btnLine.setVisibility(View.GONE);

            // These fields were filled by the visitor branch on a reused row, so they are hidden
            // or emptied here.
            helper.getView(R.id.visitor_tag).setVisibility(View.GONE);
            helper.setVisible(R.id.lay_btn_menu, false);
            helper.setText(R.id.tv_link_man_card, "");
            helper.setText(R.id.tv_time, "");

            helper.addOnClickListener(R.id.btn_join_vip);
            tvContentTips.setVisibility(View.GONE);
        } else {
            tvAdContent.setVisibility(View.GONE);
            tvBusinessTitle.setVisibility(View.VISIBLE);
            layContactTag.setVisibility(View.VISIBLE);
            btnAdLine.setVisibility(View.GONE);
            // Restores the dark link-man color that an earlier ad binding may have replaced.
            helper.setTextColor(R.id.tv_link_man, Color.parseColor("#222222"));
            btnLine.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.btn_join_vip, false);
            tvBusinessTitle.setText(StringUtils.toSafeString(bean.getBusinessTitle()));

            // With contactMode 1, a visitor whose isContact is not 1 gets the uncontacted tag; one
            // with isContact 1 gets the contacted tag only if showContactTag is true, so with
            // showContactTag false neither tag shows.
            helper.setVisible(R.id.un_contact_tag, contactMode == 1 && bean.getIsContact() != 1);
            helper.setVisible(R.id.contact_tag, contactMode == 1 && bean.getIsContact() == 1 && showContactTag);
            helper.setText(R.id.tv_link_man_card, StringUtils.toSafeString(bean.getIdentityTagName()));
            // The day is compared with the bean's own system time rather than the device clock; a
            // same-day visit shows only hour and minute, any other shows the full date.
            if (DateUtils2.isSameDay(bean.getSystemTime(), bean.getCreateTime())) {
                helper.setText(R.id.tv_time, DateUtils2.formatTime("HH:mm", bean.getCreateTime()));
            } else {
                helper.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd", bean.getCreateTime()));
            }
            if (!StringUtils.isEmpty(bean.getCateInfoText())) {
                tvContentTips.setText(bean.getCateInfoText());
                tvContentTips.setVisibility(View.VISIBLE);
            } else {
                tvContentTips.setVisibility(View.GONE);
            }

            if (bean.moreVisitFlag) {
                helper.getView(R.id.visitor_tag).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.visitor_tag).setVisibility(View.GONE);
            }
            // The call and chat menu follows the same contactMode switch as the tags.
            helper.setVisible(R.id.lay_btn_menu, contactMode == 1);

            // The important tag is shown only when the visitor type text is non-empty, and takes
            // that text as its label.
            if (!TextUtils.isEmpty(bean.getVisitorTypeString())) {
                HnUIRoundButton tvImportant= helper.getView(R.id.important_tag);
                helper.setVisible(R.id.important_tag, true);
                tvImportant.setText(bean.getVisitorTypeString());
            } else {
                helper.setVisible(R.id.important_tag, false);
            }

            // Only visitor rows register clicks on call and chat; ad rows register only the join
            // button.
            helper.addOnClickListener(R.id.btn_call);
            helper.addOnClickListener(R.id.btn_chat);
        }
    }

    /**
     * Only stores the value; rows already on screen keep their old state until they are bound
     * again.
     */
    public void setContactMode(int contactMode) {
        this.contactMode = contactMode;
    }

    /**
     * Like setContactMode, this only stores the flag for the next binding.
     */
    public void setShowContactTag(boolean showContactTag) {
        this.showContactTag = showContactTag;
    }
}
