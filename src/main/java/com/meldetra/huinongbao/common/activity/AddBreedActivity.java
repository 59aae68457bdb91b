/*
 * Lets the user add a crop breed under a category that an earlier screen passes in as a
 * BreedAndSpecificationResponseDTO. Each valid edit of the search box triggers a keyword search,
 * and the results are shown as tags backed by mBreedList. Tapping a tag loads that category's
 * breeds and specifications in one zipped request. The add button instead registers the typed name
 * as a new breed. Every success path posts a PublishGoodsEvent, or opens the breed list, then
 * closes the category screens and this one.
 */
package com.meldetra.huinongbao.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.bean.PublishSupplyGoodsDTO;
import com.meldetra.huinongbao.common.model.bean.SearchBreed;
import com.meldetra.huinongbao.common.model.bean.SearchBreedResult;
import com.meldetra.huinongbao.common.model.bean.SpecificationDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PublishGoodsEvent;
import com.meldetra.huinongbao.home.model.bean.ExpandBreedDTOBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.ClickableSpanHelper;
import com.meldetra.huinongbao.utils.EditTextObservables;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search responses fill the keyword, cateId and mBreedList fields, and the tag-click and add
 * handlers later read them, so they depend on at least one search having finished.
 */
public class AddBreedActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout search_content_ll;
    private TextView title_text, btn_ok, kf_tv, add_btn;

    private EditText search_input_et;
    private String keyword;
    private FlowTagLayout flowTagLayout;
    /**
     * Kept index-aligned with the tag strings passed to flowTagLayout, so a tag position can be
     * looked up directly in this list when the tag is clicked.
     */
    private List<BreedDTO> mBreedList = new ArrayList<>();
    /**
     * Category context from the calling screen; doSearch reads its category id, and doCheck
     * forwards it unchanged in the publish event.
     */
    private BreedAndSpecificationResponseDTO breedAndSpec;
    /**
     * Set only by doSearch, and only when breedAndSpec is present; until then it stays null and
     * doCheck sends a null cateId.
     */
    private String cateId;
    /**
     * Counter that lets only the newest search response update the UI; each doSearch call takes
     * the next value.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_breed);

        // initViews must run first because initData attaches its listener to flowTagLayout, which
        // initViews looks up.
        initViews();
        initData();
    }

    private void initData() {
        mBreedList = new ArrayList<>();
        // Read after initViews has subscribed to text changes; that is harmless, since a search
        // only fires when the user edits the text.
        breedAndSpec = (BreedAndSpecificationResponseDTO) getIntent().getSerializableExtra("breeds_specifivations");
        flowTagLayout.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // The bounds check guards against a tag click arriving after mBreedList was
                // cleared by a newer search response.
                if (position >= 0 && position < mBreedList.size()) {
                    // keyword is non-null here because tags only exist after a search response has
                    // set it.
                    StatisticsHelper.sendEventWithKeyValue("breed_apply", "breed", keyword.trim());
                    BreedDTO breedDTO = mBreedList.get(position);
                    // The category entry that doSearch places first is an ExpandBreedDTOBean;
                    // ordinary breeds are plain BreedDTOs and take the other branch.
                    if (breedDTO instanceof ExpandBreedDTOBean) {
                        showExistBreedDialog(((ExpandBreedDTOBean) breedDTO).dto);
                    } else {
                        getBreedAndSpecification(breedDTO, breedDTO.getCategoryId() + "", false);
                    }
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

    }

    /**
     * Feeds every text change through a validation filter into doSearch, so the search runs as the
     * user types, with no submit button.
     */
    private void initInputSearch() {
        EditTextObservables.observeTextChanges(this.search_input_et)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String text) throws Exception {
                        // The filter reads the field directly instead of the emitted text, so it
                        // always checks the current contents.
                        String keyword = search_input_et.getText().toString();
                        // An empty box is dropped silently, so clearing the text shows no toast.
                        if (keyword.isEmpty()) {
                            return false;
                        }
                        String words = keyword.trim();
                        // Whitespace-only input, for example three spaces, passes the isEmpty
                        // check above but trims to empty, so it is rejected with a prompt toast.
                        if (TextUtils.isEmpty(words)) {
                            ToastUtils.showToast(AddBreedActivity.this, "请输入你要添加的品种!");
                            return false;
                        }
                        // Names that fail StringUtils.isValidBreedName are rejected with a toast,
                        // so no search request is sent for them.
                        boolean match = StringUtils.isValidBreedName(words);
                        if (!match) {
                            UiUtil.showToast("品种名输入不正确，请重新输入");
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String keyword) throws Exception {
                        // Receives the untrimmed text; trimming happens only inside the filter.
                        doSearch(keyword);
                    }
                }, new Consumer<Throwable>() {
                    // Errors are swallowed, but any error still ends this subscription, so later
                    // text changes would no longer trigger searches.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Binds the views and listeners and then starts the text-change search; initInputSearch must
     * come last because it uses search_input_et.
     */
    private void initViews() {
        search_content_ll = (LinearLayout) findViewById(R.id.search_content_ll);
        title_text = (TextView) findViewById(R.id.tv_title);

        btn_ok = (TextView) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        btn_ok.setText(getString(R.string.add_breed_guide));
        title_text.setText(getString(R.string.add_breed_title));

        kf_tv = (TextView) findViewById(R.id.kf_tv);
        // Only the substring matching the second argument is made clickable and coloured; the rest
        // of the sentence stays plain text.
        ClickableSpanHelper.setClickableTextWithColor(this, kf_tv, R.color.widget_green,
                "还没有想要的？ 在线客服", "在线客服",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RedirectActivityUtil.openServiceActivity(AddBreedActivity.this, "");
                    }
                });

        search_input_et = (EditText) findViewById(R.id.search_input_et);
        // Enter key events are reported as handled, which stops the IME action; other actions, and
        // calls with a null event, fall through to the default handling.
        search_input_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        search_input_et.setFocusable(true);
        search_input_et.setFocusableInTouchMode(true);
        // Keeps the soft keyboard open while this screen is shown, since typing is the only way
        // in.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        add_btn = (TextView) findViewById(R.id.add_btn);
        add_btn.setOnClickListener(this);

        flowTagLayout = (FlowTagLayout) findViewById(R.id.flow_layout);
        // Replaced again in initData; the tag listener reads the field when a click happens, so it
        // always sees the current list.
        mBreedList = new ArrayList<>();

        initInputSearch();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.add_btn) {
            doAdd();

        } else if (i == R.id.btn_ok) {
            // Opens a guide page in the in-app web view, using the URL held in ServerUrls.
            Intent intent = new Intent(this, BaseWebViewActivity.class);
            intent.putExtra("url", ServerUrls.pztjzhnUrl);
            startActivity(intent);

        }
    }

    /**
     * keyword is null until the first search response succeeds, so pressing add before that only
     * shows the prompt toast.
     */
    private void doAdd() {
        if (keyword == null) {
            ToastUtils.showToast(AddBreedActivity.this, "请输入你要添加的品种!");
            return;
        }
        doCheck(keyword, cateId);
    }

    /**
     * Asks the server whether the name can be added to category cid; a success returns the new
     * breed id, which is published as the chosen breed.
     */
    private void doCheck(final String keyword, final String cid) {
        StatisticsHelper.sendEventWithKeyValue("breed_confirm", "breed", keyword.trim());
        StatisticsHelper.sendEventWithKeyValue("breed_apply", "breed", keyword.trim());
        // The spinner is hidden on both the fail and success paths below.
        showLoading(false);
        Map<String, Object> params = new HashMap<>();
        params.put("breedName", keyword);
        // cid can be null when breedAndSpec was missing, and is sent as given.
        params.put("cateId", cid);
        // Tagged with BREED_NAME_CHECK so that onDestroy can cancel the request if the screen
        // closes first.
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class).checkBreedName(params).compose(RxSchedulers.requestTransformer()).subscribe(new BaseHttpObserver<Long>(AppConstants.RequestTag.BREED_NAME_CHECK.tagName) {

            @Override
            public void onFail(int code, String message) {
                // Shows the server's message directly to the user.
                ToastUtils.showToast(AddBreedActivity.this, message);
                Logger.error("===========code=================" + code + "==========message=============" + message);
                hideLoading();
            }

            @Override
            public void onSuccess(Long id) {
                hideLoading();
                // Removes the category picker screens from the stack so that, after this screen
                // finishes, the user returns to the publishing screen.
                ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
                BreedDTO breed = new BreedDTO();
                breed.setName(keyword);
                breed.setId(id);
                // Long.parseLong throws on a non-numeric cid; a null cid skips the category id.
                if (cid != null) {
                    breed.setCateId(Long.parseLong(cid));
                }

                PublishSupplyGoodsDTO dataObject = new PublishSupplyGoodsDTO();
                // Passes along the category context received from the intent, together with the
                // newly created breed.
                dataObject.setBreedSpec(breedAndSpec);
                dataObject.setBreed(breed);
                dataObject.setChooseCate(true);
                // Listeners on the publishing side receive the chosen breed through this event
                // before this screen closes.
                EventBusHelper.post(new PublishGoodsEvent(dataObject));
                hideKeyboard();
                finish();
            }
        });
    }


    /**
     * Searches breeds by keyword within the current category and rebuilds the tag list and the add
     * button state from the reply.
     */
    private void doSearch(final String keyword) {

        // Disabled until the response decides whether adding is allowed; stale or failing
        // responses leave it disabled.
        add_btn.setEnabled(false);
        // Example: typing "a" then "ab" sends seq 1 then seq 2; if reply 1 arrives after searchSeq
        // became 2, it is discarded.
        final int seq = ++searchSeq;
        Map<String, String> params = new HashMap<>();
        // Without breedAndSpec, neither cateId nor keyword is added to the request parameters.
        if (breedAndSpec != null) {
            cateId = breedAndSpec.getCateId() + "";
            params.put("cateId", breedAndSpec.getCateId() + "");
            params.put("keyword", keyword);
        }
        // Runs on the request thread pool and delivers on the main thread, so the callbacks can
        // touch views.
        RequestManager.getInstance().createRequestService(CommonNewApiService.class)
                .searchBreedByKeyword(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<SearchBreedResult>(AppConstants.RequestTag.GET_COMMON_DATA.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        // Failure leaves the old tags on screen and the add button disabled.
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(SearchBreedResult result) {
                        // Drops replies that belong to an older keyword, so a slow earlier reply
                        // cannot overwrite newer tags.
                        if (seq != searchSeq) {
                            return;
                        }
                        try {

                            List<String> mTags = new ArrayList<>();
                            // Cleared before the tags are rebuilt, so list positions match the new
                            // tag order.
                            mBreedList.clear();

                            // The keyword is recorded as soon as a current reply arrives, even if
                            // the parsing below fails.
                            AddBreedActivity.this.keyword = keyword;
                            if (result != null) {

                                // A match means the keyword names a category itself; that category
                                // becomes the first tag, followed by any breeds found.
                                if (result.isMatchCate()) {
                                    //匹配到分类
                                    CategoryDTO category = new CategoryDTO();
                                    category.setName(result.getCateName());
                                    category.setId(Long.parseLong(result.getCateId()));
                                    //是否有子级
                                    if (result.getLevel() != null) {
                                        // Only a level-3 category is accepted; for example a level
                                        // "2" shows an error toast and returns before the tags are
                                        // replaced.
                                        if (!result.getLevel().equals("3")) {
                                            ToastUtils.showToast(AddBreedActivity.this, "输入错误，请重新输入!");
                                            return;
                                        }
                                        category.setLevel(Integer.parseInt(result.getLevel()));
                                    }

                                    // When the keyword matches a category, adding is not offered;
                                    // the user must pick a tag instead.
                                    add_btn.setEnabled(false);


                                    // Wrapping the category marks this entry, so a click on it
                                    // calls showExistBreedDialog rather than the breed path.
                                    BreedDTO breed = new ExpandBreedDTOBean(category);
                                    breed.setName(category.getName());
                                    breed.setCategoryId(Long.parseLong(category.getId() + ""));
                                    breed.setId(category.getId());
                                    breed.setCateName(category.getName());
                                    mBreedList.add(breed);
                                    // The category tag shows its name alone, while the breed tags
                                    // below use the "category-breed" form.
                                    mTags.add(StringUtils.toSafeString((Object) breed.getName()));
                                    if (result.getBreeds() != null && result.getBreeds().size() > 0) {
                                        for (SearchBreed bb : result.getBreeds()) {
                                            BreedDTO bd = new BreedDTO();
                                            bd.setName(bb.getName());
                                            bd.setCategoryId(Long.parseLong(bb.getCateId() + ""));
                                            bd.setId(Long.parseLong(bb.getId()));

                                            bd.setCateName(bb.getCateName());
                                            mBreedList.add(bd);
                                            // Example: cateName "Fruit" and name "Fuji" give the
                                            // tag "Fruit-Fuji"; toSafeString guards each part.
                                            mTags.add(StringUtils.toSafeString((Object) bd.getCateName()) + "-" + StringUtils.toSafeString((Object) bd.getName()));
                                        }
                                    }

                                    search_content_ll.setVisibility(View.VISIBLE);
                                } else {
                                    if (result.getBreeds() != null && result.getBreeds().size() > 0) {

                                        boolean isExist = false;
                                        for (SearchBreed bb : result.getBreeds()) {
                                            BreedDTO bd = new BreedDTO();
                                            bd.setName(bb.getName());
                                            bd.setCategoryId(Long.parseLong(bb.getCateId() + ""));
                                            bd.setId(Long.parseLong(bb.getId()));

                                            bd.setCateName(bb.getCateName());
                                            mBreedList.add(bd);
                                            mTags.add(StringUtils.toSafeString((Object) bd.getCateName()) + "-" + StringUtils.toSafeString((Object) bd.getName()));
                                            // Any result already in the current category means the
                                            // name exists there, so adding is blocked.
                                            if (bd.getCategoryId() == breedAndSpec.getCateId()) {
                                                isExist = true;
                                            }
                                        }
                                        // Example: two results in other categories leave isExist
                                        // false, so add stays enabled.
                                        add_btn.setEnabled(!isExist);
                                        search_content_ll.setVisibility(View.VISIBLE);
                                    } else {
                                        // No results at all hides the tag panel and allows adding
                                        // the typed name.
                                        search_content_ll.setVisibility(View.GONE);
                                        add_btn.setEnabled(true);
                                    }
                                }
                            }
                            // Not reached when the category level check returns early.
                            flowTagLayout.clearTags();
                            flowTagLayout.setTags(mTags);
                        } catch (Exception e) {
                            // Parse errors such as a non-numeric id from Long.parseLong hide the
                            // panel instead of crashing; a null breedAndSpec in the comparison
                            // also lands here.
                            search_content_ll.setVisibility(View.GONE);
                        }

                    }

                });

    }

    /**
     * Loads the clicked category's breeds and specifications as type 2, with no preset breed.
     */
    private void showExistBreedDialog(CategoryDTO dto) {


        // The category id serves as the categoryId argument, and later as the breed id if the
        // breed list is opened.
        getDataObservable(null,dto.getId() + "",dto.getName(),2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the most recent zipped request is held, since each getDataObservable call
        // overwrites the field.
        if(disposable != null){
            disposable.dispose();;
        }

        // Stops a pending name check, whose success handler would otherwise finish screens and
        // post an event.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.BREED_NAME_CHECK.tagName);
    }

    //由品类id请求相关规格
    public Observable<BaseHttpResult<List<SupplySpecificDTO>>> categoryQueryAttr(String categoryId) {
        // Builds the specification query for one category; the caller subscribes to it, usually
        // through the zip in getDataObservable.
        Map<String, String> params = new HashMap<String, String>();
        params.put("cateId", StringUtils.toSafeString((Object) categoryId));
        // required is sent as the fixed value "2" on every query.
        params.put("required", "2");
        return RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .listSpecificationsByCateId(params);
    }

    /**
     * Builds the breed list query for one category; nothing is sent until the zip subscribes to
     * it.
     */
    public Observable<BaseHttpResult<List<BreedDTO>>> categoryQueryBreed(String categoryId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cateId", StringUtils.toSafeString((Object) categoryId));
        return RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .listBreedsByCateId(params);
    }


    /**
     * 得到品种 和 品种参数
     */
    public void getBreedAndSpecification(BreedDTO breedDTO, String categoryId, boolean isShowLoading) {
        showLoading(false);
        // Type 1 publishes the given breed; the category name comes from the breed itself.
        getDataObservable(breedDTO,categoryId,breedDTO.getCateName(),1);
    }

    /**
     * Holds the latest zipped subscription so that onDestroy can dispose of it.
     */
    private Disposable disposable;
    public void getDataObservable(final BreedDTO breedDTO, final String categoryId,final String name,final int type) {
        // zip waits for both requests and emits only when both succeed; if either fails, the error
        // consumer runs and nothing is published.
        disposable = Observable.zip(categoryQueryBreed(categoryId), categoryQueryAttr(categoryId),
                new BiFunction<BaseHttpResult<List<BreedDTO>>,
                        BaseHttpResult<List<SupplySpecificDTO>>, BreedAndSpecificationResponseDTO>() {
                    @Override
                    public BreedAndSpecificationResponseDTO apply(BaseHttpResult<List<BreedDTO>> breedDTOBaseHttpResult,
                                                                  BaseHttpResult<List<SupplySpecificDTO>> specificDTOBaseHttpResult) throws Exception {
                        BreedAndSpecificationResponseDTO dto = new BreedAndSpecificationResponseDTO();
                        List<BreedDTO> breedDTOList = breedDTOBaseHttpResult.getData();
                        List<SupplySpecificDTO> supplySpecificDTOList = specificDTOBaseHttpResult.getData();
                        ArrayList<SpecificationDTO> specificationDTOList = new ArrayList<SpecificationDTO>();
                        // A null or empty specification reply leaves specificationDTOList empty,
                        // though never null.
                        if (supplySpecificDTOList != null && supplySpecificDTOList.size() > 0) {
                            for (SupplySpecificDTO avs : supplySpecificDTOList) {
                                // Only entries with control 0 become specifications; for example
                                // controls 0, 1, 0 give two specifications.
                                if (avs.getControl() == 0) {
                                    SpecificationDTO specification = new SpecificationDTO();
                                    specification.setSpecificName(avs.getSpecificName());
                                    specification.setSpecificId(avs.getSpecificId());
                                    if (avs.getValues() != null && avs.getValues().size() > 0) {
                                        List<SpecificationDetailDTO> details = new ArrayList<SpecificationDetailDTO>();
                                        for (SupplySpecificDTO.SupplySpecificAttrDTO attr : avs.getValues()) {
                                            SpecificationDetailDTO detail = new SpecificationDetailDTO();
                                            detail.setField(attr.getFieldName());
                                            detail.setId(attr.getFieldId());
                                            details.add(detail);
                                            // The same details list is set on each iteration; it
                                            // ends up holding every field value of the entry.
                                            specification.setDetails(details);

                                        }
                                    }
                                    specificationDTOList.add(specification);
                                }
                            }
                        }

                        // An empty name leaves the category name unset on the result.
                        if (!StringUtils.isEmptyString(name)) {
                            dto.setCateName(name);
                        }
                        dto.setBreeds(breedDTOList);
                        dto.setSpecifications(specificationDTOList);
                        return dto;
                    }
                }).subscribeOn(Schedulers.io())
                .compose(RxSchedulers.requestTransformer())
                .subscribe(
                        new Consumer<BreedAndSpecificationResponseDTO>() {
                            @Override
                            public void accept(BreedAndSpecificationResponseDTO dto) throws Exception {
                                // Skips UI work if the screen is already closing when the reply
                                // arrives.
                                if (!isFinishing()) {
                                    if (dto != null) {
                                        hideLoading();
                                        // Type 2 comes from a category tag; any other type is
                                        // treated as a clicked breed.
                                        if (type == 2) {
                                            // With no specifications, the category context is
                                            // published straight away; otherwise the user picks a
                                            // breed in SupplyBreedListActivity.
                                            if (dto.getSpecifications() == null || dto.getSpecifications().size() == 0) {
                                                ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                                                ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
                                                PublishSupplyGoodsDTO dataObject = new PublishSupplyGoodsDTO();
                                                dataObject.setBreedSpec(dto);
                                                dataObject.setChooseCate(true);
                                                EventBusHelper.post(new PublishGoodsEvent(dataObject));
                                                finish();
                                            } else {
                                                Intent intent = new Intent(AddBreedActivity.this, SupplyBreedListActivity.class);
                                                intent.putExtra("breeds_specifivations", dto);
                                                intent.putExtra("from", CategorySearchActivity.PUBLISH_SUPPLY);
                                                BreedDTO breed = new BreedDTO();
                                                breed.setName(name);
                                                // The breed id is taken from the category id;
                                                // parseLong throws if categoryId is not numeric.
                                                breed.setId(Long.parseLong(categoryId));
                                                intent.putExtra("breed",breed);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }else {
                                            // The zip step always sets a non-null specification
                                            // list, so a type-1 reply publishes the clicked breed
                                            // with its category data.
                                            if (dto.getSpecifications() != null) {
                                                ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                                                ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
                                                PublishSupplyGoodsDTO dataObject = new PublishSupplyGoodsDTO();
                                                dataObject.setBreedSpec(dto);
                                                dataObject.setBreed(breedDTO);
                                                dataObject.setChooseCate(true);
                                                EventBusHelper.post(new PublishGoodsEvent(dataObject));
                                                finish();
                                            }
                                        }
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Only the spinner is cleared; the user stays on this screen and
                                // the error is just logged.
                                hideLoading();
                                Logger.debug(TAG, throwable.getMessage());
                            }
                        }
                );
    }
}
