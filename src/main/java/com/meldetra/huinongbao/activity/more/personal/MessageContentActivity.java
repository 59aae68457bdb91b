/*
 * Shows the "title" and "content" extras in a padded, scrolling column and sets RESULT_OK at once,
 * so the caller receives OK whenever this screen closes, with no further action needed.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 消息内容：显示附加值 "title" 与 "content"；消息已读，返回 RESULT_OK 让消息中心刷新。
 */
public class MessageContentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Converts 16 dp to pixels; at density 2.0 the padding is 32 px.
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(this);
		title.setTextSize(18);
		title.setText(getIntent().getStringExtra("title"));
		TextView content = new TextView(this);
		content.setPadding(0, pad, 0, 0);
		content.setText(getIntent().getStringExtra("content"));
		layout.addView(title);
		layout.addView(content);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(layout);
		setContentView(scroll);
		setResult(RESULT_OK);
	}
}
