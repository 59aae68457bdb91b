/*
 * Binds followed-user search results to list rows: the avatar from the shop logo, a name with the
 * keyword highlighted, and a subtitle listing the names of the user's extra entries. The caller
 * sets the keyword before binding. convert uses it both to pick which name to show and to color
 * the matches in it.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.AttentionUserBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.entity.DictEntity;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索结果列表适配器
 */
public class AttentionUserSearchAdapter extends BaseQuickAdapter2<AttentionUserBean, BaseViewHolder2> {

	/**
	 * Read by convert on each bind, both to choose the name and to highlight it.
	 */
	private String keyword;

	public AttentionUserSearchAdapter() {
		super(R.layout.item_im_search_result_list);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	protected void convert(BaseViewHolder2 helper, AttentionUserBean item) {
		if (item == null) {
			return;
		}
		ImageLoadUtil.displayHeadImage(StringUtils.toStr((Object) item.getShopLogo()), (ImageView) helper.getView(R.id.iv_header));
		String name = "";
		// The remark name wins only if it holds the keyword. With remark "老王", link man "王建国" and
		// keyword "建", the link man is shown with "建" colored.
		if(item.getRemarksName().contains(keyword)){
			name = item.getRemarksName();
		}else {
			name = item.getLinkMan();
		}
		helper.setText(R.id.tv_link_man, highlight(Color.parseColor("#61DE72"), name, keyword));
		// Names are joined with full-width commas, and null entries are skipped. For example, "苹果"
		// and "梨" build "苹果，梨，".
		String names = "";
		if (item.getUserExtList() != null && item.getUserExtList().size() > 0) {
			for (DictEntity dictEntity : item.getUserExtList()) {
				if (dictEntity==null){
					continue;
				}
				names = names + StringUtils.toStr((Object) dictEntity.getName()) + "，";
			}
		}
		// Removes the trailing separator, so "苹果，梨，" becomes "苹果，梨". An empty list leaves "" and
		// skips this step.
		if (names.endsWith("，")) {
			names = names.substring(0, names.lastIndexOf("，"));
		}
		helper.setText(R.id.tv_reply_last, names);
	}

	/**
	 * 高亮显示
	 */
	SpannableString highlight(int color, String familyName, String target) {
		// Matches target as literal text and colors each non-overlapping occurrence with its own
		// span.
		SpannableString spannableString = new SpannableString(familyName);
		// 关键词按原文匹配，不作为正则
		Pattern highlightPattern = Pattern.compile(Pattern.quote(target));
		Matcher m = highlightPattern.matcher(spannableString);
		while (m.find()) {
			int start = m.start();
			int end = m.end();
			spannableString.setSpan(
					new ForegroundColorSpan(color),
					start,
					end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}

}
