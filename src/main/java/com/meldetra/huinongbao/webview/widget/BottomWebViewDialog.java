/*
 * Hosts a caller-supplied fragment in a dialog styled by bottomDialogStyle, under a title bar with
 * a close icon. Callers build it with newInstance and the chained setters, which only store
 * values. The stored title is written to the view when onCreateView binds it, and initView places
 * the fragment. Between onCreate and onDestroy the dialog listens on the event bus for
 * WebTitleEvent, whose JSON payload can replace the shown title.
 */
package com.meldetra.huinongbao.webview.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.webview.event.WebTitleEvent;
import com.dalvetro.common.utils.StringUtils;

import app.dialog.BaseBottomDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BottomWebViewDialog extends BaseBottomDialog {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String title;
    private Fragment fragment;

    /**
     * Arguments are an empty bundle; all configuration goes through the chained setters.
     */
    public static BottomWebViewDialog newInstance() {
        BottomWebViewDialog fragment = new BottomWebViewDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing without a fragment or once detached from an activity. Otherwise it replaces
     * whatever sits in fragment_container through the child fragment manager, so the hosted
     * fragment is nested under this dialog.
     */
    private void showFragment() {
        if (fragment == null) return;
        if (getActivity() != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    /**
     * Writes the inherited height field and returns this, so calls can be chained after
     * newInstance.
     */
    public BottomWebViewDialog height(int height) {
        this.height = height;
        return this;
    }

    @Override
    public void initView() {
        showFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies the style only if it is set before the dialog is created, hence
        // here. Registering here pairs with the unregister in onDestroy.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottomDialogStyle);
        EventBusHelper.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Binds against rootView after the superclass call. The title is read from the field only
        // at this moment, so later setTitle(String) calls don't reach the view and only change the
        // fallback used by the event handler.
        ButterKnife.bind(this, rootView);
        tvTitle.setText(StringUtils.toSafeString((Object) title));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_webview_layout;
    }

    /**
     * Stores into the inherited canceledOnTouchOutside field and returns this for chaining.
     */
    public BottomWebViewDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public BottomWebViewDialog setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public BottomWebViewDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Runs on the main thread because it writes to tvTitle. Null or empty payloads are ignored.
     * Otherwise titleStr is read from the JSON: {"titleStr":"A"} shows A, while a missing or empty
     * titleStr restores the stored title. Malformed JSON is caught and only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTitle(WebTitleEvent event) {
        if (event == null || StringUtils.isEmpty(event.getData()))
            return;
        try {
            JSONObject jsonObject = new JSONObject(event.getData());
            String titleStr = jsonObject.optString("titleStr");
            tvTitle.setText(StringUtils.isEmpty(titleStr) ? StringUtils.toSafeString((Object) title) : titleStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
