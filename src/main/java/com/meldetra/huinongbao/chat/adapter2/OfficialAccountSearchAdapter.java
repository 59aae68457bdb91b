/*
 * Binds official-account search results to list rows, showing the account image, its name and its
 * last message as plain text without highlighting.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.OfficialAccountBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.dalvetro.common.utils.StringUtils;
import com.google.gson.Gson;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 搜索结果列表适配器
 */
public class OfficialAccountSearchAdapter extends BaseQuickAdapter2<OfficialAccountBean, BaseViewHolder2> {

	private Gson gson = new Gson();
	private String keyword;

	public OfficialAccountSearchAdapter() {
		super(R.layout.item_im_search_result_list);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	protected void convert(BaseViewHolder2 helper, OfficialAccountBean item) {
		// A null item leaves the recycled row showing whatever it held before.
		if (item == null) {
			return;
		}
		ImageLoadUtil.displayHeadImage(StringUtils.toStr((Object) item.getImage()), (ImageView) helper.getView(R.id.iv_header));
		helper.setText(R.id.tv_link_man, item.getName());
		helper.setText(R.id.tv_reply_last, item.getLastMsg());
	}

}
