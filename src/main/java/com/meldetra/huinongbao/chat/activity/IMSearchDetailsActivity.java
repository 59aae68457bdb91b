/*
 * Shows the full result list for one IM search category, chosen by the type extra: contacts (the
 * default), chat messages or official accounts. onCreate binds the views, puts the keyword extra
 * in the search box, shows stored search history, and searches at once when the keyword is not
 * blank. doSearch saves the keyword to the local history table, trims the table to five entries,
 * gives the keyword to all three adapters, and sends only the request for the current type;
 * showResult then fills that type's section and switches the no-data panel. Tapping a contact or
 * official account opens a chat, while tapping a chat result opens that conversation's search
 * history. All requests share one tag that onDestroy cancels.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.adapter2.AttentionUserSearchAdapter;
import com.meldetra.huinongbao.chat.adapter2.ChatListSearchAdapter;
import com.meldetra.huinongbao.chat.adapter2.OfficialAccountSearchAdapter;
import com.meldetra.huinongbao.chat.model.bean.AttentionUserBean;
import com.meldetra.huinongbao.chat.model.bean.ChatListBean;
import com.meldetra.huinongbao.chat.model.bean.MyAttentionListBean;
import com.meldetra.huinongbao.chat.model.bean.OfficialAccountBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.bean.IMSearchHistoryBean;
import com.meldetra.huinongbao.db.manager.comm.CommDbManager;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.user.view.widget.ClearableEditText;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IM搜索的"更多"：一类结果（1 联系人，2 聊天记录，3 官方账号）的完整列表。
 */
public class IMSearchDetailsActivity extends BaseActivity {
    private static final String EXTRA_TYPE = "TYPE";
    private static final String EXTRA_KEYWORD = "KEYWORD";
    /**
     * These are the values of the type extra; any other value falls through to the contacts
     * request in doSearch.
     */
    private static final int TYPE_CONTACTS = 1;
    private static final int TYPE_CHAT = 2;
    private static final int TYPE_OFFICIAL = 3;
    /**
     * Each request asks for page 1 only, at this size; no later pages are fetched.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * The most history tags shown, and the cap applied to the stored IM history after each search.
     */
    private static final int HISTORY_LIMIT = 5;
    /**
     * 365 days in milliseconds, which is 31,536,000,000; chat search sets startTime to the current
     * time minus this.
     */
    private static final long ONE_YEAR_MILLIS = 365L * 24 * 60 * 60 * 1000;

    /**
     * These views are bound by ButterKnife.bind in onCreate.
     */
    View laySearch;
    ClearableEditText editSearch;
    FlowTagLayout ftlHistorySearch;
    View laySearchHistory;
    View laySearchHistoryContent;
    LinearLayout layOfficialAccountList;
    RecyclerView listOfficialAccount;
    LinearLayout layContactsList;
    RecyclerView contacts;
    LinearLayout layChatList;
    RecyclerView listChat;
    LinearLayout mLayNoData;
    ImageView noDataIcon;
    TextView noDataTips;
    TextView noDataSubTips;
    TextView search;

    /**
     * Set once in onCreate from the extra, defaulting to TYPE_CONTACTS; it decides which request
     * doSearch sends.
     */
    private int type;
    private final AttentionUserSearchAdapter contactAdapter = new AttentionUserSearchAdapter();
    private final ChatListSearchAdapter chatListAdapter = new ChatListSearchAdapter();
    private final OfficialAccountSearchAdapter officialAccountAdapter = new OfficialAccountSearchAdapter();

