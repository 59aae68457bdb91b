/*
 * Shows a dialog that asks the user to confirm their own number before a relayed call, lets them
 * type a different number instead, and then plays a looping fruit animation while the call waits.
 * onCreate inflates the layout, fills the confirm view with the signed-in user's mobile and wires
 * its buttons. The confirm and modify views are two visibility states of the same widgets, swapped
 * by modifyPhoneBtn and btn_cancel. A chosen number leaves through callbaBack.onComplete(String),
 * while close, back, clear, taps on the field and Home call the no-argument onComplete(). The
 * caller then invokes updateUi, which hides the form and starts callDialogAnimation; onStop
 * cancels the animator set that method stores.
 */
package com.meldetra.huinongbao.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.MobclickAgentHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.call.CacheCallback;
import com.meldetra.huinongbao.common.util.DeceAcceInterpolator;
import com.meldetra.huinongbao.common.view.widget.WaveView;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.RandomResourcePicker;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.PhoneUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import app.ui.input.DensityUtils;

public class CallSurePhoneNumDialog extends Dialog {

    private Context cxt;

    /**
     * Callee number. Both confirm paths compare the caller number against it so the user cannot
     * call themselves; null or empty skips that check.
     */
    private String callNum;

    private String msgTitle;

    private  String str;

    private Button btn;
    private Button modifyPhoneBtn;

    /**
     * Receives every outcome of the dialog. The no-argument onComplete() calls dereference it
     * directly, so a non-null callback is required even though the confirm paths check it.
     */
    private CacheCallback callbaBack;

    private String minePhone;

    /**
     * Animation stage and its two anchors: fruit images fly from imageView1 towards imageView2
     * inside relativeLayout, which updateUi makes visible.
     */
    RelativeLayout relativeLayout;
    ImageView imageView1;
    ImageView imageView2;

    /**
     * Row holding the number field and clear button, shown only in modify mode.
     */
    private  RelativeLayout call_phone_num_linear;

    public CallSurePhoneNumDialog(Context cxt, String msgTitle, String str, String callNum, String minePhone
            , CacheCallback callbaBack, String titlePhoneNumbe, String message) {
        super(cxt, R.style.WidgetDialog);
        this.cxt = cxt;
        this.msgTitle = msgTitle;
        this.str = str;
        this.callNum = callNum;

        this.callbaBack = callbaBack;
        // Turns literal backslash-n pairs into real line breaks, so "a\\nb" shows on two lines; a
        // null argument throws NullPointerException here.
        this.titlePhoneNumber = titlePhoneNumbe.replace("\\n", "\n");
        this.message = message.replace("\\n", "\n");
    }

    /**
     * These two buttons are visible only in modify mode; btn_sure's visibility is also how the
     * close handler tells the modes apart.
     */
    private HnUIRoundButton btn_cancel;
    private HnUIRoundButton btn_sure;

    /**
     * Form container that updateUi hides when the calling animation takes over.
     */
    private LinearLayout linear_contain;
    private TextView tv_msg;
    private TextView tv_phone_num;
    private ImageView mBntClose;
    private TextView tv_title;
    private String message;
    private String titlePhoneNumber;
    private TextView tv_titlePhoneNumber;
    private TextView tv_calling_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View inViewDialog = LayoutInflater.from(cxt).inflate(R.layout.call_phone_num_sure, null);

        inViewDialog.setLayoutParams(params);
        setContentView(inViewDialog);
        // Stretches the root view to the screen width; this runs after setContentView so the view
        // and its layout params exist.
        findViewById(R.id.rl_root).getLayoutParams().width = DensityUtils.getScreenWidth(cxt);
        StatisticsHelper.onEvent("call_dialogshow");

        inViewDialog.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        imageView1 = inViewDialog.findViewById(R.id.img1);
        imageView2 = inViewDialog.findViewById(R.id.img2);
        relativeLayout = inViewDialog.findViewById(R.id.call_phone_rl1);

        // Configures the WaveView's fill style, colour and easing.
        mWaveView = findViewById(R.id.waveView);
        mWaveView.setStyle(Paint.Style.FILL);
        mWaveView.setColor(Color.parseColor("#55bb22"));
        mWaveView.setInterpolator(new androidx.interpolator.view.animation.LinearOutSlowInInterpolator());

