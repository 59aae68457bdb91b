/*
 * Builds comment-input dialogs from the view_input_comment layout and routes their events to
 * callers. createShareCommentDialog and createTextInputDialog each wire a dimmed Dialog the same
 * way. Tapping the outer container hides the keyboard, dismisses the dialog and calls onDismiss.
 * The publish button calls onPublish, and about 300 ms after show, onLocated receives the input
 * container's screen position. The deprecated showReplyDialog and showCommentDialog wrap the share
 * dialog with a listener that rejects blank text and forwards to a CommentCallback, while
 * showCommentFragment hands the same hint and flags to a CommentInputDialog fragment.
 */
package com.meldetra.huinongbao.moments.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;
import com.meldetra.huinongbao.moments.model.bean.EvaluationKeyonClicklEvent;
import com.meldetra.huinongbao.moments.view.fragment.CommentInputDialog;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.dalvetro.common.utils.KeyboardUtils;
import com.dalvetro.common.utils.StringUtils;

/**
 * 评论的弹窗
 **/
public class CommentDialogHelper {

    public static final int NO_REPLY_ID = -200162;

    /**
     * Both overloads do nothing, so a subclass overrides only the one its caller invokes.
     * showReplyDialog calls the four-argument form (text, sticker json, share flag, mentions).
     */
    public static class CommentCallback {
        public void onComment(String commentId, String text, boolean isShare) {
        }

        public void onComment(String commentId, String text, boolean isShare, RemindAitBean[] aitBeans) {
        }
    }



