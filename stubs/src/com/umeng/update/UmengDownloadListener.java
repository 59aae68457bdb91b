/* Stand-in for the old Umeng update SDK (not served by any registry): the end of an update download. */
package com.umeng.update;

public interface UmengDownloadListener {
    void OnDownloadEnd(int result);
}
