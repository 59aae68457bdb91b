package com.meldetra.huinongbao.transaction.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.NetBankNameBean;
import com.dalvetro.common.utils.StringUtils;
import d.f.b.c.c_2;
import d.f.b.c.f_2;

/**
 * 银行名称搜索列表适配器
 */
public class BankSearchListAdapter extends c_2<NetBankNameBean, f_2> {

    public BankSearchListAdapter() {
        super(R.layout.item_bank_search_list);
    }

    @Override
    protected void convert(f_2 helper, NetBankNameBean item) {
        // Each row shows only the bank name.
        helper.setText(R.id.tv_bank_name, StringUtils.toSafeString(item.bankname));
    }
}
