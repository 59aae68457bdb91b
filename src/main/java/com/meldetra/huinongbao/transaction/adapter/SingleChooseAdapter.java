/*
 * Binds single-choice dialog options, each with a check box, a main text and an optional sub text.
 * The bean's checked flag drives both the check box and the green versus dark text colour. An
 * adapter-wide expanded flag switches every row between a compact 55dp layout without sub text and
 * a taller 65dp layout that shows it.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.ChooseItemBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class SingleChooseAdapter extends BaseQuickAdapter2<ChooseItemBean, BaseViewHolder2> {
    private boolean expanded;

    public SingleChooseAdapter() {
        super(R.layout.item_single_choose_dialog_layout);
        expanded = false;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, ChooseItemBean item) {
        if(item==null){
            return;
        }
        int height = 55;
        if (expanded) {
            height = 65;
        }
        // New layout params are set on every bind, so a recycled row takes the current height;
        // UiUtil.dpToPx converts 55 or 65 dp to pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dpToPx((float) height));
        helper.getView(R.id.view_item).setLayoutParams(layoutParams);
        helper.setVisible(R.id.tv_sub_content, expanded);
        helper.setText(R.id.tv_content, StringUtils.toSafeString((Object) item.getContent()));
        helper.setText(R.id.tv_sub_content, StringUtils.toSafeString((Object) item.getSubContent()));

        // Both the check box and the whole row report clicks, so the host can toggle the selection
        // from either one.
        helper.addOnClickListener(R.id.check_box);
        helper.addOnClickListener(R.id.view_item);

        // Both branches set the check state and both colours, so a recycled row never keeps the
        // previous item's styling.
        if (item.isChecked()) {
            helper.setChecked(R.id.check_box, true);
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.green_55bb22));
            helper.setTextColor(R.id.tv_sub_content, ContextCompat.getColor(mContext, R.color.green_55bb22));
        } else {
            helper.setChecked(R.id.check_box, false);
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.color_black_333333));
            helper.setTextColor(R.id.tv_sub_content, ContextCompat.getColor(mContext, R.color.color_black_333333));
        }
    }

    /**
     * Only stores the flag. Rows change on their next bind, so the caller has to refresh the list
     * for the new height to show.
     */
    public void setExpanded(boolean expanded){
        this.expanded = expanded;
    }
}
