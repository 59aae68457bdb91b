/*
 * Shows the signed-in user's supply browsing history as a paged list read from the local database.
 * onViewCreated calls setupList and then starts a refresh. The list view asks for pages through
 * its ListEventListener, and loadPage wraps each stored SupplyHistoryDTO in an
 * InterestGoodsListBean. Clicks inside a row open the supply detail, open the similar-supplies
 * screen or ask to delete the entry. A confirmed delete removes the record by its supply id and
 * reloads from page 1, and btn_centre opens the supply hall list.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.model.bean.EmptyDataBean;
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.bean.SupplyHistoryDTO;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.mine.activity.SupplySimilarityActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.adapter.SupplyHistoryAdapter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.InterestGoodsListView;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment - 供应浏览历史
 */
public class SupplyBrowsingHistoryFragment extends BaseFragment{

    /**
     * Set in onCreateView and released and nulled in onDestroyView, so it holds a binding only
     * while the view exists.
     */
    private Unbinder unbinder;
    /**
     * Created once with the fragment, so it outlives each view; setupList attaches it to viewList
     * every time a view is created.
     */
    private SupplyHistoryAdapter adapter = new SupplyHistoryAdapter();
    @BindView(R.id.view_list)
    InterestGoodsListView viewList;

    /**
     * Must run after ButterKnife binding because it dereferences viewList. It registers click
     * handling first, then hands the adapter, the empty-state text and the paging callback to the
     * list view.
     */
    private void setupList() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<InterestGoodsListBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<InterestGoodsListBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Every child click goes to the list view before any branch below, so the
                // btn_centre click reaches it too. The null check covers clicks that arrive after
                // onDestroyView cleared the binding.
                if(viewList != null) viewList.setOnItemChildClickListener(adapter,view,position);

                // btn_centre is handled before any item lookup because it does not depend on a row
                // bean.
                if (view.getId() == R.id.btn_centre) {
                    UiUtil.startActivity(getActivity(), SupplyListActivity.class);
                    return;
                }

                // A position with no item, or a bean without supplyHistoryBean, ends the click
                // with no action.
                InterestGoodsListBean bean = adapter.getItem(position);
                if (bean == null) return;

                final SupplyHistoryDTO historyBean = bean.supplyHistoryBean;
                if(historyBean == null) return;

                switch (view.getId()) {
                    case R.id.ll_view:
                        // A supply id that is null or 0 counts as no target, so no detail page
                        // opens.
                        if(historyBean.getSupplyId() == null || historyBean.getSupplyId() == 0) return;
                        SupplyUtil.gotoSupplyDetail(getActivity(), String.valueOf(historyBean.getSupplyId()));
                        break;

                    case R.id.history_like:
                        Bundle bundle = new Bundle();
                        // SupplySimilarityActivity must read the DTO under this exact key.
                        bundle.putSerializable("supllybean", historyBean);
                        UiUtil.startActivityWithExtras(getActivity(), SupplySimilarityActivity.class, bundle);
                        break;

                    case R.id.btnDelete:
                        confirmDelete(historyBean);
                        break;
                }
            }
        });

        // The title, hint and button text shown when the history list has no rows.
        EmptyDataBean emptyDataBean = new EmptyDataBean("没有相关信息", "您可以去供应大厅浏览所有供应信息", "供应大厅");

        viewList.setAdapter((BaseActivity)getActivity(), adapter, emptyDataBean , 9, new InterestGoodsListView.ListEventListener() {
            @Override
            public void getListContent(final int pageNum) {
                // The list view's page number goes straight to loadPage, which reads that page
                // from the local database.
                loadPage(pageNum);
            }
        });

    }

    /**
     * Reads up to 10 history records for the current user at pageNum and passes them to viewList
     * with the same page number.
     */
    private void loadPage(int pageNum) {
        // The stored user id string is converted with StringUtils.toLong, so the database query is
        // keyed by a numeric id.
        long userId = StringUtils.toLong(HnUserInfoManager.getUserId());
        ArrayList<SupplyHistoryDTO> listData = DaoUtils.getCommDbManager().getSupplyHistory(userId, 10, pageNum);
        // A null or empty result still calls setListData, passing null, so the list view is told
        // that this page returned nothing.
        if(listData == null || listData.isEmpty()){
            viewList.setListData(null, pageNum);
            return;
        }

        List<InterestGoodsListBean> dataList = new ArrayList<>();
        for(SupplyHistoryDTO bean : listData){
            // Each record is tagged TYPE_SUPPLY_BROWSING_HISTORY and carried as supplyHistoryBean,
            // which the click handler reads back.
            InterestGoodsListBean model = new InterestGoodsListBean(InterestGoodsListBean.TYPE_SUPPLY_BROWSING_HISTORY, bean);
            dataList.add(model);
        }

        viewList.setListData(dataList, pageNum);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent and stored in rootView. It is bound here so
        // viewList is set before onViewCreated runs.
        rootView = inflater.inflate(R.layout.activity_interest_goods_list_view_lay, null);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second onDestroyView harmless, because unbind throws
        // once bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupList();

        // Starts a refresh on the list's swipe layout right after setup, so the first page is
        // requested without user action.
        viewList.getSwp().autoRefresh();
    }

    private void confirmDelete(final SupplyHistoryDTO historyDto){
        // Returns early when the fragment is detached or has no record, because the dialog needs
        // the activity as its context.
        if(getActivity() == null || historyDto == null) return;

        ButtonDialog alert = ButtonDialog.createTwoButtonWithContent(getActivity(), getString(R.string.tip), getString(R.string.ask_delete),
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        // The id list holds only this record's supply id, and supply_history names
                        // the table to delete from.
                        ArrayList<Long> ids = new ArrayList<>();
                        ids.add(historyDto.getSupplyId());
                        DaoUtils.getCommDbManager().deleteHistoryByIds("supply_history", ids);

                        // Reloads from page 1 so the list is rebuilt after the removal.
                        loadPage(1);
                    }
                });

        // The dialog is not shown if the activity is already finishing.
        if (!getActivity().isFinishing()) alert.show();
    }
}
