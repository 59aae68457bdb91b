/*
 * Shows the details of one appeal. It reads the appeal id, order number and buyer flag from the
 * launching Intent, requests the appeal detail from the server, and fills a header view, a
 * RecyclerView of appeal records and a row of bottom action buttons from the result. onCreate
 * binds views, registers on the event bus, parses the Intent, builds the views and sends the first
 * request, in that order. Pull-to-refresh, both event-bus subscribers and onNewIntent all rerun
 * the same request. The response is kept in appealDetail, and its order code, supply id and type
 * are copied into fields that the header link and bottom buttons read later.
 */
package com.meldetra.huinongbao.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.helper.AppealHelper;
import com.meldetra.huinongbao.adapter.ComplaintDetailAdapter;
import com.meldetra.huinongbao.event.MyAppealEvent;
import com.meldetra.huinongbao.event.TapEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FinishEvent;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mine.model.bean.AppealDetailBean;
import com.meldetra.huinongbao.mine.model.bean.ComplaintDetailListItemBean;
import com.meldetra.huinongbao.mine.model.http.MineNewApiService;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.OrderBottomButtonList;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.AppInfoUtil;
import com.dalvetro.widget.luckpicture.tools.ScreenUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.refresh.HomeLoadingLayout;
import com.dalvetro.widget.toolbar.HnToolbar;
import com.dalvetro.widget.toolbar.MoreView;
import com.gyf.immersionbar.ImmersionBar;

