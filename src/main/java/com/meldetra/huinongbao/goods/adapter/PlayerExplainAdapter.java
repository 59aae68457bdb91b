/*
 * Binds selectable goods rows in a player dialog. Each row gets a title that may carry a leading
 * tag icon, an image, a price, a 1-based number and optional "wish" and "buy" buttons. A caller
 * supplies the supply ids that already asked for an explanation and the two display flags, and
 * these take effect the next time rows are bound. The wish button switches between an applied
 * state and a clickable state depending on whether the item's supplyId is in that list.
 */
package com.meldetra.huinongbao.goods.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.live.util.GoodsPriceHelper;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.utils.VerticalImageSpan2;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class PlayerExplainAdapter extends BaseQuickAdapter2<SelectGoodsBean, BaseViewHolder2> {
    /**
     * Used to decode the tag bitmap and to load the wish-button drawables.
     */
    private Context context;
    //是否显示优选的图标
    private boolean tagIconEnabled;
    /**
     * Supply ids that have already requested an explanation. Null counts as none, so every row
     * then shows the clickable state.
     */
    private List<String> selectedSupplyIds;
    //是否显示求讲解按钮
    private boolean showWishButton;
    // 是否显示购买按钮
    private boolean showBuyButton;

    public PlayerExplainAdapter(Context context) {
        super(R.layout.item_dialog_player_explain);
        // Read from MemoryCache under "youxuan_icon_switch" with true as the default, once per
        // adapter instance.
        this.tagIconEnabled = (boolean) MemoryCache.getInstance().getPermanent("youxuan_icon_switch", true);
        this.context = context;
        showWishButton = true;
        showBuyButton = true;
    }

    public void setSelectedSupplyIds(List<String> supplyIds) {
        // The list is held as given, so convert sees whatever it contains at bind time.
        this.selectedSupplyIds = supplyIds;
    }

    /**
     * 控制是否显示“求讲解”和“购买”按钮
     */
    public void setDisplayModes(boolean showWishButton, boolean showBuyButton) {
        // Only the stored flags change here, so rows already on screen keep their old buttons
        // until they are bound again.
        this.showWishButton = showWishButton;
        this.showBuyButton = showBuyButton;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, SelectGoodsBean item) {
        // For label 10 the title gets two leading spaces. When the icon is enabled, an image span
        // covers the first space, so "Apple" renders as icon, space, "Apple". With the icon
        // disabled the two spaces stay as plain padding.
        if (item.idLabel == 10) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            int position = spannableStringBuilder.length();
            spannableStringBuilder.append("  ");
            if (tagIconEnabled) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_yx_tag_for_supplylist);
                VerticalImageSpan2 imageSpan = new VerticalImageSpan2(context, bitmap, 1);
                spannableStringBuilder.setSpan(imageSpan, position, position + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableStringBuilder.append(item.title);
            helper.setText(R.id.tv_good_name, spannableStringBuilder);
        } else {
            helper.setText(R.id.tv_good_name, item.title);
        }

        // While the wish button is shown, the buy button is always shown too. showBuyButton is
        // only consulted in the else branch.
        if (showWishButton) {
            helper.setVisible(R.id.tv_wish, true);
            helper.setVisible(R.id.tv_buy_goods, true);

            Drawable wishDrawable;
            // contains matches by equals on supplyId, so a null list or a missing id both fall
            // through to the clickable state.
            if (selectedSupplyIds != null && selectedSupplyIds.contains(item.supplyId)) {
                //申请过求讲解 显示已申请
                helper.setBackgroundRes(R.id.tv_wish, R.drawable.bg_gray_f5f5f5_corner100_nostoke);
                helper.setTextColor(R.id.tv_wish, Color.parseColor("#909090"));
                helper.setText(R.id.tv_wish, "已申请");
                wishDrawable = ContextCompat.getDrawable(context, R.drawable.img_player_wished);
                // The click is removed so an already-applied row can no longer trigger the wish
                // action, even if this view carried a listener from an earlier bind.
                helper.removeClickListener(R.id.tv_wish);
            } else {
                //没申请过求讲解 显示求讲解
                helper.setBackgroundRes(R.id.tv_wish, R.drawable.bg_green_dff7e1_corner100_nostoke);
                helper.setTextColor(R.id.tv_wish, Color.parseColor("#39BF3E"));
                helper.setText(R.id.tv_wish, "求讲解");
                wishDrawable = ContextCompat.getDrawable(context, R.drawable.img_player_wish);
                helper.addOnClickListener(R.id.tv_wish);
            }
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its intrinsic size here.
            wishDrawable.setBounds(0, 0, wishDrawable.getIntrinsicWidth(), wishDrawable.getIntrinsicHeight());
            TextView tv_wish = helper.getView(R.id.tv_wish);
            tv_wish.setCompoundDrawables(wishDrawable, null, null, null);

            helper.addOnClickListener(R.id.tv_buy_goods);

        } else {
            //不提供求讲解功能
            helper.setVisible(R.id.tv_wish, false);
            if (showBuyButton) {
                helper.setVisible(R.id.tv_buy_goods, true);
            } else {
                helper.setVisible(R.id.tv_buy_goods, false);
            }
        }

        RoundedImageView imageView = helper.getView(R.id.ri_good_image);
        // The request is tied to the row view, and the default photo covers both the loading state
        // and a failed load.
        Glide.with(helper.convertView)
            .load(FilePrefixUtil.getImageUrl(item.url400))
            .apply(new RequestOptions()
                .placeholder(R.drawable.default_member_photo)
                .error(R.drawable.default_member_photo)
            )
            .into(imageView);
        helper.addOnClickListener(R.id.tv_buy_goods);

        TextView tv_good_money = (TextView) helper.getView(R.id.tv_good_money);
        TextView tv_unit = (TextView) helper.getView(R.id.tv_unit);
        // Money and unit text are both filled from the item by GoodsPriceHelper.
        GoodsPriceHelper.bindPriceViews(tv_good_money, tv_unit, item);
        // The number is 1-based, so adapter position 0 shows "1".
        helper.setText(R.id.tv_good_number, String.valueOf(helper.getAdapterPosition() + 1));
    }
}
