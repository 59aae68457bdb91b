/*
 * Shows a paged list of follow-up records for one visitor account and lets the user add, edit and
 * delete them. The account id comes from the bundle built by newInstance and is read both in
 * onCreateView and whenever the fragment becomes visible. Becoming visible starts the first load
 * while needLoad is set. loadRecords fetches pages of 10: pull-down resets to page 1 and the
 * adapter's load-more callback advances pageNo. A successful save or delete reloads page 1, and
 * onDestroyView cancels the tagged requests and resets pageNo and needLoad, so a new view loads
 * again from scratch.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.AppConstants.RequestTag;
import com.meldetra.huinongbao.mine.model.bean.VisitorFollowUpDataBean;
import com.meldetra.huinongbao.moments.view.widget.CommentDialogHelper;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.adapter.VisitorFollowUpAdapter;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.KeyboardUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CustomerDetailsFollowUpFragment extends BaseFragment {
    @BindView(R.id.hnErrorLayout)
    HnErrorLayout noDataLayout;
    @BindView(R.id.swipe_refresh_layout)
    HnSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.add_follow_up)
    View add_follow_up;
    private Unbinder unbinder;
    private VisitorFollowUpAdapter adapter;
    /**
     * True until any load succeeds; setUserVisibleHint starts a load only while it is set, and
     * onDestroyView sets it again.
     */
    private boolean needLoad = true;
    /**
     * Visitor account sent with every list and save request; it stays null if the bundle holds no
     * value under the key.
     */
    private String customerHnUserId;
    /**
     * The 1-based page for the next list request. Pull-down and each successful save or delete
     * reset it to 1, load-more increments it, and a failed later page steps it back.
     */
    private int pageNo = 1;

    /**
     * Builds only the argument Bundle, not the fragment, so the caller must pass it to
     * setArguments or customerHnUserId stays null.
     */
    public static Bundle newInstance(String customerHnUserId) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_CUSTOMER_HNUSERID", customerHnUserId);
        return bundle;
    }

    /**
     * Copies the account id only when the key is present, so a missing value leaves any earlier id
     * in place.
     */
    private void getArgumentsData() {
        if (getArguments() != null && getArguments().getString("BUNDLE_KEY_CUSTOMER_HNUSERID") != null) {
            customerHnUserId = getArguments().getString("BUNDLE_KEY_CUSTOMER_HNUSERID");
        }
    }

    private void initView() {
        swipeRefreshLayout.setPullDownRefreshEnable(true);
        swipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Going back to the first page makes onSuccess replace the adapter's data instead
                // of appending to it.
                pageNo = 1;
                loadRecords();
            }

            @Override
            public void onPullUpToLoadMore() {
            }
        });
        // Paging is driven by the adapter's load-more listener below, not by this layout's
        // pull-up.
        swipeRefreshLayout.setPushUpLoadMoreEnable(false);
        add_follow_up.setVisibility(View.VISIBLE);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VisitorFollowUpAdapter();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<VisitorFollowUpDataBean.RecordsBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<VisitorFollowUpDataBean.RecordsBean, ? extends BaseViewHolder2> baseQuickAdapter, View view, int position) {
                // A null item or view is ignored; tv_delete asks for confirmation first, and
                // tv_edit opens the dialog prefilled with the record's text and id.
                VisitorFollowUpDataBean.RecordsBean recordsBean = baseQuickAdapter.getItem(position);
                if (recordsBean != null && view != null) {
                    if (view.getId() == R.id.tv_delete) {
                        confirmDelete(recordsBean.getId());
                    } else if (view.getId() == R.id.tv_edit) {
                        showEditDialog(recordsBean.getFollowingContent(), recordsBean.getId());
                    }
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before the request; onFail steps it back when a later page fails, so
                // the next load-more asks for the same page again.
                ++pageNo;
                loadRecords();
            }
        }, rvList);
        rvList.setAdapter(adapter);
        add_follow_up.setOnClickListener(v -> {
            // -1 marks a new record, because submitFollowUp sends an id only when it is above 0.
            showEditDialog("", -1);
        });
    }

    public void loadRecords() {
        Map<String, Object> params = new HashMap<>();
        // Captures the page at request time, since pageNo can change before the response arrives,
        // e.g. a pull-down after a load-more; onSuccess uses this copy to choose between replacing
        // and appending.
        final int requestPageNo = pageNo;
        params.put("visitorAccount", customerHnUserId);
        params.put("pageNo", pageNo);
        // Must agree with the < 10 check in onSuccess, which treats a short first page as the last
        // one.
        params.put("pageSize", 10);
        RequestManager
                .getInstance()
                .createRequestService(PurchaseNewApiService.class)
                .getFollowingRecordPage(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<VisitorFollowUpDataBean>(RequestTag.VISITOR_DETAILS_RECORD_FOLLOW.tagName) {
                    @Override
                    public void onSuccess(VisitorFollowUpDataBean data) {
                        // Nothing is done once the activity is gone or finishing.
                        if (getActivity() == null || getActivity().isFinishing()) {

                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            needLoad = false;
                            hideLoading();
                            // First page: a non-empty result replaces the list, and fewer than 10
                            // records, e.g. 7, ends load-more. An empty or missing result shows
                            // the empty layout instead.
                            if (requestPageNo == 1) {
                                if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                    showEmptyState(false);
                                    adapter.setNewData(data.getRecords());
                                    if (data.getRecords().size() < 10) {
                                        swipeRefreshLayout.setHasMoreData(false);
                                        adapter.loadMoreEnd();
                                    }
                                } else {
                                    showEmptyState(true);
                                }
                            } else {
                                // Later page: the load-more spinner is stopped first, then records
                                // are appended; an empty page ends load-more without changing
                                // pageNo.
                                adapter.loadMoreComplete();
                                if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                    adapter.addData(data.getRecords());
                                } else {
                                    swipeRefreshLayout.setHasMoreData(false);
                                    adapter.loadMoreEnd();

                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        if (getActivity() == null || getActivity().isFinishing()) {

                        } else {
                            hideLoading();
                            swipeRefreshLayout.setRefreshing(false);
                            // Checks the current pageNo: a failed later page marks load-more as
                            // failed and steps pageNo back by one, e.g. 3 to 2, while a failed
                            // first page shows the empty layout.
                            if (pageNo != 1) {
                                adapter.loadMoreFail();
                                --pageNo;
                            } else {
                                showEmptyState(true);
                            }
                        }
                    }
                });
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is a BaseFragment field; binding has to happen before initView, which uses the
        // bound views.
        rootView = inflater.inflate(R.layout.fragment_customer_details_follow_up, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        getArgumentsData();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        RequestManager instance = RequestManager.getInstance();
        instance.cancelRequest(RequestTag.VISITOR_DETAILS_RECORD_FOLLOW.tagName);
        // Cancels the list, save and delete requests by the tags their observers were created
        // with.
        instance.cancelRequest(RequestTag.VISITOR_DETAILS_RECORD_FOLLOW.tagName + "follow");
        instance.cancelRequest(RequestTag.VISITOR_DETAILS_RECORD_FOLLOW.tagName + "del");
        // Resets paging and needLoad so that a recreated view loads from page 1 once it is visible
        // again.
        pageNo = 1;
        needLoad = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible matters. Arguments are read again here, and any exception thrown
        // while starting the load is printed instead of propagated.
        if (!isVisibleToUser) return;
        try {
            getArgumentsData();
            if (needLoad) {
                showLoading(true, false);
                loadRecords();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void confirmDelete(int recordId) {
        // The left button (confirm delete) sends the delete and the right one (let me think again)
        // only cancels; the dialog is shown only while the activity is still active.
        ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFull(getActivity(), "提示", "删除后记录不可恢复", "确认删除", "我再想想", new ButtonDialog.EmptyTwoButtonListener() {
            @Override
            public void onClickLeftButton() {
                deleteRecord(recordId);
            }

            @Override
            public void onClickRightButton() {
                onCancel();
            }
        });
        if (getActivity() != null && !getActivity().isFinishing())
            buttonDialog.show();
    }

    private void showEditDialog(String content, int recordId) {
        // Reuses the comment input dialog, prefilled with content; only onPublish acts here.
        CommentDialogHelper.createTextInputDialog(getActivity(), "确定", "跟进", content, 140, new CommentDialogHelper.CommentDialogListener() {
            @Override
            public void onLocated(int[] location) {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onPublish(Dialog dialog, EditText mContentET, TextView mPublishTV, boolean isReply) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    final String comment = mContentET.getText().toString();
                    // Text that is empty or whitespace only is rejected with a toast and the
                    // dialog stays open. Otherwise the untrimmed text is submitted, the button is
                    // made unclickable, the keyboard is hidden and the dialog is dismissed.
                    if (comment.trim().equals("")) {
                        Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        showLoading();
                        submitFollowUp(comment, recordId);
                        mPublishTV.setClickable(false);
                        KeyboardUtils.hideSoftInput(mContentET, getActivity());
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Sends the id only for an existing record (above 0), so the -1 passed by the add button sends
     * none. Success reloads page 1, and that reload hides the loading shown by the dialog; failure
     * only hides the loading.
     */
    private void submitFollowUp(String trim, int recordId) {
        Map<String, Object> params = new HashMap<>();
        params.put("visitorAccount", customerHnUserId);
        params.put("followingContent", trim);
        if (recordId > 0) params.put("id", recordId);
        RequestManager
                .getInstance()
                .createRequestService(PurchaseNewApiService.class)
                .saveFollowingRecord(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(RequestTag.VISITOR_DETAILS_RECORD_FOLLOW.tagName + "follow") {
                    @Override
                    public void onSuccess(String data) {
                        if (getActivity() == null || getActivity().isFinishing()) {

                        } else {
                            // Back to page 1 so that the reload replaces the list with the
                            // server's current records.
                            pageNo = 1;
                            loadRecords();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        hideLoading();
                    }
                });
    }

    /**
     * Called only after the confirmation dialog; on success it reloads page 1, just as a save
     * does.
     */
    private void deleteRecord(int recordId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", recordId);
        RequestManager
                .getInstance()
                .createRequestService(PurchaseNewApiService.class)
                .deleteFollowingRecord(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(RequestTag.VISITOR_DETAILS_RECORD_FOLLOW.tagName + "del") {
                    @Override
                    public void onSuccess(String data) {
                        if (getActivity() == null || getActivity().isFinishing()) {

                        } else {
                            pageNo = 1;
                            loadRecords();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        hideLoading();
                    }
                });
    }

    /**
     * Swaps the empty layout and the refresh layout so that exactly one is visible; while the list
     * is empty, pull-down is hidden along with it.
     */
    private void showEmptyState(boolean showEmptyState) {
        if (showEmptyState) {
            noDataLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }
}
