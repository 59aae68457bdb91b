/*
 * Shows a rounded card with a title, a "more" link and a horizontal row of product tiles built
 * from a HotPurchaseBean. setData fills the title, wires the "more" link to redirect and log a
 * click event, then inflates one fixed-size tile per data item, with spacer views in between. A
 * tile click hands that item's product URL to the registered listener. The listener is read when
 * the click happens, so it can be registered before or after setData.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.view.model.HotPurchaseBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class HotPurchaseListLayout extends LinearLayout {

    TextView tvTitle;
    TextView tvMore;
    LinearLayout llItemContainer;
    HotPurchaseBean hotPurchaseBean;
    Context context;

    public HotPurchaseListLayout(Context context) {
        this(context, null);
    }

    public HotPurchaseListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotPurchaseListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs, defStyleAttr);
    }

    /**
     * The layout is inflated with attachToRoot true, so its children become children of this view
     * and findViewById finds them directly. The rounded white background replaces any background
     * set from XML.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_hot_purchase_list, this, true);
        setOrientation(VERTICAL);
        setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_radius10));
        tvTitle = findViewById(R.id.tv_title);
        tvMore = findViewById(R.id.tv_more);
        llItemContainer = findViewById(R.id.ll_item_container);
    }

    /**
     * A null bean is ignored and earlier content stays. An empty name leaves the current title
     * text as it is.
     */
    public void setData(final HotPurchaseBean hotPurchaseBean) {
        if (hotPurchaseBean == null) {
            return;
        }
        this.hotPurchaseBean = hotPurchaseBean;
        if (!StringUtils.isEmpty(hotPurchaseBean.getName())) {
            tvTitle.setText(hotPurchaseBean.getName());
        }
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hotPurchaseBean != null) {
                    RedirectActivityUtil.redirectActivity(getContext(), hotPurchaseBean.getJumpLink());
                    Map<String, String> map = new HashMap<>();
                    map.put("url", StringUtils.toStringSafe((Object) hotPurchaseBean.getJumpLink()));
                    // The "from" value is the class name of the context given to the constructor,
                    // for example the hosting activity's class.
                    map.put("from", context.getClass().getName());
                    StatisticsHelper.sendEventWithMap("rank_list_click", map);
                }
            }
        });
        if (hotPurchaseBean.getData() != null) {
            // Three items share the row width; item height keeps a fixed ratio to its width
            double marginPx = (hotPurchaseBean.getData().size() - 1) * UiUtil.dpToPx(5.0F);
            // Worked example with three items, a measured width of 1080px, no padding and 5dp
            // equal to 15px: marginPx is 2 * 15 = 30, so width is (1080 - 0 - 30) / 3 = 350. The
            // width comes from getWidth() at the moment setData runs.
            int width = (int) ((getWidth() - (getPaddingLeft() + getPaddingRight()) - marginPx) / 3);
            // With a width of 350, the height is (int) (350 * 1.337) = (int) 467.95 = 467. The
            // cast drops the fraction.
            int height = (int) (width * 1.337);
            for (int i = 0; i < hotPurchaseBean.getData().size(); i++) {
                final HotPurchaseBean.DataBean dataBean = hotPurchaseBean.getData().get(i);
                // The tile is inflated with a null parent, so the layout params of its XML root
                // are not used. Size and position come from the params passed to addView below.
                View view = LayoutInflater.from(context).inflate(R.layout.item_hot_purchase, null);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener registered, a tile click does nothing.
                        if (onHotPurchaseListClickListener != null) {
                            onHotPurchaseListClickListener.OnHotPurchaseListClickListener(dataBean.getProductUrl());
                        }
                    }
                });
                ImageView hotImage = view.findViewById(R.id.hot_image);
                ImageLoadUtil.displayImage(StringUtils.toStringSafe((Object) dataBean.getProductImage()), hotImage);
                TextView tvPurchaseName = view.findViewById(R.id.tv_purchaseName);
                tvPurchaseName.setText(StringUtils.toStringSafe((Object) dataBean.getProductTitle()));
                // A text size of zero keeps the size set in the item layout. A non-zero value goes
                // through setTextSize(float), which reads it as scaled pixels.
                if (hotPurchaseBean.getTextSize() != 0) {
                    tvPurchaseName.setTextSize(hotPurchaseBean.getTextSize());
                }
                LayoutParams layoutParams = new LayoutParams(width, height);
                llItemContainer.addView(view, layoutParams);
                // Spacers go only between tiles, so n tiles get n - 1 spacers of 5dp. This matches
                // the (size - 1) gaps subtracted in marginPx.
                if (i != hotPurchaseBean.getData().size() - 1) {
                    View margin = new View(context);
                    LayoutParams marginParams = new LayoutParams(UiUtil.dpToPx(5.0F), LayoutParams.WRAP_CONTENT);
                    llItemContainer.addView(margin, marginParams);
                }
            }
        }
    }

    public void setOnHotPurchaseListClickListener(OnHotPurchaseListClickListener onHotPurchaseListClickListener) {
        this.onHotPurchaseListClickListener = onHotPurchaseListClickListener;
    }

    private OnHotPurchaseListClickListener onHotPurchaseListClickListener;

    /**
     * Receives the product URL of the tapped tile.
     */
    public interface OnHotPurchaseListClickListener {
        void OnHotPurchaseListClickListener(String url);
    }
}
