/*
 * Area picker built on AreaView. Only the nine-argument constructor runs the local setup, which
 * gives the fl_close view a click handler; the six-argument constructor just delegates to the
 * superclass.
 */
package com.meldetra.huinongbao.common.view.widget;

import android.content.Context;
import android.view.View;

import com.meldetra.huinongbao.R;

public class SupplyListAreaView extends AreaView {

    public SupplyListAreaView(Context context, boolean isShowAll, String madeIn, int provincesPos, int cityPos, int areaPos) {
        super(context, isShowAll, madeIn, provincesPos, cityPos, areaPos);
    }

    /**
     * Private and called only after the superclass constructor returns, so fl_close must already
     * be in the view hierarchy by then, or findViewById returns null.
     */
    private void initView(Context context) {
        // Consumes clicks on the close area without closing anything
        findViewById(R.id.fl_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public SupplyListAreaView(Context context, boolean isShowAll, String madeIn, int provincesPos, int cityPos, int areaPos, boolean isShowCity, boolean isShowArea, boolean isShowSelectAll) {
        super(context, isShowAll, madeIn, provincesPos, cityPos, areaPos, isShowCity, isShowArea, isShowSelectAll);
        initView(context);
    }
}
