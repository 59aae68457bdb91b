/*
 * Binds rows of a selected-goods list: a position number counted from 1, an image loaded with
 * Glide, the title, the price with its unit, and a sort control whose taps go to the adapter's
 * child-click callback. Goods with idLabel 10 get a tag image in front of the title when a cached
 * switch allows it. The select marker is always hidden in this adapter.
 */
package com.meldetra.huinongbao.goods.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.utils.VerticalImageSpan2;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class GoodsListAdapter extends BaseQuickAdapter2<SelectGoodsBean, BaseViewHolder2> {
    /**
     * Read once from MemoryCache when the adapter is built, with true passed as the fallback, so a
     * later change to the switch only affects adapters created afterwards.
     */
    private boolean showYouxuanIcon = (Boolean) MemoryCache.getInstance().getPermanent("youxuan_icon_switch", Boolean.valueOf(true));
    private boolean hideSortIcon;
    private Context context;

    public GoodsListAdapter(Context context) {
        super(R.layout.item_live_select_goods);
        this.context = context;
    }

    public void setHideSortIcon(boolean hideSortIcon) {
        this.hideSortIcon = hideSortIcon;
    }

    @Override
    protected void convert(BaseViewHolder2 holder, SelectGoodsBean item) {
        holder.setVisible(R.id.tv_select, false);
        if (hideSortIcon) {
            holder.setVisible(R.id.tv_sort, false);
        } else {
            // With the sort icon enabled, the first row never shows it.
            if (holder.getAdapterPosition() == 0) {
                holder.setVisible(R.id.tv_sort, false);
            } else {
                holder.setVisible(R.id.tv_sort, true);
            }
        }
        holder.setVisible(R.id.tv_good_number, true);
        // Position 0 shows "1" and position 4 shows "5".
        holder.setText(R.id.tv_good_number, String.valueOf(holder.getAdapterPosition() + 1));

        RoundedImageView roundGoodImage = holder.getView(R.id.ri_good_image);
        // The same placeholder serves while loading and when the load fails.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.default_member_photo)
                .error(R.drawable.default_member_photo);
        Glide.with(holder.convertView)
                .load(FilePrefixUtil.getImageUrl(item.url400))
                .apply(options)
                .into(roundGoodImage);

        if (item.idLabel == 10) {
            SpannableStringBuilder yxSpannableStringBuilder = new SpannableStringBuilder();
            int index = yxSpannableStringBuilder.length();
            // Two spaces come before the title either way. With the switch on, the image span
            // draws the tag bitmap in place of the first space (index 0 to 1); with it off, both
            // remain plain spaces.
            yxSpannableStringBuilder.append("  ");
            if (showYouxuanIcon) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_yx_tag_for_supplylist);
                VerticalImageSpan2 imageSpan = new VerticalImageSpan2(context, bitmap, DynamicDrawableSpan.ALIGN_BASELINE);
                yxSpannableStringBuilder.setSpan(imageSpan, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            yxSpannableStringBuilder.append(item.title);
            holder.setText(R.id.tv_good_name, yxSpannableStringBuilder);
        } else {
            holder.setText(R.id.tv_good_name, item.title);
        }

        holder.setText(R.id.tv_good_money, item.price);

        if (!TextUtils.isEmpty(item.unit)) {
            // A unit of kg gives 元/kg; a null or empty unit gives 元 alone.
            holder.setText(R.id.tv_unit, "元/" + item.unit);
        } else {
            holder.setText(R.id.tv_unit, "元");
        }
        holder.addOnClickListener(R.id.tv_sort);
    }

}
