/*
 * Shows one freight template as a card row built from layout_fregiht_template_item: title,
 * postage, valuation text, an example hint and a check mark, plus a detail link that opens
 * FreightTemplateDetailActivity for the bound template. XML attributes fill the texts at
 * construction, and bind later replaces them from a FreightBean. bind also sets the enabled and
 * checked state on all five check views together and sets the background corner radii.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.logistics.model.bean.FreightBean;
import com.meldetra.huinongbao.supply.activity.FreightTemplateDetailActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundRelativeLayout;
import com.dalvetro.widget.roundwidget.RoundButtonStyle;

import java.util.ArrayList;
import java.util.List;

public class FregihtTemplateItemLayout extends FrameLayout {

    private CheckedTextView titleView;
    private CheckedTextView subTitleView;
    private CheckedTextView descView;
    private CheckedTextView checkBox;
    private CheckedTextView logoView;
    private TextView exampleView;
    /**
     * Set by bind. openTemplateDetail reads its freight id, so the detail link expects bind to
     * have run first.
     */
    FreightBean freightBean;

    public boolean isChecked() {
        // Reports only the checkbox, which setChecked keeps equal to the other check views.
        return checkBox.isChecked();
    }


    public FregihtTemplateItemLayout(@NonNull Context context) {
        this(context, null);
    }

    HnUIRoundRelativeLayout container;
    /**
     * Filled in init with logo, title, subtitle, description and checkbox. bind and setChecked
     * apply the same state to every entry.
     */
    List<CheckedTextView> checkViews = new ArrayList<>();

    public void bind(FreightBean freightBean, boolean isLastItem) {
        this.freightBean = freightBean;


        titleView.setText(StringUtils.toNonNullString((Object) freightBean.getTitle()));
        String postage = freightBean.postageText();
        // Concatenating with an empty string turns a null postage text into the literal text
        // "null" instead of an empty label; the description below behaves the same way.
        subTitleView.setText("" + postage);
        String descString = freightBean.valuationText();
        descView.setText("" + descString);
        // The valuation line is shown only when the bean asks for it and the valuation is
        // non-zero; for example, showValuation true with a valuation of 0 hides it.
        descView.setVisibility(freightBean.showValuation() && freightBean.getValuation() != 0 ? VISIBLE : GONE);

        //范例提示
        exampleView.setText(freightBean.exampleTipText());

        // A template whose type is not valid disables every check view, but its checked state is
        // still applied below.
        boolean isEnable = freightBean.isValidType();
        for (CheckedTextView checkView : checkViews) {
            checkView.setEnabled(isEnable);
        }

        setChecked(freightBean.isCheck());

        setBottomCorners(isLastItem);
    }

    public void setBottomCorners(boolean isLastItem) {
        // Eight radius values, all 0 unless this is the last item; then indices 4 to 7 get 10 dp
        // converted to pixels.
        float[] bgRadio = {0, 0, 0, 0, 0, 0, 0, 0};
        float pxRadio = UiUtil.dpToPx(10);
        if (isLastItem) {
            bgRadio[4] = pxRadio;
            bgRadio[5] = pxRadio;
            bgRadio[6] = pxRadio;
            bgRadio[7] = pxRadio;
        }
        RoundButtonStyle.createWithRadii(getContext(),
                bgRadio, 0, "", "");

    }


    public void setChecked(boolean checked) {
        for (CheckedTextView checkView : checkViews) {
            checkView.setChecked(checked);
        }
    }

    public FregihtTemplateItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflated with attachToRoot false and then attached explicitly by addView below.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_fregiht_template_item, this, false);
        logoView = v.findViewById(R.id.ctv_logo);
        titleView = v.findViewById(R.id.ctv_title);
        subTitleView = v.findViewById(R.id.ctv_sub_title);
        checkBox = (CheckedTextView) v.findViewById(R.id.ctv_checkbox);
        descView = v.findViewById(R.id.ctv_desc);
        exampleView = v.findViewById(R.id.tv_example);
        v.findViewById(R.id.tv_detail).setOnClickListener(v1 -> openTemplateDetail());
        checkViews.add(logoView);
        checkViews.add(titleView);
        checkViews.add(subTitleView);
        checkViews.add(descView);
        checkViews.add(checkBox);
        addView(v);
        container = v.findViewById(R.id.rl_container);

        // Attribute indices 3, 2 and 1 of SystemFregihtTemplateItemLayout give the initial title,
        // subtitle and description, which bind overwrites later.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SystemFregihtTemplateItemLayout);
        titleView.setText(StringUtils.toNonNullString((Object) ta.getString(3)));
        subTitleView.setText(StringUtils.toNonNullString((Object) ta.getString(2)));
        descView.setText(StringUtils.toNonNullString((Object) ta.getString(1)));
        ta.recycle();


    }

    private void openTemplateDetail() {
        getContext().startActivity(FreightTemplateDetailActivity.buildIntent(getContext(), freightBean.getFreightId()));
    }

    public FregihtTemplateItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The one- and two-argument constructors chain into this one, so init runs exactly once on
        // those paths.
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FregihtTemplateItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }


}
