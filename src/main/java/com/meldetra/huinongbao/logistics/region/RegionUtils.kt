/*
 * Builds the province tree for multi-selecting areas from the local area database, along with flat
 * province and city lists. buildRegionTree turns each province into a RegionsBean and marks it
 * checked or partly checked from the caller's checked list. It then applies the static
 * MultiselectAreaActivity.noUseAreas, which either disables a province or fills in only its usable
 * cities. It also reads the static MultiselectAreaActivity.regionRange, so both statics must be
 * set before it runs. The result starts with a nationwide node of id 0, followed by the provinces
 * in database order.
 */
package com.meldetra.huinongbao.logistics.region

import com.meldetra.huinongbao.common.model.bean.AreaBean
import com.meldetra.huinongbao.db.DaoUtils
import com.meldetra.huinongbao.logistics.activity.MultiselectAreaActivity
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean
import com.dalvetro.widget.chadadapter.entity.MultiItemEntity
import kotlin.jvm.JvmStatic

object RegionUtils {
    val stateNone = 0
    val stateAll = 1
    val statePartial = 2

    /**
     * 构建树形数据
     */
    @JvmStatic
    fun buildRegionTree(checkedList: ArrayList<FreightDetailBean.DetailsBean.RegionsBean>): ArrayList<MultiItemEntity> {
        // Each pass of the loop below creates a fresh province bean, so no state carries over
        // between provinces.
        val resultList = ArrayList<MultiItemEntity>()

        val provinces = DaoUtils.getAreaDbManager().provinces

        for (province in provinces) {
            // 转化为列表数据
            val provinceBean = FreightDetailBean.DetailsBean.RegionsBean()
            provinceBean.areaId = province.areaId.toInt()
            provinceBean.areaName = province.areaName
            provinceBean.areaParentId = province.parentId.toInt()
            provinceBean.isEnable = true
            provinceBean.isChecked = false  // 是否选中
            provinceBean.isNotAll = false   // 是否部分子数据被选中
            // Reassigned by both loops below; only the list fetched in the unusable-area loop is
            // read when building children.
            var citys: ArrayList<AreaBean>? = null
            // 地区是否在已选列表中（province）
            if (checkedList != null) {
                for (region in checkedList) {
                    // Every entry with a matching id is applied, so a later duplicate overwrites
                    // the earlier result; an entry without children means the whole province was
                    // chosen.
                    if (region.areaId == provinceBean.areaId) {
                        if (region.children == null || region.children.isEmpty()) {
                            provinceBean.isChecked = true
                        } else {
                            citys = DaoUtils.getAreaDbManager().getCitys(region.areaId.toString())
                            // A checked entry whose children count equals the province's city
                            // count is a full selection, and any other count is checked but
                            // partial. Example: 3 listed children of a 10-city province give
                            // isChecked true and isNotAll true.
                            if (citys != null && region.children != null && citys.size == region.children.size) {
                                provinceBean.isChecked = true
                            } else {
                                provinceBean.isChecked = true
                                provinceBean.isNotAll = true
                            }
                        }
                    }
                }
            }
            // [不可用列表]
            for (region in MultiselectAreaActivity.noUseAreas) {
                // The province is disabled when it is listed with no children, or with as many
                // children as it has cities. Otherwise it stays enabled and, if it has no children
                // yet, it gets the cities not listed here, each checked when the province's
                // checked selection covers it.
                if (region.areaId == provinceBean.areaId) {
                    if (region.children == null || region.children.isEmpty()) {
                        provinceBean.isEnable = false
                    } else {
                        // This lookup replaces any city list fetched for the checked case above.
                        citys = DaoUtils.getAreaDbManager().getCitys(region.areaId.toString())
                        // children中city个数如果与子节点个数一样说明,该region节点不可用
                        val cityCount = citys?.size
                        // Example: a 10-city province with 4 unusable children stays enabled,
                        // while one with 10 unusable children is disabled.
                        provinceBean.isEnable = cityCount != region.children.size
                        if (provinceBean.isEnable) {
                            // Children are built only while still empty, so a second matching
                            // unusable entry neither rebuilds nor extends them.
                            if (provinceBean.children == null || provinceBean.children.isEmpty()) {
                                // 子节点未有数据，都可用
                                provinceBean.children = ArrayList()
                                for (cityBean in citys!!) {
                                    if (!containsCity(region.children, cityBean)) {
                                        val cityLocalBean = FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean()
                                        cityLocalBean.areaId = cityBean.areaId.toInt()
                                        cityLocalBean.areaName = cityBean.areaName
                                        cityLocalBean.areaParentId = cityBean.parentId.toInt()
                                        cityLocalBean.isEnable = true
                                        // A city is checked only when the province is checked and
                                        // no checked entry for this province lists children that
                                        // leave this city out. Example: a checked entry listing
                                        // cities A and B leaves city C unchecked, while an entry
                                        // with no children checks every usable city.
                                        cityLocalBean.isChecked = provinceBean.isChecked && checkedList.none {
                                            it.areaId == provinceBean.areaId && it.children != null && it.children.isNotEmpty() && !containsCity(it.children, cityBean)
                                        }
                                        provinceBean.children.add(cityLocalBean)
                                    }
                                }
                            }
                        }
                    }
                    // A checked province that still has unusable cities cannot be fully selected,
                    // so it is shown as partial.
                    if (provinceBean.isEnable) {
                        if (provinceBean.isChecked) {
                            provinceBean.isChecked = true
                            provinceBean.isNotAll = true
                        }
                    }
                }
            }

            // 地区范围是否是全部
            if (MultiselectAreaActivity.regionRange == 1) {
                provinceBean.isChecked = true
            }
            resultList.add(provinceBean)
        }

        // The nationwide node has id 0 and is inserted at index 0 so it heads the list; it is
        // checked only when the range is 1 and is never partial.
        val totalBean = FreightDetailBean.DetailsBean.RegionsBean()
        totalBean.areaId = 0
        totalBean.areaName = "全国"
        totalBean.areaParentId = 0
        totalBean.isEnable = true
        totalBean.isChecked = MultiselectAreaActivity.regionRange == 1
        totalBean.isNotAll = false
        resultList.add(0, totalBean)

        return resultList
    }

