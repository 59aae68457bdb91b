/*
 * Builds modal confirmation dialogs with either one middle button or a left and right button pair,
 * plus an optional title, top icon and close icon. Static factories resolve string resources and
 * default labels, then call one of the private constructors. Those constructors store the texts,
 * turning null or empty into empty strings, and the listener. Nothing touches views until onCreate
 * inflates the layout on first show and initButtons copies those fields into it. Clicks dismiss
 * the dialog (the left button only when its flag allows) and then call the matching listener,
 * while back-key cancels run through onCancel.
 */
package com.dalvetro.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.MainHandler;

import app.ui.input.DensityUtils;

/**
 * 按钮弹出框
 */
public class ButtonDialog extends Dialog implements DialogInterface.OnCancelListener {

    /**
     * Marks a dialog built by the single-button constructor; initButtons then shows only the
     * middle button.
     */
    private static final int MODE_SINGLE = 1;

    private static final int MODE_DOUBLE = 2;

    /**
     * Sentinel for unset ints. For contentColor it means the default resource color is loaded in
     * onCreate; because -1 is also the int of opaque white, setContentColor(-1) ends up with the
     * default color.
     */
    private static final int DEFAULT_VALUE = -1;

    /**
     * Optional drawable shown above the title; only the icon constructor sets it, otherwise the
     * image view is hidden.
     */
    private Drawable icon;

    private int buttonCount = DEFAULT_VALUE;

    /**
     * showCloseIcon is only set by the close-icon constructor; showTitle false hides the top bar,
     * or just the title view if the layout has no top bar.
     */
    private boolean showTitle, showCloseIcon;

    private int contentColor = DEFAULT_VALUE;

    /**
     * Copied into the views once, in onCreate; setters that change these fields after the first
     * show do not update what is on screen.
     */
    private String titleText, contentText;

    private String leftButtonText, rightButtonText, middleButtonText;

    /**
     * At most one of singleButtonListener and twoButtonListener is non-null, chosen by the
     * constructor that built the dialog; either may be null.
     */
    private SingleButtonListener singleButtonListener;

    /**
     * Listener passed to setOnCancelListener; kept here because the dialog registers itself as the
     * framework cancel listener and forwards to this one.
     */
    private DialogInterface.OnCancelListener cancelListener;

    private TwoButtonListener twoButtonListener;

    /**
     * Assigned in initTitleAndContent during onCreate, so it stays null until the dialog is first
     * shown.
     */
    private TextView contentView;
    /**
     * Called after the close icon dismisses the dialog; no button click calls it.
     */
    private CloseListener closeListener;

