/*
 * Binds a mixed supply list to a RecyclerView. Supply listings, video listings, ads,
 * recommendation blocks and empty or error states each get one layout per SupplyListItemBean item
 * type. The base multi-item adapter calls convert for each row, and convert dispatches on the item
 * type. Listing rows go through supplyVipView and initSupplyView, which fill in the title with
 * loaded logo spans, the image, tags, price and address; SUPPLY_ITEM_B rows add distance and
 * bottom-bar logic that reads filter state from a hosting SupplyListActivity. Buttons report
 * through the inherited item-child click listener, and recommendation tag taps go to a separate
 * OnTagClickListener. On a GridLayoutManager, special rows span the full width and video rows get
 * mirrored two-column margins.
 */
package com.meldetra.huinongbao.home.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.home.model.bean.ColorValueBean;
import com.meldetra.huinongbao.home.model.bean.RecommendLabelBean;
import com.meldetra.huinongbao.home.model.bean.RecommendPicBean;
import com.meldetra.huinongbao.home.model.bean.SearchRecommendBean;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;
import com.meldetra.huinongbao.home.model.bean.SupplyFilterEntity;
import com.meldetra.huinongbao.home.model.bean.SupplyListItemBean;
import com.meldetra.huinongbao.home.model.bean.YXDataBean;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.utils.VerticalImageSpan2;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import app.ui.input.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are recycled between items, so every branch of convert sets each view it touches in both
 * directions (shown and hidden, text set or cleared) instead of relying on layout defaults.
 */
public class SupplyListRvAdapter extends BaseMultiItemQuickAdapter2<SupplyListItemBean, BaseViewHolder2> {
    /**
     * Starts at Integer.MAX_VALUE until setRelativeTitlePosition stores a real adapter position.
     */
    private int relativeTitlePosition = Integer.MAX_VALUE;
    /**
     * Holds whatever the caller passes to setType; the binding paths shown read the item's own
     * type instead.
     */
    private int type;
    /**
     * While null, taps on recommendation tags are swallowed inside the tag layout's callback and
     * reach no one.
     */
    private OnTagClickListener onTagClickListener;

    /**
     * Each registered type is bound to its own layout. NO_DATA and SERVICE_ERROR share
     * layout_empty, and convert tells them apart by configuring the same hnErrorLayout with
     * different content.
     */
    public SupplyListRvAdapter(List<SupplyListItemBean> data) {
        super(data);
        addItemType(SupplyListItemBean.SUPPLY_ITEM_B, R.layout.item_supply_list_b);
        addItemType(SupplyListItemBean.SUPPLY_VIDEO_ITEM, R.layout.item_supply_list_video);
        addItemType(SupplyListItemBean.RELATIVE_TITLE, R.layout.item_supply_relative_title);
        addItemType(SupplyListItemBean.NO_DATA, R.layout.layout_empty);
        addItemType(SupplyListItemBean.SERVICE_ERROR, R.layout.layout_empty);
        addItemType(SupplyListItemBean.YX_DATA, R.layout.item_yx_supply);
        addItemType(SupplyListItemBean.BIZ_DATA_1, R.layout.item_biz_supply_1);
        addItemType(SupplyListItemBean.BIZ_DATA_2, R.layout.item_biz_supply_2);
        addItemType(SupplyListItemBean.SUPPLY_VIP, R.layout.item_supply_vip_advert);
        addItemType(SupplyListItemBean.TYPE_AD, R.layout.item_supply_hall_advert);
    }

