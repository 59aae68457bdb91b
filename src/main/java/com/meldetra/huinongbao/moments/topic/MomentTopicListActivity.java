/*
 * Lists topics from the server page by page, with keyword search, pull-to-refresh and
 * pull-up-to-load-more. Every load goes through requestTopics, which reads the shared paging state
 * pageNum and loadingMore, so callers must set both before the call. A refresh or search clears
 * topics when the reply arrives and before the new page is appended. Tapping a row opens
 * MomentTopicDetailsListActivity with the whole bean, so the details page needs no fetch. A
 * PageInfo event closes the page.
 */
package com.meldetra.huinongbao.moments.topic;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PageInfo;
import com.meldetra.huinongbao.moments.model.bean.HotTopicBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @package : com.meldetra.huinongbao.moments.topic
 * @description : 话题列表
 */
public class MomentTopicListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.noDataView)
    HnErrorLayout noDataView;
    @BindView(R.id.search_tv)
    View search_tv;
    @BindView(R.id.edit_search)
    EditText editSearch;
    private TopicAdapter adapter;
    /**
     * Collects every loaded page, and the whole list is passed to the adapter after each non-empty
     * reply.
     */
    private List<HotTopicBean> topics = new ArrayList<>();
    /**
     * True when the latest load was a pull-up. It decides whether an empty reply ends paging and a
     * failed one rolls back pageNum, or whether the empty view appears instead.
     */
    private boolean loadingMore = false;
    /**
     * 1-based page number sent to the server. Refresh and search reset it to 1, and pull-up
     * increments it.
     */
    private long pageNum = 1;
    private Unbinder unbinder;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_topic_list);
        EventBusHelper.register(this);
        unbinder = ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        adapter = new TopicAdapter();
        LinearLayoutManager manager  = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        swp.setPushUpLoadMoreEnable(true);
        swp.setPushUpLoadMoreEnable(true);
        setupListeners();
        initData();

        // Emoji are filtered out of the keyword before it is sent as "content".
        editSearch.setFilters(new InputFilter[]{new EmojiInputFilter()});
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or a hardware Enter key. Returning true
                // consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideKeyboard();
                    // Search starts again from page 1, and isRefresh is true so the current rows
                    // are cleared.
                    loadingMore = false;
                    pageNum = 1;
                    requestTopics(editSearch.getText().toString(), true);
                    return true;
                }
                return false;
            }
        });

        search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                loadingMore = false;
                pageNum = 1;
                requestTopics(editSearch.getText().toString(), true);
            }
        });
    }

    private void initData() {
        // Loads the first page with an empty keyword. isRefresh is false because the list starts
        // empty and there is nothing to clear.
        requestTopics("", false);
    }

    private void setupListeners() {
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                loadingMore = false;
                pageNum = 1;
                // Refresh keeps the keyword in the search box, so a filtered list stays filtered.
                requestTopics(editSearch.getText().toString(), true);
            }

            @Override
            public void onPullUpToLoadMore() {
                // Load-more appends the next page without clearing. For example, with page 2
                // loaded, pageNum becomes 3, and a failure brings it back to 2.
                loadingMore = true;
                pageNum += 1;
                requestTopics(editSearch.getText().toString(), false);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<HotTopicBean>() {

            @Override
            public void onItemClick(BaseQuickAdapter2<HotTopicBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                HotTopicBean topic = adapter.getItem(position);
                if (topic == null) {
                    return;
                }
                Intent intent = new Intent(MomentTopicListActivity.this, MomentTopicDetailsListActivity.class);
                // Passing the bean under "topic-data" makes the details page skip its own fetch
                // and show the fragment at once.
                intent.putExtra("topic-data", topic);
                startActivity(intent);

            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cancels any list request still running, using the same tag as requestTopics.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName);
    }

    /**
     * tag is the search keyword, empty for the unfiltered list. isRefresh makes the reply replace
     * the rows instead of adding to them.
     */
    private void requestTopics(final String tag, final boolean isRefresh) {
        MomentNewApiService service = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", pageNum);
        param.put("content", tag);
        // Each request asks for a fixed 10 topics.
        param.put("pageSize", 10);

        service.getHotTopics(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<HotTopicBean>>(AppConstants.RequestTag.GET_TOPIC_HOT_LIST.tagName) {
                    @Override
                    public void onSuccess(List<HotTopicBean> dataFragments) {
                        if (isFinishing() ) {
                            return;
                        }
                        hideLoading();
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        // Rows are cleared only when the reply arrives, so the old rows stay
                        // visible while loading.
                        if (isRefresh && topics != null) {
                            topics.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // An empty reply ends paging during a load-more, and pageNum is kept as it
                        // is. Otherwise it shows the empty view for this keyword.
                        if (dataFragments == null || dataFragments.size() <= 0) {
                            if (loadingMore) {
                                swp.setHasMoreData(false);
                            } else {
                                showEmptyView(tag);
                            }
                        } else {
                            if (dataFragments.size() > 0) {
                                noDataView.setVisibility(View.GONE);
                                // Appends the page, then hands the whole accumulated list to the
                                // adapter. For example, two pages of 10 give 20 rows.
                                topics.addAll(dataFragments);
                                adapter.setNewData(topics);
                            }
                        }
                    }
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (isFinishing() ) {
                            return;
                        }
                        hideLoading();
                        // A failed load-more rolls back the page number. Any other failure shows the
                        // empty view, whose text depends on the keyword. Both show a toast of the
                        // server message.
                        if (loadingMore) {
                            pageNum -= 1;
                        } else {
                            showEmptyView(tag);
                        }
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        UiUtil.showToast(errorMessage);
                    }
                });
    }

    private void showEmptyView(String tag) {
        // An empty keyword shows the plain no-data layout. A keyword shows the no-search-result
        // layout, which suggests trying a more precise term.
        if (StringUtils.isEmpty(tag)) {
            noDataView.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "",
                    "暂无数据", "");
        } else {
            noDataView.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_SEARCH,
                    "很抱歉没有找到您要的话题", "换个更精准的关键词试试", "");
        }
        noDataView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageInfo event) {
        // Any non-null PageInfo event closes this page, and it is delivered on the main thread.
        if(event != null) {
            finish();
        }
    }


    /**
     * Binds each HotTopicBean to an item_moments_topic row. Row taps reach the listener set in
     * setupListeners.
     */
    private class TopicAdapter extends BaseQuickAdapter2<HotTopicBean, BaseViewHolder2> {



        public TopicAdapter() {
            super(R.layout.item_moments_topic);
        }

        @Override
        protected void convert(BaseViewHolder2 holder, HotTopicBean topic) {
            if (topic == null){
                return;
            }
            RoundedImageView topic_iv = (RoundedImageView) holder.getView(R.id.topic_iv);
            TextView topic_title_tv = (TextView) holder.getView(R.id.topic_title_tv);
            TextView topic_title_content = (TextView) holder.getView(R.id.topic_title_content);
            TextView topic_number = (TextView) holder.getView(R.id.topic_number);
            // Name and summary are cleared when missing. The name is wrapped in # marks, e.g. "Apples"
            // shows as "#Apples#".
            if(!TextUtils.isEmpty(topic.getTopicName())){
                topic_title_tv.setText("#"+topic.getTopicName()+"#");
            }else {
                topic_title_tv.setText("");
            }
            if(!TextUtils.isEmpty(topic.getSummary())){
                topic_title_content.setText(topic.getSummary());
            }else {
                topic_title_content.setText("");
            }
            // The participant line is written only for a positive count. For example, 12 shows as
            // "12人参与了话题".
            if(topic.getPostsPeopleNum() > 0){
                topic_number.setText(topic.getPostsPeopleNum() + "人参与了话题");
            }
            // The stored image path goes through FilePrefixUtil before it is loaded into the
            // rounded view.
            ImageLoadUtil.displayImage(FilePrefixUtil.getImageUrl(topic.getImageUrl()),topic_iv);
        }
    }




}
