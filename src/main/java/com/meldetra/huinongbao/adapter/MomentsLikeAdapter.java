/*
 * Lists the users who liked a moment, showing each one's avatar, name and identity text. Tapping
 * the avatar or the name reads the item's link field as JSON and hands its homeUrl to
 * RedirectActivityUtil, using the context given at construction.
 */
package com.meldetra.huinongbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.helper.ViewSelectCallback;
import com.meldetra.huinongbao.moments.model.bean.LikeListBean;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

import org.json.JSONObject;

public class MomentsLikeAdapter extends BaseQuickAdapter2<LikeListBean, BaseViewHolder2>{

	/**
	 * Only openLink uses this, as the starting context for redirects.
	 */
	private Context context;
	private ViewSelectCallback listener;
	private String linkUrl;

	public void setListener(ViewSelectCallback listener) {
		this.listener = listener;
	}

	public MomentsLikeAdapter(Context context){
		super(R.layout.item_moments_like);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder2 helper, final LikeListBean item) {
		if (item == null)
			return;
		TextView tvName = (TextView)helper.getView(R.id.tv_name);
		RoundedImageView imgHeader = (RoundedImageView)helper.getView(R.id.iv_header);
		ImageLoadUtil.displayImage(item.avatar, imgHeader,
				R.drawable.default_member_photo, R.drawable.default_member_photo,
				R.drawable.default_member_photo);
		tvName.setText(item.userName);
		TextView tvCompany = (TextView)helper.getView(R.id.tv_company);
		tvCompany.setText(item.identityStr);

		// New listeners are attached on every bind, so a recycled row opens the link of the item
		// now bound and not of an earlier one.
		imgHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openLink(item);
			}
		});
		tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openLink(item);
			}
		});
	}

	/**
	 * Any failure, such as an absent link or one that is not valid JSON, is caught and printed,
	 * and the tap then does nothing. JSON without homeUrl is not an error: optString returns its
	 * default and that is passed on to the redirect.
	 */
	private void openLink(LikeListBean item) {
		try {
			JSONObject json = new JSONObject(item.link);
			String link = json.optString("homeUrl");
			RedirectActivityUtil.redirectActivity(context, link);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
