/*
 * Shows a searchable, paged list of topics, optionally limited to one circle. A tap either returns
 * the chosen topic to the caller or opens that topic's detail screen. initView reads the intent
 * extras, sets the title, wires search and pull refresh or load-more, and loads page 1. Every load
 * goes through loadTopics, which reads the shared fields pageNum, loadingMore and circleId, so
 * callers set those fields first. Results collect in one list that the adapter shows. EventBus
 * events close the screen.
 */
package com.meldetra.huinongbao.moments.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PageInfo;
import com.meldetra.huinongbao.event.TextEvent;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.moments.home.MomentsHomeActivity;
import com.meldetra.huinongbao.moments.model.bean.TopicBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.view.widget.WrapContentLinearLayoutManager;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有热议话题
 */
public class MomentCircleAllTopicListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_tips)
    TextView noDataTv;
    private Unbinder unbinder;

    @BindView(R.id.head_tv)
    TextView tv_title;

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.search_tv)
    View search_tv;

    @BindView(R.id.edit_search)
    EditText editSearch;

    /**
     * The one list passed to adapter.setNewData. A refresh clears it and a load-more appends to
     * it.
     */
    private List<TopicBean> topics = new ArrayList<>();
    private TopicAdapter adapter;
    /**
     * True only while a pull-up load runs. The callbacks use it to tell a load-more apart from a
     * refresh or search.
     */
    private boolean loadingMore = false;
    /**
     * Page asked of the server, 1-based. Search and pull-down reset it to 1, pull-up adds 1, and a
     * failed load-more takes that 1 back.
     */
    private long pageNum = 1;
    private String keyword = "";
    private View tipsView;
    private String circleId,circleName;  //圈子ID
    /**
     * When true, a tap returns topicName and topicId as the activity result, a tips header is
     * shown and each row's topic icon is hidden.
     */
    private boolean isPSelect;//话题选择不是点击就返回发帖页面

    /**
     * The circleName passed here is later forwarded to the detail screen. A null or empty name
     * means it is not forwarded.
     */
    public static Intent buildIntent(Context context, String circleId, String circleName, boolean isPSelect) {
        Intent intent = new Intent(context, MomentCircleAllTopicListActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("isPSelect", isPSelect);
        intent.putExtra("circleName", circleName);
        return intent;
    }

    /**
     * Puts no circleName in the intent, so taps in non-selection mode open the detail screen
     * without circle extras.
     */
    public static Intent buildCircleIntent(Context mContext, String circleId, final boolean isPSelect) {
        Intent intent = new Intent(mContext, MomentCircleAllTopicListActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("isPSelect", isPSelect);
        return intent;

    }

    private void initView() {
        // Missing extras leave circleId and circleName null and isPSelect false, so the screen
        // loads all topics in browse mode.
        if (getIntent() != null){
            circleId = getIntent().getStringExtra("circleId");
            isPSelect = getIntent().getBooleanExtra("isPSelect",false);
            circleName = getIntent().getStringExtra("circleName");
        }
        if(isPSelect){
            tv_title.setText("选择话题");
        }else {
            tv_title.setText("热榜话题");
        }
        tv_right.setVisibility(View.GONE);
        editSearch.setFilters(new InputFilter[]{new EmojiInputFilter()});

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs on the keyboard's search action, or on Enter from a hardware key. The event
                // can be null for keyboard actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideKeyboard();
                    // A search always starts again from page 1, and isResh true makes the result
                    // replace the current list.
                    loadingMore = false;
                    pageNum = 1;
                    loadTopics(editSearch.getText().toString(),true);
                    return true;
                }
                return false;
            }
        });
        // Same reset as the keyboard search path, so a tap and a keyboard search give the same
        // result.
        search_tv.setOnClickListener((View.OnClickListener) v -> {
            hideKeyboard();
            loadingMore = false;
            pageNum = 1;
            loadTopics(editSearch.getText().toString(),true);
        });


        adapter = new TopicAdapter();
        // The tips header exists only in selection mode. It is added once, before the adapter is
        // attached.
        if(isPSelect){
            tipsView = LayoutInflater.from(this).inflate(R.layout.moment_allcrile_tips, null, false);
            adapter.addHeaderView(tipsView);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<TopicBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<TopicBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                try {

                    // Ignores taps while the list is empty.
                    if (adapter.getData() == null || adapter.getData().size() <= 0)
                        return;

                    if(isPSelect){
                        Intent intent = new Intent();
                        // toSafeString keeps a null name or id from going into the result
                        // unconverted. The caller reads both extras after RESULT_OK.
                        intent.putExtra("topicName",StringUtils.toSafeString((Object) adapter.getData().get(position).getTopicName()));
                        intent.putExtra("topicId",StringUtils.toSafeString((Object) adapter.getData().get(position).getId()));
                        setResult(RESULT_OK, intent);
                        finish();
                    }else {
                        TopicBean bean = adapter.getData().get(position);
                        Intent intent = new Intent(MomentCircleAllTopicListActivity.this,MomentCircleTopicDetailsListActivity.class);
                        intent.putExtra("item_data",bean);
                        intent.putExtra("topicId",bean.getId());
                        intent.putExtra("topicName",bean.getTopicName());
                        // Circle extras go along only when a circle name came in, as through
                        // buildIntent.
                        if (!StringUtils.isEmpty(circleName)){
                            intent.putExtra("circleName",circleName);
                            intent.putExtra("circleId",StringUtils.toSafeValue((Object) circleId));
                        }
                        startActivity(intent);
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        WrapContentLinearLayoutManager linearLayoutManager =
                new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        swp.setPushUpLoadMoreEnable(true);
        swp.setPushUpLoadMoreEnable(true);
        setupRefresh();
        // First load: empty key and isResh false. The topic list is still empty at this point, so
        // it does not need clearing.
        loadTopics("", false);
    }

    private void setupRefresh() {
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down reloads page 1 with the current search text and replaces the list.
                loadingMore = false;
                pageNum = 1;
                loadTopics(editSearch.getText().toString(),true);
            }

            @Override
            public void onPullUpToLoadMore() {
                // Pull-up asks for the next page with the same search text and appends to the
                // list. For example, pageNum goes from 2 to 3, and if that load fails, onFail
                // moves it back to 2.
                loadingMore = true;
                pageNum += 1;
                loadTopics(editSearch.getText().toString(),false);
            }
        });
    }


    /**
     * Shows the empty-state layout with its fixed message. The list itself is left as it is.
     */
    private void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
        noDataTv.setText("暂无热议话题");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_allcrile_list);
        // Registers with EventBus so the PageInfo and TextEvent handlers can close this screen.
        // onDestroy undoes this.
        EventBusHelper.register(this);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (unbinder != null)
            unbinder.unbind();
        // Cancels any topic request still running under this tag so no callback arrives for a
        // destroyed screen.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_TOPIC_ALL.tagName);
    }

    //页面关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageInfo data) {
        if (data != null) {
            finish();
        }
    }


    /**
     * No thread mode is given, so EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void sendPostingSuccess(TextEvent data) {
        if(data!=null && !StringUtils.isEmpty(data.getText())){
            // Closes only when the text is the simple class name of the home, topic-detail or
            // circle-detail screen.
            if(data.getText().equals(MomentsHomeActivity.class.getSimpleName())
                    || data.getText().equals(MomentCircleTopicDetailsListActivity.class.getSimpleName())||data.getText().equals(MomentCircleDetailsActivity.class.getSimpleName())){
                finish();
            }
        }
    }

    /**
     * 热议话题
     */
    private void loadTopics(String key,final boolean isResh) {
        // Each call shows the loading indicator, and both callbacks hide it again unless the
        // activity is finishing.
        showLoading(true);
        MomentNewApiService service =
                RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        // topicName and circleId are sent only when non-empty. For example, a search for "rice" on
        // page 1 sends topicName=rice, pageNum=1, pageSize=10, plus circleId if one was given.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(key)) {
            params.put("topicName", key);
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        if (!TextUtils.isEmpty(circleId)) params.put("circleId", circleId);//圈子ID
        // The request runs on the request manager's thread pool and the results come back on the
        // main thread. The tag passed to the observer is the one onDestroy cancels.
        service.getCircleTopics(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<TopicBean>>(AppConstants.RequestTag.GET_TOPIC_ALL.tagName) {
                    @Override
                    public void onFail(int errorCode, String message) {
                        // Skips all view updates once the activity is closing.
                        if (isFinishing())
                            return;
                        hideLoading();
                        // A failed load-more gives its page back, so the next pull-up asks for it again,
                        // and keeps the topics shown. Any other failure shows the no-data view.
                        if (loadingMore && pageNum > 1) {
                            pageNum--;
                        } else {
                            showNoData();
                        }
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        UiUtil.showToast(message);
                    }

                    @Override
                    public void onSuccess(List<TopicBean> data) {
                        // Same closing check as in onFail, done before any view is touched.
                        if (isFinishing())
                            return;
                        hideLoading();
                        // Ends both refresh and load-more indicators, whichever one started this
                        // load.
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        // A null or empty result during load-more stops further paging. On a
                        // refresh, search or first load it empties the list and shows the no-data
                        // view instead.
                        if (data != null && data.size() > 0) {
                            // On a refresh or search the old topics are dropped first. On
                            // load-more the new page is appended, so two full pages of 10 show 20
                            // rows.
                            if (topics != null && isResh!=false) {
                                topics.clear();
                            }

                            if (data.size() > 0) {
                                // Any non-empty page re-enables paging, so paging stops only once
                                // a load-more returns nothing.
                                swp.setHasMoreData(true);
                            }

                            if (data.size() > 0) {
                                noDataView.setVisibility(View.GONE);
                                topics.addAll(data);
                                // The same list object is handed back to the adapter after each
                                // change.
                                adapter.setNewData(topics);
                            }
                        } else if (loadingMore) {
                            swp.setHasMoreData(false);
                        } else {
                            topics.clear();
                            adapter.setNewData(topics);
                            showNoData();
                        }
                    }
                });
    }

    private class TopicAdapter extends BaseQuickAdapter2<TopicBean, BaseViewHolder2> {
        public TopicAdapter() {
            super(R.layout.item_moments_circle_topic);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, TopicBean item) {

            // A null item leaves the row unbound.
            if (item == null)
                return;

            TextView topic_title_tv = (TextView) helper.getView(R.id.topic_title_tv);
            TextView topic_title_content = (TextView) helper.getView(R.id.topic_title_content);
            TextView topic_number = (TextView) helper.getView(R.id.topic_number);

            if (!TextUtils.isEmpty(item.getTopicName())) {
                // The name is shown wrapped in '#', so "rice" shows as "#rice#". An empty name
                // clears the text.
                topic_title_tv.setText("#" + item.getTopicName() + "#");
            } else {
                topic_title_tv.setText("");
            }

            // The icon is hidden in selection mode, but an image may still be loaded into it
            // further down.
            if(isPSelect){
                helper.getView(R.id.topic_iv).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.topic_iv).setVisibility(View.VISIBLE);
            }
            topic_title_tv.setTextColor(Color.parseColor("#FF971C"));

            if (!TextUtils.isEmpty(item.getDescription())) {
                topic_title_content.setText(item.getDescription());
            } else {
                topic_title_content.setText("");
            }

            // The participant count is followed by a fixed suffix, whatever the number's value.
            topic_number.setText(item.getPostsPeopleNum()+"人参与话题");

            ImageView topic_iv = (ImageView) helper.getView(R.id.topic_iv);
            // The image is requested only when the item has a non-empty URL.
            if (!TextUtils.isEmpty(item.getImageUrl())){
                ImageLoadUtil.displayImage(item.getImageUrl(),topic_iv);
            }
        }
    }
}
