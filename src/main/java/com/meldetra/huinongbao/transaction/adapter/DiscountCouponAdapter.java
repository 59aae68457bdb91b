/*
 * Shows a list of coupons, each with its amount, threshold text, name and validity range.
 * Selection is single: toggleChecked changes the checked flags on the beans and refreshes the
 * whole list, and getCheckedCoupon returns the first checked bean. The checkable flag hides the
 * check icon and switches the row backgrounds to gray. couponStyle picks between a red seller
 * palette and an orange one.
 */
package com.meldetra.huinongbao.transaction.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.DiscountCouponBean;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.text.DecimalFormat;
import java.util.List;

/**优惠券*/
public class DiscountCouponAdapter extends BaseQuickAdapter2<DiscountCouponBean, BaseViewHolder2> {

    /** 是否有选中功能*/
    private boolean checkable = true;

    /** 优惠券样式*/
    private int couponStyle = 1;

    /**
     * type 1 gives the seller palette; any other value gives the orange one.
     */
    public DiscountCouponAdapter(int type) {
        super(R.layout.item_discount_coupon_lay);
        this.couponStyle = type;
    }
    @Override
    protected void convert(BaseViewHolder2 holder, DiscountCouponBean bean) {
        if(bean == null){
            return;
        }
        // The "0" pattern prints the amount with no decimals, so 9.99 appears as 10.
        holder.setText(R.id.tv_min_point,new DecimalFormat("0").format(bean.getAmount()));
        holder.setText(R.id.tv_discount_amt,StringUtils.toSafeString((Object) bean.getMinPointStr()));
        holder.setText(R.id.tv_coupon_name,StringUtils.toSafeString((Object) bean.getName()));
        // The start date is formatted with a trailing hyphen so that joining it to the end date
        // reads as a range.
        holder.setText(R.id.tv_coupon_time,"使用时间 " + DateUtils2.formatTime("yyyy.MM.dd-",bean.getStartTime()) +
                DateUtils2.formatTime("yyyy.MM.dd",bean.getEndTime()));

        //选中状态
        holder.setBackgroundRes(R.id.iv_check,bean.isChecked() ? R.drawable.date_select : R.drawable.date_defaut);
        // When not checkable, the icon is hidden and both halves of the coupon use gray
        // backgrounds below.
        holder.setVisible(R.id.iv_check,checkable);
        //不可选中时显示灰色样式
        if(couponStyle == 1){ //卖家优惠券样式
            holder.setBackgroundRes(R.id.lay_left,checkable ? R.drawable.merchant_coupon_red_left : R.drawable.discount_coupon_gray);
            holder.setBackgroundRes(R.id.lay_right,checkable ? R.drawable.merchant_coupon_gray : R.drawable.discount_coupon_right_gray);
        }else{
            holder.setBackgroundRes(R.id.lay_left,checkable ? R.drawable.discount_coupon_orange : R.drawable.discount_coupon_gray);
            holder.setBackgroundRes(R.id.lay_right,checkable ? R.drawable.discount_coupon_right_orange : R.drawable.discount_coupon_right_gray);
        }

    }


    /**拿到选中的优惠券*/
    public DiscountCouponBean getCheckedCoupon(){
        // Returns the first checked coupon, or null when the list is empty or none is checked.
        List<DiscountCouponBean> coupons = getData();
        if(coupons != null && !coupons.isEmpty()){
                for (DiscountCouponBean bean : coupons) {
                    if(bean.isChecked()){
                       return  bean;
                    }
                }
            }
        return  null;
    }



    /** 优惠券选择逻辑*/
    public void toggleChecked(int index){
        // The index must not be negative, because only the upper bound is guarded. Tapping the
        // checked coupon clears it and leaves none selected; tapping any other coupon checks it
        // and unchecks all the rest.
        List<DiscountCouponBean> coupons = getData();
        if(coupons == null || index  >= coupons.size()){
            return;
        }
        boolean isChecked = coupons.get(index).isChecked();
        for(int i = 0  ;  i < coupons.size() ; ++i){
            if(index == i && isChecked){
                coupons.get(index).setChecked(false);
            }else if((index == i && !isChecked) || index != i){
                coupons.get(i).setChecked(index == i);
            }
        }
        // The whole list is redrawn because up to two rows may change.
        notifyDataSetChanged();
    }


    /**是否可选中功能*/
    public void setCheckable(boolean checkable) {
        // The new value only shows on rows bound afterwards; the caller has to refresh the list to
        // apply it.
        this.checkable = checkable;
    }
}
