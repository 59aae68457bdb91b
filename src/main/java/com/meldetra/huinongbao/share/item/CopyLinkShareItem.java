/*
 * Share entry that copies a link, fixed at construction, to the clipboard through MomentsHelper.
 * The share data and listener handed to share are not consulted, so the outcome is never reported
 * through ShareActionListener.
 */
package com.meldetra.huinongbao.share.item;

import androidx.fragment.app.FragmentActivity;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareActionListener;
import com.meldetra.huinongbao.share.callback.ShareItem;
import com.dalvetro.common.utils.StringUtils;

public class CopyLinkShareItem implements ShareItem {

    private String link; // 分享的链接

    public CopyLinkShareItem(String link){
        this.link=link;
    }

    @Override
    public void share(FragmentActivity activity, ShareBean bean, ShareActionListener callback) {
        // When StringUtils reports the link empty, the tap does nothing at all.
        if(!StringUtils.isEmpty(link)){
            MomentsHelper.copyToClipboard(link, activity);
        }
    }

    @Override
    public int getIconResId() {
        return R.drawable.img_copy_link_share;
    }

    @Override
    public String name() {
        return "复制链接";
    }
}
