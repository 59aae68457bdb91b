/*
 * A headless framework fragment that starts activities for result on behalf of callers and routes
 * each result back to the handler registered under its request code.
 * ShareFragmentHelper.getOrAddFragment attaches it, and startForResult records the handler before
 * launching.
 */
package com.meldetra.huinongbao.share;

import android.app.Fragment;
import android.content.Intent;
import android.util.SparseArray;

import com.meldetra.huinongbao.share.callback.ActivityResultHandler;

public class ShareResultFragment extends Fragment {

    public static final String TAG = "share_activity_result";

    /**
     * Holds one pending handler per request code, kept only in this instance's memory; a second
     * registration under the same code replaces the first.
     */
    private SparseArray<ActivityResultHandler> pendingCallbacks = new SparseArray<>();

    public void startForResult(Intent intent, ActivityResultHandler callback) {
        pendingCallbacks.put(callback.getRequestCode(), callback);
        startActivityForResult(intent, callback.getRequestCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each handler fires at most once because it is removed on its result; a code with no
        // handler is ignored.
        ActivityResultHandler handler = pendingCallbacks.get(requestCode);
        pendingCallbacks.remove(requestCode);
        if (null != handler) {
            handler.onActivityResult(resultCode, data);
        }
    }
}
