/*
 * Feeds a list with area entries whose look depends on each entry's level and on which row is
 * selected: the name, a bottom line, a left marker, the text color and the background. Like the
 * one-level list, the constructor can put a "全部" entry at the front of the caller's list, and
 * setSelectedPosition changes which row is drawn as selected. getView copies each row's level,
 * parent id, area id and name into fields before styling, so those fields only hold the values of
 * the last row bound.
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
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级联动列表
 */
public class TwoLevelListAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<AreaBean> dataList;

	private int selectedPos = -1;

	/**
	 * 当前条目的级别
	 */
	private int levelId = -1;

	private long parentId = -1;

	private long areaId = -1;

	private String areaName = null;

	private boolean isShowAll;

	public TwoLevelListAdapter(){

	}

	/**
	 * Changes the caller's list in place, as the one-level list does; a selected position of 0
	 * then means the inserted entry.
	 */
	public TwoLevelListAdapter(Context context, ArrayList<AreaBean> dataList, int position,boolean isShowAll) {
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
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<AreaBean> getList() {
		return dataList;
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
			view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.area_list_item, parent, false);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.linearItem = (LinearLayout) view.findViewById(R.id.ll_item);
		viewHolder.textView = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.imageView = (ImageView) view.findViewById(R.id.v_leftdivide);
		viewHolder.bottonIv = (ImageView) view.findViewById(R.id.v_bottomdivide);
		viewHolder.textView.setText(dataList.get(position).getAreaName());
		levelId = StringUtils.parseInt((Object) dataList.get(position).getLevelId());
		parentId = StringUtils.parseLong(dataList.get(position).getParentId());
		areaId = StringUtils.parseLong(dataList.get(position).getAreaId());
		areaName = dataList.get(position).getAreaName();

		// Only level-2 rows show the bottom line, and the inserted "全部" entry is level 2, so it
		// has one.
		if(levelId == 2){
			viewHolder.bottonIv.setVisibility(View.VISIBLE);
		}else{
			viewHolder.bottonIv.setVisibility(View.GONE);
		}
		if (selectedPos == position) {
			viewHolder.linearItem.setSelected(true);
			viewHolder.linearItem.setPressed(true);
			viewHolder.textView.setTextColor(context.getResources()
					.getColor(R.color.green_55bb22));
			// The marker appears only for a selected entry with parent id 0 that is not "全部".
			// areaName is read only when parentId is 0, and it must then be non-null.
			if (parentId == 0 && !areaName.equals("全部")) {
				viewHolder.imageView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.imageView.setVisibility(View.INVISIBLE);
			}

			// Levels other than 0 and 1 keep the background a recycled row already had.
			switch (levelId) {
			case 0:
				viewHolder.linearItem.setBackgroundColor(context.getResources().getColor(R.color.background_gray));
				break;
			case 1:
				viewHolder.linearItem.setBackgroundColor(context.getResources()
						.getColor(R.color.white));
				break;
			}

		} else {
			viewHolder.linearItem.setSelected(false);
			viewHolder.linearItem.setPressed(false);
			viewHolder.imageView.setVisibility(View.INVISIBLE);
			viewHolder.textView.setTextColor(context.getResources().getColor(R.color.black_404040));
			viewHolder.bottonIv.setBackgroundColor(context.getResources().getColor(R.color.dark_gray_line));
			// Unselected rows use gray for level 1 and white for level 2. So the "全部" entry, with
			// level 2 and parent -1, is drawn white with no marker.
			switch (levelId) {
				case 1:
					viewHolder.linearItem.setBackgroundColor(context
							.getResources().getColor(R.color.background_gray));
					break;
				case 2:
					viewHolder.linearItem.setBackgroundColor(context
							.getResources().getColor(R.color.white));
					break;
			}
		}

		return view;
	}
	//设置选中行
	public void setSelectedPosition(int position) {
		selectedPos = position;
	}
}
