/*
 * Base adapter whose subclasses load an image path into an ImageView through ImageLoadUtil.
 */
package com.meldetra.huinongbao.common.adapter;

import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meldetra.huinongbao.common.util.ImageLoadUtil;

/**
 * 可加载图片的基类
 * 
 */
public abstract class BaseImageAdapter extends BaseAdapter {

	/**
	 * 加载图片
	 * 
	 * @param imagePath 图片的地址
	 * @param imageView 展示的imageView
	 */
	protected void loadImage(String imagePath, ImageView imageView) {
		ImageLoadUtil.loadImage(imagePath, imageView);
	}
}
