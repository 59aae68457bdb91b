package com.dalvetro.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The app's title bar: left views (back button, left item), a centred title (text or a custom
 * view), right views (right item, then the "more" menu) and a bottom line. Made by builder(activity).
 */
public class HnToolbar extends RelativeLayout {
    final LinearLayout leftLayout;
    final LinearLayout rightLayout;
    final TextView titleView;
    final View line;
    MoreView moreView;

    public HnToolbar(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, lp);
        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, lp);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#222222"));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        lp.addRule(CENTER_HORIZONTAL);
        lp.leftMargin = lp.rightMargin = dp(60);
        addView(titleView, lp);
        line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lp.topMargin = dp(48) - 1;
        addView(line, lp);
    }

    public static HnToolbarBuilder builder(Activity activity) {
        return new HnToolbarBuilder(activity);
    }

    public void setBackgroundColorRes(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }

    int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public View getLeftView(int index) {
        return leftLayout.getChildAt(index);
    }

    /** The index-th view on the right: the right items first, then the "more" menu. */
    public View getRightView(int index) {
        return rightLayout.getChildAt(index);
    }

    public void setRightViewVisibility(int index, int visibility) {
        View v = getRightView(index);
        if (v != null) v.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setDividerVisibility(int visibility) {
        line.setVisibility(visibility);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setTitleText(String title, int gravity, int color) {
        titleView.setText(title);
        titleView.setGravity(gravity);
        titleView.setTextColor(color);
    }

    /** Title with its size in sp and colour. */
    public void setTitle(String title, int textSizeSp, int color) {
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        titleView.setTextColor(color);
    }

    /** Shows the unread count on the "more" menu: a number, a dot, or nothing when count is 0 or showDot is off. */
    public void updateMenuDot(int count, boolean showDot, boolean showNumber) {
        if (moreView == null) return;
        if (showDot && count > 0) {
            if (showNumber) moreView.showDotNumber(true, String.valueOf(count));
            else moreView.showDot(true);
        } else {
            moreView.showDot(false);
        }
    }
}
