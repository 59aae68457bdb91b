/*
 * Binds each product line of one order: image, name, spec, unit price and quantity. The tags on
 * each line depend on the single OrderDetailBean passed to the constructor, not on the item.
 * fromType 9 or 10 shows the generation-delivery tag, and 7 shows the sample tag and hides price
 * and quantity. A positive seller commitment day count shows the hours-to-ship tag.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.adapter.HnBaseAdapter;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import com.dalvetro.common.utils.StringUtils;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;

import java.util.Locale;

/**
 * 订单产品适配器
 */
public class OrderProductAdapter extends HnBaseAdapter<OrderSupplyDetailBean> {

    /**
     * Shared by every row, so all rows show the same order-level tags.
     */
    private OrderDetailBean orderDetail;

    public OrderProductAdapter(OrderDetailBean orderDetail) {
        super(R.layout.order_detail_product_list_item);
        this.orderDetail = orderDetail;
    }

    @Override
    public void convert(VH helper, final OrderSupplyDetailBean supplySpec, final int position) {
        // A null product line is skipped before any view is touched.
        if (supplySpec == null) return;

        // 产品图片
        ImageLoadUtil.displayImage(
                StringUtils.safeString((Object) supplySpec.getProductImg()),
                (ImageView) helper.getView(R.id.img_product));

        // 产品名称
        TextView tvProductTitle = helper.getView(R.id.tv_product_title);
        tvProductTitle.setText(StringUtils.safeString((Object) supplySpec.getProductName()));

        // 订单来源为 9 或 10 时显示的标签
        HnUIRoundLinearLayout hnUIRoundLinearLayout = helper.getView(R.id.lay_generation_delivery);
        hnUIRoundLinearLayout.setVisibility(orderDetail != null && (orderDetail.getFromType() == 9 || orderDetail.getFromType() == 10) ? View.VISIBLE : View.GONE);

        // 订单来源为 7 时显示的标签
        HnUIRoundLinearLayout hnUISample = helper.getView(R.id.lay_sample);
        hnUISample.setVisibility(orderDetail != null && orderDetail.getFromType() == 7 ? View.VISIBLE : View.GONE);

        //显示 N 小时发货标签
        HnUIRoundLinearLayout sendGoodsTime = helper.getView(R.id.lay_send_goods_time_tag);
        sendGoodsTime.setVisibility(orderDetail.getSellerCommitmentSendGoodsDay() > 0 ? View.VISIBLE : View.GONE);
        TextView sendGoodsTimeTv = helper.getView(R.id.tv_send_goods_time_tag);
        // Converts days to hours, so 2 days shows "48小时发货". The text is set even when the tag is
        // hidden.
        sendGoodsTimeTv.setText(String.format(Locale.getDefault(), "%d小时发货", orderDetail.getSellerCommitmentSendGoodsDay() * 24));
        // 规格
        String spec = StringUtils.safeString((Object) supplySpec.getSpecName());
        TextView tvSpec = helper.getView(R.id.tv_spec);
        // A blank spec clears the text and hides the line. Otherwise the spec is prefixed with
        // "规格：".
        tvSpec.setText(StringUtils.isBlank(spec) ? "" : "规格：" + spec);
        tvSpec.setVisibility(StringUtils.isBlank(spec) ? View.GONE : View.VISIBLE);
        //价钱和数量
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        TextView tv_num = (TextView) helper.getView(R.id.tv_num);
        // With no order detail, price and quantity are hidden, the same as for fromType 7.
        if(orderDetail != null && orderDetail.getFromType() != 7) {// 有订单且来源不为 7 时显示
            tv_price.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
        } else {
            tv_price.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
        }
        // Locale.US fixes the decimal dot: price 12.5 with unit "kg" shows "¥12.50/kg". The text
        // is set even when the view is hidden.
        tv_price.setText(String.format(Locale.US, "¥%.2f/%s", supplySpec.getPrice(), StringUtils.safeString((Object) supplySpec.getUnit())));
        // Shows quantity and unit with no separator after an "x" prefix.
        tv_num.setText(String.format(Locale.getDefault(), "x%s%s",StringUtils.safeString(supplySpec.getQty()) , StringUtils.safeString((Object) supplySpec.getUnit())));
    }
}
