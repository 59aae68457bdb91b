/* Stand-in for NetEase Qiyu customer service (not served by any registry): the right button of the chat title bar. */
package com.qiyukf.unicorn.api.customization.title_bar;

public class TitleBarConfig {
    public int titleBarRightImg;
    public int titleBarRightTextColor;
    public String titleBarRightText;
    public OnTitleBarRightBtnClickListener onTitleBarRightBtnClickListener;
}
