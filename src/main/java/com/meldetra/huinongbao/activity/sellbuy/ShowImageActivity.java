/*
 * Shows the image at the "imgUrl" extra full screen on black, scaled to fit, and closes on any
 * tap. Loading goes through the shared ImageLoader that the application configures at start.
 */
package com.meldetra.huinongbao.activity.sellbuy;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 查看大图：全屏显示附加值 "imgUrl" 的图片，点击关闭。
 */
public class ShowImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView image = new ImageView(this);
		image.setBackgroundColor(Color.BLACK);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(image);
		// Called after setContentView so the view exists when the loader fills it.
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("imgUrl"), image);
	}
}
