/*
 * Shows a search over the chat history with one other user. The caller builds the Intent with
 * createIntent, and onCreate reads the keyword, avatar, name and user id from it, fills the header
 * and search box, and runs the first search at once. doSearch sends the keyword, both user ids,
 * page number, page size and a start time one year back to the message search service on the
 * request thread pool. It delivers the result on the main thread, where showChatList appends it to
 * chatList, and the adapter's load-more callback fetches the next page. The fields keyword,
 * pageNum and searchFocused are shared by the text, editor, focus and click listeners. Tapping a
 * result opens the message history at that message's time, and tapping the user header opens a
 * chat with that user.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.meldetra.huinongbao.chat.model.bean.ChatListBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.chat.event.EmptyUtilHolder;
import com.meldetra.huinongbao.chat.adapter2.ChatListSearchAdapter;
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
import com.dalvetro.widget.roundedimageview.RoundedImageView;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMSearchChatHistoryActivity extends BaseActivity {
    private static final String KEYWORD_EXTRA = "keyword";
    private static final String USER_AVATAR_EXTRA = "user_avatar";
    private static final String USER_NAME_EXTRA = "user_name";
    private static final String USER_ID_EXTRA = "user_id";
    /**
     * Sent as pageSize with every request; after the first page, a non-empty reply calls
     * loadMoreComplete and an empty one ends paging with loadMoreEnd.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 聊天记录搜索时长限制为一年
     */
    private static final long ONE_YEAR_MILLIS = 1000L * 60 * 60 * 24 * 365L;

    /**
     * Current search text, taken first from the Intent and then replaced on every text change by
     * the after-change listener; the keyboard search action and load-more both search with this
     * value rather than reading the box.
     */
    private String keyword;
    private String avatarUrl;
    private String userName;
    private String userId;
    /**
     * Mirrors whether the search box has focus, and decides whether tapping tv_search runs a
     * search or closes the screen.
     */
    private boolean searchFocused;
    private ChatListSearchAdapter adapter;
    @BindView(R.id.edit_search)
    ClearableEditText editSearch;
    @BindView(R.id.iv_header)
    RoundedImageView avatarView;
    @BindView(R.id.tv_name)
    TextView nameView;
    @BindView(R.id.lay_chat_list)
    LinearLayout layChatList;
    @BindView(R.id.list_chat)
    RecyclerView listChat;
    @BindView(R.id.ll_no_data)
    View mLayNoData;
    @BindView(R.id.tv_keyword)
    TextView keywordView;
    @BindView(R.id.tv_search)
    TextView search;


    /**
     * Holds every page loaded so far for the current keyword; it is cleared when page 1 arrives or
     * fails and is handed whole to the adapter after each change.
     */
    private List<ChatListBean.DatasBean> chatList = new ArrayList<>();

    /**
     * 1-based page to request next. Example: a new search sets 1, two load-more calls make it 3,
     * and a failure on page 3 moves it back to 2 so the next load-more asks for page 3 again.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_search_chat_history);
        // Views must be bound before initViews touches them, and readExtras must run before
        // initViews because the header, the search box and the adapter's highlight all read the
        // extras.
        ButterKnife.bind(this);
        readExtras(savedInstanceState);
        initViews();
        performInitialSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests registered under the same tag that the doSearch observer is created
        // with.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.IM_SEARCH.tagName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishIMSearchEvent(EmptyUtilHolder holder) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initHnToolbar() {
        // The config is filled in completely before the base implementation is called at the end
        // of this method.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.im_search_title);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        baseHnToolbarConfig.menuClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolbarMorePopup m = new ToolbarMorePopup(IMSearchChatHistoryActivity.this);
                List<MenuItemType> types = new ArrayList<>();
                types.add(MenuItemType.CHAT);
                types.add(MenuItemType.HOME);
                types.add(MenuItemType.SELLER);
                types.add(MenuItemType.SEARCH_USER);
                // Skips showing the popup once the activity is finishing.
                if (!isFinishing()) m.showMenu(v, types);
            }
        };
        super.initHnToolbar();
    }

    private void initViews() {
        initHnToolbar();
        editSearch.setText(keyword);
        keywordView.setText(keyword);
        search.setText(getString(R.string.cancel));
        // Replaces any existing input filters with only the emoji filter.
        editSearch.setFilters(new InputFilter[]{new EmojiInputFilter()});
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action, or an Enter key event for keyboards that
                // report a different actionId.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideKeyboard();
                    pageNum = 1;
                    // Searches with the keyword field, which the after-change listener keeps equal
                    // to the box's text.
                    doSearch(keyword);
                    return true;
                }
                return false;
            }
        });
        editSearch.setAfterChangeListener(new ClearableEditText.TextChangeListener() {
            @Override
            public void onTextChanged(String keyword) {
                if (null != adapter) {
                    // Keeps the result highlighting in step with the typed text.
                    adapter.setKeyword(keyword);
                }
                IMSearchChatHistoryActivity.this.keyword = keyword;
                // Clearing the box hides both the results and the empty-state view without sending
                // any request.
                if (StringUtils.isEmpty(keyword)) {
                    layChatList.setVisibility(View.GONE);
                    mLayNoData.setVisibility(View.GONE);
                }
            }
        });
        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // While the box is focused, tv_search reads "search"; otherwise it reads
                    // "cancel", and onViewClicked acts on the same flag.
                    searchFocused = true;
                    search.setText(getString(R.string.search));
                } else {
                    searchFocused = false;
                    search.setText(getString(R.string.cancel));
                }
            }
        });
        ImageLoadUtil.displayHeadImage(avatarUrl, avatarView);
        nameView.setText(userName);
        setupChatList();
    }

    private void performInitialSearch() {
        doSearch(keyword);
    }

    private void setupChatList() {
        adapter = new ChatListSearchAdapter(R.layout.item_im_search_chat_list);
        // Seeds the highlight with the keyword from the Intent before any results arrive.
        adapter.setKeyword(keyword);
        listChat.setAdapter(adapter);
        listChat.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<ChatListBean.DatasBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<ChatListBean.DatasBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                ChatListBean.DatasBean item = adapter.getItem(position);
                long msgTime = System.currentTimeMillis();
                try {
                    // msgTime is parsed as a millisecond count; any failure to parse keeps the
                    // current time, so the history screen still opens.
                    msgTime = Long.parseLong(item.getMsgTime());
                } catch (Exception e) {
                    // keep the current time when the message time cannot be parsed
                }

                startActivity(MessageHistoryActivity.createIntent(IMSearchChatHistoryActivity.this, userName, userId, msgTime));
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before the request; onFail steps it back if this page fails.
                pageNum++;
                doSearch(keyword);
            }
        }, listChat);
    }

    private void updateNoDataView() {
        // Repeats the keyword in the empty-state message so it matches the search that returned
        // nothing.
        if (chatList.size() <= 0) {
            keywordView.setText(keyword);
            mLayNoData.setVisibility(View.VISIBLE);
        } else {
            mLayNoData.setVisibility(View.GONE);
        }
    }

    private void onRequestFinished() {
        // Runs on completion and on failure, so the loading indicator is hidden either way;
        // success reaches here through onComplete.
        hideLoading();
        updateNoDataView();
    }

    private Observable requestSearch(String keyword) {
        // Searches only the last 365 days: 1000 × 60 × 60 × 24 × 365 = 31,536,000,000 ms, which
        // exceeds the int maximum of 2,147,483,647, so the constant's long literals keep it from
        // overflowing; leap days are not counted.
        long startTime = System.currentTimeMillis() - ONE_YEAR_MILLIS;
        IMNewApiService service = RequestManager.getInstance().createRequestService(IMNewApiService.class);
        Map<String, Object> params = new HashMap<>();
        // The sender is the signed-in user and the receiver is the other party passed in the
        // Intent.
        params.put("senderUserId", HnUserInfoManager.getUserId());
        params.put("receiveUserId", userId);
        params.put("keyword", keyword);
        params.put("pageNum", pageNum);
        params.put("pageSize", PAGE_SIZE);
        params.put("startTime", startTime);
        return service.searchMessages(params);
    }

    private void doSearch(String keyword) {
        // A null or empty keyword shows a hint toast and sends nothing.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show(IMSearchChatHistoryActivity.this, getString(R.string.im_search_edit_hint));
            return;
        }
        // The full loading overlay is shown only for the first page; later pages use the adapter's
        // load-more footer.
        if (pageNum == 1) {
            showLoading(true);
        }
        // The request runs on the shared request pool and the callbacks run on the main thread,
        // because they change views.
        requestSearch(keyword)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance()
                        .getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.IM_SEARCH.tagName) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        onRequestFinished();
                    }

                    @Override
                    public void onFail(int errCode, String err) {
                        Log.d(IMSearchChatHistoryActivity.this.TAG, errCode + "," + err);
                        // A failed first page empties and hides the list; a failed later page
                        // keeps the items already loaded and marks the footer as failed.
                        if (pageNum == 1) {
                            chatList.clear();
                            adapter.setNewData(chatList);
                            layChatList.setVisibility(View.GONE);
                        }
                        onRequestFinished();
                        if (pageNum > 1) {
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // onSuccess only adds data; hiding the loading indicator and updating the
                        // empty view happen in onComplete.
                        Log.d(IMSearchChatHistoryActivity.this.TAG, o.toString());
                        showChatList(o);
                    }
                });
    }

    @OnClick({R.id.tv_search, R.id.rl_user_info})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_user_info:
                if (!TextUtils.isEmpty(userId)) {
                    String id = userId.trim();
                    // String.replace removes every occurrence of both prefixes, not just a leading
                    // one, while the choice of entry point below tests the trimmed id before
                    // stripping.
                    String wkid = id.replace(ServerUrls.ID_PREFIX, "").replace(ServerUrls.ALT_ID_PREFIX, "");
                    if (id.startsWith(ServerUrls.ALT_ID_PREFIX)) {
                        com.meldetra.huinongbao.chat.session.ImSessionHelper.startConsultWithPrefix(IMSearchChatHistoryActivity.this, wkid, null, "IM搜索", ServerUrls.ALT_ID_PREFIX);
                    } else {
                        com.meldetra.huinongbao.chat.session.ImSessionHelper.openChatWithMessage(IMSearchChatHistoryActivity.this, wkid, null);
                    }
                }
                break;
            case R.id.tv_search:
                pageNum = 1;
                // Resets to the first page; when the box is unfocused, the button acts as cancel
                // and posts the event that onFinishIMSearchEvent handles by finishing.
                if (searchFocused) {
                    doSearch(editSearch.getText().toString());
                } else {
                    EventBus.getDefault().post(new EmptyUtilHolder());
                }
                break;
        }
    }

    /**
     * The four extras are read back by readExtras; any of them may be null if the caller passes
     * null.
     */
    public static Intent createIntent(Context context, String keyword, String userAvatarUrl, String displayName, String userId) {
        Intent intent = new Intent(context, IMSearchChatHistoryActivity.class);
        intent.putExtra(KEYWORD_EXTRA, keyword);
        intent.putExtra(USER_AVATAR_EXTRA, userAvatarUrl);
        intent.putExtra(USER_NAME_EXTRA, displayName);
        intent.putExtra(USER_ID_EXTRA, userId);
        return intent;
    }

    private void readExtras(Bundle savedInstanceState) {
        Intent extras = getIntent();
        if (extras != null) {
            keyword = extras.getStringExtra(KEYWORD_EXTRA);
            avatarUrl = extras.getStringExtra(USER_AVATAR_EXTRA);
            userName = extras.getStringExtra(USER_NAME_EXTRA);
            userId = extras.getStringExtra(USER_ID_EXTRA);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each finger-down, if an EditText has focus and the touch falls outside it, the
        // keyboard is hidden and focus is cleared, which flips the button back to "cancel" through
        // the focus listener; the touch is still dispatched normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                hideKeyboard();
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Finds the focused box's position in the window, so it can be compared with the
            // event's coordinates.
            int[] loc = {0, 0};
            v.getLocationInWindow(loc);
            int left = loc[0];
            int top = loc[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Only the vertical band is compared, strictly: a touch beside the box at the same
            // height counts as inside, and one exactly on the top or bottom edge counts as
            // outside.
            if (event.getY() > top && event.getY() < bottom) {
                return false;
            }
            return true;
        }
        return false;
    }

    private void showChatList(Object o) {
        // A reply that is not a ChatListBean leaves the list, the footer and the visibility
        // unchanged.
        if (!(o instanceof ChatListBean)) {
            return;
        }
        ChatListBean bean = (ChatListBean) o;
        List<ChatListBean.DatasBean> datas = bean.getDatas();
        if (pageNum == 1) {
            chatList.clear();
        }
        chatList.addAll(datas);
        adapter.setNewData(chatList);
        // The load-more footer is updated only for pages after the first.
        if (pageNum > 1) {
            if (datas.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd(true);
            }
        }
        // The list container is shown only when at least one item has been loaded for this
        // keyword.
        if (chatList.size() > 0) {
            layChatList.setVisibility(View.VISIBLE);
        } else {
            layChatList.setVisibility(View.GONE);
        }
    }
}
