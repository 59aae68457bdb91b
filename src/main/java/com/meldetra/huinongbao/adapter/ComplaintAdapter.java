/*
 * Binds complaint records to rows of item_my_complaint_list. For each record, convert uses the
 * record's type to choose where the counterpart name, picture, product title and price come from:
 * order details, supply info or offline goods. The role given at construction decides whether the
 * seller or the buyer name is shown, and whether the cancel-button area can appear. The status
 * given at construction decides, for every row together, whether the status container shows.
 * Prices go through setPriceText or setPriceRange, which build spans that style the currency sign
 * apart from the digits.
 */
package com.meldetra.huinongbao.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.SupplyPicDTO;
import com.meldetra.huinongbao.mine.model.bean.MyAppealResponseBean;
import com.dalvetro.common.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 我的申诉
 */
public class ComplaintAdapter extends BaseQuickAdapter2<MyAppealResponseBean, BaseViewHolder2> {

    /**
     * Values for the role argument; convert only compares against MODE_SELLER, so any other value
     * gets the buyer-side name and never the button area.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SELLER = 1;
    public static final int MODE_BUYER = 2;
    public static final int MODE_OTHER = 3;

    /**
     * Role, context and status are set once in the constructor; nothing in this class changes them
     * afterwards.
     */
    private final int role;
    private final Context context;
    private int status;

    public ComplaintAdapter(Context context, int role, int status) {
        super(R.layout.item_my_complaint_list);
        this.role = role;
        this.status = status;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MyAppealResponseBean item) {
        // 设置申诉状态
        helper.setText(R.id.tv_complaint_status, StringUtils.toSafeString(item.statusName));

        // 订单信息
        MyAppealResponseBean.OrderInfoBean orderInfoBean = item.orderInfo;
        // 供应信息
        MyAppealResponseBean.SupplyInfo supplyInfoBean = item.supplyInfo;

        MyAppealResponseBean.OfflineGoodsBean offlineGoodsBean = item.offlineGoods;

        // Types 1, 2, 3, 5 and 101 to 112 read from orderInfo, 4 and 6 from supplyInfo, and 7 from
        // offlineGoods; any other type sets no name, picture or price in this call.
        int type = item.type;
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
                if (orderInfoBean != null) {
                    helper.setText(R.id.tv_name, role == ComplaintAdapter.MODE_SELLER ?
                            context.getString(R.string.seller_name_format, StringUtils.toSafeString(orderInfoBean.seller)) :
                            context.getString(R.string.buyer_name_format, StringUtils.toSafeString(orderInfoBean.buyer)));

                    // Only the first order line is shown; with a null or empty list the picture,
                    // title and price are not set.
                    List<MyAppealResponseBean.OrderDetailListBean> orderDetailList = orderInfoBean.orderDetailList;
                    if (orderDetailList != null && orderDetailList.size() > 0) {
                        MyAppealResponseBean.OrderDetailListBean detailBean = orderInfoBean.orderDetailList.get(0);
                        if (detailBean != null) {
                            ImageLoadUtil.displayImage(StringUtils.toSafeString(detailBean.productImg), helper.getView(R.id.iv_pic));
                            helper.setText(R.id.tv_product, StringUtils.toSafeString(detailBean.productName));
                            setPriceText(helper.getView(R.id.tv_price), detailBean.price);
                        }
                    }
                }
                break;

            // For supply-based types the name comes from the record itself, beHnUserName for
            // sellers and hnUserName otherwise, and it is set even when supplyInfo is null.
            case 4:
            case 6:
                // 供应信息
                helper.setText(R.id.tv_name, role == ComplaintAdapter.MODE_SELLER ?
                        context.getString(R.string.seller_name_format, StringUtils.toSafeString(item.beHnUserName)) :
                        context.getString(R.string.buyer_name_format, StringUtils.toSafeString(item.hnUserName)));
                if (supplyInfoBean != null) {
                    // When no main picture is set, the first picture whose type is not 3 is
                    // written back into supplyInfoBean.mainPicUrl, so later binds of the same item
                    // skip this search; if every picture has type 3 the URL stays empty.
                    if (TextUtils.isEmpty(supplyInfoBean.mainPicUrl)) {
                        List<SupplyPicDTO> supplyPicDTOList = supplyInfoBean.pictures;
                        if (supplyPicDTOList != null && supplyPicDTOList.size() > 0) {
                            for (SupplyPicDTO dto : supplyInfoBean.pictures) {
                                if (dto.getPictureType() == 3) {
                                    continue;
                                }
                                supplyInfoBean.mainPicUrl = dto.getUrlOrg();
                                break;
                            }
                        }
                    }
                    ImageLoadUtil.displayImage(StringUtils.toSafeString(supplyInfoBean.mainPicUrl), helper.getView(R.id.iv_pic));
                    helper.setText(R.id.tv_product, StringUtils.toSafeString(supplyInfoBean.title));
                    setPriceRange(helper.getView(R.id.tv_price), supplyInfoBean.price, supplyInfoBean.maxPrice);
                }
                break;
            case 7:
                helper.setText(R.id.tv_name, role == ComplaintAdapter.MODE_SELLER ?
                        context.getString(R.string.seller_name_format, StringUtils.toSafeString(item.beHnUserName)) :
                        context.getString(R.string.buyer_name_format, StringUtils.toSafeString(item.hnUserName)));
                if (offlineGoodsBean != null) {
                    // The head picture URL is passed as is, without going through toSafeString.
                    ImageLoadUtil.displayImage(offlineGoodsBean.getSupplyHeadPic(), helper.getView(R.id.iv_pic));
                    helper.setText(R.id.tv_product, StringUtils.toSafeString(offlineGoodsBean.getSupplyName()));
                    setPriceRange(helper.getView(R.id.tv_price), offlineGoodsBean.getMinPrice(), offlineGoodsBean.getMaxPrice());
                }
                break;
        }

