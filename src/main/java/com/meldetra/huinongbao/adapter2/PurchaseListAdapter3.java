/*
 * Binds purchase demand rows: a title from category and breed, a row of tags, the expected source
 * region, the buyer's delivery place, quantity, release time and an action button. buildTags
 * refills the shared tagList field and initFlowTags renders it, so the two calls must stay
 * together and in this order. The button is hidden on the signed-in user's own demands; otherwise
 * its styling shows whether a quotation already exists.
 */
package com.meldetra.huinongbao.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.model.bean.ColorValueBean;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.model.bean.PurchaseBean;
import com.dalvetro.common.utils.NumberFormatUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

public class PurchaseListAdapter3 extends BaseQuickAdapter2<PurchaseBean, BaseViewHolder2> {
    /**
     * Rebuilt from scratch for every bound row, so it only ever holds the tags of the row being
     * bound.
     */
    private List<ColorValueBean> tagList;

    public PurchaseListAdapter3() {
        super(R.layout.item_saler_purchase_list);
    }

    @Override
    protected void convert(BaseViewHolder2 baseViewHolder, PurchaseBean purchaseBean) {
        if (purchaseBean == null)
            return;
        baseViewHolder.setText(R.id.title, String.format("%s %s", StringUtils.valueOf((Object) purchaseBean.getCateName()), StringUtils.valueOf((Object) purchaseBean.getBreedName())));
        FlowTagLayout flowLayout = (FlowTagLayout) baseViewHolder.getView(R.id.flow_layout_tags);
        TextView tvPlaceAddress = (TextView) baseViewHolder.getView(R.id.place_address);
        buildTags(purchaseBean);
        HomeBuyingUtil.initFlowTags(flowLayout, tagList);

        baseViewHolder.setVisible(R.id.address, true);
        String demandPlaceNames = purchaseBean.getScopeFullName();
        String place = purchaseBean.getPlaceFullName();
        // Region names are concatenated with no separator, so "A,B,C" becomes "ABC". An empty
        // value falls back to the fixed nationwide label.
        if (!StringUtils.isEmpty(demandPlaceNames)) {
            String[] names = demandPlaceNames.split(",");
            StringBuffer strb = new StringBuffer();
            for (String name : names) {
                strb.append(name);
            }
            baseViewHolder.setText(R.id.address, String.format("期望货源地:%s", strb.toString()));
        } else {
            baseViewHolder.setText(R.id.address, "期望货源地:" + "全国");
        }
        // The delivery place view is hidden entirely when empty, unlike the source region line,
        // which always shows.
        if (!StringUtils.isEmpty(place)) {
            tvPlaceAddress.setVisibility(View.VISIBLE);
            String[] names = place.split(",");
            StringBuffer strb = new StringBuffer();
            for (String name : names) {
                strb.append(name);
            }
            tvPlaceAddress.setText(String.format("采购商收货地:%s", strb.toString()));
        } else {
            tvPlaceAddress.setVisibility(View.GONE);
        }


        String placeStr;

        //数量有值且大于0时拼接单位，否则显示 面议
        if (purchaseBean.getQty() != null && purchaseBean.getQty() > 0.0000001) {
            placeStr = NumberFormatUtil.formatTrimmed(purchaseBean.getQty());
            if (null != purchaseBean.getUnit()) {
                placeStr = placeStr + purchaseBean.getUnit();
            }
        } else {
            placeStr = "面议";
        }

        baseViewHolder.setText(R.id.qyt, placeStr);
        baseViewHolder.setText(R.id.tv_time, purchaseBean.getReleaseTime());

        TextView toQureyTextview = (TextView) baseViewHolder.getView(R.id.to_inquiry);

        // Both ids must be non-empty before comparing, so a signed-out user never matches and sees
        // the button.
        if (!TextUtils.isEmpty(purchaseBean.getHnUserId())
                && !TextUtils.isEmpty(HnUserInfoManager.getUserId())
                && purchaseBean.getHnUserId().equals(HnUserInfoManager.getUserId())) {
            baseViewHolder.setVisible(R.id.img_quotationed_id, false);
            toQureyTextview.setVisibility(View.GONE);
        } else {
            // A value of 1 shows the quoted badge and a green contact button. Any other value
            // shows a red quote button without the badge.
            if (purchaseBean.getIsQuotation() == 1) {
                baseViewHolder.setVisible(R.id.img_quotationed_id, true);
                toQureyTextview.setText("去联系");
                toQureyTextview.setTextColor(ContextCompat.getColor(HnApplicationLike.getAppContext(), R.color.color_green_main));
                toQureyTextview.setBackgroundResource(R.drawable.green_66bb47_stoke_coner14_bg);
            } else {
                baseViewHolder.setVisible(R.id.img_quotationed_id, false);
                toQureyTextview.setText("去报价");
                toQureyTextview.setTextColor(ContextCompat.getColor(HnApplicationLike.getAppContext(), R.color.red_call_FF442F));
                toQureyTextview.setBackgroundResource(R.drawable.red_bg_border);
            }
            // Shown explicitly because a recycled holder may last have displayed the user's own
            // row with the button hidden.
            baseViewHolder.setVisible(R.id.to_inquiry, true);
        }
    }

