/*
 * A vertical LinearLayout holding a subclass-made refreshable view and a hidden header line.
 * onInterceptTouchEvent measures drag distance from the ACTION_DOWN point. Past the threshold,
 * with the mode allowing that direction and the subclass reporting the matching edge, it calls
 * startRefresh, which shows the header and calls the listener. The refreshing flag blocks further
 * triggers until onRefreshComplete. Touches are only observed, never taken, so the child still
 * scrolls.
 */
package com.meldetra.huinongbao.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉/上拉刷新容器：可刷新的视图和一行提示（刷新中时显示，带最后更新时间）。
 * 在顶部向下拖动（PULL_FROM_START）或在底部向上拖动（PULL_FROM_END）时回调 OnRefreshListener，
 * 直到 onRefreshComplete() 前不再触发。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** 提示行的文字与图标。 */
	public class LoadingLayoutProxy {
		public void setLastUpdatedLabel(CharSequence label) {
			lastUpdatedLabel = label;
			updateHeader();
		}

		public void setLoadingDrawable(Drawable drawable) {
			header.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}
	}

	private final T refreshableView;
	private final TextView header;
	private final LoadingLayoutProxy proxy = new LoadingLayoutProxy();
	private final int touchSlop;
	private Mode mode = Mode.PULL_FROM_START;
	/**
	 * Direction that started the latest refresh; it keeps that value after completion.
	 */
	private Mode currentMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private boolean refreshing;
	/**
	 * Appended to the loading text while not null.
	 */
	private CharSequence lastUpdatedLabel;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Three times the system slop, e.g. 8 px slop means a drag of more than 24 px.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
		// Called from this constructor, so a subclass implementation runs before that subclass's
		// own fields are set.
		refreshableView = createRefreshableView(context, attrs);
		// Height 0 with weight 1 lets the view take all space the header does not use.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setVisibility(GONE);
		// Called after refreshableView is set, so an override can attach the header to it.
		addHeader(header);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 放置提示行，默认在可刷新视图之上。 */
	protected void addHeader(View header) {
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public LoadingLayoutProxy getLoadingLayoutProxy() {
		return proxy;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public Mode getMode() {
		return mode;
	}

	public Mode getCurrentMode() {
		return currentMode;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** 开始一次刷新：显示提示行并回调监听器。 */
	protected void startRefresh(Mode from) {
		// Further drag moves during a refresh land here and do nothing.
		if (refreshing) {
			return;
		}
		refreshing = true;
		currentMode = from;
		updateHeader();
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
	}

	public void onRefreshComplete() {
		refreshing = false;
		updateHeader();
	}

	private void updateHeader() {
		header.setVisibility(refreshing ? VISIBLE : GONE);
		// The text is set even while hidden, so a new label shows on the next refresh.
		header.setText(lastUpdatedLabel == null ? "正在加载..." : "正在加载...  " + lastUpdatedLabel);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only ACTION_DOWN resets the origin, so dy is measured over the whole gesture.
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			// Positive dy means the finger moved down, i.e. pulling from the top.
			if (dy > touchSlop && mode.permitsStart() && isReadyForPullStart()) {
				startRefresh(Mode.PULL_FROM_START);
			} else if (dy < -touchSlop && mode.permitsEnd() && isReadyForPullEnd()) {
				startRefresh(Mode.PULL_FROM_END);
			}
			break;
		default:
			break;
		}
		// Always false, so this container never takes touch events from its child.
		return false;
	}
}
