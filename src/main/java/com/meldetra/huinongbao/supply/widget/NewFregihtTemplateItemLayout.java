/*
 * Card row offering to create a new freight template, built from layout_new_fregiht_template_item.
 * init fills the title, subtitle and description from XML attributes, wires the btn_new button to
 * this view's onClick, and gives the container a background whose corner radii depend on a boolean
 * attribute. onClick forwards the button click to a listener set through setOnClickNewLisnter;
 * without one, the click does nothing.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundRelativeLayout;
import com.dalvetro.widget.roundwidget.RoundButtonStyle;

import app.ui.input.ViewUtils;

public class NewFregihtTemplateItemLayout extends FrameLayout implements View.OnClickListener {

    private TextView titleView;
    private TextView subTitleView;
    private TextView descView;

    public NewFregihtTemplateItemLayout(@NonNull Context context) {
        this(context, null);

    }

    HnUIRoundRelativeLayout roundContainer;

    public NewFregihtTemplateItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Null until setOnClickNewLisnter is called; a later call replaces the earlier listener.
     */
    private View.OnClickListener clickListener;

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_new_fregiht_template_item, this, false);
        titleView = v.findViewById(R.id.title);
        subTitleView = v.findViewById(R.id.tv_sub_title);
        descView = v.findViewById(R.id.tv_desc);
        addView(v);
        roundContainer = v.findViewById(R.id.rl_container);
        // Indices 3, 2 and 1 give the title, subtitle and description; index 0 gives the rounding
        // flag, which defaults to false.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SystemFregihtTemplateItemLayout);
        titleView.setText(StringUtils.toNonNullString((Object) ta.getString(3)));
        subTitleView.setText(StringUtils.toNonNullString((Object) ta.getString(2)));
        descView.setText(StringUtils.toNonNullString((Object) ta.getString(1)));
        v.findViewById(R.id.btn_new).setOnClickListener(this);
        boolean isBottom = ta.getBoolean(0, false);
        // All eight radii are 0 unless the flag is set; then indices 4 to 7 get 10 dp converted to
        // pixels.
        float[] bgRadio = {0, 0, 0, 0, 0, 0, 0, 0};
        float pxRadio = UiUtil.dpToPx(10);
        if (isBottom) {
            bgRadio[4] = pxRadio;
            bgRadio[5] = pxRadio;
            bgRadio[6] = pxRadio;
            bgRadio[7] = pxRadio;
        }
        Drawable drawable = RoundButtonStyle.createWithRadii(context, bgRadio, 0, "", "");
        ViewUtils.setBackgroundDrawableCompat(roundContainer, drawable);
        // Recycled only after the last read, at index 0.
        ta.recycle();

    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The listener receives the btn_new view, not this layout.
            clickListener.onClick(v);
        }
    }

    public void setOnClickNewLisnter(OnClickListener listener) {
        clickListener = listener;
    }


    public NewFregihtTemplateItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NewFregihtTemplateItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }


}
