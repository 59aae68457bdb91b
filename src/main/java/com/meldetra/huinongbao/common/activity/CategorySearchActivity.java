/*
 * Lets the user pick a goods category by typing a keyword or tapping a tag, then resolves that
 * category's breeds and specifications and passes the choice on. The int extra from sets the mode.
 * PUBLISH_SUPPLY fills both tag areas from the server's hot categories. PUBLISH_PURCHASE fills the
 * hot area from server words and the history area from locally stored entries, and other values
 * load no tags. Each new non-blank keyword runs getSearchData into categoryData, and tapping a
 * result parses its value into a category id, an optional breed kept in the breedDTO field, and a
 * category name. The id then goes through getBreedAndSpecification to either categoryQueryBreed or
 * the zipped breed and specification request, whose handler reads from and breedDTO to post an
 * EventBus event, set a result or open the next screen.
 */
package com.meldetra.huinongbao.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.CateSearchResultDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.bean.HotCateBean;
import com.meldetra.huinongbao.common.model.bean.HotSearchWordsBean;
import com.meldetra.huinongbao.common.model.bean.PublishSupplyGoodsDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.common.view.adapter.SearchCateResultListAdapter;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.BreedHolder;
import com.meldetra.huinongbao.event.CategoryBreedRefreshEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PublishGoodsEvent;
import com.meldetra.huinongbao.home.SearchApiService;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;
import com.meldetra.huinongbao.sale.activity.PublishPurchaseOrdersActivity;
import com.meldetra.huinongbao.supply.activity.SupplySelectGoodsTypeActivity;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.InputSanitizer;
import com.meldetra.huinongbao.utils.MaxLengthTextWatcher;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类搜索页
 */
