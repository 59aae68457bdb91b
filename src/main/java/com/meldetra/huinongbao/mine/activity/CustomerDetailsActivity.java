/*
 * Shows one customer's details as five swipeable tabs, lets the user call or chat with the
 * customer, and moves the customer into or out of an old-customer group. The customer id read from
 * the launching intent goes into every tab fragment's arguments and into each group request.
 * Contact and group state arrive through updateContactState; they decide whether calling is
 * allowed and whether the group button adds or removes. Adding is a chain: the group list is
 * fetched and shown in a bottom sheet, and picking a group sends the add request. Creating a new
 * group from that sheet reloads the same list in place.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.ApiService;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.helper.CustomerContactHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.CountEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.mine.model.bean.CustomerGroupBean;
import com.meldetra.huinongbao.mine.view.fragment.CustomerDetailsBrowseRecordFragment;
import com.meldetra.huinongbao.mine.view.fragment.CustomerDetailsFollowUpFragment;
import com.meldetra.huinongbao.mine.view.fragment.CustomerDetailsInterestGoodsFragment;
import com.meldetra.huinongbao.mine.view.fragment.CustomerDetailsOverviewFragment;
import com.meldetra.huinongbao.mine.view.fragment.CustomerDetailsTransactionRecordFragment;
import com.meldetra.huinongbao.adapter2.CustomerGroupAdapter;
import com.meldetra.huinongbao.user.view.widget.ClearableEditText;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.tablayout.SlidingTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新-老客户详情页面
 */

public class CustomerDetailsActivity extends BaseActivity {

    /**
     * Intent extra keys written by createIntent; onCreate reads back the customer id key.
     */
    public final static String EXTRA_CUSTOMER_ID = "BUNDLE_KEY_CUSTOMER_HNUSERID";
    public final static String EXTRA_VISITOR_ACCOUNT_TYPE = "BUNDLE_KEY_VISITOR_ACCOUNT_TYPE";
    public final static String EXTRA_SHARE_VISITORS_COUNT = "BUNDLE_KEY_SHARE_VISITORS_COUNT";

    public final static String EXTRA_CURRENT_TAB = "BUNDLE_KEY_CURRENT_TAB";


    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call
     * and must not be touched earlier.
     */
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager mViewPager;
    @BindView(R.id.btn_call)
    View btnCall;
    @BindView(R.id.btn_IM)
    View btnIM;
    @BindView(R.id.tv_group)
    TextView mTvGroup;

    /**
     * Parallel lists built once in initView: title i labels fragment i, and both are handed by
     * reference to PageAdapter.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * Stays null when the intent has no customer id; the call and chat buttons check for that,
     * while the tab arguments and group requests are built with it as is.
     */
    private String customerId;

