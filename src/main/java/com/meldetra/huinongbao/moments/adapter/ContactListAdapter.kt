/*
 * Binds a list of ContactInfoBean records into contact rows for a ListView, showing name, avatar,
 * identity text, certification badge, VIP years, social tags and follow buttons. getView inflates
 * item_moment_attention_list only when no recycled view is given and caches its child views in a
 * ViewHolder stored as a view tag. On every call it then rebinds each field from the current item
 * and hides views that have no data, so a recycled row keeps nothing from its previous contact.
 * setData swaps the backing list and triggers a redraw. Follow and unfollow taps go out through
 * ItemClickListener, while tag taps may open a web page through RedirectActivityUtil.
 */
package com.meldetra.huinongbao.moments.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.meldetra.huinongbao.R
import com.meldetra.huinongbao.common.util.ImageLoadUtil
import com.meldetra.huinongbao.common.util.RedirectActivityUtil
import com.meldetra.huinongbao.misc.HnUserInfoManager
import com.meldetra.huinongbao.moments.model.bean.ContactInfoBean
import com.meldetra.huinongbao.moments.util.MomentsHelper
import com.meldetra.huinongbao.moments.visitorfollow.ContactListActivity
import com.dalvetro.common.utils.StringUtils
import com.dalvetro.widget.flowtag.FlowTagListeners
import com.dalvetro.widget.flowtag.FlowTagLayout
import com.dalvetro.widget.roundedimageview.RoundedImageView
import com.dalvetro.widget.roundwidget.HnUIRoundButton

/**
 * itemClickListener receives the follow and cancel taps; context is used both for inflating rows
 * and for tag-link redirects.
 */
class ContactListAdapter(private val context: Context, private val itemClickListener: ItemClickListener) : BaseAdapter() {
    /**
     * Starts empty, so getCount returns 0 until setData supplies a list.
     */
    private var data: List<ContactInfoBean> = ArrayList()
    private var type = ContactListActivity.ALL_FANS_TYPE

    override fun getCount(): Int {
        return data.size
    }

    /**
     * An index past the end yields a new empty ContactInfoBean instead of throwing, so with three
     * items getItem(5) returns a blank bean.
     */
    override fun getItem(i: Int): ContactInfoBean {
        return if (data.size > i) data[i] else ContactInfoBean()
    }

