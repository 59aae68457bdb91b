/*
 * Shows one bill entry fetched from the server by one of three requests, chosen from the launching
 * intent: a serialized bill, split into frozen and ordinary, or a payment serial number plus
 * income type. onCreate binds the views, sets up the related-records list and reads the intent.
 * onNewIntent reads it again, so a reused instance reloads. Each request's success handler passes
 * its result to bindBillDetail, which fills the shared header and then hands off to a binder that
 * shows one of the order, withdrawal or freezing sections and hides the others. onDestroy unbinds
 * the views and cancels the three tagged requests.
 */
package com.meldetra.huinongbao.transaction.activity;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.transaction.adapter.BillListAdapter;
import com.meldetra.huinongbao.transaction.model.bean.BillDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.BillDetailInfoBean;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class BillDetailActivity extends BaseActivity {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy, where it is nulled so a
     * second release cannot reach unbind, which throws when bindings are already cleared.
     */
    private Unbinder unbinder;

    /**
     * readIntent checks this key before the payment-number keys, so an intent carrying both loads
     * by bill.
     */
    public static final String BILL_EXTRA = "BILL";

    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.tv_bill_from)
    TextView tvBillFrom;
    @BindView(R.id.tv_bill_state)
    TextView tvBillState;
    @BindView(R.id.tv_amount_type)
    TextView tvAmountType;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.lay_order_number)
    RelativeLayout layOrderNumber;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.lay_goods)
    LinearLayout layGoods;
    @BindView(R.id.tv_settlement_time)
    TextView tvSettlementTime;
    @BindView(R.id.tv_settlement_state)
    TextView tvSettlementState;
    @BindView(R.id.lay_settlement_time)
    RelativeLayout laySettlementTime;
    @BindView(R.id.tv_trade_num)
    TextView tvTradeNum;
    @BindView(R.id.lay_trade_number)
    RelativeLayout layTradeNumber;
    @BindView(R.id.tv_cash_withdrawal_time)
    TextView tvCashWithdrawalTime;
    @BindView(R.id.lay_cash_withdrawal_time)
    LinearLayout layCashWithdrawalTime;
    @BindView(R.id.tv_system_settle_time)
    TextView tvSystemSettleTime;
    @BindView(R.id.lay_system_settle_time)
    LinearLayout laySystemSettleTime;
    @BindView(R.id.tv_receive_account)
    TextView tvReceiveAccount;
    @BindView(R.id.lay_receive_account)
    LinearLayout layReceiveAccount;
    @BindView(R.id.tv_enter_account_time)
    TextView tvEnterAccountTime;
    @BindView(R.id.lay_enter_account_time)
    LinearLayout layEnterAccountTime;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.lay_refund_reason)
    LinearLayout layRefundReason;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.lay_remark)
    LinearLayout layRemark;
    @BindView(R.id.tv_freezing_time)
    TextView tvFreezingTime;
    @BindView(R.id.lay_freezing_time)
    LinearLayout layFreezingTime;
    @BindView(R.id.tv_freezing_reason)
    TextView tvFreezingReason;
    @BindView(R.id.lay_freezing_reason)
    LinearLayout layFreezingReason;
    @BindView(R.id.lay_order)
    LinearLayout layOrder;
    @BindView(R.id.lay_cash_withdrawal)
    LinearLayout layCashWithdrawal;
    @BindView(R.id.lay_freezing)
    LinearLayout layFreezing;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.lay_records)
    LinearLayout layRecords;

    /**
     * Holds the related records of the loaded detail; clicking one opens a detail screen for that
     * record.
     */
    private BillListAdapter adapter;

    /**
     * Copied from each loaded detail in bindBillDetail.
     */
    private int isBuyer;

    /**
     * Starts as an empty string so it is non-null before any detail arrives; bindBillDetail
     * overwrites it with a null-safe copy of the order number.
     */
    private String orderNo = "";

    /**
     * Only createPaymentNoIntent writes these two keys, and readIntent takes the payment-number
     * path only when both are present.
     */
    private static final String PAYMENT_NO_EXTRA = "PAYMENT_NO";
    private static final String IN_COME_TYPE_EXTRA = "IN_COME_TYPE";
    /**
     * Fills the shared baseHnToolbarConfig field (title plus a menu with a dot) and only then
     * calls the base method; initView calls this.
     */
    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.bill_detail_title);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        // Binding must follow setContentView, because the views are looked up in that content, and
        // it must come before initView and readIntent, which use the bound fields.
        unbinder = ButterKnife.bind(this);
        initView();
        readIntent();
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag stops pending detail requests from delivering into views whose fields
        // unbind has just set to null.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.cancelRequest(AppConstants.RequestTag.GET_BILL_DETAIL.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.GET_FREEZING_CASH_DETAIL.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.GET_BILL_DETAIL_BY_PAYMENT_NO.tagName);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, readIntent's getIntent would return the old intent and reload the
        // previous bill.
        setIntent(intent);
        readIntent();
    }

    /**
     * Sets up a vertical, non-reversed list for the related records. A click on a non-null item
     * starts this activity again with that item, built through createIntent.
     */
    private void initView() {

        initHnToolbar();

        adapter = new BillListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<BillDetailBean>() {

            @Override
            public void onItemClick(BaseQuickAdapter2<BillDetailBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                BillDetailBean item = adapter.getItem(position);
                if (item == null) {
                    return;
                }

                // 纪录点击事件
                StatisticsHelper.onEvent("account_relatelistclick");

                // If the new intent is delivered to this instance rather than a new one,
                // onNewIntent reloads with it.
                Intent intent = BillDetailActivity.createIntent(BillDetailActivity.this, item);
                startActivity(intent);

            }
        });

    }

    /**
     * 初始化数据
     */
    private void readIntent() {
        // Picks the request from the extras. A bill whose isFreeze is true loads the freezing-cash
        // detail by id. Any other bill loads the ordinary detail by id and inOutType. Without a
        // bill, the payment number and income type are used. An intent matching neither branch
        // loads nothing.
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(BILL_EXTRA)) {
            BillDetailBean bill = (BillDetailBean) intent.getSerializableExtra(BILL_EXTRA);
            if (bill == null) return;
            if (bill.isFreeze()) {
                // 未结算资金详情
                loadFreezingCashDetail(StringUtils.toSafeString(bill.getId()));
            } else {
                // 交易信息详情
                loadBillDetail(StringUtils.toSafeString(bill.getId()),  bill.getInOutType());
            }
        } else if (intent != null && intent.hasExtra(PAYMENT_NO_EXTRA) && intent.hasExtra(IN_COME_TYPE_EXTRA)) {
            // 按支付流水号查询详情
            String paymentNo = intent.getStringExtra(PAYMENT_NO_EXTRA);
            // -1 is the fallback for a missing int; loadBillDetailByPaymentNo treats it as invalid
            // and returns early.
            int incomeType = intent.getIntExtra(IN_COME_TYPE_EXTRA, -1);
            loadBillDetailByPaymentNo(paymentNo, incomeType);
        }
    }

    /**
     * Puts the bean under BILL_EXTRA; readIntent reads it back with getSerializableExtra and a
     * cast, so the bean must survive serialization.
     */
    public static Intent createIntent(Activity context, BillDetailBean billDetail) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra(BillDetailActivity.BILL_EXTRA, billDetail);
        return intent;
    }


    /**
     * 按支付流水号跳转
     *
     * @param paymentNo 支付流水号
     * @param incomeType 收入类型
     */
    public static Intent createPaymentNoIntent(Activity context, String paymentNo, int incomeType) {
        // Both keys are always written, even when paymentNo is null, so readIntent takes the
        // second branch and the empty check in loadBillDetailByPaymentNo handles the null.
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra(PAYMENT_NO_EXTRA, paymentNo);
        intent.putExtra(IN_COME_TYPE_EXTRA, incomeType);
        return intent;
    }

    /**
     * 绑定详情数据
     */
    private void bindBillDetail(BillDetailInfoBean bill) {
        // A null result returns without touching any view. Otherwise the records list is shown
        // only when it is non-empty and the amount is always set; the rest is chosen in this
        // order: freeze flag first, then inOutType and incomeType. For example, inOutType 0 with
        // incomeType 3 goes to the order binder, 0 with 2 or 6 to the income binder, and 1 to the
        // withdrawal binder. Any other inOutType, such as 2, runs no binder, so every section
        // keeps its earlier visibility.
        if (bill == null) return;

        isBuyer = bill.getIsBuyer();

        orderNo = StringUtils.toSafeString(bill.getOrderNo());

        // When the list is empty the adapter keeps its earlier data but is hidden.
        if (bill.getList() != null && bill.getList().size() != 0) {
            layRecords.setVisibility(View.VISIBLE);
            adapter.setNewData(bill.getList());
        } else {
            layRecords.setVisibility(View.GONE);
        }

        tvAmount.setText(StringUtils.toSafeString(bill.getAmt()));

        // The freeze flag of the returned detail decides here, not the one in the intent.
        if(bill.isFreeze()) {
            bindFreezingBill(bill);
        } else {
            int incomeType = bill.getIncomeType();
            if(bill.getInOutType() == 0 && incomeType != 6 && incomeType != 2) {
                // 交易信息（订单）
                bindOrderBill(bill);
            } else if(bill.getInOutType() == 0 && (incomeType == 6 || incomeType == 2) ) {
                // 收支 提现-退款 提现-手续费-退款
                bindIncomeBill(bill);
            } else if(bill.getInOutType() == 1) {
                // 提现
                bindWithdrawalBill(bill);
            }

        }
    }

    /**
     * 未结算资金
     */
    private void bindFreezingBill(BillDetailInfoBean bill) {
        // Shows only the freezing section and always marks the state red as unsettled. Type 1 and
        // type 2 get different labels; any other type leaves the type text as it was. The sign is
        // cleared because a frozen amount is neither added nor taken out.
        layOrder.setVisibility(View.GONE);
        layCashWithdrawal.setVisibility(View.GONE);
        layFreezing.setVisibility(View.VISIBLE);

        tvBillState.setVisibility(View.VISIBLE);
        tvBillState.setTextColor(ContextCompat.getColor(this, R.color.red_ff4620));
        tvBillState.setText("未结算");
        if (bill.getType() == 1) {
            tvBillType.setText("未结算资金");
        } else if (bill.getType() == 2) {
            tvBillType.setText("未结算");
        }
        tvAmountType.setText("");

        tvFreezingReason.setText(StringUtils.toSafeString(bill.getRemark()));
        tvFreezingTime.setText(DateUtils2.formatTime("yyyy-MM-dd HH:mm", bill.getCreateTime()));
    }

    /**
     * 收支
     */
    private void bindIncomeBill(BillDetailInfoBean bill) {

        // Reached only with incomeType 2 or 6, shown as positive refunds. This reuses the
        // withdrawal section, so it must hide the system-settle, withdrawal-time and
        // receive-account rows that bindWithdrawalBill shows, and show the enter-account and
        // refund rows that bindSystemSettleTime hides.
        int incomeType = bill.getIncomeType();
        tvAmountType.setText("+");
        tvBillState.setTextColor(ContextCompat.getColor(this, R.color.color_gray_text));
        tvBillState.setText("已入账");

        if (incomeType == 2) {
            //提现-退款
            tvBillType.setText("提现-退款");
        } else if (incomeType == 6) {
            //提现-手续费-退款
            tvBillType.setText("提现-手续费-退款");
        }

        layOrder.setVisibility(View.GONE);
        layCashWithdrawal.setVisibility(View.VISIBLE);
        layFreezing.setVisibility(View.GONE);
        tvTradeNum.setText(StringUtils.toSafeString(bill.getSerialNumber()));
        layEnterAccountTime.setVisibility(View.VISIBLE);
        tvEnterAccountTime.setText(DateUtils2.formatTime("yyyy-MM-dd HH:mm", bill.getInTime()));
        layRefundReason.setVisibility(View.VISIBLE);
        tvRefundReason.setText(StringUtils.toSafeString(bill.getBackCause()));

        laySystemSettleTime.setVisibility(View.GONE);

        layCashWithdrawalTime.setVisibility(View.GONE);
        layReceiveAccount.setVisibility(View.GONE);
    }

    /**
     * 交易明细
     */
    private void bindOrderBill(BillDetailInfoBean bill) {
        // Shows the order section with a plus sign, the source text and the order number. A
        // moneyState of 0 means settled: the settle time is shown in yyyy-MM-dd HH:mm format and
        // the header state is left empty. Any other value is shown as not yet arrived, in red, in
        // both the header and the settlement row.
        tvAmountType.setText("+");
        layOrder.setVisibility(View.VISIBLE);
        layCashWithdrawal.setVisibility(View.GONE);
        layFreezing.setVisibility(View.GONE);


        tvBillFrom.setVisibility(View.VISIBLE);
        tvBillFrom.setText(StringUtils.toSafeString(bill.getIncomeTypeDes()));

        tvBillType.setText(StringUtils.toSafeString(bill.getInType()));
        tvOrderNum.setText(StringUtils.toSafeString(bill.getOrderNo()));

        String orderSummary = StringUtils.toSafeString(bill.getOrderSummany());
        // isEmpty is called directly on the result, so this relies on toSafeString never returning
        // null; an empty summary hides the goods row.
        layGoods.setVisibility(orderSummary.isEmpty() ? View.GONE : View.VISIBLE);
        tvGoods.setText(orderSummary);
        tvBillState.setTextColor(ContextCompat.getColor(this, R.color.color_gray_text));

        if (bill.getMoneyState() == 0) {
            tvSettlementTime.setText(DateUtils2.formatTime("yyyy-MM-dd HH:mm", bill.getSettleTime()));
            tvSettlementState.setText("订单完结");
            tvBillState.setText("");
        } else {
            tvSettlementTime.setText("未到账");
            tvSettlementState.setText("");
            tvBillState.setText("未到账");
            tvBillState.setTextColor(ContextCompat.getColor(this, R.color.red_ff4620));
        }

        layRemark.setVisibility(View.VISIBLE);
        tvRemark.setText(StringUtils.toSafeString(bill.getRemark()));
    }

    /**
     * 提现
     */
    private void bindWithdrawalBill(BillDetailInfoBean bill) {

        // Shows the withdrawal section with a minus sign. An outType of 0 is labelled a plain
        // withdrawal and any other value a withdrawal fee. bindSystemSettleTime runs first and
        // sets the state and the settle-time row. The rows specific to refunds are hidden there.
        layOrder.setVisibility(View.GONE);
        layCashWithdrawal.setVisibility(View.VISIBLE);
        layFreezing.setVisibility(View.GONE);
        tvAmountType.setText("-");
        if (bill.getOutType() == 0) {
            tvBillType.setText("提现");
        } else {
            tvBillType.setText("提现-手续费");
        }

        bindSystemSettleTime(bill);

        tvTradeNum.setText(StringUtils.toSafeString(bill.getSerialNumber()));
        // Hidden first so a row left visible by an earlier bind is reset; it is shown again only
        // when getAmtWay is 1.
        layCashWithdrawalTime.setVisibility(View.GONE);
        if (bill.getGetAmtWay() == 1) {
            layCashWithdrawalTime.setVisibility(View.VISIBLE);
            tvCashWithdrawalTime.setText(DateUtils2.formatTime("yyyy-MM-dd HH:mm", bill.getApplyTime()));
        }
        layReceiveAccount.setVisibility(View.VISIBLE);
        tvReceiveAccount.setText(StringUtils.toSafeString(bill.getInAccount()));

        layRemark.setVisibility(View.VISIBLE);
        tvRemark.setText(StringUtils.toSafeString(bill.getRemark()));
    }

    /**
     * Shows the handle time and hides the refund-only rows, then sets the header state from
     * getState. State 0 means the request was just submitted: green text, with the settle-time row
     * hidden and cleared because nothing has been handled yet. State 1 means success, in gray.
     * State 2 means failure, in yellow.
     */
    private void bindSystemSettleTime(BillDetailInfoBean bill) {

        laySystemSettleTime.setVisibility(View.VISIBLE);
        tvSystemSettleTime.setText(DateUtils2.formatTime("yyyy-MM-dd HH:mm", bill.getHandleTime()));
        layEnterAccountTime.setVisibility(View.GONE);
        layRefundReason.setVisibility(View.GONE);
        String tradeStateDescribe;
        // Gray is set before the switch, so state 1 and any unlisted state get gray; an unlisted
        // state keeps its earlier text.
        tvBillState.setTextColor(ContextCompat.getColor(this, R.color.color_gray_text));
        switch (bill.getState()) {
            case 0:
                tvBillState.setTextColor(ContextCompat.getColor(this, R.color.green_55bb22));
                tradeStateDescribe = "发起提现申请";
                tvBillState.setText(tradeStateDescribe);
                laySystemSettleTime.setVisibility(View.GONE);
                tvSystemSettleTime.setText("");
                break;
            case 1:
                tradeStateDescribe = "提现成功";
                tvBillState.setText(tradeStateDescribe);
                break;
            case 2:
                tvBillState.setTextColor(ContextCompat.getColor(this, R.color.color_text_yellow));
                tradeStateDescribe = "提现失败";
                tvBillState.setText(tradeStateDescribe);
                break;
        }
    }

    /**
     * Shows the loading view, sends id and inOutType, runs the call on the io scheduler and
     * delivers the result on the main thread. The tag lets onDestroy cancel the call. Both
     * callbacks hide the loading view.
     */
    private void loadBillDetail(String billId,  int inOutType) {
        showLoading(false, true);
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("id", billId);
        reqMap.put("inOutType", inOutType);
        RequestManager.getInstance()
                .createRequestService(TransactionApiService.class)
                .getBillDetail(reqMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BillDetailInfoBean>(AppConstants.RequestTag.GET_BILL_DETAIL.tagName) {

                    @Override
                    public void onSuccess(BillDetailInfoBean data) {
                        BillDetailActivity.this.hideLoading();
                        // Skips binding while the activity is finishing, since its views are being
                        // torn down.
                        if (!BillDetailActivity.this.isFinishing()) {
                            bindBillDetail(data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Base failure handling runs first, then the loading view is hidden;
                        // nothing is bound, so the screen keeps its previous content.
                        super.onFail(code, msg);
                        BillDetailActivity.this.hideLoading();
                    }
                });
    }

    /**
     * Same flow as loadBillDetail, keyed by freezeId under its own tag. The result still goes
     * through bindBillDetail, so the freeze flag of the returned detail picks the binder.
     */
    private void loadFreezingCashDetail(String freezeId) {
        showLoading(false, true);
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("freezeId", freezeId);

        RequestManager.getInstance()
                .createRequestService(TransactionApiService.class)
                .getFreezingCashDetail(reqMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BillDetailInfoBean>(AppConstants.RequestTag.GET_FREEZING_CASH_DETAIL.tagName) {

                    @Override
                    public void onSuccess(BillDetailInfoBean data) {
                        BillDetailActivity.this.hideLoading();
                        if (!BillDetailActivity.this.isFinishing()) {
                            bindBillDetail(data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        BillDetailActivity.this.hideLoading();
                    }
                });
    }

    private void loadBillDetailByPaymentNo(String paymentNo, int incomeType) {
        // Returns before showing the loading view when the number is null or empty, or the type is
        // the -1 fallback, so no request is sent and the screen stays unfilled.
        if(StringUtils.isEmpty(paymentNo) || incomeType == -1) {
            return;
        }
        showLoading(false, true);
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("orderSerialNumber", paymentNo);
        reqMap.put("incomeType", incomeType);
        RequestManager.getInstance()
                .createRequestService(TransactionApiService.class)
                .getBillDetailByPaymentNo(reqMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BillDetailInfoBean>(AppConstants.RequestTag.GET_BILL_DETAIL_BY_PAYMENT_NO.tagName) {

                    @Override
                    public void onSuccess(BillDetailInfoBean data) {
                        BillDetailActivity.this.hideLoading();
                        if (!BillDetailActivity.this.isFinishing()) {
                            bindBillDetail(data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        BillDetailActivity.this.hideLoading();
                    }
                });
    }

    /**
     * Copies the trimmed text of the order-number view to the clipboard with an empty label and
     * confirms with a toast. Only bindOrderBill fills that view.
     */
    @OnClick(R.id.tv_copy)
    public void onViewClicked() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData payNoData = ClipData.newPlainText("", tvOrderNum.getText().toString().trim());
        cmb.setPrimaryClip(payNoData);
        UiUtil.showToast("已复制到剪切板");
    }
}
