/*
 * Listener for the install dialog shown after a verified download. Confirming passes the file to
 * the owning task's installApk; cancelling records the current activity with ActivityStackManager,
 * but only for forced upgrades.
 */
package com.meldetra.huinongbao.update;

import com.meldetra.huinongbao.activity.ActivityStackManager;

import java.io.File;

class InstallClickListener implements UpdateInfoDialog.UpdateDialogListener {

	final UpdateCallback owner;
	final File file;


	InstallClickListener(UpdateCallback callback, File apkFile) {
		owner = callback;
		file = apkFile;
	}

	@Override
	public void click() {
		owner.task.installApk(file);
	}

	@Override
	public void cancel() {
		if (owner.task.forceUpgrade) {//当前为强制更新
			ActivityStackManager.getInstance().addActivity(ActivityStackManager.getInstance().currentActivity());
		}

	}
}
