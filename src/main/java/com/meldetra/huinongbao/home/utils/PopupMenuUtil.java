/*
 * Shows a full-screen popup menu over an activity with two entries, purchase and supply, and a
 * plus button that rotates. There is one shared instance. `_show` inflates a new layout and window
 * on every call, wires the clicks, and sets the supply entry's label from the user's shop state.
 * It then shows the window at the bottom and slides the entries up. Tapping the plus runs the
 * closing animations and dismisses the window 300 ms later. A dismiss listener drops all view
 * references, but only if the dismissed window is still the current one.
 */
package com.meldetra.huinongbao.home.utils;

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
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;

import java.util.HashMap;
import java.util.Map;

public class PopupMenuUtil {

    private static final String TAG = "PopupMenuUtil";

    /**
     * The window currently in use: replaced by each `_show` and set to null by `_close` and by the
     * dismiss listener.
     */
    private PopupWindow popupWindow;

    /**
     * Open keyframes for translationY, built once from the first activity's density and reused by
     * the shared instance. Example: at density 2, `bottom` is 420 and `top` is 620, so the entries
     * start 420 px low, rise past their place to -30, hold, then settle at 0.
     */
    float[] animatorProperty = null;
    int top = 0;
    int bottom = 0;


    private LinearLayout purcharse;
    private LinearLayout supply;

    private RelativeLayout rlClick;
    private ImageView ivBtn;

    // 控件
    private TextView tvHomeSendSupply;

    private TextView tvRightName;
    private TextView tvRightSubTitle;
    private ImageView iv_homeSendSupply;
    /**
     * The holder class creates the instance the first time this is called.
     */
    public static PopupMenuUtil getInstance() {
        return MenuUtilHolder.INSTANCE;
    }

    private static class MenuUtilHolder {
        public static PopupMenuUtil INSTANCE = new PopupMenuUtil();
    }


