/*
 * Builds modal message dialogs in two shapes: a single middle button, or a left/right pair, each
 * with optional title, icon and close icon. The static create methods resolve string resources and
 * default labels, then reach one of the private constructors, which fixes the button mode and the
 * single listener type used. onCreate picks the content color and inflates the layout, and
 * setupViews shows the buttons that match the mode and wires clicks to dismiss and notify. Cancels
 * from back press go through onCancel, which fans out to the external cancel listener and
 * whichever button listener was given. Outside taps never cancel, because every working
 * constructor turns that off.
 */
package com.dalvetro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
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

import app.ui.input.DensityUtils;

public class MessageDialog extends Dialog implements
        DialogInterface.OnCancelListener {

    /**
     * 单个按钮
     */
    private static final int MODE_SINGLE = 1;
    /**
     * 两个按钮
     */
    private static final int MODE_DOUBLE = 2;
    /**
     * 默认值
     */
    private static final int DEFAULT_VALUE = -1;

    private DialogInterface.OnCancelListener cancelListener;
    private SingleButtonListener oneButtonListener;
    private DialogActionListener twoButtonListener;

    /**
     * Set only by the constructors: MODE_SINGLE shows the middle button, anything else shows the
     * left and right buttons.
     */
    private int buttonMode = DEFAULT_VALUE;

    private String title;
    private CloseListener closeListener;
    /**
     * Assigned only in setupTitle during onCreate, so it stays null until the dialog has been
     * created.
     */
    private TextView contentView;
    private String content;
    private String middleText;
    private String leftText;
    private String rightText;
    private Drawable icon;
    private boolean showTitle;
    private boolean showClose;
    /**
     * DEFAULT_VALUE means "use the widget_dlg_content_color resource", resolved in onCreate;
     * because Color.WHITE equals -1, passing it to setContentColor is treated the same as leaving
     * the color unset.
     */
    private int contentColor = DEFAULT_VALUE;

    /**
     * Only the left button honours this; the right, middle and close buttons always dismiss.
     */
    private boolean dismissOnLeft = true;

    @Deprecated
    public MessageDialog(@NonNull Context context) {
        super(context);
        // The public constructors call super and then throw, so dialogs come only from the static
        // create methods and private constructors.
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    private MessageDialog(@NonNull Context context, String title, String content, String middleText, boolean showTitle,
                          @Nullable SingleButtonListener listener) {
        super(context, R.style.WidgetDialog);
        this.buttonMode = MODE_SINGLE;
        // Null or empty title, content and label become "", so the views are never given null text
        // from this path.
        this.title = TextUtils.isEmpty(title) ? "" : title;
        this.content = TextUtils.isEmpty(content) ? "" : content;

        this.middleText = TextUtils.isEmpty(middleText) ? "" : middleText;
        this.showTitle = showTitle;
        this.oneButtonListener = listener;

        // Touches outside the dialog do not cancel it; back press still does.
        setCanceledOnTouchOutside(false);
    }

    @Deprecated
    public MessageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    @Deprecated
    public MessageDialog(@NonNull Context context,
                         boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    public static MessageDialog createWithOneButton(@NonNull Context context, String content,
                                                    @Nullable SingleButtonListener listener) {
        // One-button dialog without a title, labelled with the widget_ok string.
        return createWithContent(context, content, context.getString(R.string.widget_ok), listener);
    }

    public static MessageDialog createWithOneButtonRes(@NonNull Context context, @StringRes int contentRes,
                                                       @Nullable SingleButtonListener listener) {
        context.getString(R.string.widget_ok);
        return createWithOneButton(context, resolveString(context, contentRes), listener);
    }

    public static MessageDialog createWithTitleAndOneButton(@NonNull Context context,
                                                            String title,
                                                            String content,
                                                            @Nullable SingleButtonListener listener) {
        // Produces a single-button dialog with its title shown and the widget_ok label; it goes
        // through the single-button constructor, not the left/right one.
        return createWithTwoButtons(context, title, content, context.getString(R.string.widget_ok), listener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCancel(@SuppressWarnings("NullableProblems") DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
        if (twoButtonListener != null) {
            twoButtonListener.onCancel();
        }
        if (oneButtonListener != null) {
            oneButtonListener.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes this dialog the actual cancel listener with Dialog; the overridden
        // setOnCancelListener only stores the caller's listener for onCancel to forward.
        super.setOnCancelListener(this);
        Context context = getContext();
        // Resolved here, not in the constructor, so a color set through setContentColor before the
        // dialog is shown wins over the resource color.
        if (contentColor == DEFAULT_VALUE) {
            contentColor = ContextCompat.getColor(context, R.color.widget_dlg_content_color);
        }
        setContentView(R.layout.widget_s_dialog_with_2btn_layout);
        setupViews();
    }

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public static MessageDialog createWithContent(@NonNull Context context,
                                                  String content,
                                                  String middleText,
                                                  @Nullable SingleButtonListener listener) {
        // No title is shown (showTitle false) and the given text labels the middle button.
        return newInstance(context, null, content, middleText, false, listener);
    }

    public static MessageDialog createWithContentRes(@NonNull Context context,
                                                     @StringRes int titleRes,
                                                     @StringRes int contentRes,
                                                     @Nullable SingleButtonListener listener) {
        return createWithTitleAndOneButton(context, resolveString(context, titleRes), resolveString(context, contentRes),
                listener);
    }

    public static MessageDialog createWithTwoButtons(@NonNull Context context,
                                                     String title,
                                                     String content,
                                                     String middleText,
                                                     @Nullable SingleButtonListener listener) {
        // Despite its name, this builds a single-button dialog, identical to createWithContent
        // except that the title is shown.
        return newInstance(context, title, content, middleText, true, listener);
    }

    public static MessageDialog createWithTwoButtonsRes(@NonNull Context context,
                                                        @StringRes int titleRes,
                                                        @StringRes int contentRes,
                                                        @StringRes int middleText,
                                                        @Nullable SingleButtonListener listener) {
        return createWithTwoButtons(context, resolveString(context, titleRes), resolveString(context, contentRes),
                resolveString(context, middleText), listener);
    }

    private static MessageDialog newInstance(@NonNull Context context, String title, String content, String middleText,
                                             boolean showTitle, @Nullable SingleButtonListener listener) {
        return new MessageDialog(context, title, content, middleText, showTitle, listener);
    }

    private void setupViews() {
        LinearLayout llRoot = (LinearLayout) findViewById(R.id.rl_root);
        ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
        // Overrides the root's layout width with the value from DensityUtils.
        layoutParams.width = DensityUtils.getDialogWidth(getContext());
        setupTitle();
        Button btnMiddle = (Button) findViewById(R.id.btn_middle);
        final Button btnLeft = (Button) findViewById(R.id.btn_left);
        final Button btnRight = (Button) findViewById(R.id.btn_right);
        final ImageView imgClose = (ImageView) findViewById(R.id.img_close);
        if (showClose) {
            imgClose.setVisibility(View.VISIBLE);
        } else {
            imgClose.setVisibility(View.GONE);
        }

        ImageView imgIcon = (ImageView) findViewById(R.id.img_icon);
        if (icon == null) {
            imgIcon.setVisibility(View.GONE);
        } else {
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageDrawable(icon);
        }

        // Every button gets text and a click handler below, but only the ones matching the mode
        // are visible.
        if (buttonMode == MODE_SINGLE) {
            btnMiddle.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
        } else {
            btnMiddle.setVisibility(View.GONE);
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
        }
        // 如果是单个按钮，使用中间按钮
        btnMiddle.setText(middleText);
        btnMiddle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing does not fire onCancel, so after a click only onClickButton is
                // reported, not onCancel.
                dismiss();
                if (oneButtonListener != null) {
                    oneButtonListener.onClickButton();
                }
            }
        });

        btnLeft.setText(leftText);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When dismissOnLeft is false the dialog stays open after the left click, and the
                // listener decides whether to close it.
                if (dismissOnLeft) {
                    dismiss();
                }
                if (twoButtonListener != null) {
                    twoButtonListener.onClickLeftButton();
                }
            }
        });

        btnRight.setText(rightText);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (twoButtonListener != null) {
                    twoButtonListener.onClickRightButton();
                }
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The close icon notifies only closeListener; neither button listener nor onCancel
                // is told about it.
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
    }

    private void setupTitle() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (showTitle) {
            tvTitle.setText(title);
        } else {
            // Hides the whole top bar when the layout has one, otherwise just the title text view.
            View rlTitle = findViewById(R.id.rl_top);
            if (rlTitle != null) {
                rlTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }
        contentView = (TextView) findViewById(R.id.tv_content);
        contentView.setText(content);
        // contentColor was settled in onCreate before this runs, so it never reaches the view as
        // DEFAULT_VALUE.
        contentView.setTextColor(contentColor);
    }

    /**
     * No-op implementation so callers override only the callbacks they need.
     */
    public static class SingleButtonAdapter implements SingleButtonListener {

        @Override
        public void onClickButton() {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * No-op implementation of all three two-button callbacks, for partial overriding.
     */
    public static class DialogActionAdapter implements DialogActionListener {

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

    // two buttons
    public static MessageDialog createConfirm(@NonNull Context context, String content, @Nullable DialogActionListener listener) {
        // The widget_ok label goes to the right button and widget_cancel to the left, with no
        // title and the left button dismissing.
        String middleText = context.getString(R.string.widget_ok);
        String leftText = context.getString(R.string.widget_cancel);
        return createConfirmWithContent(context, content, leftText, middleText, listener);
    }

    public static MessageDialog createConfirmRes(@NonNull Context context, @StringRes int contentRes,
                                                 @Nullable DialogActionListener listener) {
        return createConfirm(context, resolveString(context, contentRes), listener);
    }

    public static MessageDialog createConfirmWithTitle(@NonNull Context context,
                                                       String title, String content,
                                                       @Nullable DialogActionListener listener) {
        String middleText = context.getString(R.string.widget_ok);
        String leftText = context.getString(R.string.widget_cancel);
        // Same labels as createConfirm, but with the title shown.
        return newConfirm(context, title, content, leftText, middleText, true, listener, true);
    }

    public static MessageDialog createConfirmWithTitleRes(@NonNull Context context,
                                                          @StringRes int titleRes, @StringRes int contentRes,
                                                          @Nullable DialogActionListener listener) {
        return createConfirmWithTitle(context, resolveString(context, titleRes), resolveString(context, contentRes),
                listener);
    }

    /**
     * Plain Context.getString; an unknown id makes the Resources lookup throw.
     */
    private static String resolveString(Context context, @StringRes int titleRes) {
        return context.getString(titleRes);
    }

    public static MessageDialog createConfirmWithContent(@NonNull Context context, String content,
                                                         String leftText, String rightText,
                                                         @Nullable DialogActionListener listener) {
        // No title, and the left button dismisses.
        return newConfirm(context, null, content, leftText, rightText, false, listener, true);
    }

    public static MessageDialog createConfirmWithContentRes(@NonNull Context context, @StringRes int titleRes,
                                                            @StringRes int contentRes, @StringRes int leftRes,
                                                            @Nullable DialogActionListener listener) {
        return createConfirmWithContent(context, resolveString(context, titleRes), resolveString(context, contentRes),
                resolveString(context, leftRes), listener);
    }

    public static MessageDialog createConfirmFull(@NonNull Context context, String title, String content,
                                                  String leftText, String rightText,
                                                  @Nullable DialogActionListener listener) {
        return newConfirm(context, title, content, leftText, rightText, true, listener, true);
    }

    public static MessageDialog createConfirmFullWithFlag(@NonNull Context context, String title, String content,
                                                          String leftText, String rightText,
                                                          @Nullable DialogActionListener listener, boolean dismissOnLeft) {
        // The only create path that lets the caller stop the left button from dismissing.
        return newConfirm(context, title, content, leftText, rightText, true, listener, dismissOnLeft);
    }

    /**
     * 多了closeButton
     */
    public static MessageDialog createConfirmFullFlagged(@NonNull Context context, String title, String content,
                                                         String leftText, String rightText,
                                                         boolean showClose,
                                                         @Nullable DialogActionListener listener) {
        // Uses the constructor that sets showClose; dismissOnLeft keeps its field default of true.
        return new MessageDialog(context, title, content, leftText, rightText, true, showClose, listener);
    }

    public static MessageDialog createConfirmAllRes(@NonNull Context context, @StringRes int titleRes, @StringRes int contentRes,
                                                    @StringRes int leftRes, @StringRes int rightRes,
                                                    @Nullable DialogActionListener listener) {
        return createConfirmFull(context, resolveString(context, titleRes), resolveString(context, contentRes),
                resolveString(context, leftRes), resolveString(context, rightRes), listener);
    }

    private MessageDialog(@NonNull Context context, String title, String content, String leftText, String rightText,
                          boolean showTitle, @Nullable DialogActionListener listener, boolean dismissOnLeft) {
        super(context, R.style.WidgetDialog);
        // Two-button mode with the left-button dismissal chosen by the caller; the close icon
        // stays hidden because showClose is left false.
        this.buttonMode = MODE_DOUBLE;
        this.title = TextUtils.isEmpty(title) ? "" : title;
        this.content = TextUtils.isEmpty(content) ? "" : content;
        this.leftText = TextUtils.isEmpty(leftText) ? "" : leftText;
        this.rightText = TextUtils.isEmpty(rightText) ? "" : rightText;
        this.showTitle = showTitle;
        this.dismissOnLeft = dismissOnLeft;
        this.twoButtonListener = listener;

        setCanceledOnTouchOutside(false);
    }

    private MessageDialog(@NonNull Context context, String title, String content, String leftText, String rightText,
                          boolean showTitle, boolean showClose, @Nullable DialogActionListener listener) {
        super(context, R.style.WidgetDialog);
        // Same as the dismissOnLeft constructor except that it sets showClose, so the close icon
        // can appear.
        this.buttonMode = MODE_DOUBLE;
        this.title = TextUtils.isEmpty(title) ? "" : title;
        this.content = TextUtils.isEmpty(content) ? "" : content;
        this.leftText = TextUtils.isEmpty(leftText) ? "" : leftText;
        this.rightText = TextUtils.isEmpty(rightText) ? "" : rightText;
        this.showTitle = showTitle;
        this.showClose = showClose;
        this.twoButtonListener = listener;

        setCanceledOnTouchOutside(false);
    }

    private static MessageDialog newConfirm(@NonNull Context context, String title, String content, String leftText,
                                            String rightText, boolean showTitle,
                                            @Nullable DialogActionListener listener,
                                            boolean dismissOnLeft) {
        // Shared path for the confirm factories, always in two-button mode.
        return new MessageDialog(context, title, content, leftText, rightText, showTitle, listener, dismissOnLeft);
    }

    public static MessageDialog createWithIcon(@NonNull Context context, Drawable icon,
                                               String title, String content,
                                               String leftText, String rightText,
                                               boolean showTitle,
                                               @Nullable DialogActionListener listener) {
        // The icon is shown in img_icon; a null icon hides that view.
        return new MessageDialog(context, icon, title, content, leftText, rightText, showTitle, listener);
    }

    public interface DialogActionListener {
        void onClickLeftButton();

        void onClickRightButton();

        void onCancel();
    }

    public interface SingleButtonListener {
        void onClickButton();

        void onCancel();
    }

    public interface CloseListener {
        void close();
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public MessageDialog setContent(String content) {
        // Stored only; it reaches the screen if set before onCreate, since setupTitle reads it
        // once.
        this.content = content;
        return this;
    }

    /**
     * Writes straight to contentView, so the dialog must already be created; it also replaces
     * content, which only matters if setupTitle runs afterwards.
     */
    public void setHighlightContent(String content, String highlightText) {
        this.content = content;
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#151515"));
        // Colors a fixed prefix, then highlightText's length right after it: for highlightText
        // "abc", characters 0 to 6 take the dark color, 6 to 9 red, and 9 to the end the dark
        // color again.
        builder.setSpan(blueSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan tintSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(tintSpan, 6, highlightText.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan orignalSpan = new ForegroundColorSpan(Color.parseColor("#151515"));
        builder.setSpan(orignalSpan, highlightText.length() + 6, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(builder);

    }

    private MessageDialog(@NonNull Context context, Drawable icon, String title, String content, String leftText, String rightText,
                          boolean showTitle, @Nullable DialogActionListener listener) {
        super(context, R.style.WidgetDialog);
        this.icon = icon;
        // Two-button mode with an icon; showClose stays false and dismissOnLeft keeps its default
        // of true.
        this.buttonMode = MODE_DOUBLE;
        this.title = TextUtils.isEmpty(title) ? "" : title;
        this.content = TextUtils.isEmpty(content) ? "" : content;
        this.leftText = TextUtils.isEmpty(leftText) ? "" : leftText;
        this.rightText = TextUtils.isEmpty(rightText) ? "" : rightText;
        this.showTitle = showTitle;
        this.twoButtonListener = listener;

        setCanceledOnTouchOutside(false);
    }

    public TextView getContentView() {
        // Null until onCreate has run setupTitle.
        return contentView;
    }

    public MessageDialog setContentColor(int contentColor) {
        // Must be called before the dialog is created; onCreate applies it, and DEFAULT_VALUE
        // falls back to the resource color.
        this.contentColor = contentColor;
        return this;
    }

    public MessageDialog setTitle(String title) {
        // Stored only; it is shown if showTitle was set by the constructor and this is called
        // before onCreate.
        this.title = title;
        return this;
    }
}
