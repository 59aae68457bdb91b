/*
 * Plays tooltip steps over an activity one at a time. The constructor picks a FrameLayout to draw
 * in, wrapping the content view in a new one if needed, and start posts the first step. Each step
 * adds a full-size transparent layer that swallows touches and holds a bubble placed from the
 * anchor's window position. A tap removes the layer, reports the step index and shows the next
 * step, until the list is empty and onFinish runs.
 */
package com.meldetra.huinongbao.guide;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import app.ui.input.DensityUtils;
import java.util.List;

public class NewbieGuide {

    private List<GuideStep> steps;

    private GuideListener listener;

    private Activity activity;
    private boolean fullScreen;

    private FrameLayout overlay;

    /**
     * Slot of the wrapped view in its parent; stays -1 when that view is itself the overlay.
     */
    private int anchorIndex = -1;
    /**
     * Counts the steps taken from the list, skipped ones included, so the first step reports 0.
     */
    private int stepIndex = -1;



    public NewbieGuide(GuideBuilder builder) {
        this.activity = builder.activity;
        this.steps = builder.steps;
        this.listener = builder.listener;
        this.fullScreen = builder.fullScreen;
        View anchorView = builder.anchorView;
        if (anchorView == null) {
            anchorView = activity.findViewById(android.R.id.content);
        }
        if (anchorView instanceof FrameLayout) {
            overlay = (FrameLayout) anchorView;
        } else {
            overlay = new FrameLayout(activity);
            ViewGroup parent = (ViewGroup) anchorView.getParent();
            // The index is read before removal. The view must leave its parent before
            // overlay.addView, because Android rejects adding a view that still has a parent. The
            // overlay then takes its old slot and params.
            anchorIndex = parent.indexOfChild(anchorView);
            parent.removeView(anchorView);
            if (anchorIndex >= 0) {
                parent.addView(overlay, anchorIndex, anchorView.getLayoutParams());
            } else {
                parent.addView(overlay, anchorView.getLayoutParams());
            }
            overlay.addView(anchorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }


    private void showNextStep() {
        if (steps != null && steps.size() > 0) {
            // Removing the head consumes the builder's list, so the steps play only once.
            GuideStep step = steps.remove(0);
            // Example: steps [hidden, visible] give onResult(1) for the visible one.
            stepIndex++;
            showStep(step.anchor, step.text, step.gravity);
        } else{
            if(listener != null){
                listener.onFinish();
            }
        }
    }


    public void start() {
        // showStep reads measured sizes and window positions, so the first step is posted to run
        // later on the UI thread rather than inside the caller.
        overlay.post(() -> showNextStep());
    }


    /**
     * @param anchor  定位view
     * @param text    文字
     * @param gravity 文字位置
     */

    private void showStep(View anchor, String text, int gravity) {
        // Only null or GONE anchors are skipped; an INVISIBLE anchor still gets a bubble.
        if (anchor == null || anchor.getVisibility() == View.GONE) {
            showNextStep();
            return;
        }
        FrameLayout root = new FrameLayout(activity);
        //进行点击事件拦截，防止触发其他view的点击事件
        overlay.addView(root);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        root.setClickable(true);
        root.setBackgroundColor(Color.parseColor("#00000000"));


        //设置文字提示
        View guideView = LayoutInflater.
                from(activity).
                inflate(R.layout.layout_shortvideo_guide_pop, null, false);
        TextView tvGuide = guideView.findViewById(R.id.tv_guide_text);
        tvGuide.setText(text);
        TextView tvNext = guideView.findViewById(R.id.tv_guide_next);
        root.setOnClickListener(v -> {
            if (root != null) {
                overlay.removeView(root);
                if (listener != null) {
                    listener.onResult(stepIndex);
                }
                showNextStep();
            }
        });
        LinearLayout lineGuide = guideView.findViewById(R.id.ll_guide);
        LinearLayout rootView = guideView.findViewById(R.id.ll_root_view);
        root.addView(guideView);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        Log.i("abc---","ViewNewbieGuide: x： "+location[0]+" | y: "+location[1]);
        // The bubble was inflated with no parent, so it only has params after root.addView, which
        // gives it FrameLayout.LayoutParams; the cast depends on that order.
        FrameLayout.LayoutParams tvLineParams = (FrameLayout.LayoutParams) guideView.getLayoutParams();
        rootView.setGravity(gravity);
        if (gravity == GuideStep.BOTTOM_RIGHT) {
            setTextMargins(tvGuide, tvNext, 10, 10,  0, 25, 10);
            lineGuide.setBackgroundResource(R.drawable.guide_down_right);

            // Puts the bubble's bottom at the anchor's top. When not full screen, the status bar
            // height is added to match window y to the overlay: overlay 1800, y 1500 and bar 60
            // give 360.
            tvLineParams.bottomMargin = overlay.getMeasuredHeight() - location[1];
            if (!fullScreen) {
                tvLineParams.bottomMargin += getStatusBarHeight(activity);
            }
            // Puts the right edge at the anchor's left: screen 1080 and x 900 give 180.
            tvLineParams.rightMargin = DensityUtils.getScreenWidth() - location[0];
        } else if (gravity == GuideStep.TOP_LEFT) {
            setTextMargins(tvGuide, tvNext, 10, 10, 10, 10, 10);
            lineGuide.setBackgroundResource(R.drawable.guide_top_left);

            // Puts the top edge at the anchor's bottom: y 300, height 100 and bar 60 give 340 when
            // not full screen.
            tvLineParams.topMargin = location[1] + anchor.getMeasuredHeight();
            if (!fullScreen) {
                tvLineParams.topMargin -= getStatusBarHeight(activity);
            }
            tvLineParams.leftMargin = location[0];
        } else if (gravity == GuideStep.BOTTOM) {
            setTextMargins(tvGuide, tvNext, 0,0,  0 , 10, 10);
            lineGuide.setBackgroundResource(R.drawable.guide_bottom);

            tvLineParams.bottomMargin = overlay.getMeasuredHeight() - location[1];
            if (!fullScreen) {
                tvLineParams.bottomMargin += getStatusBarHeight(activity);
            }
        } else if (gravity == GuideStep.BOTTOM_LEFT) {
            setTextMargins(tvGuide, tvNext, 0, 0, 0, 10, 10);
            lineGuide.setBackgroundResource(R.drawable.guide_arrow_in_bottom_left);

            tvLineParams.bottomMargin = overlay.getMeasuredHeight() - location[1];
            if (!fullScreen) {
                tvLineParams.bottomMargin += getStatusBarHeight(activity);
            }
            tvLineParams.leftMargin = location[0];
        } else if (gravity == GuideStep.TOP_RIGHT) {
            setTextMargins(tvGuide, tvNext, 10, 10, 10, 10, 10);
            lineGuide.setBackgroundResource(R.drawable.guide_top_right);

            tvLineParams.topMargin = location[1] + anchor.getMeasuredHeight();
            if (!fullScreen) {
                tvLineParams.topMargin -= getStatusBarHeight(activity);
            }
            tvLineParams.rightMargin = DensityUtils.getScreenWidth() - location[0];
        }
        guideView.setLayoutParams(tvLineParams);

    }

    //设置文本和文本的弹出框间距

    private void setTextMargins(TextView tvGuide, TextView tvNext, int left, int right, int top,int nextBottom, int nextTop) {
        ViewGroup.MarginLayoutParams tvGuideParams = (ViewGroup.MarginLayoutParams) tvGuide.getLayoutParams();
        ViewGroup.MarginLayoutParams tvNextParams = (ViewGroup.MarginLayoutParams) tvNext.getLayoutParams();
        tvGuideParams.leftMargin = DensityUtils.dpToPx(left);
        tvGuideParams.rightMargin = DensityUtils.dpToPx(right);
        tvGuideParams.topMargin = DensityUtils.dpToPx(top);
        tvNextParams.topMargin = DensityUtils.dpToPx(nextTop);
        tvNextParams.bottomMargin = DensityUtils.dpToPx(nextBottom);
        tvGuide.setLayoutParams(tvGuideParams);
        tvNext.setLayoutParams(tvNextParams);
    }



    //  获取状态栏的高度

    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        if (height <= 0) {
            height = DensityUtils.dpToPx(20.0F);
        }
        return height;
    }

}
