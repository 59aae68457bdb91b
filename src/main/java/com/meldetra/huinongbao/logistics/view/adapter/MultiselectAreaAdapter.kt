/*
 * Binds a two-level, expandable list of provinces and their cities so several areas can be picked
 * at once, with a three-state checkbox on each province. A province loads its cities from the area
 * database the first time it is expanded. Each city starts checked if it appears in checkedData,
 * and disabled if it appears in MultiselectAreaActivity.cachedCheckedList. Every checkbox click
 * changes the model flags, calls callback.refresh() and then notifyDataSetChanged(), so convert
 * runs again for all rows and works out each province's checked and isNotAll flags from its
 * cities. The row named 全国 acts as a select-all switch, and its own state is worked out from all
 * the other provinces.
 */
package com.meldetra.huinongbao.logistics.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.meldetra.huinongbao.HnApplicationLike
import com.meldetra.huinongbao.R
import com.meldetra.huinongbao.db.DaoUtils
import com.meldetra.huinongbao.logistics.activity.MultiselectAreaActivity
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean
import com.meldetra.huinongbao.logistics.region.AreaRefresher

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity
import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2
import com.dalvetro.widget.chadadapter.BaseViewHolder2
/**
 * 多选地区的适配器
 */

class MultiselectAreaAdapter(var callback: AreaRefresher, data: List<MultiItemEntity>, checkedList: ArrayList<FreightDetailBean.DetailsBean.RegionsBean>) : BaseMultiItemQuickAdapter2<MultiItemEntity, BaseViewHolder2>(data) {

    /**
     * Regions selected before this screen opened. This list is read only when a province's cities
     * are first loaded, to pre-check the cities listed under the matching province areaId. Later
     * checks and unchecks change the bean flags, not this list.
     */
    var checkedData: ArrayList<FreightDetailBean.DetailsBean.RegionsBean> = checkedList

    /**
     * Maps each row type to its layout; convert switches on the same constants to choose the
     * binding branch.
     */
    init {
        addItemType(TYPE_PROVINCE, R.layout.item_select_area_provice)
        addItemType(TYPE_CITY, R.layout.item_select_area_city)
    }

    /**
     * Returns false at the first checked province or city row found in mData. It returns true when
     * none is checked, and also when mData is null or empty. Rows of any other type are skipped.
     */
    fun noOnChecked(): Boolean {
        val data = mData
        if (data != null) {
            for (item in data) {
                if (item.itemType == TYPE_PROVINCE) {
                    if ((item as FreightDetailBean.DetailsBean.RegionsBean).isChecked)
                        return false
                } else if (item.itemType == TYPE_CITY) {
                    if ((item as FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean).isChecked)
                        return false
                }
            }
        }
        return true
    }

