/*
 * A checkable freight-template row whose logo, title, subtitle and checkbox views share one
 * checked state. The title and subtitle are first read from XML attributes. bindFreight later
 * overwrites them with the freight bean's texts, and isItemChecked reports the checkbox state.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.logistics.model.bean.FreightBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundRelativeLayout;
import com.dalvetro.widget.roundwidget.RoundButtonStyle;

import app.ui.input.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SystemFregihtTemplateItemLayout extends FrameLayout {
    HnUIRoundRelativeLayout roundContainer;
    /**
     * The four views toggled together by setChecked, filled once in initViews.
     */
    List<CheckedTextView> checkedViews = new ArrayList<>();
    private CheckedTextView checkboxView;
    private CheckedTextView subTitleView;
    private CheckedTextView titleView;
    private CheckedTextView logoView;

    public SystemFregihtTemplateItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public SystemFregihtTemplateItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemFregihtTemplateItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument FrameLayout constructor exists from API 21. defStyleRes is passed only to
     * the superclass.
     */
    @RequiresApi(api = 21)
    public SystemFregihtTemplateItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs, defStyleAttr);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.layout_sys_fregiht_template_item, this, false);

        logoView = (CheckedTextView) contentView.findViewById(R.id.ctv_logo);
        titleView = (CheckedTextView) contentView.findViewById(R.id.ctv_title);
        subTitleView = (CheckedTextView) contentView.findViewById(R.id.ctv_sub_title);
        checkboxView = (CheckedTextView) contentView.findViewById(R.id.ctv_checkbox);

        checkedViews.add(logoView);
        checkedViews.add(titleView);
        checkedViews.add(subTitleView);
        checkedViews.add(checkboxView);

        addView(contentView);

        roundContainer = (HnUIRoundRelativeLayout) contentView.findViewById(R.id.rl_container);

        // Attributes are read by styleable index. The TypedArray is recycled once both strings
        // have been taken.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SystemFregihtTemplateItemLayout);
        titleView.setText(StringUtils.toSafeString((Object) ta.getString(3)));
        subTitleView.setText(StringUtils.toSafeString((Object) ta.getString(2)));
        ta.recycle();
    }

    /**
     * Applies the same state to all four views, so the whole row highlights together.
     */
    public void setChecked(boolean checked) {
        for (CheckedTextView view : checkedViews) {
            view.setChecked(checked);
        }
    }

    /**
     * Sets the container background with no border. The corners are square, or the bottom corners
     * get a 10dp radius when isLast is true.
     */
    private void applyCorners(Context context, boolean isLast) {
        // Eight entries, two per corner, all zero by default, so a row that is not last keeps
        // square corners.
        float[] cornerDrawable = new float[]{
                0, 0, 0, 0,
                0, 0, 0, 0
        };

        int radius = UiUtil.dpToPx(10.0F);
        int borderWidth = 0;

        // Round only the bottom corners
        if (isLast) {
            cornerDrawable[4] = radius;
            cornerDrawable[5] = radius;
            cornerDrawable[6] = radius;
            cornerDrawable[7] = radius;
        }

        RoundButtonStyle roundButtonStyle = RoundButtonStyle.create(
                context,
                cornerDrawable,
                borderWidth,
                "",
                ""
        );

        ViewUtils.setBackgroundDrawableCompat(roundContainer, roundButtonStyle);
    }

    public boolean isItemChecked() {
        // Only the checkbox view is consulted. The other three hold the same value whenever the
        // state was set through setChecked.
        return checkboxView.isChecked();
    }

    /**
     * Overwrites any title and subtitle from XML, and syncs all four views with the bean's check
     * flag.
     */
    public void bindFreight(FreightBean freight, boolean isLast) {
        titleView.setText(StringUtils.toSafeString((Object) freight.getTitle()));
        subTitleView.setText(StringUtils.toSafeString((Object) freight.getSubTitle()));

        setChecked(freight.isCheck());
    }
}
