/* Stand-in for NetEase Qiyu customer service (not served by any registry): the user the chat is on behalf of. */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    /** A JSON array of {key, value} items. */
    public String data;
}
