/*
 * Caps the text of an editable field at mMax characters and offers a way out when input is cut.
 * Android calls filter on each edit. It works out the room left after the replaced range, then
 * accepts, trims or drops the input. On overflow it opens a dialog whose right button starts
 * MomentArticleRichEditorActivity with the current text.
 */
package com.meldetra.huinongbao.widget;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.kit.common.util.log.AppLog;
import com.meldetra.huinongbao.moments.circle.MomentArticleRichEditorActivity;
import com.dalvetro.widget.dialog.ButtonDialog;

public class MomentLengthFilter implements InputFilter {

    private final int mMax;
    private Context mContext;
    /**
     * Set when the dialog opens and cleared by each of its callbacks; while true, further
     * overflows open no second dialog.
     */
    private boolean mDialogShowing;

    public MomentLengthFilter(Context context, int max) {
        mMax = max;
        this.mContext = context;
    }

    private void showPostDialog(String copyStr) {
        if (mDialogShowing) {
            return;
        }
        mDialogShowing = true;
        ButtonDialog.createTwoButtonFull(mContext, mContext.getString(R.string.tip),
                "动态最多只能发布600字哦，如果想\n分享长文您可以选择发布帖子",
                mContext.getString(R.string.iknow), "发布帖子", new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        onCancel();
                    }

                    @Override
                    public void onClickRightButton() {
                        mDialogShowing = false;
                        if (!TextUtils.isEmpty(copyStr)) {
                            if (mContext != null) {
                                // The cast requires mContext to be an Activity whenever this
                                // button is pressed with non-empty text.
                                mContext.startActivity(MomentArticleRichEditorActivity.newIntentWithContent((Activity) mContext, copyStr));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        mDialogShowing = false;
                    }
                }).show();

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        //字符串最大可输长度编辑框原字数 - (替换后的内容 - 为被替换的选择内容)
        int keep = mMax - (dest.length() - (dend - dstart));     //我们现在还能输多少字

        // Shows the dialog only when the insert does not fit in the room left after replacing
        // the selected range.
        if (end - start > keep) {
            AppLog.log("最大字数", "source" + source.toString() + "    dest " + dest.toString());
            // The field's existing text is handed on when present, otherwise the incoming text, so
            // the new editor opens with something to continue from.
            if (dest != null && !TextUtils.isEmpty(dest.toString())) {
                showPostDialog(dest.toString());
            } else {
                showPostDialog(source.toString());
            }
        }


        // No room left, for example a field already at or over mMax, rejects the whole insert.
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            // Example: mMax 600, dest 598 chars and no selection give keep 2; pasting 5 chars from
            // start 0 returns the first 2, or only 1 if char 1 is a high surrogate, so a surrogate
            // pair is never split.
            keep += start;
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }

}
