/*
 * Renders supply search results. Each row shows its text and, depending on the search type given
 * at construction, either a set of province tags or a category name. In type 0 a tap on a tag is
 * mapped back to the matching area of that row's item and handed to the listener set by
 * setOnTagClickListener, which may be absent.
 */
package com.meldetra.huinongbao.common.view.adapter;

import android.view.View;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.entity.SupplySearchDTO;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

/**
 * 供求搜索结果
 */

public class SearchSupplyResultListAdapter extends BaseQuickAdapter2<SupplySearchDTO, BaseViewHolder2> {
    /**
     * A value of 0 selects the province-tag layout and 1 selects the category layout; any other
     * value sets only the main text.
     */
    private int searchType = 0;//搜索类型
    private OnTagClickListener onTagClickListener = null;



    public SearchSupplyResultListAdapter(int searchType) {
        super(R.layout.supply_search_item);
        this.searchType = searchType;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    protected void convert(BaseViewHolder2 viewHolder, SupplySearchDTO item) {
        viewHolder.setText( R.id.text1, StringUtils.toDisplayText((Object) item.text));
        // Each branch sets the visibility of both the category text and the tag layout, because a
        // recycled row may have been shown in the other mode.
        if (searchType == 0) {
            viewHolder.setVisible(R.id.tv_cate1,false);
            FlowTagLayout flowLayout = (FlowTagLayout) viewHolder.getView(R.id.flow_layout_tags);
            flowLayout.setVisibility(View.VISIBLE);
            if (item.areaList != null && !item.areaList.isEmpty()) {
                List<String> tags = new ArrayList<String>();
                for (LocationDTO area : item.areaList) {
                    // Tag text is the province name cut by limitLength to 4, and tags keep the
                    // order of areaList, so a tag's position equals its area's index.
                    tags.add(StringUtils.limitLength(4, area.getProvinceName()));
                }
                flowLayout.setTags(tags);
                flowLayout.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position, String text) {
                        // The size check keeps a stale position from indexing past the end of
                        // areaList.
                        if (onTagClickListener != null && item.areaList != null && item.areaList.size() > position) {
                            onTagClickListener.onTagClick(item, item.areaList.get(position));
                        }
                    }

                    @Override
                    public void onTagLongClick(int position, String text) {
                    }

                    @Override
                    public void onTagCrossClick(int position) {
                    }
                });
            } else {
                flowLayout.clearTags();
            }
        } else if (searchType == 1) {
            viewHolder.setVisible(R.id.tv_cate1,true);
            viewHolder.setVisible(R.id.flow_layout_tags,false);
            viewHolder.setText(R.id.tv_cate1, StringUtils.toDisplayText((Object) item.cate1Name));
        }
    }

    public interface OnTagClickListener {
        void onTagClick(SupplySearchDTO supplySearchDTO, LocationDTO area);
    }

}
