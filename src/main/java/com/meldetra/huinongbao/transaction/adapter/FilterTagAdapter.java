/*
 * Shows selectable filter tags as rounded labels, three to a row. Checked tags are drawn green
 * with green text, and unchecked ones white with a grey border and dark text. The checked state is
 * read from each FilterTagBean, so the caller toggles it and then refreshes the adapter.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.FilterTagBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class FilterTagAdapter extends BaseQuickAdapter2<FilterTagBean, BaseViewHolder2> {
    // Three tags share one row.
    private int itemWidth;

    public FilterTagAdapter() {
        super(R.layout.itme_supplylist_filter_tag);
        // Screen width minus 30dp and 18dp of spacing, split three ways; e.g. a 1080px screen at
        // 3x density gives (1080 - 90 - 54) / 3 = 312px.
        itemWidth = (UiUtil.getScreenWidth() - UiUtil.dp2px(30.0F) - UiUtil.dp2px(18.0F)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, FilterTagBean item) {
        TextView tvTagName = helper.getView(R.id.tv_tagName);
        ViewGroup.LayoutParams layoutParams = tvTagName.getLayoutParams();
        // The width goes into each bound view's existing layout params, so recycled views keep the
        // shared width.
        if (layoutParams.width != itemWidth) {
            layoutParams.width = itemWidth;
        }
        tvTagName.setText(StringUtils.toNonNullString((Object) item.getShowContent()));
        tvTagName.setBackgroundResource(item.isChecked() ? R.drawable.radius_green_39bf3e_border_39bf3e_360 :
                R.drawable.radius_white_border_dddddd_360);
        tvTagName.setTextColor(ContextCompat.getColor(mContext, item.isChecked() ? R.color.green_39bf3e : R.color.color_black_222222));
    }
}