    /**
     * The id is just the row position, so an id names a position, not a contact.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(i: Int, view: View?, parent: ViewGroup): View {
        val holder: ContactListAdapter.ViewHolder
        val rowView: View
        // A null view means no recycled row is available, so a row is inflated and its child views
        // are looked up once into a new ViewHolder.
        if (null == view) {
            holder = ViewHolder()
            // A null parent inflates the layout without attaching it, so the root's layout params
            // from the XML are not applied.
            rowView = LayoutInflater.from(this.context).inflate(R.layout.item_moment_attention_list, null)
            holder.setAvatarView(rowView.findViewById<View>(R.id.iv_header) as RoundedImageView?)
            holder.setNameView(rowView.findViewById<View>(R.id.tv_link_man) as TextView?)
            holder.setIdentityView(rowView.findViewById<View>(R.id.tv_identity) as TextView?)
            holder.setMenuLayout(rowView.findViewById<View>(R.id.lay_menu) as LinearLayout?)
            holder.setAttentionButton(rowView.findViewById<View>(R.id.btn_attention) as TextView?)
            holder.setCancelButton(rowView.findViewById<View>(R.id.tv_cancel) as TextView?)
            holder.setVipView(rowView.findViewById<View>(R.id.tv_vip_view) as TextView?)
            holder.setCertificationView(rowView.findViewById<View>(R.id.iv_certification) as ImageView?)
            holder.setTagLayout(rowView.findViewById<View>(R.id.flow_layout_tags) as FlowTagLayout?)
            holder.setTitleTagButton(rowView.findViewById<View>(R.id.tv_title_tag) as HnUIRoundButton?)
            // The holder is kept under the R.id.list_tag1 key, and the recycled branch reads it
            // back with the same key, so both must change together.
            rowView.setTag(R.id.list_tag1, holder)
        } else {
            val tag = view.getTag(R.id.list_tag1)
            holder = tag as ContactListAdapter.ViewHolder
            rowView = view
        }
        // With an empty list the row comes back unbound. Otherwise each view below is set or
        // hidden on every call, because a recycled row still shows the previous contact.
        if (data.isNotEmpty()) {
            val item = data[i] ?: return rowView
            if (item.isIsOfficial) holder.getTitleTagButton()?.visibility = View.VISIBLE
            else  holder.getTitleTagButton()?.visibility = View.GONE
            holder.getNameView()?.text = StringUtils.toSafeString(item.linkUserName)
            val certificationInfo = item.certificationInfo
            if (certificationInfo != null) {
                // A result of -1 from MomentsHelper.getVerifiedBadge means no badge applies, so
                // the icon is hidden, just as when certificationInfo is null.
                val badgeRes = MomentsHelper.getVerifiedBadge(certificationInfo)
                if (badgeRes != -1) {
                    holder.getCertificationView()?.setVisibility(View.VISIBLE)
                    holder.getCertificationView()?.setImageResource(badgeRes)
                } else holder.getCertificationView()?.setVisibility(View.GONE)
            } else holder.getCertificationView()?.setVisibility(View.GONE)
            val vipInfo = item.vipInfo
            if (vipInfo != null) {
                if (vipInfo.isVip) {
                    holder.getVipView()?.setVisibility(View.VISIBLE)
                    // For year 3 the label reads 3年. A year of 0 or less leaves the VIP view
                    // visible with empty text.
                    var s = vipInfo.year.toString() + "年"
                    if (vipInfo.year <= 0) s = ""
                    holder.getVipView()?.setText(s)
                } else holder.getVipView()?.setVisibility(View.GONE)
            } else holder.getVipView()?.setVisibility(View.GONE)
            val socialTagList = item.socialTagList
            // Tags show only when the list exists, is non-empty and its first entry has a name. A
            // first tag with an empty name hides the whole layout even if later tags have names.
            if (socialTagList != null && socialTagList!!.size > 0 && !StringUtils.isEmpty(socialTagList!!.get(0).tagName)) {
                holder.getTagLayout()?.setVisibility(View.VISIBLE)
                MomentsHelper.setSocialTags(holder.getTagLayout(), item.socialTagList)
            } else holder.getTagLayout()?.setVisibility(View.GONE)
            val layout = holder.getTagLayout()
            // The listener is reset on every bind so that a tap resolves against this row's item,
            // not the contact the recycled view showed before.
            layout?.setOnTagClickListener(object : FlowTagListeners.OnTagClickListener {
                override fun onTagClick(i: Int, text: String) {
                    var url: String? = null
                    var state = 0
                    var matchedName = ""
                    val tags = item.socialTagList
                    if (tags != null && tags!!.size > 0) {
                        for (bean in tags!!) {
                            val tagName = bean.tagName
                            // This is a substring match of the clicked text against each non-empty
                            // tag name. The longest matching tag that has a jumpUrl wins, and the
                            // last one among equal lengths.
                            if (!tagName.isNullOrEmpty() && text.contains(tagName) && bean.jumpUrl != null
                                    && tagName.length >= matchedName.length) {
                                matchedName = tagName
                                url = bean.jumpUrl
                                state = bean.state
                            }
                        }
                        // Only the chosen tag's state counts. With text 'organic apples' and tags
                        // 'apple' (state 1) and 'organic apples' (state 0), both having a jumpUrl,
                        // the longer tag wins and nothing opens.
                        if (!TextUtils.isEmpty(url) && state == 1) RedirectActivityUtil.redirectActivity(context, "web", url)
                    }
                }

                // Cross clicks and long clicks on tags do nothing.
                override fun onTagCrossClick(i: Int) {
                }

                override fun onTagLongClick(i: Int, text: String) {
                }
            })

            // Official rows show officialDes and pass icon_officiel for all three drawable
            // arguments. Other rows show the first identity tag's name, or empty text, and use
            // default_member_photo.
            if (item.isIsOfficial) {
                holder.getIdentityView()?.setText(item.officialDes)
                ImageLoadUtil.displayImage(StringUtils.toSafeString(item.headPic), holder.getAvatarView(), R.drawable.icon_officiel, R.drawable.icon_officiel, R.drawable.icon_officiel)
            } else {
                val identityTag = item.identityTag
                if (identityTag != null && identityTag!!.size > 0) {
                    val bean = identityTag!!.get(0)
                    holder.getIdentityView()?.setText(StringUtils.toSafeString(bean.name))
                } else holder.getIdentityView()?.setText("")
                ImageLoadUtil.displayImage(StringUtils.toSafeString(item.headPic), holder.getAvatarView(), R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo)
            }

            setFollow(item, holder)
            // Both callbacks receive the contact's linkUserId, not the row position.
            holder.getAttentionButton()?.setOnClickListener { itemClickListener.onAttentionClick(item.linkUserId) }

            holder.getCancelButton()?.setOnClickListener { itemClickListener.onCancelClick(item.linkUserId) }
            // The follow menu is hidden on the signed-in user's own row, found by comparing
            // linkUserId as a string with HnUserInfoManager.getUserId().
            if (StringUtils.toSafeString(item.linkUserId) == HnUserInfoManager.getUserId()) holder.getMenuLayout()?.visibility = View.GONE
            else holder.getMenuLayout()?.visibility = View.VISIBLE
        }
        return rowView
    }

    /**
     * The adapter keeps the given list and calls notifyDataSetChanged, so the list view asks for
     * getCount and getView again.
     */
    fun setData(data: List<ContactInfoBean>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Official accounts never show either button. States -1 and 1 show the follow button, and
     * states 0 and 2 show the cancel button labelled 已关注 or 互相关注. Any other followState changes
     * nothing, so the buttons keep whatever the recycled row last showed.
     */
    private fun setFollow(item: ContactInfoBean, holder: ContactListAdapter.ViewHolder) {
        if (item.isIsOfficial) {
            holder.getAttentionButton()?.visibility = View.GONE
            holder.getCancelButton()?.visibility = View.GONE
            return
        }
        when (item.followState) {
            -1 -> {
                holder.getAttentionButton()?.visibility = View.VISIBLE
                holder.getCancelButton()?.visibility = View.GONE
            }

            0 -> {
                holder.getAttentionButton()?.visibility = View.GONE
                holder.getCancelButton()?.visibility = View.VISIBLE
                holder.getCancelButton()?.text = "已关注"
            }

            2 -> {
                holder.getAttentionButton()?.visibility = View.GONE
                holder.getCancelButton()?.visibility = View.VISIBLE
                holder.getCancelButton()?.text = "互相关注"
            }

            1 -> {
                holder.getAttentionButton()?.visibility = View.VISIBLE
                holder.getCancelButton()?.visibility = View.GONE
            }
        }

    }

    /**
     * Stores the list type, which starts as ContactListActivity.ALL_FANS_TYPE.
     */
    fun setType(type: String) {
        this.type = type
    }

    /**
     * Caches the ten child views of a row, found once at inflation, so rebinding a recycled row
     * needs no findViewById calls. Every reference is nullable because each lookup is cast with as
     * T?.
     */
    inner class ViewHolder {
        private var avatarView: RoundedImageView? = null
        private var nameView: TextView? = null
        private var identityView: TextView? = null
        private var menuLayout: LinearLayout? = null
        private var attentionButton: TextView? = null
        private var cancelButton: TextView? = null
        private var titleTagButton: HnUIRoundButton? = null
        private var vipView: TextView? = null
        private var certificationView: ImageView? = null
        private var tagLayout: FlowTagLayout? = null

        fun getAttentionButton(): TextView? {
            return attentionButton
        }

        fun getCancelButton(): TextView? {
            return cancelButton
        }

        fun getTagLayout(): FlowTagLayout? {
            return tagLayout
        }

        fun getCertificationView(): ImageView? {
            return certificationView
        }

        fun getAvatarView(): RoundedImageView? {
            return avatarView
        }

        fun getMenuLayout(): LinearLayout? {
            return menuLayout
        }

        fun getTitleTagButton(): HnUIRoundButton? {
            return titleTagButton
        }

        fun getIdentityView(): TextView? {
            return identityView
        }

        fun getNameView(): TextView? {
            return nameView
        }

        fun getVipView(): TextView? {
            return vipView
        }

        fun setAvatarView(avatarView: RoundedImageView?) {
            this.avatarView = avatarView
        }

        fun setNameView(nameView: TextView?) {
            this.nameView = nameView
        }

        fun setIdentityView(identityView: TextView?) {
            this.identityView = identityView
        }

        fun setMenuLayout(menuLayout: LinearLayout?) {
            this.menuLayout = menuLayout
        }

        fun setAttentionButton(attentionButton: TextView?) {
            this.attentionButton = attentionButton
        }

        fun setCancelButton(cancelButton: TextView?) {
            this.cancelButton = cancelButton
        }

        fun setVipView(vipView: TextView?) {
            this.vipView = vipView
        }

        fun setCertificationView(certificationView: ImageView?) {
            this.certificationView = certificationView
        }

        fun setTagLayout(tagLayout: FlowTagLayout?) {
            this.tagLayout = tagLayout
        }


        fun setTitleTagButton(titleTagButton: HnUIRoundButton?) {
            this.titleTagButton = titleTagButton
        }
    }


    /**
     * The adapter only reports taps and never changes followState itself. The buttons change only
     * after new data arrives through setData and the row is bound again.
     */
    interface ItemClickListener {
        fun onAttentionClick(position: Int)

        fun onCancelClick(position: Int)
    }
}
