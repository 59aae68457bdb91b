package com.meldetra.huinongbao.moments.view.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.circle.MomentArticleRichEditorActivity;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.moments.util.MomentsHelper2;
import com.meldetra.huinongbao.user.activity.LoginActivity;

/**
 * 滑动弹出菜单，按钮形式，可自适应不同手机大小
 */

public class MomentPopupMenuUtil {

    private RelativeLayout backgroundLayout;
    // 相对布局，用于点击后收起界面
    private RelativeLayout clickLayout;
    // +图片， 点击后旋转
    private ImageView plusIcon;
    // 标签
    private TextView labelText;
    // 两个按钮
    private LinearLayout momentItem, circleItem;

    private PopupWindow popupWindow;

    private View contentView;

    private static final String TAG = "MomentPopupMenuUtil";


    /**
     * 动画开启
     */
    private void startOpenAnimation() {

        // 旋转动画

        ObjectAnimator oa = ObjectAnimator.ofFloat(plusIcon, "rotation", 0f, 135f);
        oa.setDuration(200);
        oa.start();

        // 向上滑出动画
        animateTranslateValues(momentItem, 500, slideOffsets);
        // The circle button runs 70 ms shorter than the moment button, so the two reach rest at
        // different times.
        animateTranslateValues(circleItem, 430, slideOffsets);


        animateTranslateValues(labelText, 500, slideOffsets);
    }

    public boolean isMenuShowing() {
        if (popupWindow == null) {
            return false;
        }
        return popupWindow.isShowing();
    }


    /**
     * 动画关闭
     */
    public void animateClose() {
        // The views exist only after createPopup, so calling this before the first showMenu does
        // nothing.
        if (plusIcon == null || clickLayout == null) {
            return;
        }
        // This reverses the open rotation. The buttons then slide from 0 to expandOffset, not from
        // their current translation, so closing mid-open first jumps each button to 0.
        ObjectAnimator oa = ObjectAnimator.ofFloat(plusIcon, "rotation", 135f,
                0f);
        oa.setDuration(300);
        oa.start();

        // 向下滑出动画，隐藏按钮
        animateTranslateTo(momentItem, 300,
                expandOffset);
        animateTranslateTo(circleItem, 200,
                expandOffset);


        animateTranslateTo(labelText, 300,
                expandOffset);

        // 300 ms matches the longest close animation, so the window is dismissed only after the
        // buttons have slid down.
        clickLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                dismissMenu();
            }
        }, 300);

    }

    /**
     * 创建菜单弹出框
     */
    private void createPopup(final Activity context) {

        contentView = LayoutInflater.from(context).inflate(
                R.layout.moment_home_popup_menu, null);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A non-focusable window leaves key events, including back, to the activity. With clipping
        // off, the full-screen window can extend past the screen edges.
        popupWindow.setFocusable(false);
        popupWindow.setClippingEnabled(false);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        // Offsets are computed once per instance and reused by later popups. At density 3,
        // expandOffset is 930 px and collapseOffset is 630 px.
        if (slideOffsets == null) {
            expandOffset = dpToPx(context, 310);
            collapseOffset = dpToPx(context, 210);
            // These are the opening keyframes. A button starts collapseOffset below its resting
            // spot, rises to 60, overshoots to -30, holds, then settles at 0. Only the first value
            // is scaled by density; the others are raw pixels.
            slideOffsets = new float[]{collapseOffset, 60f, -30f, -30f, 0f};
        }

        bindViewsAndListeners(context);
    }

    float[] slideOffsets = null;
    int expandOffset = 0;
    int collapseOffset = 0;

    /**
     * Adding 0.5 rounds to nearest for positive values. For example, 310 dp at density 2.75 gives
     * 852.5 + 0.5, which truncates to 853.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void bindViewsAndListeners(final Context context) {

        clickLayout = (RelativeLayout) contentView
                .findViewById(R.id.pop_rl_click);
        plusIcon = (ImageView) contentView.findViewById(R.id.pop_iv_img);

        momentItem = (LinearLayout) contentView.findViewById(R.id.rl_post_moment);
        circleItem = (LinearLayout) contentView.findViewById(R.id.rl_post_circle);

        labelText = (TextView) contentView
                .findViewById(R.id.pop_tv_bg);

        // This closes the window at once with no animation. popupWindow keeps its reference, but
        // isMenuShowing still reports false.
        LinearLayout dissmissLayout = (LinearLayout) contentView.findViewById(R.id.dissmiss);
        dissmissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
            }
        });

        // 点击后收起菜单
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClose();
            }
        });

        momentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The window is dismissed before navigating. The analytics event fires whether or
                // not the user is logged in.
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
                if (HnUserInfoManager.isLoggedIn()) {
                    MomentsHelper2.ActivityLauncher.launchMomentPublish(context);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                StatisticsHelper.onEvent("hnzone_publish_dynamic");
            }
        });

        // Publishing requires context to be a BaseActivity, otherwise the cast throws. This item
        // leaves the popup open and logs its event only for logged-in users.
        circleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context == null) {
                    return;
                }
                // 如果用户未登录，跳转到登陆页
                if (!HnUserInfoManager.isLoggedIn()) {
                    MomentsHelper.redirectToLogin(context);
                    return;
                }
                // 否则跳转到发表页
                MomentsHelper2.ActivityLauncher.launch(context, MomentArticleRichEditorActivity.newIntent((BaseActivity) context));
                StatisticsHelper.onEvent("hnzone_publish_circle");
            }
        });
    }



    /**
     * popuWindow展示事件
     *
     * @param context
     * @param parent
     */
    public void showMenu(final Activity context, View parent) {
        // Each call while the menu is closed inflates a new layout and window and rebinds all
        // views. Any exception is printed and swallowed, so a failed show is silent.
        try {
            if (isMenuShowing()) {
                return;
            }
            createPopup(context);
            if (popupWindow != null && !popupWindow.isShowing()) {
                StatisticsHelper.onEvent("hnzone_publish");

                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                // This runs after showAtLocation so the animated views are attached to the shown
                // window.
                startOpenAnimation();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void dismissMenu() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                // The field is cleared only when the window was showing; isMenuShowing then
                // returns false.
                popupWindow = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按钮纵向平移动画，从0移动到指定位置
     *
     * @param v
     * @param mDuration
     * @param vals
     */
    private void animateTranslateTo(View v, int mDuration, int vals) {
        ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(v,
                "translationY", 0,
                vals);
        valueAnimator.setDuration(mDuration);
        valueAnimator.start();
    }

    private void animateTranslateValues(View v, int mDuration, float[] vals) {
        ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(v,
                "translationY", vals);
        valueAnimator.setDuration(mDuration);
        valueAnimator.start();
    }

}
