/*
 * Shows the user's moment drafts as a list fetched ten at a time, with pull-down refresh, pull-up
 * paging, a swipe menu to delete one row, and a batch mode to select and delete several rows.
 * requestDrafts is the one fetch path. Each refresh, page load, successful delete and
 * DraftRefreshEvent sets the shared pageNum and loadingMore fields before calling it, and its
 * callbacks read loadingMore to decide whether to append or replace. The adapter's batchMode flag
 * and each PostBean's checked flag decide which row controls show and which ids go to deletePosts.
 */
package com.meldetra.huinongbao.moments.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.core.event.DraftRefreshEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.core.event.PostingSuccessEvent;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.circle.MomentArticleRichEditorActivity;
import com.meldetra.huinongbao.moments.circle.MomentCircleDetailsActivity;
import com.meldetra.huinongbao.moments.circle.MomentCircleTopicDetailsListActivity;
import com.meldetra.huinongbao.moments.home.MomentsHomeActivity;
import com.meldetra.huinongbao.moments.model.bean.EditPostRichTextBean;
import com.meldetra.huinongbao.moments.model.bean.PostBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil;
import com.meldetra.huinongbao.moments.view.widget.WrapContentLinearLayoutManager;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.dalvetro.widget.swipemenulib.SwipeMenuLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Moments draft list page
 */
