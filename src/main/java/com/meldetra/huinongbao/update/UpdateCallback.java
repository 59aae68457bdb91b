/*
 * Default download callback, used for silent and cached downloads. It shows progress only while
 * AppUpdateTask.isDownloading is set; after a download it checks the file against the server MD5
 * before showing the dialog in install mode.
 */
package com.meldetra.huinongbao.update;

import android.util.Log;

import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.dalvetro.common.utils.Md5Util;

import java.io.File;

class UpdateCallback extends AppUpdateTask.DownloadCallback {


	UpdateCallback( AppUpdateTask appUpdateTask) {
		// DownloadCallback is an inner class, so its constructor needs the enclosing task, which
		// is passed with this qualified super call.
		appUpdateTask.super();
		task = appUpdateTask;
	}

		final AppUpdateTask task;

		@Override
		void onProgress(int progress) {
			super.onProgress(progress);
			Log.e("background-pren1", "" + progress + "," + AppUpdateTask.isDownloading);
			if (!AppUpdateTask.isDownloading) {
				return;
			}

			ActivityStackManager.getInstance().currentActivity().runOnUiThread(new ProgressRunnable(this,progress));

		}

		@Override
		void hideProgress() {
			if (task.progressDialog != null) {
				task.progressDialog.dismiss();
			}
		}

		@Override
		public void onDownloaded(String filePath, File file) {
			try {
				String md5 = task.versionEntity.getMd5();
				//检验下载的文件是否和服务器上的一致
				String fileMd5 = Md5Util.fileMd5(filePath);
				if (md5 == null || "".equals(md5.trim()) || fileMd5 == null || !md5.trim().equalsIgnoreCase(fileMd5.trim())) {//md5校验失败
					// A mismatch ends silently here, unlike the interactive callback, which offers
					// a retry.
					return;
				}
				task.showUpdateDialog(new InstallClickListener(this,file), true);
			} catch (Exception e) {
			}
		}
}
