/*
 * Shows regions in a three-column grid for multi-selection and, on confirm, turns the checked tree
 * into a result list plus a range code. onCreate reads the launch extras, or the static
 * cachedCheckedList when it has entries. It merges duplicate unusable areas, and initView then
 * builds the flat region tree and the adapter that tracks checks. sure() walks that flat list and
 * fills selectedRegions or selectedChildRegions, depending on whether a data type was given. It
 * sets regionRange to 1 or 2, returns RESULT_OK and, with a type, also posts a FreightRegions
 * event. Launch intents come from createIntent, which first resets the shared static results.
 */
package com.meldetra.huinongbao.logistics.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldetra.huinongbao.R
import com.meldetra.huinongbao.base.BaseActivity
import com.meldetra.huinongbao.chat.kit.common.util.log.AppLog
import com.meldetra.huinongbao.event.EventBusHelper
import com.meldetra.huinongbao.event.FreightRegions
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean.DetailsBean.RegionsBean
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean
import com.meldetra.huinongbao.logistics.region.AreaRefresher
import com.meldetra.huinongbao.logistics.region.RegionUtils
import com.meldetra.huinongbao.logistics.view.adapter.MultiselectAreaAdapter
import com.meldetra.huinongbao.utils.UiUtil
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper
import com.dalvetro.widget.chadadapter.entity.MultiItemEntity
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.io.Serializable

