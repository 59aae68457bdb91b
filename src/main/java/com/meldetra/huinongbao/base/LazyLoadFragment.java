/*
 * Fragment base that keeps its root view across view recreation and turns resume, pause and
 * user-visible-hint changes into visibility callbacks. onFirstVisible runs once per instance, on
 * the first visible moment. After that, onVisible and onInvisible follow each change.
 */
package com.meldetra.huinongbao.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.meldetra.huinongbao.utils.UiUtil;

/**
 *  BaseFragment的另一个选择，支持可见时懒加载。
 */

public abstract class LazyLoadFragment extends Fragment {

    protected String tag; // TAG
    protected View rootView; // 缓存Fragment view
    protected BaseActivity mActivity;

    protected boolean dataLoaded = false;// 标志位，标志数据是否已经加载过

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Always holds "LazyLoadFragment", not the subclass name.
        tag = LazyLoadFragment.class.getSimpleName();

        // The host must be a BaseActivity, or this cast throws a ClassCastException.
        mActivity = (BaseActivity) getActivity(); // 获取宿主Activity
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the first call, initData runs and then initViews, which must assign rootView;
        // otherwise null is returned and later calls run this branch again.
        if (rootView == null) { // 检测是否有缓存的Fragment view
            initData(savedInstanceState);
            initViews();
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView; // 返回缓存rootView
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes before the fragment resumes are ignored here, because onResume reports them
        // instead.
        if(isResumed()){
            dispatchVisibility(isVisibleToUser);// isResumed是为了确保Fragment的View已经加载完毕
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment whose hint is true reports visibility on resume and pause, so hidden
        // pager pages get no callbacks.
        if(getUserVisibleHint()) {
            dispatchVisibility(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(getUserVisibleHint()) {
            dispatchVisibility(false);
        }
    }

    private void dispatchVisibility(boolean visible){
        if(visible){
            if(!dataLoaded){
                // dataLoaded is never reset in this class, so onFirstVisible runs once per
                // instance and always before the first onVisible.
                dataLoaded = true;
                onFirstVisible();
            }
            onVisible();
        }else {
            onInvisible();
        }
    }

    /**
     * 初始化数据，若需要保存以前的状态请处理bundle
     * @param bundle
     */
    protected abstract void initData(Bundle bundle);
    /**
     * 初始化Views，做Fragment初始化操作，并对缓存的变量重新赋值
     */
    protected abstract void initViews();
    /**
     * 第一次可见时，加载数据
     */
    protected  void onFirstVisible(){
    };

    /**
     * 可见时
     */
    protected  void onVisible(){};

    /**
     *  不可见
     */
    protected void onInvisible(){}


    /**
     * 通过宿主Activity显示loading
     * @param cancel
     */
    protected void showLoading(boolean cancel){
        if(mActivity != null)
            mActivity.showLoading(cancel);
    }
    /**
     * 隐藏loading view
     */
    protected void hideLoading(){
        // Hides only while this fragment is visible, so a call from a hidden fragment leaves the
        // host's loading shown.
        if(isVisible()&&mActivity != null){
            mActivity.hideLoading();
        }
    }

    /**
     * findViewById主要为了简化写法
     * @param id
     * @param <VT>
     * @return
     */
    protected <VT extends View> VT findViewById(@IdRes int id){

        // Unchecked cast: a wrong VT fails with a ClassCastException where the result is used.
        // rootView must already be set.
        return (VT) rootView.findViewById(id);
    }

    protected void showToast(String msg){
        UiUtil.showToast(msg);
    }


}
