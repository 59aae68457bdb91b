/*
 * Pager adapter for full-screen image preview. Each page's PhotoView loads its path through
 * ImageLoadUtil, and a tap on or outside the photo closes the hosting activity.
 */
package com.meldetra.huinongbao.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.dalvetro.widget.autoviewpager.AutoViewPagerAdapter;
import com.dalvetro.widget.photoview.PhotoView;
import com.dalvetro.widget.photoview.PhotoViewAttacher;

import java.util.List;

/**
 * 功能：图片预览
 */
public class ImagePreviewAdapter extends AutoViewPagerAdapter<String> {

	public ImagePreviewAdapter(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	protected void operateYourView(int position, View view, PhotoView photoView, String data) {
		ImageLoadUtil.loadImage(data, photoView);
		photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View view, float x, float y) {
				finish();
			}
			// Closes only when the context is an Activity; with any other context, a tap does
			// nothing.
			private void finish() {
				if (context != null && context instanceof Activity) {
					((Activity)context).finish();
				}
			}

			@Override
			public void onOutsidePhotoTap() {
				finish();
			}

		});
	}
}
