/*
 * Lists logistics companies by name for selection, one row per LogisticCompanyBean; null items are
 * skipped and a null name shows as empty text.
 */
package com.meldetra.huinongbao.transaction.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.LogisticCompanyBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class LogisticCompanyAdapter extends BaseQuickAdapter2<LogisticCompanyBean, BaseViewHolder2> {
    public LogisticCompanyAdapter() {
        super(R.layout.item_logistic_company);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, LogisticCompanyBean item) {
        if (item == null) return;
        helper.setText(R.id.tv_logistics_company_name, StringUtils.toNonNullString((Object) item.getName()));
    }
}
