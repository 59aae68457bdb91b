/*
 * Shows a two-pane category picker. The left column lists level-1 categories read from the local
 * category database, with a synthetic "最近查看" entry put at index 0 when the user's local supply
 * history is non-empty. The right pane either shows that history as tags or lists the chosen
 * category's descendants grouped by pinyin initial, with a letter side bar and a pinned section
 * header. Picking a left row runs setClassChecked, which rebuilds dataMap and dataKeys, and then
 * hotDate, which asynchronously adds a "热门推荐" group from the server. For requestType 1 a server
 * check may also show a link to GoodHallActivity. Both async responses are dropped when the
 * category they were requested for is no longer the current one. Choices are passed to the
 * ChoseCategoryListener given through setChoseCategoryListener.
 */
package com.meldetra.huinongbao.common.view.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.model.bean.CategoryBean;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.bean.HotCategoryBean;
import com.meldetra.huinongbao.common.util.ChoseCategoryListener;
import com.meldetra.huinongbao.common.util.PinyinStrComparator;
import com.meldetra.huinongbao.common.view.adapter.CategoryFragmentAdapter;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.home.HomeNewApiService;
import com.meldetra.huinongbao.home.SearchApiService;
import com.meldetra.huinongbao.home.activity.GoodHallActivity;
import com.meldetra.huinongbao.home.model.bean.GoodsHallPageBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;
import com.dalvetro.widget.misc.LetterSortSideBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类目选择页
 */
public class CategoryFragment extends BaseFragment {

    private LetterSortSideBar sideBar;
    private TextView dialog;
    private ListView sortListView;
    private LinearLayout llCommonLayId;
    private FlowTagLayout ftlLastTimeId;
    private TextView tvNofriends;
    private LinearLayout titleLayout;
    private TextView mClearEditText;
    private RelativeLayout mllCateMainPage;
    private TextView mtvCateMainPage;
    private TextView title;

    private CategoryFragmentAdapter adapter;
    private PinyinStrComparator pinyinStrComparator;

    /**
     * Section keys in display order, one key per list row: pinyin-sorted initials ("A" to "Z",
     * "#"), with "热门推荐" moved to index 0 when present; the scroll and side-bar lookups index this
     * list by ListView position.
     */
    private List<String> dataKeys;
    /**
     * The user's supply-history categories from the local database; when it is non-empty,
     * classList index 0 is the synthetic recent entry, not a real category.
     */
    ArrayList<CategoryBean> browseList;
    /**
     * Kept parallel to browseStrList, so tag i in ftlLastTimeId maps to purchaseBrowseList.get(i);
     * both lists only grow and are never cleared.
     */
    private List<CategoryBean> purchaseBrowseList = new ArrayList<>();// 最近浏览
    private List<String> browseStrList = new ArrayList<>();
    /**
     * Section key to the categories under it; a single instance, created lazily in
     * setClassChecked, cleared by getProductList and given the hot group by hotDate.
     */
    private Map<String, ArrayList<CategoryDTO>> dataMap;

    private ChoseCategoryListener choseCategoryListener;

    /**
     * Id of the level-1 category to preselect, read from the arguments; 0 means nothing is
     * remembered.
     */
    private long lastTimeCateId;

    /**
     * 1 and 2 select the supply or purchase variants of the hot-category request and analytics; 3
     * only hides the header button in initChildViews; -1 until onCreate runs.
     */
    private int requestType = -1;
    /**
     * The left-column category the user last clicked, or the restored one; hotDate compares
     * responses against it by reference.
     */
    private CategoryDTO categoryDTO = null;
    /**
     * First visible row at the last scroll callback; setClassChecked restores it with
     * setSelection, a left click resets it to 0, and while it is 0 the header is refreshed on
     * every scroll callback.
     */
    private int lastFirstVisibleItem = -1;
    private CategoryDTO cateMainCategoryDTO;
    /**
     * Cleared to null on every selection, so a hall-check response that arrives after the user
     * moved on fails the reference test in onSuccess.
     */
    private CategoryDTO hallCheckCategory;// 最近一次校验场景页的类目

