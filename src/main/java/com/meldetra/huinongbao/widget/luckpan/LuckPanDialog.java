/*
 * Shows a prize wheel in a dialog sized to the screen and anchored to the bottom, with a pulsing
 * centre button. Callers set lotteryTimes and jumpLink; the button's label and background reflect
 * the remaining chances, and a tap notifies OnClickLuckPanGoListener if the user is logged in with
 * chances left, opens jumpLink if none are left, or opens login. The caller then calls rotate with
 * a prize id, which finds the matching luck_names entry and spins LuckPanLayout. When the spin
 * ends, endAnimation shows a prize dialog and starts a 3-second timer that opens jumpLink, and
 * dismiss tears down the timer, the prize dialog and the animation.
 */
package com.meldetra.huinongbao.widget.luckpan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.widget.dialog.ButtonDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LuckPanDialog extends Dialog implements LuckPanLayout.AnimationEndListener {

    ImageView iv_close;
    LuckPanLayout luckPanLayout;
    TextView luckPanGo;
    /**
     * Pulse animation for the centre button, built in initView and started again on each show.
     */
    ScaleAnimation mAnimation;
    /**
     * Pending 3-second redirect from endAnimation; disposed by dismiss and by either prize dialog
     * button.
     */
    Disposable timerSubscribe;
    ButtonDialog commonDialog;
    /**
     * Used for resources, redirects and the login intent; the login branch casts it to
     * BaseActivity, so that branch needs such a context.
     */
    private Context ctx;
    private String jumpLink;
    private Map<String, String> map = new HashMap<>();
    /**
     * Remaining draws: above 0 the button calls the listener, while 0 or less sends the user to
     * jumpLink.
     */
    private int lotteryTimes;
    private OnClickLuckPanGoListener onClickLuckPanGoListener;

    public LuckPanDialog(Context context) {
        super(context, R.style.WidgetDialog);
        this.ctx = context;
    }

    /**
     * Called from onCreate after setContentView, so the window and views exist when it sizes the
     * window and finds the views.
     */
    private void initView(View view) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = UiUtil.getScreenWidth();
        layoutParams.height = UiUtil.getScreenHeight();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        luckPanGo =  view.findViewById(R.id.go);
        // Applies any lotteryTimes set before the dialog was created, when luckPanGo was still
        // null and setLotteryTimes could not update it.
        setLuckPanGoBg();
        luckPanLayout =  view.findViewById(R.id.luckpan_layout);
        // Makes endAnimation run when the wheel stops.
        luckPanLayout.setAnimationEndListener(this);
        luckPanGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HnUserInfoManager.isLoggedIn()) {
                    if (lotteryTimes > 0) {
                        if (LuckPanDialog.this.onClickLuckPanGoListener != null) {
                            LuckPanDialog.this.onClickLuckPanGoListener.onClick();
                        }
                    }else{
                        RedirectActivityUtil.redirectActivity(ctx, jumpLink);
                        dismiss();
                    }
                } else {
                    // Both redirect branches close the wheel, while the chance branch keeps it
                    // open so the spin can be shown.
                    ctx.startActivity(LoginActivity.newIntent((BaseActivity) ctx, 0));
                    dismiss();
                }
            }
        });
        iv_close =  view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        scaleAnimationCode();
    }

    private void scaleAnimationCode() {
        // Scales around the centre from full size to 90% and back, 750 ms each way, repeating
        // forever because of REVERSE and INFINITE.
        mAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation
                .RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(750);
        mAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        mAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        luckPanGo.setAnimation(mAnimation);
    }

    private void setLuckPanGoBg() {
        if (luckPanGo != null) {
            if (lotteryTimes > 0) {
                luckPanGo.setBackgroundResource(R.drawable.turntable_point);
                luckPanGo.setText(String.format("%d次机会", lotteryTimes));
            } else {
                luckPanGo.setText("");
                luckPanGo.setBackgroundResource(R.drawable.turntable_center_point);
            }
        }

    }

    private void stopAnimation() {
        if (luckPanGo != null) {
            luckPanGo.clearAnimation();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // super.dismiss always runs first; the cleanup below is skipped when there is no context
        // or the host activity is finishing.
        if (ctx == null)
            return;

        if (ctx != null && (ctx instanceof Activity) && ((Activity) ctx).isFinishing()) {
            return;
        }
        // Disposing stops the delayed redirect from firing after the wheel has been closed.
        if (timerSubscribe != null && !timerSubscribe.isDisposed()) {
            timerSubscribe.dispose();
            timerSubscribe = null;
        }
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }

        stopAnimation();

    }

    // 结束
    @Override
    public void endAnimation(int position) {
        // position is used directly as an index into luck_names, the same array rotate searched to
        // choose the index it gave the wheel.
        String[] luckMessages = ctx.getResources().getStringArray(R.array.luck_names);
        // Takes the text after the first "~" as the prize name; for example, an entry "2~Cup"
        // would give "Cup".
        String luckMessage = luckMessages[position].split("~")[1];

        String msg = "恭喜您抽中奖品" + luckMessage;
        //三秒钟后自动跳转
        timerSubscribe = Observable.timer(3000, TimeUnit
                .MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Logger.debug("LuckPanDialog", "延迟了");
                        if (ctx != null) {
                            // 3秒后跳转链接
                            if (!StringUtils.isEmpty(jumpLink)) {
                                RedirectActivityUtil.redirectActivity(ctx, jumpLink);
                                dismiss();
                            }
                        }
                        if (commonDialog != null && commonDialog.isShowing()) {
                            if (ctx != null && (ctx instanceof Activity) && !((Activity) ctx).isFinishing()) {
                                commonDialog.dismiss();
                            }
                        }
                    }
                });

        // Both buttons dispose the timer first so the redirect cannot also fire later. Cancel
        // closes the wheel; the button opens jumpLink and closes the wheel when a link is set, and
        // otherwise closes only the prize dialog so the user can spin again.
        commonDialog = ButtonDialog.createOneButtonWithTitle(ctx, "中奖啦", msg, "继续抽奖", new ButtonDialog.SingleButtonListener() {
            @Override
            public void onCancel() {
                if (timerSubscribe != null && !timerSubscribe.isDisposed()) {
                    timerSubscribe.dispose();
                    timerSubscribe = null;
                }
                dismiss();
            }

            @Override
            public void onClickButton() {
                if (timerSubscribe != null && !timerSubscribe.isDisposed()) {
                    timerSubscribe.dispose();
                    timerSubscribe = null;
                }
                // 单击跳转链接
                if (!StringUtils.isEmpty(jumpLink)) {
                    RedirectActivityUtil.redirectActivity(ctx, jumpLink);
                    dismiss();
                }
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    public String getJumpLink() {

        return jumpLink;
    }

    public int getLotteryTimes() {
        return lotteryTimes;
    }

    public OnClickLuckPanGoListener getOnClickLuckPanGoListener() {
        return onClickLuckPanGoListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.dailog_luckpan_layout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        setContentView(view);
        initView(view);

        // With both set to false, the back key and outside touches do not close the wheel; only
        // the close icon, the redirects and the prize dialog do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 转动
     *
     * @param mImgId 传过来后台要显示的奖品
     */
    public void rotate(int mImgId) {
        // Calls made before onCreate has run do nothing, because the wheel view does not exist
        // yet.
        if (luckPanLayout == null) {
            return;
        }
        Logger.debug("LuckPanDialog", "当前中奖为 = " + mImgId);
        // Only ids 1 to 6 spin the wheel; other ids go straight to the statistics event.
        if ((mImgId > 0) && (mImgId <= 6)) {
            String[] luckMessages = ctx.getResources().getStringArray(R.array.luck_names);
            int index = -1;
            for (int i = 0; i < luckMessages.length; i++) {
                // Matches entries whose text starts with the id, and because the loop does not
                // stop early the last matching entry wins.
                boolean contains = luckMessages[i].startsWith(StringUtils.valueOf(Integer.valueOf(mImgId)));
                if (contains) {
                    index = i;
                }
                Logger.debug("LuckPanDialog", luckMessages[i] + "    index = " + i + "    是否选中 = " + contains);
            }
            if (index != -1) {
                Logger.debug("LuckPanDialog", "luckIndex = " + index);
                luckPanLayout.rotate(index, 100);
            }
        }
        // Sent for every call that gets past the null check, including ids that were out of range
        // or not found.
        StatisticsHelper.sendEventWithKeyValue("activity_draw_click", "jumpUrl", StringUtils.valueOf((Object) jumpLink));
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    /**
     * Updates the button immediately if the views exist; otherwise initView applies the value
     * later.
     */
    public void setLotteryTimes(int lotteryTimes) {
        this.lotteryTimes = lotteryTimes;
        setLuckPanGoBg();
    }

    public void setOnClickLuckPanGoListener(OnClickLuckPanGoListener onClickLuckPanGoListener) {
        this.onClickLuckPanGoListener = onClickLuckPanGoListener;
    }

    @Override
    public void show() {
        // The first call to super.show runs onCreate, so luckPanGo and mAnimation exist afterward;
        // the pulse restarts on each show because dismiss clears it.
        super.show();
        if (ctx == null)
            return;
        if (ctx != null && (ctx instanceof Activity) && ((Activity) ctx).isFinishing()) {
            return;
        }
        if (luckPanGo != null) {
            luckPanGo.startAnimation(mAnimation);
        }

    }

    public interface OnClickLuckPanGoListener {
        void onClick();
    }
}
