/*
 * Shows one staggered-grid card with a background image, a title, a subtitle, a colored tag and
 * two product images. Each constructor inflates the layout into this view, caches the children and
 * sets a rounded white background. setDataView then fills the texts and background and colors the
 * tag. It puts the first two products into the left and right images. Clicking a filled image
 * redirects to that product's URL and sends a buylist_click event carrying it. Slots without a
 * matching product keep whatever an earlier call put in them.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.model.bean.HomeListStaggeredGridBeanA;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.RatioRoundImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 列表页 瀑布流 item
 */
public class HomeListStaggeredGridItemA extends FrameLayout {
    private ImageView ll_layoutBg;
    private TextView tv_title;
    private TextView tv_sutitle;
    private TextView tv_titleTag;
    private RatioRoundImageView im_imageRight;
    private RatioRoundImageView im_imageLeft;

    /**
     * Kept for the click handlers, which redirect from it.
     */
    private Context context;

    public HomeListStaggeredGridItemA(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public HomeListStaggeredGridItemA(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HomeListStaggeredGridItemA(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with attachment to this layout, so the child lookups below search inside the
        // inflated content.
        LayoutInflater.from(context).inflate(R.layout.home_list_staggered_grid_item_a, this, true);

        ll_layoutBg = findViewById(R.id.ll_layoutBg);
        tv_title = findViewById(R.id.tv_title);
        tv_sutitle = findViewById(R.id.tv_sutitle);
        tv_titleTag = findViewById(R.id.tv_titleTag);
        im_imageLeft = findViewById(R.id.im_imageLeft);
        im_imageRight = findViewById(R.id.im_imageRight);

        setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_radius5));
    }

    /**
     * 显示内容
     */
    public void setDataView(HomeListStaggeredGridBeanA bean) {
        // A null bean leaves every view with its current content.
        if (bean == null) return;

        String bgImage = StringUtils.toNonNullString((Object) bean.getBgImage());
        ImageLoadUtil.displayImage(bgImage, ll_layoutBg,0);

        tv_title.setText(StringUtils.toNonNullString((Object) bean.getTitle()));
        tv_sutitle.setText(StringUtils.toNonNullString((Object) bean.getSubTitle()));
        tv_titleTag.setText(StringUtils.toNonNullString((Object) bean.getTag()));
        // The bean's tag color string is used when it is non-empty; otherwise a fixed default pair
        // of colors is applied.
        if(!StringUtils.isEmpty(bean.getTagBgColor())){
            UiUtil.setGradientBackground(bean.getTagBgColor(),tv_titleTag);
        } else {
            //默认
            UiUtil.setGradientBackground("#FF3131|#FF5831",tv_titleTag);
        }

        if (bean.getProducts() != null) {
            // Only the first two products are shown. For a list of three, index 0 goes to the left
            // image, index 1 to the right, and index 2 is ignored; a one-item list fills only the
            // left image.
            for (int i = 0; i < 2; i++) {
                if (bean.getProducts().size() > i) {
                    HomeListStaggeredGridBeanA.IndexChannelProduct product = bean.getProducts().get(i);
                    // Index 0 fills the left image and index 1 the right; in either case a null
                    // product leaves that slot as an earlier call set it.
                    if (i == 0) {
                        //第一个商品
                        if (product != null) {
                            ImageLoadUtil.displayImage(StringUtils.toNonNullString((Object) product.getProductImage()), im_imageLeft);
                            // The URL is stored as the view's tag and read back at click time, so
                            // rebinding with new data changes where a click leads; a null URL
                            // makes the click do nothing.
                            im_imageLeft.setTag(product.getProductUrl());
                            im_imageLeft.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(v != null && v.getTag() != null){
                                        // The same tag value is both the redirect target and the
                                        // jumpUrl reported with the buylist_click event.
                                        RedirectActivityUtil.redirectActivity(context, StringUtils.toNonNullString(v.getTag()));

                                        Map<String, String> result = new HashMap<>();
                                        result.put("jumpUrl", StringUtils.toNonNullString(v.getTag()));
                                        StatisticsHelper.sendEventWithMap("buylist_click", result);
                                    }
                                }
                            });
                        }
                    }else if (i == 1) {
                        //第二个商品
                        if (product != null) {
                            ImageLoadUtil.displayImage(StringUtils.toNonNullString((Object) product.getProductImage()), im_imageRight);
                            // Same tag-and-listener handling as the left image.
                            im_imageRight.setTag(product.getProductUrl());
                            im_imageRight.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(v != null && v.getTag() != null){
                                        RedirectActivityUtil.redirectActivity(context, StringUtils.toNonNullString(v.getTag()));

                                        Map<String, String> result = new HashMap<>();
                                        result.put("jumpUrl", StringUtils.toNonNullString(v.getTag()));
                                        StatisticsHelper.sendEventWithMap("buylist_click", result);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

}
