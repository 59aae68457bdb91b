/*
 * Shows short toasts from any thread: each overload checks its input, swaps in the application
 * context where there is one, and passes the Toast creation to MainHandler.runOnMainThread. The
 * plain overloads share show's checks. The last overload builds its own view, white text with an
 * optional icon on top and a rounded coloured background, and centres it on screen.
 */
package com.dalvetro.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts, shown on the main thread.
 */
public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        if (context == null || StringUtils.isEmpty(text)) return;
        // The application context is used so the queued toast does not keep the caller's context;
        // when getApplicationContext returns null, the given context is used as is.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MainHandler.runOnMainThread(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }

    public static void show(Context context, int resId) {
        // The string is resolved here and passed to show, so a resource that resolves to empty
        // text is skipped by the same check.
        if (context != null) show(context, context.getString(resId));
    }

    public static void showToast(Context context, CharSequence text) { show(context, text); }

    public static void showToast(Context context, int resId) { show(context, resId); }

    public static void showToast(Context context, CharSequence text, int duration) {
        if (context == null || StringUtils.isEmpty(text)) return;
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MainHandler.runOnMainThread(() -> Toast.makeText(app, text, duration).show());
    }

    /** A toast with an icon above the text on a rounded background of the given colour. */
    public static void showToast(Context context, CharSequence text, int iconRes, int bgColor) {
        if (context == null || StringUtils.isEmpty(text)) return;
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MainHandler.runOnMainThread(() -> {
            // Sizes are given in dp and turned into pixels with the screen density: at density 3
            // the 16 padding becomes 48 px and the 8 corner radius becomes 24 px.
            float density = app.getResources().getDisplayMetrics().density;
            TextView view = new TextView(app);
            view.setText(text);
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            int pad = (int) (16 * density);
            view.setPadding(pad, pad, pad, pad);
            // A zero iconRes means no icon; otherwise the icon is drawn above the text at its own
            // size.
            if (iconRes != 0) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
                view.setCompoundDrawablePadding((int) (8 * density));
            }
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(bgColor);
            bg.setCornerRadius(8 * density);
            view.setBackground(bg);
            Toast toast = new Toast(app);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        });
    }
}
