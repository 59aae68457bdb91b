/*
 * Binds NotificationDetailBean entries to one notification row layout and switches between two
 * layouts using the codeType given at construction. Every row gets a title and a formatted send
 * time, and msgContent is converted from HTML to plain text first. For codeType "3", a supply
 * block shows an optional image, the message text and optional specs. Any other code shows a
 * description line plus an image in a view picked by code "0" or "2".
 */
package com.meldetra.huinongbao.chat.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.meldetra.huinongbao.R
import com.meldetra.huinongbao.chat.kit.common.util.display.TimeFormatter
import com.meldetra.huinongbao.chat.model.bean.NotificationDetailBean
import com.meldetra.huinongbao.common.util.ImageLoadUtil
import com.meldetra.huinongbao.common.util.UrlPraseUtil
import com.dalvetro.common.utils.StringUtils
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2
import com.dalvetro.widget.chadadapter.BaseViewHolder2
/**
 * codeType is mutable, but a new value reaches only rows bound after the change.
 */
class NotificationListAdapter(var codeType: String) : BaseQuickAdapter2<NotificationDetailBean, BaseViewHolder2>(R.layout.item_notification_list_layout) {
    override fun convert(helper: BaseViewHolder2, bean: NotificationDetailBean?) {
        // A null bean leaves the row showing whatever it was last bound to.
        if (bean == null) return
        helper.setText(R.id.tv_title, StringUtils.getString(bean.msgTitle)) //标题
        val des = StringUtils.getString(bean.description) //描述
        // This plain-text content is the supply name for code "3" and the fallback description
        // otherwise.
        val msgContent = UrlPraseUtil.htmlToText(StringUtils.getString(bean.msgContent))
        helper.setText(R.id.tv_time, StringUtils.getString(TimeFormatter.formatTime(bean.sendTime, false)))

        val imgUrl = StringUtils.getString(bean.cardPic)
        // Trimming makes a whitespace-only cardPic count as no image.
        val imageUrl = imgUrl.trim()
        if (codeType == "3") {
            helper.setVisible(R.id.tv_des, false)
            helper.setVisible(R.id.rl_supply_info, true)

            val supplyImage = helper.getView<ImageView>(R.id.iv_supplyImage)
            if (StringUtils.isEmpty(imageUrl)) {
                supplyImage?.visibility = View.GONE
            } else {
                supplyImage?.visibility = View.VISIBLE
                ImageLoadUtil.displayImage(imageUrl, supplyImage)
            }

            val tvName = helper.getView<TextView>(R.id.tv_supplyName)
            tvName?.text = msgContent
            // Without specs, the name may use 4 lines. With specs, it gets 2 lines and a specs
            // line prefixed "规格：".
            if (StringUtils.isEmpty(bean.specs)) {
                tvName?.maxLines = 4
                helper.setVisible(R.id.tv_supplySpecs, false)
            } else {
                tvName?.maxLines = 2
                helper.setVisible(R.id.tv_supplySpecs, true)
                helper.setText(R.id.tv_supplySpecs, "规格：" + StringUtils.getString(bean.specs))
            }
        } else {
            helper.setVisible(R.id.tv_des, true)
            helper.setVisible(R.id.rl_supply_info, false)
            // A non-empty description takes priority over the stripped message content.
            helper.setText(R.id.tv_des, if (des.isEmpty()) msgContent else des)  //描述

            // An empty URL hides both image views, whatever the code.
            if (imageUrl.isEmpty()) {
                helper.setVisible(R.id.iv_status, false)
                helper.setVisible(R.id.iv_activityMsg, false)
            } else if (codeType == "0") {
                helper.setVisible(R.id.iv_status, true)
                ImageLoadUtil.displayImage(imageUrl, helper.getView(R.id.iv_status))
            } else if (codeType == "2") {
                helper.setVisible(R.id.iv_activityMsg, true)
                ImageLoadUtil.displayImage(imageUrl, helper.getView(R.id.iv_activityMsg))
            }
        }
    }

}
