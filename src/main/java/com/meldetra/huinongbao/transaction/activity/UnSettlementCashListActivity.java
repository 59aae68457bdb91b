/*
 * Lists unsettled cash records in pages of 20, with pull-down refresh and pull-up load-more, and
 * opens a bill detail screen for a tapped record. pageNum holds the next page to request and
 * totalPages the page count from the last non-empty answer. loadCashList reads pageNum and its
 * success handler advances it, so the refresh listener resets it to 1 before reloading. Page 1
 * replaces the adapter's data and later pages append to it.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.adapter.UnsettledCashListAdapter;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.transaction.model.bean.BillDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.UnSettlementCashListBean;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UnSettlementCashListActivity extends BaseActivity {

	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.swp)
	HnSwipeRefreshLayout swp;
	private UnsettledCashListAdapter adapter;
	private Unbinder unbinder;

	/**
	 * Next page to request, starting at 1; it advances only after a non-empty page arrives.
	 */
	private int pageNum = 1;
	/**
	 * Zero until the first non-empty page, so a pull-up before then loads nothing, because 1 <= 0
	 * is false.
	 */
	private int totalPages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_un_settlement_cash);
		unbinder = ButterKnife.bind(this);

		initView();
		loadCashList(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
		// Cancels an unfinished list request by its tag when the screen is destroyed.
		RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_UN_SETTLE_CASH_LIST.tagName);
	}

	private void initView() {
		initHnToolbar();
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		adapter = new UnsettledCashListAdapter();
		recyclerView.setAdapter(adapter);
		swp.setPullDownRefreshEnable(true);
		swp.setPushUpLoadMoreEnable(true);
		swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onPullDownToRefresh() {
				pageNum = 1;
				// Gesture-driven loads pass false, so only the swipe layout's own indicator shows,
				// not the showLoading view.
				loadCashList(false);
			}

			@Override
			public void onPullUpToLoadMore() {
				// Example: with 3 pages, pageNum is 4 after page 3 has loaded, so further pull-ups
				// send no request.
				if (pageNum <= totalPages) {
					loadCashList(false);
				}
			}
		});

		adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<BillDetailBean>() {
			@Override
			public void onItemClick(BaseQuickAdapter2<BillDetailBean, ? extends BaseViewHolder2> adapter, View view, int position) {
				BillDetailBean billDetailBean = adapter.getItem(position);
				if (billDetailBean != null) {
					Intent intent = BillDetailActivity.createIntent(UnSettlementCashListActivity.this, billDetailBean);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void initHnToolbar() {
		// Replaces baseHnToolbarConfig with a fresh config (title, menu and menu dot shown) and
		// then runs the base implementation.
		baseHnToolbarConfig = new ToolbarConfig();
		baseHnToolbarConfig.titleStr = getString(R.string.un_settlement_cash);
		baseHnToolbarConfig.isShowMenu = true;
		baseHnToolbarConfig.isShowMenuDot = true;
		super.initHnToolbar();
	}

	public void loadCashList(boolean isShowLoading) {
		if (isShowLoading) {
			// Only the first load from onCreate passes true; hideLoading runs in both callbacks
			// regardless.
			showLoading(false, true);
		}

		Map<String, Object> params = new HashMap<>();
		// The page size is sent as the string "20", while pageNum is sent as an int.
		params.put("pageSize", "20");
		params.put("pageNum", pageNum);

		RequestManager.getInstance().createRequestService(TransactionApiService.class)
				.getUnSettlementCashList(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseHttpObserver<UnSettlementCashListBean>(AppConstants.RequestTag.GET_UN_SETTLE_CASH_LIST.tagName) {

					@Override
					public void onSuccess(UnSettlementCashListBean cashListBean) {
						hideLoading();
						swp.setRefreshing(false);
						swp.setLoadMore(false);
						// A null or empty list leaves pageNum and totalPages unchanged; on page 1
						// it empties the list, on later pages only the indicators are stopped.
						if (cashListBean != null && cashListBean.getList() != null && !cashListBean.getList().isEmpty()) {
							totalPages = cashListBean.getPages();

							if (pageNum == 1) {
								adapter.setNewData(cashListBean.getList());
							} else {
								adapter.addData(cashListBean.getList());
							}
							pageNum++;
							// Example: with pages 3 and pageNum 1, pageNum becomes 2 after this
							// answer, so more data is flagged; after page 3, pageNum is 4 and
							// load-more ends.
							swp.setHasMoreData(pageNum <= totalPages);
						} else if (pageNum == 1) {
							adapter.setNewData(null);
						}
					}

					@Override
					public void onFail(int code, String message) {
						super.onFail(code, message);
						hideLoading();
						swp.setRefreshing(false);
						swp.setLoadMore(false);
						// On failure pageNum is not advanced, so the next pull-up asks for the
						// same page again.
						swp.setHasMoreData(pageNum <= totalPages);
					}
				});
	}
}
