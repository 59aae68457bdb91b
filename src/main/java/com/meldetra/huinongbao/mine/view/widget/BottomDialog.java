/*
 * Dialog base that pins its window to the bottom edge at full screen width. The soft keyboard is
 * hidden at first, and the window resizes when the keyboard appears. The settings are applied in
 * onCreate, so they take effect when the dialog is first shown.
 */
package com.meldetra.huinongbao.mine.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.R;

public class BottomDialog extends Dialog {


    public BottomDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 默认隐藏软键盘，软键盘弹出时调整窗口大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The attribute object is edited and then written back with setAttributes, which is what
        // makes the window apply the new gravity and width.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getWindow().getWindowManager().getDefaultDisplay();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }
}
