/*
 * Feeds a GridView with one image button per drawable id in images, and reports clicks to a
 * Handler. Each click sends a Message whose obj is the item's position as an Integer. Views are
 * reused through a HolderControl stored as the row view's tag.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meldetra.huinongbao.R;

public class ImageButtonAdpter extends BaseAdapter {

	/**
	 * context 上下文
	 */
	Context context;
	
	/**
	 * images 图片
	 */
	int[] images;
	
	LayoutInflater inflater;
	
	private Handler MyHandler = null;

	public ImageButtonAdpter(Context context, Handler handler, int[] images) {
		this.MyHandler = handler;
		this.context = context;
		this.images = images;
		this.MyHandler = handler;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return images.length;
	}

	public Object getItem(int i) {
		return images[i];
	}

	public long getItemId(int i) {
		return i;
	}

	/**
	 * A reused view keeps its holder in the tag; a new one is inflated and tagged once.
	 */
	public View getView(final int position, View view, ViewGroup viewgroup) {
		final HolderControl control;
		if (null != view) {
			control = (HolderControl) view.getTag();
		} else {
			control = new HolderControl();
			view = inflater.inflate(R.layout.layout_gridview_item, null);
			control.imgBt = (ImageButton) view.findViewById(R.id.imageView_ItemImage);
			// This is the same textView_ItemText that BuyerInfoActivity finds for the unread
			// badge.
			control.msgTipTv = (TextView) view.findViewById(R.id.textView_ItemText);
			view.setTag(control);
		}
		int image = images[position];
		control.imgBt.setBackgroundResource(image);
		
		// A new listener is attached on every bind, replacing the previous one.
		View.OnClickListener listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (v == control.imgBt) {
					Message msg = new Message();
					msg.obj = v.getTag();
					MyHandler.sendMessage(msg);
				}
			}
		};
		
		// The position is reset on each bind, so a reused button reports its current position, not
		// the one it was first created for.
		control.imgBt.setTag(Integer.valueOf(position));
		control.imgBt.setOnClickListener(listener);
		
		return view;
	}
	
	class HolderControl {
		public ImageButton imgBt;
		public TextView msgTipTv;
	}
}
