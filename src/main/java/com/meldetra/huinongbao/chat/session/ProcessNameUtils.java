/*
 * Finds the name of the process running this code by matching its pid against the running app
 * processes listed by ActivityManager.
 */
package com.meldetra.huinongbao.chat.session;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessNameUtils {


    /**
     * 获取应用的进程名
     */
    public static final String getCurrentProcessName(Context context){
        int pid=android.os.Process.myPid();
        String processName = "";
        try {
            ActivityManager manager = (ActivityManager)context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            for(ActivityManager.RunningAppProcessInfo process:manager.getRunningAppProcesses())
            {
                if(process.pid==pid){
                    processName=process.processName;
                }
            }
        } catch (Exception e) {
            // Any failure while querying returns null, whereas a pid absent from the list returns
            // the empty string.
            return null;
        }
        return processName;
    }
}
