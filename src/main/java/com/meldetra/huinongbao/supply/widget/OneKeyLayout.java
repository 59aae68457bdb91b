/*
 * One row that chooses between two price modes with an upload button and a normal button, next to
 * a label. The choice is stored directly in the bound bean's
 * supplySpecPriceResponseDto.generation: 1 for upload, 2 for normal, and 3 after the
 * already-selected button is clicked again. setData shows the stored choice and clicks go through
 * selectPriceMode. The two styles created in init are shared by both buttons and swapped in as
 * backgrounds.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.bean.OneKeyListItemBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.dalvetro.widget.roundwidget.RoundButtonStyle;

import app.ui.input.ViewUtils;

public class OneKeyLayout extends FrameLayout implements View.OnClickListener {

    private HnUIRoundButton labelButton;
    private HnUIRoundButton uploadButton;
    private HnUIRoundButton normalButton;
    /**
     * Created once in init and reused; the same drawable object is set on whichever button is
     * currently in that state.
     */
    private RoundButtonStyle normalStyle;
    private RoundButtonStyle checkedStyle;
    /**
     * Null until setData is called; selectPriceMode then only resets both buttons to normal.
     */
    private OneKeyListItemBean itemBean;

    public OneKeyLayout(@NonNull Context context) {
        this(context, null);
    }

    private View bottomDivider;


    private void init(Context context, AttributeSet attrs) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_price_mode_item, this, false);
        addView(v);
        bottomDivider = v.findViewById(R.id.v_bottom_divider);
        labelButton = v.findViewById(R.id.btn_label);
        uploadButton = v.findViewById(R.id.btn_price_upload);
        uploadButton.setText("");
        normalButton = v.findViewById(R.id.btn_price_normal);
        normalButton.setText("");
        uploadButton.setOnClickListener(this);
        normalButton.setOnClickListener(this);
        normalStyle = RoundButtonStyle.create(context, UiUtil.dpToPx(4), UiUtil.dpToPx(0.5f),
                "", "");
        checkedStyle = RoundButtonStyle.create(context, UiUtil.dpToPx(4), UiUtil.dpToPx(0.5f),
                "", "");
    }


    /**
     * Sets the shared drawable as background and parses colorStr as the text colour.
     */
    private void applyStyle(HnUIRoundButton button, RoundButtonStyle style, String colorStr) {
        Drawable drawable = style;
        ViewUtils.setBackgroundDrawableCompat(button, drawable);
        button.setTextColor(Color.parseColor(colorStr));
    }

    private void setCheckedStyle(HnUIRoundButton button) {
        applyStyle(button, checkedStyle, "");
    }

    private void setNormalStyle(HnUIRoundButton button) {
        applyStyle(button, normalStyle, "");
    }

    @Override
    public void onClick(View v) {
        // User clicks never force, so clicking the current choice again clears it.
        selectPriceMode(v, false);
    }


    public void setData(OneKeyListItemBean bean) {
        labelButton.setText(StringUtils.toNonNullString((Object) bean.label));
        itemBean = bean;
        // Generation 1 or 2 is applied with force, so setData never toggles it off. Any other
        // value, including 3, leaves both buttons in the normal style.
        int generation = itemBean.supplySpecPriceResponseDto.generation;
        if (generation == 1) {
            selectPriceMode(uploadButton, true);
        } else if (generation == 2) {
            selectPriceMode(normalButton, true);
        } else {
            setNormalStyle(uploadButton);
            setNormalStyle(normalButton);
        }
    }

    public OneKeyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public OneKeyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void selectPriceMode(View view, boolean force) {
        // Both buttons are reset first, so at most one ends up checked.
        setNormalStyle(uploadButton);
        setNormalStyle(normalButton);
        if (itemBean == null) {
            return;
        }
        // Without force, clicking the button that matches the stored generation clears the choice:
        // generation becomes 3 and both buttons stay normal. Example: with generation 1, a click
        // on upload gives 3, and a further click on upload sets 1 again.
        if (!force && (itemBean.supplySpecPriceResponseDto.generation == 1 && view == uploadButton ||
                itemBean.supplySpecPriceResponseDto.generation == 2 && view == normalButton)) {
            itemBean.supplySpecPriceResponseDto.generation = 3;
            return;
        }
        // The cast expects one of this row's buttons. Any view other than uploadButton is recorded
        // as 2.
        setCheckedStyle((HnUIRoundButton) view);
        itemBean.supplySpecPriceResponseDto.generation = view == uploadButton ? 1 : 2;
    }
}
