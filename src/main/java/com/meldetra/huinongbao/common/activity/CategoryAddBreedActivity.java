/*
 * Lets the user type a breed name, search for it within one category, and either pick an existing
 * breed or category or submit the typed name as a new breed. Each text change in the input that
 * passes validation starts a search. The result fills mBreedList and the flow tags in the same
 * order, so a tag's position is also its index in mBreedList. searchSeq discards replies to older
 * searches, and keyword keeps the last key whose reply was applied; the add button submits that
 * key for a server check. Every successful path closes CategorySearchActivity and
 * CategorysActivity if they are open, posts an event (BreedHolder or CategoryBreedRefreshEvent),
 * and finishes this screen.
 */
package com.meldetra.huinongbao.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.bean.SearchBreed;
import com.meldetra.huinongbao.common.model.bean.SearchBreedResult;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.event.BreedHolder;
import com.meldetra.huinongbao.event.CategoryBreedRefreshEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.home.model.bean.ExpandBreedDTOBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.activity.SupplySelectGoodsTypeActivity;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.EditTextObservables;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.ClickableSpanHelper;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class CategoryAddBreedActivity extends BaseActivity implements View.OnClickListener {
    private EditText search_input_et;
    private FlowTagLayout flowTagLayout;
    /**
     * Holds one entry per tag shown in flowTagLayout, in the same order. An ExpandBreedDTOBean
     * entry stands for a matched category; a plain BreedDTO stands for an existing breed.
     */
    private List<BreedDTO> mBreedList = new ArrayList<>();
    private String cateId;
    private String cateName;
    private TextView add_btn;
    private LinearLayout search_content_ll;
    private TextView kf_tv;
    /**
     * The search key from the last reply that was accepted, not the live text. The add button
     * submits this value, so it can lag behind what is typed while a search is still in flight.
     */
    private String keyword;
    private boolean isNeedBreed = true;
    /**
     * Increases once for each search started. A reply is applied only if its captured number still
     * equals this field.
     */
    private int searchSeq;


    /**
     * The extra keys must match the ones initData reads. If the caller leaves out isNeedBreed,
     * initData falls back to true.
     */
    public static Intent buildIntent(Context context, String cateId, String cateName, boolean isNeedBreed) {
        Intent intent = new Intent(context, CategoryAddBreedActivity.class);
        intent.putExtra("cateId", cateId);
        intent.putExtra("cateName", cateName);
        intent.putExtra("isNeedBreed", isNeedBreed);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_add_breed);
        // initViews runs before initData, so cateId and cateName are still null while the views
        // are set up. This works because the listeners read those fields only when they fire,
        // after initData has filled them.
        initViews();
        initData();
    }

    private void initData() {
        mBreedList = new ArrayList<>();
        cateId = getIntent().getStringExtra("cateId");
        cateName = getIntent().getStringExtra("cateName");
        isNeedBreed = getIntent().getBooleanExtra("isNeedBreed", true);
    }

    private void initViews() {
        initHnToolbar();
        search_content_ll = findViewById(R.id.search_content_ll);
        kf_tv = findViewById(R.id.kf_tv);

        // The second string must be a substring of the first; only that part becomes the green
        // tappable link. Tapping it opens the service screen with an empty argument.
        ClickableSpanHelper.setClickableTextWithColor(this, kf_tv, R.color.widget_green,
                "\u8fd8\u6ca1\u6709\u60f3\u8981\u7684\uFF1F \u5728\u7ebf\u5ba2\u670d", "\u5728\u7ebf\u5ba2\u670d",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RedirectActivityUtil.openServiceActivity(CategoryAddBreedActivity.this, "");
                    }
                });

        search_input_et = (EditText) findViewById(R.id.search_input_et);
        search_input_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // swallow the enter key; searching is driven by text changes
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        add_btn = findViewById(R.id.tv_button);
        add_btn.setOnClickListener(this);
        flowTagLayout = findViewById(R.id.flow_layout);
        flowTagLayout.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Guards against a position that mBreedList does not have, for example a tap on a
                // tag left over from an earlier search after the list was cleared.
                if (position >= 0 && position < mBreedList.size()) {

                    // The event is sent with the accepted keyword, trimmed, not with the text of
                    // the tapped tag.
                    if (!StringUtils.isEmpty(keyword))
                        StatisticsHelper.sendEventWithKeyValue("breed_apply", "breed", keyword.trim());

                    BreedDTO breedDTO = mBreedList.get(position);
                    if (breedDTO != null) {
                        // A category entry needs a second lookup of that category's breeds before
                        // the screen can close. A plain breed is final, so it is posted straight
                        // away.
                        if (breedDTO instanceof ExpandBreedDTOBean) {
                            ExpandBreedDTOBean bean = (ExpandBreedDTOBean) breedDTO;
                            CategoryDTO dto = bean.dto;
                            if (dto != null) {
                                categoryQueryBreed(StringUtils.toSafeString(dto.getId()), bean.dto.getName());
                            }

                        } else {
                            // Closes the two category screens before posting, so whoever receives
                            // BreedHolder finds the stack already down to its own screen.
                            ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                            ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
                            EventBusHelper.post(new BreedHolder(breedDTO));
                            hideKeyboard();
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onTagCrossClick(int position) {
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }
        });
        // initData replaces this list again. The tag listener reads the field each time it fires,
        // so it always sees the current list.
        mBreedList = new ArrayList<BreedDTO>();
        initInputSearch();
    }


    /**
     * Fills the title, the right-hand guide link that opens a web page, and a back action.
     * super.initHnToolbar() is called last, after every field of baseHnToolbarConfig has been set.
     */
    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.add_breed_title);
        baseHnToolbarConfig.rightText = getString(R.string.add_breed_guide);

        baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CategoryAddBreedActivity.this, BaseWebViewActivity.class);
                intent.putExtra("url", ServerUrls.pztjzhnUrl);
                startActivity(intent);
            }
        };
        baseHnToolbarConfig.backClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing so it does not stay open over the screen
                // underneath.
                hideKeyboard();
                finish();
            }
        };
        super.initHnToolbar();
    }


    /**
     * Fetches the breeds of a category picked from the search tags. The parameters shadow the
     * fields of the same name, so later code uses the picked category, not the one this screen was
     * opened with.
     */
    private void categoryQueryBreed(String cateId, String cateName) {
        Map<String, String> paramMap = new HashMap<>();
        // A null or blank id sends an empty parameter map instead of an empty cateId value.
        if (cateId != null && cateId.trim().length() > 0) {
            paramMap.put("cateId", cateId);
        }
        RequestManager.getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class)
                .listBreedsByCateId(paramMap)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<BreedDTO>>(AppConstants.RequestTag.CATEGORY_QUERY_SP.tagName) {
                    @Override
                    public void onSuccess(List<BreedDTO> content) {
                        // With no breeds to choose from, the category itself becomes the
                        // selection. The false flag sets this path apart from the dialog's
                        // "continue" path, which posts true.
                        if (content == null || content.size() == 0) {

                            ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                            ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
                            EventBusHelper.post(new CategoryBreedRefreshEvent(Long.parseLong(cateId), cateName, false));
                            finish();

                        } else {
                            // Each breed is stamped with the picked category's name before
                            // serialization, so the next screen can show it without another
                            // lookup.
                            for (BreedDTO breedDTO : content) {
                                breedDTO.setCateName(cateName);
                            }

                            // The list is passed as a JSON string together with the picked
                            // category's id and name. This screen finishes so that back navigation
                            // skips it.
                            Intent intent = SupplySelectGoodsTypeActivity.createIntent(CategoryAddBreedActivity.this, JsonUtil.toJson(content), cateId, cateName);
                            startActivity(intent);
                            finish();

                        }
                    }
                });
    }

    /**
     * Asks the server whether a new breed with this name can be added to cateId. On success the
     * server's returned id becomes the new breed's identity.
     */
    private void doCheck(final String name, final String cateId) {
        if (!StringUtils.isEmpty(keyword)) {
            StatisticsHelper.sendEventWithKeyValue("breed_confirm", "breed", keyword.trim());
            StatisticsHelper.sendEventWithKeyValue("breed_apply", "breed", keyword.trim());
        }

        // The loading indicator is hidden in both onFail and onSuccess, so every reply clears it.
        showLoading(false);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("breedName", name);
        paramMap.put("cateId", cateId);

        RequestManager.getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class)
                .checkBreedName(paramMap)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<Long>(AppConstants.RequestTag.BREED_NAME_CHECK.tagName) {

                    @Override
                    public void onFail(int code, String message) {

                        // this code asks the user whether to go on with the category instead
                        if (code == 716499) {
                            showBreedDialog(message);

                        } else {
                            super.onFail(code, message);
                        }
                        // Logs the code and message on every failure, including the one handled by
                        // the dialog.
                        Logger.error("===========code=================" + code + "==========message=============" + message);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Long id) {
                        hideLoading();
                        ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                        ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
                        // The one returned id fills both id and breedId. The category name comes
                        // from the field, because this method receives only the id.
                        BreedDTO breedDTO = new BreedDTO();
                        breedDTO.setName(name);
                        breedDTO.setId(id);
                        breedDTO.setBreedId(id);
                        breedDTO.setCateId(Long.parseLong(cateId));
                        breedDTO.setCateName(CategoryAddBreedActivity.this.cateName);
                        EventBusHelper.post(new BreedHolder(breedDTO));
                        finish();
                    }
                });
    }

    /**
     * Offers two choices after the server reports the special failure code. The left button and
     * cancel do nothing, so the user stays here to edit the name.
     */
    private void showBreedDialog(String message) {

        // Skips showing a window over an activity that is already going away.
        if (isFinishing()) {
            return;
        }
        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip),
                StringUtils.toSafeString((Object) message),
                "\u8FD4\u56DE\u4FEE\u6539",
                "\u7EE7\u7EED\u53D1\u5E03",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onClickLeftButton() {
                    }

                    @Override
                    public void onClickRightButton() {
                        // "Continue" posts the original category with the true flag and closes the
                        // same screens as the other exit paths.
                        ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                        ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
                        EventBusHelper.post(new CategoryBreedRefreshEvent(Long.parseLong(cateId), cateName, true));
                        finish();
                    }
                }).show();
    }

    /**
     * Turns text changes into searches. The filter decides which changes reach doSearch and shows
     * a toast for input it rejects.
     */
    private void initInputSearch() {

        EditTextObservables.textChanges(search_input_et)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String text) {
                        // Reads the live field text rather than the emitted value, so the check
                        // uses what is on screen right now.
                        String name = search_input_et.getText().toString();
                        // Empty text is dropped without a toast, so clearing the field does not
                        // trigger a warning.
                        if (name.isEmpty()) return false;
                        String validName = name.trim();
                        // Whitespace-only text, such as "   ", trims to empty and gets the prompt
                        // toast instead of a search.
                        if (TextUtils.isEmpty(validName)) {
                            ToastUtils.showToast(CategoryAddBreedActivity.this, "\u8bf7\u8f93\u5165\u4f60\u8981\u6dfb\u52a0\u7684\u54c1\u79cd!");
                            return false;
                        } else if (!StringUtils.isValidBreedName(validName)) {
                            UiUtil.showToast("\u54c1\u79cd\u540d\u8f93\u5165\u4e0d\u6b63\u786e\uFF0C\u8bf7\u91cd\u65b0\u8f93\u5165");
                            return false;
                        }

                        return true;
                    }
                }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String key) {
                doSearch(key);

            }
        }, new Consumer<Throwable>() {
            // An error is consumed here, so it does not reach RxJava's global error handler. Under
            // Rx rules the text-change stream still ends after any error.
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    private void doSearch(final String key) {
        // The button stays disabled until a reply decides whether adding a new name makes sense.
        add_btn.setEnabled(false);
        // Example: typing "a" then "ab" starts searches 1 and 2. If the reply to 1 arrives after
        // searchSeq has reached 2, it is dropped.
        final int seq = ++searchSeq;
        Map<String, String> paramMap = new HashMap<>();

        paramMap.put("cateId", StringUtils.toSafeString((Object) cateId));
        paramMap.put("keyword", key);

        RequestManager.getInstance()
                .createRequestService(CommonNewApiService.class)
                .searchBreedByKeyword(paramMap)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<SearchBreedResult>(AppConstants.RequestTag.GET_COMMON_DATA.tagName) {

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(SearchBreedResult content) {
                        if (seq != searchSeq) {
                            return;
                        }
                        try {
                            List<String> list = new ArrayList<>();
                            // The list is cleared and keyword updated only after the staleness
                            // check, so an old reply cannot overwrite newer results.
                            mBreedList.clear();
                            keyword = key;
                            if (content != null) {
                                // When the key names a category, that category is put first as its
                                // own tag, followed by any breeds in the reply.
                                if (content.isMatchCate()) {
                                    CategoryDTO categoryDTO = new CategoryDTO();
                                    categoryDTO.setName(content.getCateName());
                                    categoryDTO.setId(Long.parseLong(content.getCateId()));
                                    if (content.getLevel() != null) {
                                        // Only a level of "3" is accepted. Returning here skips
                                        // setTags, so the old tags stay on screen while mBreedList
                                        // is empty, and the add button stays disabled.
                                        if (!content.getLevel().equals("3")) {
                                            ToastUtils.showToast(CategoryAddBreedActivity.this, "\u8f93\u5165\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165!");
                                            return;
                                        }
                                        categoryDTO.setLevel(Integer.parseInt(content.getLevel()));
                                    }
                                    // The add button stays disabled because the key already
                                    // matches a category.
                                    add_btn.setEnabled(false);
                                    ExpandBreedDTOBean bean = new ExpandBreedDTOBean(categoryDTO);
                                    bean.setName(categoryDTO.getName());
                                    // Builds an ExpandBreedDTOBean whose id, cateId and categoryId
                                    // all equal the category id. The tag click handler tells it
                                    // apart from a breed by its type.
                                    bean.setCategoryId(Long.parseLong("" + categoryDTO.getId()));
                                    bean.setId(categoryDTO.getId());
                                    bean.setCateId(categoryDTO.getId());
                                    bean.setCateName(categoryDTO.getName());
                                    mBreedList.add(bean);
                                    list.add(StringUtils.toSafeString((Object) bean.getName()));


                                    if (content.getBreeds() != null && content.getBreeds().size() > 0) {
                                        for (SearchBreed searchBreed : content.getBreeds()) {
                                            BreedDTO breed = new BreedDTO();
                                            breed.setCateId(Long.parseLong(StringUtils.toSafeString((Object) searchBreed.getCateId())));
                                            breed.setCateName(searchBreed.getCateName());
                                            breed.setId(Long.parseLong(StringUtils.toSafeString((Object) searchBreed.getId())));
                                            breed.setBreedId(Long.parseLong(StringUtils.toSafeString((Object) searchBreed.getId())));
                                            breed.setName(searchBreed.getName());

                                            mBreedList.add(breed);
                                            // Breed tags read as category name, a hyphen, then
                                            // breed name, for example "Fruit-Apple"; a null part
                                            // becomes whatever toSafeString returns.
                                            list.add(StringUtils.toSafeString((Object) breed.getCateName()) + "-" + StringUtils.toSafeString((Object) breed.getName()));

                                        }

                                    }
                                    search_content_ll.setVisibility(View.VISIBLE);
                                } else {

                                    // No category match: the breeds are listed and the add button
                                    // depends on where they belong.
                                    if (content.getBreeds() != null && content.getBreeds().size() > 0) {
                                        boolean isContains = false;
                                        for (SearchBreed searchBreed : content.getBreeds()) {
                                            BreedDTO breed = new BreedDTO();
                                            breed.setCateId(Long.parseLong(StringUtils.toSafeString((Object) searchBreed.getCateId())));
                                            breed.setCateName(searchBreed.getCateName());
                                            breed.setId(Long.parseLong(StringUtils.toSafeString((Object) searchBreed.getId())));
                                            breed.setBreedId(Long.parseLong(StringUtils.toSafeString((Object) searchBreed.getId())));
                                            breed.setName(searchBreed.getName());

                                            mBreedList.add(breed);
                                            list.add(StringUtils.toSafeString((Object) breed.getCateName()) + "-" + StringUtils.toSafeString((Object) breed.getName()));
                                            // Example: this screen's cateId is "12" and the
                                            // results have cateIds 12 and 30. The match on 12 sets
                                            // isContains, so adding the typed name here is
                                            // blocked.
                                            if (Long.valueOf(StringUtils.toSafeString((Object) CategoryAddBreedActivity.this.cateId)).equals(breed.getCateId())) {
                                                isContains = true;
                                            }
                                        }
                                        add_btn.setEnabled(!isContains);
                                        search_content_ll.setVisibility(View.VISIBLE);
                                    } else {
                                        // No breeds at all: the result area is hidden and the
                                        // typed name may be added as a new breed.
                                        search_content_ll.setVisibility(View.GONE);
                                        add_btn.setEnabled(true);
                                    }
                                }
                            }
                            // Clears the old tags before setting the new ones, so a reply with no
                            // content leaves an empty tag area.
                            flowTagLayout.clearTags();
                            flowTagLayout.setTags(list);

                        } catch (Exception e) {
                            // Any parsing failure in the reply, for example a non-numeric id
                            // passed to parseLong, hides the result area. mBreedList may be left
                            // partly filled.
                            search_content_ll.setVisibility(View.GONE);
                        }


                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_button:
                // Submits keyword, the last accepted search key, together with this screen's
                // original cateId. With no accepted search yet, a prompt toast is shown instead.
                if (!StringUtils.isEmpty(keyword))
                    doCheck(keyword, cateId);
                else
                    ToastUtils.showToast(CategoryAddBreedActivity.this, "\u8bf7\u8f93\u5165\u81ea\u5b9a\u54c1\u79cd");
                break;
        }
    }
}