    /**
     * Stays 0 both when the remembered category is at index 0 and when it is not found.
     */
    private int categoryIndex;//在供应发布时用于记住最近选择的分类

    /**
     * Type and remembered id travel in the arguments under "requestType" and "checkedPostion";
     * onCreate reads the same keys, so the spelling must match in both places.
     */
    public static CategoryFragment newInstance(int type,long lastTimeCateId) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle arguments = new Bundle();
        // 表示类型
        arguments.putInt("requestType", type); // 供应||采购
        arguments.putLong("checkedPostion",lastTimeCateId);
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment was built by newInstance, so the arguments Bundle exists.
        Bundle arguments = getArguments();
        requestType = arguments.getInt("requestType");
        lastTimeCateId = arguments.getLong("checkedPostion");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the XML root's layout params are not resolved against
        // any container.
        rootView = inflater.inflate(R.layout.category_fragment_layout_45, null);
        // Order matters: classList must be filled before initClassViews adds one row per entry,
        // and initChildViews must look up the list, side bar and text views before setClassChecked
        // uses them.
        getClassList();

        initView();
        initClassViews();
        initChildViews();

        // Finds the level-1 entry with the remembered id and makes it current. Example: ids [-1,
        // 5, 9] and remembered id 9 give index 2. If nothing matches, the first row is highlighted
        // but categoryDTO stays null, so hotDate below sends nothing.
        if (lastTimeCateId != 0)
        { // 显示记住选中的类别
            for (int i = 0; i < classList.size(); i++)
            {
                if (classList.get(i).getId() == lastTimeCateId)
                {
                    setClassChecked(i);
                    categoryIndex = i;
                    categoryDTO = classList.get(i);
                    break;
                }
            }

            if (categoryIndex == 0) {
                setClassChecked(0);
            }
        } else
        { // 显示最近浏览
            // Index 0 is the recent list when history exists, otherwise the first real category;
            // categoryDTO is still null here.
            setClassChecked(0);
        }

