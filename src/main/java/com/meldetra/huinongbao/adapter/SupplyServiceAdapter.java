/*
 * Binds a seller's supply items in a list where each row can toggle one optional service
 * commitment. Each item shows its image, title, sales count, its commitment names as small orange
 * tags, and a price or price range. Price values come from the nested simpleSupplyResponseDto in
 * preference to the item's own fields. isServiceAdded compares the item's commitments with the
 * optionalService given at construction to choose between cancel and add styling for the tv3
 * button, whose clicks are registered as child clicks.
 */
package com.meldetra.huinongbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.SimpleSupplyResponseDto;
import com.meldetra.huinongbao.mine.model.bean.CommitmentListResponseBean;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;
import java.util.Locale;

public class SupplyServiceAdapter extends BaseQuickAdapter2<MySupplyItemBeanNew, BaseViewHolder2> {

    private final Context context;
    /**
     * The commitment to look for in each item. When it is null, every row shows the add state.
     */
    private CommitmentListResponseBean.OptionalServiceBean optionalService;

    public SupplyServiceAdapter(Context context, CommitmentListResponseBean.OptionalServiceBean optionalService) {
        super(R.layout.item_my_supply_service);
        this.context = context;
        this.optionalService = optionalService;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MySupplyItemBeanNew item) {
        if (item == null) {
            return;
        }
        View imgCheckBox = helper.getView(R.id.img_check);
        // The selection check box is always hidden in this list.
        imgCheckBox.setVisibility(View.GONE);
        // The same common_photo drawable is passed for all three image-state arguments.
        ImageLoadUtil.displayImage(item.mainPicUrl, (ImageView) helper.getView(R.id.img_product),
                R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
        //title
        helper.setText(R.id.supply_title_tv, StringUtils.toSafeString((Object) item.title).trim());
        // A negative order count leaves the sales text blank, while zero still shows "销量 0".
        if (item.orderNum >= 0) {
            //销量
            helper.setText(R.id.tv_sales, "销量 " + item.orderNum);
        } else {
            helper.setText(R.id.tv_sales, "");
        }
        //服务承诺
        List<MySupplyItemBeanNew.ServiceCommitmentBean> serviceCommitments = item.serviceCommitments;
        renderServices(serviceCommitments, helper);
        double price;
        double maxPrice;
        String unit;
        SimpleSupplyResponseDto simpleSupplyResponseDto = item.simpleSupplyResponseDto;

        long updateTime;
        if (simpleSupplyResponseDto != null) {
            updateTime = simpleSupplyResponseDto.updateTime;
        } else if (item.userLastRefreshTime != 0) {
            updateTime = item.updateTime;
        }
        // The nested dto's price and maxPrice win only when non-null. The unit, however, comes
        // from the dto whenever the dto exists, even if its unit is null.
        if (simpleSupplyResponseDto != null && simpleSupplyResponseDto.price != null) {
            price = simpleSupplyResponseDto.price;
        } else {
            price = item.price;
        }

        if (simpleSupplyResponseDto != null && simpleSupplyResponseDto.maxPrice != null) {
            maxPrice = simpleSupplyResponseDto.maxPrice;
        } else {
            maxPrice = item.maxPrice;
        }
        if (simpleSupplyResponseDto != null) {
            unit = simpleSupplyResponseDto.unit;
        } else {
            unit = item.unit;
        }
        // A zero price shows "面议" and hides the currency icon and the max-price views.
        if (price == 0) {
            helper.setText(R.id.supply_price_tv, "面议");
            helper.getView(R.id.supply_price_iv).setVisibility(View.GONE);
            helper.getView(R.id.supply_price_max_iv).setVisibility(View.GONE);
            helper.getView(R.id.supply_price_max_tv).setVisibility(View.GONE);

        } else {
            helper.getView(R.id.supply_price_iv).setVisibility(View.VISIBLE);
            //代表数据上一定是最大价格
            if (maxPrice > 0 && maxPrice > price) {
                helper.getView(R.id.supply_price_max_iv).setVisibility(View.VISIBLE);
                helper.getView(R.id.supply_price_max_tv).setVisibility(View.VISIBLE);
                helper.setText(R.id.supply_price_tv, String.format(Locale.ENGLISH, "%.2f—", price));
                helper.setText(R.id.supply_price_max_tv, StringUtils.toSafeString(Double.valueOf(maxPrice)));
            } else {
                helper.setText(R.id.supply_price_tv, StringUtils.toSafeString(Double.valueOf(price)));
                helper.getView(R.id.supply_price_max_iv).setVisibility(View.GONE);
                helper.getView(R.id.supply_price_max_tv).setVisibility(View.GONE);
            }
        }

        helper.getView(R.id.tv3).setVisibility(View.VISIBLE);
        // Holders are recycled, so both branches set the text, color and background of tv3.
        if (isServiceAdded(item)) {
            helper.setText(R.id.tv3, context.getString(R.string.cancel_service));
            ((TextView) helper.getView(R.id.tv3)).setTextColor(context.getResources().getColor(R.color.color_ff222222));
            helper.getView(R.id.tv3).setBackgroundResource(R.drawable.gray_btn_radius_border);
        } else {
            helper.setText(R.id.tv3, context.getString(R.string.add_service));
            ((TextView) helper.getView(R.id.tv3)).setTextColor(context.getResources().getColor(R.color.green_39bf3e));
            helper.getView(R.id.tv3).setBackgroundResource(R.drawable.green_btn_radius_border);
        }
        helper.addOnClickListener(R.id.tv3);
    }

    /**
     * Rebuilds the commitment tags into container_service. removeAllViews runs before the empty
     * check so a recycled row never keeps tags from an earlier item.
     */
    private void renderServices(List<MySupplyItemBeanNew.ServiceCommitmentBean> serviceCommitments, BaseViewHolder2 helper) {
        LinearLayout serviceContainer = helper.getView(R.id.container_service);
        serviceContainer.removeAllViews();
        if (serviceCommitments == null || serviceCommitments.size() == 0) {
            return;
        }
        int size = serviceCommitments.size();
        // One LayoutParams instance is shared by all tags. The margin of 5 and the padding of 10
        // and 2 are raw pixels, while setTextSize(12) is in sp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 5;
        for (int i = 0; i < size; i++) {
            TextView tv = new TextView(context);
            tv.setText(serviceCommitments.get(i).commitmentName);
            tv.setTextColor(Color.parseColor("#FFFF862C"));
            tv.setTextSize(12);
            tv.setSingleLine();
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.yellow_btn_radius_border);
            tv.setPadding(10, 2, 10, 2);
            serviceContainer.addView(tv, params);
        }
    }

    /**
     * Returns true when any of the item's commitments has the optional service's commitment id.
     * Returns false when there is no optional service or the item has no commitments.
     */
    public boolean isServiceAdded(MySupplyItemBeanNew item) {
        if (optionalService == null) {
            return false;
        }
        List<MySupplyItemBeanNew.ServiceCommitmentBean> serviceCommitments = item.serviceCommitments;
        if (serviceCommitments == null || serviceCommitments.size() == 0) {
            return false;
        }
        boolean isAdded = false;
        for (MySupplyItemBeanNew.ServiceCommitmentBean serviceCommitment : serviceCommitments) {
            if (serviceCommitment.commitmentId == optionalService.getCommitmentId()) {
                isAdded = true;
                break;
            }
        }
        return isAdded;
    }
}
