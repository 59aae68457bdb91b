/*
 * Shows the feedback screen, with a back button and a submit button. The click handler here
 * answers a submit by opening a dialog that shows the feedback-success text.
 */
package com.meldetra.huinongbao.activity.more;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;

public class FeedBackActivity extends BaseActivity {

	private Button tijiaoBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_feedback);

		initializeView();
	}

	@Override
	protected void initializeView() {
		super.initializeView();
		titleTxt.setText(R.string.feedback);
		// btnBack is inherited from BaseActivity and is wired to this activity's onClick.
		btnBack = (Button) findViewById(R.id.goBack);
		btnBack.setOnClickListener(this);

		tijiaoBtn = (Button) findViewById(R.id.tijiaoBtn);
		tijiaoBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tijiaoBtn:
			// A new dialog is built on each press.
			final Dialog dialog = new Dialog(FeedBackActivity.this,R.style.CommonDialog);
			dialog.setContentView(R.layout.layout_coll_success);
			// Touching outside the dialog closes it.
			dialog.setCanceledOnTouchOutside(true);
			Window dialogWindow = dialog.getWindow();
			dialogWindow.getAttributes();
			TextView hitText = (TextView) dialog.findViewById(R.id.hitTxt);
			hitText.setText(R.string.feedbacksuccess);
			dialog.show();
			break;

		default:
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
	protected void onDestroy() {
		super.onDestroy();
	}
}
