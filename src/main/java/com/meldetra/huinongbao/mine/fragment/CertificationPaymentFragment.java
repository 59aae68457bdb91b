/*
 * Shows the advanced-certification fee and drives payment for it. Arguments supply the request
 * params, certification type, price, the hasNpt flag and whether the order is already paid, and
 * initView renders the price and button text from them. The button either opens a four-digit SMS
 * code dialog (hasNpt or paid order) or calls cancelPrePay. The PrePayView callbacks then create
 * an order, open HnPayActivity, resubmit with a secret, or route to the result screen or post an
 * AdvRequestEvent. An EventBus subscription keeps extraParams current while the view exists.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.MvpFragment;
import com.meldetra.huinongbao.contract.PrePayContract;
import com.meldetra.huinongbao.helper.IdentityActivationDialog;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.dialog2.BottomDialogFragment;
import com.meldetra.huinongbao.mine.activity.PersonAdvancedCertificationResultActivity;
import com.meldetra.huinongbao.mine.fragment.certtype.FragmentFactories;
import com.meldetra.huinongbao.mine.model.bean.AdvInfoBeforePayBean;
import com.meldetra.huinongbao.mine.presenter.AdvanceInfoPresenter;
import com.meldetra.huinongbao.event.AdvRequestEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.transaction.activity.HnPayActivity;
import com.meldetra.huinongbao.transaction.model.bean.CheckCodeData;
import com.meldetra.huinongbao.transaction.model.bean.NetPrePayResponseBean;
import com.meldetra.huinongbao.transaction.model.bean.PayIntentDataBean;
import com.meldetra.huinongbao.transaction.model.bean.QuickCheckCodeCallback;
import com.meldetra.huinongbao.transaction.view.fragment.QuickCheckCodeFragment;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.MainHandler;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 高级认证支付相关fragment
 */
