/*
 * Shows one moments post in full, with its author, text, pictures or reposted post, supply link,
 * and comment and like tabs. onCreate reads the post id from the intent and asks the presenter to
 * load it. showMoments stores the result in momentsData and calls bindData, which builds the
 * toolbar, tabs, follow state, tags and VIP badge, then hands off to initView and bindTopic for
 * the body. Taps go through the single onClick switch; follow, like and delete calls go to the
 * presenter, whose MomentsView callbacks update counters and post EventBus events. EventBus
 * subscribers update the comment count and follow label or close the screen, and onDestroy
 * unregisters and cancels tagged requests.
 */
package com.meldetra.huinongbao.moments.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.AppConstants.RequestTag;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.KeyedCounterEvent;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.MenuItemType;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.moments.aitmanager.AitManager;
import com.meldetra.huinongbao.moments.contract.MomentsContract;
import com.meldetra.huinongbao.moments.model.bean.EvaluationKeyonClicklEvent;
import com.meldetra.huinongbao.moments.model.bean.EvaluationRefreshNumEvent;
import com.meldetra.huinongbao.moments.model.bean.MomentsNewDataBean;
import com.meldetra.huinongbao.moments.model.bean.SocialTagBean;
import com.meldetra.huinongbao.moments.presenter.MomentsNewDetailsPresenter;
import com.meldetra.huinongbao.moments.topic.MomentsTopic1TabActivity;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil;
import com.meldetra.huinongbao.moments.view.fragment.CommentListFragment;
import com.meldetra.huinongbao.moments.view.fragment.LikeListFragment;
import com.meldetra.huinongbao.moments.view.widget.ExpandableTextView;
import com.meldetra.huinongbao.widget.NoScrollViewPager;
import com.meldetra.huinongbao.sale.activity.MyPurchaseDetailActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseDetailActivity;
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
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.preview.PictureAndVideoPreviewActivity;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.dalvetro.widget.tablayout.SlidingTabLayout;
import com.umeng.socialize.UMShareAPI;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import app.ui.input.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the MVP view for MomentsNewDetailsPresenter (created in generatePresenter and
 * reached through mPresenter) and as the one click listener shared by most content views.
 */
public class MomentsDetailsActivity extends BaseMVPActivity<MomentsNewDetailsPresenter> implements View.OnClickListener, MomentsContract.MomentsView {

    public static int sCounter = 0;
    /**
     * Assigned in bindViews. Its scroll callbacks fade the toolbar author header in and out and
     * trigger paging of whichever tab is showing.
     */
    public CommentScrollView scrollView;
    /**
     * Attachment list of a post that is not a repost. The preview click handler builds its media
     * list from this whole list, not only from the tapped item.
     */
    public List<MomentsNewDataBean.AttachmentsBean> attachments;
    @BindView(R.id.call_rl)
    View call_rl;
    @BindView(R.id.chat_rl)
    View chat_rl;
    @BindView(R.id.comment_num)
    TextView comment_num;
    /**
     * Created in bindData. Share success, the comment button and reaching the bottom of the scroll
     * view all reach it through this field, so each checks for null before it is built.
     */
    CommentListFragment commentFragment;
    FlowTagLayout tagLayout;
    TextView topicTv;
    LikeListFragment likeFragment;
    @BindView(R.id.icon_num)
    HnUIRoundButton icon_num;
    @BindView(R.id.stub_pic_1)
    View ll1;
    @BindView(R.id.stub_pic_2)
    View ll2;
    @BindView(R.id.stub_pic_3)
    View ll3;
    @BindView(R.id.tv_reply_all)
    TextView mReplyAllTv;
    @BindView(R.id.iv_official)
    View managerView;
    @BindView(R.id.rely_content)
    ExpandableTextView relyContent;
    @BindView(R.id.reply_ll_pic)
    RelativeLayout replyView;
    @BindView(R.id.rv1_1)
    RoundedImageView rv11;
    @BindView(R.id.rv2_1)
    RoundedImageView rv21;
    @BindView(R.id.rv2_2)
    RoundedImageView rv22;
    @BindView(R.id.rv3_1)
    RoundedImageView rv31;
    @BindView(R.id.rv3_2)
    RoundedImageView rv32;
    @BindView(R.id.rv3_3)
    RoundedImageView rv33;
    @BindView(R.id.status_bt)
    View statusBt;
    @BindView(R.id.comment_details_status_tv)
    TextView statusTv;
    @BindView(R.id.comment_details_status)
    RelativeLayout statusView;

    @BindView(R.id.tv_vip_view)
    TextView vipView;
    private View businessRl;
    private View likeRl;
    private TextView likeTv;
    private ImageView likeIv;
    private View emptyView;
    private LinearLayout contentLayout;
    private RoundedImageView headerIv;
    private RoundedImageView topHeaderIv;
    private TextView nameTv;
    private TextView topNameTv;
    private TextView infoTv;
    private TextView browseTv;
    private TextView viewAllTv;
    private TextView addressTv;
    private TextView commentTv;
    private HnUIRoundButton focusBtn;
    private HnUIRoundButton topFocusBtn;
    private TextView hasFocusTv;
    private ImageView certificationIv;
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    /**
     * Starts as an empty bean so that the null checks in the click handlers pass before loading.
     * showMoments replaces it with the loaded post.
     */
    MomentsNewDataBean momentsData = new MomentsNewDataBean();
    /**
     * Index 0 holds the comment count and index 1 the like count, in the same order as fragments.
     * TabPagerAdapter keeps this same list, so updateTitle rewrites these entries.
     */
    List<String> tabTitles = new ArrayList<>();
    private RecyclerView picRecycler;
    private PictureAdapter picAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    private String detailId;
    private View toolbarView;
    /**
     * Written only by isTextLong, which stores the measuring width here.
     */
    int textWidth = -1;
    /**
     * Last vertical distance reported by onScrolled. It starts at 1 so the first tap on the
     * business row scrolls. The jump sets it to 0, so later taps do nothing until the page is
     * scrolled again.
     */
    int scrollOffset = 1;
    /**
     * Working like count. The like and unlike callbacks raise and lower it, and the displayed
     * value is clamped at 0, so it can itself drop below zero.
     */
    private int likeCount;
    private Unbinder unbinder;
    /**
     * Read from the intent and passed on to CommentListFragment.newInstance.
     */
    private Boolean isCommentClick = false;
    //现在登录的用户id
    private String currentUserId;
    private String topicText = "";
    /**
     * Square edge for the repost image grid when it shows two or three images. Computed once in
     * onCreate.
     */
    private int picSize;
    /**
     * Replaced by momentsData.getPersonInfo() in bindData, where it may become null. That is why
     * initView and the menu check it again.
     */
    private MomentsNewDataBean.PersonInfoBean personInfo = new MomentsNewDataBean.PersonInfoBean();
    /**
     * Filled only when the first social tag has a name. The tag click listener matches clicked
     * text against it.
     */
    private List<SocialTagBean> socialTags;
    private boolean fromMyPublish;
    private View bottomContainer;
    private TextView supplyPriceTv;

