/*
 * Grid of chosen specs in which each cell shows the spec and field text joined together, with a
 * delete icon that removes the entry from the adapter data, redraws, and reports the removed entry
 * to the listener set through setListener.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.adapter.HnBaseAdapter;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;
import com.dalvetro.common.utils.StringUtils;

/**
 * 发布供应--规格
 */
public class SpecGridAdapter extends HnBaseAdapter<SupplySpecPriceResponseDto> {
    private OnSpecDeleteListener listener;

    public SpecGridAdapter() {
        super(R.layout.item_spec_gridview);
    }

    @Override
    public void convert(VH holder, final SupplySpecPriceResponseDto bean, final int position) {
        TextView name = (TextView) holder.getView(R.id.tv_text);
        // The two parts are joined with no separator.
        name.setText(StringUtils.safeString((Object) bean.spec) + StringUtils.safeString((Object) bean.field));
        ImageView delete = (ImageView) holder.getView(R.id.iv_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getData() != null) {
                    // The position captured at bind time is valid because the full redraw below
                    // rebinds every cell; for example, removing index 1 from [a,b,c] leaves [a,c],
                    // and c's cell is rebound with position 1.
                    SupplySpecPriceResponseDto deleted = getData().remove(position);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onSpecDeleted(deleted);
                    }
                }
            }
        });

    }

    public void setListener(OnSpecDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnSpecDeleteListener {
        void onSpecDeleted(SupplySpecPriceResponseDto deleted);
    }

}
