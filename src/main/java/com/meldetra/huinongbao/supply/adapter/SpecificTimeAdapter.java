/*
 * Binds month rows of a time picker: each row shows the month, an optional year label and three
 * clickable period cells, month_item1 to month_item3. Only adapter positions 0 and 12 act as
 * boundary rows, where the DateBean type decides how many cells get #CCCCCC text, counted from the
 * start at position 0 and from the end at position 12. The checked flags are applied afterwards
 * and override that styling. Their unchecked branches skip exactly the #CCCCCC cells, so those
 * keep their look.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.model.bean.DateBean;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class SpecificTimeAdapter extends BaseQuickAdapter2<DateBean,BaseViewHolder2> {
    /**
     * Used only to resolve the black_222222 color resource.
     */
    private Context context;

    public SpecificTimeAdapter(Context context){
        super(R.layout.item_blurry_specific_time);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder2 baseViewHolder, DateBean dateBean) {
        TextView tv_item_month = baseViewHolder.getView(R.id.item_month);
        TextView tv_item_year = baseViewHolder.getView(R.id.item_year);
        TextView tv_item1 = baseViewHolder.getView(R.id.month_item1);
        TextView tv_item2 = baseViewHolder.getView(R.id.month_item2);
        TextView tv_item3 = baseViewHolder.getView(R.id.month_item3);
        // All three cells register clicks on every row, so cells with #CCCCCC text still deliver
        // clicks.
        baseViewHolder.addOnClickListener(R.id.month_item1);
        baseViewHolder.addOnClickListener(R.id.month_item2);
        baseViewHolder.addOnClickListener(R.id.month_item3);
        // At position 0, type n gives the first n cells #CCCCCC text. For example, type 2 affects
        // month_item1 and month_item2 and leaves month_item3 at black_222222. Any other type
        // leaves this row to the checked-state blocks below.
        if (baseViewHolder.getAdapterPosition() == 0){
            if (dateBean.getType() == 1){
                tv_item1.setTextColor(Color.parseColor("#CCCCCC"));
                tv_item1.setBackgroundResource(R.drawable.background_live_more_white65_corner);
                tv_item2.setTextColor(context.getResources().getColor(R.color.black_222222));
                tv_item2.setBackgroundResource(R.drawable.background_live_more_white65_corner);
                tv_item3.setTextColor(context.getResources().getColor(R.color.black_222222));
                tv_item3.setBackgroundResource(R.drawable.background_live_more_white65_corner);
            }else if (dateBean.getType() == 2){
                tv_item1.setTextColor(Color.parseColor("#CCCCCC"));
                tv_item1.setBackgroundResource(R.drawable.background_live_more_white65_corner);
                tv_item2.setTextColor(Color.parseColor("#CCCCCC"));
                tv_item2.setBackgroundResource(R.drawable.background_live_more_white65_corner);
                tv_item3.setTextColor(context.getResources().getColor(R.color.black_222222));
                tv_item3.setBackgroundResource(R.drawable.background_live_more_white65_corner);
            }else if (dateBean.getType() == 3){
                tv_item1.setTextColor(Color.parseColor("#CCCCCC"));
                tv_item1.setBackgroundResource(R.drawable.background_live_more_white65_corner);
                tv_item2.setTextColor(Color.parseColor("#CCCCCC"));
                tv_item2.setBackgroundResource(R.drawable.background_live_more_white65_corner);
                tv_item3.setTextColor(Color.parseColor("#CCCCCC"));
                tv_item3.setBackgroundResource(R.drawable.background_live_more_white65_corner);
            }
        }else if (baseViewHolder.getAdapterPosition() == 12){
            if (dateBean.getType() == 1){
                tv_item1.setTextColor(context.getResources().getColor(R.color.black_222222));
                tv_item1.setBackgroundResource(R.drawable.background_live_more_white65_corner);
                tv_item2.setTextColor(Color.parseColor("#CCCCCC"));
                tv_item2.setBackgroundResource(R.drawable.background_live_more_white65_corner);
                tv_item3.setTextColor(Color.parseColor("#CCCCCC"));
                tv_item3.setBackgroundResource(R.drawable.background_live_more_white65_corner);
            }else if (dateBean.getType() == 2){
                tv_item1.setTextColor(context.getResources().getColor(R.color.black_222222));
                tv_item1.setBackgroundResource(R.drawable.background_live_more_white65_corner);
                tv_item2.setTextColor(context.getResources().getColor(R.color.black_222222));
                tv_item2.setBackgroundResource(R.drawable.background_live_more_white65_corner);
                tv_item3.setTextColor(Color.parseColor("#CCCCCC"));
                tv_item3.setBackgroundResource(R.drawable.background_live_more_white65_corner);
            }else if (dateBean.getType() == 3){
                tv_item1.setTextColor(context.getResources().getColor(R.color.black_222222));
                tv_item1.setBackgroundResource(R.drawable.background_live_more_white65_corner);
                tv_item2.setTextColor(context.getResources().getColor(R.color.black_222222));
                tv_item2.setBackgroundResource(R.drawable.background_live_more_white65_corner);
                tv_item3.setTextColor(context.getResources().getColor(R.color.black_222222));
                tv_item3.setBackgroundResource(R.drawable.background_live_more_white65_corner);
            }
        }else {
            tv_item1.setTextColor(context.getResources().getColor(R.color.black_222222));
            tv_item1.setBackgroundResource(R.drawable.background_live_more_white65_corner);
            tv_item2.setTextColor(context.getResources().getColor(R.color.black_222222));
            tv_item2.setBackgroundResource(R.drawable.background_live_more_white65_corner);
            tv_item3.setTextColor(context.getResources().getColor(R.color.black_222222));
            tv_item3.setBackgroundResource(R.drawable.background_live_more_white65_corner);
        }
        // Checked state wins over the boundary styling; for example, at position 0 with type 3, a
        // checked first cell still shows #39BF3E text on the tag shape.
        if (dateBean.isMonthStartIsChecked()){
            tv_item1.setTextColor(Color.parseColor("#39BF3E"));
            tv_item1.setBackgroundResource(R.drawable.shape_supply_advanced_edit_tag);
        }else {
            // This empty branch covers exactly the cases where cell 1 got #CCCCCC above, so an
            // unchecked cell keeps that color instead of being reset to #222222.
            if (baseViewHolder.getAdapterPosition() == 0 && (dateBean.getType() == 3 || dateBean.getType() == 2 || dateBean.getType() == 1)){

            }else {
                tv_item1.setTextColor(Color.parseColor("#222222"));
                tv_item1.setBackgroundResource(R.drawable.background_live_more_white65_corner);
            }
        }
        if (dateBean.isMonthMiddleChecked()){
            tv_item2.setTextColor(Color.parseColor("#39BF3E"));
            tv_item2.setBackgroundResource(R.drawable.shape_supply_advanced_edit_tag);
        }else {
            // Cell 2 keeps its #CCCCCC styling at position 0 for types 2 and 3, and at position 12
            // for type 1, matching the first pass.
            if ((baseViewHolder.getAdapterPosition() == 0 && (dateBean.getType() == 3 || dateBean.getType() == 2)) || (baseViewHolder.getAdapterPosition() == 12 && dateBean.getType() == 1 )){

            }else {
                tv_item2.setTextColor(Color.parseColor("#222222"));
                tv_item2.setBackgroundResource(R.drawable.background_live_more_white65_corner);
            }
        }
        if (dateBean.isMonthEndChecked()){
            tv_item3.setTextColor(Color.parseColor("#39BF3E"));
            tv_item3.setBackgroundResource(R.drawable.shape_supply_advanced_edit_tag);
        }else {
            // Cell 3 keeps it at position 0 for type 3 and at position 12 for types 1 and 2,
            // matching the first pass.
            if ((baseViewHolder.getAdapterPosition() == 0 && dateBean.getType() == 3) || (baseViewHolder.getAdapterPosition() == 12 && (dateBean.getType() == 1 || dateBean.getType() == 2))){

            }else {
                tv_item3.setTextColor(Color.parseColor("#222222"));
                tv_item3.setBackgroundResource(R.drawable.background_live_more_white65_corner);
            }
        }

        // Single-digit months get two leading spaces, so month 3 becomes "  3月" while month 11
        // stays "11月".
        if (dateBean.getMonth() < 10){
            tv_item_month.setText("  " + dateBean.getMonth() + "月");
        }else {
            tv_item_month.setText(dateBean.getMonth() + "月");
        }
        tv_item_year.setText(dateBean.getYear() + "年");
        // The year text is set on every bind, but the label is shown only when the bean asks for
        // it.
        if (dateBean.isShowYear()){
            baseViewHolder.getView(R.id.item_year).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.getView(R.id.item_year).setVisibility(View.GONE);
        }

    }
}
