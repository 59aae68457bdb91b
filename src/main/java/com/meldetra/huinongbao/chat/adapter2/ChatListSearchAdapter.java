/*
 * Binds chat search results to list rows with avatar, contact name, message preview and time. The
 * preview is highlighted only when a keyword is set. The time is shown only if the row layout has
 * a time view. The second constructor accepts another layout, so each layout-specific view is
 * checked before use.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.kit.common.util.display.TimeFormatter;
import com.meldetra.huinongbao.chat.model.bean.ChatListBean;
import com.meldetra.huinongbao.chat.session.MessagePreviewUtils;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索结果列表适配器
 */
public class ChatListSearchAdapter extends BaseQuickAdapter2<ChatListBean.DatasBean, BaseViewHolder2> {

	/**
	 * An empty or null value turns highlighting off, and the preview is shown as plain text.
	 */
	private String keyword;

	public ChatListSearchAdapter() {
		super(R.layout.item_im_search_result_list);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * A layout passed here still needs iv_header, tv_link_man and tv_reply_last. tv_time is
	 * optional.
	 */
	public ChatListSearchAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder2 helper, ChatListBean.DatasBean item) {
		if (item == null) {
			return;
		}
		ImageLoadUtil.displayHeadImage(StringUtils.toStr((Object) item.getTargetHeadPic()), (ImageView) helper.getView(R.id.iv_header));
		helper.setText(R.id.tv_link_man, item.getTargetName());
		// The same preview string feeds both branches, so highlighting only adds color spans and
		// never changes the text.
		String preview = MessagePreviewUtils.getDatasPreview(item);
		if (TextUtils.isEmpty(keyword)) {
			helper.setText(R.id.tv_reply_last, preview);
		} else {
			helper.setText(R.id.tv_reply_last, highlight(Color.parseColor("#61DE72"), preview, keyword));
		}

		// 设置时间
		View loadTimeView = helper.getView(R.id.tv_time);
		if (loadTimeView != null) {
			// msgTime is parsed as epoch millis; a null or non-numeric value is swallowed and the
			// time text is cleared.
			try {
				helper.setText(R.id.tv_time,
						TimeFormatter.format(Long.parseLong(item.getMsgTime()), true));
			} catch (Exception e) {
				helper.setText(R.id.tv_time, "");
			}
		}

	}

	/**
	 * 高亮显示
	 */
	SpannableString highlight(int color, String familyName, String target) {
		// Pattern.quote makes a keyword such as "1.5" match only that exact text and not "125".
		// Each occurrence gets its own span.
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
