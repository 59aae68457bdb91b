/*
 * Shows a paged list of goods that one customer (the buyer id passed in the arguments) is
 * interested in, queried together with the current user's id as seller. onCreateView binds the
 * views, reads the arguments and builds the adapter, but no request is sent there. Loading starts
 * from setUserVisibleHint while needLoad is true. Pull-down refresh resets to page 1, and the
 * adapter's load-more advances the page. loadData's callbacks replace or append rows, or show the
 * empty layout. onDestroyView cancels the tagged request and resets the paging state, so the next
 * visible view loads again from page 1.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.mine.model.bean.ProductsGoodsBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.activity.PurchaseDetailActivity;
import com.meldetra.huinongbao.sale.model.bean.ExpectAddressBean;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerDetailsInterestGoodsFragment extends BaseFragment {

    /**
     * Renders each ProductsGoodsBean with a header view on top; built in initView, so it is null
     * until onCreateView has run.
     */
    private BaseQuickAdapter2<ProductsGoodsBean, BaseViewHolder2> adapter;
    private Unbinder binding;
    @BindView(R.id.hnErrorLayout)
    HnErrorLayout noDataLayout;
    @BindView(R.id.swipe_refresh_layout)
    HnSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * One-based page that loadData requests next: load-more raises it, refresh sets it to 1, and a
     * failed later page lowers it again.
     */
    private int pageNum = 1;
    private String customerHnUserId;
    /**
     * True until a response succeeds; setUserVisibleHint loads only while it is set, so a failed
     * first load is retried the next time the fragment becomes visible.
     */
    private boolean needLoad = true;



    /**
     * The key written here is the one getArgumentsData reads, so the two strings must stay equal.
     */
    public static Bundle createArguments(String customerHnUserid) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_CUSTOMER_HNUSERID", customerHnUserid);
        return args;
    }

    /**
     * Keeps any earlier id when the arguments or the key are absent; runs from both onCreateView
     * and setUserVisibleHint.
     */
    private void getArgumentsData() {
        if (getArguments() != null && getArguments().getString("BUNDLE_KEY_CUSTOMER_HNUSERID") != null) {
            customerHnUserId = getArguments().getString("BUNDLE_KEY_CUSTOMER_HNUSERID");
        }
    }

    private void initData() {
        loadData();
    }

    /**
     * Uses the ButterKnife-bound views, so it must run after bind in onCreateView.
     */
    private void initView() {
        swipeRefreshLayout.setPullDownRefreshEnable(true);
        // Paging is driven by the adapter's load-more listener below, not by the swipe layout's
        // push-up gesture.
        swipeRefreshLayout.setPushUpLoadMoreEnable(false);

        adapter = new BaseQuickAdapter2<ProductsGoodsBean, BaseViewHolder2>(R.layout.item_customer_purchase_list) {

            @Override
            protected void convert(BaseViewHolder2 helper, ProductsGoodsBean item) {
                helper.setText(R.id.title, String.format("%s %s", StringUtils.toSafeString((Object) item.getCateName()), StringUtils.toSafeString((Object) item.getBreedName())));
                String tags = StringUtils.toSafeString((Object) item.getTradeTypeStr());

                FlowTagLayout flowTagLayout = (FlowTagLayout) helper.getView(R.id.flow_layout_tags);
                List<String> stringList;
                // Trims the trade-type string, then drops one leading comma before splitting; for
                // example " ,A,B" becomes "A,B" and yields the tags A and B.
                tags = tags.trim();
                if (!StringUtils.isEmpty(tags)) {
                    if (tags.startsWith(",")) {
                        tags = tags.substring(1);
                    }
                    String[] arrays = tags.split(",");
                    stringList = new ArrayList<String>(Arrays.asList(arrays));
                } else {
                    stringList = new ArrayList<String>();
                }
                // Without purchase info, only the title and the trade-type tags are set for the
                // row.
                if (item.getPurchaseInfo() != null) {
                    ProductsGoodsBean.PurchaseInfo purchaseInfo = item.getPurchaseInfo();
                    String frequent = StringUtils.toSafeString((Object) purchaseInfo.getFrequent());
                    // Maps a letter code or its Chinese word to a frequency tag; an empty or
                    // unrecognised value falls back to the single-purchase tag.
                    if (TextUtils.isEmpty(frequent)) {
                        stringList.add("单次采购");
                    } else {
                        if (frequent.equals("D") || frequent.equals("每天")) {
                            stringList.add("每天采购");
                        } else if (frequent.equals("W") || frequent.equals("每周")) {
                            stringList.add("每周采购");
                        } else if (frequent.equals("M") || frequent.equals("每月")) {
                            stringList.add("每月采购");
                        } else if (frequent.equals("T") || frequent.equals("单次")) {
                            stringList.add("单次采购");
                        } else {
                            stringList.add("单次采购");
                        }
                    }

                    String placeAddress = purchaseInfo.getPlaceFullName();

                    if (item.getScopeList() != null && item.getScopeList().size() > 0) {


                        // Joins province and city for each scope entry with commas, then deletes
                        // the trailing comma; two scopes give "P1C1,P2C2". An empty or null list
                        // shows the nationwide label instead.
                        StringBuffer stringBuffer = new StringBuffer();
                        for (ExpectAddressBean expectAddressBean : item.getScopeList()) {
                            stringBuffer.append(String.format("%s%s,", StringUtils.toSafeString((Object) expectAddressBean.getScopeProvinceName()),
                                    StringUtils.toSafeString((Object) expectAddressBean.getScopeCityName())));
                        }
                        if (stringBuffer.length() > 0) {
                            stringBuffer = stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                        }
                        helper.setText(R.id.address, String.format("期望货源地:%s", stringBuffer.toString()));

                    } else {
                        helper.setText(R.id.address, String.format("期望货源地:%s", "全国"));
                    }
                    helper.setVisible(R.id.place_address, false);
                    // Negotiable label, kept when the quantity is null, not positive, or formats
                    // to "0".
                    String unit = "面议";
                    ProductsGoodsBean.PurchaseDetail goodDetail = item.getPurchaseDetail();
                    if (goodDetail != null && goodDetail.getQty() != null) {
                        String qty = "0";
                        if (goodDetail.getQty() > 0) {
                            // Uses the default-locale format with at most two decimals; 1234.5
                            // gives "1,234.5" in an English locale, and a unit of "kg" then yields
                            // "1,234.5kg". A tiny value such as 0.001 rounds to "0", so the
                            // negotiable label stays.
                            NumberFormat numberFormat = NumberFormat.getNumberInstance();
                            //设置最大小数数位
                            numberFormat.setMaximumFractionDigits(2);
                            qty = numberFormat.format(goodDetail.getQty());
                        }
                        if (!"0".equals(qty)) {
                            unit = String.format("%s%s", qty, goodDetail.getMeasureUnit() != null ? goodDetail.getMeasureUnit() : "");
                        }
                    }

                    helper.setText(R.id.qyt, StringUtils.toSafeString((Object) unit));

                    final TextView toInquiry = (TextView) helper.getView(R.id.to_inquiry);
                    // Registers the button so its taps reach the adapter's
                    // OnItemChildClickListener set in initView.
                    helper.addOnClickListener(R.id.to_inquiry);

                    // An offer flag of 1 shows the quoted badge and a grey "quoted" button; any
                    // other value hides the badge and shows a red "go quote" button.
                    if (item.getIsOffer() == 1) {
                        helper.setVisible(R.id.img_quotationed_id, true);
                        toInquiry.setText("已报价");
                        if (CustomerDetailsInterestGoodsFragment.this.getContext() != null) {
                            toInquiry.setTextColor(ContextCompat.getColor(CustomerDetailsInterestGoodsFragment.this.getContext(), R.color.color_gray_646464));
                        }
                        toInquiry.setBackgroundResource(R.drawable.radius_grey_cbcbcb_360);

                    } else {
                        helper.setVisible(R.id.img_quotationed_id, false);
                        toInquiry.setVisibility(View.VISIBLE);
                        toInquiry.setText("去报价");
                        if (CustomerDetailsInterestGoodsFragment.this.getContext() != null) {
                            toInquiry.setTextColor(ContextCompat.getColor(CustomerDetailsInterestGoodsFragment.this.getContext(), R.color.red_call_FF442F));
                        }
                        toInquiry.setBackgroundResource(R.drawable.red_bg_border);

                    }

                }
                // Runs for every row, so tags show even when purchase info is missing.
                flowTagLayout.setTags(stringList);
            }
        };

        // A tap on the quote button opens PurchaseDetailActivity with the row's purchase id as a
        // String extra, whether or not it is already quoted.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<ProductsGoodsBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<ProductsGoodsBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.to_inquiry:
                        if (getActivity() != null && adapter != null && adapter.getDataSize() > 0) {
                            ProductsGoodsBean purchaseGoods = adapter.getData().get(position);
                            if (purchaseGoods != null) {
                                Intent intent = new Intent(getActivity(), PurchaseDetailActivity.class);
                                intent.putExtra("purchaseId", String.valueOf(purchaseGoods.getPurchaseId()));
                                startActivity(intent);
                            }
                        }
                        break;
                }
            }
        });
        // Advances the page before loading; onFail lowers it again so a retry asks for the same
        // page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                loadData();
            }
        }, rvList);

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        // Added through the adapter as a header above the goods rows rather than as a separate
        // view.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_customer_details_interest_goods_head, null, false);
        adapter.setHeaderView(headView);

        swipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Starting again from page 1 makes onSuccess replace the list rather than append
                // to it.
                pageNum = 1;
                loadData();
            }

            @Override
            public void onPullUpToLoadMore() {

            }
        });
    }

    /**
     * Sends one request for pageNum with 10 items per page. The buyer id comes from the arguments
     * and the seller id from the logged-in user.
     */
    public void loadData() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("buyUserId", customerHnUserId);
        params.put("pageNum", pageNum);
        // Captures the page this request asked for, so onSuccess branches on it even if pageNum
        // changes while the request is in flight.
        final int requestPageNum = pageNum;
        params.put("pageSize", 10);
        params.put("saleUserId", HnUserInfoManager.getUserId());

        // Runs on the request manager's thread pool and calls back on the main thread; the tag
        // lets onDestroyView cancel it.
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class).getInterestGoodsList(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BasePageBean<ProductsGoodsBean>>(AppConstants.RequestTag.VISITOR_DETAILS_INTEREST_GOODS
                        .tagName) {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        // Skips all UI updates once the host activity is gone or finishing.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        CustomerDetailsInterestGoodsFragment.this.hideLoading();
                        swipeRefreshLayout.setRefreshing(false);
                        // A failed later page marks load-more as failed and rolls pageNum back; a
                        // failed first page shows the empty layout.
                        if (pageNum != 1) {
                            adapter.loadMoreFail();
                            pageNum--;
                        } else {
                            showEmptyView(true);
                        }
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasePageBean<ProductsGoodsBean> pageBean) {

                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        CustomerDetailsInterestGoodsFragment.this.hideLoading();
                        // Cleared only on success, so later visibility changes do not reload a
                        // list that is already shown.
                        needLoad = false;
                        swipeRefreshLayout.setRefreshing(false);
                        // A null or empty first page shows the empty layout and hides the list; a
                        // null or empty later page ends load-more.
                        if (pageBean != null && pageBean.list != null && pageBean.list.size() > 0) {
                            List<ProductsGoodsBean> baseBeens = pageBean.list;
                            if (requestPageNum == 1) {
                                if (baseBeens.size() > 0) {
                                    showEmptyView(false);
                                    adapter.setNewData(baseBeens);
                                }
                            } else {
                                adapter.loadMoreComplete();
                                if (baseBeens != null && baseBeens.size() > 0) {
                                    adapter.addData(baseBeens);
                                }
                            }
                            // no more data
                            if (pageBean.pageNum >= pageBean.pages) {
                                adapter.loadMoreEnd();
                            }
                        } else if (requestPageNum != 1) {
                            adapter.loadMoreEnd();
                        } else {
                            showEmptyView(true);
                        }

                    }
                });

    }


    /**
     * Inflates, binds, reads arguments and builds the list, in that order, because initView needs
     * the bound views.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_customer_details_interest_goods, container, false);
        binding = ButterKnife.bind(this, rootView);
        getArgumentsData();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        // Cancelling by tag stops late callbacks after the views are unbound, and the reset makes
        // the next visible view reload from page 1.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.VISITOR_DETAILS_INTEREST_GOODS.tagName);
        pageNum = 1;
        needLoad = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loading is triggered only when the fragment becomes visible; any exception while
        // starting it is printed and not rethrown.
        if (!isVisibleToUser) {
            return;
        }
        try {
            getArgumentsData();
            if (needLoad) {
                showLoading(true, false);
                initData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows exactly one of the error layout and the refreshable list.
     */
    private void showEmptyView(boolean visable) {
        if (visable) {
            noDataLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }

    }

}
