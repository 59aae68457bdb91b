/*
 * Runs one update attempt. The constructor compares the server version with the installed one; for
 * a newer version it records "hasnewversion" and then takes one of three paths: install a cached
 * APK, download silently over Wi-Fi, or ask for storage permission and show UpdateInfoDialog
 * before downloading. downloadApk stores the file in the temp directory, named by the server MD5,
 * and reports through a DownloadCallback. The default UpdateCallback verifies the file and offers
 * installation, while the interactive path uses its own callback with a progress dialog and a
 * retry prompt.
 */
package com.meldetra.huinongbao.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.entity.AppVersionEntity;
import com.meldetra.huinongbao.misc.DialogManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.download.HnDownloadFile;
import com.dalvetro.common.utils.AppInfoUtil;
import com.dalvetro.common.utils.Md5Util;
import com.dalvetro.common.utils.NetworkUtils;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.dialog.PercentProgressDialog;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.luckpicture.permissions.PermissionUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;

/**
 * 应用版本更新逻辑类
 */
public class AppUpdateTask {

	private String downloadDir;

	/**
	 * Assigned only when the server version is newer; downloadApk and showUpdateDialog read it, so
	 * they can only run after that point.
	 */
	AppVersionEntity versionEntity;


	boolean forceUpgrade;

	/**
	 * Shared by the interactive callback and ProgressRunnable, which creates it lazily on the
	 * first visible background progress update.
	 */
	PercentProgressDialog progressDialog;

	DownloadCallback callback;

	//是否在下载的状态，是的话为true，否则为false
	public static boolean isDownloading;

	/**
	 * Empty hooks, so each callback overrides only what it needs; as an inner class, each instance
	 * belongs to one AppUpdateTask.
	 */
	abstract class DownloadCallback {
		void onProgress(int progress) {
		}

		void onDownloaded(String filePath, File file) {
		}

		void onStart() {
		}

		void onError(String msg) {
		}

		void hideProgress() {
		}
	}

