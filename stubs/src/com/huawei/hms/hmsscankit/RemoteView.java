/*
 * Stand-in for Huawei ScanKit's RemoteView (not served by any registry). Scanning needs a camera
 * and the HMS decoder, which this build has neither of: the view shows an empty preview area,
 * follows the host's lifecycle and never decodes a code, so the result callback is not called.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private final int formats;
    private OnResultCallback callback;

    private RemoteView(Activity context, int formats) {
        super(context);
        this.formats = formats;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        callback = null;
    }

    public static class Builder {
        private Activity context;
        private int formats;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setFormat(int format, int... moreFormats) {
            formats = format;
            for (int f : moreFormats) {
                formats |= f;
            }
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, formats);
        }
    }
}
