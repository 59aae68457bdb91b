/*
 * Share entry that opens LiveBroadcastPosterShareDialog for the poster info given at construction.
 * Before the dialog opens, the poster's page is set from the share bean's min path.
 */
package com.meldetra.huinongbao.share.item;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.livebroadcast.dialog.LiveBroadcastPosterShareDialog;
import com.meldetra.huinongbao.share.bean.LivePosterInfoBean;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareActionListener;
import com.meldetra.huinongbao.share.callback.ShareItem;

public class PosterShareItem implements ShareItem{

    private LivePosterInfoBean posterInfo;

    public PosterShareItem(LivePosterInfoBean posterInfo){
        this.posterInfo=posterInfo;
    }

    @Override
    public void share(FragmentActivity activity, ShareBean bean, ShareActionListener callback) {
        // Both the stored poster info and the bean are required. Otherwise the tap does nothing
        // and the listener is never called.
        if(null!=posterInfo && null!=bean){
            LiveBroadcastPosterShareDialog dialog= new LiveBroadcastPosterShareDialog();

            // setPage writes into the constructor's posterInfo object itself, so repeated taps
            // overwrite its page with the latest bean's min path.
            posterInfo.setPage(bean.getMinPath());
            Bundle bundle=new Bundle();
            // Stored under the POSTER key of the dialog's arguments; PosterShare is the tag the
            // dialog is shown under.
            bundle.putSerializable("POSTER", posterInfo);
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(),"PosterShare");
        }
    }

    @Override
    public int getIconResId() {
        return R.drawable.img_poster_share;
    }

    @Override
    public String name() {
        return "生成海报";
    }
}
