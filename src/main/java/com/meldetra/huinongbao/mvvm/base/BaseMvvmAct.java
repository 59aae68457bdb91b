/*
 * Provides an activity base that builds a data-binding layout, creates a ViewModel through the
 * application factory, and routes the viewModel's error, loading-state and message LiveData into
 * overridable handlers. onCreate runs in a fixed order: onBeforeCreate, initBinding, observer
 * setup with initEvents, toolbar config, initViews, initData, then onAfterCreate, so binding and
 * viewModel already exist when initViews runs. onLoadingStateChanged dispatches on message.what to
 * loading, refresh, retry, failure and dismiss hooks. onResume triggers the first refresh once
 * through the viewModel's loaded flag, and onDestroy removes the observers and the EventBus
 * registration.
 */
package com.meldetra.huinongbao.mvvm.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.mvvm.bean.MessageBean;
import com.meldetra.huinongbao.observer.ApiException;
import com.meldetra.huinongbao.observer.StateMessage;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：MVVM基类，把loadingStateAct 监听放在这里</p>
 */
public abstract class BaseMvvmAct<D extends ViewDataBinding, V extends BaseViewModel> extends BaseActivity {
    /**
     * Stays null when the layout has no data-binding root; in that case dataBindingView holds the
     * inflated view.
     */
    public D binding;
    /**
     * Null when getViewModelClass returns null. Then no observers are attached and onResume loads
     * nothing.
     */
    public V viewModel;

    /**
     * Kept as fields so that onDestroy can remove exactly the instances registered in
     * observeViewModel.
     */
    private Observer<ApiException> toastObserver;
    private Observer<StateMessage> loadingStateObserver;
    private Observer<MessageBean> messageObserver;

    /**
     * Set by registerEventBus, so unregisterEventBus unregisters only an activity that actually
     * registered.
     */
    private boolean eventBusRegistered;

    private HashMap<Integer, Object> extraBindings;
    protected BaseMvvmAct activity;
    ToolbarConfig toolbarConfig;

    private View dataBindingView; // binding 为空时直接加载的布局

    //region 页面创建和初始化流程---------------------------------------------------------------
    // 页面创建和初始化流程：
    // 1. onCreate() 这里主要初始化页面数据
    // 2. onAfterCreate() 页面创建初始化完成
    // 3. onResume() 判断页面是否初始化完成，再一次加载数据

    private String getActivityName() {
        return getClass().getSimpleName();
    }

    /**
     * 初始化 binding
     */
    private void initBinding() {
        // The content view is set here, so the layout is attached before the viewModel is created
        // and bound.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        if (getViewModelClass() != null) {
            // The factory builds a new instance directly rather than taking one from a
            // ViewModelProvider store, so each onCreate, including one after a configuration
            // change, gets a fresh viewModel.
            viewModel = new ViewModelProvider.AndroidViewModelFactory(getApplication()).create(getViewModelClass());
        }
        // When the layout yields no binding, it is inflated and set as the content again, and the
        // method returns before any variable or lifecycle owner is set.
        if (binding == null) { // 布局无法生成 binding 时，直接加载布局
            dataBindingView = getLayoutInflater().inflate(getLayoutId(), null);
            setContentView(dataBindingView);
            return;
        }

        // Setting the lifecycle owner lets LiveData used in binding expressions update the views.
        binding.setLifecycleOwner(this);
        if (getVariableId() != 0) {
            binding.setVariable(getVariableId(), viewModel);
        }
        // Pending bindings run before the extra variables are set, so those extras take effect on
        // the next binding pass.
        binding.executePendingBindings();

