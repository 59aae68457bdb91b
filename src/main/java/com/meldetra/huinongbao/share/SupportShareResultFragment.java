/*
 * The AndroidX counterpart of ShareResultFragment, added by
 * ShareFragmentHelper.getOrAddSupportFragment: it launches activities for result and hands each
 * result to the handler registered under the request code.
 */
package com.meldetra.huinongbao.share;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.meldetra.huinongbao.share.callback.ActivityResultHandler;

public class SupportShareResultFragment extends Fragment {

    /**
     * Distinct from ShareResultFragment.TAG, so each helper lookup finds only its own fragment
     * type.
     */
    public static final String TAG = "share_activity_result_X";

    private SparseArray<ActivityResultHandler> pendingCallbacks = new SparseArray<>();

    public void startForResult(Intent intent, ActivityResultHandler callback) {
        // The handler is stored before launch so it is in place when the result arrives; a reused
        // request code replaces the older handler.
        pendingCallbacks.put(callback.getRequestCode(), callback);
        startActivityForResult(intent, callback.getRequestCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handlers are one-shot and are removed on their result; a result with no registered
        // handler is dropped.
        ActivityResultHandler handler = pendingCallbacks.get(requestCode);
        pendingCallbacks.remove(requestCode);
        if (null != handler) {
            handler.onActivityResult(resultCode, data);
        }
    }

}
