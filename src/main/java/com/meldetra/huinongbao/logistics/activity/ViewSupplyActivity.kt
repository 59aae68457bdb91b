/*
 * Shows the supply items linked to one freight id, or an empty-state view when none come back.
 * onCreate inflates the layout, then initView sets up the toolbar and RecyclerView and copies the
 * freight id from the intent into the companion's dataType. Only after that does getSupplyList
 * send dataType as freightId with states 0, 1 and 2. The result is appended to listData, the same
 * list the adapter displays. The request carries a tag so that onDestroy can cancel it by that
 * tag, and SupplyListAdapter draws each row's image, title, price, specifications, freight title
 * and state badge.
 */
package com.meldetra.huinongbao.logistics.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.meldetra.huinongbao.R
import com.meldetra.huinongbao.base.BaseActivity
import com.meldetra.huinongbao.common.util.ImageLoadUtil
import com.meldetra.huinongbao.home.utils.SupplyUtil
import com.meldetra.huinongbao.logistics.model.http.FreightGatewayEncryptionApiService
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew
import com.meldetra.huinongbao.AppConstants.RequestTag
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper
import com.dalvetro.common.http.RequestManager
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver
import com.dalvetro.common.utils.StringUtils
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2
import com.dalvetro.widget.chadadapter.BaseViewHolder2
import com.dalvetro.widget.misc.DividerBuilder
import androidx.recyclerview.widget.RecyclerView
import app.ui.input.DensityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat

class ViewSupplyActivity : BaseActivity(), View.OnClickListener {

    companion object {

        /**
         * Because dataType is in the companion, it is one value shared by every instance of this
         * activity. Each initView overwrites it, and getSupplyList reads it.
         */
        var dataType: String = ""

        var selectedId: Int? = null

        /**
         * Stores dataType under KEY_DATA_TYPE. initView reads this extra back with !!, so the
         * activity must be started with an intent that carries it.
         */
        fun createIntent(context: Context, dataType: String): Intent {
            return Intent(context, ViewSupplyActivity::class.java).apply {
                putExtra(KEY_DATA_TYPE, dataType)
            }
        }

        const val KEY_DATA_TYPE = "data_type"
    }

    private val recycler_view_id by lazy { findViewById<RecyclerView>(R.id.recycler_view_id)!! }
    private val tv_no_data_view by lazy { findViewById<View>(R.id.tv_no_data_view)!! }

    /**
     * The adapter is handed listData itself in initView. Anything added to listData shows up after
     * a notify call.
     */
    var adapter: SupplyListAdapter = SupplyListAdapter()

    var listData = ArrayList<MySupplyItemBeanNew>()


    private fun initBar(titleString: String) {
        val config = ToolbarConfig()
        config.titleStr = titleString
        ToolbarHelper.initHnToolbar(this, config)
    }

