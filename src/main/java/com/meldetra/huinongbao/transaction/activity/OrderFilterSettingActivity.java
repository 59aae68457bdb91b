/*
 * Lets the user build an order search filter and hands it on to the order list. An incoming
 * OrderFilterBean pre-fills the keyword and receiver fields, the chosen time value, the state tag
 * list and the buyer flag. initTimeTags builds three fixed time tags and checks the one whose
 * value equals time. A tap in either grid leaves only the tapped tag checked, and a state tap also
 * copies its value into searchState. Reset puts everything back to time 0 and the first state tag,
 * while search packs the inputs into a new bean, closes any open MyOrderListActivity, starts a new
 * one with the filter and finishes this page.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.transaction.adapter.FilterTagAdapter;
import com.meldetra.huinongbao.transaction.model.bean.FilterTagBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderFilterBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSearchStatus;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单筛选页面
 */
public class OrderFilterSettingActivity extends BaseActivity {

    /**
     * Extra key shared by buildIntent, which writes the bean, and initData, which reads it back.
     */
    private static final String ORDER_FILTER_KEY = "order_filter";
    @BindView(R.id.edit_keyword)
    EditText editKeyword;
    @BindView(R.id.edit_receiver_name)
    EditText editReceiverName;
    @BindView(R.id.rv_time)
    RecyclerView rvTime;
    @BindView(R.id.tv_order_state)
    RecyclerView tvOrderState;
    private Unbinder unbinder;
    /**
     * Both adapters exist from construction so initView can attach them before initData supplies
     * any tags.
     */
    private FilterTagAdapter timeAdapter = new FilterTagAdapter();
    private FilterTagAdapter stateAdapter = new FilterTagAdapter();
    /**
     * Stays null until initTimeTags first runs from initData in onCreate; the time click listener
     * and submitSearch both iterate it afterwards.
     */
    private List<FilterTagBean> timeTags;
    /**
     * Starts empty but initData replaces it with the bean's list, which can be null; initData and
     * resetFilters check for null before using it.
     */
    private List<FilterTagBean> stateTags = new ArrayList<>();
    /**
     * Selected time value; 0 matches the first time tag, so a fresh page or a reset checks that
     * tag.
     */
    private int time = 0;
    /**
     * Copied from the incoming bean and passed through unchanged to the new bean and to
     * MyOrderListActivity.
     */
    private boolean buyer;
    /**
     * Set in turn from this default, the incoming bean, any checked state tag in initData, a state
     * tap, or a reset.
     */
    private int searchState = OrderSearchStatus.ALL.getStatus();

