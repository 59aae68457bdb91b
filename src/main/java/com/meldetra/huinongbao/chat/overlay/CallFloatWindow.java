/*
 * Shows a single app-wide overlay window during an audio or video call, and tapping it brings the
 * call screen back. show records the call type and account, builds either a call icon (audio) or a
 * small video surface (video), and adds it to the window manager at the top right. A non-null
 * windowManager marks the window as shown. hide removes the view and clears that marker, so the
 * next show builds a fresh window. Taps go through resumeCallActivity, which restarts
 * AVChatActivity and then hides the overlay.
 */
package com.meldetra.huinongbao.chat.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.chat.uikit.avchatkit.activity.AVChatActivity;
import com.meldetra.huinongbao.im.kit.avchat.AvChatLauncher;
import com.meldetra.huinongbao.utils.UiUtil;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;

public class CallFloatWindow {

	/**
	 * Created lazily by getInstance, and one instance is shared by all callers.
	 */
	private static CallFloatWindow instance;

	private FrameLayout rootLayout;

	private WindowManager windowManager;

	private AVChatSurfaceViewRenderer avChatSurfaceViewRenderer;

	private FrameLayout surfaceViewContainer;

	/**
	 * Compared with the AVChatType.AUDIO value to choose between the icon and the video layout.
	 * hide reads the value set by the latest show.
	 */
	private int callType;

	/**
	 * Account whose video is rendered: the local preview when it equals
	 * AvChatLauncher.getCurrentAccount(), otherwise that remote user's stream.
	 */
	private String account;

	/**
	 * The second null test inside the lock stops two threads that both saw null from each creating
	 * an instance.
	 */
	public static CallFloatWindow getInstance() {
		if (instance == null) {
			synchronized (CallFloatWindow.class) {
				if (instance == null) {
					instance = new CallFloatWindow();
				}
			}
		}

		return instance;
	}

	/**
	 * 回到音视频对话界面
	 */
	private void resumeCallActivity() {
		// Acts only when the call screen is not visible and a call is still active; otherwise the
		// tap does nothing and the overlay stays.
		if (!AVChatActivity.isForeground && AVChatActivity.isInCall) {
			Activity activity = ActivityStackManager.getInstance()
					.getTopActivity();
			// If AVChatActivity is on top of the stack but not in the foreground, the activity
			// below it is used to launch the intent instead.
			if (activity instanceof AVChatActivity) {
				activity = ActivityStackManager.getInstance()
						.getPreviousActivity();
			}
			if (activity != null) {
				Intent intent = new Intent(activity, AVChatActivity.class);
				activity.startActivity(intent);
				// The overlay is removed only once an activity was found to start the call screen
				// from.
				hide();
			}
		}
	}

	/**
	 * 关闭悬浮窗
	 */
	public void hide() {
		// A null windowManager means no window is shown, so a second hide does nothing.
		if (windowManager != null) {
			if (callType != AVChatType.AUDIO.getValue()) {
				if (surfaceViewContainer != null) {
					surfaceViewContainer = null;
				}
			}

			if (rootLayout != null) {
				windowManager.removeView(rootLayout);
				rootLayout = null;
			}

			windowManager = null;
		}
	}

	/**
	 * 展示悬浮窗
	 */
	public void show(Context context, int callType, String account) {
		this.account = account;
		this.callType = callType;

		// When already shown, the fields above are updated but the existing window is kept, so a
		// later call with a different type does not rebuild the view.
		if (windowManager != null) {
			return;
		}

		// Setting windowManager here marks the window as shown for later show and hide calls.
		windowManager = (WindowManager) context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		rootLayout = new FrameLayout(context);

		if (callType == AVChatType.AUDIO.getValue()) { // 语音
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(R.drawable.avchat_call);

			LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(imageViewLayoutParams);

			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					resumeCallActivity();
				}
			});

			rootLayout.addView(imageView);

		} else { // 视频
			avChatSurfaceViewRenderer = new AVChatSurfaceViewRenderer(context);

			surfaceViewContainer = new FrameLayout(context);
			// Fixed 90 by 159 dp frame. The click listener sits on this container, not on the
			// surface view.
			LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(
					UiUtil.dpToPx(90.0F), UiUtil.dpToPx(159.0F));
			surfaceViewContainer.setLayoutParams(containerLayoutParams);

			surfaceViewContainer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					resumeCallActivity();
				}
			});

			rootLayout.addView(surfaceViewContainer);

			// Runs after the container is created, because attachVideoView adds the renderer into
			// it.
			setupVideoRender();
		}

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		// TYPE_APPLICATION_OVERLAY draws above other apps and needs the overlay permission. The
		// not-focusable and not-touch-modal flags let touches outside the small window reach what
		// lies beneath.
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		layoutParams.format = PixelFormat.TRANSPARENT;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.x = 0;
		// Pinned to the top-right corner, flush with the right edge and 48 dp down from the top.
		layoutParams.y = UiUtil.dpToPx(48.0F);

		windowManager.addView(rootLayout, layoutParams);
	}

	/**
	 * 视频通话视图设置
	 */
	public void setupVideoRender() {
		// Needs a prior video-mode show, which creates the renderer and container this method
		// uses.
		if (AvChatLauncher.getCurrentAccount().equals(account)) { // 本地
			AVChatManager.getInstance().setupLocalVideoRender(
					avChatSurfaceViewRenderer, false, 2);
		} else {
			AVChatManager.getInstance().setupRemoteVideoRender(account, // 远程
					avChatSurfaceViewRenderer, false, 2);
		}

		attachVideoView(avChatSurfaceViewRenderer);
	}

	private void attachVideoView(SurfaceView videoView) {
		// A view can have only one parent, so the renderer is detached from any earlier one before
		// being added here.
		if (videoView.getParent() != null) {
			((ViewGroup) videoView.getParent()).removeView(videoView);
		}
		surfaceViewContainer.removeAllViews();
		surfaceViewContainer.addView(videoView);

		videoView.setZOrderMediaOverlay(false);
	}
}
