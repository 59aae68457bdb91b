/*
 * Shows a pageable, searchable list of circles from MomentNewApiService, switching between the
 * user's own circles and all circles. Every load goes through loadCircles, which reads the shared
 * pageNum and mineCircle fields, picks the endpoint, and on the main thread either replaces or
 * appends to the circles list behind CircleAdapter. Launched with isFormPost true, the screen is a
 * picker: tapping a circle returns its name and id as the activity result, and join controls are
 * hidden. Otherwise a tap opens the circle's detail screen, and rows offer join or quit calls that
 * post a Dummy event. Views must be bound in onCreate before initView wires listeners, and
 * onDestroy cancels the three tagged requests before unbinding.
 */
package com.meldetra.huinongbao.moments.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.event.Dummy;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.UrlEvent;
import com.meldetra.huinongbao.moments.model.bean.CircleBean;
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
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择圈子
 */

public class MomentSelectCircleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The views below are filled by ButterKnife.bind in onCreate and set back to null by unbind in
     * onDestroy, which is why late network callbacks check isFinishing before touching them.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.no_data_icon)
    ImageView noDataIcon;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_sub_ips)
    TextView tvSubIps;
    @BindView(R.id.no_data_view)
    View noDataView;
    @BindView(R.id.to_publish)
    TextView toPublish;

    private Unbinder unbinder;
    /**
     * Backing list handed to the adapter on every setNewData call; first-page results clear it and
     * load-more results append to it, so it holds every page loaded since the last reset.
     */
    private List<CircleBean> circles = new ArrayList<>();
    private CircleAdapter adapter;
    /**
     * One-based page index sent with each request; search, toggle, refresh and event reloads reset
     * it to 1, pull-up raises it, and only a failed load-more lowers it again.
     */
    private int pageNum = 1;
    /**
     * Chooses the endpoint in loadCircles, the title and right-button text, and whether rows offer
     * a quit action; the right button flips it.
     */
    private boolean mineCircle = false;//默认全部圈子
    /**
     * When true, taps return a result, the toggle button is hidden and rows show no join state.
     */
    private boolean isFormPost = false;//是否是从发帖界面进入

    /**
     * Reads the two launch flags, matches the title and toggle text to them, then builds the list
     * and its tap handler. It must run after binding because it touches bound views. Missing
     * extras default to false, which gives an all-circles browser.
     */
    private void initView() {
        if (getIntent() != null) {
            isFormPost = getIntent().getBooleanExtra("isFormPost", false);
            mineCircle = getIntent().getBooleanExtra("isMineCircle", false);
        }
        if(isFormPost){
            tvRight.setVisibility(View.GONE);
        }else{
            tvRight.setVisibility(View.VISIBLE);
        }
        // The title names the list being shown, and the right button names the list it switches
        // to.
        if(mineCircle){
            tvTitle.setText("我的圈子");
            tvRight.setText("全部圈子");
        }else{
            tvTitle.setText("全部圈子");
            tvRight.setText("我的圈子");
        }
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CircleAdapter();
        // Reads name and id from the tapped row through StringUtils.valueOf; any exception, such
        // as an index past the end of the data, is caught and printed, so the tap does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<CircleBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<CircleBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                try {
                    if(adapter.getData()!=null && adapter.getData().size()>0){
                        String circleName = StringUtils.valueOf((Object) adapter.getData().get(position).getCircleName());
                        String circleId = StringUtils.valueOf((Object) adapter.getData().get(position).getCircleId());
                        if(isFormPost){
                            Intent intent = new Intent();
                            intent.putExtra("circleName",circleName);
                            intent.putExtra("circleId",circleId);
                            // RESULT_OK with string extras circleName and circleId hands the
                            // choice back as this activity's result before it closes.
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        }else{
                            startActivity(MomentCircleDetailsActivity.buildIntent(MomentSelectCircleActivity.this,circleId,circleName));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Enables pull-up paging, whose callback calls loadCircles with showLoadingPage false so
        // that the results are appended.
        swp.setPushUpLoadMoreEnable(true);
        swp.setPushUpLoadMoreEnable(true);
        setListeners();
    }

    /**
     * Wires every way to reload: the toggle, the search button, the keyboard search action and the
     * pull gestures. Each one resets or advances pageNum before calling loadCircles, because
     * loadCircles reads that field rather than taking a page argument.
     */
    private void setListeners() {
        tvRight.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                // Flips the list kind and reloads page one in replace mode with an empty keyword;
                // the text in the search box is left as it is.
                mineCircle = !mineCircle;
                if(mineCircle){
                    tvTitle.setText("我的圈子");
                    tvRight.setText("全部圈子");
                }else{
                    tvTitle.setText("全部圈子");
                    tvRight.setText("我的圈子");
                }
                pageNum = 1;
                loadCircles("",true);
            }
        });
        searchTv.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        editSearch.setFilters(new InputFilter[]{new EmojiInputFilter()});
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or an Enter key; event may be null, hence
                // the check. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideKeyboard();
                    pageNum = 1;
                    loadCircles(editSearch.getText().toString(),true);
                    return true;
                }
                return false;
            }
        });

        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down reloads page one with the current keyword and replaces the list.
                pageNum = 1;
                loadCircles(editSearch.getText().toString(),true);
            }

            @Override
            public void onPullUpToLoadMore() {
                // Pull-up requests the next page and appends it; for example, from page 1 this
                // asks for pageNum 2, and if that call fails, onFail sets it back to 1.
                pageNum++;
                loadCircles(editSearch.getText().toString(),false);
            }
        });
    }

    /**
     * 列表为空时显示空数据视图
     */
    private void showEmptyView() {
        noDataView.setVisibility(View.VISIBLE);
        // An empty search box, or one that is not bound, means there is nothing to list, while any
        // keyword means the search missed, so a hint to refine it is shown. Only a later non-empty
        // result hides noDataView again.
        if (editSearch == null || TextUtils.isEmpty(editSearch.getText().toString())) {
            tvSubIps.setVisibility(View.GONE);
            tvTips.setText("暂无圈子信息");
            noDataIcon.setImageResource(R.drawable.error_no_data);
        } else {
            tvTips.setText("抱歉，没有找到您要的内容 ");
            tvSubIps.setVisibility(View.VISIBLE);
            tvSubIps.setText("换个更精准的关键词试试 ");
            noDataIcon.setImageResource(R.drawable.error_search);
        }
    }

    @Override
    public void onClick(View v) {
        // Back hides the keyboard before closing; the search button reloads page one in replace
        // mode with the typed keyword.
        switch (v.getId()) {
            case R.id.iv_back:
                hideKeyboard();
                finish();
                break;
            case R.id.search_tv:
                hideKeyboard();
                pageNum = 1;
                loadCircles(editSearch.getText().toString(),true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and views bound before initView reads them. The first load then
        // runs in append mode with an empty keyword, which on the still-empty list gives the same
        // result as a replace.
        setContentView(R.layout.activity_moment_allcrile_list);
        unbinder = ButterKnife.bind(this);
        EventBusHelper.register(this);
        initView();
        loadCircles("",false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops UrlEvent reloads. The three tags match those passed to the observers
        // in loadCircles, joinCircle and quitCircle, so calls still in flight are cancelled before
        // the views are unbound.
        EventBusHelper.unregister(this);
        final RequestManager requestManager = RequestManager.getInstance();
        requestManager.cancelRequest(AppConstants.RequestTag.GET_MOMENT_SELECT_CIRCLE.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.JOIN_MOMENT_SELECT_CIRCLE.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.QUIT_MOMENT_SELECT_CIRCLE.tagName);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Any non-null UrlEvent reloads page one with the current keyword, replacing the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UrlEvent urlEvent) {
        if (urlEvent != null) {
            pageNum = 1;
            loadCircles(editSearch.getText().toString(),true);
        }
    }

    /**
     * Fetches page pageNum, 10 rows per page, for keyword from the endpoint chosen by mineCircle,
     * runs it on the request pool and delivers on the main thread. showLoadingPage true replaces
     * the list with the result; false appends, as load-more does. The loading indicator is shown
     * on every call.
     */
    private void loadCircles(String keyword, final boolean showLoadingPage) {
        showLoading(true);
        MomentNewApiService service = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String,Object> params = new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",10);
        params.put("keyword",keyword);
        (mineCircle?service.getUserCircleListByHnUserId(params):service.getCircleList(params))
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<CircleBean>>(AppConstants.RequestTag.GET_MOMENT_SELECT_CIRCLE.tagName) {

                    @Override
                    public void onSuccess(List<CircleBean> circleBeans) {
                        // Skips all view work once the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        // For a non-empty page, the list is cleared first only when replacing,
                        // then the rows are appended and the whole list is pushed to the adapter.
                        // Example: 10 rows are shown and pull-up returns 10 more, so circles grows
                        // to 20.
                        if (circleBeans != null && circleBeans.size() > 0) {
                            if (circles != null && showLoadingPage) {
                                circles.clear();
                            }
                            swp.setHasMoreData(true);
                            noDataView.setVisibility(View.GONE);
                            circles.addAll(circleBeans);
                            adapter.setNewData(circles);
                        } else {
                            // An empty page past page one only marks the end of the data and keeps
                            // the rows already loaded; for example, pageNum 2 with no rows sets
                            // hasMoreData false and leaves the first 10. An empty page one clears
                            // the list and shows the empty view.
                            if (pageNum != 1) {
                                swp.setHasMoreData(false);
                            } else {
                                circles.clear();
                                adapter.setNewData(circles);
                                showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        // A failed load-more gives its page back and keeps the circles shown. Any
                        // other failure shows the empty view.
                        if (!showLoadingPage && pageNum > 1) {
                            pageNum--;
                        } else {
                            showEmptyView();
                        }
                    }
                });
    }

    /**
     * Binds each CircleBean into an item_moments_circle row. As an inner class it reads isFormPost
     * and mineCircle directly, so a toggle changes the row actions once the next setNewData
     * rebinds the rows.
     */
    public class CircleAdapter extends BaseQuickAdapter2<CircleBean, BaseViewHolder2> {
        public CircleAdapter() {
            super(R.layout.item_moments_circle);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, final CircleBean item) {
            if (null == item) {
                return;
            }
            ((TextView) helper.getView(R.id.tv_name)).setText(item.getCircleName());
            final TextView tvDesc = (TextView) helper.getView(R.id.tv_desc);
            final TextView joinCircle = (TextView) helper.getView(R.id.join_circle);
            final TextView hasJoin = (TextView) helper.getView(R.id.has_join);
            tvDesc.setText(item.getDescription());
            ImageLoadUtil.displayImage(item.getBackgroundImg(), (ImageView) helper.getView(R.id.iv_header), R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);

            // In picker mode neither join control shows. Otherwise join state 0 or 1 shows the
            // joined/quit view and state 2 shows the join button; other values change neither
            // view.
            if(isFormPost){
                joinCircle.setVisibility(View.GONE);
                hasJoin.setVisibility(View.GONE);
            }else{
                if (item.getJoinState() == 0 || item.getJoinState() == 1) {
                    hasJoin.setVisibility(View.VISIBLE);
                    joinCircle.setVisibility(View.GONE);
                } else if(item.getJoinState() == 2){
                    hasJoin.setVisibility(View.GONE);
                    joinCircle.setVisibility(View.VISIBLE);
                }
            }

            // The join listener is set on every row, and the row's two views are passed along so
            // the response can swap them without rebinding.
            joinCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinCircle(item.getCircleId() + "", joinCircle, hasJoin);
                }
            });

            // In the user's own list the joined view becomes a quit button. In the full list it is
            // a plain label with its listener cleared, since a recycled row may still carry the
            // quit listener.
            if(mineCircle){
                hasJoin.setText("退出");
                hasJoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quitCircle(item.getCircleId() + "", joinCircle, hasJoin);
                    }
                });
            }else{
                hasJoin.setText("已加入");
                hasJoin.setOnClickListener(null);
            }
        }
    }

    /**
     * Builds a launch intent with the picker flag chosen by the caller; isMineCircle is not set,
     * so the list starts on all circles.
     */
    public static Intent buildTopicIntent(Context context, String url, boolean isFormPost) {
        Intent intent = new Intent(context,MomentSelectCircleActivity.class);
        intent.putExtra("topicId",url);
        intent.putExtra("isFormPost",isFormPost);
        return intent;
    }

    /**
     * Builds a browse-mode intent that opens on the user's circles or on all circles, according to
     * isMineCircle.
     */
    public static Intent buildMineIntent(Context context, boolean isMineCircle) {
        Intent intent = new Intent(context,MomentSelectCircleActivity.class);
        intent.putExtra("isMineCircle",isMineCircle);
        intent.putExtra("isFormPost",false);
        return intent;
    }

    /**
     * 加入圈子
     */
    private void joinCircle(String id, final View joinCircleView, final View hasJoinView) {
        // Sends the id under circleId. On success it swaps the row's views to the joined state and
        // posts a Dummy event; on failure it shows the server's message as a toast.
        showLoading(true);
        //{"circleId":1}
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("circleId", id);
        MomentNewApiService service = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        service.addUserCircle(requestParams)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.JOIN_MOMENT_SELECT_CIRCLE.tagName) {
                    @Override
                    public void onSuccess(String s) {
                        if (isFinishing()) {
                            return;
                        }
                        //成功
                        hideLoading();
                        joinCircleView.setVisibility(View.GONE);
                        hasJoinView.setVisibility(View.VISIBLE);
                        // Dummy tells other subscribers that membership changed; this screen
                        // subscribes only to UrlEvent, so it does not reload itself.
                        EventBusHelper.post(new Dummy());
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        UiUtil.showToast(message);
                    }
                });
    }

    /**
     * 退出圈子
     */
    private void quitCircle(String id, final View joinCircleView, final View hasJoinView) {
        // Mirrors joinCircle under the quit tag: success shows the join button again, hides the
        // quit view and posts Dummy, while failure shows the message as a toast.
        showLoading(true);
        //{"circleId":1}
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("circleId", id);
        MomentNewApiService service = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        service.quitUserCircle(requestParams)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.QUIT_MOMENT_SELECT_CIRCLE.tagName) {
                    @Override
                    public void onSuccess(String s) {
                        if (isFinishing()) {
                            return;
                        }
                        //成功
                        hideLoading();
                        joinCircleView.setVisibility(View.VISIBLE);
                        hasJoinView.setVisibility(View.GONE);
                        EventBusHelper.post(new Dummy());
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        UiUtil.showToast(message);
                    }
                });
    }
}
