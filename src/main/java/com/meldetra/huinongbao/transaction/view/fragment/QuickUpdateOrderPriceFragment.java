/*
 * Lets a seller change an order's price on one screen. It loads the order by code, then fills a
 * list of order lines and a footer form: a discount or surcharge, other fees, freight, a freight
 * remark and promised shipping days. The new total updates live as the user types. The original
 * total, the reduce/raise tab and the three amount fields are the shared state behind
 * calcTotalAmount, which the footer, both dialogs and the submit request reuse. A successful
 * submit posts a dismiss event, reminds the buyer to pay and closes the host activity.
 */
package com.meldetra.huinongbao.transaction.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.DismissEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.transaction.util.OrderAmountDialogs;
import com.meldetra.huinongbao.transaction.util.OrderAmounts;
import com.meldetra.huinongbao.transaction.util.RemindHelper;
import com.meldetra.huinongbao.transaction.adapter.OrderPriceAdapter;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.transaction.model.bean.OrderAmountDiffDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderExpandBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.transaction.view.widget.ChooseSendTimeDialogView;
import com.meldetra.huinongbao.transaction.view.widget.BuyDiscountDialog;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.KeyboardUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.tablayout.SegmentTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class QuickUpdateOrderPriceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key written by newInstance and read in onViewCreated to pick the order to load.
     */
    public final static String ORDER_CODE_KEY = "order_code";

    @BindView(R.id.btn_commit)
    Button btnCommit;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Set in onCreateView and released and nulled in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Tab index 0 is the reduce tab and index 1 the raise tab; calcTotalAmount,
     * updateChangeAmountView and the request's operator value all depend on this order.
     */
    private final String[] tabTitles = new String[]{"减价", "加价"};
    private OrderPriceAdapter orderPriceAdapter;
    private TextView oldAmountText;
    private TextView newAmountText;
    private TextView unEditTipsText;
    private EditText changeAmountEdit;
    private TextView changeAmountTipsText;
    private TextView changeAmountText;
    private SegmentTabLayout changeAmountTab;
    private EditText otherFeeEdit;
    private EditText freightEdit;
    private EditText freightRemarkEdit;
    private TextView sendTimeText;
    private ImageView sendTimeIcon;
    private RelativeLayout sendTimeLayout;
    private ImageView oldAmountIcon;
    private OrderDetailBean orderDetail;
    /**
     * Total from the order's first placement, taken from the expand bean. It is the base for every
     * new total and the upper bound for a reduction; it stays 0 if the order has no expand data.
     */
    private double originalTotal;
    /**
     * Starts from the order's expected shipping days, can be replaced by the send-time picker, and
     * is sent as expectSendGoodsTime on submit.
     */
    private int expectSendDays;

    public QuickUpdateOrderPriceFragment() {
        // Created here rather than in initView so the adapter exists before initFooterView
        // attaches the footer to it.
        orderPriceAdapter = new OrderPriceAdapter();
    }

    /**
     * Example: an original total of 100, a change of 10, other fees of 5 and freight of 8 give 100
     * - 10 + 5 + 8 = 103 on the reduce tab and 100 + 10 + 5 + 8 = 123 on the raise tab.
     */
    private double calcTotalAmount() {
        //改单金额
        double changeAmount = StringUtils.toDouble(changeAmountEdit.getText().toString());
        //其他费用
        double additionAmount = StringUtils.toDouble(otherFeeEdit.getText().toString());
        //运费
        double freightAmount = StringUtils.toDouble(freightEdit.getText().toString());
        //减价时，总金额=原总金额-改单金额+其他费用+运费；加价时，总金额=原总金额+改单金额+其他费用+运费。
        return (changeAmountTab.getCurrentTab() == 0 ?
                originalTotal - changeAmount : originalTotal + changeAmount) + additionAmount + freightAmount;
    }


    private void initFooterView() {
        // Inflated with a null parent because the adapter, not this fragment, places the footer in
        // the list.
        View footerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.footview_quick_updata_order_price_layout, null);
        orderPriceAdapter.addFooterView(footerView);
        oldAmountText = footerView.findViewById(R.id.tv_old_order_amount);
        newAmountText = footerView.findViewById(R.id.tv_current_order_amount);
        unEditTipsText = footerView.findViewById(R.id.tv_un_edit_tips);
        changeAmountEdit = footerView.findViewById(R.id.edt_change_amount);
        changeAmountTipsText = footerView.findViewById(R.id.tv_change_amt_tips);
        changeAmountText = footerView.findViewById(R.id.tv_change_amount);
        changeAmountTab = footerView.findViewById(R.id.tab_change_amt);
        otherFeeEdit = footerView.findViewById(R.id.edt_other_fee_amount);
        freightEdit = footerView.findViewById(R.id.edit_freight);
        freightRemarkEdit = footerView.findViewById(R.id.edt_freight_remark);
        sendTimeText = footerView.findViewById(R.id.tv_send_time_value);
        sendTimeIcon = footerView.findViewById(R.id.send_time_img);
        sendTimeLayout = footerView.findViewById(R.id.lay_send_time);
        oldAmountIcon = footerView.findViewById(R.id.iv_old_order_amount);
        // The new-total icon is only wired to the click handler and is not kept as a field.
        footerView.findViewById(R.id.iv_new_order_amount).setOnClickListener(this);
        oldAmountIcon.setOnClickListener(this);
        sendTimeLayout.setOnClickListener(this);

        changeAmountTab.setTabData(tabTitles);
        changeAmountTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching between reduce and raise clears the entered amount, so a value typed
                // for one direction is never carried into the other.
                updateChangeAmountView(position, 0);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // All three amount fields share one watcher, so editing any of them refreshes the
        // displayed totals.
        addAmountWatcher(changeAmountEdit);
        addAmountWatcher(otherFeeEdit);
        addAmountWatcher(freightEdit);
    }

    private void bindOrderDetail() {
        if (orderDetail == null) return;
        // Read before the visibility checks below, which use it.
        expectSendDays = orderDetail.getExpectSendGoodsTime();
        // The send-time row is shown only for order property 2 when the seller has a committed
        // shipping day or the order has expected days.
        sendTimeLayout.setVisibility(orderDetail.getOrderProperty() == 2 &&
                (orderDetail.getSellerCommitmentSendGoodsDay() > 0 || expectSendDays > 0)
                ? View.VISIBLE : View.GONE);
        // The arrow icon is hidden when a committed shipping day exists. This matches onClick,
        // which opens the picker only when that day is 0.
        sendTimeIcon.setVisibility(orderDetail.getOrderProperty() == 2 &&
                orderDetail.getSellerCommitmentSendGoodsDay() > 0
                ? View.GONE : View.VISIBLE);
        sendTimeText.setText(String.format(Locale.getDefault(), "付款后%d天内", expectSendDays));

        OrderExpandBean orderExpand = orderDetail.getOrderExpand();
        if (orderExpand != null) {//取首次下单时的订单总金额
            // Must be set before the setText calls below: each one fires the amount watcher, which
            // recomputes totals from originalTotal and clears a reduction larger than it.
            originalTotal = orderExpand.getFirstTotalAmount();

        }
        OrderAmountDiffDetailBean diffDetail = orderDetail.getOrderAmtDiffDetail();
        if (diffDetail != null && getActivity() != null) {
            //平台券抵扣金额大于0时，不能修改商家优惠
            if (diffDetail.getPlatformCouponAmount() > 0) {
                changeAmountEdit.setEnabled(false);
                changeAmountEdit.setHintTextColor(Color.parseColor("#CCCCCC"));
                changeAmountTipsText.setTextColor(Color.parseColor("#CCCCCC"));
                changeAmountText.setTextColor(Color.parseColor("#CCCCCC"));

                unEditTipsText.setVisibility(View.VISIBLE);
                // With a platform coupon applied, the tab is also made unclickable, so the
                // merchant adjustment can be neither typed nor switched.
                changeAmountTab.setClickable(false);
            } else {
                changeAmountEdit.setEnabled(true);
                changeAmountEdit.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray_909090));
                changeAmountTipsText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black_222222));
                changeAmountText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_red));

                unEditTipsText.setVisibility(View.GONE);
                changeAmountTab.setClickable(true);
            }
        }

        // Order lines are replaced only when the order carries them.
        if (orderDetail.getOrderDetails() != null) orderPriceAdapter.setNewData(orderDetail.getOrderDetails());

        double freight = OrderAmounts.getFreightTotal(orderDetail);
        if (freight > 0) freightEdit.setText(StringUtils.formatPlain(freight));

        // A positive change-price type means the order was already repriced, so the earlier
        // merchant adjustment, other fees and remark are restored. Otherwise the form starts on
        // the reduce tab with an empty amount.
        if (orderExpand != null && orderExpand.getChangePriceType() > 0) {
            if (diffDetail != null) {
                //商家优惠
                changeAmountTab.setCurrentTab(diffDetail.getMerchantAmountOperator() == 1 ? 0 : 1);
                updateChangeAmountView(diffDetail.getMerchantAmountOperator() == 1 ? 0 : 1, OrderAmounts.getMerchantTotal(orderDetail));
            }

            double sundryFee = OrderAmounts.getSundryFeeTotal(orderDetail);
            if (sundryFee > 0) otherFeeEdit.setText(StringUtils.formatPlain(sundryFee));

            freightRemarkEdit.setText(StringUtils.formatPlain(orderDetail.getFreightRemark()));
        } else {
            updateChangeAmountView(0, 0);
        }

        // Recomputes the totals once binding is done, covering the case where none of the fields
        // above changed.
        refreshAmountViews();
    }

    /**
     * Called from bindOrderDetail and from every amount-field change. It does nothing until an
     * order with amount-difference details has been loaded.
     */
    private void refreshAmountViews() {
        if (orderDetail == null) return;
        if (orderDetail.getOrderAmtDiffDetail() == null) return;

        String total = StringUtils.formatMoney(originalTotal);
        double discountTotal = OrderAmounts.getDiscountOriginalTotal(orderDetail);

        // When part of the original total was discounted, the discounted amount is shown next to
        // it and the breakdown icon appears; otherwise only the total is shown and the icon is
        // hidden.
        if (discountTotal > 0) {
            String text = getString(R.string.updata_order_totalprice1, total, StringUtils.formatMoney(discountTotal));
            SpannableString spanText = new SpannableString(text);
            if (getActivity() != null) {
                // Recolours the four characters starting at "(已优惠" and the closing ")" in the
                // formatted string, so the label text differs from the amounts.
                spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_black_222222)),
                        text.indexOf("(已优惠"), text.indexOf("(已优惠") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_black_222222)),
                        text.indexOf(")"), text.indexOf(")") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            oldAmountText.setText(spanText);
            oldAmountIcon.setVisibility(View.VISIBLE);
        } else {
            oldAmountText.setText(total);
            oldAmountIcon.setVisibility(View.GONE);
        }

        newAmountText.setText(StringUtils.formatMoney(calcTotalAmount()));

    }

    private void confirmPriceChange() {
        // Nothing is sent until the user confirms the dialog showing the old and new totals; only
        // onConfirm reaches submitPriceChange.
        OrderAmountDialogs.showPriceConfirmDialog(getActivity(), originalTotal, calcTotalAmount(), new OrderAmountDialogs.ConfirmCallback() {
            @Override
            public void onConfirm() {
                submitPriceChange();
            }
        });
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(orderPriceAdapter);
        initFooterView();

        // The no-repeat listener stops quick double taps from opening several confirm dialogs.
        btnCommit.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View view) {

                // Freight is required, even though the other two amount fields may be left blank.
                if (StringUtils.isEmptyText(freightEdit)) {
                    UiUtil.showToast("请输入运费金额");
                    return;
                }

                confirmPriceChange();
            }
        });
    }

    public void submitPriceChange() {
        // Returns quietly if the host is gone or no order has loaded, so a late confirm cannot
        // send a request.
        if (getActivity() == null || getActivity().isFinishing() || orderDetail == null) return;

        double totalAmount = calcTotalAmount();
        // A total of 0 or less is rejected locally, for example a reduction of 100 on a total of
        // 100 with no fees.
        if (totalAmount <= 0) {
            UiUtil.showToast("订单总金额必须大于0");
            return;
        }

        //改单金额
        double changeAmount = StringUtils.toDouble(changeAmountEdit.getText().toString());
        //其他费用
        double additionAmount = StringUtils.toDouble(otherFeeEdit.getText().toString());
        //运费
        double freightAmount = StringUtils.toDouble(freightEdit.getText().toString());

        // The loading indicator is hidden only in the callbacks, and only while the activity is
        // still alive.
        showLoading(false, true);

        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", StringUtils.formatPlain(orderDetail.getOrderCode()));
        params.put("type", 1);
        params.put("changeAmount", StringUtils.formatPlain(changeAmount));//改单金额
        // Sends 1 for the reduce tab and 0 for the raise tab, matching the operator values passed
        // to the total dialog in onClick.
        params.put("operaor", changeAmountTab.getCurrentTab() == 0 ? 1 : 0);//操作 0 加价 1 减价
        params.put("additionAmount", StringUtils.formatPlain(additionAmount));//其他费用
        params.put("totalFreightAmount", StringUtils.formatPlain(freightAmount));//总运费
        params.put("freightRemark", freightRemarkEdit.getText().toString());//运费备注
        params.put("expectSendGoodsTime", expectSendDays);
        params.put("totalAmount", StringUtils.formatPlain(totalAmount));

        RequestManager.getInstance()
                .createRequestService(OrderNewApiService.class)
                .changeOrderPrice(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderDetailBean>((BaseActivity) getActivity()) {

                    @Override
                    public void onSuccess(OrderDetailBean orderDetailBean) {
                        if (QuickUpdateOrderPriceFragment.this.getActivity() != null
                                && !QuickUpdateOrderPriceFragment.this.getActivity().isFinishing()) {
                            QuickUpdateOrderPriceFragment.this.hideLoading();

                            // Posted before finishing so listeners elsewhere can dismiss their own
                            // UI for this order.
                            EventBusHelper.post(new DismissEvent());

                            // Prompts the buyer to pay using the updated order returned by the
                            // server.
                            RemindHelper.remindBuyerPay(orderDetailBean, null, false);

                            QuickUpdateOrderPriceFragment.this.getActivity().finish();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (QuickUpdateOrderPriceFragment.this.getActivity() != null
                                && !QuickUpdateOrderPriceFragment.this.getActivity().isFinishing()) {
                            // The base failure handling runs only when the activity is still
                            // alive; a finished activity gets no error handling here.
                            super.onFail(code, msg);
                            QuickUpdateOrderPriceFragment.this.hideLoading();
                        }
                    }
                });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_old_order_amount:
                // Opens the discount breakdown only when part of the original total was
                // discounted, the same condition that makes this icon visible.
                if (OrderAmounts.getDiscountOriginalTotal(orderDetail) > 0) {
                    new BuyDiscountDialog(getActivity(),
                            orderDetail.getOrderAmtDiffDetail().getDiscountOriginalOrderList(), false, null).show();
                }
                break;
            case R.id.iv_new_order_amount:
                // Ignored until order details with amount-difference data have loaded, matching
                // when refreshAmountViews shows totals.
                if (orderDetail == null || orderDetail.getOrderAmtDiffDetail() == null) break;
                OrderAmountDialogs.showOrderTotalDialog(getActivity(),
                        changeAmountTab.getCurrentTab() == 0 ? 1 : 0,
                        originalTotal,
                        calcTotalAmount(),
                        StringUtils.toDouble(changeAmountEdit.getText().toString()),
                        StringUtils.toDouble(otherFeeEdit.getText().toString()),
                        StringUtils.toDouble(freightEdit.getText().toString()));

                break;
            case R.id.lay_send_time:
                // The picker opens only for order property 2 with no committed shipping day and
                // positive expected days; in every other case the tap is ignored.
                if (orderDetail != null && orderDetail.getOrderProperty() == 2 &&
                        orderDetail.getSellerCommitmentSendGoodsDay() == 0 && expectSendDays > 0) {
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    dialog.setContentView(new ChooseSendTimeDialogView(getActivity(), expectSendDays, new ChooseSendTimeDialogView.OnSendTimeListener() {
                        @Override
                        public void onCommit(String text, int days) {
                            // Picking a value updates both the label and expectSendDays, so the
                            // next submit sends the chosen days.
                            dialog.dismiss();
                            sendTimeText.setText(text);
                            expectSendDays = days;
                        }

                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }
                    }));
                    // Checked again because the activity can finish between the earlier check and
                    // showing the sheet.
                    if (!getActivity().isFinishing()) dialog.show();

                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is set here, so it is ready for the framework's later onViewCreated call.
        rootView = inflater.inflate(R.layout.fragment_edit_order_price_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides a soft keyboard left open when returning to this screen.
        if (getActivity() != null && KeyboardUtils.isKeyboardShown(getActivity())) {
            UiUtil.hideKeyboard(getActivity());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The footer views must exist before loadOrderDetail, because its success callback binds
        // into them.
        initView();
        //第一次进入该界面获取数据
        Bundle arguments = getArguments();
        if (arguments != null) {
            loadOrderDetail(arguments.getString(ORDER_CODE_KEY));
        }
    }

    public static QuickUpdateOrderPriceFragment newInstance(String orderCode) {
        Bundle args = new Bundle();
        args.putString(ORDER_CODE_KEY, orderCode);
        QuickUpdateOrderPriceFragment fragment = new QuickUpdateOrderPriceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing for an empty code or a finishing host. On success it stores the order and binds
     * it to the form.
     */
    public void loadOrderDetail(String orderCode) {
        if (StringUtils.isEmpty(orderCode)) return;
        if (getActivity() == null || getActivity().isFinishing()) return;

        showLoading(false, true);

        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        RequestManager.getInstance()
                .createRequestService(OrderNewApiService.class)
                .getOrderDetail(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderDetailBean>((BaseActivity) getActivity()) {

                    @Override
                    public void onSuccess(OrderDetailBean orderDetailBean) {
                        if (QuickUpdateOrderPriceFragment.this.getActivity() != null
                                && !QuickUpdateOrderPriceFragment.this.getActivity().isFinishing()) {
                            QuickUpdateOrderPriceFragment.this.hideLoading();
                            // Stored before binding, so the watchers fired during binding can
                            // already refresh the totals.
                            orderDetail = orderDetailBean;

                            bindOrderDetail();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (QuickUpdateOrderPriceFragment.this.getActivity() != null
                                && !QuickUpdateOrderPriceFragment.this.getActivity().isFinishing()) {
                            super.onFail(code, msg);
                            QuickUpdateOrderPriceFragment.this.hideLoading();
                        }
                    }
                });

    }

    private void addAmountWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                // Both indexes hold the first dot position. Each delete below changes the
                // Editable, so the watcher runs again with the shorter text.
                int positionDot = input.indexOf(".");
                int lastpositionDot = input.indexOf(".");
                int maxLength = 9;
                // A leading dot clears the field, for example ".5" becomes empty.
                if (positionDot == 0) {
                    Editable editable = (Editable) s;
                    editable.delete(0, input.length());
                }
                //第一位是0
                if (input.length() >= 2) {
                    // Drops a leading zero unless a dot follows, for example "0123" becomes "123"
                    // while "0.5" stays.
                    if (input.substring(0, 1).equals("0")) {
                        //第二位不为.
                        if (!input.substring(1, 2).equals(".")) {
                            Editable editable = (Editable) s;
                            editable.delete(0, 1);
                            return;
                        }
                    }
                }
                if (positionDot > 0) {
                    // Keeps at most two decimals, for example "1.234" is cut at index 4 to "1.23".
                    if (input.substring(positionDot + 1, input.length()).length() > 2) {
                        Editable editable = (Editable) s;
                        editable.delete(lastpositionDot + 3, input.length());
                    }
                    //小数点后紧跟的第二个小数点删除
                    if (input.length() >= positionDot + 2) {
                        // Removes a second dot typed right after the first, for example "1..5"
                        // becomes "1.5".
                        if (input.substring(positionDot + 1, positionDot + 2).equals(".")) {
                            Editable editable = (Editable) s;
                            editable.delete(positionDot + 1, positionDot + 2);
                        }
                    }
                }
                if (input.contains(".")) {
                    //含有小数点时最大长度为maxLength+1
                    if (s.length() > maxLength - 3 + 3 + 1) {
                        Editable editable = (Editable) s;
                        editable.delete(maxLength - 3 + 3, s.length());
                    }
                } else {
                    //不含小数点最大长度为maxLength-3
                    if (input.length() > maxLength - 3) {
                        Editable editable = (Editable) s;
                        editable.delete(maxLength - 3, input.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after any of the three fields changes, so the totals always match the
                // current input.
                refreshAmountViews();
                double amount = StringUtils.toDouble(changeAmountEdit.getText().toString());
                // On the reduce tab, a reduction larger than originalTotal is rejected with a
                // toast and the field is cleared. Clearing it fires this watcher again with an
                // empty amount.
                if (changeAmountTab.getCurrentTab() == 0 && amount > originalTotal) {
                    UiUtil.showToast(String.format(Locale.US, "订单优惠金额不能大于订单总额%s元，请重新输入", StringUtils.formatMoney(originalTotal)));
                    changeAmountEdit.setText("");
                } else {
                    changeAmountText.setText(StringUtils.formatMoney(amount));
                }

            }
        });
    }

    /**
     * Fills the amount field and label, or leaves them empty with "-" when the amount is 0 or
     * less. It then sets the hint and label text for the tab at the given index.
     */
    private void updateChangeAmountView(int index, double amount) {
        changeAmountEdit.setText(amount > 0 ? StringUtils.formatPlain(amount) : "");
        changeAmountText.setText(amount > 0 ? StringUtils.formatMoney(amount) : "-");
        switch (tabTitles[index]) {
            case "减价":
                changeAmountEdit.setHint("请输入减价金额");
                changeAmountTipsText.setText("整单优惠");
                break;
            case "加价":
                changeAmountEdit.setHint("请输入加价金额");
                changeAmountTipsText.setText("整单增加");
                break;
        }
    }
}
