/*
 * A data-binding screen tied to RedPointViewModel, whose red-point load starts as soon as the view
 * model is created. Its toolbar has the title "TestTest" and a right icon that opens ListTestAct.
 * The remaining overrides only delegate to the base activity.
 */
package com.meldetra.huinongbao.mvvm.test;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.databinding.ATestFileBinding;
import com.meldetra.huinongbao.observer.ApiException;
import com.meldetra.huinongbao.mvvm.base.BaseMvvmAct;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;

/**
 * 数据绑定测试
 */
public class TestAct extends BaseMvvmAct<ATestFileBinding, RedPointViewModel> {


    @Override
    public int getVariableId() {
        // Returns the same value as ListTestAct.
        return 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_test_file;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onToastMessage(int messageType, ApiException e) {
        super.onToastMessage(messageType, e);
    }

    @Override
    public void onRefreshStateChanged(int refreshState) {
        super.onRefreshStateChanged(refreshState);

    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig=new ToolbarConfig();
        baseHnToolbarConfig.titleStr="TestTest";
        baseHnToolbarConfig.rightIcon=R.drawable.call_icon;
        // Tapping the right icon navigates to the list screen.
        baseHnToolbarConfig.rightClicklistener=v->openActivity(ListTestAct.class);
        super.initHnToolbar();
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public Class getViewModelClass() {
        return RedPointViewModel.class;
    }

    @Override
    public void initToolbarConfig() {
        super.initToolbarConfig();
        // As in ListTestAct, the toolbar is built from this class's initHnToolbar override after
        // the base setup.
        initHnToolbar();
    }
}
