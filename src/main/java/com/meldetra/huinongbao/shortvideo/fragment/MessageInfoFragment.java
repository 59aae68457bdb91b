/*
 * Shows a paged list of message records whose adapter, titles and empty text come from a presenter
 * chosen by the "control" argument. When the arguments carry a positive newAddCount, only that
 * many leading records are shown at first, under a visible new-items title, and further pages are
 * fetched by tapping a footer. Records beyond the count are held back and merged into the next
 * page. Once the count is used up, swipe-up paging takes over and the title gets the full-list
 * prefix. The presenter reports back through showList, showListLoading and hideListLoading, and
 * page is the one counter both paging paths share.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.shortvideo.helper.PresenterFactory;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoUtils;
import com.meldetra.huinongbao.message.presenter.MessageContract;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * K is the item type the presenter delivers to showList and that pendingItems holds.
 */
public class MessageInfoFragment<K> extends BaseFragment implements MessageContract.View2<K> {

    @BindView(R.id.tv_new_title)
    TextView tvNewTitle;
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @BindView(R.id.hsrl_refresh_layout)
    HnSwipeRefreshLayout hsrlRefreshLayout;
    @BindView(R.id.hl_error_data)
    HnErrorLayout hlErrorData;
    /**
     * Stays null when the fragment has no arguments; then no page is ever requested and initView
     * returns before configuring the views.
     */
    private MessageContract.Presenter presenter;
    private BaseQuickAdapter2 adapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_setting)
    TextView tvSetting;

    /**
     * Items past the new-item count are held here. They are placed before the next page's items once
     * newAddCount reaches zero, or added at the end of data.
     */
    private List<K> pendingItems = new ArrayList<K>();
    private static int pageSize = 12;
    /**
     * One-based page index. Both paging paths increment it before requesting, and showList treats
     * page 1 as a replace rather than an append.
     */
    private int page = 1;

    private Bundle arguments;
    /**
     * Records still to be shown as new. mergeCachedItems reduces it by each page's size, or sets
     * it to zero once a page is larger than it.
     */
    private int newAddCount;
    private int requestType;
    private Unbinder unbinder;

    private void loadPage() {
        if (presenter != null) {
            presenter.loadPage(page, pageSize, requestType);
        }
    }


    /**
     * Trims a page to the remaining new-item count or, once that count is spent, prepends the
     * held-back items. It also switches the new title, footer and swipe paging to match. Example
     * with newAddCount 5 and a page of 12: indexes 5 to 11 move to pendingItems, 5 items are
     * returned and the count becomes 0. On the next page of 12, the else branch enables swipe
     * paging, hides the title and footer, and returns the 7 held items followed by the 12 new
     * ones. Null or empty pages come back unchanged.
     */
    private List<K> mergeCachedItems(List<K> items) {
        if (items != null && items.size() > 0) {
            if (newAddCount > 0) {

                if (newAddCount < items.size()) {
                    //只显示新增记录，多出的部分暂存到 pendingItems
                    int totalCount = items.size();

                    for (int y = 0; y < totalCount; y++) {
                        if (y >= newAddCount) {
                            pendingItems.add(items.get(y));
                        }
                    }

                    items.removeAll(pendingItems);
                    newAddCount = 0;
                } else {
                    // With newAddCount 20 and 12 items, the whole page is shown and 8 remain. An
                    // exact match leaves 0, so the next page takes the else branch.
                    newAddCount = newAddCount - items.size();
                }

                tvNewTitle.setVisibility(View.VISIBLE);
            } else {
                // Swipe-up paging was turned off in initView while the footer was in use; it is
                // re-enabled here once the new count is spent.
                hsrlRefreshLayout.setPushUpLoadMoreEnable(true);
                tvNewTitle.setVisibility(View.GONE);
                adapter.removeAllFooterView();
                if (pendingItems != null && pendingItems.size() > 0) {
                    items.addAll(0, pendingItems);
                    pendingItems.clear();
                }
            }
        }

        return items;
    }

    @Override
    public void showList(List<K> items) {
        // Results can arrive while the screen is closing; view updates are skipped then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        hideLoading();
        // Both refresh indicators are stopped on every result, empty or not.
        hsrlRefreshLayout.setLoadMore(false);
        hsrlRefreshLayout.setRefreshing(false);
        if (page == 1) {
            if (null != items && items.size() > 0) {
                setContentVisible(true);
                if (null != adapter) {
                    adapter.setNewData(mergeCachedItems(items));
                }
                hsrlRefreshLayout.setHasMoreData(true);
            } else {
                setContentVisible(false);
                hsrlRefreshLayout.setHasMoreData(false);
            }
        } else {
            if (null != items && items.size() > 0) {
                setContentVisible(true);
                if (null != adapter) {
                    adapter.addData(mergeCachedItems(items));
                }
                hsrlRefreshLayout.setHasMoreData(true);
            } else {
                // An empty later page ends paging. Any held-back items are appended now, because
                // no further page will bring them in, and the screen switches to full-list mode.
                if (pendingItems != null && pendingItems.size() > 0) {
                    if (adapter != null) {
                        adapter.addData(pendingItems);
                    }

                    pendingItems.clear();
                }
                adapter.removeAllFooterView();
                tvNewTitle.setVisibility(View.GONE);

                if (presenter != null) {
                    tvTitle.setText("全部" + presenter.getTitle());
                }
                hsrlRefreshLayout.setHasMoreData(false);
            }
        }
    }

    @Override
    public void hideListLoading() {
        hideLoading();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        if (arguments != null) {
            // control selects the presenter through the factory. RequestType defaults to 1 and
            // newAddCount to 0 when absent.
            int control = arguments.getInt("control");
            newAddCount = arguments.getInt("newAddCount", 0);
            requestType = arguments.getInt("RequestType", 1);
            presenter = PresenterFactory.createPresenter((BaseActivity) activity, control);
        }
        if (presenter != null) {
            // Attached in onCreate, before onCreateView issues the first request, so results have
            // a view to report to.
            presenter.attachView(this);
        }
    }

    private void setContentVisible(boolean isVisible) {
        rvRecyclerview.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        hlErrorData.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    private void initView() {

        if (presenter == null) {
            return;
        }
        tvTitle.setText(presenter.getTitle());
        tvNewTitle.setText(presenter.getNewTabTitle());

        // The setting button shows only when the presenter enables loading, and its click is
        // forwarded to presenter.onEmptyClick.
        if (presenter.isLoadEnabled()) {
            tvSetting.setVisibility(View.VISIBLE);
        } else {
            tvSetting.setVisibility(View.GONE);
        }

        tvSetting.setOnClickListener(view -> presenter.onEmptyClick());

        // With no new records, the screen starts directly in full-list mode.
        if (newAddCount <= 0) {
            tvTitle.setText("全部" + presenter.getTitle());
            tvNewTitle.setVisibility(View.GONE);
        }
        // The adapter must exist before addLoadMoreFooter runs below.
        adapter = presenter.createAdapter(activity);

        hlErrorData.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, null, presenter.getEmptyText());

        rvRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        DividerBuilder dividerDecoration = DividerBuilder.with(activity)
                .color(ContextCompat.getColor(getActivity(), R.color.divide_line)).size(UiUtil.dp2px(0.5f))
                .hideLastDivider().build();
        rvRecyclerview.addItemDecoration(dividerDecoration);


        // Pull-down refresh is disabled and its callback is empty; only push-up loading is used.
        hsrlRefreshLayout.setPullDownRefreshEnable(false);

        // While new records are pending, paging goes only through the footer. Swipe-up stays off
        // until mergeCachedItems re-enables it.
        if (newAddCount > 0) {
            addLoadMoreFooter();
            hsrlRefreshLayout.setPushUpLoadMoreEnable(false);
        } else {
            hsrlRefreshLayout.setPushUpLoadMoreEnable(true);
        }

        if (null != adapter) {
            rvRecyclerview.setAdapter(adapter);
        }

        hsrlRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
            }

            @Override
            public void onPullUpToLoadMore() {
                page++;
                loadPage();
            }

        });
    }

    /**
     * Inflates the footer whose more button shows the loading indicator and requests the next
     * page. The footer stays until a page uses up the count or an empty page arrives.
     */
    private void addLoadMoreFooter() {

        View pinnedFooter = LayoutInflater.from(activity).inflate(R.layout.footer_message_info, null);
        pinnedFooter.findViewById(R.id.tv_more).setOnClickListener(v -> {
            showLoading();
            page++;
            if (presenter != null) {
                presenter.loadPage(page, pageSize, requestType);
            }
        });
        adapter.addFooterView(pinnedFooter);
    }


    @OnClick(R.id.iv_back)
    public void onBacked() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initView reads the bound fields. The presenter receives the
        // arguments before initView asks it for titles and the adapter.
        rootView = inflater.inflate(R.layout.fragment_message_info, null);
        unbinder = ButterKnife.bind(this, rootView);

        initStatusBar();
        if (presenter != null) {
            presenter.restoreArguments(arguments);
        }
        initView();
        // The first page is requested as soon as the view is built, with a loading mask until
        // showList runs.
        showLoadingMask();
        loadPage();

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initStatusBar();
        }
    }

    private void initStatusBar() {
        ShortVideoUtils.setStatusBarStyle(activity, true);
    }

    @Override
    public void showListLoading() {
        showLoading();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached and the view bindings are cleared along with the view.
        // unbinder is nulled so a repeat call does nothing.
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
