/*
 * Message dialog with an optional icon, title and spanned content and one of three button layouts:
 * one middle button, a left and right pair, or left, right and link. Public constructors throw, so
 * the static create methods are the entry point; each calls a private constructor that fixes
 * currentMode, its listener and default button texts. onCreate registers the dialog as its own
 * cancel listener, and setupViews sets visibility by mode and wires each button to dismiss before
 * notifying.
 */
package com.dalvetro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.dalvetro.base.R;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import app.ui.input.DensityUtils;

public class MessageDialog2 extends Dialog implements DialogInterface.OnCancelListener {
    private Drawable icon;
    private String title;
    /**
     * Kept as Spanned so styled content keeps its spans; the spanned-title factory wraps its plain
     * content in a SpannableString to fit this field.
     */
    private Spanned content;
    private String confirmText;
    private SingleButtonListener singleListener;
    private TwoButtonListener twoButtonListener;
    private ThreeButtonListener threeButtonListener;
    private DialogInterface.OnCancelListener cancelListener;

    private String leftText;
    private String rightText;
    private String linkText;
    /**
     * Applied only when a title is shown.
     */
    private int titleColor = Color.parseColor("#000000");

    private static final int MODE_SINGLE = 1;
    private static final int MODE_DOUBLE = 2;
    private static final int MODE_TRIPLE = 3;
    /**
     * Set by the constructor the factory calls. It decides which buttons the dialog shows when its
     * onCreate runs, and which listener the close icon notifies.
     */
    private int currentMode = MODE_SINGLE;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * This dialog registers itself as its own cancel listener in onCreate. A cancel therefore
     * reaches both the listener given to setOnCancelListener and the button listener's onCancel.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
        // The button listeners are checked regardless of mode; setSingleListener can add a single
        // listener in any mode, and then both it and the mode's listener receive onCancel.
        if (singleListener != null) {
            singleListener.onCancel();
        }
        if (twoButtonListener != null) {
            twoButtonListener.onCancel();
        }
        if (threeButtonListener != null) {
            threeButtonListener.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super is called directly because the override below only stores the listener;
        // registering this makes Dialog route cancels to onCancel.
        super.setOnCancelListener(this);
        setContentView(R.layout.widget_dialog_with_spannable_layout);
        setupViews();
    }

