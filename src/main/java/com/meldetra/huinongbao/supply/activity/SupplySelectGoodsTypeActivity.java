/*
 * Shows the breeds of one category as a list split into sections by first letter, A to Z plus "#",
 * laid out in a wrapping flex RecyclerView. A letter side bar jumps to a section, and its
 * highlight follows scrolling. The launching intent carries the category id, the category name and
 * an optional JSON breed list. An empty list means breeds are fetched by category id; otherwise
 * the JSON is parsed, and either way showSectionedBreeds groups the breeds off the main thread.
 * Picking a breed, or choosing no breed, closes the search and category screens through
 * ActivityStackManager, posts an EventBus event and finishes, while a second request decides
 * whether the no-breed option is offered.
 */
package com.meldetra.huinongbao.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.CategoryBreedRefreshEvent;
import com.meldetra.huinongbao.event.BreedHolder;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.activity.CategoryAddBreedActivity;
import com.meldetra.huinongbao.common.activity.CategorySearchActivity;
import com.meldetra.huinongbao.common.activity.CategorysActivity;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.supply.adapter.BreedSelectAdapter;
import com.meldetra.huinongbao.supply.bean.ReleaseSupplyAggregationResponseBean;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.widget.misc.LetterSortSideBar;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//品种选择页面
public class SupplySelectGoodsTypeActivity extends BaseActivity {

