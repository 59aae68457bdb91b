/*
 * Shows a share prompt dialog stretched to screen width, with one button that notifies the
 * caller's ShareActionListener and a close icon; both actions dismiss the dialog.
 */
package com.meldetra.huinongbao.supply.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;

import app.ui.input.DensityUtils;

public class ShareToFriendsDialog extends Dialog {
    private Context context;
    private ShareActionListener listener; // 自定义监听器

    // 构造方法，传入Context和监听器
    public ShareToFriendsDialog(Context context, ShareActionListener listener) {
        super(context, R.style.WidgetDialog); // 使用自定义样式
        this.context = context;
        this.listener = listener; // 初始化监听器
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_transpond_to_friends_lay);
        bindClicks(); // 绑定点击事件
    }

    private void bindClicks() {
        // 设置根布局宽度为屏幕宽度
        LinearLayout rootLayout = findViewById(R.id.ll_root);
        // Runs after setContentView because it looks up views in the inflated layout; the width
        // goes into the existing layout params before the first layout pass.
        rootLayout.getLayoutParams().width = DensityUtils.getScreenWidth(getContext());

        // Clicks go through NoRepeatClickListener. The dialog is dismissed after the listener is
        // notified, and also when no listener was supplied.
        findViewById(R.id.btn_open_wx).setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View view) {
                // “打开微信”点击逻辑：触发监听器方法
                if (listener != null) {
                    listener.onWeChatShare();
                }
                dismiss(); // 关闭弹窗
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View view) {
                // “关闭”点击逻辑：直接关闭弹窗
                dismiss();
            }
        });
    }

    /**
     * 自定义监听器接口，用于处理点击事件
     */
    public interface ShareActionListener {
        /**
         * 当点击“打开微信”按钮时触发
         */
        void onWeChatShare();
    }
}