public class MyMomentDraftActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.sr_publish)
    HnSwipeRefreshLayout hnSwipeRefreshLayout;
    @BindView(R.id.rv_publish)
    RecyclerView recyclerView;
    /**
     * Holds the loaded drafts; its data list is also scanned to collect the ids of checked rows.
     */
    private DraftAdapter draftAdapter;
    private Unbinder unbinder;
    /**
     * One-based page index sent as pageNum. It is rolled back by one when a page load fails, so
     * the next pull-up asks for the same page again.
     */
    private int pageNum = 1; //Initial page number
    /**
     * True while the current request is a pull-up page load. The callbacks in requestDrafts use it
     * to append rather than replace, and to keep the list on failure.
     */
    private boolean loadingMore;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_batch_operation)
    TextView tvBatchOperation;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    /**
     * Confirm whether to delete the dialog box
     */
    private ButtonDialog confirmDialog;


    /**
     * Always fetches with the loading indicator; the event-driven refresh calls requestDrafts
     * directly to skip the indicator.
     */
    private void reloadPage(int pageNo) {
        requestDrafts(pageNo, true);
    }

    private void initView() {
        // Subscribes to DraftRefreshEvent and PostingSuccessEvent; onDestroy undoes this.
        EventBusHelper.register(this);
        WrapContentLinearLayoutManager mWrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(MyMomentDraftActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mWrapContentLinearLayoutManager);
        recyclerView.setHasFixedSize(true);
        draftAdapter = new DraftAdapter();
        // Receives clicks on the child views that convert registers with addOnClickListener.
        draftAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<PostBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<PostBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_edit:
                    // The edit button and the row body both open the editor. In batch mode the
                    // edit button is hidden, but the row body is still registered and still opens
                    // it.
                    case R.id.rl_content:
                        // Edit draft
                        openEditor(adapter.getData().get(position).getId());
                        break;
                    case R.id.ctv_set_default://Select - Deselect
                        try {
                            // Flips this row's checked flag, then counts all checked rows to style
                            // the delete button. For example, checking one of three rows gives a
                            // count of 1 and a green button; unchecking it again gives 0 and the
                            // grey style.
                            PostBean postBean = adapter.getData().get(position);
                            postBean.setChecked(!postBean.isChecked());
                            // Rebinds every row so that each checkbox reflects its bean's flag.
                            adapter.notifyDataSetChanged();
                            // The ids are collected only to test whether any row is checked.
                            List<Integer> itemIds = new ArrayList<>();
                            for (PostBean bean : draftAdapter.getData()) {
                                if (bean.isChecked()) {
                                    itemIds.add(bean.getId());
                                }
                            }
                            if (itemIds.size() > 0) {
                                btnDelete.setBackgroundResource(R.drawable.commit_green_btn_bg);
                                btnDelete.setTextColor(ContextCompat.getColor(MyMomentDraftActivity.this, R.color.white));
                            } else {
                                btnDelete.setBackgroundResource(R.drawable.gray_btn_radius_bg);
                                btnDelete.setTextColor(ContextCompat.getColor(MyMomentDraftActivity.this, R.color.dark_gray));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.setAdapter(draftAdapter);
        draftAdapter.bindToRecyclerView(recyclerView);
        HnErrorLayout viewErrorLayout = new HnErrorLayout(this);
        // The empty view appears whenever the adapter's data list is empty, including after a
        // failed or empty fresh load.
        viewErrorLayout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "\u6682\u65e0\u8349\u7a3f", "");
        viewErrorLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        draftAdapter.setEmptyView(viewErrorLayout);
        tvBatchOperation.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        hnSwipeRefreshLayout.setPullDownRefreshEnable(true);
        hnSwipeRefreshLayout.setPushUpLoadMoreEnable(true);
        hnSwipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // A pull-down restarts from page 1 and marks the request as a replace.
                pageNum = 1;//Initial page numbers
                loadingMore = false;
                reloadPage(pageNum);
            }

            @Override
            public void onPullUpToLoadMore() {
                // The page number is raised before the request; onFail lowers it again when
                // loadingMore is true.
                pageNum++;
                loadingMore = true;
                reloadPage(pageNum);
            }
        });
    }

    /**
     * Pop-up confirmation delete
     */
    private void confirmDelete(List<Integer> items) {
        // The dialog is kept in a field so its own button callbacks can dismiss it; each call
        // builds a new dialog and overwrites the field.
        confirmDialog = ButtonDialog.createTwoButtonFull(this, "\u63d0\u793a", "\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f", "\u53d6\u6d88", "\u5220\u9664", new ButtonDialog.TwoButtonListener() {
            @Override
            public void onClickLeftButton() {
                confirmDialog.dismiss();
            }

            @Override
            public void onClickRightButton() {
                confirmDialog.dismiss();
                // Dismisses first, then deletes; deletePosts shows its own loading indicator.
                deletePosts(items);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
    }

    /**
     * Open the rich text editor for a draft
     */
    private void openEditor(int postId) {
        // A user who is not logged in is sent to login instead of the editor.
        if (!HnUserInfoManager.isLoggedIn()) {
            MomentsHelper.redirectToLogin(this);
        } else {
            // The numeric id is passed as text by concatenation; for example, 42 becomes "42".
            startActivity(MomentArticleRichEditorActivity.newEditIntent(MyMomentDraftActivity.this, new EditPostRichTextBean(postId + "")));
        }
    }

    /**
     * Delete posts
     */
    private void deletePosts(List<Integer> items) {
        // A null or empty id list returns without a request, so tapping delete with nothing
        // checked does nothing.
        if (items != null && items.size() > 0) {
            showLoading(true);
            Map<String, Object> params = new HashMap<String, Object>();
            // All ids go under one key, so one request deletes the whole selection.
            params.put("postsIds", items);
            RequestManager.getInstance().createRequestService(MomentNewApiService.class).deletePost(params)
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<String>(this) {
                        @Override
                        public void onFail(int err, String msg) {
                            super.onFail(err, msg);
                            MyMomentDraftActivity.this.hideLoading();
                            ToastUtils.show(MyMomentDraftActivity.this, "\u5220\u9664\u5931\u8d25");
                        }

                        @Override
                        public void onSuccess(String data) {
                            MyMomentDraftActivity.this.hideLoading();
                            ToastUtils.show(MyMomentDraftActivity.this, "\u5220\u9664\u6210\u529f");
                            // After a delete the list reloads from page 1 as a replace, because
                            // removed rows shift every later page.
                            pageNum = 1;
                            loadingMore = false;
                            reloadPage(pageNum);
                        }
                    });
        }
    }

    /**
     * Resetting the page
     */
    private void resetBatchMode() {
        // Clears every checked flag, greys the delete button, restores the header to its normal
        // state, and leaves batch mode.
        if (draftAdapter.getData() != null) {
            //Rest to unchecked state
            for (PostBean bean : draftAdapter.getData()) {
                bean.setChecked(false);
            }
        }
        btnDelete.setBackgroundResource(R.drawable.gray_btn_radius_bg);
        btnDelete.setTextColor(ContextCompat.getColor(MyMomentDraftActivity.this, R.color.dark_gray));
        tvBatchOperation.setText(getString(R.string.edit_all));
        tvCancel.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        // Turning off batch mode and then rebinding makes rows show the edit button again instead
        // of the checkbox.
        draftAdapter.setBatchMode(false);
        draftAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                resetBatchMode();
                break;
            case R.id.tv_batch_operation://Enter batch mode - Select all
                // The first tap enters batch mode, relabels this button, and shows cancel and
                // delete in place of back. Each later tap while in batch mode checks every loaded
                // row and turns the delete button green.
                if (draftAdapter.isBatchMode()) {
                    if (draftAdapter.getData() != null) {
                        for (PostBean bean : draftAdapter.getData()) {
                            bean.setChecked(true);
                        }
                    }
                    btnDelete.setBackgroundResource(R.drawable.commit_green_btn_bg);
                    btnDelete.setTextColor(ContextCompat.getColor(MyMomentDraftActivity.this, R.color.white));
                } else {
                    tvBatchOperation.setText(getString(R.string.select_all));
                    tvCancel.setVisibility(View.VISIBLE);
                    btnDelete.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.GONE);
                    draftAdapter.setBatchMode(true);
                }
                //refresh
                draftAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                List<Integer> itemIds = new ArrayList<>();
                // Collects the checked ids and passes them straight to deletePosts; the
                // confirmation dialog is used only by the swipe-menu delete.
                for (PostBean bean : draftAdapter.getData()) {
                    if (bean.isChecked()) {
                        itemIds.add(bean.getId());
                    }
                }
                //delete batch
                deletePosts(itemIds);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moments_draft_list);
        // Binding must come before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this);
        initView();
        // The first page is requested right after setup, with pageNum reset to 1.
        showLoadingMask();
        pageNum = 1;
        reloadPage(pageNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            // Unbinding sets the bound view fields to null; the request callbacks check
            // hnSwipeRefreshLayout for null because they can arrive later.
            unbinder.unbind();
        }
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.POST_MOMENT_VERIFY.tagName);
    }

    /**
     * Adapter
     */
    public class DraftAdapter extends BaseQuickAdapter2<PostBean, BaseViewHolder2> {

        /**
         * When true, rows show the checkbox instead of the edit button; the activity sets it and
         * convert reads it.
         */
        private boolean batchMode;

        public DraftAdapter() {
            super(R.layout.item_draft_list);
        }

        public void setBatchMode(boolean mode) {
            batchMode = mode;
        }

        public boolean isBatchMode() {
            return batchMode;
        }

        @Override
        protected void convert(final BaseViewHolder2 holder, final PostBean bean) {
            // Rows are recycled, so each bind closes the swipe menu and scrolls it back to the
            // origin; otherwise a reused row could appear half open.
            SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.sl_swipeMenuLayout);
            if (swipeMenuLayout != null) {
                swipeMenuLayout.quickClose();
                swipeMenuLayout.scrollTo(0, 0);
            }
            swipeMenuLayout.setSwipeEnable(true);
            CheckedTextView cxSelected = holder.getView(R.id.ctv_set_default);
            TextView tvCircleName = holder.getView(R.id.tv_circleName);
            TextView tvCreateTime = holder.getView(R.id.tv_createTime);
            TextView textView = holder.getView(R.id.tv_title);
            HnUIRoundButton iveEdit = holder.getView(R.id.iv_edit);
            // The circle name gets a prefix only when it is present; otherwise the text is cleared
            // so a recycled row keeps no stale value.
            if (!TextUtils.isEmpty(bean.getCircleName())) {
                tvCircleName.setText("\u5708\u5b50\uff1a" + StringUtils.nullToEmpty(bean.getCircleName()));
            } else {
                tvCircleName.setText("");
            }
            tvCreateTime.setText(StringUtils.nullToEmpty(bean.getTimeStr()));
            if (!TextUtils.isEmpty(bean.getPostsTitle())) {
                // Titles pass through UnicodeEscapeUtil.escape before display; an empty title
                // shows a fixed placeholder instead.
                String title = UnicodeEscapeUtil.INSTANCE.escape(bean.getPostsTitle());
                textView.setText(title);
            } else {
                textView.setText("[\u65e0\u4e3b\u9898]");
            }
            // The checkbox is always set from the bean, so recycled rows do not keep an earlier
            // check.
            cxSelected.setChecked(bean.isChecked());
            if (batchMode) {
                iveEdit.setVisibility(View.GONE);
                cxSelected.setVisibility(View.VISIBLE);
            } else {
                iveEdit.setVisibility(View.VISIBLE);
                cxSelected.setVisibility(View.GONE);
            }
//deletion
            holder.getView(R.id.tv_menuDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SwipeMenuLayout) holder.getView(R.id.sl_swipeMenuLayout)).smoothClose();
                    List<Integer> itemIds = new ArrayList<>();
                    itemIds.add(bean.getId());
                    confirmDelete(itemIds);
                }
            });
            // These three ids are routed to the onItemChildClick listener set in initView.
            holder.addOnClickListener(R.id.ctv_set_default);
            holder.addOnClickListener(R.id.iv_edit);
            holder.addOnClickListener(R.id.rl_content);
        }
    }

    /**
     * Update list after updating drafts
     */
    @Subscribe
    public void refreshDraftData(DraftRefreshEvent event) {
        // Reloads page 1 as a replace, without the loading indicator.
        pageNum = 1;
        loadingMore = false;
        requestDrafts(pageNum, false);
    }

    /**
     * The draft is posted successfully
     */
    @Subscribe
    public void sendPostingSuccess(PostingSuccessEvent event) {
        // The page closes only when the event text equals the simple name of one of the four
        // listed activities; any other text leaves it open.
        if (event != null && !StringUtils.isEmpty(event.getText())) {
            if (event.getText().equals(MomentsHomeActivity.class.getSimpleName())
                    || event.getText().equals(MomentCircleTopicDetailsListActivity.class.getSimpleName())
                    || event.getText().equals(MomentCircleDetailsActivity.class.getSimpleName())
                    || event.getText().equals(MyMomentDraftActivity.class.getSimpleName())
            ) {
                finish();
            }
        }
    }

    /**
     * Get a list of drafts
     */
    private void requestDrafts(int pageIndex, final boolean showLoading) {
        // Only callers that pass true get the loading indicator; the event refresh passes false.
        if (showLoading) {
            showLoading(true);
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNum", pageIndex);
        // The page size is fixed at 10, so page n covers items 10(n-1)+1 to 10n.
        params.put("pageSize", 10);
        RequestManager.getInstance().createRequestService(MomentNewApiService.class).getUserDraftList(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<PostBean>>(this) {
                    @Override
                    public void onFail(int err, String msg) {
                        super.onFail(err, msg);
                        MyMomentDraftActivity.this.hideLoading();
                        // The null check guards against a callback that arrives after onDestroy
                        // has unbound the views.
                        if (hnSwipeRefreshLayout != null) {
                            hnSwipeRefreshLayout.setLoadMore(false);
                            hnSwipeRefreshLayout.setRefreshing(false);
                        }
                        // When a fresh load fails, the list is cleared, the batch button is hidden
                        // and batch mode is reset. When a page load fails, pageNum is rolled back;
                        // for example, a failing page 3 sets it to 2, so the next pull-up requests
                        // page 3 again.
                        if (!loadingMore) {
                            tvBatchOperation.setVisibility(View.GONE);
                            draftAdapter.setNewData(null);
                            resetBatchMode();
                        } else if (pageNum > 1) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onSuccess(List<PostBean> data) {
                        MyMomentDraftActivity.this.hideLoading();
                        if (hnSwipeRefreshLayout != null) {
                            hnSwipeRefreshLayout.setLoadMore(false);
                            hnSwipeRefreshLayout.setRefreshing(false);
                        }
                        // A non-empty result shows the batch button, then appends for a page load
                        // or replaces for a fresh load.
                        if (data != null && data.size() > 0) {
                            tvBatchOperation.setVisibility(View.VISIBLE);
                            if (loadingMore) {
                                draftAdapter.addData(data);
                            } else {
                                draftAdapter.setNewData(data);
                            }
                        } else {
                            // An empty page during a load-more means no further pages. An empty
                            // fresh load clears the list to show the empty view, hides the batch
                            // button and leaves batch mode.
                            if (loadingMore) {
                                hnSwipeRefreshLayout.setHasMoreData(false);// No more data here.
                            } else {
                                tvBatchOperation.setVisibility(View.GONE);
                                draftAdapter.setNewData(data);
                                resetBatchMode();
                            }
                        }
                    }
                });

    }
}
