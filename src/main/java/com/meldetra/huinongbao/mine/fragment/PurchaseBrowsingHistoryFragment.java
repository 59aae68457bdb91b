/*
 * Lists the current user's purchase browsing history from the local database, page by page, with
 * refresh, load-more, delete and open-detail actions. The page field is shared state: refresh
 * resets it to 1, and loadHistory reads that page, replaces or appends the adapter data, then
 * increments it. onViewCreated calls autoRefresh on the swipe layout, whose refresh listener calls
 * refresh. Tapping a row opens PurchaseDetailActivity. The delete button asks for confirmation,
 * removes the entry and reloads from page 1.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.bean.PurchaseHistoryDTO;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.activity.PurchaseDetailActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.adapter.PurchaseHistoryAdapter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;

public class PurchaseBrowsingHistoryFragment extends BaseFragment {
    @BindView(R.id.rv_browse_history)
    RecyclerView rvBrowseHistory;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.hnErrorLayout)
    HnErrorLayout hnErrorLayout;
    private Unbinder unbinder;

    private PurchaseHistoryAdapter adapter = new PurchaseHistoryAdapter();
    /**
     * The next page to read. After each loadHistory it is one past the page just shown.
     */
    private int page = 1;


    private void initViews() {
        // The error layout's centre button leads to PurchaseListActivity.
        hnErrorLayout.setOnClickCentreButtonListener(new HnErrorLayout.OnClickCentreButtonListener() {
            @Override
            public void onClickCentreButton(View v) {
                UiUtil.startActivity(getActivity(), PurchaseListActivity.class);
            }
        });

        rvBrowseHistory.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvBrowseHistory.setHasFixedSize(true);
        rvBrowseHistory.setAdapter(adapter);

        // Load-more starts in the ended state. loadHistory switches it with loadMoreComplete once
        // a page returns rows.
        adapter.loadMoreEnd(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reads the next page without the progress dialog.
                loadHistory(false);
            }
        }, rvBrowseHistory);
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                refresh(false);
            }

            @Override
            public void onPullUpToLoadMore() {
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<PurchaseHistoryDTO>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<PurchaseHistoryDTO, ? extends BaseViewHolder2> adapter, View view, int position) {
                PurchaseHistoryDTO dto = adapter.getItem(position);

                // Rows with a null or zero purchase id ignore both buttons, since neither delete
                // nor the detail screen has an id to use.
                if (null == dto || null == dto.getPurchaseId() || dto.getPurchaseId() == 0L) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.btnDelete:
                        deleteHistory(dto);
                        break;
                    case R.id.ll_view:
                        Intent intent = new Intent(getActivity(), PurchaseDetailActivity.class);
                        // The detail screen receives the id as a string extra named "purchaseId".
                        intent.putExtra("purchaseId", StringUtils.toStr(dto.getPurchaseId()));
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void loadHistory(boolean showProgress) {
        if (showProgress) {
            showLoading(true, true);
        }

        long userId = StringUtils.toLong(HnUserInfoManager.getUserId());
        // The database read runs directly on this call, and its result is applied below in the
        // same call.
        ArrayList<PurchaseHistoryDTO> list = DaoUtils.getCommDbManager().getPurchaseHistory(userId, 10, page);

        // Example: after refresh, page is 1, so the list replaces the adapter data; the next
        // load-more has page 2 and appends.
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }

        // Both swipe indicators and the loading dialog are cleared whatever the result.
        swp.setRefreshing(false);
        swp.setLoadMore(false);
        hideLoading();
        hnErrorLayout.setVisibility(View.GONE);

        if (null == list || list.isEmpty()) {
            // An empty first page shows the error layout as the empty state. An empty later page
            // keeps it hidden and only ends load-more. Example: with two pages of data, the load
            // for page 3 returns nothing, load-more ends and the rows stay visible.
            hnErrorLayout.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // Incremented even for an empty result, so the next load-more asks for the page after it.
        page++;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is the field inherited from BaseFragment.
        rootView = inflater.inflate(R.layout.fragment_browsing_history_layout, null);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check lets onDestroyView run safely when binding never happened or was already
        // undone.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // swp was bound in onCreateView, so it is available here.
        swp.autoRefresh();
    }

    private void refresh(boolean showLoading) {
        // Resetting page first makes loadHistory replace the adapter data instead of appending to
        // it.
        page = 1;
        loadHistory(showLoading);
    }

    private void deleteHistory(final PurchaseHistoryDTO history) {
        // getActivity is needed to build the dialog and is null when the fragment is detached.
        if (null != getActivity() && null != history) {
            ButtonDialog dialog = ButtonDialog.createTwoButtonWithContent(getActivity(), getString(R.string.tip),
                    getString(R.string.ask_delete), new ButtonDialog.EmptyTwoButtonListener() {
                        @Override
                        public void onClickRightButton() {
                            ArrayList<Long> deleteList = new ArrayList<Long>();
                            deleteList.add(history.getPurchaseId());
                            // Removes the entry from the "purchase_history" table by purchase id.
                            DaoUtils.getCommDbManager().deleteHistoryByIds("purchase_history", deleteList);
                            // Reloads from page 1 with the progress dialog, so the deleted row
                            // disappears.
                            refresh(true);
                        }
                    });

            // The dialog is shown only while the host activity is not finishing.
            if (!getActivity().isFinishing()) {
                dialog.show();
            }
        }
    }
}