    fun initView() {
        initBar("查看供应")

        recycler_view_id.layoutManager = LinearLayoutManager(this)
        recycler_view_id.setHasFixedSize(true)
        recycler_view_id.addItemDecoration(
            DividerBuilder.with(this)
                .color(ContextCompat.getColor(this, R.color.divide_line))
                .size(1)
                .showLastDivider()
                .build()
        )
        recycler_view_id.adapter = adapter
        // Throws if the launching intent has no KEY_DATA_TYPE string extra. It must run before
        // getSupplyList, which sends this value.
        dataType = intent.getStringExtra(KEY_DATA_TYPE)!!

        adapter.setNewData(listData)
        // Opens the detail page only for a positive supplyId. A row whose id is zero or negative
        // does nothing when tapped.
        adapter.setOnItemClickListener { baseAdapter, view, position ->

            if (listData[position].supplyId > 0) {
                SupplyUtil.gotoSupplyDetail(this, StringUtils.toStr(listData[position]?.supplyId))
            }
        }

        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            when (view.id) {
            }
        }
    }

    fun getSupplyList() {
        adapter.notifyDataSetChanged()
        showLoading(true)
        val map = HashMap<String, String>()
        map.put("freightId", dataType)
        // These three states are the ones the adapter maps to badges: 0 on sale, 1 off shelf, 2
        // rejected.
        map.put("states", "0,1,2")
        // The work runs on the request manager's thread pool and the callbacks run on the main
        // thread, so they can touch views. The observer's tag is the same one onDestroy cancels.
        RequestManager.getInstance()
            .createRequestService(FreightGatewayEncryptionApiService::class.java)
            .getTemplateSupplies(map)
            .subscribeOn(Schedulers.from(RequestManager.getInstance().requestThreadPool))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseHttpObserver<List<MySupplyItemBeanNew>>(RequestTag.GET_PRODUCT_FREIGHT_DATA.tagName) {
                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    // Returns early for a closing activity so its loading view and list are not
                    // touched.
                    if (isFinishing) return
                    hideLoading()
                }

                override fun onSuccess(list: List<MySupplyItemBeanNew>?) {
                    if (isFinishing) return
                    hideLoading()
                    // A null or empty result shows the no-data view, and a non-empty result is
                    // appended to listData.
                    val listSupply = list as ArrayList<MySupplyItemBeanNew>?
                    if (listSupply == null || listSupply.size == 0) {
                        showNodata()
                    } else {
                        showData()
                        // Appends rather than replaces. setNewData is given the same listData
                        // instance and is followed by an explicit refresh.
                        listData.addAll(listSupply)
                        adapter.setNewData(listData)
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    class SupplyListAdapter : BaseQuickAdapter2<MySupplyItemBeanNew, BaseViewHolder2>(R.layout.view_supply_list_item) {
        /**
         * Called for each row. Every view is set in every branch, so a recycled row does not keep
         * text, visibility or a badge from its previous item.
         */
        override fun convert(helper: BaseViewHolder2, msibn: MySupplyItemBeanNew?) {
            val picUrlString = StringUtils.toStr(msibn!!.mainPicUrl)
            var imageView = helper.getView<View>(R.id.img_product) as ImageView
            ImageLoadUtil.displayImage(
                picUrlString,
                imageView,
                R.drawable.common_photo,
                R.drawable.common_photo,
                R.drawable.common_photo
            )

            helper.setText(R.id.tv_name, msibn.title)
            // A price of exactly 0.0 shows no price at all.
            if (msibn.price == 0.0) {
                helper.setText(R.id.supply_price_tv, "")
            } else if (msibn.maxPrice > msibn.price) {
                helper.setText(
                    R.id.supply_price_tv, DecimalFormat("￥0.00").format(
                        msibn.price
                    ) + "-" + DecimalFormat("￥0.00元").format(msibn.maxPrice)
                )

                val priceStr = helper.getView<TextView>(R.id.supply_price_tv).text.toString()
                val priceSpanableStr = SpannableString(priceStr)
                // Shrinks the leading ￥ at index 0 to 12sp, converted to pixels for the current
                // display.
                priceSpanableStr.setSpan(
                    AbsoluteSizeSpan(
                        DensityUtils.sp2px(
                            mContext,
                            12f
                        )
                    ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The currency sign of the upper price gets the small size as well
                var index = -1
                // Scans from the end, so it finds the upper price's ￥. In "￥12.50-￥20.00元" that
                // sign is at index 7.
                for (j in priceStr.indices.reversed()) {
                    if ('￥' == priceStr.get(j)) {

                        index = j
                        break
                    }
                }
                priceSpanableStr.setSpan(
                    AbsoluteSizeSpan(
                        DensityUtils.sp2px(
                            mContext,
                            12f
                        )
                    ), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                helper.setText(R.id.supply_price_tv, priceSpanableStr)
            } else {
                // With a single price, 12.5 gives "￥12.50", and only its first character is
                // shrunk.
                helper.setText(
                    R.id.supply_price_tv, DecimalFormat("￥0.00").format(
                        msibn.price
                    )
                )

                val priceView = helper.getView<TextView>(R.id.supply_price_tv)
                val priceStr = priceView.text.toString()
                val priceSpanableStr = SpannableString(priceStr)
                priceSpanableStr.setSpan(
                    AbsoluteSizeSpan(
                        DensityUtils.sp2px(
                            mContext,
                            12f
                        )
                    ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                helper.setText(R.id.supply_price_tv, priceSpanableStr)
            }

            var descriptionStr = ""
            val specifications = msibn.specifications
            // Joins the specification fields with commas and removes the trailing comma. For
            // example, "5kg" and "boxed" give "5kg,boxed". A null or empty list leaves the text
            // empty.
            if (specifications != null && specifications.size > 0) {
                for (sds in specifications) {
                    descriptionStr += sds.field + ","
                }
                descriptionStr = descriptionStr.substring(0, descriptionStr.length - 1)
            }
            helper.setText(R.id.product_description, descriptionStr)

            val freightTemplateInfo = msibn.freightTemplateInfo
            // The freight label is shown only when a template exists and its title is non-empty.
            // It is hidden in both other cases so a recycled row loses an earlier title.
            if (freightTemplateInfo != null) {
                if (!TextUtils.isEmpty(freightTemplateInfo.title)) {
                    helper.setVisible(R.id.product_mail_id, true)
                    helper.setText(R.id.product_mail_id, freightTemplateInfo.title)
                } else {
                    helper.setVisible(R.id.product_mail_id, false)
                }
            } else {
                helper.setVisible(R.id.product_mail_id, false)
            }

            val ivMask = helper.getView<ImageView>(R.id.iv_mask)
            var res = 0
            // Any state other than 0, 1 or 2 leaves res at 0, so the mask is hidden.
            when (msibn.state) {
                0 -> res = R.drawable.ic_supply_onsale
                1 -> res = R.drawable.ic_supply_offshelf
                2 -> res = R.drawable.ic_supply_reject
            }
            if (res != 0) {
                ivMask.setImageResource(res)
                ivMask.visibility = View.VISIBLE
            } else {
                ivMask.visibility = View.GONE
            }
        }

    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_supply_list)
        initView()
        getSupplyList()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Cancels the list request by the same tag it was sent with. Without this, a reply arriving
     * after the activity closes would still reach the observer, which only checks isFinishing.
     */
    override fun onDestroy() {
        super.onDestroy()
        val tag: String = RequestTag.GET_PRODUCT_FREIGHT_DATA.tagName
        RequestManager.getInstance().cancelRequest(tag)
    }

    /**
     * Hides the empty-state view and shows the list. onSuccess calls it before appending results.
     */
    fun showData() {
        tv_no_data_view.visibility = View.GONE
        recycler_view_id.visibility = View.VISIBLE
    }

    /**
     * Shows the empty-state view in place of the list when the request returns nothing.
     */
    fun showNodata() {
        tv_no_data_view.visibility = View.VISIBLE
        recycler_view_id.visibility = View.GONE
    }
}
