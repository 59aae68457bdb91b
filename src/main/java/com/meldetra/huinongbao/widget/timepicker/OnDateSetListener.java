package com.meldetra.huinongbao.widget.timepicker;

/** Told the chosen time when the picker dialog's OK is tapped. */
public interface OnDateSetListener {
    void onDateSet(WheelPickerDialog timePickerView, long millseconds);
}
