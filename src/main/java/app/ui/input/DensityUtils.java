package app.ui.input;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/sp to pixel conversion and screen size; also the holder of the request-signing key and the
 * RSA public key, both read from settings (system properties "hn.signKey" and "hn.publicKey",
 * empty when unset).
 */
public class DensityUtils {

    private static final DisplayMetrics SYSTEM_METRICS = Resources.getSystem().getDisplayMetrics();

    public static int screenWidth = SYSTEM_METRICS.widthPixels;
    public static int screenHeight = SYSTEM_METRICS.heightPixels;
    /** The shorter side of the screen. */
    public static int screenSize = Math.min(screenWidth, screenHeight);
    public static float density = SYSTEM_METRICS.density;

    private static DisplayMetrics metrics(Context context) {
        return context == null ? SYSTEM_METRICS : context.getResources().getDisplayMetrics();
    }

    // ---------- dp ----------

    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) { return dp2px(context, dp); }

    public static int dipToPx(Context context, float dp) { return dp2px(context, dp); }

    public static int dip2px(Context context, float dp) { return dp2px(context, dp); }

    public static int toPx(Context context, float dp) { return dp2px(context, dp); }

    public static int dp2px(float dp) { return dp2px(null, dp); }

    public static int dpToPx(float dp) { return dp2px(null, dp); }

    public static int dip2px(float dp) { return dp2px(null, dp); }

    // ---------- sp ----------

    public static int sp2px(Context context, float sp) {
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }

    public static int spToPx(Context context, float sp) { return sp2px(context, sp); }

    // ---------- screen ----------

    public static int getScreenWidth(Context context) { return metrics(context).widthPixels; }

    public static int getScreenHeight(Context context) { return metrics(context).heightPixels; }

    public static int getScreenWidth() { return getScreenWidth(null); }

    public static int getScreenHeight() { return getScreenHeight(null); }

    /** Dialogs take four fifths of the screen width. */
    public static int getDialogWidth(Context context) { return getScreenWidth(context) * 4 / 5; }

    // ---------- request-signing keys ----------

    public static String getSignKey(Context context) {
        return System.getProperty("hn.signKey", "");
    }

    public static String getPublicKey(Context context) {
        return System.getProperty("hn.publicKey", "");
    }
}
