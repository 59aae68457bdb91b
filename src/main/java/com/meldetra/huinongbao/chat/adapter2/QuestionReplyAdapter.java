/*
 * Binds numbered question-and-reply rows whose content is JSON holding a question and its answer.
 * Status -1 marks a row as rejected and status 2 as pending review; both show a colored badge and
 * a reason line. Other rows, except the first, show a top button that is registered as a child
 * click target. The row number and the top button both depend on the adapter position, so moveItem
 * rebinds every row between the two positions after a move.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.QuestionReplyBean;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * @description 问题回复适配器
 */
public class QuestionReplyAdapter extends BaseQuickAdapter2<QuestionReplyBean, BaseViewHolder2> {
    public QuestionReplyAdapter() {
        super(R.layout.item_im_question_reply);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, QuestionReplyBean item) {
        // Rows with empty content are shown blank.
        if (StringUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_question, "");
            helper.setText(R.id.tv_reply, "");
            helper.setVisible(R.id.im_top, false, false);
            helper.setVisible(R.id.btn_reject, false);
            helper.setVisible(R.id.tv_reason, false);
            return;
        }


        // If the content does not parse, the raw content is shown as the question and the reply is
        // left blank.
        QuestionReplyBean.ContentBean contentBean = JsonUtil.fromJson(item.getContent(), QuestionReplyBean.ContentBean.class);
        if (contentBean != null) {
            // Numbering is the adapter position plus one, so position 0 shows as "1、".
            helper.setText(R.id.tv_question, (helper.getAdapterPosition() + 1) + "、" + contentBean.getQ());
            helper.setText(R.id.tv_reply, contentBean.getA());
        } else {
            helper.setText(R.id.tv_question, (helper.getAdapterPosition() + 1) + "、" + StringUtils.toNonNullString((Object) item.getContent()));
            helper.setText(R.id.tv_reply, "");
        }

        // The top button is hidden on the first row and on rejected or pending rows. The click
        // target is still registered on every row.
        if (helper.getAdapterPosition() == 0 || item.getStatus() == -1 || item.getStatus() == 2) {
            helper.setVisible(R.id.im_top, false, false);
        } else {
            helper.setVisible(R.id.im_top, true, false);
        }

        if (item.getStatus() == -1 || item.getStatus() == 2) {
            helper.setVisible(R.id.btn_reject, true);
            helper.setVisible(R.id.tv_reason, true);

            HnUIRoundButton button = helper.getView(R.id.btn_reject);
            if (item.getStatus() == -1) {
                button.setBgData(ColorStateList.valueOf(Color.parseColor("#FF442F")));
                helper.setText(R.id.btn_reject, "被驳回");
                helper.setText(R.id.tv_reason, "驳回原因：" + item.getReason());
                helper.setTextColor(R.id.tv_reason, Color.parseColor("#FF442F"));
            } else {
                button.setBgData(ColorStateList.valueOf(Color.parseColor("#FF862C")));
                helper.setText(R.id.btn_reject, "待审核");
                helper.setText(R.id.tv_reason, "预计1-2个工作日时间，请耐心等待");
                helper.setTextColor(R.id.tv_reason, Color.parseColor("#FF39BF3E"));
            }
        } else {
            helper.setVisible(R.id.btn_reject, false);
            helper.setVisible(R.id.tv_reason, false);
        }

        helper.addOnClickListener(R.id.im_top);

    }

    /**
     * from and to must be valid indexes. Removing and then inserting shifts the rows in between by
     * one. For example, moving from 4 to 1 sends rows 1 to 3 to positions 2 to 4, and the range
     * change from index 1 over four rows rebinds their numbers and top buttons.
     */
    public void moveItem(int from, int to) {
        QuestionReplyBean item = getData().remove(from);
        getData().add(to, item);
        notifyItemMoved(from, to);
        notifyItemRangeChanged(Math.min(from, to), Math.abs(from - to) + 1);
    }
}
