/*
 * Sets up the tech learning screen: it looks up its buttons and search field and fills ItemsString
 * with two sample question-and-answer entries. onResume requests page 1 of question data only
 * while ItemsString is empty. loadData shows a progress dialog and posts the request through the
 * inherited netFunction.
 */
package com.meldetra.huinongbao.activity.more;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.bean.QuestionAnswerInfo;
import com.meldetra.huinongbao.common.Constants;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.dailog.ProgressDialog;
import com.meldetra.huinongbao.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class TechLearningActivity extends BaseActivity {
	private EditText txt_search;
	/**
	 * Static, so the page number is shared by every instance of this screen. onResume resets it to
	 * 1 before a first load.
	 */
	private static int PageIndex = 1;
	private List<QuestionAnswerInfo> ItemsString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.techlearning);
		initializeView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initializeView fills ItemsString before this runs, so the request is sent only when
		// ItemsString is empty.
		if (ItemsString.size() == 0) {
			PageIndex = 1;
			loadData();
		}
	}

	private void loadData() {
		// The progress dialog reports its dismissal to this activity through setOnDismissListener.
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("typeName", "1");
		params.put("pageIndex", Integer.toString(PageIndex));
		params.put("pageSize", Integer.toString(Constants.PAGESIZE));
		
		
		// netFunction is inherited from BaseActivity, and typeName "1" is sent as given.
		netFunction.postInfoServiceRequest(
				NetRequest.Question_Consult, params);
	}

	private void showProgressDialog() {
		progressDialog = ProgressDialog.createDialog(mContext,
				R.layout.customprogressdialog);
		progressDialog.setOnDismissListener(this);
		progressDialog.setMessage(getResources().getString(R.string.isloading));
		progressDialog.show();

	}

	@Override
	public void initializeView() {
		super.initializeView();
		Button button = (Button) findViewById(R.id.plant);
		Button grantButton = (Button) findViewById(R.id.grant);
		Button grantArtButton = (Button) findViewById(R.id.grant_art);
		Button technologyButton = (Button) findViewById(R.id.technology);
		Button searchButton = (Button) findViewById(R.id.serBtn);
		txt_search = (EditText) findViewById(R.id.serarchTxt);
		// Created here, before onResume reads its size.
		ItemsString = new ArrayList<QuestionAnswerInfo>();

		QuestionAnswerInfo info = new QuestionAnswerInfo();
		info.setQuestionContent("生产特点");
		info.setAnswer("(1)环境适应广，在春夏秋冬不同季节和冷热温寒不同地区...");
		ItemsString.add(info);
		// The same object is added twice, so both entries share one instance, and a change to one
		// shows in both.
		ItemsString.add(info);
	}
}
