/* Stand-in for the old Umeng update SDK (not served by any registry): the result of an update check. */
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
