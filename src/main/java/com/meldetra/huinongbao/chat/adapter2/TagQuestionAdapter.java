/*
 * Binds keyword-tag rows that show a numbered keyword and the linked page's description, plus a
 * move-to-top button on every row but the first. moveItem reorders the backing list. It then
 * rebinds the affected range, so the numbering and button visibility that depend on position stay
 * correct.
 */
package com.meldetra.huinongbao.chat.adapter2;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.IMTagMenuBean;
import com.meldetra.huinongbao.chat.model.bean.IMTagMenuDetailsBean;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 标签(提问)adapter
 */
public class TagQuestionAdapter extends BaseQuickAdapter2<IMTagMenuDetailsBean, BaseViewHolder2> {

	public TagQuestionAdapter() {
		super(R.layout.item_im_question_reply);
	}

	@Override
	protected void convert(BaseViewHolder2 helper, IMTagMenuDetailsBean item) {
		IMTagMenuBean tagPageBean = item.getTagPage();
		String tagName = "";
		String content = "";
		// Without an id, the linked page's default name stands in for the tag name.
		if (StringUtils.isEmpty(item.getId())) {
			tagName = tagPageBean != null ? tagPageBean.getDefaultName() : "";
		} else {
			tagName = item.getName();
		}
		content = tagPageBean != null ? tagPageBean.getDescription() : "";
		// The position and 1 are added as numbers before concatenation, so position 2 gives
		// "3,关键词：【…】".
		helper.setText(R.id.tv_question, helper.getAdapterPosition() + 1 + ",关键词：【" + StringUtils.toStr((Object) tagName) + "】");
		if (item.getTagPage() != null) {
			helper.setText(R.id.tv_reply, "链接页面：" + StringUtils.toStr((Object) content));
		} else {
			helper.setText(R.id.tv_reply, "");
		}
		if (helper.getAdapterPosition() == 0) {
			// 第一项不显示该按钮
			helper.setVisible(R.id.im_top, false, false);
		} else {
			helper.setVisible(R.id.im_top, true, false);
		}
		helper.addOnClickListener(R.id.im_top);
	}

	/**
	 * After the removal, toPosition indexes the shortened list. notifyItemMoved animates the move.
	 * The range rebind refreshes numbering; moving 4 to 1 rebinds rows 1 through 4.
	 */
	public void moveItem(int fromPosition, int toPosition) {
		IMTagMenuDetailsBean removeBean = getData().remove(fromPosition);
		getData().add(toPosition, removeBean);
		notifyItemMoved(fromPosition, toPosition);
		notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1);
	}

}
