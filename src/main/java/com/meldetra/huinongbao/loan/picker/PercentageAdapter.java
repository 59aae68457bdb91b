package com.meldetra.huinongbao.loan.picker;

import com.meldetra.huinongbao.R;
import com.dalvetro.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PercentageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String checkedItem = null;

    public PercentageAdapter() {
        super(R.layout.item_loan_percentage);
    }

    /**
     * Rows are not refreshed here, so call this before the data is set.
     */
    public void setCheckedItem(String checkedItem) {
        this.checkedItem = checkedItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_text, StringUtils.toText((Object) item));
        // A null checkedItem checks nothing. Equal duplicates are all checked.
        helper.setChecked(R.id.tv_text, checkedItem != null && checkedItem.equals(item));
    }
}
