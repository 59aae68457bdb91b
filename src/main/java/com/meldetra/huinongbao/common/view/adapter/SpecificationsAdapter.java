/*
 * Lists product specifications, each row holding the specification's title and a grid of its
 * values. getView builds a fresh SpecificationDetailListAdapter for the row's details and hands it
 * this adapter and the row position, so a selection made in the grid is written back through
 * setListData. getListData then exposes the same live list, including the checked state of each
 * value.
 */
package com.meldetra.huinongbao.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.SpecificationDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

/**
 * 商品规格父类型适配器
 */
public class SpecificationsAdapter extends BaseAdapter {

	// 外部定义数据存储
	private List<SpecificationDTO> data;
	private Context context;

	/**
	 * 构造函数
	 */
	public SpecificationsAdapter(Context context, List<SpecificationDTO> data) {
		super();
		this.context = context;
		this.data = data;
	}

	/**
	 * 得到数量
	 */
	@Override
	public int getCount() {
		return null != data ? data.size() : 0;
	}

	/**
	 * Returns the adapter's own list, not a copy, so changes made through setListData are visible
	 * to the caller.
	 */
	public List<SpecificationDTO> getListData() {
		return data;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public SpecificationDTO getItem(int position) {
		return (null != data && data.size() > position) ? data.get(position)
				: null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.select_specifictaion_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);// 规格名字
			holder.gridView = (GridViewExt) convertView
					.findViewById(R.id.gridview);// 规格详情表格
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SpecificationDTO dto = getItem(position);
		if (null != dto) {
			holder.title.setText(StringUtils.toTitleText((Object) dto.getSpecificName()));
			// When a specification has no details, the grid keeps whatever adapter a recycled row
			// set before.
			if (null != dto.getDetails()) {
				SpecificationDetailListAdapter adapter = new SpecificationDetailListAdapter(
						context, dto.getDetails(), this, position);
				holder.gridView.setAdapter(adapter);
			}
		}
		return convertView;
	}

	/**
	 * 存放控件
	 */
	static class ViewHolder {
		TextView title;// 规格名字

		GridViewExt gridView;// 规格详情 表格
	}

	/**
	 * 设置详情数据
	 * 
	 * @param index
	 * @param list
	 */
	public void setListData(int index, List<SpecificationDetailDTO> list) {
		// index must lie within data, since only the list and the element are null-checked; an
		// index equal to the size throws.
		if (null != data && null != data.get(index)) {
			data.get(index).setDetails(list);
		}
	}
}
