/*
 * Chooses values for one product property. The Intent supplies a SupplySpecificDTO. Its values'
 * names fill a ListView in single-choice or multiple-choice mode, depending on canMultipleChoose.
 * Values whose fieldId appears in selectDetails start checked. Confirm needs at least one checked
 * row; it then writes each value's checked flag, replaces selectDetails with the checked values
 * and returns the DTO under "dto".
 */
package com.meldetra.huinongbao.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择产品属性的取值（单选或多选）。选中值写入 selectDetails，整个属性以 "dto" 返回。
 */
public class SelectProductPropertiesActivity extends BaseActivity {

    private static final String DTO_KEY = "dto";

    private SupplySpecificDTO specificDTO;
    private ListView listView;

    public static Intent buildIntent(Context context, SupplySpecificDTO specificDTO) {
        Intent intent = new Intent(context, SelectProductPropertiesActivity.class);
        intent.putExtra(DTO_KEY, specificDTO);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_product_properties);
        specificDTO = (SupplySpecificDTO) getIntent().getSerializableExtra(DTO_KEY);
        // Without a DTO the screen closes at once. The return stops the rest of onCreate from
        // using the null.
        if (specificDTO == null) {
            finish();
            return;
        }
        ToolbarHelper.initHnToolbar(this, StringUtils.nullToEmpty((Object) specificDTO.getSpecificName()));
        // Null values become an empty list, so the screen shows no rows and confirm can only show
        // the empty-selection toast.
        List<SupplySpecificDTO.SupplySpecificAttrDTO> values = values();
        List<String> names = new ArrayList<>();
        // Names are added in the same order as values, so list position i always stands for
        // values.get(i).
        for (SupplySpecificDTO.SupplySpecificAttrDTO value : values) {
            names.add(StringUtils.nullToEmpty((Object) value.getFieldName()));
        }
        boolean multiple = specificDTO.canMultipleChoose();
        listView = findViewById(R.id.lv_properties);
        // Single mode lets only one row stay checked; multiple mode lets any number be checked.
        listView.setChoiceMode(multiple ? AbsListView.CHOICE_MODE_MULTIPLE : AbsListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, multiple ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < values.size(); i++) {
            // Prechecks each value that is already in selectDetails.
            listView.setItemChecked(i, isSelected(values.get(i)));
        }
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    private List<SupplySpecificDTO.SupplySpecificAttrDTO> values() {
        return specificDTO.getValues() == null ? new ArrayList<>() : specificDTO.getValues();
    }

    private boolean isSelected(SupplySpecificDTO.SupplySpecificAttrDTO value) {
        if (specificDTO.getSelectDetails() != null) {
            for (SupplySpecificDTO.SupplySpecificAttrDTO selected : specificDTO.getSelectDetails()) {
                // Matches by fieldId with equals. A null id in selectDetails never matches, and a
                // value with id "3" matches a selected entry with id "3".
                if (selected.getFieldId() != null && selected.getFieldId().equals(value.getFieldId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void confirm() {
        List<SupplySpecificDTO.SupplySpecificAttrDTO> values = values();
        List<SupplySpecificDTO.SupplySpecificAttrDTO> selected = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            // Every value gets its flag, false as well as true. This happens before the empty
            // check, so a rejected confirm has already updated the flags.
            values.get(i).setChecked(listView.isItemChecked(i));
            if (listView.isItemChecked(i)) {
                selected.add(values.get(i));
            }
        }
        // With nothing checked the screen shows a toast and stays open.
        if (selected.isEmpty()) {
            UiUtil.showToast(getString(R.string.select_product_properties_empty));
            return;
        }
        // The checked list replaces selectDetails; it is not merged with it.
        specificDTO.setSelectDetails(selected);
        setResult(RESULT_OK, new Intent().putExtra(DTO_KEY, specificDTO));
        finish();
    }
}
