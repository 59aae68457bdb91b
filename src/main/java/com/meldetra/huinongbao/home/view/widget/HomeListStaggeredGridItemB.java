/*
 * Shows a card with a title, a label, a description and up to four product cells, each made of an
 * image, a name and a clickable container. The constructors inflate the layout into this view and
 * cache its children. setViewData then fills the text, colors the label from the bean or a fixed
 * default, and walks the product list, sending product i to cell i. Clicking a filled cell
 * redirects to that product's URL and sends a buylist_click event carrying it. Cells with no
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.model.bean.HomeListStaggeredGridBeanA;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 列表页 瀑布流 item
 */
public class HomeListStaggeredGridItemB extends FrameLayout {

    /**
     * Kept for the click handlers, which redirect from it.
     */
    private Context context;

    /**
     * Package-private view fields, filled once by initView.
     */
    TextView tvLeftTitle, tvLeftLabel,tvLeftDescribe,tvLeftGoodsName0,tvLeftGoodsName1,tvLeftGoodsName2,tvLeftGoodsName3;

    ImageView imLeftGoodsImag0,imLeftGoodsImag1,imLeftGoodsImag2,imLeftGoodsImag3;

    /**
     * Clickable containers of the four product cells; once filled, each holds its product URL as a
     * tag.
     */
    HnUIRoundLinearLayout llLeftItem0,llLeftItem1,llLeftItem2,llLeftItem3;

    ConstraintLayout clLeftLayout;

    public HomeListStaggeredGridItemB(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public HomeListStaggeredGridItemB(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HomeListStaggeredGridItemB(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with attachment to this layout, so the lookups below search the inflated
        // content.
        LayoutInflater.from(context).inflate(R.layout.home_list_staggered_grid_item_b, this, true);
        clLeftLayout = findViewById(R.id.cl_leftLayout);
        tvLeftTitle = findViewById(R.id.tv_leftTitle);
        tvLeftLabel = findViewById(R.id.tv_leftLabel);
        tvLeftDescribe = findViewById(R.id.tv_leftDescribe);

        imLeftGoodsImag0 = findViewById(R.id.im_leftGoodsImag0);
        tvLeftGoodsName0 = findViewById(R.id.tv_leftGoodsName0);
        llLeftItem0 = findViewById(R.id.ll_leftItem0);

        imLeftGoodsImag1 = findViewById(R.id.im_leftGoodsImag1);
        tvLeftGoodsName1 = findViewById(R.id.tv_leftGoodsName1);
        llLeftItem1 =  findViewById(R.id.ll_leftItem1);

        imLeftGoodsImag2 = findViewById(R.id.im_leftGoodsImag2);
        tvLeftGoodsName2 = findViewById(R.id.tv_leftGoodsName2);
        llLeftItem2 =  findViewById(R.id.ll_leftItem2);

        imLeftGoodsImag3 = findViewById(R.id.im_leftGoodsImag3);
        tvLeftGoodsName3 = findViewById(R.id.tv_leftGoodsName3);
        llLeftItem3 =  findViewById(R.id.ll_leftItem3);
    }


    public void setViewData(HomeListStaggeredGridBeanA bean) {
        // Returns without change for a null bean, and also when the title view was not found in
        // the layout.
        if (bean == null || tvLeftTitle == null) return;

        tvLeftTitle.setText(StringUtils.toNonNullString((Object) bean.getTitle()));
        tvLeftLabel.setText(StringUtils.toNonNullString((Object) bean.getTag()));
        tvLeftDescribe.setText(StringUtils.toNonNullString((Object) bean.getSubTitle()));

        // Uses the bean's tag color string when it is non-empty, otherwise a fixed default pair of
        // colors.
        if(!StringUtils.isEmpty(bean.getTagBgColor())){
            UiUtil.setGradientBackground(bean.getTagBgColor(), tvLeftLabel);
        } else {
            //默认
            UiUtil.setGradientBackground("#FF6E37|#FF9666", tvLeftLabel);
        }

        if(bean.getProducts() != null && bean.getProducts().size() > 0){
            // The loop covers the whole list, but the switch has cases only for indices 0 to 3.
            // With six products, cells 0 to 3 are filled and indices 4 and 5 are skipped; with two
            // products, only cells 0 and 1 change.
            for(int i=0;i<bean.getProducts().size();i++){
                // Elements are used without a null check, so the list must not contain null
                // products.
                HomeListStaggeredGridBeanA.IndexChannelProduct product = bean.getProducts().get(i);
                switch (i){
                    case 0:
                        ImageLoadUtil.loadImage(StringUtils.toNonNullString((Object) product.getProductImage()),imLeftGoodsImag0);
                        tvLeftGoodsName0.setText(StringUtils.toNonNullString((Object) product.getProductTitle()));
                        // The URL is stored as a tag and read back at click time, so a later call
                        // with new data changes where the cell leads; a null URL makes clicks on
                        // the cell do nothing.
                        llLeftItem0.setTag(product.getProductUrl());
                        llLeftItem0.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(v != null && v.getTag() != null){
                                    // The tag value serves as both the redirect target and the
                                    // jumpUrl of the analytics event.
                                    RedirectActivityUtil.redirectActivity(context, StringUtils.toNonNullString(v.getTag()));

                                    Map<String, String> result = new HashMap<>();
                                    result.put("jumpUrl", StringUtils.toNonNullString(v.getTag()));
                                    StatisticsHelper.sendEventWithMap("buylist_click", result);
                                }
                            }
                        });
                        // Each case needs its break, or cell 0's product would also be written
                        // into the next cell.
                        break;
                    // Second product goes into cell 1, with the same tag and listener handling as
                    // cell 0.
                    case 1:
                        ImageLoadUtil.loadImage(StringUtils.toNonNullString((Object) product.getProductImage()),imLeftGoodsImag1);
                        tvLeftGoodsName1.setText(StringUtils.toNonNullString((Object) product.getProductTitle()));
                        llLeftItem1.setTag(product.getProductUrl());
                        llLeftItem1.setOnClickListener(new OnClickListener() {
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
                        break;
                    // Third product goes into cell 2, handled like cell 0.
                    case 2:
                        ImageLoadUtil.loadImage(StringUtils.toNonNullString((Object) product.getProductImage()),imLeftGoodsImag2);
                        tvLeftGoodsName2.setText(StringUtils.toNonNullString((Object) product.getProductTitle()));
                        llLeftItem2.setTag(product.getProductUrl());
                        llLeftItem2.setOnClickListener(new OnClickListener() {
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
                        break;
                    // Fourth product goes into cell 3, the last cell; no later index has a case.
                    case 3:
                        ImageLoadUtil.loadImage(StringUtils.toNonNullString((Object) product.getProductImage()),imLeftGoodsImag3);
                        tvLeftGoodsName3.setText(StringUtils.toNonNullString((Object) product.getProductTitle()));
                        llLeftItem3.setTag(product.getProductUrl());
                        llLeftItem3.setOnClickListener(new OnClickListener() {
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
                        break;
                }
            }
        }
    }
}
