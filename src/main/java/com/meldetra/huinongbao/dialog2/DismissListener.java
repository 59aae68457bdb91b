/*
 * Callback a dialog host implements so its content fragment can close it.
 */
package com.meldetra.huinongbao.dialog2;

interface DismissListener {
    void onDismiss();
}
