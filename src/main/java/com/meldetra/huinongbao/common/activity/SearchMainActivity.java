/*
 * Runs a three-tab search screen (supply, purchase, merchant), and the current tab in searchTyptID
 * steers every branch below: which history table is read and written, whether typing fetches
 * suggestions, and which list screen a search opens. onCreate binds views and wires the tag and
 * editor listeners through init. initData then reads the tab index, the origin tab and the keyword
 * from the Intent and requests hot words, whose arrival picks the input hint again. On the supply
 * and purchase tabs, typing passes through a TextWatcher that screens pasted text and fills
 * categoryData with suggestions; the shared click2Search flag lets code set the text without
 * starting that request. A search records the keyword locally, redraws the history tags, then
 * either starts the matching list screen or, when that screen is already on the activity stack,
 * hands back the Intent as the result and finishes.
 */
package com.meldetra.huinongbao.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.HotSearchWordsBean;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.model.bean.ProductSearchHistoryBean;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.common.view.adapter.SearchSupplyResultListAdapter;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.AppLogHelper;
import com.meldetra.huinongbao.analytics.CustomEventKeys;
import com.meldetra.huinongbao.analytics.EventIds;
import com.meldetra.huinongbao.analytics.MobclickAgentHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.KeyEvent2;
import com.meldetra.huinongbao.event.TitleEvent;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.bean.IMSearchHistoryBean;
import com.meldetra.huinongbao.db.bean.PurchaseHistoryDTO;
import com.meldetra.huinongbao.db.bean.SearchProductHistoryDTO;
import com.meldetra.huinongbao.db.manager.comm.CommDbManager;
import com.meldetra.huinongbao.entity.SupplySearchDTO;
import com.meldetra.huinongbao.home.SearchApiService;
import com.meldetra.huinongbao.home.activity.MerchantListActivity;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.home.model.bean.TabTitleBean;
import com.meldetra.huinongbao.live.util.LiveNavigator;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.InputSanitizer;
import com.meldetra.huinongbao.utils.MaxLengthTextWatcher;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;
import com.dalvetro.widget.tablayout.CommonTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;
import com.dalvetro.widget.tablayout.listener.TabEntity;
import com.reyun.tracking.sdk.Tracking;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMainActivity extends BaseActivity {
    /**
     * Intent extra names shared by buildIntent and initData: the tab to open, and the tab the
     * caller came from, which setDefaultKeyword compares with the current tab.
     */
    private static final String KEY_INDEX = "index";
    private static final String KEY_FROM = "fromlist";
    /**
     * Type codes stored with product search history rows; getType maps supply to 4 and both
     * purchase and merchant to 3.
     */
    private final int DB_TYPE_SUPPLY = 4;
    private final int DB_TYPE_PURCHASE = 3;
    /**
     * Main-thread handler used only to delay showing the keyboard from onResume; onDestroy removes
     * the pending runnable.
     */
    private Handler handler = new Handler();
    @BindView(R.id.ctl_tab)
    CommonTabLayout ctlTab;
    @BindView(R.id.ftl_history_search)
    FlowTagLayout historySearchFlowTagLayout;
    @BindView(R.id.ftl_hot_search) //热门搜索
    FlowTagLayout hotSearchFlowTagLayout;
    @BindView(R.id.lv_search)
    RecyclerView lvSearch;  //联想结果列表
    @BindView(R.id.sv_history_search_container)
    ScrollView svHistorySearchContainer;
    @BindView(R.id.rl_history_top)
    RelativeLayout rlHistorySearchTop;
    @BindView(R.id.v_line_1)
    View vLine1;
    @BindView(R.id.tv_search_hot_tip)
    TextView tvHotTip;
    @BindView(R.id.et_search_input)
    EditText mEditSearch;
    //集采浏览
    @BindView(R.id.ftl_history_browse)
    FlowTagLayout ftl_history_browse;
    @BindView(R.id.tv_search_history_browse)
    TextView tv_search_history_browse;


    private SearchSupplyResultListAdapter adapter;
    public static final int TYPE_SUPPLY = 0; //供应大厅搜索
    public static final int TYPE_PURCHASE = 1; //采购大厅搜索
    public static final int TYPE_MERCHANt = 2; //账号搜索
    /**
     * Tab the caller came from; the caller's keyword becomes the hint only while this equals the
     * current tab. It stays TYPE_SUPPLY when the Intent lacks the extra.
     */
    private int fromwhere = TYPE_SUPPLY;
    /**
     * Current tab, using the same 0, 1, 2 order as the tab bar. It stays -1 when the Intent has no
     * index extra; then doSearch opens no screen and getType yields 0.
     */
    private int searchTyptID = -1; //0供应 1采购 2商户

    /**
     * Rows for the supply or purchase tab as last loaded by showRecentSearch; the history tag
     * handler indexes this list by tag position to read the saved suggestion JSON.
     */
    private List<SearchProductHistoryDTO> historySearchDataList = new ArrayList<>();
    private List<IMSearchHistoryBean> merchantHistorySearchList = new ArrayList<>();
    private List<HotSearchWordsBean> hotDataList = new ArrayList<>();

    private final String[] defaultHotWords = {"苹果", "玉米粒", "土豆", "鸡",
            "核桃", "牛", "羊", "柑桔", "辣椒", "香蕉", "大蒜", "白菜", "西红柿", "红薯", "花生", "鸡蛋",
            "大葱", "板栗", "葡萄", "小龙虾", "大米", "玉米", "鸽子", "柚子", "甘蔗", "鸡苗", "狗", "百香果"}; //热门搜索 默认关键字
    private String extraKey;//从外页面传来的关键字

    //集采浏览
    private ArrayList<String> historyBrowselist = new ArrayList<>();

    /**
     * Suggestions from the last autocomplete reply. getSearchData refills this list in place, and
     * item clicks index it by adapter position.
     */
    private List<SupplySearchDTO> categoryData = new ArrayList<>();
    private Unbinder unbinder = null;


    /**
     * index picks the starting tab and fromList the origin tab; initData reads each back only when
     * its extra is present.
     */
    public static Intent buildIntent(@NonNull Context context, Integer index, Integer fromList) {
        Intent intent = new Intent(context, SearchMainActivity.class);
        intent.putExtra(KEY_INDEX, index);
        intent.putExtra(KEY_FROM, fromList);
        return intent;
    }

    @OnClick(R.id.iv_back)
    void onClickBack(View view) {
        back(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_main);
        // init runs before initData, so the setDefaultKeyword call inside init sees searchTyptID
        // -1, no extraKey and an empty hot list, and draws a random built-in word. initData later
        // replaces that hint when a keyword extra was passed.
        unbinder = ButterKnife.bind(this);
        init();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the event bus registration made in onStart and cancels a keyboard request still
        // pending, before the view bindings are released.
        EventBusHelper.unregister(this);
        handler.removeCallbacks(mShowKeyboardRunnable);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void init() {
        initTabView();
        lvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historySearchFlowTagLayout.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String tagName) {
                // Set before any setText below so the suggestion watcher ignores the change;
                // showRecentSearch clears it again.
                click2Search = true;

                SupplySearchDTO dto = null;
                switch (searchTyptID) {
                    // The supply case has no break: after logging the analytics event it continues
                    // into the purchase handling, which both tabs share.
                    case TYPE_SUPPLY:
                        StatisticsHelper.sendEventWithKeyValue("search_history_keyword", "keyword", tagName);
                    case TYPE_PURCHASE:
                        // Param4 holds the JSON of a suggestion saved by onClickSearchResult. When
                        // it parses, the tap replays that suggestion and shows its bindName; rows
                        // saved from plain keywords have none, so the tag text is searched and
                        // recorded again.
                        if (historySearchDataList != null && historySearchDataList.size() > position)
                            dto = JsonUtil.fromJson(historySearchDataList.get(position).getParam4(), SupplySearchDTO.class);
                        if (dto != null) {
                            onClickSearchResult(dto, null);
                            mEditSearch.setText(StringUtils.nullToEmpty((Object) dto.bindName));
                        } else {
                            doSearch(tagName, true);
                        }
                        break;
                    case TYPE_MERCHANt:
                        // Drops taps on positions that no longer exist in the merchant history
                        // list.
                        if (merchantHistorySearchList == null || position >= merchantHistorySearchList.size())
                            return;
                        doSearch(StringUtils.nullToEmpty((Object) merchantHistorySearchList.get(position).getKeyWord()), true);
                        break;
                }
            }

            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onTagLongClick(int position, String tagName) {

            }
        });
        //集采浏览
        ftl_history_browse.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {

            @Override
            public void onTagClick(int i, String tagName) {
                // Browse tags come from historyBrowselist, which initTextWithType fills on the
                // purchase tab; the bounds check drops taps on stale positions.
                if (historyBrowselist == null || historyBrowselist.size() <= i) {
                    return;
                }
                click2Search = true;
                mEditSearch.setText(StringUtils.nullToEmpty((Object) tagName));
                doSearch(tagName, true);
            }

            @Override
            public void onTagCrossClick(int i) {

            }

            @Override
            public void onTagLongClick(int i, String s) {

            }
        });

        hotSearchFlowTagLayout.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String tagName) {
                if (searchTyptID == TYPE_SUPPLY)
                    StatisticsHelper.sendEventWithKeyValue("search_hot_keyword", "keyword", tagName);
                click2Search = true;
                mEditSearch.setText(StringUtils.nullToEmpty((Object) tagName));
                doSearch(tagName, false);// 热搜词不记入搜索历史
            }

            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onTagLongClick(int position, String tagName) {

            }
        });
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action is reported as handled by returning true, but only the
                // keyboard search action starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                }
                return true;
            }
        });
        setDefaultKeyword();
    }


    @Subscribe
    public void softKeyChange(TitleEvent titleEvent) {
        // On a TitleEvent from the bus, toggles the soft keyboard: it shows implicitly or hides
        // unless forced open, and only when the input method manager reports itself active.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 搜索
     */
    @OnClick(R.id.tv_search)
    public void onSearch() {

        // Blank input falls back to the hint, so a bare tap searches the suggested word; for
        // example, hint 土豆 with an empty field searches 土豆.
        String searchKeyWork = mEditSearch.getText().toString().trim();
        if (StringUtils.isEmpty(searchKeyWork)) {  //直接点击搜索，没有输入内容
            searchKeyWork = mEditSearch.getHint().toString().trim();
        }
        StatisticsHelper.sendEventWithKeyValue("search_click", "keyword", StringUtils.nullToEmpty((Object) searchKeyWork));
        // The merchant tab tests the typed text, not the hint, so a hint alone never starts a
        // merchant search.
        if (searchTyptID == TYPE_MERCHANt && StringUtils.isEmpty(mEditSearch.getText().toString().trim())) {
            UiUtil.showToast("请输入商户名或手机号");
            return;
        }
        // Uses contains, not equals: when logged in, any keyword holding 农批通 goes to the server
        // check in hasSupplyByUserID and nothing is searched here. When logged out, the keyword
        // falls to the next tests.
        if (searchKeyWork.contains("农批通") && HnUserInfoManager.isLoggedIn()) {
            hasSupplyByUserID();//账号中是否有供应
            return;
        } else if (StringUtils.isNumeric(searchKeyWork) || searchKeyWork.equals("年货节")) {
            searchTypeCheckID(searchKeyWork);
        } else {
            doSearch(searchKeyWork, true);
        }
    }

    boolean click2Search = false;//进行click2search 时 对应的searchkeyword 只入库，不再进行查询相应的提示

    /**
     * 执行搜索
     */
    private void doSearch(String searchKeyWork, boolean recode) {
        // recode decides whether the keyword is written to history; the three analytics events are
        // sent for every search either way.
        Tracking.setEvent(EventIds.eventId6);//搜索分析
        AppLogHelper.onEvent(CustomEventKeys.customEvent6);
        MobclickAgentHelper.sendEventChecked(CustomEventKeys.customEvent6, true);
        //存入搜索历史
        if (recode && searchKeyWork != null&& !StringUtils.isEmpty(searchKeyWork.trim()) &&  !StringUtils.nullToEmpty((Object) searchKeyWork).equals("农批通")&& !StringUtils.nullToEmpty((Object) searchKeyWork).equals("年货节")) {
            // Merchant keywords go to the IM search table, trimmed to 10 after each insert. Supply
            // and purchase keywords go to the product history table under getType's code.
            if (searchTyptID == TYPE_MERCHANt) {
                IMSearchHistoryBean bean = new IMSearchHistoryBean();
                bean.setType(CommDbManager.SEARCH_TYPE.SEARCH_TYPE_USER.getType());
                bean.setKeyWord(searchKeyWork);
                bean.setUpdateTime(System.currentTimeMillis());
                DaoUtils.getCommDbManager().insertUpdateIMSearchHistory(bean);
                DaoUtils.getCommDbManager().setIMSearchHistoryLimit(10);
            } else {
                saveSearchProductHistoryData(searchKeyWork, null);
            }

            // Redraws the history tags so the new keyword shows if this screen stays open; on the
            // supply and purchase tabs this also clears click2Search.
            showRecentSearch();
        }
        switch (searchTyptID) {
            case TYPE_SUPPLY: {
                Intent intent = SupplyListActivity.buildIntent(this, AppConstants.TrackEvent.SUPPLY_KEYWORD, searchKeyWork);
                // If the list screen is already on the stack, the Intent goes back through
                // setResult and this screen closes, with the keyboard hidden first, instead of
                // stacking a second list screen.
                if (ActivityStackManager.getInstance().hasActivity(SupplyListActivity.class)) {
                    setResult(RESULT_OK, intent);
                    hideKeyboard();
                    finish();
                } else {
                    startActivity(intent);
                }
                break;
            }
            case TYPE_PURCHASE: {
                Intent intent = new Intent(this, PurchaseListActivity.class);
                // The purchase list receives the keyword under key and the supply keyword event
                // code under fromType.
                intent.putExtra("key", searchKeyWork);
                intent.putExtra("fromType", AppConstants.TrackEvent.SUPPLY_KEYWORD.eventCode);
                if (ActivityStackManager.getInstance().hasActivity(PurchaseListActivity.class)) {
                    setResult(RESULT_OK, intent);
                    hideKeyboard();
                    finish();
                } else {
                    startActivity(intent);
                }
                break;
            }
            case TYPE_MERCHANt: {
                Intent intent = MerchantListActivity.buildIntent(this, searchKeyWork);
                if (ActivityStackManager.getInstance().hasActivity(MerchantListActivity.class)) {
                    setResult(RESULT_OK, intent);
                    hideKeyboard();
                    finish();
                } else {
                    startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * Opens the list screen for a chosen suggestion. It carries the whole SupplySearchDTO instead
     * of a plain keyword, plus the tapped location tag on supply. It then records the suggestion
     * text along with its JSON, so a later history tap can replay it.
     */
    private void onClickSearchResult(SupplySearchDTO supplySearchDTO, LocationDTO locationDTO) {
        Intent intent = null;
        switch (searchTyptID) {
            case TYPE_SUPPLY: {
                intent = SupplyListActivity.buildIntent(this, AppConstants.TrackEvent.SUPPLY_KEYWORD, supplySearchDTO, locationDTO);
                StatisticsHelper.sendEventWithKeyValue("search_guide_keyword", "keyword", supplySearchDTO.text);
                break;
            }
            case TYPE_PURCHASE: {
                intent = new Intent(this, PurchaseListActivity.class);
                intent.putExtra("fromType", AppConstants.TrackEvent.SUPPLY_KEYWORD.eventCode);
                Bundle bundle = new Bundle();
                // Purchase gets the DTO as a Serializable inside a nested Bundle stored under the
                // extra name search.
                bundle.putSerializable("supplySearchDTO", supplySearchDTO);
                intent.putExtra("search", bundle);
                break;
            }

        }
        startActivity(intent);

        //记录
        if (supplySearchDTO != null)
            saveSearchProductHistoryData(StringUtils.nullToEmpty((Object) supplySearchDTO.text), supplySearchDTO);
    }

    /**
     * 搜索类型对应的历史记录存储类型
     */
    private int getType(int searchTypeID) {
        // Worked values: TYPE_SUPPLY 0 gives 4, TYPE_PURCHASE 1 and TYPE_MERCHANt 2 give 3, and
        // the initial -1 gives 0.
        switch (searchTypeID) {
            case TYPE_SUPPLY:
                return DB_TYPE_SUPPLY;
            case TYPE_PURCHASE:
            case TYPE_MERCHANt:
                return DB_TYPE_PURCHASE;
            default:
                return 0;
        }
    }

    /**
     * Inserts or updates one product history row with the keyword, the current tab's code and the
     * current time. param4 is set only when a suggestion is passed, which is what separates
     * replayable rows from plain keyword rows.
     */
    private void saveSearchProductHistoryData(String key, SupplySearchDTO supplySearchDTO) {

        SearchProductHistoryDTO productHistoryDTO = new SearchProductHistoryDTO();
        productHistoryDTO.setKey(StringUtils.nullToEmpty((Object) key));
        productHistoryDTO.setType(getType(searchTyptID));
        productHistoryDTO.setLastest_time(System.currentTimeMillis());
        //获取选择的tag
        if (supplySearchDTO != null) {
            productHistoryDTO.setParam4(JsonUtil.toJson(supplySearchDTO));
        }
        DaoUtils.getCommDbManager().insertUpdateProductHistory(productHistoryDTO);
    }

    /**
     * Rebuilds the history tag row for the current tab from at most 10 stored entries and toggles
     * the history header. On the supply and purchase tabs it also settles hot word and suggestion
     * list visibility.
     */
    private void showRecentSearch() {
        boolean hasHistory = false;
        List<HashMap<String, String>> mapList = null;
        switch (searchTyptID) {
            case TYPE_SUPPLY:
            case TYPE_PURCHASE:
                ProductSearchHistoryBean productSearchHistoryBean = DaoUtils.getCommDbManager().getSearchProductHistoryV2(10, getType(searchTyptID));
                mapList = productSearchHistoryBean.mapList;
                // rawList replaces the cached list so the tag click handler reads the same rows
                // whose keys are shown as tags here.
                historySearchDataList = productSearchHistoryBean.rawList;
                hasHistory = (mapList == null) || (mapList.size() == 0) ? false : true;
                List<String> historyKeys = new ArrayList<>();
                if (hasHistory) {
                    for (HashMap<String, String> map : mapList) {
                        historyKeys.add(map.get("key"));
                    }
                }
                historySearchFlowTagLayout.setTags(historyKeys);
                showHistorySearchViews(hasHistory);

                // Hot words show only on the supply tab; showHotViews hides them for purchase
                // whatever the list holds.
                showHotViews(!hotDataList.isEmpty());

                svHistorySearchContainer.setVisibility(View.VISIBLE);
                // Suggestions stay hidden for empty input or a text change made in code. The flag
                // is then cleared so the next typed change fetches suggestions again.
                lvSearch.setVisibility(TextUtils.isEmpty(mEditSearch.getText().toString().trim()) || click2Search ? View.GONE : View.VISIBLE);
                click2Search = false;
                break;
            case TYPE_MERCHANt:
                // Merchant history comes from the IM search table; null rows are skipped and a
                // null keyword is shown as an empty tag.
                merchantHistorySearchList = DaoUtils.getCommDbManager().getIMSearchHistory(CommDbManager.SEARCH_TYPE.SEARCH_TYPE_USER.getType(), 10);
                hasHistory = merchantHistorySearchList == null || merchantHistorySearchList.size() == 0 ? false : true;

                List<String> merchantHistoryKey = new ArrayList<>();
                if (hasHistory) {
                    for (IMSearchHistoryBean merchantHistory : merchantHistorySearchList) {
                        if (merchantHistory != null)
                            merchantHistoryKey.add(StringUtils.nullToEmpty((Object) merchantHistory.getKeyWord()));
                    }
                }
                historySearchFlowTagLayout.setTags(merchantHistoryKey);
                showHistorySearchViews(hasHistory);
                break;
        }

    }

    /**
     * 设置搜索框默认提示关键字
     */
    private void setDefaultKeyword() {
        // The caller's keyword wins only while the current tab is the one the caller came from.
        // Otherwise a random hot word's category name is used, or a random built-in word when no
        // hot words exist. Example: opened from supply with keyword 苹果 but sitting on the purchase
        // tab, the hint becomes a random hot word.
        if (!TextUtils.isEmpty(extraKey) && fromwhere == searchTyptID) {
            mEditSearch.setHint(extraKey);
        } else {
            String defaultKey = "";
            if (hotDataList != null && hotDataList.size() > 0)
                defaultKey = StringUtils.nullToEmpty((Object) hotDataList.get(new Random().nextInt(hotDataList.size())).getCateName());
            else defaultKey = defaultHotWords[new Random().nextInt(defaultHotWords.length)];

            mEditSearch.setHint(defaultKey);
        }

    }


    /**
     * Makes the field focusable and gives it focus before asking the input method to show the
     * keyboard, since showSoftInput acts on the focused view.
     */
    Runnable mShowKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            mEditSearch.setFocusable(true);
            mEditSearch.setFocusableInTouchMode(true);
            mEditSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditSearch, 0);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen: it redraws the history, puts the cursor after any
        // existing text, then requests the keyboard 100 ms later.
        showRecentSearch();
        mEditSearch.setSelection(mEditSearch.getText().length());
        handler.postDelayed(mShowKeyboardRunnable, 100);
    }

    @Subscribe
    public void onKeyChange(KeyEvent2 keyEvent2) {
        // Fills the input from a KeyEvent2 posted on the event bus, setting click2Search first so
        // the suggestion watcher ignores the change.
        click2Search = true;
        mEditSearch.setText(StringUtils.nullToEmpty((Object) keyEvent2.key));
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Starts delivery of TitleEvent and KeyEvent2 to the subscriber methods; onDestroy
        // unregisters.
        EventBusHelper.register(this);
    }


    private void initData() {
        Intent intent = getIntent();
        if (intent == null) return;
        // The index extra sets the tab, the browse history and the adapter with its text watcher.
        // Without it, this method attaches no adapter.
        if (intent.hasExtra(KEY_INDEX)) {
            searchTyptID = intent.getIntExtra(KEY_INDEX, 0);
            ctlTab.setCurrentTab(searchTyptID);
            initTextWithType(searchTyptID);
            setAdapter(searchTyptID);
        }
        if (getIntent().hasExtra(KEY_FROM)) {
            fromwhere = getIntent().getIntExtra(KEY_FROM, 0);
        }
        extraKey = intent.getStringExtra("keyword");//关键字名称

        // Sets the hint now so it shows before hot words arrive. The hot word callback then calls
        // setDefaultKeyword, which keeps this keyword only when the origin tab matches the current
        // tab.
        if (!StringUtils.isEmpty(extraKey)) {
            mEditSearch.setHint(extraKey);
        }
        getHotSearchWords(); //获取热门搜索关键字
    }

    private void initTabView() {
        // Tabs are added in the order of TYPE_SUPPLY, TYPE_PURCHASE and TYPE_MERCHANt, which both
        // onTabSelect and initData rely on.
        ArrayList<TabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabTitleBean(getString(R.string.supply)));
        tabEntities.add(new TabTitleBean(getString(R.string.purchase)));
        tabEntities.add(new TabTitleBean(getString(R.string.merchant_user)));
        OnTabSelectListener onTabSelectListener = new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Clearing first lets an attached suggestion watcher, unless click2Search is set,
                // show the history and empty the suggestions before the new tab's adapter and
                // history load.
                mEditSearch.setText("");
                switch (position) {
                    case 0:
                        StatisticsHelper.sendEventWithKeyValue("search_tab", "tab", "供应");
                        searchTyptID = TYPE_SUPPLY;
                        setAdapter(searchTyptID);
                        showRecentSearch();
                        initTextWithType(searchTyptID);
                        setDefaultKeyword();
                        break;
                    case 1:
                        StatisticsHelper.sendEventWithKeyValue("search_tab", "tab", "采购");
                        searchTyptID = TYPE_PURCHASE;
                        setAdapter(searchTyptID);
                        showRecentSearch();
                        initTextWithType(searchTyptID);
                        setDefaultKeyword();
                        break;
                    case 2:
                        StatisticsHelper.sendEventWithKeyValue("search_tab", "tab", "店铺");
                        searchTyptID = TYPE_MERCHANt;
                        setAdapter(searchTyptID);
                        showRecentSearch();
                        initTextWithType(searchTyptID);
                        // Keeps any hint already present, such as the previous tab's word, and
                        // uses the merchant prompt only when the hint is empty.
                        if (StringUtils.isEmpty(mEditSearch.getHint().toString()))
                            mEditSearch.setHint("请输入商户名或手机号");
                        showHotViews(false);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        };
        ctlTab.setOnTabSelectListener(onTabSelectListener);
        ctlTab.setTabData(tabEntities);
    }

    /**
     * The browse row shows only on the purchase tab and only when stored rows exist. Rows are
     * looked up by the user id parsed as a long.
     */
    private void initTextWithType(int type) {
        if (type == TYPE_PURCHASE) {
            ftl_history_browse.setVisibility(View.VISIBLE);
            tv_search_history_browse.setVisibility(View.VISIBLE);
            long commercialId = StringUtils.toLong(HnUserInfoManager.getUserId());
            ArrayList<PurchaseHistoryDTO> purchaseHistoryDTOList = DaoUtils.getCommDbManager().getPurchaseHistory(commercialId, 10, 1);
            historyBrowselist.clear();
            if (purchaseHistoryDTOList.size() > 0) {
                //去重处理
                for (PurchaseHistoryDTO PHDT : purchaseHistoryDTOList) {
                    // Keeps the first occurrence of each non-empty category name, in row order;
                    // for example, 苹果, 苹果, empty, 玉米 yields 苹果, 玉米.
                    if (!TextUtils.isEmpty(PHDT.getCateName()) && !historyBrowselist.contains(PHDT.getCateName())) {
                        historyBrowselist.add(PHDT.getCateName());
                    }
                }
                ftl_history_browse.clearTags();
                ftl_history_browse.setTags(historyBrowselist);
            } else {
                ftl_history_browse.setVisibility(View.GONE);
                tv_search_history_browse.setVisibility(View.GONE);
            }
        } else {
            ftl_history_browse.setVisibility(View.GONE);
            tv_search_history_browse.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_clear)
    public void showClearHistoryDialog() {
        // Only the right button clears, and only the current tab's history: merchant user
        // searches, or product rows under getType's code. showRecentSearch then redraws the now
        // empty tags.
        final ButtonDialog buttonDialog = ButtonDialog.createTwoButtonWithContent(this, getString(R.string.tip), getString(R.string.ask_to_clear_all_history), new ButtonDialog.EmptyTwoButtonListener() {
            @Override
            public void onClickRightButton() {
                if (searchTyptID == TYPE_MERCHANt)
                    DaoUtils.getCommDbManager().delIMSearchHistory(CommDbManager.SEARCH_TYPE.SEARCH_TYPE_USER.getType());
                else
                    DaoUtils.getCommDbManager().delSearchProductByType(getType(searchTyptID));
                showRecentSearch();
            }
        });
        buttonDialog.show();
    }

    /**
     * Both watchers are removed before one is added, so switching tabs never stacks duplicates.
     * Supply and purchase get the suggestion watcher and a new adapter over categoryData; the
     * merchant tab attaches no watcher and leaves lvSearch with its previous adapter.
     */
    private void setAdapter(int searchTyptID) {
        //清除原来的监听
        mEditSearch.removeTextChangedListener(watcher);
        mEditSearch.removeTextChangedListener(userWatcher);
        if (searchTyptID == TYPE_SUPPLY || searchTyptID == TYPE_PURCHASE) {
            mEditSearch.addTextChangedListener(watcher);
            adapter = new SearchSupplyResultListAdapter(searchTyptID);
            adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<SupplySearchDTO>() {
                @Override
                public void onItemClick(BaseQuickAdapter2<SupplySearchDTO, ? extends BaseViewHolder2> adapter, View view, int position) {
                    if (categoryData == null || categoryData.size() <= position)
                        return;
                    SupplySearchDTO supplySearchDTO = categoryData.get(position);
                    onClickSearchResult(supplySearchDTO, null);
                }
            });

            // Only the supply adapter gets the tag listener, which forwards the tapped location
            // together with the suggestion.
            if (searchTyptID == TYPE_SUPPLY)
                adapter.setOnTagClickListener(new SearchSupplyResultListAdapter.OnTagClickListener() {
                    @Override
                    public void onTagClick(SupplySearchDTO supplySearchDTO, LocationDTO locationDTO) {
                        //根据选择的tag进行匹配
                        onClickSearchResult(supplySearchDTO, locationDTO);
                    }
                });
            adapter.setNewData(categoryData);
            lvSearch.setAdapter(adapter);
        }
    }

    private void showHistorySearchViews(boolean bShow) {
        int visible = bShow ? View.VISIBLE : View.GONE;
        rlHistorySearchTop.setVisibility(visible);
        historySearchFlowTagLayout.setVisibility(visible);
        // The divider shows under history only while the hot word row is not visible. showHotViews
        // sets the same divider by its own test, so whichever of the two runs last decides it.
        vLine1.setVisibility((bShow && hotSearchFlowTagLayout.getVisibility() != View.VISIBLE) ? View.VISIBLE : View.GONE);
    }

    private void showHotViews(boolean bShow) {
        // Any tab but supply hides the hot row no matter what bShow is; there, the divider shows
        // only when both hot words and history are visible.
        if (searchTyptID != TYPE_SUPPLY) {//仅供应显示搜索热词
            hotSearchFlowTagLayout.setVisibility(View.GONE);
            tvHotTip.setVisibility(View.GONE);
            return;
        }
        int visible = bShow ? View.VISIBLE : View.GONE;
        hotSearchFlowTagLayout.setVisibility(visible);
        tvHotTip.setVisibility(visible);
        vLine1.setVisibility((bShow && historySearchFlowTagLayout.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取热门搜索词条
     */
    private void getHotSearchWords() {
        // Runs on the request thread pool and delivers on the main thread; both callbacks return
        // early once the activity is finishing.
        RequestManager.getInstance()
                .createRequestService(SearchApiService.class)
                .getHotSearchWordlist()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<HotSearchWordsBean>>(this) {
                    @Override
                    public void onFail(int code, String message) {
                        if (isFinishing())
                            return;
                        super.onFail(code, message);
                        showHotViews(false);
                    }

                    @Override
                    public void onSuccess(List<HotSearchWordsBean> hotSearchWordsBeans) {
                        if (isFinishing())
                            return;
                        // A null body becomes an empty list, so the loop and setDefaultKeyword's
                        // random pick never see null; an empty list hides the hot row.
                        if (hotSearchWordsBeans == null)
                            hotDataList = new ArrayList<>();
                        else
                            hotDataList = hotSearchWordsBeans;

                        List<String> hotKey = new ArrayList<>();
                        for (HotSearchWordsBean hotDTO : hotDataList) {
                            hotKey.add(hotDTO.cateName);
                        }
                        // Picks the hint again now that hot words exist; this can replace the hint
                        // set in initData when the origin tab differs from the current one.
                        setDefaultKeyword();
                        hotSearchFlowTagLayout.setTags(hotKey);
                        showHotViews(!hotKey.isEmpty());
                    }

                });
    }

    public void getSearchData(String searchKeyword) {
        // Sends the keyword with count 30. Only onSuccess touches categoryData, so a failed
        // request leaves the previous suggestions in place.
        Map<String, String> map = new HashMap<>();
        map.put("keyword", searchKeyword);
        map.put("count", "30");
        RequestManager.getInstance().createRequestService(SearchApiService.class)
                .queryAutoDatas(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<SupplySearchDTO>>(this) {
                    @Override
                    public void onSuccess(List<SupplySearchDTO> supplySearchDTOS) {
                        if (isFinishing())
                            return;
                        // Clears and refills in place, then notifies; adapter is set by setAdapter
                        // before the watcher that calls this is attached.
                        categoryData.clear();
                        if (supplySearchDTOS != null)
                            categoryData.addAll(supplySearchDTOS);
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * 搜索词条监听
     */
    private TextWatcher watcher = new TextWatcher() {
        private String afterText;
        // Start of the edited range and full text captured just before each edit, used to undo a
        // rejected paste.
        private int startPos;
        // Last text sent for suggestions: identical text does not trigger another request, and the
        // value resets to empty when the field empties.
        private String previousString = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Runs before each edit, so the saved text is always the version the paste check can
            // restore.
            startPos = start;
            afterText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The 30-character cap is applied on every change, before the illegal-character check.
            MaxLengthTextWatcher.truncateToLength(s, mEditSearch, 30);
            // 一次输入两个以上字符时，含非法字符则恢复原文本
            if (count >= 2 && s.length() >= startPos + count) {
                // Example: with 苹果 in the field and abc pasted at the end, startPos is 2 and count
                // is 3, so s.subSequence(2, 5) is checked. The length test above skips the check
                // when that range would run past the current text.
                CharSequence temp = s.subSequence(startPos, startPos + count);
                if (InputSanitizer.containsIllegalChars(temp.toString())) {
                    // Restoring the old text fires this watcher again with that text, and the
                    // cursor is then moved to the end.
                    mEditSearch.setText(afterText);
                    Editable ea = mEditSearch.getText();
                    if (ea instanceof Spannable) {
                        Selection.setSelection(ea, ea.length());
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Text set in code while click2Search is true skips both the view switch and the
            // request.
            if (click2Search) return;
            String finalHint = mEditSearch.getText().toString();
            if (StringUtils.isEmpty(finalHint)) {
                previousString = "";
                svHistorySearchContainer.setVisibility(View.VISIBLE);
                lvSearch.setVisibility(View.GONE);
                if (categoryData != null) {
                    categoryData.clear();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            } else {
                svHistorySearchContainer.setVisibility(View.GONE);
                lvSearch.setVisibility(View.VISIBLE);
                // Typing 土 then 土豆 sends two requests; setting 土豆 again sends none.
                if (!finalHint.equals(previousString)) {
                    previousString = finalHint;
                    getSearchData(finalHint);
                }
            }
        }
    };

    /**
     * Hides the suggestion list whenever the field becomes empty; setAdapter removes it from the
     * field together with watcher.
     */
    private TextWatcher userWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
            String hint = mEditSearch.getText().toString();
            if (StringUtils.isEmpty(hint))
                lvSearch.setVisibility(View.GONE);
        }
    };

    /**
     * Asks the server how to treat a numeric or special keyword before searching. A failure, an
     * empty reply, an unknown infoType, a missing field or an id not above 0 all end in doSearch
     * with recording. So the keyword is searched unless a redirect happened.
     */
    public void searchTypeCheckID(final String keyword) {
        if (StringUtils.isEmpty(keyword)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        RequestManager.getInstance().createRequestService(SearchApiService.class)
                .searchTypeCheckID(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(this) {
                    @Override
                    public void onFail(int code, String message) {
                        doSearch(keyword, true);
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (StringUtils.isEmpty(s)) {
                            doSearch(keyword, true);
                            return;
                        }
                        boolean isDoSearch = true;
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(s);
                            // infoType 1 needs a non-empty liveInfoDomain JSON string and a
                            // logged-in user id; only an id above 0 opens the live room and
                            // cancels the search. infoType 2 opens a non-empty link through the
                            // web redirect.
                            int infoType = jsonObject.getInt("infoType");
                            switch (infoType) {
                                case 1://直播
                                    String jSonStr = jsonObject.getString("liveInfoDomain");
                                    if (StringUtils.isEmpty(jSonStr) || StringUtils.isEmpty(HnUserInfoManager.getUserId()))
                                        break;
                                    int liveId = new JSONObject(jSonStr).getInt("id");
                                    if (liveId > 0) {
                                        LiveNavigator.playLive((Context) SearchMainActivity.this, (long) liveId, 2, (LiveNavigator.LiveEntryListener) null);
                                        isDoSearch = false;
                                    }
                                    break;
                                case 2://跳转链接
                                    String linkUrl = jsonObject.getString("link");
                                    if (!StringUtils.isEmpty(linkUrl)) {
                                        RedirectActivityUtil.redirectActivity(SearchMainActivity.this, "web", linkUrl);
                                        isDoSearch = false;
                                    }
                                    break;
                            }
                        } catch (JSONException e) {
                            Logger.error(SearchMainActivity.this.TAG, e.getMessage());
                        } finally {
                            // The finally block also runs after a JSONException, so a malformed
                            // reply still leads to a search.
                            if (isDoSearch) {
                                doSearch(keyword, true);
                            }
                        }
                    }
                });
    }


    //判断登录用户是否有供应
    public void hasSupplyByUserID() {
        // Sends the logged-in user id with online set to false and receives a Boolean. True logs
        // an event and opens the trade pay web page instead of searching. False reads the input
        // again and searches as onSearch does, using the hint when the field is blank, except on
        // the merchant tab, which only shows the prompt.
        if (!HnUserInfoManager.isLoggedIn())
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("online", false);
        map.put("hnUserId", HnUserInfoManager.getUserId());
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .existsByUserId(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>(this) {

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (aBoolean) {
                            StatisticsHelper.sendEventWithKeyValue("vip_join", "from", "供应大厅搜索");
                            startActivity(BaseWebViewActivity.buildIntent(SearchMainActivity.this, ServerUrls.tradePayUrl));
                        } else {
                            String searchKeyWork = mEditSearch.getText().toString().trim();
                            if (StringUtils.isEmpty(searchKeyWork)) {
                                if (searchTyptID == TYPE_MERCHANt) {
                                    UiUtil.showToast("请输入商户名或手机号");
                                } else {
                                    searchKeyWork = mEditSearch.getHint().toString().trim();
                                    doSearch(searchKeyWork, true);
                                }
                            } else
                                doSearch(searchKeyWork, true);
                        }
                    }
                });

    }
}
