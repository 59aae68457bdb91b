/* Stand-in for NetEase Qiyu customer service (not served by any registry): avatars of the chat screen. */
package com.qiyukf.unicorn.api;

public class UICustomization {
    public boolean hideRightAvatar;
    public String rightAvatar;
    public String leftAvatar;
}
