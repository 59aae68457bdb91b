package com.meldetra.huinongbao.widget.timepicker;

import android.view.View;

/** Helpers of the date picker's wheels. */
public final class WheelHelper {
    private WheelHelper() {
    }

    /** Hides the wheels a picker type does not use (absent ones are skipped). */
    public static void hideWheels(View... wheels) {
        for (View v : wheels) {
            if (v != null) v.setVisibility(View.GONE);
        }
    }
}
