/*
 * Holds the views of one item in the home page's new-user area: the area layout, the supply image,
 * a second icon and the original and market price texts. They are found once so binding code can
 * set them directly.
 */
package com.meldetra.huinongbao.home.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;

/**
 * 首页新用户专区ViewHolder
 */
public class HomeNewUserRecyclerViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout ll_new_customlayout;  //新用户专区布局

    public ImageView iv_supply_image;
    public ImageView im_baoyou;

    public TextView tv_supply_originalPrice;    //原价
    public TextView tv_supply_marketPrice;      //市场价
    /**
     * Each field is null if the inflated layout has no view with that id.
     */
    public HomeNewUserRecyclerViewHolder(View view) {
        super(view);
        //新用户专区
        ll_new_customlayout = view.findViewById(R.id.ll_new_customlayout);

        iv_supply_image = view.findViewById(R.id.iv_supply_image);
        im_baoyou = view.findViewById(R.id.im_baoyou);
        tv_supply_originalPrice = view.findViewById(R.id.tv_supply_originalPrice);
        tv_supply_marketPrice = view.findViewById(R.id.tv_supply_marketPrice);

    }
}
