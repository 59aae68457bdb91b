/*
 * Bottom sheet offering two action rows plus cancel, where the constructor's type argument either
 * hides one row or relabels both. A tap on either row reports a fixed index to the registered
 * listener, then every click, including cancel, closes the sheet.
 */
package com.meldetra.huinongbao.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.luckpicture.widget.PhotoPopupWindow;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ChooseFileWindow extends BottomSheetDialog implements View.OnClickListener {

	/**
	 * Not tested in the constructor, so this value and any other unlisted value keep both rows
	 * visible with their layout labels.
	 */
	public final static int TYPE_PHOTO_AND_VIDEO = 0;

	public final static int TYPE_PHOTO = 1;

	public final static int TYPE_VIDEO = 2;

	public final static int TYPE_SHOOT_PHOTO = 3;


	private TextView tvCancel;
	private TextView tvVideo;
	private TextView tvPhoto;
	private View vLinePhoto;
	private View vLineVideo;

	private PhotoPopupWindow.OnItemClickListener onItemClickListener;


	public ChooseFileWindow(Context context, int type) {
		super(context);

		setContentView(R.layout.layout_choosefile_window);
		tvCancel = findViewById(R.id.tv_cancel);
		tvVideo = findViewById(R.id.tv_take_video);
		tvPhoto = findViewById(R.id.tv_take_photo);
		vLinePhoto = findViewById(R.id.v_line_photo);
		vLineVideo = findViewById(R.id.v_line_video);

		if (type == TYPE_PHOTO) {
			vLineVideo.setVisibility(View.GONE);
			tvVideo.setVisibility(View.GONE);
		}

		if (type == TYPE_VIDEO) {
			vLinePhoto.setVisibility(View.GONE);
			tvPhoto.setVisibility(View.GONE);
		}

		// Both rows stay visible and only their text changes, so the reported index still follows
		// the row: 0 for the row now labelled 拍摄, 1 for the one labelled 相册.
		if (type == TYPE_SHOOT_PHOTO) {
			tvPhoto.setText("拍摄");
			tvVideo.setText("相册");
		}

		tvVideo.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		tvPhoto.setOnClickListener(this);
		setCancelable(true);
		// 设置外部可点击
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void onClick(View v) {
		// Without a listener, a tap on a row only closes the sheet; cancel has no case, so it
		// reaches dismiss without a callback.
		if (onItemClickListener != null) {
			switch (v.getId()) {
				case R.id.tv_take_photo:
					onItemClickListener.onItemClick(0);
					break;
				case R.id.tv_take_video:
					onItemClickListener.onItemClick(1);
					break;
			}
		}
		dismiss();
	}

	/**
	 * Takes PhotoPopupWindow's listener type, not the nested interface declared below.
	 */
	public void setOnItemClickListener(PhotoPopupWindow.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

}
