/*
 * Shows the logistics entries for one order or return and, when the viewer may change the
 * shipment, reveals an edit button. onCreate reads the order number, transport id and type from
 * the intent, then loadLogisticInfo fetches the list on an IO thread and delivers it on the main
 * thread to fillLogisticData. That method fills the adapter, keeps the list in logisticDetail and
 * decides the button's visibility from the first entry. The edit click opens SendGoodsActivity
 * with arguments chosen by type, and onDestroy hides loading, unbinds and cancels the request by
 * its tag.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.transaction.adapter.LogisticDetailAdapter;
import com.meldetra.huinongbao.transaction.model.bean.LogisticDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.LogisticInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderRefundStatus;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物流详情页面
 */
public class OrderLogisticDetailActivity extends BaseActivity {
    /**
     * Keys for the three intent extras written by buildIntent and read in onCreate.
     */
    private static final String EXTRA_ORDER_NO = "ORDER_NO", EXTRA_TRANSPORT_ID = "TRANSPORT_ID", EXTRA_TYPE = "type";

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Hidden or shown as the layout sets it; fillLogisticData only ever makes it visible and never
     * hides it again.
     */
    @BindView(R.id.lay_btn)
    LinearLayout layBtn;
    @BindView(R.id.edit_logistic)
    Button btnEdit;
    private Unbinder unbinder = null;
    private String orderNo;
    private String transportId;
    private LogisticDetailAdapter logisticAdapter;
    /**
     * 1 when the extra is absent; types 1 and 2 are the only ones that can show the edit button or
     * act on its click.
     */
    private int type;
    /**
     * Null until a successful response; the edit click then falls back to buyer id 0.
     */
    private LogisticDetailBean logisticDetail;

    public static Intent buildIntent(Context context, String orderNo, String transportId, int type) {
        Intent intent = new Intent(context, OrderLogisticDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_TRANSPORT_ID, transportId);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_logistic_detail_layout);
        unbinder = ButterKnife.bind(this);
        initView();
        // With no intent the fields stay null and no request is sent.
        if (getIntent() == null) {
            return;
        }
        orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        transportId = getIntent().getStringExtra(EXTRA_TRANSPORT_ID);
        type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        tvOrderNumber.setText(StringUtils.toSafeString((Object) orderNo));
        // Runs after the number is shown, so the order number appears even when the request is
        // skipped.
        loadLogisticInfo();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Cancels by the same tag the observer is created with in loadLogisticInfo.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_LOGISTICS_IFNO.tagName);
    }

    private void initView() {
        initHnToolbar();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        logisticAdapter = new LogisticDetailAdapter();
        recyclerView.setAdapter(logisticAdapter);
        initEditClick();
    }

    private void loadLogisticInfo() {
        // Both ids are required; if either is empty, no loading indicator and no request.
        if (StringUtils.isEmpty(this.transportId) || StringUtils.isEmpty(this.orderNo)) {
            return;
        }
        showLoading(false, true);
        Map<String, Object> params = new HashMap<>();
        params.put("transportId", this.transportId);
        params.put("orderCode", this.orderNo);
        // Type 2 is sent as 1 and every other type as 0, for example the default type 1 sends 0.
        params.put("type", type == 2 ? 1 : 0);// 0 订单 1 退货

        // Work runs on the IO scheduler while the callbacks run on the main thread, where they
        // touch the views.
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getLogisticInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<LogisticInfoBean>>(AppConstants.RequestTag.GET_LOGISTICS_IFNO.tagName) {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        // Loading is hidden on both paths so the indicator never stays up after a
                        // reply.
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(List<LogisticInfoBean> responseBody) {
                        hideLoading();
                        fillLogisticData(responseBody);
                    }
                });
    }

    private void fillLogisticData(List<LogisticInfoBean> responseBody) {
        // A null body changes nothing; an empty list clears the adapter but leaves the button as
        // it was.
        if (responseBody != null) {
            this.logisticDetail = new LogisticDetailBean();
            this.logisticDetail.setTransports(responseBody);
            this.logisticAdapter.setNewData(responseBody);
            if (responseBody.size() > 0) {
                // Only the first entry decides the seller check, and it is compared with the
                // current user id.
                boolean isSeller = responseBody.get(0).getSellerId().equals(HnUserInfoManager.getUserId());
                switch (type) {
                    case 1:
                        // For an order, a seller whose first entry has order status "2" gets the
                        // edit button.
                        int orderState = Integer.parseInt(responseBody.get(0).getOrderStatus());
                        if (isSeller && orderState == 2) {
                            layBtn.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        int status = StringUtils.toInt(responseBody.get(0).getSalebackState());
                        // For a return, the buyer, not the seller, gets the button once the return
                        // state equals BUYER_SEND_GOODS.
                        if (!isSeller && status == OrderRefundStatus.BUYER_SEND_GOODS.getStatus()) {
                            layBtn.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }
    }

    private void initEditClick() {
        btnEdit.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                // Stays 0 when no data has loaded, and that 0 is passed on to SendGoodsActivity.
                long buyerId = 0;
                if (logisticDetail != null && logisticDetail.getTransports() != null && !logisticDetail.getTransports().isEmpty()) {
                    buyerId = StringUtils.toLong(logisticDetail.getTransports().get(0).getBuyerId());
                }
                // Orders pass the buyer id and transport id, returns pass the refund detail class
                // name; any other type does nothing on click.
                if (type == 1) {
                    startActivity(SendGoodsActivity.buildIntentForLogistic(OrderLogisticDetailActivity.this, orderNo, buyerId, true, transportId));
                } else if (type == 2) {
                    startActivity(SendGoodsActivity.buildIntent(OrderLogisticDetailActivity.this, orderNo, OrderRefundDetailActivity.class.getName(), true));
                }
            }
        });
    }

    @Override
    protected void initHnToolbar() {
        // A fresh config with the title, a menu and its dot replaces any earlier one, and
        // super.initHnToolbar is called only after these fields are set.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "物流详情";
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }
}
