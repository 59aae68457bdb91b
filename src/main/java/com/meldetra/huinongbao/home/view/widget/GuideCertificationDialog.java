/*
 * Shows a dialog that guides the user to certification. onCreate inflates the layout, binds the
 * annotated views and click handlers through ButterKnife, and sizes the root. dismiss releases
 * that binding, and onStart binds again when the dialog is shown after a dismiss. The permission
 * text opens the activity built by RealQualifiationActivity.buildIntent and leaves the dialog
 * open. The certification button starts AdvanceCertificationActivity and then closes the dialog,
 * and the exit button only closes it.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationActivity;
import com.meldetra.huinongbao.supply.activity.RealQualifiationActivity;

import app.ui.input.DensityUtils;

/**
 * 实名引导认证弹框
 *
 */

public class GuideCertificationDialog extends Dialog {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_check_use_primession)
    TextView tvCheckUsePrimession;
    @BindView(R.id.button_go_certification)
    Button buttonGoCertification;
    @BindView(R.id.ib_exit)
    ImageButton ibExit;

    private Unbinder unbinder;

    private Context mContext;

    public GuideCertificationDialog(@NonNull Context context) {
        super(context, R.style.WidgetDialog);
        // Only this constructor sets mContext, which both activity-launching click handlers use to
        // start their activities.
        mContext = context;
    }

    public GuideCertificationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GuideCertificationDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_certification);
        // Binding must follow setContentView because the views are looked up in the window's
        // content; the Unbinder is kept so dismiss can release it.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate runs once per dialog, so after dismiss has cleared the binding, showing the
        // dialog again rebinds here.
        if (unbinder == null) unbinder = ButterKnife.bind(this);
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
        // Width is the screen width minus 77 dp; for example, a 1080 px screen at density 3 gives
        // 1080 - 231 = 849 px.
        layoutParams.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 77.0F);
        llRoot.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.tv_check_use_primession)
    public void checkUsePrimession() {
        Intent intent = RealQualifiationActivity.buildIntent(mContext);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.ib_exit)
    public void exit() {
        dismiss();
    }

    @OnClick(R.id.button_go_certification)
    public void goCertification() {
        Intent intent = new Intent(mContext, AdvanceCertificationActivity.class);
        mContext.startActivity(intent);
        dismiss();
    }

    /**
     * Unbinding runs after the dialog is closed and clears the bound view fields, so no bound view
     * may be used once dismiss has run until the dialog is shown again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // The null check makes a second dismiss harmless, since unbinding the same binding twice
        // throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
