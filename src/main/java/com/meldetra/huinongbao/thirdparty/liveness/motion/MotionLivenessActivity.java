package com.meldetra.huinongbao.thirdparty.liveness.motion;

import android.app.Activity;
import android.os.Bundle;

import com.meldetra.huinongbao.HnApplicationLike;

import java.io.File;

/**
 * Screen of the motion liveness (face) check. The check needs the vendor's licensed detection
 * library, which this build does not have: the screen answers result code 4, "license not found",
 * and the caller shows that message. On success the check would leave its pictures in STORAGE_PATH.
 */
public class MotionLivenessActivity extends Activity {
    public static final int RESULT_LICENSE_NOT_FOUND = 4;
    public static final String STORAGE_PATH =
            new File(HnApplicationLike.getAppContext().getFilesDir(), "liveness").getAbsolutePath() + File.separator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_LICENSE_NOT_FOUND);
        finish();
    }
}