    /**
     * Single-button constructor. Outside touches do not cancel, but the back key still does unless
     * setCancelable(false) is called.
     */
    private ButtonDialog(@NonNull Context context, String title, String content, String middleButtonText,
                         boolean showTitle, @Nullable SingleButtonListener listener) {
        super(context, R.style.WidgetDialog);

        this.context = context;
        buttonCount = MODE_SINGLE;
        titleText = TextUtils.isEmpty(title) ? "" : title;
        contentText = TextUtils.isEmpty(content) ? "" : content;
        this.middleButtonText = TextUtils.isEmpty(middleButtonText) ? "" : middleButtonText;
        this.showTitle = showTitle;
        this.singleButtonListener = listener;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Two-button constructor used by most factories; leftDismiss decides whether a left click
     * closes the dialog before the listener runs.
     */
    private ButtonDialog(@NonNull Context context, String title, String content, String leftButtonText,
                         String rightButtonText, boolean showTitle, @Nullable TwoButtonListener listener, boolean leftDismiss) {
        super(context, R.style.WidgetDialog);

        this.context = context;
        buttonCount = MODE_DOUBLE;
        titleText = TextUtils.isEmpty(title) ? "" : title;
        contentText = TextUtils.isEmpty(content) ? "" : content;
        this.leftButtonText = TextUtils.isEmpty(leftButtonText) ? "" : leftButtonText;
        this.rightButtonText = TextUtils.isEmpty(rightButtonText) ? "" : rightButtonText;
        this.showTitle = showTitle;
        dismissOnLeftClick = leftDismiss;
        this.twoButtonListener = listener;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Java runs this initializer before any constructor body, so the value assigned in the
     * two-button constructor is the one kept, and the icon and close-icon constructors leave it
     * true.
     */
    private boolean dismissOnLeftClick = true;

    /**
     * Title shown with the caller's four texts; left clicks dismiss.
     */
    public static ButtonDialog createTwoButtonFull(@NonNull Context context, String title, String content, String leftButtonText, String rightButtonText, @Nullable TwoButtonListener listener) {
        return createTwoButtonFullWithFlag(context, title, content, leftButtonText, rightButtonText, listener, true);
    }

    /**
     * The resolved resource goes to createTwoButton, so it becomes body text with default cancel
     * and OK labels and no title.
     */
    public static ButtonDialog createTwoButtonFromRes(@NonNull Context context, @StringRes int title, @Nullable TwoButtonListener listener) {
        return createTwoButton(context, resolveString(context, title), listener);
    }

    /**
     * The title argument is shown as body text, not as a title, and the single button gets the
     * default OK label.
     */
    public static ButtonDialog createOneButton(@NonNull Context context, String title, @Nullable SingleButtonListener listener) {
        return createOneButtonNoTitle(context, title,
                context.getString(R.string.widget_ok), listener);
    }

    public static ButtonDialog createOneButtonNoTitle(@NonNull Context context, String content, String middleButtonText, @Nullable SingleButtonListener listener) {
        return newOneButtonInstance(context, null, content, middleButtonText, false, listener);
    }

    /**
     * Resolves both resources; the dialog shows the title, the content and default cancel and OK
     * labels.
     */
    public static ButtonDialog createTwoButtonFromResPair(@NonNull Context context, @StringRes int title, @StringRes int content, @Nullable TwoButtonListener listener) {
        return createTwoButtonWithContent(context, resolveString(context, title), resolveString(context, content), listener);
    }

    /**
     * Title and content are both shown; the single button gets the default OK label.
     */
    public static ButtonDialog createOneButtonWithContent(@NonNull Context context, String title, String content, @Nullable SingleButtonListener listener) {
        return createOneButtonWithTitle(context, title, content,
                context.getString(R.string.widget_ok), listener);
    }

    /**
     * 创建两个按钮
     */
    public static ButtonDialog createTwoButton(@NonNull Context context, String content, @Nullable TwoButtonListener listener) {
        // Through createTwoButtonWithTitle the content becomes the body, the cancel label the left
        // button and OK the right button, with no title bar.
        return createTwoButtonWithTitle(context,
                content,
                context.getString(R.string.widget_cancel),
                context.getString(R.string.widget_ok), listener);
    }

    /**
     * Passing false for leftDismiss leaves the dialog open after a left click while
     * onClickLeftButton still runs.
     */
    public static ButtonDialog createTwoButtonFullWithFlag(@NonNull Context context, String title, String content, String leftButtonText, String rightButtonText, @Nullable TwoButtonListener listener, boolean leftDismiss) {
        return newTwoButtonInstance(context, title, content, leftButtonText, rightButtonText, true, listener, leftDismiss);
    }

    /**
     * The three resources become title, body and middle button label.
     */
    public static ButtonDialog createOneButtonFromResTriple(@NonNull Context context, @StringRes int title, @StringRes int content, @StringRes int middleButtonText, @Nullable SingleButtonListener listener) {
        return createOneButtonWithTitle(context, resolveString(context, title),
                resolveString(context, content),
                resolveString(context, middleButtonText),
                listener);
    }

    public static ButtonDialog createOneButtonFromResPair(@NonNull Context context, @StringRes int title, @StringRes int content, @Nullable SingleButtonListener listener) {
        return createOneButtonWithContent(context, resolveString(context, title), resolveString(context, content), listener);
    }

    /**
     * Same as createOneButton: the resolved title text is shown as body text with the OK label.
     */
    public static ButtonDialog createOneButtonFromRes(@NonNull Context context, @StringRes int title, @Nullable SingleButtonListener listener) {
        context.getString(R.string.widget_ok);
        return createOneButton(context, resolveString(context, title), listener);
    }

    private static String resolveString(Context context, @StringRes int res) {
        return context.getString(res);
    }

    /**
     * 创建不带title的两个按钮
     */
    public static ButtonDialog createTwoButtonWithTitle(@NonNull Context context, String title, String content, String leftButtonText, @Nullable TwoButtonListener listener) {
        // Arguments shift by one place: title becomes the body text, content the left label and
        // leftButtonText the right label, with the title bar hidden. For example (ctx, "Delete?",
        // "No", "Yes", l) shows Delete? as body, No on the left and Yes on the right.
        return newTwoButtonInstance(context, null, title, content, leftButtonText, false, listener, true);
    }

    /**
     * 创建带title的两个按钮
     */
    public static ButtonDialog createTwoButtonWithContent(@NonNull Context context, String title, String content, @Nullable TwoButtonListener listener) {
        // Title shown; labels default to cancel on the left and OK on the right.
        String okText = context.getString(R.string.widget_ok);
        return newTwoButtonInstance(context, title, content, context.getString(R.string.widget_cancel), okText, true, listener, true);
    }

    /**
     * Every two-button factory except the icon and close-icon ones ends here.
     */
    @NonNull
    private static ButtonDialog newTwoButtonInstance(@NonNull Context context, String title, String content, String leftButtonText, String rightButtonText, boolean showTitle, @Nullable TwoButtonListener listener, boolean leftDismiss) {
        return new ButtonDialog(context, title, content, leftButtonText, rightButtonText, showTitle, listener, leftDismiss);
    }

    /**
     * 创建带title的单按钮对话框
     */
    public static ButtonDialog createOneButtonWithTitle(@NonNull Context context, String title, String content, String leftButtonText, @Nullable SingleButtonListener listener) {
        // leftButtonText labels the middle button, the only one shown in this mode.
        return newOneButtonInstance(context, title, content, leftButtonText, true, listener);
    }

    /**
     * Every one-button factory ends here.
     */
    @NonNull
    private static ButtonDialog newOneButtonInstance(@NonNull Context context, String title, String content, String leftButtonText, boolean showTitle, @Nullable SingleButtonListener listener) {
        return new ButtonDialog(context, title, content, leftButtonText, showTitle, listener);
    }

    /**
     * Goes through createTwoButtonWithTitle, so the title resource becomes body text, content the
     * left label and leftButtonText the right label, with no title bar.
     */
    public static ButtonDialog createTwoButtonFromResTriple(@NonNull Context context, @StringRes int title, @StringRes int content, @StringRes int leftButtonText, @Nullable TwoButtonListener listener) {
        return createTwoButtonWithTitle(context, resolveString(context, title),
                resolveString(context, content),
                resolveString(context, leftButtonText), listener);
    }

    /**
     * The four resources map straight to title, body, left and right labels, and left clicks
     * dismiss.
     */
    public static ButtonDialog createTwoButtonFromResQuad(@NonNull Context context, @StringRes int title, @StringRes int content, @StringRes int leftButtonText, @StringRes int rightButtonText, @Nullable TwoButtonListener listener) {
        return createTwoButtonFull(context, resolveString(context, title),
                resolveString(context, content),
                resolveString(context, leftButtonText),
                resolveString(context, rightButtonText), listener);
    }

    /**
     * 带图标的两个按钮
     */
    private ButtonDialog(@NonNull Context context, Drawable topIcon, String title, String content, String leftButtonText,
                         String rightButtonText, boolean showTitle, @Nullable TwoButtonListener listener) {
        // Icon variant with no close icon; left clicks always dismiss because dismissOnLeftClick
        // keeps its default.
        super(context, R.style.WidgetDialog);
        this.context = context;
        icon = topIcon;
        buttonCount = MODE_DOUBLE;
        titleText = TextUtils.isEmpty(title) ? "" : title;
        contentText = TextUtils.isEmpty(content) ? "" : content;
        this.leftButtonText = TextUtils.isEmpty(leftButtonText) ? "" : leftButtonText;
        this.rightButtonText = TextUtils.isEmpty(rightButtonText) ? "" : rightButtonText;
        this.showTitle = showTitle;
        this.twoButtonListener = listener;
        setCanceledOnTouchOutside(false);
    }

    /**
     * A null topIcon leaves the icon view hidden, as in the plain two-button dialog.
     */
    public static ButtonDialog createIconTwoButton(@NonNull Context context, Drawable topIcon, String title, String content, String leftButtonText,
                                                   String rightButtonText, boolean showTitle, @Nullable TwoButtonListener listener) {
        return new ButtonDialog(context, topIcon, title, content, leftButtonText, rightButtonText, showTitle, listener);
    }

    /**
     * 可显示关闭按钮的两个按钮dialog
     */
    private ButtonDialog(@NonNull Context context, String title, String content, String leftButtonText,
                         String rightButtonText, boolean showTitle, boolean showCloseIcon, @Nullable TwoButtonListener listener) {
        // Close-icon variant; tapping the close icon dismisses and calls the CloseListener, not
        // the TwoButtonListener.
        super(context, R.style.WidgetDialog);

        this.context = context;
        buttonCount = MODE_DOUBLE;
        titleText = TextUtils.isEmpty(title) ? "" : title;
        contentText = TextUtils.isEmpty(content) ? "" : content;
        this.leftButtonText = TextUtils.isEmpty(leftButtonText) ? "" : leftButtonText;
        this.rightButtonText = TextUtils.isEmpty(rightButtonText) ? "" : rightButtonText;
        this.showTitle = showTitle;
        this.showCloseIcon = showCloseIcon;
        this.twoButtonListener = listener;
        setCanceledOnTouchOutside(false);
    }

    public static ButtonDialog createCloseTwoButton(@NonNull Context context, String title, String content, String leftButtonText,
                                                    String rightButtonText, boolean showCloseIcon, @Nullable TwoButtonListener listener) {
        return new ButtonDialog(context, title, content, leftButtonText, rightButtonText, true, showCloseIcon, listener);
    }

    /**
     * All public constructors throw after the superclass call, so the static factories are the
     * only way to get an instance.
     */
    @Deprecated
    public ButtonDialog(@NonNull Context context) {
        super(context);
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    @Deprecated
    public ButtonDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    @Deprecated
    public ButtonDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
        this.context = context;
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    /**
     * Can be set at any time before the close icon is tapped, because the click handler reads the
     * field when clicked.
     */
    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public interface CloseListener {
        void close();
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so the window
     * title is left alone. A null stays null here, unlike in the constructors.
     */
    public ButtonDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    public ButtonDialog setContent(String content) {
        this.contentText = content;
        return this;
    }

    /**
     * Needs contentView, so it only works after the dialog is shown. It colors characters 0–6 and
     * those from 6 + highlight.length() to the end with a fixed color, and the range in between
     * red. Content must be at least that long. For example, 20 characters with a 4-character
     * highlight gives spans 0–6, 6–10 in red, and 10–20.
     */
    public void setHighlightedContent(String content, String highlight) {
        contentText = content;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#151515")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 6, 6 + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#151515")), 6 + highlight.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableStringBuilder);
    }


    /**
     * Does nothing before the first show, since contentView is still null. LinkMovementMethod lets
     * ClickableSpans in the text react to taps, and contentText is kept equal to the plain text on
     * screen.
     */
    public ButtonDialog setSpannableContent(SpannableStringBuilder spannableStringBuilder) {
        if (contentView != null) {
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(spannableStringBuilder);
            contentText = contentView.getText().toString();
        }
        return this;
    }

    /**
     * Null until the dialog has been shown once.
     */
    public TextView getContentView() {
        return contentView;
    }

    /**
     * No-op before the first show. The cast assumes the content view sits in a LinearLayout, and
     * the margin of 10 is in raw pixels.
     */
    public ButtonDialog centerContent() {
        if (contentView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.topMargin = 10;
        }
        return this;
    }

    /**
     * Calls from other threads are ignored and the dialog stays open; the click handlers run on
     * the main thread, so their dismiss calls take effect.
     */
    @Override
    public void dismiss() {
        if (MainHandler.isMainThread()) {
            super.dismiss();
        }
    }

    /**
     * Read in onCreate, so it only applies if set before the first show.
     */
    public ButtonDialog setContentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    /**
     * Dialog's default back handling cancels the dialog when it is cancelable, which leads to
     * onCancel below.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs because onCreate registers this dialog as the framework cancel listener; the outer
     * listener runs first, then whichever button listener the constructor set.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }

        if (twoButtonListener != null) {
            twoButtonListener.onCancel();
        }

        if (singleButtonListener != null) {
            singleButtonListener.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Goes to super directly because this class's own setOnCancelListener only stores the
        // outer listener; without this call onCancel would never run.
        super.setOnCancelListener(this);

        Context context = getContext();

        // Replaces the sentinel with the resource color; a value given to setContentColor is kept.
        if (contentColor == DEFAULT_VALUE) {
            contentColor = ContextCompat.getColor(context, R.color.widget_dlg_content_color);
        }

        // One layout serves both modes; initButtons hides the parts the mode does not use.
        setContentView(R.layout.widget_dialog_with_2btn_layout);

        // Must follow setContentView, since every findViewById in it reads the inflated layout.
        initButtons();
    }

    /**
     * Stores rather than registers, so the dialog stays the framework's listener and forwards to
     * this one from onCancel.
     */
    @Override
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    private void initTitleAndContent() {

        TextView title = findViewById(R.id.tv_title);
        if (showTitle) {
            title.setText(titleText);
        } else {
            // Prefers hiding the whole top bar; if the layout has none, only the title text is
            // hidden.
            View rootTop = findViewById(R.id.rl_top);
            if (rootTop != null) rootTop.setVisibility(View.GONE);
            else title.setVisibility(View.GONE);
        }

        // First assignment of contentView; text and color come from the constructor and setter
        // fields.
        contentView = findViewById(R.id.tv_content);
        contentView.setText(contentText);
        contentView.setTextColor(contentColor);
    }

    /**
     * 初始化按钮
     */
    private void initButtons() {
        LinearLayout ll = findViewById(R.id.rl_root);
        // Sets the root width in pixels to the value from DensityUtils before the first layout
        // pass.
        ll.getLayoutParams().width = DensityUtils.getDialogWidth(getContext());

        initTitleAndContent();
        Button btnMiddle = findViewById(R.id.btn_middle);
        Button btnLeft = findViewById(R.id.btn_left);
        Button btnRight = findViewById(R.id.btn_right);
        ImageView imgClose = findViewById(R.id.img_close);
        if (showCloseIcon) {
            imgClose.setVisibility(View.VISIBLE);
        } else {
            imgClose.setVisibility(View.GONE);
        }
        ImageView imgIcon = findViewById(R.id.img_icon);
        if (icon != null) {
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageDrawable(icon);
        } else {
            imgIcon.setVisibility(View.GONE);
        }

        // Any count but MODE_SINGLE shows the left and right buttons.
        if (buttonCount == MODE_SINGLE) {
            btnMiddle.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
        } else {
            btnMiddle.setVisibility(View.GONE);
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
        }

        // Both sets of labels and handlers are wired whatever the mode, and hidden buttons never
        // receive clicks. In two-button mode middleButtonText is null, and in one-button mode the
        // left and right labels are null.
        btnMiddle.setText(middleButtonText);
        btnMiddle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Dismiss comes first, so the dialog is closing before the listener runs, even if
                // the listener throws.
                dismiss();
                if (null != singleButtonListener) {
                    singleButtonListener.onClickButton();
                }
            }
        });

        btnLeft.setText(leftButtonText);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With leftDismiss false the dialog stays open and the listener still runs.
                if (dismissOnLeftClick) {
                    dismiss();
                }
                if (null != twoButtonListener) {
                    twoButtonListener.onClickLeftButton();
                }
            }
        });

        btnRight.setText(rightButtonText);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right button always dismisses, whatever dismissOnLeftClick holds.
                dismiss();
                if (null != twoButtonListener) {
                    twoButtonListener.onClickRightButton();
                }
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
    }

    /**
     * Silently skips showing when there is no context, when called off the main thread, or when
     * the stored context is a finishing Activity. If the dialog was never shown before, onCreate
     * has then not run and the views stay unset.
     */
    @Override
    public void show() {
        if (context == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (!MainHandler.isMainThread()) {
            return;
        }
        // Uses the stored context because getContext() returns the theme wrapper built by the
        // Dialog constructor, not the Activity itself.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        }
        super.show();
    }

    /**
     * Context given to the factory, kept for the Activity check in show.
     */
    private Context context;

    /**
     * No-op implementation for callers that need only one callback and can override just that one.
     */
    public static class EmptySingleButtonListener implements SingleButtonListener {

        @Override
        public void onClickButton() {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * onClickButton runs after the middle button dismisses the dialog; onCancel runs only on
     * cancellation, such as the back key.
     */
    public interface SingleButtonListener {
        void onClickButton();
        void onCancel();
    }

    /**
     * No-op implementation of all three callbacks.
     */
    public static class EmptyTwoButtonListener implements TwoButtonListener {

        @Override
        public void onClickLeftButton() {
        }

        @Override
        public void onClickRightButton() {
        }
        @Override
        public void onCancel() {
        }

    }

    /**
     * Left and right callbacks run after any dismiss for that click; onCancel only on
     * cancellation, never on a button click.
     */
    public interface TwoButtonListener {
        void onClickLeftButton();
        void onClickRightButton();
        void onCancel();
    }

}
