/*
 * Builds, in code, a vertical layout holding one horizontal row 126 dp tall with two cells
 * inflated from item_home_buyer_sub, each 221 dp wide and 126 dp tall. The first cell also gets a
 * red background and a weight sum of 1.
 */
package com.meldetra.huinongbao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.UiUtil;

public class HomeSubstitute extends LinearLayout {

    public HomeSubstitute(Context context) {
        super(context);
        init(context);
    }

    public HomeSubstitute(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeSubstitute(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        setOrientation(VERTICAL);
        LinearLayout linear2 = new LinearLayout(context);
        linear2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, UiUtil.dpToPx(126)));
        linear2.setOrientation(HORIZONTAL);
        // Inflated with no parent, so the layout's own root params are dropped and have to be set
        // explicitly below.
        LinearLayout linear3 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_home_buyer_sub, null);
        linear3.setLayoutParams(new LayoutParams(UiUtil.dpToPx(221), UiUtil.dpToPx(126)));
        linear3.setBackgroundResource(R.color.red);
        linear3.setWeightSum(1);
        linear2.addView(linear3);

        // The variable is reused; the first cell is already added to the row, so reassigning the
        // variable leaves that cell unchanged.
        linear3 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_home_buyer_sub, null);
        linear3.setLayoutParams(new LayoutParams(UiUtil.dpToPx(221), UiUtil.dpToPx(126)));
        linear2.addView(linear3);

        // These params, passed to addView, replace the ones set on the row above.
        addView(linear2, new LayoutParams(LayoutParams.MATCH_PARENT, UiUtil.dpToPx(126)));

    }
}
