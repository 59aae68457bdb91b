/*
 * Binds attribute tags for an advanced-edit dialog list: each row shows the field name and is
 * styled from three properties of the attribute, namely whether it has a real field id (non-null
 * and not -1), whether it is newly added, and whether it is checked. Checked tags get #39BF3E text
 * on the tag shape, and unchecked ones get the white rounded background. The close icon starts
 * hidden on each bind and is shown only for newly added tags without a real id, except an
 * unchecked tag named exactly 自定义.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.graphics.Color;
import android.view.View;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.HashMap;

public class AdvancedEditTagAdapter extends BaseQuickAdapter2<SupplySpecificDTO.SupplySpecificAttrDTO, BaseViewHolder2> {
    /**
     * Fixed at construction and only exposed through getEditMode; convert does not read it.
     */
    private boolean editMode;
    private HashMap<Integer, SupplySpecificDTO.SupplySpecificAttrDTO> attrMap = new HashMap<>();

    public boolean getEditMode() {
        return editMode;
    }

    public AdvancedEditTagAdapter(boolean editMode) {
        super(R.layout.item_advanced_edit_dialog);
        this.editMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder2 baseViewHolder, SupplySpecificDTO.SupplySpecificAttrDTO supplySpecificAttrDTO) {
        baseViewHolder.setText(R.id.tv_string_id, supplySpecificAttrDTO.getFieldName());

        View closeView = baseViewHolder.getView(R.id.close_iv);
        // Reset to hidden first because rows are recycled; without this a row that once showed the
        // icon would keep it after being rebound to another tag.
        closeView.setVisibility(View.GONE);

        // Tags with a real field id are never removable; only newly added ones show the close icon
        if (supplySpecificAttrDTO.getFieldId() != null && !supplySpecificAttrDTO.getFieldId().equals(-1L)) {
            // Null-safe Boolean test: a null checked flag counts as unchecked.
            if (supplySpecificAttrDTO.getChecked() != null && supplySpecificAttrDTO.getChecked()) {
                baseViewHolder.setTextColor(R.id.tv_string_id, Color.parseColor("#39BF3E"));
                baseViewHolder.setBackgroundRes(R.id.tv_string_id, R.drawable.shape_supply_advanced_edit_tag);
            } else {
                baseViewHolder.setBackgroundRes(R.id.tv_string_id, R.drawable.background_live_more_white65_corner);
                baseViewHolder.setTextColor(R.id.tv_string_id, Color.parseColor("#222222"));
            }
        } else {
            // Tags without a real id that are not newly added get the plain unchecked style.
            if (supplySpecificAttrDTO.isNewAdd) {
                if (supplySpecificAttrDTO.getChecked() != null && supplySpecificAttrDTO.getChecked()) {
                    closeView.setVisibility(View.VISIBLE);
                    baseViewHolder.setBackgroundRes(R.id.tv_string_id, R.drawable.shape_supply_advanced_edit_tag);
                    baseViewHolder.setTextColor(R.id.tv_string_id, Color.parseColor("#39BF3E"));
                } else {
                    baseViewHolder.setBackgroundRes(R.id.tv_string_id, R.drawable.background_live_more_white65_corner);
                    // An unchecked new tag named exactly 自定义 keeps the icon hidden and uses
                    // #39BF3E text, while any other unchecked new tag shows the icon with #222222
                    // text.
                    if (supplySpecificAttrDTO.getFieldName().equals("自定义")) {
                        closeView.setVisibility(View.GONE);
                        baseViewHolder.setTextColor(R.id.tv_string_id, Color.parseColor("#39BF3E"));
                    } else {
                        closeView.setVisibility(View.VISIBLE);
                        baseViewHolder.setTextColor(R.id.tv_string_id, Color.parseColor("#222222"));
                    }
                }
            } else {
                baseViewHolder.setBackgroundRes(R.id.tv_string_id, R.drawable.background_live_more_white65_corner);
                baseViewHolder.setTextColor(R.id.tv_string_id, Color.parseColor("#222222"));
            }
        }
        // Registered on every bind, including rows where the icon stays GONE; a GONE view takes no
        // touches, so clicks come only from rows showing the icon.
        baseViewHolder.addOnClickListener(R.id.close_iv);
    }
}
