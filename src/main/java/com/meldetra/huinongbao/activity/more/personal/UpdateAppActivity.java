/*
 * Shows the installed version name and, on request, runs a Umeng update check with the automatic
 * popup turned off. Its own listener then dismisses the progress dialog and shows the update
 * dialog or a toast for the returned status. When a download ends, a toast shows the raw result
 * code.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.umeng.common.Log;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 检查更新
 * @ClassName: UpdateAppActivity
 */
public class UpdateAppActivity extends BaseActivity {
	private Button updateBtn;
	private TextView version;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_update_app);
		initializeView();
		// Fallback used if the package lookup fails; with versionName 2.3 the label reads the
		// updateDetal text followed by "(2.3)".
		String versionName = "1.0";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		version.setText(new StringBuilder(String.valueOf(getStr(R.string.updateDetal))).append(
				"(").append(versionName).append(")").toString());
	}
	
	@Override
	protected void initializeView() {
		// The base setup runs first; titleTxt, btnBack and the progressDialog used in onClick are
		// inherited fields.
		super.initializeView();
		titleTxt.setText(R.string.checkupdate);
		updateBtn = (Button) findViewById(R.id.updateBtn);
		updateBtn.setOnClickListener(this);
		btnBack = (Button) findViewById(R.id.goBack);
		btnBack.setOnClickListener(this);
		version = (TextView) findViewById(R.id.versionName);
	
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// There is no break here: after the check starts, control falls into the goBack case,
		// which only breaks.
		case R.id.updateBtn:
			progressDialog.setMessage(getStr(R.string.UMToast_IsUpdating));
			progressDialog.show();
			updateApp();
		case R.id.goBack:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void updateApp() {
		//检查更新
		// 更新参数设置
		Log.LOG = true;
		// 是否仅在wifi情况进行更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// 是否自动弹出提示更新框
		UmengUpdateAgent.setUpdateAutoPopup(false);
		// 设置监听器
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				// Dismissed for every status, including any the switch does not list.
				progressDialog.dismiss();
				switch (updateStatus) {
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
					break;
				case 1: // has no update
					showLongToast(mContext.getResources().getString(
							R.string.no_update));
					break;
				case 2: // none wifi
					showLongToast(mContext.getResources().getString(
							R.string.no_wifi));
					break;
				case 3: // time out
					showLongToast(mContext.getResources().getString(
							R.string.update_timeout));
					break;
				}
			}
		});
		// 设置下载状态监听器
		UmengUpdateAgent
				.setOnDownloadListener(new UmengDownloadListener() {
					@Override
					public void OnDownloadEnd(int result) {
						Toast.makeText(
								mContext,
								"download result : " +
										result,
								Toast.LENGTH_SHORT).show();
					}
				});
		UmengUpdateAgent.update(mContext);
	}
	
}
