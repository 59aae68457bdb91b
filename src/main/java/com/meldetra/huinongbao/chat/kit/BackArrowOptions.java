/*
 * Back-arrow options whose constructor overrides BaseOptions' fields to show the arrow with a
 * black left-arrow icon.
 */
package com.meldetra.huinongbao.chat.kit;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.im.kit.options.BaseOptions;

public class BackArrowOptions extends BaseOptions {

    public BackArrowOptions() {
        iconResId = R.drawable.ic_black_left_arrow;
        showBackArrow = true;
    }
}
