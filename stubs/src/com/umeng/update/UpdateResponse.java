/* Stand-in for the old Umeng update SDK (not served by any registry): an available update. */
package com.umeng.update;

public class UpdateResponse {
    public String version;
    public String updateLog;
}
