/*
 * Binds one row of the user's own moments timeline: a date header, the post text marked by
 * approval status, the topic, an attachment thumbnail, the view count and a share button. The date
 * header shows the day and month from the published date, or a word for today when that date is
 * today. The divider is hidden for rows whose timestamp is today. The post text starts plain,
 * gains an orange #name# prefix when there is a custom name, and for approval statuses 99, 1 and 2
 * gets a rounded colored tag in front. The shareable flag, set through either setter, is read on
 * each bind to hide the share button.
 */
package com.meldetra.huinongbao.moments.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.meldetra.huinongbao.R
import com.meldetra.huinongbao.common.util.FilePrefixUtil
import com.meldetra.huinongbao.common.util.ImageLoadUtil
import com.meldetra.huinongbao.moments.model.bean.MyMomentsBean
import com.meldetra.huinongbao.moments.util.RoundTagSpan
import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil
import com.dalvetro.common.utils.DateUtils2
import com.dalvetro.common.utils.LogUtil
import com.dalvetro.common.utils.StringUtils

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2
import com.dalvetro.widget.chadadapter.BaseViewHolder2
class MyMomentsAdapter :
        BaseQuickAdapter2<MyMomentsBean, BaseViewHolder2>(R.layout.item_my_moments_layout) {
    //是否可转发
    private var shareable = false

   fun setShareable( shareable:Boolean){
       this.shareable = shareable
   }
   fun getShareable( )= shareable

    /**
     * Same effect as setShareable.
     */
    fun setShareableFlag(flag: Boolean) {
        shareable = flag
    }

    override fun convert(helper: BaseViewHolder2, bean: MyMomentsBean?) {
        if (bean == null) {
            return
        }

        // Takes the first ten characters of the published date, the yyyy-MM-dd part. A null or
        // shorter value yields an empty string, which later leaves both date views blank.
        val date =
                if (bean.getPublishedDate() != null && bean.getPublishedDate().length >= 10)
                        StringUtils.getString(bean.getPublishedDate()).substring(0, 10)
                else ""
        // The divider is hidden for a row whose timestamp is today; otherwise it follows
        // isShowTime.
        if (isToday(bean.timestamp)) {
            setDividerVisible(false, helper)
        } else {
            setDividerVisible(bean.isShowTime, helper)
        }

        helper.setVisible(R.id.tv_day, bean.isShowTime)
        helper.setVisible(R.id.tv_month, bean.isShowTime)

        // When the date is today, the day view shows a word for today and the month view is
        // cleared.
        if (isToday(date)) {
            helper.setText(R.id.tv_day, "今天")
            helper.setText(R.id.tv_month, "")
            helper.setVisible(R.id.tv_type, (!bean.isShowTime))
        } else {
            // For a yyyy-MM-dd value, characters 8–9 give the day and 5–6 give the month, which is
            // shown with a month suffix. Shorter values show a single space in each view.
            if (date.length >= 10) {
                helper.setText(R.id.tv_day, date.substring(8, 10))
                helper.setText(R.id.tv_month, date.substring(5, 7) + "月")
            } else {
                helper.setText(R.id.tv_day, " ")
                helper.setText(R.id.tv_month, " ")
            }
        }


        val approvalStatus = bean.approvalStatus

        // The text color is reset to the normal gray on each bind, because status 2 below sets a
        // different color and the row view is reused.
        helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.fst_txt_gray))
        val content = StringUtils.getString(bean.postContent)
        val customName = bean.customName
        // With a custom name, the text is "#name#" followed by the escaped content, and the orange
        // span covers that prefix. indexOf is 0 because the text starts with the prefix, so
        // append.length is the span end.
        if (!TextUtils.isEmpty(customName)) {
            val append = "#${customName}#"
            val text = append + UnicodeEscapeUtil.escape(content)
            val spannableString = SpannableString(text)
            val indexOf = text.indexOf(append)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF971C")), indexOf, append.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.setText(R.id.tv_content, spannableString)
        } else {
            helper.setText(R.id.tv_content, UnicodeEscapeUtil.escape(content))
        }

        // For statuses 99, 1 and 2, the text set above is rebuilt with a leading tag; any other
        // status keeps it.
        when (approvalStatus) {
            99 -> {
                if (!TextUtils.isEmpty(customName)) {
                    val append = "#${customName}#"
                    // The tag " 精选 " is four characters long, so the span 0..4 covers the whole
                    // tag. The name span starts right after it, e.g. name "ab" puts "#ab#" at
                    // indices 4 to 8.
                    val text = " 精选 " + append + UnicodeEscapeUtil.escape(content)
                    val indexOf = text.indexOf(append)
                    val spannableString = SpannableString(text)
                    spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF971C")), indexOf, indexOf + append.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(RoundTagSpan(Color.parseColor("#2F92F8"), Color.parseColor("#ffffff")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    LogUtil.error(text + "   " + spannableString.toString() + "====" + approvalStatus)
                    helper.setText(R.id.tv_content, spannableString)
                } else {
                    val append = " 精选 " + UnicodeEscapeUtil.escape(content)
                    val spannableString = SpannableString(append)
                    spannableString.setSpan(RoundTagSpan(Color.parseColor("#2F92F8"), Color.parseColor("#ffffff")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    helper.setText(R.id.tv_content, spannableString)
                }
            }
            1 -> {
                if (!TextUtils.isEmpty(customName)) {
                    val append = "#${customName}#"
                    // This tag is five characters long, so the 0..4 tag span covers the leading
                    // space and the three characters and leaves the trailing space outside.
                    val text = " 审核中 " + append + UnicodeEscapeUtil.escape(content)
                    val spannableString = SpannableString(text)
                    val indexOf = text.indexOf(append)
                    spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF971C")), indexOf, indexOf + append.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(RoundTagSpan(Color.parseColor("#F5A623"), Color.parseColor("#ffffff")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    helper.setText(R.id.tv_content, spannableString)
                } else {
                    val append = " 审核中 " + UnicodeEscapeUtil.escape(content)
                    val spannableString = SpannableString(append)
                    spannableString.setSpan(RoundTagSpan(Color.parseColor("#F5A623"), Color.parseColor("#ffffff")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    helper.setText(R.id.tv_content, spannableString)
                }
            }
            2 -> {
                // Status 2 also switches the text color before the tag is built.
                helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.color_gray_text))
                if (!TextUtils.isEmpty(customName)) {
                    val append = "#${customName}#"
                    val text = " 被驳回 " + append + UnicodeEscapeUtil.escape(content)
                    val indexOf = text.indexOf(append)
                    val spannableString = SpannableString(text)
                    spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF971C")), indexOf, indexOf + append.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(RoundTagSpan(Color.parseColor("#FF6767"), Color.parseColor("#ffffff")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    LogUtil.error(text + "   " + spannableString.toString() + "====" + approvalStatus)
                    helper.setText(R.id.tv_content, spannableString)
                } else {
                    val append = " 被驳回 " + UnicodeEscapeUtil.escape(content)
                    val spannableString = SpannableString(append)
                    spannableString.setSpan(RoundTagSpan(Color.parseColor("#FF6767"), Color.parseColor("#ffffff")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    helper.setText(R.id.tv_content, spannableString)
                }
            }

        }
        // The topic view is shown only when the topic name is non-empty, which overrides the
        // visibility set in the date block above.
        val topicName = StringUtils.getString(bean.topicName)
        helper.setText(R.id.tv_type, topicName)
        if (topicName.isEmpty()){
            helper.setVisible(R.id.tv_type, false)
        }else{
            helper.setVisible(R.id.tv_type, true)
        }
        // The attachment count, play icon and thumbnail are hidden first, so a reused row does not
        // keep another item's attachment.
        helper.setVisible(R.id.tv_attachment_num, false)
        helper.setVisible(R.id.iv_play, false)
        helper.setVisible(R.id.iv_img, false)
        val attachment = bean.attachments
        // An attachment is shown only when the bean says it has one and the object is present. A
        // video (media type 1) loads from the fixed video host with the path appended; other types
        // load through FilePrefixUtil with a placeholder.
        if (bean.isHasAttachment && attachment != null) {

            helper.setVisible(R.id.iv_img, true)
            val filePath = StringUtils.getString(attachment.filePath)
            if (attachment.mediaType == 1) {
                // 视频
                ImageLoadUtil.loadImage(
                    "https://video.media-host.example/$filePath",
                    helper.getView(R.id.iv_img)
                )
            } else {
                ImageLoadUtil.displayImage(
                    FilePrefixUtil.getImageUrl(filePath),
                    helper.getView(R.id.iv_img),
                    R.drawable.common_photo,
                    R.drawable.common_photo,
                    R.drawable.common_photo
                )
            }
            // The count label appears only for more than one attachment, e.g. a count of 3 shows
            // "共3张".
            if (attachment.attachmentCount > 1) {
                helper.setVisible(R.id.tv_attachment_num, true)
                helper.setText(R.id.tv_attachment_num, "共" + attachment.attachmentCount + "张")
            } else {
                helper.setVisible(R.id.tv_attachment_num, false)
            }
            helper.setVisible(R.id.iv_play, (attachment.mediaType == 1))
        } else {
            // Without an attachment, a row whose timestamp is today and which shows the date
            // header displays the no-moments icon instead.
            if (isToday(bean.timestamp) && bean.isShowTime) {
                helper.setVisible(R.id.iv_img, true)
                helper.setImageResource(R.id.iv_img, R.drawable.no_moments_icon)
            }
        }


        helper.setVisible(R.id.iv_browse, true)
        helper.setVisible(R.id.tv_browse_num, true)

        // Share is visible only for relayable posts with approval status 0, and the adapter-wide
        // shareable flag can still hide it.
        helper.setVisible(R.id.btn_share, (bean.isRelay  && approvalStatus==0))
        if (!shareable){
            helper.setVisible(R.id.btn_share,  false)
        }

        val viewCount = StringUtils.getString(bean.viewCount).trim()
        helper.setText(R.id.tv_browse_num, "${viewCount}人")
        // The view count is hidden for today's header row, for any status other than 0, and when
        // the count is blank or "0". The text is set before this check either way.
        if ((isToday(bean.timestamp) && bean.isShowTime) ||approvalStatus!=0 || viewCount.isEmpty() || viewCount == "0") {
            helper.setVisible(R.id.iv_browse, false)
            helper.setVisible(R.id.tv_browse_num, false)

        }

        // Registers the view-count icon, its label and the share button as clickable child views;
        // this happens even when they are hidden.
        helper.addOnClickListener(R.id.iv_browse)
        helper.addOnClickListener(R.id.tv_browse_num)
        helper.addOnClickListener(R.id.btn_share)


    }


    /**
     * 设置分割线是否可见
     */
    private fun setDividerVisible(visible: Boolean, helper: BaseViewHolder2) {
        helper.setVisible(R.id.divider_line, visible)
    }

    /**
     * 是不是今天
     */
    private fun isToday(timestamp: Long): Boolean {
        // Formats the timestamp as yyyy-MM-dd and compares it with today's date in the same
        // format; a result shorter than ten characters counts as not today.
        val string = DateUtils2.formatTime("yyyy-MM-dd", timestamp)
        return if (StringUtils.getString(string).length < 10) {
            false
        } else {
            string == DateUtils2.formatNow("yyyy-MM-dd")
        }
    }

    private fun isToday(date: String): Boolean {
        return if (TextUtils.isEmpty(date)) {
            false
        } else {
            // An empty string returns false above; otherwise the string must match today's
            // yyyy-MM-dd text exactly, so any longer value with a time part never matches.
            date == DateUtils2.formatNow("yyyy-MM-dd")
        }
    }

}
