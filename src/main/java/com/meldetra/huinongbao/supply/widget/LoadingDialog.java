/*
 * Blocking progress dialog that shows a message and cannot be closed by back press or an outside
 * touch, so the caller must dismiss it. Its root layout is widened to the screen width.
 */
package com.meldetra.huinongbao.supply.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.dalvetro.common.utils.StringUtils;

import app.ui.input.DensityUtils;

public class LoadingDialog extends Dialog {

    private Context context;
    private String message;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.message = message;
    }

    /**
     * This constructor leaves message null; onCreate passes it through toSafeString before showing
     * it.
     */
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_downd_image_loading_lay);
        LinearLayout ll_root = (LinearLayout)findViewById(R.id.ll_root);
        ViewGroup.LayoutParams  layoutParams =  ll_root.getLayoutParams();
        int width = DensityUtils.getScreenWidth(getContext());
        // Only the width is changed; the height stays as the layout declares it.
        layoutParams.width = width;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView tv_loading_msg = (TextView) findViewById(R.id.tv_loading_msg);
        tv_loading_msg.setText(StringUtils.toSafeString((Object) message));

    }
}
