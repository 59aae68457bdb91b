/*
 * Supplies a DialogCustomView body with one checkable text view and returns its checked state as
 * the dialog's data. The constructor inflates the layout when the context is non-null and makes
 * each click flip the check.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.dialog.DialogCustomView;

public class SupplyDraftCheckView extends DialogCustomView {

    private Context context;
    private CheckedTextView checkBox;

    public SupplyDraftCheckView(Context context) {
        super(context);
        this.context = context;
        initCheckBox();
    }

    @Override
    protected Object getCustomViewData() {
        // Returns a boxed Boolean. checkBox is set only when initCheckBox ran with a non-null
        // context.
        return checkBox.isChecked();
    }

    private void initCheckBox() {
        if (context == null) return;
        View checkView = LayoutInflater.from(context)
                .inflate(R.layout.item_supply_draft, this);
        checkBox = checkView.findViewById(R.id.ctv_check);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckedTextView does not toggle by itself, so each click inverts the state here.
                checkBox.setChecked(!checkBox.isChecked());
            }
        });

    }
}
