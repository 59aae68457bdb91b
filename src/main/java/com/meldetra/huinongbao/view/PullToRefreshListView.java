/*
 * Puts the header line inside the ListView as a non-selectable header, so it scrolls with the
 * rows. Pull readiness is judged from the first and last child views against the list's padding.
 * setAdapter and setOnItemClickListener pass straight through to the inner list.
 */
package com.meldetra.huinongbao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉/上拉刷新的 ListView：提示行是列表的头部（位置 0），数据项从位置 1 开始。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		// The list gets the android.R.id.list id.
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	protected void addHeader(View header) {
		// Runs during the superclass constructor, after the list exists; the frame wraps the
		// header for addHeaderView.
		FrameLayout frame = new FrameLayout(getContext());
		frame.addView(header, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Null data and false make the header row non-selectable.
		getRefreshableView().addHeaderView(frame, null, false);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		if (list.getCount() == 0) {
			return true;
		}
		View first = list.getChildAt(0);
		// Ready when row 0 is on screen and its top is not above the top padding, i.e. the list is
		// scrolled fully up.
		return list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= list.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		int count = list.getCount();
		if (count == 0) {
			return true;
		}
		View last = list.getChildAt(list.getChildCount() - 1);
		// Ready when the last row is visible and its bottom sits within the bottom padding, i.e.
		// the list is scrolled fully down.
		return list.getLastVisiblePosition() == count - 1 && last != null
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
