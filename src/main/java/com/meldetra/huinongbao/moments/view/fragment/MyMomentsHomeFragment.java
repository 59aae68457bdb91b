/*
 * Shows the signed-in user's moments profile header: avatar, contact name, certification and VIP
 * badges, identity and address line, signature, main products, follow, fan and visitor counts, and
 * social tags. onCreateView first fills the views from the locally cached user bean so something
 * shows at once. loadUserInfo then fetches the profile from the network on every onResume, on a
 * pull refresh and on the first PhoneHolder event, and bindUserInfo overwrites the cached values.
 * bindUserInfo stores the social tags that the tag-click listener later searches. Clicks on the
 * header and menu views go to one onClick, which opens the matching screen and logs an analytics
 * event.
 */
package com.meldetra.huinongbao.moments.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.mine.setting.PersonalActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.home.MomentsHomeActivity;
import com.meldetra.huinongbao.moments.mine.MomentCollectionListActivity;
import com.meldetra.huinongbao.moments.mine.MomentMyPublishListActivity;
import com.meldetra.huinongbao.moments.mine.MyMomentDraftActivity;
import com.meldetra.huinongbao.moments.model.bean.SocialTagBean;
import com.meldetra.huinongbao.moments.model.bean.UserInfoBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.moments.view.widget.ZoomInRefreshLayout;
import com.meldetra.huinongbao.moments.visitorfollow.ContactListActivity;
import com.meldetra.huinongbao.AppConstants.RequestTag;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PhoneHolder;
import com.meldetra.huinongbao.utils.StatusBarHelper;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.model.bean.HnUserInfoBean;
import com.meldetra.huinongbao.user.model.bean.UserVipInfoBean;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;
import com.dalvetro.widget.misc.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One OnClickListener instance serves every view registered in initListeners, and onClick tells
 * them apart by view id.
 */
