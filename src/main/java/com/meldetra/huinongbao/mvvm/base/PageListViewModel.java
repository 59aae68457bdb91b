/*
 * Paged list view model that tracks the current page and loaded items and decides whether more
 * pages remain. onRefresh, called by the fragment's lazy load, resets to the first page and asks
 * the subclass to fetch it through loadPage.
 */
package com.meldetra.huinongbao.mvvm.base;

import android.app.Application;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;

import java.util.List;

/**
 * 描述:
 * 加载列表页面的ViewModel基类
 */
public abstract class PageListViewModel<T> extends BaseViewModel {

    public static final int UNLIMITED = Integer.MAX_VALUE;

    /**
     * Above zero, caps the pages that count as having more data; zero falls back to a page-size
     * check.
     */
    public int loadThreshold;

    public int totalCount;

    public List<T> dataList;

    public List<T> extraItems;

    /**
     * 当前页码
     */
    public int currentPage;

    public PageListViewModel(@NonNull Application application) {
        super(application);
        // getFirstPageIndex runs in the constructor, so overrides must not use subclass fields,
        // which are not yet set.
        currentPage = getFirstPageIndex();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refresh();
    }

    public boolean hasMoreData() {
        if (loadThreshold > 0) {
            // With threshold 3 and first page 1, pages 1 to 3 give 0, 1, 2, all below 3; page 4
            // gives 3 and stops.
            return currentPage - getFirstPageIndex() < loadThreshold;
        }

        // A full page suggests more: 15 items with the default size gives true, 14 or an empty
        // list false.
        return !CollectionUtils.isEmpty(dataList) && (dataList.size() >= getPageSize());
    }

    public boolean isEmptyState() {
        return CollectionUtils.isEmpty(dataList) && isFirstPage();
    }

    public boolean isFirstPage() {
        return currentPage == getFirstPageIndex();
    }

    public void loadCurrentPage() {
        // Nothing is requested on the first page; refresh handles that.
        if (currentPage > getFirstPageIndex()) {
            loadPage(UNLIMITED, currentPage, 10);
        }
    }

    public void refresh() {
        currentPage = getFirstPageIndex();
        // 加载第一页
        loadPage(UNLIMITED, currentPage, 10);
    }

    public abstract void loadPage(int levelNumber, int firstIndex, int last);

    public int getPageSize() {
        return 15;
    }

    public int getFirstPageIndex() {
        return 1;
    }
}
