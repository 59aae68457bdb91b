/*
 * Renders purchase requests as rows with a category-and-breed title, coloured flow tags, the
 * expected source area, the quantity and an inquiry button. The button's text and style depend on
 * who posted the request and whether it was already quoted. convert first rebuilds the shared
 * colorValues field through buildTags and addTag, then hands it to HomeBuyingUtil.initFlowTags.
 * That order matters because the field holds only the current row's tags and must be filled before
 * the flow layout reads it.
 */
package com.meldetra.huinongbao.adapter2;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.model.bean.ColorValueBean;
import com.meldetra.huinongbao.home.model.bean.PurchaseWebEntity;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.dalvetro.common.utils.NumberFormatUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

public class PurchaseListAdapter extends BaseQuickAdapter2<PurchaseWebEntity, BaseViewHolder2> {

    public PurchaseListAdapter() {
        super(R.layout.item_purchase_list);
    }

    /**
     * Scratch list shared across binds. buildTags replaces it with a new list on every call, so it
     * always describes the row currently being bound.
     */
    private List<ColorValueBean> colorValues;

    @Override
    protected void convert(BaseViewHolder2 helper, PurchaseWebEntity item) {
        if (item == null) {
            return;
        }
        // The category and breed are separated by a single space.
        helper.setText(R.id.title, String.format("%s %s", StringUtils.toStringSafe((Object) item.getCateName()), StringUtils.toStringSafe((Object) item.getBreedName())));
        FlowTagLayout flowLayout = helper.getView(R.id.flow_layout_tags);
        buildTags(item);
        HomeBuyingUtil.initFlowTags(flowLayout, colorValues);
        helper.setVisible(R.id.address, true);

        String address = item.getScopeFullName();
        // An empty scope reads 期望货源地:全国 (nationwide). Otherwise the commas are dropped, so "山东,潍坊"
        // gives 期望货源地:山东潍坊.
        if (StringUtils.isEmpty(address))
            helper.setText(R.id.address,"期望货源地:全国");
        else
        {
            String[] arr = address.split(",");
            StringBuffer buffer = new StringBuffer();
            for (String one : arr)
                buffer.append(one);
            helper.setText(R.id.address,String.format("期望货源地:%s",buffer.toString()));
        }
        String qty;
        // Quantities at or below 0.0000001, including null, show 面议. Larger ones go through
        // formatTrimmed, with the unit appended directly when it is not null.
        if (item.getQty() != null && item.getQty() > 0.0000001d) {
            qty = NumberFormatUtil.formatTrimmed(item.getQty().doubleValue());

            if (item.getUnit() != null) {
                qty = qty + item.getUnit();
            }

        } else {
            qty = "面议";
        }
        helper.setText(R.id.qyt, qty);//采购量
        // The owner check below compares the item's user id with the logged-in id. A null item id
        // or an empty login id counts as another user's purchase, which shows the button.
        TextView toInquiry = helper.getView(R.id.to_inquiry);
        //判断自己
        if (item.getHnUserId() != null && !TextUtils.isEmpty(HnUserInfoManager.getUserId()) && item.getHnUserId().equals(HnUserInfoManager.getUserId())) {
            //自己发布的采购,不显示报价入口
            helper.setVisible(R.id.img_quotationed_id, false);
            helper.setVisible(R.id.to_inquiry, false);
        } else {
            // For other users' purchases, isQuotation 1 shows the quoted mark and a green 去联系
            // (contact) button. Any other value hides the mark and shows an orange 去报价 (quote)
            // button. Each branch sets text, colour and background because rows are recycled.
            helper.setVisible(R.id.to_inquiry, true);
            //判断是否已报价
            if (item.getIsQuotation() == 1) {
                //已报价
                helper.setVisible(R.id.img_quotationed_id, true);
                toInquiry.setText("去联系");
                toInquiry.setTextColor(ContextCompat.getColor(HnApplicationLike.getAppContext(), R.color.color_green_main));
                toInquiry.setBackgroundResource(R.drawable.green_66bb47_stoke_coner3_bg);
            } else {
                //未报价
                helper.setVisible(R.id.img_quotationed_id, false);
                toInquiry.setText("去报价");
                toInquiry.setTextColor(ContextCompat.getColor(HnApplicationLike.getAppContext(), R.color.color_orange_text2));
                toInquiry.setBackgroundResource(R.drawable.orange_bg_no_fill);
            }
        }
    }

