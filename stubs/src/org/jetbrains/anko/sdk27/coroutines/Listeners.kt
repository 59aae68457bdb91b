/*
 * Stand-in for Anko's sdk27 coroutines listeners (not served by any registry): onClick runs the
 * handler on the main thread for each click, as a plain click listener.
 */
package org.jetbrains.anko.sdk27.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}
