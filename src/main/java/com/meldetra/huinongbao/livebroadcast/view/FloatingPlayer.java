/*
 * Shows a small draggable overlay window that plays a live FLV stream, with one instance shared by
 * the whole process. show() inflates the layout and adds it to the WindowManager as an overlay
 * window, then calls startPlay(), which builds a TXLivePlayer bound to the window's video view.
 * close() removes the window and calls release() to stop the player. close() runs from the close
 * button, from a tap before the caller's listener is notified, and when the stream ends or the
 * network drops. checkOverlayPermission(), showPermissionDialog() and requestOverlayPermission()
 * handle the draw-over-apps permission that addView() needs.
 */
package com.meldetra.huinongbao.livebroadcast.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import app.ui.input.DensityUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class FloatingPlayer {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View rootView;
    private TXCloudVideoView videoView;
    private ImageView background;
    private TXLivePlayer player;
    private TXLivePlayConfig playConfig;
    private Context context;

    /**
     * Current permission dialog. showPermissionDialog() uses it to avoid stacking a second dialog,
     * and each dialog callback sets it back to null.
     */
    ButtonDialog dialog;

    /**
     * Holder idiom: the single instance is created when getInstance() first touches this class, so
     * every caller shares one window and one player state.
     */
    private static class InstanceHolder {
        private static final FloatingPlayer instance = new FloatingPlayer();
    }

    public static FloatingPlayer getInstance() {
        return FloatingPlayer.InstanceHolder.instance;
    }

    /**
     * Drag state recorded on ACTION_DOWN: the finger's raw screen position and the window offset
     * at that moment. Each move computes the new offset from the start of the drag rather than
     * adding up deltas.
     */
    int downRawX = 0, downRawY = 0,
            downWindowX = 0, downWindowY = 0;

    public void show(Context context, String playUrl, boolean isMute, final FloatingClickListener listener) {
        // videoView stays non-null from here until release(), so a second show() while a window
        // exists returns without adding another window.
        if (videoView != null) {
            return;
        }
        this.context = context;

        // The window manager comes from the application context, but the layout is inflated with
        // the caller's context. That context is also kept for the player and toasts until close()
        // clears it.
        windowManager = (WindowManager) this.context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        rootView = LayoutInflater.from(this.context).inflate(R.layout.window_suspended_player, null);

        videoView = rootView.findViewById(R.id.tv_cloudvideoview);
        background = rootView.findViewById(R.id.iv_background);

        // Android O and later accept only TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // releases use TYPE_SYSTEM_ALERT. Both types need the draw-over-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        layoutParams.format = PixelFormat.TRANSLUCENT;

        // The window is neither focusable nor touch-modal, so keys and touches outside the 90×154
        // dp window still reach the app underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;

        layoutParams.width = DensityUtils.dpToPx(90f);
        layoutParams.height = DensityUtils.dpToPx(154f);

        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        // With RIGHT|TOP gravity, x is the distance in pixels from the screen's right edge and y
        // the distance from the top.
        layoutParams.x = 50;
        layoutParams.y = 700;


        // The close button is a child view, so its own click listener receives its taps before the
        // root's touch listener does.
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            close();
        });

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = (int) event.getRawX();
                        downRawY = (int) event.getRawY();
                        downWindowX = layoutParams.x;
                        downWindowY = layoutParams.y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getRawX() - downRawX;
                        int dy = (int) event.getRawY() - downRawY;
                        // x is subtracted because it is measured from the right edge: dragging 30
                        // px to the right turns an offset of 50 into 20, which moves the window
                        // right. y grows downward like raw Y, so it is added.
                        layoutParams.x = downWindowX - dx;
                        layoutParams.y = downWindowY + dy;

                        if (windowManager != null) {
                            windowManager.updateViewLayout(rootView, layoutParams);
                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        // A gesture that ends within 5 px of its start on both axes counts as a
                        // tap. Any larger movement is treated as a drag and does not click.
                        if (Math.abs(event.getRawX() - downRawX) < 5
                                && Math.abs(event.getRawY() - downRawY) < 5) {
                            rootView.callOnClick();
                        }
                        break;
                }
                // Returning true consumes every event, so the root's click listener fires only
                // through the callOnClick() above.
                return true;
            }
        });

        // A tap closes the window before notifying the listener. With a null listener the tap does
        // nothing.
        rootView.setOnClickListener(v -> {
            if (listener != null) {
                close();
                listener.onClick();
            }
        });

        // addView() throws without the overlay permission. The exception is printed and
        // startPlay() is skipped, but the fields set above stay in place, so later show() calls
        // return early until close() runs.
        try {
            if (windowManager != null) {
                windowManager.addView(rootView, layoutParams);
            }
            startPlay(videoView, playUrl, isMute);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and drops the player and destroys the video view. It leaves the window attached;
     * close() removes the window before calling this.
     */
    public void release() {
        if (player != null) {
            player.stopPlay(true);
            player = null;
        }

        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }

        playConfig = null;
    }

    /**
     * The left button closes the floating player, the right button opens the system overlay
     * settings, and cancelling only forgets the dialog. If a dialog is already showing, the call
     * returns without creating another.
     */
    public void showPermissionDialog(Activity activity) {
        if (activity != null && dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = ButtonDialog.createTwoButtonWithTitle(activity,
                "直播小窗需要在应用设置中开启悬浮窗权限，是否前往开启权限",
                "否",
                "是",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onCancel() {
                        dialog = null;
                    }

                    @Override
                    public void onClickLeftButton() {
                        close();
                        dialog.dismiss();
                        dialog = null;
                    }

                    @Override
                    public void onClickRightButton() {
                        dialog.dismiss();
                        dialog = null;
                        requestOverlayPermission(activity);
                    }
                });
        dialog.show();
    }

    /**
     * Each call creates a new TXLivePlayer and stores it in player, replacing any earlier one. It
     * then starts playing playUrl as an FLV live stream into the given view.
     */
    public void startPlay(TXCloudVideoView videoView, String playUrl, boolean isMute) {
        player = new TXLivePlayer(context);
        if (isMute) {
            player.setMute(false);
        } else {
            player.setMute(true);
        }

        player.setPlayerView(videoView);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                // A network disconnect or the end of the stream tears the whole window down.
                // PLAY_EVT_PLAY_BEGIN hides the background image once playback begins.
                switch (i) {
                    case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                    case TXLiveConstants.PLAY_EVT_PLAY_END:
                        close();
                        break;

                    case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                        if (background != null) {
                            background.setVisibility(View.GONE);
                        }
                        break;
                }

            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });


        playConfig = new TXLivePlayConfig();
        player.enableHardwareDecode(false);
        player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        playConfig.setEnableMessage(true);
        player.setConfig(playConfig);

        int ret = player.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        Log.i("zxy---", "startPlayer: result : " + ret);
        // A non-zero return means the player did not start. The user sees a toast, but the window
        // stays open.
        if (ret != 0) {
            ToastUtils.showToast(context, "播放失败");
            return;
        }


    }

    /**
     * Returns true only on Android M or later with the overlay permission granted. Before M, or
     * with a null activity, it returns false. With isDialog set, a missing permission also shows
     * the permission dialog.
     */
    public boolean checkOverlayPermission(Activity activity, boolean isDialog) {
        if (activity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(activity)) {// 如果所以没有打开，则跳转到设置界面
                if (isDialog) {
                    showPermissionDialog(activity);
                }
                return false;
            }
            return true;
        }
        return false;
    }

    public void requestOverlayPermission(Activity activity) {

        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        // The settings screen's result comes back to the activity's onActivityResult with request
        // code 21.
        activity.startActivityForResult(intent, 21);
    }

    public interface FloatingClickListener {
        void onClick();
    }

    /**
     * Does nothing unless both windowManager and rootView are set, so calls after the first have
     * no effect. The window is removed only if it is still attached, and context is cleared last
     * so the singleton no longer holds the caller's context.
     */
    public void close() {
        if (windowManager != null && rootView != null) {
            if (rootView.getWindowToken() != null) {
                windowManager.removeView(rootView);
            }
            windowManager = null;
            rootView = null;
            background = null;
            release();
            context = null;
        }
    }
}
