/*
 * Receives the item a chooser hands back when the user confirms a choice.
 */
package com.meldetra.huinongbao.widget.popupwindow;

import com.meldetra.huinongbao.common.model.bean.CommChooseItemBean;

public interface ChooseCallBack {
	void onChoosed(CommChooseItemBean chooseItemBean);
}
