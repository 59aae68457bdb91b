/*
 * Base fragment that gives subclasses shared context fields, a main-thread handler, three kinds of
 * loading overlay, title setters, activity launching through UiUtil, and customer-service dialogs.
 * onCreate fills app, handler and activity. onDestroyView dismisses the progress and category
 * dialogs so they do not outlive the view. Each dialog is built lazily and reused while it stays
 * referenced. The hide methods drop the reference after dismissing, so the next show builds a new
 * dialog with the settings passed then.
 */
package com.meldetra.huinongbao.base;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.config.ServerConfig;
import com.meldetra.huinongbao.mvvm.dialog.LoadingMask;
import com.meldetra.huinongbao.misc.BaseActivityView;
import com.meldetra.huinongbao.utils.NavigationUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.shortvideo.listener.BackPressHandler;
import com.dalvetro.common.utils.MainHandler;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.widget.dialog.ButtonDialog;

/**
 * Implementing Handler.Callback routes every message posted to the handler created in onCreate
 * into handleMessage.
 */
public abstract class BaseFragment extends Fragment implements
        BaseActivityView, BackPressHandler, Handler.Callback {

    protected Application app = null;

    protected View rootView = null;

    protected Dialog progressDialog;
    protected Dialog categoryProgressDialog;

    /**
     * Default page size of 10. It is protected and not final, so subclasses may change it.
     */
    protected int pageSize = 10;

    /**
     * Shows the given text followed by the service number. The right button dials through the
     * activity field, so this relies on onCreate having run.
     */
    private void ShowLinkServiceDiaog(String content) {
        StatisticsHelper
                .onEvent("service_click");
        ButtonDialog
                .createTwoButtonFull(
                        getActivity(),
                        getString(R.string.tip),
                        content
                                + "是否拨打客服电话："
                                + ServerConfig.getServiceNum(HnApplicationLike
                                .getAppContext()),
                        getString(R.string.i_known),
                        getString(R.string.i_want_to_refresh),
                        new ButtonDialog.EmptyTwoButtonListener() {

                            @Override
                            public void onClickRightButton() {
                                // Uses the activity captured in onCreate, not getActivity(), so it
                                // still has a reference if the fragment has been detached.
                                NavigationUtils.dialDefaultPhone(activity);
                            }
                        }).show();

    }

    public Dialog waitCallDialog = null;

    /**
     * 页面弹框常用上下文对象
     */
    protected Activity activity;

    /**
     * 主线程任务处理器
     */
    protected Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = HnApplicationLike.getAppContext();
        handler = new Handler(this);
        // Captured once in onCreate and never refreshed in this class.
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both dialogs are dismissed when the view is torn down, so they are not left showing over
        // a view that no longer exists.
        hideLoading();
        hideLoadingCatgory();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves every message unconsumed unless a subclass overrides this.
        return false;
    }

    @Override
    public void init() {
    }

    @Override
    public void findViews() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The soft keyboard is hidden each time the fragment becomes started.
        UiUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("basefragment", "onResume: - name : " + getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("basefragment", "onPause: - name : " + getClass().getName());
    }

    public void showLoading(final boolean cancelable,
                            final boolean finishParent) {
        // Nothing is shown without a live host, since a dialog needs an active window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // cancelable and finishParent take effect only when the dialog is first built. A later
        // call with other values reuses the existing dialog unchanged until hideLoading clears it.
        if (progressDialog == null) {
            progressDialog = new Dialog(getActivity(),
                    R.style.Dialog_ContentOverlay);
            // Clearing dim and blur leaves the content behind the spinner fully visible.
            progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            progressDialog.setContentView(R.layout.progress_dialog);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                }
            });
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(cancelable);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // With finishParent, a back-key press dismisses the dialog and finishes the
                    // host activity. Returning false still lets the normal key handling run.
                    if (finishParent) {
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getAction() == KeyEvent.ACTION_DOWN) {
                            progressDialog.dismiss();
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }
                    return false;
                }
            });

        }
        // Shown inside a try, so a failure to show, for example after the window is gone, is only
        // printed.
        try {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shares progressDialog with the two-argument variant. Whichever call builds it first decides
     * its settings, and this variant adds neither the dim clearing nor the back-key handling.
     */
    protected void showLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new Dialog(getActivity(),
                    R.style.Dialog_ContentOverlay);
            progressDialog.setContentView(R.layout.progress_dialog);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                }
            });
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);

        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideLoading() {
        try {
            // The reference is dropped only after dismissing a showing dialog. A built but hidden
            // dialog is kept and reused.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // The mask is hidden only on the main thread. An off-thread call leaves it showing and
            // referenced.
            if (loadingMaskDialog != null && loadingMaskDialog.isShowing()
                    && MainHandler.isMainThread()) {
                loadingMaskDialog.hide();
                loadingMaskDialog = null;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    protected void showLoadingCategory() {
        // The progress dialog is hidden first, so the two loaders are not shown together.
        hideLoading();
        // Checks only for a missing host, not for a finishing one.
        if (getActivity() == null) {
            return;
        }
        if (categoryProgressDialog == null) {
            categoryProgressDialog = new Dialog(getActivity(),
                    R.style.Dialog_ContentOverlay);
            categoryProgressDialog.setContentView(R.layout.progress_category);
            categoryProgressDialog.setCancelable(true);
            // Can be cancelled with back but not by tapping outside.
            categoryProgressDialog.setCanceledOnTouchOutside(false);
        }
        categoryProgressDialog.show();
    }

    protected void hideLoadingCatgory() {

        try {
            if (categoryProgressDialog != null && categoryProgressDialog.isShowing()) {
                categoryProgressDialog.dismiss();
                categoryProgressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static helper that reads an int stored under the given key, passing 0 as the default.
     */
    public static int getPageStartCount(Context context, String key) {
        return ((Integer) PrefsUtils2.getValue(context, key, 0)).intValue();
    }

    protected void setTitle(String title) {

        // rootView must have been set by the subclass, or this throws a NullPointerException. A
        // layout without tv_title is silently skipped.
        TextView headerTv = (TextView) rootView.findViewById(R.id.tv_title);
        if (headerTv != null) {
            headerTv.setText(title);
        }
    }

    protected void setTitle(int titleId) {

        TextView headerTv = (TextView) rootView.findViewById(R.id.tv_title);
        if (headerTv != null) {
            headerTv.setText(titleId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void startActivity(Class<?> clazz) {
        // All four launch methods delegate to UiUtil with the host activity.
        UiUtil.startActivity(getActivity(), clazz);
    }

    @Override
    public void startActivity(Class<?> clazz, Bundle bundle) {
        UiUtil.startActivityWithExtras(getActivity(), clazz, bundle);
    }

    @Override
    public void startActivityForResult(Class<?> clazz, int requestCode) {
        UiUtil.startActivityForResult(getActivity(), clazz, requestCode);
    }

    @Override
    public void startActivityForResult(Class<?> clazz, Bundle bundle,
                                       int requestCode) {
        UiUtil.startActivityForResult(getActivity(), clazz, bundle,
                requestCode);
    }

    /**
     * Opens a two-step flow: this dialog's right button opens ShowLinkServiceDiaog, whose right
     * button dials the service number.
     */
    public void showCallTips() {

        StatisticsHelper
                .onEvent("service_click");
        ButtonDialog
                .createTwoButtonFull(
                        getActivity(),
                        getString(R.string.tip),
                        getString(R.string.no_call_for_u_today),
                        getString(R.string.i_known),
                        getString(R.string.call_customer_service),
                        new ButtonDialog.EmptyTwoButtonListener() {

                            @Override
                            public void onClickRightButton() {
                                BaseFragment.this
                                        .ShowLinkServiceDiaog("联系客服了解如何获得更多打电话次数\n");
                            }
                        }).show();

    }

    protected LoadingMask loadingMaskDialog;

    public void showLoadingMask() {
        try {
            // The mask is built on the first call and reused after that. Any failure to build or
            // show it is only printed.
            if (loadingMaskDialog == null) {
                loadingMaskDialog = new LoadingMask(getActivity());
                loadingMaskDialog.show();
            } else {
                if (!loadingMaskDialog.isShowing()) {
                    loadingMaskDialog.show();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}
