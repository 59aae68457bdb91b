/*
 * Drives an instant-messaging search screen. On open it lists saved keywords as tags from the
 * local database, with a fixed "官方" tag first. A submitted keyword is saved to history, unless it
 * is "官方", and then three or four network requests are merged into one RxJava stream. Each
 * response is sorted by its type into one of four lists (recent contacts, followed contacts, chat
 * messages, official accounts), and the result sections and the empty-state view are drawn once
 * the stream ends. The four lists are reset by loadSearchResults, filled by handleSearchResult,
 * and read by refreshResultViews and updateNoDataView. The button beside the field acts as
 * "search" while the field has focus and as "cancel" otherwise; cancel posts an EmptyUtilHolder
 * event, and this screen closes when it receives one.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.bean.AllMessageBean;
import com.meldetra.huinongbao.chat.model.bean.AttentionUserBean;
import com.meldetra.huinongbao.chat.model.bean.ChatListBean;
import com.meldetra.huinongbao.chat.model.bean.MyAttentionListBean;
import com.meldetra.huinongbao.chat.model.bean.OfficialAccountBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.bean.IMSearchHistoryBean;
import com.meldetra.huinongbao.db.manager.comm.CommDbManager;
import com.meldetra.huinongbao.chat.event.EmptyUtilHolder;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.chat.adapter2.AllMessageSearchAdapter;
import com.meldetra.huinongbao.chat.adapter2.AttentionUserSearchAdapter;
import com.meldetra.huinongbao.chat.adapter2.ChatListSearchAdapter;
import com.meldetra.huinongbao.chat.adapter2.OfficialAccountSearchAdapter;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.MenuItemType;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.user.view.widget.ClearableEditText;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout is inflated and bound in onCreate before any view field is used. A keyboard runnable
 * posted at creation is removed in onDestroy, along with any in-flight search requests.
 */
public class IMSearchActivity extends BaseActivity {


    //最大搜索记录个数
    private final int historyLimit = 5;


    /**
     * The intent carries no extras: the screen always starts with an empty field and the history
     * tags.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, IMSearchActivity.class);
    }

    /**
     * The long literal keeps the product out of int range: 365 × 86,400,000 = 31,536,000,000 ms,
     * which would overflow a 32-bit int.
     */
    private static final long ONE_YEAR_MILLIS = 365L * 24 * 60 * 60 * 1000;//增加搜索的范围时间是最近的一年

    /**
     * The handler is created with the activity on the main thread, so the posted keyboard runnable
     * runs there and can touch views.
     */
    private Handler handler = new Handler();

    /**
     * 保存搜索历史并发起搜索
     */
    private void doSearch(String keyWord) {
        // Trimming makes whitespace-only input count as empty, which shows the hint toast and
        // skips both the history write and the network search.
        String searchMessage = StringUtils.toNonNullString(keyWord).trim();
        if (searchMessage.isEmpty()) {
            ToastUtils.show(this, getString(R.string.im_search_edit_hint));
            return;
        }

        // The trimmed input is compared, so " 官方 " is not stored in history either.
        if (!searchMessage.equals("官方")) {
            // The record is typed as an IM search so that the read in refreshSearchHistory and the
            // delete in showClearHistoryDialog, which filter on the same type, find it.
            IMSearchHistoryBean historyBean = new IMSearchHistoryBean();
            historyBean.setType(CommDbManager.SEARCH_TYPE.SEARCH_TYPE_IM.getType());
            historyBean.setKeyWord(searchMessage);
            historyBean.setUpdateTime(System.currentTimeMillis());
            DaoUtils.getCommDbManager().insertUpdateIMSearchHistory(historyBean);

        }

        // Applies the same limit of 5 that refreshSearchHistory uses when reading, right after
        // each insert.
        DaoUtils.getCommDbManager().setIMSearchHistoryLimit(historyLimit);
        // refreshSearchHistory makes the history panel visible, so it must run before the next
        // line hides that panel; swapping the two would leave the history showing over the
        // results.
        refreshSearchHistory();
        laySearchHistory.setVisibility(View.GONE);
        // Only the trimmed keyword is sent, so the server never sees leading or trailing spaces.
        loadSearchResults(searchMessage);
    }

