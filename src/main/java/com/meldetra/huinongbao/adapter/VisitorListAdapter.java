/*
 * Shows a visitor list with two row kinds: customer rows and a placeholder row for a group with no
 * customers. Customer rows show avatar, name, last purchase, an optional visitor-type tag and a
 * time whose format depends on the day. The last customer row gets a rounded bottom so the list
 * ends as one card.
 */
package com.meldetra.huinongbao.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.MyVisitorListBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class VisitorListAdapter extends BaseMultiItemQuickAdapter2<MyVisitorListBean, BaseViewHolder2> {

    public VisitorListAdapter() {
        // No initial data is passed; rows are supplied later through the adapter's data methods.
        super(null);
        // Each item type is tied to its own layout, and the item's getType selects which one a row
        // inflates.
        addItemType(MyVisitorListBean.TYPE_DATA, R.layout.item_old_customer_layout);
        addItemType(MyVisitorListBean.TYPE_NO_DATA, R.layout.item_moments_list_no_data);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, MyVisitorListBean item) {
        if (item == null)
            return;

        // Type 2 rows render the empty-group placeholder and return early, so none of the
        // customer-row bindings below touch the placeholder layout.
        if (item.getType() == 2) {
            HnErrorLayout layout = (HnErrorLayout) holder.getView(R.id.layEmpty);
            layout.setBackgroundResource(R.drawable.bg_white_buttom_radius10);
            layout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "当前分组无客户", "");
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            // The placeholder height is set to three quarters of the screen width; for example a
            // 1080-pixel-wide screen gives 810.
            layoutParams.height = UiUtil.getScreenWidth() * 3 / 4;
            return;
        }
        int itemPosition = getItemPosition(item);
        // Only the final item gets the bottom-rounded drawable; every other row gets a plain white
        // background.
        if (itemPosition == getDataSize() - 1) {
            holder.setBackgroundRes(R.id.lay_item, R.drawable.bg_white_buttom_radius10);
        } else {
            holder.setBackgroundColor(R.id.lay_item, ContextCompat.getColor(mContext, R.color.white));
        }

        String logo = StringUtils.toSafeString(item.getHeadPic());
        ImageLoadUtil.displayImage(logo, (ImageView) holder.getView(R.id.iv_logo),
                R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);

        holder.setText(R.id.tv_link_man, StringUtils.toSafeString(item.getLinkMan()));
        // No last traded supply means the customer was added by hand, so a fixed label replaces
        // the purchase sentence.
        if (StringUtils.isEmpty(item.getLastTradeSupplyName()))
            holder.setText(R.id.tv_last_buy_name, "手动添加为老客户");
        else
            holder.setText(R.id.tv_last_buy_name, String.format("向您购买了“%s”", StringUtils.toSafeString(item.getLastTradeSupplyName())));

        // The tag is hidden when the visitor type text is empty and shown with that text
        // otherwise, so recycled rows never keep another row's tag.
        if (TextUtils.isEmpty(item.getVisitorTypeString())) {
            // 无访客类型时不显示标签
            holder.setVisible(R.id.important_tag, false);
        } else {
            HnUIRoundButton view = holder.getView(R.id.important_tag);
            holder.setVisible(R.id.important_tag, true);
            view.setText(item.getVisitorTypeString());
        }

        // A record created on the same day as the system time shows only the time, such as
        // "09:30"; older ones show the date, such as "2023-05-01".
        if (DateUtils2.isSameDay(item.getSystemTime(), item.getCreateTime())) {
            holder.setText(R.id.tv_time, DateUtils2.formatTime("HH:mm", item.getCreateTime()));
        } else {
            holder.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd", item.getCreateTime()));
        }
        // Call, chat and detail clicks go to the adapter's child-click listener, which resolves
        // the row.
        holder.addOnClickListener(R.id.btn_call);
        holder.addOnClickListener(R.id.btn_chat);
        holder.addOnClickListener(R.id.btn_detail);
    }


}
