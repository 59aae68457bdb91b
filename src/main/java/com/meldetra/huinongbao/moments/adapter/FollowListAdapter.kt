/*
 * Binds FollowBean records into item_moments_flow rows through HnBaseAdapter, showing avatar,
 * name, identity, certification badge, product text, an optional colored label and a selection
 * checkbox. convert resets or hides each optional view before deciding whether to show it, since
 * rows are reused. Beans with postType 2 take a separate path: they get no certification badge or
 * product text, and a label colored from labInfo replaces the identity button. hasChecked reports
 * whether any bean in the adapter's data is marked checked.
 */
package com.meldetra.huinongbao.moments.adapter

import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.meldetra.huinongbao.R
import com.meldetra.huinongbao.common.util.ImageLoadUtil
import com.meldetra.huinongbao.home.adapter.HnBaseAdapter
import com.meldetra.huinongbao.moments.model.bean.FollowBean
import com.meldetra.huinongbao.utils.UiUtil
import com.dalvetro.common.utils.StringUtils
import com.dalvetro.widget.roundwidget.HnUIRoundButton
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor

class FollowListAdapter(list: List<FollowBean>?) : HnBaseAdapter<FollowBean>(R.layout.item_moments_flow, list) {


    /**
     * A null bean leaves the row as it was.
     */
    override fun convert(vh: HnBaseAdapter.VH?, bean: FollowBean?, i: Int) {
        if (bean != null) {
            val avatar = bean?.avatar
            ImageLoadUtil.displayImage(avatar, vh?.getView<ImageView>(R.id.iv_header))
            vh?.getView<TextView>(R.id.tv_name)?.setText(StringUtils.toSafeString(bean?.nickName))

            var identityStr: String? = null
            val identitySb = StringBuilder()
            identityStr = bean?.identityStr
            // The identity button shows identityStr when present and is hidden otherwise. A
            // postType 2 row with labInfo hides it again further down.
            if (!TextUtils.isEmpty(identityStr)) {
                vh?.getView<HnUIRoundButton>(R.id.tv_industry)?.setVisibility(View.VISIBLE)
                vh?.getView<HnUIRoundButton>(R.id.tv_industry)?.text = identityStr
            } else {
                vh?.getView<HnUIRoundButton>(R.id.tv_industry)?.visibility = View.GONE
            }
            identitySb.append(StringUtils.toSafeString(bean?.line))


            val certifiationResource = getCertificationIcon(bean?.certList)
            val tvVerifyIden = vh?.getView<ImageView>(R.id.iv_certification)!!
            // The badge is hidden first so a recycled row never keeps an earlier one. It shows
            // again only when a certification matched and postType is not 2.
            tvVerifyIden.visibility = View.GONE
            if (certifiationResource != null && (bean?.postType != 2)) {
                tvVerifyIden.setImageResource(certifiationResource!!)
                tvVerifyIden.visibility = View.VISIBLE
            }
            val btnOffical = vh?.getView<TextView>(R.id.btn_offcial)
            btnOffical?.visibility = View.GONE
            if (bean?.postType != 2) {
                if (!TextUtils.isEmpty(bean?.product)) {
                    vh?.getView<TextView>(R.id.tv_supply)?.visibility = View.VISIBLE
                    vh?.getView<TextView>(R.id.tv_supply)?.text = bean?.product

                } else {
                    // INVISIBLE keeps the product line's space when there is no product, while
                    // postType 2 rows drop it with GONE.
                    vh?.getView<TextView>(R.id.tv_supply)?.visibility = View.INVISIBLE
                }
            } else {
                vh?.getView<TextView>(R.id.tv_supply)?.visibility = View.GONE
            }

            if (bean?.postType == 2) {
                if (bean?.labInfo != null) {
                    vh?.getView<HnUIRoundButton>(R.id.tv_industry)?.visibility = View.GONE
                    btnOffical?.visibility = View.VISIBLE
                    btnOffical?.text = StringUtils.toSafeString(bean?.labInfo?.lableName)
                    // Color.parseColor errors are swallowed. A bad backgroundColor skips both the
                    // background and the text color, while a bad fontColor still leaves the new
                    // background in place.
                    try {
                        val drawable = PaintDrawable(Color.parseColor(bean.labInfo.backgroundColor))
                        drawable.setCornerRadius(cornerRadius)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            btnOffical?.background = drawable
                        } else {
                            btnOffical?.backgroundDrawable = drawable
                        }
                        btnOffical!!.textColor = Color.parseColor(bean.labInfo.fontColor)
                    } catch (e: IllegalArgumentException) {
                    } catch (e: IndexOutOfBoundsException) {
                    }
                }
            }
            // The checked state is shown by swapping the checkbox's background drawable, not by
            // calling setChecked.
            vh?.getView<CheckBox>(R.id.item_select)?.setBackgroundResource(if (bean.checked) R.drawable.date_select else R.drawable.date_defaut)
        }
    }

    /**
     * Returns false for null or empty data. Otherwise it returns true if any bean is checked,
     * after scanning the whole list.
     */
    fun hasChecked(): Boolean {
        var flag = false
        data?.let {
            for (b in it) {
                if (b.checked) flag = true
            }
        }
        return flag
    }

    // Keeps the badge of the highest-ranked certification in the list
    private fun getCertificationIcon(list: List<Int>?): Int? {
        // Code 1 ranks 1 (person), 2 ranks 2 (company), 8 ranks 3 and 5 ranks 5 (area), and a code
        // replaces the badge only if its rank is higher. For [8, 2], 8 sets rank 3 and 2 is
        // skipped, giving certification_shirencer. Other codes are ignored, and a null or empty
        // list returns null, so no badge shows.
        var resut: Int? = null
        var preStatus = -1
        list?.forEach {
            val countType = StringUtils.toSafeInt(it)
            if (countType == 1) {
                if (preStatus < 1) {
                    preStatus = 1
                    resut = R.drawable.certified_person
                }
            } else if (countType == 2) {
                if (preStatus < 2) {
                    preStatus = 2
                    resut = R.drawable.certified_company
                }
            } else if (countType == 5) {
                if (preStatus < 5) {
                    preStatus = 5
                    resut = R.drawable.certified_area
                }
            } else if (countType == 8) {
                if (preStatus < 3) {
                    preStatus = 3
                    resut = R.drawable.certification_shirencer
                }
            }
        }

        return resut
    }

    /**
     * Corner radius in pixels for the postType 2 label background. The init block sets it to 3dp
     * after this initializer runs.
     */
    var cornerRadius = 0f

    init {
        cornerRadius = UiUtil.dpToPx(3f).toFloat()
    }
}