    /**
     * Inflates a fresh layout and window on every call, overwriting the references to any earlier
     * ones.
     */
    private void _createView(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        rootVew = inflater.inflate(R.layout.home_popup_menu, null);
        popupWindow = new PopupWindow(rootVew, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        // Captured so that when an older window is dismissed after a newer one was created, the
        // newer window's views are not released.
        final PopupWindow window = popupWindow;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                if (popupWindow == window) {
                    _releaseViews();
                }
            }
        });

        // Computed only the first time; later calls keep the pixel values from the first
        // activity's density.
        if (animatorProperty == null) {
            top = PopupMenuUtil.dip2px(activity, 310);
            bottom = PopupMenuUtil.dip2px(activity, 210);
            animatorProperty = new float[] { bottom, 60, -30, -30, 0f };
        }
        initLayout(activity);
    }

    /**
     * The purchase and supply clicks cast `context` to `HomeActivity`, and the labels are set only
     * when `context` is one, so callers here pass the home screen.
     */
    private void initLayout(Context context) {
        rlClick = rootVew.findViewById(R.id.pop_rl_click);
        ivBtn = rootVew.findViewById(R.id.pop_iv_img);

        purcharse = rootVew.findViewById(R.id.purcharse);
        supply = rootVew.findViewById(R.id.supply);

        tvHomeSendSupply=rootVew.findViewById(R.id.tv_homeSendSupply);
        tvRightName=rootVew.findViewById(R.id.tv_rightName);
        tvRightSubTitle=rootVew.findViewById(R.id.tv_rightSubTitle);
        iv_homeSendSupply=rootVew.findViewById(R.id.iv_homeSendSupply);

        // Dismisses at once, without the closing slide that the plus button plays.
        LinearLayout diss= rootVew.findViewById(R.id.dissmiss);
        diss.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if(popupWindow!=null){
                    popupWindow.dismiss();
                }
            }
        });

        rlClick.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                _rlClickAction();
            }
        });
        // Closes the menu first, then starts the purchase flow and records the click with its
        // origin.
        purcharse.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if(popupWindow!=null){
                    popupWindow.dismiss();
                }
                PurchaseFlowHelper.publishPurchase((HomeActivity) context);
                HashMap<String, String> map = new HashMap<>();
                map.put("from", "主页按钮");
                StatisticsHelper.trackEvent("purchase_click", map);
            }
        });
        // Three paths: a logged-in user without a shop is sent to the shop guide page; a logged-in
        // user with a shop, or whose bean is null when rechecked, goes to the supply publishing
        // flow. A user who is not logged in goes to login with extras asking it to continue into
        // publishing.
        supply.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if(popupWindow!=null){
                    popupWindow.dismiss();
                }
                if(isLogin()){
                    Map<String, String> map = new HashMap<>();
                    map.put("from", "首页");
                    // The bean is fetched again here; if it is null at this point the code falls
                    // to the publishing branch.
                    if(HnUserInfoManager.getUserBean()!=null&&!HnUserInfoManager.getUserBean().isOpenShop()){
                        String openShopUrl= ServerUrls.WEB_BASE_URL +"html/zhuanti/shop/guide/";
                        RedirectActivityUtil.redirectActivity(context,"web",openShopUrl);
                        map.put("type","去开店");
                        StatisticsHelper.trackEvent("supply_click",map);
                    }else{
                        SupplyUtil.getInstance().releaseBefore504((HomeActivity) context);
                        map.put("type","发供应");
                        StatisticsHelper.trackEvent("supply_click",map);
                    }
                }else {
                    //未登录 去发供应
                    Intent intentSupply=new Intent(context, LoginActivity.class);
                    intentSupply.putExtra("isNeedPublishSupply",true);
                    intentSupply.putExtra("tagSupply","PopupMenuUtil");
                    context.startActivity(intentSupply);
                }
            }
        });
        // Uses the same shop test as the supply click, so the label matches where the click leads.
        if(context instanceof HomeActivity){
            ((HomeActivity)context).getHomeConfig();
            if(HnUserInfoManager.getUserBean()!=null&&!HnUserInfoManager.getUserBean().isOpenShop()){//没有开店
                if(tvRightName!=null) {
                    tvRightName.setText("去开店");
                }
                if(tvRightSubTitle!=null) {
                    tvRightSubTitle.setText("免费开通店铺，货卖全国");
                }
                if(iv_homeSendSupply!=null){
                    iv_homeSendSupply.setImageResource(R.drawable.home_tab_open_shop);
                }
            }else {
                if(tvRightName!=null) {
                    tvRightName.setText("发供应");
                }
                if(tvRightSubTitle!=null) {
                    tvRightSubTitle.setText("让千万采购商找到你");
                    iv_homeSendSupply.setImageResource(R.drawable.home_send_supply);
                }
            }
        }
    }


    /**
     * Runs from the dismiss listener; the keyframes and distances are kept for the next `_show`.
     */
    private void _releaseViews() {
        popupWindow = null;
        rootVew = null;
        rlClick = null;
        ivBtn = null;
        purcharse = null;
        supply = null;
        tvHomeSendSupply = null;
        tvRightName = null;
        tvRightSubTitle = null;
        iv_homeSendSupply = null;
    }

    /**
     * Logged in means a user bean exists and its user id is not 0.
     */
    public static boolean isLogin() {
        HnUserBean bean = HnUserInfoManager.getUserBean();
        if (bean != null && bean.getHnUserId() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Dismissing fires the listener, which releases the views because this window is still
     * current; the field is then set to null again.
     */
    public void _close() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * 是否弹出窗口
     **/
    public boolean _isShowing() {
        if (popupWindow == null) {
            return false;
        } else {
            return popupWindow.isShowing();
        }
    }

    private View rootVew;

    /**
     * 点击加号触发事件
     **/
    public void _rlClickAction() {
        // After a dismiss these views are null, so a late tap does nothing.
        if (ivBtn != null && rlClick != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivBtn, "rotation", 135f, 0f);
            animator.setDuration(300);
            animator.start();
            // Slides the entries down by `top` px, purchase over 300 ms and supply over 200 ms.
            // The window closes at 300 ms, once both slides have ended.
            _closeAnimation(purcharse, 300, top);
            _closeAnimation(supply, 200, top);
            rlClick.postDelayed(new Runnable() {
                @Override public void run() {
                    _close();
                }
            }, 300);
        }
    }

    /**
     * 展示
     **/
    public void _show(final Activity activity, View view) {
        // A new window is built before the check, so the check sees the window that was just
        // created.
        _createView(activity);
        if (popupWindow != null && !popupWindow.isShowing()) {
            StatisticsHelper.onEvent("hn_publish");
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // Anchored to the decor view with bottom gravity; with MATCH_PARENT size the menu
            // covers the whole screen.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            _openPopupWindowAction();
        }
    }

    /**
     * 开启动画
     **/
    private void _openPopupWindowAction() {
        // Turns the plus 135° in 200 ms; `_rlClickAction` plays the reverse rotation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivBtn, "rotation", 0f, 135f);
        animator.setDuration(200);
        animator.start();
        // Both entries use the same keyframes with different durations (500 and 430 ms), so supply
        // arrives before purchase.
        _startAnimation(purcharse, 500, animatorProperty);
        _startAnimation(supply, 430, animatorProperty);
    }

    /**
     * 具体实现动画
     **/
    private void _startAnimation(View view, int duration, float[] values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", values);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * 关闭动画
     **/
    private void _closeAnimation(View view, int duration, int distance) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, distance);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Rounds to the nearest pixel for positive values: 310 dp at density 2.75 gives 852.5 + 0.5 =
     * 853.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5F);
    }
}