public class CertificationPaymentFragment extends MvpFragment<AdvanceInfoPresenter> implements PrePayContract.PrePayView {

    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_trach_money)
    TextView tvTrachMoney;
    @BindView(R.id.button_payment)
    Button buttonPayment;
    @BindView(R.id.iv_npt)
    ImageView ivNpt;
    @BindView(R.id.pay_tips)
    TextView payTips;
    private Unbinder unbinder;
    private Context context;

    /**
     * From bundleNpt. When true, the fee shows as ￥0 with the price struck through, and the button
     * goes to the code dialog instead of cancelPrePay.
     */
    private boolean hasNpt = false;
    /**
     * From bundlePrice, defaulting to 0. It is shown after a ￥ sign by concatenating the double,
     * so 99 renders as ￥99.0.
     */
    private double price = 0;

    /**
     * Request code for HnPayActivity; onActivityResult acts only on RESULT_OK with this code.
     */
    private static final int REQUEST_PAY = 1000;

    /**
     * Params sent by submitPrePay. Filled from bundleMapValue, replaced by any non-empty
     * AdvRequestEvent map, and given a secret entry by showPayError.
     */
    private HashMap<String, Object> extraParams;

    private int certType = FragmentFactories.PERSON_TYPE;
    /**
     * From orderStatus. Like hasNpt, it routes the button to the code dialog, and initView shows
     * ￥0 with the price beside it.
     */
    private boolean orderPaid = false;

    @Override
    protected AdvanceInfoPresenter generatePresenter() {
        return new AdvanceInfoPresenter();
    }

    /**
     * Shown only when the attached context is an AppCompatActivity. The code fragment is kept in
     * checkCodeFragment so showPayError can reset it or mark it failed. An auto-checked code goes
     * to loadPrePayInfo, while sending an SMS only turns on the presenter's pay loading.
     */
    private void showCheckCodeDialog() {
        if (context instanceof AppCompatActivity) {
            CheckCodeData codeData = new CheckCodeData();
            codeData.setCheckCodeCount(4);
            checkCodeFragment = QuickCheckCodeFragment.newInstance(codeData, new QuickCheckCodeCallback() {
                @Override
                public void autoCheckCode(QuickCheckCodeFragment fragment, String code) {
                    Log.i("certpay--", "autoCheckCode");
                    mPresenter.loadPrePayInfo(code);
                }

                @Override
                public void sendSmsCode(QuickCheckCodeFragment fragment, String phone) {
                    mPresenter.setPayLoading(true);
                }
            });
            BottomDialogFragment.Builder2.create(checkCodeFragment).setContent("输入验证码").build().showInActivity(
                    (AppCompatActivity) context);
        }
    }

    private QuickCheckCodeFragment checkCodeFragment;

    /**
     * Replaces the paint flags with strike-through plus anti-alias.
     */
    private void strikeThroughTrachMoney() {
        TextPaint textPaint = tvTrachMoney.getPaint();
        textPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Hint text and title image come from static fields of IdentityActivationDialog, and an empty
     * value hides the matching view. Example: with hasNpt false, orderPaid true and price 50, the
     * screen shows ￥0 and ￥50.0 beside it, but without calling strikeThroughTrachMoney.
     */
    private void initView() {
        String hintText = IdentityActivationDialog.hintText;
        if (StringUtils.isEmpty(hintText)) {
            tvPoint.setVisibility(View.GONE);
        } else {
            tvPoint.setVisibility(View.VISIBLE);
            tvPoint.setText(hintText);
        }

        String titleText = IdentityActivationDialog.titleText;
        if (StringUtils.isEmpty(titleText)) {
            ivNpt.setVisibility(View.GONE);
        } else {
            ivNpt.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImage(titleText, ivNpt);
        }

        if (hasNpt) {
            buttonPayment.setText("提交认证");
            tvPayMoney.setText("￥0");
            tvTrachMoney.setText("￥" + price);
            tvTrachMoney.setVisibility(View.VISIBLE);
            strikeThroughTrachMoney();
        } else {
            buttonPayment.setText("立即缴费");
            tvTrachMoney.setVisibility(View.GONE);
            tvPayMoney.setText("￥" + price);
            if (orderPaid) {
                tvPayMoney.setText("￥0");
                tvTrachMoney.setText("￥" + price);
                tvTrachMoney.setVisibility(View.VISIBLE);
            }
        }

        // Any certType other than the three known ones keeps the generic label.
        String payTip = "高级认证费用";
        if (certType == FragmentFactories.PERSON_TYPE) {
            payTip = "个人高级认证费用";
        } else if (certType == FragmentFactories.COMPANY_TYPE_ONE) {
            payTip = "企业高级认证费用";
        } else if (certType == FragmentFactories.COMPANY_TYPE_TWO) {
            payTip = "个体工商户高级认证费用";
        }

        payTips.setText(payTip);
    }

    @Override
    public void showPrePayInfo(AdvInfoBeforePayBean bean) {
        // An order is created only when the bean carries both an order number and an order source;
        // otherwise nothing happens.
        if (bean != null && bean.getOrderNumber() != null && bean.getOrderFrom() != null) {
            mPresenter.createPrePayOrder(bean.getOrderNumber(), bean.getOrderFrom());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certification_payment, null);
        unbinder = ButterKnife.bind(this, view);
        // 注册订阅者
        EventBusHelper.register(this);
        // Arguments are optional. Without them, certType stays PERSON_TYPE, price stays 0, both
        // flags stay false and extraParams stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            extraParams = (HashMap<String, Object>) bundle.getSerializable("bundleMapValue");
            Log.i("certpay", "onCreateView: map : " + extraParams);
            certType = bundle.getInt("bundleType");
            hasNpt = bundle.getBoolean("bundleNpt", false);
            price = bundle.getDouble("bundlePrice", 0);

            orderPaid = bundle.getBoolean("orderStatus", false);
        }
        initView();
        return view;
    }

    @OnClick(R.id.button_payment)
    public void next() {

        // The statistics event is sent on both branches, with an empty type string when certType
        // matches none of the three known types.
        if (hasNpt || orderPaid) {
            showCheckCodeDialog();
        } else {
            mPresenter.cancelPrePay();
        }

        StatisticsHelper.sendEventWithKeyValue("certification_pay",
                "type", certType == FragmentFactories.PERSON_TYPE ? "个人高级认证" : (
                        certType == FragmentFactories.COMPANY_TYPE_ONE ? "企业高级认证" : (
                                certType == FragmentFactories.COMPANY_TYPE_TWO ? "个体工商户高级认证" : "")));
    }

    @Override
    public void showPrePayResult(NetPrePayResponseBean bean) {
        PayIntentDataBean intentDataBean = new PayIntentDataBean();
        intentDataBean.setPrePayResponseBean(bean);
        Intent intent = HnPayActivity.newIntent(context, intentDataBean);
        // The result comes back to onActivityResult under REQUEST_PAY.
        startActivityForResult(intent, REQUEST_PAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful payment, loading is shown and submitPrePay runs one second later on
        // the main handler with the extraParams and certType current at that moment.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PAY) {
            ((BaseActivity) getActivity()).showLoading(false, false);
            MainHandler.getHandler().postDelayed(() -> {
                mPresenter.submitPrePay(extraParams, certType);
            }, 1000);
        }
    }

    @Override
    public void showPayState(boolean isSucceed, String msg) {
        UiUtil.showToast(R.string.sms_code_send_success);
    }

    @Override
    public void showPayError(String s) {
        // A non-null s is used as the secret: the code dialog is reset, s goes into extraParams
        // under secret and the params are submitted. A null s shows a retry toast and marks the
        // code dialog as failed.
        if (s != null) {
            // 重置验证码状态
            if (null != checkCodeFragment) {
                checkCodeFragment.onCheckCodeSuccess();
            }

            extraParams.put("secret", s);
            ((BaseActivity) getActivity()).showLoading(false, false);
            mPresenter.submitPrePay(extraParams, certType);
        } else {
            // 显示验证码是错误状态，可以重试
            ToastUtils.show(context, "验证码输入错误，请重试");
            // 重置验证码状态
            if (null != checkCodeFragment) {
                checkCodeFragment.showCheckCodeFailure();
            }
        }
    }

    /**
     * 接收认证参数更新Event
     *
     * @param requestEvent requestEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChangeFragment(AdvRequestEvent requestEvent) {
        // Null or empty maps are ignored, so an event without params keeps the previous
        // extraParams.
        if (requestEvent != null && requestEvent.getParams() != null && requestEvent.getParams().size() > 0) {
            extraParams = requestEvent.getParams();
        }
    }

    @Override
    public void showPayNotice(String status, String order) {
        // Returns before hiding loading if the host activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        ((BaseActivity) getActivity()).hideLoading();
        // Status onFail posts AdvRequestEvent 4 with the order. For a person certification, any
        // other non-empty status opens the result screen and finishes the host. All remaining
        // cases post AdvRequestEvent 3.
        if (!TextUtils.isEmpty(status) && status.equals("onFail")) {
            EventBus.getDefault().post(new AdvRequestEvent(4, null, order));
        } else {
            if (certType == FragmentFactories.PERSON_TYPE && !StringUtils.isEmpty(status)) {
                PersonAdvancedCertificationResultActivity.start(getActivity());
                getActivity().finish();
            } else {
                EventBus.getDefault().post(new AdvRequestEvent(3, null));
            }
        }
    }

    @Override//解绑操作
    public void onDestroyView() {
        // Undoes both steps from onCreateView: the view binding and the EventBus registration.
        super.onDestroyView();
        unbinder.unbind();
        EventBusHelper.unregister(this);
    }
}
