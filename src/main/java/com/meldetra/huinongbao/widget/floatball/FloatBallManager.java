/*
 * Keeps one overlay window showing the app icon, managed by a process-wide singleton that holds
 * only the application context. addView creates the window when none exists and FloatBallUtil
 * allows it. showView and hideView toggle its visibility and removeView tears it down; all three
 * do nothing while no ball exists. Tapping the icon starts the app's launch intent.
 */
package com.meldetra.huinongbao.widget.floatball;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.meldetra.huinongbao.HnApplicationLike;

/**
 * The float ball: an overlay window with the app icon, shown while the app is in the background;
 * a tap brings the app to the front.
 */
public class FloatBallManager {

    private static FloatBallManager instance;

    private final Context context;
    private final WindowManager windowManager;
    private ImageView ballView;

    private FloatBallManager(Context context) {
        // The application context is stored so the singleton never keeps an Activity alive.
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized FloatBallManager getInstance(Context context) {
        if (instance == null) {
            // The context matters only on the first call; a null one falls back to the application
            // context from HnApplicationLike.
            instance = new FloatBallManager(context != null ? context : HnApplicationLike.getAppContext());
        }
        return instance;
    }

    /** Adds the ball if it is switched on and allowed; hidden keeps it invisible until showView. */
    public void addView(boolean hidden) {
        // Returns early when a ball already exists, so repeated calls never stack windows.
        if (ballView != null || !FloatBallUtil.isNeedShowFloatBall(context)) {
            return;
        }
        ImageView view = new ImageView(context);
        view.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        view.setOnClickListener(v -> {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                // NEW_TASK is required when starting an activity from the application context.
                // RESET_TASK_IF_NEEDED lets the launch intent bring the existing task forward, as
                // the launcher would.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent);
            }
        });
        // Converts 48 dp to pixels: at density 2.75 that is a 132 px square.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions
        // use TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input to the windows below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // ballView is set only after the window is added. A failed add, such as one refused for
        // lack of overlay permission, leaves it null, and a later addView tries again.
        try {
            windowManager.addView(view, params);
            ballView = view;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void removeView() {
        if (ballView != null) {
            // The view is removed at once rather than queued, and the field is cleared so the next
            // addView can create a new ball.
            windowManager.removeViewImmediate(ballView);
            ballView = null;
        }
    }

    public void showView() {
        if (ballView != null) {
            ballView.setVisibility(View.VISIBLE);
        }
    }

    public void hideView() {
        if (ballView != null) {
            ballView.setVisibility(View.GONE);
        }
    }
}