    /**
     * 获得省数据
     */
    @JvmStatic
    fun getProvinceRegions(): ArrayList<FreightDetailBean.DetailsBean.RegionsBean> {
        // Returns a flat list of every province, enabled and unchecked, with no children attached.
        val resultList = ArrayList<FreightDetailBean.DetailsBean.RegionsBean>()
        val provinces = DaoUtils.getAreaDbManager().provinces

        for (province in provinces) {
            val provinceBean = FreightDetailBean.DetailsBean.RegionsBean()
            provinceBean.areaId = province.areaId.toInt()
            provinceBean.areaName = province.areaName
            provinceBean.areaParentId = province.parentId.toInt()
            provinceBean.isEnable = true
            provinceBean.isChecked = false
            provinceBean.isNotAll = false
            resultList.add(provinceBean)
        }
        return resultList
    }

    /**
     * Returns the same flat province list as getProvinceRegions, but with every entry disabled.
     */
    @JvmStatic
    fun getDisabledProvinceRegions(): ArrayList<FreightDetailBean.DetailsBean.RegionsBean> {
        val resultList = ArrayList<FreightDetailBean.DetailsBean.RegionsBean>()
        val provinces = DaoUtils.getAreaDbManager().provinces

        for (province in provinces) {
            val provinceBean = FreightDetailBean.DetailsBean.RegionsBean()
            provinceBean.areaId = province.areaId.toInt()
            provinceBean.areaName = province.areaName
            provinceBean.areaParentId = province.parentId.toInt()
            provinceBean.isEnable = false
            provinceBean.isChecked = false
            provinceBean.isNotAll = false
            resultList.add(provinceBean)
        }

        return resultList
    }

    /**
     * 获得市数据
     */
    fun getCityChildren(provinceId: Int): ArrayList<FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean> {
        // A null city list from the database yields an empty result rather than null; each city
        // comes back enabled and unchecked.
        val resultList = ArrayList<FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean>()
        val citys = DaoUtils.getAreaDbManager().getCitys(provinceId.toString())
        // 获取地市
        if (citys != null) {
            for (region in citys) {
                val cityBean = FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean()
                cityBean.areaId = region.areaId.toInt()
                cityBean.areaName = region.areaName
                cityBean.areaParentId = region.parentId.toInt()
                cityBean.isEnable = true
                cityBean.isChecked = false
                resultList.add(cityBean)
            }
        }

        return resultList
    }

    /**
     * 判断city是否不可用的province中
     */
    private fun containsCity(localBeanChildrenList: List<FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean>,
                             cityBean: AreaBean): Boolean {
        // Matches on both area id and parent id, comparing the bean's Int ids as strings against
        // the AreaBean's string ids.
        for (localBean in localBeanChildrenList) {
            if (localBean.areaId.toString() == cityBean.areaId && localBean.areaParentId.toString() == cityBean.parentId) {
                return true
            }
        }
        return false
    }

    /**
     * 获取指定地区包含的城市数
     */
    fun getCityCount(provinceId: Int): Long {
        // The count comes straight from the area database for the given province id, without
        // building any beans.
        return DaoUtils.getAreaDbManager().getCitySize(provinceId.toString())
    }
}
