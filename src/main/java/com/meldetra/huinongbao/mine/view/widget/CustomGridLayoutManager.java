/*
 * GridLayoutManager whose vertical scrolling can be switched off at runtime. While disabled,
 * canScrollVertically reports false regardless of what the base class would return.
 */
package com.meldetra.huinongbao.mine.view.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {

	private boolean scrollEnabled = true;

	public CustomGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	public void setScrollEnabled(boolean enabled) {
		this.scrollEnabled = enabled;
	}

	@Override
	public boolean canScrollVertically() {
		return scrollEnabled && super.canScrollVertically();
	}

}
