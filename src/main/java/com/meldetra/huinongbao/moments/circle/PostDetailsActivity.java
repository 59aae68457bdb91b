/*
 * Shows one community post. It reads the post id from the launching intent, asks
 * MomentsDetailsPresenter to load it, and when showPost receives the PostBean it binds the header,
 * badges, stats, audit banner and a comment/like ViewPager. It then parses the rich body on an io
 * thread and appends it, segment by segment, to the RichTextView on the main thread. The postBean
 * field is the shared state: the presenter callbacks for follow, like, collect and delete change
 * it and rebind views through refreshPostView and updateFollowButtons. The scroll position swaps
 * between a normal and a slided title bar, and EventBus events update comment counts or follow
 * buttons, or close the screen.
 */
package com.meldetra.huinongbao.moments.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.KeyedCounterEvent;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.MenuItemType;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.moments.aitmanager.AitManager;
import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;
import com.meldetra.huinongbao.moments.contract.PostDetailContract;
import com.meldetra.huinongbao.moments.dynamic.PersonMomentsListActivity;
import com.meldetra.huinongbao.moments.model.bean.EvaluationKeyonClicklEvent;
import com.meldetra.huinongbao.moments.model.bean.EvaluationRefreshNumEvent;
import com.meldetra.huinongbao.moments.model.bean.PostBean;
import com.meldetra.huinongbao.moments.model.bean.SocialTagBean;
import com.meldetra.huinongbao.moments.presenter.MomentsDetailsPresenter;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil;
import com.meldetra.huinongbao.moments.view.fragment.CommentListFragment;
import com.meldetra.huinongbao.moments.view.fragment.LikeListFragment;
import com.meldetra.huinongbao.widget.NoScrollViewPager;
import com.meldetra.huinongbao.sale.view.widget.CommentScrollView;
import com.meldetra.huinongbao.share.CustomSharePanel;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareActionListener;
import com.meldetra.huinongbao.share.callback.ShareResultListener;
import com.meldetra.huinongbao.utils.TipNavigationUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.model.PostFollowStatusBean;
import com.meldetra.huinongbao.webview.model.PostPraiseParamBean;
import com.meldetra.huinongbao.widget.xrichtext.RichTextView;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.tablayout.SlidingTabLayout;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 帖子详情页
 */

public class PostDetailsActivity extends BaseMVPActivity<MomentsDetailsPresenter> implements PostDetailContract.PostDetailView {
    /**
     * Intent extra holding the post id as a String; getIntentData stops without loading when it is
     * missing or empty.
     */
    public static final String EXTRA_POST_ID = "postId";

    /**
     * Boolean extra passed on to CommentListFragment.newInstance; it is false when absent, as with
     * buildIntent and buildIntentWithSource.
     */
    public static final String EXTRA_IS_COMMENT_CLICK = "IsCommentClick";
    // 数据来源标识
    public static final String EXTRA_DATA_SOURCE = "dataSource";

