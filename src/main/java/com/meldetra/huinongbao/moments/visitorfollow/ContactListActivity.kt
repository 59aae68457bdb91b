/*
 * Shows one of three paged user lists (followed users, fans or recent visitors), picked by an
 * intent extra and optionally scoped to another user's id. The list type decides the title, which
 * MomentNewApiService query `queryData` calls, and the empty-state text. Each successful page goes
 * through `setListData` into the shared `listData`, which the adapter displays. Follow and
 * unfollow taps call `operateShakeFollow`, patch the matching rows through `refreshItem` and
 * broadcast a `PostFollowStatusBean`. The same events coming from other screens arrive in
 * `postFollowStatusChanged`; when the user is not on any loaded row, the list is reloaded from
 * page 1 on the next `onResume`.
 */
package com.meldetra.huinongbao.moments.visitorfollow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.meldetra.huinongbao.AppConstants
import com.meldetra.huinongbao.R
import com.meldetra.huinongbao.base.BaseActivity
import com.meldetra.huinongbao.common.util.RedirectActivityUtil
import com.meldetra.huinongbao.event.EventBusHelper
import com.meldetra.huinongbao.misc.HnUserInfoManager
import com.meldetra.huinongbao.misc.ServerUrls
import com.meldetra.huinongbao.moments.dynamic.PersonMomentsListActivity
import com.meldetra.huinongbao.moments.adapter.ContactListAdapter
import com.meldetra.huinongbao.moments.model.bean.ContactInfoBean
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService
import com.meldetra.huinongbao.utils.UiUtil
import com.meldetra.huinongbao.webview.model.PostFollowStatusBean
import com.meldetra.huinongbao.widget.HnErrorLayout
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper
import com.dalvetro.common.http.RequestManager
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver
import com.dalvetro.common.http.retrofit.base.BaseHttpResult
import com.dalvetro.common.utils.StringUtils
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout
import com.dalvetro.widget.toolbar.HnToolbar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.widget.ListView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContactListActivity : BaseActivity() {
    /**
     * These views are resolved lazily on first access, so they can only be touched after
     * `setContentView` in `onCreate`; `!!` throws if the layout lacks the id.
     */
    private val swp by lazy { findViewById<HnSwipeRefreshLayout>(R.id.swp)!! }
    private val list by lazy { findViewById<ListView>(R.id.list)!! }
    private val layout_empty by lazy { findViewById<HnErrorLayout>(R.id.layout_empty)!! }
    /**
     * This one list instance is handed to the adapter on every update, so clearing it or adding to
     * it here changes what the adapter shows.
     */
    private var listData: ArrayList<ContactInfoBean> = ArrayList()

    //列表类型：关注、粉丝、访客
    private var type: String = MY_FOLLOW_TYPE

    /**
     * 用户ID
     */
    private var mUserId: String = ""

    /**
     * 页码
     */
    private var page = 1

    /**
     * 页大小
     */
    private var pageSize = 10
    /**
     * Set by `refreshItem` when a follow change names a user that is on no loaded row; `onResume`
     * then reloads page 1 and clears the flag.
     */
    private var needRefreshListData = false
    /**
     * True only while `follow`/`cancel` is inside its `EventBusHelper.post` call, so the
     * self-check in `postFollowStatusChanged` matches only events delivered during that call.
     */
    private var isPostingFollowStatus = false
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.attention_list_activity)
        initViews()
        // `type` and `mUserId` change only when the type extra is present; otherwise the defaults
        // stay (own follow list, empty user id). A type extra that is present but not a String
        // makes `!!` throw.
        if (intent != null && intent.hasExtra(ATTENTION_TYPE_KEY)) {
            type = intent.getStringExtra(ATTENTION_TYPE_KEY)!!
            if(intent.hasExtra("userId")){
                mUserId = intent.getStringExtra("userId")!!
            }
            adapter.setType(type)
        }
        // Example: type "1" with no userId, or with the logged-in user's id, gets the own-follows
        // title, and type "1" with another id gets the other-user title; an unknown type gets an
        // empty title.
        val titleStr =
            if (type == MY_FOLLOW_TYPE) if (mUserId.isEmpty() || HnUserInfoManager.getUserId() == mUserId) "我的关注" else "他的关注" else if (type == ALL_FANS_TYPE) "全部粉丝" else if (type == VISITOR_TYPE) "最近访客" else ""
        initBar(titleStr)
        // The loading mask goes up before the first request, and the list callbacks in `queryData`
        // hide it.
        showLoadingMask()
        queryData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels requests by tag so their observers stop after the screen is gone; the list,
        // follow and unfollow observers below use the GET_FOLLOW_LIST, FOLLOW_USER and
        // CANCEL_FOLLOW_USER tags.
        EventBusHelper.unregister(this)
        RequestManager.getInstance()
            .cancelRequest(AppConstants.RequestTag.CANCEL_FOLLOW_USER.tagName)
        RequestManager.getInstance()
            .cancelRequest(AppConstants.RequestTag.CANCEL_FOLLOW_SYS_USER.tagName)
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.FOLLOW_USER.tagName)
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.FOLLOW_SYS_USER.tagName)
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_FOLLOW_LIST.tagName)
        RequestManager.getInstance()
            .cancelRequest(AppConstants.RequestTag.GET_BE_FOLLOW_LIST.tagName)
    }

    override fun onResume() {
        super.onResume()
        if (needRefreshListData) {
            // Resetting to page 1 makes `setListData` replace the list instead of appending to it.
            page = 1
            queryData()
            needRefreshListData = false
        }
    }

    override fun onStart() {
        super.onStart()
        EventBusHelper.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun postFollowStatusChanged(postFollowStatus: PostFollowStatusBean) {
        // Follow events posted by this same instance are ignored here,
        // because the posting screen has already updated its own row through refreshItem.
        if (isPostingFollowStatus && StringUtils.valueOf(postFollowStatus.currentClassName) == ContactListActivity.javaClass.name) return
        val userId: Int
        userId = postFollowStatus.userId
        // `follow` 0 marks the user unfollowed and 1 marks them followed; any other value is
        // ignored.
        when (postFollowStatus.follow) {
            0 -> refreshItem(userId, false)
            1 -> refreshItem(userId, true)
        }
    }

    private fun setListData(list: List<ContactInfoBean>?) {
        // A null result changes nothing, not even the has-more flag; the caller has already
        // stopped the refresh indicators.
        if (list == null) {
            return
        }
        // An empty page turns load-more off. Example: if page 3 returns 0 items, `listData` keeps
        // the earlier rows and the user can no longer pull up.
        swp.setHasMoreData(list.isNotEmpty())
        if (page == 1) {
            listData.clear()
        }
        if (list.isNotEmpty()) {
            listData.addAll(list)
        }
        adapter.setData(listData)
        setNoDataLayoutView()
    }

    /**
     * Every row whose `linkUserId` matches is updated, so duplicate rows for one user all change.
     * In the fans list a follow sets state 2, in the other lists 0, and an unfollow always sets
     * -1.
     */
    private fun refreshItem(userId: Int, isFollow: Boolean) {
        var hasBeenCalFlag = 0
        for (bean in listData) {
            if (bean.linkUserId == userId) {
                if (isFollow) {
                    if (type == ALL_FANS_TYPE) {
                        bean.setFollowState(2) // 粉丝列表中已关注状态
                    } else {
                        bean.setFollowState(0)
                    }
                } else if (!isFollow) {
                    bean.setFollowState(-1)
                }
                hasBeenCalFlag = 1
            }
        }
        // A user who is on no loaded row cannot be patched here, so the whole list is marked for
        // reload on the next `onResume`.
        if (hasBeenCalFlag == 1) {
            adapter.notifyDataSetChanged()
        } else if (hasBeenCalFlag == 0) {
            needRefreshListData = true
        }
    }

    /**
     * Built during construction, before `onCreate`, so `onCreate` can call `setType` on it. The
     * Int each callback gets is passed on unchanged to `follow`/`cancel`, which send it as
     * `followedUserId`.
     */
    private val adapter = ContactListAdapter(this, object : ContactListAdapter.ItemClickListener {
        override fun onAttentionClick(position: Int) {
            follow(position)
        }

        override fun onCancelClick(position: Int) {
            cancel(position)
        }
    })

    private fun initViews() {
        swp.setPullDownRefreshEnable(true)
        swp.setPushUpLoadMoreEnable(true)
        list.setAdapter(adapter)
        list.setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val item = adapter.getItem(position)
                // Official accounts open a web page whose URL ends with the user id; all other
                // rows open that user's moments list.
                if (item.isIsOfficial) {
                    RedirectActivityUtil.redirectActivity(this@ContactListActivity,"web",
                        ServerUrls.OFFICIAL_ACCOUNT_ALT_URL + item.linkUserId);
                } else {
                    startActivity(
                        PersonMomentsListActivity.buildIntent(
                            this@ContactListActivity,
                            item.linkUserId.toString()
                        )
                    )
                }
            }

        })
        (swp.setOnRefreshListener(object : HnSwipeRefreshLayout.OnRefreshListener {
            override fun onPullDownToRefresh() {
                page = 1
                queryData()
            }

            override fun onPullUpToLoadMore() {
                // The page number goes up before the request, and `setListData` appends because
                // the page is no longer 1.
                page++
                queryData()
            }
        }))
    }

    /**
     * `options` and `hnToolbar` are set only here, so reading them before `onCreate` calls this
     * throws UninitializedPropertyAccessException.
     */
    private fun initBar(titleStr: String) {
        options =
            ToolbarConfig()

        options.titleStr = titleStr

        hnToolbar = ToolbarHelper.initHnToolbar(this, options)
    }

    lateinit var options: ToolbarConfig
    lateinit var hnToolbar: HnToolbar


    private fun queryData() {
        showLoading(true)
        val args: MutableMap<String, Any> = HashMap()
        args["pageNum"] = page
        args["pageSize"] = pageSize
        // An empty `mUserId` (no userId extra) is still sent as an empty `targetUserId`.
        args["targetUserId"] = mUserId

        //需要查询的结果集合
        var dataFlowable: Observable<BaseHttpResult<List<ContactInfoBean>>>
        // Types "1" and "2" call their own endpoints, and "3" calls the visitor endpoint with an
        // extra type=2. Any other value falls back to the follow list.
        if (type == MY_FOLLOW_TYPE) {
            dataFlowable = RequestManager.getInstance()
                .createRequestService(MomentNewApiService::class.java)
                .getFocusList(args)
        } else if (type == ALL_FANS_TYPE) {
            dataFlowable = RequestManager.getInstance()
                .createRequestService(MomentNewApiService::class.java)
                .getFansList(args)
        } else if (type == VISITOR_TYPE) {
            //访客
            args["type"] = 2
            dataFlowable = RequestManager.getInstance()
                .createRequestService(MomentNewApiService::class.java)
                .getVisitorList(args)
        } else {
            dataFlowable = RequestManager.getInstance()
                .createRequestService(MomentNewApiService::class.java)
                .getFocusList(args)
        }
        // The request runs on RequestManager's thread pool and its result is delivered on the main
        // thread, because the callbacks change views and `listData`. All three list types share
        // the GET_FOLLOW_LIST tag.
        dataFlowable.subscribeOn(Schedulers.from(RequestManager.getInstance().requestThreadPool))
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object : BaseHttpObserver<List<ContactInfoBean>>(AppConstants.RequestTag.GET_FOLLOW_LIST.tagName) {
                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    swp.setRefreshing(false)
                    swp.setLoadMore(false)
                    hideLoading()
                    // A failure on any page, page 1 or a later one, empties the whole list.
                    // Passing `listData` itself after clearing it turns load-more off and shows
                    // the empty layout.
                    listData.clear()
                    setListData(listData)
                }

                override fun onSuccess(list: List<ContactInfoBean>?) {
                    swp.setRefreshing(false)
                    swp.setLoadMore(false)
                    hideLoading()
                    setListData(list)
                }
            })
    }

    private fun cancel(userId: Int) {
        showLoading(true)
        val args: MutableMap<String, Any> = HashMap()
        args["followedUserId"] = userId
        // State 1 is the unfollow action, and `follow` sends 0 for the same endpoint.
        args["state"] = 1

        val observerable =
            RequestManager.getInstance().createRequestService(MomentNewApiService::class.java).operateShakeFollow(args)
        observerable.subscribeOn(Schedulers.from(RequestManager.getInstance().requestThreadPool))
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object : BaseHttpObserver<String?>(
                AppConstants.RequestTag.CANCEL_FOLLOW_USER.tagName
            ) {
                override fun onFail(code: Int, message: String) {
                    // On failure only a toast appears; the row keeps its previous follow state.
                    UiUtil.showToast(message)
                    hideLoading()
                }

                override fun onSuccess(s: String?) {
                    hideLoading()
                    // This screen's rows are updated directly first; the event then tells other
                    // subscribers, while `isPostingFollowStatus` lets this instance skip its own
                    // event.
                    refreshItem(userId, false)
                    isPostingFollowStatus = true
                    EventBusHelper.post(
                        PostFollowStatusBean(
                            0,
                            userId,
                            ContactListActivity.javaClass.name
                        )
                    )
                    isPostingFollowStatus = false
                }
            })
    }

    private fun follow(userId: Int) {
        showLoading(true)
        val args: MutableMap<String, Any> = HashMap()
        args["followedUserId"] = userId
        args["state"] = 0
        val observerable =
            RequestManager.getInstance().createRequestService(MomentNewApiService::class.java).operateShakeFollow(args)
        observerable.subscribeOn(Schedulers.from(RequestManager.getInstance().requestThreadPool))
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object :
                BaseHttpObserver<String?>(AppConstants.RequestTag.FOLLOW_USER.tagName) {
                override fun onFail(code: Int, message: String) {
                    UiUtil.showToast(message)
                    hideLoading()
                }

                override fun onSuccess(s: String?) {
                    hideLoading()
                    // Same sequence as in `cancel`, with follow value 1: local row update, then a
                    // broadcast while `isPostingFollowStatus` is true.
                    refreshItem(userId, true)
                    isPostingFollowStatus = true
                    EventBusHelper.post(
                        PostFollowStatusBean(
                            1,
                            userId,
                            ContactListActivity.javaClass.name
                        )
                    )
                    isPostingFollowStatus = false
                }
            })
    }

    companion object {
        private val ATTENTION_TYPE_KEY = "attention_type_key"
        /**
         * These values are compared as Strings against the extra, so callers must pass exactly
         * "1", "2" or "3".
         */
        val MY_FOLLOW_TYPE = "1" //我的关注、他的关注
        val ALL_FANS_TYPE = "2" //全部粉丝
        val VISITOR_TYPE = "3" //最近访客


        @JvmStatic
        fun newIntent(context: Context, attentionType: String): Intent {
            val intent = Intent(context, ContactListActivity::class.java)
            intent.putExtra(ATTENTION_TYPE_KEY, attentionType)
            return intent
        }
        @JvmStatic
        fun newIntent(context: Context, attentionType: String,userId:String): Intent {
            val intent = Intent(context, ContactListActivity::class.java)
            intent.putExtra(ATTENTION_TYPE_KEY, attentionType)
            intent.putExtra("userId",userId)
            return intent
        }
    }

    private fun setNoDataLayoutView() {
        // With no rows the swipe layout is hidden and the empty layout is shown in its place. Fans
        // and any unknown type share the "no fans" text.
        if (listData.isNotEmpty()) {
            layout_empty.visibility = View.GONE
            swp.visibility = View.VISIBLE
        } else {
            swp.visibility = View.GONE
            layout_empty.visibility = View.VISIBLE
            val information =
                if (type == MY_FOLLOW_TYPE) "暂无关注" else if (type == VISITOR_TYPE) "暂无访客" else "暂无粉丝"
            layout_empty.setDataHnErrorLayout(
                HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA,
                information,
                ""
            )
        }
    }
}
