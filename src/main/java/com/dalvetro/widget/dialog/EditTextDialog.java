/*
 * Builds a modal dialog with an editable text field, an optional title and a left and right
 * button. Static factories resolve strings and default labels and call the one private
 * constructor, which stores the texts and the listener. onCreate inflates the layout on first
 * show, and initButtons copies those fields into the views. Each click passes the current field
 * text to the listener and then clears the field; the left button first hides the keyboard and
 * dismisses. Back-key cancellation goes through onCancel to the outer cancel listener and then the
 * dialog listener.
 */
package com.dalvetro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.KeyboardUtils;

import app.ui.input.DensityUtils;

import java.util.Timer;
import java.util.TimerTask;

public class EditTextDialog extends Dialog implements DialogInterface.OnCancelListener {

    /**
     * Copied into the views once, in onCreate; setter calls made after the first show do not reach
     * the screen.
     */
    private String titleText, contentText;

    private boolean showTitle;

    private String leftButtonText, rightButtonText;

    /**
     * -1 means the default resource color is loaded in onCreate; opaque white has the same int and
     * is replaced too.
     */
    private int contentColor = -1;

    private EditDialogListener listener;

    /**
     * Outer cancel listener, stored by the overridden setOnCancelListener and called from
     * onCancel.
     */
    private DialogInterface.OnCancelListener cancelListener;

    /**
     * Null until onCreate runs on first show; the click handlers and keyboard helpers check it
     * before use.
     */
    private EditText contentEditText;
    /**
     * Factory context, passed to the keyboard helpers.
     */
    private Context context;

    /**
     * Null or empty texts become empty strings; outside touches do not cancel the dialog.
     */
    private EditTextDialog(@NonNull Context context, String title, String content, String leftButtonText,
                           String rightButtonText, boolean showTitle, @Nullable EditDialogListener listener) {
        super(context, R.style.WidgetDialog);

        this.context = context;
        titleText = TextUtils.isEmpty(title) ? "" : title;
        contentText = TextUtils.isEmpty(content) ? "" : content;
        this.leftButtonText = TextUtils.isEmpty(leftButtonText) ? "" : leftButtonText;
        this.rightButtonText = TextUtils.isEmpty(rightButtonText) ? "" : rightButtonText;
        this.showTitle = showTitle;
        this.listener = listener;
        setCanceledOnTouchOutside(false);
    }

    /**
     * All public constructors throw after the superclass call, so the static factories are the
     * only way to create the dialog.
     */
    @Deprecated
    public EditTextDialog(@NonNull Context context) {
        super(context);
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    @Deprecated
    public EditTextDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    @Deprecated
    public EditTextDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
        throw new RuntimeException("please call static function createXXX to create dialog");
    }


    /**
     * Title shown with the caller's four texts.
     */
    public static EditTextDialog createEditDialogFull(@NonNull Context context, String title, String content, String leftButtonText, String rightButtonText, @Nullable EditDialogListener listener) {
        return newEditDialogInstance(context, title, content, leftButtonText, rightButtonText, true, listener);
    }

    /**
     * The four resources map straight to title, field text, and left and right labels.
     */
    public static EditTextDialog createEditDialogFromResQuad(@NonNull Context context, @StringRes int title, @StringRes int content, @StringRes int leftButtonText, @StringRes int rightButtonText, @Nullable EditDialogListener listener) {
        return createEditDialogFull(context, resolveString(context, title),
                resolveString(context, content),
                resolveString(context, leftButtonText),
                resolveString(context, rightButtonText), listener);
    }

    /**
     * The title resource becomes the initial field text, with default cancel and OK labels and no
     * title bar.
     */
    public static EditTextDialog createEditDialogFromRes(@NonNull Context context, @StringRes int title, @Nullable EditDialogListener listener) {
        return createEditDialog(context, resolveString(context, title), listener);
    }

    public static EditTextDialog createEditDialog(@NonNull Context context, String content, @Nullable EditDialogListener listener) {
        return createEditDialogTwoText(context,
                content,
                context.getString(R.string.widget_cancel),
                context.getString(R.string.widget_ok), listener);
    }

    /**
     * 创建不带title的输入框
     */
    public static EditTextDialog createEditDialogTwoText(@NonNull Context context, String content, String leftButtonText, String rightButtonText, @Nullable EditDialogListener listener) {
        // content is set as the field's initial text, not as a hint.
        return newEditDialogInstance(context, null, content, leftButtonText, rightButtonText, false, listener);
    }

    /**
     * Title shown with the resolved field text and default cancel and OK labels.
     */
    public static EditTextDialog createEditDialogFromResPair(@NonNull Context context, @StringRes int title, @StringRes int content, @Nullable EditDialogListener listener) {
        return createEditDialogWithTitle(context, resolveString(context, title), resolveString(context, content), listener);
    }

    public static EditTextDialog createEditDialogWithTitle(@NonNull Context context, String title, String content, @Nullable EditDialogListener listener) {
        return newEditDialogInstance(context, title, content, context.getString(R.string.widget_cancel), context.getString(R.string.widget_ok), true, listener);
    }

