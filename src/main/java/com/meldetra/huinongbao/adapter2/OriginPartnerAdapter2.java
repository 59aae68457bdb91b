/*
 * Binds operation cards with an image, title and subtitle in one of two looks picked by
 * layoutMode. Mode 1 hides the plain background and bottom divider, shows the alternative
 * background view and sets grid margins by position. Any other value, including the default 0,
 * shows the plain background and divider. setLayoutMode only changes the field, so it affects
 * items bound after the call.
 */
package com.meldetra.huinongbao.adapter2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeNewSalerHeaderInfoBean;
import com.meldetra.huinongbao.utils.UiUtil;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class OriginPartnerAdapter2 extends BaseQuickAdapter2<HomeNewSalerHeaderInfoBean.ActivityOperationBean, BaseViewHolder2> {
    public OriginPartnerAdapter2() {
        super(R.layout.item_origin_partner_layout);
    }

    /**
     * Read on every bind; the default of 0 selects the plain look.
     */
    private int layoutMode;

    @Override
    protected void convert(BaseViewHolder2 baseViewHolder, HomeNewSalerHeaderInfoBean.ActivityOperationBean activityOperationBean) {
        if (baseViewHolder == null || activityOperationBean == null) {
            return;
        }
        ImageLoadUtil.displayImage(activityOperationBean.getImage(), (ImageView) baseViewHolder.getView(R.id.partner_img), R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
        if (layoutMode == 1) {
            baseViewHolder.getView(R.id.item_bg).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.bottom_divider_line).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.item_bg_view).setVisibility(View.VISIBLE);
            adjustItemMargin(baseViewHolder, baseViewHolder.getView(R.id.item_view));
        } else {
            baseViewHolder.getView(R.id.item_bg).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.bottom_divider_line).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.item_bg_view).setVisibility(View.GONE);
        }
        baseViewHolder.setText(R.id.partner_title, activityOperationBean.getTitle());
        baseViewHolder.setText(R.id.partner_content, activityOperationBean.getSubTitle());
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    /**
     * Even positions get 12dp on the left and 5dp on the right, and odd positions 5dp left and
     * 12dp right. Two side-by-side cards therefore sit 10dp apart with 12dp at the outer edges.
     * The cast holds only when the target view's layout params come from a GridLayoutManager.
     */
    private void adjustItemMargin(BaseViewHolder2 baseViewHolder, View targetView) {
        GridLayoutManager.LayoutParams layoutParams =
                (GridLayoutManager.LayoutParams) targetView.getLayoutParams();
        if (baseViewHolder.getAdapterPosition() % 2 == 0) {
            layoutParams.rightMargin = UiUtil.dpToPx(5.0F);
            layoutParams.leftMargin = UiUtil.dpToPx(12.0F);
        } else {
            layoutParams.leftMargin = UiUtil.dpToPx(5.0F);
            layoutParams.rightMargin = UiUtil.dpToPx(12.0F);
        }
    }

}
