/*
 * A list screen that hands the RecyclerView and swipe-refresh layout from its data-binding layout
 * to the base list activity, names MessageListViewModel as its view model, and supplies one
 * adapter built on first request with item and child click listeners. It also sets a toolbar with
 * the title "ListTest" and a right icon that shows a toast. Both click callbacks are accepted but
 * take no action.
 */
package com.meldetra.huinongbao.mvvm.test;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.databinding.ListTestBinding;
import com.meldetra.huinongbao.mvvm.adapter.BaseAdapterDataBinding;
import com.meldetra.huinongbao.mvvm.base.BaseListMvvmAct;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class ListTestAct extends BaseListMvvmAct<ListTestBinding, MessageListViewModel> implements OnItemChildClickListener, OnItemClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.a_list_test_file;
    }

    @Override
    public int getVariableId() {
        return 3;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(){
        return super.createLayoutManager();
    }

    BaseAdapterDataBinding itemAdapter;

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter is built only once, so later createAdapter calls return the same instance
        // and its listeners are not registered again.
        if(itemAdapter==null){
            itemAdapter=new BaseAdapterDataBinding(R.layout.a_simple_test_item,1);
            itemAdapter.setOnItemChildClickListener(this);
            // Child clicks are reported only for views whose ids are registered, so only the view
            // with id content triggers onItemChildClick.
            itemAdapter.addChildClickViewIds(R.id.content);
            itemAdapter.setOnItemClickListener(this);
        }
        return itemAdapter;
    }

    @Override
    public RecyclerView createRecyclerView() {
        // binding must already hold the inflated layout when this is called, or the field access
        // fails.
        return binding.recyclerView;
    }

    @Override
    public HnSwipeRefreshLayout createRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initHnToolbar() {
        // A new config is filled in before super.initHnToolbar() runs, so that call sees the
        // title, icon and click handler set here.
        baseHnToolbarConfig=new ToolbarConfig();
        baseHnToolbarConfig.titleStr="ListTest";
        baseHnToolbarConfig.rightIcon=R.drawable.call_icon;
        baseHnToolbarConfig.rightClicklistener=v -> showToast("我试试标题");
        super.initHnToolbar();
    }

    @Override
    public void initViews() {
        super.initViews();

    }


    @Override
    public Class getViewModelClass() {
        return MessageListViewModel.class;
    }

    @Override
    public void initToolbarConfig() {
        super.initToolbarConfig();
        // The toolbar is built from this class's initHnToolbar override, right after the base
        // setup.
        initHnToolbar();
    }

    @Override
    public boolean shouldLoadData() {
        return super.shouldLoadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
