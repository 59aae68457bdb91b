/*
 * Shows one paged list of notifications for the type code passed in the fragment arguments, inside
 * a pull-to-refresh layout. Pulling down resets to page one and reloads, pulling up fetches the
 * next page, and each response either replaces or extends listData before it is handed to the
 * adapter. Tapping an item marks it read when its state is 1, then opens either a detail screen or
 * a redirect target. Long-pressing shows a one-button popup that deletes the item and then either
 * reloads or removes it locally. The pageNum, totalPages, listData and titleValue fields are
 * shared by all of these paths.
 */
package com.meldetra.huinongbao.chat.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldetra.huinongbao.AppConstants
import com.meldetra.huinongbao.R
import com.meldetra.huinongbao.base.BaseFragment
import com.meldetra.huinongbao.chat.activity.MyNotificationsActivity
import com.meldetra.huinongbao.chat.activity.NotificationDetailActivity
import app.ui.input.DensityUtils
import com.meldetra.huinongbao.chat.model.bean.NotificationDetailBean
import com.meldetra.huinongbao.chat.model.bean.NotificationListBean
import com.meldetra.huinongbao.chat.model.http.IMNewApiService
import com.meldetra.huinongbao.chat.adapter2.NotificationListAdapter
import com.meldetra.huinongbao.common.util.RedirectActivityUtil
import com.meldetra.huinongbao.event.EventBusHelper
import com.meldetra.huinongbao.event.bus.NotificationListRefreshEvent
import com.meldetra.huinongbao.misc.HnUserInfoManager
import com.meldetra.huinongbao.utils.UiUtil
import com.dalvetro.common.http.RequestManager
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver
import com.dalvetro.common.utils.StringUtils
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NotificationListFragment : BaseFragment() {

    private var tvTips: TextView? = null
    private var swipeRefreshLayout: HnSwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Shown instead of the refresh layout when the first page comes back empty.
     */
    private var layNoData: LinearLayout? = null // 加载无数据时的布局
    private lateinit var adapter: NotificationListAdapter
    /**
     * Type code read from the arguments; when it is empty, getMsgListData sends no request.
     */
    private var msgType = ""
    /**
     * Next page to request, starting at 1; it only advances after a successful non-empty response.
     */
    private var pageNum: Int = 1
    /**
     * Page count taken from the latest response and used to decide whether more pages exist.
     */
    private var totalPages = 1
    private var listData: ArrayList<NotificationDetailBean> = ArrayList()
    /**
     * Title from the first page's response, passed to the detail screen when an item is opened.
     */
    private var titleValue = ""

    companion object {
        /**
         * The code is stored with putSerializable but read back with getString, which works
         * because a String is Serializable.
         */
        private val TYPE_CODE_KEY = "type_code"

        @JvmStatic
        fun createArguments(msgTypeCode: String): Bundle {
            return Bundle().apply {
                putSerializable(TYPE_CODE_KEY, msgTypeCode)
            }
        }

        private val PAGE_SIZE = 10
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_notification_list, null)
        initViews()
        return rootView
    }

    /**
     * Cancels requests by the same tag names given to the observers, so no callback touches views
     * after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        RequestManager.getInstance().run {
            cancelRequest(AppConstants.RequestTag.GET_MY_NOTIFICATION_LIST.tagName)
            cancelRequest(AppConstants.RequestTag.MARK_MEASSAGE_READED.tagName)
            cancelRequest(AppConstants.RequestTag.DELETE_SYSTEM_MESSAGE.tagName)
        }
    }

    /**
     * Reads the type code before building the adapter, because the adapter is constructed with
     * msgType.
     */
    private fun initViews() {
        if (arguments != null) {
            val bundle = arguments
            msgType = bundle?.getString(TYPE_CODE_KEY) ?: ""
        }
        adapter = NotificationListAdapter(msgType)
        tvTips = rootView.findViewById(R.id.tv_tips)
        swipeRefreshLayout = rootView.findViewById(R.id.refresh_layout)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        layNoData = rootView.findViewById(R.id.lay_no_data)
        tvTips?.text = getString(R.string.notification_list_no_data_tips)
        swipeRefreshLayout?.run {
            setPullDownRefreshEnable(true)
            setPushUpLoadMoreEnable(true)
        }
        // region recyclerview
        recyclerView?.run {
            layoutManager = LinearLayoutManager(
                    getActivity(),
                    LinearLayoutManager.VERTICAL,
                    false
            )
            setHasFixedSize(true)
            adapter = this@NotificationListFragment.adapter
        }
        adapter.run {
            setOnItemClickListener { adapter, view, position ->
                val dataBean = adapter.getItem(position) as NotificationDetailBean?
                dataBean?.let { dataBeanNotNull->
                    // 标记消息为已读
                    if (dataBeanNotNull.state == 1) {
                        markNotificationRead(dataBeanNotNull)
                    }
                    // An empty unionParam opens the built-in detail screen with the first page's
                    // title; otherwise the value is handed to the redirect utility.
                    val unionParam = StringUtils.getString(dataBeanNotNull.unionParam)
                    if (unionParam.isEmpty()){
                        startActivity(NotificationDetailActivity.createIntent(activity, dataBeanNotNull,titleValue))
                    }else{
                        RedirectActivityUtil.redirectActivity(activity,unionParam)
                    }
                }
            }
            setOnItemLongClickListener { quickAdapter, view, position ->
                val data = quickAdapter.getItem(position) as NotificationDetailBean?
                data?.let { dataNotNull->
                    showDeleteMenu(view,dataNotNull)
                }
                // Returning true marks the long press as handled.
                true
            }
        }


        swipeRefreshLayout?.setOnRefreshListener(object :
                HnSwipeRefreshLayout.OnRefreshListener {
            override fun onPullDownToRefresh() {
                // Resets paging so the next response replaces listData instead of being appended
                // to it.
                pageNum = 1
                getMsgListData()
                EventBusHelper.post(NotificationListRefreshEvent())
            }

            override fun onPullUpToLoadMore() {
                // pageNum already points past the last loaded page, so with 3 pages and pages 1 to
                // 3 loaded, pageNum is 4 and nothing is requested.
                if (pageNum <= totalPages) {
                    getMsgListData()
                }
            }
        })

        // Requests an automatic refresh once the listeners are attached.
        swipeRefreshLayout?.autoRefresh()
    }

    /**
     * Marks one notification read on the server; on success the host activity, when it is
     * MyNotificationsActivity, recounts unread messages, and a failure is ignored.
     */
    private fun markNotificationRead(dataBean: NotificationDetailBean?) {
        if (dataBean == null) return
        val id = dataBean.id
        RequestManager.getInstance().createRequestService(
                IMNewApiService::class.java
        ).markNotificationRead(StringUtils.getString(id))
                .subscribeOn(Schedulers.from(RequestManager.getInstance().requestThreadPool))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                        BaseHttpObserver<Any>(AppConstants.RequestTag.MARK_MEASSAGE_READED.tagName) {
                    override fun onSuccess(`object`: Any?) {
                        if (activity is MyNotificationsActivity) (activity as MyNotificationsActivity).getMsgUnReadNum()
                    }

                    override fun onFail(errorCode: Int, message: String?) {

                    }
                })
    }

    /**
     * Toggles between the empty-state layout and the refresh layout, so only one of them is
     * visible at a time.
     */
    private fun showNoDataView(isShow: Boolean) {
        layNoData?.visibility = if (isShow) View.VISIBLE else View.GONE
        swipeRefreshLayout?.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    /**
     * Fetches page pageNum of size PAGE_SIZE for msgType on the request thread pool and handles
     * the result on the main thread.
     */
    private fun getMsgListData() {
        if (msgType.isNotEmpty()) {
            val bodyParams: MutableMap<String, Any> = mutableMapOf()
            bodyParams["ticket"] = HnUserInfoManager.getLoginTicket()
            bodyParams["msgType"] = msgType
            bodyParams["pageSize"] = PAGE_SIZE
            bodyParams["pageNum"] = pageNum
            bodyParams["cardVersion"] = "473"
            RequestManager.getInstance().createRequestService(
                    IMNewApiService::class.java
            ).listNotifications(bodyParams)
                    .subscribeOn(
                            Schedulers.from(
                                    RequestManager.getInstance().requestThreadPool
                            )
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :
                            BaseHttpObserver<NotificationListBean?>(AppConstants.RequestTag.GET_MY_NOTIFICATION_LIST.tagName) {
                        override fun onSuccess(t: NotificationListBean?) {
                            hideLoading()
                            swipeRefreshLayout?.setRefreshing(false)
                            swipeRefreshLayout?.setLoadMore(false)
                            // A null body on page one shows the empty view; on later pages pageNum
                            // is left unchanged, so the next pull-up asks for the same page again.
                            if (t == null) {
                                if (pageNum == 1) {
                                    showNoDataView(true)
                                }

                                return
                            }
                            totalPages = t.pages
                            val list = t.list
                            // Page one also refreshes the title and replaces the whole list, so
                            // stale items from an earlier load are dropped.
                            if (pageNum == 1) {
                                titleValue = StringUtils.getString(t.msgTypeTitle)
                                if (list == null || list.isEmpty()) {
                                    showNoDataView(true)
                                    return
                                }
                                // listData now refers to the list object from the response, and
                                // later pages are appended to that same object.
                                listData = t.list as ArrayList<NotificationDetailBean>
                            } else {
                                listData.addAll(t.list)
                            }
                            // Example: after page 1 of a 3-page result, pageNum becomes 2 and
                            // setHasMoreData(2 <= 3) is true; after page 3 it becomes 4 and more
                            // data is turned off.
                            pageNum++
                            showNoDataView(false)
                            adapter.setNewData(listData)
                            swipeRefreshLayout?.setHasMoreData(pageNum <= totalPages)
                        }

                        // Stops both refresh indicators so the user can retry by pulling again.
                        override fun onFail(errorCode: Int, message: String?) {
                            super.onFail(errorCode, message)
                            hideLoading()
                            swipeRefreshLayout?.setRefreshing(false)
                            swipeRefreshLayout?.setLoadMore(false)
                        }
                    })
        }
    }

    /**
     * Deletes one notification by id on the server; loading is shown first and hidden in whichever
     * callback finishes the flow.
     */
    private fun deleteNotification(mInfo: NotificationDetailBean?) {
        if (mInfo == null) return
        showLoading()
        val body = HashMap<String, String>()
        body["ticket"] = HnUserInfoManager.getLoginTicket()
        body["ids"] = StringUtils.getString(mInfo.id)
        body["hnUserId"] = HnUserInfoManager.getUserId()
        RequestManager.getInstance().createRequestService(
                IMNewApiService::class.java
        ).deleteNotifications(body)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().requestThreadPool))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                        BaseHttpObserver<Any?>(AppConstants.RequestTag.DELETE_SYSTEM_MESSAGE.tagName) {
                    override fun onSuccess(t: Any?) {
                        // With fewer than PAGE_SIZE items loaded while more than one page exists,
                        // for example 8 items out of 2 pages, the list is reloaded from page 1 so
                        // it refills; getMsgListData then hides the loading indicator.
                        if (listData.size < PAGE_SIZE && totalPages > 1) {
                            pageNum = 1
                            getMsgListData()
                        } else {
                            hideLoading()
                            // Otherwise the item is only removed from the local list, and the
                            // adapter is refreshed without another request.
                            listData.remove(mInfo)
                            adapter.notifyDataSetChanged()
                        }
                    }

                    override fun onFail(errorCode: Int, message: String?) {
                        super.onFail(errorCode, message)
                        hideLoading()
                    }
                })
    }

    private fun showDeleteMenu(view: View, mInfo: NotificationDetailBean?) {
        if (mInfo == null)return
        //pop windows
        val itemPopWindows = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The menu layout has two buttons and a divider; only the first button is kept, and it is
        // labelled for deletion.
        val popView = LayoutInflater.from(activity).inflate(R.layout.more_menu_btn_layout, null)
        val btn01 = popView.findViewById<TextView>(R.id.btn_more_one)!!
        btn01.text = "删除"
        val btn02 = popView.findViewById<TextView>(R.id.btn_more_two)!!
        btn02.visibility = View.GONE
        val line01 = popView.findViewById<View>(R.id.line_more_one)!!
        line01.visibility = View.GONE
        // Dismisses the popup right after starting the delete request.
        btn01.setOnClickListener {
            deleteNotification(mInfo)
            itemPopWindows.dismiss()
        }
        itemPopWindows.contentView = popView
        itemPopWindows.setBackgroundDrawable(null)
        // Focusable and outside-touchable settings let a tap outside the popup or the back key
        // close it.
        itemPopWindows.isFocusable = true
        itemPopWindows.isOutsideTouchable = true
        // The height covers a single menu row, because only one button is shown.
        val itemHeight = resources.getDimensionPixelOffset(R.dimen.dp_40) * 1
        val itemWidth = resources.getDimensionPixelOffset(R.dimen.dimen_100)
        itemPopWindows.height = itemHeight
        itemPopWindows.width = itemWidth
        val screenWidth = DensityUtils.getScreenWidth()
        // Centres the popup horizontally; for example, a 1080 px screen and a 300 px popup give dx
        // 390, measured from the anchor's left edge.
        val dx = screenWidth / 2 - itemWidth / 2
        // A negative offset lifts the popup from below the anchor, so its bottom sits 20 dp above
        // the anchor's bottom edge.
        val dy = -(itemHeight + UiUtil.dpToPx(20f))
        itemPopWindows.showAsDropDown(view, dx, dy)
    }
}
