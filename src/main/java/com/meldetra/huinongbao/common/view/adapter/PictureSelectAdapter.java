/*
 * Fills a grid with images given as strings, choosing for each item between loading a URI and
 * setting a drawable resource. setList swaps in a new list and asks the grid to redraw.
 */
package com.meldetra.huinongbao.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.adapter.BaseImageAdapter;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;

import java.util.List;

/**
 * 图片选择
 */
public class PictureSelectAdapter extends BaseImageAdapter{
	private List<String> listItems;
	private Context context;

	private LayoutInflater layoutInflater;

	/**
	 * 构造方法
	 */
	public PictureSelectAdapter(Context context, List<String> listItems) {
		super();
		this.context = context;
		this.listItems = listItems;
		layoutInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return null != listItems ? listItems.size() : 0;
	}

	/**
	 * With no list set, this returns a fresh placeholder Object rather than null; with a list, an
	 * out-of-range position throws.
	 */
	public Object getItem(int position) {
		return null != listItems ? listItems.get(position) : new Object();
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold holder = null;
		if (null == convertView) {
			holder = new ViewHold();
			convertView = layoutInflater
					.inflate(R.layout.picture_select_gridview_layout, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHold) convertView.getTag();
		}

		if (listItems.get(position).startsWith("file://")
				|| listItems.get(position).startsWith("http://")
				|| listItems.get(position).startsWith("https://")) {
			ImageLoadUtil.loadImage(listItems.get(position), holder.iv);
		} else {
			holder.iv.setImageResource(Integer.valueOf(listItems.get(position)));
		}

		return convertView;
	}

	public void setList(List<String> list) {
		this.listItems = list;
		notifyDataSetChanged();
	}

	static class ViewHold {
		ImageView iv;
	}

}