        // 添加其他bindings
        extraBindings = getExtraBindings();
        if (extraBindings != null && !extraBindings.isEmpty()) {
            for (Map.Entry<Integer, Object> entry : extraBindings.entrySet()) {
                binding.setVariable(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 初始化监听
     */
    private void initLifecycle() {
        observeViewModel();
        initEvents();
    }

    /**
     * 显示Toast消息
     */
    public void showToast(String message) {
        ToastUtils.show(activity, message);
    }

    public void onLoadingDismissed(int msg) {
        dismissLoading();
    }

    /**
     * 隐藏加载框
     */
    public void dismissLoading() {
        hideLoading();
    }

    /**
     * 页面创建后调用，可以重写
     */
    public void onAfterCreate() {

    }

    /**
     * 页面创建前调用，可以重写
     */
    protected void onBeforeCreate() {

    }

    /**
     * 处理 viewModel 发出的消息，子类可重写
     */
    protected void onMessageReceived(MessageBean messageBean) {

    }

    /**
     * 重写这个方法可以统一处理错误信息
     */
    public void onToastMessage(int code, ApiException exception) {
        // Errors without detail text produce no toast.
        if (exception != null && !TextUtils.isEmpty(exception.detail)) {
            showToast(exception.detail);
        }
    }

    /**
     * 页面跳转
     */
    protected void openActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * info 为空时提示 warning，并返回 true
     */
    public boolean showToastIfEmpty(String info, String warning) {
        // Returns true when info is null or empty, so a caller can write if (showToastIfEmpty(a,
        // w)) return;.
        if (TextUtils.isEmpty(info)) {
            showToast(warning);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 页面跳转，可附带参数
     */
    protected void openActivity(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected void registerEventBus() {
        eventBusRegistered = true;
        EventBusHelper.register(this);
    }


    /**
     * 根据状态码显示不同的加载框
     */
    public void showLoadingByState(int code, int msg) {
        // Only msg selects the dialog style; code is ignored here and matters only to overrides.
        // Any other msg value shows nothing.
        if (msg == 102) {
            showLoading(false, false);
        } else if (msg == 103) {
            showLoading(true, true);
        } else if (msg == 105) {
            showLoading(false, true);
        } else if (msg == 104) {
            showLoading(true, true, false);
        } else if (msg == 106) {
            showLoadingMask();
        }
    }


    /**
     * 加载状态改变
     */
    public void onLoadingStateChanged(@NonNull StateMessage message) {
        // extra becomes the code passed to the handlers, and arg becomes the message id that
        // selects the loading style.
        int code = message.extra;
        int messageId = message.arg;
        int what = message.what;
        Logger.debug("loadingStateAct=" + what);
        // what 1 goes to showLoadingByState, 23 to onRefreshStateChanged, 2 to onRetryState, 3 to
        // onFailureState and 5 to onLoadingDismissed; any other value is only logged.
        if (what == 1) {
            showLoadingByState(code, messageId);
        } else if (what == 23) {
            onRefreshStateChanged(code);
        } else if (what == 2) {
            onRetryState(code);
        } else if (what == 3) {
            onFailureState(code);
        } else if (what == 5) {
            onLoadingDismissed(code);
        }
    }

    /**
     * 指定 id 的消息直接提示，其余交给 onMessageReceived 处理
     */
    private void handleMessage(MessageBean msg) {
        // A message with this id and non-empty text becomes a toast. Everything else, including
        // this id with empty text, goes to onMessageReceived.
        if (msg.id == 20210409 && !TextUtils.isEmpty(msg.msg)) {
            showToast(msg.msg);
        } else {
            onMessageReceived(msg);
        }
    }

    /**
     * 是否为恢复模式
     */
    protected boolean isRestoreMode() {
        return false;
    }

    /**
     * 跳过初始化时的回调
     */
    protected void onRestoreSkipped() {

    }

    /**
     * 是否跳过初始化
     */
    protected boolean isCreateSkipped() {
        return false;
    }
    //endregion

    // region activity生命周期相关方法---------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(" onCreate()----" + "savedInstanceState=" + savedInstanceState);
        // A skipped create returns before binding, so binding, viewModel and activity all stay
        // null, and onResume then loads nothing because viewModel is null.
        if (isCreateSkipped() && !isRestoreMode()) { // 跳过初始化
            onRestoreSkipped();
            return;
        }
        onBeforeCreate();  // 创建前操作
        initBinding();    // 初始化binding
        initLifecycle(); // 初始化监听
        activity = this; // 赋值Activity
        initToolbarConfig();
        initViews(); // 初始化控件
        initData();  // 初始化数据
        onAfterCreate(); // 创建后操作
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        // observeForever observers are removed only when isEnabled is true, which matches how they
        // were registered; observers bound to the lifecycle are removed by LiveData when the
        // activity is destroyed.
        if (viewModel != null && viewModel.isEnabled()) {
            viewModel.errorLiveData.removeObserver(toastObserver);
            viewModel.loadingLiveData.removeObserver(loadingStateObserver);
            viewModel.messageLiveData.removeObserver(messageObserver);
        }
        unregisterEventBus();
        super.onDestroy();
        Logger.debug(" onDestroy()----");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(" onNewIntent()----");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(" onPause()----");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.debug(" onRestart()----");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(" onResume()----");
        if (viewModel != null) {
            ensureDataLoaded();
        }
    }

    public void ensureDataLoaded() {
        // loaded is set only after onRefresh has been called, so the first qualifying onResume
        // loads data and later ones skip it. Returning false from shouldLoadData defers that load
        // to a later resume.
        if (!viewModel.loaded && shouldLoadData()) {
            viewModel.onRefresh();
            viewModel.loaded = true;
        }
    }

    public boolean shouldLoadData() {
        return true;
    }

    protected void unregisterEventBus() {
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.debug(" onStart()----");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug(" onStop()----");
    }

    @Override
    public Resources getResources() { // 不准修改该方法
        // Every call resets the resources' configuration to Configuration defaults, which keeps
        // values such as font scale at their defaults whatever the system setting is.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    // endregion

    // region 初始化返回Id-------------------------------------------------------------
    protected abstract int getLayoutId();

    public abstract int getVariableId();
    //endregion

    // region Getter and Setter方法-------------------------------------------------------------

    public D getBinding() {
        return binding;
    }

    public V getViewModel() {
        return viewModel;
    }

    public abstract Class<V> getViewModelClass();

    public HashMap<Integer, Object> getExtraBindings() {
        return null;
    }

    public void initViews() {
    }

    protected void initData() {
    }

    public void onRefreshStateChanged(int code) {
    }

    public void onRetryState(int code) {
    }

    public void onFailureState(int code) {
    }

    public void observeViewModel() {
        // This local variable shadows the field; the getter returns the same object.
        V viewModel = getViewModel();
        if (viewModel != null) {
            // Passes on the error's own code, so list base classes can pick out their requests by
            // code.
            toastObserver = errorEntity -> {
                onToastMessage(errorEntity.code, errorEntity);
            };
            loadingStateObserver = loadingState -> {
                onLoadingStateChanged(loadingState);
            };
            messageObserver = messageEvent -> handleMessage(messageEvent);
            // When isEnabled is true, the observers stay active even while the activity is
            // stopped; otherwise they receive updates only while it is at least started.
            if (viewModel.isEnabled()) {
                viewModel.errorLiveData.observeForever(toastObserver);
                viewModel.loadingLiveData.observeForever(loadingStateObserver);
                viewModel.messageLiveData.observeForever(messageObserver);
            } else {
                viewModel.errorLiveData.observe(this, toastObserver);
                viewModel.loadingLiveData.observe(this, loadingStateObserver);
                viewModel.messageLiveData.observe(this, messageObserver);
            }
        }
    }

    public void initEvents() {
    }

    public void setToolbarTitle(String title) {
        ToolbarHelper.initHnToolbar(this, title);
    }

    /**
     * 初始化toolbarConfig
     */
    public void initToolbarConfig() {
        toolbarConfig = new ToolbarConfig();
    }

    /**
     * 设置通用的Toolbar
     */
    public void setupToolbar(String titleStr, String leftText, View.OnClickListener leftClicklistener) {
        // Covers calls made before onCreate reaches initToolbarConfig, or after a skipped create.
        if (toolbarConfig == null) {
            toolbarConfig = new ToolbarConfig(); // 避免空指针异常
        }
        // This variant always hides the back button and shows a left text with its own click
        // listener.
        toolbarConfig.isShowBack = false;
        toolbarConfig.leftText = leftText;
        toolbarConfig.titleStr = titleStr;
        toolbarConfig.leftClicklistener = leftClicklistener;
        ToolbarHelper.initHnToolbar(this, toolbarConfig);
    }

    public void setupToolbar(ToolbarConfig toolbarConfig) {
        ToolbarHelper.initHnToolbar(this, toolbarConfig);
    }
    //endregion
}
