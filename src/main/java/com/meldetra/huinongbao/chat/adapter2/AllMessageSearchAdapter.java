/*
 * Binds message search results to list rows, showing each contact's avatar, their name with the
 * search keyword highlighted, and a preview of their last message. The caller sets the keyword
 * before the rows are bound. convert then reads it for every row it fills. The preview comes from
 * a parsed last-message bean when the item carries one, or else from its JSON string parsed with
 * the shared Gson instance.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.AllMessageBean;
import com.meldetra.huinongbao.chat.session.MessagePreviewUtils;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.dalvetro.common.utils.StringUtils;
import com.google.gson.Gson;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 全部消息搜索结果列表适配器
 */
public class AllMessageSearchAdapter extends BaseQuickAdapter2<AllMessageBean.DatasBean, BaseViewHolder2> {

	/**
	 * One Gson instance is reused for every row, not built on each bind.
	 */
	private Gson gson = new Gson();
	/**
	 * Read when each row is bound, so a new keyword only shows on rows bound after setKeyword.
	 */
	private String keyword;

	public AllMessageSearchAdapter() {
		super(R.layout.item_im_search_result_list);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	protected void convert(BaseViewHolder2 helper, AllMessageBean.DatasBean item) {
		if (item == null) {
			return;
		}
		ImageLoadUtil.displayHeadImage(StringUtils.toStr((Object) item.getToUserHeadPic()), (ImageView) helper.getView(R.id.iv_header));
		helper.setText(R.id.tv_link_man, highlight(Color.parseColor("#61DE72"), item.getToUserName(), keyword));
		// The parsed bean is preferred. The JSON fallback result stays local, so a row without a
		// bean is parsed again on every bind.
		AllMessageBean.LastMsgBean lastMsgBean = item.getLastMsgBean();
		if(lastMsgBean == null) {
			lastMsgBean = gson.fromJson(item.getLastMsg(), AllMessageBean.LastMsgBean.class);
		}
		String lastMsg = MessagePreviewUtils.getLastMsgPreview(lastMsgBean);
		helper.setText(R.id.tv_reply_last, lastMsg);
	}

	/**
	 * 高亮显示
	 */
	SpannableString highlight(int color, String familyName, String target) {
		// Each literal occurrence of target gets its own color span, and scanning resumes after
		// each match. For example, "abcab" with "ab" colors [0,2) and [3,5). With
		// EXCLUSIVE_EXCLUSIVE, text inserted at a span's edges is not colored.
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