    /**
     * initData reads this extra back with getSerializableExtra and casts it to OrderFilterBean.
     */
    public static Intent buildIntent(Context context, OrderFilterBean orderFilterBean) {
        Intent intent = new Intent(context, OrderFilterSettingActivity.class);
        intent.putExtra(ORDER_FILTER_KEY, orderFilterBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_filter_setting_layout);
        // Binding has to come before initView because initView uses the bound views; the Unbinder
        // is kept so onDestroy can release them.
        unbinder = ButterKnife.bind(this);
        initView();
        // Runs after initView so the adapters and click listeners are already attached when the
        // tag lists are handed over.
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Unbinder is nulled after use because unbind throws if called a second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initView() {
        ToolbarHelper.initHnToolbar(this, "订单搜索");

        // Each text field drops emoji input and is capped at 20 characters.
        editKeyword.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(20)});
        editReceiverName.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(20)});

        // Three columns, so the three time tags fit on one row.
        rvTime.setLayoutManager(new GridLayoutManager(this, 3));
        rvTime.setAdapter(timeAdapter);
        tvOrderState.setLayoutManager(new GridLayoutManager(this, 3));
        tvOrderState.setAdapter(stateAdapter);

        timeAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<FilterTagBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<FilterTagBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                if (adapter.getItem(position) == null) return;
                // Only the checked flags change here; time stays as it was, and submitSearch reads
                // the checked tag instead.
                for (int i = 0; i < timeTags.size(); i++) {
                    timeTags.get(i).setChecked(i == position);
                }
                timeAdapter.notifyDataSetChanged();
            }
        });

        stateAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<FilterTagBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<FilterTagBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                FilterTagBean tag = adapter.getItem(position);
                if (tag == null) return;
                // The tapped tag's int value becomes the state sent on search.
                searchState = tag.getIntValue();
                for (int i = 0; i < stateTags.size(); i++) {
                    stateTags.get(i).setChecked(i == position);
                }
                stateAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            // Without an intent or bean the field defaults stay: empty text, time 0, ALL status
            // and an empty state list.
            OrderFilterBean bean = (OrderFilterBean) getIntent().getSerializableExtra(ORDER_FILTER_KEY);

            if (bean != null) {
                editKeyword.setText(StringUtils.toSafeString((Object) bean.getKeyWords()));
                editReceiverName.setText(StringUtils.toSafeString((Object) bean.getReceiver()));
                time = bean.getTime();
                searchState = bean.getSearchState();
                // May replace the empty list with null, which is why the code below checks it.
                stateTags = bean.getStateTags();
                buyer = bean.isBuyer();
            }
        }

        // Checks the time tag matching the bean's time, for example time 1 checks "近三个月".
        initTimeTags();
        timeAdapter.setNewData(timeTags);

        // A checked tag in the supplied list overrides the bean's searchState; if several are
        // checked, the last one in list order wins.
        if (stateTags != null) {
            for (int i = 0; i < stateTags.size(); i++) {//遍历订单状态 选中当前搜索的状态
                if (stateTags.get(i).isChecked()) {
                    searchState = stateTags.get(i).getIntValue();
                }
            }
            // The state adapter only gets data when the list is not null.
            stateAdapter.setNewData(stateTags);
        }
    }


    @OnClick({R.id.btn_reset, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset://重置
                resetFilters();
                break;
            case R.id.btn_search://查询
                submitSearch();
                break;
        }
    }

    private void resetFilters() {
        editKeyword.setText("");
        editReceiverName.setText("");
        // time is set to 0 before initTimeTags so that the first tag ends up checked.
        time = 0;
        searchState = OrderSearchStatus.ALL.getStatus();
        // The list is not rebuilt here because it is already non-empty, so the adapter keeps the
        // same list and notifyDataSetChanged is enough to redraw it.
        initTimeTags();
        timeAdapter.notifyDataSetChanged();
        // The null test sits in the loop condition, so a null list skips the loop; otherwise only
        // index 0 is checked.
        for (int i = 0; stateTags != null && i < stateTags.size(); i++) {
            stateTags.get(i).setChecked(i == 0);
        }
        stateAdapter.notifyDataSetChanged();
    }

    //提交筛选条件跳转到订单列表
    private void submitSearch() {
        // A fresh bean is built, so fields not set here keep that class's defaults rather than the
        // incoming bean's values.
        OrderFilterBean filterBean = new OrderFilterBean();
        filterBean.setKeyWords(editKeyword.getText().toString());
        filterBean.setReceiver(editReceiverName.getText().toString());
        // If no time tag is checked, setTime is never called; if several are, the last one wins.
        for (FilterTagBean timeTag : timeTags) {
            if (timeTag.isChecked()) {
                filterBean.setTime(timeTag.getIntValue());
            }
        }
        filterBean.setBuyer(buyer);
        filterBean.setSearchState(searchState);
        // The open order list is closed before the filtered list is started, and this page then
        // finishes itself.
        ActivityStackManager.getInstance().finishActivity(MyOrderListActivity.class);
        startActivity(MyOrderListActivity.newIntentWithFilter(this, buyer, filterBean));
        finish();
    }

    /**
     * 初始化筛选时间标签，并选中当前筛选时间
     */
    private void initTimeTags() {
        // The list is built only once and reused afterwards, so the adapter, which holds this same
        // list, sees later changes to the checked flags.
        if (timeTags == null || timeTags.isEmpty()) {
            timeTags = new ArrayList<>();
            timeTags.add(new FilterTagBean("全部", 0));
            timeTags.add(new FilterTagBean("近三个月", 1));
            timeTags.add(new FilterTagBean("近三个月前", 2));
        }
        // Exactly the tags whose value equals time end up checked; with the values 0, 1 and 2 that
        // is at most one.
        for (FilterTagBean tag : timeTags) {
            tag.setChecked(time == tag.getIntValue());
        }
    }
}
