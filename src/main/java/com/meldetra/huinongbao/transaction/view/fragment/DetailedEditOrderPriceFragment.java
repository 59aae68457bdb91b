/*
 * Loads one order by the code passed in the fragment arguments and shows its items in an editable
 * price list. A footer holds the freight, other-fee, remark and send-time fields and the old and
 * new totals. Control runs from onViewCreated to initView, then to loadOrderDetail, whose success
 * handler stores orderDetail and calls bindOrderDetail. Every price edit or amount keystroke
 * recomputes the shared totalDiff and redraws the footer totals. Commit validates the inputs, asks
 * for confirmation, then submits the item prices and fees, and finishes the activity on success.
 */
package com.meldetra.huinongbao.transaction.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.transaction.adapter.OrderPriceEditAdapter;
import com.meldetra.huinongbao.transaction.model.bean.EditOrderPriceSupplyReqBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderAmountDiffDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderExpandBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.transaction.view.widget.BuyDiscountDialog;
import com.meldetra.huinongbao.transaction.view.widget.ChooseSendTimeDialogView;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.KeyboardUtils;
import com.dalvetro.common.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DetailedEditOrderPriceFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView rvSpec;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private Unbinder unbinder;
    private OrderPriceEditAdapter orderSupplyAdapter;
    private TextView discountAmountText;
    private EditText otherFeeAmountInput;
    private EditText freightRemarkInput;
    private TextView oldOrderAmountText;
    private TextView currentOrderAmountText;
    private EditText freightInput;
    private OrderDetailBean orderDetail;
    /**
     * Total from the order's expand data, used as the baseline for every payable figure; it stays
     * 0 when the order has no expand data.
     */
    private double originalTotalAmount;
    /**
     * Sum of the original item amounts minus the edited item amounts: positive means the edit
     * lowers the order, negative means it raises it.
     */
    private double totalDiff;
    /**
     * Promised delivery window in days: seeded from the order, replaced by the send-time picker,
     * and sent unchanged on submit.
     */
    private int expectSendGoodsTime;
    private TextView sendTimeValueText;
    private RelativeLayout sendTimeLayout;
    private ImageView sendTimeImage;
    private ImageView oldOrderAmountIcon;
    public static final String ARG_ORDER_CODE = "order_code";

    /**
     * The order code is stored under ARG_ORDER_CODE, and onViewCreated reads it back to start the
     * load.
     */
    public static DetailedEditOrderPriceFragment newInstance(String orderCode) {
        DetailedEditOrderPriceFragment detailedEditOrderPriceFragment = new DetailedEditOrderPriceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_CODE, orderCode);
        detailedEditOrderPriceFragment.setArguments(args);
        return detailedEditOrderPriceFragment;
    }

    private void initView() {
        // Any item price edit triggers a full recalculation; the changed amount passed in is not
        // used.
        orderSupplyAdapter = new OrderPriceEditAdapter(new OrderPriceEditAdapter.OnPriceChangedListener() {
            @Override
            public void onPriceChanged(double changedAmount) {
                recalcTotalDiff();
            }
        });
        rvSpec.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvSpec.setAdapter(orderSupplyAdapter);
        // Must run after the adapter exists, because the footer is attached to it and its views
        // are bound here.
        initFooterView();
        btnCommit.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View view) {
                // An empty freight field stops the commit with a toast, so freight must be entered
                // even when it is zero.
                if (StringUtils.isEmpty(freightInput)) {
                    UiUtil.showToast("\u8bf7\u8f93\u5165\u8fd0\u8d39\u91d1\u989d");
                    return;
                } else {
                    boolean validateResult;
                    if (orderSupplyAdapter == null) {
                        validateResult = true;
                    } else {
                        List<OrderSupplyDetailBean> data = orderSupplyAdapter.getData();
                        if (data != null && !data.isEmpty()) {
                            Iterator iterator = data.iterator();

                            // Validation is false at the first item whose changePrice is exactly
                            // 0.0 and true once every item has been checked; an empty list also
                            // passes.
                            while (true) {
                                if (iterator.hasNext()) {
                                    OrderSupplyDetailBean bean = (OrderSupplyDetailBean) iterator.next();
                                    if (bean.getChangePrice() != 0.0D) {
                                        continue;
                                    }

                                    validateResult = false;
                                    break;
                                }

                                validateResult = true;
                                break;
                            }
                        } else {
                            validateResult = true;
                        }
                    }

                    // The two checks are exclusive: an invalid price shows a toast, and a valid
                    // one opens the confirmation.
                    if (!validateResult) {
                        UiUtil.showToast("\u4fee\u6539\u540e\u7684\u5546\u54c1\u5355\u4ef7\u5fc5\u987b\u5927\u4e8e0\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
                    }

                    if (validateResult) {
                        // Nothing is submitted here; submitEditedPrice runs only after the user
                        // confirms the dialog.
                        showConfirmDialog();
                    }

                }
            }
        });
    }

    private void bindOrderDetail() {
        if (orderDetail == null) {
            return;
        }
        expectSendGoodsTime = orderDetail.getExpectSendGoodsTime();
        // The send-time row shows only when orderProperty is 2 and either a seller commitment day
        // count or an expected time is above zero.
        sendTimeLayout.setVisibility((orderDetail.getOrderProperty() == 2 && (orderDetail.getSellerCommitmentSendGoodsDay() > 0 || expectSendGoodsTime > 0)) ? View.VISIBLE : View.GONE);
        // The arrow is hidden when the seller has committed days; onClick likewise opens the
        // picker only when that count is 0.
        sendTimeImage.setVisibility(orderDetail.getOrderProperty() == 2 && orderDetail.getSellerCommitmentSendGoodsDay() > 0 ? View.GONE : View.VISIBLE);
        sendTimeValueText.setText(String.format(Locale.getDefault(), "\u4ed8\u6b3e\u540e%d\u5929\u5185", expectSendGoodsTime));
        OrderExpandBean orderExpand = orderDetail.getOrderExpand();
        if (orderExpand != null) {
            originalTotalAmount = orderExpand.getFirstTotalAmount();
        }
        List<OrderSupplyDetailBean> details = orderDetail.getOrderDetails();
        OrderAmountDiffDetailBean orderDiffDetail = orderDetail.getOrderAmtDiffDetail();
        if (details != null) {
            // Items are editable only when there is no amount-diff detail or its platform coupon
            // amount is 0.
            orderSupplyAdapter.setEditable(orderDiffDetail == null || orderDiffDetail.getPlatformCouponAmount() == 0.0D);
            orderSupplyAdapter.setNewData(orderDetail.getOrderDetails());
        }
        // Freight is prefilled only when positive, so a zero-freight order starts with an empty
        // field that blocks commit until filled.
        if (OrderAmounts.getFreightTotal(orderDetail) > 0.0D) {
            freightInput.setText(StringUtils.toText(OrderAmounts.getFreightTotal(orderDetail)));
        }
        // The other fee and the remark are restored only when the order has already had a price
        // change (changePriceType above 0).
        if (orderExpand != null && orderExpand.getChangePriceType() > 0) {
            if (OrderAmounts.getSundryFeeTotal(orderDetail) > 0.0D) {
                otherFeeAmountInput.setText(StringUtils.toText(OrderAmounts.getSundryFeeTotal(orderDetail)));
            }
            freightRemarkInput.setText(StringUtils.toText((Object) orderDetail.getFreightRemark()));
        }
        // Recalculate once after loading so the footer shows totals before any edit.
        recalcTotalDiff();
    }

    /**
     * Each item with changePrice above 0 counts as changePrice times qty, and any other item
     * counts its original amount. Example: amount 100, qty 5, changePrice 18 gives 90, so
     * totalDiff is 10. An item with no changed price adds the same amount to both sums, so its
     * diff is 0.
     */
    private void recalcTotalDiff() {
        double changedOrderAmount = 0.0D;
        double originalOrderAmount = 0.0D;

        List<OrderSupplyDetailBean> orderSupplyDetails = orderSupplyAdapter.getData();
        totalDiff = 0.0D;
        if (orderSupplyDetails != null && !orderSupplyDetails.isEmpty()) {
            for (OrderSupplyDetailBean orderSupplyDetailBean : orderSupplyDetails) {
                if (orderSupplyDetailBean != null) {
                    changedOrderAmount += orderSupplyDetailBean.getChangePrice() > 0 ? orderSupplyDetailBean.getChangePrice() * orderSupplyDetailBean.getQty() : orderSupplyDetailBean.getAmount();
                    originalOrderAmount += orderSupplyDetailBean.getAmount();
                }
            }
        }

        totalDiff = originalOrderAmount - changedOrderAmount;
        // The footer is not redrawn while orderDetail is still null, for example during the first
        // edit callbacks before loading finishes.
        refreshAmountViews();
    }

    /**
     * Payable = original total − totalDiff + other fee + freight. Example: 200 − 10 + 5 + 8 = 203.
     * Empty inputs go through StringUtils.parseAmount.
     */
    private double calculatePayableAmount() {
        double otherFeeAmount = StringUtils.parseAmount(otherFeeAmountInput.getText().toString());
        double freightAmount = StringUtils.parseAmount(freightInput.getText().toString());
        return originalTotalAmount - totalDiff + otherFeeAmount + freightAmount;
    }

    private void initFooterView() {
        // The footer is inflated without a parent and handed to the adapter, which places it after
        // the item rows.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footview_detailed_edit_order_price_layout, null);
        orderSupplyAdapter.addFooterView(footerView);
        discountAmountText = (TextView) footerView.findViewById(R.id.tv_discount_amount);
        otherFeeAmountInput = (EditText) footerView.findViewById(R.id.edt_other_fee_amount);
        freightRemarkInput = (EditText) footerView.findViewById(R.id.edt_freight_remark);
        oldOrderAmountText = (TextView) footerView.findViewById(R.id.tv_old_order_amount);
        currentOrderAmountText = (TextView) footerView.findViewById(R.id.tv_current_order_amount);
        freightInput = (EditText) footerView.findViewById(R.id.edit_freight);
        sendTimeValueText = (TextView) footerView.findViewById(R.id.tv_send_time_value);
        sendTimeLayout = (RelativeLayout) footerView.findViewById(R.id.lay_send_time);
        sendTimeImage = (ImageView) footerView.findViewById(R.id.send_time_img);
        oldOrderAmountIcon = (ImageView) footerView.findViewById(R.id.iv_old_order_amount);
        // Both amount icons and the send-time row are routed to this fragment's onClick.
        footerView.findViewById(R.id.iv_new_order_amount).setOnClickListener(this);
        oldOrderAmountIcon.setOnClickListener(this);
        sendTimeLayout.setOnClickListener(this);
        // Both amount fields get the same input rules and refresh the totals after every change.
        addAmountInputWatcher(otherFeeAmountInput);
        addAmountInputWatcher(freightInput);
    }

    private void refreshAmountViews() {
        if (orderDetail == null) {
            return;
        }
        // A positive diff uses the first label and zero or negative uses the second; both show the
        // absolute value, so an increase of 10 prints as 10.
        discountAmountText.setText(String.format(Locale.US, totalDiff > 0.0D ? "\u6574\u5355\u4f18\u60e0\uff1a%s" : "\u6574\u5355\u589e\u52a0\uff1a%s", StringUtils.formatAmount(Math.abs(totalDiff))));
        String oldAmount = StringUtils.formatAmount(originalTotalAmount);
        double originalDiscountAmount = OrderAmounts.getDiscountOriginalTotal(orderDetail);
        // When the order had an original discount, the old total uses a resource label with both
        // amounts, and the icon that opens the discount list is shown.
        if (originalDiscountAmount > 0.0D) {
            String oldAmountLabel = getString(R.string.updata_order_totalprice1, oldAmount, StringUtils.formatAmount(originalDiscountAmount));
            SpannableString oldAmountSpannable = new SpannableString(oldAmountLabel);
            // The colour spans need a context, so they are applied only while the fragment is
            // attached; otherwise the plain label is shown.
            if (getActivity() != null) {
                // The +4 is the length of the searched literal: "(" plus three characters.
                oldAmountSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_black_222222)), oldAmountLabel.indexOf("(\u5df2\u4f18\u60e0"), oldAmountLabel.indexOf("(\u5df2\u4f18\u60e0") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Colours just the closing parenthesis of the label.
                oldAmountSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_black_222222)), oldAmountLabel.indexOf(")"), oldAmountLabel.indexOf(")") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            oldOrderAmountText.setText(oldAmountSpannable);
            oldOrderAmountIcon.setVisibility(View.VISIBLE);
        } else {
            oldOrderAmountText.setText(oldAmount);
            oldOrderAmountIcon.setVisibility(View.GONE);
        }

        // The new total is recomputed from the current inputs on every refresh instead of being
        // cached.
        currentOrderAmountText.setText(StringUtils.formatAmount(calculatePayableAmount()));
    }

    private void showConfirmDialog() {
        // The dialog compares the original total with the current payable amount.
        OrderAmountDialogs.showPriceConfirmDialog(getActivity(), originalTotalAmount, calculatePayableAmount(), new OrderAmountDialogs.ConfirmCallback() {
            @Override
            public void onConfirm() {
                submitEditedPrice();
            }
        });
    }

    public void submitEditedPrice() {
        OrderPriceEditAdapter quickAdapter = orderSupplyAdapter;
        if (quickAdapter == null) {
            return;
        }
        List<OrderSupplyDetailBean> list = quickAdapter.getData();
        // Submission needs a live activity and at least one item; otherwise it returns silently.
        if (getActivity() != null && !getActivity().isFinishing() && list != null && !list.isEmpty()) {
            double totalAmount = calculatePayableAmount();
            // The final payable amount must be above 0, or a toast is shown and nothing is sent.
            if (totalAmount <= 0.0) {
                UiUtil.showToast("\u8ba2\u5355\u603b\u91d1\u989d\u5fc5\u987b\u5927\u4e8e0");
                return;
            }
            double additionAmount = StringUtils.parseAmount(otherFeeAmountInput.getText().toString());
            double totalFreightAmount = StringUtils.parseAmount(freightInput.getText().toString());

            // Loading is shown before the request; each callback branch below hides it.
            this.showLoading(false, true);
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("orderCode", StringUtils.toText((Object) orderDetail.getOrderCode()));
            // type is always 2 for this screen's request.
            requestMap.put("type", 2);
            requestMap.put("additionAmount", StringUtils.toText(additionAmount));
            requestMap.put("totalFreightAmount", StringUtils.toText(totalFreightAmount));
            requestMap.put("freightRemark", freightRemarkInput.getText().toString());
            requestMap.put("expectSendGoodsTime", expectSendGoodsTime);
            requestMap.put("totalAmount", StringUtils.toText(totalAmount));
            List<EditOrderPriceSupplyReqBean> editOrderPriceSupplyReqBeans = new ArrayList<>();

            // Each item becomes one entry keyed by product and spec id, carrying its changePrice
            // as text.
            for (OrderSupplyDetailBean supplyBean : list) {
                EditOrderPriceSupplyReqBean editOrderPriceSupplyReqBean = new EditOrderPriceSupplyReqBean();
                editOrderPriceSupplyReqBean.setPrice(StringUtils.toText(supplyBean.getChangePrice()));
                editOrderPriceSupplyReqBean.setProductId(supplyBean.getProductId());
                editOrderPriceSupplyReqBean.setSpecId(supplyBean.getSpecId());

                editOrderPriceSupplyReqBeans.add(editOrderPriceSupplyReqBean);
            }
            requestMap.put("supplyPriceList", editOrderPriceSupplyReqBeans);

            // The request runs on RequestManager's thread pool, and the callbacks run on the main
            // thread so they can touch views.
            RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                    .changeOrderPrice(requestMap)
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<OrderDetailBean>((BaseActivity) getActivity()) {
                        @Override
                        public void onSuccess(OrderDetailBean info) {
                            // On success the loading is hidden, a DismissEvent is posted, the
                            // buyer-pay reminder is sent with the returned order, and the activity
                            // is finished; all of this is skipped if the activity is already gone.
                            if (DetailedEditOrderPriceFragment.this.getActivity() != null && !DetailedEditOrderPriceFragment.this.getActivity().isFinishing()) {
                                DetailedEditOrderPriceFragment.this.hideLoading();
                                EventBusHelper.post(new DismissEvent());
                                RemindHelper.remindBuyerPay(info, null, false);
                                DetailedEditOrderPriceFragment.this.getActivity().finish();
                            }
                        }

                        @Override
                        public void onFail(int failCode, String failMsg) {
                            // On failure the base observer's handling runs and loading is hidden,
                            // but only while the activity is alive.
                            if (DetailedEditOrderPriceFragment.this.getActivity() != null && !DetailedEditOrderPriceFragment.this.getActivity().isFinishing()) {
                                super.onFail(failCode, failMsg);
                                DetailedEditOrderPriceFragment.this.hideLoading();
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_send_time:
                // The picker opens only for orderProperty 2 with no seller commitment days and an
                // existing expected time above 0; the current value is passed to the picker as its
                // starting choice.
                if (orderDetail != null && orderDetail.getOrderProperty() == 2 && orderDetail.getSellerCommitmentSendGoodsDay() == 0 && expectSendGoodsTime > 0) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
                    ChooseSendTimeDialogView chooseSendTimeDialogView = new ChooseSendTimeDialogView(getActivity(), expectSendGoodsTime, new ChooseSendTimeDialogView.OnSendTimeListener() {
                        @Override
                        public void onCommit(String time, int expectSendGoodsTime) {
                            bottomSheetDialog.dismiss();
                            sendTimeValueText.setText(time);
                            // The callback parameter shadows the field, so the field is set
                            // through the outer instance.
                            DetailedEditOrderPriceFragment.this.expectSendGoodsTime = expectSendGoodsTime;
                        }

                        @Override
                        public void cancel() {
                            bottomSheetDialog.dismiss();
                        }
                    });
                    bottomSheetDialog.setContentView(chooseSendTimeDialogView);
                    // The activity is checked again right before showing, because showing a dialog
                    // on a finishing activity can fail.
                    if (!getActivity().isFinishing()) {
                        bottomSheetDialog.show();
                    }
                }
                break;
            case R.id.iv_old_order_amount:
                // The discount list opens only when there is an original discount, the same
                // condition that makes this icon visible.
                if (OrderAmounts.getDiscountOriginalTotal(orderDetail) > 0.0D) {
                    BuyDiscountDialog buyDiscountDialog = new BuyDiscountDialog(getActivity(), orderDetail.getOrderAmtDiffDetail().getDiscountOriginalOrderList(), false, null);
                    buyDiscountDialog.show();
                }
                break;
            case R.id.iv_new_order_amount:
                // Mode 0 is passed when the edit raises the order (totalDiff below 0), and 1
                // otherwise; the current fee and freight are passed as well.
                OrderAmountDialogs.showOrderTotalDialog(getActivity(), totalDiff < 0.0D ? 0 : 1, originalTotalAmount, calculatePayableAmount(), totalDiff, StringUtils.parseAmount(otherFeeAmountInput.getText().toString()), StringUtils.parseAmount(freightInput.getText().toString()));
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is kept in the inherited rootView field, and ButterKnife fills rvSpec and
        // btnCommit from it.
        rootView = inflater.inflate(R.layout.fragment_edit_order_price_layout, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is nulled after use because unbinding twice throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides a soft keyboard left open from an earlier screen whenever the fragment resumes.
        if (getActivity() != null && KeyboardUtils.isKeyboardShown(this.getActivity())) {
            UiUtil.hideKeyboard(getActivity());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come before the load, because the success path binds into the adapter and
        // the footer views it creates.
        initView();
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            loadOrderDetail(bundle.getString(ARG_ORDER_CODE));
        }

    }

    public void loadOrderDetail(String orderCode) {
        // An empty code or a finishing activity skips the load entirely, leaving the list empty
        // and the totals unset.
        if (!StringUtils.isEmpty(orderCode) && getActivity() != null && !getActivity().isFinishing()) {
            showLoading(false, true);
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("orderCode", orderCode);
            RequestManager.getInstance().createRequestService(OrderNewApiService.class).getOrderDetail(requestMap).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<OrderDetailBean>((BaseActivity) getActivity()) {
                        @Override
                        public void onSuccess(OrderDetailBean info) {
                            if (DetailedEditOrderPriceFragment.this.getActivity() != null && !DetailedEditOrderPriceFragment.this.getActivity().isFinishing()) {
                                DetailedEditOrderPriceFragment.this.hideLoading();
                                // orderDetail is set before binding, because both bindOrderDetail
                                // and refreshAmountViews return early while it is null.
                                orderDetail = info;
                                bindOrderDetail();
                            }
                        }

                        @Override
                        public void onFail(int failCode, String failMsg) {
                            if (DetailedEditOrderPriceFragment.this.getActivity() != null && !DetailedEditOrderPriceFragment.this.getActivity().isFinishing()) {
                                super.onFail(failCode, failMsg);
                                DetailedEditOrderPriceFragment.this.hideLoading();
                            }
                        }
                    });
        }
    }

    // Keeps the amount input to a plain number with at most two decimal places
    private void addAmountInputWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // digitsString is a snapshot taken before any delete; each delete on s fires this
                // callback again with the shorter text, so the rules reapply until none match.
                String digitsString = s.toString();
                int decimalPointIndex = digitsString.indexOf(".");
                // Both indices hold the position of the first decimal point.
                int secondDecimalPointindex = digitsString.indexOf(".");
                // A leading point clears the whole field: ".5" becomes empty.
                if (decimalPointIndex == 0) {
                    ((Editable) s).delete(0, digitsString.length());
                }

                // A leading zero not followed by a point is dropped: "05" becomes "5".
                if (digitsString.length() >= 2 && digitsString.substring(0, 1).equals("0") && !digitsString.substring(1, 2).equals(".")) {
                    ((Editable) s).delete(0, 1);
                    return;
                }

                if (decimalPointIndex > 0) {
                    // More than two digits after the point are trimmed: "1.234" becomes "1.23".
                    if (digitsString.substring(secondDecimalPointindex + 1, digitsString.length()).length() > 2) {
                        ((Editable) s).delete(secondDecimalPointindex + 3, digitsString.length());
                    }

                    // A second point typed right after the first is removed: "1.." becomes "1.".
                    if (digitsString.length() >= secondDecimalPointindex + 2 && digitsString.substring(secondDecimalPointindex + 1, secondDecimalPointindex + 2).equals(".")) {
                        ((Editable) s).delete(secondDecimalPointindex + 1, secondDecimalPointindex + 2);
                    }
                }

                // With a point, text over 10 characters is cut back to 9; without one, it is cut
                // to 6 characters, so "1234567" becomes "123456".
                if (digitsString.contains(".")) {
                    if (s.length() > 10) {
                        ((Editable) s).delete(9, s.length());
                    }
                } else if (digitsString.length() > 6) {
                    ((Editable) s).delete(6, digitsString.length());
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each settled change redraws the totals, so the payable amount tracks what the
                // user types.
                refreshAmountViews();
            }
        });
    }


}
