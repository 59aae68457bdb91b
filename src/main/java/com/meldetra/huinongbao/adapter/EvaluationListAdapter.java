/*
 * Binds one evaluation record per row of a list that shows either evaluations the user wrote
 * (viewMode 1) or evaluations the user received (viewMode 2). convert fills the rating, its text
 * and the time, then calls bindEvaluationType for the type badge and bindOperations for the status
 * and action buttons. It then picks the counterpart user and the object label, and fills an
 * optional product block from the first order line. Views are recycled, so every flag that a
 * branch can change is first reset to its default.
 */
package com.meldetra.huinongbao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.EvaluationListBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationListChatUserInfoBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationListOrderInfoBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationStar;
import com.meldetra.huinongbao.mine.model.bean.EvaluationType;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;

public class EvaluationListAdapter extends BaseQuickAdapter2<EvaluationListBean, BaseViewHolder2> {
    /**
     * Read by convert and bindOperations to choose the counterpart user, the seller or buyer
     * prefix, the buttons and the status texts; values other than 1 and 2 fall through most of
     * these branches.
     */
    private int viewMode; // 1 我评价的  2 评价我的
    public EvaluationListAdapter(int viewMode) {
        super(R.layout.item_evaluation_recycler_view);
        this.viewMode = viewMode;
    }

