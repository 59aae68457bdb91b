/*
 * Binds each row of the seller's own supply list: title, picture, sales count, price, badges, a
 * status reason, a draft marker, an optional score panel, a row of action buttons and a
 * qualification tip. Title, picture and price prefer the nested SimpleSupplyResponseDto when it is
 * present and fall back to the row's own fields otherwise. Action buttons come from
 * MySupplyItemButtonBean.createMySupplyButtons. Each is built by createButtonView at the width
 * computed in the constructor, and clicks go to the OnButtonClickListener set through
 * setOnButtonClickListener. Both remove methods drop a single matching row and refresh the list.
 */
package com.meldetra.huinongbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.SimpleSupplyResponseDto;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemButtonBean;
import com.meldetra.huinongbao.supply.bean.MineSupplyListResponseDto;
import com.meldetra.huinongbao.supply.widget.TipsLayout;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.google.android.flexbox.FlexboxLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class MySupplyAdapter extends BaseQuickAdapter2<MineSupplyListResponseDto, BaseViewHolder2> {
    /**
     * Used to inflate button views and create spacers; when it is null, both helpers return null.
     */
    private Context context;

    /**
     * Receives action button clicks; while it is null, clicks are ignored.
     */
    private OnButtonClickListener listener;

    /**
     * Width in pixels for each action button, computed once from the screen width when the adapter
     * is built.
     */
    int itemWidth;

    /**
     * Worked example: on a 1080px screen at 3x density, 30dp is 90px, so each button gets (1080 -
     * 90 - 90) / 4 = 225px.
     */
    public MySupplyAdapter(Context context ) {
        super(R.layout.item_my_supply_list);
        this.context = context;

        // 按钮宽度：减去两侧 30dp 后四等分
        itemWidth = (UiUtil.getScreenWidth() - UiUtil.dpToPx(30) - UiUtil.dpToPx(30)) / 4;
    }

    /**
     * Gives a 10dp-wide gap that is placed after every action button in the flex row.
     */
    private Space createSpace() {
        if (context == null) {
            return null;
        }

        Space space = new Space(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                UiUtil.dpToPx(10),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        space.setLayoutParams(layoutParams);

        return space;
    }

    /**
     * Removes only the first row whose state is 5, then refreshes and returns. Returning straight
     * after the remove also stops the for-each loop from going on over the list it just changed.
     * To drop several such rows, the method must be called once per row.
     */
    public void removeSoldOut() {
        List<MineSupplyListResponseDto> data = getData();
        if (data != null) {
            for (MineSupplyListResponseDto dto : data) {
                if (dto.getState() == 5) {
                    data.remove(dto);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Works the same single-row way as removeSoldOut, matching the first row whose weighted value
     * is zero or less.
     */
    public void removeNotWeighted() {
        List<MineSupplyListResponseDto> data = getData();
        if (data != null) {
            for (MineSupplyListResponseDto dto : data) {
                if (dto.getWeighted() <= 0) {
                    data.remove(dto);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }


    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Runs for each row shown. Rows are recycled, so each view here is set in both branches (shown
     * or hidden, the button list cleared and refilled), and nothing from a previously bound row
     * carries over.
     */
    @Override
    protected void convert(BaseViewHolder2 helper, MineSupplyListResponseDto bean) {
        if (bean == null) {
            return;
        }

        SimpleSupplyResponseDto simpleSupplyResponseDto = bean.getSimpleSupplyResponseDto();

        // The power icon shows only when weighted is exactly 1, not for other positive values.
        helper.setVisible(R.id.iv_power, bean.getWeighted() == 1);

        // 无权重不显示
        if(bean.getState() != 1 && bean.getState() != 2 && bean.getState() != 4 && bean.getState() != 5 && bean.getPower() != 0  && bean.getPowerConfig() != null){
            // The score panel shows the power value followed by "分", both tinted with the config's
            // color over the config's background image; the condition above has already checked
            // that powerConfig is non-null.
            helper.setVisible(R.id.fl_deal_layout, true);
            helper.setText(R.id.tv_progress, String.valueOf(bean.getPower()));
            // 设置背景
            ImageLoadUtil.displayImage(bean.getPowerConfig().getUrl(), helper.<ImageView>getView(R.id.iv_progress_bg),
                    R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);

            helper.setTextColor(R.id.tv_progress, Color.parseColor(bean.getPowerConfig().getColor()));
            helper.setText(R.id.tv_progress_unit, "分");
            helper.setTextColor(R.id.tv_progress_unit, Color.parseColor(bean.getPowerConfig().getColor()));
        }else {
            helper.setVisible(R.id.fl_deal_layout, false);
        }


        // The nested dto's title wins; the row's own title is used, null-safe and trimmed, only
        // when the nested dto is absent.
        if(simpleSupplyResponseDto==null){
            helper.setText(R.id.supply_title_tv, StringUtils.toSafeString(bean.getTitle()).trim());
        }else{
            helper.setText(R.id.supply_title_tv, simpleSupplyResponseDto.getTitle());
        }


        // Same preference as the title: the nested dto's picture when it exists, otherwise the
        // row's own URL made null-safe.
        String mainPicUrl = simpleSupplyResponseDto!=null? simpleSupplyResponseDto.mainPicUrl : StringUtils.toSafeString(bean.getMainPicUrl());
        ImageLoadUtil.displayImage(mainPicUrl,helper.<ImageView>getView(R.id.img_product),R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);

        // Rows in state 5 hide the sales count; a negative order count shows empty text instead of
        // a number.
        if(bean.getState() == 5){
            helper.setVisible(R.id.tv_sales, false);
        }else {
            helper.setVisible(R.id.tv_sales, true);
            if (bean.getOrderNum() >= 0) {
                helper.setText(R.id.tv_sales, "销量 " + bean.getOrderNum());
            } else {
                helper.setText(R.id.tv_sales, "");
            }
        }

        // The minimum comes from the nested dto only when both the dto and its price are non-null.
        // Otherwise it comes from the row's price, and a null row price counts as 0, which then
        // displays as negotiable.
        double minPrice = simpleSupplyResponseDto != null && simpleSupplyResponseDto.price != null ? simpleSupplyResponseDto.price :
                (bean.getPrice() == null) ?0: Double.valueOf(bean.getPrice());

        // The maximum follows the same fallback: the nested dto's maxPrice when set, otherwise the
        // row's own maxPrice.
        double maxPrice = (simpleSupplyResponseDto != null && simpleSupplyResponseDto.maxPrice != null ? simpleSupplyResponseDto.maxPrice :
                 bean.getMaxPrice());

        // A zero minimum counts as price on negotiation; drafts hide the price view entirely
        // instead.
        if (minPrice == 0) {
            // 价格为0时提示面议
            if (!bean.isDraft()) {
                helper.setVisible(R.id.supply_price_tv, true);
                helper.setText(R.id.supply_price_tv, createSpannable("面议",14,true));
            } else {
                helper.setVisible(R.id.supply_price_tv, false);
            }
        } else {
            helper.setVisible(R.id.supply_price_tv, true);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            // A range is shown only when the maximum is above the minimum. For example, min 12.5
            // and max 20 give "¥", then 12.5 in bold 19dp, then "起". With max 0 or max equal to
            // min, only "¥" and the minimum appear.
            if (maxPrice > 0 && maxPrice > minPrice) {
                stringBuilder.append(createSpannable("¥",14,false))
                        .append(createSpannable(StringUtils.toSafeString(Double.valueOf(minPrice)),19,true))
                        .append(createSpannable("起",14,false));

                helper.setText(R.id.supply_price_tv, stringBuilder);
            } else {
                stringBuilder.append(createSpannable("¥",14,false))
                        .append(createSpannable(StringUtils.toSafeString(Double.valueOf(minPrice)),19,true));

                helper.setText(R.id.supply_price_tv, stringBuilder);
            }
        }
        // The sell-type badge appears only for sell type 1.
        if(bean.getSellType() == 1){
            helper.setVisible(R.id.img_sell_type_id,true);
        }else{
            helper.setVisible(R.id.img_sell_type_id,false,false);
        }

        // States 4, 2 and 1 each prefix the reason with their own label, and only when the reason
        // is non-empty. While a reason line is shown, the v_line divider is hidden and the reason
        // takes its place.
        if (bean.getState() == 4 && !TextUtils.isEmpty(bean.getRejectReason())) {
            helper.getView(R.id.tv_reason).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_reason, "禁用原因：" + bean.getRejectReason());
            helper.getView(R.id.v_line).setVisibility(View.GONE);
        } else if (bean.getState() == 2 && !TextUtils.isEmpty(bean.getRejectReason())) {
            helper.getView(R.id.tv_reason).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_reason, "驳回原因：" + bean.getRejectReason());
            helper.getView(R.id.v_line).setVisibility(View.GONE);
        }else if (bean.getState() == 1 && !TextUtils.isEmpty(bean.getRejectReason())) {
            helper.getView(R.id.tv_reason).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_reason, "下架原因：" + bean.getRejectReason());
            helper.getView(R.id.v_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_reason).setVisibility(View.GONE);
            helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
        }

        // 草稿文字
        if(bean.isDraft()){
            helper.setVisible(R.id.tv_bottom, true);
            helper.setText(R.id.tv_bottom, "最新草稿");
        }else{
            helper.setVisible(R.id.tv_bottom, false);
        }

        // Each of these three badges shows only when its flag equals 1.
        if (bean.getSupply() == 1) {
            helper.setVisible(R.id.hub_good_buy, true);
        } else {
            helper.setVisible(R.id.hub_good_buy, false);
        }
        if (bean.getPiece() == 1) {
            helper.setVisible(R.id.hub_one_seller, true);
        } else {
            helper.setVisible(R.id.hub_one_seller, false);
        }
        if (bean.getAgent() == 1) {
            helper.setVisible(R.id.hub_addredd_buy, true);
        } else {
            helper.setVisible(R.id.hub_addredd_buy, false);
        }

        // 按钮
        FlexboxLayout fbButtonList = helper.getView(R.id.fb_buttonList);
        // Clears the buttons left from this recycled view's earlier binding before adding this
        // row's buttons.
        fbButtonList.removeAllViews();

        List<MySupplyItemButtonBean> buttons = MySupplyItemButtonBean.createMySupplyButtons(bean);
        if (buttons != null && buttons.size() > 0) {
            for (MySupplyItemButtonBean buttonBean : buttons) {
                View buttonView = createButtonView(buttonBean);
                if (buttonView != null) {
                    // Every added button is followed by a spacer, the last one included.
                    fbButtonList.addView(buttonView);
                    fbButtonList.addView(createSpace());
                }
            }
        }

        TipsLayout tipsLayout = helper.getView(R.id.tipsLayout);
        // Hidden first so a recycled row loses any earlier tip. The loop below shows the tip only
        // for the first qualification button with a subtitle, and break stops later buttons from
        // replacing it.
        tipsLayout.setVisibility(View.GONE);

        if(bean.getButtons()!=null && bean.getButtons().size() > 0){
            for(MineSupplyListResponseDto.ButtonsBean button : bean.getButtons()){
                // 第一个带副标题的资质按钮显示提示
                if(button.getKey().equals(MineSupplyListResponseDto.ButtonEnum.QUALIFICATION.getValue())
                        && !StringUtils.isEmpty(button.getSubTitle())){
                    tipsLayout.setTipsTitleView(null);
                    tipsLayout.setTipsContentView(button.getSubTitle());

                    tipsLayout.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // Registers the score panel for click handling through the base adapter on every bind,
        // whether or not the panel is visible.
        helper.addOnClickListener(R.id.fl_deal_layout);
    }

    /**
     * Styles the whole text in one fixed color at textSize in dp (the second AbsoluteSizeSpan
     * argument true means dip), with bold optional; convert joins several of these to build the
     * price.
     */
    public SpannableString createSpannable(String text, int textSize, boolean isBold){
        SpannableString spanString = new SpannableString(text);

        spanString.setSpan(new ForegroundColorSpan( Color.parseColor("#FFFF442E")), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(textSize, true), 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if(isBold){
            spanString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    private View createButtonView(MySupplyItemButtonBean buttonBean) {
        if (context == null || buttonBean == null) {
            return null;
        }

        // Inflated with no parent, so the layout params are set explicitly below: itemWidth wide
        // and wrapping in height.
        View buttonView = LayoutInflater.from(context).inflate(R.layout.item_my_supply_button, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                itemWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        buttonView.setLayoutParams(layoutParams);

        TextView tvBtnText = buttonView.findViewById(R.id.tv_btnText);
        tvBtnText.setText(buttonBean.getBtnText());

        // Text color and background are resource ids supplied by the bean.
        tvBtnText.setTextColor(ContextCompat.getColor(mContext, buttonBean.getBtnTextColor()));
        tvBtnText.setBackgroundResource(buttonBean.getBtnBackgroundRes());

        Button btnNew = buttonView.findViewById(R.id.btn_new);
        // The small badge on the button shows only when the bean has non-empty tips text.
        if (!TextUtils.isEmpty(buttonBean.getTips())) {
            btnNew.setVisibility(View.VISIBLE);
            btnNew.setText(buttonBean.getTips());
        }else {
            btnNew.setVisibility(View.GONE);
        }


        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only enabled buttons are forwarded; a disabled button still receives the tap but
                // does nothing.
                if (listener != null && buttonBean != null && buttonBean.isEnabled()) {
                    listener.onButtonClick(buttonBean);
                }
            }
        });

        return buttonView;
    }



    /**
     * Implemented by the host to act on a tapped action button; it receives the bean the button
     * was built from.
     */
    public interface OnButtonClickListener {
        void onButtonClick(MySupplyItemButtonBean item);
    }


}
