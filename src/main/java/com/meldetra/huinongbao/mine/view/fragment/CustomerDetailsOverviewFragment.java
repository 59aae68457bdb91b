/*
 * Shows one customer's profile on a scrollable, pull-to-refresh screen. onCreateView binds the
 * views, reads the customer id from the arguments, sets up the two lists and the refresh and
 * scroll listeners, then fetches the details. loadDetails sends the session ticket and customer id
 * to the detail endpoint off the main thread. On success it hands the result to bindDetails, which
 * fills the header, the figures block, the tip line, the browse list, the related tags and the
 * interest tags, hiding sections whose data is absent or empty. Pull-down refresh is switched off
 * when the scroll view reports scrolling and back on when it reports reaching the top, and the
 * pending request is cancelled by tag when the view is destroyed.
 */
package com.meldetra.huinongbao.mine.view.fragment;


import app.ui.input.DensityUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.AppConstants.RequestTag;
import com.meldetra.huinongbao.mine.activity.CustomerDetailsActivity;
import com.meldetra.huinongbao.mine.model.bean.CustomerNewDetailsBean;
import com.meldetra.huinongbao.mine.model.http.MineNewApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.view.widget.CommentScrollView;
import com.meldetra.huinongbao.adapter.VisitorDynamicInfoAdapter;
import com.meldetra.huinongbao.adapter.VisitorProcessAdapter;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerDetailsOverviewFragment extends BaseFragment {

    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_onlineTime)
    HnUIRoundButton tvOnlineTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.authentication_people)
    ImageView authenticationPeople;
    @BindView(R.id.authentication_company)
    ImageView authenticationCompany;
    @BindView(R.id.authentication_buy)
    ImageView authenticationBuy;
    @BindView(R.id.trade_amount)
    TextView trade_amount;
    @BindView(R.id.visit_count)
    TextView visit_count;
    @BindView(R.id.last_visit_days)
    TextView last_visit_days;
    @BindView(R.id.ll_info_data)
    View ll_info_data;
    @BindView(R.id.new_cate_ll)
    View new_cate_ll;
    @BindView(R.id.flow_layout_tags_me)
    FlowTagLayout flow_layout_tags_me;
    @BindView(R.id.flow_layout_tags_he)
    FlowTagLayout flow_layout_tags_he;
    @BindView(R.id.flow_layout_me)
    View flow_layout_me;
    @BindView(R.id.flow_layout_he)
    View flow_layout_he;
    @BindView(R.id.customer_tips)
    TextView customer_tips;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rv_progress_list)
    RecyclerView rvProgressList;
    @BindView(R.id.browse_record_ll)
    View browse_record_ll;
    /**
     * bindDetails creates a new instance and attaches it to rvList whenever a response carries
     * browse records.
     */
    private VisitorDynamicInfoAdapter browseRecordAdapter; //浏览记录
    /**
     * Created once in initView and reused; bindDetails replaces its data on each successful load
     * with at most five interest entries.
     */
    private VisitorProcessAdapter interestTagAdapter; //兴趣点(感兴趣的品类)
    @BindView(R.id.swipe_refresh_layout)
    HnSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.overview_scrollview)
    CommentScrollView mScrollview;
    private int pageIndex = 1;
    private boolean pullDownEnabled=true;
    /**
     * Read from the arguments; stays null when the key is missing, and is passed to loadDetails as
     * it is.
     */
    private String customerId;


    /**
     * Reads the key written by newInstance; with no arguments or no such key the field keeps its
     * current value.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            if (null != getArguments().getString("BUNDLE_KEY_CUSTOMER_HNUSERID")) {
                customerId = getArguments().getString("BUNDLE_KEY_CUSTOMER_HNUSERID");
            }
        }
    }

    /**
     * Collects the name of each non-null entry through safeString and hands the list to the flow
     * layout. Null entries are skipped. A null list returns before the layout is touched, so
     * earlier tags stay. If an exception occurs mid-loop it is printed and the names gathered so
     * far are still shown.
     */
    private void showRelatedTags(FlowTagLayout flowTagLayout, List<CustomerNewDetailsBean.RelatedToMeInfo> tags) {
        final ArrayList<String> tagsName = new ArrayList<>();
        if (tags == null) return;
        try {
            for (int i = 0; i < tags.size(); i++) {
                if (tags.get(i) != null)
                    tagsName.add(StringUtils.safeString((Object) tags.get(i).getName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        flowTagLayout.setTags(tagsName);
    }

    /**
     * 认证信息显示
     */
    private void showAuthenticationIcons(List<Integer> authStatusList) {
        // Only code 2 (company icon) and code 8 (people icon) change anything; other codes are
        // ignored. Icons are only made visible here, never hidden. The list must be non-null,
        // which the caller checks.
        for (int i = 0; i < authStatusList.size(); i++) {
            int type = authStatusList.get(i);
            switch (type) {
                case 2:
                    authenticationCompany.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    authenticationPeople.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the argument bundle carrying the customer id.
     */
    public static Bundle newInstance(String customerId) {
        // Returns a Bundle, not a fragment: the caller must set it as the fragment's arguments
        // before onCreateView, where loadArguments reads the same key.
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_CUSTOMER_HNUSERID", customerId);
        return args;
    }

    private void loadDetails(String toUserId) {
        // Matched by hideLoading in both the success and the failure callback.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The session ticket from HnUserInfoManager goes with the request; toUserId selects the
        // customer.
        map.put("ticket", HnUserInfoManager.getTicket());
        map.put("toUserId", toUserId);

        // Runs on the shared request thread pool and delivers results on the main thread, so the
        // callbacks may touch views directly. The tag lets onDestroyView cancel this request.
        RequestManager.getInstance().createRequestService(MineNewApiService.class).getCustomerDetail(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CustomerNewDetailsBean>(RequestTag.VISITOR_DETAILS_DATA.tagName) {
                    @Override
                    public void onSuccess(CustomerNewDetailsBean resultBean) {
                        hideLoading();
                        // Views are updated only when the bean is non-null and the host activity
                        // exists and is not finishing.
                        if (resultBean != null && getActivity() != null && !getActivity().isFinishing()) {
                            swipeRefreshLayout.setRefreshing(false);
                            bindDetails(resultBean);
                        }
                    }

                    @Override
                    public void onFail(int resultCode, String resultMessage) {
                        // The base class handles the failure first; the spinner and loading state
                        // are then cleared only while the activity is still alive.
                        super.onFail(resultCode, resultMessage);
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            swipeRefreshLayout.setRefreshing(false);
                            hideLoading();

                        }
                    }


                });


    }

    private void initView() {
        // Nested scrolling is off so both lists move with the outer scroll view rather than
        // scrolling on their own; they are also made unfocusable.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(false);
        rvList.setFocusable(false);

        rvProgressList.setHasFixedSize(true);
        rvProgressList.setNestedScrollingEnabled(false);
        rvProgressList.setFocusable(false);
        rvProgressList.setLayoutManager(new LinearLayoutManager(getActivity()));

        interestTagAdapter = new VisitorProcessAdapter();
        rvList.setAdapter(browseRecordAdapter);
        rvProgressList.setAdapter(interestTagAdapter);

        // A pull-down reloads the whole detail. Load-more is disabled, so the pull-up callback
        // stays empty.
        swipeRefreshLayout.setPullDownRefreshEnable(true);
        swipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                loadDetails(customerId);
            }

            @Override
            public void onPullUpToLoadMore() {
            }
        });
        swipeRefreshLayout.setPushUpLoadMoreEnable(false);

        // A scroll turns pull-down refresh off and reaching the top turns it back on, so dragging
        // down inside scrolled content scrolls rather than refreshes.
        mScrollview.setScrollViewListener(new CommentScrollView.ScrollBoundaryListener() {
            @Override
            public void onScrolled(int dy) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // swipeRefreshLayout is null once the binding is released in onDestroyView, so
                    // late scroll callbacks are ignored.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setPullDownRefreshEnable(false);

                        pullDownEnabled=false;
                    }
                }

            }

            @Override
            public void onReachTop() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setPullDownRefreshEnable(true);
                        pullDownEnabled=true;

                    }
                }

            }

            @Override
            public void onReachBottom() {

            }
        });
    }

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views must be bound before initView uses them, and the id must be read
        // before loadDetails sends it.
        rootView = inflater.inflate(R.layout.activity_customer_details, container, false);
        unbinder = ButterKnife.bind(CustomerDetailsOverviewFragment.this, rootView);
        loadArguments();
        initView();
        loadDetails(customerId);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field; the request is then cancelled under the same tag
        // used in loadDetails.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
        RequestManager.getInstance().cancelRequest(RequestTag.VISITOR_DETAILS_DATA.tagName);

    }

    private void bindDetails(CustomerNewDetailsBean details) {

        if (details.getUserInfo() != null) {
            CustomerNewDetailsBean.UserInfoBean userInfoBean = details.getUserInfo();
            // The host must be CustomerDetailsActivity, or this cast throws; it receives the
            // chat-exists flag and the group number.
            CustomerDetailsActivity contentActivity = ((CustomerDetailsActivity) getActivity());
            if (contentActivity != null) {
                contentActivity.updateContactState(details.isExistImTalk(), details.getMerchentGroupNum());
            }
            ImageLoadUtil.displayImage(userInfoBean.getHeadPic(), ivHeader, R.drawable.default_member_photo,
                    R.drawable.default_member_photo, R.drawable.default_member_photo);
            tvName.setText(StringUtils.safeString((Object) userInfoBean.getLinkMan()));
            // Only the first identity tag is shown; with none, the remark keeps its current text.
            if (userInfoBean.getIdentityTag() != null && !userInfoBean.getIdentityTag().isEmpty()
                    && userInfoBean.getIdentityTag().get(0) != null) {
                tv_remark.setText(userInfoBean.getIdentityTag().get(0).getName());
            }
            // Negative register days display as "0", e.g. -3 gives "0" and 12 gives "12". The
            // describe line is hidden for values up to 0, so num is only shown when positive.
            String num = userInfoBean.getRegisterDays() < 0 ? "0" : StringUtils.safeString((Object) userInfoBean.getRegisterDays());
            String address = "";
            if (userInfoBean.getDeliveryAddress() != null) {
                CustomerNewDetailsBean.UserInfoBean.DeliveryAddressBean deliveryAddressBean = userInfoBean.getDeliveryAddress();
                // Province and city are joined with no separator, and safeString supplies each
                // part. An empty result hides the address line.
                address = StringUtils.safeString((Object) deliveryAddressBean.getProvinceName()) + StringUtils.safeString((Object) deliveryAddressBean.getCityName());
            }
            if (!TextUtils.isEmpty(address)) {
                tvAddress.setVisibility(View.VISIBLE);
                tvAddress.setText("来自" + address);
            } else {
                tvAddress.setVisibility(View.GONE);
            }

            if (userInfoBean.getRegisterDays() <= 0) {
                tvDescribe.setVisibility(View.GONE);
            } else {
                tvDescribe.setVisibility(View.VISIBLE);
                tvDescribe.setText(getString(R.string.customer_details_describe, num));
            }

            // Runs only with at least one certification code, which meets showAuthenticationIcons'
            // non-null requirement.
            if (userInfoBean.getCertificationInfo() != null && userInfoBean.getCertificationInfo().size() > 0) {
                showAuthenticationIcons(userInfoBean.getCertificationInfo());
            }
        }
        if (details.getRfmInfo() != null) {
            // Visibility follows the display flag, but the three figures are filled either way.
            ll_info_data.setVisibility(details.getRfmInfo().isDisplay() ? View.VISIBLE : View.GONE);

            last_visit_days.setText(StringUtils.safeString((Object) (details.getRfmInfo().getLastVisitDays() + "天")));
            visit_count.setText(StringUtils.safeString((Object) (details.getRfmInfo().getVisitCount() + "次")));
            trade_amount.setText(StringUtils.safeString((Object) (details.getRfmInfo().getTradeAmount())));
            if (!TextUtils.isEmpty(details.getRfmInfo().getVisitorType())) {
                customer_tips.setVisibility(View.VISIBLE);
                // The type is wrapped in quotes, and indexOf finds it in the message so both spans
                // cover exactly the quoted type. For a type of n characters, the span runs from
                // start to start + n + 2. It is drawn at 15sp and in a fixed color.
                String visitorType = "“" + details.getRfmInfo().getVisitorType() + "”";
                String msg = "该用户为" + visitorType + "，请重点跟踪";
                int start = msg.indexOf(visitorType);
                SpannableStringBuilder builder = new SpannableStringBuilder(msg);
                builder.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(getActivity(), 15.0f)), start, start + visitorType.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FE5E14")), start, start + visitorType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                customer_tips.setText(builder);
            } else {
                customer_tips.setVisibility(View.GONE);
            }


        } else {
            ll_info_data.setVisibility(View.GONE);
            customer_tips.setVisibility(View.GONE);
        }
        // Each load that has records creates and attaches a new adapter, replacing the previous
        // one.
        if (details.getDynamicInfo() != null && details.getDynamicInfo().size() > 0) {
            browse_record_ll.setVisibility(View.VISIBLE);
            browseRecordAdapter = new VisitorDynamicInfoAdapter();
            rvList.setAdapter(browseRecordAdapter);
            browseRecordAdapter.setNewData(details.getDynamicInfo());

        } else {
            browse_record_ll.setVisibility(View.GONE);
        }

        // With no related tags the tag row hides. The outer flow_layout_me view hides only when
        // the figures data is missing or its display flag is false; otherwise its visibility is
        // left as it was.
        if (details.getRelatedToMeInfo() != null && details.getRelatedToMeInfo().size() > 0) {
            flow_layout_me.setVisibility(View.VISIBLE);
            flow_layout_tags_me.setVisibility(View.VISIBLE);
            showRelatedTags(flow_layout_tags_me, details.getRelatedToMeInfo());
        } else {
            flow_layout_tags_me.setVisibility(View.GONE);
            if (details.getRfmInfo() == null || !details.getRfmInfo().isDisplay()) {
                flow_layout_me.setVisibility(View.GONE);
            }
        }

        if (details.getInterestInfo() != null && details.getInterestInfo().size() > 0) {
            new_cate_ll.setVisibility(View.VISIBLE);
            showInterestTags(flow_layout_tags_he, details.getInterestInfo());
            // At most five entries go to the list. For example, eight entries give subList(0, 5),
            // the first five, as a view onto the response list. The flow layout still receives
            // every entry.
            if (details.getInterestInfo().size() > 5) {
                List<CustomerNewDetailsBean.InterestInfo> list = details.getInterestInfo().subList(0, 5);
                interestTagAdapter.setNewData(list);
            } else {
                interestTagAdapter.setNewData(details.getInterestInfo());
            }
        } else {
            new_cate_ll.setVisibility(View.GONE);
        }

    }

    /**
     * Works like showRelatedTags but takes each entry's category name; null entries are skipped
     * and a null list leaves the layout untouched.
     */
    private void showInterestTags(FlowTagLayout flowTagLayout, List<CustomerNewDetailsBean.InterestInfo> tags) {
        final ArrayList<String> tagsName = new ArrayList<>();
        if (tags == null) return;
        try {
            for (int i = 0; i < tags.size(); i++) {
                if (tags.get(i) != null)
                    tagsName.add(StringUtils.safeString((Object) tags.get(i).getCateName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        flowTagLayout.setTags(tagsName);
    }


}
