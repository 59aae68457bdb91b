/*
 * Shows the tech learning detail layout and runs only the base view setup from BaseActivity.
 */
package com.meldetra.huinongbao.activity.more;

import android.os.Bundle;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;

public class TechLearningDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.techlearningdetail);
		initializeView();
	}

	@Override
	public void initializeView() {
		// Only the inherited setup runs, and no views are looked up here.
		super.initializeView();
		
	}
}
