/*
 * Lists follow-up records with a time, the follow-up content and delete and edit actions whose
 * clicks are reported through the adapter's child-click callback. The time prefers the modify time
 * over the create time.
 */
package com.meldetra.huinongbao.adapter;

import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.model.bean.VisitorFollowUpDataBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 跟进记录
 */
public class VisitorFollowUpAdapter extends BaseQuickAdapter2<VisitorFollowUpDataBean.RecordsBean, BaseViewHolder2> {

    public VisitorFollowUpAdapter() {
        super(R.layout.item_visitor_follow_up_list);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, VisitorFollowUpDataBean.RecordsBean item) {
        // A null holder or item is skipped without touching the view.
        if (holder == null || item == null)
            return;
        TextView tv_createTime = (TextView) holder.getView(R.id.tv_createTime);
        // A non-empty modify time wins; otherwise the create time is shown, or an empty text if
        // that is null.
        if (!StringUtils.isEmpty(item.getModifyTime()))
            tv_createTime.setText(StringUtils.nullToEmpty((Object) item.getModifyTime()));
        else
            tv_createTime.setText(StringUtils.nullToEmpty((Object) item.getCreateTime()));
        holder.setText(R.id.tv_title, item.getFollowingContent());
        holder.addOnClickListener(R.id.tv_delete);
        holder.addOnClickListener(R.id.tv_edit);
    }

}
