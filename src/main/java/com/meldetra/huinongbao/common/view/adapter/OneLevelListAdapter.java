/*
 * Feeds a list view with area entries, drawing each row from the area_list_item layout with the
 * area's name, a left marker on the one selected row and a bottom line on every row. The
 * constructor can insert a "全部" entry at the front of the caller's list, and setSelectedPosition
 * moves the marker. setSelectedPosition does not itself trigger a redraw.
 */
package com.meldetra.huinongbao.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.AreaBean;

import java.util.ArrayList;

/***
 * 一级联动列表
 */
public class OneLevelListAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<AreaBean> dataList;

	/**
	 * Index of the highlighted row; the default -1 matches no position, so no row shows the left
	 * marker.
	 */
	private int selectedPos = -1;
	private boolean isShowAll;

	/**
	 * 当前条目的级别
	 */
	private int levelId = -1;

	public OneLevelListAdapter(){

	}

	/**
	 * The list is changed in place, not copied. For example, with isShowAll true and a caller list
	 * of 3 areas, the caller's own list grows to 4, "全部" sits at position 0 and the first real
	 * area moves to 1, so the position argument must already count that extra row.
	 */
	public OneLevelListAdapter(Context context, ArrayList<AreaBean> dataList,
							   int position,boolean isShowAll) {
		this.context = context;
		this.dataList = dataList;
		this.selectedPos = position;
		this.isShowAll = isShowAll;
		if (isShowAll) {
			AreaBean areaBean = new AreaBean();
			areaBean.setLevelId("2");
			areaBean.setAreaId("-1");
			areaBean.setParentId("-1");
			areaBean.setAreaName("全部");
			this.dataList.add(0, areaBean);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	//设置选中项
	public void setSelectedPosition(int position) {
		selectedPos = position;
	}

	/**
	 * 复用对象
	 */
	private static final class ViewHolder {
		/**
		 * 条目整体布局
		 */
		public LinearLayout linearItem;
		/**
		 * 地区名称
		 */
		public TextView textView;
		public ImageView imageView ,bottonIv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder viewHolder = null;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			view = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.area_list_item, parent, false);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.linearItem = (LinearLayout) view
				.findViewById(R.id.ll_item);
		viewHolder.textView = (TextView) view.findViewById(R.id.tv_name);
		viewHolder.imageView = (ImageView) view.findViewById(R.id.v_leftdivide);
		viewHolder.bottonIv = (ImageView) view.findViewById(R.id.v_bottomdivide);
		viewHolder.textView.setText(dataList.get(position).getAreaName());
		// The left marker is shown only on the selected row; the bottom line is shown on every row.
		viewHolder.imageView.setVisibility(position == selectedPos ? View.VISIBLE : View.INVISIBLE);
		viewHolder.bottonIv.setVisibility(View.VISIBLE);

		return view;
	}

}
