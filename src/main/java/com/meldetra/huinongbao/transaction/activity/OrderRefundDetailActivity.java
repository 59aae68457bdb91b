/*
 * Shows the refund or after-sale detail of one order: the order code and viewer role come from the
 * launching Intent, the presenter is asked for the refund history, and showRefundHistory fills a
 * list with a header and a row of bottom action buttons. The fields orderDetail, refundHistory and
 * refundDetail are set only by that callback, and every button handler and event subscriber reads
 * them, so most actions do nothing until the first load has succeeded. Pull-to-refresh, FlagEvent
 * and onNewIntent all repeat the same load. Pulling down stretches a coloured header image, and
 * scrolling fades the overlaid toolbar from transparent to white.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.AddressEvent;
import com.meldetra.huinongbao.event.AddressSelectEvent;
import com.meldetra.huinongbao.event.DismissEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FlagEvent;
import com.meldetra.huinongbao.event.TripleText;
import com.meldetra.huinongbao.order.presenter.RefundPresenter;
import com.meldetra.huinongbao.transaction.contract.RefundContract;
import com.meldetra.huinongbao.transaction.util.OrderUtils;
import com.meldetra.huinongbao.transaction.util.RefundActions;
import com.meldetra.huinongbao.transaction.util.RemindHelper;
import com.meldetra.huinongbao.transaction.adapter.RefundDetailAdapter;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderBtnEnum;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderFrontendBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderRefundStatus;
import com.meldetra.huinongbao.transaction.model.bean.OrderStatus;
import com.meldetra.huinongbao.transaction.model.bean.RefundDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundHistoryBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundLogBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.OrderBottomButtonList;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.refresh.HomeLoadingLayout;
import com.dalvetro.widget.toolbar.HnToolbar;
import com.dalvetro.widget.toolbar.MoreView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.gyf.immersionbar.ImmersionBar;

public class OrderRefundDetailActivity extends BaseMVPActivity<RefundPresenter> implements RefundContract.View2 {

    /**
     * The order code is written with putSerializable but read back with getStringExtra; this works
     * because the stored object is a String.
     */
    private static final String EXTRA_ORDER_CODE = "orderCode";
    /**
     * Carries the viewer role, expected to be ROLE_BUYER or ROLE_SELLER; getIntentData reads it
     * with a default of 0.
     */
    private static final String EXTRA_FLAG = "flag";
    public static final int ROLE_BUYER = 1;    // 买家
    public static final int ROLE_SELLER = 2;   // 卖家
    @BindView(R.id.refund_recycler_view_id)
    RecyclerView recyclerView;     //退款详情列表
    @BindView(R.id.lay_progress)
    RelativeLayout layProgress;     //进度
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.pull_image_head)
    ImageView pullImageHead;
    @BindView(R.id.lay_root)
    RelativeLayout layRoot;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.btn_list)
    OrderBottomButtonList refundBtnList;
    /**
     * Stays 0 when the Intent carries neither a flag nor a usable notify value. Every role check
     * compares against ROLE_BUYER, so 0 is handled the same way as a seller.
     */
    private int userRole = 0;
    private HnToolbar toolbar;                                          //自定义toolbar
    private View headerView;                                            //头部view
    private TextView orderNumberText;                                   //单号
    private TextView refundStateText;                                   //退款状态
    private TextView generationTipsText;                                //售后提示
    private RefundDetailAdapter adapter;                                //Adapter
    /**
     * Running sum of every vertical scroll delta since the listener was attached. A data refresh
     * does not reset it, so the toolbar fade follows the real list position.
     */
    private int scrollOffset;                                           //滑动的偏移量
    private Unbinder unbinder;                                          //解绑唯一标识
    /**
     * Cached on the first pull callback so that later pulls reuse the same params object instead
     * of fetching it again.
     */
    private RelativeLayout.LayoutParams lp;
    private String orderCode;                                           //订单的编号
    /**
     * The resting header height in pixels. The stretched height is this value plus the pull
     * distance, and it is never allowed to drop below this value.
     */
    private int pullImageMaxHeight;                                     //顶部下拉背景的基础高度
    private OrderDetailBean orderDetail;                                //订单详情
    /**
     * Holds the sale-detail list from the latest history. Only its first element is kept as
     * refundDetail for the button actions.
     */
    private List<RefundDetailBean> refundDetailList;                    //退款列表
    private RefundDetailBean refundDetail;
    private RefundHistoryBean refundHistory;

    /**
     * Changed to the after-sale title when the order state is UN_RECEIVE_GOODS. The scroll
     * listener reads the field on each scroll, so a later change shows on the next scroll.
     */
    private String toolbarTitle = "退款详情";


    /**
     * The flag is stored directly on the Intent and the order code through a Bundle. Both end up
     * in the same extras, which getIntentData reads.
     */
    public static Intent newIntent(Activity context, String orderCode, int flag) {
        Intent intent = new Intent(context, OrderRefundDetailActivity.class);
        intent.putExtra(EXTRA_FLAG, flag);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_ORDER_CODE, orderCode);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_detail_layout);
        // Views must be bound before initView, which dereferences them straight away.
        this.unbinder = ButterKnife.bind(this);
        initImmersionBar();
        initView();
        // Runs after initView because it starts the load and sets the header image, and both need
        // the adapter and the bound views to exist.
        getIntentData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored Intent so getIntentData reads the new extras. The activity is
        // reused, and the data is loaded again for the new order.
        setIntent(intent);
        getIntentData();
    }

    @Override
    protected void initImmersionBar() {
        // Assigned here and later re-initialised by the scroll listener, which switches the status
        // bar font colour as the toolbar fades.
        this.mImmersionBar = ImmersionBar.with(this);
        this.mImmersionBar.fitsSystemWindows(false).transparentBar().navigationBarEnable(false).statusBarDarkFont(false).init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * 获取Intent中的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            this.orderCode = intent.getStringExtra(EXTRA_ORDER_CODE);
            this.userRole = intent.getIntExtra(EXTRA_FLAG, 0);
            // Notification launches carry "id" and "notify" instead of the normal extras, and
            // these override the order code and role read above. A missing or literal "null" id
            // shows a toast and returns before any load, leaving the header image unchanged.
            if (intent.hasExtra("notify") || intent.hasExtra("id")) {
                String orderidTemp = intent.getStringExtra("id");
                String roleNotify = intent.getStringExtra("notify");
                if (TextUtils.isEmpty(orderidTemp) || "null".equals(orderidTemp)) {
                    UiUtil.showToastRes(R.string.order_id_is_empty);
                    return;
                }
                this.orderCode = orderidTemp;
                if (!TextUtils.isEmpty(roleNotify) && !"null".equals(roleNotify)) {
                    // Only the exact strings "buyer" and "seller" change the role. Any other
                    // non-empty value keeps the flag read from the Intent.
                    if (roleNotify.equals("buyer")) {
                        this.userRole = ROLE_BUYER;
                    } else if (roleNotify.equals("seller")) {
                        this.userRole = ROLE_SELLER;
                    }
                } else {
                    // With no usable notify value, the role falls back to the buyer.
                    this.userRole = ROLE_BUYER;
                }
            }
        }
        // Reached for both normal and notification launches. The load itself is skipped when the
        // order code is empty or "null".
        loadRefundDetail();
        if (pullImageHead != null) {
            // Green for buyers, and orange for sellers and the unset role 0.
            pullImageHead.setImageResource(this.userRole == ROLE_BUYER ? R.drawable.order_green_bg : R.drawable.order_orange_bg);
        }

    }


    /**
     * 初始化View
     */
    private void initView() {
        // Starts the loading animation, which stays until a presenter callback hides layProgress.
        playGif(ivProgress);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Inflated without a parent, then handed to the adapter as a header, so the three text
        // views live inside the first list row.
        this.headerView = LayoutInflater.from(this).inflate(R.layout.refund_detail_recycler_header_layout, null);
        this.orderNumberText = (TextView) this.headerView.findViewById(R.id.tv_order_number_id);
        this.refundStateText = (TextView) this.headerView.findViewById(R.id.tv_refund_state);
        this.generationTipsText = (TextView) this.headerView.findViewById(R.id.tv_generation_tips);
        this.adapter = new RefundDetailAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.addHeaderView(this.headerView);
        // Tapping the order summary in the header opens the full order detail, but only when an
        // order code is known.
        this.headerView.findViewById(R.id.lay_top_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(OrderRefundDetailActivity.this.orderCode)) {
                    // userRole == ROLE_BUYER is passed as the is-buyer flag.
                    startActivity(OrderDetailActivity.newIntent(OrderRefundDetailActivity.this, OrderRefundDetailActivity.this.orderCode, OrderRefundDetailActivity.this.userRole == ROLE_BUYER));
                }
            }
        });
        // Limits the bottom row to at most five buttons at a time.
        this.refundBtnList.setMaxDisplaySize(5);
        // 158dp converted to pixels; for example, at a density of 3 this is 474px.
        this.pullImageMaxHeight = UiUtil.dp2px(158.0f);
        this.swp.setHeaderView(new HomeLoadingLayout(this));
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // A pull refresh just repeats the same query. The results arrive in
                // showRefundHistory, or in showRefundStatus on failure, and both stop the refresh
                // indicator.
                loadRefundDetail();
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
                if (lp == null) {
                    lp = (RelativeLayout.LayoutParams) pullImageHead.getLayoutParams();
                }
                // The test reduces to distance >= 0, so only downward pulls resize. With a 474px
                // base and a distance of 30, the height becomes 504. A negative distance leaves
                // the last height in place.
                if ((OrderRefundDetailActivity.this.pullImageMaxHeight + distance) >= OrderRefundDetailActivity.this.pullImageMaxHeight) {
                    lp.height = OrderRefundDetailActivity.this.pullImageMaxHeight + distance;
                    pullImageHead.setLayoutParams(lp);
                }
            }
        });
        this.refundBtnList.setOnItemButtonClickListener(new OrderBottomButtonList.OnItemButtonClickListener() {
            @Override
            public void onClick(String action, Object tag) {
                // Only the action-string callback is used; the two view-based callbacks do
                // nothing.
                OrderRefundDetailActivity.this.handleButtonAction(action);
            }

            @Override
            public void onClick(View view) {
            }

            @Override
            public void onClick(View view, Object tag) {
            }
        });
    }


    /**
     * 处理按钮的点击事件
     *
     * @param action
     */
    private void handleButtonAction(String action) {
        // An action string with no matching enum value returns null and the click is ignored. The
        // default branch also ignores values that have no case here.
        OrderBtnEnum orderBtnEnum = OrderBtnEnum.getOrderBtn(action);
        if (orderBtnEnum != null) {
            switch (orderBtnEnum) {
                case REFUSE_REFUND_BUTTON:
                case REFUSE_SALE_BUTTON: //拒绝退款
                    if (!StringUtils.isEmpty(this.orderCode)) {
                        startActivity(RefundRefuseActivity.newIntent(this, this.orderCode));
                    }
                    break;
                case COMFIRM_GOODS_BUTTON://确认收货
                case AGREE_REFUND_BUTTON: //同意退款
                    // The agree dialog needs both the refund detail and the order. It receives
                    // this class's simple name, the same tag that verifyPayPasswordSuccess later
                    // checks for.
                    if (this.refundDetail != null && this.orderDetail != null) {
                        RefundActions.showAgreeRefundDialog(this, OrderRefundDetailActivity.class.getSimpleName(), this.refundDetail, this.orderDetail);
                    }
                    break;
                case ADD_DESC_BUTTON: //补充说明
                case ADD_VOUCHER_BUTTON: //补充凭证
                    if (!StringUtils.isEmpty(this.orderCode)) {
                        // The supplement screen is told whether the viewer is the buyer; sellers
                        // and role 0 both pass false.
                        startActivity(RefundSupplementaryInstructionActivity.newIntent(this, this.orderCode, this.userRole == ROLE_BUYER ? true : false));
                    }
                    break;
                case CONTACT_BUYER_BUTTON:
                case CANTACT_WECHAT_BUSS_BUTTON: //联系买家
                    if (this.refundHistory != null) {
                        // The chat target is the numeric user id from the refund history,
                        // converted to a string, with a fixed source label.
                        ImSessionHelper.startConsultFrom(this, StringUtils.toSafeString(Long.valueOf(this.refundHistory.getBuyerId())), null, "退款联系买家");
                    }
                    break;
                case CONTACT_SELLER_BUTTON: //联系卖家
                    if (this.refundHistory != null) {
                        ImSessionHelper.startConsultFrom(this, StringUtils.toSafeString(Long.valueOf(this.refundHistory.getSellerId())), null, "退款联系卖家");
                    }
                    break;
                case CONTACT_CUSTOMER_BUTTON: //联系客服
                    RedirectActivityUtil.openServiceActivity(this, "");
                    break;
                case REMIND_BUYER_SEND_GOODS_BUTTON:  //提醒发货
                    // Scans the operate log in order and reminds the buyer using the first entry
                    // that carries a refund address. Later entries are ignored, and nothing
                    // happens when no entry has an address.
                    if (this.refundDetail != null && this.refundDetail.getOperateLogDtoList() != null && !this.refundDetail.getOperateLogDtoList().isEmpty()) {
                        for (RefundLogBean refundLogItem : this.refundDetail.getOperateLogDtoList()) {
                            if (refundLogItem.getRefundAddressDto() != null) {
                                RemindHelper.remindBuyerReturn(this.orderDetail, refundLogItem.getRefundAddressDto(), null);
                                break;
                            }
                        }
                    }
                    break;
                case DELAY_RECEIVE_BUTTON:  //延迟收货
                    // The confirm button of this dialog goes to the presenter's cancelRefund, as
                    // noted inside showExtendTimeDialog.
                    showExtendTimeDialog();
                    break;
                case CANCEL_REFUND_BUTTON:
                case CANCEL_SALE_BUTTON:  //撤销退款
                    if (this.orderDetail != null) {
                        RefundActions.cancelRefundApply(this, this.orderDetail);
                    }
                    break;
                case APPLY_REFUND_BUTTON:
                case APPLY_SALE_BUTTON:
                    RefundActions.startRefundOrAfterSale(this, this.orderDetail);
                    break;
                case GO_REFUND_GOODS_BUTTON: //退货
                    if (!StringUtils.isEmpty(this.orderCode)) {
                        // Opens the send-goods screen with this class's full name as the caller
                        // and false as the last argument.
                        startActivity(SendGoodsActivity.buildIntent(OrderRefundDetailActivity.this, this.orderCode, OrderRefundDetailActivity.class.getName(), false));
                    }
                    break;
                case QUERY_REFUND_BUTTON://查看退款到账情况
                    if (this.refundHistory != null) {
                        startActivity(BillDetailActivity.createPaymentNoIntent(this, StringUtils.toSafeString((Object) this.refundHistory.getPaymentNo()), 3));
                    }
                    break;
                case AGREE_SALE_BUTTON:
                    // Unlike the agree-refund case, this case has no null checks and passes
                    // refundDetail and orderDetail as currently held.
                    RefundActions.handleRefundBackType(this, OrderRefundDetailActivity.class.getSimpleName(), this.refundDetail, this.orderDetail);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        // Builds the toolbar with the white back and more icons, because at the top of the list it
        // sits on the coloured header image.
        this.baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        baseHnToolbarConfig.menuIcon = R.drawable.title_more_white;
        baseHnToolbarConfig.backIcon = R.drawable.title_back_white;
        toolbar = ToolbarHelper.generateHnToolbar(this, baseHnToolbarConfig);
        // The top padding equals the status bar height because the window does not fit system
        // windows, so the toolbar overlays content from the top edge.
        toolbar.setPadding(0, UiUtil.getStatusBarHeight(), 0, 0);
        toolbar.setBackgroundColor(ContextCompat.getColor(OrderRefundDetailActivity.this, R.color.transparent));
        toolbar.setTitleText(toolbarTitle, Gravity.CENTER, ContextCompat.getColor(OrderRefundDetailActivity.this, R.color.white));
        // The toolbar is added on top of the root layout rather than above the list, which lets
        // the header image show behind it.
        layRoot.addView(toolbar);
    }

    /**
     * 初始化滑动Listener
     */
    private void initScrollListener() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ImageView moreImgView = null;
                // The first right view may not be a MoreView. In that case only the back icon
                // is tinted.
                if (toolbar.getRightView(0) instanceof MoreView) {
                    MoreView more = (MoreView) toolbar.getRightView(0);
                    moreImgView = more.getMoreImageView();
                }

                // Alpha is the offset divided by 160 pixels. For example, an offset of 80 gives
                // 0.5, or about 127 of 255, and an offset of 400 gives 2.5, which is later capped
                // to fully opaque.
                OrderRefundDetailActivity.this.scrollOffset += dy;
                float alpha = (float) OrderRefundDetailActivity.this.scrollOffset;
                alpha = Math.abs(alpha / 160.0f);

                // When scrolled back to or above the top, the toolbar is transparent and its icons
                // are tinted white.
                if (scrollOffset <= 0) {
                    toolbar.setTitleText(toolbarTitle, Gravity.CENTER, ContextCompat.getColor(OrderRefundDetailActivity.this, R.color.white));
                    toolbar.setBackgroundColor(ContextCompat.getColor(OrderRefundDetailActivity.this, R.color.transparent));
                    ((ImageView) toolbar.getLeftView(0)).setColorFilter(Color.WHITE);
                    if (moreImgView != null) {
                        moreImgView.setColorFilter(Color.WHITE);
                    }
                    // Light status bar icons over the coloured header. The other branch switches
                    // to dark icons once a white background starts to appear.
                    mImmersionBar.statusBarDarkFont(false).init();
                } else {
                    float cappedAlpha = alpha > 1 ? 1 : alpha;
                    // The background, the title in dark grey and the icons in mid grey all share
                    // the same capped alpha, so they fade in together.
                    toolbar.setBackgroundColor(Color.argb((int) (cappedAlpha * 255), 255, 255, 255));
                    toolbar.setTitleText(toolbarTitle, Gravity.CENTER, Color.argb((int) (cappedAlpha * 255), 34, 34, 34));
                    ((ImageView) toolbar.getLeftView(0)).setColorFilter(Color.argb((int) (cappedAlpha * 255), 68, 68, 68));
                    if (moreImgView != null) {
                        moreImgView.setColorFilter(Color.argb((int) (cappedAlpha * 255), 68, 68, 68));
                    }
                    mImmersionBar.statusBarDarkFont(true).init();
                }
            }
        });
    }

    /**
     * 播放gif
     *
     * @param imgView
     */
    private void playGif(ImageView imgView) {
        if (imgView == null) {
            return;
        }
        Drawable drawable = imgView.getDrawable();
        // A GIF that is already running is left alone, so repeated calls do not restart the
        // animation.
        if (drawable != null && (drawable instanceof GifDrawable)) {    //已在播放则不重新加载
            GifDrawable gifDrawable = (GifDrawable) drawable;
            boolean isPlaying = gifDrawable.isRunning();
            if (isPlaying) {
                return;
            }
        }
        // Decodes the bundled progress GIF in ARGB_8888 and skips the disk cache. Both listener
        // methods return false, so Glide still delivers the result to the view or shows its error
        // handling.
        Glide.with(this).asGif().load(R.drawable.ico_progress).apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.NONE)).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }
        }).into(imgView);
    }

    private void loadRefundDetail() {
        // Guards against an empty order code and the literal string "null", which may arrive from
        // notification extras. When the guard fails, no query is sent and the loading state stays
        // as it is.
        if (!StringUtils.isEmpty(this.orderCode) && !this.orderCode.equals("null")) {
            this.mPresenter.queryRefundDetail(this.orderCode);
        }
    }

    @Override
    public void showRefundStatus(String message) {
        // The failure path also stops the refresh indicator and hides the progress overlay before
        // showing the message.
        swp.setRefreshing(false);
        layProgress.setVisibility(View.GONE);
        UiUtil.showToast(message);
    }

    @Override
    public void showLoading(boolean ani, boolean iscancle) {
        super.showLoading(ani, iscancle);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }


    /**
     * 取消退款申请
     */
    @Override
    public void showRefundList() {
        // Tells other listeners to close through a DismissEvent, but only when an order had been
        // loaded, and then closes this screen in either case.
        UiUtil.showToastRes(R.string.cancel_refund_success);
        if (this.orderDetail != null) {

            EventBusHelper.post(new DismissEvent());
        }
        finish();
    }

    /**
     * 确定延长收货时间
     */
    private void showExtendTimeDialog() {
        // The left button keeps the default behaviour of the empty listener; only the right button
        // acts.
        ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), getString(R.string.extends_goods_time), "考虑一下", "确定", new ButtonDialog.EmptyTwoButtonListener() {
            @Override
            public void onClickRightButton() {
                // Confirming calls the presenter's cancelRefund with the current order code, and
                // only when one is known.
                if (!StringUtils.isEmpty(orderCode)) {
                    mPresenter.cancelRefund(orderCode);
                }
            }
        });
        // The dialog is shown only while the activity is not finishing.
        if (!this.isFinishing()) {
            buttonDialog.show();
        }
    }

    @Override
    protected RefundPresenter generatePresenter() {
        RefundPresenter refundPresenter = new RefundPresenter();
        // The presenter keeps a reference to this activity, through which it calls the view
        // callbacks.
        refundPresenter.setActivity(this);
        return refundPresenter;
    }

    /**
     * 绑定退款按钮
     *
     * @param frontedBean
     */
    private void bindRefundButtons(OrderFrontendBean frontedBean) {
        // A missing frontend block hides the buttons and clears the status title.
        if (frontedBean == null) {
            this.refundBtnList.setVisibility(View.GONE);
            this.refundStateText.setText("");
            return;
        }
        this.refundStateText.setText(StringUtils.toSafeString((Object) frontedBean.getTitle()));
        // The row is hidden when the button list is null or empty. The buttons are still passed to
        // OrderUtils.setupButtons in every case.
        this.refundBtnList.setVisibility((frontedBean.getButtons() == null || frontedBean.getButtons().isEmpty()) ? View.GONE : View.VISIBLE);
        OrderUtils.setupButtons(frontedBean, this.refundBtnList);
    }

    @Override
    public void showRefundSuccess() {
        // The dialog has a title and no message. The right button opens the account screen, and
        // the left button only closes.
        ButtonDialog.createTwoButtonFull(OrderRefundDetailActivity.this, getString(R.string.bind_bank_tip_apply), (String) null, getString(R.string.cancel), getString(R.string.bind_bank_no), new ButtonDialog.EmptyTwoButtonListener() {
            @Override
            public void onClickRightButton() {
                Intent intent = new Intent(OrderRefundDetailActivity.this, MyChequesAccountActivity.class);
                OrderRefundDetailActivity.this.startActivity(intent);
            }

            @Override
            public void onClickLeftButton() {
            }
        }).show();
    }

    @Override

    public void showRefundHistory(RefundHistoryBean refundHistory, OrderDetailBean order) {
        // The history and order are stored before any checks, so button handlers see them even
        // when the list below turns out to be empty.
        this.refundHistory = refundHistory;
        layProgress.setVisibility(View.GONE);
        swp.setRefreshing(false);
        this.orderDetail = order;
        if (this.orderDetail != null && this.orderDetail.getState() == OrderStatus.UN_RECEIVE_GOODS.getStatus()) {
            toolbarTitle = "售后详情";
        }
        // 刷新时不重复添加toolbar和滑动监听
        if (toolbar == null) {
            initToolbar();
            initScrollListener();
        }
        if (refundHistory == null) {
            return;
        }
        this.refundDetailList = refundHistory.getSaleDetailDtoList();

        // A null or empty sale-detail list leaves refundDetail, the adapter, the header texts and
        // the buttons as they were from any earlier load.
        if (this.refundDetailList == null || this.refundDetailList.size() == 0) {
            UiUtil.showToast("退款详情为空");
            return;
        }
        // Only the first sale detail drives the status checks and the agree or remind actions. The
        // full list is what the adapter shows.
        this.refundDetail = this.refundDetailList.get(0);
        int refundState = this.refundDetail.getSaleBackState();
        // Once pull-down is disabled for state 4, nothing in this class enables it again.
        if (refundState == 4) { // 禁止下拉刷新
            swp.setPullDownRefreshEnable(false);
        }
        // The adapter receives the buyer id and this order code before the new data, so the rows
        // are built with those values.
        this.adapter.setUserId(refundHistory.getBuyerId());
        this.adapter.setLogisticsNum(this.orderCode);
        this.adapter.setNewData(this.refundDetailList);
        this.orderNumberText.setText(String.format("订单编号：%s", StringUtils.toSafeString((Object) refundHistory.getOrderCode())));
        // The after-sale tip is visible only when all of these hold: the order is loaded, its
        // from-type is 10, the sale state equals REFUND_ING, and the first detail reports isSale.
        this.generationTipsText.setVisibility(this.orderDetail != null && this.orderDetail.getFromType() == 10 && refundState == OrderRefundStatus.REFUND_ING.getStatus() && this.refundDetail.isSale() ? View.VISIBLE : View.GONE);
        // The bottom buttons and the status text come from the history's frontend block, not from
        // the sale-detail list.
        bindRefundButtons(refundHistory.getSalebackDetailFrontendResp());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the EventBus subscription made in onStart and then releases the ButterKnife
        // bindings.
        EventBusHelper.unregister(this);
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From here on the methods marked Subscribe receive events: a FlagEvent reloads, and the
        // other three continue refund flows begun by the button actions.
        EventBusHelper.register(this);
    }


    @Subscribe
    public void refundStateChange(FlagEvent lit) {
        // Any FlagEvent triggers a reload, whatever its content.
        loadRefundDetail();
    }

    @Subscribe
    public void verifyPayPasswordSuccess(TripleText tripleText) {
        // Together the two contains checks accept only a name equal to this class's simple name.
        // That is the tag handed to the agree-refund dialog, so password results meant for other
        // screens are ignored.
        if (tripleText != null && tripleText.name.contains(OrderRefundDetailActivity.class.getSimpleName())) {
            String payPass = tripleText.firstText;
            if (this.orderDetail != null && !StringUtils.isEmpty(payPass) && OrderRefundDetailActivity.class.getSimpleName().contains(tripleText.name)) {
                RefundActions.agreeRefundWithPassword(this, this.orderDetail, payPass);
            }
        }
    }

    @Subscribe
    public void agreeReturnGoodsChooseAddressSuccess(AddressEvent addressEvent) {
        // The event's address is used without a null check on the event itself. The buyer id from
        // the loaded history, converted to a string, is passed along with the order code.
        ReceiveAddressBean addressBean = addressEvent.address;
        if (this.refundHistory != null && addressBean != null) {
            RefundActions.agreeReturnGoods(this, StringUtils.toSafeString(Long.valueOf(this.refundHistory.getBuyerId())), this.orderCode, addressBean);
        }
    }

    @Subscribe
    public void addTempAddressSuccess(AddressSelectEvent addressSelectEvent) {
        if (this.refundHistory != null) {
            // Same call as the address-chosen handler, but the address comes from the select
            // event's getter and is not checked for null here.
            RefundActions.agreeReturnGoods(this, StringUtils.toSafeString(Long.valueOf(this.refundHistory.getBuyerId())), this.orderCode, addressSelectEvent.getAddress());
        }
    }
}
