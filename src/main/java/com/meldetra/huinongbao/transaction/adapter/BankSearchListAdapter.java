/*
 * Binds bank-name records into rows of the bank search list, using one item_bank_search_list row
 * per record, and shows only each record's bank name in tv_bank_name.
 */
package com.meldetra.huinongbao.transaction.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.NetBankNameBean;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 银行名称搜索列表适配器
 */
public class BankSearchListAdapter extends BaseQuickAdapter2<NetBankNameBean, BaseViewHolder2> {

    public BankSearchListAdapter() {
        super(R.layout.item_bank_search_list);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, NetBankNameBean item) {
        helper.setText(R.id.tv_bank_name, StringUtils.toSafeString(item.bankname));
    }
}
