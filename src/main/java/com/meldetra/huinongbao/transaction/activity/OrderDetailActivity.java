/*
 * Shows one order's detail screen for a buyer or a seller and keeps it in step with actions taken
 * elsewhere in the app. onCreate binds the views, sets up the toolbar, pull-to-refresh and scroll
 * fading, then initData reads the order id and role from the intent and asks the presenter for the
 * order. The presenter answers through showOrderDetail, which fills the top and info views, sets
 * the bottom buttons, turns pull-down refresh on or off by status, and either requests logistics
 * or clears them. EventBus handlers, registered in onStart and unregistered in onDestroy, reload
 * the order or close the screen. Tapping the logistics row opens a tracking web page for the first
 * logistics record.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.event.DismissEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FlagEvent;
import com.meldetra.huinongbao.event.RefreshListEvent;
import com.meldetra.huinongbao.event.RetryEvent;
import com.meldetra.huinongbao.event.TripleText;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.transaction.contract.LogisticsProgressContract;
import com.meldetra.huinongbao.event2.AddressHolder;
import com.meldetra.huinongbao.event2.CountHolder;
import com.meldetra.huinongbao.event2.ShipInfo;
import com.meldetra.huinongbao.order.presenter.OrderDetailPresenter;
import com.meldetra.huinongbao.transaction.util.OrderActionHelper;
import com.meldetra.huinongbao.transaction.util.OrderUtils;
import com.meldetra.huinongbao.sale.view.widget.MyScrollView;
import com.meldetra.huinongbao.transaction.model.bean.LogisticsProgressBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailStateEnum;
import com.meldetra.huinongbao.transaction.model.bean.OrderFrontendBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderReceiveAddressBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderStatus;
import com.meldetra.huinongbao.transaction.view.widget.OrderDetailInfoView;
import com.meldetra.huinongbao.transaction.view.widget.OrderDetailTopView;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.OrderBottomButtonList;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.refresh.HomeLoadingLayout;
import com.dalvetro.widget.toolbar.HnToolbar;
import com.dalvetro.widget.toolbar.MoreView;
import com.gyf.immersionbar.ImmersionBar;

import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  订单详情
 */
