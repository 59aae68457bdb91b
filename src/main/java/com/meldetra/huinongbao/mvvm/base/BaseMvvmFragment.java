/*
 * Base fragment that inflates a data-binding layout, attaches a view model built by the
 * application factory, and routes the model's three LiveData streams to toasts, loading indicators
 * and overridable hooks. The model is built in onCreate. The layout is inflated in onCreateView,
 * once unless shouldRecreateView says otherwise. onViewCreated then binds the model and starts
 * observing. Loading is lazy: onResume, onHiddenChanged and setUserVisibleHint each call
 * loadDataIfNeeded, which runs the model's onRefresh the first time the fragment can load and is
 * visible. Observers use observeForever and are removed in onDestroy.
 */
package com.meldetra.huinongbao.mvvm.base;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.mvvm.bean.MessageBean;
import com.meldetra.huinongbao.observer.ApiException;
import com.meldetra.huinongbao.observer.StateMessage;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.ToastUtils;

/**
 * 对BaseFragment进行封装。
 * （1）添加ViewModel、DataBinding相关处理
 */
public abstract class BaseMvvmFragment<T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment {

    /**
     * Set in onCreateView and null until the layout is inflated, which is why onViewCreated checks
     * it before binding.
     */
    public T binding;

    /**
     * Filled in onCreate through getViewModel and cached, so later lifecycle steps read the field
     * directly.
     */
    public V viewModel;
    /**
     * The observers are kept in fields so doPageNetState registers each only once and onDestroy
     * can remove the same instances; observeForever ties them to no lifecycle.
     */
    private Observer<ApiException> responseObserver;
    private Observer<StateMessage> loadingStateObserver;
    private Observer<MessageBean> messageObserver;

    /**
     * 是否已经执行过onResume
     */
    private boolean resumed;

    /**
     * 当前Fragment是否可见
     */
    private boolean visibleToUser = true;


    /**
     * When shouldRecreateView returns false, this tree is kept across view recreation and returned
     * again rather than inflated anew.
     */
    protected View rootView;

    /**
     * Lets unregisterEventBus act only after registerEventBus ran; a second unregister call does
     * nothing.
     */
    private boolean eventRegistered;

    /**
     * 页面状态观察
     */
    public void doPageNetState() {
        LogUtil.debug(getTagName(), "----doPageNetState()----");
        // onViewCreated can run again when the view is recreated; the null checks stop a second
        // call from adding duplicate forever-observers.
        final V model = getViewModel();
        if (model != null) {
            // 数据加载错误
            if (responseObserver == null) {
                // The exception's code is passed as the request id; showResponseMessage shows a
                // toast only when detail text is present.
                responseObserver = response -> showResponseMessage(response.code, response);
                model.errorLiveData.observeForever(responseObserver);
            }

            // 页面交互状态
            if (loadingStateObserver == null) {
                loadingStateObserver = state -> {
                    onLoadingStateChanged(state);
                };
                model.loadingLiveData.observeForever(loadingStateObserver);
            }

            if (messageObserver == null) {
                messageObserver = bean -> handleMessage(bean);
                model.messageLiveData.observeForever(messageObserver);
            }
        }
    }