class MultiselectAreaActivity : BaseActivity() {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var adapter: MultiselectAreaAdapter
    /**
     * Regions checked before this screen opened, shared with the tree builder and the adapter;
     * sure() also searches it by name to restore children for provinces that have no sub items.
     */
    var checkedList: ArrayList<RegionsBean> = arrayListOf()
    var type: String = ""
    var sureTv: TextView? = null
    /**
     * Echoed back under "uniqId" in the result and inside the posted event, so the caller can
     * match the reply to its request.
     */
    var uqniId = 0L
    /**
     * Flat list of provinces and cities from buildRegionTree; sure() casts index 0 to RegionsBean
     * and treats it as the root region.
     */
    private lateinit var list: ArrayList<MultiItemEntity>
    private fun initView() {
        ToolbarHelper.initHnToolbar(this, "地区选择")
        sureTv = findViewById(R.id.ok_tv)
        mRecyclerView = findViewById<RecyclerView>(R.id.rv)!!
        findViewById<TextView>(R.id.btn_sure)!!.onClick { sure() }

        list = RegionUtils.buildRegionTree(checkedList)

        // The refresh callback only turns the ok_tv background green; nothing here ever turns it
        // back.
        adapter = MultiselectAreaAdapter(object : AreaRefresher {
            override fun refresh() {
                sureTv?.setBackgroundResource(R.drawable.green_btn_radius_bg)
            }
        }, list, checkedList)
        val gridLayoutManager = GridLayoutManager(this, 3)
        // A city cell takes one of the three spans, so cities sit three per row, while every other
        // item type fills a whole row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == MultiselectAreaAdapter.TYPE_CITY) {
                    1
                } else gridLayoutManager.spanCount
            }
        }
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = gridLayoutManager

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.multi_select_area)
        if (intent.hasExtra(KEY_DATA_TYPE)) {
            type = intent.getStringExtra(KEY_DATA_TYPE)!!
        }
        uqniId = intent.getLongExtra(KEY_UNIQ_ID, 0L)
        var list: Any? = intent.getSerializableExtra(KEY_CHECKED_LIST)
        // A non-empty static cache wins over the intent extra; onDestroy clears it so it does not
        // carry into the next launch.
        if (cachedCheckedList.isNotEmpty()) {
            list = cachedCheckedList
        }
        if (list != null) {
            checkedList = list as ArrayList<RegionsBean>
        }
        // noUseAreas is static, so it is cleared first; if the extra is absent it stays empty
        // instead of keeping the previous launch's areas.
        noUseAreas.clear()
        val noUseList: Serializable? = intent.getSerializableExtra(KEY_NOUSE_AREAS)
        if (noUseList != null) {
            noUseAreas = noUseList as ArrayList<RegionsBean>
        }
        if (noUseAreas.size > 0) {
            // Counting down, each entry is merged into the first earlier entry with the same
            // areaId and then removed. Example: ids [5, 7, 5] give i=2 matching j=0, so the
            // children join entry 0 and the list becomes [5, 7]. Removing at i while counting down
            // leaves the lower indices still to visit unchanged.
            for (i in noUseAreas.size - 1 downTo 1) {
                for (j in 0 until i) {
                    if (noUseAreas[i].areaId == noUseAreas[j].areaId) {
                        noUseAreas[j].children.addAll(noUseAreas[i].children)
                        noUseAreas.removeAt(i)
                        break
                    }
                }
            }
        }
        // Defaults to -1 when the extra is missing; sure() overwrites it with 1 or 2.
        regionRange = intent.getIntExtra(KEY_REGION_RANGE, -1)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        cachedCheckedList.clear()
    }

    fun sure() {
        // With nothing checked, a toast is shown and the screen stays open.
        if (adapter.noOnChecked()) {
            UiUtil.showToast("服务地区不能为空，请选择")
            return
        }
        // Only the list matching the current mode is cleared; the other keeps whatever it held.
        if (TextUtils.isEmpty(type)) {
            selectedRegions.clear()
        } else {
            selectedChildRegions.clear()
        }
        //遍历选中的地区
        //处理选中状态
        val region = list[0] as RegionsBean?
        var isOneNotAll = false
        // isOneNotAll becomes true if any province is partly checked or unchecked, and it is
        // stored on the root as its isNotAll.
        for (item in list) {
            if (item.itemType == MultiselectAreaAdapter.TYPE_PROVINCE) {
                val province = item as RegionsBean
                if (province.isNotAll || !province.isChecked) {
                    isOneNotAll = true
                }
            }
        }
        if (region != null) {
            region.isNotAll = isOneNotAll
            // Range 1 needs the root checked, every province fully checked and no unusable areas;
            // in that case no province is added to the result lists. Any other case gives range 2
            // with explicit provinces.
            if (region.isChecked && !region.isNotAll && noUseAreas.size == 0) {
                regionRange = 1
            } else {
                regionRange = 2
                for (i in list.indices) {
                    if (list[i].itemType != MultiselectAreaAdapter.TYPE_PROVINCE) {
                        continue
                    }
                    val province = list[i] as RegionsBean
                    // Provinces whose areaId is 0 are never added to the result.
                    if (province.areaId == 0) {
                        continue
                    }
                    //处理选中状态
                    if (province.subItems != null) {
                        // A single disabled city marks the province as not fully selected, so its
                        // children are listed explicitly below.
                        for (subItem in province.subItems) {
                            if (!subItem.isEnable) {
                                province.isNotAll = true
                            }
                        }
                    }
                    // A fully selected province is added with its children left as they were.
                    if (province.isChecked && province.isEnable) {
                        if (province.isNotAll) {
                            var childList: ArrayList<ChildrenBean> = ArrayList()
                            AppLog.log("*******", province.areaName + ", isEnable: " + province.isEnable + ", isChecked: " + province.isChecked)
                            // With sub items, only cities that are both checked and enabled are
                            // kept. Without them, children are copied from the first checkedList
                            // entry with the same name and non-empty children; with no match, the
                            // list stays empty.
                            if (province.subItems != null && province.subItems.isNotEmpty()) {
                                val subList = ArrayList<ChildrenBean>()
                                for (subItem in province.subItems) {
                                    AppLog.log("*******", subItem.areaName + ", isEnable: " + subItem.isEnable + ", isChecked: " + subItem.isChecked)
                                    if (subItem.isChecked && subItem.isEnable) {
                                        subList.add(subItem)
                                    }
                                }
                                childList = subList
                            } else {
                                for (region1 in checkedList) {
                                    if (region1.areaName == province.areaName) {
                                        if (!region1.children.isNullOrEmpty()) {
                                            childList = ArrayList(region1.children)
                                            break
                                        }
                                    }
                                }
                            }
                            // This changes the bean in the tree itself, so the adapter's items
                            // carry the trimmed children too.
                            province.children = childList
                        }
                        if (TextUtils.isEmpty(type)) {
                            selectedRegions.add(province)
                        } else {
                            selectedChildRegions.add(province)
                        }
                    }
                }
            }
        }
        // Only the range and id travel in the result intent; the chosen provinces are read from
        // the static lists.
        val intent = Intent()
        intent.putExtra(KEY_REGION_RANGE, regionRange)
        intent.putExtra("uniqId", uqniId)
        setResult(RESULT_OK, intent)
        // The event is posted only in typed mode and always carries selectedChildRegions.
        if (!TextUtils.isEmpty(type)) {
            EventBusHelper.post(FreightRegions(uqniId, selectedChildRegions, regionRange))
        }
        finish()
    }

    companion object {
        const val KEY_UNIQ_ID = "uniq_id"
        const val KEY_DATA_TYPE = "data_type"
        const val KEY_CHECKED_LIST = "checked_list"
        const val KEY_NOUSE_AREAS = "nouseareas"
        const val KEY_REGION_RANGE = "regionRange"
        @JvmStatic
        var cachedCheckedList: ArrayList<RegionsBean> = ArrayList()
        var regionId: Int? = null
        var noUseAreas = ArrayList<RegionsBean>()
        @JvmField
        var selectedRegions = ArrayList<RegionsBean>()
        @JvmField
        var selectedChildRegions = ArrayList<RegionsBean>()
        var regionRange = -1

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, dataType: String, list: ArrayList<RegionsBean>?, noUserAreas: ArrayList<RegionsBean>, range: Int, uniqId: Long = 0L): Intent {
            val intent = Intent(context, MultiselectAreaActivity::class.java)
            intent.putExtra(KEY_UNIQ_ID, uniqId)
            intent.putExtra(KEY_DATA_TYPE, dataType)
            intent.putExtra(KEY_CHECKED_LIST, list)
            intent.putExtra(KEY_NOUSE_AREAS, noUserAreas)
            intent.putExtra(KEY_REGION_RANGE, range)
            //清除之前设置的值
            selectedRegions = arrayListOf()
            selectedChildRegions = arrayListOf()
            regionRange = -1
            return intent
        }
    }
}
