/*
 * Shows queued dialogs one at a time. addDialog stores each dialog in a HashMap under a
 * millisecond-timestamp string key, and makes it currentKey if nothing is pending. showNextDialog
 * shows the dialog under currentKey. When that dialog is dismissed, its entry is removed and the
 * first remaining key in HashMap iteration order is shown next. Any exception while showing resets
 * currentKey and empties the queue.
 */
package com.meldetra.huinongbao.utils;

import android.app.Dialog;
import android.content.DialogInterface;

import com.dalvetro.common.utils.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OrderDialogManager {
    /**
     * Key of the dialog that is showing or due next; null means the queue is idle.
     */
    private String currentKey = null;
    private Map<String, Dialog> dialogs = new HashMap<>();

    //显示下一个弹框
    public void showNextDialog() {
        try {
            if (dialogs.size() > 0) {
                Set<String> set = dialogs.keySet();
                // Only the entry matching currentKey is acted on. A dialog that is already showing
                // is skipped, so repeated calls neither show it twice nor attach another listener.
                for (String key : set) {
                    if (key.equals(currentKey)) {
                        Dialog tempDialog = dialogs.get(key);
                        if (!tempDialog.isShowing()) {
                            Logger.debug("OrderDialogManager : 显示：" + currentKey);
                            tempDialog.show();
                            // The listener is attached after show(). Each dismissal removes the
                            // current entry and recurses with the next key, so the chain runs
                            // until the map is empty.
                            tempDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    dialogs.remove(currentKey);
                                    if (dialogs.size() > 0) {
                                        Set<String> set = dialogs.keySet();
                                        for (String otherKey : set) {
                                            currentKey = otherKey;
                                            showNextDialog();
                                            break;
                                        }
                                    } else {
                                        Logger.debug("OrderDialogManager : 没有弹框了");
                                        currentKey = null;
                                        if (dialogs != null) {
                                            dialogs.clear();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            } else {
                currentKey = null;
            }

        } catch (Exception e) {
            // Any failure drops the whole queue, so later addDialog calls start a fresh sequence.
            currentKey = null;
            if (dialogs != null){
                dialogs.clear();
            }
            Logger.error("OrderDialogManager : " + e.getMessage());
        }
    }

    //添加弹框
    public void addDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // For example, two dialogs added at 1000 ms get the keys "1000" and "1001".
        while (dialogs.containsKey(currentTimeMillis + "")) {
            currentTimeMillis++;
        }
        // Only a dialog added to an idle queue becomes currentKey; later ones wait. Nothing is
        // shown until showNextDialog is called.
        if (currentKey == null) {
            Logger.debug("OrderDialogManager : 重新添加" + currentTimeMillis);
            currentKey = currentTimeMillis + "";
        }
        // Keys are millisecond timestamps. A key already in use is bumped to the next free value,
        // so dialogs added in the same millisecond are all kept.
        dialogs.put(currentTimeMillis + "", dialog);
        Logger.debug("OrderDialogManager : " + currentTimeMillis + " size : " + dialogs.size());
    }

    //清除所有弹框
    public void clear() {
        // This only drops the queue; it does not dismiss a dialog that is already showing.
        currentKey = null;
        if (dialogs != null){
            dialogs.clear();
        }
    }
}
