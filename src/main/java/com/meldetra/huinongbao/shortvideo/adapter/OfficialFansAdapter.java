/*
 * Reuses the follower row binding and then, when the item has an official description, shows it in
 * place of the identity-tag content.
 */
package com.meldetra.huinongbao.shortvideo.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.shortvideo.bean.MessageFansBean;

import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class OfficialFansAdapter extends MessageFansAdapter {

    public OfficialFansAdapter(Context context, int type) {
        super(context, type);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MessageFansBean item) {
        super.convert(helper, item);
        // An empty description keeps the parent's content.
        if (!TextUtils.isEmpty(item.getOfficialDes()))
            helper.setText(R.id.tv_content, item.getOfficialDes());
    }
}
