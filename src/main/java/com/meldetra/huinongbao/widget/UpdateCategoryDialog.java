/*
 * Shows a dialog that cannot be cancelled, with a progress bar and an optional message. The caller
 * drives the progress through setPrecent once the dialog has been created.
 */
package com.meldetra.huinongbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldetra.huinongbao.R;

import app.ui.input.DensityUtils;

public class UpdateCategoryDialog extends Dialog {
    private Context ctx;
    private ProgressBar progressBar;
    private String mContent;

    public UpdateCategoryDialog(Context ctx) {
        super(ctx, R.style.WidgetDialog);
        this.ctx = ctx;
    }

    public UpdateCategoryDialog(Context ctx, String updatecontent) {
        super(ctx, R.style.WidgetDialog);
        this.ctx = ctx;
        this.mContent = updatecontent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the layout params are set by hand before setContentView.
        View view = LayoutInflater.from(ctx).inflate(R.layout.update_category_dialog, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(view);
        // The root view's width is forced to the screen width that DensityUtils reports.
        findViewById(R.id.rl_root).getLayoutParams().width = DensityUtils.getScreenWidth(ctx);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView contentText=(TextView)findViewById(R.id.tv_content);
        // A null or empty message leaves the layout's own text in place.
        if(!TextUtils.isEmpty(mContent)){
            contentText.setText(mContent);
        }
    }

    /**
     * progressBar is assigned only in onCreate. Calling this before the dialog is created throws a
     * NullPointerException.
     */
    public void setPrecent(int precent) {
        progressBar.setProgress(precent);
    }
}
