/*
 * Stand-in for Anko (org.jetbrains.anko, not served by any registry): the two view properties the
 * tree sets, as Kotlin extension properties over the plain setters.
 */
package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) = setBackground(value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