    /**
     * 两种RecyclerView
     */
    @BindView(R.id.list_contacts)
    RecyclerView contacts;
    @BindView(R.id.list_last_contacts)
    RecyclerView lastContacts;

    @BindView(R.id.lay_no_data)
    LinearLayout mLayNoData;

    @BindView(R.id.lay_contacts)
    LinearLayout layContactsList;
    @BindView(R.id.ll_contacts_more)
    LinearLayout layContactsMore;

    //会话列表
    @BindView(R.id.list_chat)
    RecyclerView listChat;
    @BindView(R.id.lay_chat_list)
    LinearLayout layChatList;
    @BindView(R.id.ll_chat_list_more)
    LinearLayout layChatListMore;


    @BindView(R.id.lay_last_contacts)
    LinearLayout layLastContacts;

    //官方账号列表
    @BindView(R.id.list_official_account)
    RecyclerView listOfficialAccount;
    @BindView(R.id.lay_official_account)
    LinearLayout layOfficialAccountList;
    @BindView(R.id.ll_official_account_list_more)
    LinearLayout layOfficialAccountListMore;


    @BindView(R.id.lay_search_history)
    View laySearchHistory;
    @BindView(R.id.lay_search_history_content)
    View laySearchHistoryContent;

    @BindView(R.id.no_data_icon)
    ImageView noDataIcon;
    @BindView(R.id.tv_tips)
    TextView noDataTips;
    @BindView(R.id.tv_sub_ips)
    TextView noDataSubTips;

    @BindView(R.id.tv_search)
    TextView search;
    @BindView(R.id.edit_search)
    ClearableEditText editSearch;
    @BindView(R.id.ftl_history_search)
    FlowTagLayout ftlHistorySearch;
    /**
     * Mirrors the focus state of editSearch. It is set by the focus listener and by
     * showKeyboardRunnable, and onViewClicked reads it to decide whether tv_search searches or
     * cancels.
     */
    private boolean searchFocused;


    /**
     * Sent as pageSize to the three keyword requests. refreshResultViews uses a literal 3 to cap
     * the official list and to decide when "more" rows appear.
     */
    private static final int PAGE_SIZE = 3;
    /**
     * The first page only. searchLastContacts sends it under the key "pageNo", while the other two
     * requests use "pageNum".
     */
    private static final int PAGE_NUM = 1;

    /**
     * The four lists are replaced, not cleared, by loadSearchResults and handleSearchResult. Any
     * reference taken earlier keeps pointing at the old list.
     */
    private List<AllMessageBean.DatasBean> lastContactData = new ArrayList<>();
    private List<AttentionUserBean> contactData = new ArrayList<>();

    private List<ChatListBean.DatasBean> chatListData = new ArrayList<>();

    //官方账号数据源
    private List<OfficialAccountBean> officialAccountData = new ArrayList<>();


    private AllMessageSearchAdapter lastContactAdapter;
    private AttentionUserSearchAdapter contactAdapter;
    private OfficialAccountSearchAdapter officialAccountAdapter;

    //聊天会话列表的数据适配器
    private ChatListSearchAdapter chatListAdapter;

