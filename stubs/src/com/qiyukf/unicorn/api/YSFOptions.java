/* Stand-in for NetEase Qiyu customer service (not served by any registry): options of the chat screen. */
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.customization.title_bar.TitleBarConfig;

public class YSFOptions {
    public UICustomization uiCustomization;
    public TitleBarConfig titleBarConfig;
}
