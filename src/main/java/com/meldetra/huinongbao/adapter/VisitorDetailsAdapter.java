/*
 * Binds a visitor's browsing entries to items_visitor_details rows. Each entry's business type and
 * title become a sentence, followed by date and time, source and view count. A selectable flag set
 * from outside shows or hides the arrow and divider on rows bound after it is set.
 */
package com.meldetra.huinongbao.adapter;

import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.model.bean.VisitorDetailsTabDataBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class VisitorDetailsAdapter extends BaseQuickAdapter2<VisitorDetailsTabDataBean, BaseViewHolder2> {
    private boolean selectable = false;

    public VisitorDetailsAdapter() {
        super(R.layout.items_visitor_details);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, VisitorDetailsTabDataBean item) {
        TextView fromTime = (TextView) helper.getView(R.id.tv_time);
        View item_view = helper.getView(R.id.item_view);
        // The last row by adapter position gets a background with rounded bottom corners; every
        // other row gets plain white, which also resets a recycled row that used to be last.
        if (helper.getAdapterPosition() == (getDataSize() - 1)) {//如果是最后一条数据
            item_view.setBackgroundResource(R.drawable.bg_white_under_radius10);
        } else {
            item_view.setBackgroundResource(R.color.white);
        }
        helper.setVisible(R.id.im_right_more, selectable);
        helper.setVisible(R.id.line_item, selectable);

        //		1 供应 2 采购 3 店铺 4 动态
        String interestItem = "";
        // Types 1, 2 and 4 quote the title, type 3 uses fixed text, and unknown types give an
        // empty line.
        switch (item.getBusinessType()) {
            case 1:
                interestItem = "浏览供应\"" + StringUtils.toSafeString(item.getBusinessInfoTitle()) + "\"";
                break;
            case 2:
                interestItem = "浏览采购\"" + StringUtils.toSafeString(item.getBusinessInfoTitle()) + "\"";
                break;
            case 3:
                interestItem = "浏览了您的店铺";
                break;
            case 4:
                interestItem = "浏览动态\"" + StringUtils.toSafeString(item.getBusinessInfoTitle()) + "\"";
                break;
            default:
                interestItem = "";
                break;
        }
        helper.setText(R.id.tv_showType, interestItem);
        // Date and time are joined with one space.
        helper.setText(R.id.from_time, StringUtils.toSafeString(item.getdayTime()) + " " + item.getInterviewTime());
        helper.setText(R.id.tv_source, "来自：" + StringUtils.toSafeString(item.getVisitorSourceText()));
        helper.setText(R.id.tv_showNum, "浏览次数：" + StringUtils.toSafeString(item.getVists()));
    }

}