    @Override
    protected BaseViewHolder2 onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    /**
     * Adds tags in a fixed order: at most one trade type, exactly one purchase frequency, then the
     * certification tag when it applies.
     */
    private void buildTags(PurchaseBean purchaseBean) {
        tagList = new ArrayList();

        //交易类型
        String tradeTypeStr = StringUtils.valueOf((Object) purchaseBean.getTradeTypeStr());
        // Only the first usable entry among up to three comma-separated values becomes a tag,
        // skipping empty ones and the literal "null". For example, ",null,X" loses its leading
        // comma, splits into ["null","X"] and yields "X". Four or more entries add no trade type
        // tag.
        if (!StringUtils.isEmpty(tradeTypeStr)) {
            tradeTypeStr = tradeTypeStr.trim();
            if (tradeTypeStr.startsWith(",")) {
                tradeTypeStr = tradeTypeStr.substring(1);//去除首位的逗号
            }
            String[] strs = tradeTypeStr.split(",");
            if (strs != null && strs.length > 0) {
                if (strs.length == 1) {
                    if (!TextUtils.isEmpty(strs[0]) && !"null".equals(strs[0])) {
                        addTag(strs[0], 0);
                    }
                } else if (strs.length == 2) {
                    if (!TextUtils.isEmpty(strs[0]) && !"null".equals(strs[0])) {
                        addTag(strs[0], 0);
                    } else if (!TextUtils.isEmpty(strs[1]) && !"null".equals(strs[1])) {
                        addTag(strs[1], 0);
                    }
                } else if (strs.length == 3) {
                    if (!TextUtils.isEmpty(strs[0]) && !"null".equals(strs[0])) {
                        addTag(strs[0], 0);
                    } else if (!TextUtils.isEmpty(strs[1]) && !"null".equals(strs[1])) {
                        addTag(strs[1], 0);
                    } else if (!TextUtils.isEmpty(strs[2]) && !"null".equals(strs[2])) {
                        addTag(strs[2], 0);
                    }
                }
            }
        }
        //采购频率
        String frequent = purchaseBean.getFrequent();
        // Accepts a one-letter code or the matching word. D, W and M give the daily, weekly and
        // monthly labels, while T, empty, null or any unknown value give the single-purchase
        // label.
        if (TextUtils.isEmpty(frequent)) {
            addTag("单次采购", 1);
        } else {
            if (frequent.equals("D") || frequent.equals("每天")) {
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
        }

        if (purchaseBean.getIsAuthentication() == 1) {
            addTag("认证", 2);
        }
    }

    /**
     * Appends to the list created by the latest buildTags call, so it must only run after that
     * list exists. Every tag gets the same color string.
     */
    private void addTag(String context, int tagId) {
        ColorValueBean valueBean = new ColorValueBean();
        valueBean.setValue(context);
        valueBean.setColor("FF862C");
        tagList.add(valueBean);
    }

}