    /**
     * 构建标签
     */
    private void buildTags(PurchaseWebEntity body) {
        // A fresh list on each call means tags from the previous row never carry over.
        colorValues = new ArrayList<>();
        // 标签1:交易方式
        String tradeType = StringUtils.toStringSafe((Object) body.getTradeTypeStr());
        String[] tradeTypeStrs = null;
        if (!StringUtils.isEmpty(tradeType)) {
            // The value is trimmed and one leading comma is removed, so ",null,B" becomes "null,B"
            // and splits into null and B.
            tradeType = tradeType.trim();

            if (tradeType.startsWith(",")) {
                tradeType = tradeType.substring(1);
            }
            tradeTypeStrs = tradeType.split(",");

            // At most one trade-type tag is added: the first of up to three parts that is
            // non-empty and not the text "null". In the example above that is B. Four or more
            // parts add no trade-type tag.
            if (tradeTypeStrs != null && tradeTypeStrs.length > 0) {

                if (tradeTypeStrs.length == 1) {
                    if (!TextUtils.isEmpty(tradeTypeStrs[0]) && !"null".equals(tradeTypeStrs[0])) {
                        addTag(tradeTypeStrs[0], 0);
                    }
                } else if (tradeTypeStrs.length == 2) {
                    if (!TextUtils.isEmpty(tradeTypeStrs[0]) && !"null".equals(tradeTypeStrs[0])) {
                        addTag(tradeTypeStrs[0], 0);
                    } else if (!TextUtils.isEmpty(tradeTypeStrs[1]) && !"null".equals(tradeTypeStrs[1])) {
                        addTag(tradeTypeStrs[1], 0);
                    }
                } else if (tradeTypeStrs.length == 3) {
                    if (!TextUtils.isEmpty(tradeTypeStrs[0]) && !"null".equals(tradeTypeStrs[0])) {
                        addTag(tradeTypeStrs[0], 0);
                    } else if (!TextUtils.isEmpty(tradeTypeStrs[1]) && !"null".equals(tradeTypeStrs[1])) {
                        addTag(tradeTypeStrs[1], 0);
                    } else if (!TextUtils.isEmpty(tradeTypeStrs[2]) && !"null".equals(tradeTypeStrs[2])) {
                        addTag(tradeTypeStrs[2], 0);
                    }

                }
            }
        }

        // 标签2:采购频率
        String frequent = body.getFrequent();
        // The codes D, W, M and T, or their Chinese words, map to daily, weekly, monthly and
        // single-purchase labels. An empty or unknown value falls back to 单次采购, so exactly one
        // frequency tag is always added.
        if (TextUtils.isEmpty(frequent)) {
            addTag("单次采购", 1);
        } else if (frequent.equals("D") || frequent.equals("每天")) {
            addTag("每天采购", 1);
        } else if (frequent.equals("W") || frequent.equals("每周")) {
            addTag("每周采购", 1);
        } else if (frequent.equals("M") || frequent.equals("每月")) {
            addTag("每月采购", 1);
        } else if (frequent.equals("T") || frequent.equals("单次")) {
            addTag("单次采购", 1);
        } else {
            addTag("单次采购", 1);
        }
        // Only isAuthentication 1 adds the third, authentication tag.
        if (body.getIsAuthentication() == 1) {
            addTag("认证", 2);
        }
    }

    /**
     * 添加标签
     *
     * @param value
     * @param type  0交易方式    1采购频率    2认证
     */
    private void addTag(String value, int type) {
        ColorValueBean collectTag = new ColorValueBean();
        collectTag.setValue(value);
        // Each tag type gets its own colour string. A type other than 0, 1 or 2 leaves the colour
        // unset but still adds the tag.
        if (type == 0) {
            collectTag.setColor("FF6F1C");
        } else if (type == 1) {
            collectTag.setColor("17BFFF");
        } else if (type == 2) {
            collectTag.setColor("FF6462");
        }

        colorValues.add(collectTag);
    }

}
