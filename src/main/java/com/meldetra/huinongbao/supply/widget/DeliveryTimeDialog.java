/*
 * Bottom sheet for picking one of two delivery times, coded 1 for the rl_24 row and 2 for the
 * rl_48 row, or none, and reporting the choice when tv_ok is tapped. The choice lives in
 * selectedTime, and the labels only show it through their trailing check drawable. setSelectedTime
 * may run before onCreate, while the labels are still null and setLabelChecked skips them, so
 * onCreate reapplies the stored value once the views exist.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DeliveryTimeDialog extends BottomSheetDialog implements View.OnClickListener {

    private CheckedTextView label24, label48;
    /**
     * Null means nothing is chosen; otherwise 1 or 2.
     */
    private Integer selectedTime;
    private OnTimeSelectedListener listener;

    public DeliveryTimeDialog(@NonNull Context context) {
        super(context);
    }

    public void setSelectedTime(Integer time) {
        setLabelChecked(label24, time != null && time == 1);
        setLabelChecked(label48, time != null && time == 2);
        selectedTime = time;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                if (listener != null) {
                    // Passes null when nothing is chosen; the dialog closes whether or not a
                    // listener is set.
                    listener.onSelected(selectedTime);
                }
                dismiss();
                break;
            default:
                // Both labels are cleared first, so at most one is checked afterwards. Example:
                // with 1 selected, tapping rl_48 fails the condition below and switches to 2,
                // while tapping rl_24 again leaves null and no label checked.
                setLabelChecked(label24, false);
                setLabelChecked(label48, false);
                // tapping the already selected option clears the selection
                if (selectedTime != null
                        && (selectedTime != 1 || v.getId() != R.id.rl_48)
                        && (selectedTime != 2 || v.getId() != R.id.rl_24)) {
                    selectedTime = null;
                    return;
                }
                setLabelChecked(v.getId() == R.id.rl_24 ? label24 : label48, true);
                selectedTime = v.getId() == R.id.rl_24 ? 1 : 2;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_layout_delivery_time);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.rl_24).setOnClickListener(this);
        findViewById(R.id.rl_48).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        label24 = (CheckedTextView) findViewById(R.id.ctv_label_24);
        label48 = (CheckedTextView) findViewById(R.id.ctv_label_48);
        if (selectedTime != null) {
            setSelectedTime(selectedTime);
        }
    }

    private void setLabelChecked(CheckedTextView view, boolean checked) {
        if (view != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(getContext(), checked ? R.drawable.ic_fee_checked : R.drawable.ic_fee_normal), null);
        }
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTimeSelectedListener {
        void onSelected(Integer selectedTime);
    }
}
