/*
 * Shows one of two full-screen grids, picked by the ListType passed in the launching intent: a
 * five-column grid of tool entries or a two-column grid of activity sign-up entries. onCreate
 * reads the type and initView then sets the toolbar title, the layout manager and the matching
 * adapter, and asks the presenter for that list. The contract callbacks showFunctionAreas and
 * showOperations either fill the adapter or attach a "无数据" empty view. Tapping an item opens its
 * jump link, and sign-up taps also send an analytics event. Only the adapter for the chosen type
 * is created; the other field stays null.
 */
package com.meldetra.huinongbao.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeSalerHeaderInfoBean;
import com.meldetra.huinongbao.contract2.HomeSalerInfoContract;
import com.meldetra.huinongbao.home.presenter2.HomeSalePresenter2;
import com.meldetra.huinongbao.adapter2.MainFunctionAdapter;
import com.meldetra.huinongbao.adapter2.OriginPartnerAdapter;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolOrSignUpListActivity extends BaseMVPActivity<HomeSalePresenter2> implements HomeSalerInfoContract.HomeSalerInfoView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    /**
     * Set in onCreate from the "FROM" extra and read by both initHnToolbar and initView. If the
     * extra is missing it is null, and both methods then take the sign-up path because they only
     * test for TOOL_ALL.
     */
    ListType listType;

    /**
     * Created only on the TOOL_ALL path; otherwise it stays null, so showFunctionAreas relies on
     * the activity being in tool mode.
     */
    MainFunctionAdapter functionAdapter;//工具、功能区域
    /**
     * Created only on the non-TOOL_ALL path; otherwise it stays null, which showOperations relies
     * on.
     */
    OriginPartnerAdapter operationAdapter;//活动报名


    /**
     * The enum is stored under the key "FROM", which onCreate reads back with
     * getSerializableExtra; this works because Java enums are Serializable.
     */
    public static Intent createIntent(Context context, ListType listType) {
        Intent intent = new Intent(context, ToolOrSignUpListActivity.class);
        intent.putExtra("FROM", listType);
        return intent;
    }

    @Override
    public void showFunctionAreas(List<HomeSalerHeaderInfoBean.FunctionAreaBean> area) {
        // On a null or empty list the empty view is attached and setNewData is skipped, so any
        // rows the adapter already holds stay on screen.
        if (area == null || area.size() <= 0) {
            addEmptyView(functionAdapter);
            return;
        }
        functionAdapter.setNewData(area);
    }

    @Override
    public void showOperations(List<HomeSalerHeaderInfoBean.OperationListBean> list) {
        // Same rule as showFunctionAreas: a null or empty list only adds the empty view and leaves
        // existing rows in place.
        if (list == null || list.size() <= 0) {
            addEmptyView(operationAdapter);
            return;
        }
        operationAdapter.setNewData(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_or_signup);
        unbinder = ButterKnife.bind(this);
        // Must run before initView, because the toolbar title, the grid and the adapter choice all
        // branch on listType.
        listType = (ListType) getIntent().getSerializableExtra("FROM");
        initView();
    }

    @Override
    protected void initHnToolbar() {
        // The config is filled before super.initHnToolbar runs, so the base call sees the title
        // and menu flags. TOOL_ALL gives "全部工具", and any other value, including null, gives
        // "全部报名".
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = listType == ListType.TOOL_ALL ? "全部工具" : "全部报名";
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    //初始化视图
    public void initView() {
        initHnToolbar();
        // The branch decides the column count (5 or 2), the adapter class and which presenter
        // request runs. In both branches the click listener is set and the adapter attached before
        // the request, so data that comes back has an adapter to fill.
        if (listType == ListType.TOOL_ALL) {
            //全部工具
            recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
            functionAdapter = new MainFunctionAdapter();
            functionAdapter.setOnItemClickListener((adapter, view, position) -> {
                HomeSalerHeaderInfoBean.FunctionAreaBean bean = adapter.getItem(position);
                // A null item is skipped, but an empty jump link is still passed on here, unlike
                // the sign-up branch.
                if (bean != null) {
                    // Any exception from the redirect is caught and printed, so
                    // a tap never ends the activity.
                    try {
                        RedirectActivityUtil.redirectActivity(this, bean.getJumpLink());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            recyclerView.setAdapter(functionAdapter);
            mPresenter.requestFunctionAreas(this);
        } else {
            //活动报名
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            // Only the left padding of 10dp is set; top, right and bottom become 0 and replace any
            // padding set by the layout.
            recyclerView.setPadding(UiUtil.dpToPx(10.0F), 0, 0, 0);
            operationAdapter = new OriginPartnerAdapter();
            operationAdapter.setOnItemClickListener((adapter, view, position) -> {
                HomeSalerHeaderInfoBean.OperationListBean bean = adapter.getItem(position);
                // Needs a non-empty jump link. The redirect sits outside the try, so only building
                // and sending the event is guarded.
                if (bean != null && !TextUtils.isEmpty(bean.getJumpLink())) {
                    RedirectActivityUtil.redirectActivity(this, bean.getJumpLink());
                    try {
                        //埋点数据收集
                        Map<String, String> map = new HashMap<>();
                        // The adapter position is zero-based and is converted to text through
                        // StringUtils.toText before it goes into the event map.
                        map.put("position", StringUtils.toText(Integer.valueOf(position)));
                        map.put("jumpUrl", bean.getJumpLink());
                        StatisticsHelper.sendEventWithMap("sell_activity_apply", map);//活动报名点击
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            recyclerView.setAdapter(operationAdapter);
            mPresenter.loadHomeOperations(this);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears recyclerView. Setting unbinder to null stops a second unbind call, which
        // the binding rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected HomeSalePresenter2 generatePresenter() {
        return new HomeSalePresenter2();
    }


    /**
     * Returns early if the adapter already has an empty view, so repeated empty results do not
     * inflate another one. The view is inflated against recyclerView without being attached, then
     * given MATCH_PARENT RecyclerView params so it fills the list area.
     */
    private void addEmptyView(BaseQuickAdapter2 adapter) {
        if (adapter.getEmptyViewCount() > 0) {
            return;
        }
        View emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_manage_layout, recyclerView, false);
        TextView tv_tips = emptyView.findViewById(R.id.tv_tips);
        tv_tips.setText("无数据");
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
    }

    /**
     * Each constant carries an int (TOOL_ALL 0, SIGNUP_ALL 1) available from getValue. The
     * activity compares the constants themselves and never reads these ints.
     */
    public enum ListType {
        //工具
        TOOL_ALL(0),
        //活动报名
        SIGNUP_ALL(1);

        private int value;

        ListType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
