/*
 * Binds supply-browsing rows of an InterestGoodsListAdapter list under layout type 10. Only
 * TYPE_SUPPLY_BROWSING_HISTORY rows that carry a supply record are filled. Each row gets a day
 * header, an image, a title that may be prefixed with a "预售" badge, a styled price, an address and
 * a seller. setSellTypeTags reads the title text already in the view, so it runs after the title
 * is set, while setPriceText writes the price view on its own. Delete, row body and like clicks
 * are registered as child clicks.
 */
package com.meldetra.huinongbao.adapter;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.db.bean.SupplyHistoryDTO;
import com.meldetra.huinongbao.home.model.bean.ColorValueBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.adapter.InterestGoodsListAdapter;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Des: 我的足迹adapter(供应单)
 */
public class SupplyHistoryAdapter extends InterestGoodsListAdapter {
    public SupplyHistoryAdapter() {
        addItemType(10, R.layout.history_supply_list_item481);
    }

    /**
     * A null or zero price reads "面议". Otherwise the price is followed by " 元/" and the unit, or
     * by " 元" when the unit is empty or null.
     */
    private void setPriceText(SupplyHistoryDTO supplyHistoryBean, TextView tvPrice) {
        if (tvPrice == null || supplyHistoryBean == null) {
            return;
        }
        if (supplyHistoryBean.getPrice() == null) {
            tvPrice.setText("面议");
        } else if (supplyHistoryBean.getPrice().doubleValue() == 0 || supplyHistoryBean.getPrice().equals("0")) {
            tvPrice.setText("面议");
        } else {
            String reslut = StringUtils.toSafeString(supplyHistoryBean.getPrice());
            String unitStr;
            if (!"".equals(StringUtils.toSafeString((Object) supplyHistoryBean.getUnit()))) {
                unitStr = " 元/" + StringUtils.toSafeString((Object) supplyHistoryBean.getUnit());
            } else {
                unitStr = " 元";
            }
            reslut += unitStr;
            // The numeric part is colored orange and the unit suffix is set to 12dp, with the
            // split made at the suffix length. For a price rendered as "3.5" with unit "斤", the
            // text is "3.5 元/斤": characters 0 to 3 get the color and characters 3 to 7 get the
            // size.
            SpannableStringBuilder builder = new SpannableStringBuilder(reslut);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.orange_ff8822)); //颜色
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true); //字体大小
            builder.setSpan(foregroundColorSpan, 0, reslut.length() - unitStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(sizeSpan, reslut.length() - unitStr.length(), reslut.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(builder);
        }
    }

    /**
     * Only sellType 1 produces a label, a white-on-red "预售" bitmap built by UiUtil. The bitmap is
     * made only when the label has text and no logo.
     */
    private void setSellTypeTags(SupplyHistoryDTO bean, TextView contentView) {
        List<Object> spans = new ArrayList<>();
        List<ColorValueBean> contentTitleLabels = null;
        if (bean.getSellType() == 1) {
            contentTitleLabels = new ArrayList<>();
            ColorValueBean cvb = new ColorValueBean();
            cvb.setValue("预售");
            cvb.setColor("#FFFFFF");
            cvb.setBackgroundColor("#FF442F");
            contentTitleLabels.add(cvb);
        }
        if (contentTitleLabels != null && contentTitleLabels.size() > 0) {
            ColorValueBean tag = contentTitleLabels.get(0);
            if (tag != null && !StringUtils.isEmpty(tag.value) && StringUtils.isEmpty(tag.logo)) {
                Bitmap b = UiUtil.createRoundLabelBitmap(tag.value, UiUtil.parseColor(tag.color),
                        UiUtil.parseColor(tag.backgroundColor), true);
                spans.add(0, new ImageSpan(mContext, b));

            }

        }
        // One leading space is added per span, and each span covers one of those spaces. The
        // ImageSpan therefore draws the badge in place of the space before the original title.
        if (spans.size() > 0) {
            String text = contentView.getText().toString();
            for (int i = 0; i < spans.size(); i++) {
                text = " " + text;
            }
            SpannableString spannableString = new SpannableString(text);
            for (int i = 0; i < spans.size(); i++) {
                spannableString.setSpan(spans.get(i), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentView.setText(spannableString);
        }
    }

    @Override
    protected void convertItem(BaseViewHolder2 helper, InterestGoodsListBean item) {
        if (item == null) {
            return;
        }
        if (item.getItemType() == InterestGoodsListBean.TYPE_SUPPLY_BROWSING_HISTORY) {
            SupplyHistoryDTO supplyHistoryBean = item.supplyHistoryBean;
            if (supplyHistoryBean == null) {
                return;
            }
            // getLastVisitTime must be non-null, because unboxing a null throws. If the previous
            // row has no supply record, the header is shown.
            String visitDateStr = new SimpleDateFormat("M月d日").format(new Date(supplyHistoryBean.getLastVisitTime().longValue()));
            int index = getData().indexOf(item);
            if (index > 0) {
                SupplyHistoryDTO bean = getData().get(index - 1).supplyHistoryBean;
                if (bean != null) {
                    boolean visible = !visitDateStr.equals(new SimpleDateFormat("M月d日").format(new Date(bean.getLastVisitTime().longValue())));
                    helper.setVisible(R.id.ll_historyvisit_date, visible);
                } else {
                    helper.setVisible(R.id.ll_historyvisit_date, true);
                }
            } else {
                helper.setVisible(R.id.ll_historyvisit_date, true);
            }
            helper.setText(R.id.tv_historyvisit_date, visitDateStr);
            ImageView logo = helper.getView(R.id.iv_image);
            // A null image URL is passed as an empty string rather than null.
            ImageLoadUtil.displayImage(supplyHistoryBean.getImgUrl() == null ? "" : supplyHistoryBean.getImgUrl(), logo);
            // Title and custom title are joined with no separator. The badge step below must
            // follow this so that it prefixes the fresh text rather than a recycled one.
            helper.setText(R.id.tv_title, String.format(Locale.getDefault(), "%s%s",
                    StringUtils.toSafeString((Object) supplyHistoryBean.getTitle()),
                    StringUtils.toSafeString((Object) supplyHistoryBean.getCustomTitle())
            ));
            setSellTypeTags(supplyHistoryBean, (TextView) helper.getView(R.id.tv_title));
            setPriceText(supplyHistoryBean, (TextView) helper.getView(R.id.tv_price));
            // Every literal "null" substring is removed from the address, so "null山东" shows as
            // "山东".
            helper.setText(R.id.tv_address, StringUtils.toSafeString((Object) supplyHistoryBean.getAddress()).replace("null", ""));
            helper.setText(R.id.tv_seller, StringUtils.toSafeString((Object) supplyHistoryBean.getShopName()));
            // These three ids are registered as child clicks, and the click handling itself sits
            // outside this adapter.
            helper.addOnClickListener(R.id.btnDelete);
            helper.addOnClickListener(R.id.ll_view);
            helper.addOnClickListener(R.id.history_like);

        }
    }
}
