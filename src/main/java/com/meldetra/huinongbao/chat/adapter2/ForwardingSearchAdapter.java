/*
 * Binds forwarding search results into three row kinds. Type 0 is a section title; type 1 is a
 * contact with avatar, name and an optional identity tag; type 2 is a "more" row whose tv_listMore
 * is registered as a child click target for the host. Items of any other type are left unbound.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.text.TextUtils;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.ForwardingSearchUserBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class ForwardingSearchAdapter extends BaseMultiItemQuickAdapter2<ForwardingSearchUserBean.ForwardingUserBean, BaseViewHolder2> {

    /**
     * The bean's getItemType must return 0, 1 or 2 to match one of these layouts.
     */
    public ForwardingSearchAdapter(List<ForwardingSearchUserBean.ForwardingUserBean> data) {
        super(data);
        addItemType(0, R.layout.item_forwarding_search_title);
        addItemType(1, R.layout.item_forwarding);
        addItemType(2, R.layout.item_forwarding_search_more);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, ForwardingSearchUserBean.ForwardingUserBean item) {
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tv_listTitle, StringUtils.toNonNullString((Object) item.getTitle()));
                break;
            case 1:
                ImageView imageView = helper.getView(R.id.iv_header);
                // The default member photo is passed for all three fallback drawable arguments, so
                // any missing or failed avatar shows the same image.
                ImageLoadUtil.displayImage(item.getUserPic(), imageView, R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
                helper.setText(R.id.tv_link_man, StringUtils.toNonNullString((Object) item.getUserName()));
                // When the identity is empty, the tag is both cleared and hidden, so a recycled
                // contact row cannot keep a previous contact's identity.
                if (!TextUtils.isEmpty(item.getIdentity())) {
                    helper.setVisible(R.id.tv_identity, true);
                    helper.setText(R.id.tv_identity, StringUtils.toNonNullString((Object) item.getIdentity()));
                } else {
                    helper.setText(R.id.tv_identity, "");
                    helper.setVisible(R.id.tv_identity, false);
                }
                break;
            case 2:
                helper.addOnClickListener(R.id.tv_listMore);
                break;
            default:
                break;
        }
    }
}
