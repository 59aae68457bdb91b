/*
 * Grid adapter drawing each price unit as a checkable CheckBox while keeping a single selected
 * index. A tap on a cell stores that cell's position and redraws the grid, so getSelectUnitIndex
 * returns the latest tap. With a null list the grid is empty, and a position past the end yields
 * no item, so that cell is left unbound.
 */
package com.meldetra.huinongbao.widget.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.adapter.BaseImageAdapter;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;

import java.util.List;

public class PublishSellPriceUnitAdapter extends BaseImageAdapter {

	private Context context;
	private List<PublishSellPriceUnitBean> data;

	/**
	 * Starts at 0, so the first unit shows as selected until setSelectUnitIndex changes it.
	 */
	private int mSelectUnitIndex;
	private AdapterView.OnItemClickListener mOnItemClickListener;

	public PublishSellPriceUnitAdapter(Context context, List<PublishSellPriceUnitBean> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		if (data != null) {
			return data.size();
		}
		return 0;
	}

	public int getSelectUnitIndex() {
		return mSelectUnitIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.publish_sell_price_unit_grid_list_item, null);
			viewHolder.title = convertView.findViewById(R.id.title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		PublishSellPriceUnitBean item = getItem(position);
		if (item != null) {
			viewHolder.title.setText(item.getUnitName());
			// The checked state is set on every bind because a recycled view still carries the
			// previous row's state.
			boolean selected = mSelectUnitIndex == position;
			viewHolder.title.setChecked(selected);
			// The position is stored on the view so the click handler knows its row; it is
			// rewritten on each bind as views are recycled.
			viewHolder.title.setTag(position);
			viewHolder.title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSelectUnitIndex = (Integer) v.getTag();
					// Redraws every cell so the previously selected cell becomes unchecked.
					notifyDataSetChanged();
				}
			});
		}
		return convertView;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public PublishSellPriceUnitBean getItem(int position) {
		// A position at or beyond the list size returns null, and getView then skips binding that
		// cell.
		if (data != null && data.size() > position) {
			return data.get(position);
		}
		return null;
	}

	public void setSelectUnitIndex(int selectUnitIndex) {
		mSelectUnitIndex = selectUnitIndex;
	}
	static class ViewHolder {
		CheckBox title;
	}
}
