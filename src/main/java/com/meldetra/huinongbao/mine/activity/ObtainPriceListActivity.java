/*
 * Shows the quotations received for one purchase request: a header summarising the purchase, then
 * a paged list of quotations fetched ten per page. onCreate reads the purchase and its id from the
 * intent and requires login first, so updateHeader runs either at once or after LoginActivity
 * returns RESULT_OK. updateHeader then starts the first page load. Pull-down and pull-up feed
 * requestQuotations through the shared pageNum, and the results gather in quotations. Row buttons
 * open the quotation details, start a chat with the seller, or place a call. Chat contacts and
 * EventBus events mark quotations as read.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.adapter.QuotationListAdapter;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.call.CallPhoneHelper;
import com.meldetra.huinongbao.chat.model.bean.QuotePriceLinkAttachment;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.entity.CallPhoneDTO;
import com.meldetra.huinongbao.entity.MyQuotationBean;
import com.meldetra.huinongbao.entity.PageType;
import com.meldetra.huinongbao.entity.SupplyMainPicDTO;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.NicknameHolder;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.mine.model.bean.MyQuotationWebEntityList;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.activity.MyPurchaseDetailActivity;
import com.meldetra.huinongbao.sale.activity.ObtainPriceDetailsActivity;
import com.meldetra.huinongbao.sale.model.bean.ExpectAddressBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * <h1>功能描述：收到的报价列表页面</h1>
 */
