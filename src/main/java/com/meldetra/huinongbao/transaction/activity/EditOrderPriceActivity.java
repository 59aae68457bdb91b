/*
 * Hosts two order price editing fragments, quick and detailed, behind a two-tab header, for the
 * order code passed in the launch intent. onCreate binds the views, reads the intent, then builds
 * the tabs. The change-price type from the intent picks the starting tab and decides whether the
 * user may switch tabs. Each fragment is added once, with its tab title as tag, and after that it
 * is only shown or hidden, so switching keeps each fragment's state. The activity also holds an
 * order detail object that callers can set and read back.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.home.model.bean.TabTitleBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.view.fragment.DetailedEditOrderPriceFragment;
import com.meldetra.huinongbao.transaction.view.fragment.QuickUpdateOrderPriceFragment;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.widget.tablayout.CommonTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;
import com.dalvetro.widget.tablayout.listener.TabEntity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 修改订单
 */
public class EditOrderPriceActivity extends BaseActivity{
   @BindView(R.id.tablayout)CommonTabLayout tabLayout;
   @BindView(R.id.fragment_conet)FrameLayout fragmentContent;
    /**
     * Index 0 is the quick fragment and index 1 the detailed one, matching TAB_TITLES. The list is
     * built in initView, so showFragment must not run before it.
     */
    private ArrayList<Fragment> fragments=null;
    private int currentTabIndex=0;
    public final static String EXTRA_CHANGE_PRICE_TYPE="change_price_type";//要修改的是快速改价，还是精细改价
    public final static String EXTRA_ORDER_CODE="order_code";//订单code
    public final static String[] TAB_TITLES={"快速改价","精细改价"};
    /**
     * 0 lets the user switch tabs. Any other value locks the tab bar, and 2 also starts on the
     * detailed tab. Type 1, for example, stays locked on the quick tab.
     */
    private int changePriceType;
    private String orderCode;
    private OrderDetailBean orderDetail;

    /***
     * 如果要修改的是精细精精细 那么要禁止TAB切换
     */
    public static Intent buildIntent(Context context,int changePriceType,String orderCode){
        Intent intent = new Intent(context,EditOrderPriceActivity.class);
        intent.putExtra(EXTRA_CHANGE_PRICE_TYPE,changePriceType);
        intent.putExtra(EXTRA_ORDER_CODE,orderCode);
        return intent;
    }

    /***
     * 获取传入的数据
     */
    private void getIntentData(){
        Intent intent=getIntent();
        if(intent!=null){
            // A missing extra reads as 0, so switching stays allowed.
            changePriceType=intent.getIntExtra(EXTRA_CHANGE_PRICE_TYPE,0);
            //类型为2时默认选中精细改价
            if(changePriceType==2)
                currentTabIndex=1;

            orderCode=intent.getStringExtra(EXTRA_ORDER_CODE);
        }

    }

    /**
     * 显示fragment
     */
    private void showFragment(int index){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment mShowFragment = fragments.get(index);
        if (!mShowFragment.isAdded()) {
            // Adding under the tab title as tag lets initView find this instance again when the
            // fragment manager restores it, instead of adding a duplicate.
            ft.add(R.id.fragment_conet, mShowFragment,TAB_TITLES[index]);
        }
        //只显示选择的Fragment其余隐藏
        if (!mShowFragment.isVisible()) {
            ft.show(mShowFragment);
            for (int i = 0; i < fragments.size(); i++) {
                if (mShowFragment != fragments.get(i)) {
                    ft.hide(fragments.get(i));
                }
            }
        }
        ft.commit();
    }

    private void initView() {
        this.initHnToolbar();
        fragments=new ArrayList<>();
        // Reuses any fragment the fragment manager restored under its tag. Only missing fragments
        // are created, and both kinds are keyed by the order code from the intent.
        Fragment quick=getSupportFragmentManager().findFragmentByTag(TAB_TITLES[0]);
        fragments.add(quick!=null?quick:QuickUpdateOrderPriceFragment.newInstance(orderCode));
        Fragment detailed=getSupportFragmentManager().findFragmentByTag(TAB_TITLES[1]);
        fragments.add(detailed!=null?detailed:DetailedEditOrderPriceFragment.newInstance(orderCode));

        ArrayList<TabEntity> tabEntities=new ArrayList<>();
        for(String title:TAB_TITLES){
            tabEntities.add(new TabTitleBean(title));
        }

        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(currentTabIndex);
        tabLayout.setCanSelectTab(changePriceType == 0);//如果不是0，就禁止点击

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The type is checked again here, so a locked bar shows a toast naming the only
                // allowed tab instead of switching. With type 2 the toast names the detailed tab.
                if(changePriceType==0){
                    showFragment(position);
                }else{
                    UiUtil.showToast(String.format(Locale.getDefault(),"当前仅支持%s",TAB_TITLES[currentTabIndex]));
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Shows the starting tab's fragment. On first run neither fragment is visible, so this
        // call also hides the other one.
        showFragment(currentTabIndex);
    }

    /**
     * 设置订单
     */
    public void setOrderDetail(OrderDetailBean od){
        this.orderDetail=od;
    }

    /**
     * 初始化HnToolbar
     */
    @Override
    protected void initHnToolbar() {
        // Each call replaces the toolbar config with a new one carrying the fixed title before the
        // base setup runs.
        this.baseHnToolbarConfig = new ToolbarConfig();
        this.baseHnToolbarConfig.titleStr = "修改订单";
        super.initHnToolbar();
    }

    /**
     * Returns whatever setOrderDetail last stored, or null if it was never called.
     */
    public OrderDetailBean getOrderDetail(){
       return this.orderDetail;
    }

    @Override
    protected boolean getKeyboardEnable(){
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_order_price);
        // Views must be bound and the intent read before initView, which uses tabLayout,
        // changePriceType, currentTabIndex and orderCode.
        ButterKnife.bind(this);
        this.getIntentData();
        this.initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard each time the activity pauses.
        UiUtil.hideKeyboard(this);
    }
}