    /**
     * Every factory ends here.
     */
    @NonNull
    private static EditTextDialog newEditDialogInstance(@NonNull Context context, String title, String content, String leftButtonText, String rightButtonText, boolean showTitle, @Nullable EditDialogListener listener) {
        return new EditTextDialog(context, title, content, leftButtonText, rightButtonText, showTitle, listener);
    }

    /**
     * Goes through createEditDialogTwoText, so the title resource becomes field text, content the
     * left label and leftButtonText the right label, with no title bar.
     */
    public static EditTextDialog createEditDialogFromResTriple(@NonNull Context context, @StringRes int title, @StringRes int content, @StringRes int leftButtonText, @Nullable EditDialogListener listener) {
        return createEditDialogTwoText(context, resolveString(context, title),
                resolveString(context, content),
                resolveString(context, leftButtonText), listener);
    }

    /**
     * Only reaches the view if set before the first show, and a null stays null here.
     */
    public EditTextDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    public EditTextDialog setContent(String content) {
        this.contentText = content;
        return this;
    }

    /**
     * Needs contentEditText, so call it only after show. Characters 0–6 and those from 6 +
     * highlight.length() to the end get a fixed color and the range between gets red; content must
     * be at least that long. With 15 characters and a 3-character highlight, red covers 6–9.
     */
    public void setHighlightedContent(String content, String highlight) {
        contentText = content;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#151515")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 6, 6 + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#151515")), 6 + highlight.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentEditText.setText(spannableStringBuilder);
    }

    /**
     * Read in onCreate, so it only applies before the first show.
     */
    public EditTextDialog setContentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    private static String resolveString(Context context, @StringRes int res) {
        return context.getString(res);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs because onCreate registers this dialog as the framework cancel listener; the outer
     * listener is called before the dialog listener.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }

        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Goes to super directly because the overridden setOnCancelListener only stores the outer
        // listener; without this call onCancel would never run.
        super.setOnCancelListener(this);

        Context context = getContext();

        if (contentColor == -1) {
            contentColor = ContextCompat.getColor(context, R.color.widget_dlg_content_color);
        }

        // Inflates the edit layout; initButtons must run after this so its findViewById calls see
        // the views.
        setContentView(R.layout.widget_edit_dialog);

        initButtons();
    }

    @Override
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    private void initTitleAndContent() {

        TextView title = findViewById(R.id.tv_title);
        if (showTitle) {
            title.setText(titleText);
        } else {
            View rootTop = findViewById(R.id.rl_top);
            // Prefers hiding the whole top bar; if the layout has none, only the title text is
            // hidden.
            if (rootTop != null) rootTop.setVisibility(View.GONE);
            else title.setVisibility(View.GONE);
        }

        // The tv_content view is an EditText here, and its text starts as contentText.
        contentEditText = findViewById(R.id.tv_content);
        contentEditText.setText(contentText);
        contentEditText.setTextColor(contentColor);
    }

    /**
     * 初始化左右按钮
     */
    private void initButtons() {
        LinearLayout ll = findViewById(R.id.rl_root);
        // Sets the root width in pixels to the value from DensityUtils.
        ll.getLayoutParams().width = DensityUtils.getDialogWidth(getContext());
        initTitleAndContent();
        Button btnLeft = findViewById(R.id.btn_left);
        Button btnRight = findViewById(R.id.btn_right);
        btnLeft.setText(leftButtonText);
        btnLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Hides the keyboard and dismisses before reading the text; the field keeps its
                // text until the clear below, so the listener still gets what was typed.
                dismissWithKeyboard();
                if (null != listener && null != contentEditText) {
                    listener.onLeftClick(contentEditText.getText().toString());
                }
                if (contentEditText != null) {
                    // onCreate does not run again on a later show, so the next show starts with
                    // this empty field rather than contentText.
                    contentEditText.setText("");
                }
            }
        });

        btnRight.setText(rightButtonText);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right click leaves the dialog open; closing it is left to the listener.
                if (null != listener && null != contentEditText) {
                    listener.onRightClick(contentEditText.getText().toString());
                }
                if (contentEditText != null) {
                    contentEditText.setText("");
                }
            }
        });
    }

    /**
     * Both click callbacks get the field text as it is at the click, possibly empty.
     */
    public interface EditDialogListener {
        void onRightClick(String content);

        void onLeftClick(String content);
        void onCancel();
    }

    /**
     * Shows first, since contentEditText is only assigned in onCreate during show. About 300 ms
     * later a Timer thread asks KeyboardUtils to open the keyboard for the field. Cancelling the
     * Timer inside run ends its thread after this one run.
     */
    public void showWithKeyboard() {
        super.show();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();

                if (contentEditText != null && context != null) {
                    KeyboardUtils.showKeyboard(contentEditText, context);
                }
            }
        }, 300);
    }

    /**
     * Hides the keyboard before the window goes away, then dismisses through Dialog.dismiss.
     */
    public void dismissWithKeyboard() {
        if (contentEditText != null) {
            KeyboardUtils.hideKeyboard(contentEditText, context);
        }
        super.dismiss();
    }

    /**
     * Returns the EditText typed as a TextView; null before the first show.
     */
    public TextView getContentView() {
        return contentEditText;
    }

}
