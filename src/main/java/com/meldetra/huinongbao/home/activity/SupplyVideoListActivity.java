/*
 * Shows supply videos as a full-screen vertical pager, with paging and on-demand detail loading.
 * buildIntent stores the query map as JSON plus the id of the supply to open at. onCreate builds
 * the pager, restores the map with pageNumber forced to at least 1, and asks the presenter for the
 * first page. The presenter answers through setNewData. The first page fills the adapter and
 * scrolls to the chosen supply; later pages are appended. Selecting a page near the end bumps
 * pageNumber and requests more, and a null reply rolls it back. Tapping the details button fetches
 * a supply's details at most once; setSupplyVideoInfo merges them into the adapter's bean.
 */
package com.meldetra.huinongbao.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.home.adapter.SupplyVideoListAdapter;
import com.meldetra.huinongbao.home.contract.SupplyVideoListContract;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;
import com.meldetra.huinongbao.home.presenter.SupplyVideoListPresenter;
import com.meldetra.huinongbao.shortvideo.view.ViewPagerLayoutManager;
import com.meldetra.huinongbao.shortvideo.listener.PageEventListener;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.gyf.immersionbar.ImmersionBar;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplyVideoListActivity extends BaseMVPActivity<SupplyVideoListPresenter> implements SupplyVideoListContract.IView
{
    /**
     * Intent keys shared by buildIntent and getIntentData.
     */
    private static final String INTENT_KEY_MAP_PARAM = "intent_key_map_param";
    private static final String INTENT_KEY_CHECK_SUPPLY_ID = "intent_key_check_supply_id";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.im_closeVideo)
    ImageView imCloseVideo;
    SupplyVideoListAdapter supplyVideoListAdapter;

    int currentPosition;
    /**
     * Query parameters for the presenter. The "pageNumber" entry is changed in place to page
     * forward and back.
     */
    Map<String, Object> mapParam;
    /**
     * Supply to scroll to once the first page arrives. Defaults to 0 when absent.
     */
    long checkSupplyId;
    /**
     * Set when a load-more request goes out and cleared in setNewData, so scrolling near the end
     * does not send duplicate page requests.
     */
    boolean isLoadingMore;
    /**
     * Ids of supplies whose details were already fetched and merged. Only the keys are consulted.
     */
    Map<Long, Boolean> networkRecordsMap = new HashMap<>();

    /**
     * The map travels as a JSON string and is parsed back into a Map in getIntentData.
     */
    public static Intent buildIntent(Context context, Map<String, Object> mapParam, long checkSupplyId)
    {
        String mapParamStr = JsonUtil.toJson(mapParam);
        Intent intent = new Intent(context, SupplyVideoListActivity.class);
        intent.putExtra(INTENT_KEY_MAP_PARAM, mapParamStr);
        intent.putExtra(INTENT_KEY_CHECK_SUPPLY_ID, checkSupplyId);
        return intent;
    }

    private void getIntentData()
    {
        if(getIntent() != null)
        {
            String mapParamStr = getIntent().getStringExtra(INTENT_KEY_MAP_PARAM);
            checkSupplyId = getIntent().getLongExtra(INTENT_KEY_CHECK_SUPPLY_ID, 0);
            if(!StringUtils.isEmpty(mapParamStr))
            {
                // A missing or non-positive pageNumber becomes 1. For example, {"pageNumber":0}
                // becomes 1 and {"pageNumber":3} stays 3. Reading it through toString and parseInt
                // accepts either numeric or string values.
                mapParam = JSON.parseObject(mapParamStr, Map.class);
                if(!mapParam.containsKey("pageNumber")
                || Integer.parseInt(mapParam.get("pageNumber").toString()) <= 0)
                {
                    mapParam.put("pageNumber", 1);
                }
            }
        }
    }

    private void initView()
    {
        if(null != mImmersionBar){
            mImmersionBar.statusBarColor(android.R.color.transparent) // 透明状态栏
                    .init();
        }

        // item回收池缓存上限
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 5);
        // This layout manager pages one item at a time and reports page events to the listener set
        // below.
        final ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        supplyVideoListAdapter = new SupplyVideoListAdapter(this);
        supplyVideoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<SupplyBean>()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<SupplyBean, ? extends BaseViewHolder2> adapter, View view, int position)
            {
                int i = view.getId();
                if (i == R.id.tv_openSupplyDetails)
                {
                    if(supplyVideoListAdapter != null)
                    {
                        SupplyBean supplyBean = supplyVideoListAdapter.getItem(position);
                        // The first tap for a supply asks the presenter for details. Later taps
                        // redraw from the bean that setSupplyVideoInfo already merged.
                        if(supplyBean != null && !networkRecordsMap.containsKey(supplyBean.supplyId))
                        {
                            mPresenter.getVideoSupplyInfo((int) supplyBean.supplyId, position);
                        }
                        else
                        {
                            if(supplyBean != null)
                                setSupplyVideoInfo(position, supplyBean);
                        }
                    }
                }
            }
        });

        recyclerView.setAdapter(supplyVideoListAdapter);
        layoutManager.setPageEventListener(new PageEventListener<SupplyVideoListAdapter.ViewHolder>()
        {
            @Override
            public void onInitComplete(SupplyVideoListAdapter.ViewHolder holder)
            {
                if(supplyVideoListAdapter != null)
                    supplyVideoListAdapter.startVideo(holder);
            }

            @Override
            public void onPageRelease(boolean isNext, int position, SupplyVideoListAdapter.ViewHolder holder)
            {
                if(supplyVideoListAdapter != null)
                    supplyVideoListAdapter.stopVideo(holder);
            }

            @Override
            public void onPageSelected(int position, SupplyVideoListAdapter.ViewHolder holder, boolean isBottom)
            {
                if(supplyVideoListAdapter != null)
                    supplyVideoListAdapter.startVideo(holder);

                // Loads more when the selected page is within the last five. With 20 items,
                // selecting position 15 or later raises pageNumber, for example from 1 to 2, and
                // requests that page.
                if(null != supplyVideoListAdapter && position >= supplyVideoListAdapter.getDataSize() - 5)
                {
                    if(null != mapParam && !isLoadingMore)
                    {
                        isLoadingMore = true;
                        mapParam.put("pageNumber",  (Integer.parseInt(mapParam.get("pageNumber").toString()) + 1));
                        Logger.debug("pnn-log","加载更多: "+mapParam.get("pageNumber").toString());
                        mPresenter.getSupplyVideoListData(mapParam, false);
                    }
                }
            }
        });

        // 添加RecycleView的touch事件，处理内部列表的滚动冲突
        recyclerView.addOnItemTouchListener
        (
            new RecyclerView.OnItemTouchListener()
            {
                @Override
                public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e)
                {

                }

                // When the touch lands on the inner sale list and the details panel is visible,
                // the inner list asks its parents not to intercept, so it scrolls instead of the
                // pager flipping. The method always returns false, so this listener itself never
                // takes the event.
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e)
                {
                    if(e != null)
                    {
                        View child = rv.findChildViewUnder(e.getX(), e.getY());
                        if(child != null)
                        {
                            SupplyVideoListAdapter.ViewHolder viewHolder = (SupplyVideoListAdapter.ViewHolder) rv.getChildViewHolder(child);
                            if(viewHolder != null && viewHolder.rvSaleInfo != null && viewHolder.layoutSupplyDetailsInfo != null)
                            {
                                if ((SupplyVideoListAdapter.inRangeOfView(viewHolder.rvSaleInfo, e)
                                && viewHolder.layoutSupplyDetailsInfo.getVisibility() == View.VISIBLE))
                                {
                                    Logger.debug(TAG, "正在操作time里面的列表View");
                                    viewHolder.rvSaleInfo.requestDisallowInterceptTouchEvent(true);
                                }
                            }
                        }
                    }
                    return false;
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
                {

                }
            }
        );
    }

    @Override
    protected void initImmersionBar()
    {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 1f)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_play_list);
        ButterKnife.bind(this);

        // The immersion bar must exist before initView styles it. The adapter and pager are set up
        // before any data is requested.
        initImmersionBar();
        initView();

        getIntentData();
        // Without a usable map (no extra or an empty string), nothing is loaded.
        if(mapParam != null)
        {
            // true marks the first load; the load-more path passes false.
            mPresenter.getSupplyVideoListData(mapParam, true);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the adapter's players when the screen goes away.
        if(supplyVideoListAdapter != null)
        {
            supplyVideoListAdapter.onDestoryTxView();
            supplyVideoListAdapter.stopVideo();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if(supplyVideoListAdapter != null)
        {
            supplyVideoListAdapter.onPauseTxView();
            supplyVideoListAdapter.pauseVideo();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if(supplyVideoListAdapter != null)
        {
            supplyVideoListAdapter.onResumeTxView();
            supplyVideoListAdapter.resumeVideo();
        }
    }

    @OnClick({ R.id.im_closeVideo})
    public void onViewClicked(View view)
    {
        int i = view.getId();
        if (i == R.id.im_closeVideo)
        {
            finish();
        }
    }

    @Override
    public void setNewData(List<SupplyBean> supplyBeanList)
    {
        // Cleared first, so a failed page does not block later load-more attempts.
        isLoadingMore = false;
        if(null == supplyBeanList)
        {
            // A null list means the page failed, so the earlier increment is undone but never
            // below 1. For example, 3 goes back to 2.
            if(Integer.parseInt(mapParam.get("pageNumber").toString()) > 1)
                mapParam.put("pageNumber",  (Integer.parseInt(mapParam.get("pageNumber").toString()) - 1));

            return;
        }

        // An empty adapter means this is the first page. Its list is scanned for checkSupplyId;
        // the last match wins, and no match leaves index 0.
        if(supplyVideoListAdapter.getDataSize() <= 0)
        {
            int checkIndex = 0;
            for(int i=0; i<supplyBeanList.size(); i++)
            {
                SupplyBean supplyBean = supplyBeanList.get(i);
                if(supplyBean.supplyId == checkSupplyId)
                {
                    checkIndex = i;
                }
            }

            supplyVideoListAdapter.setNewData(supplyBeanList);
            scrollToAppointLocal(checkIndex);
        }
        else
        {
            // Later pages are appended after the existing items.
            supplyVideoListAdapter.addData(supplyBeanList);
        }
    }

    /**
     * Positions at or past the end of the data are ignored.
     */
    public void scrollToAppointLocal(int position)
    {
        if(null != supplyVideoListAdapter && supplyVideoListAdapter.getDataSize() > position)
        {
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    protected SupplyVideoListPresenter generatePresenter()
    {
        return new SupplyVideoListPresenter(this);
    }

    /**
     * Called by the presenter with fetched details and by the click handler with the cached bean.
     * It acts only when the item's holder is currently attached. The first call for an id copies
     * intro, visitorCnt and specs into the adapter's bean and records the id. If the holder is not
     * attached, nothing is recorded, so the next tap fetches again.
     */
    @Override
    public void setSupplyVideoInfo(int pos, SupplyBean supplyBean)
    {
        if(null == supplyBean) return;

        if(null != supplyVideoListAdapter && null != recyclerView
        && supplyVideoListAdapter.getDataSize() > pos)
        {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(pos);
            SupplyBean oldSupplyBean = supplyVideoListAdapter.getItem(pos);
            if(holder != null && (holder instanceof SupplyVideoListAdapter.ViewHolder))
            {
                SupplyVideoListAdapter.ViewHolder viewHolder = (SupplyVideoListAdapter.ViewHolder) holder;
                if(!networkRecordsMap.containsKey(supplyBean.supplyId))
                {
                    networkRecordsMap.put(supplyBean.supplyId, true);
                    oldSupplyBean.intro = supplyBean.intro;
                    oldSupplyBean.visitorCnt = supplyBean.visitorCnt;
                    oldSupplyBean.specs = supplyBean.specs;
                    supplyVideoListAdapter.setSupplyDetailInfo(viewHolder, oldSupplyBean);
                }
                else
                    supplyVideoListAdapter.setSupplyDetailInfo(viewHolder, oldSupplyBean);
            }
        }
    }
}
