/*
 * Share entry that forwards a tap to the DeleteListener given at construction. It ignores the
 * activity, share data and result listener, so nothing is ever reported through
 * ShareActionListener.
 */
package com.meldetra.huinongbao.share.item;

import androidx.fragment.app.FragmentActivity;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.DeleteListener;
import com.meldetra.huinongbao.share.callback.ShareActionListener;
import com.meldetra.huinongbao.share.callback.ShareItem;

public class DeleteShareItem implements ShareItem {

    private DeleteListener deleteListener;

    public DeleteShareItem(DeleteListener deleteListener){
        this.deleteListener=deleteListener;
    }

    @Override
    public void share(FragmentActivity activity, ShareBean bean, ShareActionListener callback) {
        // A null listener turns the tap into a no-op.
        if(null!=deleteListener){
            deleteListener.onClickDelete();
        }

    }

    @Override
    public int getIconResId() {
        return R.drawable.img_delete_share;
    }

    @Override
    public String name() {
        return "删除";
    }
}
