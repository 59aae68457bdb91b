/*
 * Binds one picture cell of a moments post. Each RoundedImageView is sized to a square of
 * imageSize pixels, marked as video when the media type is 1, and loaded from the attachment's
 * thumbnail through FilePrefixUtil. For videos the URL has .mp4 swapped for .jpg, so a same-named
 * image serves as the cover.
 */
package com.meldetra.huinongbao.moments.adapter

import com.meldetra.huinongbao.R
import com.meldetra.huinongbao.common.util.FilePrefixUtil
import com.meldetra.huinongbao.common.util.ImageLoadUtil
import com.meldetra.huinongbao.home.adapter.HnBaseAdapter
import com.meldetra.huinongbao.chat.kit.common.util.log.AppLog
import com.meldetra.huinongbao.moments.model.bean.AttachmentsBean
import com.meldetra.huinongbao.utils.UiUtil
import com.dalvetro.widget.roundedimageview.RoundedImageView

class MomentsPicAdapter(list: List<AttachmentsBean>?) :
    HnBaseAdapter<AttachmentsBean>(R.layout.item_moments_pic, list) {
    var label: String? = null
    var imageSize: Int? = null

    init {
        // Set once at construction to 112dp in pixels; convert reads it with !!, so setting it to
        // null makes binding throw.
        imageSize = UiUtil.dpToPx(112f)
    }

    override fun convert(vh: VH?, bean: AttachmentsBean?, position: Int) {
        // A null holder gives a null view, and the safe calls then skip the size and video
        // changes.
        val rv = vh?.getView(R.id.rv) as RoundedImageView?
        val layoutParams = rv?.layoutParams
        layoutParams?.width = imageSize!!
        layoutParams?.height = imageSize!!
        AppLog.info("宽度高度就是那----", "&&&&&${imageSize.toString()}")
        rv?.setVideo(bean != null && bean.mediaType == 1)
        val imageUrl = FilePrefixUtil.getImageUrl(bean?.thumbnail)

        // 视频取同名的 .jpg 作为封面
        ImageLoadUtil.displayImage(if (imageUrl != null && bean != null && bean.mediaType == 1) imageUrl.replace(
            ".mp4",
            ".jpg",true)else imageUrl,rv)

    }
}
