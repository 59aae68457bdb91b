/*
 * Bottom-anchored dialog that collects comment or reply text and hands it to a listener. onCreate
 * inflates the layout, binds the views, stretches the window along the bottom edge and sets the
 * hint. When type is 2, the hint names replyName and the empty-input toast asks for a reply;
 * otherwise both use comment wording. Commit calls the listener only when the field is not empty.
 */
package com.meldetra.huinongbao.shortvideo.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

public class InputCommentDialog extends Dialog {
    @BindView(R.id.edt_comment)
    EditText edtComment;

    private Context context;
    private OnCommentSubmitListener listener;
    private String replyName;
    private int type = 1;

    public InputCommentDialog(@NonNull Context context, String replyName, int type) {
        super(context, R.style.bottomDialogStyle);
        this.context = context;
        this.replyName = replyName;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_comment_layout);

        // This must follow setContentView, because binding searches the window's decor view, which
        // holds the inflated layout only after that call.
        ButterKnife.bind(this);

        Window window = getWindow();
        if (window != null) {
            // Zeroing the decor padding together with the MATCH_PARENT width lets the panel reach
            // both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }

        setCanceledOnTouchOutside(true);

        initHint();
    }

    private void initHint() {
        edtComment.setHint(type == 2 ? String.format("回复%s：", StringUtils.toSafeString((Object) replyName)) :
                "在这里填写评论");
        // This is posted 100 ms later instead of called here, so the keyboard request runs after
        // onCreate has returned and the dialog is on its way to being shown.
        edtComment.postDelayed(() -> UiUtil.showSoftInput(edtComment), 100);
    }

    @Override
    public void dismiss() {
        // Because context is cast to Activity here, the dialog has to be built with an Activity
        // context.
        edtComment.postDelayed(() -> UiUtil.hideKeyboard((Activity) context), 100);
        super.dismiss();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_commit:
                if (StringUtils.isEmpty(edtComment)) {
                    UiUtil.showToast(type == 2 ? "请输入回复内容" : "请输入评论内容");
                    return;
                }
                if (null != listener) {
                    // Submitting does not close the dialog; the listener decides when to dismiss
                    // it.
                    listener.onCommentSubmitted(edtComment.getText().toString());
                }
                break;
            default:
                break;
        }

    }

    public void setCommentListener(OnCommentSubmitListener listener) {
        this.listener = listener;
    }

    public interface OnCommentSubmitListener {
        void onCommentSubmitted(String comment);
    }
}
