/*
 * Shows quick reply messages in a ListView, reusing rows through a holder stored under
 * listview_tag_1. Each row shows the message text and reveals its tips view only when the message
 * state is 2. The bound bean is also stored on the row under listview_tag_2.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.QuickMsgBean;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

public class QuickMsgAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<QuickMsgBean> mMsgs;
	static int sCounter;

	public QuickMsgAdapter(Context context, List<QuickMsgBean> msgs) {
		// With a null context the constructor returns early, leaving the inflater and list unset.
		if (context == null) {
			return;
		}
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mMsgs = msgs;
	}
	/**
	 * 设置内容
	 */
	public void setMsgs(List<QuickMsgBean> datas) {
		this.mMsgs = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list reports zero rows.
		if (mMsgs != null && mMsgs.size() > 0) {
			return mMsgs.size();
		} else {
			return 0;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		QuickMsgHolder holder = null;
		View rowView = convertView;

		if (convertView == null) {
			holder = new QuickMsgHolder();
			rowView = mInflater.inflate(R.layout.im_settings_quick_msg_item, null);
			holder.tvMsg = (TextView) rowView.findViewById(R.id.tv_msg);
			holder.tvTips = (TextView) rowView.findViewById(R.id.tv_tips);
			rowView.setTag(R.id.listview_tag_1, holder);
		} else {
			holder = (QuickMsgHolder) convertView.getTag(R.id.listview_tag_1);
		}

		QuickMsgBean msg = getItem(position);
		int state = msg.getState();
		holder.tvMsg.setText(StringUtils.toSafeString(msg.getMsgContent()));

		// Only state 2 shows the tips view. Other states hide it, which also clears it on recycled
		// rows.
		if (state == 2) {
			holder.tvTips.setVisibility(View.VISIBLE);
		} else {
			holder.tvTips.setVisibility(View.GONE);
		}

		// Stores the bean on the row, so code holding the view can read which message it shows.
		rowView.setTag(R.id.listview_tag_2, msg);
		return rowView;
	}

	@Override
	public QuickMsgBean getItem(int position) {
		// Has no bounds or null check, so the position must be below getCount.
		return mMsgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	static class QuickMsgHolder {
		public TextView tvMsg;
		public TextView tvTips;
	}
}
