/*
 * A base DialogFragment for dialogs whose layout is inflated through data binding. Each subclass
 * supplies a layout id and may override init, initDialogStyle and initDialogPosition. onAttach
 * stores the context and onCreate applies the style. onCreateView inflates the binding once and
 * runs init once, then reuses the cached root on later calls. onStart sizes and places the window,
 * by default centred with 40dp side margins.
 */
package com.meldetra.huinongbao.mvvm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.meldetra.huinongbao.R;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.common.utils.Logger;

public abstract class BaseDataBindingDialog<T extends ViewDataBinding> extends DialogFragment {
    /**
     * Click callback for subclasses to invoke; it stays null until setButtonClickListener is
     * called.
     */
    protected ButtonClickListener mListener;
    /**
     * Set in onAttach and used by setTopMargin to convert dp to pixels.
     */
    public Context mContext;
    /**
     * Created on the first onCreateView call and kept after that; it is null before the view
     * exists.
     */
    public T dataBinding;
    /**
     * Cached root view, so a second onCreateView returns the same view and binding instead of
     * inflating again.
     */
    private View mRootView;

    /**
     * The identity hash tells apart log lines from two live instances of the same subclass.
     */
    private String getTagName() {
        return getClass().getSimpleName() + ":" + System.identityHashCode(this);
    }

    /**
     * 弹窗关闭
     */
    public void close() {
        dismiss();
    }

    /**
     * 子类实现，用于返回相应的布局文件资源ID
     */
    protected abstract int getLayoutId();

    /**
     * 子类实现，用于初始化View 事件, 和界面数据
     */
    protected void init() {
        Logger.debug(getTagName(), "initView()----");
    }

    /**
     * Runs from onStart, so the window size and gravity are applied again each time the fragment
     * starts.
     */
    public void initDialogPosition() {
        setGravityCenterNormal();
    }

    public void initDialogStyle() {
        // Runs from onCreate, before the dialog is built, which is when DialogFragment reads the
        // style.
        setStyle(STYLE_NO_TITLE, R.style.FullScreeDialogStyle);
    }

    /**
     * 判断当前弹窗是否已显示
     *
     * @return 如果弹窗在显示则返回true， 否则false
     */
    public boolean isShowing() {
        // getDialog() is null before the dialog is created, so that case reports not showing.
        if (getDialog() != null) {
            return getDialog().isShowing();
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug("onActivityCreated---");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("onCreate---");
        initDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Logger.debug("onCreateView---");
        // Inflation and init happen only once per instance; later calls reuse mRootView.
        if (mRootView == null) {
            dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            // Makes LiveData expressions in the layout follow this fragment's lifecycle.
            dataBinding.setLifecycleOwner(this);
            mRootView = dataBinding.getRoot();
            init();
        }
        // 如果视图已经被添加到其他父视图中，需要先从父视图中移除
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        // A cached root can still be attached to its old container, and adding a view that has a
        // parent throws, so it is detached first.
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(getTagName(), "onDestroy()----");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug("onDestroyView---");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.debug("onDetach---");
    }

    @Override
    public void onStart() {
        super.onStart();
        initDialogPosition();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug("onStop---");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Logger.debug("onViewStateRestored---");
    }

    public void setButtonClickListener(ButtonClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * A margin of 0 keeps MATCH_PARENT width or WRAP_CONTENT height. A nonzero margin subtracts
     * twice its value from the screen size; for example, with a 1080px screen and widthMargin 120
     * the width is 1080 - 240 = 840px.
     */
    public void setGravity(int gravity, int widthMargin, int heightMargin) {
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = gravity;
        // 设置左右及上下边距
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        if(widthMargin != 0) {
            width = UiUtil.getScreenWidth() - widthMargin * 2;
        }
        if(heightMargin != 0) {
            height = UiUtil.getScreenHeight() - heightMargin * 2;
        }
        lp.width = width;
        lp.height = height;
        // Clears the decor view padding so the computed width is not narrowed by window insets.
        getDialog().getWindow().getDecorView().setPadding(0, 0 , 0 , 0);
        getDialog().getWindow().setAttributes(lp);
    }

    /**
     * 设置Dialog到底部
     */
    public void setGravityBottom() {
        setGravity(Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置居中Dialog
     */
    public void setGravityCenterNormal() {
        setGravity(Gravity.CENTER, DensityUtils.dp2px(getActivity(), 40), 0);
    }

    /**
     * 设置从底部至顶部的间距
     * @param topMargin 距离顶部距离，默认60dp, 传小于等于0的话，则使用默认值
     */
    public void setTopMargin(int topMargin) {
        // The argument is in dp. Values of 0 or less use 60dp, so setTopMargin(0) gives 60dp and
        // setTopMargin(100) gives 100dp. The window height becomes the screen height minus twice
        // the converted value.
        int marginTop = 60;
        if(topMargin > 0) marginTop = topMargin;
        setGravity(Gravity.BOTTOM, 0, DensityUtils.dp2px(mContext, marginTop));
    }

    /**
     * 显示弹窗
     *
     * @param fragmentActivity - 弹窗依附的activity
     */
    public void show(FragmentActivity fragmentActivity) {
        Logger.debug("show---");
        Dialog dialog = getDialog();
        // With no dialog yet, the fragment is added with its class name as the tag. If the dialog
        // exists but is hidden, it is shown again with no new transaction.
        if (dialog == null) {
            show(fragmentActivity.getSupportFragmentManager(), getClass().getSimpleName());
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    /**
     * Dialogs pass themselves and a value of their choosing to the callback.
     */
    public interface ButtonClickListener {
        void onButtonClicked(BaseDataBindingDialog dialog, Object o);
    }
}
