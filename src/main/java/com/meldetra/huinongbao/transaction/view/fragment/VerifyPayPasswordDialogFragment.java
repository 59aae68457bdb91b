/*
 * Shows a pay password dialog with its own number keyboard and, depending on the pay data, either
 * a withdrawal summary or a tip line above the entry. The arguments carry a tag and serializable
 * pay data; onCreateView reads them in initData before initView builds the views from them. A
 * finished entry goes to submitPassword, which either hands the password straight to the caller or
 * first checks it with the server. Results go to a callback set on the instance or, when none is
 * set, out as a TripleText EventBus post, while AddressMarker and TextParams events can close the
 * dialog or show an error.
 */
package com.meldetra.huinongbao.transaction.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.dialog2.DialogContainerFragment;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.TripleText;
import com.meldetra.huinongbao.event2.AddressMarker;
import com.meldetra.huinongbao.event2.TextParams;
import com.meldetra.huinongbao.transaction.activity.VerifyPhoneNumberActivity;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordCallback;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordData;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPaySuccessResponse;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.paykeyboard.KeyboardLayout;
import com.dalvetro.widget.paykeyboard.PayEditTextLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyPayPasswordDialogFragment extends DialogContainerFragment{
    /**
     * Twelve keys in grid order, where the index equals the position passed to onKeyClick; the
     * empty strings at 9 and 11 fill the blank slot and the delete slot.
     */
    private static final String[] keyboardKeys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};
    @BindView(R.id.get_tips_txt)
    TextView getGoodsTipsTxt;
    @BindView(R.id.lay_withdrawal)
    LinearLayout layWithdrawal;
    @BindView(R.id.tv_cash_withdrawal_amt)
    TextView tvCashWithdrawalAmt;
    @BindView(R.id.tv_handling_charge)
    TextView tvHandlingCharge;
    @BindView(R.id.pay_edit_layout)
    PayEditTextLayout payEditLayout;
    @BindView(R.id.tv_forget_pay_pwd)
    TextView tvForgetPayPwd;
    @BindView(R.id.keyboard)
    KeyboardLayout keyboard;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_code_error)
    TextView tvCodeError;
    private Unbinder unbinder;
    private Context context;
    /**
     * Echoed back unchanged in every result so the receiver can tell which flow asked for
     * verification; it defaults to empty when the key is absent.
     */
    private String verifyTag;
    private Bundle arguments;
    private String orderCode;
    private VerifyPayPasswordData payData;
    private VerifyPayPasswordCallback callback;
    public static final int TYPE_PAY_PASSWORD = 1;
    /**
     * Stays true unless the pay data says otherwise; true means the password is checked with the
     * server here, false means it is only passed on.
     */
    private boolean innerVerify = true;

    private static final String VERIFY_TAG_KEY = "verifyTag";
    private static final String PAY_DATA_KEY = "KeyData";

    public static final String MESSAGE_TIP_ONE = "确认收货后，货款会立即转给卖家，无法追回，请确保已收到货品，再输入交易密码。";
    public static final String MESSAGE_TIP_TWO = "为保障您的资金安全，请输入您的交易密码";

    /**
     * Public and empty so the system can recreate the fragment. Callers use newInstance or
     * newInstanceWithCallback, which put the tag and pay data into the arguments.
     */
    public VerifyPayPasswordDialogFragment() {
    }

    /**
     * Jiggles the error text sideways, from 40 px right to 20 px left in 100 ms; with two reversed
     * repeats it plays three passes, about 300 ms in all.
     */
    private void shakeCodeError() {
        TranslateAnimation translateAnimation = new TranslateAnimation(40, -20, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(2);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        tvCodeError.startAnimation(translateAnimation);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so the forget-password click and submitPassword can tell whether the fragment has
        // been attached.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_verify_password_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so AddressMarker and TextParams
        // events reach the dialog only while its views are bound.
        EventBusHelper.register(this);
        arguments = getArguments();
        // initData must run first, because initView reads payData to choose which summary to show.
        initData();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            // Reset after unbinding because the binding throws if it is unbound a second time.
            unbinder = null;
        }
    }

    private void initData() {
        if (arguments != null) {
            verifyTag = arguments.getString(VERIFY_TAG_KEY, "");
            // Null when the caller passed no pay data; orderCode then stays null and innerVerify
            // keeps its default of true.
            payData = (VerifyPayPasswordData) arguments.getSerializable(PAY_DATA_KEY);
            if (payData != null) {
                orderCode = payData.getOrderCode();
                innerVerify = payData.isInnerVerify();
            }
        }

    }

    private void initView() {
        // The withdrawal summary needs both a positive fee and a positive received amount;
        // otherwise the optional content text is shown instead, and with neither, both views stay
        // as the layout sets them.
        if (payData != null && payData.getHandleCharge() > 0 && payData.getInAmount() > 0) {
            layWithdrawal.setVisibility(View.VISIBLE);
            double handle_charge = payData.getHandleCharge();
            double inAmount = payData.getInAmount();
            // Shows the gross amount: a fee of 2.00 and a received amount of 98.00 display as
            // 100.00, formatted by StringUtils.
            tvCashWithdrawalAmt.setText(StringUtils.formatAmount(handle_charge + inAmount));
            if (handle_charge > 0) {
                tvHandlingCharge.setVisibility(View.VISIBLE);
                // Locale.ENGLISH keeps a dot as the decimal mark on any device locale, and each
                // amount is rounded to two places.
                StringBuffer sb = new StringBuffer().append(String.format(Locale.ENGLISH, "交易手续费\u00a5%.2f", handle_charge))
                        .append("，").append(String.format(Locale.ENGLISH, "实际到账\u00a5%.2f", inAmount));
                tvHandlingCharge.setText(sb.toString());
            } else {
                tvHandlingCharge.setVisibility(View.GONE);
            }
        } else {
            if (payData != null && !TextUtils.isEmpty(payData.getContentStr())) {
                getGoodsTipsTxt.setVisibility(View.VISIBLE);
                getGoodsTipsTxt.setText(payData.getContentStr());
            }
        }
        // Returning true consumes only move events on the root, so drags do nothing while taps
        // still reach the keys.
        llRoot.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);

        // Worked example: on a 1080 px screen where 20 dp is 60 px, (1080 - 120) / 6 = 160, minus
        // 20 gives a 140 px input row height.
        int itemWidth = (UiUtil.getScreenWidth() - UiUtil.dp2px(20.0F) * 2) / 6;
        final int top = 20;
        itemWidth -= top;
        payEditLayout.getLayoutParams().height = itemWidth;
        tvForgetPayPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing before onAttach; the activity is started through the inherited
                // activity field.
                if (context != null) {
                    activity.startActivity(new Intent(context, VerifyPhoneNumberActivity.class));
                }
            }
        });
        keyboard.setKeyboardKeys(keyboardKeys);
        keyboard.setOnClickKeyboardListener(new KeyboardLayout.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // position 9 is a blank key, position 11 removes the last digit
                if (position < 11 && position != 9) {
                    payEditLayout.append(value);
                } else if (position == 11) {
                    payEditLayout.deleteLast();
                }
            }
        });
        payEditLayout.setOnInputFinishedListener(new PayEditTextLayout.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String psw) {
                if (!TextUtils.isEmpty(psw) || psw.length() == 6) {
                    submitPassword(psw);
                }
            }
        });
    }

    /**
     * Does nothing before attach. In outside mode the password is forwarded at once and the dialog
     * stays open, so the caller decides when to close it or, through a TextParams event, to show
     * an error.
     */
    private void submitPassword(final String password) {
        if (context == null) {
            return;
        }
        if (!innerVerify) {
            if (callback != null) {
                VerifyPaySuccessResponse response = new VerifyPaySuccessResponse();
                response.setTag(verifyTag);
                response.setPassword(password);
                response.setOrderCode(StringUtils.objectToString(orderCode));
                callback.verifyOutside(response);
            } else {
                EventBusHelper.post(new TripleText(verifyTag, password, StringUtils.objectToString(orderCode)));
            }
        } else {
            showLoading();
            HashMap<String, String> map = new HashMap<>();
            map.put("password", password);
            // The request body holds the password and type 1; the loading state stays on until one
            // of the two handlers runs.
            map.put("type", String.valueOf(1));
            // The call runs on the request manager's thread pool and its results are delivered on
            // the main thread, since both handlers touch views.
            RequestManager.getInstance().createRequestService(TransactionApiService.class).verifyPayPassword(map)
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.VERIFY_PAY_PASSWORD.tagName) {
                        @Override
                        public void onFail(int status, String msg) {
                            // A result arriving after the host activity is gone or finishing is
                            // dropped, and the loading state is left as it is.
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            hideLoading();
                            tvCodeError.setVisibility(View.VISIBLE);
                            tvCodeError.setText(msg);
                            shakeCodeError();
                            // Clearing the entry lets the user retry at once; the dialog stays
                            // open and the callback only learns of the failure.
                            payEditLayout.clearText();
                            if (callback != null) {
                                callback.verifyFail();
                            }
                        }

                        @Override
                        public void onSuccess(String s) {
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            hideLoading();
                            // The dialog is dismissed before the result is handed on, so the
                            // receiver sees it already closing.
                            dismiss();
                            if (callback != null) {
                                VerifyPaySuccessResponse response = new VerifyPaySuccessResponse();
                                response.setTag(verifyTag);
                                response.setPassword(password);
                                response.setOrderCode(StringUtils.objectToString(orderCode));
                                callback.verifySuccess(response);
                            } else {
                                // Without a callback the result goes out as a TripleText of tag,
                                // password and order code, with the code passed through
                                // objectToString.
                                EventBusHelper.post(new TripleText(verifyTag, password, StringUtils.objectToString(orderCode)));
                            }
                        }
                    });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressMarker response) {
        if (isDetached() || activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextParams response) {
        if (isDetached() || activity == null || activity.isFinishing()) {
            return;
        }
        hideLoading();
        tvCodeError.setVisibility(View.VISIBLE);
        tvCodeError.setText(response.text);
        shakeCodeError();
        payEditLayout.clearText();
    }

    /**
     * 显示输入支付密码弹框
     *
     * @param verifyTag 进入密码校验时传入的类型标识
     * @return VerifyPayPasswordDialogFragment
     */
    public static VerifyPayPasswordDialogFragment newInstance(String verifyTag, VerifyPayPasswordData payData) {
        // Same as newInstanceWithCallback with no callback, so results go out over EventBus.
        return newInstanceWithCallback(verifyTag, payData, null);
    }

    /**
     * 显示输入支付密码弹框
     *
     * @param verifyTag 进入密码校验时传入的类型标识
     * @return VerifyPayPasswordDialogFragment
     */
    public static VerifyPayPasswordDialogFragment newInstanceWithCallback(String verifyTag,
                                                                          VerifyPayPasswordData payData,
                                                                          VerifyPayPasswordCallback callback) {
        VerifyPayPasswordDialogFragment fragment = new VerifyPayPasswordDialogFragment();
        // The callback is set on the instance, not put in the arguments, so a fragment the system
        // recreates from its arguments has none and posts TripleText instead.
        fragment.setCallback(callback);
        Bundle arguments = new Bundle();
        // Pay data is optional; without it the dialog checks the password with the server and
        // shows neither summary nor tip.
        if (payData != null) {
            arguments.putSerializable(PAY_DATA_KEY, payData);
        }
        arguments.putString(VERIFY_TAG_KEY, verifyTag);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setCallback(VerifyPayPasswordCallback callback) {
        // Read at submit time and again when the server answers, so a callback set after creation
        // applies to the next password entered.
        this.callback = callback;
    }

}
