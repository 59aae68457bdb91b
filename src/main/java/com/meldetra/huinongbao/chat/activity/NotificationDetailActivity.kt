/*
 * Shows one notification passed in through an Intent: its title, an optional picture, the send
 * time and an HTML body. createIntent puts the bean in as a Serializable extra. onCreate reads it
 * back and fills the views through populateViews, which passes the rendered body to
 * interceptHyperLink. That method routes http and https links through LinkSpan and keeps their
 * earlier text colours. A scroll listener puts msgTitle in the toolbar title once the in-page
 * title has scrolled past. Both fields are set in onCreate before the click and scroll listeners
 * read them.
 */
package com.meldetra.huinongbao.chat.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.meldetra.huinongbao.R
import com.meldetra.huinongbao.base.BaseActivity
import com.meldetra.huinongbao.chat.kit.common.util.display.TimeFormatter
import com.meldetra.huinongbao.chat.model.bean.NotificationDetailBean
import com.meldetra.huinongbao.chat.session.LinkSpan
import com.meldetra.huinongbao.common.util.ImageLoadUtil
import com.meldetra.huinongbao.common.util.RedirectActivityUtil
import com.meldetra.huinongbao.sale.view.widget.MyScrollView
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig
import com.dalvetro.common.utils.StringUtils

class NotificationDetailActivity : BaseActivity() {

    /**
     * Assigned only in onCreate when an intent is present; the picture click listener reads it
     * later.
     */
    private lateinit var notification: NotificationDetailBean


    /**
     * Starts with an empty title; the scroll listener fills title_text later. onCreate calls this
     * last, after the layout is set.
     */
    protected override fun initHnToolbar() {
        baseHnToolbarConfig = ToolbarConfig()
        baseHnToolbarConfig.titleStr = ""
        baseHnToolbarConfig.isShowMenu = true
        baseHnToolbarConfig.isShowMenuDot = true
        super.initHnToolbar()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_detail)



        if (intent != null) {
            notification =
                intent.getSerializableExtra(notificationExtra) as NotificationDetailBean
            populateViews(notification)
        }
        // Opens picLink through the "web" redirect; a tap does nothing when picLink is empty.
        findViewById<ImageView>(R.id.iv_msg)?.setOnClickListener { v ->
            if (!StringUtils.isEmpty(notification.picLink)) {
                RedirectActivityUtil.redirectActivity(
                    this@NotificationDetailActivity,
                    "web",
                    StringUtils.getString(notification.picLink)
                )
            }
        }

        findViewById<MyScrollView>(R.id.scroll_view)!!.setOnScrollListenr(object : MyScrollView.OnScrollChangedListener {
            override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
                val v = findViewById<TextView>(R.id.tv_title)
                // If tv_title is 120 px tall, y = 100 clears the toolbar title and y = 130 shows
                // msgTitle. A missing view counts as height 0, so any scroll past the top shows
                // the title.
                if (y <= v?.height ?: 0) {
                    findViewById<TextView>(R.id.title_text)?.text = ""
                } else {
                    findViewById<TextView>(R.id.title_text)?.text = StringUtils.getString(msgTitle)
                }
            }
        })

        initHnToolbar()

    }

    private var msgTitle: String = ""

    private fun populateViews(bean: NotificationDetailBean?) {
        if (bean == null) {
            return
        }

        // Kept in a field so the scroll listener can show it later.
        msgTitle = StringUtils.getString(bean.msgTitle)

        findViewById<TextView>(R.id.tv_title)?.text = msgTitle

        val picKey = StringUtils.getString(bean.picKey)
        // An empty key hides the image entirely instead of showing the placeholder drawable.
        if (picKey.isEmpty()) {
            findViewById<ImageView>(R.id.iv_msg)?.visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_msg)?.visibility = View.VISIBLE
            ImageLoadUtil.loadScaleImage(
                picKey,
                findViewById(R.id.iv_msg),
                R.drawable.common_photo,
                R.drawable.common_photo,
                R.drawable.common_photo
            )
        }
        findViewById<TextView>(R.id.tv_send_time)?.text = TimeFormatter.format(bean.sendTime, false)

        var content = StringUtils.getString(bean.msgContent)
        // Each non-overlapping pair is replaced left to right, so "a\n\n\nb" becomes "a\n\nb", not
        // "a\nb".
        content = content.replace("\n\n", "\n")

        // FROM_HTML_MODE_COMPACT needs API 24; older devices use the single-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<TextView>(R.id.tv_content)?.text =
                Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        } else {
            findViewById<TextView>(R.id.tv_content)?.text = Html.fromHtml(content)
        }
        interceptHyperLink(findViewById<TextView>(R.id.tv_content)!!)

    }

    private fun interceptHyperLink(tv: TextView) {
        // Without a movement method, taps on clickable spans are not delivered to them.
        tv?.setMovementMethod(LinkMovementMethod.getInstance())

        val text = tv?.text
        if (text is Spannable) {
            val spans = text.getSpans(0, text.length, URLSpan::class.java)
            if (spans.isEmpty()) {
                return
            }

            // Spans are read from the original text while edits go to this copy, so the loop is
            // not changed under itself.
            val builder = SpannableStringBuilder(text)
            for (span in spans) {
                val url = span.url
                if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
                    val start = text.getSpanStart(span)
                    val end = text.getSpanEnd(span)

                    // Colours are read from the unmodified text over exactly the link's range.
                    val old_spans =
                        text.getSpans(start, end, ForegroundColorSpan::class.java) // 旧的富文本
                    builder.removeSpan(span) // 先清空，再加入自定义 Spannable

                    builder.setSpan(LinkSpan(this, url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // Each earlier colour is set again over the link range, so the link keeps the
                    // colour the HTML gave it.
                    if (old_spans != null && !old_spans.isEmpty()) {

                        for (old_span in old_spans) {
                            val color = old_span.foregroundColor
                            builder.setSpan(
                                ForegroundColorSpan(color),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
            tv?.setText(builder)
        }
    }

    companion object {

        private val notificationExtra = "notification"
        private val titleExtra = "title"

        /**
         * The bean must be Serializable, because onCreate reads it back with getSerializableExtra
         * and a cast.
         */
        fun createIntent(
            context: Context, notification: NotificationDetailBean,
            title: String
        ): Intent {
            val intent = Intent(context, NotificationDetailActivity::class.java)
            intent.putExtra(notificationExtra, notification)
            intent.putExtra(titleExtra, title)
            return intent
        }
    }

}