    /**
     * Sets the order of the sections; the final "#" entry collects breeds whose pinyin does not
     * start with a letter.
     */
    public static String[] sideBarLetters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.tv_notSetbreed)
    TextView tv_notSetbreed;

    @BindView(R.id.sidrbar)
    LetterSortSideBar sidrbar;
    @BindView(R.id.dialog)
    TextView dialog;


    /**
     * Raw breed list from the intent or the server; groupByLetter sets item types on these same
     * objects rather than on copies.
     */
    private List<BreedDTO> breeds;
    private BreedSelectAdapter breedAdapter;
    /**
     * Result of checkNeedBreed; it stays null until that request succeeds and is set back to null
     * on failure, and tv_button then treats a breed as required.
     */
    private ReleaseSupplyAggregationResponseBean releaseAggregation;

    private String categoryId;
    private String categoryName;


    /**
     * Always passes an empty breed string, so initView takes the network path and loads breeds by
     * categoryId.
     */
    public static Intent buildIntent(Context context, String categoryId, String categoryName) {
        String breedDtos2String = "";
        return createIntent(context, breedDtos2String, categoryId,categoryName);
    }

    /**
     * 从接口获取品种
     */
    private void categoryQueryBreed(String cateId,String cateName) {
        Map<String, String> params = new HashMap<>();
        // A blank or null id is left out, so the request is sent without a cateId parameter.
        if (cateId != null && cateId.trim().length() > 0) {
            params.put("cateId", cateId);
        }
        RequestManager.getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class)
                .listBreedsByCateId(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<BreedDTO>>(AppConstants.RequestTag.CATEGORY_QUERY_SP.tagName) {
                    @Override
                    public void onSuccess(List<BreedDTO> breedDTOS) {
                        // With no breeds there is nothing to pick, so the screen closes itself and
                        // the search screen; the refresh event carries false here, whereas the
                        // no-breed button sends true.
                        if (breedDTOS == null || breedDTOS.size() == 0) {
                            ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                            if (cateId != null && cateId.trim().length() > 0) {
                                // cateId must parse as a long, or parseLong throws a
                                // NumberFormatException.
                                EventBusHelper.post(new CategoryBreedRefreshEvent(Long.parseLong(cateId),cateName,false));
                            }
                            finish();
                        } else {
                            for (BreedDTO breedDTO : breedDTOS) {
                                // Stamps the category name on each fetched breed before the list
                                // replaces breeds and is grouped.
                                breedDTO.setCateName(cateName);
                            }
                            breeds = breedDTOS;
                            showSectionedBreeds();
                        }

                    }
                });
    }

    private void initView() {
        initHnToolbar();
        breedAdapter = new BreedSelectAdapter();

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        // Wrapping lets breed items flow onto as many rows as they need, starting from the left.
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        // 主轴方向
        layoutManager.setFlexDirection(FlexDirection.ROW);
        // 对齐方式
        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);

        rvRecyclerview.setLayoutManager(layoutManager);
        rvRecyclerview.setNestedScrollingEnabled(false);
        rvRecyclerview.setAdapter(breedAdapter);
        // Only breed rows react to a tap, not headers; the chosen BreedDTO is posted wrapped in a
        // BreedHolder.
        breedAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 2 为品种条目，1 为字母分组标题
            if (adapter.getItemViewType(position) == BreedSelectAdapter.TYPE_GOODS) {
                ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
                EventBusHelper.post(new BreedHolder(adapter.getItem(position)));
                finish();
            }
        });
        sidrbar.setTextView(dialog);
        sidrbar.setOnTouchingLetterChangedListener(new LetterSortSideBar.TouchingLetterListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Records an analytics event keyed by the touched letter.
                StatisticsHelper.sendEventWithKeyValue("cate_byletter","letter",s);
                Log.i("dev", "onTouchingLetterChanged: s : " + s);
                Log.i("dev", "onTouchingLetterChanged: position : " + breedAdapter.findCatePosition(s));

                // 获取目标位置
                int targetPosition = breedAdapter.findCatePosition(s);
                // findCatePosition gives -1 when the letter has no section, for example one that
                // groupByLetter dropped as empty, so nothing scrolls.
                if (targetPosition != -1) {
                    // 执行滚动
                    scrollToLetterPosition(rvRecyclerview, targetPosition);
                }

            }
        });
        // Each scroll step re-derives the side bar highlight from the topmost visible item.
        rvRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                syncSideBarWithScroll();
            }
        });
        // Highlights "A" before any data has loaded.
        sidrbar.setChooseStr("A");

        String breedDtos2String = getIntent().getStringExtra("BreedDTO_List");
        categoryId = getIntent().getStringExtra("cateId");
        categoryName = getIntent().getStringExtra("cateName");
        // A missing or empty extra means the list is fetched; otherwise it is parsed from JSON.
        if (TextUtils.isEmpty(breedDtos2String)) {
            categoryQueryBreed(categoryId,categoryName);
        } else {
            breeds = JsonUtil.fromJsonArray(breedDtos2String, BreedDTO.class);
            showSectionedBreeds();
        }
        // Runs on both paths; with an empty cateId it returns at once and the no-breed option
        // keeps its layout visibility.
        checkNeedBreed(categoryId);
    }

    private void showSectionedBreeds() {
        // A null or empty list does nothing: no loading indicator is shown and the adapter keeps
        // its current data.
        if(breeds != null && breeds.size() > 0) {
            showLoading(true);
            // Grouping runs on the computation scheduler and emits exactly one list, which is
            // delivered on the main thread to hide the loader and refresh the adapter.
            Observable.<List<BreedDTO>>create(emitter -> {
                        // 执行耗时操作（如分组、提取字母）
                        List<BreedDTO> sectionedData = buildSectionedList();
                        emitter.onNext(sectionedData);
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread()) // 主线程更新UI
                    .subscribe(sectionedData -> {
                                // 更新Adapter数据集
                                hideLoading();
                                breedAdapter.setNewData(sectionedData);
                            }
                    );
        }

    }

    /**
     * Concatenates each letter's group in sideBarLetters order. For example, breeds with pinyin
     * "bai", "apple" and "3x" give [A header, apple, B header, bai, # header, 3x], and breeds with
     * empty pinyin land in no section.
     */
    private List<BreedDTO> buildSectionedList() {
        List<BreedDTO> sectionedList = new ArrayList<>();
        if(breeds == null && breeds.size() == 0) return sectionedList;
        for (String letter : sideBarLetters) {
            sectionedList.addAll(groupByLetter(letter,breeds));
        }
        return sectionedList;
    }

    private void syncSideBarWithScroll() {
        // Adapter position of the topmost attached child; this is -1 when nothing is attached.
        int firstVisibleItem = rvRecyclerview.getChildLayoutPosition(rvRecyclerview.getChildAt(0));
        // Skips positions outside the adapter data, such as -1 from an empty list.
        if(breedAdapter.containsPosition(firstVisibleItem)){
            BreedDTO entity = breedAdapter.getItem(firstVisibleItem);
            // A header's cateName is its section letter, so scrolling to a header selects that
            // letter.
            String letter = entity.getCateName();
            sidrbar.setChooseStr(letter.toUpperCase());
        }
    }

    @Override
    protected void initHnToolbar() {
        // Sets the toolbar title, then leaves the rest of the toolbar setup to the base class.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "选择品种";
        super.initHnToolbar();
    }

    /**
     * Asks the server whether this category requires a breed, which decides if the no-breed option
     * is shown and what tv_button passes on.
     */
    public void checkNeedBreed( String cateId) {
        if(StringUtils.isEmpty(cateId)) return;
        Map<String, Object> params = new HashMap<>();
        params.put("cateId", cateId);
        RequestManager.getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class)
                .chooseAfterSaleCategory(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<ReleaseSupplyAggregationResponseBean>(this) {
                    @Override
                    public void onSuccess(ReleaseSupplyAggregationResponseBean releaseAggregation) {
                        SupplySelectGoodsTypeActivity.this.releaseAggregation = releaseAggregation;
                        // The no-breed option appears only when a response exists and says a breed
                        // is not needed; a null response hides it.
                        if(releaseAggregation != null && !releaseAggregation.isNeedBreed()){
                            tv_notSetbreed.setVisibility(View.VISIBLE);
                        } else {
                            tv_notSetbreed.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Assigns the activity field, since onFail has no parameter of that name,
                        // so tv_button falls back to needBreed = true.
                        releaseAggregation = null;
                        tv_notSetbreed.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated and bound before initView, which uses every bound view.
        setContentView(R.layout.activity_supply_select_goods_type);
        ButterKnife.bind(this);

        initView();
    }

    @OnClick({R.id.tv_button,R.id.tv_notSetbreed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_button://设置品种
                // Treats the breed as required when no server answer is held.
                boolean needBreed = releaseAggregation != null ? releaseAggregation.isNeedBreed() : true;
                Intent mIntent = CategoryAddBreedActivity.buildIntent(this, categoryId, categoryName, needBreed);
                StatisticsHelper.onEvent("breed_add");
                startActivity(mIntent);
                // Finishes after launching the add-breed screen, so going back skips this screen.
                finish();
                break;
            case R.id.tv_notSetbreed://不设置品种
                ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
                // Reports the category with no breed (flag true); categoryId must parse as a long
                // here.
                EventBusHelper.post(new CategoryBreedRefreshEvent(Long.parseLong(categoryId),categoryName,true));
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 按字母分组数据
     */
    private List<BreedDTO> groupByLetter(String letter, List<BreedDTO> list) {
        List<BreedDTO> newList = new ArrayList<>();
        // The header item carries the upper-cased letter as cateName and item type 1.
        BreedDTO header = new BreedDTO();
        header.setCateName(letter.toUpperCase());
        header.setItemType(1);
        newList.add(header);

        for (BreedDTO bean : list) {
            // Breeds with empty pinyin are skipped for every letter.
            if(TextUtils.isEmpty(bean.getPy())) continue;
            if(letter.equals("#")){
                // Character.isLetter also accepts non-Latin letters, so such a first character
                // goes neither here nor under A to Z.
                if(!Character.isLetter(bean.getPy().charAt(0))){
                    bean.setItemType(2);
                    newList.add(bean);
                }
            } else {
                // Compares first characters case-insensitively, so "apple" goes under "A".
                String beanletter = String.valueOf(bean.getPy().charAt(0));
                if (letter.toUpperCase().equals(beanletter.toUpperCase())) {
                    bean.setItemType(2);
                    newList.add(bean);
                }
            }
        }
        // A list holding only the header means no match, so the empty list drops the header and
        // the letter gets no section.
        if (newList.size() > 1) {
            return newList;
        } else {
            return new ArrayList<>();
        }
    }
    /**
     * breeds is a JSON array of BreedDTO, or empty to load from the server; the extra keys must
     * match the ones initView reads.
     */
    public static Intent createIntent(Context context,
                                      String breeds,
                                      String categoryId,
                                      String categoryName) {

        Intent intent = new Intent(context, SupplySelectGoodsTypeActivity.class);
        intent.putExtra("BreedDTO_List", breeds);
        intent.putExtra("cateId", categoryId);
        intent.putExtra("cateName", categoryName);

        return intent;
    }


    /**
     * 滚动到指定位置
     * @param recyclerView 目标RecyclerView
     * @param targetPosition 目标位置索引
     */
    private void scrollToLetterPosition(RecyclerView recyclerView, int targetPosition) {
        // 获取当前可见区域索引
        int firstVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // Position of the bottom-most attached child, found the same way as firstVisible.
        int lastVisible = recyclerView.getChildLayoutPosition(
                recyclerView.getChildAt(recyclerView.getChildCount()-1)
        );

        // 处理不同滚动场景
        if (targetPosition < firstVisible) {
            // 目标在可视区域上方，直接滚动到目标位置
            recyclerView.scrollToPosition(targetPosition);
        } else if (targetPosition <= lastVisible) {
            // 目标在当前屏幕内，计算相对偏移量
            int offset = targetPosition - firstVisible;
            // Child views are laid out in order from firstVisible, so the offset picks the
            // target's view. For example, with firstVisible 10 and target 13, child 3 is scrolled
            // up by its top edge until it reaches the top.
            if (offset >= 0 && offset < recyclerView.getChildCount()) {
                View targetView = recyclerView.getChildAt(offset);
                // 使用scrollBy进行精确滚动
                recyclerView.scrollBy(0, targetView.getTop());
            }
        } else {
            // 目标在可视区域下方，直接滚动到目标位置
            recyclerView.scrollToPosition(targetPosition);
        }
    }

}
