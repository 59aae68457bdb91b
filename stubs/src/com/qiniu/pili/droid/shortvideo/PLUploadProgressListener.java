/* Stand-in for Qiniu PLDroid short video (not served by any registry): the progress of an upload. */
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {
    void onUploadProgress(String fileName, double percent);
}
