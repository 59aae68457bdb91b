/*
 * Applies one progress value to the owning task's progress dialog on the UI thread, creating and
 * showing that dialog on the first run. UpdateCallback posts one instance per progress report, and
 * only while a download is being shown, so the dialog appears on the first such report.
 */
package com.meldetra.huinongbao.update;

import android.util.Log;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.dalvetro.widget.dialog.PercentProgressDialog;

class ProgressRunnable implements Runnable {

	ProgressRunnable(UpdateCallback callback, int progress) {
		owner = callback;
		this.progress = progress;
	}

	final UpdateCallback owner;

	final int progress;


	@Override
	public void run() {
		if (owner.task.progressDialog == null) {
			owner.task.progressDialog = PercentProgressDialog.createWithMessage(ActivityStackManager.getInstance().currentActivity(), ActivityStackManager.getInstance().currentActivity().getString(R.string.download_apk_tip), false);
			owner.task.progressDialog.show();
			Log.e("background-pren3", "dialog show" + Thread.currentThread().getName());
		}
		owner.task.progressDialog.setProgress(progress);
	}
}