    /**
     * Set only by updateContactState and false until then, so before that call the call button
     * shows a toast instead of contacting the customer.
     */
    private boolean canChat;//是否可以打电话
    /**
     * Set by updateContactState and switched to 1 or 0 by the add and remove callbacks; its sign
     * picks which action the group button runs.
     */
    private int groupState; //当前客户所属分组状态: <=0 新客户  >0老客户

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_new_details);
        // Binding must come before initView, which uses the bound tab layout and pager.
        ButterKnife.bind(this);

        if (getIntent() != null && getIntent().getStringExtra(EXTRA_CUSTOMER_ID) != null) {
            customerId = getIntent().getStringExtra(EXTRA_CUSTOMER_ID);
        }
        // initView needs customerId already set, because it writes the id into each fragment's
        // arguments.
        initView();
    }

    private void initView() {
        ToolbarHelper.initHnToolbar(this, "客户详情");

        // Titles must stay in the same order as the fragments added below, because the adapter and
        // the tab listener pair them by index.
        tabTitles.add("概览");
        tabTitles.add("跟进");
        tabTitles.add("浏览");
        tabTitles.add("兴趣");
        tabTitles.add("交易");


        // Each fragment gets its arguments before it is added to the list, so the id travels with
        // the instance the pager later shows.
        Fragment tempFragment = new CustomerDetailsOverviewFragment();
        tempFragment.setArguments(CustomerDetailsOverviewFragment.newInstance(customerId));
        fragments.add(tempFragment);

        tempFragment = new CustomerDetailsFollowUpFragment();
        tempFragment.setArguments(CustomerDetailsInterestGoodsFragment.createArguments(customerId));
        fragments.add(tempFragment);

        tempFragment = new CustomerDetailsBrowseRecordFragment();
        tempFragment.setArguments(CustomerDetailsTransactionRecordFragment.newArguments(customerId));
        fragments.add(tempFragment);

        tempFragment = new CustomerDetailsInterestGoodsFragment();
        tempFragment.setArguments(CustomerDetailsInterestGoodsFragment.createArguments(customerId));
        fragments.add(tempFragment);

        tempFragment = new CustomerDetailsTransactionRecordFragment();
        tempFragment.setArguments(CustomerDetailsTransactionRecordFragment.newArguments(customerId));
        fragments.add(tempFragment);

        PageAdapter adapter = new PageAdapter(tabTitles, fragments, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The limit equals the tab count, 5, so the pager keeps every page alive instead of
        // destroying off-screen ones as the user swipes.
        mViewPager.setOffscreenPageLimit(tabTitles.size());
        tabLayout.setViewPager(mViewPager);
        // Selecting a tab reports its title as the value of the "tab" key; position indexes
        // tabTitles, which matches the pager order.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                StatisticsHelper.sendEventWithKeyValue("customer_detail_tab", "tab", tabTitles.get(position));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Starts on the overview tab, index 0.
        mViewPager.setCurrentItem(0);

    }

    /**
     * Cancels in-flight requests filed under these four tags with RequestManager when the screen
     * goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        RequestManager requestManager = RequestManager.getInstance();
        requestManager.cancelRequest(AppConstants.RequestTag.VISITOR_DETAILS_DATA.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.CANCEL_FOLLOW_USER.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.FOLLOW_USER.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.VISITOR_CONTACT_PERMISSION.tagName);

    }

    /**
     * Adds the customer to the chosen group; on success the screen switches into the old-customer
     * state locally, without refetching, and the button turns into the remove action.
     */
    private void addToOldCustomers(int groupId) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("groupId", groupId);

        RequestManager.getInstance()
                .createRequestService(ApiService.class)
                .addCustomerToGroup(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(this) {
                    @Override
                    public void onFail(int i, String s) {
                        // Failure shows the message from the response and leaves groupState and
                        // the label untouched.
                        UiUtil.showToast(s);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // Skips view updates once the activity is finishing, because the response
                        // can arrive after the user has left.
                        if (isFinishing()) {
                            return;
                        }

                        UiUtil.showToast("已添加为老客户可以在老客户列表中跟进");
                        // Any positive value means old customer; the remove path sets it back to
                        // 0.
                        groupState = 1;
                        mTvGroup.setText("删老客户");

                        // Tells event-bus subscribers that this customer's group membership
                        // changed.
                        EventBusHelper.post(new CountEvent(1));

                    }
                });
    }

    /**
     * Removes the customer from its group; the request carries only the customer id and no group
     * id.
     */
    private void removeFromOldCustomers() {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);

        RequestManager.getInstance()
                .createRequestService(ApiService.class)
                .removeCustomerFromGroup(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(this) {
                    @Override
                    public void onFail(int i, String s) {
                        UiUtil.showToast(s);
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (isFinishing()) {
                            return;
                        }
                        UiUtil.showToast("已删除老客户");
                        mTvGroup.setText("加老客户");
                        // Back to 0, so the next tap on the group button takes the add path.
                        groupState = 0;

                        EventBusHelper.post(new CountEvent(1));
                    }
                });
    }

    /**
     * One handler for three buttons, wired by ButterKnife and told apart by view id.
     */
    @OnClick({R.id.btn_call, R.id.btn_IM, R.id.btn_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_call:
                // Calling requires canChat while chat does not; this check runs before the id
                // check, so the toast shows even when there is no id.
                if (!canChat) {
                    ToastUtils.showToast(CustomerDetailsActivity.this, "双方沟通回复过后才可以进行打电话");
                    return;
                }

                if (!StringUtils.isEmpty(customerId)) {
                    CustomerContactHelper.contactCustomer(this, "call", customerId, 4);
                }
                break;
            case R.id.btn_IM:
                if (!StringUtils.isEmpty(customerId)) {
                    CustomerContactHelper.contactCustomer(this, "chat", customerId, 4);
                }
                break;
            case R.id.btn_group:
                // A positive groupState removes at once; otherwise the group list is fetched and
                // nothing is added until the user picks a group.
                if (groupState > 0) {
                    removeFromOldCustomers();
                } else {
                    loadGroups(false);
                }

                // groupState is read before either async request completes, so the event records
                // the action chosen on this tap, e.g. groupState 1 sends "删除".
                StatisticsHelper.sendEventWithKeyValue("customers_manage_old", "from", groupState > 0 ? "删除" : "添加");
                break;
        }
    }

    /**
     * Serves the activity's fragment list to the pager; getItem returns the prebuilt instances
     * rather than creating new ones.
     */
    class PageAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();
        private List<String> tabTitles = new ArrayList<>();

        public PageAdapter(List<String> tabTitles, List<Fragment> fragmentList, FragmentManager fm) {
            super(fm);
            // Keeps the caller's lists by reference, so the empty lists created at declaration are
            // discarded.
            this.fragments = fragmentList;
            this.tabTitles = tabTitles;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            if (fragments == null) {
                return 0;
            }
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // tabTitles needs at least as many entries as fragments, because getCount is based on
            // fragments alone.
            return tabTitles.get(position);
        }
    }


    //region 对外数据传递能力

    public static Intent createIntent(Context context, String customerHnUserId, int vISITOR_ACCOUNT_TYPE_COMMON, int sharedCount, int tabPosition) {

        // Builds the launch intent for this screen, putting each argument under its EXTRA_ key.
        Intent intent = new Intent(context, CustomerDetailsActivity.class);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerHnUserId);
        intent.putExtra(EXTRA_VISITOR_ACCOUNT_TYPE, vISITOR_ACCOUNT_TYPE_COMMON);
        intent.putExtra(EXTRA_SHARE_VISITORS_COUNT, sharedCount);

        intent.putExtra(EXTRA_CURRENT_TAB, tabPosition);

        return intent;
    }

    /**
     * Pushes contact state into the screen. It stores both values, makes the call button green or
     * gray by canChat, and labels the group button remove when groupState > 0 and add otherwise.
     * It returns canChat unchanged. It must run after onCreate binds the views, because it touches
     * btnCall and mTvGroup.
     */
    public boolean updateContactState(boolean canChat, int groupState) {

        this.canChat = canChat;
        this.groupState = groupState;
        btnCall.setBackgroundResource(canChat == true ? R.drawable.green_btn_radius_border : R.drawable.selector_gray_button_cccccc);
        mTvGroup.setText(groupState > 0 ? "删老客户" : "加老客户");

        return canChat;
    }
    //endregion

    //region 老客户分组选择


    CustomerGroupAdapter groupAdapter;

    /**
     * Fetches the groups without user info (needUsersInfo false). With reload false it opens the
     * picker on the result. With reload true it refreshes the adapter of the picker already on
     * screen, so reload true needs showGroupPicker to have run first; otherwise groupAdapter is
     * null.
     */
    private void loadGroups(boolean reload) {
        Map<String, Object> map = new HashMap<>();
        map.put("needUsersInfo", false);

        RequestManager.getInstance()
                .createRequestService(ApiService.class)
                .getCustomerGroupList(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<CustomerGroupBean>>(this) {
                    @Override
                    public void onFail(int i, String s) {
                        UiUtil.showToast(s);
                    }

                    @Override
                    public void onSuccess(List<CustomerGroupBean> customerGroupBeans) {
                        // A null body or a closing activity ends here with no toast.
                        if (customerGroupBeans == null || isFinishing()) {
                            return;
                        }

                        if (reload) {
                            groupAdapter.updateData(customerGroupBeans, "");
                        } else {
                            showGroupPicker(customerGroupBeans, "");
                        }
                    }
                });
    }

    /**
     * Builds the group-choice bottom sheet and replaces groupAdapter, which loadGroups(true) later
     * refreshes after a new group is created.
     */
    private void showGroupPicker(List<CustomerGroupBean> data, String selectId) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple_bottom_bt_layout, null);
        bottomSheetDialog.setContentView(view);

        View parent = (View) view.getParent();  //获取该view的父布局
        // Clears the sheet container's default background so the inflated layout's own background
        // shows through.
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        groupAdapter = new CustomerGroupAdapter(data, selectId);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_id);
        View titleView = view.findViewById(R.id.title_view);
        TextView titleTV = (TextView) view.findViewById(R.id.title_tv);
        View closeView = view.findViewById(R.id.close_iv);
        View addTV = view.findViewById(R.id.add_tv);
        titleView.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(CustomerDetailsActivity.this));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Fixes the list height at five times 54dp in pixels, e.g. 108px × 5 = 540px where one dp
        // is two pixels; longer lists scroll inside it.
        params.height = UiUtil.dpToPx(54.0F) * 5;
        recyclerView.setLayoutParams(params);

        groupAdapter.setNewData(data);
        recyclerView.setAdapter(groupAdapter);

        titleTV.setText("选择分组");
        bottomSheetDialog.show();

        // Opens a second sheet for naming a new group while this one stays open, so the new group
        // shows up in this list after the reload.
        addTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showEditGroupDialog();
            }
        });
        closeView.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });

        // Tapping a row marks it selected, sends the add request with that group's id, and closes
        // the sheet at once, before the server answers.
        groupAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            CustomerGroupBean bean = adapter.getItem(position);
            adapter.getItem(position).isSelect = true;
            adapter.notifyDataSetChanged();

            addToOldCustomers(bean.getId());
            bottomSheetDialog.dismiss();
        });
    }


    /**
     * 新建分组
     */
    private void showEditGroupDialog() {

        // Opens a sheet with a text field for a new group name; the add label turns dark when
        // there is text and gray when the field is empty.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple_editor_layout, null);
        bottomSheetDialog.setContentView(view);

        View parent = (View) view.getParent();  //获取该view的父布局
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));


        final ClearableEditText text = (ClearableEditText) view.findViewById(R.id.edit_content);
        View titleView = view.findViewById(R.id.title_view);
        final TextView addTextView = (TextView) view.findViewById(R.id.add_tv);
        View closeView = view.findViewById(R.id.close_iv);
        titleView.setVisibility(View.VISIBLE);

        text.setAfterChangeListener(new ClearableEditText.TextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                if (!StringUtils.isEmpty(text) && text.length() > 0) {
                    addTextView.setTextColor(ContextCompat.getColor(CustomerDetailsActivity.this, R.color.black_222222));
                } else {
                    addTextView.setTextColor(ContextCompat.getColor(CustomerDetailsActivity.this, R.color.color_gray_909090));
                }
            }
        });

        addTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty name sends nothing, so tapping add with a blank field has no effect.
                String name = text.getText().toString();
                if (!StringUtils.isEmpty(name)) {
                    createGroup(name, bottomSheetDialog);
                }
            }
        });

        bottomSheetDialog.show();
        closeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

    }

    /**
     * Saves a new group by name; on success it closes the naming sheet and reloads the group list
     * into the picker that is still open.
     */
    private void createGroup(String name, BottomSheetDialog bottomSheetDialog) {

        Map<String, Object> map = new HashMap<>();
        map.put("name", name);

        RequestManager.getInstance()
                .createRequestService(ApiService.class)
                .saveCustomerGroup(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(this) {
                    @Override
                    public void onFail(int i, String s) {
                        UiUtil.showToast(s);
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.dismiss();
                        }

                        // reload true updates the existing groupAdapter instead of opening a
                        // second picker.
                        loadGroups(true);

                        // Posts a CountEvent with 0 here, unlike the 1 sent after membership
                        // changes.
                        EventBusHelper.post(new CountEvent(0));

                    }
                });

    }
    //endregion


}
