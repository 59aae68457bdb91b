/*
 * Shows a pull-to-refresh list of intent customers, with a purchase pre-order summary as a header
 * above it. A pull-down starts two requests at the same time: one fetches the pre-order summary
 * that fills the header view, and the other fetches the customer list that fills the adapter. A
 * two-count latch lets onRequestFinished end the refresh only after both requests have answered.
 * Row clicks and row buttons open customer or purchase details, start a call or chat, and send
 * analytics events. Event bus messages carrying this class's name open the mass-send form or its
 * records.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.chat.activity.GroupForwardRecordsActivity;
import com.meldetra.huinongbao.chat.session.MassSendGuard;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.adapter.IntentPurchaseAdapter;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.MessageEvent;
import com.meldetra.huinongbao.event.NameEvent;
import com.meldetra.huinongbao.event.Token2;
import com.meldetra.huinongbao.helper.CustomerContactHelper;
import com.meldetra.huinongbao.mine.activity.CustomerDetailsActivity;
import com.meldetra.huinongbao.mine.model.bean.IntentCustomerDetailBean;
import com.meldetra.huinongbao.mine.model.bean.IntentCustomerListBean;
import com.meldetra.huinongbao.mine.model.bean.IntentCustomerOrderBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.activity.PurchaseDetailActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntentCustomerFragment extends BaseFragment {
    @BindView(R.id.lay_noDataImage)
    ImageView layNoDataImage;
    @BindView(R.id.rv_intent_visitor)
    RecyclerView rvIntentVisitor;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.iv_tip)
    ImageView ivTip;

    /**
     * Replaced with a fresh latch of count 2 on each pull-down. Each request callback counts it
     * down once, on success or failure. It stays null until the first pull-down.
     */
    private CountDownLatch loadLatch;
    private Unbinder unbinder;
    private IntentPurchaseAdapter adapter;
    /**
     * Inflated once in initView and attached again after every non-empty list load.
     */
    private View footerView;
    /**
     * Added to the adapter hidden, so the list shows no blank header space until a non-null order
     * arrives.
     */
    private View headerView;
    /**
     * Kept so that initView can detach the previous instance before adding a new one, since
     * initView runs again whenever the root view is reused.
     */
    private RecyclerView.OnScrollListener quoteScrollListener;
    @BindView(R.id.iv_quote_price)
    ImageView ivQuotePrice;

    //两个请求都完成后才结束刷新
    private void onRequestFinished() {
        // Worked example: the count starts at 2. The first callback, from either request, leaves 1
        // and returns here. The second leaves 0 and goes on, so the order of the answers does not
        // matter.
        loadLatch.countDown();
        if (loadLatch.getCount() != 0) {
            return;
        }
        if (rvIntentVisitor.getVisibility() == View.GONE) {
            rvIntentVisitor.setVisibility(View.VISIBLE);
        }
        // Both the pull-down and the load-more states are reset together.
        swp.setRefreshing(false);
        swp.setLoadMore(false);
    }

    /**
     * 加载意向顾客列表
     */
    private void loadIntentCustomers() {
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getSameInterestCustomers()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<IntentCustomerListBean>((BaseActivity) getActivity()) {
                    @Override
                    public void onSuccess(IntentCustomerListBean bean) {
                        // Answers that arrive after the host activity is gone or finishing are
                        // dropped without touching any views.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Counted down before the data checks, so an empty result still helps end
                        // the refresh.
                        onRequestFinished();
                        // A null bean, a null list or a list of size 0 all count as empty. The
                        // bean is still passed on, so its picture URL can be shown.
                        if (bean == null || bean.getDataList() == null || bean.getDataList().size() == 0) {
                            showEmptyState(true, bean);
                            return;
                        }
                        // Token2 is posted only when at least one customer came back.
                        EventBusHelper.post(new Token2());
                        showEmptyState(false, bean);
                        adapter.setNewData(bean.getDataList());
                        // The footer is removed first and added only when no footer is left, so
                        // one copy sits after the new data even after repeated refreshes.
                        adapter.removeFooterView(footerView);
                        if (adapter.getFooterLayoutCount() == 0) {
                            adapter.addFooterView(footerView);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // The base observer's failure handling runs before the latch is counted
                        // down and the adapter's load-more is marked as failed.
                        super.onFail(code, message);
                        onRequestFinished();
                        adapter.loadMoreFail();
                    }
                });

    }

    /**
     * @des 加载采购预订单
     **/
    private void loadPurchaseOrder() {
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getIntentCustomerOrder()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<IntentCustomerOrderBean>((BaseActivity) getActivity()) {
                    @Override
                    public void onSuccess(IntentCustomerOrderBean result) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        onRequestFinished();
                        // A non-null order reveals the header and fills it. A null order removes
                        // every header view from the adapter.
                        if (result != null) {
                            headerView.setVisibility(View.VISIBLE);
                            bindOrderHeader(result);
                        } else {
                            if (adapter.getHeaderLayoutCount() > 0) {
                                adapter.removeAllHeaderView();
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        super.onFail(code, message);
                        // On failure the header keeps whatever it showed before.
                        onRequestFinished();
                    }
                });
    }

    private void openMassForm() {
        // Passes true and zeros without checking anything, unlike createMass, which works out its
        // flag from the list state. It also uses a separate tag for the pre-order invitation.
        MassSendGuard.sendMassToCustomers(getActivity(), true, 0, 0, "mass_form_per_order_intent_customer");
    }

    private void initView() {
        rvIntentVisitor.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new IntentPurchaseAdapter();
        rvIntentVisitor.setHasFixedSize(true);
        // The footer's button opens the purchase list and logs an event.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_cunstomer_list, null);
        View customerMoreRegisterView = footerView.findViewById(R.id.tv_confirm_choose);
        customerMoreRegisterView.setOnClickListener(view -> {
            UiUtil.startActivity(getActivity(), PurchaseListActivity.class);
            StatisticsHelper.onEvent("custome_more_purchase");
        });
        rvIntentVisitor.setAdapter(adapter);
        headerView = getActivity().getLayoutInflater().inflate(R.layout.intent_purchase_layout_head, null, false);
        headerView.setVisibility(View.GONE);
        adapter.addHeaderView(headerView);
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // A new latch is made before either request starts, so counts from an earlier
                // refresh do not carry over into this one.
                loadLatch = new CountDownLatch(2);
                //加载预订单
                loadPurchaseOrder();
                //加载意向客户
                loadIntentCustomers();
            }

            // Pull-up is left empty, so no paging takes place.
            @Override
            public void onPullUpToLoadMore() {

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<IntentCustomerDetailBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<IntentCustomerDetailBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // An item that resolves to null is ignored.
                IntentCustomerDetailBean item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                openCustomerDetail(item);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<IntentCustomerDetailBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<IntentCustomerDetailBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                IntentCustomerDetailBean item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The buyer id is turned into a string. Call and chat are skipped when the string
                // is empty.
                String userId = StringUtils.toStringValue(item.getBuyUserId());
                switch (view.getId()) {
                    case R.id.btn_call:
                        if (!StringUtils.isEmpty(userId)) {
                            CustomerContactHelper.contactCustomer(((BaseActivity) getActivity()), "call", userId, 2);
                        }
                        break;
                    case R.id.btn_chat:
                        if (!StringUtils.isEmpty(userId)) {
                            CustomerContactHelper.contactCustomer(((BaseActivity) getActivity()), "chat", userId, 2);
                        }
                        break;
                    // The quote button opens the same screen as a row click. It also logs the
                    // target user and the purchase id.
                    case R.id.btn_quoted_price:
                        //报价
                        openCustomerDetail(item);
                        Map<String, String> map = new HashMap<>();
                        map.put("targetUser", StringUtils.toStringValue(item.getBuyUserId()));
                        map.put("purchase_id", StringUtils.toStringValue(item.getBizPushPurchaseId()));
                        StatisticsHelper.sendEventWithMap("quote_intent", map);
                        break;
                    case R.id.btn_detail:
                        openCustomerDetail(item);
                        StatisticsHelper.sendEventWithKeyValue("customer_detail", "from", "意向客户");
                        break;
                }
            }
        });
        if (quoteScrollListener != null) {
            rvIntentVisitor.removeOnScrollListener(quoteScrollListener);
        }
        rvIntentVisitor.addOnScrollListener(quoteScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bound field is null after unbind, but the scroll listener may still fire, so
                // it stops here.
                if (ivQuotePrice == null) {
                    return;
                }
                // When scrolling stops, the quote button slides in if hidden. In any other state,
                // such as dragging or settling, it slides out if visible. The visibility checks
                // stop the animation from restarting on each state change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (ivQuotePrice.getVisibility() == View.GONE) {
                        // Cancels a slide that is still running before the opposite slide starts.
                        ivQuotePrice.clearAnimation();
                        Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom_home);
                        ivQuotePrice.startAnimation(slide);
                        ivQuotePrice.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (ivQuotePrice.getVisibility() == View.VISIBLE) {
                        ivQuotePrice.clearAnimation();
                        Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom_home);
                        ivQuotePrice.startAnimation(slide);
                        ivQuotePrice.setVisibility(View.GONE);
                    }

                }
            }
        });
        swp.initFooter();
    }

    public static IntentCustomerFragment newInstance() {
        return new IntentCustomerFragment();
    }

    /**
     * Reacts only when the event name equals this class's full name, so events meant for other
     * fragments are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createMass(NameEvent event) {
        String fragmentTag = event.getName();
        if (!IntentCustomerFragment.class.getName().equals(fragmentTag)) {
            return;
        }
        // The flag is true only when the adapter exists, holds data and the no-data image is
        // hidden.
        MassSendGuard.sendMassToCustomers(getActivity(), adapter != null && adapter.getData().size() > 0 && layNoDataImage.getVisibility() == View.GONE, 0, 0, "mass_form_intent_customer");
    }

    /**
     * Uses the same name filter as createMass, applied to the message text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void massRecord(MessageEvent event) {
        String fragmentTag = event.getMessage();
        if (!IntentCustomerFragment.class.getName().equals(fragmentTag)) {
            return;
        }
        Intent intent = GroupForwardRecordsActivity.buildIntent(getActivity(), 0, "mass_form_intent_customer");
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreations. If it is still attached to an old parent,
        // it is detached first, because a view can have only one parent.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_intent_customer_layout, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Binding and initView run on every call, including when the root view is reused.
        unbinder = ButterKnife.bind(this, this.rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone. Registration happens again in onStart.
        EventBusHelper.unregister(this);
        // The binder is set to null so a later call does not unbind twice, because unbind throws
        // once the bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHelper.register(this);
    }

    /**
     * The tip icon opens the buying-statement web page. The quote button opens the offer-list web
     * page.
     */
    @OnClick({R.id.iv_tip, R.id.iv_quote_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tip:
                RedirectActivityUtil.redirectActivity(getActivity(), "web", ServerUrls.buyGoodsStatementUrl);
                break;
            case R.id.iv_quote_price:
                RedirectActivityUtil.redirectActivity(getActivity(), "web", ServerUrls.offerListUrl);
                break;
        }
    }


    /**
     * Routing: mainType other than 2 opens customer details. mainType 2 with an offer also opens
     * customer details. mainType 2 without an offer but with a positive purchase id opens the
     * purchase detail. For example, mainType 2, no offer and purchase id 0 opens nothing.
     */
    private void openCustomerDetail(IntentCustomerDetailBean item) {
        if (item == null) {
            return;
        }
        String userId = StringUtils.toStringValue(item.getBuyUserId());
        if (item.getMainType() != 2) {
            if (!StringUtils.isEmpty(userId)) {
                startActivity(CustomerDetailsActivity.createIntent(getActivity(), userId, 1,0,0));
            }
        } else if (item.isOffer()) {
            if (!StringUtils.isEmpty(userId)) {
                startActivity(CustomerDetailsActivity.createIntent(getActivity(), userId,1,0,0));
            }
        } else if (item.getBizPushPurchaseId() > 0) {
            Intent intent = new Intent(getActivity(), PurchaseDetailActivity.class);
            intent.putExtra("purchaseId", StringUtils.toStringValue(item.getBizPushPurchaseId()));
            startActivity(intent);
        }
    }

    /**
     * Looks the header views up and attaches new listeners on every call. The listeners capture
     * this bean, so the latest order decides what clicks do.
     */
    private void bindOrderHeader(IntentCustomerOrderBean bean) {
        TextView order_tips = headerView.findViewById(R.id.order_tips);
        TextView linkMan = headerView.findViewById(R.id.tv_link_man);
        ImageView iv_header = headerView.findViewById(R.id.iv_header);
        TextView title = headerView.findViewById(R.id.tv_title);
        TextView time = headerView.findViewById(R.id.tv_content_time);
        FlowTagLayout tags = headerView.findViewById(R.id.lay_contact_tag);
        TextView bt_to_chat_text = headerView.findViewById(R.id.tv_to_chat);
        View bt_to_chat = headerView.findViewById(R.id.bt_to_chat);
        TextView tv_content_tips = headerView.findViewById(R.id.tv_content_tips);
        View tv_bg = headerView.findViewById(R.id.info_bg);
        View show_in = headerView.findViewById(R.id.show_in);
        /**
         * 点击与TA发起对话
         */
        View btn_import_chat = headerView.findViewById(R.id.btn_import_chat);
        View rl_order = headerView.findViewById(R.id.rl_order);
        rl_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a positive buyer id opens the customer details.
                if (bean.getBuyUserId() > 0) {
                    startActivity(CustomerDetailsActivity.createIntent(getActivity(), bean.getBuyUserId() + "", 1,0,0));
                }
            }
        });
        // The chat button is only ever made visible here, never hidden, so it stays shown after a
        // later order without a buyer.
        if (bean.getBuyUserId() > 0) {
            btn_import_chat.setVisibility(View.VISIBLE);
        }
        btn_import_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomerContactHelper.contactCustomer(((BaseActivity) getActivity()), "chat", StringUtils.toStringValue(bean.getBuyUserId()), 2);
            }
        });
        /**
         *  进入表明意向
         */
        show_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed rules web page.
                RedirectActivityUtil.redirectActivity(getActivity(), "web", "https://m.agrimarket.example/zhuanti/rulesPage/rulesPage.html?id=72");
            }
        });

        // Each show-list entry's name becomes a tag. A null or empty list hides the tag layout.
        List<String> tagList = new ArrayList<>();
        List<IntentCustomerOrderBean.ShowListBean> views = bean.getShowList();
        if (views != null && views.size() > 0) {
            for (IntentCustomerOrderBean.ShowListBean view : views) {
                tagList.add(StringUtils.toStringValue((Object) view.getName()));
            }
            tags.setVisibility(View.VISIBLE);
            tags.setTags(tagList);
        } else {
            tags.setVisibility(View.GONE);
        }
        // A positive total shows the invite button with the count in its label. For example, a
        // total of 5 puts 5 into the label. Zero or less hides the button.
        if (bean.getTotal() > 0) {
            bt_to_chat.setVisibility(View.VISIBLE);
            bt_to_chat_text.setText("一键邀约" + bean.getTotal() + "个准订单客户");
        } else {
            bt_to_chat.setVisibility(View.GONE);
        }
        bt_to_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMassForm();
                StatisticsHelper.onEvent("customer_invitation order");
            }
        });
        // The tips text and its background are shown or hidden together, depending on whether the
        // text is empty.
        if (TextUtils.isEmpty(bean.getPreOrderShowText())) {
            tv_content_tips.setVisibility(View.GONE);
            tv_bg.setVisibility(View.GONE);
        } else {
            tv_content_tips.setText(bean.getPreOrderShowText());
            tv_content_tips.setVisibility(View.VISIBLE);
            tv_bg.setVisibility(View.VISIBLE);
        }
        // The same default avatar is passed for all three fallback images.
        ImageLoadUtil.displayImage(StringUtils.toStringValue((Object) bean.getBuyUserHeadPic()), iv_header, R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
        linkMan.setText(bean.getBuyUserName());
        title.setText(bean.getTitle());
        time.setText(bean.getTimeStr());
        SpannableStringBuilder style = new SpannableStringBuilder("您还有准订单客户可挖掘哦！\n包含“点击购买”、“收藏供应”、“加入进货单”");
        // The span runs from index 17, just after the first opening quote mark on the second line,
        // to index 37, the string's full length. So the three quoted action names are drawn in the
        // darker colour.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), 17, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        order_tips.setText(style);

    }

    /**
     * The image and its click redirect are set only when the picture URL is not empty; otherwise
     * the previous image and listener stay. isEmpty shows the no-data image and hides the refresh
     * layout and quote button, or does the reverse.
     */
    private void showEmptyState(boolean isEmpty, IntentCustomerListBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getPicUrl())) {
            ImageLoadUtil.displayImage(StringUtils.toStringValue((Object) bean.getPicUrl()), layNoDataImage);
            layNoDataImage.setOnClickListener(view -> RedirectActivityUtil.redirectActivity(getActivity(), bean.getRedirectUrl()));
        }
        layNoDataImage.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        swp.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        ivQuotePrice.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
