/*
 * Binds each string to one text row and checks the row whose string equals the stored checked
 * item.
 */
package com.meldetra.huinongbao.loan.picker;

import com.meldetra.huinongbao.R;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class PercentageAdapter extends BaseQuickAdapter2<String, BaseViewHolder2> {
    private String checkedItem = null;

    public PercentageAdapter() {
        super(R.layout.item_loan_percentage);
    }

    public void setCheckedItem(String checkedItem) {
        this.checkedItem = checkedItem;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, String item) {
        helper.setText(R.id.tv_text, StringUtils.toText((Object) item));
        // A null checked item checks no row, and every row equal to it is checked.
        helper.setChecked(R.id.tv_text, checkedItem != null && checkedItem.equals(item));
    }
}
