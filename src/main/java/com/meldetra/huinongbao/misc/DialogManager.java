/*
 * Singleton that decides whether a dialog may be shown, based on which dialogs already recorded in
 * it are still on screen. Dialogs are held by weak reference, keyed by priority. A smaller
 * priority value wins, and an accepted request replaces any dialog recorded under the same
 * priority.
 */
package com.meldetra.huinongbao.misc;

import android.app.Dialog;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DialogManager {

    public static DialogManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DialogManager() {

    }

    /**
     * Returns false if any recorded dialog that is still referenced and showing has a smaller
     * value than the request. Otherwise it records the dialog and returns true. For example, with
     * DLG_APP_UPDATE (256) showing, a DLG_UN_HANDLE_ORDER (259) request fails because 256 < 259.
     * The reverse request succeeds.
     */
    public boolean requestShow(@NonNull DialogPriority priority, @NonNull Dialog dialog) {

        if (priority == null || dialog == null) {
            throw new IllegalArgumentException("args must not be null.");
        }

        Iterator<Map.Entry<DialogPriority, WeakReference<Dialog>>> iter = dialogs.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry<DialogPriority, WeakReference<Dialog>> entry = iter.next();
            WeakReference<Dialog> ref = entry.getValue();

            if (ref != null && ref.get() != null) {
                Dialog oldDlg = ref.get();
                if (oldDlg != null && oldDlg.isShowing()) {
                    // Equal values do not block, so a second request at the same priority is
                    // accepted and overwrites the entry.
                    if (entry.getKey().value < priority.value) {
                        return false;
                    }
                }
            }
        }

        dialogs.put(priority, new WeakReference<Dialog>(dialog));

        return true;
    }

    /**
     * Key is the priority, so there is at most one dialog per priority. Weak values let a
     * collected dialog drop out of the check without explicit removal.
     */
    private HashMap<DialogPriority, WeakReference<Dialog>> dialogs = new HashMap<>();

    /**
     * Order of precedence is given by value, lowest first, not by declaration order.
     */
    public enum DialogPriority {
        DLG_APP_UPDATE(256),
        DLG_NOTE_OPEN_PERMISSION(257),
        DLG_UNREAD_QUOTE(258),
        DLG_UN_HANDLE_ORDER(259);

        int value;

        DialogPriority(int value) {
            this.value = value;
        }
    }

    static class SingletonHolder {

        static DialogManager INSTANCE = new DialogManager();
    }

}
