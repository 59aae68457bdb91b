/*
 * Share entry that launches the IM forwarding picker for a result and turns the picked user id
 * into a session id. share builds the picker intent and hands it, with an anonymous
 * ActivityResultHandler, to the fragment returned by ShareFragmentHelper; the handler later reads
 * the Forwarding_hnUserID extra. A non-empty id leads to onSessionSelected and then onSuccess, and
 * an empty id leads to onFail. A null result intent leads to no callback at all, so the caller's
 * listener stays silent.
 */
package com.meldetra.huinongbao.share.item;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.activity.IMForwardingToActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.share.ShareFragmentHelper;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ActivityResultHandler;
import com.meldetra.huinongbao.share.callback.SessionSelectListener;
import com.meldetra.huinongbao.share.callback.ShareActionListener;
import com.meldetra.huinongbao.share.callback.ShareItem;
import com.dalvetro.common.utils.StringUtils;

/**
 * Opens the forwarding picker and hands the chosen session to the listener.
 */
public class MessageShareItem implements ShareItem {
    private SessionSelectListener sessionListener;

    public MessageShareItem(SessionSelectListener listener) {
        this.sessionListener = listener;
    }

    @Override
    public void share(FragmentActivity activity, ShareBean bean, ShareActionListener callback) {
        // A null bean skips the picker entirely, even though the bean's contents are never read
        // here.
        if (null != bean) {
            Intent intent = IMForwardingToActivity.buildIntent(activity);
            ShareFragmentHelper.getOrAddSupportFragment(activity).startForResult(intent, new ActivityResultHandler() {
                @Override
                public void onActivityResult(int requestCode, Intent intent) {
                    if (intent != null) {
                        // Removing every occurrence of ServerUrls.hnwKey and then prefixing it
                        // again below normalises the id. An extra of hnwKey+"123" and a bare "123"
                        // both reach the listener as hnwKey+"123". nullToEmpty wraps the extra
                        // before replace is called on it.
                        String seeionId = StringUtils.nullToEmpty((Object) intent.getStringExtra
                                ("Forwarding_hnUserID")).replace(ServerUrls.hnwKey, "");
                        Log.i("share---","onActivityResult: seeionId : "+seeionId);

                        if (!TextUtils.isEmpty(seeionId)) {
                            if(null!=sessionListener){
                                sessionListener.onSessionSelected(ServerUrls.hnwKey+seeionId);
                            }
                            // onSuccess fires even when no session listener is set.
                            if(null!=callback){
                                callback.onSuccess();
                            }
                        } else {
                            if(null!=callback){
                                callback.onFail();
                            }
                        }
                    }
                }

                @Override
                public int getRequestCode() {
                    // Request code this handler reports to the fragment's startForResult.
                    return 256;
                }
            });
        }
    }

    @Override
    public int getIconResId() {
        return R.drawable.img_message_share;
    }

    @Override
    public String name() {
        return "聊生意";
    }
}