public class OrderDetailActivity extends BaseMVPActivity<OrderDetailPresenter> implements LogisticsProgressContract.View2 {
    /**
     * Extra keys written by newIntent; initData reads them last, so they override the other extra
     * sets it also accepts.
     */
    private static final String EXTRA_ORDER_ID = "ORDER_ID";
    private static final String EXTRA_IS_BUYER = "IS_BUYER";
    @BindView(R.id.view_top)
    OrderDetailTopView viewTop;
    @BindView(R.id.view_order_info)
    OrderDetailInfoView viewInfo;
    @BindView(R.id.lay_bottom_btn)
    LinearLayout layBtn;
    @BindView(R.id.order_bottom_buttonList)
    OrderBottomButtonList orderBottomButtonList;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.lay_food_stamps_tips)
    LinearLayout layFoodStampsTips;
    @BindView(R.id.pull_image_head)
    ImageView pullImageHead;

    /**
     * Set from the intent first, then replaced by the server's order code each time a detail is
     * shown.
     */
    private String orderId;
    /**
     * Defaults to false until an intent supplies a role; it picks the header image and is passed
     * to the info view and the button handler.
     */
    private boolean isBuyer;
    private HnToolbar toolbar;
    private Unbinder unbinder;
    /**
     * Null until showLogisticsProgress runs, and set back to null for statuses that have no
     * logistics.
     */
    List<LogisticsProgressBean> logisticsList;
    /**
     * Null until the first non-null detail arrives; the event handlers below read its order code,
     * so they rely on a detail having been shown.
     */
    private OrderDetailBean orderDetail;
    /**
     * Resting height of the pull header image in pixels (158dp), set in initView and used as the
     * floor when stretching it.
     */
    private int pullImageHeight;
    /**
     * Fetched from the header image on the first pull, then reused and changed in place.
     */
    private RelativeLayout.LayoutParams pullImageParams;

    /**
     * 状态更新成功
     *
     * @param orderDetail 订单详情
     */
    @Override
    public void showOrderDetail(OrderDetailBean orderDetail) {
        // A null result is ignored, so the screen keeps whatever it last showed.
        if (orderDetail == null) {
            return;
        }
        this.orderDetail = orderDetail;
        // Later reloads and the logistics request use the code returned by the server, not the id
        // from the intent.
        orderId = StringUtils.toStringSafe((Object) orderDetail.getOrderCode());
        viewTop.setOrderInfo(this.orderDetail);
        viewInfo.setOrderDetail(this.orderDetail, isBuyer);
        // refreshBottomArea reads the field, so it must run after the assignment above.
        refreshBottomArea();
        OrderFrontendBean frontendBean = orderDetail.getOrderFrontend();
        // With no frontend block, the refresh switch and the logistics section keep their previous
        // state.
        if (frontendBean != null) {
            String status = StringUtils.toStringSafe((Object) frontendBean.getStatus());
            //订单状态(非正常状态下不能下拉刷新)
            if (status.equals(OrderDetailStateEnum.ORDER_FINISH.name()) ||
                    status.equals(OrderDetailStateEnum.ORDER_FINISH_COMMENT_FINISH.name()) ||
                    status.equals(OrderDetailStateEnum.ORDER_FINISH_REPLY_COMMENT.name()) ||
                    status.equals(OrderDetailStateEnum.ORDER_FINISH_COMMENT_REJECT.name()) ||
                    status.equals(OrderDetailStateEnum.ORDER_CANCEL_WAIT_SELLER_MODIFY.name()) ||
                    status.equals(OrderDetailStateEnum.ORDER_CANCEL_WAIT_PAYMENT.name()) ||
                    status.equals(OrderDetailStateEnum.ORDER_CANCEL_WAIT_PAYMENT_FRONT_MONEY.name()) ||
                    status.equals(OrderDetailStateEnum.ORDER_CANCEL_WAIT_PAYMENT_LAST_MONEY.name()) ||
                    status.equals(OrderDetailStateEnum.REFUND_FINISH.name()) ||
                    status.equals(OrderDetailStateEnum.SALE_BACK_FINISH.name())) {
                // Finished, cancelled, refund-finished and sale-back-finished orders cannot be
                // pulled to refresh; every other status can.
                swp.setPullDownRefreshEnable(false);
            } else {
                swp.setPullDownRefreshEnable(true);
            }

            //请求物流
            if (status.equals(OrderDetailStateEnum.REFUND_FINISH.name()) ||
                    status.equals(OrderDetailStateEnum.WAIT_RECEIVE_GOODS.name()) ||
                    status.equals(OrderDetailStateEnum.SALE_BACK.name()) ||
                    status.equals(OrderDetailStateEnum.SALE_BACK_FINISH.name()) ||
                    status.equals(OrderDetailStateEnum.ORDER_FINISH_WAIT_COMMENT.name()) ||
                    status.equals(OrderDetailStateEnum.ORDER_FINISH_COMMENT_REJECT.name()) ||
                    status.equals(OrderDetailStateEnum.ORDER_FINISH_COMMENT_FINISH.name()) ||
                    status.equals(OrderDetailStateEnum.ORDER_FINISH_REPLY_COMMENT.name()) ||
                    status.equals(OrderDetailStateEnum.ORDER_FINISH.name())) {

                // Logistics are fetched only for statuses from shipping onward, using the order
                // code just stored.
                mPresenter.loadLogistics(orderId);
            } else {
                // For any other status the list is cleared, so the logistics row then shows the
                // "no logistics" toast.
                showLogisticsProgress(null);
            }
        }
    }

    /**
     * 更新地址
     *
     * @param receiveAddressBean 收货地址
     */
    @Override
    public void showAddress(ReceiveAddressBean receiveAddressBean) {
        // Copies the edited address into an order delivery bean field by field, tags it with the
        // current order id, and re-renders. This needs a detail to have been shown already.
        UiUtil.showToast("修改完成");
        OrderReceiveAddressBean address = new OrderReceiveAddressBean();
        address.setReceiver(receiveAddressBean.getLinkMan());
        address.setMobile(receiveAddressBean.getMobile());
        address.setProvinceId(receiveAddressBean.getProvince());
        address.setCityId(receiveAddressBean.getCity());
        address.setAreaId(receiveAddressBean.getArea());
        address.setAddressDetail(receiveAddressBean.getStreet());
        address.setAddressDetailFull(receiveAddressBean.getAddressFull());
        address.setId(receiveAddressBean.getId());
        address.setOrderCode(orderId);
        // Only the in-memory detail is changed; no new order fetch is made here.
        orderDetail.setOrderDelivery(address);
        // Re-rendering runs the full status handling again, which can issue a fresh logistics
        // request.
        showOrderDetail(orderDetail);
    }

    //更新状态（包含地址）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sellerEditReceiveAddress(AddressHolder addressHolder) {
        // An event without an address is ignored; otherwise the presenter gets this screen, the
        // order id and the new address.
        ReceiveAddressBean addressBean = addressHolder.getAddress();
        if (addressBean != null) {
            mPresenter.queryLogistics(OrderDetailActivity.this, orderId, addressBean);
        }
    }

    @Override
    protected OrderDetailPresenter generatePresenter() {
        // The presenter keeps a reference to this activity.
        OrderDetailPresenter mPresenter = new OrderDetailPresenter();
        mPresenter.setActivity(this);
        return mPresenter;
    }

    private void initView() {
        // Menu with a dot and white icons, which suit the transparent toolbar over the header
        // image.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        baseHnToolbarConfig.menuIcon = R.drawable.title_more_white;
        baseHnToolbarConfig.backIcon = R.drawable.title_back_white;
        toolbar = ToolbarHelper.generateHnToolbar(this, baseHnToolbarConfig);
        // The immersion bar is transparent and does not fit system windows, so the status bar
        // height is padded in to keep the toolbar below it.
        toolbar.setPadding(0, UiUtil.getStatusBarHeight(), 0, 0);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        toolbar.setTitle(getString(R.string.order_detail), 17,
                ContextCompat.getColor(this, R.color.white));
        // Added last to the root, so it sits over the scrolling content.
        root.addView(toolbar);
        pullImageHeight = UiUtil.dpToPx(158f);
        //下拉刷新相关
        swp.setHeaderView(new HomeLoadingLayout(this));
        swp.setPullDownRefreshEnable(true);
        swp.setPushUpLoadMoreEnable(false);
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // The spinner is cleared at once, and the reload runs without the loading
                // indicator.
                swp.setRefreshing(false);
                loadOrder(false);
            }

            @Override
            public void onPullUpToLoadMore() {

            }
        });
        swp.setonHnPullDistanceListener(new HnSwipeRefreshLayout.OnPullDistanceListener() {
            @Override
            public void onPullDistance(int distance) {
                if (pullImageHead == null) {
                    return;
                }
                if (pullImageParams == null) {
                    pullImageParams = (RelativeLayout.LayoutParams) pullImageHead.getLayoutParams();
                }
                // This holds only when distance >= 0, so upward or negative pulls never shrink the
                // image. Example: a 474px base and a 60px pull give a height of 534px.
                if (pullImageHeight + distance >= pullImageHeight) {
                    pullImageParams.height = pullImageHeight + distance;
                    pullImageHead.setLayoutParams(pullImageParams);
                }
            }
        });
        orderBottomButtonList.setOnItemButtonClickListener(new OrderBottomButtonList.OnItemButtonClickListener() {
            @Override
            public void onClick(View view) {
                // 详情不需要对按钮做处理
            }

            @Override
            public void onClick(String type, Object item) {
                // Every button action goes to OrderActionHelper, tagged with this class's simple
                // name and given the current detail and role; the item argument is not used.
                OrderActionHelper.handleOrderButton(
                        OrderDetailActivity.this,
                        getClass().getSimpleName(),
                        type,
                        orderDetail,
                        isBuyer
                );
            }

            @Override
            public void onClick(View item, Object content) {
                // 详情不需要对按钮做处理
            }
        });
        scrollView.setOnScrollListenr(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // Nothing is recoloured until the scroll view has content.
                if (scrollView.getChildAt(0) == null) {
                    return;
                }

                // 标题栏渐变比例
                float scale = Math.abs(y / 160f);

                if (scale >= 1f) {
                    scale = 1f;
                }

                // Stays null when the first right-hand view is not a MoreView, and then only the
                // back icon is tinted.
                ImageView imageView = null;
                // The menu icon is tinted only when the first menu view is a MoreView.
                if (toolbar.getRightView(0)instanceof MoreView){
                    imageView = ((MoreView)toolbar.getRightView(0)).getMoreImageView();
                }
                // When scrolled, the background fades to white while the title and icons fade to
                // dark, and the status bar switches to dark text. At y <= 0 the transparent, white
                // look returns.
                if (y > 0) {
                    toolbar.setBackgroundColor(Color.argb((int) (255 * scale), 255, 255, 255));
                    toolbar.setTitle(getString(R.string.order_detail), 17, Color.argb((int)(255 * scale), 34, 34, 34));
                    ((ImageView) toolbar.getLeftView(0)).setColorFilter(Color.argb((int) (255 * scale), 68, 68, 68));
                    if (imageView != null){
                        imageView.setColorFilter(Color.argb((int) (255 * scale), 68, 68, 68));
                    }
                    // The immersion bar is set up again on every scroll event with y above zero.
                    mImmersionBar.statusBarDarkFont(true).init();
                } else {
                    // Restores the same title colour and transparent background that initView set.
                    toolbar.setTitle(getString(R.string.order_detail), 17,
                            ContextCompat.getColor(OrderDetailActivity.this, R.color.white));
                    toolbar.setBackgroundColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.transparent));
                    ((ImageView) toolbar.getLeftView(0)).setColorFilter(Color.WHITE);
                    if (imageView != null){
                        imageView.setColorFilter(Color.WHITE);
                    }
                    mImmersionBar.statusBarDarkFont(false).init();
                }
            }
        });
    }

    /**
     * Accepts three extra sets in turn: parseIntent's "type"/"id"/"notify", then "orderId"/"type"
     * with "buy" or "sell", then the newIntent keys. A later match overrides an earlier one, and
     * an unknown role string leaves isBuyer unchanged. It also runs from onNewIntent.
     */
    private void initData() {
        parseIntent();
        if (getIntent() != null &&
                getIntent().hasExtra("orderId") &&
                getIntent().hasExtra("type")) {
            orderId = getIntent().getStringExtra("orderId");
            String notify = getIntent().getStringExtra("type");
            if ("buy".equals(notify)) {
                isBuyer = true;
            } else if ("sell".equals(notify)) {
                isBuyer = false;
            }
        }

        if (getIntent() != null &&
                getIntent().hasExtra(EXTRA_ORDER_ID) &&
                getIntent().hasExtra(EXTRA_IS_BUYER) ){
            orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
            // newIntent always puts both extras, so this branch takes the boolean from the intent.
            isBuyer = getIntent().getBooleanExtra(EXTRA_IS_BUYER, true);
        }
        // The header image is chosen by role before the first load.
        pullImageHead.setImageResource(isBuyer ? R.drawable.order_green_bg : R.drawable.order_orange_bg);
        // The first load shows the loading indicator; pull-to-refresh loads without it.
        loadOrder(true);
    }

    private void loadOrder(boolean isShowLoading){
        // A null, empty or whitespace-only id sends no request, and the screen stays unfilled.
        if ("".equals(StringUtils.toStringSafe((Object) orderId).trim())) {
            return;
        }
        mPresenter.updateStatus(orderId, isShowLoading);
    }

    /**
     * 订单信息刷新
     * @param shipInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderInfoRefresh(ShipInfo shipInfo) {
        // Every event-driven reload uses the shown detail's order code and shows the loading
        // indicator.
        mPresenter.updateStatus(StringUtils.toStringSafe((Object) orderDetail.getOrderCode()), true);
    }

    /**
     * 刷新订单
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrder(DismissEvent dismissEvent) {
        mPresenter.updateStatus(StringUtils.toStringSafe((Object) orderDetail.getOrderCode()), true);
    }
    /**
     * A RetryEvent reloads the same way as a DismissEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrder(RetryEvent dismissEvent) {
        mPresenter.updateStatus(StringUtils.toStringSafe((Object) orderDetail.getOrderCode()), true);
    }

    /**
     * 退款后刷新订单
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refundEvent(FlagEvent info) {
        mPresenter.updateStatus(StringUtils.toStringSafe((Object) orderDetail.getOrderCode()), true);
    }
    /**
     *  刷新详情页面
     * @param countHolder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGoodsSuccess(CountHolder countHolder) {
        //发货成功刷新数据
        mPresenter.updateStatus(StringUtils.toStringSafe((Object) orderDetail.getOrderCode()), true);
    }

    private void refreshBottomArea() {
        if (orderDetail == null) {
            return;
        }
        // The tip shows only for a buyer, when the back flag is not 1 and the state equals the
        // un-received-goods status.
        boolean show = isBuyer && orderDetail.getBackFlag() != 1 &&
                OrderStatus.UN_RECEIVE_GOODS.getStatus() == orderDetail.getState();
        layFoodStampsTips.setVisibility(show ? View.VISIBLE : View.GONE);
        OrderFrontendBean orderFrontend = orderDetail.getOrderFrontend();
        // The bar is hidden when there is no frontend block or its button list is null or empty;
        // setupButtons still runs either way.
        layBtn.setVisibility(
                orderFrontend == null || orderFrontend.getButtons() == null || orderFrontend.getButtons().isEmpty()
                ? View.GONE
                : View.VISIBLE);
        OrderUtils.setupButtons(orderFrontend, orderBottomButtonList);

    }

    // 验证密码后刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void verifyPayPasswordSuccess(TripleText textHolder) {
        // Reacts only when this class's simple name contains the event's name; for example, a name
        // of "OrderDetail" matches, while another screen's name does not.
        if (textHolder != null && OrderDetailActivity.class.getSimpleName().contains(textHolder.name)) {
            mPresenter.updateStatus(StringUtils.toStringSafe((Object) orderDetail.getOrderCode()), true);
        }
    }

    /**
     * Applies only when "type", "id" and "notify" are all present; "buyer" or "seller" sets the
     * role, and the id is taken whatever the notify value is.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra("type"))
            return;
        if (!intent.hasExtra("id") || !intent.hasExtra("notify")) {
            return;
        }
        String notify = intent.getStringExtra("notify");
        if ("buyer".equals(notify)) {
            isBuyer = true;
        } else if ("seller".equals(notify)) {
            isBuyer = false;
        }
        orderId = intent.getStringExtra("id");
    }

    @Override
    protected void initImmersionBar() {
        // Transparent bars with light status text, drawn under the toolbar; the scroll listener
        // later switches the text colour.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false).transparentBar().navigationBarEnable(false).statusBarDarkFont(false).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        unbinder = ButterKnife.bind(this);
        // Runs after binding because initView uses the bound views, and before initView because
        // the scroll listener uses mImmersionBar.
        initImmersionBar();
        initView();
        initData();
        // Confirmation screens still in the activity stack are closed once the detail opens.
        ActivityStackManager.getInstance().finishActivity(OrderConfirmationActivity.class);
        ActivityStackManager.getInstance().finishActivity(GenerationDeliveryOrderConfirmActivity.class);
        ActivityStackManager.getInstance().finishActivity(GenerationDeliveryOrderCommitActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        // Matches the register call in onStart, so events are still received while the activity is
        // stopped.
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            // Clears the bound view fields and the logistics click listener.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initData reads getIntent, so the new intent must be stored first for its extras to be
        // used.
        setIntent(intent);
        initData();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        // onCreate calls initImmersionBar directly instead of relying on this flag.
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on each start, before any event can reach the handlers.
        EventBusHelper.register(this);
    }

    @OnClick(R.id.lay_logistics)
    public void onViewClicked() {
        openLogistics();
    }

    /**
     * 打开物流界面
     */
    private void openLogistics() {
        // Only the first logistics record is used to build the tracking link.
        if (logisticsList != null && logisticsList.size() > 0) {
            LogisticsProgressBean logisticsBean = logisticsList.get(0);
            try {
                Intent intent = new Intent(this,
                        BaseWebViewActivity.class);
                // The company name is URL-encoded as UTF-8, while the order id, code and transport
                // id are appended as they are. Any failure is logged and no page opens.
                intent.putExtra("url",
                        ServerUrls.orderTrackUrl
                                + "num=" + orderId
                                + "&name=" + URLEncoder.encode(logisticsBean.getCompany(), "utf-8")
                                + "&code=" + logisticsBean.getCode()
                                + "&transportId=" + logisticsBean.getTransportId());
                startActivity(intent);
            } catch (Exception e) {
                Logger.logThrowable(e);
            }

        } else {
            // Shown when no logistics have loaded or the list is empty.
            UiUtil.showToast("没有物流信息");
        }

    }

    /**
     * 显示订单物流
     *
     * @param logisticsInfo 物流信息
     */
    @Override
    public void showLogisticsProgress(List<LogisticsProgressBean> logisticsInfo) {
        // The list, null included, is kept for openLogistics and passed on to the info view.
        logisticsList = logisticsInfo;
        viewInfo.setLogisticsInfo(logisticsInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteOrderSuccess(RefreshListEvent refreshListEvent){
        // Any RefreshListEvent closes this screen.
        finish();
    }

    @Override
    public void showNoLogistics() {
        // When the presenter reports no logistics, this screen closes.
        finish();
    }

    /**
     * Builds the intent whose two extras initData reads back last.
     */
    public static Intent newIntent(Context context, String orderId, boolean isBuyer) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_IS_BUYER, isBuyer);
        return intent;
    }
}
