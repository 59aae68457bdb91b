/*
 * Shows a modal dialog with a title, an optional body and one button; the texts are stored at
 * construction and only applied to the inflated layout in onCreate. The static factory is the one
 * path that also stores a click listener, through the private constructor, while both public
 * constructors leave it null. Pressing the button dismisses the dialog and then calls that
 * listener if one is present.
 */
package com.meldetra.huinongbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;

public class OneBtWithImageViewDialog extends Dialog {
    private TextView titleTv;
    private TextView tvContent;
    private TextView iv_close;
    private String title, content, btStr;
    private Context ctx;
    private OnClickButtonListener onClickListenerButtonListener;

    /**
     * Leaves title, content and btStr null, so onCreate keeps the layout's own title and button
     * text and hides the body.
     */
    public OneBtWithImageViewDialog(Context context) {
        super(context, R.style.WidgetDialog);
        this.ctx = context;
    }

    /**
     * 创建实例
     *
     * @param context     上下文
     * @param title       标题
     * @param content     内容
     * @param btStr       按钮内容
     * @param clickbutton 点击事件
     * @return 对话框
     */
    public static OneBtWithImageViewDialog createOneBtWithImageViewDialog(@NonNull Context context,
                                                                          String title, String content, String btStr, @Nullable OnClickButtonListener clickbutton) {
        // Use this to get a button callback; clickbutton may be null, and then the button only
        // dismisses the dialog.
        return new OneBtWithImageViewDialog(context, title, content, btStr, clickbutton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(ctx).inflate(R.layout.person_certification_success, null);
        setContentView(v);
        iv_close = v.findViewById(R.id.iv_close);
        titleTv = v.findViewById(R.id.dialog_title);
        tvContent = v.findViewById(R.id.dialog_content);

        // Null or empty strings leave the text from the layout untouched rather than blanking it.
        if (!TextUtils.isEmpty(btStr)) {
            iv_close.setText(btStr);
        }

        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }

        // The body is removed with GONE, not just emptied, so an empty content takes no room.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so the listener runs after the dialog is
                // already closed.
                dismiss();
                if (onClickListenerButtonListener != null) {
                    onClickListenerButtonListener.onClickButton();
                }
            }
        });

        setCancelable(false);
        setCanceledOnTouchOutside(true);

    }

    /**
     * Same as the factory but with no listener, so the button can only close the dialog.
     */
    public OneBtWithImageViewDialog(Context context, String title, String content, String cancelButtonText) {
        super(context, R.style.WidgetDialog);
        this.ctx = context;
        this.title = title;
        this.content = content;
        this.btStr = cancelButtonText;
    }

    private OneBtWithImageViewDialog(Context context, String title, String content, String cancelButtonText,
                                     OnClickButtonListener clickListener) {
        super(context, R.style.WidgetDialog);
        this.ctx = context;
        this.title = title;
        this.content = content;
        this.btStr = cancelButtonText;
        this.onClickListenerButtonListener = clickListener;
    }

    public interface OnClickButtonListener {
        void onClickButton();
    }
}
