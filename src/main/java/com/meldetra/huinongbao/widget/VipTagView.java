/*
 * Builds a small tag made of a background image and a text label, laid out horizontally and
 * centred vertically. The constructors inflate layout_vip_tag into this view. They then build a
 * rounded background from the same XML attributes and apply the image, corner radius, text colour
 * and text size read from the VipTagView and HNUIRoundButton styleables. The public setters change
 * the same parts at run time.
 */
package com.meldetra.huinongbao.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.widget.misc.RatioRoundImageView;
import com.dalvetro.widget.roundwidget.RoundButtonStyle;

import app.ui.input.ViewUtils;

public class VipTagView  extends LinearLayout {
    RoundButtonStyle bg;
    RatioRoundImageView ratioRoundImageView;
    TextView tvText;

    public VipTagView(Context context) {
        this(context, null);
    }

    public VipTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Passing true attaches the inflated children directly to this LinearLayout, which lets
        // the findViewById calls that follow find them.
        LayoutInflater.from(context).inflate(R.layout.layout_vip_tag,this,true);
        ratioRoundImageView = findViewById(R.id.riv_bg);
        tvText = findViewById(R.id.tv_text);

         // The view's own background is a rounded style read from the same attribute set as the
         // tag.
         bg = RoundButtonStyle.fromAttributes(context,attrs,0);
         ViewUtils.setBackgroundDrawableCompat(this, bg);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VipTagView, 0, 0);
        // Index 2 of the VipTagView styleable holds the image resource. A missing value reads as
        // 0, which leaves the layout's image in place.
        int rId = ta.getResourceId(2 ,0);
        if  (rId >0 ) {
            ratioRoundImageView.setImageResource(rId);
        }

        TypedArray  roundButtonArray =  context.obtainStyledAttributes(attrs,com.dalvetro.base.R.styleable.HNUIRoundButton,0,0);
        // The corner radius comes from index 4 of the round-button styleable, the same attributes
        // that shaped the background, so the image corners follow the background. It defaults to
        // 0.
        int radius = roundButtonArray.getDimensionPixelSize(4,0);
        ratioRoundImageView.setCornerRadius(radius);
        roundButtonArray.recycle();
        // With no colour attribute the layout's own text colour is kept.
        int textColor = ta.getColor(1,0);
        if (ta.hasValue(1)) {
            tvText.setTextColor(textColor);
        }
        // The size is read in pixels and applied with COMPLEX_UNIT_PX. Zero or an absent attribute
        // keeps the layout's size.
        int textSize  = ta.getDimensionPixelSize(0,0);
        if (textSize > 0) {
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }
        // ta stays open while the second TypedArray is read and is recycled only after its last
        // read.
        ta.recycle();


    }

    /**
     * Replaces the background with a new fill-only style that has no stroke. Color.parseColor
     * throws IllegalArgumentException for a string it cannot parse, such as an empty one.
     */
    public void setHnBackgroundColor(String hnBackgroundColor){
        if (null != ratioRoundImageView ) {
            RoundButtonStyle  bg = new RoundButtonStyle();
            bg.setFillColor(ColorStateList.valueOf(Color.parseColor(hnBackgroundColor)));
            bg.setStrokeEnabled(false);
            ViewUtils.setBackgroundDrawableCompat(this,bg);
        }
    }

    public void setHnRadius(int hnRadius) {
        if (null != ratioRoundImageView) {
            ratioRoundImageView.setCornerRadius(hnRadius);
        }
    }

    public void setResourceId(int resId ) {
        // Non-positive resource ids are ignored and the current image stays.
        if (resId > 0 ) {
            ratioRoundImageView.setImageResource(resId);
        }
    }
    public void setText(String text) {
        tvText.setText(text);
        // A 2dp gap on each side is added only when there is text, so an empty tag shows just its
        // image.
        int textPaddingStart = TextUtils.isEmpty(text) ? 0 : UiUtil.dpToPx(2.0F);
        tvText.setPadding(textPaddingStart,0, textPaddingStart,0);
    }

    public void setTextColor(String textColor) {
        if (null != tvText) {
           tvText.setTextColor(Color.parseColor(textColor));
        }

    }

    /**
     * The size is in pixels. Zero or negative values are ignored.
     */
    public void setTextSize(int textSize ) {
        if (null != tvText && textSize > 0) {
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }
    }
}
