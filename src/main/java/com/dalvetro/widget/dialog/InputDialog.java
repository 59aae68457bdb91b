/*
 * Shows a modal dialog with an optional title, optional content text, a single text field and one
 * confirm button, and hands the typed text to an InputValidator. Callers build it through the
 * static create methods, may adjust it with the chained setters, and then show it. The fields are
 * read only once, in setupViews during onCreate, so setters take effect only if called before the
 * dialog is first created. The validator receives both the confirm text and every way of closing
 * without confirming: the close icon, back press and cancel.
 */
package com.dalvetro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.dalvetro.base.R;

import app.ui.input.DensityUtils;

public class InputDialog extends Dialog implements DialogInterface.OnCancelListener {

    private DialogInterface.OnCancelListener cancelListener;
    /**
     * Receives the confirm-button text for validation and the onCancel notifications; may be null,
     * in which case confirm simply dismisses.
     */
    private InputValidator dialog;
    private String title;
    private Spanned contentText;
    private String buttonText;
    private String hint;
    private String text;
    /**
     * Zero means "keep whatever input type the layout declares"; any other value is applied to the
     * EditText in setupViews.
     */
    private int inputType = 0;
    /**
     * Holds the EditText's key listener taken away when the field is made read-only, so an
     * editable setup can put it back.
     */
    private KeyListener keyListener;
    /**
     * Applied only to the title view, not to the content or input text.
     */
    private int textColor = Color.parseColor("#000000");
    private boolean editable = true;
    public InputDialog setText(String text) {
        this.text = text;
        return this;
    }

    public InputDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public InputDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Deprecated
    public InputDialog(@NonNull Context context) {
        super(context);
        // The public constructors call super and then throw, so the only working path is the
        // private constructor reached through the create methods.
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    private InputDialog(@NonNull Context context, String title, Spanned contentText, String buttonText, String hint,
                        String text, int inputType, InputValidator dialog) {
        super(context, R.style.WidgetDialog);
        this.dialog = dialog;
        this.title = title;
        this.contentText = contentText;
        // An empty or null button label falls back to the widget_ok string; setButtonText later
        // does not apply this fallback.
        this.buttonText = TextUtils.isEmpty(buttonText) ? context.getString(R.string.widget_ok) : buttonText;
        this.hint = hint;
        this.text = text;
        this.inputType = inputType;
    }

    @Deprecated
    public InputDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    @Deprecated
    public InputDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        throw new RuntimeException("please call static function createXXX to create dialog");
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
        if (this.dialog != null) {
            this.dialog.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this dialog as the real cancel listener with Dialog; the overridden
        // setOnCancelListener only stores the caller's listener, which onCancel forwards to.
        super.setOnCancelListener(this);
        setContentView(R.layout.widget_dialog_with_edit_layout);
        setupViews();
    }

    @Override
    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface InputValidator {
        /**
         * validate input
         *
         * @return true if valid
         */
        boolean validate(String input);

        void onCancel();
    }

    public static InputDialog createWithSpanned(@NonNull Context context, String title,
                                                Spanned content, String buttonText, String hint, String text,
                                                InputValidator dialog) {
        // Passes 0 as input type, so the field keeps its layout-defined input type.
        return createWithSpannedAndColor(context, title, content, buttonText, hint, text, 0, dialog);
    }

    public InputDialog setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public static InputDialog createWithText(@NonNull Context context, String title,
                                             String content, String buttonText, String hint, String text,
                                             InputValidator dialog) {
        return createWithSpanned(context, title, new SpannableString(content), buttonText, hint, text, dialog);

    }

    public static InputDialog createWithSpannedAndColor(@NonNull Context context, String title,
                                                        Spanned content, String buttonText, String hint, String text, int inputType,
                                                        InputValidator dialog) {
        return new InputDialog(context, title, content, buttonText, hint, text, inputType, dialog);

    }

    public static InputDialog createWithTextAndColor(@NonNull Context context, String title,
                                                     String content, String buttonText, String hint, String text, int inputType,
                                                     InputValidator dialog) {
        return createWithSpannedAndColor(context, title, new SpannableString(content), buttonText, hint, text,
                inputType, dialog);
    }

    private void setupViews() {
        View llRoot = findViewById(R.id.rl_root);
        ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
        // Overrides the root's layout width with the value from DensityUtils before the views are
        // filled in.
        layoutParams.width = DensityUtils.getDialogWidth(getContext());
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setTextColor(textColor);
        }

        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(contentText)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(contentText);
        }

        Button btnMiddle = (Button) findViewById(R.id.btn_middle);
        btnMiddle.setText(buttonText);

        ImageView btnClose = (ImageView) findViewById(R.id.iv_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not fire the cancel listener, so the validator's onCancel is called
                // here explicitly, once.
                dismiss();
                if (dialog != null) {
                    dialog.onCancel();
                }
            }
        });

        final ImageView imgClear = (ImageView) findViewById(R.id.iv_clear);

        final EditText editText = (EditText) findViewById(R.id.edt_text);
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        }
        if (inputType != 0) {
            editText.setInputType(inputType);
        }

        // Read-only mode removes the key listener and focus and hides the clear icon; the removed
        // listener is kept in keyListener.
        if (!editable) {
            KeyListener currentKeyListener = editText.getKeyListener();
            if (currentKeyListener != null) {
                this.keyListener = currentKeyListener;
            }
            editText.setKeyListener(null);
            editText.setFocusable(false);
            imgClear.setVisibility(View.GONE); // 不可编辑
        } else {
            editText.setFocusable(true);
            // Only restores a listener saved by an earlier read-only setup; on a first editable
            // setup the layout's own listener stays as is.
            if (null != keyListener) {
                editText.setKeyListener(keyListener);
            }
            imgClear.setVisibility(View.VISIBLE); // 可编辑
        }

        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }

        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the field but does not notify the validator.
                editText.setText("");
            }
        });

        findViewById(R.id.btn_middle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    // A false result keeps the dialog open so the user can correct the input; with
                    // no validator the dialog always dismisses.
                    boolean success = dialog.validate(editText.getText().toString());
                    if (!success) {
                        return;
                    }
                }
                dismiss();
            }
        });
    }

    public InputDialog setDialog(InputValidator dialog) {
        this.dialog = dialog;
        return this;
    }

    public InputDialog setContentText(Spanned contentText) {
        this.contentText = contentText;
        return this;
    }

    public InputDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    /**
     * Same meaning as the field: 0 leaves the layout's input type unchanged.
     */
    public InputDialog setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public InputDialog setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

}
