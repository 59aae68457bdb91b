/*
 * Feeds the home feed's staggered grid with several card kinds from one list of
 * HomeFregmentSupplyBean items. The constructor maps each item type to its layout, and convert
 * switches on the item's type to fill it. Supply and ad cells go through HomeBuyingUtil, and cards
 * A to C through their widget classes. Card D fills a banner and card E an image. The B card keeps
 * its running Glide background load on a view tag so the next bind can cancel it, and
 * onViewRecycled releases the big image of view type 0 holders.
 */
package com.meldetra.huinongbao.home.view.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.HomeFregmentSupplyBean;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.meldetra.huinongbao.home.view.widget.HomeListStaggeredGridItemA;
import com.meldetra.huinongbao.home.view.widget.HomeListStaggeredGridItemB;
import com.meldetra.huinongbao.home.view.widget.HomeListStaggeredGridItemC;
import com.meldetra.huinongbao.home.view.widget.HomeListStaggeredGridItemD;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.banner.Banner;
import com.dalvetro.widget.misc.RatioRoundImageView;
import com.dalvetro.widget.roundedimageview.RoundedBitmapDrawable;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class HomeRecyclerViewStaggeredAdapter extends BaseMultiItemQuickAdapter2<HomeFregmentSupplyBean, BaseViewHolder2> {
    private Resources mRes;
    /**
     * Read once at construction from the permanent memory cache, defaulting to true when absent,
     * so later changes to that entry do not reach this adapter.
     */
    private boolean switchYX;
    public HomeRecyclerViewStaggeredAdapter() {
        // Starts with no data; items arrive through setNewData.
        super(null);
        mRes = HnApplicationLike.getAppContext().getResources();
        switchYX = (boolean)MemoryCache.getInstance().getPermanent("youxuan_icon_switch",true);
        // Each type handled in convert's switch is registered here with its layout, seven in all.
        addItemType(HomeFregmentSupplyBean.TYPE_SUPPLY, R.layout.item_home_grid_supply_list);
        addItemType(HomeFregmentSupplyBean.TYPE_AD, R.layout.item_grid_ad_list);
        addItemType(HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_A, R.layout.item_home_staggered_a);
        addItemType(HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_B, R.layout.item_home_staggered_b);
        addItemType(HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_C, R.layout.item_home_staggered_c);
        addItemType(HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_D, R.layout.item_home_staggered_d);
        addItemType(HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_E, R.layout.item_home_staggered_e);
    }

    @Override
    public void setNewData(List<HomeFregmentSupplyBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, HomeFregmentSupplyBean item) {
        // A null holder or item leaves the view as it was last bound.
        if (helper == null || item == null) {
            return;
        }

        switch (item.getItemType()) {
            case HomeFregmentSupplyBean.TYPE_SUPPLY:
                helper.setVisible(R.id.rl_grid_item_root, true);
                // The shared helper fills the supply cell using the switch flag; only the ranking
                // strip is handled here.
                HomeBuyingUtil.initGridSupplyView(mContext, helper, item.getSupplyBean(), switchYX);
                TextView tvName = (TextView) helper.getView(R.id.tv_product_grid_name);
                //顶部榜单名称
                if (item.getSupplyBean()!=null&&item.getSupplyBean().billboard != null && !StringUtils.isEmpty(item.getSupplyBean().billboard.getName())) {
                    // With a ranking name present, the product name is limited to one line and the
                    // strip is registered as a child click for the adapter's listener.
                    tvName.setLines(1);
                    helper.setVisible(R.id.ll_topListLayout, true);
                    helper.setText(R.id.tv_topListTextView, item.getSupplyBean().billboard.getName());
                    helper.addOnClickListener(R.id.ll_topListLayout);
                } else {
                    // Without a name the strip is hidden explicitly, because a reused holder may
                    // still show one from an earlier item.
                    helper.setVisible(R.id.ll_topListLayout,false);
                }
                break;
            case HomeFregmentSupplyBean.TYPE_AD:
                HomeBuyingUtil.initGridADView(mContext,helper, item.getAdvertsBean());
                break;
            case HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_A:
                ((HomeListStaggeredGridItemA) helper.getView(R.id.homeListStaggeredGridItemA)).
                        setDataView(item.getTaggeredGridBeansAB());
                break;
            case HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_B:
                final HomeListStaggeredGridItemB homeListStaggeredGridItemB = (HomeListStaggeredGridItemB)
                        helper.getView(R.id.homeListStaggeredGridItemB);
                homeListStaggeredGridItemB.setViewData(item.getTaggeredGridBeansAB());
                // The previous Glide target sits under this view's tag. Clearing it cancels a load
                // still running for an earlier item, so that result cannot later paint its
                // background onto this reused card.
                Object oldBgTarget = homeListStaggeredGridItemB.getTag(R.id.homeListStaggeredGridItemB);
                if (oldBgTarget instanceof CustomTarget) {
                    GlideApp.with(mContext).clear((CustomTarget<?>) oldBgTarget);
                }
                if (item.getTaggeredGridBeansAB() != null) {
                    if (!StringUtils.isEmpty(item.getTaggeredGridBeansAB().getBgImage())) {
                        // The new target is stored under the same tag so the next bind can cancel
                        // it.
                        homeListStaggeredGridItemB.setTag(R.id.homeListStaggeredGridItemB, GlideApp.with(mContext)
                                .asBitmap()
                                .load(item.getTaggeredGridBeansAB().getBgImage())
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (homeListStaggeredGridItemB != null) {
                                            RoundedBitmapDrawable roundedBitmapDrawable = new RoundedBitmapDrawable(resource);
                                            // Corners are rounded to 5 dp, matching the
                                            // bg_white_radius5 fallback background.
                                            roundedBitmapDrawable.setCornerRadius((float) UiUtil.dpToPx(5.0F));
                                            homeListStaggeredGridItemB.setBackground(roundedBitmapDrawable);
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                        if (homeListStaggeredGridItemB != null) {
                                            // When Glide clears this target, the card falls back
                                            // to the plain white rounded background.
                                            homeListStaggeredGridItemB.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_white_radius5));
                                        }
                                    }
                                }));
                    } else {
                        homeListStaggeredGridItemB.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_white_radius5));
                    }
                }
                break;
            case HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_C:
                ((HomeListStaggeredGridItemC) helper.getView(R.id.homeListStaggeredGridItemC)).
                        setViewData(item.getTaggeredGridBeansC());
                break;
            case HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_D:
                Banner banner = ((Banner) helper.getView(R.id.taggeredGrid_banner));
                // The banner is set up on every bind, before its data is applied.
                HomeListStaggeredGridItemD.initView(mContext, banner);
                HomeListStaggeredGridItemD.setBannerData(banner, item.getTaggeredGridBeansD());
                break;
            case HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_E:
                RatioRoundImageView imageView = ((RatioRoundImageView) helper.getView(R.id.im_adImage));
                if (item.getTaggeredGridBeanE() != null) {
                    // The ratio is set before the image loads, so the view's shape comes from the
                    // card data.
                    imageView.setHwRatio((float) item.getTaggeredGridBeanE().getImageRatio());
                    ImageLoadUtil.displayImage(StringUtils.toText(item.getTaggeredGridBeanE().getBgImage()), imageView);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder2 holder) {
       super.onViewRecycled(holder);
        // Only holders of view type 0 are handled. Their large image is released from Glide only
        // when the context is a BaseActivity that is not finishing; otherwise the step is skipped.
        if (0==holder.getItemViewType()){//清除列表大图
            ImageView imageView = (ImageView)holder.getView(R.id.iv_grid_image);
            if (null!=imageView&&null!=mContext){//清除Glide加载的图片
                if (mContext instanceof BaseActivity && !((BaseActivity)mContext).isFinishing() ) {
                    GlideApp.with(mContext).clear(imageView);
                }
            }
        }

    }
}