    /**
     * Fills a recommendation row. The passed type decides the shape: a type equal to 6 with a
     * picture shows that picture's image, subtitle and action button, and a type equal to 5 with
     * labels shows a tag cloud. Any other combination sets only the title.
     */
    private void convert(BaseViewHolder2 helper, SearchRecommendBean recommendBean, int type) {
        if (recommendBean == null) {
            return;
        }
        // The title is set before the type check, so it shows even when neither branch applies.
        helper.setText(R.id.tv_title, StringUtils.toNotNullString((Object) recommendBean.title));
        RecommendPicBean recommendPic = recommendBean.recommendPics;
        // The button id is registered as a child click, so presses go to the adapter's item-child
        // click listener rather than being handled here.
        if (type == 6 && recommendPic != null) {
            ImageLoadUtil.displayImage(recommendPic.picUrl, (ImageView) helper.getView(R.id.riv_pic));
            if (recommendPic != null) {
                helper.setText(R.id.tv_sub_title, StringUtils.toNotNullString((Object) recommendPic.subTitle));
                helper.setText(R.id.btn_view, StringUtils.toNotNullString((Object) recommendPic.actionName));
                helper.addOnClickListener(R.id.btn_view);
            }
        } else if (type == 5 && recommendBean.recommendLabels != null) {
            // Exactly one tag string is added per label, in label order, so a tag position maps
            // directly to an index in recommendLabels.
            final FlowTagLayout flowTagLayout = (FlowTagLayout) helper.getView(R.id.fl_tag);
            List<String> list = new ArrayList<>();
            List<RecommendLabelBean> labels = recommendBean.recommendLabels;
            if (labels != null) {
                for (RecommendLabelBean labelBean : labels) {
                    String tag = StringUtils.toNotNullString((Object) labelBean.name);
                    // Long names are cut to five characters plus an ellipsis, so a seven-character
                    // name "ABCDEFG" shows as "ABCDE...".
                    if (tag.length() > 5) {
                        tag = tag.substring(0, 5) + "...";
                    }
                    list.add(tag);
                }
            }
            flowTagLayout.setTags(list);
            // A new listener replaces the previous one on every bind, so a recycled tag layout
            // never reports clicks against an earlier item's bean.
            flowTagLayout.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String tag) {
                    if (onTagClickListener != null) {
                        // The position is checked against the current label list before the bean
                        // and index are handed to the caller, because the caller will index into
                        // recommendLabels.
                        if (position < 0 || position >= recommendBean.recommendLabels.size()) {
                            return;
                        }
                        onTagClickListener.OnTagClick(recommendBean, position);
                    }
                }

                @Override
                public void onTagLongClick(int position, String tag) {

                }

                @Override
                public void onTagCrossClick(int position) {

                }
            });
        }
    }

    /**
     * Only stores the value in a field; it does not trigger a rebind.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Gives two-column grid rows mirrored margins. Items at an even offset after the headers get
     * 12dp on the left and 4dp on the right, and odd ones the reverse. With one header, adapter
     * position 3 gives offset 2, which is even, so that row is treated as the left column.
     */
    private void setItemPading(BaseViewHolder2 helper, SupplyListItemBean itemEntity) {
        final LinearLayout llItem = helper.getView(R.id.rl_item_root);
        GridLayoutManager.LayoutParams layoutParams =
                (GridLayoutManager.LayoutParams) llItem.getLayoutParams();
        int pos = helper.getAdapterPosition();
        if ((pos - getHeaderLayoutCount()) % 2 == 0) {
            layoutParams.leftMargin = UiUtil.dp2px(12.0F);
            layoutParams.rightMargin = UiUtil.dp2px(4.0F);
        } else {
            layoutParams.rightMargin = UiUtil.dp2px(12.0F);
            layoutParams.leftMargin = UiUtil.dp2px(4.0F);
        }
    }

    /**
     * Stores an adapter position for later use; it does not notify the RecyclerView.
     */
    public void setRelativeTitlePosition(int position) {
        this.relativeTitlePosition = position;
    }

    //已选中的VIP供应显示选中标记并留出边距
    private void supplyVipView(BaseViewHolder2 helper, SupplyBean itemEntity) {
        ImageView simpleDraweeView = (RoundedImageView) helper.getView(R.id.iv_image);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) simpleDraweeView.getLayoutParams();
        // Both branches set the badge and the margins, so a recycled view that last showed a
        // selected item is reset to no badge and zero margins.
        if (itemEntity.vipSelect) {
            helper.setVisible(R.id.im_supplyVip, true);
            layoutParams.setMargins(UiUtil.dp2px(2.0F), UiUtil.dp2px(2.0F), UiUtil.dp2px(2.0F),
                                    UiUtil.dp2px(2.0F));
        } else {
            helper.setVisible(R.id.im_supplyVip, false);
            layoutParams.setMargins(0, 0, 0, 0);
        }
        simpleDraweeView.setLayoutParams(layoutParams);
    }

    /**
     * Dispatches each row on its item type. Types without a case are left as the layout inflated
     * them.
     */
    @Override
    protected void convert(BaseViewHolder2 help, SupplyListItemBean item) {
        switch (item.getItemType()) {
            case SupplyListItemBean.SUPPLY_ITEM_B:
                SupplyBean supplyBean = item.supplyBean;
                supplyVipView(help, supplyBean);
                initSupplyView(help, supplyBean);
                // This sets the default attribute text; the distance check further down can
                // overwrite it with the distance string.
                if (StringUtils.isEmpty(supplyBean.specificationName)) {
                    help.setVisible(R.id.attributeName, false);
                } else {
                    help.setVisible(R.id.attributeName, true);
                    help.setText(R.id.attributeName, supplyBean.specificationName);
                }
                final TextView tvBuyContactAndContactRatio = help.getView(R.id.tv_buyContactAndContactRatio);
                // The text is cleared first because the builder below only appends, and a recycled
                // view would otherwise keep the previous item's contact text.
                tvBuyContactAndContactRatio.setText("");
                if (!StringUtils.isEmpty(supplyBean.buyContact)) {
                    tvBuyContactAndContactRatio.append(" | ");
                    // The contact text is colored as a separate span, so only it turns red and the
                    // " | " separator keeps the view's normal color.
                    SpannableString contactRatio = new SpannableString(supplyBean.buyContact);
                    contactRatio.setSpan(new ForegroundColorSpan(Color.parseColor("#FF442F")),
                                         0,
                                         contactRatio.length(),
                                         Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvBuyContactAndContactRatio.append(contactRatio);
                }
                final FlowTagLayout flowTags = help.getView(R.id.flow_layout_tags);
                // The check runs after layout so that the flow tag widths are measured. By then
                // initSupplyView has already set a 207dp max width on the tag layout if none was
                // set.
                flowTags.post(new Runnable() {
                    @Override
                    public void run() {
                        if (flowTags == null || tvBuyContactAndContactRatio == null) {
                            return;
                        }
                        if (flowTags.getMaxWidth() > 0) {
                            // The text width is estimated as character count times text size minus
                            // half the text size. For " | abc" at 30px that is 6 × 30 − 15 =
                            // 165px; if the tags leave only 150px free, the contact text is
                            // hidden.
                            if (flowTags.getMaxWidth() - flowTags.getAutoWidth() < tvBuyContactAndContactRatio.getText()
                                    .toString()
                                    .length() * tvBuyContactAndContactRatio.getTextSize() - tvBuyContactAndContactRatio.getTextSize() / 2) {
                                tvBuyContactAndContactRatio.setVisibility(View.GONE);
                            } else {
                                tvBuyContactAndContactRatio.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvBuyContactAndContactRatio.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Distance only shows when the list is hosted by SupplyListActivity, because the
                // sort order and filter are read from it.
                if (mContext != null && mContext instanceof SupplyListActivity) {
                    SupplyListActivity supplyListActivity = (SupplyListActivity) mContext;
                    if (supplyListActivity != null) {
                        SupplyFilterEntity supplyFilterEntity = supplyListActivity.getSupplyFilterEntity();
                        // A distance is wanted when the sort order is "latlng" or when either
                        // distance bound in the filter parses to more than zero. Only then does a
                        // non-empty distStr replace the specification text.
                        if (StringUtils.toNotNullString((Object) supplyListActivity.getOrderBy()).equals("latlng")
                                || (supplyFilterEntity != null && StringUtils.parseInt(
                                supplyFilterEntity.getDistance()) > 0) || (supplyFilterEntity != null && StringUtils.parseInt(
                                supplyFilterEntity.getDistanceLow()) > 0)) {
                            if (!StringUtils.isEmpty(supplyBean.distStr)) {
                                help.setVisible(R.id.attributeName, true);
                                help.setText(R.id.attributeName, supplyBean.distStr);
                            }
                        }
                    }
                }
                /*底部推广位的展示*/
                SupplyBean.Billboard billboard = supplyBean.billboard;
                // When a billboard name exists, the second bottom bar shows that name and
                // registers as a child click; otherwise the first bar is shown.
                if ((billboard != null && !StringUtils.isEmpty(billboard.getName()))) {
                    help.setVisible(R.id.ll_bottomLayout0, false);
                    help.setVisible(R.id.ll_bottomLayout1, true);
                    help.setText(R.id.tv_bottom1TextView, supplyBean.billboard.getName());
                    help.addOnClickListener(R.id.ll_bottomLayout1);
                } else {
                    help.setVisible(R.id.ll_bottomLayout0, true);
                    help.setVisible(R.id.ll_bottomLayout1, false);
                }

                // This runs after the billboard block on purpose. With the contact button on, the
                // first bar is forced back and the billboard bar is hidden, whatever the billboard
                // data says.
                if (supplyBean.showContactBtn) {
                    help.setVisible(R.id.btn_enquiry, true);
                    help.setVisible(R.id.tv_publish_time, false);
                    help.addOnClickListener(R.id.btn_enquiry);
                    help.setVisible(R.id.ll_bottomLayout0, true);
                    help.setVisible(R.id.ll_bottomLayout1, false);
                } else {
                    help.setVisible(R.id.btn_enquiry, false);
                    help.setVisible(R.id.tv_publish_time, true);
                }
                break;
            // Video rows add grid margins but skip the VIP badge, attribute, distance and
            // bottom-bar handling done for SUPPLY_ITEM_B.
            case SupplyListItemBean.SUPPLY_VIDEO_ITEM:
                supplyBean = item.supplyBean;
                setItemPading(help, item);
                initSupplyView(help, supplyBean);
                break;
            case SupplyListItemBean.NO_DATA:
                // The centre button builds no click of its own. It forwards the tap to the
                // item-child click listener with this item's position, so the caller decides what
                // the publish action does.
                final HnErrorLayout hnErrorLayout = help.getView(R.id.hnErrorLayout);
                hnErrorLayout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_SEARCH,
                                                   "没有符合条件的供应",
                                                   "您可以尝试发布采购，让供应商来找您",
                                                   "发布采购",
                                                   new HnErrorLayout.OnClickCentreButtonListener() {
                                                       @Override
                                                       public void onClickCentreButton(View view) {
                                                           // getParentPosition is computed at click time, not
                                                           // at bind time, so the position reflects the list as
                                                           // it is when tapped.
                                                           if (getOnItemChildClickListener() != null) {
                                                               getOnItemChildClickListener().onItemChildClick(
                                                                       SupplyListRvAdapter.this,
                                                                       view,
                                                                       getParentPosition(item));
                                                           }
                                                       }
                                                   });
                break;
            case SupplyListItemBean.SERVICE_ERROR:
                final HnErrorLayout hnNetWorkErrorLayout = help.getView(R.id.hnErrorLayout);
                // The same empty layout is switched to the network-error style with a message and
                // no button.
                hnNetWorkErrorLayout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_NETWORK,
                                                          "当前搜索人数过多，请稍后再试",
                                                          "");
                break;
            case SupplyListItemBean.YX_DATA:
                // Calls the YXDataBean overload, which sets the title, image and subtitle.
                convert(help, item.yxBean);
                break;
            case SupplyListItemBean.SUPPLY_VIP:
                // Only registers the banner as a child click; the banner content comes from the
                // layout itself.
                help.addOnClickListener(R.id.iv_banner);
                break;
            case SupplyListItemBean.TYPE_AD:
                // HomeBuyingUtil fills the ad grid cell, then the content text that it may show is
                // hidden again for this list.
                HomeBuyingUtil.initGridADView(mContext, help, item.advertsBean);
                help.setVisible(R.id.tv_ad_grid_content, false);
                break;
            case SupplyListItemBean.BIZ_DATA_1:
            case SupplyListItemBean.BIZ_DATA_2:
                // Both recommendation types share one binder, which branches on the item type
                // passed here.
                convert(help, item.searchRecommendBean, item.getItemType());
                break;
        }
    }

    /**
     * The span lookup is only installed when the RecyclerView already uses a GridLayoutManager, so
     * the manager must be set before this adapter is attached.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int postion) {
                    int viewType = getItemViewType(postion);
                    /*这些类型的项布满整行，其余占一格*/
                    switch (viewType) {
                        // Full-width types return the full span count; for example, with 2 columns
                        // a NO_DATA row takes 2 spans, while listing rows take 1 each and pair up
                        // as setItemPading expects.
                        case EMPTY_VIEW:
                        case HEADER_VIEW:
                        case FOOTER_VIEW:
                        case LOADING_VIEW:
                        case SupplyListItemBean.NO_DATA:
                            return gridManager.getSpanCount();
                        default:
                            return 1;
                    }
                }
            });
        }
    }

    /**
     * Fills the views shared by normal and video listing rows. Some ids exist in only one layout,
     * so several steps first check that the view is present.
     */
    private void initSupplyView(final BaseViewHolder2 helper, final SupplyBean mBean) {
        //1.设置产品名称
        final TextView tvProductName = helper.getView(R.id.tv_name);
        final String productName = StringUtils.toNotNullString((Object) mBean.title);
        // A fresh token is stored on the title view for each bind. Glide callbacks compare it with
        // the view's current tag and do nothing if the view has since been rebound to another
        // item.
        final Object bindToken = new Object();
        tvProductName.setTag(R.id.tv_name, bindToken);
        // The plain title is shown at once, so text appears even before any logo loads or when all
        // loads fail.
        tvProductName.setText(productName);
        List<ColorValueBean> titleTag = mBean.titleTag;
        if (titleTag != null && !titleTag.isEmpty()) {
            try {
                // All callbacks from this bind share this list, so each loaded logo adds to the
                // icons already shown.
                final List<VerticalImageSpan2> textSpans = new ArrayList<>();
                for (ColorValueBean colorValueBean : titleTag) {
                    String logoUrl = StringUtils.toNotNullString((Object) colorValueBean.getLogo());
                    // Tags with an empty logo URL are skipped and produce no icon.
                    if (StringUtils.isEmpty(logoUrl)) {
                        continue;
                    }
                    // Each logo is loaded as a bitmap with both memory and disk caching. Loads run
                    // separately, so they can finish in any order.
                    GlideApp.with(mContext)
                            .asBitmap()
                            .load(logoUrl)
                            .disallowHardwareConfig()
                            .apply(new RequestOptions()
                                           .skipMemoryCache(false)
                                           .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    // A failure only resets the title if the view still belongs to
                                    // this bind and no other logo has loaded; otherwise the icons
                                    // already shown stay.
                                    if (tvProductName != null && tvProductName.getTag(R.id.tv_name) == bindToken && textSpans.isEmpty()) {
                                        tvProductName.setText(productName);
                                    }
                                }

                                @Override
                                public void onResourceReady(Bitmap resource,
                                                            Transition<? super Bitmap> transition) {
                                    // A late result for a view already rebound to another item is
                                    // dropped here, before any bitmap work is done.
                                    if (tvProductName.getTag(R.id.tv_name) != bindToken) {
                                        return;
                                    }
                                    int bitmapWidth = resource.getWidth();
                                    int bitmapHeight = resource.getHeight();
                                    float fontHeight = (float) (UiUtil.dp2px(14.0F) * 0.1);
                                    float bitmapHeightFloat = (float) (bitmapHeight * 0.1);
                                    // Both heights are multiplied by 0.1, so the scale equals
                                    // dp2px(14) divided by the bitmap height. If dp2px(14) gives
                                    // 42 and the bitmap is 84px high, the scale is 0.5 and the
                                    // icon becomes 42px high with its width halved.
                                    float scale = fontHeight / bitmapHeightFloat;

                                    //这里的0.1是为了保留小数，不然比例会为0，图片不会渲染出来，
                                    Matrix matrix = new Matrix();
                                    matrix.postScale(scale, scale);
                                    resource = Bitmap.createBitmap(resource,
                                                                   0,
                                                                   0,
                                                                   bitmapWidth,
                                                                   bitmapHeight,
                                                                   matrix,
                                                                   true);
                                    // The text view shows a new bitmap, resized to the 14dp target
                                    // height, rather than the one Glide handed over.
                                    VerticalImageSpan2 sp = new VerticalImageSpan2(mContext, resource, 1);

                                    // Spans are kept in the order their loads finish, not in
                                    // titleTag order.
                                    textSpans.add(sp);
                                    if (textSpans.size() > 0) {
                                        // The whole title is rebuilt from every icon loaded so
                                        // far. Each icon takes two spaces with the span on the
                                        // first. For two icons the text is four spaces plus the
                                        // name, with spans at 0–1 and 2–3.
                                        SpannableStringBuilder pic_title = new SpannableStringBuilder();
                                        for (int i = 0; i < textSpans.size(); i++) {
                                            int index = pic_title.length();
                                            pic_title.append("  ");
                                            pic_title.setSpan(textSpans.get(i),
                                                              index,
                                                              index + 1,
                                                              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                        pic_title.append(productName);
                                        if (tvProductName != null) {
                                            tvProductName.setText(pic_title);
                                        }
                                    }
                                }
                            });
                }
            } catch (Exception ex) {
                // Any exception thrown while starting the loads falls back to the plain title.
                tvProductName.setText(productName);
            }
        } else {
            tvProductName.setText(productName);
        }


        // Video rows load the cover image and other rows the url170 image. A null URL becomes "",
        // and the same placeholder drawable is used for loading, error and empty states.
        if (helper.getItemViewType() == SupplyListItemBean.SUPPLY_VIDEO_ITEM) {//视频冲封面取值
            ImageLoadUtil.displayImage(mBean.videoCover == null ? "" : mBean.videoCover,
                                       helper.getView(R.id.iv_image),
                                       R.drawable.common_photo,
                                       R.drawable.common_photo,
                                       R.drawable.common_photo);
        } else {
            ImageLoadUtil.displayImage(mBean.url170 == null ? "" : mBean.url170,
                                       helper.getView(R.id.iv_image),
                                       R.drawable.common_photo,
                                       R.drawable.common_photo,
                                       R.drawable.common_photo);
        }

        List<ColorValueBean> operateTag = mBean.operateTag;
        int logoVisible = View.GONE;
        // Only the first tag with a non-empty logo is used, and the loop stops there. URLs not
        // starting with "http" (checked case-insensitively, so "https" also passes) get the image
        // host prefixed.
        if (operateTag != null && operateTag.size() > 0) {
            for (ColorValueBean bean : mBean.operateTag) {
                if (bean == null || StringUtils.isEmpty(bean.getLogo())) {
                    continue;
                }
                String logoUrl = bean.getLogo();
                if (!TextUtils.isEmpty(logoUrl) && !logoUrl.toLowerCase().startsWith("http")) {
                    logoUrl = ServerUrls.IMAGE_HOST + logoUrl;
                }
                ImageLoadUtil.loadImage(logoUrl, helper.getView(R.id.tv_brandName));
                logoVisible = View.VISIBLE;
                break;
            }
        }
        // Visibility is always set, so a recycled view that showed a brand logo is hidden again
        // when this item has none.
        helper.getView(R.id.tv_brandName).setVisibility(logoVisible);
        //3.底部标签：brTag 是底部最右边，bcTag 是底部中间
        if (helper.getView(R.id.iv_bottomRight) != null) {
            if (mBean.brTag != null && !StringUtils.isEmpty(mBean.brTag.getLogo())) {
                // Setting videoNum to 0 changes the bean itself. The ImageView branch below then
                // hides the video icon, and it stays hidden on later binds of this bean.
                mBean.videoNum = 0;
                helper.getView(R.id.iv_bottomRight).setVisibility(View.VISIBLE);
                ImageLoadUtil.loadImage(mBean.brTag.getLogo(), helper.getView(R.id.iv_bottomRight));
            } else {
                helper.getView(R.id.iv_bottomRight).setVisibility(View.GONE);
            }
        }
        if (helper.getView(R.id.iv_bottomCenter) != null) {
            if (mBean.bcTag != null && !StringUtils.isEmpty(mBean.bcTag.getLogo())) {
                mBean.videoNum = 0;
                helper.getView(R.id.iv_bottomCenter).setVisibility(View.VISIBLE);
                ImageLoadUtil.loadImage(mBean.bcTag.getLogo(), helper.getView(R.id.iv_bottomCenter));
            } else {
                helper.getView(R.id.iv_bottomCenter).setVisibility(View.GONE);
            }
        }
        //4.视频时长或视频图标
        if (helper.getView(R.id.iv_video) instanceof Button) {//视频供应有视频时长
            // The video layout uses a Button here that shows the duration, and the normal layout
            // uses an ImageView icon; the instanceof checks tell the two apart.
            Button btnDuration = helper.getView(R.id.iv_video);
            if (StringUtils.isEmpty(mBean.videoDuration)) {
                btnDuration.setVisibility(View.GONE);
            } else {
                btnDuration.setVisibility(View.VISIBLE);
                btnDuration.setText(StringUtils.toNotNullString((Object) mBean.videoDuration));
            }
        } else if (helper.getView(R.id.iv_video) instanceof ImageView) {
            // The icon shows only for a positive videoNum, which the bottom-tag steps above may
            // already have set to 0.
            int visible = mBean.videoNum <= 0 ? View.GONE : View.VISIBLE;
            helper.getView(R.id.iv_video).setVisibility(visible);
        }


        //5.设置元素文字 价钱
        double price = mBean.price;
        // A price of exactly zero shows a string resource instead of a number.
        if (price == 0) {
            helper.setText(R.id.tv_price, R.string.b01_string_19);
        } else {
            String unit = "";
            //6.设置价钱样式，数字大，单位小
            if (!TextUtils.isEmpty(mBean.unit)) {
                unit = " 元/" + StringUtils.toNotNullString((Object) mBean.unit);
            } else {
                unit = " 元";
            }
            String pricef = StringUtils.formatDecimal(price);
            TextView tvPrice = helper.getView(R.id.tv_price);
            // If formatDecimal returns "3.5" and the unit is "kg", the text is "3.5 元/kg". The
            // 12dp size span covers indices 3 to 8, so only the unit part is small.
            SpannableString spanString = new SpannableString(pricef + unit);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(DensityUtils.toPx(tvPrice.getContext(), 12.0F));
            spanString.setSpan(span, pricef.length(), (pricef + unit).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spanString);
        }
        if (helper.getView(R.id.tv_publish_time) != null) {
            helper.setText(R.id.tv_publish_time, StringUtils.toDisplayString((Object) mBean.timeStr));
        }
        final FlowTagLayout flowTagLayout = helper.getView(R.id.flow_layout_tags);
        // A default 207dp limit is set only when none exists; the posted width check in convert
        // depends on this value being positive.
        if (flowTagLayout.getMaxWidth() <= 0) {
            flowTagLayout.setMaxWidth(UiUtil.dp2px(207.0F));
        }
        HomeBuyingUtil.initFlowTagsByTagId(flowTagLayout, mBean.copywriteTag);
        // Empty amounts clear the volume text so recycled rows do not keep an old value.
        helper.setText(R.id.tv_volume, StringUtils.isEmpty(mBean.amount) ? "" : "成交" + mBean.amount);
        //6.设置标签形式展示标签内容
        LinearLayout imageTagLayout = helper.getView(R.id.ll_ImageTagLayout);
        HomeBuyingUtil.addImageViewTAG(mContext, imageTagLayout, mBean);
        String address = StringUtils.toDisplayString((Object) mBean.address);
        // Literal "null" substrings are removed from a non-empty address, so "nullCity" displays
        // as "City"; a null or empty result is passed through as is.
        helper.setText(R.id.tv_address,
                       (address == null || "".equals(address)) ? address : address.replace("null", ""));
        if (helper.getView(R.id.tv_seller) != null) {
            helper.setText(R.id.tv_seller, StringUtils.toNotNullString((Object) mBean.linkMan));
        }
        // The live badge view exists only in some layouts, so it is checked before its visibility
        // is set.
        if (helper.getView(R.id.ll_liveLayout) != null) {
            helper.setVisible(R.id.ll_liveLayout, mBean.isLiveEx());
        }
    }

    /**
     * 格式化产品名称显示
     */
    private Spanned getFormatProductName(int flagType, SupplyBean bean) {
        // Builds a display name from breed, category, specification and custom title, then parses
        // it as HTML.
        String breedName = StringUtils.toNotNullString((Object) bean.breedName);
        String cateName = StringUtils.toNotNullString((Object) bean.cateName);
        String specifiName = StringUtils.toNotNullString((Object) bean.specificationName);
        // Commas in the specification become tabs, so "A,B" turns into two tab-separated parts.
        if (!"".equals(specifiName)) {
            specifiName = specifiName.replace(",", "\t");
        }
        String customTitle = StringUtils.toNotNullString((Object) bean.customTitle);
        StringBuilder sql = new StringBuilder();
        // For flag types 0 and 1 the breed (or, if the breed is empty, the category) comes first,
        // then the specification, then the custom title, each joined by a tab once the builder has
        // content.
        if (flagType == 0 || flagType == 1) {
            if (!"".equals(breedName)) {
                sql.append(breedName);
            } else {
                sql.append(cateName);
            }
            if (specifiName != null) {
                if (sql.length() > 0) {
                    sql.append("\t");
                }
                sql.append(specifiName);
            }
            if (!"".equals(customTitle)) {
                if (sql.length() > 0) {
                    sql.append("\t");
                }
                sql.append(customTitle);
            }
        } else {
            // For other flag types, a specification is followed by the custom title after a space:
            // specification "A,B" with custom title "X" gives "A\tB X". Without a specification,
            // the first non-empty of custom title, breed and category is used.
            if (!"".equals(specifiName)) {
                sql.append(specifiName);
                if (!"".equals(customTitle)) {
                    if (sql.length() > 0) {
                        sql.append(" ");
                    }
                    sql.append(customTitle);
                }
            } else {//没有抬头关键词的，去品种名称，没有没有品种取分类
                if (!"".equals(customTitle)) {
                    sql.append(customTitle);
                } else if (!"".equals(breedName)) {
                    sql.append(breedName);
                } else {
                    sql.append(cateName);
                }
            }
        }
        // When every part is empty, the listing's own title is used instead.
        if (TextUtils.isEmpty(sql.toString()) && !TextUtils.isEmpty(bean.title)) {
            sql.append(bean.title);
        }
        // The string is parsed as HTML, so any markup inside the names is interpreted rather than
        // shown literally.
        return Html.fromHtml(sql.toString());
    }

    /**
     * Uses the same placeholder drawable for the loading, error and empty image states as the
     * listing rows.
     */
    private void convert(BaseViewHolder2 helper, YXDataBean bean) {
        helper.setText(R.id.tv_name, StringUtils.toNotNullString((Object) bean.title));
        ImageLoadUtil.displayImage(bean.imgUrl,
                                   helper.getView(R.id.iv_image),
                                   R.drawable.common_photo,
                                   R.drawable.common_photo,
                                   R.drawable.common_photo);
        helper.setText(R.id.tv_desc, StringUtils.toNotNullString((Object) bean.subTitle));
    }

    /**
     * 格式化颜色代码，给颜色代码前添加“#”
     */
    private String formatColorValue(String colorValue) {
        // Adds a leading "#" only when it is missing, so "FF442F" becomes "#FF442F" and "#FF442F"
        // is returned unchanged. A null argument throws NullPointerException.
        if (!colorValue.startsWith("#")) {
            colorValue = "#" + colorValue;
        }
        return colorValue;
    }

    /**
     * Replaces any earlier listener. Tag layouts bound before the change read this field when
     * tapped, so they also use the new listener.
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * The callback gets the whole recommendation bean plus an index that has already been checked
     * to lie within recommendLabels.
     */
    public interface OnTagClickListener {
        /**
         * @param position 标签位置，为点击该标签的item
         */
        public void OnTagClick(SearchRecommendBean recommendBean, int position);
    }

}