        // Sends a request only when categoryDTO was set above and requestType is 1 or 2.
        hotDate();
        return rootView;
    }

    private void getClassList() {
        // Order of this list defines the left-column positions; setClassChecked and the row tags
        // index into it.
        classList = DaoUtils.getCategoryDbManager().queryCategoryByLevel1();
        long userId = StringUtils.parseLong(HnUserInfoManager.getUserId());
        browseList = DaoUtils.getCommDbManager().getSupplyHistoryCategory(userId);//根据用户获得本地数据库中供应的子类目
        if(browseList != null && browseList.size() > 0){
                // Inserting at 0 shifts every real category by one, which is why "position 0 with
                // a non-empty browseList" means the recent entry throughout the file.
                classList.add(0, historyShow());
        }
    }

    /**
     * Id -1 makes checkNeedJumpToGoodsHallActivity return early (it skips ids <= 0), and the tag
     * click handler compares this exact name to decide whether to send "cate_recently".
     */
    private CategoryDTO historyShow() {
        CategoryDTO categoryBean = new CategoryDTO();
        categoryBean.setId(-1L);
        categoryBean.setName("最近查看");
        categoryBean.setParentId(0l);
        return categoryBean;
    }

    private void initView(){
        View fl_close = rootView.findViewById(R.id.fl_close);
        View ll_categoryLayout = rootView.findViewById(R.id.ll_categoryLayout);
        ViewGroup.LayoutParams params = ll_categoryLayout.getLayoutParams();

        // Type 1 shows the picker as a 376dp panel with a close button that asks the listener to
        // close; other types fill the parent and hide the button. The cast requires
        // ll_categoryLayout to sit in a LinearLayout.
        if (requestType == 1){
            ((LinearLayout.LayoutParams)params).height = UiUtil.dpToPx(376.0F);
            fl_close.setVisibility(View.VISIBLE);

            fl_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (choseCategoryListener != null){
                        choseCategoryListener.closeCategory();
                    }
                }
            });
        } else {
            ((LinearLayout.LayoutParams)params).height = ViewGroup.LayoutParams.MATCH_PARENT;
            fl_close.setVisibility(View.GONE);
        }
    }

    private LinearLayout ll_class;
    private List<CategoryDTO> classList = new ArrayList<>();

    /**
     * 左侧一级类目集合
     */
    private void initClassViews(){
        ll_class = (LinearLayout) rootView.findViewById(R.id.ll_class);
        // Clearing first keeps each row's child index equal to its classList position;
        // setClassChecked relies on getChildAt(i) matching classList.get(i).
        ll_class.removeAllViews();

        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag set below holds the row's index as an Integer; it is read back through
                // toString and parseInt.
                int position = StringUtils.parseInt(v.getTag().toString());
                // Resetting to 0 makes setClassChecked scroll the new list to the top and forces
                // the header to refresh on the next scroll callback.
                lastFirstVisibleItem = 0;
                // 取消事件
                MotionEvent ev = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
                sortListView.dispatchTouchEvent(ev);
                // Runs against dataKeys as they are before setClassChecked rebuilds them for the
                // new category.
                setSelectChart(0);
                setClassChecked(position);

                // Assigned after setClassChecked, so the hot request below uses the new category;
                // the recent entry becomes current too, and hotDate then requests with id -1.
                categoryDTO = classList.get(position);
                hotDate();

                if (requestType == 1)
                    return;
            }
        };

        // One row per classList entry, tagged with its index for the shared click listener.
        for (int i = 0; i < classList.size(); i++) {
            FrameLayout itemView = (FrameLayout) getActivity().getLayoutInflater().inflate(R.layout.category_class_item, null);
            TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(classList.get(i).getName());
            ll_class.addView(itemView, i);

            itemView.setOnClickListener(itemClickListener);
            itemView.setTag(i);
        }

        // 到场景页
        mllCateMainPage = rootView.findViewById(R.id.ll_cate_main_page);
        mtvCateMainPage = rootView.findViewById(R.id.tv_cate_main_page);
        mllCateMainPage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // cateMainCategoryDTO is assigned only when a hall check returns hasData, which is
                // also the only case that makes this row visible.
                startActivity(GoodHallActivity.createIntent(getActivity(), cateMainCategoryDTO.getId(), cateMainCategoryDTO.getName()));

                HashMap<String, String> eventManager = new HashMap<>();
                eventManager.put("cateid", "" + cateMainCategoryDTO.getId());
                eventManager.put("url", GoodHallActivity.class.getName());
                StatisticsHelper.sendEventWithMap("operation_room", eventManager);
            }
        });
    }

    /**
     * 右侧类目集合
     */
    private void initChildViews() {
        titleLayout =  rootView.findViewById(R.id.title_layout);
        title = (TextView)  rootView.findViewById(R.id.title_layout_catalog);
        tvNofriends = (TextView)  rootView.findViewById(R.id.title_layout_no_friends);
        // 实例化汉字转拼音类
        pinyinStrComparator = new PinyinStrComparator();

        sideBar = (LetterSortSideBar)  rootView.findViewById(R.id.sidrbar);
        // "热" leads for the hot group, then A to Z, then "#" for categories whose pinyin does not
        // start with a letter.
        sideBar.setLetter(new String[]{"热", "A", "B", "C", "D", "E", "F", "G",
                "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                "T", "U", "V", "W", "X", "Y", "Z", "#"});

        dialog = (TextView)  rootView.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new LetterSortSideBar.TouchingLetterListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (adapter == null)
                    return;

                // The touched letter's char is matched against the first character of each
                // uppercased key, so "热" finds "热门推荐" and "#" finds the "#" key; -1 means no such
                // section and the list stays put.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView = (ListView)  rootView.findViewById(R.id.country_lvcountry);
        sortListView.setVisibility(View.VISIBLE);
        llCommonLayId = (LinearLayout)  rootView.findViewById(R.id.ll_common_lay_id);
        ftlLastTimeId = (FlowTagLayout)  rootView.findViewById(R.id.ftl_lasttime_id);
        // 点击最近浏览
        ftlLastTimeId.setOnTagClickListener(new FlowTagListeners.OnTagClickListener(){
            @Override
            public void onTagClick(int position, String parent) {
                // Tag positions index purchaseBrowseList, so the size check guards against a
                // position with no entry; the history item is passed on as a level-3 category.
                if (purchaseBrowseList.size() > position) {
                    CategoryBean bean = purchaseBrowseList.get(position);
                    if (bean != null){
                        CategoryDTO category = new CategoryDTO();
                        category.setLevel(3);
                        category.setId(bean.getCateId());
                        category.setName(bean.getCateName());
                        choseCategoryListener.getCategory(category);

                        // The "cate_recently" event is sent only while the recent entry is the
                        // current left category, and only for types 1 and 2.
                        if (categoryDTO != null && "最近查看".equals(categoryDTO.getName()))
                        {
                            HashMap<String, String> eventManager = new HashMap<>();
                            if (requestType == 1)
                            { // 搜索供应点击
                                eventManager.put("cate_name", bean.getCateName());
                                eventManager.put("type", "供应搜索");
                                StatisticsHelper.sendEventWithMap("cate_recently", eventManager);
                            } else if (requestType == 2)
                            { // 搜索采购点击搜索
                                eventManager.put("cate_name", bean.getCateName());
                                eventManager.put("type", "采购搜索");
                                StatisticsHelper.sendEventWithMap("cate_recently", eventManager);
                            }
                        }
                    }
                }
            }

            @Override
            public void onTagCrossClick(int position) {}

            @Override
            public void onTagLongClick(int position, String parent) {}
        });

        rootView.findViewById(R.id.tv_lasttime_id).setVisibility(View.GONE);
        mClearEditText = (TextView)  rootView.findViewById(R.id.filter_edit);
        // setClassChecked sets this button's visibility again on every selection (visible for real
        // categories), so this only holds until the first selection.
        if (requestType == 2
                || requestType == 3) { // 发布||采购隐藏
            mClearEditText.setVisibility(View.GONE);
        }

        mClearEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the whole level-1 category, marked level 1; without a current category it
                // falls back to classList[categoryIndex], which at index 0 may be the synthetic
                // recent entry.
                if (categoryDTO != null) {
                    categoryDTO.setLevel(1);
                    choseCategoryListener.getCategory(categoryDTO);
                } else {
                    if (classList != null && classList.size() > 0) {
                        classList.get(categoryIndex).setLevel(1);
                        choseCategoryListener.getCategory(classList.get(categoryIndex));
                    }
                }
            }
        });
    }

    /**
     * 将热门的类目置于最上方
     */
    private void setHotCateToFirst() {
        // Acts only when dataMap holds the hot group and dataKeys is non-empty; it then removes
        // the key and reinserts it at 0. Example: ["A", "B", "热门推荐"] becomes ["热门推荐", "A", "B"].
        // The key is added even when it was not yet in dataKeys, which is how a late hot response
        // enters the list.
        if (dataMap.containsKey("热门推荐")){
            if (dataKeys != null && dataKeys.size() > 0){
                for (int i = 0; i < dataKeys.size(); i++){
                    if ("热门推荐".equals(dataKeys.get(i))){
                        dataKeys.remove(i);
                    }
                }
                dataKeys.add(0, "热门推荐");
            }
        }
    }

    /**
     * 根据当前点击类目显示相应子类目
     * @param classPosition
     */
    private void setClassChecked(int classPosition) {
        // Each selection starts with the hall link hidden and no pending check accepted.
        mllCateMainPage.setVisibility(View.GONE);
        hallCheckCategory = null;
        // Hall check only for type 1 and never for the recent entry; with no history, index 0 is a
        // real category and is checked.
        if ((classPosition != 0 || browseList == null || browseList.size() == 0) && requestType == 1) {
            checkNeedJumpToGoodsHallActivity(classList.get(classPosition));
        }

        // Every row is reset to the unselected style first: 1px side padding, gray background and
        // indicator, dark text.
        for (int i = 0; i < classList.size(); i++) {// 初始化其他item的背景
            View view = ll_class.getChildAt(i);
            View ll_child = view.findViewById(R.id.ll_child);
            int left = 1;
            int top = 0;
            int right = 1;
            int bottom = 1;
            ll_child.setPadding(left, top, right, bottom);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setTextColor(getResources().getColor(R.color.black_404040));
            tv_name.setBackgroundColor(getResources().getColor(R.color.background_gray));
            View v_select = view.findViewById(R.id.v_select);
            v_select.setBackgroundColor(getResources().getColor(R.color.background_gray));
        }

        // Then the chosen row gets no side padding, green text and indicator, and a white
        // background.
        View itemView = ll_class.getChildAt(classPosition);// 高亮选中项
        View ll_child = itemView.findViewById(R.id.ll_child);
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 1;
        ll_child.setPadding(left, top, right, bottom);
        View v_select = itemView.findViewById(R.id.v_select);
        v_select.setBackgroundColor(getResources().getColor(R.color.green_55bb22));
        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_name.setTextColor(getResources().getColor(R.color.green_55bb22));
        tv_name.setBackgroundColor(getResources().getColor(R.color.white));

        if (dataMap == null) {
            dataMap = new HashMap<>();
        }

        // In this branch dataMap is not cleared, so dataKeys below is still built from the
        // previously shown category's keys while the list is hidden.
        if (classPosition == 0 && browseList != null
                && browseList.size() > 0){
            // 确定有最近浏览数据时显示最近浏览类目
            llCommonLayId.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            sortListView.setVisibility(View.GONE);
            tvNofriends.setVisibility(View.GONE);

            mClearEditText.setVisibility(View.GONE);

            // Only non-empty names not already present are added, so choosing the recent entry
            // again adds no duplicate tags.
            for (CategoryBean itemBrowse : browseList) {
                if (!TextUtils.isEmpty(itemBrowse.getCateName())) {
                    if (!browseStrList.contains(itemBrowse.getCateName())) {
                        browseStrList.add(itemBrowse.getCateName());
                        purchaseBrowseList.add(itemBrowse);
                    }
                }
            }

            if (browseStrList != null && browseStrList.size() > 0) {
                ftlLastTimeId.setVisibility(View.VISIBLE);
                ftlLastTimeId.setTags(browseStrList);
            }
        } else {
            mClearEditText.setVisibility(View.VISIBLE);

            llCommonLayId.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            sortListView.setVisibility(View.VISIBLE);
            tvNofriends.setVisibility(View.GONE);
            // 获取全部二级及三级产品
            getProductList(classList.get(classPosition).getId() + "", classPosition);
        }

        // Keys are rebuilt from dataMap and sorted by pinyin on every class change. The hot key
        // is moved to the front only afterwards, by setHotCateToFirst.
        dataKeys = new ArrayList<String>(dataMap.keySet());
        Collections.sort(dataKeys, pinyinStrComparator);
        // The adapter and scroll listener are created once, on the first selection; later
        // selections only hand the new keys and map to the adapter.
        if (adapter == null) {
            setHotCateToFirst();
            adapter = new CategoryFragmentAdapter(getActivity(), dataKeys, dataMap, adapterCategoryListener);
            sortListView.setAdapter(adapter);
            sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Each row is one entry of dataKeys, so the section is the char code of that
                    // key's first character.
                    int section = getSectionForPosition(firstVisibleItem);
                    if (section == -1) {
                        return;
                    }
                    // 下一分类的第一个元素位置
                    int nextSecPosition = getPositionForSection(getSectionForPosition(firstVisibleItem + 1));
                    int nextIndex = firstVisibleItem + 1;


                    // Header is reset to margin 0 and relabelled only when the first visible row
                    // changed or while lastFirstVisibleItem is 0.
                    if (firstVisibleItem != lastFirstVisibleItem || lastFirstVisibleItem == 0) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                .getLayoutParams();
                        params.topMargin = 0;
                        titleLayout.setLayoutParams(params);
                        String data = dataKeys.get(getPositionForSection(section));
                        title.setText(data);
                        sideBar.setChooseStr(data);
                    }
                    if (nextSecPosition == nextIndex) {
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            int titleHeight = titleLayout.getHeight();
                            int bottom = childView.getBottom();
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                    .getLayoutParams();
                            // Pushes the header up as the next section arrives. Example: header
                            // 40px tall, first row bottom at 25px gives topMargin -15.
                            if (bottom < titleHeight) {
                                float pushedDistance = bottom - titleHeight;
                                params.topMargin = (int) pushedDistance;
                                titleLayout.setLayoutParams(params);
                            } else {
                                if (params.topMargin != 0) {
                                    params.topMargin = 0;
                                    titleLayout.setLayoutParams(params);
                                }
                            }
                        }
                    }

                    lastFirstVisibleItem = firstVisibleItem;
                }
            });
        }
        else {
                setHotCateToFirst();
                adapter.updateListView(dataKeys, dataMap);
            }
        // Restores the last scroll row; after a left click this is 0, the top.
        sortListView.setSelection(lastFirstVisibleItem);
    }

    /**
     * Labels the header and side bar with the key of the given row's section; a key without a
     * match leaves them unchanged.
     */
    private void setSelectChart(int position) {
        int section = getSectionForPosition(position);
        if (getPositionForSection(section) != -1) {
            String data = dataKeys.get(getPositionForSection(section));
            title.setText(data);
            sideBar.setChooseStr(data);
        }
    }

    /**
     * 校验是否需要跳到场景页
     * @param categoryDTO
     */
    public void checkNeedJumpToGoodsHallActivity(final CategoryDTO categoryDTO)
    {
        // Ids <= 0 are skipped, which covers the synthetic recent entry (-1).
        if (categoryDTO == null || categoryDTO.getId() <= 0)
            return;

        hallCheckCategory = categoryDTO;
        HashMap hashMap = new HashMap<String, String>();
        hashMap.put("categoryId", "" + categoryDTO.getId());

        RequestManager.getInstance().createRequestService(HomeNewApiService.class).checkJumpGoodsHallActivity(hashMap)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))       // 在 线程池 执行
                .observeOn(AndroidSchedulers.mainThread())        // 在主线程接收
                .subscribe(new BaseHttpObserver<GoodsHallPageBean>(AppConstants.RequestTag.CHECK_JUMP_TO_GOODS_HALL.tagName) {

                    @Override
                    public void onSuccess(GoodsHallPageBean responseData) {
                        // Reference compare: a response for a category that is no longer the one
                        // being checked is ignored.
                        if (categoryDTO != hallCheckCategory)
                            return;
                        if (null != responseData) {
                            // 是否包含场景会场
                            if (responseData.hasData) {// 场景展示
                                // Only a successful response with hasData shows the link, labelled
                                // "查看<name>会场", and remembers the category for the click handler.
                                mllCateMainPage.setVisibility(View.VISIBLE);
                                cateMainCategoryDTO = categoryDTO;
                                mtvCateMainPage.setText(String.format("查看%s会场", StringUtils.toStr(categoryDTO.getName())));
                            } else {
                                mllCateMainPage.setVisibility(View.GONE);
                            }
                        } else {// 不展示
                            mllCateMainPage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg)
                    {
                        mllCateMainPage.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Adapter picks go straight to the host listener; items flagged hot in hotDate also send
     * "cate_recommend", and other request types leave the map empty so nothing is sent.
     */
    ChoseCategoryListener adapterCategoryListener = new ChoseCategoryListener() {
        @Override
        public void getCategory(CategoryDTO categoryDTO) {
            choseCategoryListener.getCategory(categoryDTO);
            if (categoryDTO.isHotProduct()){
                HashMap<String, String> eventManager = new HashMap<>();
                if (requestType == 1){
                    eventManager.put("cate_name", categoryDTO.getName());
                    eventManager.put("type", "供应搜索");
                } else if (requestType == 2){
                    eventManager.put("cate_name", categoryDTO.getName());
                    eventManager.put("type", "采购搜索");
                }
                if (!eventManager.isEmpty()){
                    StatisticsHelper.sendEventWithMap("cate_recommend", eventManager);
                }
            }
        }

        @Override
        public void closeCategory() {

        }
    };

    public void setChoseCategoryListener(ChoseCategoryListener choseCategoryListener) {
        this.choseCategoryListener = choseCategoryListener;
    }

    /**
     * Clamps the position into [0, size - 1] and returns the first char of that key; returns -1
     * when there are no keys. Example: 3 keys and position 7 read key 2.
     */
    public int getSectionForPosition(int position) {
        if (dataKeys == null || dataKeys.size() <= 0) {
            return -1;
        }
        position = Math.max(0, Math.min(dataKeys.size() - 1, position));
        return dataKeys.get(position).charAt(0);
    }

    /**
     * Linear scan returning the first key whose uppercased first char equals the section, or -1;
     * dataKeys must already be built, which setClassChecked in onCreateView does.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < dataKeys.size(); i++) {
            String sortStr = dataKeys.get(i).toUpperCase();
            if (sortStr.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void findViews() {

    }

    @Override
    public void init() {

    }

    /**
     * 查询热门二三级类目
     */
    public void hotDate(){
        // The current category is captured so a response can be checked against whatever is
        // current when it arrives; types other than 1 and 2 build no request.
        if (null != categoryDTO) {
            final CategoryDTO requestCategory = categoryDTO;
            SearchApiService service = RequestManager.getInstance().createRequestService(SearchApiService.class);
            Observable<BaseHttpResult<List<HotCategoryBean>>> baseHttpResultObservable = null;
            if (requestType == 1)
            {
                baseHttpResultObservable = service.hotSupplyCategory(categoryDTO.getId());
            }
            else if (requestType == 2)
            {
                baseHttpResultObservable = service.hotPurchaseCategory(categoryDTO.getId());
            }

            if (baseHttpResultObservable != null)
            {
                baseHttpResultObservable.subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))  // 在 线程池 执行
                        .observeOn(AndroidSchedulers.mainThread())   // 在主线程接收
                        .subscribe(new BaseHttpObserver<List<HotCategoryBean>>(AppConstants.RequestTag.QUERY_SUPPLY_LIST.tagName) {
                            @Override
                            public void onSuccess(List<HotCategoryBean> responseData) {
                                if (requestCategory != CategoryFragment.this.categoryDTO)
                                    return;
                                // Converts each server item into a hot-flagged CategoryDTO, stores
                                // the group under "热门推荐", moves that key to the front and
                                // refreshes the adapter. If the category has no products, dataKeys
                                // is empty and the hot group stays out of the keys.
                                if (null != responseData && responseData.size() > 0) {
                                    List<CategoryDTO> categoryDTOList = new ArrayList<>();
                                    for (HotCategoryBean hotCategoryBean : responseData){
                                        CategoryDTO categoryDTO = new CategoryDTO();
                                        categoryDTO.setId(hotCategoryBean.getId());
                                        categoryDTO.setLevel(hotCategoryBean.getLevel());
                                        categoryDTO.setName(hotCategoryBean.getName());
                                        // Marks the item as hot, so adapterCategoryListener sends a
                                        // "cate_recommend" event when it is picked.
                                        categoryDTO.setHotProduct(true);
                                        categoryDTOList.add(categoryDTO);
                                    }
                                    if (dataMap != null){
                                        dataMap.put("热门推荐", (ArrayList<CategoryDTO>) categoryDTOList);
                                    }
                                    setHotCateToFirst();
                                    // The adapter exists because setClassChecked created it in
                                    // onCreateView before the first hotDate call.
                                    adapter.updateListView(dataKeys, dataMap);
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                    // On failure the hot group is dropped from both keys and map,
                                    // so the list shows only the pinyin sections.
                                    dataKeys.remove("热门推荐");
                                    dataMap.remove("热门推荐");
                                    adapter.updateListView(dataKeys, dataMap);
                            }
                        });
            }
        }
    }

    /**
     *  搜索过滤
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // An empty filter shows the whole dataMap. Otherwise an item is kept when its name
        // contains the filter or its pinyin starts with it (case-sensitive), grouped under its
        // original key. Example: filter "bai" keeps an item with pinyin "baicai". Keys are
        // re-sorted by pinyin with no hot-first step, and the no-results text shows when nothing
        // matches.
        Map<String, ArrayList<CategoryDTO>> filterDataMap = new HashMap<>();
        filterDataMap.clear();
        if (TextUtils.isEmpty(filterStr)) {
            filterDataMap = dataMap;
        } else {

            for (String key:dataKeys){
                ArrayList<CategoryDTO> categorys = dataMap.get(key);
                for (int i = 0; i < categorys.size(); i++){
                    String name = categorys.get(i).getName();
                    String py = StringUtils.toStr(categorys.get(i).getPinyin());
                    if (name.indexOf(filterStr.toString()) != -1
                            || py.startsWith(filterStr.toString())) {
                        if(filterDataMap.get(key) == null){
                            filterDataMap.put(key, new ArrayList<CategoryDTO>());
                        }
                        filterDataMap.get(key).add(categorys.get(i));
                    }
                }

            }

        }
        // 根据a-z进行排序
        List<String> filterKeys = new ArrayList<String>(filterDataMap.keySet());
        Collections.sort(filterKeys, pinyinStrComparator);
        adapter.updateListView(filterKeys, filterDataMap);
        if (filterKeys.size() == 0) {
            tvNofriends.setVisibility(View.VISIBLE);
        } else {
            tvNofriends.setVisibility(View.GONE);
        }
    }

    /**
     * 获取当前次类目下全部产品
     * @param uplevelId
     * @param position
     */
    private void getProductList(String uplevelId, int position) {
        // Loads every category under uplevelId from the local database and groups it by the
        // uppercased first letter of its pinyin.
        List<CategoryDTO> list = DaoUtils.getCategoryDbManager().queryAllCategory(uplevelId);
        // Cleared first, so the previous category's sections and hot group are gone; hotDate adds
        // the hot group back later.
        dataMap.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String name = list.get(i).getName();
                String pinyin = StringUtils.toStr(list.get(i).getPinyin());
                String initial = "";
                // Only pinyin longer than one character after trimming yields an initial, so a
                // one-letter or empty pinyin falls into "#"; so does "1hao", whose "1" fails the
                // [A-Z] test. Example: "baicai" goes under "B".
                if (pinyin.toString().trim().length() >1)
                    initial = pinyin.substring(0, 1).toUpperCase();
                String key = "#";
                if (initial.matches("[A-Z]")) {
                    key = initial.toUpperCase();
                }
                if(dataMap.get(key) == null){
                    dataMap.put(key, new ArrayList<CategoryDTO>());
                }
                dataMap.get(key).add(list.get(i));
            }
        }
    }

}
