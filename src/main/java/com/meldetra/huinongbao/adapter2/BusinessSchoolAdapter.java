/*
 * Binds school cards by putting each item's image, title and subtitle into a recycled item view.
 * Left and right margins are set by position parity, and tapping the card root opens the item's
 * jump link through the redirect helper.
 */
package com.meldetra.huinongbao.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeNewSalerHeaderInfoBean;
import com.meldetra.huinongbao.utils.UiUtil;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class BusinessSchoolAdapter extends BaseQuickAdapter2<HomeNewSalerHeaderInfoBean.HnUniversityBean, BaseViewHolder2> {

    public BusinessSchoolAdapter() {
        super(R.layout.item_saler_business_school_layout);
    }

    /**
     * Even positions get 12dp on the left and 6dp on the right, and odd positions get the mirror
     * image. When items alternate across two columns, the outer edges get 12dp and neighbouring
     * cards sit 6+6=12dp apart. The cast requires the card root's parent to be a FrameLayout.
     */
    private void setItemPading(BaseViewHolder2 baseViewHolder) {
        LinearLayout rlGridItemRoot = (LinearLayout) baseViewHolder.getView(R.id.rl_grid_item_root);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlGridItemRoot.getLayoutParams();
        if (baseViewHolder.getAdapterPosition() % 2 == 0) {
            layoutParams.leftMargin = UiUtil.dpToPx(12.0F);
            layoutParams.rightMargin = UiUtil.dpToPx(6.0F);
        } else {
            layoutParams.rightMargin = UiUtil.dpToPx(12.0F);
            layoutParams.leftMargin = UiUtil.dpToPx(6.0F);
        }
    }

    @Override
    protected void convert(BaseViewHolder2 baseViewHolder, HomeNewSalerHeaderInfoBean.HnUniversityBean schoolBean) {
        // A null holder or bean skips the bind, so the recycled view keeps what it showed last.
        if (baseViewHolder == null || schoolBean == null) {
            return;
        }
        setItemPading(baseViewHolder);
        ImageLoadUtil.displayImage(schoolBean.getImage(), (ImageView) baseViewHolder.getView(R.id.iv_grid_image), R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
        baseViewHolder.setText(R.id.tv_product_grid_name, schoolBean.getTitle());
        baseViewHolder.setText(R.id.tv_grid_subTitle, schoolBean.getSubTitle());
        // A new listener replaces the previous one on every bind, so a tap uses the bean currently
        // bound to this holder.
        baseViewHolder.getView(R.id.rl_grid_item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or null link makes the tap do nothing.
                if (!TextUtils.isEmpty(schoolBean.getJumpLink())) {
                    RedirectActivityUtil.redirectActivity(mContext, schoolBean.getJumpLink());
                }
            }
        });
    }
}
