/*
 * Assembles an HnToolbar step by step by adding views to its left layout, its right layout and its
 * title area; each setter returns the builder for chaining. Left items go after the back button,
 * one right item sits before the more menu, and a custom title view takes the text title's place.
 * generate hands the toolbar back without attaching it, while init also inserts it into the
 * activity's content frame and pushes the existing content down by the bar height.
 */
package com.dalvetro.widget.toolbar;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Builds an HnToolbar: generate() makes it, init() also puts it on top of the activity's content. */
public class HnToolbarBuilder {
    private final Activity activity;
    private final HnToolbar toolbar;
    /**
     * The single right item: a new one replaces it, so only the latest setRightIcon or
     * setRightTextItem call stays.
     */
    private View rightItem;

    HnToolbarBuilder(Activity activity) {
        this.activity = activity;
        this.toolbar = new HnToolbar(activity);
    }

    public HnToolbarBuilder setLineVisibility(int visibility) {
        toolbar.line.setVisibility(visibility);
        return this;
    }

    /** Back button; a null listener goes back. */
    public HnToolbarBuilder setBack(int icon, View.OnClickListener listener) {
        ImageView back = imageView(icon, listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener given, the button passes the click to the activity's back
                // handling.
                activity.onBackPressed();
            }
        });
        // Index 0 keeps the back button leftmost even when left items were added first.
        toolbar.leftLayout.addView(back, 0);
        return this;
    }

    public HnToolbarBuilder setTitle(String title) {
        toolbar.titleView.setText(title);
        return this;
    }

    /** A custom view in the title's place. */
    public HnToolbarBuilder setTitleView(ViewGroup view, TitleViewItem item) {
        // The text title is hidden, not removed, so setTitleText still changes its text but it
        // stays out of sight.
        toolbar.titleView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, toolbar.dp(48));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        toolbar.addView(view, lp);
        // The click listener is set only when both the item and its listener are non-null.
        if (item != null && item.clickListener != null) view.setOnClickListener(item.clickListener);
        return this;
    }

    public HnToolbarBuilder setLeftImageItem(ImageItem item) {
        toolbar.leftLayout.addView(imageView(item.icon, item.clickListener));
        return this;
    }

    public HnToolbarBuilder setLeftTextItem(TextItem item) {
        toolbar.leftLayout.addView(textView(item));
        return this;
    }

    public HnToolbarBuilder setRightIcon(int icon, View.OnClickListener listener) {
        return setRightView(imageView(icon, listener));
    }

    public HnToolbarBuilder setRightTextItem(TextItem item) {
        return setRightView(textView(item));
    }

    private HnToolbarBuilder setRightView(View view) {
        if (rightItem != null) toolbar.rightLayout.removeView(rightItem);
        rightItem = view;
        // Index 0 keeps the right item in front of the more menu whatever the call order.
        toolbar.rightLayout.addView(view, 0);
        return this;
    }

    /** The "more" menu, after the right items. */
    public HnToolbarBuilder setMoreView(MoreView moreView) {
        toolbar.moreView = moreView;
        // Appended last, so it sits at the right end, and it fills the height of the 48dp row.
        toolbar.rightLayout.addView(moreView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public HnToolbar generate() {
        return toolbar;
    }

    /**
     * Puts the toolbar on top of the content frame, beside the activity's view: the frame holds the
     * toolbar (child 0) and the view (child 1), and the view's top margin keeps it below the toolbar.
     */
    public HnToolbar init() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Read before the toolbar is added, because afterwards index 0 is the toolbar itself.
        View child = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        content.addView(toolbar, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (child != null) {
            // The cast holds because the content frame is a FrameLayout, so its children carry
            // FrameLayout params.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
            // The toolbar's rows are 48dp high, so the content starts just below it; at density 3
            // that is 144 px.
            lp.topMargin = toolbar.dp(48);
            child.setLayoutParams(lp);
        }
        return toolbar;
    }

    private ImageView imageView(int icon, View.OnClickListener listener) {
        ImageView v = new ImageView(activity);
        v.setImageResource(icon);
        v.setScaleType(ImageView.ScaleType.CENTER);
        int pad = toolbar.dp(12);
        v.setPadding(pad, 0, pad, 0);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        v.setOnClickListener(listener);
        return v;
    }

    private TextView textView(TextItem item) {
        TextView v = new TextView(activity);
        v.setText(item.text);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // A colour of 0 means unset and falls back to the default text colour.
        v.setTextColor(item.textColor != 0 ? item.textColor : Color.parseColor("#222222"));
        int pad = toolbar.dp(12);
        v.setPadding(pad, 0, pad, 0);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        v.setOnClickListener(item.clickListener);
        return v;
    }
}
