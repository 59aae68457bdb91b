/*
 * Runs a two-pane category screen: a list of first-level categories on the left and, in the
 * container on the right, one child fragment per selected category. onCreateView binds the views,
 * reads the optional cateId and menuTitle arguments and builds the list, then asks the presenter
 * for local and then remote categories. The View2 callback getDataList drops the old child
 * fragments, picks the start index and selects it. selectCategory builds or reuses a child
 * fragment keyed by name plus value in fragmentCache, then shows it and hides the others through
 * the child FragmentManager, committing each change at once. updateSelection recolours the list
 * and posts the colour on the event bus.
 */
package com.meldetra.huinongbao.category.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.MvpFragment;
import com.meldetra.huinongbao.category.model.HomeCategoryBean;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.CountHolder;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.homecategory.adapter.ChildCategoryAdapter;
import com.meldetra.huinongbao.homecategory.contract.CategoryListContract;
import com.meldetra.huinongbao.homecategory.contract.CategoryListeners;
import com.meldetra.huinongbao.homecategory.presenter.CategoryListPresenter;
import com.meldetra.huinongbao.webview.fragment.BaseWebViewFragment;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类目分类页
 */

public class CategoryListFragment extends MvpFragment<CategoryListPresenter> implements CategoryListContract.View2 {

