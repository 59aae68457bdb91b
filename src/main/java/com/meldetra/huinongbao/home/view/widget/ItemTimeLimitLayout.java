/*
 * Fills one time-limited product cell from a TimeLimitItemBean. It sets an optional badge image
 * and its width, the product image and name, and two prices shown with a yen sign. The cell
 * inflates its own layout when it is built, and setData binds the data. A null item only hides the
 * badge.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.view.model.TimeLimitBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

public class ItemTimeLimitLayout extends LinearLayout {

    private ImageView ivHot;
    TimeLimitBean.TimeLimitItemBean data;

    public ItemTimeLimitLayout(Context context) {
        this(context, null);
    }

    public ItemTimeLimitLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTimeLimitLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitView);
        typedArray.recycle();
        // The item layout is inflated straight into this vertical LinearLayout. Padding is then
        // reset to zero, which overrides any padding from XML.
        LayoutInflater.from(context).inflate(R.layout.item_layout_time_limit_for_buyer, this, true);
        setPadding(0, 0, 0, 0);
        setOrientation(VERTICAL);
        ivHot = findViewById(R.id.iv_hot);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(final TimeLimitBean.TimeLimitItemBean data) {
        this.data = data;
        if (data != null) {
            // The badge shows only when picIcon is non-empty, otherwise it is removed from layout
            // with GONE.
            if (!StringUtils.isEmpty(data.picIcon)) {
                ivHot.setVisibility(VISIBLE);
                ImageLoadUtil.displayImage(data.picIcon, ivHot);
            } else {
                ivHot.setVisibility(GONE);
            }
            // The cast means iv_hot in the item layout must sit inside a RelativeLayout, or a
            // ClassCastException is thrown here.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHot.getLayoutParams();
            // A hotType of 0 gives a 22dp badge, and any other value gives 18dp.
            params.width = UiUtil.dpToPx(data.hotType == 0 ? 22.0F : 18.0F);

            ImageView ivProduct = findViewById(R.id.iv_product);
            ImageLoadUtil.displayImage(data.picUrl, ivProduct);
            TextView tvProduct = findViewById(R.id.tv_product);

            LinearLayout llGoodsPrice = findViewById(R.id.ll_goodsPrice);

            // An empty product name hides the name row, and the block below then gives the price
            // row a 5dp top margin.
            tvProduct.setVisibility(TextUtils.isEmpty(data.product) ? GONE : VISIBLE);
            tvProduct.setText(StringUtils.toStringSafe((Object) data.product));

            if (StringUtils.isEmpty(data.product)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llGoodsPrice.getLayoutParams();
                layoutParams.topMargin = UiUtil.dpToPx(5.0F);
            }
            TextView tvPrice1 = findViewById(R.id.tv_price1);
            // Each price is shown as the yen sign joined to the field's string form.
            tvPrice1.setText("¥" + data.price1);
            TextView tvPrice2 = findViewById(R.id.tv_price2);
            tvPrice2.setText("¥" + data.price2);

        } else {
            ivHot.setVisibility(GONE);
        }
    }

}
