/*
 * A vertical stat tile built in code: a small orange "yesterday" line, a large count and a gray
 * title, each centered and limited to one line. setTextView fills all three and tries to reformat
 * the count first. A non-blank tag adds a right arrow after the title.
 */
package com.meldetra.huinongbao.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

public class BusinessDataModule extends LinearLayout {

    private final String YESTERDAY_TEXTVIEW_COLOR   =   "#FF862C";
    private final String COUNT_TEXTVIEW_COLOR = "#1A1614";
    private final String TITLE_TEXTVIEW_COLOR   =   "#646464";
    /**
     * setTextSize(float) takes these values as sp.
     */
    private final int YESTERDAY_TEXTVIEW_SIZE = 12;
    private final int COUNT_TEXTVIEW_SIZE = 22;
    private final int TITLE_TEXTVIEW_SIZE = 13;

    private TextView yesterdayTextView;
    private TextView countTextView;
    private TextView titleTextView;

    public BusinessDataModule(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        this.setOrientation(LinearLayout.VERTICAL);
        // Weight 1 lets tiles share width equally when this module sits in a horizontal
        // LinearLayout.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,1f);
        this.setLayoutParams(params);

        yesterdayTextView = new TextView(context);
        yesterdayTextView.setTextColor(Color.parseColor(YESTERDAY_TEXTVIEW_COLOR));
        yesterdayTextView.setTextSize(YESTERDAY_TEXTVIEW_SIZE);
        yesterdayTextView.setMaxLines(1);

        countTextView = new TextView(context);
        countTextView.setTextColor(Color.parseColor(COUNT_TEXTVIEW_COLOR));
        countTextView.setTextSize(COUNT_TEXTVIEW_SIZE);
        countTextView.setMaxLines(1);

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.parseColor(TITLE_TEXTVIEW_COLOR));
        titleTextView.setTextSize(TITLE_TEXTVIEW_SIZE);
        titleTextView.setMaxLines(1);

        LayoutParams paramsYesterday  = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        paramsYesterday.gravity = Gravity.CENTER;
        this.addView(yesterdayTextView,paramsYesterday);

        LayoutParams paramsCount  = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        paramsCount.gravity = Gravity.CENTER;
        // The top margins of 4 and 9 are raw pixels, not dp, so the gaps shrink on denser screens.
        paramsCount.topMargin = 4;
        this.addView(countTextView,paramsCount);

        LayoutParams paramsTitle  = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        paramsTitle.gravity = Gravity.CENTER;
        paramsTitle.topMargin = 9;
        this.addView(titleTextView,paramsTitle);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // Any tag whose toString() is non-blank adds the arrow. A later null or blank tag leaves
        // an arrow that was already added in place.
        if(tag!=null && !StringUtils.isBlank(tag.toString())){
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(null,null, UiUtil.getDrawable(R.drawable.arrow_right_purhcase_detail),null);
            titleTextView.setCompoundDrawablePadding(UiUtil.dpToPx(3.0F));
        }
    }

    public void setTextView(String yesterday,String count,String title){
        // If formatNumber throws for any reason, the exception is swallowed and the raw count
        // string is shown as given.
        try {
            count = StringUtils.formatNumber(count, false, 1, 2);
        }catch (Exception e){
        }

        yesterdayTextView.setText(yesterday);
        countTextView.setText(count);
        titleTextView.setText(title);
    }
}