    /**
     * Argument keys read by getArgumentsData and written by newInstance; the cateId is matched
     * against each bean's value and the menu title against its name.
     */
    public static final String ARG_CATE_ID = "cateId1";
    public static final String ARG_MENU_TITLE = "menuTitle";
    /**
     * Right-hand pane for the selected category's child fragment; showError hides it together with
     * the list.
     */
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.recycler_viewClassiCategory)
    RecyclerView recyclerViewClassiCategory;
    /**
     * Set in onCreateView and released in onDestroyView, which nulls the three bound view fields.
     */
    Unbinder unbinder;

    /**
     * Latest list passed to getDataList; it stays null until a non-null list arrives, and
     * showError uses that null to decide whether to show the error layout.
     */
    List<HomeCategoryBean> categoryBeans;
    /**
     * Built in initView; updateSelection keeps its selected position in step with selectCategory.
     */
    ChildCategoryAdapter adapter;
    @BindView(R.id.ll_netWorkLayout)
    HnErrorLayout llNetWorkLayout;
    /** 当前选中的Fragment */
    Fragment currentFragment;
    /** 缓存的Fragments */
    ArrayMap<String, Fragment> fragmentCache;
    /** 背景色 */
    int backgroundColor;

    /** 外部传入的参数ID */
    String cateId;
    /**
     * Fallback key: findSelectedIndex uses it only when cateId is empty or matches no bean.
     */
    String menuTitle;

    /**
     * Creates the fragment with no arguments, so cateId and menuTitle stay null and the first
     * category is selected.
     */
    public static CategoryListFragment cretaerFragment() {
        return new CategoryListFragment();
    }

    @Override protected CategoryListPresenter generatePresenter() {
        return new CategoryListPresenter();
    }

    /**
     * A missing key leaves the field as it was, which is null on a fresh instance.
     */
    private void getArgumentsData() {
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_CATE_ID)) {
                cateId = getArguments().getString(ARG_CATE_ID);
            }
            if (getArguments().containsKey(ARG_MENU_TITLE)) {
                menuTitle = getArguments().getString(ARG_MENU_TITLE);
            }
        }
    }

    /**
     * Requests the locally stored categories first and then the remote ones, both through the
     * presenter.
     */
    private void initData() {
        mPresenter.loadLocalCategories();
        mPresenter.loadRemoteCategories();
    }

    private void initView() {
        recyclerViewClassiCategory.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        // Starting from 0 means the first selection with a non-zero unselected colour takes the
        // recolouring path in updateSelection.
        backgroundColor = 0;
        recyclerViewClassiCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChildCategoryAdapter(getActivity());
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<HomeCategoryBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<HomeCategoryBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Ignores a click on a position beyond the adapter's data; the bean is read from
                // categoryBeans, which getDataList gives to the adapter as its data.
                if (adapter.getDataSize() > position) {
                    HomeCategoryBean categoryBean = categoryBeans.get(position);
                    selectCategory(position);

                    //统计一级类目点击
                    Map<String, String> map = new HashMap<>();
                    map.put("cate_name", StringUtils.toText(categoryBean.getName()));
                    StatisticsHelper.sendEventWithMap("class_cate1_click", map);
                }
            }
        });
        recyclerViewClassiCategory.setAdapter(adapter);
    }

    /**
     * Used by the retry button that showError installs; shows the loading state and reloads only
     * the remote categories.
     */
    public void refreshData() {
        showLoading();
        mPresenter.loadRemoteCategories();
    }

    @Override public void getDataList(List<HomeCategoryBean> beans) {
        // Runs before categoryBeans is replaced, while the cached fragments still belong to the
        // old list. The fragmentCache map is emptied as well.
        clearChildFragments();
        this.categoryBeans = beans;
        int selectedIndex = findSelectedIndex(beans);
        // The start index is stored in the adapter before the new data is handed over, then
        // selectCategory builds and shows the child fragment for it; for a null or empty list
        // selectCategory returns at its guard.
        adapter.setSelectedPosition(selectedIndex);
        adapter.setNewData(beans);
        selectCategory(selectedIndex);
    }

    /**
     * Returns the first index whose value equals cateId, else the first whose name equals
     * menuTitle, else 0. For example, cateId "12" with values ["5", "12"] gives 1, and no match on
     * either key gives 0; a null or empty list also gives 0.
     */
    private int findSelectedIndex(List<HomeCategoryBean> beans) {
        if (beans != null && beans.size() > 0) {
            // 根据cateId查找类目
            if (!StringUtils.isEmpty(cateId)) {
                for (int i = 0; i < beans.size(); i++) {
                    if (cateId.equals(StringUtils.toText(beans.get(i).getValue()))) {
                        return i;
                    }
                }
            }
            // 根据menuTitle查找类目
            if (!StringUtils.isEmpty(menuTitle)) {
                for (int i = 0; i < beans.size(); i++) {
                    if (menuTitle.equals(StringUtils.toText(beans.get(i).getName()))) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Acts only while categoryBeans is still null; once a list has been shown, a failed reload
     * leaves the current content on screen.
     */
    @Override public void showError() {
        if (categoryBeans == null) {
            hideLoading();
            fragmentContainer.setVisibility(View.GONE);
            recyclerViewClassiCategory.setVisibility(View.GONE);
            llNetWorkLayout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_NETWORK, null,
                "您的网络不稳定", "刷新试试", new HnErrorLayout.OnClickCentreButtonListener() {
                    @Override public void onClickCentreButton(View view) {
                        CategoryListFragment.this.refreshData();
                    }
                });
            llNetWorkLayout.showHnErrorLayout();
        }
    }

    /**
     * Undoes showError: both panes become visible and the error layout is set to GONE.
     */
    @Override public void showContent() {
        hideLoading();
        fragmentContainer.setVisibility(View.VISIBLE);
        recyclerViewClassiCategory.setVisibility(View.VISIBLE);
        llNetWorkLayout.setVisibility(View.GONE);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Order matters: arguments are read first so findSelectedIndex has cateId and menuTitle,
        // and initView must create the adapter before initData starts loading, because getDataList
        // writes to the adapter.
        getArgumentsData();
        initView();
        initData();
        return rootView;
    }

    /**
     * Unbinding nulls the bound view fields; fragmentCache and categoryBeans are not cleared here.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        Logger.debug("pnn-log", "CategoryListFragment onDestroyView");
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Only non-empty values are stored, so an empty cateId or menuTitle behaves like an absent one
     * in getArgumentsData.
     */
    public static CategoryListFragment newInstance(String cateId, String menuTitle) {
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle args = new Bundle();
        if (!StringUtils.isEmpty(cateId)) {
            args.putString(ARG_CATE_ID, cateId);
        }
        if (!StringUtils.isEmpty(menuTitle)) {
            args.putString(ARG_MENU_TITLE, menuTitle);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 类目点击事件,根据点击到的fragment名称查找出对应的fragment进行处理
     */
    private void selectCategory(int position) {
        // Created on first selection; clearChildFragments and showFragment do nothing while it is
        // still null.
        if (fragmentCache == null) {
            fragmentCache = new ArrayMap<>();
        }
        // Does nothing for a missing or empty list or for a null entry at the position.
        if (categoryBeans == null || categoryBeans.size() <= 0 || categoryBeans.get(position) == null) {
            return;
        }
        updateSelection(position);
        HomeCategoryBean bean = categoryBeans.get(position);
        // The cache key joins name and value, e.g. name "Seeds" and value "12" give "Seeds12"; two
        // beans with the same joined text share one cached fragment.
        String id = StringUtils.toText(bean.getName()) + StringUtils.toText(bean.getValue());
        Fragment fragment = null;

        // 在缓存中查找fragment,若缓存中没有需要重新创建,注意模块和模块类型
        if (fragmentCache.get(id) == null) {
            // ACTIVITY beans get a web view of their jump link; CATEGORY and RECOMMEND both take
            // the default branch and get a second and third level fragment with the bean's
            // selected colour. The listener is passed at creation, so setCategoryListener must be
            // called before a category is first shown for its fragment to get it.
            switch (bean.getHomeCategoryTypeEnum()) {
                case ACTIVITY: // 加载活动webview
                    fragment = BaseWebViewFragment.cretaerFragment(bean.getJumpLink());
                    fragmentCache.put(id, fragment);
                    break;
                case CATEGORY:
                default:
                    // 默认为二级和三级类目
                    fragment = CategoryClassIIAndClassIIIFragment.newInstance(bean.getValue(), bean.getName(), bean.getType(), bean.getSelectedBgColorInt());
                    ((CategoryClassIIAndClassIIIFragment) fragment).setClickListener(categoryListener);
                    fragmentCache.put(id, fragment);
                    break;
            }
        }
        //遍历所有fragment,需要显示的与需要隐藏的fragment做特殊处理,以自动适用于多个二三级类目的情况
        for (String s : fragmentCache.keySet()) {
            if (s.equals(id)) {
                showFragment(s, true);
            } else {
                showFragment(s, false);
            }
        }
    }

    /**
     * 根据颜色值更新Adapter的选中项
     */
    private void updateSelection(int position) {
        // Recolours only when the bean's unselected colour is non-zero and differs from the
        // current list background. It then posts a CountHolder, with 0 for the default white and
        // otherwise the colour, and redraws every row, because text colour changes too. Otherwise
        // it redraws just the old and new selected rows. For example, moving from a white item to
        // one with bgColor "#336699" posts that colour and turns on white text.
        if (adapter == null || categoryBeans == null || categoryBeans.size() <= 0) {
            return;
        }
        HomeCategoryBean bean = categoryBeans.get(position);
        //调整列表颜色搭配
        if (recyclerViewClassiCategory != null && bean != null && bean.getUnSelectedBgColorInt() != 0 && backgroundColor != bean.getUnSelectedBgColorInt()) {
            backgroundColor = bean.getUnSelectedBgColorInt();
            recyclerViewClassiCategory.setBackgroundColor(backgroundColor);
            if (bean.getUnSelectedBgColorInt() == Color.parseColor(bean.getDEFAULT_UNSELECTED_COLOR())) {
                EventBusHelper.post(new CountHolder(0));
                adapter.setWhiteText(false);
            } else {
                adapter.setWhiteText(true);
                EventBusHelper.post(new CountHolder(backgroundColor));
            }
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        } else {
            // Read before setSelectedPosition so that the row highlighted before is redrawn in its
            // unselected look.
            int lastIndex = adapter.getSelectedPosition();
            adapter.notifyItemChanged(lastIndex);//刷新没选中
            adapter.setSelectedPosition(position);
            adapter.notifyItemChanged(position);//刷新选中
        }
    }

    /**
     * 清空Fragment缓存
     */
    private void clearChildFragments() {

        // All removals go into one transaction that runs at once. The manager then no longer holds
        // fragments under the old tags, and showFragment's tag check does not block new fragments
        // that reuse the same keys. Cached fragments that were never added are simply dropped from
        // the map.
        if (fragmentCache != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (String s : fragmentCache.keySet()) {
                Fragment fragment = fragmentCache.get(s);
                if (fragment.isAdded()) {
                    Logger.debug("pnn-log", "清除Fragment页面～" + s);
                    fragmentTransaction.remove(fragment);
                }
            }
            fragmentTransaction.commit();
            fragmentManager.executePendingTransactions();
            fragmentCache.clear();
        }
    }

    /**
     * 设置fragment显示或隐藏,若是显示,最后一个fragment进行记录
     */
    private void showFragment(String id, boolean selected) {
        // Returns at once if fragmentCache is still null.
        if (fragmentCache == null) {
            return;
        }
        Fragment fragment = fragmentCache.get(id);
        // 不显示fragment并且已经隐藏了,不应该进行添加、显示、隐藏操作
        if (!selected && !fragment.isVisible()) {
            Logger.debug("pnn-log", "处理重复操作～" + id);
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (selected) { // 显示fragment的情况
            // 通过fragmentCache和findFragmentByTag添加过的fragment不需要重新添加
            if (!fragment.isAdded() && fragmentManager.findFragmentByTag(String.valueOf(id)) == null) {
                fragmentTransaction.add(R.id.fragment_container, fragment, String.valueOf(id));
            }
            if (!fragment.isVisible()) { // 没有显示的fragment才需要显示
                fragmentTransaction.show(fragment);
                // Records the fragment that this call made visible.
                currentFragment = fragment;
            }
        } else {
            if (fragment.isVisible()) {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commit();
        // Runs the commit now, so isAdded and isVisible already show the change when
        // selectCategory handles the next key.
        fragmentManager.executePendingTransactions();
    }

    /**
     * 设置二三级页面的监听接口
     */
    CategoryListeners.ClassIIICategoryListener categoryListener;

    /**
     * Only fragments created after this call receive the listener, since selectCategory hands it
     * over when it builds each second and third level fragment.
     */
    public void setCategoryListener(CategoryListeners.ClassIIICategoryListener listener) {
        this.categoryListener = listener;
    }

}
