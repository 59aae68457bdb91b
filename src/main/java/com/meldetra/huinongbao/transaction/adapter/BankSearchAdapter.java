/*
 * Binds bank-name search results to list rows and renders each name as HTML. Each occurrence of
 * the current keyword is wrapped in a green font tag. The keyword is adapter state, so set it
 * through setNewDataWithKeyword or setKeyword before rows bind.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.model.bean.NetBankNameBean;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.List;

public class BankSearchAdapter extends BaseQuickAdapter2<NetBankNameBean, BaseViewHolder2> {

    private String keyword;

    public BankSearchAdapter() {
        super(R.layout.item_bank_search_list);
    }

    /**
     * The keyword is stored before setNewData, so the rebind that setNewData triggers already
     * highlights against the new query.
     */
    public void setNewDataWithKeyword(List<NetBankNameBean> data,String keyword){
        this.keyword = keyword;
        super.setNewData(data);
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, NetBankNameBean item) {
        helper.setText(R.id.tv_bank_name, Html.fromHtml(highlightKeyword(item.bankname)));
    }

    /**
     * Scans left to right without overlap. For example, "ICBC Bank" with keyword "Bank" gives
     * "ICBC " followed by the tagged "Bank". An empty keyword returns the text unchanged.
     */
    public String highlightKeyword(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (TextUtils.isEmpty(keyword)) {
            return text;
        }
        int last = 0, index = 0;
        StringBuilder sb = new StringBuilder();
        while ((index = text.indexOf(keyword, last)) >= last) {
            sb.append(text.substring(last, index));
            sb.append("<font color=\"#55bb22\">").append(keyword).append("</font>");
            last = index + keyword.length();
        }
        if (last < text.length()) {
            sb.append(text.substring(last, text.length()));
        }
        return sb.toString();
    }
}
