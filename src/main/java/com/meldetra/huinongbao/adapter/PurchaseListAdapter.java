/*
 * Shows the user's own purchase requests as cards, adding item type 13 to
 * InterestGoodsListAdapter. convertItem binds only items of TYPE_MY_PURCHASE_LIST that carry a
 * purchaseBean. It fills the title, the latest-quotation block, the region, the quantity with its
 * frequency prefix, the release time and the delivery scope. updateButtons then sets the action
 * buttons by state, and the action views are registered for click callbacks. updateButtons runs
 * after the release time is written, so its state-2 time replaces it.
 */
package com.meldetra.huinongbao.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.sale.model.bean.ExpectAddressBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.sale.model.bean.QuotationEntityBean;
import com.meldetra.huinongbao.widget.adapter.InterestGoodsListAdapter;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.NumberFormatUtil;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 卖出的求购列表 适配器
 */
public class PurchaseListAdapter extends InterestGoodsListAdapter {

    /**
     * Maps item type 13 to the purchase card layout; convertItem separately checks for
     * TYPE_MY_PURCHASE_LIST.
     */
    public PurchaseListAdapter() {
        addItemType(13, R.layout.item_my_purchase_list);
    }


    /**
     * Maps frequency codes D, W and M to a daily, weekly or monthly prefix with a trailing space;
     * a null DTO or any other code gives plain "采购" with no space. For example "W" with quantity 5
     * and unit "斤" reads "每周采购 5斤", while an unknown code reads "采购5斤".
     */
    private String getFrequencyText(PurchaseDTO purchaseDTO) {
        if (purchaseDTO == null)
            return "采购";
        String frequency = StringUtils.nullToEmpty((Object) purchaseDTO.getFrequent());
        if (frequency.equals("D")) {
            return "每天采购 ";
        } else if (frequency.equals("W")) {
            return "每周采购 ";
        } else if (frequency.equals("M")) {
            return "每月采购 ";
        } else
            return "采购";
    }

    @Override
    protected void convertItem(BaseViewHolder2 helper, InterestGoodsListBean item) {
        // Other item types and null items are not bound here.
        if (item == null || item.getItemType() != InterestGoodsListBean.TYPE_MY_PURCHASE_LIST) {
            return;
        }
        PurchaseDTO purchaseBean = item.purchaseBean;
        if (purchaseBean == null) {
            return;
        }
        String cateName = StringUtils.nullToEmpty((Object) purchaseBean.getCateName());
        // The breed name is trimmed but the category is not, so a breed of only spaces counts as
        // empty.
        String breedName = StringUtils.nullToEmpty((Object) purchaseBean.getBreedName()).trim();
        // Title choice: both names give "cate-breed", either one alone is shown by itself, and
        // neither gives "不限".
        if (!TextUtils.isEmpty(cateName) && !TextUtils.isEmpty(breedName)) {
            helper.setText(R.id.tv_purchase_title, String.format("%s-%s", cateName, breedName));
        } else if (TextUtils.isEmpty(breedName) && !TextUtils.isEmpty(cateName)) {
            helper.setText(R.id.tv_purchase_title, cateName);
        } else if (TextUtils.isEmpty(cateName) && !TextUtils.isEmpty(breedName)) {
            helper.setText(R.id.tv_purchase_title, breedName);
        } else {
            helper.setText(R.id.tv_purchase_title, "不限");
        }

        // Without a latest quotation the quotation area is hidden and the separator turns white;
        // with one, the area and title are shown and the separator turns grey. An unread count of
        // 3 gives "最新报价(3)".
        if (purchaseBean.getLastQuotation() == null) {//无最新报价逻辑
            helper.setVisible(R.id.obtain_ll, false);
            helper.setVisible(R.id.obtain_title, false);
            helper.setBackgroundColor(R.id.obtain_line, mContext.getResources().getColor(R.color.white));

        } else {
            helper.setVisible(R.id.obtain_ll, true);
            helper.setVisible(R.id.obtain_title, true);
            helper.setBackgroundColor(R.id.obtain_line, mContext.getResources().getColor(R.color.color_f5f5f5));
            if (purchaseBean.unReadQuoCount > 0) {
                helper.setText(R.id.obtain_title, "最新报价" + "(" + purchaseBean.unReadQuoCount + ")");
            } else {
                helper.setText(R.id.obtain_title, "最新报价");
            }
        }

        // The quotation price is formatted, and "元/unit" is appended only when a unit is present,
        // for example price 2.5 with unit "斤" gives the formatted price followed by "元/斤".
        if (purchaseBean.getLastQuotation() != null) {
            QuotationEntityBean quotation = purchaseBean.getLastQuotation();
            ImageLoadUtil.displayHeadImage(quotation.getSaleUserHeadPic(), (ImageView) helper.getView(R.id.iv_header));
            helper.setText(R.id.send_people_tv, StringUtils.nullToEmpty((Object) quotation.getSaleName()));
            if (StringUtils.isEmpty(quotation.getQuotationUnit())) {
                helper.setText(R.id.send_online_btn, NumberFormatUtil.formatNumber(quotation.getPrice()));
            } else {
                String text = NumberFormatUtil.formatNumber(quotation.getPrice())
                        + "元/" + StringUtils.nullToEmpty((Object) quotation.getQuotationUnit());
                helper.setText(R.id.send_online_btn, text);
            }
        }

        // An empty place name falls back to "全国".
        helper.setText(R.id.tv_purchase_cate, StringUtils.isEmpty(purchaseBean.getPlaceFullName()) ? "全国" : purchaseBean.getPlaceFullName());
        // Quantities at or below 1e-7, including zero and negatives, count as none and show "面议".
        // The unit prefers measureUnit and falls back to unit when measureUnit is empty.
        if (purchaseBean.getQty() > 1e-7) {
            String number = NumberFormatUtil.formatNumber(purchaseBean.getQty());
            helper.setText(R.id.tv_purchase_number,
                    String.format("%s%s%s", getFrequencyText(purchaseBean), number,
                            StringUtils.nullToEmpty(TextUtils.isEmpty(purchaseBean.getMeasureUnit()) ? (Object) purchaseBean.getUnit() : (Object) purchaseBean.getMeasureUnit())));
        } else {
            helper.setText(R.id.tv_purchase_number, "面议");
        }

        // State "2" in updateButtons later overwrites this field with a check time.
        helper.setText(R.id.tv_sendprice_time, StringUtils.nullToEmpty((Object) purchaseBean.getReleaseTime()));

        List<ExpectAddressBean> list = purchaseBean.getScopeList();
        // A null or empty scope list shows the nationwide string resource.
        if (list == null || list.size() == 0) {
            helper.setText(R.id.tv_visit_address, helper.convertView.getContext().getResources().getString(R.string.nationwide));
        } else {
            String addressCache = "";
            for (int i = 0; i < list.size(); i++) {
                ExpectAddressBean expectAddressBean = list.get(i);
                if (expectAddressBean != null) {
                    String provinceName = StringUtils.nullToEmpty((Object) expectAddressBean.getScopeProvinceName());
                    String cityName = StringUtils.nullToEmpty((Object) expectAddressBean.getScopeCityName());
                    // When province and city names match, the city is dropped so the name is not
                    // doubled. Entries with both names empty are skipped, and the rest are joined
                    // with a full-width comma: [("北京","北京"),("河北","石家庄")] gives "北京，河北石家庄". If
                    // every entry is null or empty, the text is cleared.
                    if (provinceName.equals(cityName))
                        cityName = "";
                    if (!(provinceName + cityName).isEmpty())
                        addressCache = addressCache + (addressCache.isEmpty() ? "" : "，") + provinceName + cityName;
                }

            }
            helper.setText(R.id.tv_visit_address, addressCache);
        }
        updateButtons(helper, purchaseBean);
        // These views report clicks through the adapter's child-click callback, which must tell
        // them apart by view id.
        helper.addOnClickListener(R.id.btn_stop_purchase);
        helper.addOnClickListener(R.id.btn__show_purchase);
        helper.addOnClickListener(R.id.btn_del_purchase);
        helper.addOnClickListener(R.id.btn_manger);
        helper.addOnClickListener(R.id.lay_purchase_root);
    }

