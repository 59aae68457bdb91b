/*
 * Builds one guide overlay whose placement hangs on the flag given at construction: flags 6 and 3
 * share one anchor and offset set, and every other flag gets another. The view is a vertical
 * full-width layout holding one empty image view.
 */
package com.meldetra.huinongbao.widget.gridview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 
 * @description：引导界面组件
 */
public class MutiComponent implements Component {
	// 点击引导事件监听获取
	GuideViewOnClickCallBack guideViewOnClickCallBack;

	// 引导标识
	private int flag;

	// 构造函数，设置引导监听和引导标识
	public MutiComponent(GuideViewOnClickCallBack onClickCallBack, int flag) {
		this.guideViewOnClickCallBack = onClickCallBack;
		this.flag = flag;
	}

	// 获取引导部位
	@Override
	public int getAnchor() {
		// Flags 6 and 3 get anchor 2; any other flag, including 0, gets 4.
		if (flag == 6 || flag == 3) {
			return 2;
		} else {
			return 4;
		}
	}

	// 获取引导界面
	@Override
	public View getView(LayoutInflater inflater) {
		LinearLayout ll = new LinearLayout(inflater.getContext());

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(lp);
		ImageView optionIv = new ImageView(inflater.getContext());
		
		
		// The layout is new here, so after this the image view is its only child.
		ll.removeAllViews();
		ll.addView(optionIv);
		return ll;
	}

	// 引导界面与指引物体的x距离
	@Override
	public int getXOffset() {
		// Same flag test as the anchor: -150 for flags 3 and 6, else 0.
		if (flag == 6 || flag == 3) {
			return -150;
		}
		return 0;
	}

	// 引导界面与指引物体的y距离
	@Override
	public int getYOffset() {
		// Flags 3 and 6 give 35, all others 10.
		if (flag == 6 || flag == 3) {
			return 35;
		}
		return 10;
	}

	@Override
	public int getFitPosition() {
		// Returns 32 whatever the flag.
		return 32;
	}
}
