/*
 * Shows an unread count in two ways: it broadcasts the count with the app's package and launch
 * activity, and it paints the count over the app icon as the task icon of an Activity.
 * setBackground stores the badge background in static state, and every later draw reads it. With
 * no background set, the count is drawn with no background behind it.
 */
package app.ui.input;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Launcher badge: draws the unread count on the app icon (shown as the task icon) and sends the
 * count to launchers that accept the badge broadcast. The count is drawn on the background set by
 * setBackground; 0 removes the badge.
 */
public class BadgeDrawer {

    /**
     * Drawable resource id for the badge background; 0 means none, so draw skips the background
     * and only the white text is painted.
     */
    private static int backgroundRes;

    public static void setBackground(Context context, int drawableRes) {
        backgroundRes = drawableRes;
    }

    public static void setBadge(Context context, int number, int iconRes) {
        // The broadcast is sent whatever the context type, and before the task icon is touched.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are sent as 0.
        intent.putExtra("badge_count", Math.max(number, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name extra is added only when the package has a launch intent that resolves to
        // a component.
        if (launch != null && launch.getComponent() != null) {
            intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        }
        context.sendBroadcast(intent);

        // Only an Activity has a task description, so other contexts get the broadcast alone.
        if (context instanceof Activity) {
            ((Activity) context).setTaskDescription(new ActivityManager.TaskDescription(null, draw(context, number, iconRes)));
        }
    }

    private static Bitmap draw(Context context, int number, int iconRes) {
        // The bitmap is a square of 48dp; at density 3 that is 144 by 144 pixels.
        int size = DensityUtils.dp2px(context, 48);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable icon = ContextCompat.getDrawable(context, iconRes);
        if (icon != null) {
            icon.setBounds(0, 0, size, size);
            icon.draw(canvas);
        }
        // A count of 0 or less returns the plain icon, which is how 0 removes the badge.
        if (number <= 0) {
            return bitmap;
        }
        // The badge square is two fifths of the side in integer maths: 144 * 2 / 5 = 57, placed in
        // the top-right corner from (87, 0) to (144, 57).
        int badge = size * 2 / 5;
        Drawable background = backgroundRes == 0 ? null : ContextCompat.getDrawable(context, backgroundRes);
        if (background != null) {
            background.setBounds(size - badge, 0, size, badge);
            background.draw(canvas);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(badge * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Counts above 99 show as "99+" so the text fits the badge.
        String text = number > 99 ? "99+" : String.valueOf(number);
        // Ascent is negative, so subtracting half of (descent + ascent) moves the baseline down
        // and centres the glyphs vertically on the badge.
        canvas.drawText(text, size - badge / 2f, badge / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }
}
