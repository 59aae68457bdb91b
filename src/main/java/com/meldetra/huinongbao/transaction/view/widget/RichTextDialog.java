/*
 * Puts a single TextView holding the given styled text into a DialogCustomView. The two-argument
 * constructor stores the context and message and then calls addMessageView, which builds the view
 * in code with side margins and a larger bottom margin. The one-argument constructor leaves the
 * context null, so nothing is added.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.content.Context;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.widget.dialog.DialogCustomView;

public class RichTextDialog extends DialogCustomView {

    private Context context;
    private Spanned message;

    public RichTextDialog(Context context) {
        super(context);
    }

    private void addMessageView() {
        if (context == null) return;
        TextView messageView = new TextView(context);
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        messageView.setLayoutParams(params);
        ((FrameLayout.LayoutParams) params).setMargins(
                UiUtil.dpToPx(15.0F),
                0,
                UiUtil.dpToPx(15.0F),
                UiUtil.dpToPx(30.0F));
        // A null message still adds the view, just without text.
        if (message != null) {
            messageView.setText(message);
        }
        addView(messageView);
    }

    public RichTextDialog(Context context, Spanned message) {
        super(context);
        this.context = context;
        this.message = message;
        addMessageView();
    }

    @Override
    protected Object getCustomViewData() {
        return "";
    }
}
