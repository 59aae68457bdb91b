/*
 * Shows a list that mixes category header rows with breed rows and remembers the adapter position
 * of each category header. A caller can then jump to a category by name or ask whether a position
 * is a header. Positions come from two places: convert records a header when it is bound, and
 * findCatePosition scans the whole data list when a name is not yet known.
 */
package com.meldetra.huinongbao.supply.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BreedSelectAdapter extends BaseMultiItemQuickAdapter2<BreedDTO, BaseViewHolder2> {
    public static final int TYPE_CATE = 1;
    public static final int TYPE_GOODS = 2;

    /**
     * Keys are category names exactly as getCateName returns them, and values are adapter
     * positions, so rows added by header views are counted.
     */
    public Map<String, Integer> catePositions = new HashMap<>();

    public BreedSelectAdapter() {
        super(new ArrayList<>());
        addItemType(TYPE_CATE, R.layout.item_supply_select_goods_type_single);
        addItemType(TYPE_GOODS, R.layout.item_supply_select_goods_type);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, BreedDTO item) {
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case TYPE_CATE:
                helper.setText(R.id.tv_title, item.getCateName());
                // An entry is recorded when a header row is bound; findCatePosition fills in
                // categories not yet displayed from the adapter data.
                catePositions.put(item.getCateName(), helper.getAdapterPosition());
                break;
            case TYPE_GOODS:
                helper.setText(R.id.tv_name, item.getName());
                break;
        }
    }

    /**
     * Returns the position stored under cateName.toUpperCase(), or -1 if there is none, and a null
     * cateName throws. Keys are stored unchanged, so a name matches only when its stored form is
     * already upper case.
     */
    public int findCatePosition(String cateName) {
        if (catePositions != null && !catePositions.containsKey(cateName.toUpperCase())) {
            for (int i = 0; i < getData().size(); i++) {
                BreedDTO item = getData().get(i);
                if (item != null && item.getItemType() == TYPE_CATE) {
                    // Adding getHeaderLayoutCount turns a data index into an adapter position:
                    // data index 3 with one header view becomes position 4.
                    catePositions.put(item.getCateName(), i + getHeaderLayoutCount());
                }
            }
        }
        return catePositions!=null && catePositions.containsKey(cateName.toUpperCase()) ? catePositions.get(cateName.toUpperCase()) : -1;
    }

    /**
     * True when position is the recorded position of any category header.
     */
    public boolean containsPosition(int position) {
        return catePositions!=null && catePositions.containsValue(position);
    }
}
