/*
 * Binds one quotation row with a product image, title, buyer, quote time, quantity, price and
 * contact status. It also registers the detail, chat and call buttons as child click targets so
 * the host can handle them by view id. The unit shown beside the price comes from the purchase
 * when no supply info exists and from the supply otherwise. A state code of "2" turns the row into
 * a rejected quotation with its reason and an edit action.
 */
package com.meldetra.huinongbao.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.entity.MyQuotationBean;
import com.meldetra.huinongbao.entity.SupplyMainPicDTO;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.NumberFormatUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class SendPriceListAdapter extends BaseQuickAdapter2<MyQuotationBean, BaseViewHolder2> {
    public SendPriceListAdapter() {
        super(R.layout.send_price_list_item);
    }

    @Override
    protected void convert(BaseViewHolder2 baseViewHolder, MyQuotationBean itemBean) {
        if (itemBean == null) {
            return;
        }
        ImageView imageView = baseViewHolder.getView(R.id.image_ic);
        //供求（供应）产品主图图片地址
        if (itemBean.getSupplyInfo() == null) {
            imageView.setImageResource(R.drawable.common_photo);
        } else {
            String url = "";
            for (SupplyMainPicDTO picBean : itemBean.getSupplyInfo().getSupplyPictureList()) {
                if (picBean.getPictureType() == 1) {
                    url = picBean.getUrlOrg();
                }
            }
            ImageLoadUtil.displayImage(url, imageView);
        }
        //标题： cateName + " " + breedName
        baseViewHolder.setText(R.id.send_title_tv, String.format("%s %s", StringUtils.toSafeString(itemBean.getCateName()), StringUtils.toSafeString(itemBean.getBreedName())));
        //买家姓名
        baseViewHolder.setText(R.id.send_people_tv, "买家：" + StringUtils.toSafeString(itemBean.getBuyUserName()));
        //buy时间
        if (itemBean.getCreateTime() != 0) //报价时间
            baseViewHolder.setText(R.id.send_date_tv, String.format("报价时间：%s", DateUtils2.formatTimestamp(itemBean.getCreateTime())));//供求报价时间
        else
            baseViewHolder.setText(R.id.send_date_tv, "");
        //buy量
        baseViewHolder.setText(R.id.send_title_qty, String.format("%s%s", NumberFormatUtil.formatTrimmed(itemBean.getPurchaseQty()), itemBean.getPurchaseUnit()));//采购量
        //初始化价格
        if(itemBean.getSupplyInfo() == null) {
            //price:采购商报价价格
            baseViewHolder.setText(R.id.send_price_tv, String.format("报价价格：%s元/%s", NumberFormatUtil.formatTrimmed(itemBean.getPrice()), itemBean.getPurchaseUnit())); //采购商指定的采购单位

        }else{
            // The price view is made visible only here, so the no-supply branch relies on the
            // layout's default visibility.
            baseViewHolder.setVisible(R.id.send_price_tv, true);
            baseViewHolder.setText(R.id.send_price_tv, String.format("报价价格：%s元/%s", NumberFormatUtil.formatTrimmed(itemBean.getPrice()), itemBean.getSupplyInfo().getUnit())); //卖单相应的单位

        }
        baseViewHolder.setVisible(R.id.send_title_qty, true);

        if (itemBean.getPurchaseQty() <= 0) {
            baseViewHolder.setText(R.id.send_title_qty, "面议");
        }

        // Buttons and the reason view are reset to their default states before the state check,
        // because the rejected branch below changes them and rows are recycled.
        baseViewHolder.setVisible(R.id.send_details_btn, true);
        baseViewHolder.setVisible(R.id.send_call_btn, true);
        // The state is compared as a trimmed string, so " 2 " also counts as rejected.
        String stateCode = StringUtils.toSafeString(itemBean.getState()).trim();

        baseViewHolder.setVisible(R.id.send_reason_tv, false);
        baseViewHolder.setText(R.id.send_online_btn, "聊生意");
        // Rejected rows show the failure reason, hide the call button and relabel the chat button
        // as an edit action.
        if ("2".equals(stateCode)) {
            //驳回原因
            baseViewHolder.setVisible(R.id.send_reason_tv, true);
            baseViewHolder.setText(R.id.send_reason_tv, "驳回原因：" + StringUtils.toSafeString(itemBean.getAuditFailReason()));
            baseViewHolder.setTextColor(R.id.send_status_tv, ContextCompat.getColor(baseViewHolder.convertView.getContext(), R.color.red));
            baseViewHolder.setVisible(R.id.send_call_btn, false);
            baseViewHolder.setText(R.id.send_online_btn, "修改报价");
        }

        // The contact flag sets the status text and color and runs after the rejected branch, so
        // its color is the one the row ends up with.
        if (itemBean.isQuotationContactFlag()) {
            baseViewHolder.setText(R.id.send_status_tv, "已联系");
            baseViewHolder.setTextColor(R.id.send_status_tv, ContextCompat.getColor(baseViewHolder.convertView.getContext(), R.color.black_999999));
        } else {
            baseViewHolder.setText(R.id.send_status_tv, "未联系");
            baseViewHolder.setTextColor(R.id.send_status_tv, ContextCompat.getColor(baseViewHolder.convertView.getContext(), R.color.orange));
        }

        //判断是否已阅读 isRead =1 已阅读
        if (itemBean.getIsRead() == 1) {
            baseViewHolder.setText(R.id.read_tag, "买家已读");
        } else {
            baseViewHolder.setText(R.id.read_tag, "买家未读");
        }
        baseViewHolder.setVisible(R.id.read_tag,false);
        // These ids are registered on every bind; the host's child click listener tells the
        // actions apart by view id.
        baseViewHolder.addOnClickListener(R.id.send_details_btn);//查看详情
        baseViewHolder.addOnClickListener(R.id.send_online_btn);//聊生意或修改报价
        baseViewHolder.addOnClickListener(R.id.send_call_btn);//拨打电话

    }
}
