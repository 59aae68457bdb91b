/*
 * Shows service-mode tags as a grid of checkboxes whose checked state lives on each
 * ServiceModeTagDTO rather than on the views. A tap goes to onClick, which toggles that tag and,
 * in single-check mode, clears the others. It then redraws the grid and hands the whole list, with
 * this adapter's index, to the ServiceModeChoiceAdapter given at construction.
 */
package com.meldetra.huinongbao.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.model.bean.ServiceModeTagDTO;
import com.meldetra.huinongbao.home.view.adapter.ServiceModeChoiceAdapter;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

public class ServiceModeTagAdapter extends BaseAdapter implements View.OnClickListener{

	private Context context;
	private List<ServiceModeTagDTO> data;
	private int index;
	private ServiceModeChoiceAdapter adapter;
    private boolean needClick = true;
	private boolean singleCheck =false; 
	
	public ServiceModeTagAdapter(Context context, List<ServiceModeTagDTO> data) {
		super();
		this.context = context;
		this.data =  data;
        // Display-only mode: needClick is false, so getView disables every checkbox, and no
        // ServiceModeChoiceAdapter is stored.
        needClick=false;
	}
	
	private void clearCheck(){
    	for(ServiceModeTagDTO item:data){
    		if(item!=null){
    			item.setChecked(false);
    		}
    	}
    }
	
	@Override
	public int getCount() {
		if (data != null) {
			return data.size();
		} else {
			return 0;
		}
	}

	@Override
	public ServiceModeTagDTO getItem(int position) {
		if (data != null && data.size() > position) {
			return data.get(position);
		} else {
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
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_supply_servicemode_grid, null);
			holder.title = (CheckBox) view.findViewById(R.id.title);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ServiceModeTagDTO item = getItem(position);
		if (item != null) {
			holder.title.setText(("".equals(StringUtils.nullToEmpty(item.getTagName())) ? "" : item.getTagName()));
			// Check state and position are rebound on every call, so a recycled checkbox never
			// keeps an earlier row's tick or index. The position in the tag lets the one shared
			// listener, this adapter, know which tag was tapped.
			holder.title.setChecked(item.isChecked());
			holder.title.setTag(position);
			holder.title.setOnClickListener(this);
			holder.title.setEnabled(needClick);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		if (data!= null) {
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i) != null) {
					// Example: A is checked, B and C are not, and the user taps B. With
					// singleCheck, B becomes checked and A is cleared; without it, A and B are
					// both checked. Tapping a checked tag unchecks it in either mode.
					if (i == position) {
						if (data.get(i).isChecked()) {
							data.get(i).setChecked(false);
						} else {
							data.get(i).setChecked(true);
						}
					} else {
						if(singleCheck){
							data.get(i).setChecked(false);
						}
					}
				}
			}
			notifyDataSetChanged();
			// The parent receives the same list object, keyed by this grid's index.
			adapter.setListData(this.index, data);
		}
	}

	public ServiceModeTagAdapter(Context context, List<ServiceModeTagDTO> data, ServiceModeChoiceAdapter adapter, int index) {
		super();
		this.context = context;
		this.data = data;
		this.adapter = adapter;
		this.index = index;

	}

	public void setSingleCheck(boolean singleCheck) {
		this.singleCheck = singleCheck;
	}

	static class ViewHolder {
		CheckBox title;
	}


}
