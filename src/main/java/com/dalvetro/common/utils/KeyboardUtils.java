/*
 * Shows or hides the soft keyboard for a view through the system InputMethodManager, and guesses
 * whether it is open from how much of the window it covers. A null view or context, or a missing
 * manager, makes the show and hide calls do nothing. The ...SoftInput names only forward.
 */
package com.dalvetro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtils {

    public static void showKeyboard(View view, Context context) {
        if (view == null || context == null) return;
        // showSoftInput acts on a focused view, so focus is taken first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(View view, Context context) { showKeyboard(view, context); }

    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(View view, Context context) { hideKeyboard(view, context); }

    /** True when the visible window area is smaller than the root view by more than a quarter. */
    public static boolean isKeyboardShown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        int height = root.getRootView().getHeight();
        // With a 2000 px root and a visible bottom at 1200, 800 exceeds 500, so the keyboard
        // counts as shown.
        return height - r.bottom > height / 4;
    }
}
