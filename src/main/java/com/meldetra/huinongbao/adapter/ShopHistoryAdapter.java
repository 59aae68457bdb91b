/*
 * Binds the shop-browsing rows of an InterestGoodsListAdapter list. It registers layout type 11
 * and fills only rows whose type is TYPE_SHOP_BROWSING_HISTORY and whose shop record is present.
 * Each row gets a day header, shown when the previous row is from a different day or has no shop
 * record. It then shows a logo loaded from the image base URL, certification icons, the shop name,
 * the address and the main industry. Row body and delete clicks are registered as child clicks.
 */
package com.meldetra.huinongbao.adapter;

import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.db.bean.ShopHistoryDTO;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.widget.adapter.InterestGoodsListAdapter;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShopHistoryAdapter extends InterestGoodsListAdapter {

    public ShopHistoryAdapter() {
        addItemType(11, R.layout.history_shop_list_item);
    }

    @Override
    protected void convertItem(BaseViewHolder2 helper, InterestGoodsListBean item) {
        if (item == null) {
            return;
        }
        if (item.getItemType() == InterestGoodsListBean.TYPE_SHOP_BROWSING_HISTORY) {
            ShopHistoryDTO shopHistoryBean = item.shopHistoryBean;
            if (shopHistoryBean == null) {
                return;
            }
            // The visit time is unboxed and must be non-null. The day is formatted like "3月5日" in
            // the default time zone.
            String visitDateStr = new SimpleDateFormat("M月d日").format(new Date(shopHistoryBean.getLastVisitTime().longValue()));
            int index = getData().indexOf(item);
            // If the previous row carries no shop record, for example a row of another type, the
            // header is shown.
            if (index > 0) {
                // Rows are compared by formatted day, so two visits on the same calendar day share
                // one header even when they are hours apart.
                ShopHistoryDTO bean = getData().get(index - 1).shopHistoryBean;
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
            ImageView logo = helper.getView(R.id.logo_iv);
            // The stored image path is appended to IMAGE_BASE_URL, so a null path leaves only the
            // base URL.
            ImageLoadUtil.displayImage(ServerUrls.IMAGE_BASE_URL + StringUtils.toSafeString((Object) shopHistoryBean.getImgUrl()), logo);
            //标签
            helper.setVisible(R.id.small_phone_iv, shopHistoryBean.getIsCreMobile() != null && shopHistoryBean.getIsCreMobile().intValue() == 1);
            helper.setVisible(R.id.small_people_iv, shopHistoryBean.getIsCrePersonal() != null && shopHistoryBean.getIsCrePersonal().intValue() == 1);
            boolean icon = shopHistoryBean.getIsCreCompany() != null ? shopHistoryBean.getIsCreCompany().intValue() == 1 : false;
            // Company certification also forces the personal icon visible, overriding the personal
            // flag set just above.
            if (icon) {
                helper.setVisible(R.id.small_company_iv, true);
                helper.setVisible(R.id.small_people_iv, true);
            } else {
                helper.setVisible(R.id.small_company_iv, false);

            }
            helper.setVisible(R.id.small_email_iv, shopHistoryBean.getIsCreEmail() != null && shopHistoryBean.getIsCreEmail().intValue() == 1);
            helper.setVisible(R.id.small_area_iv, shopHistoryBean.getIsCreField() != null && shopHistoryBean.getIsCreField().intValue() == 1);
            helper.setText(R.id.title_tv, StringUtils.toSafeString((Object) shopHistoryBean.getShopName()));
            helper.setText(R.id.address_tv, String.format(Locale.getDefault(), "地址：%s", StringUtils.toSafeString((Object) shopHistoryBean.getAddress())));
            // The address text is set even when empty, but its view is hidden in that case. The
            // description block follows the same rule with the main industry.
            helper.setVisible(R.id.address_tv, !StringUtils.isEmpty(shopHistoryBean.getAddress()));
            helper.setText(R.id.desc_tv, StringUtils.toSafeString((Object) shopHistoryBean.getMainIndustry()));
            helper.setVisible(R.id.ll_desc, !StringUtils.isEmpty(shopHistoryBean.getMainIndustry()));
            helper.addOnClickListener(R.id.ll_view);
            helper.addOnClickListener(R.id.btnDelete);
        }
    }
}
