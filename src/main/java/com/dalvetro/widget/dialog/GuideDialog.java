/*
 * Positioned guide popup that shows a message on a chosen background at a gravity plus pixel
 * offset, with an optional next button. The constructor and setter values are read once in
 * onCreate, so they must be set before the first show. Touches that reach the dialog's decor view
 * are shifted into the host Activity's coordinates and dispatched to its decor view, so the screen
 * underneath still responds. The back key dismisses the guide and forwards to the Activity's
 * onBackPressed, so the context must be an Activity.
 */
package com.dalvetro.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.Logger;

public class GuideDialog extends Dialog {
    private Context context;
    /**
     * Only a default; both constructors overwrite it.
     */
    private int gravity = Gravity.CENTER;
    /**
     * Drawable resource applied as the background of the guide layout.
     */
    private int backgroundRes;
    private String message;
    private GuideDialogListener listener;
    private int offsetX; // + is right, - is left
    private int offsetY; // + is down, - is up
    private boolean showNext; // show next button, default is false

    public int getGravity() {
        return gravity;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public String getMessage() {
        return message;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public GuideDialogListener getListener() {
        return listener;
    }

    public boolean isShowNext() {
        return showNext;
    }

    /**
     * This and the other setters only change fields read in onCreate, so they affect the dialog
     * only before it is first shown.
     */
    public void setShowNext(boolean showNext) {
        this.showNext = showNext;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setListener(GuideDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_guide);

        LinearLayout ll_guide = findViewById(R.id.ll_guide);
        TextView tv_guide_msg = findViewById(R.id.tv_guide_msg);
        TextView tv_guide_next = findViewById(R.id.tv_guide_next);
        ll_guide.setBackgroundResource(backgroundRes);
        tv_guide_msg.setText(message);

        // The next button is hidden unless showNext is true.
        if (showNext) {
            tv_guide_next.setVisibility(View.VISIBLE);
        } else {
            tv_guide_next.setVisibility(View.GONE);
        }

        tv_guide_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next dismisses the guide and then reports the click to onGuideNextClick.
                dismiss();
                if (listener != null) {
                    listener.onGuideNextClick(GuideDialog.this);
                }
            }
        });

        tv_guide_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // While the next button is visible, tapping the message only closes the guide; the
                // message callback fires only when showNext is false.
                if (listener != null && !showNext) {
                    listener.onGuideMessageClick(GuideDialog.this);
                }
            }
        });

        // Screen width in pixels, later used to keep the estimated window position on screen in
        // the touch handler.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        final WindowManager.LayoutParams window = getWindow().getAttributes();
        final int screenWidth = dm.widthPixels;

        int statusBarHeight1 = 0;

        // get statusBarHeight
        try {
            Resources resources = context.getResources();
            // Looks up the platform status bar height dimen by name; if reading it throws, the
            // height stays 0.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight1 = resources.getDimensionPixelSize(resourceId);
        } catch (Exception ex) {
        }
        // 表示在屏幕上的位置
        window.x = offsetX;
        // x and y act as offsets from the position chosen by gravity.
        window.y = offsetY;
        window.gravity = gravity;
        getWindow().setAttributes(window);
        // Copied into a final local so the anonymous touch listener can capture it.
        final int statusBarHeight = statusBarHeight1;
        // Touches not consumed by the clickable texts reach this listener, are mapped into
        // Activity window coordinates and redispatched there; returning true keeps the dialog from
        // handling them itself.
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // activity中的位置
                float x = window.x < 0 ? 0 : window.x;
                // Negative offsets clamp to 0, and a window that would run past the right edge is
                // pulled back. Example: screenWidth 1080, view width 600, offsetX 700 gives 700 +
                // 600 > 1080, so x becomes 480.
                x = (x + v.getWidth() > screenWidth) ? (screenWidth - v.getWidth()) : x;
                float y = window.y;

                // The event's local coordinates are added to the window position; y also adds the
                // status bar height. Example: offsetY 200, event y 50, status bar 72 gives 322.
                x = event.getX() + x;
                y = event.getY() + y + statusBarHeight;
                Logger.debug("GuideDialog", "点击的位置：x:" + x + ",y:" + y);

                // The same event object is relocated before being dispatched, so its original
                // coordinates are not kept.
                event.setLocation(x, y);
                ((Activity) context).getWindow().getDecorView().dispatchTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * Leaves showNext false, so the next button is hidden and a message tap reaches
     * onGuideMessageClick.
     */
    public GuideDialog(@NonNull Context context, @DrawableRes int backgroundRes, @NonNull String message, int gravity, int offsetX, int offsetY, GuideDialogListener listener) {
        super(context, R.style.loadingDialog);
        this.context = context;
        this.backgroundRes = backgroundRes;
        this.message = message;
        this.listener = listener;
        this.gravity = gravity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public GuideDialog(@NonNull Context context, @DrawableRes int backgroundRes, boolean showNext, @NonNull String message, int gravity, int offsetX, int offsetY, GuideDialogListener listener) {
        super(context, R.style.loadingDialog);
        this.context = context;
        this.backgroundRes = backgroundRes;
        this.showNext = showNext;
        this.message = message;
        this.listener = listener;
        this.gravity = gravity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with a repeat count of 0, is handled here; held-down repeats
        // and other keys fall through to the default handling.
        if (isShowing()) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                dismiss();
                ((Activity)context).onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both callbacks receive the guide after dismiss has already been called on it.
     */
    public interface GuideDialogListener {
        void onGuideNextClick(Dialog dialog);
        void onGuideMessageClick(Dialog dialog);
    }
}
