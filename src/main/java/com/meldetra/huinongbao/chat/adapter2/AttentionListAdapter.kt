/*
 * Binds list rows of item type 12 to the attention-list layout, showing a user's display name, the
 * first of their extension names, a shop logo and an attention button. Two flags, set through the
 * setters before rows are bound, decide whether the button and the mutual-attention label appear.
 * Taps on the button and on the row root go through the base adapter's child-click mechanism. The
 * swipe menu's cancel button first closes the menu, then calls onItemChildClickListener with a
 * header-adjusted position. Rows of any other item type are left unbound.
 */
package com.meldetra.huinongbao.chat.adapter2

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.meldetra.huinongbao.R
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean
import com.meldetra.huinongbao.common.util.ImageLoadUtil
import com.meldetra.huinongbao.widget.adapter.InterestGoodsListAdapter
import com.dalvetro.common.utils.StringUtils
import com.dalvetro.widget.chadadapter.BaseViewHolder2
import com.dalvetro.widget.swipemenulib.SwipeMenuLayout

/**
 * 关注列表
 */
class AttentionListAdapter : InterestGoodsListAdapter() {
    /**
     * Only the value "2" lets the attention button appear, and then only for users whose isMutual
     * is not 1.
     */
    private var type = "1"

    /**
     * When false, the attention button is always hidden and the mutual-attention label is not
     * changed at all.
     */
    private var isShowButton = true

    /**
     * Read in convertItem, so a change applies only to rows bound after it.
     */
    fun setType(type: String) {
        this.type = type
    }

    fun setisShowButton(isShowButton: Boolean) {
        this.isShowButton = isShowButton
    }

    override fun convertItem(helper: BaseViewHolder2?, itemBean: InterestGoodsListBean?) {
        if (itemBean != null) {
            when (itemBean.itemType) {
                // item type of an attended user row
                12 -> {
                    val attentionUserBean = itemBean.attentionUserBean
                    if (attentionUserBean == null)
                        return
                    // A non-empty remarksName takes priority over linkMan.
                    helper?.setText(R.id.tv_link_man, StringUtils.getString(if (!StringUtils.isEmpty(attentionUserBean.remarksName)) attentionUserBean.remarksName else attentionUserBean.linkMan))
                    // Each non-null entry adds its name plus a full-width comma, so names A and B
                    // give "A，B，".
                    var subjects = ""
                    val userExtList = attentionUserBean.userExtList
                    if (userExtList != null && userExtList.size > 0) {
                        val size = userExtList.size
                        for (i in 0 until size) {
                            if (userExtList[i] != null) {
                                subjects += "${StringUtils.getString(userExtList[i].name)}，"
                            }
                        }
                    }
                    // Cuts at the first comma so only the first name remains: "A，B，" becomes "A".
                    // If the first name is empty, the result is "".
                    if (subjects.contains("，")) {
                        val endIndex = subjects.indexOf("，")
                        subjects = subjects.substring(0, endIndex)
                    }
                    // Covers both no extension entries and an empty first name.
                    if(TextUtils.isEmpty(subjects)) {
                        subjects = "暂无"
                    }
                    helper?.setText(R.id.tv_identity, subjects)

                    ImageLoadUtil.displayImage(StringUtils.getString(attentionUserBean.shopLogo), helper?.getView(R.id.iv_header), R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo)

                    val btn = helper?.getView<TextView>(R.id.btn_attention)

                    // The button is hidden first and shown only when not mutual and type is "2",
                    // so a recycled row never keeps a stale VISIBLE.
                    if (isShowButton) {
                        btn?.visibility = View.GONE
                        if (attentionUserBean.isMutual != 1 && type == "2") {
                            btn?.visibility = View.VISIBLE
                        }

                        helper?.setVisible(R.id.tv_attention_each_other, attentionUserBean.isMutual == 1)

                    } else {
                        btn?.visibility = View.GONE
                    }


                    // Clicks on these two views are delivered through the base adapter's
                    // item-child click callback, not handled here.
                    helper?.addOnClickListener(R.id.btn_attention)
                    helper?.addOnClickListener(R.id.lay_item_root)

                    //取消
                    helper!!.getView<View>(R.id.btn_cancel)?.setOnClickListener { view ->
                        val swipeMenuLayout = helper!!.getView<SwipeMenuLayout>(R.id.swipemenu_layout)
                        // Closes the menu before forwarding, so the row is not left open after the
                        // callback runs.
                        swipeMenuLayout?.smoothClose()
                        // Converts to a data index by removing headers: layoutPosition 3 with one
                        // header gives 2.
                        val position = helper
                                .layoutPosition - headerLayoutCount
                        // With no listener set, the tap only closes the swipe menu.
                        if (onItemChildClickListener != null) {
                            onItemChildClickListener!!.onItemChildClick(this@AttentionListAdapter, view, position)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    init {
        // Only type 12 has a layout registered here.
        addItemType(12, R.layout.item_attention_list)
    }
}
