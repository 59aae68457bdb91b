/*
 * Reports an action event through GDTAction, but only when the topmost activity is alive and
 * READ_PHONE_STATE has been granted. If not, it writes an error to the log and the action is not
 * reported.
 */
package com.meldetra.huinongbao.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.dalvetro.common.utils.Logger;
import com.qq.gdt.action.GDTAction;

import java.util.ArrayList;
import java.util.List;

public class SafeActionLogger {
    public static void logActionSafely(String type){
        Logger.debug("","safeLogAction: "+ type);
        Activity mTopActivity = ActivityStackManager.getInstance().getTopActivity();
        // With no top activity, or one that is finishing, the method returns before any permission
        // check and nothing is logged.
        if (mTopActivity == null || mTopActivity.isFinishing()){
            return;
        }
        List<String> mPermissionList = new ArrayList<>();
        //权限判断
        if (ContextCompat.checkSelfPermission(mTopActivity, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED){
            mPermissionList.add(Manifest.permission.READ_PHONE_STATE);
        }

        // The list can hold only READ_PHONE_STATE, so this checks just that one permission.
        if (mPermissionList.size() == 0){
            GDTAction.logAction(type);
        }else {
            // The action is not stored for a later retry.
            Logger.error("请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用logAction，否则申请到权限之后再调用");
        }
    }
}