import com.dalvetro.widget.misc.DividerBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ComplaintDetailActivity extends BaseActivity {
    /**
     * Extra keys shared by createIntent and fetchDataFromIntent; both sides must use the same
     * keys.
     */
    private static final String EXTRA_APPEAL_ID = "APPEAL_ID";
    private static final String EXTRA_ORDER_NO = "ORDER_NO";
    private static final String EXTRA_IS_BUYER = "IS_BUYER";

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(2131300115)
    HnSwipeRefreshLayout hnSwipeRefreshLayout;
    @BindView(R.id.btn_list)
    OrderBottomButtonList btnViewList;
    @BindView(R.id.pull_image_head)
    ImageView pullImageHead;
    @BindView(R.id.lay_root)
    RelativeLayout layRoot;
    @BindView(R.id.lay_bottom_btn)
    LinearLayout layBottomBtn;

    private ComplaintDetailAdapter adapter;

    /**
     * Fetched from the header image on the first pull callback and then reused, so every later
     * pull edits this same params object.
     */
    private RelativeLayout.LayoutParams pullHeadLayoutParams;
    /**
     * Resting height of the header image in pixels, converted from 175dp in initView.
     */
    private int pullHeadHeight;
    /**
     * Running sum of every dy passed to onScrolled, used as the list's scroll offset for the
     * toolbar fade.
     */
    private int scrollY;
    private HnToolbar toolbar;
    private String toolbarTitle = "申诉详情";
    /**
     * Last server response; null until the first success, and set back to null by a null response,
     * so the bottom button handlers then do nothing.
     */
    private AppealDetailBean appealDetail;

    /**
     * Filled from the response in bindDetail; 0 until then, and used only for the supply branch of
     * openRelatedDetail.
     */
    private long supplyId = 0L;
    private int appealType;
    private String orderNo;
    /**
     * Stays null when the extra is absent, in which case initData sends the text "null" as
     * appealId.
     */
    private Long appealId;
    private boolean isBuyer;

    private TextView statusText;
    private TextView complaintIdText;
    private TextView timeText;
    private TextView userLabelText;
    private TextView userNameText;
    private TextView typeText;
    private LinearLayout reasonLayout;
    private TextView reasonText;
    private TextView viewOrderText;

    /**
     * Each field is overwritten only when its key is present, so a later Intent without a key
     * keeps the earlier value; createIntent always writes all three keys.
     */
    private void fetchDataFromIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_APPEAL_ID)) {
            appealId = intent.getLongExtra(EXTRA_APPEAL_ID, 0);
        }
        if (intent.hasExtra(EXTRA_ORDER_NO)) {
            orderNo = intent.getStringExtra(EXTRA_ORDER_NO);
        }
        if (intent.hasExtra(EXTRA_IS_BUYER)) {
            isBuyer = intent.getBooleanExtra(EXTRA_IS_BUYER, false);
        }
    }

    /**
     * Shows the loading mask and posts ticket, appealId and app version to the appeal-detail
     * endpoint. The callbacks return early once the activity is finishing, so views of a closing
     * screen are not touched. Both success and failure stop the refresh spinner and hide the
     * loading mask.
     */
    private void initData() {
        showLoadingMask();
        Map<String, String> params = new HashMap<>();
        params.put("ticket", HnUserInfoManager.getLoginTicket());
        params.put("appealId", String.valueOf(appealId));
        params.put("appversion", AppInfoUtil.getVersionName(HnApplicationLike.getAppContext()));
        RequestManager.getInstance().createRequestService(MineNewApiService.class)
                .getAppealDetail(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<AppealDetailBean>(AppConstants.RequestTag.GET_APPEAL_DETAIL.tagName) {

                    @Override
                    public void onSuccess(AppealDetailBean bean) {
                        if (isFinishing()) {
                            return;
                        }
                        hnSwipeRefreshLayout.setRefreshing(false);
                        // Stored before the null check, so a null body also clears the saved
                        // detail.
                        appealDetail = bean;
                        hideLoading();
                        // On a null body the header keeps whatever it showed before, and only a
                        // toast appears.
                        if (bean != null) {
                            bindDetail(bean);
                        } else {
                            UiUtil.showToast(R.string.server_error_tip);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // The base observer's failure handling runs first, even when the activity
                        // is already finishing.
                        super.onFail(errCode, errMsg);
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        hnSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void initView() {
        initToolbar();
        // Inflated without a parent because the adapter owns it as its header; the views found
        // below are cached so bindDetail can fill them on every reload.
        View header = LayoutInflater.from(this).inflate(R.layout.header_complaint_detail_layout, null);
        statusText = (TextView) header.findViewById(R.id.complaint_status);
        complaintIdText = (TextView) header.findViewById(R.id.complaint_id);
        timeText = (TextView) header.findViewById(R.id.complaint_time);
        userLabelText = (TextView) header.findViewById(R.id.label_user_name);
        userNameText = (TextView) header.findViewById(R.id.tv_user_name);
        typeText = (TextView) header.findViewById(R.id.tv_complaint_type);
        reasonLayout = (LinearLayout) header.findViewById(R.id.lay_complaint_reason);
        reasonText = (TextView) header.findViewById(R.id.tv_complaint_reason);
        viewOrderText = (TextView) header.findViewById(R.id.tv_view_order);

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // 0.5dp dividers in the divide_line colour, with none drawn after the last item.
        rvContent.addItemDecoration(DividerBuilder.with(this)
                .color(ContextCompat.getColor(this, R.color.divide_line))
                .size(ScreenUtils.dip2px(this, 0.5f)).hideLastDivider().build());
        adapter = new ComplaintDetailAdapter(this);
        adapter.addHeaderView(header);
        rvContent.setAdapter(adapter);

        // 刷新控件
        hnSwipeRefreshLayout.setHeaderView(new HomeLoadingLayout(this));
        // Pull-down reloads the whole detail; pull-up does nothing because the list has no paging.
        hnSwipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                initData();
            }

            @Override
            public void onPullUpToLoadMore() {
            }
        });
        // NoRepeatClickListener keeps quick repeated taps from opening the related screen more
        // than once.
        viewOrderText.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                ComplaintDetailActivity.this.openRelatedDetail();
            }
        });
        // 按钮点击事件
        btnViewList.setOnItemButtonClickListener(new OrderBottomButtonList.OnItemButtonClickListener() {
            @Override
            public void onClick(View v, Object state) {
            }

            @Override
            public void onClick(String buttonState, Object onItemButtonClickListener) {

            }

            // Only this single-View overload is acted on; it dispatches by the tapped button's
            // text.
            @Override
            public void onClick(View v) {
                onBottomButtonClick(v);
            }
        });
        pullHeadHeight = UiUtil.dpToPx(175.0f);
        // 下拉时拉伸头部背景图
        hnSwipeRefreshLayout.setonHnPullDistanceListener(new HnSwipeRefreshLayout.OnPullDistanceListener() {
            @Override
            public void onPullDistance(int distance) {
                if (pullImageHead == null) return;
                if (pullHeadLayoutParams == null) {
                    pullHeadLayoutParams = (RelativeLayout.LayoutParams) pullImageHead.getLayoutParams();
                }
                // Same as distance >= 0, so an upward pull never shrinks the image below its
                // resting height. Example: at 3x density the resting height is 525px, and a 60px
                // pull makes it 585px.
                if (pullHeadHeight + distance >= pullHeadHeight) {
                    pullHeadLayoutParams.height = pullHeadHeight + distance;
                    pullImageHead.setLayoutParams(pullHeadLayoutParams);
                }
            }
        });
        // Registered after the toolbar exists, because the scroll callback reads toolbar's left
        // and right views.
        setupScrollListener();
    }

    /**
     * Builds a transparent toolbar with white icons and a white title, and overlays it on layRoot.
     * The top padding equals the status bar height because initImmersionBar draws the content
     * under the status bar.
     */
    private void initToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        baseHnToolbarConfig.menuIcon = R.drawable.title_more_white;
        baseHnToolbarConfig.backIcon = R.drawable.title_back_white;
        toolbar = ToolbarHelper.generateHnToolbar(this, baseHnToolbarConfig);
        toolbar.setPadding(0, UiUtil.getStatusBarHeight(), 0, 0);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        // 标题字体颜色
        toolbar.setTitleText(
                toolbarTitle,
                Gravity.CENTER,
                ContextCompat.getColor(this, R.color.white));
        layRoot.addView(toolbar);
    }

    /**
     * Sets the header link text from appealType. Order-related types and types 4, 6 and 7 make the
     * link visible with their own label. Any other type leaves the link's visibility and text as
     * the layout or an earlier bind left them. openRelatedDetail must use the same grouping for
     * the tap to match the label.
     */
    private void updateActionButton() {
        switch (appealType) {
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 1:
            case 2:
            case 3:
            case 5:
                viewOrderText.setVisibility(View.VISIBLE);
                viewOrderText.setText("查看订单");
                break;
            case 4:
            case 6:
                viewOrderText.setVisibility(View.VISIBLE);
                viewOrderText.setText("查看供应");
                break;
            case 7:
                viewOrderText.setVisibility(View.VISIBLE);
                viewOrderText.setText("查看看货单");
                break;
            default:
        }
    }

    private void setupScrollListener() {
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ImageView moreImage = null;
                // moreImage stays null when right view 0 is not a MoreView; the tint calls
                // below check for that.
                if (toolbar.getRightView(0) instanceof MoreView) {
                    MoreView rightMenu = (MoreView) toolbar.getRightView(0);
                    moreImage = rightMenu.getMoreImageView();
                }
                // 滑动 160px 内标题栏由透明渐变为白色
                scrollY += dy;
                // The absolute value only matters for a negative scrollY, which takes the first
                // branch and never reads per.
                float per = Math.abs(scrollY / 160f);
                if (scrollY <= 0) {
                    toolbar.setTitleText(toolbarTitle, Gravity.CENTER,
                            ContextCompat.getColor(ComplaintDetailActivity.this, R.color.white));
                    toolbar.setBackgroundColor(ContextCompat.getColor(ComplaintDetailActivity.this, R.color.transparent));
                    ((ImageView) toolbar.getLeftView(0)).setColorFilter(Color.WHITE);
                    if (moreImage != null) {
                        moreImage.setColorFilter(Color.WHITE);
                    }
                    mImmersionBar.statusBarDarkFont(false).init();
                } else {
                    per = per > 1.0f ? 1.0f : per;
                    toolbar.setBackgroundColor(Color.argb((int) (per * 255), 255, 255, 255));
                    toolbar.setTitleText(toolbarTitle, Gravity.CENTER,
                            Color.argb((int) (per * 255), 34, 34, 34));
                    ((ImageView) toolbar.getLeftView(0)).setColorFilter(Color.argb((int) (per * 255), 68, 68, 68));
                    if (moreImage != null) {
                        moreImage.setColorFilter(Color.argb((int) (per * 255), 68, 68, 68));
                    }
                    // 状态栏字体颜色为黑色
                    mImmersionBar.statusBarDarkFont(true).init();
                }
            }
        });
    }

    /**
     * Opens the screen that the header link names. Order-related types open OrderDetailActivity
     * with orderNo, where a null orderNo becomes the text "null". Types 4 and 6 open the supply
     * detail for supplyId. Every other type does nothing on tap.
     */
    private void openRelatedDetail() {
        switch (appealType) {
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 1:
            case 2:
            case 3:
            case 5:
                startActivity(OrderDetailActivity.newIntent(ComplaintDetailActivity.this,
                        String.valueOf(orderNo), isBuyer));
                break;
            case 4:
            case 6:
                SupplyUtil.gotoSupplyDetail(this, String.valueOf(supplyId));
                break;
            default:
        }
    }

    /**
     * The status bar is made transparent and the content drawn under it, with light font to match
     * the initial transparent toolbar. mImmersionBar is kept and reconfigured by the scroll
     * listener.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(false)
                .transparentBar()
                .navigationBarEnable(false)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Both subscribers ignore the event's contents and simply reload the detail.
     */
    @Subscribe
    public void onAppealDetailChanged(TapEvent event) {
        initData();
    }

    @Subscribe
    @SuppressLint("RestrictedApi")
    public void onApplealNumChanged(FinishEvent event) {
        initData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_detail);
        // Views must be bound before initView uses them, and the Intent must be parsed before
        // initData reads appealId.
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        fetchDataFromIntent();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts MyAppealEvent to any subscriber each time this screen is destroyed, before
        // unregistering itself.
        EventBusHelper.post(new MyAppealEvent());
        EventBusHelper.unregister(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because fetchDataFromIntent reads getIntent(), which would otherwise
        // still return the first Intent.
        setIntent(intent);
        fetchDataFromIntent();
        initData();
    }

    /**
     * Dispatches by the button's visible text, so these labels must match the ones built in
     * updateBottomButtons exactly. A null appealDetail turns every action into a no-op.
     */
    private void onBottomButtonClick(View v) {
        String title = ((TextView) v)
                .getText()
                .toString();
        switch (title) {
            case "联系卖家":
            case "联系买家":
                if (appealDetail != null) {
                    // A buyer contacts beHnUserId, the user that bindDetail shows as seller; a
                    // seller contacts hnUserId.
                    ImSessionHelper.startConsultFrom(ComplaintDetailActivity.this, StringUtils.valueOf(isBuyer ? appealDetail.beHnUserId : appealDetail.hnUserId),
                            null, isBuyer ? "买家申诉" : "卖家申诉");
                }
                break;
            case "补充凭证":
            case "补充说明":
                if (appealDetail != null) {
                    startActivity(AddComplaintProofActivity.createIntent(ComplaintDetailActivity.this,
                            appealDetail.beHnUserId,
                            appealDetail.hnUserId,
                            appealDetail.appealId,
                            isBuyer));
                    // The analytics event records which side added to the appeal.
                    StatisticsHelper.sendEventWithKeyValue("appeal_add", "type", isBuyer ? "buyer" : "seller");
                }
                break;
            case "取消申诉":
                if (appealDetail != null) {
                    AppealHelper.showCancelAppealDialog(ComplaintDetailActivity.this, appealDetail.appealId, appealDetail.type);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("RestrictedApi")
    private void bindDetail(@io.reactivex.annotations.NonNull AppealDetailBean bean) {
        statusText.setText(bean.statusName);
        complaintIdText.setText(getString(R.string.complaint_id, bean.appealNum));
        timeText.setText(DateUtils2.format("yyyy-MM-dd HH:mm", bean.arbitrationTime));
        if (isBuyer) {
            userLabelText.setText(R.string.seller_name);
            userNameText.setText(bean.beHnUserName);
        } else {
            userLabelText.setText(R.string.buyer_name);
            userNameText.setText(bean.hnUserName);
        }
        typeText.setText(bean.typeName);
        List<AppealDetailBean.AppealReasonListBean> reasonList = bean.appealReasonList;
        if (reasonList != null && reasonList.size() > 0) {
            reasonLayout.setVisibility(View.VISIBLE);
            // Joins the reason names with commas, then drops the trailing comma. Example: reasons
            // A and B build "A,B," and show as "A,B".
            StringBuilder reasonString = new StringBuilder();
            for (AppealDetailBean.AppealReasonListBean reason : reasonList) {
                reasonString.append(reason.reasonName).append(',');
            }
            if (reasonString.length() > 0) {
                reasonString.deleteCharAt(reasonString.length() - 1);
            }
            reasonText.setText(reasonString.toString());
        } else {
            reasonLayout.setVisibility(View.GONE);
        }
        // These fields must be set before updateActionButton and before any later tap reads them;
        // orderNo here replaces the value taken from the Intent.
        orderNo = bean.orderCode;
        supplyId = bean.supplyId;
        appealType = bean.type;
        updateActionButton();
        updateBottomButtons(bean);
        List<ComplaintDetailListItemBean> detailItemBeans = new LinkedList<>();
        if (bean.appealInfoDomain != null) {
            // The last record gets item type 1 and all others type 2; with three records that
            // gives 2, 2, 1. A null entry is skipped but still counts for the index, so a null
            // last entry leaves no item with type 1.
            for (int i = 0; i < bean.appealInfoDomain.size(); i++) {
                AppealDetailBean.AppealInfoDomainBean appealInfoDomainBean = bean.appealInfoDomain.get(i);
                if (appealInfoDomainBean != null) {
                    // 最后一项类型为 1，其余为 2
                    detailItemBeans.add(new ComplaintDetailListItemBean(appealInfoDomainBean,
                            (i == bean.appealInfoDomain.size() - 1) ? 1 : 2));
                }
            }
        }
        // Replaces the whole list, so a reload never keeps records from the previous response.
        adapter.setNewData(detailItemBeans);
    }

    /**
     * Builds the launch Intent with all three extras that fetchDataFromIntent reads.
     */
    public static Intent createIntent(Context context, Long appealId, String orderNo, boolean isBuyer) {
        Intent intent = new Intent(context, ComplaintDetailActivity.class);
        intent.putExtra(EXTRA_APPEAL_ID, appealId);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_IS_BUYER, isBuyer);
        return intent;
    }

    /**
     * Shows the button row only when status is 1, and returns before building any buttons
     * otherwise. A buyer gets three buttons and a seller two, with the first styled green with
     * white text. The labels must match the cases in onBottomButtonClick.
     */
    private void updateBottomButtons(AppealDetailBean bean) {
        if (bean == null) return;
        layBottomBtn.setVisibility((bean.status == 1)
                ? View.VISIBLE : View.GONE);
        if (bean.status != 1) {
            return;
        }
        OrderBottomButtonList.OrderBottomButtomEntity contactSeller;
        OrderBottomButtonList.OrderBottomButtomEntity appendComplaint;
        OrderBottomButtonList.OrderBottomButtomEntity cancelComplaint;
        List<OrderBottomButtonList.OrderBottomButtomEntity> btnEntities = new ArrayList<>();
        if (isBuyer) {
            // 联系卖家
            contactSeller = btnViewList.createrEntity("联系卖家",
                    R.drawable.green_btn_radius_bg, R.color.white);
            btnEntities.add(contactSeller);
            // 补充凭证
            appendComplaint = btnViewList.createrEntity("补充凭证");
            btnEntities.add(appendComplaint);
            // 取消申诉
            cancelComplaint = btnViewList.createrEntity("取消申诉");
            btnEntities.add(cancelComplaint);
        } else {
            // 联系买家
            contactSeller = btnViewList.createrEntity("联系买家",
                    R.drawable.green_btn_radius_bg, R.color.white);
            btnEntities.add(contactSeller);
            // 补充说明
            appendComplaint = btnViewList.createrEntity("补充说明");
            btnEntities.add(appendComplaint);
        }
        // Replaces the row's buttons on every bind, so a reload does not duplicate them.
        btnViewList.SetView(btnEntities);
    }
}
