/*
 * Renders one confirmation card per order row. Each row supplies its own delivery address and
 * first spec line, while the product, shop and coupon details come from adapter-wide state set by
 * the screen. setOrderSupply does not refresh the list, so it should be called before rows are
 * bound. setDiscountCoupon stores the coupon choice and redraws every row, so the payable amount
 * and the coupon block change together. Taps on the coupon block are reported through the base
 * adapter's child-click listener.
 */
package com.meldetra.huinongbao.transaction.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.SupplySpecsBean;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.transaction.model.bean.CalculateExpenseSpecListParams;
import com.meldetra.huinongbao.transaction.model.bean.DiscountCouponBean;
import com.meldetra.huinongbao.transaction.model.bean.GenerationDeliveryCreateOrderInfoRepBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyBean;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;
import java.util.Locale;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class ConfirmOrderAdapter
        extends BaseQuickAdapter2<GenerationDeliveryCreateOrderInfoRepBean, BaseViewHolder2> {
    /**
     * Product and shop data shared by every row; while null, those views keep whatever the layout
     * or a recycled row left in them.
     */
    private OrderSupplyBean orderSupply;
    private DiscountCouponBean discountCoupon;
    /**
     * Controls when the coupon block shows. With 0 it shows for a single order; with 1 it shows
     * only once a coupon is chosen.
     */
    private int couponType;
    private boolean singleCouponSelected;

    public ConfirmOrderAdapter() {
        super(R.layout.item_generation_delivery_order_confirm_layout);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, GenerationDeliveryCreateOrderInfoRepBean item) {
        if (item == null) return;

        ReceiveAddressBean address = item.getDeliveryAddress();
        if (address != null) {
            helper.setText(R.id.tv_receiver_name, StringUtils.toNonNullString((Object) address.getLinkMan()));
            helper.setText(R.id.tv_mobile, StringUtils.toNonNullString((Object) address.getMobile()));
            helper.setText(R.id.tv_detail_address, address.getAddressFull());
        }
        // Adapter position is zero-based, so the first card reads 订单1.
        helper.setText(R.id.tv_order_num, String.format(Locale.getDefault(), "订单%d：", helper.getAdapterPosition() + 1));
        if (orderSupply != null) {
            helper.setText(R.id.tv_shop_name, StringUtils.toNonNullString((Object) orderSupply.getShopName()));
            helper.setText(R.id.tv_product_title, orderSupply.getTitle() == null ? "" : orderSupply.getTitle());
            String imgUrl = StringUtils.toNonNullString((Object) orderSupply.getMainPicUrl());
            List<SupplySpecsBean> specsBeans = orderSupply.getSpecs();
            if (specsBeans != null && !specsBeans.isEmpty()) {
                // Only the first spec is shown, and its picture, when non-empty, replaces the
                // product's main image.
                SupplySpecsBean specs = specsBeans.get(0);
                if (specs != null && specs.getSpec() != null) {
                    helper.setText(R.id.tv_spec, specs.getSpec());
                    if (!StringUtils.isEmpty(specs.getPicture())) {
                        imgUrl = specs.getPicture();
                    }
                }
            }
            ImageLoadUtil.displayImage(imgUrl, helper.getView(R.id.iv_product));
        }

        List<CalculateExpenseSpecListParams> params = item.getSupplySpecList();
        if (params != null && !params.isEmpty()) {
            CalculateExpenseSpecListParams spec = params.get(0);
            if (spec != null) {
                // 单价
                helper.setText(R.id.tv_product_price, String.format(Locale.US, "¥%s/件", spec.getPrice()));
                // 购买数量
                helper.setText(R.id.tv_buy_count, String.format(Locale.US, "x%d", spec.getQty()));
                // Goods amount is the parsed unit price times the quantity; e.g. price "12.5" and
                // qty 4 give 50.0.
                double goodsAmt = StringUtils.toDouble(spec.getPrice()) * spec.getQty();
                helper.setText(R.id.tv_goods_amt, StringUtils.formatMoney(goodsAmt));
                helper.setText(R.id.tv_goods_amount, StringUtils.formatMoney(goodsAmt));
                // 运费
                double freight = StringUtils.toDouble(spec.getFreightAmount());
                // Zero freight shows the free-shipping text instead of a 0 amount.
                helper.setText(R.id.tv_freight_amount, freight == 0 ? "包邮" : StringUtils.formatMoney(freight));
                //实付金额
                helper.setText(R.id.tv_pay_amount, StringUtils.formatMoney(goodsAmt + freight - (discountCoupon != null ?
                        discountCoupon.getAmount() : 0)));
            }
        }

        // The block shows only when the list holds exactly one order, and then with couponType 0,
        // or with couponType 1 once a coupon is set.
        helper.setVisible(R.id.lay_discount_coupon, getDataSize() == 1 && ((couponType == 1 && discountCoupon != null)
                || couponType == 0));
        if (discountCoupon != null) {
            // The tip tells a single hand-picked coupon apart from the recommended one.
            helper.setText(R.id.tv_discount_coupon_tips, singleCouponSelected ? "已选一张" : "已选推荐优惠");
            helper.setText(R.id.tv_discount_coupon, String.format("-%s",
                    StringUtils.formatMoney(discountCoupon.getAmount())));
        } else {
            helper.setText(R.id.tv_discount_coupon_tips, "请选择");
            helper.setText(R.id.tv_discount_coupon, "");
        }
        helper.addOnClickListener(R.id.lay_discount_coupon);
    }


    public void setOrderSupply(OrderSupplyBean orderSupply) {
        this.orderSupply = orderSupply;
    }

    /**
     * Redraws all rows because the coupon block and the payable amount both read these three
     * fields; a null coupon means none is chosen.
     */
    public void setDiscountCoupon(DiscountCouponBean discountCoupon, int couponType, boolean singleCouponSelected) {
        this.discountCoupon = discountCoupon;
        this.couponType = couponType;
        this.singleCouponSelected = singleCouponSelected;
        notifyDataSetChanged();
    }
}
