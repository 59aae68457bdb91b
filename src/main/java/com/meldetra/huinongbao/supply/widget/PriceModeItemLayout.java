/*
 * Shows one price-mode row with a label and two mutually exclusive buttons, upload and normal,
 * linked to a bound `PriceModeItemBean`. Clicking a button writes its id into the item's
 * `specPriceResponseDto.ans2Id`: 4 for upload, 3 for normal. Clicking the button that is already
 * chosen clears the id to null. `setData` must run before clicks change anything, because
 * selection only updates the item once one is bound.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.input.ViewUtils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.bean.PriceModeItemBean;
import com.meldetra.huinongbao.supply.bean.SpecPriceResponseDto;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.dalvetro.widget.roundwidget.RoundButtonStyle;

/**
 * 上传报价方式
 */
public class PriceModeItemLayout extends FrameLayout implements View.OnClickListener {
    private HnUIRoundButton labelButton;
    private HnUIRoundButton uploadButton;
    private HnUIRoundButton normalButton;
    private RoundButtonStyle checkedBackground;
    private RoundButtonStyle normalBackground;

    private View bottomDivider;

    /**
     * The bound row; its `specPriceResponseDto.ans2Id` holds the current choice and is changed
     * directly by `selectButton`.
     */
    private PriceModeItemBean item;

    public PriceModeItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public PriceModeItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceModeItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_price_mode_item, this, false);
        addView(view);
        bottomDivider = view.findViewById(R.id.v_bottom_divider);
        labelButton = (HnUIRoundButton) view.findViewById(R.id.btn_label);
        uploadButton = (HnUIRoundButton) view.findViewById(R.id.btn_price_upload);
        normalButton = (HnUIRoundButton) view.findViewById(R.id.btn_price_normal);
        uploadButton.setOnClickListener(this);
        normalButton.setOnClickListener(this);

        // Both styles use a 4 dp corner radius and a 0.5 dp stroke in pixels.
        normalBackground = RoundButtonStyle.create(context, UiUtil.dpToPx(4f), UiUtil.dpToPx(0.5f), "", "");
        checkedBackground = RoundButtonStyle.create(context, UiUtil.dpToPx(4f), UiUtil.dpToPx(0.5f), "", "");
    }

    private void setCheckedStyle(HnUIRoundButton hnUIRoundButton) {
        applyStyle(hnUIRoundButton, checkedBackground, "");
    }

    private void setNormalStyle(HnUIRoundButton hnUIRoundButton) {
        applyStyle(hnUIRoundButton, normalBackground, "");
    }

    /**
     * Both buttons are reset to the normal style first, so at most one button ends up checked.
     */
    public void selectButton(View view, boolean force) {
        setNormalStyle(uploadButton);
        setNormalStyle(normalButton);

        if (item != null && item.specPriceResponseDto != null) {
            // Without `force`, clicking the button that matches the stored id (upload when it is
            // 4, normal when it is 3) counts as deselecting it.
            if (force || !(item.specPriceResponseDto.getAns2Id() == 4 && view == uploadButton
                    || (item.specPriceResponseDto.getAns2Id() == 3 && view == normalButton))) {

                setCheckedStyle((HnUIRoundButton) view);
                // Example: the stored id is 3 and the user clicks upload, so upload is checked and
                // the id becomes 4; clicking upload again gives null.
                item.specPriceResponseDto.ans2Id = view == uploadButton ? 4L : 3L;
            } else {
                item.specPriceResponseDto.ans2Id = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        selectButton(v, false);
    }

    /**
     * The text colour changes only when a non-empty colour string is passed; otherwise only the
     * background drawable is replaced.
     */
    private void applyStyle(HnUIRoundButton hnUIRoundButton, RoundButtonStyle checkedBackground, String color) {
        ViewUtils.setBackgroundDrawableCompat(hnUIRoundButton, checkedBackground);
        if (!TextUtils.isEmpty(color)) {
            hnUIRoundButton.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * Resets both buttons and then forces the checked state from the stored id; any id other than
     * 4 or 3 leaves both buttons unchecked.
     */
    public void setData(PriceModeItemBean item, boolean showDivider) {
        this.item = item;
        labelButton.setText(StringUtils.toSafeString((Object) item.getLabel()));
        setNormalStyle(uploadButton);
        setNormalStyle(normalButton);
        if (item.specPriceResponseDto != null) {
            long ans2Id = item.specPriceResponseDto.getAns2Id();
            if (ans2Id == 4) {
                selectButton(uploadButton, true);
            } else if (ans2Id == 3) {
                selectButton(normalButton, true);
            }
        }
        // Callers decide whether to show the divider, for example to leave it off the last row.
        bottomDivider.setVisibility(showDivider ? VISIBLE : GONE);
    }
}