    /**
     * Returns null when the fragment is detached or its activity is not a BaseMvvmAct; initToolbar
     * passes the result on unchecked.
     */
    public BaseMvvmAct getMvvmActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseMvvmAct) {
            return (BaseMvvmAct) activity;
        }
        return null;
    }

    public Application getApp() {
        return HnApplicationLike.getApp();
    }

    public T getBinding() {
        return binding;
    }

    public V getViewModel() {
        // The factory instantiates the class directly, so the instance lives in this field and not
        // in a ViewModelStore. A null class leaves the model null, and doPageNetState,
        // loadDataIfNeeded and onDestroy then skip their model steps.
        if (viewModel == null && getViewModelClass() != null) {
            ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(getApp());
            viewModel = factory.create(getViewModelClass());
        }
        return viewModel;
    }

    public abstract Class<V> getViewModelClass();

    protected void registerEventBus() {
        // Set before registering so a later unregisterEventBus knows to undo it.
        eventRegistered = true;
        EventBusHelper.register(this);
    }

    protected void unregisterEventBus() {
        if (eventRegistered) {
            EventBusHelper.unregister(this);
            eventRegistered = false;
        }
    }

    public void loadDataIfNeeded() {
        final V model = this.viewModel;
        // The loaded flag lives on the view model, so onRefresh runs at most once per model
        // however many resume or visibility events fire. It is set before onRefresh. The field is
        // read rather than getViewModel, so nothing happens before onCreate fills it.
        if (model != null && !model.loaded && canLoadData()) {
            model.loaded = true;

            model.onRefresh();

            onLazyLoaded();
        }
    }

    /**
     * Return false to load on every resume regardless of visibility.
     */
    public boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * While this returns false, loaded stays unset, so the next resume or visibility event tries
     * again.
     */
    public boolean canLoadData() {
        return true;
    }

    protected void onLazyLoaded() {

    }

    /**
     * Return true to inflate a fresh binding on every onCreateView instead of reusing rootView.
     */
    protected boolean shouldRecreateView() {
        return false;
    }

    public void showLoadingByCode(int requestId, int action) {
        // Maps a loading action code to one of the showLoading variants, e.g. 103 calls
        // showLoading(true, true); unknown codes show nothing.
        switch (action) {
            case 102:
                showLoading(false, false);
                break;
            case 103:
                showLoading(true, true);
                break;
            case 105:
                showLoading(false, true);
                break;
            case 104:
                showLoading();
                break;
            default:
                break;
        }
    }

    public void onLoadingEnd(int requestId) {
        // Hides the indicator whatever the request id.
        hideLoading();
    }

    public void onNetSuccess(int requestId) {
        LogUtil.debug(getTagName(), "----onNetSuccess----,reqId" + requestId);
    }

    public void onRequestFailed(int requestId) {
    }

    public void onRequestCancelled(int requestId) {
    }

    public void showToastRes(@StringRes int resId) {
        ToastUtils.show(getActivity(), getResources().getString(resId));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final String activityName = context.getClass().getSimpleName();
        LogUtil.debug(getTagName(), " onAttach()----activity=" + activityName);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug("----onCreate()----");
        // Building the model here gives onViewCreated and the lazy-load checks a non-null field
        // whenever a view model class is given.
        viewModel = getViewModel();
    }

    //加入retain处理
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.debug(getTagName(), "----onCreateView()----");
        // Recreate mode inflates and runs every setup hook on each call, in the order
        // onViewInflated, onBindingCreated, initView, initData, onViewReady.
        if (shouldRecreateView()) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            binding.setLifecycleOwner(this);
            rootView = binding.getRoot();
            onViewInflated(rootView);
            onBindingCreated();
            initView();
            initData();
            onViewReady();
            return rootView;

        } else {
            // Reuse mode runs the setup hooks only on the first call; later calls return the same
            // tree.
            if (rootView == null) {
                binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
                binding.setLifecycleOwner(this);
                rootView = binding.getRoot();
                onViewInflated(rootView);
                onBindingCreated();
                initView();
                initData();
                onViewReady();
            }
            // 重置父容器
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // A reused view may still sit in the previous container, and Android rejects adding a
            // view that already has a parent, so it is detached first.
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug(getTagName(), "----onDestroy()----");
        // Removing the forever-observers stops the model's LiveData from holding this fragment
        // after destruction; a model whose isEnabled returns false keeps them.
        if (viewModel != null && viewModel.isEnabled()) {
            /**
             * 确保一定保持取消注册
             */
            viewModel.errorLiveData.removeObserver(responseObserver);
            viewModel.loadingLiveData.removeObserver(loadingStateObserver);
            viewModel.messageLiveData.removeObserver(messageObserver);
        }
        unregisterEventBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.debug(getTagName(), "----onDestroyView()----");
        // An indicator still showing when the view goes away is hidden.
        hideLoading();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment counts as not visible, so onResume skips loading it.
        this.visibleToUser = !hidden;
        LogUtil.debug(getTagName(), "onHiddenChanged()----; hidden=" + hidden);
        if (isLazyLoadEnabled() && !hidden) {
            loadDataIfNeeded();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug(getTagName(), "----onPause()----");
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;

        LogUtil.debug(getTagName(), "----onResume()----");


        // Equals !isLazyLoadEnabled() || visibleToUser. With lazy loading on, a fragment resumed
        // while hidden waits for onHiddenChanged(false) to load.
        if (!isLazyLoadEnabled() || (isLazyLoadEnabled() && visibleToUser)) {
            loadDataIfNeeded();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.debug(getTagName(), "----onStart()----");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only if a binding was inflated. The model goes into the subclass's variable id,
        // executePendingBindings applies it at once, and then observation starts and
        // afterViewBound runs.
        if (binding != null) {
            binding.setVariable(getBindingVariableId(), viewModel);
            binding.executePendingBindings();
            doPageNetState();
            afterViewBound();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.debug(getTagName(), " setUserVisibleHint()----; isVisibleToUser=" + isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        // A hint that arrives before the first resume is left to onResume, which reads the
        // visibleToUser value stored here.
        if (resumed && isLazyLoadEnabled() && isVisibleToUser) {
            loadDataIfNeeded();
        }
    }

    protected void onBindingCreated() {

    }

    public void initData() {

    }

    public void afterViewBound() {

    }

    protected void onViewReady() {

    }

    public void onViewInflated(View view) {

    }

    protected void initView() {

    }

    public void onViewClick(View view) {

    }

    public abstract int getBindingVariableId();

    protected abstract int getLayoutId();

    public void showToast(String string) {
        ToastUtils.show(getActivity(), string);
    }

    public void initToolbar(String title) {
        ToolbarHelper.initHnToolbar(getMvvmActivity(), title);
    }

    /**
     * Receives each message that handleMessage does not show as a toast.
     */
    protected void onMessage(MessageBean message) {

    }

    private void handleMessage(MessageBean message) {
        // A message with the model's messageId and non-empty text becomes a toast; anything else,
        // including that id with empty text, goes to onMessage.
        if (message.id == getViewModel().messageId &&
                !TextUtils.isEmpty(message.msg)) {
            // 如果是提示性信息，会直接显示该消息
            showToast(message.msg);

        } else {
            onMessage(message);
        }
    }

    public void showResponseMessage(int requestId, ApiException error) {
        if (error != null && !TextUtils.isEmpty(error.detail)) {
            showToast(error.detail);
        }
    }

    /**
     * 页面交互状态
     */
    public void onLoadingStateChanged(@Nullable StateMessage state) {
        // extra is the request id, arg the action and what the state code: 1 shows loading per
        // action, 23 reports success, 2 failure, 3 cancellation, 5 ends loading, and other codes
        // are ignored.
        int requestId = state.extra;
        int action = state.arg;
        final int loadingState = state.what;
        LogUtil.debug("【" + getTagName() + "】", "----loadingState=" + loadingState);
        switch (loadingState) {
            case 1:
                showLoadingByCode(requestId, action);
                break;
            case 23:
                onNetSuccess(requestId);
                break;
            case 2:
                onRequestFailed(requestId);
                break;
            case 3:
                onRequestCancelled(requestId);
                break;
            case 5:
                onLoadingEnd(requestId);
                break;
            default:
                break;

        }
    }

    /**
     * Returns true after showing msg when the text is null or empty, so callers stop on true.
     */
    public boolean checkEmptyAndToast(String checkData, String msg) {
        if (TextUtils.isEmpty(checkData)) {
            showToast(msg);
            return true;
        }
        return false;
    }

    private String getTagName() {
        // The identity hash tells apart log lines from two instances of one class, e.g.
        // 【SomeFragment】:12345.
        return "【" + getClass().getSimpleName() + "】:" + System.identityHashCode(this);
    }
}
