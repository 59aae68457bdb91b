/*
 * Share entry labelled 保存本地 that forwards a tap to the DownloadListener2 given at construction. It
 * ignores the activity, share data and result listener, so no outcome goes through
 * ShareActionListener.
 */
package com.meldetra.huinongbao.share.item;

import androidx.fragment.app.FragmentActivity;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.DownloadListener2;
import com.meldetra.huinongbao.share.callback.ShareActionListener;
import com.meldetra.huinongbao.share.callback.ShareItem;

public class DownloadShareItem implements ShareItem {

    private DownloadListener2 downloadListener;

    public DownloadShareItem(DownloadListener2 listener){
        this.downloadListener=listener;
    }

    @Override
    public void share(FragmentActivity activity, ShareBean bean, ShareActionListener callback) {
        // A null listener turns the tap into a no-op.
        if(null!=downloadListener){
            downloadListener.onClickDownload();
        }
    }

    @Override
    public int getIconResId() {
        return R.drawable.img_download_share;
    }

    @Override
    public String name() {
        return "保存本地";
    }
}
