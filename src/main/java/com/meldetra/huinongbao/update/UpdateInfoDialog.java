/*
 * Update prompt showing the version and description, with an action button and a cancel button,
 * that reports the user's choice through UpdateDialogListener. installMode only switches the
 * action label between install and download. forced hides the cancel button, keeps the dialog open
 * after the action and stops back from sending a cancel. Both buttons are routed through the
 * shared onClick by view id.
 */
package com.meldetra.huinongbao.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;

import java.util.Locale;

import app.ui.input.DensityUtils;

public class UpdateInfoDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String versionName;
    private String description;
    private UpdateInfoDialog.UpdateDialogListener listener;
    private boolean installMode = false;
    private boolean forced;

    public UpdateInfoDialog(Context context, String versionName, String description, UpdateInfoDialog.UpdateDialogListener listener, boolean installMode, boolean forced) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.versionName = versionName;
        this.description = description;
        this.listener = listener;
        this.installMode = installMode;
        this.forced = forced;
    }

    @Override
    public void onBackPressed() {
        // Dialog's default back handling cancels only when the dialog is cancelable, and forced
        // dialogs are made uncancelable by their caller; the early return also skips the cancel
        // notification.
        super.onBackPressed();

        if (forced) {
            return;

        }
        dismiss();
        if (listener != null) {
            listener.cancel();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                if (listener != null) {
                    listener.cancel();
                }
                break;
            case R.id.okay:
                // A forced dialog stays on screen while the listener starts the download or
                // install.
                if (!forced) {
                    dismiss();
                }
                if (listener != null) {
                    listener.click();

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.update_info_dialog_layout);

        View root = findViewById(R.id.lay_root);
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // The width comes from DensityUtils and is written into the existing layout params before
        // the window lays out.
        layoutParams.width = DensityUtils.getDialogWidth(context);

        // Cancelable by default; a forced caller turns this off after show, once onCreate has
        // already run.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        ((TextView) findViewById(R.id.content)).setText(description.replace("\\n", "\r\n"));
        ((TextView) findViewById(R.id.tv_version_code)).setText(String.format(Locale.US, "发现新版本\nV%s", versionName));

        if (installMode) {
            ((Button) findViewById(R.id.okay)).setText("立即安装");

        } else {
            ((Button) findViewById(R.id.okay)).setText("立即下载");

        }
        // Forced mode hides cancel and gives the action button a different background, since it is
        // the only button.
        if (forced) {
            findViewById(R.id.cancel).setVisibility(View.GONE);
            LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) ((Button) findViewById(R.id.okay)).getLayoutParams();
            findViewById(R.id.okay).setBackgroundResource(R.drawable.widget_selector_spannable_dlg_mbtn_bg);
        }

        findViewById(R.id.okay).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

    }

    /**
     * cancel is reported for the cancel button and, unless forced, for the back key; click is
     * reported for the action button.
     */
    public interface UpdateDialogListener {
        void cancel();

        void click();
    }

}
