/*
 * Shows a full-width input dialog anchored to the bottom, titled with the unit text, whose single
 * field hands its raw text to a FreightListener on submit. The five-argument constructor stores
 * the listener, unit, input type and decimal limit. onCreate then lays out the window, and
 * initViews applies those values to the field, attaches the emoji-reverting TextWatcher and
 * focuses the field with the keyboard shown. Submit checks for empty input and, for units
 * containing "999", the numeric cap; it then calls the listener, hides the keyboard and dismisses.
 * setInitialValue and focusInput use the field, so they need onCreate to have run.
 */
package com.meldetra.huinongbao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.user.view.widget.ClearableEditText;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.PointLengthFilter;
import com.dalvetro.common.utils.KeyboardUtils;
import com.dalvetro.common.utils.StringUtils;

/**
 * 设置物流价格弹窗
 *
 */
public class SetFreightDialog extends Dialog implements View.OnClickListener {

    /**
     * Assigned only in initViews, so it stays null until onCreate has run.
     */
    private ClearableEditText inputView;
    private FreightListener listener;
    private String unit, value = "";
    /**
     * Only the five-argument constructor assigns this; hideKeyboard and the close button pass it
     * to KeyboardUtils.
     */
    private Context context;
    /**
     * Passed straight to setInputType, so it takes InputType flag combinations such as
     * TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT;
    // 小数位数限制，-1 表示不限制
    private int decimalLimit = -1;

    public SetFreightDialog(Context context, FreightListener listener, String unit, int inputType, int decimalLimit) {
        // Chains through the one- and two-argument constructors, so the Dialog_Full style is
        // applied before these fields are set.
        this(context);
        this.context = context;
        this.listener = listener;
        this.unit = unit;
        this.inputType = inputType;
        this.decimalLimit = decimalLimit;
    }

    public SetFreightDialog(Context context) {
        this(context, 0);
    }

    // 主题参数不使用，固定为 Dialog_Full
    public SetFreightDialog(Context context, int themeResId) {
        super(context, R.style.Dialog_Full);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Empty input is rejected before parseDouble runs. A unit label containing "999"
                // caps the value at 999.99, so "1000" is rejected and "999.99" passes. Text that
                // is not a number, such as ".", is also rejected under that cap.
                if (StringUtils.isEmpty(inputView)) {
                    UiUtil.showToast("输入不能为空");
                } else if (unit.contains("999") && !(parseInput(inputView.getText().toString()) <= 999.99)) {
                    UiUtil.showToast("超过最大范围");
                } else {
                    // The listener gets the field text as typed, not the parsed number.
                    if (listener != null) {
                        listener.onConfirm(inputView.getText().toString());
                    }
                    // The listener runs first, then the keyboard is hidden while the field is
                    // still attached, then the dialog closes.
                    hideKeyboard();
                    dismiss();
                }
                break;
            // Closing dismisses the dialog without calling the listener.
            case R.id.btn_close:
                KeyboardUtils.hideKeyboard(inputView, context);
                dismiss();
                break;
            case R.id.guideTv:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window windows = getWindow();
        setContentView(R.layout.set_freight_dialog);
        // Full width, content height and bottom gravity pin the dialog to the screen's bottom
        // edge.
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        windows.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // initViews must follow setContentView, because findViewById needs the inflated layout.
        initViews();
    }

    private void initViews() {
        findViewById(R.id.btn_close).setOnClickListener(this);
        ((TextView) findViewById(R.id.submit)).setOnClickListener(this);
        ((TextView) findViewById(R.id.guideTv)).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(StringUtils.safeString((Object) unit));

        inputView = (ClearableEditText) findViewById(R.id.edit_name);
        // The watcher is attached before any setInitialValue call, so text set by code also passes
        // through its emoji check.
        inputView.addTextChangedListener(textWatcher);
        inputView.setInputType(inputType);

        if (decimalLimit != -1) {
            // setFilters replaces the field's whole filter array, so only PointLengthFilter
            // applies after this.
            inputView.setFilters(new InputFilter[]{new PointLengthFilter(decimalLimit)});
        }

        // Runs during onCreate, so the keyboard opens as soon as the dialog is first shown.
        focusInput();
    }

    /**
     * parseDouble accepts surrounding whitespace and exponent forms: " 5 " gives 5.0, and "1e3"
     * gives 1000.0, which the submit cap rejects. Unparsable text gives NaN, which fails every <=
     * comparison.
     */
    private static double parseInput(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(inputView, context);

    }


    private void dismissLoading() {
        if (context instanceof BaseActivity && !((BaseActivity) context).isFinishing()) {
            ((BaseActivity) context).hideLoading();
        }
    }

    /**
     * Reverts to the previous text when a multi-character insertion contains an emoji.
     * ignoreChange marks the watcher's own setText, so the nested callbacks neither overwrite
     * lastText nor check it again.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        private int selectionEnd;
        // Snapshot of the whole text from before the latest change; it is what gets restored when
        // an emoji is rejected.
        private String lastText;
        private boolean ignoreChange;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // While ignoreChange is set the snapshot is kept, so lastText still holds the text
            // from before the rejected insertion.
            if (!ignoreChange) {
                if (inputView.isFocused()) {
                    // The inserted text is checked from the change's start, not from this cursor
                    // position. For example, with "12" and the cursor at 2, pasting three characters
                    // checks s[2..5].
                    selectionEnd = inputView.getSelectionEnd();
                } else {
                    selectionEnd = inputView.getSelectionEnd();
                }
                lastText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!ignoreChange) {
                // 一次输入多个字符且包含表情时，恢复为修改前的内容
                if (count >= 2 && s.length() >= start + count) {
                    CharSequence addedContent = s.subSequence(start, start + count);
                    if (StringUtils.containsEmoji(addedContent.toString())) {
                        // Set before setText, because setText calls this watcher again at once;
                        // that nested onTextChanged sees the flag and clears it.
                        ignoreChange = true;
                        Editable text;
                        if (inputView.isFocused()) {
                            inputView.setText(lastText);
                            text = inputView.getText();
                        } else {
                            inputView.setText(lastText);
                            text = inputView.getText();
                        }

                        // After restoring, the cursor goes to the end: restoring "12" leaves it at
                        // 2 wherever it was before.
                        if (text instanceof Spannable) {
                            Spannable spanText = (Spannable) text;
                            Selection.setSelection(spanText, spanText.length());
                        }
                    }
                }
            } else {
                ignoreChange = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    public interface FreightListener {
        /**
         * Receives the field text exactly as typed; parsing is left to the implementation.
         */
        void onConfirm(String freight);
    }


    public void focusInput() {
        inputView.requestFocus();
        KeyboardUtils.showKeyboard(inputView, context);
    }

    /**
     * inputView exists only after onCreate, so call this after show(). Empty and "0.0" leave the
     * field unchanged, though value is still stored. For "12.5" the text is set and the cursor
     * placed at 4.
     */
    public void setInitialValue(String value) {
        this.value = value;
        if (!TextUtils.isEmpty(value) && !"0.0".equals(value)) {
            inputView.setText(value);
            inputView.setSelection(value.length());
        }
    }
}
