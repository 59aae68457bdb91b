/*
 * Binds three kinds of customer rows (visitors, intent customers and old customers) into one
 * selectable list for picking recipients of a mass message. The constructor maps each itemType
 * constant to its own layout. convert dispatches on item.itemType to a bind method that reads the
 * matching nested bean of ChooseMassUserListItemBean. Each bind method fills the avatar, name and
 * info line, then puts the row into selection mode: it hides the row's action buttons and draws a
 * check box from item.isChecked.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.ChooseMassUserListItemBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.IntentCustomerDetailBean;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorListBean;
import com.meldetra.huinongbao.mine.model.bean.OldCustomerResponseBean;
import com.meldetra.huinongbao.sale.model.bean.ExpectAddressBean;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.NumberFormatUtil;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

public class ChooseMassUserAdapter extends BaseMultiItemQuickAdapter2<ChooseMassUserListItemBean, BaseViewHolder2> {


    /**
     * Each itemType put into the data needs a registration here. convert handles only these three
     * constants and does nothing for any other value.
     */
    public ChooseMassUserAdapter(List<ChooseMassUserListItemBean> data) {
        super(data);
        addItemType(ChooseMassUserListItemBean.MY_VISITOR_CUSTOMER, R.layout.item_visitor_list_layout);
        addItemType(ChooseMassUserListItemBean.INTENT_CUSTOMER, R.layout.item_intent_purchase_layout);
        addItemType(ChooseMassUserListItemBean.OLD_CUSTOMER, R.layout.item_old_customer_layout);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, ChooseMassUserListItemBean item) {
        switch (item.itemType) {
            case ChooseMassUserListItemBean.MY_VISITOR_CUSTOMER:
                bindVisitorItem(helper, item.myVisitorBean, item);
                break;
            case ChooseMassUserListItemBean.INTENT_CUSTOMER:
                bindIntentItem(helper, item.intentCustomerDetailBean, item);
                break;
            case ChooseMassUserListItemBean.OLD_CUSTOMER:
                bindOldCustomerItem(helper, item.oldCustomerBean, item);
                break;
        }
    }

    /**
     * Visitor rows reuse the visitor-list layout, so this method turns off that layout's menu
     * buttons and tv_time and shows tv_time2 instead. A null visitor bean leaves the row
     * untouched.
     */
    private void bindVisitorItem(BaseViewHolder2 helper, MyVisitorListBean data, ChooseMassUserListItemBean item) {
        if (data == null) {
            return;
        }
        ImageLoadUtil.displayImage(StringUtils.toStringSafe((Object) data.getHeadPic()),
                (ImageView) helper.getView(R.id.iv_logo), R.drawable.default_member_photo,
                R.drawable.default_member_photo, R.drawable.default_member_photo);
        helper.setText(R.id.tv_link_man, StringUtils.toStringSafe((Object) data.getLinkMan()));
        // Any isContact value other than 1 shows the not-contacted tag, and exactly one of the two
        // tags is visible at a time.
        if (data.getIsContact() != 1) {
            helper.setVisible(R.id.un_contact_tag, true);
            helper.setVisible(R.id.contact_tag, false);
        } else {
            helper.setVisible(R.id.un_contact_tag, false);
            helper.setVisible(R.id.contact_tag, true);
        }
        helper.setText(R.id.tv_visit_info, StringUtils.toStringSafe((Object) data.getBusinessTitle()));
        helper.setVisible(R.id.tv_time2, true);
        helper.setVisible(R.id.tv_time, false);
        // Shows creation time as HH:mm when it falls on the same day as the bean's systemTime,
        // otherwise as yyyy-MM-dd. The comparison uses systemTime, not the device clock.
        if (DateUtils2.isSameDay(data.getSystemTime(), data.getCreateTime())) {
            helper.setText(R.id.tv_time2, DateUtils2.formatTime("HH:mm", data.getCreateTime()));
        } else {
            helper.setText(R.id.tv_time2, DateUtils2.formatTime("yyyy-MM-dd", data.getCreateTime()));
        }
        View multiView = helper.getView(R.id.visitor_tag);
        if (data.moreVisitFlag) {
            multiView.setVisibility(View.VISIBLE);
        } else {
            multiView.setVisibility(View.GONE);
        }
        helper.setVisible(R.id.lay_btn_menu, false);
        helper.setVisible(R.id.check_box, true);
        // Only the icon reflects selection. Nothing in this adapter ever changes isChecked.
        helper.setImageResource(R.id.check_box, item.isChecked ? R.drawable.green_checked : R.drawable.unchecked_grey);
        helper.addOnClickListener(R.id.check_box);
    }

    /**
     * mainType picks the row shape. A value of 2 shows the purchase-request block and the quote
     * button. Any other value shows a plain title line and the detail button. The time text
     * arrives preformatted from getTimeStr.
     */
    private void bindIntentItem(BaseViewHolder2 helper, IntentCustomerDetailBean data, ChooseMassUserListItemBean bean) {
        if (data == null) {
            return;
        }
        helper.setVisible(R.id.tv_time2, true);
        helper.setVisible(R.id.tv_time, false);
        helper.setText(R.id.tv_time2, data.getTimeStr());

        ImageLoadUtil.displayImage(StringUtils.toStringSafe((Object) data.getBuyUserHeadPic()),
                (ImageView) helper.getView(R.id.iv_logo), R.drawable.default_member_photo,
                R.drawable.default_member_photo, R.drawable.default_member_photo);
        helper.setText(R.id.tv_link_man, StringUtils.toStringSafe((Object) data.getBuyUserName()));
        //标签
        FlowTagLayout tagLayout = helper.getView(R.id.lay_tags);
        List<String> mTags = new ArrayList<>();
        List<IntentCustomerDetailBean.IntentCustomerType> tagList = data.getShowList();
        // A null or empty showList hides the tag layout entirely. Otherwise each tag's name
        // becomes one entry.
        if (tagList != null && tagList.size() > 0) {
            for (IntentCustomerDetailBean.IntentCustomerType tag : tagList) {
                mTags.add(StringUtils.toStringSafe((Object) tag.name));
            }
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.setTags(mTags);
        } else {
            tagLayout.setVisibility(View.GONE);
        }

        if (data.getMainType() == 2) {
            // 求购信息
            helper.setVisible(R.id.lay_purchase_info, true);
            helper.setVisible(R.id.tv_visit_info, false);
            helper.setText(R.id.tv_purchase_title, StringUtils.toStringSafe((Object) data.getTitle()));
            List<ExpectAddressBean> addressBeanList = data.getScopeList();
            // Joins each non-null scope entry as province plus city, separated by a full-width
            // comma, and drops the city when it equals the province. Example: entries (A, A) and
            // (B, C) give "A，BC". The comma is added only once address is non-empty, so entries
            // with both names empty add nothing and leave no stray comma.
            if (addressBeanList != null && addressBeanList.size() != 0) {
                String address = "";
                for (int i = 0; i < addressBeanList.size(); i++) {
                    ExpectAddressBean addressBean = addressBeanList.get(i);
                    if (addressBean != null) {
                        //获取省市名称
                        String provinceName = StringUtils.toStringSafe((Object) addressBean.getScopeProvinceName());
                        String cityName = StringUtils.toStringSafe((Object) addressBean.getScopeCityName());
                        //省市名称相同时，市级名称不展示
                        if (provinceName.equals(cityName)) {
                            cityName = "";
                        }
                        address += (TextUtils.isEmpty(address) ? "" : "，") + provinceName + cityName;
                    }
                }
                // If the loop produced nothing, for instance because every entry was null, the
                // text falls back to the nationwide string, just as for a null or empty list.
                if (TextUtils.isEmpty(address)) {
                    helper.setText(R.id.tv_goods_address, String.format("期望货源地：%s", mContext.getResources().getString(R.string.nationwide)));
                } else {
                    helper.setText(R.id.tv_goods_address, String.format("期望货源地：%s", address));
                }
            } else {
                helper.setText(R.id.tv_goods_address, String.format("期望货源地：%s", mContext.getResources().getString(R.string.nationwide)));
            }
            // Province and city are concatenated with no separator. When both are empty the view
            // is hidden, but its text is still set.
            String address = StringUtils.toStringSafe((Object) data.getPlaceProvinceName()) + StringUtils.toStringSafe((Object) data.getPlaceCityName());
            helper.setVisible(R.id.tv_receive_goods_address, !StringUtils.isEmpty(address));
            helper.setText(R.id.tv_receive_goods_address, String.format("采购商收货地：%s", address));
            if (data.getQty() > 0) {
                helper.setVisible(R.id.tv_purchase_qty, true);
                String str = String.format("采购数量：%s %s%s", formatFrequency(data.getFrequent()), NumberFormatUtil.formatTrimmed(data.getQty()), StringUtils.toStringSafe((Object) data.getUnit()));
                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                // Index 5 is the length of the label 采购数量：, so the color span covers the
                // frequency, number and unit. Example: frequent "W" gives "每周 " plus the format's
                // own space, then the trimmed quantity and the unit, all in #FF862C.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF862C")), 5, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_purchase_qty, builder);
            } else {
                helper.setVisible(R.id.tv_purchase_qty, false);
            }
        } else {
            helper.setVisible(R.id.tv_visit_info, true);
            helper.setVisible(R.id.lay_purchase_info, false);
            helper.setText(R.id.tv_visit_info, StringUtils.toStringSafe((Object) data.getTitle()));
        }
        // The detail and quote buttons are mutually exclusive on mainType. The quote label reads
        // 已报价 when isOffer is true and 去报价 otherwise, and it is set even while the button is
        // hidden.
        helper.setVisible(R.id.btn_detail, data.getMainType() != 2);
        helper.setVisible(R.id.btn_quoted_price, data.getMainType() == 2);
        helper.setText(R.id.btn_quoted_price, data.isOffer() ? "已报价" : "去报价");

        helper.setVisible(R.id.lay_btn, false);
        helper.setVisible(R.id.check_box, true);
        helper.setImageResource(R.id.check_box, bean.isChecked ? R.drawable.green_checked : R.drawable.unchecked_grey);
        helper.addOnClickListener(R.id.check_box);
    }

    /**
     * Maps the codes D, W and M to daily, weekly and monthly prefixes, each ending in a space.
     * Null or any other code, lowercase included, yields "", so the quantity text then has a
     * single space after the label.
     */
    private String formatFrequency(String frequent) {
        if (frequent == null) {
            return "";
        }
        if (frequent.equals("D")) {
            return "每天 ";
        } else if (frequent.equals("W")) {
            return "每周 ";
        } else if (frequent.equals("M")) {
            return "每月 ";
        } else {
            return "";
        }
    }

    /**
     * Old-customer rows show the avatar, the name and a line quoting the purchased product name.
     * lay_btn is hidden, leaving the check box as the only control.
     */
    private void bindOldCustomerItem(BaseViewHolder2 helper, OldCustomerResponseBean.OldCustomerBean data, ChooseMassUserListItemBean bean) {
        if (data == null) {
            return;
        }
        ImageLoadUtil.displayImage(StringUtils.toStringSafe((Object) data.headUrl),
                (ImageView) helper.getView(R.id.iv_logo), R.drawable.default_member_photo,
                R.drawable.default_member_photo, R.drawable.default_member_photo);
        helper.setText(R.id.tv_link_man, StringUtils.toStringSafe((Object) data.linkMan));
        helper.setText(R.id.tv_visit_info, String.format("向您购买了“%s”", StringUtils.toStringSafe((Object) data.productName)));
        helper.setVisible(R.id.lay_btn, false);
        helper.setVisible(R.id.check_box, true);
        helper.setImageResource(R.id.check_box, bean.isChecked ? R.drawable.green_checked : R.drawable.unchecked_grey);
        helper.addOnClickListener(R.id.check_box);
    }
}
