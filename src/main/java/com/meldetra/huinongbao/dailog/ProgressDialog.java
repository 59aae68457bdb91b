/*
 * A dialog whose look comes from a caller-given layout under the CommonDialog style, centred in
 * its window. setMessage fills the text view R.id.id_tv_loadingmsg.
 */
package com.meldetra.huinongbao.dailog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.meldetra.huinongbao.R;

/**
 * 加载提示框：无标题的居中对话框，内容为给定布局，文字显示在其中的 R.id.id_tv_loadingmsg。
 */
public class ProgressDialog extends Dialog {

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static ProgressDialog createDialog(Context context, int layoutId) {
		ProgressDialog dialog = new ProgressDialog(context, R.style.CommonDialog);
		dialog.setContentView(layoutId);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	/**
	 * Only works once createDialog has set the content view. If the layout has no such view, the
	 * text is ignored. Returns this so calls can be chained.
	 */
	public ProgressDialog setMessage(String message) {
		TextView msg = (TextView) findViewById(R.id.id_tv_loadingmsg);
		if (msg != null) {
			msg.setText(message);
		}
		return this;
	}
}
