/*
 * Lets the user edit a purchase quantity in a dialog and hands the confirmed number to a listener.
 * The constructor stores the starting and minimum quantities. onCreate inflates the layout, and
 * initViews fills the edit box with the starting value and wires the left and right buttons. The
 * left button hides the keyboard and dismisses. The right button rejects an empty field with a
 * toast; otherwise it hides the keyboard and reports the parsed value, raised to the minimum if it
 * is lower.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.KeyboardUtils;
import com.dalvetro.common.utils.StringUtils;

public class BuyQuantityDialog extends Dialog implements View.OnClickListener {

    private QuantityConfirmListener listener;
    private Context context;

    private EditText editQty;
    private long initialQty;
    private long minQty;

    public BuyQuantityDialog(Context context, long initialQty, long minQty, QuantityConfirmListener listener) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.initialQty = initialQty;
        this.minQty = minQty;
        this.listener = listener;
    }

    private void initViews() {
        //确定与取消
        findViewById(R.id.btn_left).setOnClickListener(this);
        findViewById(R.id.btn_right).setOnClickListener(this);

        editQty = findViewById(R.id.edit_num);
        editQty.setText(StringUtils.toText(Long.valueOf(initialQty)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // The keyboard is hidden only when the dialog was created with an Activity
                // context.
                if (context != null && context instanceof Activity) {
                    KeyboardUtils.hideSoftInput(editQty, context);
                }
                dismiss();
                break;

            case R.id.btn_right:
                // An empty field shows a toast asking for a quantity and leaves the dialog open.
                if (StringUtils.isEmptyText(editQty)) {
                    UiUtil.showToast("请填写购买数量");
                    return;
                }
                //隐藏软键盘
                if (context != null && context instanceof Activity) {
                    KeyboardUtils.hideSoftInput(editQty, context);
                }
                if (listener != null) {
                    long qty = StringUtils.parseLong(editQty.getText().toString());
                    // Math.max raises any smaller entry to the minimum: entering 2 with minQty 5
                    // reports 5. The dialog is dismissed only when a listener exists, so without
                    // one this button leaves it open.
                    listener.onConfirm(Math.max(qty, minQty));
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_buy_qty_lay);
        initViews();
    }

    public interface QuantityConfirmListener {
        void onConfirm(long qty);
    }
}
