/*
 * Draws the top category tabs. Each SupplyCateBean's isSelect flag drives the text colour, the
 * bold style and a bottom underline, and a non-empty tag appears as a label in iv_tab_red. To
 * change the selected tab, update isSelect on the beans and refresh.
 */
package com.meldetra.huinongbao.adapter2;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 作用:顶部选择器适配器
 */
public class TopSelectAdapter extends BaseQuickAdapter2<NewHomeBuyerHeaderInfoBean.SupplyCateBean, BaseViewHolder2> {
    public TopSelectAdapter() {
        super(R.layout.item_top_select);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, NewHomeBuyerHeaderInfoBean.SupplyCateBean item) {
        if(item==null){
            return;
        }
        TextView tv = helper.getView(R.id.tab_text);
        TextView iv=helper.getView(R.id.iv_tab_red);
        helper.getView(R.id.chanel_item);
        View bottom_line=helper.getView(R.id.bottom_line);
        // Both branches set the underline, colour and typeface, so a recycled tab never keeps
        // another tab's selected look.
        if (item.isSelect){
            bottom_line.setVisibility(View.VISIBLE);
            tv.setTextColor(Color.parseColor("#39BF3E"));
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            bottom_line.setVisibility(View.GONE);
            tv.setTextColor(Color.parseColor("#222222"));
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        tv.setText(item.getCateName());
        // Visibility is reset on every bind, so a recycled tab hides a tag it no longer has.
        if (StringUtils.isEmpty(item.getTag())) {
            //当tag为空时,不显示
            iv.setVisibility(View.GONE);
        } else {
            //当tag不为空时候,显示
            iv.setVisibility(View.VISIBLE);
            iv.setText(item.getTag());
        }
    }
}