    /**
     * Fills the author header, the time and address line, the post text, the supply or jump link
     * row, the browse count and the like state. It then sets up picRecycler and delegates media to
     * bindRelayOrPictures. bindData calls it only after personInfo is known to be non-null.
     */
    private void initView() {
        if (personInfo == null) {
            return;
        }
        // A result of -1 means no certification icon, so the view is hidden rather than left
        // showing a stale image.
        int resId = MomentsHelper.getCertificationIcon(personInfo.getCertificationInfo());
        if (resId != -1) {
            certificationIv.setVisibility(View.VISIBLE);
            certificationIv.setImageResource(resId);
        } else {
            certificationIv.setVisibility(View.GONE);
        }
        ImageLoadUtil.displayImage(personInfo.getHeadPic(), headerIv, R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
        ImageLoadUtil.displayImage(personInfo.getHeadPic(), topHeaderIv, R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
        //动态地址
        String address;
        // Address line example: with isShowAddr 1, time "2h ago" and address "X County" give "2h
        // ago X County". Any other value shows the time alone.
        if (momentsData.getIsShowAddr() == 1) {
            //显示动态的地址
            address = StringUtils.valueOf((Object) momentsData.getTimeStr()) + " " + StringUtils.valueOf((Object) momentsData.getFullAddress());
        } else {
            address = StringUtils.valueOf((Object) momentsData.getTimeStr());
        }
        addressTv.setText(address);
        // With no text, only the second topic is shown, as "#name#" in the topic color, and the
        // view is hidden if that is empty too. With text, MomentsHelper formats the content and
        // receives the "#name#" prefix, or an empty string.
        if (TextUtils.isEmpty(momentsData.getDynamicContent())) {
            //无动态内容
            if (!TextUtils.isEmpty(momentsData.getTopic2Name())) {
                topicText = "#" + momentsData.getTopic2Name() + "#";
                infoTv.setText(topicText);
                infoTv.setTextColor(Color.parseColor("#FF862C"));
            } else {
                //无动态内容 且 话题名称为空 不显示
                infoTv.setVisibility(View.GONE);
            }
        } else {
            topicText = UnicodeEscapeUtil.INSTANCE.escape(momentsData.getDynamicContent());
            String topic2Name = "";
            //如果有话题2,话题显示话题2，话题1在标签中显示
            if (!TextUtils.isEmpty(momentsData.getTopic2Name())) {
                topic2Name = "#" + momentsData.getTopic2Name() + "#";
            }
            MomentsHelper.setDynamicContent(this, momentsData, infoTv, topic2Name);
            // The text view routes to the tv_info case in onClick, which it shares with
            // tv_view_all, but only when supply info exists.
            if (momentsData.getShakeSupplyInfo() != null) {
                infoTv.setOnClickListener(this);

            }
        }

        // Link row by relation type. Type 1 clears the label and shows price plus unit with an
        // arrow; for example, price 12.5 and unit "kg" display "12.5kg". Type 2 shows the purchase
        // label without a price. Any other type, or no supply info, hides both views.
        if (momentsData.getShakeSupplyInfo() == null) {
            viewAllTv.setVisibility(View.GONE);
            supplyPriceTv.setVisibility(View.GONE);
        } else if (momentsData.getShakeSupplyInfo().getRelationGoodsType() == 1) {
            viewAllTv.setText("");
            supplyPriceTv.setVisibility(View.VISIBLE);
            viewAllTv.setVisibility(View.VISIBLE);
            supplyPriceTv.setText(momentsData.getShakeSupplyInfo().getGoodsPrice() + "" + momentsData.getShakeSupplyInfo().getUnit());
            viewAllTv.setCompoundDrawablesWithIntrinsicBounds(null, null, UiUtil.getDrawable(R.drawable.home_sale_more_right), null);
        } else if (momentsData.getShakeSupplyInfo().getRelationGoodsType() == 2) {
            supplyPriceTv.setVisibility(View.GONE);
            viewAllTv.setText("查看采购详情");
            viewAllTv.setVisibility(View.VISIBLE);
            viewAllTv.setCompoundDrawablesWithIntrinsicBounds(null, null, UiUtil.getDrawable(R.drawable.home_sale_more_right), null);
        } else {
            viewAllTv.setVisibility(View.GONE);
            supplyPriceTv.setVisibility(View.GONE);
        }
        // Publish type 3 with a jump URL overrides the choice above: the row is shown with an
        // empty label and no price. This matches the first branch of the tv_view_all case in
        // onClick.
        if (momentsData.getPublishType() == 3 && !StringUtils.isEmpty(momentsData.getJumpUrl())) {
            viewAllTv.setText("");
            viewAllTv.setCompoundDrawablesWithIntrinsicBounds(null, null, UiUtil.getDrawable(R.drawable.home_sale_more_right), null);
            supplyPriceTv.setVisibility(View.GONE);
            viewAllTv.setVisibility(View.VISIBLE);

        }

        nameTv.setText(personInfo.getLinkUserName());
        topNameTv.setText(personInfo.getLinkUserName());

        // The browse view is written only for positive counts; otherwise it keeps its layout text.
        if (momentsData.getBrowseNum() > 0) {

            browseTv.setText(StringUtils.valueOf(momentsData.getBrowseNum()) + "");
        }
        if (momentsData.isLikes()) {
            likeIv.setImageResource(R.drawable.img_moment_liked);
            this.likeTv.setTextColor(ContextCompat.getColor(this, R.color.color_btn_orange));
        } else {
            likeIv.setImageResource(R.drawable.img_moment_like);
            this.likeTv.setTextColor(ContextCompat.getColor(this, R.color.black_222222));
        }

        // The picture list is a vertical list inside the outer scroll view. Nested scrolling is
        // off so the outer CommentScrollView does the scrolling, and the list is made not
        // focusable.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        picRecycler.setLayoutManager(linearLayoutManager);
        picRecycler.setHasFixedSize(true);
        picRecycler.setNestedScrollingEnabled(false);
        picRecycler.setFocusable(false);
        bindRelayOrPictures();
    }


    /**
     * Fills the repost card's image grid. All three stubs are hidden first, then one is chosen by
     * attachment count: 1, 2, or 3 and more. For example, 5 attachments show the three-image stub
     * with the first three loaded and a badge reading "5".
     */
    private void loadPictures() {
        if (momentsData == null) {
            return;
        }
        ll1.setVisibility(View.GONE);
        ll2.setVisibility(View.GONE);
        ll3.setVisibility(View.GONE);
        List<RoundedImageView> tempList = new ArrayList<>();
        if (momentsData.getAttList() != null && momentsData.getAttList().size() > 0) {
            if (momentsData.getAttList().size() == 1) {

                ll1.setVisibility(View.VISIBLE);
                tempList.add(rv11);
            } else if (momentsData.getAttList().size() == 2) {
                ll2.setVisibility(View.VISIBLE);
                tempList.add(rv21);
                tempList.add(rv22);

            } else if (momentsData.getAttList().size() >= 3) {
                ll3.setVisibility(View.VISIBLE);
                tempList.add(rv31);
                tempList.add(rv32);
                tempList.add(rv33);
                if (momentsData.getAttList().size() > 3) {
                    icon_num.setVisibility(View.VISIBLE);
                    icon_num.setText(momentsData.getAttList().size() + "");
                }
            }
            for (int i = 0; i < tempList.size(); i++) {
                String imageUrl;
                // Only the two- and three-image layouts are forced to the square picSize; a single
                // image keeps the size from the layout.
                if (tempList.size() > 1) {
                    ViewGroup.LayoutParams param = tempList.get(i).getLayoutParams();
                    param.height = picSize;
                    param.width = picSize;
                }
                imageUrl = FilePrefixUtil.getImageUrl(momentsData.getAttList().get(i).getFileUrl());
                //是视频
                if (!TextUtils.isEmpty(imageUrl) && momentsData.getAttList().get(i).getFileType() == 1) {
                    imageUrl = imageUrl.replace(".mp4", ".jpg");
                    tempList.get(i).setVideo(true);
                }
                ImageLoadUtil.displayImage(imageUrl, (ImageView) tempList.get(i));
                // Tapping any grid image opens the reposted post's detail in a new instance of
                // this activity, keyed by the first relay entry's relayId.
                tempList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转转发详情页面
                        if (momentsData.getRelayDynamicInfos() != null && momentsData.getRelayDynamicInfos().get(0) != null) {
                            startActivity(MomentsDetailsActivity.buildIntent(MomentsDetailsActivity.this, momentsData.getRelayDynamicInfos().get(0).relayId, false));

                        }
                    }
                });
            }
        }
    }


    private void bindRelayOrPictures() {
        //动态类型
        try {
            if (momentsData.getRelayDynamicInfos() != null && momentsData.getRelayDynamicInfos().size() > 0) {
                picRecycler.setVisibility(View.GONE);
                replyView.setVisibility(View.VISIBLE);

                MomentsNewDataBean.RelayDynamicInfo content = momentsData.getRelayDynamicInfos().get(0);
                // A null first entry returns early, leaving the card visible but empty and
                // picRecycler hidden.
                if (content == null) {
                    return;
                }
                String contentRelay = StringUtils.valueOf((Object) content.relayContent);
                contentRelay = UnicodeEscapeUtil.INSTANCE.escape(contentRelay);
                // Example: relay name "abc" gives "@abc:", and the blue span covers all five of
                // its characters.
                String textStr = "@" + content.relayName + ":";
                // AitManager returns the relay content as a SpannableString with its mention
                // styling. It is appended after the prefix, and after the topic when there is one.
                SpannableString colorString = AitManager.addAitColorAndSetClick(this,
                        relyContent, contentRelay, true, content.remindResponseList);
                if (!TextUtils.isEmpty(momentsData.getTopic2Name())) {
                    String topic2Name = "#" + momentsData.getTopic2Name() + "#";
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    SpannableString spannableString = new SpannableString(textStr);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2587EC")), 0, textStr.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(spannableString);
                    ssb.append(" ");
                    SpannableString spannableStringTopic2 = new SpannableString(topic2Name);
                    spannableStringTopic2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF862C")),
                            0, topic2Name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(spannableStringTopic2);
                    ssb.append(colorString);
                    relyContent.setText(ssb);
                } else {
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    SpannableString spannableString = new SpannableString(textStr);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2587EC")), 0, textStr.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(spannableString);
                    ssb.append(" ");
                    ssb.append(colorString);
                    relyContent.setText(ssb);
                }

                // Tapping the body and the " 全文" open callback below both open the reposted post,
                // but only when its relayId is non-null.
                relyContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (momentsData.getRelayDynamicInfos() != null &&
                                momentsData.getRelayDynamicInfos().get(0) != null && momentsData.getRelayDynamicInfos().get(0).relayId != null) {
                            startActivity(MomentsDetailsActivity.buildIntent(MomentsDetailsActivity.this, momentsData.getRelayDynamicInfos().get(0).relayId, false));
                        }
                    }
                });
                replyView.setBackgroundResource(R.drawable.bg_gray_f5f5f5_corner5_nostoke);
                loadPictures();

                // The expandable view is given its width up front: screen width minus 20dp. It
                // collapses beyond 5 lines and shows the " 全文" suffix in green.
                int width = DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 20.0F);
                relyContent.initWidth(width);
                relyContent.setMaxLines(5);
                relyContent.setHasAnimation(true);
                relyContent.setCloseInNewLine(true);
                relyContent.setOpenSuffix(" 全文");
                relyContent.setOpenSuffixColor(Color.parseColor("#39BF3E"));
                relyContent.setClickOpenCallback(() -> {
                    //跳转转发页面
                    if (momentsData.getRelayDynamicInfos() != null &&
                            momentsData.getRelayDynamicInfos().get(0) != null && momentsData.getRelayDynamicInfos().get(0).relayId != null) {
                        startActivity(MomentsDetailsActivity.buildIntent(MomentsDetailsActivity.this, momentsData.getRelayDynamicInfos().get(0).relayId, false));
                    }
                });

                // Hands the already styled text back as the original text, so the collapsed and
                // expanded forms keep the prefix, topic and mention spans.
                relyContent.setOriginalText(relyContent.getText());
            } else {
                //没有转发

                if (replyView != null) {
                    replyView.setVisibility(View.GONE);
                }
                // A new adapter is made on each bind. The attachments field holds the same list
                // the adapter shows, so click positions line up with it.
                picAdapter = new PictureAdapter();
                picRecycler.setAdapter(picAdapter);
                attachments = momentsData.getAttList();
                picAdapter.setNewData(attachments);
                picAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<MomentsNewDataBean.AttachmentsBean>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter2<MomentsNewDataBean.AttachmentsBean, ? extends BaseViewHolder2> adapter, View view, int position) {

                        // The preview list covers every attachment: type 0 is an image and any
                        // other type a video. If any entry is null or has an empty file path URL,
                        // the click returns and nothing opens. The tapped position tells the
                        // preview where to start.
                        ArrayList<LocalMedia> selectList = new ArrayList<>();
                        for (MomentsNewDataBean.AttachmentsBean media : attachments) {
                            if (media == null || StringUtils.isEmpty(media.getFilePathUrl())) {
                                return;
                            }
                            int pictureType = media.getFileType() == 0 ? PictureMimeType.ofImage() : PictureMimeType.ofVideo();
                            String mimeType = media.getFileType() == 0 ? PictureMimeType.createImageType(media.getFilePathUrl()) : PictureMimeType.createVideoType(media.getFilePathUrl());
                            selectList.add(new LocalMedia(FilePrefixUtil.getImageUrl(media.getFilePathUrl()), 0L, pictureType, mimeType));
                        }
                        startActivity(PictureAndVideoPreviewActivity.buildIntent(MomentsDetailsActivity.this, selectList, position));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the toolbar config: a share icon, a custom title view holding a small avatar, name
     * and follow button (hidden until the page scrolls), and a menu with a dot.
     * super.initHnToolbar runs last, after baseHnToolbarConfig is filled. bindData calls this
     * before using personInfo.
     */
    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.rightIcon = R.drawable.title_share;
        baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (momentsData != null) {
                    share();
                }

            }
        };
        // This local shadows the toolbarView field; the field receives the inner toolbar_view
        // child instead.
        ViewGroup toolbarView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.moment_detial_toolbar, null);
        topHeaderIv = toolbarView.findViewById(R.id.iv_header_top);
        topNameTv = toolbarView.findViewById(R.id.user_top_name);
        this.toolbarView = toolbarView.findViewById(R.id.toolbar_view);
        topFocusBtn = toolbarView.findViewById(R.id.btn_focus_top);
        topHeaderIv.setVisibility(View.GONE);
        topNameTv.setVisibility(View.GONE);
        topFocusBtn.setVisibility(View.GONE);
        baseHnToolbarConfig.titleView = toolbarView;
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        topHeaderIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile();
            }
        });
        topFocusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HnUserInfoManager.isLogin()) {
                    MomentsHelper.redirectToLogin(MomentsDetailsActivity.this);
                    return;
                }
                // The toolbar follow button makes the same presenter call as the body follow
                // button. Success arrives in onLoadStart.
                mPresenter.followUser(personInfo.getLinkUserId());
            }
        });
        baseHnToolbarConfig.menuClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu opens only once the author has a non-zero id. Chat, home and seller
                // entries are always added. Delete is added when the viewer is the author and
                // detailId is set; otherwise report is added.
                if (mTopBarManager != null && personInfo != null && personInfo.getLinkUserId() != 0) {
                    List<MenuItemType> menuTypes = new ArrayList<>();
                    menuTypes.add(MenuItemType.CHAT);
                    menuTypes.add(MenuItemType.HOME);
                    menuTypes.add(MenuItemType.SELLER);
                    if (personInfo != null
                            && personInfo.getLinkUserId() > 0
                            && !TextUtils.isEmpty(detailId)) {
                        // Example: currentUserId "123" and author id 123 give DELETE. A
                        // non-numeric id goes through StringUtils.toLong before the comparison.
                        if (StringUtils.toLong((Object) currentUserId) == personInfo.getLinkUserId()) {
                            menuTypes.add(MenuItemType.DELETE);
                        } else {
                            menuTypes.add(MenuItemType.REPORT);
                        }
                    }

                    mTopBarManager.showMenuWithListener(view, menuTypes, new ToolbarMorePopup.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(MenuItemType menuItem) {
                            if (menuItem == null) {
                                return;
                            }
                            switch (menuItem) {
                                case DELETE:
                                    if (!HnUserInfoManager.isLogin()) {
                                        MomentsHelper.redirectToLogin(MomentsDetailsActivity.this);
                                        return;
                                    }
                                    confirmDelete(detailId);
                                    break;
                                case REPORT: {
                                    if (personInfo == null) {
                                        return;
                                    }
                                    if (!HnUserInfoManager.isLogin()) {
                                        MomentsHelper.redirectToLogin(MomentsDetailsActivity.this);
                                        return;
                                    }
                                    // Report is routed through TipNavigationUtils with SOURCE_7
                                    // and the author id as text.
                                    TipNavigationUtils.openTipIfNeeded(MomentsDetailsActivity.this, TipNavigationUtils.SOURCE_7, StringUtils.valueOf(personInfo.getLinkUserId()));
                                    break;
                                }
                            }
                        }
                    });

                }
            }
        };

        super.initHnToolbar();
    }

    /**
     * The order matters. The toolbar is built first. A missing author switches to the empty state
     * and stops. Then come the audit gate, the tabs and fragments, follow and tag state, and the
     * scroll listener, and finally initView, bindTopic and linking the tab layout to the pager.
     */
    public void bindData() {
        initHnToolbar();
        personInfo = momentsData.getPersonInfo();
        if (personInfo == null) {
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.GONE);
            return;
        }

        if (momentsData.getPublishType() == 3) {
            managerView.setVisibility(View.VISIBLE);
        }
        // The first right toolbar view, the share icon, is hidden unless the audit state is 2.
        if(momentsData.getAuditState() != 2) {
            if (baseHnToolbar != null) {
                baseHnToolbar.getRightView(0).setVisibility(View.GONE);
            }
        }

        //自己查看自己动态审核不通过
        if (momentsData.getAuditState() == 3 && !StringUtils.isEmpty(momentsData.getAuditReason())) {
            // With audit state 3 and a reason, a viewer who is not the author gets the empty
            // state. The author sees the reason banner, and checkStatusEllipsis later decides
            // whether its detail button appears.
            if (StringUtils.toLong((Object) currentUserId) != personInfo.getLinkUserId()) {
                contentLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.GONE);
                return;
            } else {
                statusView.setVisibility(View.VISIBLE);
                statusTv.setText(momentsData.getAuditReason());
            }
        }
        // Tab titles are bare counts, with negatives shown as 0. Comments go at index 0 and likes
        // at index 1, matching the order the fragments are added below.
        tabTitles.add("" + StringUtils.valueOf(momentsData.getCommentNum() > 0 ? momentsData.getCommentNum() : 0));
        comment_num.setText(StringUtils.valueOf(momentsData.getCommentNum() > 0 ? momentsData.getCommentNum() : 0));
        tabTitles.add("" + StringUtils.valueOf(momentsData.getLikesNum() > 0 ? momentsData.getLikesNum() : 0));
        likeTv.setText(StringUtils.valueOf(momentsData.getLikesNum() > 0 ? momentsData.getLikesNum() : 0));
        likeCount = momentsData.getLikesNum();
        // The like list is given the post id and searchType 1 through its arguments. The comment
        // list is built by newInstance with 8, the post id, -1 and the comment-click flag; share
        // reuses the same 8 when posting a comment.
        likeFragment = new LikeListFragment();
        Bundle myBundle = new Bundle();
        myBundle.putString("id", StringUtils.valueOf(momentsData.getId()));
        myBundle.putInt("searchType", 1);
        likeFragment.setArguments(myBundle);
        commentFragment = CommentListFragment.newInstance(8, StringUtils.valueOf(momentsData.getId()), -1, isCommentClick.booleanValue());
        fragments.add(commentFragment);
        fragments.add(likeFragment);

        pagerAdapter = new TabPagerAdapter(tabTitles, fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // NoScrollViewPager resizes itself to the selected page on every page change, and once up
        // front for page 0.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.resetHeight(0);
        // Follow state 0 shows the followed label. State 2 shows the same label with the
        // mutual-follow text. Any other state shows the follow button. On the author's own post,
        // both are hidden, and so is chat.
        if (personInfo.getFollowState() == 0) {
            //已关注
            focusBtn.setVisibility(View.GONE);
            hasFocusTv.setVisibility(View.VISIBLE);
        } else if (personInfo.getFollowState() == 2) {
            hasFocusTv.setVisibility(View.VISIBLE);
            focusBtn.setVisibility(View.GONE);
            hasFocusTv.setText(R.string.mutual_focus);
        } else {
            focusBtn.setVisibility(View.VISIBLE);
            hasFocusTv.setVisibility(View.GONE);
        }
        if (StringUtils.toLong((Object) currentUserId) == personInfo.getLinkUserId()) {
            focusBtn.setVisibility(View.GONE);
            hasFocusTv.setVisibility(View.GONE);
            chat_rl.setVisibility(View.GONE);
        }

        // The tags are hidden when the list is null or empty, or when its first tag has no name.
        // Otherwise they are stored for the click listener and drawn by MomentsHelper.
        if (personInfo.getSocialTagList() == null
                || personInfo.getSocialTagList().size() <= 0
                || StringUtils.isEmpty(personInfo.getSocialTagList().get(0).getTagName())) {
            tagLayout.setVisibility(View.GONE);


        } else {
            socialTags = personInfo.getSocialTagList();
            tagLayout.setVisibility(View.VISIBLE);
            MomentsHelper.setSocialTags(tagLayout, personInfo.getSocialTagList());
        }
        // The VIP badge shows the year count as text, and a year of 0 or less leaves the text
        // empty while the badge stays shown. For example, year 3 shows "3".
        if (personInfo.getVipInfo() != null && personInfo.getVipInfo().isVip()) {
            vipView.setVisibility(View.VISIBLE);
            String value = personInfo.getVipInfo().getYear() + "";
            if (personInfo.getVipInfo().getYear() <= 0) {
                value = "";
            }

            vipView.setText(value);
        } else {
            vipView.setVisibility(View.GONE);
        }
        checkStatusEllipsis();
        tagLayout.setVisibility(View.VISIBLE);
        statusBt.setOnClickListener(this);
        focusBtn.setOnClickListener(this);
        commentTv.setOnClickListener(this);
        viewAllTv.setOnClickListener(this);
        likeRl.setOnClickListener(this);
        businessRl.setOnClickListener(this);
        chat_rl.setOnClickListener(this);
        headerIv.setOnClickListener(this);
        topicTv.setOnClickListener(this);
        // Scroll hooks: reaching the bottom asks for the next page of the current tab (comments on
        // tab 0, likes otherwise); reaching the top hides the toolbar author header; scrolling
        // fades it in.
        scrollView.setScrollViewListener(new CommentScrollView.ScrollBoundaryListener() {
            @Override
            public void onReachBottom() {
                if (viewPager == null) {
                    return;
                }
                if (viewPager.getCurrentItem() == 0) {
                    if (commentFragment != null) {
                        commentFragment.loadMore();
                    }
                } else {
                    if (likeFragment != null) {
                        likeFragment.loadNextPage();
                    }
                }
            }

            @Override
            public void onReachTop() {
                topNameTv.setVisibility(View.GONE);
                topHeaderIv.setVisibility(View.GONE);
                topFocusBtn.setVisibility(View.GONE);
            }

            @Override
            public void onScrolled(int mDistanceY) {
                //title栏
                scrollOffset = mDistanceY;
                // The toolbar avatar and name appear on the first downward scroll while they are
                // hidden. The follow button appears only for a state other than 0 or 2 on someone
                // else's post.
                if (mDistanceY > 0 && topNameTv != null && topNameTv.getVisibility() == View.GONE) {
                    topNameTv.setVisibility(View.VISIBLE);
                    topHeaderIv.setVisibility(View.VISIBLE);
                    if (personInfo != null && personInfo.getFollowState() != 0 && personInfo.getFollowState() != 2 && StringUtils.toLong((Object) currentUserId) != personInfo.getLinkUserId()) {
                        topFocusBtn.setVisibility(View.VISIBLE);
                    }
                }
                // Opacity is |distance| / 200, capped at 1. For example, 50px gives 0.25 and 300px
                // gives 1.
                float y = Math.abs(mDistanceY / 200f);
                Logger.debug("Moment_onScrolledY@@@@@@@@" + y + "mDistanceY" + mDistanceY);
                y = y >= 1 ? 1 : y;
                topNameTv.setAlpha(y);
                topHeaderIv.setAlpha(y);
                topFocusBtn.setAlpha(y);
            }
        });

        // The body is filled after the listeners are set. The tab layout is linked only after the
        // pager has its adapter, so it reads the count titles.
        initView();
        bindTopic();

        tabLayout.setViewPager(viewPager);
        // Publish type 3 also hides the chat entry.
        if (momentsData.getPublishType() == 3 && chat_rl != null) {
            chat_rl.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the first topic name in the topic view. Tapping it reaches the tv_topic case in
     * onClick, which opens the topic by getTopic1Id.
     */
    private void bindTopic() {
        if (momentsData == null) {
            return;
        }
        if (TextUtils.isEmpty(momentsData.getTopic1Name())) {
            topicTv.setVisibility(View.GONE);
        } else {
            topicTv.setText(StringUtils.valueOf((Object) momentsData.getTopic1Name()));
            topicTv.setVisibility(View.VISIBLE);
        }
    }

    private void openProfile() {
        //官方账号打开网页主页
        if (momentsData.getPublishType() == 3 && momentsData.getHnUserId() > 0) {
            RedirectActivityUtil.redirectActivity(this, "web", ServerUrls.officialAccountAltUrl+momentsData.getHnUserId());
            return;
        }
        if (momentsData.getPersonInfo() != null && momentsData.getPersonInfo().getLinkUserId() > 0) {
            startActivity(PersonMomentsListActivity.buildIntent(MomentsDetailsActivity.this, StringUtils.valueOf(momentsData.getPersonInfo().getLinkUserId())));
        }
    }

    /**
     * Asks for the share config with type 19 and the post id; a failure is ignored. On success a
     * share panel opens, and after a completed share the comment fragment posts a fixed comment to
     * this post. The hnzone_share event is sent straight away, whether or not the config arrives.
     */
    private void share() {
        ShareLauncher.requestShareConfig(19 , detailId, new ShareResultListener() {
            @Override
            public void onFail(int errCode, String errMsg) {
            }

            @Override
            public void onSuccess(ShareBean shareBean) {
                if (shareBean != null) {
                    new CustomSharePanel.Builder(shareBean).addDefaultItems().build()
                            .setShareListener(new ShareActionListener() {
                                @Override
                                public void onSuccess() {
                                    //分享后评论
                                    if (commentFragment != null) {
                                        commentFragment.sendComment(StringUtils.valueOf(momentsData.getId()), -1, "这个动态很不错，我转发了。", null, 8, false);
                                    }
                                }

                                @Override
                                public void onFail() {
                                }
                            })
                            .show(getSupportFragmentManager());
                    StatisticsHelper.sendEventWithKeyValue("share_click",
                            "from",
                            shareBean.getShareContentUrl());
                }
            }
        });

        Map<String, String> eventInfo = new HashMap<String, String>();
        eventInfo.put("type", "");
        eventInfo.put("bussinessid", detailId);
        StatisticsHelper.sendEventWithMap("hnzone_share", eventInfo);
    }

    /**
     * An empty topic id is ignored. Otherwise the topic tab screen opens for it.
     */
    private void openTopic(String topicId) {
        if (TextUtils.isEmpty(topicId)) {
            return;
        }
        startActivity(MomentsTopic1TabActivity.buildIntent(MomentsDetailsActivity.this, topicId));
    }

    /**
     * Posted to the view queue so it runs after statusTv has laid out its text. If there is no
     * layout yet, the button is left alone. The detail button shows only when the last line is
     * ellipsized, meaning the reason does not fully fit.
     */
    private void checkStatusEllipsis() {
        if (statusTv == null) {
            return;
        }
        statusTv.post(new Runnable() {
            @Override
            public void run() {
                if (statusTv == null || statusBt == null) {
                    return;
                }
                Layout layout = statusTv.getLayout();
                if (layout == null) {
                    return;
                }
                int ellipsisCount = layout.getEllipsisCount(layout.getLineCount() - 1);
                if (ellipsisCount > 0) {
                    statusBt.setVisibility(View.VISIBLE);
                } else {
                    statusBt.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs as a successful follow: toast, followed label, hidden follow buttons, and state 0, the
     * value bindData treats as followed. focusBtn becomes INVISIBLE so its space is kept. The
     * posted event, with follow 1 and the author id cast to int, also reaches this activity's own
     * subscriber.
     */
    @Override
    public void onLoadStart() {
        UiUtil.showToast(R.string.attention_success);
        hasFocusTv.setVisibility(View.VISIBLE);
        focusBtn.setVisibility(View.INVISIBLE);
        topFocusBtn.setVisibility(View.GONE);
        if (personInfo != null) {
            personInfo.setFollowState(0);
        }
        PostFollowStatusBean followStatusBean = new PostFollowStatusBean();
        followStatusBean.userId = (int) personInfo.getLinkUserId();
        followStatusBean.follow = 1;
        EventBusHelper.post(followStatusBean);
    }


    /**
     * Results are also forwarded to UMShareAPI, which the share flow uses.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (momentsData == null) {
            return;
        }
        String from = "";
        switch (v.getId()) {
            case R.id.btn_focus:
                if (!HnUserInfoManager.isLogin()) {
                    MomentsHelper.redirectToLogin(this);
                    return;
                }
                mPresenter.followUser(personInfo.getLinkUserId());
                break;
            // Shared by the link row and the text view. Publish type 3 with a jump URL redirects
            // first. Otherwise relation type 1 opens supply detail, and type 2 opens purchase
            // detail, as the owner's screen when the author is the logged-in user and the public
            // screen otherwise. A goods id of 0 or less opens nothing, but the stats event is
            // still sent.
            case R.id.tv_view_all:
            case R.id.tv_info:

                //官方账号且有超链接 跳转页面
                if (momentsData.getPublishType() == 3 && !StringUtils.isEmpty(momentsData.getJumpUrl())) {
                    RedirectActivityUtil.redirectActivity(this, momentsData.getJumpUrl());
                    return;
                }
                if (momentsData.getShakeSupplyInfo() != null) {
                    if (momentsData.getShakeSupplyInfo().getRelationGoodsType() == 1 && momentsData.getShakeSupplyInfo().getGoodsId() > 0) {
                        SupplyUtil.gotoSupplyDetail(this, StringUtils.valueOf(momentsData.getShakeSupplyInfo().getGoodsId()));
                    } else if (momentsData.getShakeSupplyInfo().getRelationGoodsType() == 2 && momentsData.getShakeSupplyInfo().getGoodsId() > 0) {
                        Intent intent;
                        if (momentsData.getPersonInfo() != null && momentsData.getPersonInfo().getLinkUserId() == StringUtils.toLong((Object) HnUserInfoManager.getUserId())) {
                            intent = new Intent(MomentsDetailsActivity.this, MyPurchaseDetailActivity.class);
                        } else {
                            intent = new Intent(MomentsDetailsActivity.this, PurchaseDetailActivity.class);
                        }
                        intent.putExtra("purchaseId", StringUtils.valueOf(momentsData.getShakeSupplyInfo().getGoodsId()));
                        startActivity(intent);
                    }
                    StatisticsHelper.sendEventWithKeyValue("hnzone_supply_detail", "supply_id", StringUtils.valueOf(momentsData.getShakeSupplyInfo().getGoodsId()));

                }
                break;
            case R.id.chat_rl:
                // Starts an IM consult session with the author, using the author id as trimmed
                // text.
                ImSessionHelper.startConsultFrom(MomentsDetailsActivity.this, StringUtils.valueOf(personInfo.getLinkUserId()).trim(), null, "");
                break;
            case R.id.comment_tv:
                // The source sent with the stats event is the toolbar title string. It is sent
                // before the login check, so taps by logged-out users are counted too.
                from = (baseHnToolbarConfig != null) ? baseHnToolbarConfig.titleStr : from;
                StatisticsHelper.sendEventWithKeyValue("hnzone_comment", "from", from);
                if (!HnUserInfoManager.isLogin()) {
                    MomentsHelper.redirectToLogin(this);
                    return;
                }
                if (commentFragment != null) {
                    commentFragment.showCommentDialog("", true);
                }
                break;
            case R.id.iv_header:
                openProfile();
                break;
            case R.id.like_rl:
                if (!HnUserInfoManager.isLogin()) {
                    MomentsHelper.redirectToLogin(this);
                    return;
                }
                // A tap always sends likePost with the post id and author id. The outcome comes
                // back as onRefreshFinished or onLoadFinished.
                mPresenter.likePost(StringUtils.valueOf(momentsData.getId()), personInfo.getLinkUserId());
                break;
            case R.id.bussines_rl:
                // Posted so that the window positions are current. The target is the tab's window
                // y plus scrollOffset minus the scroll view's window y; for example, 900 + 100 -
                // 200 = 800. scrollOffset is then zeroed, so a second tap returns early.
                tabLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scrollOffset == 0) {
                            return;
                        }
                        int[] tabLocation = new int[2];
                        int[] scrollViewLocation = new int[2];
                        tabLayout.getLocationInWindow(tabLocation);
                        scrollView.getLocationInWindow(scrollViewLocation);
                        scrollView.smoothScrollTo(0, 0);
                        scrollView.smoothScrollTo(0, tabLocation[1] + scrollOffset - scrollViewLocation[1]);
                        Log.d("", tabLocation[1] + "" + scrollOffset);
                        scrollOffset = 0;
                    }
                });

                break;
            case R.id.tv_topic:
                openTopic(StringUtils.valueOf(momentsData.getTopic1Id()));
                break;
            case R.id.status_bt:
                //审核原因详情
                if (!TextUtils.isEmpty(momentsData.getAuditReason())) {
                    showAuditReason(momentsData.getAuditReason());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coment_detalis_layout);
        unbinder = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. Without this, the three onEvent
        // subscribers below receive nothing.
        EventBusHelper.register(this);
        //图片宽度：屏幕宽度减去边距后除以3
        picSize = (UiUtil.getScreenWidth() - UiUtil.dp2px(60.0F)) / 3;
        if (picSize <= 50) {
            picSize = UiUtil.dp2px(112.0F);
        }
        currentUserId = HnUserInfoManager.getUserId();
        if (getIntent() == null) {
            return;
        }
        // Views are bound only when an intent exists. A missing detail_id shows the empty state;
        // otherwise the loading mask stays until showMoments or showError.
        bindViews();
        detailId = getIntent().getStringExtra("detail_id");
        isCommentClick = getIntent().getBooleanExtra("isCommentClick", false);
        fromMyPublish = getIntent().getBooleanExtra("fromMyPublish", false);
        if (!TextUtils.isEmpty(detailId)) {
            showLoadingMask();
            mPresenter.loadNewPostDetail(detailId);
        } else {
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.GONE);
        }
        StatisticsHelper.sendEventWithKeyValue("hnzone_post_detail", "post_id", detailId);

    }

    /**
     * Unregisters from EventBus, releases the share SDK, and cancels pending requests under each
     * tag this screen's flows use. ButterKnife bindings are released last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        UMShareAPI.get(MomentsDetailsActivity.this).release();
        RequestManager.getInstance().cancelRequest(RequestTag.SHARE_RELAY.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.GET_MOMENTDETIAL.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.BATCH_FOLLOW.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.ADD_LIKE.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.CANCEL_LIKE.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.DEL_POST.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.CHECK_REPORT.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.REFRESH_POST.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.SHARE_RELAY.tagName);
        RequestManager.getInstance().cancelRequest(RequestTag.GET_SHARE_CONFIG.tagName);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Priority 100 runs this before lower-priority subscribers. The event hides the keyboard and
     * closes the screen.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluationKeyonClicklEvent eventBean) {
        hideKeyboard();
        finish();
    }


    /**
     * Handles a successful like. Example: likeCount 4 becomes 5, and both the bottom counter and
     * tab 1's title read "5". The like list then reloads, and a PostPraiseParamBean with "add" and
     * type 1 is posted when detailId is set.
     */
    @Override
    public void onRefreshFinished() {
        likeIv.setImageResource(R.drawable.img_moment_liked);
        momentsData.setLikes(true);
        likeCount++;
        int count = likeCount < 0 ? 0 : likeCount;
        likeTv.setText("" + count);
        likeTv.setTextColor(ContextCompat.getColor(this, R.color.color_btn_orange));
        pagerAdapter.updateTitle(1, "" + count);

        if (tabLayout != null) {
            tabLayout.notifyDataChanged();
        }

        if (likeFragment != null) {
            likeFragment.requestLikes("" + momentsData.getId(), false);
        }
        if (!TextUtils.isEmpty(detailId)) {
            PostPraiseParamBean paramBean = new PostPraiseParamBean();
            paramBean.postId = detailId;
            paramBean.likeCount = "add";
            paramBean.type = 1;
            EventBusHelper.post(paramBean);
        }
    }


    /**
     * Handles a successful unlike, the mirror of onRefreshFinished. Example: a likeCount of 0
     * becomes -1 but displays "0". A PostPraiseParamBean with "del" is posted.
     */
    @Override
    public void onLoadFinished() {
        likeIv.setImageResource(R.drawable.img_moment_like);
        likeTv.setTextColor(ContextCompat.getColor(this, R.color.black_222222));
        momentsData.setLikes(false);
        likeCount--;
        int count = likeCount < 0 ? 0 : likeCount;
        likeTv.setText("" + count);
        pagerAdapter.updateTitle(1, "" + count);
        tabLayout.notifyDataChanged();
        if (likeFragment != null) {
            likeFragment.requestLikes(StringUtils.valueOf(momentsData.getId()), false);
        }
        if (!TextUtils.isEmpty(detailId)) {
            PostPraiseParamBean paramBean = new PostPraiseParamBean();
            paramBean.postId = detailId;
            paramBean.likeCount = "del";
            paramBean.type = 1;
            EventBusHelper.post(paramBean);
        }
    }


    /**
     * Asks before deleting. Only the right button calls deletePost; success lands in
     * onDeleteSuccess.
     */
    private void confirmDelete(final String postId) {

        ButtonDialog dialog = ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), getString(R.string.delete_post_tip), getString(R.string.cancel), getString(R.string.delete), new ButtonDialog.TwoButtonListener() {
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
        });
        dialog.show();
    }

    /**
     * Any reported error posts a KeyedCounterEvent carrying the message with count 0, then closes
     * the screen.
     */
    @Override
    public void showError(String errorMessage) {
        KeyedCounterEvent keyReplyEvent = new KeyedCounterEvent(errorMessage);
        keyReplyEvent.setCount(0);
        EventBusHelper.post(keyReplyEvent);
        finish();
    }

    @Override
    protected MomentsNewDetailsPresenter generatePresenter() {
        return new MomentsNewDetailsPresenter();
    }

    /**
     * After deletion, the screen stays open on the empty state and shows the returned message.
     */
    @Override
    public void onDeleteSuccess(String success) {
        hideLoading();
        contentLayout.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        UiUtil.showMessage(success);
    }

    /**
     * Sets the two extras that onCreate reads; fromMyPublish is left unset, so it reads as false.
     */
    public static Intent buildIntent(Context context, String detailId, boolean isCommentClick) {
        Intent intent = new Intent(context, MomentsDetailsActivity.class);
        intent.putExtra("detail_id", detailId);
        intent.putExtra("isCommentClick", isCommentClick);
        return intent;
    }

    /**
     * A new comment count rewrites the bottom counter and tab 0's title, with negatives shown as
     * 0, then refreshes the tab layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluationRefreshNumEvent event) {
        if (event != null) {
            int count = event.getNumber();
            comment_num.setText(StringUtils.valueOf(count > 0 ? count : 0));
            pagerAdapter.updateTitle(0, "" + StringUtils.valueOf(count > 0 ? count : 0));
            tabLayout.notifyDataChanged();
        }
    }


    /**
     * Same as buildIntent above, plus the fromMyPublish extra, which onCreate stores.
     */
    public static Intent buildIntent(Context context, String detailId, boolean isCommentClick, boolean fromMyPublish) {
        Intent intent = new Intent(context, MomentsDetailsActivity.class);
        intent.putExtra("detail_id", detailId);
        intent.putExtra("isCommentClick", isCommentClick);
        intent.putExtra("fromMyPublish", fromMyPublish);
        return intent;
    }

    /**
     * Follow value 0 shows the follow button, and 1 shows the followed label; other values change
     * nothing. personInfo and the toolbar follow button are not touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostFollowStatusBean postFollowStatusBean) {
        if (postFollowStatusBean != null) {
            if (postFollowStatusBean.follow == 0) {
                hasFocusTv.setVisibility(View.GONE);
                focusBtn.setVisibility(View.VISIBLE);
            }
            if (postFollowStatusBean.follow == 1) {
                hasFocusTv.setVisibility(View.VISIBLE);
                focusBtn.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Measures the text with a StaticLayout at screen width minus 32dp and returns true when it
     * needs more than five lines.
     */
    private boolean isTextLong(TextView textView) {

        int textViewWidth = HnApplicationLike.getAppContext().getResources().getDisplayMetrics().widthPixels - UiUtil.dp2px(32.0F);
        textWidth = textViewWidth;

        StaticLayout layout = new StaticLayout(textView.getText(),
                textView.getPaint(),
                textWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1.0F,
                0.0F,
                false);
        if (layout.getLineCount() > 5) {
            return true;
        }
        return false;
    }

    /**
     * Keeps the caller's fragment and title lists by reference. updateTitle ignores out-of-range
     * indexes, and a new title shows once the tab layout is notified.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();
        private List<String> titleList = new ArrayList<>();

        public TabPagerAdapter(List<String> titleList, List<Fragment> fragmentArrayList, FragmentManager fm) {
            super(fm);
            this.fragmentList = fragmentArrayList;
            this.titleList = titleList;
        }

        public void updateTitle(int index, String title) {
            if (index >= 0 && index < titleList.size()) {
                titleList.set(index, title);
            }
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

    /**
     * Dropped if the activity is finishing. A null post shows the empty view. Otherwise the post
     * is stored, the loading mask is hidden, and bindData runs.
     */
    @Override
    public void showMoments(MomentsNewDataBean momentsNewDataBean) {
        if (isFinishing()) {
            return;
        }
        if (momentsNewDataBean == null) {
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        momentsData = momentsNewDataBean;
        hideLoading();
        bindData();
    }

    /**
     * One-button dialog showing the full audit reason. It is skipped when the activity is
     * finishing.
     */
    private void showAuditReason(String reason) {
        ButtonDialog concernDialog = ButtonDialog.createOneButtonWithTitle(MomentsDetailsActivity.this, "", reason, getString(R.string.i_known), new ButtonDialog.SingleButtonListener() {
            @Override
            public void onClickButton() {
                onCancel();
            }

            @Override
            public void onCancel() {

            }
        });
        if (!isFinishing()) {
            concernDialog.show();
        }
    }

    /**
     * Looks up the views ButterKnife does not bind. It must run after setContentView, and before
     * bindData or initView touch these fields. The bottom bar is shown and call_rl is always
     * hidden.
     */
    private void bindViews() {
        bottomContainer = findViewById(R.id.ll_bottom_container);
        emptyView = findViewById(R.id.empty_view);
        contentLayout = (LinearLayout) findViewById(R.id.content_scroll_view);
        scrollView = (CommentScrollView) findViewById(R.id.moment_scrollview);
        addressTv = (TextView) findViewById(R.id.tv_address);
        supplyPriceTv = (TextView) findViewById(R.id.tv_supply_price);
        nameTv = (TextView) findViewById(R.id.tv_name);
        infoTv = (TextView) findViewById(R.id.tv_info);
        headerIv = (RoundedImageView) findViewById(R.id.iv_header);
        picRecycler = (RecyclerView) findViewById(R.id.list_pic_data);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout_fix);
        browseTv = (TextView) findViewById(R.id.tv_browse);
        viewPager = (NoScrollViewPager) findViewById(R.id.view_page);
        certificationIv = (ImageView) findViewById(R.id.iv_certification);
        focusBtn = (HnUIRoundButton) findViewById(R.id.btn_focus);
        hasFocusTv = (TextView) findViewById(R.id.tv_has_focus);
        commentTv = (TextView) findViewById(R.id.comment_tv);
        viewAllTv = (TextView) findViewById(R.id.tv_view_all);
        likeRl = findViewById(R.id.like_rl);
        likeTv = (TextView) findViewById(R.id.like_tv);
        likeIv = (ImageView) findViewById(R.id.iv_like);
        businessRl = findViewById(R.id.bussines_rl);
        tagLayout = findViewById(R.id.flow_layout_tags);
        topicTv = (TextView) findViewById(R.id.tv_topic);

        bottomContainer.setVisibility(View.VISIBLE);
        call_rl.setVisibility(View.GONE);

        //标签点击监听
        tagLayout.setIsTagViewClickable(true);
        // Picks the longest tag name contained in the clicked text; on equal length the later tag
        // wins. For example, tags "veg" and "veg seller" with clicked text "veg seller+" choose
        // "veg seller". Its URL opens in the web screen only when its state is 1.
        tagLayout.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                Log.i(TAG, "onTagClick: text : " + text);
                if (socialTags != null && socialTags.size() > 0) {
                    String url = "";
                    int status = 0;
                    String matchedName = "";
                    for (SocialTagBean bean : socialTags) {
                        String tagName = bean.getTagName();
                        if (!TextUtils.isEmpty(tagName) && text.contains(tagName)
                                && tagName.length() >= matchedName.length()) {
                            matchedName = tagName;
                            url = bean.getJumpUrl();
                            status = bean.getState();
                        }

                    }
                    //开放的状态打开
                    if (!TextUtils.isEmpty(url) && status == 1) {
                        RedirectActivityUtil.redirectActivity(MomentsDetailsActivity.this, "web", url);
                    }
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
            @Override
            public void onTagCrossClick(int position) {

            }
        });

    }

    /**
     * One row per attachment. File type 1 shows a ".jpg" thumbnail in the video view. Other types
     * load into the image view with Glide and are resized to full width with their aspect ratio
     * kept.
     */
    public class PictureAdapter extends BaseQuickAdapter2<MomentsNewDataBean.AttachmentsBean, BaseViewHolder2> {

        public PictureAdapter() {
            super(R.layout.item_moments_detailes_pic);
        }

        @Override
        protected void convert(BaseViewHolder2 baseViewHolder2, MomentsNewDataBean.AttachmentsBean item) {
            if (item == null) {
                return;
            }
            RoundedImageView rv = (RoundedImageView) baseViewHolder2.getView(R.id.rv);
            RoundedImageView rv_video = (RoundedImageView) baseViewHolder2.getView(R.id.rv_video);
            if (item.getFileType() == 1) {

                String url = FilePrefixUtil.getImageUrl(item.getFileUrl()).replace(".mp4", ".jpg");
                ImageLoadUtil.displayImage(url, rv_video);
                rv_video.setVideo(true);
                rv_video.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                String url = FilePrefixUtil.getImageUrl(item.getFileUrl());
                Glide.with(mContext).load(url).apply(RequestOptions.noTransformation().placeholder(R.drawable.common_photo).fallback(R.drawable.common_photo).error(R.drawable.common_photo)).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        // Height is width times image height over image width. Example: a 1080px
                        // screen minus 96px gives 984; an 800×600 image gives 738. Returning false
                        // lets Glide still set the image.
                        if (resource != null && resource.getIntrinsicWidth() > 0 && resource.getIntrinsicHeight() > 0) {
                            int width = UiUtil.getScreenWidth() - UiUtil.dp2px(32.0F);
                            int height = width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                            ViewGroup.LayoutParams params = rv.getLayoutParams();
                            params.height = height;
                            rv.setLayoutParams(params);
                        }
                        return false;
                    }
                }).into(rv);

                rv.setVisibility(View.VISIBLE);
                rv_video.setVisibility(View.GONE);

            }

        }
    }
}
