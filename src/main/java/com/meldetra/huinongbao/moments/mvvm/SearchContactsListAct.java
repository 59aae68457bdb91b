/*
 * Lets the user pick a contact and returns that contact's name and id to the caller as the
 * activity result. Recent contacts from SearchContactsViewModel.loadContacts fill a header list
 * above a paged, keyword-filtered contact list. onRefreshStateChanged tells the requests apart by
 * the codes their observers carry, then builds the header or updates its titles. Tapping a row
 * finishes with the result, while tapping the tvAttention child sends a follow request and, on
 * success, rewrites that row's follow state in whichever adapter it came from. isSearching is set
 * before a search refresh and cleared once a page result has chosen the header state.
 */
package com.meldetra.huinongbao.moments.mvvm;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.databinding.ActSearchContactsListBinding;
import com.meldetra.huinongbao.databinding.RecentContactsHeadBinding;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.model.bean.MomentsContactsListBean;
import com.meldetra.huinongbao.moments.view.widget.WrapContentLinearLayoutManager;
import com.meldetra.huinongbao.mvvm.adapter.BaseAdapterDataBinding;
import com.meldetra.huinongbao.mvvm.base.BaseListMvvmAct;
import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class SearchContactsListAct
        extends BaseListMvvmAct<ActSearchContactsListBinding, SearchContactsViewModel> {

    private BaseAdapterDataBinding contactsAdapter;
    private RecentContactsHeadBinding headerBinding;
    private BaseAdapterDataBinding recentAdapter;
    /**
     * Records which adapter the last follow tap came from, so the follow result updates the row in
     * the same list; the child click listeners set it together with clickedPosition and
     * clickedContact.
     */
    private boolean isRecentClick;
    private int clickedPosition;
    private MomentsContactsListBean clickedContact;
    /**
     * True from performSearch until the next page result arrives, which lets that result tell a
     * user search apart from the first load.
     */
    private boolean isSearching;
    public static final int REQUEST_CODE_SEARCH_CONTACTS = 0x22;

    /**
     * The caller reads ToUserName and ToUserId from the returned intent, and finish() closes the
     * picker right after the result is set.
     */
    private void returnResult(String HnUserName, String HnUserId) {
        Intent intent = new Intent();
        intent.putExtra("ToUserName", HnUserName);
        intent.putExtra("ToUserId", HnUserId);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public int getVariableId() {

        return 3;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.act_search_contacts_list;
    }


    @Override
    public void onAfterCreate() {

        super.onAfterCreate();

        // Both adapters must already exist here, contactsAdapter from createAdapter and
        // recentAdapter from initViews, or these calls throw NullPointerException.
        contactsAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            isRecentClick = false;
            onContactClicked(position, contactsAdapter);
        });
        contactsAdapter.addChildClickViewIds(R.id.tvAttention);
        recentAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            isRecentClick = true;
            onContactClicked(position, recentAdapter);
        });
        recentAdapter.addChildClickViewIds(R.id.tvAttention);
    }

    @Override
    public BaseQuickAdapter createAdapter() {

        // Built once, so later calls return the same adapter and its click listener is not added
        // twice.
        if (contactsAdapter == null) {
            contactsAdapter =
                    new BaseAdapterDataBinding<>(
                            R.layout.item_contacts_list,
                            1);
            contactsAdapter.addExtraBinding(5, 1);
            contactsAdapter.setOnItemClickListener((adapter, view, position) -> {

                MomentsContactsListBean contactItem =
                        (MomentsContactsListBean) adapter.getItem(position);

                String userId = HnUserInfoManager.getUserId();
                String hnUserId = null;

                // 取对方的用户 id
                if (contactItem.getMainUserId().equals(userId)){
                    hnUserId = contactItem.getFollowUserId();
                }else {
                    hnUserId = contactItem.getMainUserId();
                }

                returnResult(contactItem.getLinkMan(), hnUserId);
            });
        }

        return contactsAdapter;
    }

    @Override
    public RecyclerView createRecyclerView() {

        return binding.list;
    }

    public void performSearch() {

        // isSearching must be set before the refresh so that the page result picks the search
        // header state; the view model's loadPage sends the current keyword when the list reloads.
        hideKeyboard();
        isSearching = true;
        viewModel.refresh();
    }

    @Override
    public void onRefreshStateChanged(int state) {

        super.onRefreshStateChanged(state);
        // These codes match the ones each request in SearchContactsViewModel gives its
        // LoadingObserver: REQUEST_CODE_CONTACTS for recent contacts, Integer.MAX_VALUE for a
        // contacts page and REQUEST_CODE_FOLLOW for a follow.
        if (state == viewModel.REQUEST_CODE_CONTACTS) {
            // The header is added only when recent contacts came back non-empty and no keyword is
            // set. Until then headerBinding stays null, and the page branch below skips all header
            // work.
            if (CollectionUtils.isNotEmpty(viewModel.contacts)
                    && TextUtils.isEmpty(viewModel.keywordLiveData.getValue())) {
                View headView =
                        getLayoutInflater().inflate(
                                R.layout.head_recent_constracts_list,
                                (ViewGroup) binding.list.getParent(),
                                false);
                headerBinding = DataBindingUtil.bind(headView);
                contactsAdapter.addHeaderView(headView);
                headerBinding.recyclerViewHead.setLayoutManager(
                        new WrapContentLinearLayoutManager(this));
                headerBinding.recyclerViewHead.setAdapter(recentAdapter);

                recentAdapter.setList(viewModel.contacts);
                contactsAdapter.notifyDataSetChanged();
            }
        } else if (state == Integer.MAX_VALUE && headerBinding != null) {

            // Header titles change only when the page returned rows.
            if (CollectionUtils.isNotEmpty(contactsAdapter.getData())) {
                // Example: on the first load isSearching is false, so with recent contacts present
                // the header shows the recent list titled contacts. After a search for "li", the
                // recent list hides and the title reads search results. A search with an empty
                // keyword shows the recent list again, and any other case hides the whole header.
                if ((!isSearching && CollectionUtils.isNotEmpty(viewModel.contacts))
                        || (isSearching
                        && TextUtils.isEmpty(viewModel.keywordLiveData.getValue())
                        && CollectionUtils.isNotEmpty(viewModel.contacts))) {
                    headerBinding.tvContactsTitle.setVisibility(View.VISIBLE);
                    headerBinding.recyclerViewHead.setVisibility(View.VISIBLE);
                    headerBinding.tvRecentTitle.setVisibility(View.VISIBLE);
                    headerBinding.tvRecentTitle.setText("联系人");
                } else if (isSearching
                        && !TextUtils.isEmpty(viewModel.keywordLiveData.getValue())) {
                    headerBinding.recyclerViewHead.setVisibility(View.GONE);
                    headerBinding.tvContactsTitle.setVisibility(View.GONE);
                    headerBinding.tvRecentTitle.setVisibility(View.VISIBLE);
                    headerBinding.tvRecentTitle.setText("搜索结果");
                } else {
                    headerBinding.recyclerViewHead.setVisibility(View.GONE);
                    headerBinding.tvContactsTitle.setVisibility(View.GONE);
                    headerBinding.tvRecentTitle.setVisibility(View.GONE);
                }
            }

            // Cleared after every page result, so a later load that does not come through
            // performSearch counts as not searching.
            isSearching = false;
        } else if (state == viewModel.REQUEST_CODE_FOLLOW) {
            // After a follow succeeds, the row gets state 2 when the current user is its
            // followUserId and state 0 otherwise; onContactClicked sends no further follow for
            // either state.
            if (TextUtils.equals(
                    HnUserInfoManager.getUserId(), clickedContact.getFollowUserId())) {
                clickedContact.setFollowState(2);
            } else {
                clickedContact.setFollowState(0);
            }
            // clickedPosition indexes the adapter the tap came from, so the row must be written
            // back into that same adapter.
            if (isRecentClick) {
                recentAdapter.setData(clickedPosition, clickedContact);
            } else {
                contactsAdapter.setData(clickedPosition, clickedContact);
            }
        }
    }

    @Override
    protected void initData() {

        super.initData();
        // Recent contacts load once here, apart from the paged list.
        viewModel.loadContacts();
        binding.setActivity(this);
        binding.search.setFilters(new InputFilter[]{new EmojiInputFilter()});
        binding.search.setInputType(InputType.TYPE_CLASS_TEXT);
        // Returning false leaves the editor's default handling of the action in place after the
        // search starts.
        binding.search.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
            }
            return false;
        });
    }

    @Override
    public void initViews() {

        super.initViews();
        // Uses the same row layout as the main list but its own listeners. A recent row returns
        // its getHnUserId directly, without the main list's mainUserId/followUserId comparison.
        recentAdapter =
                new BaseAdapterDataBinding<>(
                        R.layout.item_contacts_list,
                        1);
        recentAdapter.addExtraBinding(5, 0);
        recentAdapter.setOnItemClickListener((adapter, view, position) -> {

            MomentsContactsListBean contactItem =
                    (MomentsContactsListBean) adapter.getItem(position);
            returnResult(contactItem.getLinkMan(), contactItem.getHnUserId());
        });
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {

        String noData = getResources().getString(R.string.text_no_data_search);
        showEmptyState(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_SEARCH, noData, "");
    }

    public void onClickView(View view) {

        if (view.getId() == R.id.tvSearch) {
            performSearch();
        }
    }

    @Override
    public Class getViewModelClass() {

        return SearchContactsViewModel.class;
    }

    @Override
    public HnSwipeRefreshLayout createRefreshLayout() {

        return null;
    }

    @Override
    public void initToolbarConfig() {

        super.initToolbarConfig();
        // The right toolbar button closes the picker without setting a result.
        setupToolbar("联系人", "取消", view -> finish());
    }

    /**
     * Called from the tvAttention child click in either list; it saves the row and its position so
     * the follow result can update that row.
     */
    public void onContactClicked(int position, BaseAdapterDataBinding adapter) {

        clickedPosition = position;
        clickedContact = (MomentsContactsListBean) adapter.getItem(position);

        // Rows in state 0 or 2, the two values the follow result writes, send no request.
        if (clickedContact.getFollowState() != 0
                && clickedContact.getFollowState() != 2) {
            viewModel.followUser(clickedContact.getNewUserId());
        }
    }
}