public class ObtainPriceListActivity extends BaseActivity implements HnSwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    Unbinder unbinder;
    /**
     * Root of the header content inside headerView; it stays GONE until updateHeader has a
     * purchase to show.
     */
    private View header;
    private TextView purchaseTitle, listNumber, purchaseNumber, purchaseCate, visitAddress, sendPriceTime;
    private View listNumberTitle, myPurchaseView;
    private QuotationListAdapter adapter;
    /**
     * Request code for the login screen; only a RESULT_OK reply carrying this code goes on to load
     * the page.
     */
    private final int loginRequestCode = 70;
    /**
     * Inflated header layout handed to the adapter as its header row; findViews must run before
     * initView uses it.
     */
    private View headerView;
    private View emptyLayout;
    /**
     * 1-based page index shared by the refresh callbacks, the request and the response handling; 1
     * means the list is replaced rather than appended to.
     */
    private int pageNum = 1;
    /**
     * Holds every quotation loaded so far across pages; it is cleared only when page 1 comes back.
     */
    private List<MyQuotationBean> quotations = new ArrayList<>();
    /**
     * Page count worked out from the server total, using the same page size of 10 as the request.
     */
    private int totalPages;
    /**
     * Sent as the purchaseId parameter of the list request; it comes from the intent and is
     * separate from purchase.getId().
     */
    private String purchaseId;
    /**
     * Optional purchase passed in the intent; when it is null the header is hidden but the list
     * still loads.
     */
    private PurchaseDTO purchase = null;

    @Override
    public void onClick(View view) {

    }

    private void updateHeader() {
        if (purchase != null) {
            header.setVisibility(View.VISIBLE);
            // StringUtils.valueOf on these fields is relied on to give a string that can be
            // checked with isEmpty; only the breed name is trimmed.
            String cateName = StringUtils.valueOf((Object) purchase.getCateName());
            String breedName = StringUtils.valueOf((Object) purchase.getBreedName()).trim();
            //有类目有品种
            if (!TextUtils.isEmpty(cateName) && !TextUtils.isEmpty(breedName)) {
                purchaseTitle.setText(String.format("%s-%s", cateName, breedName));
                //有类目无品种
            } else if (TextUtils.isEmpty(breedName) && !TextUtils.isEmpty(cateName)) {
                purchaseTitle.setText(cateName);
                //无类目有品种
            } else if (TextUtils.isEmpty(cateName) && !TextUtils.isEmpty(breedName)) {
                purchaseTitle.setText(breedName);
                //无类目无品种
            } else {
                purchaseTitle.setText("不限");
            }

            //求购地区
            String place = String.format("%s%s", StringUtils.valueOf((Object) purchase.getPlaceProvinceName()), StringUtils.valueOf((Object) purchase.getPlaceCityName()));
            // Province and city names are joined with no separator, and "不限" is shown when both
            // are empty.
            purchaseCate.setText(StringUtils.isEmpty(place) ? "不限" : place);
            // Quantities up to 0.0000001 count as unset and show "面议". Otherwise the text is
            // frequency + quantity + unit: frequency "W", qty 12.345 and a given unit give
            // "每周采购12.35" followed by that unit.
            if (purchase.getQty() > 0.0000001) {
                NumberFormat nf = NumberFormat.getNumberInstance();
                // The default-locale number format rounds to at most two fraction digits.
                nf.setMaximumFractionDigits(2);
                String qty = nf.format(purchase.getQty());
                purchaseNumber.setText(String.format("%s%s%s", getFrequencyText(purchase), qty, StringUtils.valueOf((Object) purchase.getUnit())));
            } else {
                purchaseNumber.setText("面议");
            }
            //拜访地址
            List<ExpectAddressBean> addressBeans = purchase.getScopeList();
            StringBuilder builder;
            if (addressBeans == null || addressBeans.size() == 0) {
                visitAddress.setText(getResources().getString(R.string.nationwide));
            } else {
                String address = "";
                for (int i = 0; i < addressBeans.size(); i++) {
                    ExpectAddressBean addressBean = addressBeans.get(i);
                    if (addressBean != null) {
                        String province = StringUtils.valueOf((Object) addressBean.getScopeProvinceName());
                        String city = StringUtils.valueOf((Object) addressBean.getScopeCityName());
                        // When province and city are the same name, the city is dropped so it is
                        // not printed twice. Entries {A,A} and {B,C} give "A，BC".
                        if (province.equals(city)) {
                            city = "";
                        }
                        // A "，" separator goes between entries that add text.
                        if (!(province + city).isEmpty()) {
                            builder = new StringBuilder();
                            builder.append(address).append(address.isEmpty() ? "" : "，").append(province).append(city);
                            address = builder.toString();
                        }
                    }
                }
                visitAddress.setText(address);
            }
            //收到报价
            if (purchase.getCount() > 0) {
                listNumber.setText("收到报价(" + purchase.getCount() + ")");
            } else {
                // With no quotations the "收到报价" title row is hidden; a successful list response
                // shows it again.
                listNumberTitle.setVisibility(View.GONE);
            }
            sendPriceTime.setText(StringUtils.valueOf((Object) purchase.getReleaseTime()));
        } else {
            header.setVisibility(View.GONE);
        }
        // These run whether or not purchase is null, so entering this method always starts a fresh
        // page-1 load with the loading mask shown.
        showLoadingMask();
        onPullDownToRefresh();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled login, leaves the header hidden and loads no list.
        if (RESULT_OK == resultCode && loginRequestCode == requestCode) {
            updateHeader();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obtain_price_list);
        unbinder = ButterKnife.bind(this);
        // Registered here for onRefreshList and unregistered in onDestroy.
        EventBusHelper.register(this);
        // Views must be found before initView attaches headerView to the adapter, and extras must
        // be read before updateHeader reads purchase.
        findViews();
        Intent intent = getIntent();
        purchase = (PurchaseDTO) intent.getSerializableExtra("purchase");
        purchaseId = intent.getStringExtra("purchaseId");
        initView();
        if (!HnUserInfoManager.isLoggedIn()) {
            startActivityForResult(new Intent(this, LoginActivity.class), loginRequestCode);
        } else {
            updateHeader();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Cancels the mark-read and list requests, which use these tag names. The contact-record
        // requests are tied to the activity instead.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.OBTAIN_RED_STATUS.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.OBTAIN_QUOTATION.tagName);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void initHnToolbar() {
        // The config fields are set before the base implementation is called, so it runs with this
        // title and a menu that shows its dot.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "收到的报价";
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;

        super.initHnToolbar();
    }

    public void findViews() {
        // The header is inflated with no parent because the adapter places it as its own header
        // row.
        headerView = LayoutInflater.from(this).inflate(R.layout.obtain_price_header, null);

        header = headerView.findViewById(R.id.itme_obtain_header);
        purchaseTitle = header.findViewById(R.id.tv_purchase_title);
        listNumber = header.findViewById(R.id.list_number);
        listNumberTitle = header.findViewById(R.id.list_number_title);
        myPurchaseView = header.findViewById(R.id.my_purchase_view);

        purchaseNumber = header.findViewById(R.id.tv_purchase_number);
        purchaseCate = header.findViewById(R.id.tv_purchase_cate);
        visitAddress = header.findViewById(R.id.tv_visit_address);
        sendPriceTime = header.findViewById(R.id.tv_sendprice_time);
        header.setVisibility(View.GONE);

        myPurchaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a purchase id there is nothing to open, so the tap does nothing.
                if (purchase == null || purchase.getId() == null) {
                    return;
                }
                Intent i = new Intent(ObtainPriceListActivity.this, MyPurchaseDetailActivity.class);
                i.putExtra("purchaseId", purchase.getId().toString());
                // The detail screen is always opened with status 1 from here.
                i.putExtra("purchaseStatus", 1);
                startActivity(i);
            }
        });
    }

    public void initView() {
        initHnToolbar();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuotationListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setHeaderView(headerView);

        swp.setPullDownRefreshEnable(true);
        swp.setPushUpLoadMoreEnable(true);
        swp.setOnRefreshListener(this);

        // Attaching the adapter to the RecyclerView comes before setEmptyView by layout id, so the
        // empty view can be inflated there.
        adapter.bindToRecyclerView(recyclerView);
        // The header stays visible together with the empty view when the list is empty.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(R.layout.no_data_manage_layout_card);
        TextView view = adapter.getEmptyView().findViewById(R.id.to_publish);
        emptyLayout = adapter.getEmptyView().findViewById(R.id.ll_no_data);
        // The no-data block starts hidden and is shown only after a page-1 response with no items
        // or a page-1 failure. The "查看供应" button stays visible.
        emptyLayout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutparams).width = UiUtil.getScreenWidth() - UiUtil.dpToPx(70.0F);
        view.setBackgroundResource(R.drawable.green_btn_radius_bg);
        view.setText("查看供应");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtil.startActivity(ObtainPriceListActivity.this, SupplyListActivity.class);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<MyQuotationBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<MyQuotationBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                MyQuotationBean quotation = adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The details id falls back to the row id when quotationId is not positive:
                // quotationId 0 and id 42 send "42".
                bundle.putString("offerId", StringUtils.valueOf(quotation.getQuotationId() > 0 ? quotation.getQuotationId() : quotation.getId()));
                UiUtil.startActivityWithExtras(ObtainPriceListActivity.this, ObtainPriceDetailsActivity.class, bundle);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<MyQuotationBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<MyQuotationBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Repeated taps on the same child view are dropped before any screen or request
                // starts.
                if (UiUtil.isFastDoubleClick(view)) {
                    return;
                }
                MyQuotationBean quotation = adapter.getItem(position);
                if (quotation == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.send_details_btn:
                        Bundle bundle = new Bundle();
                        bundle.putString("offerId", StringUtils.valueOf(quotation.getQuotationId() > 0 ? quotation.getQuotationId() : quotation.getId()));
                        UiUtil.startActivityWithExtras(ObtainPriceListActivity.this, ObtainPriceDetailsActivity.class, bundle);
                        break;
                    case R.id.send_online_btn:
                        // Chat needs a positive seller id; otherwise a toast says online
                        // consulting is not supported.
                        if (quotation.getSaleUserId() > 0) {
                            contactSeller(quotation, position);
                        } else {
                            UiUtil.showToast("对不起，此卖家暂不支持在线咨询功能！");
                        }
                        break;
                    case R.id.send_call_btn:
                        CallPhoneDTO callDTO = new CallPhoneDTO();
                        callDTO.setBusinessId("" + quotation.getId());
                        callDTO.setBusinessType(PageType.OFFERRECEIVEDDETAIL.getCode());
                        callDTO.setHnUserId("" + quotation.getSaleUserId());
                        // The mobile number comes from getTelPhone, while getQuotationTelPhone
                        // goes to the helper separately.
                        callDTO.setMobile(StringUtils.valueOf((Object) quotation.getTelPhone()));

                        new CallPhoneHelper(ObtainPriceListActivity.this, callDTO, quotation.getQuotationTelPhone()).start();

                        // After the call starts, a contact record with contactType 1 is posted.
                        // Its result is ignored; only the base observer sees failures.
                        Map<String, Object> map = new HashMap<>();
                        map.put("purchaseId", StringUtils.valueOf(quotation.getSaleUserId()));
                        map.put("contactType", 1);
                        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                                .setQuotationContact(map)
                                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseHttpObserver<Object>(ObtainPriceListActivity.this) {
                                    @Override
                                    public void onSuccess(Object dto) {

                                    }
                                });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh() {
        // A pull-down always reloads from page 1, and that response clears quotations.
        pageNum = 1;
        requestQuotations();
    }

    @Override
    public void onPullUpToLoadMore() {
        // pageNum moves forward before the request, so the response handler sees the page it asked
        // for.
        pageNum++;
        requestQuotations();
    }

    private void requestQuotations() {

        Map<String, Object> map = new HashMap<>();
        map.put("ticket", HnUserInfoManager.readLoginTicket(this));
        map.put("purchaseId", purchaseId);
        map.put("pageNum", pageNum);
        // The page size of 10 must match the 10 used for totalPages and for the scroll offset in
        // refreshListView.
        map.put("pageSize", 10);

        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getMyOfferList(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MyQuotationWebEntityList>(AppConstants.RequestTag.OBTAIN_QUOTATION.tagName) {

                    @Override
                    public void onSuccess(MyQuotationWebEntityList bean) {
                        Logger.debug("doveInfo", "获取报价列表 成功 ");
                        // Responses that arrive while the activity is finishing are dropped before
                        // any view is touched.
                        if (ObtainPriceListActivity.this.isFinishing()) {
                            return;
                        }
                        hideLoading();
                        emptyLayout.setVisibility(View.GONE);
                        listNumberTitle.setVisibility(View.VISIBLE);

                        if (null != swp) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        // A null body on page 1 empties the list and shows the no-data block. On
                        // later pages the data already loaded is shown again unchanged.
                        if (null == bean) {
                            if (pageNum == 1) {
                                quotations.clear();
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                            adapter.setNewData(quotations);
                            return;
                        }
                        if (pageNum == 1) {
                            quotations.clear();
                        }
                        List<MyQuotationBean> supplyList = bean.getList();
                        //显示查看供应
                        if (pageNum == 1 && (supplyList == null || supplyList.size() <= 0)) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }

                         if (supplyList != null) {
                             quotations.addAll(supplyList);
                             if (bean != null)
                             {
                                 // This is a ceiling division: a total of 25 gives 25 / 10 = 2,
                                 // then the remainder 5 raises it to 3 pages. A null list leaves
                                 // totalPages unchanged.
                                 totalPages = bean.getTotal() / 10;
                                 if (bean.getTotal() % 10 != 0)
                                 {
                                     totalPages++;
                                 }
                             }

                         }
                        refreshListView();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // The super call runs first, then the local handling.
                        super.onFail(errorCode, msg);
                        hideLoading();
                        Logger.debug("dove", "获取报价列表 失败，code：" + errorCode + "，msg:" + msg);
                        if (null != swp) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                            // Only a first-page failure shows the no-data block and hides the
                            // count title; later-page failures keep the rows already shown. This
                            // block sits inside the swp null check.
                            if (pageNum == 1) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                listNumberTitle.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void refreshListView() {
        if (adapter != null) {
            // The whole accumulated list is handed over again on every load, not just the new
            // page.
            adapter.setNewData(quotations);
        }
       // Scrolls to the first position of the page just loaded: page 3 scrolls to position 20.
       recyclerView.scrollToPosition((pageNum - 1) * 10);
        // Load-more stays enabled while pageNum is below totalPages. With 3 pages, loading
        // page 3 turns it off.
        swp.setHasMoreData(pageNum >= totalPages ? false : true);
    }

    /**
     * 根据采购单频次返回相关文本描述
     */
    private String getFrequencyText(PurchaseDTO purchaseBean) {
        String text = "采购";
        if (purchaseBean == null) {
            return text;
        }
        String frequency = StringUtils.valueOf((Object) purchaseBean.getFrequent());
        // Frequency codes are matched exactly: "D" gives daily, "W" weekly and "M" monthly text.
        // Any other value, including empty, gives plain "采购".
        if (frequency.equals("D")) {
            text = "每天采购";
        } else if (frequency.equals("W")) {
            text = "每周采购";
        } else if (frequency.equals("M")) {
            text = "每月采购";
        } else {
            text = "采购";
        }
        return text;
    }

    /**
     * <p>标记报价已读
     *
     * @param animView    有动画效果时需要传
     */
    private void markQuotationRead(String quotationId, String purchaseId, final int position, final View animView) {
        // The request sends the login ticket, the purchase id and the quotation id, and uses the
        // mark-read tag so onDestroy can cancel it.
        Map<String, Object> map = new HashMap<>();
        map.put("ticket", HnUserInfoManager.readLoginTicket(this));
        map.put("purchaseId", purchaseId);
        map.put("quotationId", quotationId);
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .markOfferRead(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.OBTAIN_RED_STATUS.tagName) {
                    @Override
                    public void onFail(int errorCode, String msg) {
                        super.onFail(errorCode, msg);
                    }

                    @Override
                    public void onSuccess(Object dto) {
                        // On success the row at the given position is set as read and redrawn. The
                        // position must still refer to the same quotation when the response
                        // arrives.
                        MyQuotationBean quotation = adapter.getItem(position);
                        quotation.setIsRead(1);
                        adapter.setData(position, quotation);
                        if (animView != null) {
                            // The animation slides the given view up by its own height over 500
                            // ms. The caller in this class passes null, so it is skipped there.
                            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
                            translateAnimation.setDuration(500);
                            animView.startAnimation(translateAnimation);
                        }

                    }
                });
    }

    private void contactSeller(MyQuotationBean quotation, int position) {
        // A seller id whose string form trims to empty stops the chat before anything is sent.
        if ("".equals(StringUtils.valueOf(quotation.getSaleUserId()).trim())) {
            return;
        }
        if (quotation == null) {
            return;
        }

        // Unread quotations are marked read without waiting for the reply; the chat opens at once
        // either way.
        if (quotation.getIsRead() == 0) {
            markQuotationRead(StringUtils.valueOf(quotation.getQuotationId()), StringUtils.valueOf(quotation.getPurchaseInfoId()), position, null);
        }

        Map<String, Object> map = new HashMap<>();
        // Records the contact with contactType 2, sending the quotation id under the purchaseId
        // key. The result is ignored.
        map.put("purchaseId", StringUtils.valueOf(quotation.getQuotationId()));
        map.put("contactType", 2);
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .setQuotationContact(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(this) {

                    @Override
                    public void onSuccess(Object dto) {

                    }
                });


        QuotePriceLinkAttachment buyPriceAttachment = new QuotePriceLinkAttachment();
        buyPriceAttachment.setQuoteId(StringUtils.valueOf(quotation.getQuotationId()));
        buyPriceAttachment.setPrice(quotation.getPrice());
        buyPriceAttachment.setBuyerId(StringUtils.valueOf(quotation.getBuyUserId()));
        buyPriceAttachment.setSellerId(StringUtils.valueOf(quotation.getSaleUserId()));
        buyPriceAttachment.setCreateTime(quotation.getCreateTime());//发布时间
        // Supply info, when present, provides the unit, title and first picture's 400 URL. Without
        // it, only the quotation's own unit is set.
        if (quotation != null && quotation.getSupplyInfo() != null) {
            MyQuotationBean.SupplyInfoBean supplyInfo = quotation.getSupplyInfo();
            buyPriceAttachment.setUnit(StringUtils.valueOf((Object) supplyInfo.getUnit()));
            buyPriceAttachment.setSupplyTitle(StringUtils.valueOf((Object) supplyInfo.getTitle()));
            List<SupplyMainPicDTO> supplyMainPicList = supplyInfo.getSupplyPictureList();
            if (supplyMainPicList != null && supplyMainPicList.size() > 0) {
                SupplyMainPicDTO picDTO = supplyMainPicList.get(0);
                String supplyIcon = FilePrefixUtil.getImageUrl(StringUtils.valueOf((Object) picDTO.getUrl400()));
                buyPriceAttachment.setSupplyIcon(supplyIcon);
            }
        } else {
            buyPriceAttachment.setUnit(StringUtils.valueOf((Object) quotation.getUnit()));
        }

        buyPriceAttachment.setJumpPage("obtainPriceDetail");
        StringBuilder builder = new StringBuilder();
        // The chat account is ServerUrls.hnwKey followed by the trimmed seller id, and the message
        // goes to that single peer.
        builder.append(ServerUrls.hnwKey).append(StringUtils.valueOf(quotation.getSaleUserId()).trim());
        IMMessage message = MessageBuilder.createCustomMessage(builder.toString(), SessionTypeEnum.P2P, buyPriceAttachment);
        // This content string goes with the quotation attachment into the consult session started
        // under the "收到的报价" source label.
        message.setContent("welcome_tips_unReadPrice");
        ImSessionHelper.startConsultFrom(ObtainPriceListActivity.this,
                StringUtils.valueOf(quotation.getSaleUserId()).trim(), message, "收到的报价");
    }


    /**
     * EventBus delivers NicknameHolder events here. The holder's nickname is matched against each
     * quotation id as a string.
     */
    @Subscribe
    public void onRefreshList(NicknameHolder holder) {
        if (null == quotations || null == adapter) {
            return;
        }
        for (int i = 0; i < quotations.size(); i++) {
            MyQuotationBean quotation = quotations.get(i);
            // Only the first matching row is marked read and redrawn; the loop stops there.
            if (holder.getNickname().equals(StringUtils.valueOf(quotation.getQuotationId()))) {
                quotation.setIsRead(1);
                adapter.setData(i, quotation);
                return;
            }
        }
    }
}
