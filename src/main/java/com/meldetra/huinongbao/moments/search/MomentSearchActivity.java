/*
 * Search entry page for either moments or short videos, chosen by the isVideoSearch extra, which
 * also picks the hot keyword type and the local history category. Hot keywords come from the
 * server once in init, while search history is read from the local database on every resume and
 * after every search or clear. Submitting a keyword from the box, a history tag or a hot tag saves
 * it to history, trims history to ten entries, opens the matching result page and reports an
 * analytics event labelled with searchSource. The keyboard opens shortly after each resume, and a
 * TitleEvent received through the event bus toggles it.
 */
package com.meldetra.huinongbao.moments.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.TitleEvent;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.bean.IMSearchHistoryBean;
import com.meldetra.huinongbao.db.manager.comm.CommDbManager;
import com.meldetra.huinongbao.moments.model.bean.MomentHotSearchBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.shortvideo.activity.ShortVideoSearchResultActivity;
import com.meldetra.huinongbao.shortvideo.helper.VideoAnalytics;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 通用搜索页(动态/视频号)
 */
public class MomentSearchActivity extends BaseActivity {

    @BindView(R.id.ftl_history_search)
    FlowTagLayout         ftlHistorySearch;
    @BindView(R.id.ftl_hot_search)
    FlowTagLayout         ftlHotSearch;
    @BindView(R.id.sv_history_search_container)
    ScrollView            svHistorySearchContainer;
    @BindView(R.id.et_search)
    EditText              mEditSearch;
    @BindView(R.id.rl_history_top)
    RelativeLayout        rlHistorySearchTop;
    @BindView(R.id.v_line_1)
    View                  vLine1;
    @BindView(R.id.tv_search_hot_tip)
    TextView              tvHotTip;
    private Handler       handler              = new Handler();
    private static final int TAB_ONE              = 1;
    private static final int TAB_TWO              = 2;
    private              int selectTab            = 0;
    /**
     * The keyType sent for hot keywords: TAB_ONE for video search, TAB_TWO for moments.
     */
    private              int searchKeyType        = TAB_TWO;
    /**
     * Reset to the search box label after each search, so only a tag click changes the label of
     * the next report.
     */
    private              String searchSource   = "搜索框"; // 搜索来源 点击搜索框 热门搜索 历史搜索
    private              List<String> historyTags = new ArrayList<>();
    private              List<String> hotTags     = new ArrayList<>();
    private              Unbinder unbinder     = null;

    /**
     * Local history category, set in init from CommDbManager.SEARCH_TYPE so that video and moment
     * histories stay apart.
     */
    private int searchType;

