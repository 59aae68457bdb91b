/*
 * Dialog for editing one line of text prefilled from the given title: the left button closes it,
 * and the right button rejects empty input with a toast, otherwise passing the text to the
 * listener and closing. Input goes through an emoji filter and a length filter set to 30.
 */
package com.meldetra.huinongbao.supply.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.meldetra.huinongbao.R;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.dalvetro.common.utils.StringUtils;

public class EditProductTitleDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String title;
    private OnTitleConfirmListener listener;
    private EditText titleEdit;

    public EditProductTitleDialog(Context context, String title, OnTitleConfirmListener listener) {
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
                if (StringUtils.isInputEmpty(titleEdit)) {
                    UiUtil.showToast("请填写标题内容");
                    return;
                }
                // dismiss sits inside the null check, so without a listener the dialog stays open
                // after a valid confirm.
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
        setContentView(R.layout.dialog_edit_product_title_lay);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.btn_left).setOnClickListener(this);
        findViewById(R.id.btn_right).setOnClickListener(this);
        titleEdit = (EditText) findViewById(R.id.edit_title);
        titleEdit.setText(StringUtils.toSafeString((Object) title));
        // setFilters replaces any filters declared in the layout. Because the title was set just
        // above, the prefilled text is not run through these filters; only later edits are.
        titleEdit.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(30)});
    }

    public interface OnTitleConfirmListener {
        void onConfirm(String title);
    }
}