    /**
     * Resets the buttons on every bind: the show and delete buttons are visible and stop is
     * hidden. The state then adjusts them, so values from recycled rows do not carry over.
     */
    protected void updateButtons(BaseViewHolder2 helper, PurchaseDTO purchaseDTO) {
        helper.setVisible(R.id.btn__show_purchase, true);
        helper.setVisible(R.id.btn_del_purchase, true);
        helper.setVisible(R.id.btn_stop_purchase, false);
        //报价条数
        if (purchaseDTO.getCount() > 0) {
            // A count of zero or less is shown as "0条报价".
            helper.setText(R.id.btn__show_purchase, String.format("%s条报价", purchaseDTO.getCount()));
        } else {
            helper.setText(R.id.btn__show_purchase, String.format("%s条报价", 0));
        }
        // The state is trimmed before matching. Unlisted states keep the defaults, and the delete
        // button's text stays as it is.
        String stateTxt = StringUtils.nullToEmpty(purchaseDTO.getState());
        switch (stateTxt.trim()) {
            // State "2" hides the delete button and shows the check time, or the current time when
            // checkTime is 0, as "yyyy-MM-dd HH:mm".
            case "2":
                helper.setVisible(R.id.btn_del_purchase, false);
                helper.setText(R.id.btn_del_purchase, "删除");
                if (purchaseDTO.getCheckTime() == 0) {
                    helper.setText(R.id.tv_sendprice_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", System.currentTimeMillis()));
                } else {
                    helper.setText(R.id.tv_sendprice_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", purchaseDTO.getCheckTime().longValue()));
                }
                break;
            // The delete button is relabelled to relist.
            case "5": //已下架
                helper.setText(R.id.btn_del_purchase, "重新上架");
                break;
            // The delete button becomes "刷新"; when refreshFlag is set, the stop button takes its
            // place.
            case "1"://刷新

                helper.setText(R.id.btn_del_purchase, "刷新");
                if (purchaseDTO.isRefreshFlag()) {// 停止 刷新
                    helper.setVisible(R.id.btn_stop_purchase, true);
                    helper.setVisible(R.id.btn_del_purchase, false);
                }
                break;
            default:
                break;
        }
    }


}