    /**
     * 是否为视频搜索
     */
    private boolean isVideoSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_moment);
        ButterKnife.bind(this);

        init();
    }

    /**
     * Requests at most ten hot keywords for searchKeyType. A null or empty reply, or a reply that
     * arrives after the tag view has been cleared, leaves the hot tags unchanged.
     */
    private void loadHotSearch() {
        MomentNewApiService service = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> param = new HashMap<>();
        param.put("keyType", searchKeyType);
        param.put("limitSize", 10);
        service.getHotKeyList(param)
               .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseHttpObserver<List<MomentHotSearchBean>>(this) {
                   @Override
                   public void onFail(int errCode, String errorMsg) {
                       ToastUtils.show(MomentSearchActivity.this, errorMsg);
                   }

                   @Override
                   public void onSuccess(List<MomentHotSearchBean> data) {
                       if (data != null && ftlHotSearch != null && data.size() > 0) {
                           List<String> tags = new ArrayList<>();
                           for (int i = 0; i < data.size(); i++) {
                               tags.add(data.get(i).hotKeyWord);
                           }
                           ftlHotSearch.setTags(tags);
                       }
                   }
               });
    }

    /**
     * The text is trimmed, so a box holding only spaces counts as empty in onSearch.
     */
    private String getKeyword() {
        return mEditSearch.getText().toString().trim();
    }

    private void showHistorySearchViews(boolean isShow) {
        int showHide = isShow ? View.VISIBLE : View.GONE;
        rlHistorySearchTop.setVisibility(showHide);
        ftlHistorySearch.setVisibility(showHide);
        vLine1.setVisibility(showHide);
    }

    /**
     * Example: with no stored history for searchType, the tag list is emptied and the history
     * header, tags and divider are hidden. With three entries, the non-null ones become tags and
     * the views show.
     */
    private void showRecentSearch() {
        List<IMSearchHistoryBean> historyBeanList = DaoUtils.getCommDbManager().getIMSearchHistory(searchType, 10);
        boolean                   is;
        if (historyBeanList == null || historyBeanList.size() == 0) {
            is = true;
        } else {
            is = false;
        }
        // Cleared first so that a refresh replaces the tags rather than appending to them.
        historyTags.clear();
        if (!is) {
            for (IMSearchHistoryBean item : historyBeanList) {
                if (item != null)
                    historyTags.add(StringUtils.valueOf((Object) item.getKeyWord()));
            }
        }
        ftlHistorySearch.setTags(historyTags);
        showHistorySearchViews(!is);
    }

    public void init() {
        //接收参数
        if (null != getIntent() && getIntent().hasExtra("select_tab")) {
            selectTab = getIntent().getIntExtra("select_tab", 0);
        }
        if (null != getIntent() && getIntent().hasExtra("isVideoSearch")) {
            isVideoSearch = getIntent().getBooleanExtra("isVideoSearch", false);
        }

        // Without the extra, the page runs as moments search.
        if (isVideoSearch) {
            searchKeyType = TAB_ONE;
            searchType = CommDbManager.SEARCH_TYPE.SEARCH_TYPE_VIDEO.getType();
        } else {
            searchKeyType = TAB_TWO;
            searchType = CommDbManager.SEARCH_TYPE.SEARCH_TYPE_MOMENT.getType();
        }


        loadHotSearch();
        //设置标签点击监听
        ftlHistorySearch.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String item) {
                // The box must be filled first because onSearch reads the keyword from it.
                mEditSearch.setText(StringUtils.valueOf((Object) item));
                searchSource = "历史搜索";
                onSearch();
            }

            @Override
            public void onTagCrossClick(int position) {
            }

            @Override
            public void onTagLongClick(int position, String item) {

            }
        });
        ftlHotSearch.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String item) {
                mEditSearch.setText(StringUtils.valueOf((Object) item));
                searchSource = "热门搜索";
                onSearch();
            }

            @Override
            public void onTagCrossClick(int position) {
            }

            @Override
            public void onTagLongClick(int position, String item) {

            }
        });
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchSource = "搜索框";
                    onSearch();
                }
                // Returning true consumes every editor action, not only search.
                return true;
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    void onClickBack(View view) {
        back(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Removes a keyboard request still pending from onResume so that it cannot run against the
        // destroyed view.
        handler.removeCallbacks(showKeyboardRunnable);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            mEditSearch.setFocusable(true);
            mEditSearch.setFocusableInTouchMode(true);
            mEditSearch.requestFocus();
            InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditSearch, 0);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // History is reread on each resume so the tags match the database.
        showRecentSearch();
        // Puts the cursor after any existing text.
        mEditSearch.setSelection(mEditSearch.getText().length());
        // Posted with a 100 ms delay instead of run directly, giving the field time to take focus
        // before showSoftInput is called.
        handler.postDelayed(showKeyboardRunnable, 100);
    }

    @OnClick(R.id.tv_search)
    public void onSearch() {
        // An empty or all-space keyword does nothing: no history, no navigation and no report.
        if (StringUtils.isEmpty(getKeyword())) {
            return;
        }
        IMSearchHistoryBean searchHistoryBean = new IMSearchHistoryBean();
        searchHistoryBean.setType(searchType);
        searchHistoryBean.setKeyWord(getKeyword());
        searchHistoryBean.setUpdateTime(System.currentTimeMillis());

        // The save comes before the limit call, so the new keyword is stored before history is cut
        // back to ten.
        DaoUtils.getCommDbManager().insertUpdateIMSearchHistory(searchHistoryBean);
        DaoUtils.getCommDbManager()
                .setIMSearchHistoryLimit(10);
        showRecentSearch();
        if (isVideoSearch) {
            startActivity(ShortVideoSearchResultActivity.buildIntent(MomentSearchActivity.this,
                    ShortVideoSearchResultActivity.SearchType.SHORT_VIDEO.code,
                    getKeyword()));
            VideoAnalytics.reportEvent("hnzone_video_search_click", searchSource, getKeyword());
        } else {
            startActivity(MomentsSearchDataListActivity.buildIntent(this, getKeyword(), selectTab));
            VideoAnalytics.reportEvent("hnzone_search_click", searchSource, getKeyword());
        }
        // Later searches from the box report the default label unless a tag click sets another.
        searchSource = "搜索框";
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onDestroy, so softKeyChange receives events while
        // the activity is started.
        EventBusHelper.register(this);
    }

    @OnClick(R.id.tv_delete)
    public void showClearHistoryDialog() {
        ButtonDialog.createTwoButton(this,
            getString(R.string.ask_to_clear_all_history),
            new ButtonDialog.EmptyTwoButtonListener() {
                @Override
                public void onClickRightButton() {
                    // Deletes only this page's category, so the other search type keeps its
                    // history.
                    DaoUtils.getCommDbManager().delIMSearchHistory(searchType);
                    showRecentSearch();
                }
            }).show();
    }

    /**
     * 收到事件时切换软键盘。
     */
    @Subscribe
    public void softKeyChange(TitleEvent msg) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Leaves isVideoSearch unset, so the page opens as moments search with this tab.
     */
    public static Intent buildIntent(Context context, int selectTab) {
        Intent it = new Intent(context, MomentSearchActivity.class);
        it.putExtra("select_tab", selectTab);
        return it;
    }

    /**
     * Leaves select_tab unset, so selectTab stays 0.
     */
    public static Intent buildIntent(Context context, boolean isVideoSearch) {
        Intent it = new Intent(context, MomentSearchActivity.class);
        it.putExtra("isVideoSearch", isVideoSearch);
        return it;
    }
}
