/*
 * Renders filter attributes as foldable rows. Each row holds an attribute name, a comma-joined
 * summary of its chosen values, a fold icon and a nested three-column grid of value tags. Tapping
 * a tag toggles the checked flag on its value DTO, rebuilds the summary on the attribute's
 * SupplySpecificDTO and refreshes this outer list so the summary line updates. Each row's isOpen
 * flag sets the grid's visibility and the icon, and taps on the fold toggle are only forwarded as
 * child clicks.
 */
package com.meldetra.huinongbao.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.home.model.bean.SupplyListFilterSpecific;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class SupplyListFilterAttrListAdapter extends BaseQuickAdapter2<SupplyListFilterSpecific, BaseViewHolder2> {

    private boolean isFirstSlideFold = false;

    public SupplyListFilterAttrListAdapter() {
        super(R.layout.item_supply_filter_attr_list_layout);
    }

    /**
     * The flag limits this to one refresh per data set; setNewData clears it so the next data set
     * can trigger one refresh again.
     */
    public void firstSlideFold() {
        if (!isFirstSlideFold) {
            isFirstSlideFold = true;
            notifyDataSetChanged();
        }

    }

    @Override
    public void setNewData(List<SupplyListFilterSpecific> data) {
        super.setNewData(data);
        isFirstSlideFold = false;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, final SupplyListFilterSpecific item) {

        if (item == null) return;

        helper.setText(R.id.tv_attr, StringUtils.nullToEmpty(item.getSupplySpecificDTO().getSpecificName()));
        helper.setText(R.id.tv_select_attr, StringUtils.nullToEmpty(item.getSupplySpecificDTO().getSelectDetailsStringValue()));
        LinearLayout layCloseOpen = helper.getView(R.id.lay_close_open);
        RecyclerView rvAttrValue = helper.getView(R.id.rv_attr_value);
        helper.setImageResource(R.id.iv_close_open, item.isOpen() ? R.drawable.drop_down_close : R.drawable.drop_down_open_gray);

        // A new layout manager and value adapter are built on every bind, so selection state has
        // to live on the DTOs; the adapters keep none between binds.
        rvAttrValue.setHasFixedSize(true);
        rvAttrValue.setNestedScrollingEnabled(false);
        rvAttrValue.setLayoutManager(new GridLayoutManager(mContext, 3));
        BaseQuickAdapter2<SupplySpecificDTO.SupplySpecificAttrDTO, BaseViewHolder2> mAttrAdapter = new BaseQuickAdapter2<SupplySpecificDTO.SupplySpecificAttrDTO, BaseViewHolder2>(R.layout.itme_supplylist_filter_tag) {

            // three columns share the screen minus the outer margins and spacing
            int itemViewWidth = (UiUtil.getScreenWidth() - UiUtil.dpToPx(40.0F) - UiUtil.dpToPx(15.0F) * 2 - UiUtil.dpToPx(9.0F) * 2) / 3;

            @Override
            protected void convert(BaseViewHolder2 helper, SupplySpecificDTO.SupplySpecificAttrDTO bean) {

                TextView tvTagName = helper.getView(R.id.tv_tagName);
                ViewGroup.LayoutParams params = tvTagName.getLayoutParams();
                // Every tag is set to itemViewWidth. For example, on a 1080 px screen at 3 px per
                // dp: (1080 - 120 - 90 - 54) / 3 = 272 px.
                if (params.width != itemViewWidth) {
                    params.width = itemViewWidth;
                }
                tvTagName.setText(StringUtils.nullToEmpty(bean.getFieldName()));
                // Checked is a Boolean, so null counts as unchecked here and in the toggle below,
                // where a null flag becomes true.
                if (bean.getChecked() != null && bean.getChecked()) {
                    tvTagName.setBackgroundResource(R.drawable.radius_green_39bf3e_border_39bf3e_360);
                    tvTagName.setTextColor(ContextCompat.getColor(mContext, R.color.green_39bf3e));
                } else {
                    tvTagName.setBackgroundResource(R.drawable.radius_white_border_dddddd_360);
                    tvTagName.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_222222));
                }
            }

        };

        rvAttrValue.setAdapter(mAttrAdapter);
        mAttrAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<SupplySpecificDTO.SupplySpecificAttrDTO>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<SupplySpecificDTO.SupplySpecificAttrDTO, ? extends BaseViewHolder2> adapter, View view, int position) {
                SupplySpecificDTO.SupplySpecificAttrDTO mAttrItem = adapter.getItem(position);
                if (mAttrItem == null || position >= adapter.getDataSize()) return;
                mAttrItem.setChecked((mAttrItem.getChecked() == null || !mAttrItem.getChecked()));
                adapter.setData(position, mAttrItem);
                // Example: values Red (checked), Blue and Green (checked) build "Red，Green，". The
                // trailing full-width comma is then removed, giving "Red，Green". With nothing
                // checked, the summary becomes empty.
                StringBuilder sbSelectContent = new StringBuilder();
                for (SupplySpecificDTO.SupplySpecificAttrDTO attrDTO : adapter.getData()) {
                    if (attrDTO != null && attrDTO.getChecked() != null && attrDTO.getChecked()) {
                        sbSelectContent.append(attrDTO.getFieldName());
                        sbSelectContent.append("，");
                    }
                }

                if (StringUtils.nullToEmpty(sbSelectContent).endsWith("，"))
                    sbSelectContent.deleteCharAt(sbSelectContent.lastIndexOf("，"));
                item.getSupplySpecificDTO().setSelectDetailsStringValue(StringUtils.nullToEmpty(sbSelectContent));
                // This resolves to the outer adapter and rebinds its rows, so tv_select_attr shows
                // the new summary; the rebind also rebuilds each nested grid.
                notifyDataSetChanged();
            }
        });
        // The grid shows the DTO's own value list, so checked flags set above persist across
        // rebinds.
        mAttrAdapter.setNewData(item.getSupplySpecificDTO().getValues());
        rvAttrValue.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
        // Fold taps reach the outer adapter's child-click listener; nothing in this adapter
        // changes isOpen.
        helper.addOnClickListener(R.id.lay_close_open);
    }
}