	public AppUpdateTask(final AppVersionEntity versionEntity, int type) {
		downloadDir = StorageUtils.getTempDir();

		callback = new UpdateCallback(this);

		// A missing entity, download URL or version name ends the attempt with nothing recorded.
		if (versionEntity == null || StringUtils.isEmpty(versionEntity.getDownloadPath()) || StringUtils.isEmpty(versionEntity.getVersion())) {
			return;
		}
		String currVersion = AppInfoUtil.getVersionName(HnApplicationLike.getAppContext());
		// Version names are compared part by part, numerically where possible. The flow continues
		// only when the server's version is newer than the local one.
		if (compareVersion(currVersion, versionEntity.getVersion()) < 0) {
			this.versionEntity = versionEntity;
			PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "hasnewversion", true);
			forceUpgrade = versionEntity.getForceUpgrade() > 0;

			// Because the name is the expected MD5, a file found here belongs to this build; its
			// content is still hashed by the callback before any install.
			File apk = new File(downloadDir + File.separator + versionEntity.getMd5() + ".apk");
			// 如果本地已存在最新版apk,直接安装提示是否安装
			if (apk.exists()) {
				PermissionUtils.Build(ActivityStackManager.getInstance().currentActivity()).setApplyPermissionType(ApplyPermissionType.PERMISSION_APP_UPDATE)
					.setPermissions(Permission.Group.STORAGE).setRequestListener(new PermissionUtils.RequestListener() {
					@Override
					public void onRequestCallback(Boolean zhixing) {
						if (zhixing) {
							// The file exists, so downloadApk calls UpdateCallback.onDownloaded at
							// once, which verifies the MD5 and shows the install dialog.
							downloadApk(callback);
						}
					}

				}).start();
			} else {
				// The silent path needs all four of: the "iswifidownload" preference (true when
				// unset), type 0, an optional update and Wi-Fi. It never asks for permission and
				// does nothing if storage access is not already granted.
				if ((boolean)PrefsUtils2.getValue(HnApplicationLike.getAppContext(), "iswifidownload", true) && type == 0 && !forceUpgrade
						&& NetworkUtils.isWifiConnected(HnApplicationLike.getAppContext())) {// 只补wifi下后台下载
					boolean has = AndPermission.hasPermissions(HnApplicationLike.getAppContext(), Permission.Group.STORAGE);
					if (has) {
						downloadApk(callback);
					}
				} else {
					PermissionUtils.Build(ActivityStackManager.getInstance().currentActivity()).setApplyPermissionType(ApplyPermissionType.PERMISSION_APP_UPDATE)
						.setPermissions(Permission.Group.STORAGE).setRequestListener(new PermissionUtils.RequestListener() {
						@Override
						public void onRequestCallback(Boolean zhixing) {
							if (zhixing) {
								showUpdateDialog(new UpdateInfoDialog.UpdateDialogListener() {

									@Override
									public void click() {
										// Accepting starts a foreground download whose callback
										// shows progress, verifies the file and installs it, in
										// place of the silent UpdateCallback.
										downloadApk(new DownloadCallback() {
											@SuppressLint("NewApi")
											@Override
											void onError(String msg) {
												UiUtil.showToast(msg);
											}

											@SuppressLint("NewApi")
											@Override
											void onStart() {
												super.onStart();
												progressDialog = PercentProgressDialog.createWithMessage(ActivityStackManager.getInstance().currentActivity(), ActivityStackManager.getInstance().currentActivity().getString(R.string.download_apk_tip), false);
												progressDialog.show();
											}

											@SuppressLint("NewApi")
											public void retryDownload() {
												// The bad file must be deleted first, because
												// downloadApk treats an existing file as finished
												// and would hand the same content back for checking.
												new File(downloadDir + File.separator + versionEntity.getMd5() + ".apk").delete();
												downloadApk(this);
											}

											@SuppressLint("NewApi")
											@Override
											void onProgress(int progress) {
												super.onProgress(progress);
												if (progressDialog != null && progressDialog.isShowing()) {
													progressDialog.setProgress(progress);
												}
											}

											@SuppressLint("NewApi")
											@Override
											void hideProgress() {
												super.hideProgress();
												progressDialog.dismiss();
											}

											@Override
											void onDownloaded(String filePath, File file) {
												super.onDownloaded(filePath, file);
												try {
													// An empty expected MD5 or an unreadable file counts
													// as a mismatch, so the user gets the retry prompt
													// rather than an install.
													String md5 = versionEntity.getMd5();
													//检验下载的文件是否和服务器上的一致
													String fileMd5 = Md5Util.fileMd5(filePath);
													if (md5 == null || "".equals(md5.trim()) || fileMd5 == null || !md5.trim().equalsIgnoreCase(fileMd5.trim())) { //md5校验失败
														ButtonDialog yesAndNoDialog = ButtonDialog.createTwoButtonWithContent(
															ActivityStackManager.getInstance().currentActivity(),
															ActivityStackManager.getInstance().currentActivity().getString(R.string.tip),
															"程序下载出错，请重新下载！",
															new ButtonDialog.EmptyTwoButtonListener() {
																@Override
																public void onCancel() {
																	if (versionEntity.getForceUpgrade() > 0) {//当前为强制更新
																		ActivityStackManager.getInstance().addActivity(ActivityStackManager.getInstance().currentActivity());
																	}
																}

																@Override
																public void onClickLeftButton() {
																	onCancel();
																}

																@Override
																public void onClickRightButton() {
																	retryDownload();
																}

															});
														// For forced upgrades the error prompt cannot be
														// dismissed with back or an outside touch.
														if (forceUpgrade) {
															yesAndNoDialog.setCancelable(false);
															yesAndNoDialog.setCanceledOnTouchOutside(false);
														}
														yesAndNoDialog.show();
														return;
													}
												} catch (Exception e) {
													return;
												}
												installApk(file);
											}

										});
									}

									@Override
									public void cancel() {
										if (forceUpgrade) {//当前为强制更新
											ActivityStackManager.getInstance().addActivity(ActivityStackManager.getInstance().currentActivity());
										}

									}
								}, false);
							} else {
								UiUtil.showToast("无法获取手机存储权限");
							}
						}

					}).start();
				}
			}

		}
	}

	/**
	 * Returns a negative, zero or positive value like a comparator. Missing trailing parts count
	 * as "0"; parts that both parse as long compare numerically, otherwise as strings. Example:
	 * "1.10" against "1.9" gives 10 > 9, positive, so there is no update. "1.2" against "1.2.1"
	 * pads to 0 < 1, negative, so the update continues. "1.2a" against "1.2b" fails to parse and
	 * compares as strings.
	 */
	private static int compareVersion(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String x = i < pa.length ? pa[i].trim() : "0";
			String y = i < pb.length ? pb[i].trim() : "0";
			int c;
			try {
				c = Long.compare(Long.parseLong(x), Long.parseLong(y));
			} catch (NumberFormatException e) {
				c = x.compareTo(y);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	final void showUpdateDialog(final UpdateInfoDialog.UpdateDialogListener listener, final boolean installMode) {

		final Activity activity = ActivityStackManager.getInstance().currentActivity();
		if (activity == null || activity.isFinishing()) {
			return;
		}

		// Posted to the UI thread so that callers on any thread, such as download callbacks, can
		// use it.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				String content = StringUtils.nullToEmpty((Object) versionEntity.getVersionDescribe()).trim();

				if (content != null) {
					// Every "\n" sequence in the description becomes a line break.
					content = content.replace("\\n", "\r\n");
				}
				final UpdateInfoDialog theDialog = new UpdateInfoDialog(activity, StringUtils.nullToEmpty((Object) versionEntity.getVersion()), content, listener, installMode, forceUpgrade);

				// DialogManager decides by priority whether the update dialog may appear now; if
				// it refuses, the dialog is not shown.
				if (DialogManager.getInstance().requestShow(DialogManager.DialogPriority.DLG_APP_UPDATE, theDialog)) {
					theDialog.show();
				}

				// These are set after show because the dialog's onCreate, run by the first show,
				// sets both flags back to true.
				if (forceUpgrade) {
					theDialog.setCancelable(false);
					theDialog.setCanceledOnTouchOutside(false);
				}
			}
		});
	}

	private void downloadApk(final DownloadCallback callback) {
		final String path = downloadDir + File.separator + versionEntity.getMd5() + ".apk";
		final File apkFile = new File(path);
		// There are three cases: an existing file is reported as finished at once; a task already
		// running for the same URL hashCode starts nothing new; otherwise a new download begins.
		if (apkFile.exists()) {
			callback.onDownloaded(path, apkFile);
		} else if (HnDownloadFile.instance().taskIsExist(versionEntity.getDownloadPath().hashCode())) {
			// The shared flag enables UpdateCallback's progress display, so a silent download
			// becomes visible once a later call finds it still running.
			isDownloading = true;
			Log.e("background-pren2", "" + isDownloading);
		} else {
			// A fresh download starts with the flag off, so a silent UpdateCallback keeps its
			// progress hidden.
			isDownloading = false;
			callback.onStart();
			HnDownloadFile.HnDownloadFileListener listener = new HnDownloadFile.HnDownloadFileListener() {
				@Override
				public void onStart(String s, long contentLength) {
				}

				@Override
				public void onProgress(String s, float progress) {
					// Progress arrives as a fraction; for example, 0.375 becomes 37 because the
					// cast truncates.
					int percent = (int) (progress * 100);
					callback.onProgress(percent);
				}

				@Override
				public void onFinished(String s, String savedPath) {
					// The file is reported before the progress dialog is hidden, and the
					// callback's own MD5 check decides whether anything is installed.
					callback.onDownloaded(path, apkFile);
					callback.hideProgress();
				}

				@Override
				public void onFailed(String s) {
					callback.onError("更新失败，网络异常，请检查网络是否连接超时");
					callback.hideProgress();
				}
			};

			HnDownloadFile.instance().downloadFile(versionEntity.getDownloadPath(), path, listener);
		}

	}

	void installApk(File file) {
		if (file == null) {
			return;
		}

		Intent intentApk = new Intent(Intent.ACTION_VIEW);
		intentApk.addCategory(Intent.CATEGORY_DEFAULT);
		Uri uri = null;
		// From Android N onward, file URIs cannot be passed to another app, so the file is shared
		// through a FileProvider under the package name plus ".provider", with a read grant.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intentApk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intentApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			String packageName = HnApplicationLike.getAppContext().getPackageName();
			uri = FileProvider.getUriForFile(HnApplicationLike.getAppContext(), packageName + ".provider", file);
			intentApk.setDataAndType(uri, "application/vnd.android.package-archive");
		} else {
			intentApk.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intentApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		ActivityStackManager.getInstance().currentActivity().startActivity(intentApk);
	}

}
