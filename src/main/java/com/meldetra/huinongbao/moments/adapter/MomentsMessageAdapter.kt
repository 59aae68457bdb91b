/*
 * Binds one row of the moments message list: the sender's name and avatar, the message text, its
 * time and a preview of the related post. The row's look depends on the bean's status. Statuses 1,
 * 2 and 3 dim the post thumbnail and put a gray background behind the text, and each has its own
 * text color. Status 2 also appends the reason and shows the comment text in a separate view. Most
 * views are set in both branches, because the adapter reuses row views.
 */
package com.meldetra.huinongbao.moments.adapter

import android.graphics.Color
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.meldetra.huinongbao.R
import com.meldetra.huinongbao.common.util.FilePrefixUtil
import com.meldetra.huinongbao.common.util.ImageLoadUtil
import com.meldetra.huinongbao.moments.model.bean.MomentsMessageBean
import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil
import com.dalvetro.common.utils.StringUtils

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2
import com.dalvetro.widget.chadadapter.BaseViewHolder2
class MomentsMessageAdapter :
    BaseQuickAdapter2<MomentsMessageBean, BaseViewHolder2>(R.layout.item_moments_message_list) {


    /**
     * A null bean returns at once, leaving the reused row showing whatever it held before.
     */
    override fun convert(helper: BaseViewHolder2, bean: MomentsMessageBean?) {
        if (bean == null) {
            return
        }
        helper.setText(R.id.tv_link_man, StringUtils.getString(bean.userName))
        ImageLoadUtil.displayImage(
            StringUtils.getString(bean.avatar),
            helper.getView(R.id.iv_header),
            R.drawable.default_member_photo,
            R.drawable.default_member_photo,
            R.drawable.default_member_photo
        )
        val status = bean.status
        // The refusal text view is shown only for status 2, and its text is filled in later in
        // that branch.
        helper.setVisible(R.id.tv_refuse_content,status == 2 )
        val content = StringUtils.getString(bean.content)
        // The escaped content is set first so that each status has text; status 2 replaces it
        // below with the reason appended.
        helper.setText(R.id.tv_content, UnicodeEscapeUtil.escape(content))
        // Statuses 1 to 3 share the dimmed look: the thumbnail and play icon at 60% opacity and a
        // light gray text background. Only the text color differs between them.
        if (status == 1 || status == 2 || status == 3) {
            helper.setAlpha(R.id.iv_moments, 0.6f)
            helper.setAlpha(R.id.iv_play, 0.6f)
            helper.setBackgroundColor(R.id.tv_content, Color.parseColor("#DEDEDE"))
            if (status == 2) {
                helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.color_red))
                val reasonStr = StringUtils.getString(bean.reason)
                // Joins content and reason, e.g. content "abc" and reason "late" give "abc：late"
                // with a full-width colon, while an empty reason gives just "abc". Only the
                // content goes through escape; the reason is appended as is.
                helper.setText(R.id.tv_content, UnicodeEscapeUtil.escape(content) + if (reasonStr.isEmpty()) "" else "："+reasonStr)
                helper.setText(R.id.tv_refuse_content, UnicodeEscapeUtil.escape(StringUtils.getString(bean.commentContent)))
            } else if(status == 1){
                helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.dark_gray))
            }else {
                helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.color_btn_orange))
            }
        } else {
            // Any other status restores the normal color, a transparent background and full
            // opacity, undoing a dimmed look the reused row may still carry.
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.fst_txt_gray))
            helper.setBackgroundColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.transparent))
            helper.setAlpha(R.id.iv_moments, 1f)
            helper.setAlpha(R.id.iv_play, 1f)
            if (status == 2) {
                val reasonStr = StringUtils.getString(bean.reason)
                helper.setText(R.id.tv_content, UnicodeEscapeUtil.escape(StringUtils.getString(bean.content)) + if (reasonStr.isEmpty()) "" else "："+reasonStr)
                helper.setText(R.id.tv_refuse_content, UnicodeEscapeUtil.escape(StringUtils.getString(bean.commentContent)))
            }
        }
        // Message type 6 may show up to six lines of content; all other types are cut to two.
        if (bean.getMessageType() == 6){
            helper.getView<TextView>(R.id.tv_content).maxLines = 6
        }else{
            helper.getView<TextView>(R.id.tv_content).maxLines = 2
        }
        helper.setText(R.id.tv_time, StringUtils.getString(bean.messageDate))
        // All three preview views are hidden first, so a row without post data shows none of them.
        helper.setVisible(R.id.iv_moments, false)
        helper.setVisible(R.id.tv_moments_content, false)
        helper.setVisible(R.id.iv_play, false)
        val postData = bean.postData
        if (postData != null) {
            val postContentStr = StringUtils.getString(postData.postContent)
            val filePathStr = StringUtils.getString(postData.filePath)
            // A non-empty file path shows a thumbnail instead of the post text, and the play icon
            // appears only for media type 1.
            if (filePathStr.isNotEmpty()) {
                helper.setVisible(R.id.iv_moments, true)
                helper.setVisible(R.id.iv_play, postData.mediaType == 1)
                if (postData.mediaType == 1) {
                    // Media type 1 builds its URL by appending the path to a fixed video host and
                    // loads it without placeholders. Other types go through FilePrefixUtil with
                    // the common photo placeholder.
                    ImageLoadUtil.loadImage(
                        "https://video.media-host.example/$filePathStr",
                        helper.getView(R.id.iv_moments)
                    )
                } else {
                    ImageLoadUtil.displayImage(
                        FilePrefixUtil.getImageUrl(filePathStr),
                        helper.getView(R.id.iv_moments),
                        R.drawable.common_photo,
                        R.drawable.common_photo,
                        R.drawable.common_photo
                    )
                }
            } else {
                // With no file path, the post's escaped text is shown in place of the thumbnail.
                helper.setVisible(R.id.tv_moments_content, true)
                helper.setText(R.id.tv_moments_content, UnicodeEscapeUtil.escape(postContentStr))
            }

        }

    }

}