        editText = (EditText) inViewDialog.findViewById(R.id.call_phone_num);
        tv_title = (TextView) inViewDialog.findViewById(R.id.text1);
        tv_msg = (TextView) inViewDialog.findViewById(R.id.text2);
        clearLinear = (TextView) inViewDialog.findViewById(R.id.clear_num);
        mBntClose = inViewDialog.findViewById(R.id.img_close);
        btn = inViewDialog.findViewById(R.id.btn);
        modifyPhoneBtn = inViewDialog.findViewById(R.id.btnModify);
        tv_phone_num = inViewDialog.findViewById(R.id.tv_phone_num);
        call_phone_num_linear = inViewDialog.findViewById(R.id.call_phone_num_linear);
        btn_cancel = inViewDialog.findViewById(R.id.btn_cancel);
        btn_sure = inViewDialog.findViewById(R.id.btn_sure);
        linear_contain = inViewDialog.findViewById(R.id.call_phone_ll);
        tv_titlePhoneNumber = inViewDialog.findViewById(R.id.call_wait_phonenum);

        // An empty titlePhoneNumber leaves the layout's own text in place.
        if (!StringUtils.isEmpty(titlePhoneNumber)) {
            tv_titlePhoneNumber.setText(titlePhoneNumber);
        }

        tv_title.setText("使用此号码进行通话");
        tv_msg.setText("本次通话通过禾苗平台转接电话呼出如果号码有误，将无法接通");
        // Centres a one-line message and left-aligns a wrapped one; the same rule is repeated each
        // time tv_msg changes.
        if (tv_msg.getLineCount() == 1) {
            tv_msg.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            tv_msg.setGravity(Gravity.LEFT);
        }
        // 处理正在呼叫中间显示的文案
        tv_calling_msg = (TextView) findViewById(R.id.tv_calling_msg);
        if (tv_calling_msg.getLineCount() == 1) {
            tv_calling_msg.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            tv_calling_msg.setGravity(Gravity.LEFT);
        }
        if (!StringUtils.isEmpty(message)) {
            tv_calling_msg.setText(message);
        }

        // The sure button starts disabled with the faded green; mTextWatcher enables it once the
        // typed text passes PhoneUtils.isValidPhoneNumber.
        btn_sure.setEnabled(false);
        btn_sure.setBgData(ContextCompat.getColor(cxt, R.color.green_8066BB47));

        // When logged out the number view keeps its layout text, and btn then sends that text as
        // the caller number.
        if (HnUserInfoManager.isLoggedIn()) {
            String phoneStr = HnUserInfoManager.getCurrentUser().getMobile();
            if (phoneStr != null && !"".equals(phoneStr)) {
                phoneStr.length();
            }
            tv_phone_num.setText(phoneStr);
        }

