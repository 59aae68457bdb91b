/*
 * Binds one visitor row with contact name, day text, the title of the business info viewed and an
 * avatar. A null bean leaves the row untouched.
 */
package com.meldetra.huinongbao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.VisitorContributionVisitorsListBean;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class NewVisitorAdapter extends BaseQuickAdapter2<VisitorContributionVisitorsListBean, BaseViewHolder2> {


    public NewVisitorAdapter() {
        super(R.layout.item_new_visitor);
    }

    @Override
    protected void convert(BaseViewHolder2 baseViewHolder, VisitorContributionVisitorsListBean bean) {
        if (bean == null) {
            return;
        }
        TextView tvTime = baseViewHolder.getView(R.id.from_time);
        TextView tvTitle = baseViewHolder.getView(R.id.recent_look_tv);
        TextView tvName = baseViewHolder.getView(R.id.name_tv);
        ImageView ivHeadIcon = baseViewHolder.getView(R.id.header_icon_iv);

        // These fields are set as they are, so null values reach the TextViews directly.
        tvName.setText(bean.linkMan);
        tvTime.setText(bean.dayTime);
        tvTitle.setText(bean.businessInfoTitle);
        // A null image URL is turned into a string first, and the same default member photo is
        // passed for all three drawable arguments.
        ImageLoadUtil.displayImage(StringUtils.toSafeString(bean.imgUrl), ivHeadIcon, R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
    }

}
