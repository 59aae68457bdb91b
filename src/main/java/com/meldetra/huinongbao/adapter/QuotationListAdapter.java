/*
 * Binds each quotation row with the supply picture, title, spec line, seller, price, address and
 * one identity badge. Recycled views are reset first, with badges hidden and the spec line hidden,
 * and then shown only where the item's data calls for them. The last row gets a rounded bottom
 * background so the list ends as one card. The call and chat buttons report clicks through the
 * adapter's child-click listener.
 */
package com.meldetra.huinongbao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.BDLocationToAddressUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.entity.MyQuotationBean;
import com.meldetra.huinongbao.entity.SupplyMainPicDTO;
import com.meldetra.huinongbao.location.LocationManager2;
import com.dalvetro.common.utils.NumberFormatUtil;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

/**
 * 报价列表的适配器
 */

public class QuotationListAdapter extends BaseQuickAdapter2<MyQuotationBean, BaseViewHolder2> {

    public QuotationListAdapter() {
        super(R.layout.obtain_price_list_item);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MyQuotationBean item) {
        // A null item leaves the recycled view exactly as it was last bound.
        if (item == null) {
            return;
        }
        // Hidden up front so a reused row never keeps the spec text of another item when this item
        // has none.
        helper.setVisible(R.id.send_cate_tv, false);
        ImageView iv = (ImageView) helper.getView(R.id.iv_yx);
        TextView vip_view = helper.getView(R.id.vip_view);
        View protect_view = helper.getView(R.id.protect_view);
        int itemPosition = getItemPosition(item);
        // Only the final row gets the bottom-rounded drawable; all others get a plain white
        // background.
        if (itemPosition == getDataSize() - 1) {
            helper.setBackgroundRes(R.id.lay_item, R.drawable.bg_white_buttom_radius10);
        } else {
            helper.setBackgroundColor(R.id.lay_item, ContextCompat.getColor(mContext, R.color.white));
        }
        // All three badges start hidden; the switch below turns on at most one of them.
        iv.setVisibility(View.GONE);
        vip_view.setVisibility(View.GONE);
        protect_view.setVisibility(View.GONE);
        if (item.getSupplyInfo() != null) {
            MyQuotationBean.Identity identity = item.getIdentity();
            if (identity != null) {
                // The identity code picks the badge. Codes not listed here leave every badge
                // hidden.
                switch (identity.code){
                    case "BUYER_PROTECTION_USER":
                        //买家保障
                        protect_view.setVisibility(View.VISIBLE);
                        break;
                    case "VIP_USER":
                        vip_view.setVisibility(View.VISIBLE);
                        // The year count never drops below one; for example a year of 0 shows
                        // "1年".
                        vip_view.setText(String.format("%d年", Math.max(1,identity.year)));
                        break;
                    case "YOU_XUAN_USER":
                        // The preferred-seller icon is controlled by a cached switch that defaults
                        // to shown when no value is stored.
                        boolean status = (boolean) MemoryCache.getInstance().getPermanent("youxuan_icon_switch", true);
                        iv.setVisibility(status ? View.VISIBLE : View.GONE);
                        break;
                }
            }
            helper.setText(R.id.send_title_tv,
                    StringUtils.toSafeString(
                            String.format("%s %s",
                                    StringUtils.toSafeString(item.getSupplyInfo().getCateName()),
                                    StringUtils.toSafeString(item.getSupplyInfo().getBreedName()))
                    ));
            String url = "";
            // Scans every picture and keeps the URL of the last one whose type is 1. If none has
            // type 1, url keeps its initial value.
            for (SupplyMainPicDTO picDTO : item.getSupplyInfo().getSupplyPictureList()) {
                if (picDTO.getPictureType() == 1) {
                    url = picDTO.getUrlOrg();
                }
            }
            ImageLoadUtil.displayImage(url,
                    (ImageView) helper.getView(R.id.image_ic),
                    R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
            // A non-empty auto title is preferred; the spec fields are only used when it is
            // missing.
            if (item.getSupplyInfo() != null && !TextUtils.isEmpty(item.getSupplyInfo().getAutoTitle())) {
                helper.setVisible(R.id.send_cate_tv, true);
                helper.setText(R.id.send_cate_tv, item.getSupplyInfo().getAutoTitle());
            } else {
                List<MyQuotationBean.SupplySpecifListBean> supplySpecifList = item.getSupplyInfo().getSupplySpecifList();
                if (supplySpecifList != null) {
                    helper.setVisible(R.id.send_cate_tv, true);
                    StringBuilder builder = new StringBuilder();
                    // Joins the field values, each followed by a space; for example fields "A" and
                    // "B" give "A B ".
                    for (MyQuotationBean.SupplySpecifListBean listBean : supplySpecifList) {
                        builder.append(listBean.getField()).append(" ");
                    }
                    // An empty spec list leaves the builder empty, so the spec line is hidden
                    // instead of shown blank.
                    if (StringUtils.isEmpty(StringUtils.toSafeString(builder.toString()))) {
                        helper.setVisible(R.id.send_cate_tv, false);
                    } else {
                        helper.setVisible(R.id.send_cate_tv, true);
                        helper.setText(R.id.send_cate_tv, builder);
                    }
                } else {
                    helper.setVisible(R.id.send_cate_tv, false);
                }
            }
        }

        // 卖家名称
        helper.setText(R.id.send_people_tv, "卖家：" + StringUtils.toSafeString(item.getSaleName()));

        // 报价
        helper.setText(R.id.send_price_tv, "报价：" + NumberFormatUtil.formatFixed(item.getPrice()));
        // The unit is shown as "元/" plus the quotation unit; a missing unit leaves just "元/".
        helper.setText(R.id.send_price_unit, "元/" + StringUtils.toSafeString(item.getQuotationUnit()));

        // 卖家头像
        ImageLoadUtil.displayImage(
                item.getSaleUserHeadPic(),
                (ImageView) helper.getView(R.id.iv_header),
                R.drawable.default_member_photo,
                R.drawable.default_member_photo,
                R.drawable.default_member_photo
        );
        // Province and city are concatenated with no separator. The text is empty only when both
        // are missing, and then the address line is hidden.
        String address = String.format("%s%s", StringUtils.toSafeString(item.getProvinceName()),
                StringUtils.toSafeString(item.getCityName()));
        helper.setVisible(R.id.send_address,true);
        if (!TextUtils.isEmpty(address)) {
            helper.setText(R.id.send_address, String.format("发货地：%s", address));
        }else{
            helper.setVisible(R.id.send_address,false);
        }
        // Both contact buttons are always shown and wired, whatever the item's data.
        helper.setVisible(R.id.send_call_btn, true);
        helper.setVisible(R.id.send_online_btn, true);
        helper.addOnClickListener(R.id.send_online_btn);
        helper.addOnClickListener(R.id.send_call_btn);
    }

    /**
     * Returns an empty string when the supply has no coordinates or there is no last known
     * location. It falls back to "1公里" when the own coordinates are not positive.
     */
    private String getDistanceText(MyQuotationBean item) {
        LocationDTO dto = LocationManager2.getInstance().getLastLocation();
        if (item.getSupplyInfo() == null || dto == null
                || TextUtils.isEmpty(item.getSupplyInfo().getLat())
                || TextUtils.isEmpty(item.getSupplyInfo().getLng())) {
            return "";
        }
        if (item != null && !TextUtils.isEmpty(item.getSupplyInfo().getLat())
                && !TextUtils.isEmpty(item.getSupplyInfo().getLng()) && dto != null
                && dto.getLat() > 0 && dto.getLng() > 0) {
            double distance = BDLocationToAddressUtil.getDistance(
                    Double.valueOf(item.getSupplyInfo().getLat()),
                    Double.valueOf(item.getSupplyInfo().getLng()),
                    dto.getLat(),
                    dto.getLng()
            );
            // The distance is truncated to a whole number; for example 12.7 gives "12公里", and
            // anything under 1, such as 0.4, becomes 0 and falls to the "1公里" result.
            int distanceInt = (int) distance;
            if (distanceInt > 0) {
                return distanceInt + "公里";
            }
            return "1公里";
        } else {
            return "1公里";
        }
    }
}
