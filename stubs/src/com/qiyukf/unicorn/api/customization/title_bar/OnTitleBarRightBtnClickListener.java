/* Stand-in for NetEase Qiyu customer service (not served by any registry): a click on the title bar's right button. */
package com.qiyukf.unicorn.api.customization.title_bar;

import android.app.Activity;

public interface OnTitleBarRightBtnClickListener {
    void onClick(Activity activity);
}
