/*
 * Shows a paged, keyword-searchable list of the user's supplies and opens the payment-order editor
 * for the one tapped. Pull-down, search and pull-up all go through loadSupplies, which builds the
 * query from pageNum and the keyword text, then either replaces or extends supplyList and advances
 * pageNum on success. The buyer id read from the arguments is passed on when an item is clicked.
 * When the result is empty, one of two empty-state panels is shown, depending on whether a keyword
 * was typed.
 */
package com.meldetra.huinongbao.chat.view.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.chat.activity.EditPaymentOrderActivity;
import com.meldetra.huinongbao.chat.activity.ImPaymentOrderActivity;
import com.meldetra.huinongbao.chat.service.ImRequestService;
import com.meldetra.huinongbao.chat.adapter2.SupplyCheckAdapter;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentOrderSupplyListFragment extends BaseFragment {

    @BindView(R.id.tv_ads_content_id)
    TextView tvAdsContentId;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.rl_ads_delete_id)
    RelativeLayout rlAdsDeleteId;
    @BindView(R.id.ll_ads_buttom_id)
    LinearLayout llAdsButtomId;
    @BindView(R.id.rl_search)
    View searchContainer;
    @BindView(R.id.et_keyword)
    EditText keywordEt;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.no_data_icon)
    ImageView noDataIcon;
    @BindView(R.id.no_data_tip_one)
    TextView noDataTipOne;
    @BindView(R.id.no_data_tip_two)
    TextView noDataTipTwo;
    @BindView(R.id.btn_no_data)
    TextView btnNoData;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    private Unbinder unbinder;
    /**
     * Next page to request, starting at 1. Reset to 1 by refresh and search, and advanced only in
     * the success callback, so a failed request retries the same page.
     */
    private int pageNum = 1;
    private List<MySupplyItemBeanNew> supplyList = new ArrayList<>();
    private SupplyCheckAdapter adapter = new SupplyCheckAdapter(false);
    /**
     * Once the user closes the notice bar, it stays hidden on every later load.
     */
    private boolean adsClosed = false;
    /**
     * Buyer id from the arguments. It stays "" when none was passed.
     */
    private String chatTarget = "";
    private boolean releaseTriggered = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_payment_order_lay, null);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        if (null != getArguments() && getArguments().containsKey(ImPaymentOrderActivity.BUYER_ID_KEY)) {
            chatTarget = getArguments().getString(ImPaymentOrderActivity.BUYER_ID_KEY);
        }
        // Runs after initView, so the refresh listener, adapter and search field are already in
        // place when loading starts.
        swp.autoRefresh();
        return rootView;
    }

    private void initView() {

        searchContainer.setVisibility(View.VISIBLE);
        tvAdsContentId.setText("暂不支持选择一件代发供应哦");
        btnNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-state button leads to releasing a new supply, and the flag records
                // that it was pressed.
                SupplyUtil.getInstance().releaseBefore504((BaseActivity) getActivity());
                releaseTriggered = true;
            }
        });
        // 分割线
        DividerBuilder itemDecoration = DividerBuilder
                .with(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.background_gray))
                .size(UiUtil.dp2px(1.0F))
                .hideLastDivider()
                .build();
        recyclerView.addItemDecoration(itemDecoration);

        swp.setPullDownRefreshEnable(true);
        swp.setPushUpLoadMoreEnable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down always reloads from the first page, so the success handler replaces
                // the list instead of appending.
                pageNum = 1;
                loadSupplies(false);
            }

            @Override
            public void onPullUpToLoadMore() {
                // Loads whatever page the last success advanced pageNum to. After the first load
                // of page 1, for example, this requests page 2.
                loadSupplies(false);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<MySupplyItemBeanNew>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<MySupplyItemBeanNew, ? extends BaseViewHolder2> adapter, View view, int position) {
                MySupplyItemBeanNew bean = adapter.getItem(position);
                if (bean != null) {
                    // The flag passed on is true exactly when no buyer id came in through the
                    // arguments.
                    boolean fromIm = StringUtils.isEmpty(chatTarget);

                    startActivity(EditPaymentOrderActivity.buildIntent(getActivity(),
                            StringUtils.valueOf(bean.supplyId), chatTarget, fromIm));
                }
            }
        });

        keywordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UiUtil.hideKeyboard(getActivity());
                    pageNum = 1;
                    loadSupplies(true);
                }
                // Returns true for every editor action, so even non-search actions count as
                // handled.
                return true;
            }
        });
    }

    /**
     * Handles clicks on the close area and the search button. The bottom bar is bound to this
     * method too but has no case, so its click does nothing here.
     */
    @OnClick({R.id.rl_ads_delete_id, R.id.ll_ads_buttom_id, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_ads_delete_id:
                adsClosed = true;
                llAdsButtomId.setVisibility(View.GONE);
                break;
            case R.id.tv_search:
                UiUtil.hideKeyboard(getActivity());
                pageNum = 1;
                loadSupplies(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing unbinder also tells the network callbacks in loadSupplies that the views are
        // gone.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    /**
     * Requests one page of supplies. needLoading is true only for explicit searches; pull gestures
     * rely on the refresh layout's own indicator.
     */
    private void loadSupplies(boolean needLoading) {

        if (needLoading) {
            showLoading(false, true);
        }
        // The filter fields are fixed and the page size is 10. Only pageNum and the title keyword
        // change between requests.
        Map<String, String> params = new HashMap<>();
        params.put("states", StringUtils.valueOf(0));
        params.put("pageSize", StringUtils.valueOf(10));
        params.put("pageNum", StringUtils.valueOf(pageNum));
        params.put("sellType", "0");
        params.put("specTypes", "1");
        params.put("title", keywordEt.getText().toString());
        //我的供应
        ImRequestService.getInstance().getSupplyInfo(params, new BaseHttpObserver<List<MySupplyItemBeanNew>>((BaseActivity) getActivity()) {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                super.onFail(errorCode, errorMsg);
                hideLoading();
                // After onDestroyView the bound views are null, so the callback stops here rather
                // than touching them.
                if (getActivity() == null || unbinder == null || getActivity().isFinishing()) return;
                swp.setRefreshing(false);
                swp.setLoadMore(false);

            }

            @Override
            public void onSuccess(List<MySupplyItemBeanNew> mySupplyItemDatas) {
                hideLoading();
                if (getActivity() == null || unbinder == null || getActivity().isFinishing()) return;
                // A null result leaves the list, the page number and the refresh indicators as
                // they were.
                if (null == mySupplyItemDatas) {
                    return;
                }
                swp.setRefreshing(false);
                swp.setLoadMore(false);
                // Load-more stays enabled as long as the page just returned was non-empty,
                // whatever its size.
                swp.setHasMoreData(mySupplyItemDatas != null && mySupplyItemDatas.size() > 0);
                // Page 1 replaces the list with the returned one. Later pages are appended to it,
                // so the adapter always holds every page loaded since the last reset.
                if (pageNum == 1) {
                    supplyList = mySupplyItemDatas;
                } else {
                    supplyList.addAll(mySupplyItemDatas);
                }
                adapter.setNewData(supplyList);

                // The notice bar is visible only while there is at least one item and the user has
                // not closed it.
                if (adapter.getData() != null && adapter.getData().size() > 0 && !adsClosed) {
                    llAdsButtomId.setVisibility(View.VISIBLE);
                } else {
                    llAdsButtomId.setVisibility(View.GONE);
                }
                if (adapter.getData() == null || adapter.getData().isEmpty()) {

                    layNoData.setVisibility(View.VISIBLE);
                    swp.setVisibility(View.GONE);
                    // With no keyword, the panel invites the user to release a supply and shows
                    // the button. With a keyword, it suggests another search and hides the button.
                    if (StringUtils.isEmpty(keywordEt.getText().toString())) {
                        noDataTipOne.setText(getString(R.string.payment_order_no_data_tips_one));
                        noDataTipTwo.setText(getString(R.string.payment_order_no_data_tips_two));
                        btnNoData.setText(getString(R.string.payment_order_no_data_btn_str));
                        btnNoData.setVisibility(View.VISIBLE);
                    } else {
                        noDataTipOne.setText(getString(R.string.search_no_data));
                        noDataTipTwo.setText(getString(R.string.replace_keyword_search));
                        btnNoData.setVisibility(View.GONE);
                    }
                } else {

                    layNoData.setVisibility(View.GONE);
                    swp.setVisibility(View.VISIBLE);
                }
                // Moves on to the next page only after a non-null result has been shown. A
                // successful page-1 load leaves pageNum at 2.
                pageNum++;


            }
        });


    }
}