    /**
     * The supply block and the right arrow are reset before any branch runs, because a recycled
     * row may still show them from an earlier item.
     */
    @Override
    protected void convert(BaseViewHolder2 holder, EvaluationListBean evaluationListBean) {
        if (evaluationListBean == null) {
            return;
        }
        holder.setVisible(R.id.lay_supply, false); // 隐藏供应信息
        int star = evaluationListBean.getRating();
        holder.setRating(R.id.rating, star); // 设置星级
        holder.setText(R.id.tv_star, getStarText(star)); // 设置星级描述
        holder.setText(R.id.tv_evaluation_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", evaluationListBean.getCreateTime())); //评价时间

        int type = evaluationListBean.getType();
        bindEvaluationType(type, holder);

        bindOperations(holder, evaluationListBean);

        // 获取用户对象信息 如果是我评价的获取被评价用户信息， 如果是被评价的获取评价用户信息
        EvaluationListChatUserInfoBean userInfoBean = this.viewMode == 1 ? evaluationListBean.getToUserInfo() : evaluationListBean.getUserInfo();

        EvaluationListOrderInfoBean orderInfoBean = evaluationListBean.getOrderInfo();

        // Stays empty when there is no user info, so the product block then shows a blank contact
        // line. Mode 1 gives "卖家：" plus the name and mode 2 gives "买家：" plus the name.
        String linkMan = "";
        holder.setVisible(R.id.img_right, true);
        // Offline orders get a fixed label and no arrow, online orders show the child order
        // number, and chat or phone evaluations are labelled further down with the counterpart's
        // contact name.
        if (type == EvaluationType.OFFLINE_ORDER.getType()) {
            holder.setText(R.id.tv_evaluate_object, "线下订单");
            holder.setVisible(R.id.img_right, false);
        } else if (type == EvaluationType.ONLINE_ORDER.getType()) {
            if (orderInfoBean != null) {
                holder.setText(R.id.tv_evaluate_object, StringUtils.toStr(orderInfoBean.getChildOrderNo()));
            }
        }
        if (userInfoBean != null) {
            if (type == EvaluationType.CHAT.getType() ||
                    type == EvaluationType.TEL.getType()) {
                holder.setText(R.id.tv_evaluate_object, StringUtils.toStr(userInfoBean.getLinkMan()));
            }
            if (this.viewMode == 1) {
                linkMan = "卖家：" + userInfoBean.getLinkMan();
            } else if (this.viewMode == 2) {
                linkMan = "买家：" + userInfoBean.getLinkMan();
            }
        }

        // 显示订单信息
        if (orderInfoBean != null && orderInfoBean.getOrderDetailList() != null
                && orderInfoBean.getOrderDetailList().size() > 0) {

            // Only the first order line is shown, even when the order holds several. For an
            // offline order the price slot shows the offline label instead of the money prefix
            // plus the total.
            OrderSupplyDetailBean supplyDetailBean = orderInfoBean.getOrderDetailList().get(0);
            if (supplyDetailBean != null) {
                holder.setVisible(R.id.lay_supply, true);
                ImageLoadUtil.displayImage(StringUtils.toStr(supplyDetailBean.getProductImg()), (ImageView) holder.getView(R.id.iv_product));
                holder.setText(R.id.tv_commodity_title, StringUtils.toStr(supplyDetailBean.getProductName()));
                holder.setText(R.id.tv_price_or_order_from, type == EvaluationType.OFFLINE_ORDER.getType() ? "线下订单" :
                        mContext.getResources().getString(R.string.money) + StringUtils.toStr(orderInfoBean.getTotalAmount()));
                holder.setText(R.id.tv_link_man, linkMan);
            }
        }


    }

    /**
     * 绑定评价类型
     */
    private void bindEvaluationType(int type, BaseViewHolder2 holder) {
        // 评价类型
        TextView tvEvaluateType = (TextView) holder.getView(R.id.tv_evaluation_type);
        // 绑定 type
        if (type == EvaluationType.ONLINE_ORDER.getType() ||
                type == EvaluationType.OFFLINE_ORDER.getType()) {
            // Online and offline orders share one badge text and one orange style, while phone and
            // chat badges take their text from the enum; any other type leaves the badge as the
            // recycled view had it.
            tvEvaluateType.setText("订单评价");
            tvEvaluateType.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ffa336));
            tvEvaluateType.setBackgroundResource(R.drawable.shape_orange_border);
        } else if (type == EvaluationType.TEL.getType()) {
            tvEvaluateType.setText(EvaluationType.TEL.getTypeStr());
            tvEvaluateType.setTextColor(ContextCompat.getColor(mContext, R.color.color_tel_evaluation_type));
            tvEvaluateType.setBackgroundResource(R.drawable.shape_purple_border);
        } else if (type == EvaluationType.CHAT.getType()) {
            tvEvaluateType.setText(EvaluationType.CHAT.getTypeStr());
            tvEvaluateType.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_main));
            tvEvaluateType.setBackgroundResource(R.drawable.shape_green_border);
        }
    }

    /**
     * 根据用户类型选择逻辑绑定操作事件
     */
    private void bindOperations(BaseViewHolder2 holder, EvaluationListBean evaluationListBean) {

        // 默认显示查看 隐藏被驳回和回复
        holder.setVisible(R.id.tv_op_view, true);
        // Defaults for every row: the view button is shown and the reject-reason and reply buttons
        // are hidden, so the branches below only switch on what a state needs.
        holder.setVisible(R.id.tv_reason, false);
        holder.setVisible(R.id.tv_reply, false);

        // 处理修改按钮  editStatus 为 1、我评价的且未被驳回时显示
        if (evaluationListBean.getEditStatus() == 1 && this.viewMode == 1 && evaluationListBean.getStatus() != 2) {
            // The modify button needs all three conditions: editStatus 1, the user's own
            // evaluation, and a status other than rejected (2). A rejected evaluation in mode 1
            // therefore shows the reason button instead.
            holder.setVisible(R.id.tv_op_modify, true);
        } else {
            // 不允许修改时需要隐藏
            holder.setVisible(R.id.tv_op_modify, false);
        }

        // 设置默认颜色
        holder.setTextColor(R.id.tv_evaluation_status, ContextCompat.getColor(mContext, R.color.orange_ff8822));

        // In mode 1 a status other than 1 or 2 leaves the status text as it was on the recycled
        // row.
        if (this.viewMode == 1) {
            if (evaluationListBean.checkAddComment == 1) {
                holder.setVisible(R.id.add_evaluated, true);
            } else {
                holder.setVisible(R.id.add_evaluated, false);
            }
            // 我评价的列表  被驳回时显示查看驳回按钮
            if (evaluationListBean.getStatus() == 2) {
                holder.setText(R.id.tv_evaluation_status, "被驳回");
                holder.setVisible(R.id.tv_reason, true);
            } else if (evaluationListBean.getStatus() == 1) {
                holder.setText(R.id.tv_evaluation_status, "已评价");
            }
        }
        // Example: in mode 2 with isReply 0 the status reads "待回复" in green, the reply button
        // appears and the view button is hidden; with isReply 1 the text becomes "已回复" in the
        // default orange.
        if (this.viewMode == 2) {
            holder.setVisible(R.id.add_evaluated, false);
            // 回复状态 0 待回复 1 已回复
            if (evaluationListBean.getIsReply() == 0) {
                holder.setText(R.id.tv_evaluation_status, "待回复");
                holder.setTextColor(R.id.tv_evaluation_status, ContextCompat.getColor(mContext, R.color.color_green_main));
                holder.setVisible(R.id.tv_reply, true);
                holder.setVisible(R.id.tv_op_view, false);
            } else if (evaluationListBean.getIsReply() == 1) {
                holder.setText(R.id.tv_evaluation_status, "已回复");
            }
        }


        // 设置监听
        holder.addOnClickListener(R.id.tv_op_view);
        // These only register the child views; the list's item-child click handler tells them
        // apart by view id.
        holder.addOnClickListener(R.id.tv_op_modify);
        holder.addOnClickListener(R.id.tv_reason); // 查看驳回理由
        holder.addOnClickListener(R.id.tv_reply); // 回复
        holder.addOnClickListener(R.id.lay_evaluation_type);
        holder.addOnClickListener(R.id.add_evaluated); //追加评价
    }

    /**
     * Compares the rating with each EvaluationStar value in turn and returns the first description
     * that matches; a rating outside these values, such as 0, gives an empty string.
     */
    private static String getStarText(int star) {

        if (EvaluationStar.STAR_ONE.getStar() == star) {
            return EvaluationStar.STAR_ONE.getDes();
        }
        if (EvaluationStar.STAR_TWO.getStar() == star) {
            return EvaluationStar.STAR_TWO.getDes();
        }
        if (EvaluationStar.STAR_THREE.getStar() == star) {
            return EvaluationStar.STAR_THREE.getDes();
        }
        if (EvaluationStar.STAR_FOUR.getStar() == star) {
            return EvaluationStar.STAR_FOUR.getDes();
        }
        if (EvaluationStar.STAR_FIVE.getStar() == star) {
            return EvaluationStar.STAR_FIVE.getDes();
        }
        return "";
    }
}
