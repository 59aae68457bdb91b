package com.dalvetro.widget.wheelview.listener;

import com.dalvetro.widget.wheelview.WheelView;

/** Told when a wheel's current item changes. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
