/*
 * Callback pairing a request code with the result intent delivered back for that request.
 */
package com.meldetra.huinongbao.share.callback;

import android.content.Intent;

public interface ActivityResultHandler {
    void onActivityResult(int requestCode, Intent intent);

    int getRequestCode();
}
