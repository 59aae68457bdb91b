/*
 * Lets the user pick one supply or one purchase entry to attach to a moment, or choose to attach
 * nothing. The type extra from the launching intent decides which of two paged lists is fetched.
 * Both load paths fill the shared listData, which the adapter displays, and move mCurPageNumber
 * forward after each non-empty page. Tapping a row makes it the only checked item and stores it in
 * chooseSupply or choosePurchase. The attach and skip buttons post a ResultEvent, finish this
 * screen and also finish ChooseTopicActivity. onCreate must call initView before initData, because
 * initData starts the first load, whose callbacks use the refresh layout and adapter that initView
 * sets up.
 */
package com.meldetra.huinongbao.moments.otherpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldetra.huinongbao.R
import com.meldetra.huinongbao.activity.ActivityStackManager
import com.meldetra.huinongbao.event.EventBusHelper
import com.meldetra.huinongbao.event.ResultEvent
import com.meldetra.huinongbao.base.BaseActivity
import com.meldetra.huinongbao.common.util.NoRepeatClickListener
import com.meldetra.huinongbao.home.HomeNewApiService
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew
import com.meldetra.huinongbao.moments.model.bean.PostMomentAttachListBean
import com.meldetra.huinongbao.moments.topic.ChooseTopicActivity
import com.meldetra.huinongbao.moments.adapter.PostMomentAdapter
import com.meldetra.huinongbao.AppConstants.RequestTag
import com.meldetra.huinongbao.sale.model.bean.MyPurchaseBean
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService
import com.meldetra.huinongbao.user.view.widget.ClearableEditText
import app.ui.input.EmojiInputFilter
import com.meldetra.huinongbao.widget.HnErrorLayout
import com.dalvetro.common.http.RequestManager
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver
import com.dalvetro.common.utils.StringUtils
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2
import com.dalvetro.widget.misc.DividerBuilder

class PostMomentAttachListActivity : BaseActivity() {
    /**
     * 标注类型：-1：未选择 1：供应 2：采购
     */
    private var attachType = -1

    /**
     * 当前页码
     */
    private var mCurPageNumber = 1

    /**
     * 列表数据
     */
    private val listData: ArrayList<PostMomentAttachListBean> = ArrayList()

    /**
     * Adapter
     */
    private val adapter: PostMomentAdapter = PostMomentAdapter(this, listData)

    /**
     * 选中的供应
     */
    private var chooseSupply: MySupplyItemBeanNew? = null

    /**
     * 选中的采购
     */
    private var choosePurchase: PurchaseDTO? = null

    /**
     * 总页数
     */
    private var mTotalPages = 0 // 总页数