public class CategorySearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * from value for the purchase flow: hot words come from the server, history from local
     * storage, and the category select bar opens CategorysActivity.
     */
    public static final int PUBLISH_PURCHASE = 113;
    /**
     * from value for the supply flow: both tag areas come from one hotCate request, and category
     * picks go to categoryQueryBreed instead of the zipped request.
     */
    public static final int PUBLISH_SUPPLY = 112;

    /**
     * Request code for BreedListActivity, opened by the zip handler when from is neither supply
     * nor purchase, breeds exist and no breed id was parsed.
     */
    private static final int REQUEST_BREED = 10000;
    /**
     * Request code for SelectSpecificationsActivity, opened only when from is 111 and
     * specifications exist.
     */
    private static final int REQUEST_SPECIFICATION = 20000;
    /**
     * Extra key holding the mode; written by buildIntent and read by fetchDataFromIntent.
     */
    private static final String KEY_FROM = "from";
    /**
     * Breed parsed from the last tapped search result. onItemClick resets it to null on each tap,
     * and the zip response handler reads it to skip the breed list and to attach the breed to
     * events and results; tag taps leave it as last set.
     */
    private BreedDTO breedDTO;

    /**
     * Server hot words in purchase mode; mHotData holds each entry's cateName at the same index,
     * so a flHot tag position maps back to its bean.
     */
    private List<HotSearchWordsBean> mHotDataList = new ArrayList<>();
    private List<String> mHotData = new ArrayList<>();
    /**
     * Locally stored history in purchase mode, reloaded in onResume; mHistoryData holds the names
     * shown in flHistory at matching indexes.
     */
    private List<HotSearchWordsBean> mHistoryDataList = new ArrayList<>();
    private List<String> mHistoryData = new ArrayList<>();
    /**
     * Supply-mode response: hotCate feeds flHistory and hotSearch feeds flHot, and tag positions
     * index straight into these lists.
     */
    private HotCateBean mHotCateBean;
    /**
     * Mode read from the intent; 0 when the extra is absent, which loads no tags and makes result
     * taps do nothing after parsing.
     */
    private int from = 0;

    @BindView(R.id.purchaser_category_select)
    LinearLayout categorySelect;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.fl_hot)
    FlowTagLayout flHot;
    @BindView(R.id.tv_no_data_tips)
    LinearLayout tvNoDataTips;
    @BindView(R.id.fl_history)
    FlowTagLayout flHistory;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv_search)
    ListView lvSearch;
    @BindView(R.id.tv_hot_title)
    TextView tvHotTitle;
    @BindView(R.id.tv_history_title)
    TextView tvHistoryTitle;
    /**
     * The adapter and categoryData wrap the same list: getSearchData replaces both together, and
     * afterTextChanged clears the list in place.
     */
    private SearchCateResultListAdapter adapter;
    private List<CateSearchResultDTO> categoryData = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Subscription of the latest zipped breed and specification request; disposed in onDestroy.
     */
    private io.reactivex.disposables.Disposable disposable;
    @BindView(R.id.tv_call_service)
    TextView tvCallService;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.normal_title_bg)
    LinearLayout normalTitleBg;

    /**
     * Builds the launch intent; the from value chosen here decides the whole mode of the screen.
     */
    public static Intent buildIntent(Activity context, Integer from) {
        Intent intent = new Intent(context, CategorySearchActivity.class);
        intent.putExtra(KEY_FROM, from);
        return intent;
    }

    /**
     * Views are bound before initView uses them, and from is read before initView and initData
     * because both branch on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_search);
        unbinder = ButterKnife.bind(this);
        fetchDataFromIntent();
        initView();
        initData();
    }

    /**
     * Unbinds views, disposes the zipped request and cancels two tagged requests; the network
     * callbacks that can still run check isFinishing before touching views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (disposable != null) {
            disposable.dispose();
        }
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.cancelRequest(AppConstants.RequestTag.CATEGORY_QUERY_SP_AND_BREED.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.GET_HOT_SEARCH_WORDLIST.tagName);
    }

    /**
     * Leaves from at 0 when there is no intent or no extra.
     */
    private void fetchDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getIntExtra(KEY_FROM, 0);
        }
    }

    /**
     * 完成搜索框的初始化
     */
    private void initView() {
        // categoryData starts empty, so the list shows nothing until the first search answers.
        adapter = new SearchCateResultListAdapter(this, categoryData);
        lvSearch.setAdapter(adapter);
        lvSearch.setOnItemClickListener(this);
        edtSearch.addTextChangedListener(watcher);
        initFlowTags();
    }

    /**
     * Both tag areas resolve a category id and name from the tapped position, taken from a
     * different list in each mode, and pass them to getBreedAndSpecification.
     */
    private void initFlowTags() {
        flHistory.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                String cateId = null, cateName = null;
                StatisticsHelper.sendEventWithKeyValue("cate_comm", "cate_id", text);
                // Supply mode: flHistory shows hotCate names, so the position indexes hotCate and
                // the id comes from cate3Id.
                if (from == PUBLISH_SUPPLY && mHotCateBean != null && mHotCateBean.hotCate != null) {
                    if (position >= 0 && position < mHotCateBean.hotCate.size()) {
                        cateId = mHotCateBean.hotCate.get(position).cate3Id;
                        cateName = mHotCateBean.hotCate.get(position).cateName;
                    }
                } else if (from == PUBLISH_PURCHASE && mHistoryDataList != null) {
                    if (position >= 0 && position < mHistoryDataList.size()) {
                        HotSearchWordsBean hotSearchWordsBean = mHistoryDataList.get(position);
                        cateId = hotSearchWordsBean.cateId;
                        cateName = hotSearchWordsBean.cateName;
                        recordSearchCate(cateId, cateName);
                    }
                }

                // Both modes take the same call; any other from value, or a tap outside the list,
                // stops here with an empty cateId.
                if (!TextUtils.isEmpty(cateId)) {
                    if (from == PUBLISH_PURCHASE) {
                        getBreedAndSpecification(cateId, cateName);
                    } else if (from == PUBLISH_SUPPLY) {
                        getBreedAndSpecification(cateId, cateName);
                    }
                }
            }
        });

        flHot.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                String cateId = null, cateName = null;
                // Logs the tag text for analytics before resolving it.
                StatisticsHelper.sendEventWithKeyValue("cate_popular", "cate_id", text);
                // Supply mode: flHot shows hotSearch names, so the position indexes hotSearch.
                if ((from == PUBLISH_SUPPLY) & (mHotCateBean != null && mHotCateBean.hotSearch != null)) {
                    if (position >= 0 && position < mHotCateBean.hotSearch.size()) {
                        cateId = mHotCateBean.hotSearch.get(position).cateId;
                        cateName = mHotCateBean.hotSearch.get(position).cateName;
                    }
                } else if (from == PUBLISH_PURCHASE && mHotDataList != null) {
                    // Purchase mode: flHot shows mHotDataList names, and the tapped word is also
                    // recorded in local history.
                    if (position >= 0 && position < mHotDataList.size()) {
                        HotSearchWordsBean hotSearchWordsBean = mHotDataList.get(position);
                        cateId = hotSearchWordsBean.cateId;
                        cateName = hotSearchWordsBean.cateName;
                        recordSearchCate(cateId, cateName);
                    }
                }

                if (from == PUBLISH_PURCHASE) {
                    getBreedAndSpecification(cateId, cateName);
                } else if (from == PUBLISH_SUPPLY) {
                    getBreedAndSpecification(cateId, cateName);
                }
            }
        });
    }

    /**
     * Purchase mode requests hot words and wires the category select bar; its history loads in
     * onResume instead. Supply mode requests hot categories. Any other from value loads no tags.
     */
    private void initData() {
        if (from == PUBLISH_PURCHASE) {
            getHotSearchWordsForPurchase();
            categorySelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends an analytics event with a fixed from label before leaving.
                    Map<String, String> businessParam = new HashMap<>();
                    businessParam.put("from", "发布采购");
                    StatisticsHelper.sendEventWithMap("cate_choice_guide", businessParam);
                    // Hands over to the full category browser in purchase mode and closes this
                    // screen, so back does not return here.
                    Intent intent = new Intent(CategorySearchActivity.this, CategorysActivity.class);
                    intent.putExtra("from", PUBLISH_PURCHASE);
                    startActivity(intent);
                    CategorySearchActivity.this.finish();
                }
            });
        } else if (from == PUBLISH_SUPPLY) {
            getHotWords();
        }
    }

    /**
     * Requests hot categories for supply mode and fills both tag areas from the one response.
     */
    private void getHotWords() {
        SearchApiService apiService = RequestManager.getInstance().createRequestService(SearchApiService.class);
        apiService.hotCate()
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<HotCateBean>(AppConstants.RequestTag.GET_HOT_WORDS.tagName) {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                    }

                    @Override
                    public void onSuccess(HotCateBean hotCateBean) {
                        // The response can arrive after the screen started closing; views are left
                        // alone then.
                        if (isFinishing()) {
                            return;
                        }
                        mHotCateBean = hotCateBean;
                        if (mHotCateBean != null) {
                            // Each section starts hidden and is shown only when its list has
                            // entries; e.g. three hotCate entries and an empty hotSearch show
                            // three history tags and hide the hot title and tags.
                            int hasData = View.GONE;
                            if (mHotCateBean.hotCate != null && mHotCateBean.hotCate.size() > 0) {
                                List<String> tagName = new ArrayList<>();
                                for (HotCateBean.HotCate hotCate :
                                        mHotCateBean.hotCate) {
                                    tagName.add(hotCate.cateName);
                                }
                                flHistory.setTags(tagName);
                                hasData = View.VISIBLE;
                            }
                            tvHistoryTitle.setVisibility(hasData);
                            flHistory.setVisibility(hasData);
                            // Reset so the hot section's visibility depends only on hotSearch.
                            hasData = View.GONE;
                            if (mHotCateBean.hotSearch != null && mHotCateBean.hotSearch.size() > 0) {
                                List<String> tagName = new ArrayList<>();
                                for (HotCateBean.HotSearch hotSearch :
                                        mHotCateBean.hotSearch) {
                                    tagName.add(hotSearch.cateName);
                                }
                                flHot.setTags(tagName);
                                hasData = View.VISIBLE;
                            }
                            tvHotTitle.setVisibility(hasData);
                            flHot.setVisibility(hasData);
                        }
                    }
                });
    }

    /**
     * Reloads history from local storage on each resume in purchase mode, so entries written by
     * recordSearchCate appear after returning from another screen. mHistoryData is rebuilt from
     * scratch to stay aligned with mHistoryDataList, and a null or empty list hides the history
     * title and tags.
     */
    private void getHistoryDataForPurchase() {
        mHistoryDataList = HotSearchWordsBean.queryHistoryList();
        mHistoryData = new ArrayList<>();
        if (mHistoryDataList != null) {
            for (HotSearchWordsBean hotSearchWordsBean : mHistoryDataList) {
                mHistoryData.add(hotSearchWordsBean.cateName);
            }
        }
        int hasData = View.GONE;
        if (mHistoryData.size() > 0) {
            hasData = View.VISIBLE;
            flHistory.setTags(mHistoryData);
        }
        flHistory.setVisibility(hasData);
        tvHistoryTitle.setVisibility(hasData);
    }

    /**
     * Runs the request on the RequestManager pool and delivers on the main thread; a null body
     * becomes an empty list, so the loop below and later tag lookups always work on a list.
     */
    private void getHotSearchWordsForPurchase() {
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.createRequestService(SearchApiService.class)
                .getHotSearchWordlist()
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(requestManager.getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<HotSearchWordsBean>>(AppConstants.RequestTag.GET_HOT_SEARCH_WORDLIST.tagName) {

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                    }

                    @Override
                    public void onSuccess(List<HotSearchWordsBean> params) {
                        if (isFinishing()) {
                            return;
                        }
                        if (params == null) {
                            mHotDataList = new ArrayList<>();
                        } else {
                            mHotDataList = params;
                        }
                        // Refilled in order, so tag position i names mHotDataList entry i.
                        mHotData.clear();
                        for (HotSearchWordsBean hotSearchWordsBean : mHotDataList) {
                            mHotData.add(hotSearchWordsBean.cateName);
                        }
                        // The hot section is shown whenever the call succeeds, even with no words.
                        tvHotTitle.setVisibility(View.VISIBLE);
                        flHot.setVisibility(View.VISIBLE);
                        flHot.setTags(mHotData);
                    }
                });

    }

    /**
     * Opens the customer service screen, passing an empty string.
     */
    @OnClick(R.id.tv_call_service)
    public void callService() {
        RedirectActivityUtil.openServiceActivity(this, "");
    }

    /**
     * Rejects a multi-character insertion that contains illegal characters by restoring the
     * earlier text, and triggers a category search whenever the non-blank keyword changes.
     */
    private TextWatcher watcher = new TextWatcher() {
        private int cursorPos;
        // Text from before the current change, despite the name; restored when an insertion is
        // rejected.
        private String inputAfterText;
        // Last keyword sent to getSearchData, so the same keyword is not searched twice in a row.
        private String previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The start of the edited range and the text from before the change are kept.
            // onTextChanged uses them to cut out the inserted segment and, if needed, to restore
            // the old text.
            cursorPos = start;
            inputAfterText = s.toString();
        }

        // count is the number of characters just inserted at start.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 限制输入字符长度
            MaxLengthTextWatcher.truncateToLength(s, edtSearch, 30);
            // Only insertions of two or more characters, such as a paste, are checked; single
            // typed characters pass. For example, pasting three characters at position 2 into a
            // two-character text gives start 2 and count 3, so the segment from 2 to 5 is checked.
            if (count >= 2) {
                // Keeps subSequence inside s, for instance when the text is now shorter than the
                // inserted range.
                if (s.length() >= cursorPos + count) {
                    String text = s.subSequence(cursorPos, cursorPos + count).toString();
                    // 校验输入的字符是否非法
                    if (InputSanitizer.containsIllegalChars(text)) {
                        // 文本还原到原先
                        edtSearch.setText(inputAfterText);
                        // Moves the cursor to the end of the restored text.
                        Editable editable = edtSearch.getText();
                        if (editable instanceof Spannable) {
                            Selection.setSelection(editable, editable.length());
                        }
                    }
                }
            }
        }

        // Decides between the empty state and the result state on every edit, and searches only
        // when the keyword differs from previousText.
        @Override
        public void afterTextChanged(Editable s) {
            String keyword = edtSearch.getText().toString();
            // Whitespace-only text counts as empty; the results are cleared and the no-data tips
            // shown.
            if (keyword == null || keyword.trim().length() == 0) {
                tvNoDataTips.setVisibility(View.VISIBLE);
                llSearchResult.setVisibility(View.GONE);
                categorySelect.setVisibility(View.GONE);
                // Clearing the shared list in place empties the current adapter too, since
                // getSearchData always swaps categoryData and adapter together.
                if (categoryData != null) {
                    categoryData.clear();
                    if (adapter != null) {
                        // 这个adapter的数据为categoryData,所以清空categoryData就相当于清空adapter的数据了
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                tvNoDataTips.setVisibility(View.GONE);
                llSearchResult.setVisibility(View.VISIBLE);
                // The category select bar is offered only in purchase mode.
                if (from == PUBLISH_PURCHASE) {
                    categorySelect.setVisibility(View.VISIBLE);
                }
                // 编辑框的内容发生变化之后,请求搜索详细的分类数据
                if (!keyword.equals(previousText)) {  // 限制同一个内容不重复搜索
                    // The keyword is sent untrimmed, so ' apple' and 'apple' are different
                    // searches.
                    previousText = keyword;
                    getSearchData(keyword);
                }
            }
        }
    };

    /**
     * 点击搜索结果项,返回选择的品种分类信息
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Parses the tapped result into cateId, cateName and an optional breed, then routes by
        // from. The analytics event sends the current keyword before parsing.
        StatisticsHelper.sendEventWithKeyValue("cate_searchkeyword", "keyword", edtSearch.getText().toString());
        // 取出position对应数据
        if (categoryData != null && categoryData.size() > position) {
            CateSearchResultDTO searchcate = categoryData.get(position);
            if (searchcate != null) {
                String cateName = "";
                String cateId = "";
                String name = StringUtils.valueOf((Object) searchcate.getName());

                String value = StringUtils.valueOf((Object) searchcate.getValue());
                // Cleared each time so a breed from an earlier tap never carries into this one.
                breedDTO = null;
                // Values without '|' leave cateName empty, so the tap ends at the cateName check
                // below.
                if (value.contains("|")) {
                    // 包含品种
                    if (value.contains("-")) {
                        // Breed form: the text between '|' and the last '-' is the category id,
                        // the text after it the breed id. For value 'x|12-34' and name
                        // 'Apple-Fuji', cateId is '12', the breed id 34, the breed name 'Fuji' and
                        // cateName 'Apple'.
                        breedDTO = new BreedDTO();
                        String temp = value.substring(value.lastIndexOf("-") + 1);
                        cateId = value.substring(value.indexOf("|") + 1, value.lastIndexOf("-"));
                        if (temp.trim().length() > 0) {
                            // Long.valueOf throws NumberFormatException if the text after the last
                            // '-' is not a number.
                            breedDTO.setId(Long.valueOf(temp));
                            breedDTO.setBreedId(Long.valueOf(temp));
                        }
                        // If the name has no '-', cateName stays empty and the tap ends at the
                        // check below.
                        if (name.trim().length() > 0 && name.contains("-")) {
                            breedDTO.setName(name.substring(name.indexOf("-") + 1));
                            breedDTO.setStatus(1);
                            cateName = name.substring(0, name.indexOf("-"));
                        }
                    } else {
                        // 只有分类
                        if (name.trim().length() > 0 && name.contains("-")) {
                            // Category-only form: cateName is the text after the first '-' of the
                            // name and cateId everything after '|'; e.g. name 'Fruit-Apple' and
                            // value 'x|12' give 'Apple' and '12'.
                            cateName = name.substring(name.indexOf("-") + 1);
                        }
                        if (value.contains("|")) {
                            cateId = value.substring(value.indexOf("|") + 1);
                        }
                    }
                }
                // A blank cateName ends the tap with no action.
                if (!(cateName != null && !cateName.trim().equals(""))) {
                    return;
                }
                // Purchase mode records the pick in history and runs the zipped request; its
                // handler then reads the breedDTO field just set.
                if (from == PUBLISH_PURCHASE) {
                    // 记录搜索访问历史
                    recordSearchCate(cateId, cateName);
                    getBreedAndSpecification(cateId, cateName);
                } else if (from == PUBLISH_SUPPLY) {
                    // Supply mode builds a separate BreedDTO that shadows the field, carrying the
                    // category and any parsed breed id or name. Long.valueOf throws if cateId is
                    // not numeric.
                    BreedDTO breedDTO = new BreedDTO();
                    breedDTO.setCateId(Long.valueOf(cateId));
                    breedDTO.setCateName(cateName);

                    if (this.breedDTO != null) {
                        if (this.breedDTO.getBreedId() != null && this.breedDTO.getBreedId() > 0) {
                            breedDTO.setBreedId(this.breedDTO.getBreedId());
                        }
                        if (!StringUtils.isEmpty(this.breedDTO.getName())) {
                            breedDTO.setName(this.breedDTO.getName());
                        }
                    }
                    // A known breed id or name means no breed screen is needed: the breed is
                    // posted as a BreedHolder and this screen closes; otherwise categoryQueryBreed
                    // looks the breeds up.
                    if ((breedDTO.getBreedId() != null && breedDTO.getBreedId() > 0)
                            || !StringUtils.isEmpty(breedDTO.getName())) {
                        // 获取有品种,不用再到获取品种界面
                        ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
                        EventBusHelper.post(new BreedHolder(breedDTO));
                        hideKeyboard();
                        this.finish();
                    } else {
                        getBreedAndSpecification(cateId, cateName);
                    }
                } else if (from == 118) {
                    // Mode 118 returns just the category: CategorysActivity is closed only when it
                    // sits directly below, and the category is posted as a CategoryDTO. Any other
                    // from value does nothing here.
                    if (ActivityStackManager.getInstance().getPreviousActivity() instanceof CategorysActivity) {
                        ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
                    }
                    CategoryDTO categoryDTO = new CategoryDTO();
                    // A non-numeric cateId is only logged, leaving the DTO's id unset while the
                    // name is still posted.
                    try {
                        categoryDTO.setId(Long.parseLong(cateId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    categoryDTO.setName(cateName);
                    EventBusHelper.post(categoryDTO);
                    finish();
                }
            }
        }
    }

    /**
     * Opens the supply list for a level-3 category built from the id text and name, then closes
     * this screen.
     */
    private void gotoSupplyHall(String tag, String cateName) {
        CategoryDTO category = new CategoryDTO();
        category.setLevel(3);
        category.setName(cateName);
        category.setId(StringUtils.toLong(tag));
        Intent intent = new Intent(this, SupplyListActivity.class);
        intent.putExtra("cateDto", category);
        startActivity(intent);
        this.finish();
    }

    /**
     * Reloads history on every resume in purchase mode rather than once in initData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (from == PUBLISH_PURCHASE) {
            getHistoryDataForPurchase();
        }
    }

    /**
     * Supply mode needs only breeds, via categoryQueryBreed; other modes fetch breeds and
     * specifications together.
     */
    public void getBreedAndSpecification(final String tag, String cateName) {
        if (from == PUBLISH_SUPPLY) {
            categoryQueryBreed(tag, cateName);
            return;
        }
        getDataObservable(tag, cateName);
    }

    /**
     * 网络请求方法
     */
    public void getDataObservable(String tag, String cateName) {
        // zip waits for both requests and combines one response from each into a
        // BreedAndSpecificationResponseDTO; the subscription is kept in disposable so onDestroy
        // can dispose it.
        disposable = Observable.zip(PurchaseFlowHelper.getInstance().fetchBreeds(tag),
                PurchaseFlowHelper.getInstance().fetchSupplySpecifics(tag),
                new io.reactivex.functions.BiFunction<BaseHttpResult<List<BreedDTO>>,
                        BaseHttpResult<List<SupplySpecificDTO>>, BreedAndSpecificationResponseDTO>() {

                    @Override
                    public BreedAndSpecificationResponseDTO apply(BaseHttpResult<List<BreedDTO>> breedDTOs, BaseHttpResult<List<SupplySpecificDTO>> supplySpecificDTOs) {
                        BreedAndSpecificationResponseDTO dto = new BreedAndSpecificationResponseDTO();
                        List<BreedDTO> breedResponse = breedDTOs.getData();
                        List<SupplySpecificDTO> data = supplySpecificDTOs.getData();
                        ArrayList<SpecificationDTO> specifications = new ArrayList<>();
                        if (data != null && data.size() > 0) {
                            for (SupplySpecificDTO dty : data) {
                                // Only specifications whose control is 0 are kept; e.g. entries A
                                // with control 0 and two values and B with control 1 yield one
                                // SpecificationDTO for A with two details.
                                if (dty.getControl() == 0) {
                                    SpecificationDTO specification = new SpecificationDTO();
                                    specification.setSpecificName(dty.getSpecificName());
                                    specification.setSpecificId(dty.getSpecificId());
                                    List<SpecificationDetailDTO> details = null;
                                    // An entry with no values gets no details list.
                                    if (dty.getValues() != null && dty.getValues().size() > 0) {
                                        details = new ArrayList<>();
                                        for (SupplySpecificDTO.SupplySpecificAttrDTO info : dty.getValues()) {
                                            SpecificationDetailDTO detailDTO = new SpecificationDetailDTO();
                                            detailDTO.setField(info.getFieldName());
                                            detailDTO.setId(info.getFieldId());
                                            details.add(detailDTO);
                                            specification.setDetails(details);
                                        }
                                    }
                                    specifications.add(specification);
                                }
                            }
                        }
                        // cateName is set only when non-empty; cateId is converted from the tag
                        // text.
                        if (!StringUtils.isEmpty(cateName)) {
                            dto.setCateName(cateName);
                        }
                        dto.setCateId(StringUtils.toLong(tag));
                        dto.setBreeds(breedResponse);
                        dto.setSpecifications(specifications);
                        return dto;
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new Consumer<BreedAndSpecificationResponseDTO>() {
                    // Picks the next step from what came back and from; the branches are tried in
                    // order and the first match wins.
                    @Override
                    public void accept(BreedAndSpecificationResponseDTO responseDTO) throws Exception {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // A null combined result shows the server-error toast and leaves the
                        // screen open.
                        if (responseDTO == null) {
                            UiUtil.showToast(R.string.server_error_tip);
                            return;
                        }
                        List<BreedDTO> breeds = responseDTO.getBreeds();
                        List<SpecificationDTO> specifications = responseDTO.getSpecifications();
                        // Neither breeds nor specifications: in purchase mode the pick is posted
                        // as a PublishGoodsEvent only when PublishPurchaseOrdersActivity is
                        // directly below; other modes return category id, name and the DTO as the
                        // activity result. The screen closes in both cases.
                        if ((breeds == null || breeds.size() == 0) && (specifications == null || specifications.size() == 0)) {
                            if (from == PUBLISH_PURCHASE) {
                                ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
                                if (ActivityStackManager.getInstance().getPreviousActivity() instanceof PublishPurchaseOrdersActivity) {
                                    PublishSupplyGoodsDTO publishSupplyGoodsDTO = new PublishSupplyGoodsDTO();
                                    publishSupplyGoodsDTO.setBreedSpec(responseDTO);
                                    publishSupplyGoodsDTO.setChooseCate(true);
                                    EventBusHelper.post(new PublishGoodsEvent(publishSupplyGoodsDTO));
                                    finish();
                                }
                            } else {
                                Intent result = new Intent();
                                result.putExtra("cateName", responseDTO.getCateName());
                                result.putExtra("cateId", responseDTO.getCateId());
                                result.putExtra("allSpecification", responseDTO);
                                setResult(RESULT_OK, result);
                            }
                            finish();
                        } else if (breeds != null && breeds.size() != 0
                                && (breedDTO == null || breedDTO.getId() == null)) {
                            // Breeds exist and no breed id was parsed from the tapped result, so
                            // the user picks a breed next: supply and purchase open
                            // SupplyBreedListActivity, other modes open BreedListActivity for a
                            // result.
                            if (from == PUBLISH_SUPPLY || from == PUBLISH_PURCHASE) {
                                Intent breedListIntent = new Intent(CategorySearchActivity.this, SupplyBreedListActivity.class);
                                breedListIntent.putExtra("breeds_specifivations", responseDTO);
                                breedListIntent.putExtra("from", from);
                                startActivity(breedListIntent);
                            } else {
                                Intent intent = new Intent(CategorySearchActivity.this, BreedListActivity.class);
                                intent.putExtra("breeds", responseDTO);
                                intent.putExtra(KEY_FROM, from);
                                startActivityForResult(intent, REQUEST_BREED);
                            }
                        } else if ((specifications != null && specifications.size() != 0)
                                && (from == 111 || from == PUBLISH_SUPPLY || from == PUBLISH_PURCHASE)) {
                            // Specifications exist and either breeds are empty or a breed id was
                            // parsed. Supply and purchase close CategorysActivity and post the
                            // pick; mode 111 opens specification selection instead.
                            if (from == PUBLISH_SUPPLY || from == PUBLISH_PURCHASE) {
                                ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
                                PublishSupplyGoodsDTO publishSupplyGoodsDTO = new PublishSupplyGoodsDTO();
                                // Copies the parsed breed into both the response and a fresh
                                // BreedDTO on the event; e.g. tapping 'Apple-Fuji' with value
                                // 'x|12-34' attaches breed 34 named 'Fuji'.
                                if (responseDTO.getBreedId() == null && breedDTO != null) {
                                    responseDTO.setBreedId("" + breedDTO.getId());
                                    responseDTO.setBreedName(breedDTO.getName());
                                    BreedDTO breedDTO = new BreedDTO();
                                    breedDTO.setName(CategorySearchActivity.this.breedDTO.getName());
                                    breedDTO.setId(CategorySearchActivity.this.breedDTO.getId());
                                    publishSupplyGoodsDTO.setBreed(breedDTO);
                                }
                                publishSupplyGoodsDTO.setBreedSpec(responseDTO);
                                publishSupplyGoodsDTO.setChooseCate(true);
                                EventBusHelper.post(new PublishGoodsEvent(publishSupplyGoodsDTO));
                                finish();
                            } else if (from == 111) {
                                // The parsed breed is attached only when it has an id.
                                Intent intent = new Intent(CategorySearchActivity.this, SelectSpecificationsActivity.class);
                                intent.putExtra("specification", responseDTO);
                                if (breedDTO != null && breedDTO.getId() != null) {
                                    intent.putExtra("breed", breedDTO);
                                }
                                startActivityForResult(intent, REQUEST_SPECIFICATION);
                            }
                        } else {
                            // Remaining cases, such as a parsed breed with no specifications.
                            // Purchase mode with a parsed breed posts the pick with that breed
                            // when PublishPurchaseOrdersActivity is directly below, and stops
                            // here.
                            if (from == PUBLISH_PURCHASE && breedDTO != null) {
                                ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
                                if (ActivityStackManager.getInstance().getPreviousActivity() instanceof PublishPurchaseOrdersActivity) {
                                    PublishSupplyGoodsDTO publishSupplyGoodsDTO = new PublishSupplyGoodsDTO();
                                    publishSupplyGoodsDTO.setBreedSpec(responseDTO);
                                    BreedDTO breedDTO = new BreedDTO();
                                    breedDTO.setName(CategorySearchActivity.this.breedDTO.getName());
                                    breedDTO.setId(CategorySearchActivity.this.breedDTO.getId());
                                    publishSupplyGoodsDTO.setBreed(breedDTO);
                                    publishSupplyGoodsDTO.setChooseCate(true);
                                    EventBusHelper.post(new PublishGoodsEvent(publishSupplyGoodsDTO));
                                    finish();
                                    return;
                                }
                            }
                            // Otherwise the category, the combined DTO and any parsed breed go
                            // back as the activity result.
                            Intent result = new Intent();
                            result.putExtra("cateName", responseDTO.getCateName());
                            result.putExtra("cateId", responseDTO.getCateId());
                            result.putExtra("allSpecification", responseDTO);
                            if (breedDTO != null) {
                                result.putExtra("breed", breedDTO);
                            }
                            setResult(RESULT_OK, result);
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from either request are only logged; the screen stays as it is.
                        Logger.debug(TAG, throwable.getMessage());
                    }
                });

    }

    /**
     * Sends the keyword with a count of 30 and shows the returned category matches.
     */
    public void getSearchData(String keyWord) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyWord);
        params.put("count", "30");
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.createRequestService(CommonNewApiService.class)
                .searchQueryCateAutoDatas(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<CateSearchResultDTO>>(
                        AppConstants.RequestTag.SEARCH_QUERY_CATE_AUTO_DATAS.tagName) {

                    @Override
                    public void onSuccess(List<CateSearchResultDTO> params) {
                        // Drops stale answers: if the user typed 'ap' then 'app', the 'ap'
                        // response arrives while the box reads 'app' and is ignored.
                        if (isFinishing() || !keyWord.equals(edtSearch.getText().toString())) {
                            return;
                        }
                        if (params != null) {
                            // The response list becomes categoryData and gets a new adapter,
                            // keeping the two on one list for afterTextChanged to clear.
                            categoryData = params;
                            if (categoryData != null) {
                                adapter = new SearchCateResultListAdapter(CategorySearchActivity.this, categoryData);
                                lvSearch.setAdapter(adapter);
                                // An empty match list hides the list view and shows the no-data
                                // tips.
                                if (categoryData.size() == 0) {
                                    lvSearch.setVisibility(View.GONE);
                                    tvNoDataTips.setVisibility(View.VISIBLE);
                                } else {
                                    lvSearch.setVisibility(View.VISIBLE);
                                    tvNoDataTips.setVisibility(View.GONE);
                                }
                            } else {
                                lvSearch.setVisibility(View.GONE);
                                tvNoDataTips.setVisibility(View.VISIBLE);
                            }
                        } else {
                            lvSearch.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.VISIBLE);
                        }
                    }

                });
    }

    /**
     * 将选择的分类记录在历史中. 根据cateid做为识别.
     */
    private void recordSearchCate(String cateId, String cateName) {
        // Both id and name must be non-empty. An existing entry is matched by cateId ignoring case
        // and only its createTime is refreshed; otherwise a new entry is created. mHistoryDataList
        // itself is not changed here; onResume reloads it.
        if (!TextUtils.isEmpty(cateId) && !TextUtils.isEmpty(cateName)) {
            HotSearchWordsBean hotSearchWordsBean = null;
            if (mHistoryDataList != null) {
                for (HotSearchWordsBean hotSearchWords : mHistoryDataList) {
                    if (hotSearchWords.cateId.equalsIgnoreCase(cateId)) {
                        hotSearchWordsBean = hotSearchWords;
                        break;
                    }
                }
            }
            if (hotSearchWordsBean == null) {
                hotSearchWordsBean = new HotSearchWordsBean();
                hotSearchWordsBean.cateId = cateId;
                hotSearchWordsBean.cateName = cateName;
                hotSearchWordsBean.createTime = System.currentTimeMillis();
            } else {
                hotSearchWordsBean.createTime = System.currentTimeMillis();
            }
            // Writes the entry to local storage, where queryHistoryList reads it back.
            hotSearchWordsBean.insertOrUpdate();
        }
    }

    /**
     * Supply-mode breed lookup. With breeds, it opens SupplySelectGoodsTypeActivity with them as
     * JSON and keeps this screen open; without, it closes CategorysActivity, posts a
     * CategoryBreedRefreshEvent and finishes.
     */
    private void categoryQueryBreed(final String tag, final String cateName) {
        Map<String, String> params = new HashMap<>();
        // A blank tag sends the request with no cateId parameter.
        if (tag != null && tag.trim().length() > 0) {
            params.put("cateId", tag);
        }
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.createRequestService(SupplyGatewayEncryptionApiService.class)
                .listBreedsByCateId(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<BreedDTO>>(
                        AppConstants.RequestTag.CATEGORY_QUERY_SP.tagName) {
                    @Override
                    public void onSuccess(List<BreedDTO> breedDTOs) {
                        if (isFinishing()) {
                            return;
                        }
                        if (breedDTOs != null && breedDTOs.size() != 0) {
                            for (BreedDTO breedDTO : breedDTOs) {
                                // Each breed gets the category name before being passed on as
                                // JSON.
                                breedDTO.setCateName(cateName);
                            }
                            Intent intent = SupplySelectGoodsTypeActivity.createIntent(CategorySearchActivity.this, JsonUtil.toJson(breedDTOs), tag, cateName);
                            startActivity(intent);
                        } else {
                            ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
                            // Long.parseLong requires tag to be numeric here; other text throws.
                            EventBusHelper.post(new CategoryBreedRefreshEvent(Long.parseLong(tag), cateName, false));
                            finish();
                        }
                    }
                });
    }
}
