/*
 * Binds imported visitor cards plus a footer with a confirm-choice control. Each TYPE_ITEM card
 * reuses the visitor list layout, sized to a screen dimension minus a margin picked by widthMode
 * and stretched to full height. The layout's views are switched on or off for this import context.
 * menuMode and showContact decide which contact tags and the button menu appear. The setters only
 * store their values, so rows already shown change only when they are bound again.
 */
package com.meldetra.huinongbao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorListBean;
import com.meldetra.huinongbao.sale.model.bean.MyVisitorImportListBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import java.util.ArrayList;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 客户导入
 */
public class VisitorImportAdapter extends BaseMultiItemQuickAdapter2<MyVisitorImportListBean, BaseViewHolder2> {
    /**
     * Mode 1 shows the button menu and the contact tags; any other value hides them.
     */
    private int menuMode = 1;
    /**
     * 适配
     */
    private int widthMode = 0;
    /**
     * Only matters in menu mode 1, where it gates the contacted tag for visitors with isContact
     * equal to 1.
     */
    private boolean showContact = false;
    /**
     * Both codes are registered with layouts in the constructor and drive the switch in convert,
     * so a list item's type must be one of them.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;


    public VisitorImportAdapter() {
        super(new ArrayList<>());
        addItemType(TYPE_ITEM, R.layout.item_visitor_list_layout);
        addItemType(TYPE_FOOTER, R.layout.footer_import_visitor);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, MyVisitorImportListBean t) {
        if (t == null)
            return;
        // The visitor data is read once and used only by the item branch.
        MyVisitorListBean item = t.getData();
        // Branching uses the holder's view type, which comes from the same registered type codes.
        switch (holder.getItemViewType()) {
            case TYPE_ITEM://普通项
                int width;
                // Width mode 1 subtracts 50dp and every other mode subtracts 80dp; at density 3 a
                // 1920-pixel screen value gives 1770 px or 1680 px.
                if (widthMode == 1) {
                    width = UiUtil.getScreenHeight() - UiUtil.dpToPx(50);
                } else {
                    width = UiUtil.getScreenHeight() - UiUtil.dpToPx(80);
                }

                //===========适配规则==============
                View rootView = holder.getView(R.id.lay_item);
                rootView.setBackgroundResource(R.drawable.bg_f5f5_radius10);
                // The cast needs the card root to be laid out directly by a RecyclerView.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                layoutParams.width = width;
                // The card fills the list's height.
                layoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT;
                layoutParams.rightMargin = UiUtil.dpToPx(10);

                // The modified params are set again so the new width, height and margin take
                // effect.
                rootView.setLayoutParams(layoutParams);
                //===================================
                TextView mTypeText = (TextView) holder.getView(R.id.tv_ad_content);
                //竞价标题
                TextView mJingJiaTitle = (TextView) holder.getView(R.id.tv_auction_title);
                //联系人标签
                View lay_contact_tag = holder.getView(R.id.lay_contact_tag);
                //多次访问标识
                View vipTag = holder.getView(R.id.visitor_tag);
                View mBtnLine = holder.getView(R.id.btn_line);
                View mAdBtnLine = holder.getView(R.id.btn_ad_line);
                TextView mTitle = (TextView) holder.getView(R.id.item_title);
                // The default member photo is given for each fallback image, so a missing or
                // failed head picture still shows an avatar.
                ImageLoadUtil.displayImage(StringUtils.nullToEmpty((Object) item.getHeadPic()),
                        (ImageView) holder.getView(R.id.iv_logo),
                        R.drawable.default_member_photo,
                        R.drawable.default_member_photo,
                        R.drawable.default_member_photo);
                holder.setText(R.id.tv_link_man, StringUtils.nullToEmpty((Object) item.getLinkMan()));
                // The import layout always hides the title, ad text, ad button line and join-vip
                // button, and always shows the business title, contact tag area and button line.
                mTitle.setVisibility(View.GONE);
                mTypeText.setVisibility(View.GONE);
                mJingJiaTitle.setVisibility(View.VISIBLE);
                lay_contact_tag.setVisibility(View.VISIBLE);
                mAdBtnLine.setVisibility(View.GONE);
                mBtnLine.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.btn_join_vip, false);
                mJingJiaTitle.setText(StringUtils.nullToEmpty((Object) item.getBusinessTitle()));
                // The not-contacted tag needs menu mode 1 and isContact other than 1; the
                // contacted tag also needs showContact to be true.
                holder.setVisible(R.id.un_contact_tag, menuMode == 1 && item.getIsContact() != 1);
                holder.setVisible(R.id.contact_tag, menuMode == 1 && item.getIsContact() == 1 && showContact);
                // The identity tag is wrapped in parentheses, or cleared so a recycled view does
                // not keep an old tag.
                if (!TextUtils.isEmpty(item.getIdentityTagName())) {
                    holder.setText(R.id.tv_link_man_card, "(" + StringUtils.nullToEmpty((Object) item.getIdentityTagName()) + ")");
                } else {
                    holder.setText(R.id.tv_link_man_card, "");
                }
                // A create time on the same day as the system time shows only "HH:mm"; any other
                // day shows "yyyy-MM-dd".
                if (DateUtils2.isSameDay(item.getSystemTime(), item.getCreateTime())) {
                    holder.setText(R.id.tv_time, DateUtils2.formatTime("HH:mm", item.getCreateTime()));
                } else
                    holder.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd", item.getCreateTime()));

                if (item.moreVisitFlag) {
                    vipTag.setVisibility(View.VISIBLE);
                } else
                    vipTag.setVisibility(View.GONE);
                // The button menu follows menuMode, as the contact tags do.
                holder.setVisible(R.id.lay_btn_menu, menuMode == 1);
                // The important tag shows the visitor type text and is hidden when that text is
                // empty.
                if (!TextUtils.isEmpty(item.getVisitorTypeString())) {//重要标签
                    HnUIRoundButton mImportTagButton = (HnUIRoundButton) holder.getView(R.id.important_tag);
                    holder.setVisible(R.id.important_tag, true);
                    mImportTagButton.setText(item.getVisitorTypeString());
                } else
                    holder.setVisible(R.id.important_tag, false);
                holder.addOnClickListener(R.id.btn_chat);
                break;

            case TYPE_FOOTER:
                // The footer only forces its confirm control to be visible.
                holder.setVisible(R.id.tv_confirm_choose, true);
                break;
        }
    }

    /**
     * Takes effect on the next bind; rows already on screen keep their tags and menu until
     * rebound.
     */
    public void setMenuMode(int menuMode) {
        this.menuMode = menuMode;
    }

    /**
     * Read when each card is bound, so set it before the list is filled or refresh the list
     * afterwards.
     */
    public void setWidthMode(int widthMode) {
        this.widthMode = widthMode;
    }

    /**
     * Takes effect only for rows bound afterwards, and only while menuMode is 1.
     */
    public void setShowContact(boolean showContact) {
        this.showContact = showContact;
    }
}
