/*
 * Entry point that returns a fresh GuideBuilder bound to the given activity.
 */
package com.meldetra.huinongbao.guide;

import android.app.Activity;

public class GuideHelper {

    public static GuideBuilder newBuilder(Activity activity){
        return new GuideBuilder(activity);
    }

}
