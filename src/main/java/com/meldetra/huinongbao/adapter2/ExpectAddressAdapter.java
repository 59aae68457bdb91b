/*
 * Lists expected source regions as item_address rows, each showing the province and city joined
 * together. The delete icon's click goes to the host list as a child click.
 */
package com.meldetra.huinongbao.adapter2;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.sale.model.bean.ExpectAddressBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class ExpectAddressAdapter extends BaseQuickAdapter2<ExpectAddressBean, BaseViewHolder2> {

    public ExpectAddressAdapter() {
        super(R.layout.item_address);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, ExpectAddressBean bean) {
        // A province named 全国 (nationwide) gets the clear_edit icon and every other province gets
        // clear_edit_address. Calling equals on the literal means an odd name just picks the
        // second icon.
        if ("全国".equals(StringUtils.toStringSafe((Object) bean.getScopeProvinceName()))){
            helper.setImageResource(R.id.img_address_del_id, R.drawable.clear_edit);
        } else {
            helper.setImageResource(R.id.img_address_del_id, R.drawable.clear_edit_address);
        }
        // There is no separator between the two parts, so 山东省 and 寿光市 give 山东省寿光市.
        helper.setText(R.id.tv_address_name_id, String.format("%s%s",StringUtils.toStringSafe((Object) bean.getScopeProvinceName()), StringUtils.toStringSafe((Object) bean.getScopeCityName())));
        helper.addOnClickListener(R.id.img_address_del_id);
    }
}
