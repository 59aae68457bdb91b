/*
 * Builds the right-end menu button as a frame of three children: an icon, a text shown instead of
 * the icon, and a badge added last, so it overlaps both at the top-right corner. setMoreImg and
 * setMoreText switch between icon and text. showDot and showDotNumber reuse the one badge view and
 * resize it for a dot or for a number.
 */
package com.dalvetro.widget.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** The "more" menu button at the right end of the toolbar: an icon or a text, with a red dot or count badge. */
public class MoreView extends FrameLayout {
    private final ImageView moreImage;
    private final TextView moreText;
    private final TextView dot;

    public MoreView(Context context) {
        super(context);
        int pad = dp(12);
        moreImage = new ImageView(context);
        moreImage.setPadding(pad, 0, pad, 0);
        addView(moreImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        moreText = new TextView(context);
        moreText.setGravity(Gravity.CENTER);
        moreText.setPadding(pad, 0, pad, 0);
        moreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Starts hidden, so the icon shows until setMoreText is called.
        moreText.setVisibility(GONE);
        addView(moreText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        dot = new TextView(context);
        dot.setTextColor(Color.WHITE);
        dot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        dot.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        // A corner radius of half the 16dp badge height rounds the badge's ends.
        bg.setCornerRadius(dp(8));
        dot.setBackground(bg);
        dot.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.topMargin = dp(6);
        lp.rightMargin = dp(4);
        addView(dot, lp);
    }

    /**
     * Rounds to the nearest pixel: 12dp at density 2.625 is 31.5, and adding 0.5 gives 32.
     */
    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setMoreImg(int resId) {
        moreImage.setImageResource(resId);
        moreImage.setVisibility(VISIBLE);
        moreText.setVisibility(GONE);
    }

    public void setMoreText(String text) {
        moreText.setText(text);
        moreText.setVisibility(VISIBLE);
        moreImage.setVisibility(GONE);
    }

    public ImageView getMoreImageView() {
        return moreImage;
    }

    /** A plain red dot. */
    public void showDot(boolean show) {
        // Clears any number left by showDotNumber, so the badge falls back to the 8dp minimum
        // size.
        dot.setText("");
        dot.setMinWidth(dp(8));
        dot.setMinHeight(dp(8));
        dot.setVisibility(show ? VISIBLE : GONE);
    }

    /** A red badge with the number. */
    public void showDotNumber(boolean show, String number) {
        dot.setText(number);
        // Side padding lets numbers with several digits widen the badge past its 16dp minimum.
        dot.setPadding(dp(4), 0, dp(4), 0);
        dot.setMinWidth(dp(16));
        dot.setMinHeight(dp(16));
        dot.setVisibility(show ? VISIBLE : GONE);
    }
}
