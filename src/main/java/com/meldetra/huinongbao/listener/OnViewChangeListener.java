package com.meldetra.huinongbao.listener;

/**
 * 分页视图切换到第 view 页时回调。
 */
public interface OnViewChangeListener {
	void OnViewChange(int view);
}