    @Deprecated
    public static void showReplyDialog(final Context context, final boolean isShare,int replay, String commentName, final CommentCallback callback) {
        // A null or empty name gives a fixed generic hint. Otherwise the hint is a fixed prefix
        // followed by the name.
        String hint = TextUtils.isEmpty(commentName) ? "\u8bc4\u8bba\u9f13\u52b1\u4e00\u4e0b~" : "\u56de\u590d " + commentName;
        createShareCommentDialog(context, isShare,hint,replay, new CommentDialogListener() {
            @Override
            public void onPublish(Dialog dialog, EditText inputComment, TextView send,boolean flag) {
                String text = inputComment.getText().toString();
                // Whitespace-only input counts as empty: a toast is shown, and the dialog stays
                // open with the button still clickable.
                if (text.trim().equals("")) {
                    Toast.makeText(context, "\u8bc4\u8bba\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button ignores further taps from here on, so each dialog publishes at most
                // once.
                send.setClickable(false);
                if (callback != null) {
                    // Passes the typed text as the first argument and an empty string as the
                    // second, with the share flag and null mentions. The keyboard is hidden only
                    // when a callback exists, but the dialog is dismissed either way.
                    callback.onComment(text, "", flag, null);
                    KeyboardUtils.hideKeyboard(inputComment, context);
                }
                dialog.dismiss();
            }

            @Override
            public void onLocated(int[] location) {
            }
            @Override
            public void onDismiss() {
            }
        });
    }
    /**
     * The fragment receives the share flag, reply mode and hint through its arguments bundle under
     * the keys isShare, replay and hint, so it must read those same keys.
     */
    public static void showCommentFragment(FragmentActivity activity, boolean isShare, int replay, String commentName, CommentCallback callback) {
        String hint = TextUtils.isEmpty(commentName) ? "\u8bc4\u8bba\u9f13\u52b1\u4e00\u4e0b~" : "\u56de\u590d " + commentName;
        CommentInputDialog inputDialog = new CommentInputDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShare", isShare);
        bundle.putInt("replay", replay);
        bundle.putString("hint", hint);
        inputDialog.setArguments(bundle);
        inputDialog.setListener(callback);
        inputDialog.show(activity);

    }

    /**
     * A replay value of 1 pre-checks the share box; any other value leaves it unchecked. isShare
     * decides whether the share row is visible and whether the check state ever reaches onPublish.
     */
    private static Dialog createShareCommentDialog(Context context, boolean isShare,CharSequence hint,int replay,
                                                   final CommentDialogListener listener) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.view_input_comment);

        final EditText input = (EditText) dialog.findViewById(R.id.input_comment);
        input.setEnabled(true);
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        // Focus is requested at once so that the cursor sits in the input when the dialog opens.
        input.requestFocus();


        // Dims what lies behind the dialog to half strength. FLAG_DIM_BEHIND must be set for
        // dimAmount to have any effect.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first down event of a back press posts the event. Returning false keeps
                // the default back handling, which cancels the dialog without calling onDismiss.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    EventBusHelper.post(new EvaluationKeyonClicklEvent(""));
                }
                return false;
            }
        });

        // Taps on the outer container close the dialog. The keyboard is hidden first so it does
        // not stay up after the dialog is gone.
        dialog.findViewById(R.id.input_comment_dialog_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(input, context);
                dialog.dismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        final TextView publishButton = (TextView) dialog.findViewById(R.id.btn_publish_comment);
        // Hooks up the colour watcher with no counter, then installs a LengthFilter built with
        // 500.
        watchTextColor(context, input, publishButton);
        input.setFilters(new InputFilter[]{new LengthFilter(500)});

        View view = dialog.findViewById(R.id.comment_share_view);
        if(isShare){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.share_comment);
        // Each state change also swaps the box background between share_selected and
        // share_unselected, so the check state and the drawable must always be updated together.
        if(replay == 1){
            checkBox.setChecked(true);
            checkBox.setBackgroundResource(R.drawable.share_selected);
        }else{
            checkBox.setChecked(false);
            checkBox.setBackgroundResource(R.drawable.share_unselected);
        }
        // Tapping anywhere on the share row toggles the box by hand. setChecked does not fire the
        // box's click listener, so the background is switched here as well.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!checkBox.isChecked()){
                    checkBox.setChecked(true);
                    checkBox.setBackgroundResource(R.drawable.share_selected);
                }else{
                    checkBox.setChecked(false);
                    checkBox.setBackgroundResource(R.drawable.share_unselected);
                }

            }
        });
        // A direct tap on the box has already toggled it by the time this runs, so only the
        // background needs to be matched.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkBox.isChecked()){
                    checkBox.setBackgroundResource(R.drawable.share_selected);
                }else{
                    checkBox.setBackgroundResource(R.drawable.share_unselected);
                }
            }
        });

        input.setHint(hint);

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 只有允许分享时才按勾选状态分享
                if (listener != null) {
                    boolean ok = checkBox.isChecked();
                    // For example, with isShare false and replay 1 the box starts checked, yet
                    // onPublish still receives false.
                    if (!isShare) {
                        ok = false;
                    }
                    listener.onPublish(dialog, input, publishButton,ok );
                }
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        // The 300 ms delay lets the dialog lay out before the container's screen position is read.
        // new Handler() binds to the calling thread's looper, so this method must run on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    int[] location = new int[2];
                    dialog.findViewById(R.id.input_comment_container).getLocationOnScreen(location);
                    listener.onLocated(location);
                }
            }
        }, 300L);
        return dialog;
    }

    /**
     * Reuses the comment layout as a general text editor. title becomes the button text, and text
     * pre-fills the field with the cursor placed after it. A length above zero sets the filter and
     * shows a counter, while zero or less falls back to 500 and hides the counter. The share row
     * is always hidden, and onPublish always receives false.
     */
    public static Dialog createTextInputDialog(Context context, final String title, CharSequence hint, final String text, final int length,
                                               final CommentDialogListener listener) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.view_input_comment);
        final EditText input = (EditText) dialog.findViewById(R.id.input_comment);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    EventBusHelper.post(new EvaluationKeyonClicklEvent(""));
                }
                return false;
            }
        });
        dialog.findViewById(R.id.input_comment_dialog_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(input, context);
                dialog.dismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        final TextView publishButton = (TextView) dialog.findViewById(R.id.btn_publish_comment);
        publishButton.setText(StringUtils.toStringSafe((Object) title));

        TextView tvCount = (TextView) dialog.findViewById(R.id.input_count);
        if (length > 0) {
            input.setFilters(new InputFilter[]{new LengthFilter(length)});
            tvCount.setVisibility(View.VISIBLE);
            // The initial count uses the pre-filled text: for example, 3 characters with a length
            // of 20 shows 3/20.
            tvCount.setText(StringUtils.toStringSafe((Object) text).length() + "/" + length);
        } else {
            input.setFilters(new InputFilter[]{new LengthFilter(500)});
            tvCount.setVisibility(View.GONE);
        }
        // The watcher is attached before setText, so the pre-fill also sets the button colour and
        // refreshes the counter.
        addTextWatcher(context, input, tvCount, length, publishButton);
        dialog.findViewById(R.id.comment_share_view).setVisibility(View.GONE);
        input.setHint(hint);
        input.setText(text);
        input.setSelection(StringUtils.toStringSafe((Object) text).length());

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPublish(dialog, input, publishButton,false);
                }
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    int[] location = new int[2];
                    dialog.findViewById(R.id.input_comment_container).getLocationOnScreen(location);
                    listener.onLocated(location);
                }
            }
        }, 300L);
        return dialog;
    }

    /**
     * Colour-only variant: with no counter view and a maxLength of 0, the count branch never runs.
     */
    public static void watchTextColor(Context context, EditText inputComment, TextView send) {
        addTextWatcher(context, inputComment, null, 0, send);
    }

    private static void addTextWatcher(final Context context, final EditText input, final TextView countTextView,
                                       final int maxLength, final TextView send) {
        // Without a context or an input, nothing is attached. send is not checked and must be
        // non-null.
        if (context == null || input == null) {
            return;
        }
        //使用TextWatcher监听文本框的用法
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows current length over the limit, e.g. 12 characters with a limit
                // of 100 gives 12/100. It is skipped when there is no counter view or the limit is
                // not positive.
                int length = s.length();
                if (countTextView != null && maxLength > 0) {
                    countTextView.setText(length + "/" + maxLength);
                }
                // Any non-empty text, even spaces only, turns the button green; empty text turns
                // it grey.
                if (length > 0) {
                    //发布按钮高亮
                    send.setTextColor(context.getResources().getColor(R.color.color_green_main));
                } else {
                    //发布按钮置灰
                    send.setTextColor(context.getResources().getColor(R.color.color_edit_hint));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Same flow as showReplyDialog, but the share row is hidden and the box starts unchecked. It
     * calls the three-argument onComment with an empty first argument and the text second.
     */
    @Deprecated
    public static void showCommentDialog(final Context context, String user, final CommentCallback callback) {
        String hint = TextUtils.isEmpty(user) ? "\u5728\u8fd9\u91cc\u586b\u5199\u8bc4\u8bba" : "\u56de\u590d " + user;
        createShareCommentDialog(context,false, hint, 0,new CommentDialogListener() {
            @Override
            public void onPublish(Dialog dialog, EditText inputComment, TextView send,boolean flag) {
                String text = inputComment.getText().toString();
                if (text.trim().equals("")) {
                    Toast.makeText(context, "\u8bc4\u8bba\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                    return;
                }
                send.setClickable(false);
                if (callback != null) {
                    callback.onComment("", text, flag);
                    KeyboardUtils.hideKeyboard(inputComment, context);
                }
                dialog.dismiss();
            }

            @Override
            public void onLocated(int[] location) {

            }
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Shared by both dialog builders. onPublish gets the dialog, the input, the button and the
     * share flag, and the builders never dismiss on publish, so the listener must do it. onLocated
     * gets an x, y array of two elements. onDismiss fires only for the outer-container tap.
     */
    public interface CommentDialogListener {

        void onPublish(Dialog dialog, EditText inputComment, TextView send,boolean flag);

        void onLocated(int[] location);

        void onDismiss();
    }
}
