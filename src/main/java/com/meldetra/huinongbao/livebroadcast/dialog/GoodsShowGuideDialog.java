/*
 * Shows a guide dialog with one image and one button that closes it. The image is set in onCreate,
 * and ButterKnife fills both view fields once the layout is in place.
 */
package com.meldetra.huinongbao.livebroadcast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;

/**
 * 描述:介绍界面
 */
public class GoodsShowGuideDialog extends Dialog {

    @BindView(R.id.img_icon)
    ImageView imgIcon;

    @BindView(R.id.btn_middle)
    Button btnMiddle;


    public GoodsShowGuideDialog(@NonNull Context context) {
        // Only this constructor fixes the theme to R.style.WidgetDialog; the others take the
        // caller's theme or the platform default.
        super(context, R.style.WidgetDialog);
    }


    public GoodsShowGuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GoodsShowGuideDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_show_guide);
        // Binding must follow setContentView so the ids can be found, and it must come before the
        // next line, which would otherwise hit a null imgIcon.
        ButterKnife.bind(this);

        imgIcon.setImageResource(R.drawable.img_sortgoods_npt_guide);

    }

    @OnClick({R.id.btn_middle})
    public void click() {
        dismiss();
    }

}