    public static Intent buildIntent(Context context, int type, String keyword) {
        Intent intent = new Intent(context, IMSearchDetailsActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_search_details);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_CONTACTS);
        initViews();
        String keyword = StringUtils.toNonNullString(getIntent().getStringExtra(EXTRA_KEYWORD));
        editSearch.setText(keyword);
        // History is loaded before any search so the tags appear even when no keyword was passed.
        refreshSearchHistory();
        if (!keyword.trim().isEmpty()) {
            doSearch(keyword);
        }
    }

    /**
     * The title config is set before the base class builds the toolbar; initViews calls this.
     */
    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.im_search_title);
        super.initHnToolbar();
    }

    private void initViews() {
        initHnToolbar();
        noDataIcon.setImageResource(R.drawable.error_search);
        noDataTips.setText(getString(R.string.im_search_no_data));
        noDataSubTips.setText(getString(R.string.im_search_no_data_sub_tips));
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch(editSearch.getText().toString());
                return true;
            }
            return false;
        });
        // Only a plain tap on a tag fills the box and searches again; long clicks and cross clicks
        // do nothing.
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

        contacts.setLayoutManager(new LinearLayoutManager(this));
        contacts.setAdapter(contactAdapter);
        contactAdapter.setOnItemClickListener((adapter, view, position) -> {
            AttentionUserBean bean = contactAdapter.getItem(position);
            if (bean != null) {
                // The id is trimmed, then both the hnwKey and proxyKey prefixes are removed to get
                // accId. The route depends on the trimmed id: one starting with proxyKey opens a
                // consult that carries that prefix, and any other opens a plain chat. For example,
                // proxyKey followed by 123 gives accId 123 and takes the consult route.
                String userId = StringUtils.toNonNullString(bean.getFollowUserId()).trim();
                String accId = userId.replace(ServerUrls.hnwKey, "").replace(ServerUrls.proxyKey, "");
                if (userId.startsWith(ServerUrls.proxyKey)) {
                    ImSessionHelper.startConsultWithPrefix(this, accId, null, "IM搜索", ServerUrls.proxyKey);
                } else {
                    ImSessionHelper.openChatWithMessage(this, accId, null);
                }
            }
        });
        listChat.setLayoutManager(new LinearLayoutManager(this));
        listChat.setAdapter(chatListAdapter);
        chatListAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatListBean.DatasBean bean = chatListAdapter.getItem(position);
            if (bean != null) {
                // Both ids are turned into strings and checked against the current user's id: if
                // the current user matches the receive user id, the sender id is passed on,
                // otherwise the receive user id is.
                String sender = String.valueOf(bean.getReceiveUserId());
                String receiver = String.valueOf(bean.getSenderUserId());
                String anotherUserId = HnUserInfoManager.getUserId().equals(sender) ? receiver : sender;
                // The text currently in the box is passed on, which may differ from the last
                // searched keyword.
                startActivity(IMSearchChatHistoryActivity.createIntent(this, editSearch.getText().toString(),
                        bean.getTargetHeadPic(), bean.getTargetName(), anotherUserId));
            }
        });
        listOfficialAccount.setLayoutManager(new LinearLayoutManager(this));
        listOfficialAccount.setAdapter(officialAccountAdapter);
        officialAccountAdapter.setOnItemClickListener((adapter, view, position) -> {
            OfficialAccountBean bean = officialAccountAdapter.getItem(position);
            if (bean != null) {
                // Official accounts use the consult path with an empty prefix and the trimmed
                // accid.
                ImSessionHelper.startConsultWithPrefix(this, bean.getAccid().trim(), null, "IM搜索", "");
            }
        });
    }

    /**
     * Rebuilds the tags from scratch on each call, reading at most HISTORY_LIMIT entries of the IM
     * search type.
     */
    private void refreshSearchHistory() {
        ftlHistorySearch.clearTags();
        List<IMSearchHistoryBean> historyBeans = DaoUtils.getCommDbManager().getIMSearchHistory(CommDbManager.SEARCH_TYPE.SEARCH_TYPE_IM.getType(), HISTORY_LIMIT);
        if (historyBeans != null) {
            for (IMSearchHistoryBean b : historyBeans) {
                ftlHistorySearch.addTag(StringUtils.toNonNullString(b.getKeyWord()));
            }
        }
        // Both history views hide when nothing is stored, and also when the read returns null.
        boolean hasHistory = historyBeans != null && !historyBeans.isEmpty();
        laySearchHistory.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        laySearchHistoryContent.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both clear controls delete only IM-type history, then redraw the now empty tag area.
            case R.id.iv_clear:
            case R.id.tv_clear:
                DaoUtils.getCommDbManager().delIMSearchHistory(CommDbManager.SEARCH_TYPE.SEARCH_TYPE_IM.getType());
                refreshSearchHistory();
                break;
            case R.id.tv_search:
                doSearch(editSearch.getText().toString());
                break;
        }
    }

    private void doSearch(String keyWord) {
        // A null or blank keyword shows a hint toast and returns before anything is saved or sent.
        String keyword = StringUtils.toNonNullString(keyWord).trim();
        if (keyword.isEmpty()) {
            ToastUtils.show(this, getString(R.string.im_search_edit_hint));
            return;
        }
        IMSearchHistoryBean historyBean = new IMSearchHistoryBean();
        historyBean.setType(CommDbManager.SEARCH_TYPE.SEARCH_TYPE_IM.getType());
        historyBean.setKeyWord(keyword);
        historyBean.setUpdateTime(System.currentTimeMillis());
        // The keyword is inserted or updated with the current time, then the table is cut back to
        // HISTORY_LIMIT entries before the tags are redrawn.
        DaoUtils.getCommDbManager().insertUpdateIMSearchHistory(historyBean);
        DaoUtils.getCommDbManager().setIMSearchHistoryLimit(HISTORY_LIMIT);
        refreshSearchHistory();
        // refreshSearchHistory may have made the history header visible, so it is hidden again
        // here; the tag content view keeps the visibility that refreshSearchHistory gave it.
        laySearchHistory.setVisibility(View.GONE);
        // All three adapters get the keyword, although only the current type's list is filled.
        contactAdapter.setKeyword(keyword);
        chatListAdapter.setKeyword(keyword);
        officialAccountAdapter.setKeyword(keyword);

        IMNewApiService service = RequestManager.getInstance().createRequestService(IMNewApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("pageNum", 1);
        params.put("pageSize", PAGE_SIZE);
        showLoading(true);
        // Only the chat search sends startTime, which limits results to the last 365 days.
        if (type == TYPE_CHAT) {
            params.put("startTime", System.currentTimeMillis() - ONE_YEAR_MILLIS);
            service.searchMessages(params)
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<ChatListBean>(AppConstants.RequestTag.IM_SEARCH.tagName + TAG) {
                        @Override
                        public void onSuccess(ChatListBean bean) {
                            showResult(layChatList, chatListAdapter, bean == null ? null : bean.getDatas());
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            // A failure is treated as an empty result: the no-data panel shows and
                            // no toast appears. The same holds for the other two types.
                            showResult(layChatList, chatListAdapter, null);
                        }
                    });
        } else if (type == TYPE_OFFICIAL) {
            // This call takes no params; the keyword reaches this list only through the adapter's
            // setKeyword.
            service.listOfficialAccountStatus()
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<List<OfficialAccountBean>>(AppConstants.RequestTag.IM_SEARCH.tagName + TAG) {
                        @Override
                        public void onSuccess(List<OfficialAccountBean> list) {
                            showResult(layOfficialAccountList, officialAccountAdapter, list);
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            showResult(layOfficialAccountList, officialAccountAdapter, null);
                        }
                    });
        } else {
            service.listAttentions(params)
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<MyAttentionListBean>(AppConstants.RequestTag.IM_SEARCH.tagName + TAG) {
                        @Override
                        public void onSuccess(MyAttentionListBean bean) {
                            showResult(layContactsList, contactAdapter, bean == null ? null : bean.getDatas());
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            showResult(layContactsList, contactAdapter, null);
                        }
                    });
        }
    }

    /**
     * Called from both success and failure. Null data becomes an empty list; an empty list hides
     * the section and shows the no-data panel, and a non-empty one does the opposite. The other
     * two sections are left as they are.
     */
    private <T> void showResult(View section, com.dalvetro.widget.chadadapter.BaseQuickAdapter2<T, ?> adapter, List<T> data) {
        hideLoading();
        List<T> list = data == null ? new ArrayList<>() : data;
        adapter.setNewData(list);
        section.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        mLayNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under the shared search tag.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.IM_SEARCH.tagName + TAG);
    }
}
