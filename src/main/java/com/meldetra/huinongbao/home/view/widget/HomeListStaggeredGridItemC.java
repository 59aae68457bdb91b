/*
 * Renders one product card in the home staggered grid: the view inflates its own layout into
 * itself, sits on a rounded white background and shows a product's image, name, sale price and
 * struck-through original price. Each constructor stores the context and then runs initView, so
 * the child references are ready before setViewData is called. setViewData copies fields from a
 * HomeListStaggeredGridBeanC into those children, with a smaller ¥ sign in front of each price.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.HomeListStaggeredGridBeanC;
import com.dalvetro.common.utils.StringUtils;

import app.ui.input.DensityUtils;

public class HomeListStaggeredGridItemC extends ConstraintLayout {

    /**
     * Kept because setViewData needs it later to turn 13sp into pixels for the currency sign.
     */
    private Context context;
    private ImageView iv_grid_image;
    private TextView tv_supplyName;
    private TextView tv_supplySalePrice;
    private TextView tv_supplySaleMarket;

    public HomeListStaggeredGridItemC(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public HomeListStaggeredGridItemC(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HomeListStaggeredGridItemC(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflating with attachToRoot set to true makes the layout's views children of this view,
     * which is why findViewById on this view finds them below.
     */
    private void initView(){
        LayoutInflater.from(context)
                .inflate(R.layout.home_list_staggered_grid_item_c,this,true);
        setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_radius5));
        iv_grid_image = (ImageView) findViewById(R.id.iv_grid_image);
        tv_supplyName = (TextView) findViewById(R.id.tv_supplyName);
        tv_supplySalePrice = (TextView) findViewById(R.id.tv_supplySalePrice);
        tv_supplySaleMarket = (TextView) findViewById(R.id.tv_supplySaleMarket);
    }

    /**
     * A null bean leaves the card unchanged. Image and name are always rewritten, but a null price
     * or original price leaves that TextView holding whatever text it showed before.
     */
    public void setViewData(HomeListStaggeredGridBeanC listStaggeredGridBeanC){
        if(listStaggeredGridBeanC == null){
            return;
        }
        ImageLoadUtil.displayImage(StringUtils.safeString(listStaggeredGridBeanC.getProductImage()),iv_grid_image);
        tv_supplyName.setText(StringUtils.safeString(listStaggeredGridBeanC.getProductName()));
        if(listStaggeredGridBeanC.getPrice() != null){
            // For a price of 12.5 the text is "¥12.5", and the span over index 0 to 1 covers only
            // the ¥, fixing it at 13sp in pixels while the digits keep the TextView's own size.
            SpannableString dollar = new SpannableString("¥"+ listStaggeredGridBeanC.getPrice());
            dollar.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(context,13.0F)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_supplySalePrice.setText(dollar);
        }
        // Uses the same ¥ sizing as the sale price. The strike-through flag is only ever added
        // here, so once set it stays on this TextView's paint.
        if(listStaggeredGridBeanC.getOriginalPrice() != null){
            SpannableString dollar = new SpannableString("¥"+ listStaggeredGridBeanC.getOriginalPrice());
            dollar.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(context,13.0F)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_supplySaleMarket.setText(dollar);
            // setFlags adds the strike-through flag to the paint's existing flags, so the original
            // price is drawn crossed out.
            tv_supplySaleMarket.getPaint().setFlags(tv_supplySaleMarket.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
