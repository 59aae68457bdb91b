/*
 * Binds goods rows for a live-goods selection list. First the inherited base binding runs. Then a
 * numeric mode decides which of the select marker, sort handle, sale-type button, number and buy
 * button are visible or clickable. Finally the image, a title with an optional tag icon, the price
 * and a 1-based number are filled in. Selection order comes from the inherited selectedGoods list,
 * and the selectionEnabled flag used in mode 5 is inherited as well.
 */
package com.meldetra.huinongbao.goods.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.live.util.GoodsPriceHelper;
import com.meldetra.huinongbao.live.util.GradeLabel;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.utils.VerticalImageSpan2;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class SelectGoodsModeAdapter extends BaseSelectGoodsAdapter {

    /**
     * Used to decode the tag bitmap for the title span.
     */
    private Context context;
    //是否显示优选的图标
    private boolean showYouxuanIcon;

    public SelectGoodsModeAdapter(Context context, int selectMode) {
        super(R.layout.item_live_select_goods, selectMode);
        this.context = context;
        // Read once from MemoryCache under "youxuan_icon_switch", defaulting to true.
        showYouxuanIcon = (boolean) MemoryCache.getInstance().getPermanent("youxuan_icon_switch", true);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, SelectGoodsBean item) {
        // The base binding runs first, so anything it sets on the same views is overwritten by the
        // calls below.
        super.convert(helper, item);

        // applySelectMode receives the inherited selectLimit value as its mode argument.
        applySelectMode(selectLimit, helper, item);

        ImageView imageView = (ImageView) helper.getView(R.id.ri_good_image);
        // AUTOMATIC lets Glide choose what to cache on disk, and common_photo is shown while
        // loading and when the load fails.
        Glide.with(helper.getConvertView())
            .load(FilePrefixUtil.getImageUrl(item.url400))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .apply(new RequestOptions()
                .placeholder(R.drawable.common_photo)
                .error(R.drawable.common_photo)
            )
            .into(imageView);

        // Label 10 gets two leading spaces, with an image span over the first one when the icon
        // flag is on. Otherwise the spaces remain as padding.
        if (item.idLabel == 10) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            int position = spannableStringBuilder.length();
            spannableStringBuilder.append("  ");
            if (showYouxuanIcon) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_yx_tag_for_supplylist);
                VerticalImageSpan2 imageSpan = new VerticalImageSpan2(context, bitmap, 1);
                spannableStringBuilder.setSpan(imageSpan, position, position + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableStringBuilder.append(item.title);
            helper.setText(R.id.tv_good_name, spannableStringBuilder);
        } else {
            helper.setText(R.id.tv_good_name, item.title);
        }

        TextView tv_good_money = (TextView) helper.getView(R.id.tv_good_money);
        TextView tv_unit = (TextView) helper.getView(R.id.tv_unit);
        GoodsPriceHelper.bindPriceViews(tv_good_money, tv_unit, item);

        // The number is 1-based, so the first row shows "1".
        helper.setText(R.id.tv_good_number, String.valueOf(helper.getAdapterPosition() + 1));
    }


    /**
     * 根据不同的模式来做相应的界面更改 设置修改界面
     */
    private void applySelectMode(int selectMode, BaseViewHolder2 helper, final SelectGoodsBean item) {
        // Only the views named in each case are changed. A mode outside 1 to 6 leaves every view
        // as the base binding and layout set it.
        switch (selectMode) {
            case 1:
                helper.setVisible(R.id.tv_select, true);
                if (selectedGoods.contains(item)) {
                    //显示已选的图片
                    helper.setBackgroundRes(R.id.tv_select, R.drawable.img_readylive_selectgoods_select);
                    // The marker shows the item's selection order. With selectedGoods [A, B, C],
                    // item B shows "2".
                    helper.setText(R.id.tv_select, String.valueOf(selectedGoods.size() > 0 ? selectedGoods.indexOf(item) + 1 : 0));
                } else {
                    //显示未选图片
                    helper.setBackgroundRes(R.id.tv_select, R.drawable.img_readylive_selectgoods_unselect);
                    helper.setText(R.id.tv_select, "");
                }

                break;
            // Mode 2 shows the sale-type label and routes taps on it through child clicks. The
            // sort handle is hidden only on the row at adapter position 0.
            case 2:
                helper.setVisible(R.id.tv_select, false);
                helper.setVisible(R.id.tv_good_number, true);
                HnUIRoundButton hrButton = helper.getView(R.id.hub_goods_sale_type);
                hrButton.setVisibility(View.VISIBLE);
                hrButton.setText(GradeLabel.getGradeLabel(item.supplyShowStyle));
                helper.addOnClickListener(R.id.hub_goods_sale_type);
                if (helper.getAdapterPosition() == 0) {
                    helper.setVisible(R.id.tv_sort, false);
                } else {
                    helper.setVisible(R.id.tv_sort, true);
                }
                break;
            // Mode 3 hides only the select marker and the sort handle.
            case 3:
                helper.setVisible(R.id.tv_select, false);
                helper.setVisible(R.id.tv_sort, false);
                break;
            // Mode 4 shows the sale-type label but registers no click for it.
            case 4:
                helper.setVisible(R.id.tv_select, false);
                helper.setVisible(R.id.tv_sort, false);
                HnUIRoundButton button2 = helper.getView(R.id.hub_goods_sale_type);
                button2.setVisibility(View.VISIBLE);
                button2.setText(GradeLabel.getGradeLabel(item.supplyShowStyle));
                break;
            // Mode 5 hides the buy button while selectionEnabled is true. Its click id is
            // registered either way.
            case 5:
                helper.setVisible(R.id.tv_select, false);
                helper.setVisible(R.id.tv_sort, false);
                if (selectionEnabled) {
                    helper.setVisible(R.id.tv_buy_goods, false);
                } else {
                    helper.setVisible(R.id.tv_buy_goods, true);
                }
                helper.addOnClickListener(R.id.tv_buy_goods);
                break;
            // Mode 6 matches mode 2 except that the sort handle is hidden on every row.
            case 6:
                helper.setVisible(R.id.tv_select, false);
                helper.setVisible(R.id.tv_sort, false);
                helper.setVisible(R.id.tv_good_number, true);
                HnUIRoundButton hrButton2 = helper.getView(R.id.hub_goods_sale_type);
                hrButton2.setVisibility(View.VISIBLE);
                hrButton2.setText(GradeLabel.getGradeLabel(item.supplyShowStyle));
                helper.addOnClickListener(R.id.hub_goods_sale_type);
                break;
        }
    }
}
