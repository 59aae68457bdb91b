/*
 * Static helpers for an Android app's UI layer. They convert dp, sp and px through the application
 * context's display metrics, build gradient backgrounds from colour strings, and show toasts that
 * switch to a one-button dialog on the top activity when the text is long. They also start
 * activities, manage one shared loading dialog, block repeated clicks, show and hide the soft
 * keyboard, and draw text labels into bitmaps. Most methods reach resources through
 * HnApplicationLike.getAppContext(), so that context must exist before they are called. State
 * lives in two static fields: clickTimes (per view) and progressDialog (the latest loading
 * dialog).
 */
package com.meldetra.huinongbao.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.dalvetro.common.utils.BitmapUtil;
import com.dalvetro.common.utils.DeviceUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.dialog.LoadingDialog;
import app.ui.input.DensityUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * ui工具类
 */
public class UiUtil {
	private static final String TAG = "UiUtil";
	/**
	 * Last accepted click time per view, in SystemClock.elapsedRealtime milliseconds. Weak keys
	 * let a view that nothing else references drop out without any explicit removal.
	 */
	private static WeakHashMap<View, Long> clickTimes = new WeakHashMap<>();
	// 超过这个长度,就当成提示框显示出来
	private static final int LONG_TEXT_LENGTH = 50;
	/**
	 * Shared by showProgressDialog and dismissProgressDialog, so only one loading dialog is
	 * tracked at a time across all activities.
	 */
	private static LoadingDialog progressDialog;
	public static boolean enabled = true;

	// 默认误操作防止 时间长度
	private final static long DOUBLE_CLICK_INTERVAL = 1500;

