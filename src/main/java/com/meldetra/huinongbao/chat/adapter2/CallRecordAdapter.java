/*
 * Adapts a list of call records to ListView rows, reusing inflated rows through a holder stored in
 * the row tag. Each bind loads the avatar and name. bindStatus then sets the time, status text,
 * text colours and a direction icon from the record's status code. When call mode is on, a row's
 * call button builds a CallPhoneDTO from that record and starts a CallPhoneHelper with it.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.call.CallPhoneHelper;
import com.meldetra.huinongbao.chat.model.bean.CallRecordBean;
import com.meldetra.huinongbao.common.adapter.BaseImageAdapter;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.entity.CallPhoneDTO;
import com.meldetra.huinongbao.entity.PageType;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CallRecordAdapter extends BaseImageAdapter {
	private Context mContext;

	/**
	 * setRecords may replace this with null; getCount and getItem both allow for that.
	 */
	private List<CallRecordBean> mRecords = new ArrayList<CallRecordBean>();

	/**
	 * Read on each getView; setShowCall does not refresh rows, so a change appears as rows are
	 * next bound.
	 */
	private boolean mShowCall = false;

	public CallRecordAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		if (mRecords != null) {
			return mRecords.size();
		}
		else {
			return 0;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CallRecordHolder viewHolder;
		View itemView;
		// On first use a row is inflated and its views are cached in a holder on the tag. Recycled
		// rows reuse that holder.
		if (convertView == null) {
			viewHolder = new CallRecordHolder();
			itemView = LayoutInflater.from(mContext).inflate(R.layout.item_call_records_layout, null);
			viewHolder.ivHeader = (ImageView) itemView.findViewById(R.id.iv_user_header);
			viewHolder.tvLinkMan = (TextView) itemView.findViewById(R.id.tv_link_man);
			viewHolder.tvCallTime = (TextView) itemView.findViewById(R.id.tv_call_time);
			viewHolder.tvState = (TextView) itemView.findViewById(R.id.tv_state);
			viewHolder.ivCall = (ImageView) itemView.findViewById(R.id.iv_call);
			itemView.setTag(viewHolder);
		}
		else {
			itemView = convertView;
			viewHolder = (CallRecordHolder) itemView.getTag();
		}
		final CallRecordBean record = getItem(position);
		// getItem returns null past the end of the list, and the row is then returned without
		// rebinding.
		if (record != null) {
			ImageLoadUtil.displayImage(StringUtils.toSafeString(record.getHeadPic()),viewHolder.ivHeader, R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
			viewHolder.tvLinkMan.setText(StringUtils.toSafeString(record.getUserName()));

			bindStatus(viewHolder,record);
			if (mShowCall) {
				viewHolder.ivCall.setVisibility(View.VISIBLE);
				// The listener captures this row's record and is replaced on every bind, so a
				// recycled row dials its current record.
				viewHolder.ivCall.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CallPhoneDTO cpd = new CallPhoneDTO();
						cpd.setBusinessId(StringUtils.toSafeString(record.getId()));
						// The business type comes from PageType.CALLHISTORY, and the id, user id,
						// mobile and name come from the record, each passed through toSafeString.
						cpd.setBusinessType(PageType.CALLHISTORY.getCode());
						cpd.setHnUserId(StringUtils.toSafeString(record.getUserId()));
						cpd.setMobile(StringUtils.toSafeString(record.getMobile()));
						cpd.setLinkMan(StringUtils.toSafeString(record.getUserName()));
						CallPhoneHelper cph = new CallPhoneHelper(mContext,cpd,"");
						cph.start();
					}
				});
			} else {
				// GONE also removes the button's space when calling is off.
				viewHolder.ivCall.setVisibility(View.GONE);
			}
		}
		return itemView;
	}

	public void setRecords(List<CallRecordBean> data) {
		this.mRecords = data;
		notifyDataSetChanged();
	}

	@Override
	public CallRecordBean getItem(int position) {
		// Positions at or past the list size give null instead of throwing.
		if ((mRecords != null) && (mRecords.size() > position)) {
			return mRecords.get(position);
		}
		else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {

		// Ids are positions, so they do not follow a record across setRecords.
		return position;
	}

	public boolean isShowCall() {
		return mShowCall;
	}

	public void setShowCall(boolean b) {
		this.mShowCall = b;
	}

	static class CallRecordHolder {
		private ImageView ivHeader;

		private TextView tvLinkMan;

		private TextView tvCallTime;
		private TextView tvState;
		private ImageView ivCall;
	}

	/**
	 * Sets the call time, status text, text colours and direction icon for one record.
	 */
	private void bindStatus(CallRecordHolder holder, CallRecordBean item) {
		if (item == null) {
			return;
		}
		String status = StringUtils.toSafeString(item.getShowStatus());
		// Colour and text are reset first because a recycled row may still carry red text from a
		// missed call.
		holder.tvState.setTextColor(ContextCompat.getColor(mContext,R.color.color_gray_text));
		holder.tvState.setText("");
		holder.tvCallTime.setText(StringUtils.toSafeString(item.getShowTime()));
		Drawable drawable = null;
		// Codes 3 to 5 get the call_out icon. Codes 7 and 8 get call_in with red status text.
		// Codes 1 and 2 get text only. Any other code leaves the status blank with no icon.
		switch (status) {
			case "1":
				holder.tvState.setText("未呼出");
				break;
			case "2":
				holder.tvState.setText("呼出成功");
				break;
			case "3" :
				drawable = mContext.getResources().getDrawable(R.drawable.call_out);
				holder.tvState.setText("呼出未接");
				break;
			case "4":
				drawable = mContext.getResources().getDrawable(R.drawable.call_out);
				holder.tvState.setText("呼出失败");
				break;
			case "5":
				drawable = mContext.getResources().getDrawable(R.drawable.call_out);
				holder.tvState.setText("呼出未接");
				break;
			case "7":
			case "8":
				drawable = mContext.getResources().getDrawable(R.drawable.call_in);
				holder.tvState.setTextColor(ContextCompat.getColor(mContext,R.color.red_call_state));
				holder.tvState.setText("未接");
				break;
			default:
		}

		// Codes 7 and 8 also turn the contact name red; every other code restores the dark name
		// colour.
		if (status.equals("8") || status.equals("7")) {
			holder.tvLinkMan.setTextColor(ContextCompat.getColor(mContext, R.color.red_call_state));
		} else {
			holder.tvLinkMan.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_333333));
		}

		if (drawable != null) {
			// setCompoundDrawables draws using the drawable's bounds, so they are set to a 12dp
			// square first.
			drawable.setBounds(0, 0, UiUtil.dpToPx(12), UiUtil.dpToPx(12));
			holder.tvState.setCompoundDrawables(drawable, null, null, null);
		} else {
			// Clears any icon left over from the row's previous record.
			holder.tvState.setCompoundDrawables(null, null, null, null);
		}
	}
}
