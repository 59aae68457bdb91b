/*
 * A trade-way row that shows a label and a delivery-fee button for one TradeWayItemBean. Tapping
 * the fee button opens CreateFreightTemplateChooseActivity with the row position and the current
 * freight id. The chosen freight comes back as a FreightPage event on the event bus, matched by
 * that position. It is written into the bean and the fee text is refreshed. The row subscribes
 * only while attached, and the position set by bind decides which events it accepts.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FreightPage;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.logistics.model.bean.FreightBean;
import com.meldetra.huinongbao.supply.activity.CreateFreightTemplateChooseActivity;
import com.meldetra.huinongbao.supply.bean.TradeWayItemBean;
import com.meldetra.huinongbao.transaction.model.bean.FreightTemplate;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.dalvetro.widget.roundwidget.RoundButtonStyle;

import app.ui.input.ViewUtils;

import org.greenrobot.eventbus.Subscribe;

public class TradeWayItemLayout extends FrameLayout implements View.OnClickListener {

    private View bottomDivider;
    /**
     * Both styles use a 4dp corner radius and a 0.5dp border. They are built once per view and
     * reused.
     */
    private RoundButtonStyle normalBackground;
    private RoundButtonStyle checkedBackground;

    private HnUIRoundButton labelButton;
    private HnUIRoundButton deliveryFeeButton;

    private TradeWayItemBean tradeWayItem;
    /**
     * Index from bind, sent to the chooser and compared with the event's pageIndex.
     */
    private int position;

    public TradeWayItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public TradeWayItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeWayItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.layout_trade_way_item, this, false);

        addView(contentView);

        bottomDivider = contentView.findViewById(R.id.v_bottom_divider);
        labelButton = (HnUIRoundButton) contentView.findViewById(R.id.btn_label);
        deliveryFeeButton = (HnUIRoundButton) contentView.findViewById(R.id.btn_delivery_fee);
        deliveryFeeButton.setOnClickListener(this);

        normalBackground = RoundButtonStyle.create(
                context,
                UiUtil.dpToPx(4.0F),
                UiUtil.dpToPx(.5f),
                "",
                ""
        );
        checkedBackground = RoundButtonStyle.create(
                context,
                UiUtil.dpToPx(4.0F),
                UiUtil.dpToPx(.5f),
                "",
                ""
        );
    }

    /**
     * Stores the position and the bean, so a later tap or event uses the latest binding. The
     * divider is shown only when showDivider is true.
     */
    public void bind(int position, TradeWayItemBean tradeWayItem, boolean showDivider) {
        this.position = position;
        this.tradeWayItem = tradeWayItem;

        labelButton.setText(StringUtils.toSafeString((Object) tradeWayItem.getLabel()));

        updateDeliveryFee(tradeWayItem);

        bottomDivider.setVisibility(showDivider ? VISIBLE : GONE);
    }

    private void updateDeliveryFee(TradeWayItemBean tradeWayItem) {
        // The text comes from the bean. hasSet picks the darker text colour when a template is set
        // and the lighter one when it is not.
        deliveryFeeButton.setText(tradeWayItem.getSettingText());
        boolean hasSet = tradeWayItem.hasSet();
        deliveryFeeButton.setTextColor(Color.parseColor(hasSet ? "#333333" : "#999999"));
    }

    private void setNormalStyle(HnUIRoundButton labelButton) {
        applyButtonStyle(labelButton, normalBackground, "#333333");
    }

    private void setCheckedStyle(HnUIRoundButton labelButton) {
        applyButtonStyle(labelButton, checkedBackground, "#00B578");
    }

    /**
     * Applies the given background and text colour to the button.
     */
    private void applyButtonStyle(HnUIRoundButton labelButton, RoundButtonStyle normalBackground, String textColor) {
        ViewUtils.setBackgroundDrawableCompat(labelButton, normalBackground);
        labelButton.setTextColor(Color.parseColor(textColor));
    }

    /**
     * Loading is shown only while the view is attached and the context is a BaseActivity;
     * otherwise nothing happens.
     */
    private void showLoadingIfAttached() {
        if (ViewCompat.isAttachedToWindow(this)) {
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).showLoading(false, true);
            }
        }
    }

    private void hideLoadingIfAttached() {
        if (ViewCompat.isAttachedToWindow(this)) {
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).hideLoading();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null when the bean has no template info, so the chooser receives null in that
        // case.
        Long freightId = null;

        if (tradeWayItem.specPriceResponseDto.freightTemplateInfo != null) {
            freightId = tradeWayItem.specPriceResponseDto.freightTemplateInfo.getFreightId();

            // A template that is set but has no id is passed on as -1
            if (freightId == 0 && tradeWayItem.specPriceResponseDto.freightTemplateInfo.getHasSet()) {
                freightId = -1L;
            }
        }

        // Worked cases for the id sent here: 0 with hasSet true becomes -1, 0 without it stays 0,
        // and 42 stays 42. The bean's unit fields and minimum number are sent along.
        getContext().startActivity(CreateFreightTemplateChooseActivity.newIntent(getContext(), position, freightId, tradeWayItem.unit, tradeWayItem.enunit, tradeWayItem.minNum));

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes only while attached, so a removed row stops receiving FreightPage events once
        // it is detached.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }

    /**
     * No thread mode is given, so EventBus delivers on the thread that posts the event.
     */
    @Subscribe
    public void onChooseTradeWay(FreightPage event){
        FreightBean freight = event.freightBean;
        // Each row ignores choices made for another position.
        if (position != event.pageIndex) {
            return;
        }

        if (freight == null) {
            return;
        }

        // Creates the template info on the first choice, so the setters below have a target.
        if (tradeWayItem.specPriceResponseDto.freightTemplateInfo == null) {
            tradeWayItem.specPriceResponseDto.freightTemplateInfo = new FreightTemplate();
        }
        tradeWayItem.specPriceResponseDto.freightTemplateInfo.setFreightId(freight.getFreightId());
        tradeWayItem.specPriceResponseDto.freightTemplateInfo.setTitle(freight.getTitle());
        // The id and title go into both the nested template and the flat fields of the response
        // object, and the template is marked as set.
        tradeWayItem.specPriceResponseDto.freightTemplateInfo.setSetup(true);
        tradeWayItem.specPriceResponseDto.freightId = (long) freight.getFreightId();
        tradeWayItem.specPriceResponseDto.freightTitle = freight.getTitle();

        // Refreshes the fee text and colour from the updated bean.
        updateDeliveryFee(tradeWayItem);
    }

}