public class MyMomentsHomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Returned by ButterKnife.bind in onCreateView and cleared in onDestroy, which also nulls it
     * so unbind runs at most once.
     */
    private Unbinder unbinder;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_my_link_man)
    TextView tvMyLinkMan;
    /**
     * Also passed as the page name to StatisticsHelper, so the page-start and page-end records
     * pair up.
     */
    private static final String LOG_TAG = "MyMomentsHomeFragment";
    @BindView(R.id.iv_edit)
    View ivEdit;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.lay_user_info)
    RelativeLayout layUserInfo;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.lay_follow)
    RelativeLayout layFollow;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_add_fans)
    TextView tvAddFans;
    @BindView(R.id.tv_fans_str)
    TextView tvFansStr;
    @BindView(R.id.lay_be_follow)
    RelativeLayout layBeFollow;
    @BindView(R.id.tv_browse_num)
    TextView tvBrowseNum;
    @BindView(R.id.tv_add_browse_num)
    TextView tvAddBrowseNum;
    @BindView(R.id.tv_browse_str)
    TextView tvBrowseStr;
    @BindView(R.id.lay_browse)
    RelativeLayout layBrowse;
    @BindView(R.id.lay_menu)
    LinearLayout layMenu;
    @BindView(R.id.swipe_refresh_layout)
    ZoomInRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_certification)
    ImageView ivCertification;
    @BindView(R.id.flow_layout_tags)
    FlowTagLayout flowLayoutTags;
    @BindView(R.id.mine_product)
    TextView mineProduct;
    @BindView(R.id.mine_remark)
    TextView mineRemark;
    @BindView(R.id.mine_remark_content)
    TextView remarkContent;
    @BindView(R.id.mine_remark_ll)
    View remarkLl;
    @BindView(R.id.mine_publish)
    View minePublish;
    @BindView(R.id.mine_collection)
    View mineCollection;
    @BindView(R.id.mine_draft)
    View mineDraft;
    @BindView(R.id.award_rules)
    View awardRules;
    @BindView(R.id.tv_vip_view)
    TextView vipView;

    /**
     * Last non-null profile from the network; a null or failed response leaves it unchanged.
     */
    private UserInfoBean userInfo;
    /**
     * Set by the first non-null PhoneHolder event, and never reset, so later events skip the
     * reload.
     */
    private boolean eventDataLoaded = false;
    /**
     * Written by bindUserInfo and read by the tag-click listener to map a clicked tag back to its
     * jump URL and state.
     */
    private List<SocialTagBean> socialTags;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_my_new_moments_layout, container, false);
        // Binding must come before the next calls, because they all touch the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        initStatusBar();
        // Registered here and unregistered in onDestroy, so events can still arrive between
        // onDestroyView and onDestroy.
        EventBusHelper.register(this);
        initListeners();
        // Pull-down is switched off here, although the listener set in initListeners would still
        // reload on onRefresh.
        swipeRefreshLayout.setPullDownRefreshEnable(false);
        // Cached data fills the header before the network reply, and bindUserInfo replaces it when
        // loadUserInfo succeeds.
        fillLocalUserInfo();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        RequestManager requestManager = RequestManager.getInstance();
        // Drops pending requests under these tags, including the SAVE_USER_HEAD_IMG tag that
        // loadUserInfo uses, so no reply is delivered to a destroyed fragment.
        requestManager.cancelRequest(RequestTag.SAVE_USER_HEAD_IMG.tagName);
        requestManager.cancelRequest(RequestTag.UN_READ.tagName);
        requestManager.cancelRequest(RequestTag.UN_READ.tagName + "home");
        // Unbinding nulls every bound view field, so nothing may touch the views after this point.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    // Only the first event triggers a reload
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneHolder event) {
        // A null event returns before the flag is set, so it does not use up the one reload.
        if (event == null) return;
        if (!eventDataLoaded) {
            loadUserInfo();
        }
        eventDataLoaded = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show do not go through onCreateView, so the status bar mode is set again each
        // time the fragment becomes visible.
        if (!hidden) initStatusBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsHelper.recordPageEnd(activity, LOG_TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is fetched again on every resume, so each return to this fragment refreshes
        // the header and counts.
        loadUserInfo();
        StatisticsHelper.recordPageStart(activity, LOG_TAG);
    }

    public static Intent createIntent(Context context, String aimUserId) {
        return new Intent(context, MyMomentsHomeFragment.class);
    }

    private void initStatusBar() {
        StatusBarHelper.setStatusBarLightMode(false, activity);
    }

    /**
     * Requests the current user's profile with toUserId set to the signed-in user's id and type 2.
     * The work runs on the io scheduler and the reply is delivered on the main thread, where it
     * touches the views. The request carries the SAVE_USER_HEAD_IMG tag, which onDestroy cancels.
     */
    private void loadUserInfo() {
        String tag = RequestTag.SAVE_USER_HEAD_IMG.tagName;
        MomentNewApiService service = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("toUserId", HnUserInfoManager.getUserId());
        map.put("type", 2);
        service.getShakePersonInfo(map)
                .subscribeOn(Schedulers.io())
                // 主线程(UI线程)运行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UserInfoBean>(tag) {
                    @Override
                    public void onSuccess(UserInfoBean data) {
                        // The reply can arrive after the host activity is gone or finishing, so it
                        // is dropped before any view is touched.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // firstLoad is shared by both callbacks, so the loading indicator is
                        // hidden once, by whichever reply comes first.
                        if (firstLoad) {
                            hideLoading();
                            firstLoad = false;
                        }
                        // The refresh indicator is stopped on success and on failure alike, so a
                        // pull refresh never stays spinning.
                        swipeRefreshLayout.setRefreshing(false);
                        // A null body keeps the earlier display and userInfo unchanged.
                        if (data != null) {
                            userInfo = data;
                            bindUserInfo(userInfo);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (firstLoad) {
                            hideLoading();
                            firstLoad = false;
                        }
                        swipeRefreshLayout.setRefreshing(false);

                    }
                });
    }

    /**
     * Fills the header from the cached HnUserBean and returns at once when there is none, leaving
     * the layout's defaults. It uses the same rules as bindUserInfo but reads different fields,
     * and it does not set the counts or the tags.
     */
    private void fillLocalUserInfo() {
        HnUserBean localBean = HnUserInfoManager.getUserBean();
        if (localBean == null) {
            return;
        }
        List<Integer> certificationInfo = localBean.getCertificationInfo();
        // A null list leaves the certification icon as it is; a result of -1 from
        // getCertificationIcon hides the icon.
        if (certificationInfo != null) {
            int resId = MomentsHelper.getCertificationIcon(certificationInfo);
            if (resId != -1) {
                ivCertification.setVisibility(View.VISIBLE);
                ivCertification.setImageResource(resId);
            } else {
                ivCertification.setVisibility(View.GONE);
            }
        }
        UserVipInfoBean vipInfoBean = localBean.getHnUserVipInfo();
        // For a VIP, a year of 3 shows "3" with the year suffix, while a year of 0 or less shows
        // empty text with the badge still visible.
        if (vipInfoBean != null && localBean.getHnUserVipInfo().vip) {
            vipView.setVisibility(View.VISIBLE);
            String year = localBean.getHnUserVipInfo().year + "年";
            if (localBean.getHnUserVipInfo().year <= 0) {
                year = "";
            }
            vipView.setText(year);
        } else {
            vipView.setVisibility(View.GONE);
        }
        tvMyLinkMan.setText(StringUtils.nullToEmpty((Object) localBean.getLinkMan()));
        loadHeadImage(localBean.getHeadPic());
        HnUserInfoBean infoBean = localBean.getHnUserInfo();
        String addr = "";
        // An address is built only when both the province and the city are non-empty, and the area
        // name is appended; province "P", city "C" and area "A" give "PCA".
        if (infoBean != null && !TextUtils.isEmpty(infoBean.getManageProvinceName())
                && !TextUtils.isEmpty(infoBean.getManageCityName())) {
            addr = infoBean.getManageProvinceName() + infoBean.getManageCityName() +
                    infoBean.getManageAreaName();
        }
        // Identity and address are joined with "·" when both exist; otherwise whichever one is
        // present is shown, and an empty address leaves the text empty.
        if (!TextUtils.isEmpty(localBean.getIdentityName())) {
            if (!TextUtils.isEmpty(addr)) {
                tvIdentity.setText(localBean.getIdentityName() + "·" + addr);
            } else {
                tvIdentity.setText(localBean.getIdentityName());
            }

        } else {
            tvIdentity.setText(addr);
        }
        // With no HnUserInfoBean, the signature and product rows are hidden and the method stops
        // before reading from the bean.
        if (infoBean == null) {
            remarkLl.setVisibility(View.GONE);
            mineProduct.setVisibility(View.GONE);
            return;
        }
        // The signature row is shown only for a non-empty signature, and its label text is set
        // along with the content.
        if (!TextUtils.isEmpty(infoBean.getAutograph())) {
            remarkLl.setVisibility(View.VISIBLE);
            remarkContent.setText(infoBean.getAutograph());
            mineRemark.setText("签名：");
        } else {
            remarkLl.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(infoBean.getCategoryNames())) {
            mineProduct.setVisibility(View.VISIBLE);
            mineProduct.setText("主营：" + infoBean.getCategoryNames());
        } else mineProduct.setVisibility(View.GONE);
    }

    /**
     * Sends the header, count and menu views to onClick, sets the refresh callback and makes the
     * social tags clickable.
     */
    private void initListeners() {
        layFollow.setOnClickListener(this);
        layBeFollow.setOnClickListener(this);
        layBrowse.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        ivHeader.setOnClickListener(this);
        tvIdentity.setOnClickListener(this);
        tvMyLinkMan.setOnClickListener(this);
        minePublish.setOnClickListener(this);
        mineCollection.setOnClickListener(this);
        mineDraft.setOnClickListener(this);
        awardRules.setOnClickListener(this);
        swipeRefreshLayout.setOnPullRefreshListener(new ZoomInRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean isPullDownRefresh) {

            }

            @Override
            public void onRefresh() {
                // Pull refresh goes through the same request as onResume, and its callbacks stop
                // the refreshing indicator.
                loadUserInfo();
            }

            @Override
            public void onPullDistance(int progress) {

            }
        });
        // Tag views need to be clickable before the tag layout will report tag clicks.
        flowLayoutTags.setIsTagViewClickable(true);
        flowLayoutTags.setClickable(true);
        flowLayoutTags.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String url) {
                // A tag matches when the clicked text contains its non-empty name. When several
                // tags match, the longest name wins, and the last one among equal lengths. For
                // example, both "A" and "AB" match a click on "AB", and "AB" wins. Navigation
                // happens only when the matched URL is non-empty and its state is 1.
                if (socialTags != null && socialTags.size() > 0) {

                    // These defaults mean that a click matching no tag leaves jumpUrl empty, so
                    // nothing opens.
                    int state = 0;
                    String jumpUrl = "";
                    String matchedName = "";
                    for (SocialTagBean tagBean : socialTags) {
                        String tagName = tagBean.getTagName();
                        // The >= comparison lets a later tag with a name of equal length replace
                        // an earlier match.
                        if (!TextUtils.isEmpty(tagName) && url.contains(tagName)
                                && tagName.length() >= matchedName.length()) {
                            matchedName = tagName;
                            jumpUrl = tagBean.getJumpUrl();
                            state = tagBean.getState();
                        }
                    }
                    // Tags whose state is anything other than 1 are not followed, even when they
                    // have a URL.
                    if (!TextUtils.isEmpty(jumpUrl) && state == 1) {
                        RedirectActivityUtil.redirectActivity(activity, "web", jumpUrl);
                    }
                }
            }

            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onTagLongClick(int position, String url) {

            }
        });
    }


    /**
     * Binds the network profile. It follows fillLocalUserInfo for the certification badge, VIP
     * badge, contact name, avatar, signature and products. The identity comes from the first
     * identity tag and the address from getManageName. Unlike the local fill, it also sets the
     * three counts and the social tags, and it has no early return.
     */
    private void bindUserInfo(UserInfoBean result) {
        List<Integer> certificationInfo = result.getCertificationInfo();
        if (certificationInfo != null) {
            int resId = MomentsHelper.getCertificationIcon(certificationInfo);
            if (resId != -1) {
                ivCertification.setVisibility(View.VISIBLE);
                ivCertification.setImageResource(resId);
            } else {
                ivCertification.setVisibility(View.GONE);
            }
        }
        if (result.getVipInfo() != null && result.getVipInfo().isVip()) {
            vipView.setVisibility(View.VISIBLE);
            String year = result.getVipInfo().getYear() + "年";
            if (result.getVipInfo().getYear() <= 0) {
                year = "";
            }
            vipView.setText(year);
        } else {
            vipView.setVisibility(View.GONE);
        }
        tvMyLinkMan.setText(StringUtils.nullToEmpty((Object) result.getLinkUserName()));
        loadHeadImage(result.getHeadPic());
        String addr = result.getManageName();
        List<UserInfoBean.IdentityTagBean> identityTags = result.getIdentityTag();
        // Made visible first because an earlier bind may have hidden it when both the identity and
        // the address were empty.
        tvIdentity.setVisibility(View.VISIBLE);
        if (identityTags == null || identityTags.size() == 0) {
            if (!TextUtils.isEmpty(addr)) {
                tvIdentity.setText(addr);
            } else tvIdentity.setVisibility(View.GONE);
        } else {

            // Only the first identity tag is shown, and a null name becomes empty text, so the
            // line may start with "·".
            UserInfoBean.IdentityTagBean bean = identityTags.get(0);
            String identity = StringUtils.nullToEmpty((Object) bean.getName());
            if (!TextUtils.isEmpty(addr)) {
                tvIdentity.setText(identity + "·" + addr);
            } else {
                tvIdentity.setText(identity);
            }
        }

        if (!TextUtils.isEmpty(result.getAutograph())) {
            remarkLl.setVisibility(View.VISIBLE);
            remarkContent.setText(result.getAutograph());
            mineRemark.setText("签名：");
        } else {
            remarkLl.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(result.getCategoryNames())) {
            mineProduct.setVisibility(View.VISIBLE);
            mineProduct.setText("主营：" + result.getCategoryNames());
        } else mineProduct.setVisibility(View.GONE);
        // Each count is turned into text by string concatenation; a count of 12 shows as "12".
        tvAttentionNum.setText(result.getFollowCount() + "");
        tvFansNum.setText(result.getFansCount() + "");
        tvBrowseNum.setText(result.getVisitorNum() + "");
        // Tags are replaced only when the list is non-empty and its first name is non-empty;
        // otherwise the earlier socialTags and the tag layout's visibility are kept.
        if (result.getSocialTagList() != null && result.getSocialTagList().size() > 0) {
            if (!TextUtils.isEmpty(result.getSocialTagList().get(0).getTagName())) {
                socialTags = result.getSocialTagList();
                flowLayoutTags.setVisibility(View.VISIBLE);
                MomentsHelper.setSocialTags(flowLayoutTags, result.getSocialTagList());
            }
        }
    }

    private void loadHeadImage(String url) {
        // An empty URL shows the default photo directly; otherwise the loader gets the same
        // default drawable for each of its three drawable arguments.
        if (TextUtils.isEmpty(url)) {
            ivHeader.setImageResource(R.drawable.default_member_photo);
        } else {
            ImageLoadUtil.displayImage(url, ivHeader,
                    R.drawable.default_member_photo, R.drawable.default_member_photo,
                    R.drawable.default_member_photo);
        }
    }

    /**
     * True until the first reply of loadUserInfo, success or failure, hides the loading indicator.
     */
    private boolean firstLoad = true;

    @Override
    public void onClick(View view) {
        // The four header views all open PersonalActivity. The three count areas open
        // ContactListActivity with "1", "2" or "3" and the current user id. Each case logs
        // "hnzone_mine_events" with a position value.
        switch (view.getId()) {
            case R.id.tv_identity:
            case R.id.iv_edit:
            case R.id.iv_header:
            case R.id.tv_my_link_man:
                startActivity(new Intent(getActivity(), PersonalActivity.class));
                StatisticsHelper.sendEventWithKeyValue("hnzone_mine_events", "position", "编辑资料");
                break;
            case R.id.lay_follow:
                StatisticsHelper.sendEventWithKeyValue("hnzone_mine_events", "position", "我的关注");
                startActivity(ContactListActivity.newIntent(getActivity(), "1", HnUserInfoManager.getUserId()));
                break;
            case R.id.lay_be_follow:
                StatisticsHelper.sendEventWithKeyValue("hnzone_mine_events", "position", "我的粉丝");
                startActivity(ContactListActivity.newIntent(getActivity(), "2", HnUserInfoManager.getUserId()));
                break;
            case R.id.lay_browse:
                StatisticsHelper.sendEventWithKeyValue("hnzone_mine_events", "position", "看过我的");
                startActivity(ContactListActivity.newIntent(getActivity(), "3", HnUserInfoManager.getUserId()));
                break;
            case R.id.mine_publish:
                startActivity(new Intent(getActivity(), MomentMyPublishListActivity.class));
                StatisticsHelper.sendEventWithKeyValue("hnzone_mine_events", "position", "我的发布");
                break;
            case R.id.mine_collection:
                startActivity(new Intent(getActivity(), MomentCollectionListActivity.class));
                StatisticsHelper.sendEventWithKeyValue("hnzone_mine_events", "position", "我的收藏");
                break;
            case R.id.mine_draft:
                startActivity(new Intent(getActivity(), MyMomentDraftActivity.class));
                StatisticsHelper.sendEventWithKeyValue("hnzone_mine_events", "position", "我的草稿");
                break;
            case R.id.btn_publish:
                // The cast requires the host to be a MomentsHomeActivity, and a detached fragment
                // gets null and does nothing.
                MomentsHomeActivity activity = (MomentsHomeActivity) getActivity();
                if(activity != null){
                    activity.selectHomeTab();
                }
                break;
            case R.id.award_rules:
                // Opens the award rules page through the "web" redirect route, using the host
                // activity.
                RedirectActivityUtil.redirectActivity(getActivity(), "web",
                        "https://m.farm-market.example/specialpage/friends/award_rules.html");
                StatisticsHelper.sendEventWithKeyValue("hnzone_mine_events", "position", "奖励规则");
                break;
        }
    }

}