    /**
     * Binds one row. A province row gets an expand/collapse click on the whole row and a checkbox
     * click on linear_cb; a city row gets only the checkbox click. For disabled items both
     * branches clear the listener and disable the icon, because holders are reused across rows.
     */
    override fun convert(holder: BaseViewHolder2, item: MultiItemEntity) {
        val item_title = item
        when (holder.itemViewType) {
            TYPE_PROVINCE -> {
                val item = item_title as FreightDetailBean.DetailsBean.RegionsBean
                holder.setText(R.id.title, item.areaName)
                        .setImageResource(R.id.iv, if (item.isExpanded) R.drawable.arrow_down else R.drawable.arrow_right)
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Read when the click happens rather than at bind time, because the row
                        // may have moved since it was bound.
                        val pos = holder.adapterPosition

                        if (item.isExpanded) {
                            collapse(pos)
                        } else {
                            //在此请求子数据
                            if (item.subItems == null || item.subItems.size == 0) {
                                // Area ids from the database are converted to Int so they can be
                                // compared with the bean ids below.
                                val children = DaoUtils.getAreaDbManager().getCitys(item.areaId.toString())
                                for (i in children!!.indices) {
                                    val child = FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean()
                                    child.areaId = children.get(i).areaId.toInt()
                                    child.areaName = children[i]
                                            .areaName
                                    child.areaParentId = children[i].parentId.toInt()
                                    child.isEnable = true
                                    child.isChecked = false
                                    // A city starts checked only if checkedData holds an entry for
                                    // this same province whose children include the city's id.
                                    if (checkedData.size > 0) {
                                        for (cb in checkedData) {
                                            if (cb.areaId == item.areaId) {
                                                if (cb.children != null && cb.children.size > 0) {
                                                    for (bean in cb.children) {
                                                        if (bean.areaId == child.areaId) {
                                                            child.isChecked = true
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Cities already taken elsewhere cannot be selected here
                                    val cachedList = MultiselectAreaActivity.cachedCheckedList
                                    // A city is disabled when the cached list holds the same
                                    // province with that city among its children. A city can be
                                    // both pre-checked by the loop above and disabled here.
                                    if (cachedList != null) {
                                        for (NoChecked in cachedList) {
                                            if (NoChecked.getAreaId() == item.getAreaId()) {
                                                if (NoChecked.getChildren() != null) {
                                                    for (bean in NoChecked.getChildren()) {
                                                        if (bean.getAreaId() == child.getAreaId()) {
                                                            child.setEnable(false)
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }

                                    val noAll= "全国"
                                    // The 全国 row never gets children, so its subItems stay empty
                                    // and expanding it shows nothing under it.
                                    if (noAll!=item.areaName){
                                        item.addSubItem(child)
                                    }

                                }
                            }

                            // A fully checked province (checked and not partial) passes its state
                            // on to the newly loaded cities by checking every enabled one;
                            // disabled cities keep their flag.
                            if (item.isChecked && !item.isNotAll && item.subItems != null && item.subItems.size > 0) {
                                for (sub in item.subItems) {
                                    if (sub.isEnable) {
                                        sub.isChecked = true
                                    }
                                }
                            }
                            // A disabled province never expands, although its cities were still
                            // loaded above.
                            if (item.isEnable) {
                                expand(pos)
                            }

                        }

                    }
                })
                // The 全国 row shows its description text in place of the expand arrow.
                val noAll= "全国"
                if (noAll==item.areaName){
                    holder.setVisible(R.id.desc, true)
                    holder.setVisible(R.id.iv, false)
                }else{
                    holder.setVisible(R.id.desc, false)
                    holder.setVisible(R.id.iv, true)
                }
                val img = holder.getView<View>(R.id.cb) as ImageView
                val lay = holder.getView<View>(R.id.linear_cb) as LinearLayout
                if (item.isEnable) {
                    lay.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Unchecking clears this province's loaded cities. For the 全国 row it
                            // clears every province, their loaded cities and every city row in the
                            // list instead.
                            if (item.isChecked) {
                                img.setImageResource(R.drawable.icon_area_uncheck)
                                item.isChecked = false
                                val noAll= "全国"
                                if (noAll==item.areaName){
                                    // Walks the whole list passed to the constructor, so provinces
                                    // and cities of every kind are reset.
                                    for (citem in data!!) {
                                        if (citem.itemType == TYPE_PROVINCE) {
                                            val province = citem as FreightDetailBean.DetailsBean.RegionsBean
                                            province.isChecked = false
                                            if (province.subItems != null) {
                                                for (bean in province.subItems) {
                                                    bean.isChecked = false
                                                }
                                            }
                                        } else if (citem.itemType == TYPE_CITY) {
                                            val bean = citem as FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean
                                            bean.isChecked = false
                                        }
                                    }

                                }else{
                                    if (item.subItems != null && item.subItems.size > 0) {
                                        for (bean in item.subItems) {
                                            bean.isChecked = false
                                        }
                                    }
                                }


                            } else {
                                // Checking first sets the province fully checked; isNotAll is
                                // raised again below only if some of its cities are disabled.
                                img.setImageResource(R.drawable.icon_area_check)
                                item.isChecked = true
                                item.isNotAll = false
                                val noAll= "全国"
                                // Select-all makes every province fully checked along with all its
                                // loaded cities, without looking at whether they are enabled.
                                if (noAll==item.areaName) {
                                    for (citem in data!!) {
                                        if (citem.itemType == TYPE_PROVINCE) {
                                            val province = citem as FreightDetailBean.DetailsBean.RegionsBean
                                            province.isChecked = true
                                            province.isNotAll = false
                                            if (province.subItems != null) {
                                                for (bean in province.subItems) {
                                                    bean.isChecked = true
                                                }
                                            }
                                        } else if (citem.itemType == TYPE_CITY) {
                                            val bean = citem as FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean
                                            bean.isChecked = true
                                        }
                                    }
                                }else {
                                    // Enabled cities are checked and disabled ones cleared.
                                    // Example: 6 cities with 1 disabled leaves 5 checked and marks
                                    // the province partial.
                                    if (item.subItems != null && item.subItems.size > 0) {
                                        var isAllOfProvince = true
                                        for (bean in item.subItems) {
                                            if (!bean.isEnable) {
                                                isAllOfProvince = false
                                                bean.isChecked = false
                                            } else {
                                                bean.isChecked = true
                                            }
                                        }
                                        if (!isAllOfProvince) {
                                            item.isNotAll = true
                                        }
                                    }
                                }


                            }
                            // refresh() runs before notifyDataSetChanged(), so the callback sees
                            // the new flags before any row is bound again; the rebind then
                            // recomputes the province states below.
                            if (callback != null) {
                                callback.refresh()
                            }
                            notifyDataSetChanged()

                        }
                    })
                } else {
                    lay.setOnClickListener(null)
                    img.isEnabled = false
                }
                if (item.isEnable) {
                    img.isEnabled = true
                    holder.itemView.setBackgroundResource(R.color.white)
                    holder.setTextColor(R.id.title, HnApplicationLike.getApp().resources.getColor(R.color.color_black_333333))
                    val noAll= "全国"
                    // The 全国 state is worked out from every province row except those with areaId
                    // 0, enabled or not. Example: with 34 counted provinces, 0 checked gives
                    // unchecked, 34 gives fully checked, and 3 gives checked and partial, drawn
                    // with icon_not_all.
                    if (noAll==item.areaName) {
                        var uncheckedCount = 0
                        var checkedCount = 0
                        for (each in data!!) {
                            if (each.itemType == TYPE_PROVINCE) {
                                val bean = each as FreightDetailBean.DetailsBean.RegionsBean
                                if (bean.areaId != 0) {

                                    if (bean.isChecked) {
                                        checkedCount++
                                    } else {
                                        uncheckedCount++
                                    }
                                }
                            }
                        }
                        if (checkedCount == 0) {
                            item.isChecked = false
                            item.isNotAll = false
                        } else if (uncheckedCount == 0) {
                            item.isChecked = true
                            item.isNotAll = false
                        } else {
                            item.isChecked = true
                            item.isNotAll = true
                        }

                        if (item.isChecked) {
                            if (item.isNotAll) {
                                img.setImageResource(R.drawable.icon_not_all)
                            } else {
                                img.setImageResource(R.drawable.icon_area_check)
                            }
                        } else {
                            img.setImageResource(R.drawable.icon_area_uncheck)
                        }


                    } else {
                        // A province with loaded cities takes its state from them, replacing
                        // whatever the checkbox click set. A province whose cities were never
                        // loaded keeps its own flags. Example: 2 of 5 cities checked gives checked
                        // and partial.
                        if (item.subItems != null && item.subItems.size > 0) {
                            var uncheckedCount = 0
                            var checkedCount = 0
                            for (each in item.subItems) {
                                if (each.isChecked) {
                                    checkedCount++
                                } else {
                                    uncheckedCount++
                                }
                            }
                            if (checkedCount == 0) {
                                item.isChecked = false
                                item.isNotAll = false
                            } else if (uncheckedCount == 0) {
                                item.isChecked = true
                                item.isNotAll = false
                            } else {
                                item.isChecked = true
                                item.isNotAll = true
                            }
                        }

                        if (item.isChecked) {
                            if (item.isNotAll) {
                                img.setImageResource(R.drawable.icon_not_all)
                            } else {
                                img.setImageResource(R.drawable.icon_area_check)
                            }
                        } else {
                            img.setImageResource(R.drawable.icon_area_uncheck)
                        }
                    }
                } else {
                    // Disabled rows are shown in grey with the forbidden icon, whatever their
                    // checked flag.
                    holder.itemView.setBackgroundResource(R.color.my_moments_bg)
                    holder.setTextColor(R.id.title, HnApplicationLike.getApp().resources.getColor(R.color.fst_txt_gray_9))
                    img.setImageResource(R.drawable.icon_forbidden_check)
                }
            }
            TYPE_CITY -> {
                // City rows have only two drawn states; the partial state exists only for
                // provinces.
                val item = item_title as FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean
                holder.setText(R.id.title, item.areaName)
                val img = holder.getView<View>(R.id.cb) as ImageView
                val lay = holder.getView<View>(R.id.linear_cb) as LinearLayout
                if (item.isEnable) {
                    lay.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val isCheck = item.isChecked
                            if (isCheck) {
                                img.setImageResource(R.drawable.icon_area_uncheck)
                                item.isChecked = false
                            } else {
                                img.setImageResource(R.drawable.icon_area_check)
                                item.isChecked = true
                            }
                            val per = holder.adapterPosition
                            // The backward scan relies on a city's province sitting above it in
                            // the list. It starts just above this city and stops at position 1, so
                            // a province at position 0 is not examined here; the rebind after the
                            // click still works out every province from its cities.
                            var p = per - 1
                            // Walk back to the parent province and update its checked state
                            while (p > 0) {
                                if (getItem(p) != null && getItem(p)!!.itemType == TYPE_PROVINCE) {
                                    val bean = getItem(p) as? FreightDetailBean.DetailsBean.RegionsBean
                                    // Only the province whose areaId equals the city's
                                    // areaParentId is updated; other province rows are passed
                                    // over. Disabled cities count towards subItems.size. Example:
                                    // 3 of 4 cities checked gives isChecked true and isNotAll
                                    // true, since 3 < 4.
                                    if (bean != null && bean.areaId == item.areaParentId) {
                                        var checkedCount = 0
                                        for (each in (getItem(p) as FreightDetailBean.DetailsBean.RegionsBean).subItems) {
                                            if (each.isChecked) {
                                                checkedCount++
                                            }
                                        }
                                        (getItem(p) as? FreightDetailBean.DetailsBean.RegionsBean)?.isChecked = checkedCount > 0
                                        (getItem(p) as? FreightDetailBean.DetailsBean.RegionsBean)?.isNotAll = checkedCount < (getItem(p) as FreightDetailBean.DetailsBean.RegionsBean).subItems.size
                                        break

                                    }


                                }
                                p--
                            }
                            if (callback != null) {
                                callback.refresh()
                            }
                            // Rebinding every row makes the parent's checkbox icon match the flags
                            // just updated.
                            notifyDataSetChanged()

                        }
                    })
                } else {
                    lay.setOnClickListener(null)
                    img.isEnabled = false
                }
                if (item.isEnable) {
                    img.isEnabled = true
                    holder.itemView.setBackgroundResource(R.color.white)
                    holder.setTextColor(R.id.title, HnApplicationLike.getApp().resources.getColor(R.color.color_black_333333))
                    if (item.isChecked) {
                        img.setImageResource(R.drawable.icon_area_check)
                    } else {
                        img.setImageResource(R.drawable.icon_area_uncheck)
                    }
                } else {
                    holder.itemView.setBackgroundResource(R.color.my_moments_bg)
                    holder.setTextColor(R.id.title, HnApplicationLike.getApp().resources.getColor(R.color.fst_txt_gray_9))
                    img.setImageResource(R.drawable.icon_forbidden_check)
                }
            }
        }
    }

    companion object {

        private val TAG = MultiselectAreaAdapter::class.java.simpleName
        @JvmField
        val TYPE_PROVINCE = 0
        @JvmField
        val TYPE_CITY = 1
        /**
         * TYPE_EXTRA has no layout registered in init; because it is private, it can be read from
         * outside only through extraType.
         */
        private val TYPE_EXTRA = 2
        val extraType: Int
            get() = TYPE_EXTRA
    }
}
