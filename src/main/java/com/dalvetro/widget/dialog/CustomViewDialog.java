/*
 * Centered dialog that hosts a caller-supplied DialogCustomView above either one confirm button or
 * a left and right pair. The factories and their constructors fix the mode, texts, listener and
 * view. onCreate then inflates the shell layout, inserts the view and wires the buttons in
 * setupViews. Each button dismisses and then passes the view's getCustomViewData result, or an
 * empty string when there is no view, to the listener. show and dismiss only act on the main
 * thread, and show also skips a finishing Activity.
 */
package com.dalvetro.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.MainHandler;

import app.ui.input.DensityUtils;

public class CustomViewDialog extends Dialog implements DialogInterface.OnCancelListener {
    private String title;
    /**
     * Only the texts for the current mode are set; the others stay null and end up on hidden
     * buttons.
     */
    private String singleButtonText, leftText, rightText;
    /**
     * Each constructor sets at most one of singleListener and listener, matching its mode, and
     * onCancel calls whichever is non-null.
     */
    private CustomConfirmListener singleListener;
    private CustomDialogListener listener;
    private DialogCustomView customView;
    private static final int MODE_SINGLE = 1;
    private static final int MODE_DOUBLE = 2;
    /**
     * Stays 0 for the two plain constructors; setupViews only tests for MODE_SINGLE, so 0 shows
     * the left and right pair.
     */
    private int mode;
    /**
     * Kept separately from getContext so show can test whether the original context is a finishing
     * Activity.
     */
    private Context context;

    @Override
    public void dismiss() {
        // Calls from any other thread are dropped silently and the dialog stays open.
        if (MainHandler.isMainThread()) {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_layout);
        LinearLayout customLayout = findViewById(R.id.custom_layout);
        // The container is emptied first so it holds at most the one custom view.
        customLayout.removeAllViews();
        if (customView != null) {
            // The custom view must not already have a parent, or addView throws.
            customLayout.addView(customView);
        }
        // Must run after setContentView, since it looks up views from that layout.
        setupViews();
    }

    @Override
    public void show() {
        // Returns without showing when either the stored or the dialog's own context is null.
        if (context == null || getContext() == null) {
            return;
        }
        if (!MainHandler.isMainThread()) {
            return;
        }
        // The instanceof test means only Activity contexts are checked for finishing; other
        // contexts go straight to show.
        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }

    /**
     * confirm button, passed in custom view data
     */
    public interface CustomConfirmListener {
        /**
         * data is getCustomViewData of CustomView
         */
        void onConfirmClick(Object data);
        /**
         * Reached through the dialog's cancel listener, such as when the back key cancels it;
         * button clicks call dismiss, which is not a cancel, so they do not reach it.
         */
        void onCancel();
    }

    /**
     * param is custom view data
     */
    public interface CustomDialogListener {
        /**
         * data is getCustomViewData of CustomView
         */
        void onLeftClick(Object data);
        void onRightClick(Object data);
        /**
         * Same cancel path as the single-button listener: back-key cancels only, not button
         * clicks.
         */
        void onCancel();
    }

    /**
     * No-op listener so callers can override just the callbacks they need.
     */
    public static class EmptyCustomDialogListener implements CustomDialogListener {
        @Override
        public void onLeftClick(Object data) { }

        @Override
        public void onRightClick(Object data) { }

        @Override
        public void onCancel() { }
    }

    /**
     * No-op listener so callers can override just the callbacks they need.
     */
    public static class EmptyCustomConfirmListener implements CustomConfirmListener {
        @Override
        public void onConfirmClick(Object data) {  }

        @Override
        public void onCancel() {   }
    }

    /**
     * create single button dialog with custom view
     */
    public static CustomViewDialog createSingleButton(@NonNull Context context, String title,
                                            String singleText, @Nullable CustomConfirmListener listener, DialogCustomView customView) {
        // Builds the single-button mode; nothing appears until show is called.
        return new CustomViewDialog(context, title, singleText, listener, customView);
    }

    /**
     * create double button dialog with custom view
     */
    public static CustomViewDialog createDoubleButton(@NonNull Context context, String title, String leftText,
                                                      String rightText, @Nullable CustomDialogListener listener, DialogCustomView customView) {

        // Builds the two-button mode; nothing appears until show is called.
        return new CustomViewDialog(context, title, leftText, rightText, listener, customView);
    }

    /**
     * Leaves mode at 0, the title and texts null, and registers no listener or cancel handler.
     */
    public CustomViewDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CustomViewDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public CustomViewDialog(@NonNull Context context, String title,
                             String singleButtonText, @Nullable CustomConfirmListener listener, DialogCustomView customView) {
        // Outside taps do not cancel, but the back key still does, and because the dialog
        // registers itself as the cancel listener that reaches the button listener's onCancel.
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.mode = MODE_SINGLE;
        this.title = title;
        this.singleButtonText = singleButtonText;
        this.singleListener = listener;
        this.customView = customView;
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
    }

    public CustomViewDialog(@NonNull Context context, String title, String leftText, String rightText,
                             @Nullable CustomDialogListener listener, DialogCustomView customView) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.mode = MODE_DOUBLE;
        this.title = title;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;
        this.customView = customView;
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
    }

    /**
     * The back key cancels the dialog, and the cancel reaches the button listener's onCancel.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (singleListener != null) {
            singleListener.onCancel();
        }
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void setupViews() {
        LinearLayout rl_root = findViewById(R.id.rl_root);
        // The root width comes from DensityUtils.getDialogWidth, overriding the width the layout
        // declares.
        rl_root.getLayoutParams().width = DensityUtils.getDialogWidth(getContext());

        TextView tv_title = findViewById(R.id.tv_title);
        // The cast selects the Object overload of toDisplayString.
        tv_title.setText(StringUtils.toDisplayString((Object) title));

        Button btnMid = findViewById(R.id.btn_middle);
        Button btnLeft = findViewById(R.id.btn_left);
        Button btnRight = findViewById(R.id.btn_right);

        // Any mode other than MODE_SINGLE, including 0, shows the left and right pair.
        if (mode == MODE_SINGLE) {
            btnMid.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
        } else {
            btnMid.setVisibility(View.GONE);
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
        }

        // Texts and click handlers are set on all three buttons regardless of mode; only
        // visibility differs between modes.
        btnMid.setText(singleButtonText);
        btnMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closing; off the main thread this dismiss does nothing.
                dismiss();
                if (singleListener != null) {
                    // Example: with no custom view the listener receives the empty string ""
                    // instead of view data.
                    Object simpleFormData = customView == null ? "" : customView.getCustomViewData();
                    singleListener.onConfirmClick(simpleFormData);
                }
            }
        });

        btnLeft.setText(leftText);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // Same data rule as the middle button: the view's data, or "" without a view.
                    Object simpleFormData = customView == null ? "" : customView.getCustomViewData();
                    listener.onLeftClick(simpleFormData);
                }
            }
        });

        btnRight.setText(rightText);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // Same data rule as the middle button: the view's data, or "" without a view.
                    Object simpleFormData = customView == null ? "" : customView.getCustomViewData();
                    listener.onRightClick(simpleFormData);
                }
            }
        });
    }
}
