/*
 * Dialog with one text field prefilled from the given text: the left button just closes it, and
 * the right button hands the text to the listener and closes it. A text watcher shapes the input
 * as the user types. It cuts digits past two decimals, turns a lone dot into "0.", and reduces a
 * leading zero followed by anything but a dot to "0". After each change it caps values above
 * 9999999.99 and strips leading zeros that follow a ￥ sign. Each setText from the watcher fires it
 * again on the new text.
 */
package com.meldetra.huinongbao.supply.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;

public class EditProductPriceDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String title;
    private OnPriceConfirmListener listener;
    private EditText titleEdit;

    public EditProductPriceDialog(Context context, String title, OnPriceConfirmListener listener) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                dismiss();
                break;
            case R.id.btn_right:
                // An empty field keeps the dialog open after a toast. Without a listener the
                // dialog also stays open, because dismiss runs only inside the listener check.
                if (StringUtils.isInputEmpty(titleEdit)) {
                    UiUtil.showToast("请填写标题内容");
                    return;
                }
                if (listener != null) {
                    listener.onConfirm(StringUtils.toSafeString((Object) titleEdit.getText().toString()));
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_product_price_lay);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.btn_left).setOnClickListener(this);
        findViewById(R.id.btn_right).setOnClickListener(this);
        titleEdit = (EditText) findViewById(R.id.edit_title);
        titleEdit.setText(StringUtils.toSafeString((Object) title));
        titleEdit.addTextChangedListener(new TextWatcher() {
            private int decimalDigits = 2;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: "12.345" has three digits after the dot at index 2, so it is cut to
                // subSequence(0, 5), which is "12.34", and the cursor goes to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > decimalDigits) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + decimalDigits + 1);
                        titleEdit.setText(s);
                        titleEdit.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    titleEdit.setText(s);
                    titleEdit.setSelection(2);
                }

                // Example: "05" becomes "0", while "0.5" stays as it is.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        titleEdit.setText(s.subSequence(0, 1));
                        titleEdit.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String priceStr = s.toString();
                boolean flag = checkPriceInput(priceStr,0,titleEdit);
                if(!flag){
                    return;
                }
            }

            // pos is always 0 here, so the check always runs. Empty or non-numeric text makes
            // parseDouble throw; that is only logged, the text is left as it is, and true is
            // returned.
            private boolean checkPriceInput(String priceStr,int pos, EditText mShopPriceEt) {
                if(pos >= 0) {
                    double price = 0d;
                    try {
                        price = Double.parseDouble(priceStr.replace("￥",""));
                        // A value above the cap is replaced by the cap itself with the cursor at
                        // the end, and a toast states the limit.
                        if (price > 9999999.99) {
                            mShopPriceEt.setText(String.valueOf(9999999.99));
                            mShopPriceEt.setSelection(mShopPriceEt.getText().length());
                            String level_1_price_per = new StringBuilder().append("售价不能超过").append(9999999.99).append("元").toString();
                            UiUtil.showToast(level_1_price_per);
                            return false;
                        }else if(priceStr.startsWith("￥00")){
                            // Example: "￥005" becomes "05" through the regex, then "5" once the
                            // remaining leading zero is dropped.
                            priceStr = priceStr.toString().replaceFirst("^￥0+0","0");
                            if(priceStr.startsWith("0") && priceStr.length() > 1){
                                priceStr = priceStr.substring(1);
                            }
                            mShopPriceEt.setText(priceStr);
                            mShopPriceEt.setSelection(mShopPriceEt.getText().toString().length());
                            return false;
                        }else if(priceStr.startsWith("￥0.")) {

                        }else if(priceStr.startsWith("￥0") && priceStr.length() > 2) {
                            // Reached for text such as "￥05", because text starting with "￥0."
                            // stops at the empty branch above; replace removes every "￥0", giving
                            // "5".
                            mShopPriceEt.setText(priceStr.toString().replace("￥0",""));
                            mShopPriceEt.setSelection(mShopPriceEt.getText().toString().length());
                            return false;
                        }
                    } catch (NumberFormatException e) {
                        Logger.error("ontextchanged", "==" + e.toString());
                    }
                }
                return true;
            }
        });
    }

    public interface OnPriceConfirmListener {
        void onConfirm(String price);
    }
}