        // 清除手机号码按键
        clearLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
                callbaBack.onComplete();
            }
        });
        // 关闭当前dialog的按键
        mBntClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果是修改电话号码界面，则发出具体的事件统计
                if (btn_sure.getVisibility() == View.VISIBLE) {
                    StatisticsHelper.onEvent("call_modifyclose");
                } else {
                    StatisticsHelper.onEvent("call_dialogclose");
                }
                // dismiss leads to onStop, which cancels any running fruit animation.
                dismiss();
                callbaBack.onComplete();
                closeSoftKeyboard();
            }
        });

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbaBack.onComplete();
            }
        });

        // Enters modify mode: swaps the shown number for the input row and the confirm buttons for
        // cancel and sure, and hides close so only cancel or sure leave this mode.
        modifyPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StatisticsHelper.onEvent("call_modifynumber");
                tv_title.setText("填写本机号码");
                tv_msg.setText("您的号码将被加密保护");
                if (tv_msg.getLineCount() == 1) {
                    tv_msg.setGravity(Gravity.CENTER_HORIZONTAL);
                } else {
                    tv_msg.setGravity(Gravity.LEFT);
                }
                tv_phone_num.setVisibility(View.GONE);
                call_phone_num_linear.setVisibility(View.VISIBLE);
                btn.setVisibility(View.GONE);
                modifyPhoneBtn.setVisibility(View.GONE);
                btn_cancel.setVisibility(View.VISIBLE);
                btn_sure.setVisibility(View.VISIBLE);
                mBntClose.setVisibility(View.GONE);

                // 显示软键盘
                new Handler().postDelayed(mShowKeyboardRunnable, 100);

            }
        });
        // Confirms the displayed own number. Example: callNum "12345" and a shown number "12345"
        // give a toast and nothing is sent; an empty callNum skips the comparison.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callNum != null && !"".equals(callNum) && callNum.equals(tv_phone_num.getText().toString())) {
                    UiUtil.showToast("主叫方与被叫方不能相同");
                    return;
                }
                if (callbaBack != null) {
                    callbaBack.onComplete(tv_phone_num.getText().toString());
                }
                StatisticsHelper.sendEventWithKeyValue("call_confirm", "from", "去拨打");
            }
        });

        // Restores confirm mode, the exact reverse of the modify handler's visibility changes,
        // after hiding the keyboard while the field still has focus.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSoftKeyboard();
                StatisticsHelper.onEvent("call_modifycancel");
                tv_title.setText("使用此号码进行通话");
                tv_msg.setText("本次通话通过禾苗平台转接电话呼出如果号码有误，将无法接通");
                tv_phone_num.setVisibility(View.VISIBLE);
                call_phone_num_linear.setVisibility(View.GONE);
                btn.setVisibility(View.VISIBLE);
                modifyPhoneBtn.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.GONE);
                btn_sure.setVisibility(View.GONE);
                mBntClose.setVisibility(View.VISIBLE);
                if (tv_msg.getLineCount() == 1) {
                    tv_msg.setGravity(Gravity.CENTER_HORIZONTAL);
                } else {
                    tv_msg.setGravity(Gravity.LEFT);
                }
            }
        });

        // Close is shown again before validation, so it stays visible even when callNow rejects
        // the input.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBntClose.setVisibility(View.VISIBLE);
                callNow();
            }
        });

        editText.addTextChangedListener(mTextWatcher);
        // Outside taps do not dismiss, so the dialog ends only through close, back or the caller's
        // own handling of the callback.
        setCanceledOnTouchOutside(false);
        MobclickAgentHelper.sendEventChecked("__cust_event_4", true);
    }

    private EditText editText;
    private TextView clearLinear;
    /**
     * 立即拨打电话
     */
    private void callNow() {
        if (callNum != null && !"".equals(callNum) && callNum.equals(editText.getText().toString())) {
            UiUtil.showToast("主叫方与被叫方不能相同");
            return;
        }
        if ("".equals(editText.getText().toString().trim())) {
            UiUtil.showToast("号码不能为空");
            return;
        }

        if (!StringUtils.isValidPhoneNumber(editText.getText().toString())) {
            UiUtil.showToast("号码格式不正确");
            return;
        }
        if (callbaBack != null) {
            callbaBack.onComplete(editText.getText().toString());
        }
        StatisticsHelper.sendEventWithKeyValue("call_confirm", "from", "更换号码拨打");
    }

    @Override
    public void onBackPressed() {
        // The default back handling closes the dialog first, then the callback is told.
        super.onBackPressed();
        callbaBack.onComplete();
    }


    /**
     * Runs when the dialog is dismissed: the fruit animation repeats forever, so it is cancelled here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Home is consumed here and reported through the callback; every other key takes the
        // default path.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                callbaBack.onComplete();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Posted 100 ms after entering modify mode; focusability is enabled before requestFocus so the
     * field can take focus and receive the soft keyboard.
     */
    private Runnable mShowKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager =(InputMethodManager)cxt.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText,0);
        }
    };

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Reads the field directly instead of the charSequence argument; both hold the new
            // text at this point.
            String textStr = editText.getText().toString();
            // 输入的时候出现清除号码按键
            if (textStr != null && textStr.length() > 0) {
                clearLinear.setVisibility(View.VISIBLE);
            } else {
                clearLinear.setVisibility(View.GONE);
            }

            // Enabled state and colour move together, so a faded button always means disabled.
            if (PhoneUtils.isValidPhoneNumber(textStr)) {
                btn_sure.setEnabled(true);
                btn_sure.setBgData(ContextCompat.getColor(cxt, R.color.color_green_main));
            } else {
                btn_sure.setEnabled(false);
                btn_sure.setBgData(ContextCompat.getColor(cxt, R.color.green_8066BB47));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Hides the keyboard only for the view that currently has focus; with no focused view or no
     * window token nothing happens.
     */
    private void closeSoftKeyboard() {
        if (null == cxt) {
            return;
        }
        View view = CallSurePhoneNumDialog.this.getCurrentFocus();
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) cxt.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Rounds by adding 0.5 and truncating: 100 px at density 3 is 33.33 + 0.5, giving 33 dp.
     */
    public static int px2dip(Context c,float p){
        return (int)((p/c.getResources().getDisplayMetrics().density)+0.5f);
    }

    /**
     * Same rounding the other way: 30 dp at density 2.75 is 82.5 + 0.5, giving 83 px.
     */
    public static int dip2px(Context c,float d){
        return (int)((d*c.getResources().getDisplayMetrics().density)+0.5f);
    }
    //圆点移动路径
    private PathMeasure mPathMeasure;
    private AnimatorSet animatorSet;
    /**
     * Reused buffer that getPosTan fills with the x and y of the current point on the path.
     */
    private float[] mCurrentPosition = new float[2];

    /**
     * Adds a 30 dp image at child index 0, behind its siblings, and moves it along a quadratic
     * curve from the top centre of imgIcon to the top-left of imageView2 while rotating it. Window
     * coordinates of all three views are subtracted so the points are relative to relativeLayout;
     * the path and rotation both repeat without end.
     */
    private void callDialogAnimation(final ImageView imgIcon, int fruitImg) {
        final ImageView imageView = new ImageView(cxt);
        imageView.setImageResource(fruitImg);//小图片

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip2px(cxt,30), dip2px(cxt,30));
        relativeLayout.addView(imageView, 0, params);
        int[] location = new int[2];
        relativeLayout.getLocationInWindow(location);
        int[] location1 = new int[2];
        imgIcon.getLocationInWindow(location1);

        int[] location2 = new int[2];
        imageView2.getLocationInWindow(location2);

        // Example: relativeLayout at window (0, 200) and imgIcon at (40, 500) with width 60 give
        // startX 40 + 30 = 70 and startY 300; the width halving is integer division.
        float startX = location1[0] - location[0] + imgIcon.getWidth() / 2;//imgIcon相对relativeLayout的X
        float startY = location1[1] - location[1];//imgIcon相对relativeLayout的Y

        float endX = location2[0] - location[0];//imageView2相对relativeLayout的X
        float endY = location2[1] - location[1];//imageView2相对relativeLayout的Y

        float controlX = (startX + endX) / 2;
        // The control point sits midway in x and 170 raw pixels, not dp, above the start, which
        // bows the curve upward.
        float controlY = startY - 170;

        Log.e("num", "-------->" + controlX + " " + startY + " " + controlY + " " + endY);
        //沿着路径移动
        Path path = new Path();
        path.moveTo(startX, startY);//起始点
        path.quadTo(controlX, controlY, endX, endY);//控制点，结束点
        mPathMeasure = new PathMeasure(path, false);

        //旋转
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, -120f);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);

        //判断当前点坐标位置
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float mdistance = (float) animation.getAnimatedValue();
                // The new image sits at the layout's top-left, so its translation equals the path
                // point relative to relativeLayout.
                mPathMeasure.getPosTan(mdistance, mCurrentPosition, null);
                imageView.setTranslationX(mCurrentPosition[0]);
                imageView.setTranslationY(mCurrentPosition[1]);
            }
        });
        // Because both animators repeat forever, onAnimationEnd fires only once the set is
        // cancelled, as in onStop, and then removes the image.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                relativeLayout.removeView(imageView);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // Each new loop shows a different fruit than the last one.
                imageView.setImageResource(getFruitImg());
            }
        });
        //旋转和路径动画合并
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(1250);
        animatorSet.setInterpolator(new DeceAcceInterpolator());
        animatorSet.playTogether(rotateAnimator, valueAnimator);
        animatorSet.start();
    }
    private int beforeIndex = -1;
    /**
     * Draws again until the value differs from the previous pick; beforeIndex starts at -1, so the
     * first draw is always kept. The result is used as a drawable resource.
     */
    private  int getFruitImg() {
        int index = RandomResourcePicker.randomFruitIcon();
        while (beforeIndex == index) {
            index = RandomResourcePicker.randomFruitIcon();
        }
        beforeIndex = index;
        return index;
    }

    private WaveView mWaveView;

    /**
     * Switches from the form to the calling animation; it needs onCreate to have run, since it
     * uses the views bound there.
     */
    public void updateUi() {
        closeSoftKeyboard();
        linear_contain.setVisibility(View.GONE);
        mBntClose.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.VISIBLE);
        // 启动动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 设置水果图片. A dialog closed within the delay gets none, as onStop has passed.
                if (isShowing()) {
                    callDialogAnimation(imageView1, getFruitImg());
                }
            }
        }, 100);
    }
}
