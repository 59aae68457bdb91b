/*
 * Shows service-mode tags as read-only rows, each with the tag's name and description. getView
 * inflates a row only when no recycled view is offered. It keeps the row's two TextViews in a
 * ViewHolder stored in the view's tag, so recycled rows skip the findViewById lookups.
 */
package com.meldetra.huinongbao.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.model.bean.ServiceModeTagDTO;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceModeDesAdapter extends BaseAdapter {

	private List<ServiceModeTagDTO> data =new ArrayList<ServiceModeTagDTO> ();
	private Context context;

	public ServiceModeDesAdapter(Context context, List<ServiceModeTagDTO> data) {
		super();
		this.context = context;
		this.data =  data ;
	}

	@Override
	public int getCount() {
		if (data.size()>0) {
			return data.size();
		}else {
			return 0;
		}
	}

	@Override
	public ServiceModeTagDTO getItem(int position) {
		// Positions at or past the end of the list give null instead of throwing.
		if (data.size()>position) {
			return data.get(position);
		}else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = convertView;
		// A null convertView means there is no row to recycle, so one is inflated and given its
		// holder; otherwise the holder from the earlier inflate is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.dialog_servicemode_list_item, null);
			holder.modeName = (TextView) view.findViewById(R.id.tv_nmae);
			holder.modeDesc = (TextView) view.findViewById(R.id.tv_description);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ServiceModeTagDTO item = getItem(position);
		// Null names and descriptions show as empty text, and surrounding whitespace is trimmed,
		// so " Pickup " shows as "Pickup".
		holder.modeName.setText(StringUtils.nullToEmpty(item.getTagName()).trim());
		holder.modeDesc.setText(StringUtils.nullToEmpty(item.getTagDesc()).trim());
		return view;
	}

	static class ViewHolder {

		TextView modeName;
		TextView modeDesc;

	}

}