        // The badge shows only when isNew is exactly 1.
        helper.setVisible(R.id.v_badge, item.isNew == 1);
        helper.setText(R.id.tv_complaint_type, item.typeName);

        // Uses the adapter-wide status rather than item.status, so all rows show or hide this
        // container together.
        if (status == 0) {
            helper.setVisible(R.id.container_complaint_status, true);
        } else {
            helper.setVisible(R.id.container_complaint_status, false);
        }

        if (TextUtils.isEmpty(item.processResult)) {
            helper.setVisible(R.id.container_complaint_result, false);
        } else {
            helper.setVisible(R.id.container_complaint_result, true);
            helper.setText(R.id.tv_complaint_result, item.processResult);
        }
        // The button area needs both the seller role and a record status of 1, while the
        // btn_cancel click is registered on every row, visible or not.
        helper.setVisible(R.id.lay_button, role == ComplaintAdapter.MODE_SELLER && item.status == 1);
        // 撤销申诉
        helper.addOnClickListener(R.id.btn_cancel);
    }

    /**
     * 单价
     */
    private void setPriceText(TextView txt, double price) {
        // Formats to two decimals, for example 12.5 becomes "￥12.50"; the sign is at index 0, so
        // pre_price_style covers [0,1) and price_style covers [1,6). Any exception is printed and
        // the view keeps its previous text.
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            String original = "￥" + df.format(price);
            int index = original.indexOf('￥');
            SpannableString spannableString = new SpannableString(original);
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.pre_price_style), 0, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.price_style), index + 1, original.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            txt.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPriceRange(TextView txt, double minPrice, double maxPrice) {
        try {
            // A zero maximum or equal bounds falls back to a single styled price.
            if (maxPrice == 0 || minPrice == maxPrice) {
                setPriceText(txt, minPrice);
                return;
            }
            StringBuilder builder = new StringBuilder();
            builder.append("￥");
            DecimalFormat df = new DecimalFormat("0.00");
            builder.append(df.format(minPrice));
            builder.append("—");
            builder.append("￥");
            builder.append(df.format(maxPrice));
            // Example: 3 and 5 give "￥3.00—￥5.00" with index 0 and lastIndex 6; the first
            // price_style span [1,6) includes the dash, then [6,7) styles the second sign and
            // [7,11) its digits.
            int index = builder.toString().indexOf('￥');
            int lastIndex = builder.toString().lastIndexOf('￥');
            SpannableString spannableString = new SpannableString(builder.toString());
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.pre_price_style), 0, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.price_style), index + 1, lastIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.pre_price_style), lastIndex, lastIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.price_style), lastIndex + 1, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            txt.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
