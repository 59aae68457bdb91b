/*
 * Detail screen for one farming news item. onCreate sets its layout. initializeView hides the base
 * title text and area button, binds the title, origin, time, read, content and image views, and
 * then calls getnewsInfo, so the views exist before that call.
 */
package com.meldetra.huinongbao.activity.more.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;

/** 农事资讯详情
 */
public class NewsDetailActivity extends BaseActivity {

	private TextView newsTitleTv;
	private TextView newsOriginTv;
	private TextView newsTime;
	private TextView newsReadTv;

	private TextView newsContentTv;
	private ImageView newsImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detaillayout);

	}

	@Override
	protected void initializeView() {
		super.initializeView();
		titleTxt.setVisibility(View.GONE);
		areaBtn.setVisibility(View.GONE);
		newsTitleTv = (TextView) findViewById(R.id.news_title);
		newsOriginTv = (TextView) findViewById(R.id.news_original);
		newsTime = (TextView) findViewById(R.id.news_time);
		newsReadTv = (TextView) findViewById(R.id.news_read);
		newsContentTv = (TextView) findViewById(R.id.news_content);
		newsImg = (ImageView) findViewById(R.id.news_image);

		getnewsInfo();
	}

	private void getnewsInfo() {
	}
}
