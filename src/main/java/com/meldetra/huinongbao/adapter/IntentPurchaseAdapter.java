/*
 * Binds intent-customer records to item_intent_purchase_layout rows, showing the buyer's avatar,
 * name, identity tag, tag list and time. The record's main type splits the row. Type 2 fills the
 * purchase block with expected source regions, receiving address, quantity and frequency, and
 * shows either the chat or the quote button depending on whether an offer exists. Any other type
 * shows only a supply title and the chat button. Clicks on all four buttons are registered on
 * every row, so handlers tell them apart by view id.
 */
package com.meldetra.huinongbao.adapter;

import android.text.TextUtils;
import android.view.View;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.IntentCustomerDetailBean;
import com.meldetra.huinongbao.sale.model.bean.ExpectAddressBean;
import com.dalvetro.common.utils.NumberFormatUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class IntentPurchaseAdapter extends BaseQuickAdapter2<IntentCustomerDetailBean, BaseViewHolder2> {
    public IntentPurchaseAdapter() {
        super(R.layout.item_intent_purchase_layout);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, IntentCustomerDetailBean intentCustomerDetailBean) {
        // A null record leaves the recycled row exactly as it was.
        if (intentCustomerDetailBean == null) {
            return;
        }
        ImageLoadUtil.displayImage(StringUtils.toSafeString(intentCustomerDetailBean.getBuyUserHeadPic()), holder.getView(R.id.iv_logo),
                R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
        holder.setText(R.id.tv_link_man, StringUtils.toSafeString(intentCustomerDetailBean.getBuyUserName()));
        holder.setText(R.id.tv_link_man_card, StringUtils.toSafeString(intentCustomerDetailBean.getIdentityTagName()));

        // Tags come from the name of each showList entry; with no entries the layout is hidden
        // rather than cleared.
        FlowTagLayout tagLayout = (FlowTagLayout) holder.getView(R.id.lay_tags);
        List<String> strings = new ArrayList<>();
        List<IntentCustomerDetailBean.IntentCustomerType> showList = intentCustomerDetailBean.getShowList();
        if (showList != null && showList.size() > 0) {
            for (IntentCustomerDetailBean.IntentCustomerType type : showList) {
                strings.add(StringUtils.toSafeString(type.name));
            }
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.setTags(strings);
        } else {
            tagLayout.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_time, StringUtils.toSafeString(intentCustomerDetailBean.getTimeStr()));
        if (intentCustomerDetailBean.getMainType() == 2) {
            holder.setVisible(R.id.lay_purchase_info, true);
            holder.setVisible(R.id.tv_supply_title, false);
            holder.setText(R.id.tv_purchase_title, StringUtils.toSafeString(intentCustomerDetailBean.getTitle()));
            String destinations = "";
            List<ExpectAddressBean> scopeList = intentCustomerDetailBean.getScopeList();
            // A null list, an empty list, or a list whose entries all yield no text each end up
            // showing the nationwide label.
            if (scopeList != null) {
                if (scopeList.size() == 0) {
                    holder.setText(R.id.tv_goods_address, String.format("期望货源地：%s", mContext.getResources().getString(R.string.nationwide)));
                } else {
                    for (int i = 0; i < scopeList.size(); i++) {
                        ExpectAddressBean bean = scopeList.get(i);
                        if (bean != null) {
                            String province = StringUtils.toSafeString(bean.getScopeProvinceName());
                            String city = StringUtils.toSafeString(bean.getScopeCityName());
                            // A city equal to its province is dropped so the place appears once;
                            // for example entries (浙江, 杭州) and (北京, 北京) give "浙江杭州，北京".
                            if (province.equals(city)) {
                                city = "";
                            }
                            // A "，" separator goes between entries that add text.
                            String entry = province + city;
                            // Null entries are skipped as well, so neither kind adds text or a
                            // separator.
                            if (!entry.isEmpty()) {
                                destinations = destinations + (destinations.isEmpty() ? "" : "，") + entry;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(destinations)) {
                        holder.setText(R.id.tv_goods_address, String.format("期望货源地：%s",
                                mContext.getResources().getString(R.string.nationwide)));
                    } else {
                        holder.setText(R.id.tv_goods_address, String.format("期望货源地：%s", destinations));
                    }
                }
            } else {
                holder.setText(R.id.tv_goods_address, String.format("期望货源地：%s", mContext.getResources().getString(R.string.nationwide)));
            }

            // Province and city are joined with nothing between them; the line is hidden when both
            // are empty, but its text is still set.
            String address = StringUtils.toSafeString(intentCustomerDetailBean.getPlaceProvinceName()) + StringUtils.toSafeString(intentCustomerDetailBean.getPlaceCityName());
            holder.setVisible(R.id.tv_receive_goods_address, !StringUtils.isEmpty(address));
            holder.setText(R.id.tv_receive_goods_address, String.format("采购商收货地：%s", address));

            // The quantity line shows only for a positive quantity, prefixed by the frequency word
            // from formatFrequency.
            if (intentCustomerDetailBean.getQty() > 0) {
                holder.setVisible(R.id.tv_purchase_qty, true);
                holder.setText(R.id.tv_purchase_qty, String.format("采购数量：%s %s%s", formatFrequency(intentCustomerDetailBean.getFrequent()),
                        NumberFormatUtil.formatNumber(intentCustomerDetailBean.getQty()), StringUtils.toSafeString(intentCustomerDetailBean.getUnit())));
            } else {
                holder.setVisible(R.id.tv_purchase_qty, false);
            }
            holder.setVisible(R.id.btn_detail, false);
            holder.setVisible(R.id.btn_call, false);
            // Chat and quote never show together: an existing offer shows chat, otherwise quote.
            holder.setVisible(R.id.btn_chat, intentCustomerDetailBean.isOffer());
            holder.setVisible(R.id.btn_quoted_price, !intentCustomerDetailBean.isOffer());
        } else {
            holder.setVisible(R.id.btn_call, false);
            holder.setVisible(R.id.tv_supply_title, true);
            holder.setVisible(R.id.lay_purchase_info, false);
            holder.setText(R.id.tv_supply_title, StringUtils.toSafeString(intentCustomerDetailBean.getTitle()));
            holder.setVisible(R.id.btn_detail, false);
            holder.setVisible(R.id.btn_quoted_price, false);
            holder.setVisible(R.id.btn_chat, true);
        }

        holder.addOnClickListener(R.id.btn_call);
        holder.addOnClickListener(R.id.btn_chat);
        holder.addOnClickListener(R.id.btn_detail);
        holder.addOnClickListener(R.id.btn_quoted_price);
    }

    /**
     * Maps the codes D, W, M and T to a word ending in a space so it stays apart from the number;
     * null or any other code gives an empty string, leaving only the number and unit.
     */
    private String formatFrequency(String frequentText) {
        if (frequentText == null) return "";
        if (frequentText.equals("D")) {
            return "每天 ";
        } else if (frequentText.equals("W")) {
            return "每周 ";
        } else if (frequentText.equals("M")) {
            return "每月 ";
        } else if (frequentText.equals("T")) {
            return "每次 ";
        } else {
            return "";
        }
    }

}
