/*
 * Bottom popup for choosing a price unit, showing the same unit list both in a RecyclerView and in
 * a GridView backed by PublishSellPriceUnitAdapter. The choice goes out as a position through an
 * AdapterView.OnItemClickListener, with a null parent and id -1. A list tap reports its row at
 * once and closes the popup, while OK reports the grid adapter's current index. The popup is built
 * on the first show and reused, and later shows only update the selected index in both adapters.
 */
package com.meldetra.huinongbao.widget.popupwindow;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.meldetra.huinongbao.user.view.widget.InflatedPopupWindow;
import com.meldetra.huinongbao.utils.UiUtil;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class PriceUnitPopupWindow {
	private List<PublishSellPriceUnitBean> data;
	private Activity mActivity;
	private View mAnchorView;
	private InflatedPopupWindow mPopupWindow;
	private GridView mGridView;
	/**
	 * Grid adapter; being non-null also marks that the popup has been built.
	 */
	private PublishSellPriceUnitAdapter mAdapter;
	private TextView mTvOk;
	private RecyclerView mRecycleView;

	/**
	 * List adapter, kept separately from the grid adapter.
	 */
	MyAdapter unitAdapter;

	private AdapterView.OnItemClickListener mOnItemClickListener;

	public PriceUnitPopupWindow(Activity activity, View anchorView,
								List<PublishSellPriceUnitBean> data,
								AdapterView.OnItemClickListener onItemClickListener) {
		this.mActivity = activity;
		this.mAnchorView = anchorView;
		this.data = data;
		this.mOnItemClickListener = onItemClickListener;
	}

	/**
	 * Builds the list adapter, whose check mark follows the stored index by row position.
	 */
	private void setUnitData(int selectedIndex) {
		mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
		mRecycleView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
		unitAdapter = new MyAdapter(R.layout.item_choose_price_unit_list, data);
		unitAdapter.setSelectUnitIndex(selectedIndex);
		mRecycleView.setAdapter(unitAdapter);
		unitAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2() {
			@Override
			public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
				// Shows the tapped unit's name as a toast before reporting it.
				UiUtil.showToast(""+data.get(position).getUnitName());
				if (mOnItemClickListener != null) {
					// Passes a null parent and id -1, so listeners can rely only on the position.
					mOnItemClickListener.onItemClick(null, view, position, -1);
				}
				dismiss();
			}
		});
		unitAdapter.notifyDataSetChanged();
	}

	private void showWindow(int selectedIndex) {
		if (mActivity == null || mAnchorView == null) {
			return;
		}
		// mAdapter is assigned only during this build, so once it is built later shows take the
		// else branch.
		if (mPopupWindow == null || mAdapter == null) {
			final DisplayMetrics metrics = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			mPopupWindow = new InflatedPopupWindow(mActivity, R.layout.popupwindow_price_unit_view, ViewGroup.LayoutParams.MATCH_PARENT,
					metrics.heightPixels / 3 * 2);
			View contentView = mPopupWindow.getContentView();

			View ivClose = contentView.findViewById(R.id.iv_close);
			mTvOk = contentView.findViewById(R.id.tv_ok);
			mGridView = contentView.findViewById(R.id.gridview);
			mRecycleView = contentView.findViewById(R.id.price_unit_recycleView);
			// Both adapters start from the same selectedIndex but then track taps independently of
			// each other.
			setUnitData(selectedIndex);

			mAdapter = new PublishSellPriceUnitAdapter(mActivity, data);
			mAdapter.setSelectUnitIndex(selectedIndex);
			mGridView.setAdapter(mAdapter);
			mTvOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mOnItemClickListener != null) {
						// Reports the grid's index, which changes only through grid taps; a list
						// tap has already closed the popup through its own handler.
						mOnItemClickListener.onItemClick(null, view, mAdapter.getSelectUnitIndex(), -1);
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
			// Restores full opacity however the popup closes, matching the 0.9 dimming after
			// showAtLocation.
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if(mActivity instanceof Activity) {
						UiUtil.setWindowAlpha(mActivity, 1f);
					}
				}
			});
		} else {
			// Reuse refreshes the selected index in both the grid adapter and the list adapter.
			notifyDataSetChanged(selectedIndex);
			unitAdapter.setSelectUnitIndex(selectedIndex);
			unitAdapter.notifyDataSetChanged();
		}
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
	 * Refreshes only the grid adapter; showWindow updates the list adapter separately.
	 */
	public void notifyDataSetChanged(int selectedIndex) {
		if (mAdapter == null) {
			return;
		}
		mAdapter.setSelectUnitIndex(selectedIndex);
		mAdapter.notifyDataSetChanged();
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

	class MyAdapter extends BaseQuickAdapter2<PublishSellPriceUnitBean, BaseViewHolder2> {

		private int mSelectUnitIndex;

		public MyAdapter(int layoutResId, @Nullable List<PublishSellPriceUnitBean> data) {
			super(layoutResId, data);
		}

		public int getSelectUnitIndex() {
			return mSelectUnitIndex;
		}

		public void setSelectUnitIndex(int mSelectUnitIndex) {
			this.mSelectUnitIndex = mSelectUnitIndex;
		}

		@Override
		protected void convert(BaseViewHolder2 helper, PublishSellPriceUnitBean item) {
			helper.setText(R.id.name, item.getUnitName() );
			CheckBox checkBox = helper.getView(R.id.check_box);
			// The row's adapter position is compared with the stored index, e.g. index 1 shows the
			// check box on the second row only, and an index outside the list shows none.
			if (mSelectUnitIndex == helper.getAdapterPosition()) {
				checkBox.setVisibility(View.VISIBLE);
			} else {
				checkBox.setVisibility(View.GONE);
			}
		}
	}
}