    /**
     * set a listener to be invoked when the dialog is canceled.
     */
    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // The listener is stored rather than registered, so onCancel can forward to it and to the
        // button listener together.
        cancelListener = listener;
    }

    private void setupViews() {
        LinearLayout ll_root = findViewById(R.id.ll_root);
        // Example: a 1080 px wide screen at density 3 gives 1080 - 180 = 900 px.
        int width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 60f);
        ll_root.getLayoutParams().width = width;

        ImageView ivIcon = findViewById(R.id.iv_icon);
        // Without an icon the image view is hidden.
        if (icon != null) {
            ivIcon.setImageDrawable(icon);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        TextView tv_title = findViewById(R.id.tv_title);
        // A null or empty title hides the title view, and titleColor is then unused.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            tv_title.setTextColor(titleColor);
        }

        TextView tv_content = findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(content)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setText(content);
        }

        Button btnMid = findViewById(R.id.btn_middle);
        // All button texts are set before visibility is decided; texts for modes not in use stay
        // null and their buttons stay hidden.
        btnMid.setText(confirmText);

        Button btnLeft = findViewById(R.id.btn_left);
        btnLeft.setText(leftText);
        Button btnRight = findViewById(R.id.btn_right);
        btnRight.setText(rightText);

        HnUIRoundButton btnLink = findViewById(R.id.btn_link);
        btnLink.setText(linkText);

        // Every button starts hidden, then the branch below reveals the set for the mode:
        // MODE_TRIPLE shows left, right and link, MODE_DOUBLE shows left and right, and any other
        // value shows the middle button.
        btnLeft.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        btnLink.setVisibility(View.GONE);
        btnMid.setVisibility(View.GONE);

        if (currentMode == MODE_TRIPLE) {
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            btnLink.setVisibility(View.VISIBLE);
            btnMid.setVisibility(View.GONE);
        } else if (currentMode == MODE_DOUBLE) {
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            btnLink.setVisibility(View.GONE);
            btnMid.setVisibility(View.GONE);
        } else {
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
            btnLink.setVisibility(View.GONE);
            btnMid.setVisibility(View.VISIBLE);
        }

        // Dismisses and calls onCancel only on the current mode's listener; dismiss is not a
        // cancel, so neither onCancel(DialogInterface) nor the external cancel listener runs from
        // here.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (currentMode == MODE_SINGLE && singleListener != null) {
                    singleListener.onCancel();
                } else if (currentMode == MODE_DOUBLE && twoButtonListener != null) {
                    twoButtonListener.onCancel();
                } else if (currentMode == MODE_TRIPLE && threeButtonListener != null) {
                    threeButtonListener.onCancel();
                }
            }
        });

        // Reaches singleListener even if it was attached later through setSingleListener.
        findViewById(R.id.btn_middle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (singleListener != null) {
                    singleListener.onClickButton();
                }
            }
        });
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The three-button listener takes priority; outside MODE_TRIPLE it is null, so the
                // two-button listener handles the click.
                if (threeButtonListener != null) {
                    threeButtonListener.onClickLeftButton();
                } else if (twoButtonListener != null) {
                    twoButtonListener.onClickLeftButton();
                }
            }
        });
        findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Same priority as the left button: the three-button listener first, then the
                // two-button one.
                if (threeButtonListener != null) {
                    threeButtonListener.onClickRightButton();
                } else if (twoButtonListener != null) {
                    twoButtonListener.onClickRightButton();
                }
            }
        });
        findViewById(R.id.btn_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the three-button listener has a link callback, so in other modes this click
                // just dismisses.
                dismiss();
                if (threeButtonListener != null) {
                    threeButtonListener.onClickLinkButton();
                }
            }
        });
    }

    @Deprecated
    public MessageDialog2(@NonNull Context context) {
        super(context);
        // Java requires super to come first, so the dialog is built before the throw. The throw
        // pushes callers onto the factories, which also set the mode.
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    @Deprecated
    public MessageDialog2(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    @Deprecated
    public MessageDialog2(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    /**
     * Used by createSingleButton. A null or empty confirmText falls back to the widget_ok string;
     * outside taps do not cancel, while the back key still does.
     */
    private MessageDialog2(@NonNull Context context, Drawable icon, String title, Spanned content, String confirmText, SingleButtonListener listener) {
        super(context, R.style.WidgetDialog);
        this.currentMode = MODE_SINGLE;
        this.singleListener = listener;
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.confirmText = TextUtils.isEmpty(confirmText) ? context.getString(R.string.widget_ok) : confirmText;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Used by createSingleButtonSpannedFirst: the Spanned title is flattened with toString,
     * dropping its spans, and the plain content is wrapped in a SpannableString so both fit the
     * existing fields.
     */
    private MessageDialog2(@NonNull Context context, Drawable icon, Spanned title, String content, String confirmText, SingleButtonListener listener) {
        super(context, R.style.WidgetDialog);
        this.currentMode = MODE_SINGLE;
        this.singleListener = listener;
        this.icon = icon;
        this.title = title.toString();
        this.content = new SpannableString(content);
        this.confirmText = TextUtils.isEmpty(confirmText) ? context.getString(R.string.widget_ok) : confirmText;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Used by createDoubleButton. An empty left text falls back to widget_cancel and an empty
     * right text to widget_ok.
     */
    private MessageDialog2(@NonNull Context context, Drawable icon, String title, Spanned content, String leftText, String rightText, TwoButtonListener listener) {
        super(context, R.style.WidgetDialog);
        this.currentMode = MODE_DOUBLE;
        this.twoButtonListener = listener;
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.leftText = TextUtils.isEmpty(leftText) ? context.getString(R.string.widget_cancel) : leftText;
        this.rightText = TextUtils.isEmpty(rightText) ? context.getString(R.string.widget_ok) : rightText;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Used by createTripleButton. An empty link text falls back to widget_ok, the same default as
     * the right button.
     */
    private MessageDialog2(@NonNull Context context, Drawable icon, String title, Spanned content, String leftText, String rightText, String linkText, ThreeButtonListener listener) {
        super(context, R.style.WidgetDialog);
        this.currentMode = MODE_TRIPLE;
        this.threeButtonListener = listener;
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.leftText = TextUtils.isEmpty(leftText) ? context.getString(R.string.widget_cancel) : leftText;
        this.rightText = TextUtils.isEmpty(rightText) ? context.getString(R.string.widget_ok) : rightText;
        this.linkText = TextUtils.isEmpty(linkText) ? context.getString(R.string.widget_ok) : linkText;
        setCanceledOnTouchOutside(false);
    }

    public static MessageDialog2 createSingleButton(@NonNull Context context, Drawable icon, String title, Spanned content, String confirmText, SingleButtonListener listener) {
        return new MessageDialog2(context, icon, title, content, confirmText, listener);
    }

    /**
     * Named separately from createSingleButton because it reverses which of title and content is
     * Spanned.
     */
    public static MessageDialog2 createSingleButtonSpannedFirst(@NonNull Context context, Drawable icon, Spanned title, String content, String confirmText, SingleButtonListener listener) {
        return new MessageDialog2(context, icon, title, content, confirmText, listener);
    }

    public static MessageDialog2 createDoubleButton(@NonNull Context context, Drawable icon, String title, Spanned content, String leftText, String rightText, TwoButtonListener listener) {
        return new MessageDialog2(context, icon, title, content, leftText, rightText, listener);
    }

    public static MessageDialog2 createTripleButton(@NonNull Context context, Drawable icon, String title, Spanned content, String leftText, String rightText, String linkText, ThreeButtonListener listener) {
        return new MessageDialog2(context, icon, title, content, leftText, rightText, linkText, listener);
    }

    /**
     * This and the other setters only update fields read by setupViews, so they affect the dialog
     * only when called before the first show.
     */
    public MessageDialog2 setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Takes a String and returns MessageDialog2, so it overloads rather than overrides
     * Dialog.setTitle(CharSequence); an argument typed as CharSequence still goes to Dialog's
     * version and does not change this title view.
     */
    public MessageDialog2 setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog2 setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public MessageDialog2 setContent(Spanned content) {
        this.content = content;
        return this;
    }

    /**
     * Unlike the constructors, an empty value here is not replaced with the default text.
     */
    public MessageDialog2 setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /**
     * Can attach a single-button listener in any mode; it then receives onCancel on every cancel,
     * but the middle button is visible only in MODE_SINGLE.
     */
    public MessageDialog2 setSingleListener(SingleButtonListener listener) {
        this.singleListener = listener;
        return this;
    }

    /**
     * No-op TwoButtonListener so callers can override only the callbacks they need.
     */
    public static class EmptyDialogListener implements TwoButtonListener {
        @Override
        public void onCancel() {}
        @Override
        public void onClickLeftButton() {}
        @Override
        public void onClickRightButton() {}
    }

    /**
     * onCancel fires on a back-key cancel and, in MODE_SINGLE, on the close icon.
     */
    public interface SingleButtonListener {
        void onCancel();
        void onClickButton();
    }

    public interface TwoButtonListener {
        void onCancel();
        void onClickLeftButton();
        void onClickRightButton();
    }

    /**
     * onClickLinkButton is reachable only in MODE_TRIPLE, the one mode where the link button is
     * visible.
     */
    public interface ThreeButtonListener {
        void onCancel();
        void onClickLeftButton();
        void onClickRightButton();
        void onClickLinkButton();
    }
}
