/*
 * Displays the register_rules string resource as padded, scrollable text under the
 * register_rules_title title.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;

/**
 * 注册协议。
 */
public class ReadRulesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Converts 16 dp to pixels; for example, 48 px at density 3.0.
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		TextView rules = new TextView(this);
		rules.setPadding(pad, pad, pad, pad);
		rules.setText(R.string.register_rules);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(rules);
		setContentView(scroll);
		setTitle(R.string.register_rules_title);
	}
}
