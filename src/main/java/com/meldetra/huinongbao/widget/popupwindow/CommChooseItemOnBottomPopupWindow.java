/*
 * Bottom popup listing items for a single choice and returning the checked item through
 * ChooseCallBack when OK is tapped. The popup and its adapter are built on the first show and
 * reused, and later shows only refresh the adapter. The selection lives in each item's own checked
 * flag, which a tap resets across the whole list and checkedBean mirrors, so the beans in the
 * caller's list are changed. While the popup shows, the activity window is dimmed to 0.9 alpha,
 * and it is restored on dismiss.
 */
package com.meldetra.huinongbao.widget.popupwindow;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.CommChooseItemBean;
import com.meldetra.huinongbao.user.view.widget.InflatedPopupWindow;
import com.meldetra.huinongbao.utils.UiUtil;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class CommChooseItemOnBottomPopupWindow {
	private List<CommChooseItemBean> data;
	private Activity mActivity;
	private View mAnchorView;
	private InflatedPopupWindow mPopupWindow;
	private TextView mTvOk;
	private TextView title;
	/**
	 * A null or empty title keeps the text from the layout.
	 */
	private String titleStr = "";
	/**
	 * Zero or negative means two thirds of the screen height; it must be set before the first
	 * show, because the popup is sized only when it is built.
	 */
	private int height = 0;

	private RecyclerView mRecycleView;


	private MyAdapter mAdapter;

	private ChooseCallBack chooseCallBack;
	/**
	 * Item reported on OK; it stays null until a pre-checked item or a tap sets it.
	 */
	private CommChooseItemBean checkedBean;

	public CommChooseItemOnBottomPopupWindow(Activity activity, View anchorView,
											 List<CommChooseItemBean> data,
											 ChooseCallBack chooseCallBack,
											 String title
	) {
		this.mActivity = activity;
		this.mAnchorView = anchorView;
		this.data = data;
		this.chooseCallBack = chooseCallBack;
		this.titleStr = title;
	}


	/**
	 * Called once per popup build. The index is stored in the adapter, but convert does not read
	 * it; rows show their check mark from each item's own flag.
	 */
	private void setUnitData(int selectedIndex) {
		mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
		mRecycleView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
		mAdapter = new MyAdapter(R.layout.item_choose_comm_list, data);
		mAdapter.setSelectUnitIndex(selectedIndex);
		mRecycleView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2() {
			@Override
			public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
				// Clears every flag first so at most one item is checked, e.g. tapping position 2
				// after position 0 leaves only item 2 checked.
				for (int i = 0; i < data.size(); i++) {
					CommChooseItemBean myCommChooseCommBean = data.get(i);
					myCommChooseCommBean.setChecked(false);
				}
				CommChooseItemBean myCommChooseCommBean = data.get(position);
				myCommChooseCommBean.setChecked(true);
				checkedBean = data.get(position);
				// A full refresh redraws every row, so the old check mark disappears.
				mAdapter.notifyDataSetChanged();
			}
		});
		mAdapter.notifyDataSetChanged();
	}

	private void showWindow(int selectedIndex) {
		if (mActivity == null || mAnchorView == null) {
			return;
		}
		// After the first show both are non-null, so later shows take the else branch and keep the
		// first title, height and listeners.
		if (mPopupWindow == null || mAdapter == null) {
			final DisplayMetrics metrics = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			mPopupWindow = new InflatedPopupWindow(mActivity, R.layout.popupwindow_comm_choose_view, ViewGroup.LayoutParams.MATCH_PARENT,
					height <= 0 ? metrics.heightPixels / 3 * 2 : height);
			View contentView = mPopupWindow.getContentView();

			View ivClose = contentView.findViewById(R.id.iv_close);
			mTvOk = contentView.findViewById(R.id.tv_ok);
			title = contentView.findViewById(R.id.title);

			if (!TextUtils.isEmpty(titleStr)) {
				title.setText(titleStr);
			}

			mRecycleView = contentView.findViewById(R.id.price_unit_recycleView);
			setUnitData(selectedIndex);
			// Picks up items the caller already checked; if several are checked, the last one
			// wins.
			if (data != null && data.size() > 0) {
				for (int i = 0; i < data.size(); i++) {
					if (data.get(i).isChecked()) {
						checkedBean = data.get(i);
					}
				}
			}

			// Sends checkedBean, which is null if no item started checked and none was tapped.
			mTvOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (chooseCallBack != null) {
						chooseCallBack.onChoosed(checkedBean);
					}
					dismiss();
				}
			});

			ivClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			// Restores full opacity whichever way the popup closes, undoing the dimming applied
			// after showAtLocation.
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if(mActivity instanceof Activity) {
						UiUtil.setWindowAlpha(mActivity, 1f);
					}
				}
			});
		} else {
			notifyDataSetChanged(selectedIndex);
		}
		// Placed at the bottom of the window that holds the anchor view.
		mPopupWindow.showAtLocation(mAnchorView, Gravity.BOTTOM, 0, 0);
		if(mActivity instanceof Activity) {
			UiUtil.setWindowAlpha(mActivity,0.9f);
		}
	}

	public void dismiss() {
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		}
	}

	/**
	 * Does nothing before the first show, because the adapter does not exist yet.
	 */
	public void notifyDataSetChanged(int selectedIndex) {
		if (mAdapter == null) {
			return;
		}
		mAdapter.setSelectUnitIndex(selectedIndex);
		mAdapter.notifyDataSetChanged();
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Skips showing when the activity is null or already finishing.
	 */
	public void show(int selectedIndex) {
		if (mActivity == null || mActivity.isFinishing()) {
			return;
		}
		showWindow(selectedIndex);
	}

	/**
	 * Each row shows the item name and reveals the check box only for items whose flag is set.
	 */
	class MyAdapter extends BaseQuickAdapter2<CommChooseItemBean, BaseViewHolder2> {

		private int mSelectUnitIndex;

		public MyAdapter(int layoutResId, @Nullable List<CommChooseItemBean> data) {
			super(layoutResId, data);
		}

		public int getSelectUnitIndex() {
			return mSelectUnitIndex;
		}

		public void setSelectUnitIndex(int mSelectUnitIndex) {
			this.mSelectUnitIndex = mSelectUnitIndex;
		}

		@Override
		protected void convert(BaseViewHolder2 helper, CommChooseItemBean item) {
			helper.setText(R.id.name, item.getItemName());
			CheckBox checkBox = helper.getView(R.id.check_box);
			if (item.isChecked()) {
				checkBox.setVisibility(View.VISIBLE);
			} else {
				checkBox.setVisibility(View.GONE);
			}
		}
	}
}
