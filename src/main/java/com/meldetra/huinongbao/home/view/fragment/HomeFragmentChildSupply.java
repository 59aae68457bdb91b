/*
 * Shows one category's recommended supply items in a two-column staggered grid inside a home-page
 * tab, and pages more in as the user nears the end. The category arrives as a serialized
 * SupplyCateBean in the fragment arguments, and its cate3Id and searchId feed every refresh and
 * load-more request sent to HomeBuyingPresenter. The presenter answers through the
 * HomeBuyingContract.IView callbacks here, which replace, append or end the adapter's list, or
 * switch to the no-data layout. onPageSelected triggers the first fetch only while the list is
 * still empty, so data loads when the tab is shown rather than when the view is created. Item and
 * child-view taps are routed by item type to the presenter or to a URL redirect, and each also
 * sends an analytics event.
 */
package com.meldetra.huinongbao.home.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.MvpFragment;
import com.meldetra.huinongbao.chat.kit.ui.common.recycler.decoration.GridSpacingItemDecoration2;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.contract.HomeBuyingContract;
import com.meldetra.huinongbao.home.model.bean.HomeFregmentSupplyBean;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.home.presenter.HomeBuyingPresenter;
import com.meldetra.huinongbao.home.view.adapter.HomeRecyclerViewStaggeredAdapter;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:推荐供应
 */
public class HomeFragmentChildSupply extends MvpFragment<HomeBuyingPresenter> implements HomeBuyingContract.IView{


    /**
     * Log tag prefix, joined with the category name in onPageSelected so each tab's log lines can
     * be told apart.
     */
    private final String TAG="HomeFragmentChildSupply";

    @BindView(R.id.hnErrorLayout)
    HnErrorLayout hnErrorLayout;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;

    private HomeRecyclerViewStaggeredAdapter mHomeRecyclerViewStaggeredAdapter;
    Unbinder unbinder;

