/*
 * Shows the values of one specification as a grid of check boxes and makes them act as a single
 * choice. Each box carries its row position as a tag. A click checks only that value, redraws the
 * grid, and reports the updated list to the parent SpecificationsAdapter under the parent row
 * index given at construction.
 */
package com.meldetra.huinongbao.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.adapter.BaseImageAdapter;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

/**
 * 规格详情适配器
 */
public class SpecificationDetailListAdapter extends BaseImageAdapter implements
		View.OnClickListener {
	private List<SpecificationDetailDTO> data;

	private Context context;

	private SpecificationsAdapter adapter;// 商品规格父适配器

	private int index;// 所选父类规格 下标

	/**
	 * 构造函数
	 */
	public SpecificationDetailListAdapter(Context context,
			List<SpecificationDetailDTO> data, SpecificationsAdapter adapter,
			int index) {
		this.context = context;
		this.data = data;
		this.adapter = adapter;
		this.index = index;
	}

	public int getCount() {
		return null != data ? data.size() : 0;
	}

	public long getItemId(int position) {
		return position;
	}

	public SpecificationDetailDTO getItem(int position) {
		return (null != data && data.size() > position) ? data.get(position)
				: null;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.publish_supply_grid_item, null);
			holder.title = (CheckBox) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SpecificationDetailDTO dto = getItem(position);
		if (null != dto) {
			holder.title.setText(StringUtils.toDisplayText((Object) dto.getField()));
			holder.title.setChecked(dto.isChecked());
			// onClick reads this position tag back, and setting it again on each bind keeps a
			// recycled box pointing at its current row.
			holder.title.setTag(position);
			holder.title.setOnClickListener(this);
		}
		return convertView;
	}

	static class ViewHolder {
		CheckBox title;// 规格详情名
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		if (null != data) {
			// For example, clicking position 2 of 4 values leaves only value 2 checked and clears
			// 0, 1 and 3; null entries are skipped.
			for (int i = 0; i < data.size(); i++) {
				if (null != data.get(i)) {
					if (i == position) {
						data.get(i).setChecked(true);
					} else {
						data.get(i).setChecked(false);
					}
				}
			}
			notifyDataSetChanged();
			// Called after the redraw so that the parent row at index holds the list with the new
			// checks.
			adapter.setListData(index, data);
		}
	}
}
