/*
 * A RelativeLayout that inflates its own icon, label and badge views and fills the icon and label
 * from its styled attributes. Every constructor ends in init, which looks up the badge view that
 * setBadgeText depends on. setBadgeText shows or hides the badge based on its text.
 */
package com.meldetra.huinongbao.moments.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.meldetra.huinongbao.R

class ButtonWithBadge : RelativeLayout {

    private var tvText: TextView? = null
    private var tvBadge: TextView? = null
    private var ivIcon: ImageView? = null
    private var icon: Drawable? = null
    private var btnText: String? = null

    constructor(context: Context) : this(context, null)

    /**
     * The shorter constructors chain to the three-argument one, so init always runs.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        var typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonWithBadge)
        // index 0: icon, index 1: button text
        icon = typedArray.getDrawable(0)
        btnText = typedArray.getString(1)
        typedArray.recycle()

        // Inflating with attachToRoot true adds the layout's views under this one, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_button_with_badge, this, true)
        tvText = findViewById(R.id.tv_text)
        ivIcon = findViewById(R.id.iv_icon)
        tvBadge = findViewById(R.id.tv_badge)

        // Missing attributes leave the layout's own icon and text untouched.
        if (icon != null) {
            ivIcon!!.setImageDrawable(icon)
        }
        if (btnText != null) {
            tvText!!.text = btnText
        }
    }

    fun setBadgeText(badgeText: String) {
        // An empty string or "0" hides the badge, and any other text such as "3" shows it; the
        // text is set either way.
        tvBadge!!.visibility = if (TextUtils.isEmpty(badgeText) || badgeText == "0") View.GONE else View.VISIBLE
        tvBadge!!.text = badgeText
    }
}