    /**
     * Category this tab shows. It stays null when the arguments lack "SupplyCateBean", and then
     * load-more, the lazy refresh and the tab analytics do nothing, while supply clicks pass an
     * empty searchId.
     */
    NewHomeBuyerHeaderInfoBean.SupplyCateBean supplyCateBean=null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_child_home,container,false);
        // Binding must run before hnErrorLayout and mRvContent are used below; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // Sets the error layout up as the no-data variant with its title and hint; showNoDataView
        // and showHotGoodsListView later toggle whether it is visible.
        hnErrorLayout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA,"抱歉，没有找到您需要的产品","您可以尝试发布采购，让供应商来找您");
        initRecyclerView();

        // No request is sent here; the first fetch waits for onPageSelected.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable serializable = arguments.getSerializable("SupplyCateBean");
            if (serializable != null) {
                // A value of any other Serializable type under this key would throw
                // ClassCastException at this cast.
                supplyCateBean=  (NewHomeBuyerHeaderInfoBean.SupplyCateBean)serializable;
            }
        }

        return rootView;
    }

    /**
     * Sets up the grid, the paging hooks and both click listeners; called once from onCreateView
     * after binding.
     */
    private void initRecyclerView() {
        mRvContent.setHasFixedSize(true);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvContent.setLayoutManager(staggeredGridLayoutManager);
        // 8dp gaps in both directions, converted to pixels for the current screen density.
        mRvContent.addItemDecoration(new GridSpacingItemDecoration2(DensityUtils.dp2px(8.0f), DensityUtils.dp2px(8.0f), true));
        mHomeRecyclerViewStaggeredAdapter = new HomeRecyclerViewStaggeredAdapter();
        mHomeRecyclerViewStaggeredAdapter.setEnableLoadMore(true);
        mRvContent.setAdapter(mHomeRecyclerViewStaggeredAdapter);
        mHomeRecyclerViewStaggeredAdapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Without a category there is nothing to page, so the request is skipped.
                if (supplyCateBean!=null){
                    String cate3Id = supplyCateBean.getCate3Id();
                    // Both ids go through StringUtils.safeString before they reach the presenter.
                    mPresenter.loadMoreHotGoodsList(StringUtils.safeString((Object) cate3Id),StringUtils.safeString((Object) supplyCateBean.getSearchId()));
                }
            }
        }, mRvContent);
        // Sets the pre-load distance to 2 items, so the next page can be requested before the user
        // reaches the very last item.
        mHomeRecyclerViewStaggeredAdapter.setPreLoadNumber(2);


        mHomeRecyclerViewStaggeredAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<HomeFregmentSupplyBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<HomeFregmentSupplyBean, ? extends BaseViewHolder2> adapter, View view, int position) {

                // Clicks outside the data range are ignored: with 10 items, positions 0 to 9 pass,
                // and position 10 or -1 does nothing.
                if (position>=0&&position<adapter.getDataSize()){
                    HomeFregmentSupplyBean homeFregmentSupplyBean = adapter.getItem(position);
                    if (homeFregmentSupplyBean==null){
                        return;
                    }
                    // Analytics parameters. The map stays empty when the type matches no branch or
                    // its payload is null, and buylist_click is still sent.
                    Map<String, String> data=new HashMap<>();
                    if (homeFregmentSupplyBean.getItemType()==HomeFregmentSupplyBean.TYPE_SUPPLY) { //类型供应
                        // Supply taps go to the presenter with the position and the category's
                        // searchId, or "" when no category is set.
                        mPresenter.doClickHotSupply(activity,homeFregmentSupplyBean.getSupplyBean(),position,
                                supplyCateBean!=null?supplyCateBean.getSearchId():"");
                        if (homeFregmentSupplyBean.getSupplyBean()!=null){
                            data.put("supply_id", StringUtils.safeString(homeFregmentSupplyBean.getSupplyBean().supplyId));
                        }

                    }else if (homeFregmentSupplyBean.getItemType()==HomeFregmentSupplyBean.TYPE_AD){ // banner
                        // Ad items navigate only when they carry a button with a non-empty
                        // jumpUrl; otherwise only the event is sent.
                        if (homeFregmentSupplyBean.getAdvertsBean()!=null&&homeFregmentSupplyBean.getAdvertsBean().btn!=null&&!TextUtils.isEmpty(homeFregmentSupplyBean.getAdvertsBean().btn.jumpUrl)){
                            RedirectActivityUtil.redirectActivity(HomeFragmentChildSupply.this.getActivity(),homeFregmentSupplyBean.getAdvertsBean().btn.jumpUrl);
                            data.put("jumpUrl",StringUtils.safeString((Object) homeFregmentSupplyBean.getAdvertsBean().btn.jumpUrl));
                        }

                    }else if (homeFregmentSupplyBean.getItemType()==HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_A){ // AB型
                        // Card types A and B share the getTaggeredGridBeansAB payload and are
                        // handled the same way; C and E each read their own payload.
                        if (homeFregmentSupplyBean.getTaggeredGridBeansAB()!=null){
                            RedirectActivityUtil.redirectActivity(HomeFragmentChildSupply.this.activity,homeFregmentSupplyBean.getTaggeredGridBeansAB().getJumpLink());
                            data.put("jumpUrl",StringUtils.safeString((Object) homeFregmentSupplyBean.getTaggeredGridBeansAB().getJumpLink()));
                        }
                    }else if (homeFregmentSupplyBean.getItemType()==HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_B){ // AB型
                        if (homeFregmentSupplyBean.getTaggeredGridBeansAB()!=null){
                            RedirectActivityUtil.redirectActivity(HomeFragmentChildSupply.this.activity,homeFregmentSupplyBean.getTaggeredGridBeansAB().getJumpLink());
                            data.put("jumpUrl",StringUtils.safeString((Object) homeFregmentSupplyBean.getTaggeredGridBeansAB().getJumpLink()));
                        }
                    }else if (homeFregmentSupplyBean.getItemType()==HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_C){
                        if (homeFregmentSupplyBean.getTaggeredGridBeansC()!=null){
                            RedirectActivityUtil.redirectActivity(HomeFragmentChildSupply.this.activity,homeFregmentSupplyBean.getTaggeredGridBeansC().getJumpLink());
                            data.put("jumpUrl",StringUtils.safeString((Object) homeFregmentSupplyBean.getTaggeredGridBeansC().getJumpLink()));
                        }
                    }else if (homeFregmentSupplyBean.getItemType()==HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_E){
                        if (homeFregmentSupplyBean.getTaggeredGridBeanE()!=null){
                            RedirectActivityUtil.redirectActivity(HomeFragmentChildSupply.this.activity,homeFregmentSupplyBean.getTaggeredGridBeanE().getJumpLink());
                            data.put("jumpUrl",StringUtils.safeString((Object) homeFregmentSupplyBean.getTaggeredGridBeanE().getJumpLink()));
                        }
                    }
                    // Sent once for each in-range, non-null item click, whatever its type.
                    StatisticsHelper.sendEventWithMap("buylist_click", data);
                }
            }
        });

        mHomeRecyclerViewStaggeredAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<HomeFregmentSupplyBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<HomeFregmentSupplyBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Child taps act only on items that hold a SupplyBean, and only for the enquiry
                // button or the top-list layout.
                if (adapter!=null&&adapter.getDataSize()>position){
                    HomeFregmentSupplyBean bean = adapter.getData().get(position);
                    SupplyBean supplyBean=bean.getSupplyBean();
                    if (view!=null&&supplyBean!=null){
                        // Enquiry logs chat_click with the supply id and the target user id before
                        // the presenter handles the enquiry.
                        if (view.getId() == R.id.btn_enquiry){
                            Map<String, String> data=new HashMap<>();
                            data.put("supply_id", StringUtils.safeString(supplyBean.supplyId));
                            data.put("targetUser", StringUtils.safeString(supplyBean.hnUserId));
                            data.put("from", "付费询价");
                            StatisticsHelper.sendEventWithMap("chat_click", data);
                            mPresenter.doClickEnquiry(activity,supplyBean,position);
                        } else if (view.getId() == R.id.ll_topListLayout){
                            // The top-list area acts only when the supply has a billboard. It
                            // redirects with the "web" type and the billboard link, then logs
                            // rank_list_click.
                            if (supplyBean.billboard!=null){
                                RedirectActivityUtil.redirectActivity(activity, "web",supplyBean.billboard.getLink());
                                Map<String, String> data=new HashMap<>();
                                data.put("url", StringUtils.safeString((Object) supplyBean.billboard.getLink()));
                                data.put("from", "HomeFragment");
                                StatisticsHelper.sendEventWithMap("rank_list_click", data);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Creates the presenter reached through mPresenter for every fetch and click action in this
     * fragment.
     */
    @Override
    protected HomeBuyingPresenter generatePresenter() {
        return new HomeBuyingPresenter();
    }


    /**
     * Replaces the whole list with a fresh first page and shows the grid again, undoing
     * showNoDataView; a null list leaves the view unchanged.
     */
    @Override
    public void showHotGoodsListView(List<HomeFregmentSupplyBean> data) {
        if (data!=null){
            mRvContent.setVisibility(View.VISIBLE);
            hnErrorLayout.hideHnErrorLayout();
            mHomeRecyclerViewStaggeredAdapter.setNewData(data);
        }
    }

    /**
     * Appends a later page and ignores null. Ending or completing the load-more state is left to
     * showHotGoodsListNoMoreData and hideloadMoreView.
     */
    @Override
    public void showLoadMoreHotGoodsListView(List<HomeFregmentSupplyBean> data) {
        if (data!=null){
            mHomeRecyclerViewStaggeredAdapter.addData(data);
        }
    }

    /**
     * Hides the grid and shows the no-data layout set up in onCreateView; showHotGoodsListView
     * reverses this.
     */
    @Override
    public void showNoDataView() {
        mRvContent.setVisibility(View.GONE);
        hnErrorLayout.showHnErrorLayout();
    }

    /**
     * Tells the adapter the last page has been reached.
     */
    @Override
    public void showHotGoodsListNoMoreData() {
        mHomeRecyclerViewStaggeredAdapter.loadMoreEnd();

    }

    @Override
    public void showLoadFailedMessage(String error) {
        // Load-more stays enabled after a failure, so the failed page can be requested again.
        mHomeRecyclerViewStaggeredAdapter.loadMoreFail();
        mHomeRecyclerViewStaggeredAdapter.setEnableLoadMore(true);
    }

    /**
     * Notifies only when the range fits the adapter's data. With 20 items, inserting 5 at 15
     * (ending at 20) passes, while 5 at 16 (ending at 21) is dropped.
     */
    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (positionStart + itemCount <= mHomeRecyclerViewStaggeredAdapter.getDataSize()) {
            mHomeRecyclerViewStaggeredAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    /**
     * Does nothing while the adapter has not been created.
     */
    @Override
    public void hideloadMoreView() {
        if (mHomeRecyclerViewStaggeredAdapter != null){
            mHomeRecyclerViewStaggeredAdapter.loadMoreComplete();
        }
    }

    /**
     * Loads the first page when the tab is shown with an empty list and a known category, so
     * selecting the tab again after an empty or failed load fetches once more. Tab-click analytics
     * are sent on every selection except the first show.
     */
    public void onPageSelected(boolean isFirstShow) {
        if (mHomeRecyclerViewStaggeredAdapter!=null&&mHomeRecyclerViewStaggeredAdapter.getDataSize()<=0&&supplyCateBean!=null){
            Logger.debug(TAG+supplyCateBean.getCateName(),"onHiddenChanged 重新获取数据");
            mPresenter.refreshHotGoodsList(supplyCateBean.getCate3Id(),StringUtils.safeString((Object) supplyCateBean.getSearchId()));
        }

        if (!isFirstShow&&supplyCateBean!=null){
            Map<String, String> data = new HashMap<>();
            data.put("tab_title", supplyCateBean.getCateName());
            StatisticsHelper.sendEventWithMap("buy_tab_click", data);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView and clears the bound view fields; a second
        // unbind on the same Unbinder throws.
        unbinder.unbind();
    }
}
