/*
 * Shows a paged, searchable list of goods for a live room, lets the user tick goods, then passes
 * the ticked set on. Nothing loads until a sticky LiveRoomInfo event with page SELECT arrives.
 * That event copies the mic, camera and beauty flags, the count and the earlier goods, marks those
 * goods as selected, wires the search box and fires the first search. Searches go through
 * GoodsSearchViewModel, and the goodsResult observer replaces the list on page 1 or appends to it
 * on later pages, with pageNum as the shared page cursor. Next posts a LiveRoomState of status 2
 * carrying the adapter's selected goods and the copied flags.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.goods.adapter.BaseSelectGoodsAdapter;
import com.meldetra.huinongbao.live.util.GoodsViewFactory;
import com.meldetra.huinongbao.event3.LiveRoomInfo;
import com.meldetra.huinongbao.event3.LiveRoomState;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.livebroadcast.liveviewmodel.GoodsSearchViewModel;
import com.meldetra.huinongbao.user.view.widget.ClearableSearchIconEditText;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment类： 直播间选择商品页面
 */
public class SelectGoodsFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_search)
    ClearableSearchIconEditText editSearch;
    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    @BindView(R.id.button_next)
    Button buttonNext;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @BindView(R.id.refresh)
    HnSwipeRefreshLayout hnSwipeRefreshLayout;
    @BindView(R.id.tv_no_goods)
    TextView tvNoGoods;
    /**
     * Copied from the sticky LiveRoomInfo, along with micEnabled, and passed back unchanged in the
     * LiveRoomState when next is pressed.
     */
    private boolean beautyEnabled;
    private boolean cameraEnabled;
    /**
     * Page size and 1-based page cursor sent with each search: load-more advances pageNum, a new
     * search resets it to 1, and a null load-more result steps it back.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Trimmed text of the search box; it starts empty, and that empty keyword is what the first
     * search sends.
     */
    private String keyword = "";
    /**
     * Taken from LiveRoomInfo and forwarded into LiveRoomState; this fragment never changes it.
     */
    private int count = 0;
    /**
     * Goods chosen earlier, replaced by the list from LiveRoomInfo; the adapter is seeded with a
     * new list holding these same objects, so later ticks change the adapter's selection rather
     * than this list.
     */
    List<SelectGoodsBean> goods = new ArrayList<>();
    private GoodsSearchViewModel goodsSearchViewModel;
    private BaseSelectGoodsAdapter goodsAdapter;
    private Unbinder unbinder;
    private boolean micEnabled = false;


    /**
     * Every result, including a null one, hides the loading view and ends both the refresh and
     * load-more indicators. A null result leaves the list as it is and steps a load-more page back.
     */
    private void setupGoodsCallback() {
        goodsSearchViewModel.goodsResult.observe(this, singleResponse -> {


            hideLoading();

            hnSwipeRefreshLayout.setLoadMore(false);
            hnSwipeRefreshLayout.setRefreshing(false);

            if (singleResponse != null) {

                // Page 1 replaces the list: with results it shows the list and hides the empty
                // notice, and with none it hides the list and shows the notice.
                if (pageNum == 1) {
                    List<SelectGoodsBean> datas = singleResponse.datas;
                    if (datas != null && datas.size() > 0) {

                        tvNoGoods.setVisibility(View.GONE);
                        hnSwipeRefreshLayout.setVisibility(View.VISIBLE);

                        goodsAdapter.setNewData(singleResponse.datas);

                        hnSwipeRefreshLayout.setHasMoreData(true);

                    } else {
                        tvNoGoods.setVisibility(View.VISIBLE);
                        hnSwipeRefreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages append; an empty page sets no more data, e.g. page 3 returning
                    // zero items stops further pull-up loads.
                    List<SelectGoodsBean> datas = singleResponse.datas;
                    if (datas != null && datas.size() > 0) {
                        goodsAdapter.addData(singleResponse.datas);
                        hnSwipeRefreshLayout.setHasMoreData(true);
                    } else {
                        hnSwipeRefreshLayout.setHasMoreData(false);
                    }
                }
            } else if (pageNum > 1) {
                // Undoes the increment made in onPullUpToLoadMore, so the next pull-up asks for
                // the same page again.
                pageNum--;
            }
        });
    }

    /**
     * Runs after the sticky event has set goods. It shows the preselected count as n/20 (e.g. 4
     * goods show 4/20), replaces a null list with an empty one so later contains checks work, then
     * starts the first search with the current keyword and page.
     */
    private void initData() {

        if (goods != null && goods.size() > 0) {
            int i = goods.size();
            String s = i + "/20";
            tvCount.setText(s);
        } else {
            goods = new ArrayList<>();
        }

        // 标记已选择的商品
        goodsAdapter.setSelectedGoods(new ArrayList<>(goods));
        //搜索商品
        showLoading();
        searchGoods(keyword, pageNum, pageSize);
    }

    // 显示商品列表
    private void initRecyclerView() {
        rvRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        goodsAdapter = GoodsViewFactory.createGoodsView(activity, GoodsViewFactory.normalGoodsType, 1);
        rvRecyclerview.setAdapter(goodsAdapter);
        // Pull-down is turned off, so pages load only through pull-up and onPullDownToRefresh
        // stays empty.
        hnSwipeRefreshLayout.setPullDownRefreshEnable(false);
        hnSwipeRefreshLayout.setPushUpLoadMoreEnable(true);
        hnSwipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
            }

            @Override
            public void onPullUpToLoadMore() {
                // Moves to the next page with the current keyword; the observer then appends the
                // result, or rolls pageNum back on a null result.
                pageNum++;
                searchGoods(keyword, pageNum, pageSize);
            }
        });

        goodsAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {

            UiUtil.hideKeyboard(activity);

            // 设置勾选状态
            SelectGoodsBean bean = baseQuickAdapter.getItem(position);
            // When an equal bean was preselected, the instance held in goods is toggled instead of
            // the list's copy, because that instance is the object the adapter's selection was
            // seeded with.
            if (goods.contains(bean)) {
                int i = goods.indexOf(bean);
                bean = goods.get(i);
            }
            goodsAdapter.toggleSelect(bean);
            // 设置选中商品计数
            int selectedCount = goodsAdapter.getSelectedCount();
            // The counter is read back from the adapter after the toggle, so it reflects the
            // adapter's selection rather than the goods list.
            String sp = selectedCount + "/20";
            tvCount.setText(sp);

        });
    }


    // 初始化输入框和按钮响应
    private void initView() {

        // When the box is cleared (text trimmed to empty), page 1 reloads at once; non-empty text
        // only updates keyword and waits for the search key.
        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                keyword = s.toString().trim();



                Log.i("dev--", "onTextChanged: mKeyWord: " + keyword);

                if (TextUtils.isEmpty(keyword)) {
                    pageNum = 1;
                    //搜索商品
                    searchGoods(keyword, pageNum, pageSize);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 搜索输入框回车事件
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key restarts at page 1 with the latest keyword; the listener returns true
            // for every action, so the editor treats all of them as handled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                UiUtil.hideKeyboard(activity);
                pageNum = 1;
                //搜索商品
                searchGoods(keyword, pageNum, pageSize);
            }
            return true;
        });
    }

    /**
     * Passes the arguments straight to the view model; the result arrives later through the
     * goodsResult observer.
     */
    private void searchGoods(String keyword, int pageNum, int pageSize) {
        goodsSearchViewModel.searchGoods(keyword, pageNum, pageSize);
    }

    // 界面按钮点击事件
    @OnClick({R.id.iv_head, R.id.button_next, R.id.tv_title})
    public void onAllClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // 隐藏输入键盘
                UiUtil.hideKeyboard(activity);
                //关闭当前页面
                if (activity != null) {
                    activity.finish();
                }

                break;

            case R.id.tv_title:
                // 隐藏输入键盘
                UiUtil.hideKeyboard(activity);
                break;

            case R.id.button_next:

                // 隐藏输入键盘
                UiUtil.hideKeyboard(activity);
                // Next goes ahead only with at least one ticked good; otherwise a toast asks the
                // user to pick goods.
                if (goodsAdapter.getSelectedCount() > 0) {

                    // 发送事件切换界面
                    LiveRoomState state = new LiveRoomState();
                    // Status 2 is posted on the event bus together with the selected goods and the
                    // flags copied from LiveRoomInfo, for LiveRoomState subscribers to act on.
                    state.setStatus(2);
                    state.setMicEnabled(micEnabled);
                    state.setCameraEnabled(cameraEnabled);
                    state.setBeautyEnabled(beautyEnabled);
                    state.setCount(count);
                    state.setGoods(goodsAdapter.getSelectedGoods());

                    EventBusHelper.post(state);
                } else {
                    ToastUtils.show(activity, "请选择您要展示的商品");
                }

                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before the observer and recycler are set up, and the adapter exists
        // before register, because registering can deliver the sticky LiveRoomInfo at once and
        // initData uses the adapter.
        rootView = inflater.inflate(R.layout.fragment_select_live_goods, null);
        unbinder = ButterKnife.bind(this, rootView);

        goodsSearchViewModel = new GoodsSearchViewModel((BaseActivity) activity);

        setupGoodsCallback();
        initRecyclerView();

        EventBusHelper.register(this);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding, so no event handler runs against cleared views.
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLiveStickyGoodsEvent(LiveRoomInfo info) {

        // Sticky delivery hands the last posted LiveRoomInfo to the fragment when it registers;
        // only the SELECT page is handled, and other pages are ignored.
        if (info.getPage() != null && info.getPage().equals("SELECT")) {

            micEnabled = info.isMicEnabled();
            cameraEnabled = info.isCameraEnabled();
            beautyEnabled = info.isBeautyEnabled();
            count = info.getCount();
            // goods may be null here; initData replaces a null list with an empty one.
            goods = info.getGoods();

            initData();
            initView();
        }

    }
}