    /**
     * 搜索关键字
     */
    var searchKey = ""
    /**
     * Returns without loading if the type extra is missing or equals -1, which leaves the list
     * empty and the title unchanged. Type 2 (purchase) or type 1 (supply) gets its own title, tip
     * text and empty-state message. Any other value passes both checks but matches neither branch,
     * so loadData below sends no request.
     */
    private fun initData() {
        if (intent == null || !intent.hasExtra(typeKey)) {
            return
        }
        attachType = intent.getIntExtra(typeKey, -1)
        if (attachType == -1) {
            return
        }
        if (attachType == purchaseType) {
            setTitle(R.string.attach_purchase_title)
            val tvTip = findViewById<TextView>(R.id.tv_tip)!!
            tvTip.text = getString(R.string.attach_purchase_list_tip)
            val layNoData = findViewById<HnErrorLayout>(R.id.lay_no_data)!!
            layNoData.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA,
                getString(R.string.attach_purchase_no_data_tip), "")
        } else if (attachType == supplyType) {
            setTitle(R.string.attach_supply)
            val tvTip = findViewById<TextView>(R.id.tv_tip)!!
            tvTip.text = getString(R.string.attach_supply_list_tip)
            val layNoData = findViewById<HnErrorLayout>(R.id.lay_no_data)!!
            layNoData.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA,
                getString(R.string.attach_supply_no_data_tip), "")
        }
        // Only this first load passes true to show the loading indicator; refreshes, paging and
        // searches all pass false.
        loadData(true)
    }

    /**
     * Enables pull-down refresh and pull-up load-more, gives the RecyclerView a vertical layout
     * with a divider that is hidden after the last row, attaches the adapter that shares listData,
     * and wires every listener.
     */
    private fun initView() {
        val swp = findViewById<HnSwipeRefreshLayout>(R.id.swp)
        swp?.setPullDownRefreshEnable(true)
        findViewById<HnSwipeRefreshLayout>(R.id.swp)
            ?.setPushUpLoadMoreEnable(true) // 设置上啦加载更多

        findViewById<RecyclerView?>(R.id.recycler_view)?.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        findViewById<RecyclerView?>(R.id.recycler_view)?.addItemDecoration(
            DividerBuilder
                .with(this)
                .color(ContextCompat.getColor(this, R.color.divide_line))
                .size(1)
                .hideLastDivider()
                .build()
        )
        findViewById<RecyclerView?>(R.id.recycler_view)?.setHasFixedSize(true)
        findViewById<RecyclerView?>(R.id.recycler_view)?.adapter = adapter

        adapter.setOnItemClickListener(object : BaseQuickAdapter2.OnItemClickListener2<PostMomentAttachListBean?> {
            override fun onItemClick(
                base: BaseQuickAdapter2<PostMomentAttachListBean?, *>,
                view: View,
                position: Int,
            ) {
                // Walks the whole list so only the tapped row ends up checked and every other row
                // is cleared. For example, tapping position 2 of 5 rows leaves only item 2 checked
                // and sets chooseSupply to its supplyBean. Any type other than supply takes the
                // purchaseBean path.
                var i = 0
                val size = listData.size
                while (i < size) {
                    if (attachType == supplyType) {
                        listData[i]?.supplyBean?.isChecked = i == position
                        if (i == position) {
                            chooseSupply = listData[i]?.supplyBean
                        }
                        setAttachBtnClickable(true)
                    } else {
                        listData[i]?.purchaseBean?.isChecked = i == position
                        if (i == position) {
                            choosePurchase = listData[i]?.purchaseBean
                        }
                        setAttachBtnClickable(true)
                    }
                    i++
                }
                // Redraws every row, because both the newly checked row and the previously checked
                // row can change.
                base.notifyDataSetChanged()
            }
        })

        adapter.setOnItemChildClickListener(object :
            BaseQuickAdapter2.OnItemChildClickListener2<PostMomentAttachListBean?> {
            override fun onItemChildClick(
                base: BaseQuickAdapter2<PostMomentAttachListBean?, *>,
                view: View,
                position: Int,
            ) {
                // A tap on a child view inside a row runs the same single-selection update as a
                // tap on the row itself.
                var i = 0
                val size = listData.size
                while (i < size) {
                    if (attachType == supplyType) {
                        listData[i]?.supplyBean?.isChecked = i == position
                        if (i == position) {
                            chooseSupply = listData[i]?.supplyBean
                        }
                        setAttachBtnClickable(true)
                    } else {
                        listData[i]?.purchaseBean?.isChecked = i == position
                        if (i == position) {
                            choosePurchase = listData[i]?.purchaseBean
                        }
                        setAttachBtnClickable(true)
                    }
                    i++
                }
                base.notifyDataSetChanged()
            }
        })

        findViewById<HnSwipeRefreshLayout?>(R.id.swp)
            ?.setOnRefreshListener(object : HnSwipeRefreshLayout.OnRefreshListener {
                override fun onPullDownToRefresh() {
                    // Resetting to page 1 makes the success handler clear listData before it adds
                    // the fresh page.
                    mCurPageNumber = 1
                    loadData(false)
                }

                override fun onPullUpToLoadMore() {
                    // 当类型是采购时,如果当前页码小于等于总页数,就加载
                    if (attachType == purchaseType) {
                        // mCurPageNumber already points past the last loaded page. With pages = 3
                        // and three pages loaded it is 4, so no request is made. Non-purchase
                        // types have no page total and keep asking for the next page; they stop
                        // only when an empty reply turns off has-more-data.
                        if (mCurPageNumber <= mTotalPages) {
                            loadData(false)
                        }
                    } else {
                        loadData(false)
                    }
                }
            })
        initListeners()
    }

    /**
     * Sends the request to the supply or purchase loader based on attachType; any other value
     * sends no request.
     */
    private fun loadData(isShowLoadding: Boolean) {
        if (attachType == supplyType) {
            loadSupplyList(isShowLoadding)
        } else if (attachType == purchaseType) {
            loadPurchaseList(isShowLoadding)
        }
    }

    //获取采购列表
    private fun loadPurchaseList(isShowLoadding: Boolean) {
        showLoading(isShowLoadding, true)
        val map: HashMap<String, Any> = HashMap()
        // This fixed filter value goes with every purchase query. keywords is added only when the
        // search box produced non-empty text.
        map["state"] = "1"

        if (!StringUtils.isEmpty(searchKey)) {
            map["keywords"] = searchKey
        }

        // Pages are 1-based and hold 10 items; mCurPageNumber is the page to request next.
        map["pageNum"] = StringUtils.valueOf(mCurPageNumber)
        map["pageSize"] = StringUtils.valueOf(10) // 页大小

        RequestManager.getInstance()
            .createRequestService(PurchaseNewApiService::class.java)
            .getMyPurchases(map)
            .subscribeOn(Schedulers.from(
                RequestManager.getInstance().requestThreadPool))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseHttpObserver<MyPurchaseBean?>(RequestTag.GET_MY_PURCHASE_LIST.tagName) {
                override fun onSuccess(myPurchaseBean: MyPurchaseBean?) {
                    hideLoading()
                    findViewById<HnSwipeRefreshLayout?>(R.id.swp)?.setRefreshing(false)
                    findViewById<HnSwipeRefreshLayout?>(R.id.swp)?.setLoadMore(false)
                    // A null or empty reply shows the empty state only on page 1. On a later page
                    // the existing rows stay and the counter does not move.
                    if (myPurchaseBean == null || myPurchaseBean.list == null || myPurchaseBean.list.size <= 0) {
                        if (mCurPageNumber == 1) {
                            showNoDataView(true)
                        }
                    } else {
                        // The page total is refreshed from every non-empty reply, and the
                        // load-more check uses it.
                        mTotalPages = myPurchaseBean.pages
                        showNoDataView(false)
                        // Page 1 replaces the list, so a refresh or a new search does not add its
                        // rows to the old results.
                        if (mCurPageNumber == 1) {
                            listData.clear()
                        }
                        for (dto in myPurchaseBean.list) {
                            listData.add(PostMomentAttachListBean(dto))
                        }
                        // After the increment, page 2 of 3 gives 3, and 3 <= 3 keeps load-more on.
                        // Page 3 of 3 gives 4, which turns has-more-data off.
                        mCurPageNumber++
                        adapter.setNewData(listData)
                        findViewById<HnSwipeRefreshLayout?>(R.id.swp)
                            ?.setHasMoreData(mCurPageNumber <= mTotalPages)
                    }
                }

                // Stops both indicators. The empty state replaces the list only when page 1 fails.
                // After a failed later page the rows and the counter stay, so a retry asks for the
                // same page again.
                override fun onFail(code: Int, message: String) {
                    super.onFail(code, message)
                    hideLoading()
                    findViewById<HnSwipeRefreshLayout?>(R.id.swp)?.setRefreshing(false)
                    findViewById<HnSwipeRefreshLayout?>(R.id.swp)?.setLoadMore(false)
                    if (mCurPageNumber == 1) {
                        showNoDataView(true)
                    }
                }
            })
    }

    //加载供应列表
    private fun loadSupplyList(isShowLoadding: Boolean) {
        showLoading(isShowLoadding, true)
        val map: HashMap<String, String> = HashMap()
        // The supply query uses its own filter key, and it sends the search text under title
        // instead of keywords.
        map["states"] = "0"

        if (!StringUtils.isEmpty(searchKey)) {
            map["title"] = searchKey
        }

        map["pageNum"] = StringUtils.valueOf(mCurPageNumber)
        map["pageSize"] = StringUtils.valueOf(10)

        RequestManager.getInstance()
            .createRequestService(HomeNewApiService::class.java).mySupplyInfoNew(map)
            .subscribeOn(Schedulers.from(
                RequestManager.getInstance().requestThreadPool))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseHttpObserver<List<MySupplyItemBeanNew>?>(RequestTag.MY_SUPPLY_INFO_NEW.tagName) {
                override fun onFail(code: Int, message: String) {
                    super.onFail(code, message)
                    hideLoading()
                    findViewById<HnSwipeRefreshLayout?>(R.id.swp)?.setRefreshing(false)
                    findViewById<HnSwipeRefreshLayout?>(R.id.swp)?.setLoadMore(false)
                    if (mCurPageNumber == 1) {
                        showNoDataView(true)
                    }
                }

                // The reply has no page total, so has-more-data depends only on whether this page
                // came back empty.
                override fun onSuccess(list: List<MySupplyItemBeanNew>?) {
                    hideLoading()
                    findViewById<HnSwipeRefreshLayout?>(R.id.swp)?.setRefreshing(false)
                    findViewById<HnSwipeRefreshLayout?>(R.id.swp)?.setLoadMore(false)
                    if (list == null || list.isEmpty()) {
                        if (mCurPageNumber == 1) {
                            showNoDataView(true)
                        }
                        findViewById<HnSwipeRefreshLayout?>(R.id.swp)?.setHasMoreData(false)
                    } else {
                        findViewById<HnSwipeRefreshLayout?>(R.id.swp)?.setHasMoreData(true)
                        showNoDataView(false)
                        if (mCurPageNumber == 1) {
                            listData.clear()
                        }
                        for (supply in list) {
                            listData.add(PostMomentAttachListBean(supply))
                        }
                        // Moves to the next page. Unlike the purchase path, nothing here limits
                        // how far the counter can grow.
                        mCurPageNumber++
                        adapter.setNewData(listData)
                    }
                }
            })
    }

    /**
     * Gives the attach button the green background; both selection handlers call it after a row is
     * chosen.
     */
    private fun setAttachBtnClickable(isClickable: Boolean) {
        findViewById<TextView>(R.id.btn_attach)!!
            .setBackgroundResource(R.drawable.commit_green_btn_bg)
    }

    /**
     * Switches between the list and the empty-state layout, so only one of the two is visible at a
     * time.
     */
    private fun showNoDataView(isDisplay: Boolean) {
        if (isDisplay) {
            findViewById<HnSwipeRefreshLayout?>(R.id.swp)?.visibility = View.GONE
            findViewById<HnErrorLayout?>(R.id.lay_no_data)?.visibility = View.VISIBLE
        } else {
            findViewById<HnSwipeRefreshLayout?>(R.id.swp)?.visibility = View.VISIBLE
            findViewById<HnErrorLayout?>(R.id.lay_no_data)?.visibility = View.GONE
        }
    }

    private fun initListeners() {
        //标注
        findViewById<TextView>(R.id.btn_attach)!!.setOnClickListener(object :
            NoRepeatClickListener() {
            override fun onNoRepeatClick(v: View?) {
                // The event carries attachType and the selection that matches it. If no row of
                // that type was tapped, the value is null.
                EventBusHelper.post(
                    ResultEvent(attachType,
                        if (attachType == supplyType) chooseSupply else choosePurchase))
                finish()
                // Also finishes ChooseTopicActivity through the stack manager, so both screens
                // close together.
                ActivityStackManager.getInstance()
                    .finishActivity(ChooseTopicActivity::class.java)
            }
        })
        //不标注
        findViewById<TextView>(R.id.btn_un_attach)!!.setOnClickListener(object :
            NoRepeatClickListener() {
            override fun onNoRepeatClick(v: View?) {
                // Same event shape with a null value, which marks the choice to attach nothing.
                EventBusHelper.post(ResultEvent(attachType, null))
                finish()
                ActivityStackManager.getInstance()
                    .finishActivity(ChooseTopicActivity::class.java)
            }
        })
        // Assigning the array replaces any filters set in the layout, leaving EmojiInputFilter as
        // the only one.
        findViewById<ClearableEditText>(R.id.edt_key)!!.filters =
            arrayOf<InputFilter>(EmojiInputFilter())
        findViewById<ClearableEditText>(R.id.edt_key)!!.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // && binds tighter than ||, so this matches either the IME search action or an
                // Enter key event. Returning true consumes the action; any other action returns
                // false and is handled normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideKeyboard()
                    // A search restarts at page 1, so its results replace the current list and do
                    // not extend it.
                    mCurPageNumber = 1
                    val ev = findViewById<ClearableEditText>(R.id.edt_key)!!
                    searchKey = ev.text.toString()
                    loadData(false)
                    return true
                }
                return false
            }
        })
        // The search button takes the same path as the keyboard search action: it hides the
        // keyboard, resets the page, reads the text and reloads.
        findViewById<TextView>(R.id.search_tv)!!.setOnClickListener(View.OnClickListener { v: View? ->
            hideKeyboard()
            mCurPageNumber = 1
            val ev = findViewById<ClearableEditText>(R.id.edt_key)!!
            searchKey = ev.text.toString()
            loadData(false)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_moment_attach_list)

        initView()
        // initData starts the first request, so it must run after initView has attached the
        // adapter and refresh layout.
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels requests under both tags, whichever list type this screen loaded. The tags match
        // the names given to the two observers.
        RequestManager.getInstance()
            .cancelRequest(RequestTag.MY_SUPPLY_INFO_NEW.tagName)
        RequestManager.getInstance()
            .cancelRequest(RequestTag.GET_MY_PURCHASE_LIST.tagName)
    }

    /**
     * supplyType and purchaseType are the values attachType is compared against, and typeKey names
     * the intent extra that initData reads.
     */
    companion object {
        /**
         * 供应类型：1
         */
        val supplyType = 1

        /**
         * 采购类型：2
         */
        val purchaseType = 2

        /**
         * 标注类型
         */
        val typeKey = "type"

        /**
         * 获取Intent
         *
         * @param context ctx
         * @param type    type
         * @return intent
         */
        @JvmStatic
        fun newIntent(context: Context, type: Int): Intent {
            // Building the intent here keeps the extra key the same as the one initData checks
            // for.
            val intent = Intent(context, PostMomentAttachListActivity::class.java)
            intent.putExtra(typeKey, type)
            return intent
        }
    }
}