    //--------------------------------------头部相关------------------------------------
    @BindView(R.id.call_iv)
    ImageView callIv;
    @BindView(R.id.like_tv)
    TextView likeTv;
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_certification)
    ImageView ivCertification;
    @BindView(R.id.iv_official)
    View managerView;//管理员
    @BindView(R.id.tv_vip_view)
    TextView vipView;
    @BindView(R.id.tv_browse)
    TextView tvShowNumber;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Both fragments are created in setupViewPager, so they stay null until a post has loaded; the
     * callers shown here check for null before using them.
     */
    CommentListFragment commentListFragment;
    LikeListFragment likeListFragment;


    @BindView(R.id.tv_follow)
    TextView followSlided;//顶部关注
    @BindView(R.id.tablayout_fix)
    SlidingTabLayout tablayoutFix;
    @BindView(R.id.tv_title_tag)
    TextView tag;
    @BindView(R.id.rich_content)
    RichTextView richContent;
    @BindView(R.id.tv_title_slided)
    TextView titleSlided;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.tv_postContent)
    TextView tvPostContent;//主要显示动态的内容
    @BindView(R.id.iv_titleMore)
    ImageView showMore;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.iv_share)
    ImageView share;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.comment_details_status_tv)
    TextView statusTv;
    @BindView(R.id.comment_details_status)
    RelativeLayout statusView;
    @BindView(R.id.status_bt)
    View statusBt;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    @BindView(R.id.moment_scrollview)
    CommentScrollView mScrollview;

    /**
     * Subscription of the rich content parse in loadRichContent; it is disposed in onDestroy, or
     * in onStop when the activity is finishing.
     */
    private Disposable disposable;
    /**
     * Latest scroll offset reported by onScrolled. It starts at 1 rather than 0 so the first tap
     * on bussines_rl passes that handler's scrollY != 0 guard before any scroll has happened; the
     * handler resets it to 0 after scrolling.
     */
    int scrollY = 1;

    @BindView(R.id.bussines_rl)
    View bussesRl;
    @BindView(R.id.chat_rl)
    View chat_rl;
    @BindView(R.id.tv_followStates)
    TextView tvFollowStates;
    @BindView(R.id.call_rl)
    RelativeLayout callRl;

    //--------------------------------------贴子内容相关------------------------------------

    @BindView(R.id.bussines_iv)
    View bussinesIv;
    //-------------------------------------------------------------------------------------
    private String postId;
    private String loginUserId;
    private Unbinder unbinder;
    /**
     * Social tags of the loaded post, kept so the tag click handler in initView can map a tapped
     * text back to a jump url and state.
     */
    private List<SocialTagBean> socialTags;
    private PostPagerAdapter pagerAdapter;
    /**
     * Read from EXTRA_DATA_SOURCE with default 0 and passed unchanged to loadPostDetail.
     */
    private int dataSource;

    @BindView(R.id.space_anchor)
    Space anchor;
    /**
     * These three are measured once, after layout, in initView; while any of them is still 0,
     * onScrolled never switches title bars.
     */
    private int scrollViewY = 0;//scrollView距离窗口顶部的距离
    private int followStateViewY = 0;//锚点距离窗口顶部的距离
    private int followStateViewHeight = 0;//锚点的高度

    /**
     * Post currently shown; set by showPost, and null before the load completes or when it
     * returned nothing, which is why most click cases return early on null.
     */
    PostBean postBean;
    @BindView(R.id.v_network_error)
    View networkError;

    @BindView(R.id.flow_layout_tags)
    FlowTagLayout flowLayoutTags;

    private Boolean isCommentClick = false;
    /**
     * 是否上滑到顶部
     */
    private boolean isTitleSlided = false;

    @Override
    protected MomentsDetailsPresenter generatePresenter() {
        return new MomentsDetailsPresenter();
    }

    /**
     * priority 100 makes EventBus deliver this event to this subscriber ahead of lower-priority
     * subscribers on the same thread mode; it hides the keyboard and closes the screen.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluationKeyonClicklEvent event) {
        hideKeyboard();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_detalis_layout);
        // ButterKnife must bind before initTopBar and initView run, because both touch the bound
        // views.
        unbinder = ButterKnife.bind(this);

        EventBusHelper.register(this);
        // Read once here; initTopBar's delete-or-report choice compares against this value, while
        // the follow-button checks read the user id again each time.
        loginUserId = HnUserInfoManager.getUserId();
        initTopBar();
        initView();
        // Runs last, so the load starts only after the views and listeners are ready.
        getIntentData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载动态详情内容
     */
    private void getIntentData() {
        if (getIntent() == null) {
            ToastUtils.showToast(this, "无法查询详情");
            return;
        }
        postId = getIntent().getStringExtra(EXTRA_POST_ID);
        // 0 unless the caller used buildIntentWithSource.
        dataSource = getIntent().getIntExtra(EXTRA_DATA_SOURCE, 0);
        // An empty id shows a toast and returns, leaving the screen with no loading mask and no
        // request.
        if (StringUtils.isEmpty(postId)) {
            ToastUtils.showToast(this, "无法查询详情");
            return;
        }
        isCommentClick = getIntent().getBooleanExtra(EXTRA_IS_COMMENT_CLICK, false);
        // The mask is cleared by hideLoading in showPost, onCommentsRefreshed or the rich-content
        // callbacks.
        showLoadingMask();//转圈圈
        mPresenter.loadPostDetail(postId, dataSource);//请求数据
        StatisticsHelper.sendEventWithKeyValue("hnzone_circle_post_detail", "circle_post_id", postId);

    }

    private void initView() {
        flowLayoutTags.setIsTagViewClickable(true);
        // Maps the tapped tag text to a SocialTagBean by substring match over socialTags, then
        // opens its jump url in the web screen.
        flowLayoutTags.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                if (socialTags != null) {
                    String url="";
                    int state=0;
                    String matchedName="";
                    // Worked case: with tags "玉米" and "玉米种植" and tapped text "玉米种植户", both match,
                    // and "玉米种植" wins because it is longer.
                    for (SocialTagBean socialTag : socialTags) {
                        // If several non-empty tag names appear in the tapped text, the longest
                        // wins, and the last one among equal lengths. A redirect happens only with
                        // a non-empty url and state 1.
                        String tagName=socialTag.getTagName();
                        if (!TextUtils.isEmpty(tagName) && text.contains(tagName)
                                && tagName.length() >= matchedName.length()){
                            matchedName=tagName;
                            url=socialTag.getJumpUrl();
                            state=socialTag.getState();
                        }
                    }
                    if (!TextUtils.isEmpty(url) && state == 1) {
                        RedirectActivityUtil.redirectActivity(PostDetailsActivity.this, "web", url);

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

        // Drives the title bar swap from the scroll offset and loads more comments at the bottom.
        mScrollview.setScrollViewListener(new CommentScrollView.ScrollBoundaryListener() {
            @Override
            public void onScrolled(int scrollY) {
                //显示和隐藏悬浮的titleBar
                PostDetailsActivity.this.scrollY = scrollY;

                if (scrollViewY != 0 && followStateViewY != 0 && followStateViewHeight != 0) {
                    // The threshold is the anchor's bottom measured from the scroll view's top:
                    // with scrollViewY 200, followStateViewY 500 and height 40 it is 340, so
                    // scrollY 340 or more shows the slided bar.
                    if (scrollY >= followStateViewY + followStateViewHeight - scrollViewY) {
                        if (!isTitleSlided) {
                            // The isTitleSlided checks make each swap fire only when the threshold
                            // is crossed, not on every scroll event.
                            showSlidedTitleBar();
                        }
                    } else {
                        if (isTitleSlided) {
                            showNormalTitleBar();
                        }
                    }
                }
            }

            @Override
            public void onReachBottom() {
                //滑到底部了，加载更多评论
                if (commentListFragment != null ) {
                    // Comment paging is tied to the outer view reaching its bottom, whichever tab
                    // is selected.
                    commentListFragment.loadMore();
                }
            }

            @Override
            public void onReachTop() {
            }
        });
        // The chat entry is hidden and the collect entry (call_rl, routed to collectPost) is
        // shown.
        chat_rl.setVisibility(View.GONE);
        callRl.setVisibility(View.VISIBLE);

        // Posted so the measurement happens after layout, when getLocationInWindow and getHeight
        // return real values; the threshold in onScrolled relies on these window positions.
        tvFollowStates.post(new Runnable() {
            @Override
            public void run() {
                //记录滚动视图与锚点在窗口中的位置
                int[] location = new int[2];
                mScrollview.getLocationInWindow(location);//获取在当前窗口内的绝对坐标
                scrollViewY = location[1];
                anchor.getLocationInWindow(location);
                followStateViewY = location[1];
                followStateViewHeight = anchor.getHeight();

                Log.d(TAG, "scrollViewY: " + scrollViewY + ",followStateViewY: " + followStateViewY + ",followStateViewHeight: " + followStateViewHeight);
            }
        });

    }


    /**
     * Adds the comment title at index 0 and the like title at index 1, the indexes later passed to
     * updateTitle, and adds the matching fragments in the same order. Negative counts show as 0: a
     * comment count of -1 gives "评论 0". Items are appended to the existing lists each time this
     * runs.
     */
    private void setupViewPager() {
        //评论,点赞数量
        int allNum = postBean.getCommentNum();//评论总数
        int likeNum = postBean.getLikesNum();

        titles.add("评论 " + StringUtils.toText(allNum > 0 ? allNum : 0));
        commentNum.setText(StringUtils.toText(allNum > 0 ? allNum : 0));

        titles.add("赞 " + StringUtils.toText(likeNum > 0 ? likeNum : 0));
        likeTv.setText(StringUtils.toText(likeNum > 0 ? likeNum : 0));

        likeListFragment = new LikeListFragment();
        Bundle bundle = new Bundle();
        // The like fragment gets its arguments through a Bundle with id and searchType 3, while
        // the comment fragment is built through its factory.
        bundle.putString("id", postId);
        bundle.putInt("searchType", 3);
        likeListFragment.setArguments(bundle);

        commentListFragment = CommentListFragment.newInstance(9, postId, postBean.getHnUserId(), isCommentClick);

        fragments.add(commentListFragment);
        fragments.add(likeListFragment);
        // The adapter keeps references to these same two lists, so updateTitle also edits titles
        // here.
        pagerAdapter = new PostPagerAdapter(titles, fragments, getSupportFragmentManager());
        viewPage.setAdapter(pagerAdapter);
        viewPage.setCurrentItem(0);
        // Only page selection matters here: the pager gets resetHeight with the newly selected
        // index.
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPage.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // resetHeight(0) matches the first page selected just above; onPageSelected repeats it for
        // later pages.
        viewPage.resetHeight(0);
        // The tab layout is attached after the adapter is set, so it reads both titles.
        tablayoutFix.setViewPager(viewPage);

    }

    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Shows the circle title in place of the slided one and, for someone else's post with
     * followState -1 or 1, moves the follow button back to tvFollowStates. initTopBar calls it
     * before any post exists, when only the title swap runs.
     */
    private void showNormalTitleBar() {
        isTitleSlided = false;
        title.setVisibility(View.VISIBLE);
        titleSlided.setVisibility(View.GONE);
        if (postBean == null) {
            return;
        }
        // 自己的不显示关注按钮，别人的才显示
        if (String.valueOf(postBean.getHnUserId()).equals(StringUtils.toText(HnUserInfoManager.getUserId()))) {
            return;
        }
        if (postBean.getFollowState() == -1 || postBean.getFollowState() == 1) {
            tvFollowStates.setVisibility(View.VISIBLE);
            followSlided.setVisibility(View.GONE);
        }

    }

    /**
     * Mirror of showNormalTitleBar: shows the slided title and, under the same author and
     * followState rules, moves the follow button to followSlided.
     */
    private void showSlidedTitleBar() {
        isTitleSlided = true;
        title.setVisibility(View.GONE);
        titleSlided.setVisibility(View.VISIBLE);
        if (postBean == null) {
            return;
        }
        // 自己的不显示关注按钮，别人的才显示
        if (String.valueOf(postBean.getHnUserId()).equals(StringUtils.toText(HnUserInfoManager.getUserId()))) {
            return;
        }
        if (postBean.getFollowState() == -1 || postBean.getFollowState() == 1) {
            tvFollowStates.setVisibility(View.GONE);
            followSlided.setVisibility(View.VISIBLE);

        }

    }

    /**
     * 标题栏右侧的更多菜单
     */
    protected void initTopBar() {
        showMore.setVisibility(View.VISIBLE);
        showMore.setImageResource(R.drawable.title_more);
        // The menu list is rebuilt on every tap, so DELETE or REPORT reflects postBean at the
        // moment of the tap.
        View.OnClickListener moreClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a top bar manager the tap does nothing.
                if (mTopBarManager == null) {
                    return;
                }
                List<MenuItemType> items = new ArrayList<>();
                items.add(MenuItemType.CHAT);
                items.add(MenuItemType.HOME);
                items.add(MenuItemType.SELLER);
                // DELETE or REPORT is added only once a post with a positive author id has loaded:
                // a logged-in id "42" with author 42 gives DELETE, and with author 7 gives REPORT.
                if (postBean != null && postBean.getHnUserId() > 0 && !TextUtils.isEmpty(postId)) {
                    // 自己的帖子可删除，别人的可举报
                    if (StringUtils.toInt(loginUserId) == postBean.getHnUserId()) {
                        items.add(MenuItemType.DELETE);
                    } else {
                        items.add(MenuItemType.REPORT);
                    }
                }
                mTopBarManager.showMenuWithListener(view, items, new ToolbarMorePopup.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(MenuItemType type) {
                        if (type == null) {
                            return;
                        }
                        // Only DELETE and REPORT are handled here, and each only for a logged-in
                        // user; every other item falls through to default.
                        switch (type) {
                            case DELETE:
                                if (HnUserInfoManager.isLoggedIn()) {
                                    showDeleteDialog(postId);
                                }
                                break;
                            case REPORT:
                                if (HnUserInfoManager.isLoggedIn()) {
                                    TipNavigationUtils.navigate(PostDetailsActivity.this, TipNavigationUtils.TYPE_REPORT,
                                            StringUtils.toText(postBean.getHnUserId()));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };
        showMore.setOnClickListener(moreClickListener);
        // Called at the end so the title bar starts in its normal state.
        showNormalTitleBar();
    }


    /**
     * One handler for all bound click targets. Cases that need a post return early while postBean
     * is null, and follow, comment, like and collect send a logged-out user to login first.
     */
    @OnClick({R.id.bussines_rl, R.id.call_rl, R.id.comment_tv, R.id.like_rl, R.id.status_bt, R.id.iv_back, R.id.iv_share, R.id.iv_header,R.id.tv_follow, R.id.tv_followStates, R.id.tv_title_slided, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bussines_rl:
                // Scrolls until the tab layout reaches the top of the scroll view. Its content
                // offset is its window y plus the current scroll minus the scroll view's window y,
                // for example 800 + 100 - 200 = 700. Clearing scrollY afterwards makes further
                // taps do nothing until onScrolled reports a new offset.
                tablayoutFix.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scrollY != 0) {
                            int[] childLocation = new int[2];
                            int[] parentLocation = new int[2];
                            tablayoutFix.getLocationInWindow(childLocation);
                            mScrollview.getLocationInWindow(parentLocation);
                            mScrollview.smoothScrollTo(0, 0);
                            mScrollview.smoothScrollTo(0, childLocation[1] + scrollY - parentLocation[1]);
                            Log.d("滑动的****", childLocation[1] + "Y的值" + scrollY);
                            scrollY = 0;
                        }
                    }
                });
                break;
            // Both follow buttons send the same request; onLoadStart then updates postBean and the
            // buttons.
            case R.id.tv_follow://顶部
            case R.id.tv_followStates:
                if (postBean == null) {
                    return;
                }
                if (!HnUserInfoManager.isLoggedIn()) {
                    MomentsHelper.redirectToLogin(this);
                    return;
                }
                mPresenter.followUser(postBean.getHnUserId());
                break;
            case R.id.iv_header:
                if (postBean == null) {
                    return;
                }
                openAuthorProfile(postBean);
                break;
            case R.id.comment_tv:
                // The statistic is sent before the login check, so taps by logged-out users are
                // counted too.
                StatisticsHelper.sendEventWithKeyValue("hnzone_comment", "from",
                        baseHnToolbarConfig != null ? baseHnToolbarConfig.titleStr : "动态详情");
                if (!HnUserInfoManager.isLoggedIn()) {
                    MomentsHelper.redirectToLogin(this);
                    return;
                }
                if (commentListFragment != null) {
                    commentListFragment.showCommentDialog("", false);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.like_rl:
                if (postBean == null) {
                    return;
                }
                if (!HnUserInfoManager.isLoggedIn()) {
                    MomentsHelper.redirectToLogin(this);
                    return;
                }
                // likePost is sent whatever the current like state is; onRefreshFinished and
                // onLoadFinished hold the local +1 and -1 updates.
                mPresenter.likePost(postId, postBean.getHnUserId());
                break;
            case R.id.call_rl:
                if (postBean == null) {
                    return;
                }
                if (!HnUserInfoManager.isLoggedIn()) {
                    MomentsHelper.redirectToLogin(this);
                    return;
                }
                mPresenter.collectPost(this, postId);
                break;
            case R.id.iv_share: //分享
                if (postBean != null) {
                    // Only auditState 2 may be shared, the same state for which bindAuditStatus
                    // shows the share icon.
                    if (postBean.getAuditState() != 2) {
                        UiUtil.showToast("审核中或驳回帖子不能分享哦");
                        return;
                    }
                    share();
                }
                break;
            case R.id.status_bt:
                // The tag holds the audit reason or the pending message set by bindAuditStatus.
                if (view.getTag() != null && !TextUtils.isEmpty(view.getTag().toString()))
                    showRejectReason(view.getTag().toString());
                break;
            case R.id.tv_title_slided:
            case R.id.tv_title:
                // Both title views open the post's circle, with the circle id turned into a
                // String.
                if (null != postBean)
                    startActivity(MomentCircleDetailsActivity.buildIntent(this, postBean.getCircleId() + "", postBean.getCircleName()));
                break;
            default:
                break;

        }
    }

    /**
     * Requests the share config for this post. When a non-null ShareBean arrives it opens the
     * share panel, and a successful share posts an automatic repost comment through the comment
     * fragment. The hnzone_share statistic at the end is sent at once, before the config reply
     * arrives.
     */
    private void share() {
        ShareLauncher.requestShareConfig(18, postId, new ShareResultListener() {
            @Override
            public void onSuccess(ShareBean bean) {
                if (bean != null) {
                    new CustomSharePanel.Builder(bean).addDefaultItems().build().setShareListener(new ShareActionListener() {
                        @Override
                        public void onSuccess() {
                            // 分享成功后自动发一条转发评论
                            if (commentListFragment != null) {
                                // postBean is non-null here, because the iv_share case calls
                                // share() only with a loaded post.
                                commentListFragment.sendComment(postId, postBean.getHnUserId(),
                                        "这个帖子很不错，我转发了。", null, 9, false);
                            }
                        }

                        @Override
                        public void onFail() {
                        }
                    }).show(getSupportFragmentManager());
                    StatisticsHelper.sendEventWithKeyValue("share_click", "from", bean.getShareContentUrl());
                }
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("type", "帖子");
        params.put("bussinessid", postId);
        StatisticsHelper.sendEventWithMap("hnzone_share", params);
    }

    @Override
    protected void onDestroy() {
        // Cancels the request tags this screen may have started, disposes the rich content parse,
        // and unbinds the ButterKnife views last; after unbind the bound fields are null.
        super.onDestroy();
        EventBusHelper.unregister(this);
        UMShareAPI.get(this).release();
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SHARE_RELAY.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_MOMENTDETIAL.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.BATCH_FOLLOW.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.ADD_LIKE.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CANCEL_LIKE.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.DEL_POST.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CHECK_REPORT.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.REFRESH_POST.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SHARE_RELAY.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_SHARE_CONFIG.tagName);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposes early only when the activity is finishing, so a screen that merely goes to the
        // background keeps appending rich content.
        if (disposable != null && !disposable.isDisposed() && isFinishing()) {
            disposable.dispose();
        }
    }

    /**
     * 审核驳回原因
     */
    private void showRejectReason(String content) {
        // The dialog shows the full reason, and only while the activity is not finishing.
        ButtonDialog dialog = ButtonDialog.createOneButtonWithTitle(this, "驳回原因", content, getString(R.string.i_known),
                new ButtonDialog.SingleButtonListener() {

                    @Override
                    public void onClickButton() {
                        onCancel();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        if (!isFinishing()) {
            dialog.show();
        }
    }


    /**
     * Handles a successful follow: it shows a toast, sets followState to 0 and routes a
     * PostFollowStatusBean through onEvent, which rebinds through updateFollowButtons; with state
     * 0 both follow buttons are hidden.
     */
    @Override
    public void onLoadStart() {
        UiUtil.showToast(R.string.attention_success);
        if (postBean != null) {
            postBean.setFollowState(0);
            PostFollowStatusBean bean = new PostFollowStatusBean();
            bean.userId = postBean.getHnUserId();
            bean.follow = 1;
            onEvent(bean);//修改关注状态
        }

    }

    @Override
    public void onDataLoaded() {
        // Shows the loading state; the hideLoading calls elsewhere clear it.
        showLoading(true);

    }

    /**
     * Applies an unlike locally. It clears isLikes, lowers likesNum by one, posts a
     * PostPraiseParamBean with likeCount "del" and type 2, renames the like tab (5 likes become "赞
     * 4"), reloads the like list and rebinds the stats. postBean and pagerAdapter must already be
     * set.
     */
    @Override
    public void onLoadFinished() {
        if (postBean != null) {
            postBean.setIsLikes(false);
            postBean.setLikesNum(postBean.getLikesNum() - 1);
        }
        if (!TextUtils.isEmpty(postId)) {
            PostPraiseParamBean bean = new PostPraiseParamBean();
            bean.postId = postId;
            bean.likeCount = "del";
            bean.type = 2;
            EventBusHelper.post(bean);
        }
        pagerAdapter.updateTitle(1, "赞 " + postBean.getLikesNum());
        tablayoutFix.notifyDataChanged();

        if (likeListFragment != null) {
            likeListFragment.requestLikes(StringUtils.toText(postBean.getId()), false);
        }

        refreshPostView();
    }

    /**
     * Applies a like locally, mirroring onLoadFinished: isLikes becomes true, likesNum goes up by
     * one (5 becomes "赞 6"), the posted bean carries "add", and then the like list and stats are
     * refreshed.
     */
    @Override
    public void onRefreshFinished() {
        if (postBean != null) {
            postBean.setIsLikes(true);
            postBean.setLikesNum(postBean.getLikesNum() + 1);
        }
        if (!TextUtils.isEmpty(postId)) {
            PostPraiseParamBean bean = new PostPraiseParamBean();
            bean.postId = postId;
            bean.likeCount = "add";//赞
            bean.type = 2;
            EventBusHelper.post(bean);
        }
        pagerAdapter.updateTitle(1, "赞 " + postBean.getLikesNum());
        if (tablayoutFix != null) {
            tablayoutFix.notifyDataChanged();
        }

        if (likeListFragment != null) {
            likeListFragment.requestLikes("" + postBean.getId(), false);
        }

        refreshPostView();
    }

    @Override
    public void showLikeState(boolean isFavorite) {
        postBean.setIsFavorite(isFavorite);
        if (isFavorite) {
            ToastUtils.showToast(this, "收藏成功");
            callIv.setImageResource(R.drawable.collection_yes);
        } else {
            ToastUtils.showToast(this, "取消收藏成功");
            callIv.setImageResource(R.drawable.collection_no);
        }
    }

    @Override
    public void onDeleteSuccess(String message) {
        hideLoading();
        contentLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        UiUtil.showToast(message);
    }

    @Override
    public void showError(String msg) {
        UiUtil.showToast("删除成功");
        KeyedCounterEvent event = new KeyedCounterEvent(msg);
        event.setCount(2);
        EventBusHelper.post(event);
        finish();
    }

    @Override
    public void onCommentsRefreshed() {
        hideLoading();
    }

    @Override
    public void showPost(PostBean post) {
        hideLoading();
        if (post == null) {
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        postBean = post;
        bindPostTitleAndContent(post);
        bindPostHeader(post);
        loadRichContent(post);
        bindPostStats(post);
        bindAuditStatus(post);
    }

    private void bindPostStats(PostBean post) {
        if (post == null) {
            return;
        }
        // Liked posts get the filled icon with orange text, the others the plain icon with dark
        // text; refreshPostView calls this after every local count change.
        if (post.isLikes()) {
            ivLike.setImageResource(R.drawable.img_moment_liked);
            likeTv.setTextColor(Color.parseColor("#FFFF862C"));
        } else {
            ivLike.setImageResource(R.drawable.img_moment_like);
            likeTv.setTextColor(Color.parseColor("#FF222222"));
        }
        likeTv.setText(StringUtils.toText(post.getLikesNum()));
        commentNum.setText(StringUtils.toText(post.getCommentNum()));
        if (post.isFavorite()) {
            callIv.setImageResource(R.drawable.collection_yes);
        } else {
            callIv.setImageResource(R.drawable.collection_no);
        }
        // The browse count is shown as the number followed by "次浏览".
        tvShowNumber.setText(post.getBrowseNum() + "次浏览");

    }

    private void bindPostBadges(PostBean post) {

        //认证标识
        if (post.getCertificationInfo() != null) {
            List<Integer> certificationInfo = post.getCertificationInfo();
            int resId = MomentsHelper.getVerifiedBadge(certificationInfo);
            if (resId != -1) {
                ivCertification.setVisibility(View.VISIBLE);
                ivCertification.setImageResource(resId);
            } else {
                ivCertification.setVisibility(View.GONE);
            }
        }
        //vip
        if (post.getHnUserVipInfo() != null && post.getHnUserVipInfo().isVip()) {
            vipView.setVisibility(View.VISIBLE);
            String name = post.getHnUserVipInfo().getYear() + "年";
            if (post.getHnUserVipInfo().getYear() <= 0) {
                name = "";
            }
            vipView.setText(name);
        } else {
            vipView.setVisibility(View.GONE);
        }

        //标签
        if (!TextUtils.isEmpty(post.getUserTagName())) {
            flowLayoutTags.setVisibility(View.VISIBLE);
            String tagName = post.getUserTagName();
            List<String> tagNames = new ArrayList<>();
            tagNames.add(tagName);

            socialTags = post.getSocialTagList();
            MomentsHelper.setSocialTags(flowLayoutTags, socialTags);//标签
        } else {
            flowLayoutTags.setVisibility(View.GONE);
        }

        //创建者类型
        if (post.getPublishType()==3){//官方
            managerView.setVisibility(View.VISIBLE);
        }else {
            managerView.setVisibility(View.GONE);
        }
    }

    /**
     * 自己的不显示，别人的未关注才显示
     *
     * @param postBean
     */
    private void updateFollowButtons(PostBean postBean) {
        // Own posts and followState 0 or 2 hide both buttons. Any other state shows the button for
        // the current title bar and leaves the other one as it was.
        if (postBean == null) {
            return;
        }
        // 自己的不显示关注按钮，别人的才显示
        if (postBean != null && String.valueOf(postBean.getHnUserId()).equals(StringUtils.toText(HnUserInfoManager.getUserId()))) {
            tvFollowStates.setVisibility(View.GONE);
            this.followSlided.setVisibility(View.GONE);
            return;
        }
        if (postBean.getFollowState() == 0 || postBean.getFollowState() == 2) {
            tvFollowStates.setVisibility(View.GONE);
            this.followSlided.setVisibility(View.GONE);
        } else {
            if (isTitleSlided) {
                this.followSlided.setVisibility(View.VISIBLE);
            } else {
                tvFollowStates.setVisibility(View.VISIBLE);
            }
        }
    }


    //绑定贴子头部
    private void bindPostHeader(PostBean p) {
        // An empty circle name leaves both title views unchanged.
        if (!StringUtils.isEmpty(p.getCircleName())) {
            title.setText(StringUtils.toText(p.getCircleName()));//圈子名称
            titleSlided.setText(StringUtils.toText(p.getCircleName()));//圈子名称
        }

        //头像
        ImageLoadUtil.displayImage(p.getHeadPic(), ivHeader,
                R.drawable.default_member_photo, R.drawable.default_member_photo,
                R.drawable.default_member_photo);
        tvName.setText(p.getUserName());//用户昵称
        //认证标识、vip、标签
        bindPostBadges(p);

        // The line shows the time string, a space, then the address, or the time alone when there
        // is no address.
        if (!StringUtils.isEmpty(p.getFullAddress())) {
            tvAddress.setText(p.getTimeStr() + " " + StringUtils.toText(p.getFullAddress()));//地址
        } else {
            tvAddress.setText(p.getTimeStr());//时间
        }
        //关注按钮
        updateFollowButtons(p);

        // Building the pager here means bindPostHeader must run only after postBean is set.
        setupViewPager();

    }


    /**
     * 审核状态
     *
     * @param p
     */
    private void bindAuditStatus(PostBean p) {
        // Any auditState other than 2 shows the status banner with the reason or a pending message
        // and hides the share icon; state 2 hides the banner and shows share.
        if (statusTv == null) {
            return;
        }
        if (p.getAuditState() != 2) {
            if (!TextUtils.isEmpty(p.getAuditReason())) {
                statusTv.setText(p.getAuditReason());//原因
                statusBt.setTag(p.getAuditReason());
            } else {
                statusTv.setText("该条帖子正在审核中，请您耐心等待");
                statusBt.setTag("该条帖子正在审核中，请您耐心等待");
            }
            // State 3 shows the reason button at once; the runnable below may change that after
            // layout.
            if (p.getAuditState() == 3) {
                statusBt.setVisibility(View.VISIBLE);
            }
            statusView.setVisibility(View.VISIBLE);
            share.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.GONE);
            share.setVisibility(View.VISIBLE);
        }
        // After layout, the button shows only when the last line of statusTv is ellipsized,
        // meaning the text was cut, so the full text stays reachable through showRejectReason.
        statusTv.post(new Runnable() {
            @Override
            public void run() {
                if (statusTv != null && statusBt != null) {
                    Layout layout = statusTv.getLayout();
                    if (layout != null) {
                        int lines = layout.getLineCount();
                        if (layout.getEllipsisCount(lines - 1) > 0) {
                            statusBt.setVisibility(View.VISIBLE);
                        } else {
                            statusBt.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });

    }

    /**
     * 帖子的标题处理
     *
     * @param p
     */
    private void bindPostTitleAndContent(PostBean p) {
        // The ad label takes priority over the best label; the title goes to tvPostContent,
        // escaped by UnicodeEscapeUtil, and a null title gives empty text.
        if (p.isAd()) {
            tag.setVisibility(View.VISIBLE);
            tag.setText("广告");
        } else if (p.isBest()) {
            tag.setVisibility(View.VISIBLE);
            tag.setText("精华");
        } else {
            tag.setVisibility(View.GONE);
        }
        tvPostContent.setText(p.getPostsTitle() == null ? "" : UnicodeEscapeUtil.INSTANCE.escape(p.getPostsTitle()));//贴子标题

    }

    /**
     * 删除帖子二次弹框
     *
     * @param postId
     */
    private void showDeleteDialog(final String postId) {
        // Only the right button deletes, passing the post id to the presenter; the left button and
        // cancel do nothing.
        ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), getString(R.string.delete_post_tip1),
                getString(R.string.cancel), getString(R.string.delete),
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        onCancel();
                    }

                    @Override
                    public void onClickRightButton() {
                        mPresenter.deletePost(postId);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }


    /**
     * 构建打开帖子详情的Intent
     *
     * @param activity
     * @param postId
     * @return
     */
    public static Intent buildIntent(Activity activity, String postId) {
        // Carries only the post id, so getIntentData falls back to dataSource 0 and isCommentClick
        // false.
        Intent intent = new Intent(activity, PostDetailsActivity.class);
        intent.putExtra(EXTRA_POST_ID, postId);
        return intent;
    }

    /**
     * 构建打开帖子详情的Intent（带数据来源）
     *
     * @param activity
     * @param postId
     * @param dataSource 数据来源
     * @return
     */
    public static Intent buildIntentWithSource(Activity activity, String postId, int dataSource) {
        // Like buildIntent, plus the data source that getIntentData passes to loadPostDetail.
        Intent intent = new Intent(activity, PostDetailsActivity.class);
        intent.putExtra(EXTRA_POST_ID, postId);
        intent.putExtra(EXTRA_DATA_SOURCE, dataSource);
        return intent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PostFollowStatusBean b) {

        // Any non-null event rebinds from postBean; the event's own fields are not read, and
        // updateFollowButtons returns when postBean is null.
        if (b != null) {
            updateFollowButtons(postBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluationRefreshNumEvent event) {
        // Stores the event number as the comment count and shows it in tab 0 clamped at 0, so -2
        // gives "评论 0"; refreshPostView then shows the raw number. postBean and pagerAdapter must
        // be set.
        if (event != null && mPresenter != null) {
            postBean.setCommentNum(event.getNumber());
            pagerAdapter.updateTitle(0, "评论 " + StringUtils.toText(event.getNumber() > 0 ? event.getNumber() : 0));
            tablayoutFix.notifyDataChanged();

            //刷新界面上的值
            refreshPostView();
        }
    }

    /**
     * Rebinds the like, comment, favorite and browse views from postBean.
     */
    public void refreshPostView() {
        bindPostStats(postBean);
    }

    /**
     * Shares its title and fragment lists with the activity. updateTitle only changes the stored
     * String, so callers follow it with tablayoutFix.notifyDataChanged to redraw the tab.
     */
    static class PostPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public PostPagerAdapter(List<String> titles, List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        public void updateTitle(int position, String title) {
            // Out-of-range positions are ignored.
            if (position < 0 || position >= titles.size()) {
                return;
            }
            titles.set(position, title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * 内容以图片开头且有话题时，先插入一个空文本位
     *
     * @param p
     */
    private void prepareRichContent(PostBean p) {
        // Runs on the main thread before the io work starts, so the empty text view at index 0
        // sits ahead of every segment appended later at getLastIndex; the check looks only at the
        // first segment of getPostsContent.
        List<String> contentList = StringUtils.splitContent(p.getPostsContent());
        if (richContent != null && contentList.size() > 0 && !TextUtils.isEmpty(p.getTopicName())
                && contentList.get(0).contains("<img") && contentList.get(0).contains("src=")) {
            richContent.addTextViewAtIndex(0, "");
        }
    }

    /**
     * Filled on the io thread in loadRichContent and handed to the RichTextView after each image
     * segment.
     */
    private List<String> waterMarkUrls = new ArrayList<>();

    /**
     * 加载帖子富文本内容
     *
     * @param p
     */
    private void loadRichContent(PostBean p) {
        //需提前加载一次
        prepareRichContent(p);
        // The work inside subscribe runs on Schedulers.io, and each emitted segment is delivered
        // on the main thread in order.
        Observable.create(new ObservableOnSubscribe<CharSequence>() {
            @Override
            public void subscribe(ObservableEmitter<CharSequence> e) {
                //收集图片地址用于水印
                List<String> stringList = parseContentList(p.getPostsContentNew());
                if (stringList != null && stringList.size() > 0) {
                    for (String content1 : stringList) {
                        if (content1.contains("<img") && content1.contains("src=")) {
                            String imgUrl = StringUtils.extractImageSrc(content1);
                            waterMarkUrls.add(imgUrl);
                        }
                    }
                }
                String content = UnicodeEscapeUtil.INSTANCE.escape(p.getPostsContent());
                // emitTextWithAit emits the segments and then completes or errors, which ends the
                // stream.
                emitTextWithAit(e, content, p.getRemindResponseList());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CharSequence>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onStop and onDestroy can dispose the parse.
                PostDetailsActivity.this.disposable = d;
            }

            @Override
            public void onNext(CharSequence content) {
                try {
                    if (richContent != null) {
                        // A segment containing both "<img" and "src=" becomes an image view; any
                        // other segment, empty ones included, becomes a text view. Both are
                        // appended at the current last index.
                        if (!TextUtils.isEmpty(content) && content.toString().contains("<img") && content.toString().contains("src=")) {
                            String imgUrl = StringUtils.extractImageSrc(content.toString());
                            richContent.addImageViewAtIndex(richContent.getLastIndex(), imgUrl);
                            if (waterMarkUrls != null && waterMarkUrls.size() > 0) {
                                richContent.setWaterMarkUrls(waterMarkUrls);
                            }
                        } else {
                            richContent.addTextViewAtIndex(richContent.getLastIndex(), content);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A parse failure hides the mask and shows a toast; segments already added stay on
                // screen.
                hideLoading();
                ToastUtils.showToast(PostDetailsActivity.this, "解析错误：图片不存在或已损坏");
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                if (richContent != null) {
                    hideLoading();
                    // The topic 小麦 becomes "#小麦#"; an empty topic is passed unwrapped, together
                    // with the topic id and circle id as Strings.
                    String tag = p.getTopicName();
                    if (!StringUtils.isEmpty(tag)) {
                        tag = "#" + tag + "#";
                    }
                    richContent.insertFirstTag(p.getTopicId() + "", tag, p.getCircleId() + "", p.getCircleName());
                }
            }
        });
    }

    /**
     * On an exception it returns the empty list, so the watermark scan just finds no images.
     */
    private List<String> parseContentList(String content) {
        List<String> list = new ArrayList<>();
        try {
            list = StringUtils.splitContent(content);
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
        return list;
    }

    /**
     * 从进入评论界面
     *
     * @param activity
     * @param postId
     * @param isCommentClick
     * @return
     */
    public static Intent buildIntentWithCommentClick(Activity activity, String postId, boolean isCommentClick) {
        // Sets the comment-click flag; dataSource stays at its default of 0.
        Intent intent = new Intent(activity, PostDetailsActivity.class);
        intent.putExtra(EXTRA_POST_ID, postId);
        intent.putExtra(EXTRA_IS_COMMENT_CLICK, isCommentClick);
        return intent;
    }

    private void emitSplitTexts(ObservableEmitter<String> e, String content) {
        // Emits each segment of splitContent in order, then completes; an exception is printed and
        // passed to onError.
        try {
            List<String> list = StringUtils.splitContent(content);
            for (int i = 0; i < list.size(); i = i + 1) {
                e.onNext(list.get(i));
            }
            e.onComplete();
        } catch (Exception e1) {
            e1.printStackTrace();
            e.onError(e1);
        }
    }

    /**
     * 处理发布艾特文字的显示逻辑
     *
     * @param e
     * @param content
     * @param remindResponseList
     */
    protected void emitTextWithAit(ObservableEmitter<CharSequence> e, CharSequence content, List<RemindAitBean> remindResponseList) {
        // Mention styling from AitManager is applied to the whole text before it is split into
        // CharSequence segments. Segments emitted before an exception have already been delivered
        // when onError follows.
        try {
            content = AitManager.addAitColorAndSetClick(this, content, true, remindResponseList);
            List<CharSequence> list = StringUtils.splitSequence(content);
            for (int i = 0; i < list.size(); i = i + 1) {
                e.onNext(list.get(i));
            }
            e.onComplete();
        } catch (Exception e1) {
            e1.printStackTrace();
            e.onError(e1);
        }
    }

    /**
     * 点击作者头像
     * 打开 官方个人号 或 其它个人号
     *
     * @param p
     */
    private void openAuthorProfile(PostBean p) {
        // Official authors (publishType 3) open a web page at officialAccountAltUrl with the user
        // id appended; all others open PersonMomentsListActivity with the id as a String.
        if (p.getPublishType()==3){//官方
            String url =  ServerUrls.officialAccountAltUrl + p.getHnUserId();
            RedirectActivityUtil.redirectActivity(this, "web", url);
        } else {
            startActivity(PersonMomentsListActivity.buildIntent(this, p.getHnUserId() + ""));
        }
    }
}
