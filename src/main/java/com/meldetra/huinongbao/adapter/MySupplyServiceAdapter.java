/*
 * Binds rows of supplies that can be added to or removed from a service, with an optional edit
 * mode that shows a checkbox on each row. actionType picks the row action: 1 gives cancel-service
 * styling and any other value gives add-service styling. Selection lives in each item's isChecked
 * field. setAllChecked writes that field, and isAllChecked, getCheckedItems and getCheckedIds read
 * it back. setEditMode and toggleEditMode rebind every row, since edit mode changes both checkbox
 * visibility and action button visibility.
 */
package com.meldetra.huinongbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.SimpleSupplyResponseDto;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MySupplyServiceAdapter extends BaseQuickAdapter2<MySupplyItemBeanNew, BaseViewHolder2> {
    private final Context context;
    private boolean editMode = false;
    private int actionType;

    public MySupplyServiceAdapter(Context context, int actionType, boolean editMode) {
        super(R.layout.item_my_supply_service);
        this.context = context;
        this.actionType = actionType;
        this.editMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MySupplyItemBeanNew item) {
        if (item == null) {
            return;
        }

        // In edit mode the checkbox mirrors the item's isChecked on every bind, so a recycled row
        // never shows another row's selection.
        if (editMode) {
            helper.getView(R.id.img_check).setVisibility(View.VISIBLE);
            CheckBox checkBox = helper.getView(R.id.img_check);
            checkBox.setChecked(item.isChecked);
        } else {
            helper.getView(R.id.img_check).setVisibility(View.GONE);
        }

        ImageLoadUtil.displayImage(item.mainPicUrl, helper.<ImageView>getView(R.id.img_product), R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);

        helper.setText(R.id.supply_title_tv, StringUtils.toSafeString(item.title).trim());

        if (item.orderNum >= 0) {
            helper.setText(R.id.tv_sales, "销量 " + item.orderNum);
        } else {
            helper.setText(R.id.tv_sales, "");
        }


        bindServiceCommitments(item.serviceCommitments, helper);

        SimpleSupplyResponseDto simpleSupplyResponseDto = item.simpleSupplyResponseDto;

        // Prefers the nested dto's price when both the dto and its price are non-null, otherwise
        // uses the item's price; the maximum below works the same way.
        double minPrice = simpleSupplyResponseDto != null && simpleSupplyResponseDto.price != null ?simpleSupplyResponseDto.price : item.price;

        double maxPrice = simpleSupplyResponseDto != null && simpleSupplyResponseDto.maxPrice != null ?simpleSupplyResponseDto.maxPrice : item.maxPrice;

        // A zero minimum shows "面议" and hides the currency icons and the max text.
        if (minPrice == 0) {
            helper.setText(R.id.supply_price_tv, "面议");
            helper.getView(R.id.supply_price_iv).setVisibility(View.GONE);
            helper.getView(R.id.supply_price_max_iv).setVisibility(View.GONE);
            helper.getView(R.id.supply_price_max_tv).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.supply_price_iv).setVisibility(View.VISIBLE);
            if (maxPrice > 0 && maxPrice > minPrice) {
                helper.getView(R.id.supply_price_max_iv).setVisibility(View.VISIBLE);
                helper.getView(R.id.supply_price_max_tv).setVisibility(View.VISIBLE);
                // Locale.ENGLISH keeps '.' as the decimal separator on any device. For example,
                // min 3.5 and max 8 give "3.50—", with the max shown in its own view.
                helper.setText(R.id.supply_price_tv, String.format(Locale.ENGLISH, "%.2f—", minPrice));
                helper.setText(R.id.supply_price_max_tv, StringUtils.toSafeString(Double.valueOf(maxPrice)));
            } else {
                helper.setText(R.id.supply_price_tv, StringUtils.toSafeString(Double.valueOf(minPrice)));
                helper.getView(R.id.supply_price_max_iv).setVisibility(View.GONE);
                helper.getView(R.id.supply_price_max_tv).setVisibility(View.GONE);
            }
        }

        // In edit mode the action button is hidden; otherwise actionType picks its text and style,
        // and its click is registered.
        if (editMode) {
            helper.getView(R.id.tv3).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv3).setVisibility(View.VISIBLE);
            if (actionType == 1) {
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
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        this.notifyDataSetChanged();
    }

    /**
     * An empty list returns false, so a list with no rows never counts as all checked.
     */
    public boolean isAllChecked() {
        List<MySupplyItemBeanNew> data = getData();
        if (data != null && data.size() == 0) return false;

        for (MySupplyItemBeanNew datum : data) {
            if (!datum.isChecked) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns null for an empty list, but an empty list when there are rows and none of them is
     * checked.
     */
    public List<MySupplyItemBeanNew> getCheckedItems() {
        List<MySupplyItemBeanNew> result = new ArrayList<>();
        List<MySupplyItemBeanNew> data = getData();
        if (data != null && data.size() == 0) return null;

        for (MySupplyItemBeanNew datum : data) {
            if (datum.isChecked) {
                result.add(datum);
            }
        }

        return result;
    }

    public boolean toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
        return editMode;
    }

    /**
     * Joins the supplyId of each checked row with commas and strips the trailing comma, so ids 7
     * and 9 give "7,9". Returns null when the list is empty or nothing is checked.
     */
    public String getCheckedIds() {
        List<MySupplyItemBeanNew> data = getData();
        if (data != null && data.size() == 0) return null;

        StringBuilder sb = new StringBuilder();
        for (MySupplyItemBeanNew datum : data) {
            if (datum.isChecked) {
                sb.append(datum.supplyId).append(',');
            }
        }

        return sb.length() > 0 ? sb.deleteCharAt(sb.length() - 1).toString() : null;
    }

    /**
     * Rebuilds the commitment tags on every bind; removeAllViews clears the tags of the row this
     * view showed before.
     */
    private void bindServiceCommitments(List<MySupplyItemBeanNew.ServiceCommitmentBean> commitmentsEntities, BaseViewHolder2 baseViewHolder) {
        LinearLayout llServiceCommitments = baseViewHolder.getView(R.id.container_service);
        llServiceCommitments.removeAllViews();

        if (commitmentsEntities == null || commitmentsEntities.size() == 0) {
            return;
        }

        int count = commitmentsEntities.size();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margin here and the padding below are raw pixels, not dp; one LayoutParams instance
        // is shared by every tag.
        layoutParams.leftMargin = 5;
        for (int i = 0; i < count; i++) {
            TextView textView = new TextView(context);
            textView.setText(commitmentsEntities.get(i).commitmentName);
            textView.setTextColor(Color.parseColor("#FFFF862C"));
            // setTextSize with a single argument is read as 12sp.
            textView.setTextSize(12);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.yellow_btn_radius_border);
            textView.setPadding(10, 2, 10, 2);
            llServiceCommitments.addView(textView, layoutParams);
        }

    }

    /**
     * On empty data nothing changes and the list is not refreshed.
     */
    public void setAllChecked(boolean checked) {
        List<MySupplyItemBeanNew> data = getData();
        if (data != null && data.size() > 0) {
            for (MySupplyItemBeanNew item : data) {
                item.isChecked = checked;
            }

            notifyDataSetChanged();
        }
    }
}