    /**
     * Posted 300 ms after onCreate. It makes the field focusable, focuses it, sets the button
     * label to "search" and asks the input method to show the keyboard with no flags.
     */
    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            editSearch.setFocusable(true);
            editSearch.setFocusableInTouchMode(true);
            editSearch.requestFocus();
            searchFocused = true;
            search.setText(getString(R.string.search));
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editSearch, 0);
        }
    };

    /**
     * On every ACTION_DOWN, a touch outside the focused text field hides the keyboard and clears
     * focus. Clearing focus fires the focus listener, which switches the button to "cancel". The
     * event is still passed to super, so the touched view receives it as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focusView = getCurrentFocus();
            if (isTouchOutsideEditText(focusView, event)) {
                hideKeyboard();
                focusView.clearFocus();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns false unless the focused view is an EditText, which also covers a null view. Only
     * the vertical position is tested, in window coordinates. For example, with top 200 and height
     * 100, y = 250 is inside, while y = 200 or y = 300 counts as outside. A touch to the left or
     * right at the same height counts as inside.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }


    /**
     * The config must be assigned before super.initHnToolbar(), which is called last. The menu
     * builds a popup with four fixed item types and shows it only while the activity is not
     * finishing.
     */
    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.im_search_title);

        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        baseHnToolbarConfig.menuClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolbarMorePopup popup = new ToolbarMorePopup(IMSearchActivity.this);
                List<MenuItemType> menuItemTypes = new ArrayList<>();
                menuItemTypes.add(MenuItemType.CHAT);
                menuItemTypes.add(MenuItemType.HOME);
                menuItemTypes.add(MenuItemType.SELLER);
                menuItemTypes.add(MenuItemType.SEARCH_USER);

                if (!isFinishing()) {
                    popup.showMenu(v, menuItemTypes);
                }

            }
        };

        super.initHnToolbar();
    }

    /**
     * ButterKnife.bind must come before initViews, which uses the bound fields. The history is
     * drawn right away, and the keyboard is requested after 300 ms through the handler.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_search_layout);
        ButterKnife.bind(this);

        initViews();

        refreshSearchHistory();

        handler.postDelayed(showKeyboardRunnable, 300);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Rebuilds the tag list from scratch. The text color is set before the tags it should apply
     * to: green for the fixed "官方" tag, dark grey for the stored keywords. A stored "官方" is
     * skipped so the fixed tag never appears twice. If the database returns null, only the fixed
     * tag is shown.
     */
    private void refreshSearchHistory() {
        ftlHistorySearch.clearTags();
        ftlHistorySearch.setTagTextColor(Color.parseColor("#FF39BF3E"));
        ftlHistorySearch.addTag("官方");
        ftlHistorySearch.setTagTextColor(Color.parseColor("#FF333333"));
        List<IMSearchHistoryBean> historyBeans = DaoUtils.getCommDbManager().getIMSearchHistory(CommDbManager.SEARCH_TYPE.SEARCH_TYPE_IM.getType(),historyLimit);
        if (historyBeans != null) {
            for (IMSearchHistoryBean b : historyBeans) {
                String keyWord = StringUtils.toNonNullString(b.getKeyWord());
                if (!keyWord.equals("官方")) {
                    ftlHistorySearch.addTag(keyWord);
                }
            }
        }

        // Both history containers are made visible here. Callers that show results, such as
        // doSearch, must hide laySearchHistory afterwards.
        laySearchHistory.setVisibility(View.VISIBLE);
        laySearchHistoryContent.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the empty-state texts once, wires the field, the tag and item listeners, and then
     * builds the three result areas.
     */
    private void initViews() {
        initHnToolbar();
        noDataIcon.setImageResource(R.drawable.error_search);
        noDataTips.setText(getString(R.string.im_search_no_data));
        noDataSubTips.setText(getString(R.string.im_search_no_data_sub_tips));
        noDataSubTips.setVisibility(View.VISIBLE);

        // setFilters replaces the whole filter array, so any filter declared for this field
        // elsewhere, such as a length limit, is dropped and only EmojiInputFilter remains.
        editSearch.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // Handles both the input method's search action and a hardware Enter key. The key event
        // can be null for input-method actions, hence the null check. Returning true consumes the
        // action.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 输入法的回车键 或者手机键盘搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 隐藏键盘
                    hideKeyboard();
                    //发起搜索请求
                    doSearch(editSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Passes the live text to three of the adapters; the official-account adapter is not given
        // a keyword. When the text becomes empty, every result section and the no-data view are
        // hidden and the history panel is rebuilt and shown.
        editSearch.setAfterChangeListener(new ClearableEditText.TextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                if (lastContactAdapter != null) {
                    lastContactAdapter.setKeyword(text);
                }
                if (contactAdapter != null) {
                    contactAdapter.setKeyword(text);
                }
                if (chatListAdapter != null) {
                    chatListAdapter.setKeyword(text);
                }

                if (StringUtils.isEmpty(text)) {
                    layLastContacts.setVisibility(View.GONE);
                    layContactsList.setVisibility(View.GONE);
                    layChatList.setVisibility(View.GONE);
                    layOfficialAccountList.setVisibility(View.GONE);
                    mLayNoData.setVisibility(View.GONE);

                    refreshSearchHistory();
                }
            }
        });
        // Keeps searchFocused and the button label in step: "search" while focused, "cancel" after
        // focus is lost.
        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchFocused = true;
                    search.setText(getString(R.string.search));
                } else {
                    searchFocused = false;
                    search.setText(getString(R.string.cancel));
                }
            }
        });

        // A tag tap fills the field and searches at once. Tapping "官方" runs a search that is not
        // saved to history but does include official accounts, because loadSearchResults merges
        // them when the keyword contains "官方". Long-click and cross-click do nothing.
        ftlHistorySearch.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                editSearch.setText(text);
                doSearch(text);
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        initChatListView();
        initContactViews();
        initOfficialAccountView();

    }

    /**
     * Tapping a matched conversation opens its message history, filtered by the current text in
     * the field.
     */
    private void initChatListView() {
        chatListAdapter = new ChatListSearchAdapter();
        listChat.setAdapter(chatListAdapter);
        listChat.setLayoutManager(new LinearLayoutManager(this));

        chatListAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<ChatListBean.DatasBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<ChatListBean.DatasBean, ? extends BaseViewHolder2> adapter,
                                    View view, int position) {

                ChatListBean.DatasBean datasBean = adapter.getItem(position);


                String sender = String.valueOf(datasBean.getReceiveUserId());
                String receiver = String.valueOf(datasBean.getSenderUserId());

                String userId = HnUserInfoManager.getUserId();

                // Chooses whichever id is not the current user. For example, with user "100",
                // receiveUserId 100 and senderUserId 200, the variable sender is "100", which
                // matches, so the other party is "200".
                String anotherUserId = userId.equals(sender) ? receiver : sender;

                //跳转到详细列表的界面
                startActivity(IMSearchChatHistoryActivity.createIntent(IMSearchActivity.this,editSearch.getText().toString(),datasBean.getTargetHeadPic(),datasBean.getTargetName(),anotherUserId));
            }
        });
    }

    /**
     * Both contact lists share the same tap logic, differing only in which id field they read.
     */
    private void initContactViews() {
        lastContactAdapter = new AllMessageSearchAdapter();
        contactAdapter = new AttentionUserSearchAdapter();
        lastContacts.setAdapter(lastContactAdapter);
        contacts.setAdapter(contactAdapter);
        lastContacts.setLayoutManager(new LinearLayoutManager(this));
        contacts.setLayoutManager(new LinearLayoutManager(this));

        lastContactAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<AllMessageBean.DatasBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<AllMessageBean.DatasBean, ? extends BaseViewHolder2> adapter,
                                    View view, int position) {
                AllMessageBean.DatasBean datasBean = adapter.getItem(position);
                if (datasBean != null) {
                    // replace strips every occurrence of both keys, not only a leading one, while
                    // the proxy check runs on the unstripped id. For example, proxyKey + "abc"
                    // gives accId "abc" and opens a consultation tagged with proxyKey; any other
                    // id opens a plain chat.
                    String userId = StringUtils.toNonNullString(datasBean.getToUserId()).trim();
                    String accId = userId.replace(ServerUrls.hnwKey, "").replace(ServerUrls.proxyKey, "");
                    if (userId.startsWith(ServerUrls.proxyKey)) {
                        ImSessionHelper.startConsultWithPrefix(IMSearchActivity.this, accId, null, "IM搜索", ServerUrls.proxyKey);
                    } else {
                        ImSessionHelper.openChatWithMessage(IMSearchActivity.this, accId, null);
                    }
                }
            }
        });

        contactAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<AttentionUserBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<AttentionUserBean, ? extends BaseViewHolder2> adapter,
                                    View view, int position) {
                AttentionUserBean datasBean = adapter.getItem(position);
                if (datasBean != null) {
                    String userId = StringUtils.toNonNullString(datasBean.getFollowUserId()).trim();
                    String accId = userId.replace(ServerUrls.hnwKey, "").replace(ServerUrls.proxyKey, "");
                    if (userId.startsWith(ServerUrls.proxyKey)) {
                        ImSessionHelper.startConsultWithPrefix(IMSearchActivity.this, accId, null, "IM搜索", ServerUrls.proxyKey);
                    } else {
                        ImSessionHelper.openChatWithMessage(IMSearchActivity.this, accId, null);
                    }
                }
            }
        });
    }

    /**
     * 初始化官方账号列表view
     */
    private void initOfficialAccountView() {
        officialAccountAdapter = new OfficialAccountSearchAdapter();
        listOfficialAccount.setAdapter(officialAccountAdapter);
        listOfficialAccount.setLayoutManager(new LinearLayoutManager(this));
        officialAccountAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<OfficialAccountBean>() {

            @Override
            public void onItemClick(BaseQuickAdapter2<OfficialAccountBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                OfficialAccountBean bean = adapter.getItem(position);
                if (bean != null) {
                    // Official accounts always open a consultation, with an empty prefix and the
                    // account id trimmed.
                    String accId = bean.getAccid().trim();

                    ImSessionHelper.startConsultWithPrefix(IMSearchActivity.this, accId, null, "IM搜索", "");
                }
            }
        });
    }

    /**
     * Both clear controls open the same confirmation dialog. Each "more" row opens
     * IMSearchDetailsActivity with its own fixed integer and the current text of the field, not
     * necessarily the last keyword that was searched.
     */
    @OnClick({R.id.tv_clear, R.id.ll_chat_list_more, R.id.ll_contacts_more, R.id.iv_clear, R.id.tv_search, R.id.ll_official_account_list_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
            case R.id.tv_clear:
                showClearHistoryDialog();
                break;
            case R.id.ll_chat_list_more:
                //跳转到全部的界面
                startActivity(IMSearchDetailsActivity.buildIntent(this,
                        2,
                        editSearch.getText().toString()));
                break;
            case R.id.ll_contacts_more:
                //跳转到全部的界面
                startActivity(IMSearchDetailsActivity.buildIntent(this,
                        1,
                        editSearch.getText().toString()));
                break;
            case R.id.ll_official_account_list_more:
                startActivity(IMSearchDetailsActivity.buildIntent(this,
                        3,
                        editSearch.getText().toString()));
                break;
            case R.id.tv_search:
                //如果编辑框处在获得输入焦点的状态，那么为search
                if (searchFocused) {
                    doSearch(editSearch.getText().toString());
                } else {//结束掉当前界面
                    EventBus.getDefault().post(new EmptyUtilHolder());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Confirming with the right button deletes every IM-type history record and rebuilds the tags,
     * which leaves only the fixed "官方" tag. The dialog is not shown while the activity is
     * finishing.
     */
    private void showClearHistoryDialog() {
        ButtonDialog dialog = ButtonDialog.createTwoButtonWithContent(this, getString(R.string.tip),
                getString(R.string.delete_im_search_history_dialog_content),new ButtonDialog.EmptyTwoButtonListener(){
            @Override
            public void onClickRightButton() {
                DaoUtils.getCommDbManager().delIMSearchHistory(CommDbManager.SEARCH_TYPE.SEARCH_TYPE_IM.getType());
                refreshSearchHistory();
            }
        });

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The loading indicator stays up until onSearchFinished runs from either onFail or onComplete.
     */
    private void loadSearchResults(String keyWord) {
        showLoading(true);
        // All four lists are reset here, so a search without "官方" shows no official accounts. Each
        // list is filled again when a response of its type arrives.
        officialAccountData = new ArrayList<>();
        lastContactData = new ArrayList<>();
        contactData = new ArrayList<>();
        chatListData = new ArrayList<>();
        Observable getOfficialAccountList = fetchOfficialAccounts();

        //经纪人联系人，最近聊天的联系人，IM搜索
        Observable mergeObservable = Observable.merge(
                searchLastContacts(keyWord),
                searchContacts(keyWord),
                searchIMMessages(keyWord));

        // 关键词包含“官方”时才合并官方账号列表
        if (keyWord.trim().contains("官方")) {
            // Only merged when the trimmed keyword contains "官方", so "官方账号" also pulls the full
            // official-account list.
            mergeObservable = mergeObservable.mergeWith(getOfficialAccountList);
        }

        // Requests run on the shared request thread pool and results are delivered on the main
        // thread, so handleSearchResult and the view updates can touch views and the lists without
        // locking. The tag lets onDestroy cancel the requests.
        mergeObservable.subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.IM_SEARCH.tagName) {
                    @Override
                    public void onSuccess(Object o) {
                        Log.d(TAG, o.toString());
                        // Each emitted item is one response. merge delivers them in arrival order,
                        // not source order, which is why handleSearchResult dispatches on type.
                        handleSearchResult(o);
                    }

                    @Override
                    public void onFail(int errorCode, String errMsg) {
                        Log.d(TAG, errorCode + "," + errMsg);
                        // In RxJava, merge ends the whole stream at the first error from any
                        // source. Whatever responses arrived before that are still drawn.
                        onSearchFinished();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // onComplete fires once every merged source has completed, so the sections
                        // are drawn once per search rather than once per response.
                        onSearchFinished();
                    }
                });

    }


    /**
     * Searches messages from exactly one year before now; no end time is sent. For example, now =
     * 1,000,000,000,000 gives startTime 968,464,000,000.
     */
    private Observable searchIMMessages(String keyWord) {
        long endTimeInMillis = System.currentTimeMillis();
        long startTimeInMillis = endTimeInMillis - ONE_YEAR_MILLIS;

        IMNewApiService imNewApiService = RequestManager.getInstance().createRequestService(IMNewApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyWord);
        params.put("pageNum", PAGE_NUM);
        params.put("pageSize", PAGE_SIZE);

        params.put("startTime", startTimeInMillis);
        return imNewApiService.searchMessages(params);
    }

    /**
     * Same keyword and paging as the message search, with no time window.
     */
    private Observable searchContacts(String keyWord) {
        IMNewApiService imNewApiService = RequestManager.getInstance().createRequestService(IMNewApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyWord);
        params.put("pageNum", PAGE_NUM);
        params.put("pageSize", PAGE_SIZE);
        return imNewApiService.listAttentions(params);
    }

    /**
     * This request pages with "pageNo" rather than "pageNum".
     */
    private Observable searchLastContacts(String keyWord) {
        IMNewApiService imNewApiService = RequestManager.getInstance().createRequestService(IMNewApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyWord);
        params.put("pageNo", PAGE_NUM);
        params.put("pageSize", PAGE_SIZE);

        return imNewApiService.listUserDialogs(params);
    }


    /**
     * 官方账号列表
     */
    private Observable fetchOfficialAccounts() {
        IMNewApiService imNewApiService = RequestManager.getInstance().createRequestService(IMNewApiService.class);
        return imNewApiService.listOfficialAccountStatus();
    }

    /**
     * The no-data view shows only when all four lists are empty, including official accounts that
     * were not requested.
     */
    private void updateNoDataView() {
        boolean noData = lastContactData.size() <= 0 &&
                contactData.size() <= 0
                && chatListData.size() <= 0
                && officialAccountData.size() <= 0;
        if (noData) {
            mLayNoData.setVisibility(View.VISIBLE);
        } else {
            mLayNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Any response of another type is ignored. A List counts as official accounts only if its
     * first element is an OfficialAccountBean, so an empty list leaves officialAccountData as the
     * empty list set in loadSearchResults. The raw list is assigned unchecked.
     */
    private void handleSearchResult(Object data) {
        if (data instanceof AllMessageBean) {
            //联系人显示
            lastContactData = ((AllMessageBean) data).getDatas();
        } else if (data instanceof MyAttentionListBean) {
            contactData = ((MyAttentionListBean) data).getDatas();
        } else if (data instanceof ChatListBean) {
            chatListData = ((ChatListBean) data).getDatas();
        } else if (data instanceof List) {
            List list = (List) data;
            Object object = list.isEmpty() ? null : list.get(0);
            if (object instanceof OfficialAccountBean) {
                officialAccountData = list;

                for (OfficialAccountBean bean : officialAccountData) {

                    // For each account, the last peer-to-peer message is looked up through the NIM
                    // SDK, and its push content becomes the preview text when one exists. This
                    // runs on the main thread, since results are observed there.
                    IMMessage imMessage = NIMClient.getService(MsgService.class).
                            queryLastMessage(bean.getAccid(), SessionTypeEnum.P2P);

                    if (imMessage != null) {
                        bean.setLastMsg(imMessage.getPushContent());
                    }
                }
            }
        }
    }

    /**
     * 请求搜索结束的方法调用
     */
    private void onSearchFinished() {
        hideLoading();
        refreshResultViews();
        updateNoDataView();
    }

    private void refreshResultViews() {
        // subList returns a view backed by officialAccountData. For example, 5 accounts show the
        // first 3 with the "more" row, while exactly 3 show all three with no "more" row, because
        // that check is strictly greater than 3.
        if (officialAccountData.size() >= 3) {
            officialAccountAdapter.setNewData(officialAccountData.subList(0, 3));
        } else {
            officialAccountAdapter.setNewData(officialAccountData);
        }


        if (officialAccountData.size() > 0) {
            layOfficialAccountList.setVisibility(View.VISIBLE);
        } else {
            layOfficialAccountList.setVisibility(View.GONE);
        }

        if (officialAccountData.size() > 3) {
            layOfficialAccountListMore.setVisibility(View.VISIBLE);
        } else {
            layOfficialAccountListMore.setVisibility(View.GONE);
        }


        lastContactAdapter.setNewData(lastContactData);

        if (lastContactData.size() > 0) {
            layLastContacts.setVisibility(View.VISIBLE);
        } else {
            layLastContacts.setVisibility(View.GONE);
        }


        contactAdapter.setNewData(contactData);

        if (contactData.size() > 0) {
            layContactsList.setVisibility(View.VISIBLE);
        } else {
            layContactsList.setVisibility(View.GONE);
        }

        // Contacts and chats are requested three per page, so exactly three results shows "more",
        // since further pages may exist.
        if (contactData.size() >= 3) {
            layContactsMore.setVisibility(View.VISIBLE);
        } else {
            layContactsMore.setVisibility(View.GONE);
        }

        //聊天列表
        chatListAdapter.setNewData(chatListData);

        if (chatListData.size() > 0) {
            layChatList.setVisibility(View.VISIBLE);
        } else {
            layChatList.setVisibility(View.GONE);
        }

        if (chatListData.size() >= 3) {
            layChatListMore.setVisibility(View.VISIBLE);
        } else {
            layChatListMore.setVisibility(View.GONE);
        }

    }


    /**
     * Cancelling by the search tag stops pending responses, and removing the runnable stops it
     * from touching views after destruction if the screen closes within 300 ms.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.IM_SEARCH.tagName);
        handler.removeCallbacks(showKeyboardRunnable);
    }

    /**
     * Runs on the main thread and closes this screen whenever an EmptyUtilHolder event is posted,
     * including the one sent by the cancel button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishIMSearchEvent(EmptyUtilHolder t) {
        finish();
    }


}
