/*
 * Shows the screen after a payment: a list whose header carries the order buttons and a ticket
 * image, with the extras read from the launching Intent deciding where "view order" and the back
 * key lead. createIntent marks the launch as type 1 with an order code, and createWebIntent marks
 * it as type 5 with a return link. onCreate binds the list, builds the header and adapter, reads
 * the extras and, when an order code is present, polls the order detail up to four times, one
 * second apart. While polling it shows the ticket image once payFlag reaches 1 or 2, which also
 * stops the polling. onDestroy cancels any pending poll before releasing the bindings.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.InterestGoodsListView;
import com.meldetra.huinongbao.widget.adapter.InterestGoodsListAdapter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.HashMap;
import java.util.Map;

public class PaymentSuccessActivity extends BaseActivity implements View.OnClickListener {
    //主订单编号
    private static final String MAIN_ORDER_CODE_KEY = "main_order_code";
    //订单编号
    private static final String ORDER_CODE_KEY = "order_code";
    //合计金额
    private static final String PAY_AMOUNT_KEY = "pay_amount";
    //支付合计金额
    private static final String PAY_AMT_KEY = "pay_amt";
    //供应标题
    private static final String SUPPLY_TITLE_KEY = "supply_title";

    //返回链接
    private static final String CART_BACK_URL_KEY = "cart_back_url";
    //来源
    private static final String TYPE_KEY = "type";

    /**
     * Bound in onCreate and set back to null by unbind, which is why the item click callback
     * checks it for null.
     */
    @BindView(R.id.view_list)
    InterestGoodsListView viewList;
    Unbinder unbinder;

    /**
     * Filled from the Intent only for type 5 launches; createIntent never sets this extra.
     */
    private String backUrl = "";
    /**
     * Needed both to poll the order detail and to open it; when it is empty, no request is made.
     */
    private String orderCode;

    // 来源类型（1 带订单编号，5 带返回链接）
    private int payType;
    /**
     * Lives in the list header and is found in initData, so initData must run before any order
     * detail response is handled.
     */
    private ImageView grainTicketView;
    /**
     * Counts calls to loadOrderDetail, including those that return early, and is compared against
     * 3 to cap the retries.
     */
    private int pollCount = 0;
    /**
     * Created lazily by scheduleRetry and dropped by cancelRetry.
     */
    private Handler retryHandler;
    /**
     * One shared Runnable, so removeCallbacks can find and cancel the pending poll.
     */
    private Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            loadOrderDetail();
        }
    };

    /**
     * Must run after ButterKnife has bound viewList, because the adapter is attached to it here.
     */
    private void initView() {
        initToolbar();
        // Inflated without a parent because the adapter adds it as the list header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_payment_success, null);
        InterestGoodsListAdapter adapter = new InterestGoodsListAdapter() {
            @Override
            protected void convertItem(BaseViewHolder2 helper, InterestGoodsListBean item) {

            }
        };
        // Item child clicks are passed back to the list view, which handles them itself.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<InterestGoodsListBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<InterestGoodsListBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                if (viewList != null) {
                    viewList.setOnItemChildClickListener(adapter, view, position);
                }
            }
        });
        adapter.addHeaderView(headerView);

        viewList.setAdapter(this, adapter, null, 14, null);

        // Runs after the header is built so the header's buttons and ticket image already exist
        // when the clicks are wired and the first poll starts.
        initData(headerView);
    }

    /**
     * Sends one order detail request for orderCode. The success path either shows the ticket image
     * and stops, or schedules another call.
     */
    private void loadOrderDetail() {
        // Counted before the empty check, so even a call that sends nothing uses up one attempt.
        pollCount++;
        if (StringUtils.isEmpty(orderCode)) {
            return;
        }
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("orderCode", this.orderCode);
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .getOrderDetail(requestMap)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<OrderDetailBean>(this) {
                    @Override
                    public void onSuccess(OrderDetailBean bean) {

                        // A response that arrives after the activity has started finishing is
                        // dropped, so nothing touches a closing screen.
                        if (bean == null || PaymentSuccessActivity.this.isFinishing()) {
                            return;
                        }
                        if(bean.getPayFlag() == 1 || bean.getPayFlag() == 2) {
                            grainTicketView.setVisibility(View.VISIBLE);
                            StatisticsHelper.onEvent("coupon_gain_info_show");
                        } else {
                            grainTicketView.setVisibility(View.GONE);
                        }
                        // payFlag 1 or 2 ends polling; any other value may poll again.
                        if (bean.getPayFlag() == 1 || bean.getPayFlag() == 2) {
                            return;
                        }
                        // Trace: the first call makes pollCount 1 and schedules a retry, calls 2
                        // and 3 do the same, and call 4 makes it 4 and stops, so at most four
                        // requests are sent.
                        if (PaymentSuccessActivity.this.pollCount <= 3) {
                            PaymentSuccessActivity.this.scheduleRetry();
                        }
                    }

                    // A failed request schedules nothing, so polling ends at the first failure.
                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_goods_list_view_lay);
        // Bound after setContentView so that view_list exists in the content view.
        unbinder = ButterKnife.bind(this);
        initView();
    }


    private void initToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        // The toolbar shows no back button, so leaving the screen goes through the header buttons
        // or the back key.
        baseHnToolbarConfig.isShowBack = false;
        baseHnToolbarConfig.titleStr = "支付成功";
        ToolbarHelper.initHnToolbar(this, baseHnToolbarConfig);
    }

    @Override
    public void onClick(View view) {
        // Handles clicks from the three header views that initData registers; every branch
        // finishes this screen.
        switch (view.getId()) {
            case R.id.iv_grain_ticket:
                StatisticsHelper.onEvent("coupon_gain_info_see");
                startActivity(BaseWebViewActivity.buildIntent(this, ServerUrls.couponUrl));
                // The payment screen is closed once the coupon page has been opened.
                finish();
                break;
            case R.id.tv_back_home_index:
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("id", 0);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_view_order:
                // For type 1, the order detail opens when an order code was passed; otherwise the
                // order list opens.
                if (payType == 1) {
                    if (!StringUtils.isEmpty(orderCode)) {
                        startActivity(OrderDetailActivity.newIntent(PaymentSuccessActivity.this, this.orderCode, true));
                    } else {
                        goToOrderList();
                    }
                } else if (payType == 5) {
                    if (!StringUtils.isEmpty(backUrl)) {
                        // The last web page in the stack is closed before backUrl is opened again
                        // in a new one.
                        ActivityStackManager.getInstance().finishLastActivity(BaseWebViewActivity.class);

                        startActivity(BaseWebViewActivity.buildIntent(this, StringUtils.valueOf(backUrl)));
                    } else {
                        goToOrderList();
                    }
                }
                // Reached for every payType; with a type other than 1 or 5 the screen simply
                // closes without opening anything.
                finish();
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending poll so that retryTask cannot run against a destroyed activity.
        cancelRetry();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //有返回链接时跳回该链接页面
                if (payType == 5) {
                    if (!StringUtils.isEmpty(backUrl)) {
                        ActivityStackManager.getInstance().finishLastActivity(BaseWebViewActivity.class);

                        startActivity(BaseWebViewActivity.buildIntent(this, StringUtils.valueOf(backUrl)));
                        finish();
                        // Returning true consumes the key, so the default back handling does not
                        // also run.
                        return true;
                    }
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a type 1 launch that carries an order code, so polling and the order detail path are
     * available.
     */
    public static Intent createIntent(@NonNull Activity activity,
                                      String mainOrderCode, String orderCode, double payAmount, double payAmt, String supplyTitle) {
        Intent intent = new Intent(activity, PaymentSuccessActivity.class);
        intent.putExtra(MAIN_ORDER_CODE_KEY, mainOrderCode);
        intent.putExtra(ORDER_CODE_KEY, orderCode);
        intent.putExtra(PAY_AMOUNT_KEY, payAmount);
        intent.putExtra(PAY_AMT_KEY, payAmt);
        intent.putExtra(SUPPLY_TITLE_KEY, supplyTitle);
        intent.putExtra(TYPE_KEY, 1);
        return intent;
    }

    private void initData(View headerView) {
        TextView tvViewOrder = (TextView) headerView.findViewById(R.id.tv_view_order);
        grainTicketView = (ImageView) headerView.findViewById(R.id.iv_grain_ticket);
        headerView.findViewById(R.id.tv_back_home_index).setOnClickListener(this);
        tvViewOrder.setOnClickListener(this);
        grainTicketView.setOnClickListener(this);
        Intent intent = getIntent();
        // Without an Intent, nothing is read and no poll is started, though the click listeners
        // above are already set.
        if (intent == null) {
            return;
        }
        backUrl = intent.getStringExtra(CART_BACK_URL_KEY);
        orderCode = intent.getStringExtra(ORDER_CODE_KEY);
        // Defaults to 0 when no type extra is present; 0 matches neither branch in onClick or
        // onKeyDown.
        payType = intent.getIntExtra(TYPE_KEY, 0);
        tvViewOrder.setText("查看订单");
        viewList.setListData(null, 1);

        // Starts the first poll; later polls come only from scheduleRetry.
        loadOrderDetail();
    }

    /**
     * Posts retryTask on a Handler tied to the calling thread's looper, which is the UI thread
     * here.
     */
    private void scheduleRetry() {
        if (retryHandler == null) {
            retryHandler = new Handler();
        }
        // Removing first keeps at most one poll pending, even if two responses arrive close
        // together.
        retryHandler.removeCallbacks(retryTask);
        // The delay is 1000 ms, so with the cap in onSuccess, polling covers roughly three seconds
        // after the first response.
        retryHandler.postDelayed(retryTask, 1000);
    }

    private void cancelRetry() {
        if (retryHandler == null) {
            return;
        }
        retryHandler.removeCallbacks(retryTask);
        // Nulled so that a later scheduleRetry creates a fresh Handler.
        retryHandler = null;
    }

    private void goToOrderList() {
        // An order list already in the stack is finished; a new order list is then started in
        // either case.
        if (ActivityStackManager.getInstance().hasActivity(MyOrderListActivity.class)) {
            ActivityStackManager.getInstance().finishActivity(MyOrderListActivity.class);
        }
        startActivity(MyOrderListActivity.newIntent(this, true));

    }

    /**
     * Builds a type 5 launch that carries a return link but no order code, so loadOrderDetail
     * sends no request for it.
     */
    public static Intent createWebIntent(@NonNull Activity activity,
                                         String mainOrderCode, double payAmount, double payAmt, String backUrl) {
        Intent intent = new Intent(activity, PaymentSuccessActivity.class);
        intent.putExtra(MAIN_ORDER_CODE_KEY, mainOrderCode);
        intent.putExtra(PAY_AMOUNT_KEY, payAmount);
        intent.putExtra(PAY_AMT_KEY, payAmt);
        intent.putExtra(CART_BACK_URL_KEY, backUrl);
        intent.putExtra(TYPE_KEY, 5);
        return intent;
    }
}