	/*
		@return int 底部导航栏显示时返回其高度 px，否则返回0
	 */
	public static int getNavigationBarHeight(Context context) {
		// Stays 0 when isNavigationBarShown is false. It also stays 0 when the platform has no
		// navigation_bar_height dimen, because getIdentifier then returns 0.
		int result = 0;
		if (isNavigationBarShown(context)) {
			Resources res = context.getResources();
			int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = res.getDimensionPixelSize(resourceId);
			}
		}
		return result;
	}

	/*
		@return boolean 是否显示底部导航栏
	 */
	public static boolean isNavigationBarShown(Context context) {
		boolean result = false;
		Resources res = context.getResources();
		// The platform's config_showNavigationBar boolean is the base answer, but the
		// qemu.hw.mainkeys property overrides it. A value of "1" gives false and "0" gives true.
		// Anything else, including null when the property can't be read, returns the config value
		// unchanged.
		int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
		if (resourceId != 0) {
			boolean hasNav = res.getBoolean(resourceId);
			// check override flag
			String sNavBarOverride = readMainKeysProperty();
			if ("1".equals(sNavBarOverride)) {
				result = false;
			} else if ("0".equals(sNavBarOverride)) {
				result = true;
			} else {
				return hasNav;
			}
		} else { // fallback
			// Without the config resource, a device with no permanent menu key is taken to show a
			// navigation bar.
			result = !ViewConfiguration.get(context).hasPermanentMenuKey();
		}
		return result;
	}

	/**
	 * Calls android.os.SystemProperties.get(String) through reflection because that class is not
	 * public API. Any failure, or an SDK below KITKAT, yields null, which the caller treats as "no
	 * override".
	 */
	private static String readMainKeysProperty() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				Method get = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
				get.setAccessible(true);
				return (String) get.invoke(null, "qemu.hw.mainkeys");
			} catch (Throwable ignored) {
			}
		}
		return null;
	}

	/**
	 * 得到自定义的gradientDrawable 默认左右方向
	 */
	public static void setGradientBackground(String colors, View mView) {
		// Left-to-right orientation and a 2 dp corner radius.
		setGradientBackground(colors, mView, GRADIENT_DRAWABLE_CORNERS);
	}

	/**
	 * Corner radius in dp; setGradientBackground converts it with dpToPx, e.g. 2 dp at density 3
	 * becomes 6 px.
	 */
	private static final int GRADIENT_DRAWABLE_CORNERS = 2;

	/**
	 * 得到自定义的gradientDrawable
	 */
	public static void setGradientBackground(String colors, View mView, int corners) {
		if (mView == null) {
			return;
		}
		// A null or empty colour string leaves the view's current background untouched.
		if (!StringUtils.isEmpty(colors)) {
			GradientDrawable drawable = new GradientDrawable();
			// A value containing "|" is split into several colour stops, e.g. "FF0000|00FF00"
			// gives two. If BitmapUtil.parseColors returns null or nothing, the whole string goes
			// to parseColor, which cannot parse the "|" and falls back to 0 for both stops.
			if (colors.contains("|")) {
				String[] colorStrings = colors.split("\\|");
				int[] colorArr = BitmapUtil.parseColors(colorStrings);
				if (colorArr == null || colorArr.length <= 0) {
					drawable.setColors(new int[]{parseColor(colors), parseColor(colors)});
				} else {
					drawable.setColors(colorArr);
				}
			} else {
				// A single colour is given twice because setColors takes an array; two equal stops
				// produce a solid fill.
				drawable.setColors(new int[]{parseColor(colors), parseColor(colors)});
			}
			drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
			drawable.setCornerRadius(dpToPx(corners));
			mView.setBackground(drawable);
		}
	}

	public static void setGradientBackgroundColors(int[] colors, View mView, GradientDrawable.Orientation orientation, int corners) {
		if (mView == null) {
			return;
		}
		// A null or empty colour array leaves the background as it was.
		if (colors != null && colors.length > 0) {
			GradientDrawable drawable = new GradientDrawable();
			drawable.setColors(colors);
			drawable.setOrientation(orientation);
			drawable.setCornerRadius(dpToPx(corners));
			mView.setBackground(drawable);
		}
	}

	/**
	 * 得到自定义的gradientDrawable
	 */
	public static void setGradientBackground(String colors, View mView, GradientDrawable.Orientation orientation, int corners) {
		if (mView == null) {
			return;
		}
		if (!StringUtils.isEmpty(colors)) {
			GradientDrawable drawable = new GradientDrawable();
			if (colors.contains("|")) {
				String[] colorStrings = colors.split("\\|");
				int[] colorArr = BitmapUtil.parseColors(colorStrings);
				if (colorArr == null || colorArr.length <= 0) {
					drawable.setColors(new int[]{parseColor(colors), parseColor(colors)});
				} else {
					drawable.setColors(colorArr);
				}
			} else {
				drawable.setColors(new int[]{parseColor(colors), parseColor(colors)});
			}
			// Same colour parsing as the two-argument form, but the caller chooses the orientation
			// and the dp corner radius.
			drawable.setOrientation(orientation);
			drawable.setCornerRadius(dpToPx(corners));
			mView.setBackground(drawable);
		}
	}

	public static int parseColor(String colorStr) {
		return parseColorWithDefault(colorStr, 0);
	}

	/**
	 * Adds a missing "#", so "FF8800" and "#FF8800" parse alike. Null, empty, or anything
	 * Color.parseColor rejects returns defaultColor; parseColor uses 0 as that default.
	 */
	public static int parseColorWithDefault(String colorStr, int defaultColor) {
		int color = defaultColor;
		if (!TextUtils.isEmpty(colorStr)) {
			try {
				if (!colorStr.startsWith("#")) {
					colorStr = "#" + colorStr;
				}
				color = Color.parseColor(colorStr);
			} catch (Exception e) {

			}
		}
		return color;
	}

	public static int dpToPx(float dp) {
		// Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28.
		return (int) (dp * HnApplicationLike.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
	}

	public static Drawable getDrawable(@DrawableRes int drawableRes) {
		return ContextCompat.getDrawable(HnApplicationLike.getAppContext(), drawableRes);
	}

	public static String getString(@StringRes int resId) {
		return HnApplicationLike.getAppContext().getResources().getString(resId);
	}

	public static void showToast(@StringRes int resId) {
		showToast(resId, Toast.LENGTH_LONG);
	}

	public static void showToast(@StringRes int resId, int duration) {
		showToastWithDuration(HnApplicationLike.getAppContext().getString(resId), duration);
	}

	// 显示通用的Toast提示框
	public static void showToast(String content) {
		if (content != null) {
			// Only the literal "<br>" text is removed; a null message passes through and
			// showToastWithDuration then drops it.
			content = content.replace("<br>", "");
		}
		showToastWithDuration(content, Toast.LENGTH_LONG);
	}

	public static void showToastWithDuration(@androidx.annotation.NonNull final String message, int duration) {
		// Null, empty or whitespace-only messages show nothing.
		if (message == null || TextUtils.isEmpty(message.trim())) {
			return;
		}
		// Messages longer than 50 characters become a one-button dialog titled R.string.tip on the
		// activity at the top of ActivityStackManager. With no such activity they fall through to
		// an ordinary toast.
		if (message.length() > LONG_TEXT_LENGTH) {
			final Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
			if (topActivity != null) {
				// 检测到在主线程就直接弹出Dialog
				if (Looper.getMainLooper() != Looper.myLooper()) {
					topActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ButtonDialog dlg = ButtonDialog.createOneButtonWithContent(topActivity, topActivity.getString(R.string.tip), message, null);
							dlg.show();
						}
					});
				} else {
					ButtonDialog dlg = ButtonDialog.createOneButtonWithContent(topActivity, topActivity.getString(R.string.tip), message, null);
					dlg.show();
				}
				return;
			}
		}
		ToastUtils.showToast(HnApplicationLike.getAppContext(), message, duration);
	}

	public static void showToastWithOptions(@androidx.annotation.NonNull final String message, @DrawableRes int iconRes, int bgColor) {
		if (message == null || TextUtils.isEmpty(message.trim())) {
			return;
		}
		// As in showToastWithDuration, a long message with a top activity shows only the dialog,
		// not the styled toast.
		if (message.length() > LONG_TEXT_LENGTH) {
			final Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
			if (topActivity != null) {
				// 检测到在主线程就直接弹出Dialog
				if (Looper.getMainLooper() != Looper.myLooper()) {
					topActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ButtonDialog dlg = ButtonDialog.createOneButtonWithContent(topActivity, topActivity.getString(R.string.tip), message, null);
							dlg.show();
						}
					});
				} else {
					ButtonDialog dlg = ButtonDialog.createOneButtonWithContent(topActivity, topActivity.getString(R.string.tip), message, null);
					dlg.show();
				}
				return;
			}
		}
		// The icon and background colour are passed to ToastUtils; showStyledToast and
		// showStyledToastFromResource always pass 0 as bgColor.
		ToastUtils.showToast(HnApplicationLike.getAppContext(), message, iconRes, bgColor);
	}

	public static void showStyledToast(String content, @DrawableRes int iconRes) {
		showToastWithOptions(content, iconRes, 0);
	}

	public static void showStyledToastFromResource(int stringRes, @DrawableRes int iconRes) {
		String content = HnApplicationLike.getAppContext().getString(stringRes);
		showToastWithOptions(content, iconRes, 0);
	}

	public static boolean hasNavigationBar(Activity activity) {
		boolean hasSoftwareKeys;
		// android4.2以上才能获取好
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// On API 17 and above, the display's usable size is compared with its real size. A
			// height difference is read as space taken by on-screen keys.
			Display d = activity.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			Point realSize = new Point();
			d.getSize(size);
			d.getRealSize(realSize);

			hasSoftwareKeys = realSize.y != size.y;
		} else {
			// Below API 17, on-screen keys are assumed only when the device has neither a
			// permanent menu key nor a hardware back key.
			boolean menu = ViewConfiguration.get(HnApplicationLike.getAppContext()).hasPermanentMenuKey();
			boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
			hasSoftwareKeys = !menu && !back;
		}
		return hasSoftwareKeys;
	}

	public static void setWindowAlpha(Activity activity, float floatAlpha) {
		if (activity == null) {
			return;
		}
		// Changing alpha on the LayoutParams alone does not affect the window; setAttributes
		// applies it. Alpha 1 is opaque and 0 fully transparent.
		WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
		wl.alpha = floatAlpha;
		activity.getWindow().setAttributes(wl);
	}

	// 点击后关闭当前Activity
	public static View.OnClickListener getFinishClickListener(final Activity activity) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.finish();
			}
		};
	}

	public static void startActivity(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		context.startActivity(intent);
	}

	/**
	 * The context is cast to Activity, so callers must pass an Activity or the call throws
	 * ClassCastException. The same holds for the four-argument form and its aliases.
	 */
	public static void startActivityForResult(Context context, Class cls, int requestCode) {
		Intent intent = new Intent(context, cls);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	public static void startActivityWithExtras(Context context, Class<?> cls, Bundle extras) {
		Intent intent = new Intent(context, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}

	public static void startActivityWithMessages(Context context, ArrayList<IMMessage> messages, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// The list is stored under a fixed extra key, which the target activity must use to read
		// it back.
		intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
		context.startActivity(intent);
	}

	public static void startActivityForResult(Context context, Class cls, Bundle extras, int requestCode) {
		Intent intent = new Intent(context, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	public static int getStatusBarHeight() {
		int result = 0;
		try {
			Resources resources = HnApplicationLike.getAppContext().getResources();
			int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
			// A missing dimen gives identifier 0, which makes getDimensionPixelSize throw; the
			// exception is caught and 0 is returned.
			result = resources.getDimensionPixelSize(resourceId);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 获取屏幕宽度
	 *
	 * @return
	 */
	public static int getScreenWidth() {
		return DeviceUtils.getScreenWidth(HnApplicationLike.getAppContext());
	}

	/**
	 * 获取屏幕高度
	 *
	 * @return
	 */
	public static int getScreenHeight() {
		return DeviceUtils.getScreenHeight(HnApplicationLike.getAppContext());
	}

	/**
	 * 转换单位
	 *
	 * @param sp
	 * @return
	 */
	public static int pxToDp(float sp) {
		// Inverse of dpToPx with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5, cast
		// to 10.
		final float scale = HnApplicationLike.getAppContext().getResources().getDisplayMetrics().density;
		return (int) (sp / scale + 0.5f);
	}

	public static int spToPx(float spValue) {
		// scaledDensity includes the user's font-size setting, so the same sp value grows when
		// system text is enlarged.
		final float fontScale = HnApplicationLike.getAppContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	public static void showCallDialog(Context context, final String call) {
		// Nothing is shown for a null context or an empty number. The number is formatted into the
		// dialog body, and dialling happens only from the right button, through
		// NavigationUtils.dialPhone.
		if (context != null && !TextUtils.isEmpty(call)) {
			ButtonDialog dialog = ButtonDialog
					.createTwoButtonWithContent(context, context.getString(R.string.phone_dialog_title),
							context.getString(R.string.phone_dialog_info, call), new ButtonDialog.EmptyTwoButtonListener() {
						@Override
						public void onClickRightButton() {
							NavigationUtils.dialPhone(HnApplicationLike.getAppContext(), call);
						}
					});
			dialog.show();
		}
	}

	/**
	 * 弹出可取消的loading框
	 *
	 * @param activity
	 */
	public static void showProgressDialog(Activity activity, String message) {
		showProgressDialog(activity, message, true);
	}

	/**
	 * 弹出loading框
	 *
	 * @param activity
	 * @param message
	 * @param isCancel 是否可以取消此loading
	 */
	public static void showProgressDialog(Activity activity, String message, boolean isCancel) {
		// An empty message shows nothing and leaves any earlier loading dialog as it is.
		if (TextUtils.isEmpty(message)) {
			return;
		}
		// Only the latest dialog is kept: each call dismisses the previous one before replacing the
		// reference, so dismissProgressDialog reaches this newest one. The dialog is built even when the
		// activity is finishing, but it is not shown.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = new LoadingDialog(activity);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(isCancel);
		// A null activity also skips showing, but the new dialog still replaces the field.
		if (activity != null && !activity.isFinishing()) {
			progressDialog.show();
		}
	}

	/**
	 * 关闭最近一次弹出的loading框
	 *
	 * @param activity
	 */
	public static void dismissProgressDialog(Activity activity) {
		if (progressDialog != null) {
			// Dismisses only while the given activity is alive. The field keeps pointing at the
			// dialog afterwards, so the next showProgressDialog dismisses it again before
			// replacing it.
			if (activity != null && !activity.isFinishing()) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * 防止短时间内按钮多次触发
	 *
	 * @param v
	 * @return
	 */
	public static boolean isFastDoubleClick(View v) {
		// A click within 1500 ms of the last accepted click on the same view returns true without
		// updating the stored time, so the window is measured from the accepted click. Clicks at
		// 0, 1000 and 1600 ms give false, true, false.
		final long clickInterval = DOUBLE_CLICK_INTERVAL;
		long time = SystemClock.elapsedRealtime();
		Long lastClickTime = clickTimes.get(v);
		if (lastClickTime != null && (time - lastClickTime) < clickInterval) {
			Logger.debug("短时间内按钮多次触发");
			return true;
		} else {
			clickTimes.put(v, time);
		}
		return false;
	}

	/**
	 * 判断View是否被遮罩
	 *
	 * @param view
	 * @return
	 */
	public static boolean isViewObscured(View view) {
		Rect visibleRect = new Rect();
		// getGlobalVisibleRect returns false when no part of the view is on screen. Otherwise the
		// visible rectangle must be at least the measured width and height, so a clipped, covered
		// or off-screen view returns true.
		boolean viewVisible = view.getGlobalVisibleRect(visibleRect);
		boolean viewAllVisible = viewVisible && visibleRect.width() >= view.getMeasuredWidth() && visibleRect.height() >= view.getMeasuredHeight();
		return !viewAllVisible;
	}

	/**
	 * 过滤EditText能输入的内容（只能为数字和小数点）
	 *
	 * @param editText
	 * @param saveBitNum 没有小数点且整数超过5位时，保留的字符数
	 */
	public static void addDecimalInputFilter(EditText editText, final int saveBitNum) {
		if (editText == null) {
			return;
		}
		// The filter edits the Editable in place from onTextChanged, and each delete fires the
		// watcher again on the shortened text. The rules therefore repeat until the text stops
		// changing.
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// str is read before any edit and read again after a leading "0" is removed. A
				// leading "." clears the whole field. A leading "0" not
				// followed by "." is removed, so "05" becomes "5". More than two decimals are cut
				// back: "123.456" loses everything from index bb + 3 = 6 and becomes "123.45".
				String str = s.toString();
				// aa and bb both start at the first "." index. aa tests the leading-dot rule on
				// the original text; bb is refreshed after a leading zero is dropped, so the
				// two-decimal cut uses the shifted position.
				int aa = str.indexOf(".");
				int bb = str.indexOf(".");
				// 第一个字符不能为"."
				if (aa == 0) {
					((Editable) s).delete(0, str.length());
				}
				// 第一个字符不能为"0"
				if (str.length() >= 2 && str.substring(0, 1).equals("0")
						&& !str.substring(1, 2).equals(".")) {
					((Editable) s).delete(0, 1);
					str = s.toString();
					bb = str.indexOf(".");
				}
				// 控制小数位为2位
				if (str.indexOf(".") > 0
						&& str.substring(bb + 1, str.length()).length() > 2) {
					((Editable) s).delete(bb + 3, str.length());
				}
				// 控制整数位为5位
				String tt = s.toString();
				// Only text without a "." is capped. "1234567" with saveBitNum 5 becomes "12345";
				// with a decimal point the integer part is not limited here.
				if (!tt.contains(".")) {
					if (tt.length() > 5) {
						((Editable) s).delete(saveBitNum, tt.length());
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/*
		判断手指触摸的地方是否为edittext本身
	* */
	public static boolean isTouchOutsideView(View currentFocus, MotionEvent ev) {
		// Only a focused EditText is tested; any other view or null returns false. Bounds are
		// window coordinates from getLocationInWindow, and the strict comparisons make a touch
		// exactly on an edge count as outside.
		if (currentFocus != null && currentFocus instanceof EditText) {
			//获取EditText的位置
			int[] location = {0, 0};
			currentFocus.getLocationInWindow(location);
			int top = location[1];
			int bottom = top + currentFocus.getHeight();
			int left = location[0];
			int right = left + currentFocus.getWidth();
			if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}


	/**
	 * 通过当前的位置在点击的位置来判断是不是系统软键盘，是就隐藏
	 *
	 * @param ev
	 */
	public static void hideSoftInputIfTouchOutside(MotionEvent ev, View view, Activity activity) {
		View currentFocus;
		try {
			currentFocus = view;
			// Does nothing unless the given view is an EditText.
			if (currentFocus != null && currentFocus instanceof EditText) {
				int[] location = {0, 0};
				currentFocus.getLocationInWindow(location);
				int left = location[0],
						top = location[1],
						bottom = top + currentFocus.getHeight(),
						right = left + currentFocus.getWidth();
				// When the touch falls outside the view's rectangle, the keyboard on the view's
				// window is hidden with HIDE_NOT_ALWAYS, which keeps a keyboard that was shown
				// forced. Any exception, e.g. from a null activity, is caught and printed.
				if (ev.getRawX() < left || ev.getRawX() > right || ev.getY() < top
						|| ev.getRawY() > bottom) {
					// 隐藏
					IBinder token = currentFocus.getWindowToken();
					InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
					manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	// 使得软件盘自动弹出
	public static void showSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}
		// Focus is requested first because the input method serves the focused view; without it
		// showSoftInput may have no effect.
		view.requestFocus();
		imm.showSoftInput(view, 0);
	}

	// 隐藏view所在窗口的软键盘
	public static void hideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hideKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Nothing happens unless the input method is active and the activity has a focused view
		// attached to a window.
		if (inputMethodManager.isActive() && activity.getCurrentFocus() != null) {
			if (activity.getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}


	// 更新图库
	public static void scanMediaFile(File file) {
		Uri data = Uri.fromFile(file);
		Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
		HnApplicationLike.getAppContext().sendBroadcast(scanIntent);
	}

	public static boolean isKeyboardShown(Activity activity) {
		ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
		// Reports a keyboard when the decor view is taller than the screen width and its first
		// child is shorter than the decor. The child shrinks when the window content is resized
		// for the keyboard.
		return viewGroup.getMeasuredHeight() > UiUtil.getScreenWidth()
				&& viewGroup.getChildAt(0).getMeasuredHeight() < viewGroup.getMeasuredHeight();
	}

	/*
		获取drawable资源的uri
	* */
	public static String getResourceUri(@DrawableRes int id) {
		return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + HnApplicationLike.getAppContext().getPackageName() + "/drawable/" + HnApplicationLike.getAppContext().getResources().getResourceEntryName(id);
	}


	/**
	 * @param labelTextSize 标签文本大小
	 * @return 生成圆角label的bitmap
	 */
	public static Bitmap createRoundLabelBitmap(String label, int labelColor, int labelBackgroud, boolean shouldSolid, int labelTextSize, int cornorRadius) {
		// The bitmap is sized from the measured text bounds: 24 px wider and 20 px taller. Text
		// measuring 60x20 gives an 84x40 bitmap.
		Canvas canvas = new Canvas();
		Paint painter = new Paint(Paint.ANTI_ALIAS_FLAG);
		painter.setTextSize(DensityUtils.spToPx(HnApplicationLike.getAppContext(), (float) labelTextSize));
		Rect rect = new Rect();
		painter.getTextBounds(label, 0, label.length(), rect);
		int textWidth = rect.width();
		int textHeight = rect.height();
		int bitmapWidth = textWidth + 24;
		int bitmapHeight = textHeight + 20;
		int bitmapPadding = 4;

		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
		painter.setStrokeWidth(1.5f);
		painter.setStyle(shouldSolid ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
		painter.setColor(labelBackgroud);
		// Inset 4 px left and right, 2 px from the top and 8 px from the bottom. For the 84x40
		// bitmap the rectangle runs from (4,2) to (80,32), filled or outlined according to
		// shouldSolid.
		RectF localRectF = new RectF(0 + bitmapPadding, 2, bitmapWidth - bitmapPadding, bitmapHeight - bitmapPadding - bitmapPadding);
		canvas.drawRoundRect(localRectF, cornorRadius, cornorRadius, painter);

		painter.setStyle(Paint.Style.FILL_AND_STROKE);
		painter.setStrokeWidth(0.5f);
		painter.setTextSize(DensityUtils.spToPx(HnApplicationLike.getAppContext(), (float) labelTextSize));
		Rect textBounds = new Rect();
		painter.getTextBounds(label, 0, label.length(), textBounds);
		painter.setColor(labelColor);
		// Text is centred horizontally. The baseline is half of bitmap height plus text height,
		// minus 6: (40 + 20) / 2 - 6 = 24 for the example.
		canvas.drawText(label, (bitmapWidth - textBounds.width()) / 2, (bitmapHeight + textBounds.height()) / 2 - 3 - 3, painter);
		// Detaches the bitmap from the canvas before returning it.
		canvas.setBitmap(null);
		return bitmap;
	}

	/**
	 * @param labelTextSize 标签文本大小
	 * @return 生成大圆角label的bitmap
	 */
	public static Bitmap createRoundLabelBitmap(String label, int labelColor, int labelBackgroud, boolean shouldSolid, int labelTextSize) {
		// Same layout as the six-argument form but with a fixed 60 px corner radius.
		Canvas canvas = new Canvas();
		Paint painter = new Paint(Paint.ANTI_ALIAS_FLAG);
		painter.setTextSize(DensityUtils.spToPx(HnApplicationLike.getAppContext(), (float) labelTextSize));
		Rect rect = new Rect();
		painter.getTextBounds(label, 0, label.length(), rect);
		int bitmapWidth = rect.width() + 24;
		int bitmapHeight = rect.height() + 20;
		int bitmapPadding = 4;

		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
		painter.setStrokeWidth(1.5f);
		painter.setStyle(shouldSolid ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
		painter.setColor(labelBackgroud);
		RectF localRectF = new RectF(0 + bitmapPadding, 2, bitmapWidth - bitmapPadding, bitmapHeight - bitmapPadding - bitmapPadding);
		canvas.drawRoundRect(localRectF, 60, 60, painter);

		painter.setStyle(Paint.Style.FILL_AND_STROKE);
		painter.setStrokeWidth(0.5f);
		painter.setTextSize(DensityUtils.spToPx(HnApplicationLike.getAppContext(), (float) labelTextSize));
		Rect textBounds = new Rect();
		painter.getTextBounds(label, 0, label.length(), textBounds);
		painter.setColor(labelColor);
		canvas.drawText(label, (bitmapWidth - textBounds.width()) / 2, (bitmapHeight + textBounds.height()) / 2 - 3 - 3, painter);
		canvas.setBitmap(null);
		return bitmap;
	}

	public static Bitmap createBadgeBitmap(String label, int labelColor, int labelBackgroud, boolean shouldSolid) {
		Canvas canvas = new Canvas();
		Paint painter = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Text is 10 sp. The bitmap is 20 px wider and 14 px taller than the text, and the rounded
		// rectangle covers the whole bitmap with a dpToPx(4) radius.
		painter.setTextSize(DensityUtils.spToPx(HnApplicationLike.getAppContext(), 10f));
		Rect rect = new Rect();
		painter.getTextBounds(label, 0, label.length(), rect);
		int textWidth = rect.width();
		int textHeight = rect.height();
		int bitmapWidth = textWidth + 20;
		int bitmapHeight = textHeight + 14;
		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
		painter.setStrokeWidth(2);
		painter.setStyle(shouldSolid ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
		painter.setColor(labelBackgroud);
		RectF localRectF = new RectF(0, 0, bitmapWidth, bitmapHeight);
		float radius = dpToPx(4);
		canvas.drawRoundRect(localRectF, radius, radius, painter);

		painter.setStyle(Paint.Style.FILL_AND_STROKE);
		painter.setStrokeWidth(0.8f);
		painter.setTextSize(DensityUtils.spToPx(HnApplicationLike.getAppContext(), 10f));

		Rect textBounds = new Rect();
		painter.getTextBounds(label, 0, label.length(), textBounds);
		painter.setColor(labelColor);
		// The baseline is lowered by only 3, not 6, from the centred position.
		canvas.drawText(label, (bitmapWidth - textBounds.width()) / 2, (bitmapHeight + textBounds.height()) / 2 - 3, painter);
		canvas.setBitmap(null);
		return bitmap;
	}

	/**
	 * 生成label的背景图片
	 *
	 * @return bitmap
	 */
	public static Bitmap createLabelBitmap(String label, int labelColor, int labelBackgroud, boolean shouldSolid) {
		// Text is 12 sp, and textHeight is reused to hold the bitmap's height. Text measuring
		// 50x16 gives bitmapWidth 64 and bitmapHeight 32. The bitmap is then 68x28, with the
		// rectangle from (4,2) to (60,24).
		Canvas canvas = new Canvas();
		Paint painter = new Paint(Paint.ANTI_ALIAS_FLAG);
		painter.setTextSize(DensityUtils.spToPx(HnApplicationLike.getAppContext(), 12f));
		Rect rect = new Rect();
		painter.getTextBounds(label, 0, label.length(), rect);
		int textWidth = rect.width();
		int textHeight = rect.height();
		int bitmapWidth = textWidth + 14;
		int bitmapHeight = textHeight + 16;
		int bitmapPadding = 4;
		textHeight = bitmapHeight - bitmapPadding;

		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth + bitmapPadding, textHeight, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
		painter.setStrokeWidth(2);
		painter.setStyle(shouldSolid ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
		painter.setColor(labelBackgroud);
		RectF localRectF = new RectF(0 + bitmapPadding, 2, bitmapWidth - bitmapPadding, textHeight - bitmapPadding);
		canvas.drawRoundRect(localRectF, 4, 4, painter);

		painter.setStyle(Paint.Style.FILL_AND_STROKE);
		painter.setStrokeWidth(0.8f);
		painter.setTextSize(DensityUtils.spToPx(HnApplicationLike.getAppContext(), 12f));
		Rect textBounds = new Rect();
		painter.getTextBounds(label, 0, label.length(), textBounds);
		painter.setColor(labelColor);
		// Centring uses bitmapWidth and bitmapHeight rather than the created bitmap's size. In the
		// example the text starts at x = 7 with baseline (32 + 16) / 2 - 6 = 18.
		canvas.drawText(label, (bitmapWidth - textBounds.width()) / 2, (bitmapHeight + textBounds.height()) / 2 - 3 - 3, painter);
		canvas.setBitmap(null);
		return bitmap;
	}

	/**
	 * @return 生成圆角label的bitmap
	 */
	public static Bitmap createRoundLabelBitmap(String label, int labelColor, int labelBackgroud, boolean shouldSolid) {
		Canvas canvas = new Canvas();
		Paint painter = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The bitmap is sized from the text measured at 16 sp, but the text is drawn at 12 sp
		// later on. The drawn label is therefore smaller than the box around it.
		painter.setTextSize(DensityUtils.spToPx(HnApplicationLike.getAppContext(), 16f));
		Rect rect = new Rect();
		painter.getTextBounds(label, 0, label.length(), rect);
		int textWidth = rect.width();
		int textHeight = rect.height();
		int bitmapWidth = textWidth + 12;
		int bitmapHeight = textHeight + 16;
		int bitmapPadding = 4;

		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
		painter.setStrokeWidth(2);
		painter.setStyle(shouldSolid ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
		painter.setColor(labelBackgroud);
		RectF localRectF = new RectF(0 + bitmapPadding, 2, bitmapWidth - bitmapPadding, bitmapHeight - bitmapPadding - bitmapPadding);
		canvas.drawRoundRect(localRectF, dpToPx(2), dpToPx(2), painter);

		painter.setStyle(Paint.Style.FILL_AND_STROKE);
		painter.setStrokeWidth(0.8f);
		painter.setTextSize(DensityUtils.spToPx(HnApplicationLike.getAppContext(), 12f));
		Rect textBounds = new Rect();
		painter.getTextBounds(label, 0, label.length(), textBounds);
		painter.setColor(labelColor);
		canvas.drawText(label, (bitmapWidth - textBounds.width()) / 2, (bitmapHeight + textBounds.height()) / 2 - 3 - 3, painter);
		canvas.setBitmap(null);
		return bitmap;
	}

	// 通过反射关闭系统的隐藏API警告弹窗
	public static void disableHiddenApiWarning() {
		// Two independent try blocks, so a failure in the first does not skip the second. The
		// first only looks up the String constructor of PackageParser$Package and makes it
		// accessible, without calling it.
		try {
			Class clazz = Class.forName("android.content.pm.PackageParser$Package");
			Constructor packageConstructor = clazz.getDeclaredConstructor(String.class);
			packageConstructor.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			Class<?> aClass = Class.forName("android.app.ActivityThread");
			Method currentActivityThread = aClass.getDeclaredMethod("currentActivityThread");
			currentActivityThread.setAccessible(true);
			// currentActivityThread is static, so it is invoked with a null target. The returned
			// instance is the one whose mHiddenApiWarningShown field is set to true.
			Object activityThread = currentActivityThread.invoke((Object) null);
			Field mHiddenApiWarningShown = aClass.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * This method and those below it up to notifyMediaScanner only forward, unchanged, to the
	 * methods above under other names.
	 */
	public static int dp2px(float dp) {
		return dpToPx(dp);
	}

	public static String getString2(@StringRes int resId) {
		return getString(resId);
	}

	public static void showToastRes(@StringRes int resId) {
		showToast(resId);
	}

	public static void showToastFromResource(@StringRes int resId, int duration) {
		showToast(resId, duration);
	}

	public static void showMessage(String content) {
		showToast(content);
	}

	public static void startActivityForResult2(Context context, Class cls, int requestCode) {
		startActivityForResult(context, cls, requestCode);
	}

	public static void startActivityWithBundle(Context context, Class<?> cls, Bundle extras) {
		startActivityWithExtras(context, cls, extras);
	}

	public static void setBgColor(String colors, View view) {
		setGradientBackground(colors, view);
	}

	public static void notifyMediaScanner(File file) {
		scanMediaFile(file);
	}

	/** Opens the dialer with the number. */
	public static void systemCall(Context context, String phone) {
		// FLAG_ACTIVITY_NEW_TASK is added for non-Activity contexts, such as the application
		// context, which cannot start an activity without it. ACTION_DIAL only fills in the
		// dialer.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + StringUtils.toSafeString(phone)));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void showToast(String content, int duration) {
		// Unlike showToast(String), this path does not remove "<br>".
		showToastWithDuration(content, duration);
	}

	public static void startActivity(Context context, Class cls, int requestCode) {
		// Forwards to startActivityForResult, so the context must be an Activity.
		startActivityForResult(context, cls, requestCode);
	}
}
