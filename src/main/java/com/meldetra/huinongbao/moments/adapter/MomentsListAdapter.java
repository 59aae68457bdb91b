/*
 * Binds a mixed feed list in which each item is an empty-state panel, a list of hot topics, a
 * dynamic post with optional forwarded content and pictures, or a circle post. convert reads the
 * item type and sends the holder to one bind method. The dynamic and circle-post binders share
 * bindHeader for the badge, tag and VIP row. The dynamic binder also uses bindAuthorInfo and
 * bindPictures, and both like buttons go through onLikeClick, requestLike and updateLikeState.
 * Switches set on the adapter before binding (listType, useCreateTime, showTopicTag) change what
 * every later bind shows. Taps open detail screens, pages or analytics events through the
 * adapter's context.
 */
package com.meldetra.huinongbao.moments.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.moments.aitmanager.AitManager;
import com.meldetra.huinongbao.moments.circle.MomentCircleDetailsActivity;
import com.meldetra.huinongbao.moments.circle.MomentCircleTopicDetailsListActivity;
import com.meldetra.huinongbao.moments.circle.PostDetailsActivity;
import com.meldetra.huinongbao.moments.dynamic.MomentsDetailsActivity;
import com.meldetra.huinongbao.moments.dynamic.PersonMomentsListActivity;
import com.meldetra.huinongbao.moments.model.bean.HotTopicBean;
import com.meldetra.huinongbao.moments.model.bean.MomentsListItemBean;
import com.meldetra.huinongbao.moments.model.bean.MomentsNewDataBean;
import com.meldetra.huinongbao.moments.model.bean.SocialTagBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.topic.MomentTopicDetailsListActivity;
import com.meldetra.huinongbao.moments.topic.MomentTopicListActivity;
import com.meldetra.huinongbao.moments.topic.MomentsTopic1TabActivity;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil;
import com.meldetra.huinongbao.moments.view.widget.ExpandableTextView;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.preview.PictureAndVideoPreviewActivity;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import app.ui.input.DensityUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each item type registered in the constructors picks both its layout and the bind method that
 * convert calls. The list holds MomentsListItemBean wrappers, and every binder works on the
 * wrapped MomentsNewDataBean.
 */
public class MomentsListAdapter extends BaseMultiItemQuickAdapter2<MomentsListItemBean, BaseViewHolder2> {
    private static final String TAG = "MomentsListAdapter";
    /**
     * 页面类型，4 为搜索列表页面
     */
    private int listType = 0;
    private RecyclerView recyclerView;
    private boolean showAll = false;
    /**
     * When true, the time line of circle posts and dynamic items shows createTime instead of
     * timeStr. It is read at bind time, so it should be set before the list is filled.
     */
    private boolean useCreateTime = false;
    /**
     * Set only by the three-argument constructor and otherwise false. When true, the first-level
     * topic name is put in front of dynamic text and forwarded text, and the flag is passed on to
     * the dynamic detail screen.
     */
    private boolean showTopicTag;
    /**
     * Stays -1 until isLongText stores the screen width minus 32dp here. isLongString lays text
     * out with whatever value was stored last.
     */
    private int contentWidth = -1;
    private int maxTextWidth;
    private int headerOffset;
    /**
     * Edge length in pixels of each thumbnail when two or more pictures share a row. A single
     * picture keeps the size from its layout.
     */
    private int picSize;
    /**
     * Used to start activities, read resources and inflate topic rows. The circle-post click
     * handlers cast it to BaseActivity, so those paths need an activity of that type.
     */
    private Context context;

    /**
     * Maps the four item types to their layouts and works out the widths from the screen size. On
     * a 1080px screen at density 3, maxTextWidth is 1080 - 306 = 774, and picSize is (1080 - 180)
     * / 3 = 300, so three thumbnails fill the width minus 60dp.
     */
    public MomentsListAdapter(List<MomentsListItemBean> data, Context context) {
        super(data);
        this.context = context;
        addItemType(MomentsListItemBean.TYPE_NO_DATA, R.layout.item_moments_list_no_data);
        addItemType(MomentsListItemBean.TYPE_DY, R.layout.item_moments_list_dy);
        addItemType(MomentsListItemBean.TYPE_TOPIC, R.layout.item_moments_list_toppic);
        addItemType(MomentsListItemBean.TYPE_CIRCLE, R.layout.item_moments_list_circle_dy);
        maxTextWidth = UiUtil.getScreenWidth() - UiUtil.dp2px(102.0F);
        picSize = (UiUtil.getScreenWidth() - UiUtil.dp2px(60.0F)) / 3;
    }

    /**
     * Same setup as the two-argument constructor, plus the topic-tag switch that the other
     * constructor leaves false.
     */
    public MomentsListAdapter(List<MomentsListItemBean> data, Context context, boolean isShowTopicTag) {
        super(data);
        this.context = context;
        addItemType(MomentsListItemBean.TYPE_NO_DATA, R.layout.item_moments_list_no_data);
        addItemType(MomentsListItemBean.TYPE_DY, R.layout.item_moments_list_dy);
        addItemType(MomentsListItemBean.TYPE_TOPIC, R.layout.item_moments_list_toppic);
        addItemType(MomentsListItemBean.TYPE_CIRCLE, R.layout.item_moments_list_circle_dy);
        maxTextWidth = UiUtil.getScreenWidth() - UiUtil.dp2px(102.0F);
        picSize = (UiUtil.getScreenWidth() - UiUtil.dp2px(60.0F)) / 3;
        showTopicTag = isShowTopicTag;
    }

    /**
     * A post with publish type 3 and a positive hnUserId opens a web page whose address is
     * officialAccountAltUrl followed by that id. Any other post opens the author's moments list,
     * but only when the person info exists and its linkUserId is positive. Otherwise the tap does
     * nothing.
     */
    private void openAuthorPage(MomentsNewDataBean data) {
        MomentsNewDataBean.PersonInfoBean personInfoBean = data.getPersonInfo();
        if(data.getPublishType()==3&&data.getHnUserId()>0) {
            RedirectActivityUtil.redirectActivity(context,
                    "web",
                    ServerUrls.officialAccountAltUrl+data.getHnUserId());
        }else {
            if (personInfoBean != null && personInfoBean.getLinkUserId() > 0)
                context.startActivity(PersonMomentsListActivity.buildIntent(context, "" + personInfoBean.getLinkUserId())
            );
        }
    }

    private void bindPictures(BaseViewHolder2 helper, MomentsNewDataBean item) {
        // picSize is computed from the screen width in the constructor. A result under 50px falls
        // back to a fixed 112dp so the thumbnails stay visible.
        if (picSize < 50) {
            picSize = UiUtil.dp2px(112.0F);
        }
        if (helper != null && item != null) {
            View stub1 = helper.getView(R.id.stub_pic_1);
            View stub2 = helper.getView(R.id.stub_pic_2);
            View stub3 = helper.getView(R.id.stub_pic_3);
            // Holders are recycled, so all three grids and the count badge are hidden first. Only
            // the grid that matches this item's attachment count is shown again.
            stub1.setVisibility(View.GONE);
            stub2.setVisibility(View.GONE);
            stub3.setVisibility(View.GONE);
            HnUIRoundButton iconNum = helper.getView(R.id.icon_num);
            iconNum.setVisibility(View.GONE);
            List<RoundedImageView> imageViews = new ArrayList();
            if (item.getAttList() != null && item.getAttList().size() > 0) {
                // The attachment count picks the grid. One uses stub_pic_1, two use stub_pic_2,
                // and three or more use stub_pic_3. For example, 5 attachments show the first
                // three thumbnails and the badge "5图". Zero or a null list leaves every grid
                // hidden.
                if (item.getAttList().size() == 1) {
                    stub1.setVisibility(View.VISIBLE);
                    helper.getView(R.id.reply_ll_pic).setVisibility(View.VISIBLE);
                    imageViews.add(helper.getView(R.id.rv1_1));
                } else if (item.getAttList().size() == 2) {
                    stub2.setVisibility(View.VISIBLE);
                    helper.getView(R.id.reply_ll_pic).setVisibility(View.VISIBLE);
                    imageViews.add(helper.getView(R.id.rv2_1));
                    imageViews.add(helper.getView(R.id.rv2_2));
                } else if (item.getAttList().size() >= 3) {
                    stub3.setVisibility(View.VISIBLE);
                    helper.getView(R.id.reply_ll_pic).setVisibility(View.VISIBLE);
                    imageViews.add(helper.getView(R.id.rv3_1));
                    imageViews.add(helper.getView(R.id.rv3_2));
                    imageViews.add(helper.getView(R.id.rv3_3));
                    if (item.getAttList().size() > 3) {
                        iconNum.setVisibility(View.VISIBLE);
                        iconNum.setText(item.getAttList().size() + "图");
                    }
                }

                // The preview list is built from every attachment, not only the one to three that
                // are shown, so the preview can page through all of them. A null attachment or a
                // blank filePathUrl hides the grids again and ends the whole method here, before
                // any thumbnail is loaded or any click listener is set.
                ArrayList<LocalMedia> localMedias = new ArrayList<>();
                for (MomentsNewDataBean.AttachmentsBean attachment : item.getAttList()) {
                    if (attachment == null || StringUtils.isBlank(attachment.getFilePathUrl())) {
                        stub1.setVisibility(View.GONE);
                        stub2.setVisibility(View.GONE);
                        stub3.setVisibility(View.GONE);
                        iconNum.setVisibility(View.GONE);
                        return;
                    }
                    int type = attachment.getFileType() == 0 ? PictureMimeType.ofImage() : PictureMimeType.ofVideo();
                    String mimeType = attachment.getFileType() == 0 ? PictureMimeType.createImageType(attachment.getFilePathUrl())
                            : PictureMimeType.createVideoType(attachment.getFilePathUrl());
                    localMedias.add(new LocalMedia(FilePrefixUtil.getImageUrl(attachment.getFilePathUrl()), 0L, type, mimeType));
                }

                for (int i = 0; i < imageViews.size(); ++i) {
                    // Only the two- and three-picture grids are resized to picSize. The single
                    // picture keeps the layout's own dimensions.
                    if (imageViews.size() > 1) {
                        ViewGroup.LayoutParams lp = imageViews.get(i).getLayoutParams();
                        lp.width = picSize;
                        lp.height = picSize;
                        imageViews.get(i).setLayoutParams(lp);
                    }
                    // Thumbnails are loaded from fileUrl, while the preview list above uses
                    // filePathUrl. The two fields can differ for the same attachment.
                    String imageUrl = FilePrefixUtil.getImageUrl(item.getAttList().get(i).getFileUrl());
                    // For file type 1 (video), the thumbnail URL has ".mp4" replaced by ".jpg" and
                    // the view is marked as video so it draws as one.
                    if (!TextUtils.isEmpty(imageUrl) && item.getAttList().get(i).getFileType() == 1) {
                        imageUrl = imageUrl.replace(".mp4", ".jpg");
                        imageViews.get(i).setVideo(true);
                    } else {
                        imageViews.get(i).setVideo(false);
                    }
                    ImageLoadUtil.displayImage(imageUrl, imageViews.get(i));
                    // A copy of the loop index is captured so each listener opens the preview at
                    // its own position. Position 0 of the preview list matches the first
                    // thumbnail.
                    int finalI = i;
                    imageViews.get(i).setOnClickListener(view -> {
                        context.startActivity(
                                PictureAndVideoPreviewActivity.buildIntent(context, localMedias, finalI)
                        );
                        // After the preview starts, an analytics event records the post id and
                        // whether the tapped media path contains "mp4".
                        boolean isVideo = false;
                        if (localMedias == null ||
                                finalI < 0 ||
                                localMedias.get(finalI) == null ||
                                TextUtils.isEmpty(localMedias.get(finalI).getPath())) {
                            isVideo = false;
                        } else {
                            isVideo = localMedias.get(finalI).getPath().contains("mp4");
                        }
                        Map<String, String> eventMap = new HashMap<>();
                        eventMap.put("post_id", StringUtils.toSafeString(item.getId()));
                        eventMap.put("type", isVideo ? "视频" : "图片");
                        StatisticsHelper.sendEventWithMap("hnzone_post_picture", eventMap);
                    });
                }
            }
        }

    }

    /**
     * Shows nothing new unless topicsResponses has at least one entry. In that case it fills the
     * title, adds one inflated row per topic, and makes the "more" view open the full topic list.
     */
    private void bindTopicItem(BaseViewHolder2 holder, MomentsNewDataBean data) {
        if (data != null && data.getTopicsResponses() != null && data.getTopicsResponses().size() > 0) {
            List<MomentsNewDataBean.TopicsResponsesBean> topicList = data.getTopicsResponses();
            TextView title = holder.getView(R.id.topic_title_tv);
            View more = holder.getView(R.id.topic_title_more);
            title.setText("热榜");
            LinearLayout topicListLayout = holder.getView(R.id.topic_list_view);
            // The row container belongs to a recycled holder, so old topic rows are removed before
            // the current list is added. Without this, rows would pile up on each rebind.
            if (topicListLayout.getChildCount() > 0) {
                topicListLayout.removeAllViews();
            }

            for (int i = 0; i < topicList.size(); i++) {
                topicListLayout.addView(buildTopicView(topicList.get(i)));
            }

            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MomentTopicListActivity.class);
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * Takes effect only on the next bind. Rows already on screen keep their old time text until
     * they are bound again.
     */
    public void setUseCreateTime(boolean useCreateTime) {
        this.useCreateTime = useCreateTime;
    }

    /**
     * Binds a circle post. It draws the header, author name and avatar, counts, time line, title
     * text with optional status label and topic, like state, click targets and at most one
     * thumbnail. A null holder or data leaves the views as they were.
     */
    private void bindPostItem(BaseViewHolder2 holder, MomentsNewDataBean data) {
        if (data != null && holder != null) {
            bindHeader(holder, data);
            MomentsNewDataBean.PersonInfoBean personInfo;
            personInfo = data.getPersonInfo();
            TextView circleNameTv = holder.getView(R.id.item_circle_name_tv);
            // The circle name gets a trailing " >" and is hidden when empty. Tapping it opens the
            // circle only when circleId is non-empty.
            if (!TextUtils.isEmpty(data.getCircleName())) {
                circleNameTv.setText(data.getCircleName() + " >");
                circleNameTv.setVisibility(View.VISIBLE);
            } else {
                circleNameTv.setVisibility(View.GONE);
            }
            TextView infoTimeTv = holder.getView(R.id.info_time);
            TextView infoTv = holder.getView(R.id.tv_info);
            TextView praiseNumTv = holder.getView(R.id.tv_praise_num);
            RelativeLayout commentTvRl = holder.getView(R.id.rl_comment);
            TextView commentTv = holder.getView(R.id.tv_comment);
            TextView nameTv = holder.getView(R.id.tv_name);
            RoundedImageView head = holder.getView(R.id.iv_header);

            //非空标记
            if (personInfo == null) {
                // A null person info is replaced by an empty bean, so the name and avatar calls
                // below run without null checks.
                personInfo = new MomentsNewDataBean.PersonInfoBean();
            }

            nameTv.setText(StringUtils.toSafeString(personInfo.getLinkUserName()));
            RelativeLayout praiseRl = holder.getView(R.id.lay_tv_praise);
            ImageView praiseImg = holder.getView(R.id.iv_like);
            View editImg = holder.getView(R.id.iv_edit);
            View viewArea = holder.getView(R.id.item_circle_view);

            // The like and comment counts go through format strings, so their wording comes from
            // resources and not from this code.
            praiseNumTv.setText(context.getString(R.string.praise_num, StringUtils.toSafeString(data.getLikesNum())));
            commentTv.setText(context.getString(R.string.comment_num, StringUtils.toSafeString(data.getCommentNum())));
            editImg.setVisibility(View.GONE);
            ImageLoadUtil.displayHeadImage(personInfo.getHeadPic(), head);

            // The time line joins time and full address with one space. It is hidden only when
            // both are empty, so a post with just an address still shows that address after a
            // space.
            if (!useCreateTime) {
                if (TextUtils.isEmpty(data.getTimeStr()) && TextUtils.isEmpty(data.getFullAddress())) {
                    infoTimeTv.setVisibility(View.GONE);
                } else {
                    infoTimeTv.setVisibility(View.VISIBLE);
                    infoTimeTv.setText(StringUtils.toSafeString(data.getTimeStr()) + " " + StringUtils.toSafeString(data.getFullAddress()));
                }
            } else {
                if (TextUtils.isEmpty(data.getCreateTime()) && TextUtils.isEmpty(data.getFullAddress())) {
                    infoTimeTv.setVisibility(View.GONE);
                } else {
                    infoTimeTv.setVisibility(View.VISIBLE);
                    infoTimeTv.setText(StringUtils.toSafeString(data.getCreateTime()) + " " + StringUtils.toSafeString(data.getFullAddress()));
                }
            }

            String topic2Name = data.getTopic2Name();
            // The status label from MomentsHelper, which may be empty, comes before the title. The
            // title is unescaped by UnicodeEscapeUtil before AitManager colours its mentions and
            // makes them clickable.
            String labelStr = MomentsHelper.getStatusLabel(data);
            String infoStr = StringUtils.toSafeString(data.getPostsTitle());
            infoStr = UnicodeEscapeUtil.INSTANCE.escape(infoStr);
            // Ait
            SpannableString infoSb = AitManager.addAitColorAndSetClick(context, infoTv, infoStr, true, data.getRemindResponseList());
            // With a second-level topic the text becomes label + " #topic#" + title. For label
            // "AB" and topic "x", the prefix "AB #x#" has length 6. The status tag spans 0–2, the
            // click span 0–6 and the orange colour 2–6.
            if (!TextUtils.isEmpty(topic2Name)) {
                topic2Name = labelStr + " #" + topic2Name + "#";
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(topic2Name);
                ssb.append(infoSb);
                if(!TextUtils.isEmpty(labelStr)) {
                    ssb.setSpan(MomentsHelper.buildStatusTag(data), 0, labelStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Tapping the prefix opens the circle-topic list for the first-level topic, and
                // only when topic1Id is non-zero. circleId and circleName are added only when both
                // are present.
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(context, MomentCircleTopicDetailsListActivity.class);
                        if (data != null && data.getTopic1Id() != 0) {
                            intent.putExtra("topicId", data.getTopic1Id());
                            intent.putExtra("topicName", data.getTopic1Name());
                            if (data.getCircleId() != null && !TextUtils.isEmpty(data.getCircleName())) {
                                intent.putExtra("circleId", data.getCircleId());
                                intent.putExtra("circleName", data.getCircleName());
                            }
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, 0, topic2Name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF862C")), labelStr.length(), topic2Name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                infoTv.setText(ssb);
                // A ClickableSpan in a TextView reacts to taps only with LinkMovementMethod, so it
                // is set whenever the topic prefix is clickable.
                infoTv.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Without a topic the text is just the label followed by the title with mentions.
                // No movement method is set in this branch.
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(labelStr);
                ssb.append(infoSb);
                if(!TextUtils.isEmpty(labelStr)) {
                    ssb.setSpan(MomentsHelper.buildStatusTag(data), 0, labelStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                infoTv.setText(ssb);
            }

            // The like icon and count colour come from isLikes at bind time. Later taps update
            // them in updateLikeState without a rebind.
            if (!data.isLikes()) {
                praiseImg.setImageResource(R.drawable.img_moment_like);
                praiseNumTv.setTextColor(ContextCompat.getColor(context, R.color.black_222222));
            } else {
                praiseImg.setImageResource(R.drawable.img_moment_liked);
                praiseNumTv.setTextColor(ContextCompat.getColor(context, R.color.color_btn_orange));
            }

            circleNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(data.getCircleId()))
                        context.startActivity(MomentCircleDetailsActivity.buildIntent(context, data.getCircleId(), data.getCircleName()));
                }
            });

            // The like row goes through onLikeClick, which checks login first. The icon and count
            // views are captured so the response can update this row directly.
            praiseRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLikeClick(data, praiseImg, praiseNumTv);
                }
            });

            // Tapping the post area opens post details and sends the "hnzone_list_content" event
            // with the post id.
            viewArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(PostDetailsActivity.buildIntent((BaseActivity) context, StringUtils.toSafeString(data.getId())));
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("type", "帖子");
                    param.put("bussinessid", StringUtils.toSafeString(data.getId()));
                    StatisticsHelper.sendEventWithMap("hnzone_list_content", param);
                }
            });

            infoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(PostDetailsActivity.buildIntent((BaseActivity) context, StringUtils.toSafeString(data.getId())));
                }
            });
            circleNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(data.getCircleId()))
                        context.startActivity(MomentCircleDetailsActivity.buildIntent(context, data.getCircleId(), data.getCircleName()));
                }
            });

            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAuthorPage(data);
                }
            });
            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAuthorPage(data);
                }
            });

            // Logged-out users are sent to login. Logged-in users open post details with the
            // comment flag set to true.
            commentTvRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!HnUserInfoManager.isLoggedIn()) {
                        RedirectActivityUtil.redirectActivity(context,
                                "login", null);
                        return;
                    }
                    context.startActivity(PostDetailsActivity.buildIntentWithCommentClick((BaseActivity) context, data.getId() + "", true));
                }
            });

            View stub1 = holder.getView(R.id.stub_pic_1);
            List<MomentsNewDataBean.AttachmentsBean> attList = data.getAttList();
            // Only the first attachment is shown, and only when its fileUrl is not blank. The
            // badge shows the total count when there is more than one, for example "4图" for four.
            if (attList != null && attList.size() > 0 &&
                    attList.get(0) != null && !StringUtils.isBlank(attList.get(0).getFileUrl())) {
                // With a picture the text gets a 60dp minimum height. The else branch sets it back
                // to 0, because a recycled holder may still carry the larger value.
                infoTv.setMinHeight(UiUtil.dp2px(60.0F));
                stub1.setVisibility(View.VISIBLE);
                RoundedImageView imageView = holder.getView(R.id.rv1_1);
                HnUIRoundButton oneIconNum = holder.getView(R.id.one_icon_num);
                if (data.getAttList().size() > 1) {
                    oneIconNum.setVisibility(View.VISIBLE);
                    oneIconNum.setText(data.getAttList().size() + "图");
                } else {
                    oneIconNum.setVisibility(View.GONE);
                }
                ImageLoadUtil.displayImage(FilePrefixUtil.getImageUrl(attList.get(0).getFileUrl()), imageView);
            } else {
                stub1.setVisibility(View.GONE);
                infoTv.setMinHeight(UiUtil.dp2px(0.0F));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MomentsListItemBean item) {
        if (helper != null && item != null) {
            switch (item.getItemType()) {
                case MomentsListItemBean.TYPE_NO_DATA:
                    bindEmptyState(helper);
                    break;
                case MomentsListItemBean.TYPE_DY:
                    bindDynamicItem(helper, item.getNewDataBean());
                    break;
                case MomentsListItemBean.TYPE_TOPIC:
                    bindTopicItem(helper, item.getNewDataBean());
                    break;
                case MomentsListItemBean.TYPE_CIRCLE:
                    bindPostItem(helper, item.getNewDataBean());
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Binds a dynamic post. It fills author info and header, the expandable text, the buy or price
     * row, optional forwarded content, and finally the pictures. A null data object leaves the
     * holder untouched.
     */
    private void bindDynamicItem(BaseViewHolder2 holder, MomentsNewDataBean data) {
        if (data == null) return;
        MomentsNewDataBean.PersonInfoBean personInfoBean = data.getPersonInfo();
        if (personInfoBean == null) {
            personInfoBean = new MomentsNewDataBean.PersonInfoBean();
        }
        bindAuthorInfo(holder, data, personInfoBean);
        bindHeader(holder, data);
        // Data type 4 shows the like container and a white bottom spacer instead of the bottom
        // action bar. Every other type shows the reverse.
        if (data.getDataType() == 4) {
            holder.getView(R.id.ll_like_container).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_bottom_container).setVisibility(View.GONE);
            holder.getView(R.id.lay_bottom_white).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ll_like_container).setVisibility(View.GONE);
            holder.getView(R.id.ll_bottom_container).setVisibility(View.VISIBLE);
            holder.getView(R.id.lay_bottom_white).setVisibility(View.GONE);
        }
        // These view ids are registered with the holder, so their taps reach the adapter's
        // child-click callback set by the owner instead of being handled here.
        holder.addOnClickListener(R.id.tv_view_all);
        holder.addOnClickListener(R.id.bt_call);
        holder.addOnClickListener(R.id.bt_chat);

        ExpandableTextView infoTv = holder.getView(R.id.tv_info);
        infoTv.setVisibility(View.VISIBLE);
        // The topic prefix passed to setDynamicContent: with showTopicTag and names "A" and "B" it
        // is "#A##B#". Without the flag it is "#B#", and it is empty when there is no second-level
        // topic name.
        String topic = "";
        if (showTopicTag) {
            if (!TextUtils.isEmpty(data.getTopic1Name())) {
                topic = "#" + data.getTopic1Name() + "#";
            }
        }
        if (!TextUtils.isEmpty(data.getTopic2Name())) {
            topic += "#" + data.getTopic2Name() + "#";
        }
        MomentsHelper.setDynamicContent(context, data, infoTv, topic);
        // The widget is given the screen width minus 48dp and five lines before collapsing.
        // Expanding it opens the dynamic detail screen and passes on showTopicTag.
        infoTv.initWidth(DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 48.0F));
        infoTv.setMaxLines(5);
        infoTv.setHasAnimation(true);
        infoTv.setCloseInNewLine(true);
        infoTv.setOpenSuffix(" 全文");
        infoTv.setOpenSuffixColor(Color.parseColor("#39BF3E"));
        infoTv.setClickOpenCallback(() -> {
            context.startActivity(MomentsDetailsActivity.buildIntent(context, StringUtils.toSafeString(data.getId()), false, showTopicTag));
        });
        // setOriginalText copies whatever setDynamicContent just put into the view, so it has to
        // come after that call and after the width and line settings.
        infoTv.setOriginalText(infoTv.getText());
        infoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    // The position passed on subtracts header views. A tap on layout position 3
                    // with one header reports item 2.
                    getOnItemClickListener().onItemClick(MomentsListAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });

        TextView tvGoodPrice = holder.getView(R.id.tv_good_price);
        String postPrice = "";
        TextView tvBuy = holder.getView(R.id.tv_view_all);

        tvBuy.setVisibility(View.VISIBLE);
        // -1 means no action row applies. Each matching case below sets a real drawable, and if it
        // is still -1 at the end the buy view is hidden.
        int drawId = -1;
        if (data.getShakeSupplyInfo() != null) {
            // A supply relation of type 1, or data type 4, shows the buy label. Type 2 shows the
            // purchase-details label instead.
            if (data.getShakeSupplyInfo().getRelationGoodsType() == 1 || data.getDataType() == 4) {
                tvBuy.setText(TextUtils.isEmpty(postPrice) ? "立即购买" : "");
                drawId = R.drawable.home_sale_more_right;
            } else if (data.getShakeSupplyInfo().getRelationGoodsType() == 2) {
                tvBuy.setText(TextUtils.isEmpty(postPrice) ? "查看采购详情" : "");
                drawId = R.drawable.home_sale_more_right;
            }
        }

        if (data.getShakeSupplyInfo() == null) {
            tvGoodPrice.setVisibility(View.GONE);
        } else if (data.getShakeSupplyInfo().getRelationGoodsType() == 1 || data.getDataType() == 4) {
            tvGoodPrice.setVisibility(View.VISIBLE);
            // The price line reads as "price元/unit" and appears only in the same type-1 or
            // data-type-4 case as the buy label.
            tvGoodPrice.setText(data.getShakeSupplyInfo().getGoodsPrice() + "元/" + data.getShakeSupplyInfo().getUnit());
            drawId = R.drawable.home_sale_more_right;
        } else {
            tvGoodPrice.setVisibility(View.GONE);
        }
        // Publish type 3 with a non-blank jump URL overrides the earlier cases. It shows the
        // detail label and hides the price.
        if (data.getPublishType() == 3 && !StringUtils.isBlank(data.getJumpUrl())) {
            tvBuy.setText(R.string.view_detail);
            tvGoodPrice.setVisibility(View.GONE);
            drawId = R.drawable.home_sale_more_right;
        }
        if (drawId == -1) {
            // A valid drawable is still assigned before the view is hidden, so the
            // setCompoundDrawables call below never gets -1.
            drawId = R.drawable.ic_blue_doc;
            tvBuy.setVisibility(View.GONE);
        }
        tvBuy.setCompoundDrawablesWithIntrinsicBounds(null, null, UiUtil.getDrawable(drawId), null);
        // 处理被转发的内容
        if (data.getRelayDynamicInfos() == null || data.getRelayDynamicInfos().size() <= 0) {
            // Without forwarded content the forwarded block is hidden and its grey background is
            // cleared. Both are needed because a recycled holder may have shown one before.
            holder.getView(R.id.tv_reply_all).setVisibility(View.GONE);
            holder.getView(R.id.rely_content).setVisibility(View.GONE);
            holder.getView(R.id.reply_ll_pic).setVisibility(View.GONE);
            holder.getView(R.id.reply_ll_pic).setBackgroundResource(0);
        } else {
            // Only the first forwarded entry is shown. If that entry is null the method returns
            // here, so bindPictures is not reached for this item.
            MomentsNewDataBean.RelayDynamicInfo replyPerson = data.getRelayDynamicInfos().get(0);
            if (replyPerson == null) {
                return;
            }
            ExpandableTextView relayContent = (ExpandableTextView) holder.getView(R.id.rely_content);
            TextView tv_reply_all = holder.getView(R.id.tv_reply_all);
            relayContent.setVisibility(View.VISIBLE);
            String content = StringUtils.toSafeString(replyPerson.relayContent);
            content = UnicodeEscapeUtil.INSTANCE.escape(content);
            SpannableString contentSb = AitManager.addAitColorAndSetClick(context, relayContent, content, true, replyPerson.remindResponseList);
            // The forwarded author is shown as "@name:" in blue. Its mentions are coloured and
            // made clickable by AitManager, as in the main text.
            String header = "@" + replyPerson.relayName + ":";
            SpannableStringBuilder ssb;
            ssb = new SpannableStringBuilder();
            // With showTopicTag and a first-level name, "#name#" goes first. It is tappable only
            // when topic1Id is positive, and then opens that topic's tab screen.
            if (showTopicTag) {
                String topic1 = "";
                if (!TextUtils.isEmpty(data.getTopic1Name())) {
                    topic1 = "#" + data.getTopic1Name() + "#";
                    ssb.append(topic1);
                    if (data.getTopic1Id() > 0) {
                        ssb.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (data != null && data.getTopic1Id() != 0 && data != null && data.getTopic1Id() > 0) {
                                    Intent intent = MomentsTopic1TabActivity.buildIntent(context, String.valueOf(data.getTopic1Id()));
                                    context.startActivity(intent);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        }, 0, topic1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            String topic2 = "";
            // The second-level topic is appended as "#name#". When topic2Id is positive, a click
            // span covering everything built so far opens the topic detail list, with the circle
            // attached when both circle fields are present.
            if (!TextUtils.isEmpty(data.getTopic2Name())) {
                topic2 = "#" + data.getTopic2Name() + "#";
                ssb.append(topic2);
                if (data.getTopic2Id() > 0) {
                    ssb.clearSpans();
                    ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (data == null || data.getTopic2Id() == 0) return;
                            Intent intent = MomentTopicDetailsListActivity.buildIntent(context, (int) data.getTopic2Id(), data.getTopic2Name());
                            if (data.getCircleId() != null && !TextUtils.isEmpty(data.getCircleName())) {
                                intent.putExtra("circleId", data.getCircleId());
                                intent.putExtra("circleName", data.getCircleName());
                            }
                            context.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // With topics the text becomes header + " " + topics in orange + content, and
            // LinkMovementMethod is needed for the topic spans. For header "@a:" and topic "#t#",
            // the text starts "@a: #t#".
            if (!TextUtils.isEmpty(ssb)) {

                SpannableStringBuilder result = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString(header);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2587EC")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.append(spannableString);
                result.append(" ");
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF971C")), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.append(ssb);
                result.append(contentSb);

                relayContent.setText(result);
                relayContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Without topics the header is followed directly by the content, with no space in
                // between, and no movement method is set.
                SpannableStringBuilder result = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString(header);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2587EC")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.append(spannableString);
                result.append(contentSb);

                relayContent.setText(result);
            }

            // The forwarded block gets its grey rounded background and a child-click registration,
            // so the owner can handle taps on it.
            holder.getView(R.id.reply_ll_pic).setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.reply_ll_pic);
            holder.getView(R.id.reply_ll_pic).setBackgroundResource(R.drawable.bg_gray_f5f5f5_corner5_nostoke);
            relayContent.initWidth(DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 46.0F));
            relayContent.setMaxLines(5);
            relayContent.setHasAnimation(true);
            relayContent.setCloseInNewLine(true);
            relayContent.setOpenSuffix(" 全文");
            relayContent.setOpenSuffixColor(Color.parseColor("#39BF3E"));
            // Expanding the forwarded text opens the detail screen of the forwarded dynamic's
            // relayId, not of the outer post.
            relayContent.setClickOpenCallback(() -> {
                context.startActivity(MomentsDetailsActivity.buildIntent(context, data.getRelayDynamicInfos().get(0).relayId, false, showTopicTag));
            });
            relayContent.setOriginalText(relayContent.getText());
            tv_reply_all.setVisibility(View.GONE);
        }
        // Pictures are bound last. bindPictures also sets reply_ll_pic visible when there are
        // attachments, which overrides the hiding done for items without forwarded content.
        bindPictures(holder, data);
    }

    /**
     * List type 4 shows the search-specific empty texts. Every other type shows the general empty
     * message with no subtitle.
     */
    private void bindEmptyState(BaseViewHolder2 holder) {
        HnErrorLayout emptyView = holder.getView(R.id.empty_view);
        if (listType == 4)
            emptyView.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "抱歉，没有找到您要的内容", "换个更精准的关键词试试");
        else
            emptyView.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "暂无相关农友圈", "");
    }

    /**
     * 构建单个话题视图
     */
    private View buildTopicView(MomentsNewDataBean.TopicsResponsesBean dataList) {
        // The row is inflated without a parent. The LinearLayout that receives it supplies default
        // layout params when it is added.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_moments_topic, null, false);
        TextView name = itemView.findViewById(R.id.topic_title_tv);
        TextView itemDesc = itemView.findViewById(R.id.topic_title_content);
        TextView tvNumber = itemView.findViewById(R.id.topic_number);
        RoundedImageView topicIv = itemView.findViewById(R.id.topic_iv);
        // Each field is set only when its source is present. A missing name, description or image
        // leaves whatever the inflated layout holds.
        if (dataList != null && !TextUtils.isEmpty(dataList.getTopicName())) {
            name.setText("#" + dataList.getTopicName() + "#");
        }
        if (dataList != null && !TextUtils.isEmpty(dataList.getDescription())) {
            itemDesc.setText(dataList.getDescription());
        }
        if (dataList != null) {
            String number = dataList.getDynamicPeopleNum() + "人参与了话题";
            tvNumber.setText(number);
        }
        if (dataList != null && !TextUtils.isEmpty(dataList.getImageUrl())) {
            ImageLoadUtil.displayImage(FilePrefixUtil.getImageUrl(dataList.getImageUrl()), topicIv);
        }
        // The tap builds a HotTopicBean for the topic detail screen. The topic's id fills both id
        // and twoTopicId, and the first-level id and name are copied across, before the
        // "hnzone_topic_recommend" event is sent.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MomentTopicDetailsListActivity.class);
                HotTopicBean bean = new HotTopicBean();
                bean.setImageUrl(dataList.getImageUrl());
                bean.setTopicName(dataList.getTopicName());
                // The participant count prefers dynamicPeopleNum and falls back to postsPeopleNum
                // when it is 0 or less. For example, 0 and 12 give 12.
                bean.setPostsPeopleNum(dataList.getDynamicPeopleNum() > 0 ? dataList.getDynamicPeopleNum() : dataList.getPostsPeopleNum());
                bean.setSummary(dataList.getDescription());
                bean.setId(StringUtils.toSafeString(dataList.getId()));
                bean.setTwoTopicId(StringUtils.toSafeString(dataList.getId()));
                bean.setTwoTopicName(dataList.getTopicName());
                bean.setOneTopicId(StringUtils.toSafeString(dataList.getOneTopicId()));
                bean.setOneTopicName(dataList.getOneTopicName());
                intent.putExtra("topic-data", bean);
                context.startActivity(intent);
                StatisticsHelper.sendEventWithKeyValue("hnzone_topic_recommend", "topic_id", StringUtils.toSafeString(dataList.getId()));

            }
        });
        return itemView;
    }

    /**
     * Draws the author decoration row shared by dynamic and circle items: certification badge,
     * social tags with their click handling, and VIP years. A null person info is treated as an
     * empty bean.
     */
    private void bindHeader(BaseViewHolder2 holder, MomentsNewDataBean data) {
        if (data == null) return;
        MomentsNewDataBean.PersonInfoBean personInfoBean = data.getPersonInfo();
        //非空标记
        if (personInfoBean == null) {
            personInfoBean = new MomentsNewDataBean.PersonInfoBean();
        }
        //认证标识图标
        ImageView certificationIconView = holder.getView(R.id.iv_certification);
        // getVerifiedBadge returns -1 when there is no badge. Any other value is used directly as
        // a drawable resource.
        int verifiedDrawResId = MomentsHelper.getVerifiedBadge(personInfoBean.getCertificationInfo());
        if (verifiedDrawResId != -1) {
            certificationIconView.setVisibility(View.VISIBLE);
            certificationIconView.setImageResource(verifiedDrawResId);
        } else {
            certificationIconView.setVisibility(View.GONE);
        }

        FlowTagLayout flowTagLayout = holder.getView(R.id.flow_layout_tags);
        // Tags are shown only when the list is non-empty and its first tag name is not blank.
        // Later tags are not checked for this decision.
        if (personInfoBean.getSocialTagList() != null && personInfoBean.getSocialTagList().size() > 0 && !StringUtils.isBlank(personInfoBean.getSocialTagList().get(0).getTagName())) {
            flowTagLayout.setVisibility(View.VISIBLE);
            MomentsHelper.setSocialTags(flowTagLayout, personInfoBean.getSocialTagList());
        } else {
            flowTagLayout.setVisibility(View.GONE);
        }
        //设置单个标签可点击
        flowTagLayout.setIsTagViewClickable(true);

        MomentsNewDataBean.PersonInfoBean finalPersonInfoBean = personInfoBean;
        // The listener reads the tag list when the tap happens, not when it was bound, through the
        // effectively final copy of the bean.
        flowTagLayout.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                Log.i(TAG, "onTagClick: ");
                List<SocialTagBean> tagList = finalPersonInfoBean.getSocialTagList();
                if (tagList != null && tagList.size() > 0) {
                    String linkUrl = "";
                    int state = 0;
                    String matchedName = "";
                    // A tag is matched when the clicked text contains its non-empty name, and the
                    // longest match wins (the last one among equal lengths). The method redirects
                    // only when that tag has a non-empty URL and state 1.
                    for (SocialTagBean socialTagBean : tagList) {
                        String tagName = socialTagBean.getTagName();
                        if (!TextUtils.isEmpty(tagName) && text.contains(tagName)
                                && tagName.length() >= matchedName.length()) {
                            matchedName = tagName;
                            linkUrl = socialTagBean.getJumpUrl();
                            state = socialTagBean.getState();
                        }
                    }
                    if (!TextUtils.isEmpty(linkUrl) && state == 1) {
                        RedirectActivityUtil.redirectActivity(context,
                                "web", linkUrl);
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
        //vip数据
        TextView vipTextView = holder.getView(R.id.tv_vip_view);
        // VIP users always get the view made visible. The text is "N年" for a positive year and
        // empty otherwise, so year 0 shows an empty VIP view.
        if (personInfoBean.getVipInfo() != null && personInfoBean.getVipInfo().isVip()) {
            vipTextView.setVisibility(View.VISIBLE);
            String yearStr = personInfoBean.getVipInfo().getYear() + "年";
            vipTextView.setText(personInfoBean.getVipInfo().getYear() <= 0 ? "" : yearStr);
        } else {
            vipTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when the dynamic content is empty. Otherwise it stores contentWidth, lays out
     * the view's current text at that width and reports whether it needs more than five lines.
     */
    private boolean isLongText(TextView tv, MomentsNewDataBean data) {
        if (TextUtils.isEmpty(data.getDynamicContent()) && TextUtils.isEmpty(data.getDynamicContent()))
            return false;
        contentWidth = HnApplicationLike.getAppContext().getResources().getDisplayMetrics().widthPixels
                - UiUtil.dp2px(32.0F);
        StaticLayout staticLayout = new StaticLayout(tv.getText(), tv.getPaint(), contentWidth, Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0.0F, false);
        return staticLayout.getLineCount() > 5;
    }

    /**
     * Checks only that the string is non-empty. It then measures the view's current text, not str
     * itself, at the last stored contentWidth.
     */
    private boolean isLongString(TextView tv, String str) {
        if (TextUtils.isEmpty(str)) return false;
        StaticLayout staticLayout = new StaticLayout(tv.getText(), tv.getPaint(), contentWidth, Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0.0F, false);
        return staticLayout.getLineCount() > 5;
    }

    /**
     * Fills the author part of a dynamic item: avatar, name, time and address line, like and
     * comment counts, browse count, like handler and follow state. Avatar, name and comment taps
     * are passed to the owner through child-click registration.
     */
    private void bindAuthorInfo(BaseViewHolder2 holder, MomentsNewDataBean data, MomentsNewDataBean.PersonInfoBean personInfoBean) {
        holder.addOnClickListener(R.id.iv_header);
        holder.addOnClickListener(R.id.tv_name);
        holder.addOnClickListener(R.id.rl_comment);
        ImageView ivOfficial = holder.getView(R.id.iv_official);
        // Publish type 3 shows the official mark and uses the official icon for loading, error and
        // empty avatar. Other posts use the default member photo.
        if (data.getPublishType() == 3) {
            ivOfficial.setVisibility(View.VISIBLE);
            ImageLoadUtil.displayImage(personInfoBean.getHeadPic(), holder.getView(R.id.iv_header)
                    , R.drawable.icon_officiel, R.drawable.icon_officiel, R.drawable.icon_officiel);
        } else {
            ivOfficial.setVisibility(View.GONE);
            ImageLoadUtil.displayImage(personInfoBean.getHeadPic(), holder.getView(R.id.iv_header)
                    , R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
        }
        ((TextView) holder.getView(R.id.tv_name)).setText(StringUtils.toSafeString(personInfoBean.getLinkUserName()));
        TextView tvAddress = holder.getView(R.id.tv_address);
        String address = "";
        // isShowAddr 1 adds the full address after the time with one space, for example "T A".
        // Otherwise only the time is shown, and the view is hidden when the result is empty.
        if (!useCreateTime) {
            if (data.getIsShowAddr() == 1)
                address = StringUtils.toSafeString(data.getTimeStr()) + " " + StringUtils.toSafeString(data.getFullAddress());
            else
                address = StringUtils.toSafeString(data.getTimeStr());
        } else {
            if (data.getIsShowAddr() == 1)
                address = StringUtils.toSafeString(data.getCreateTime()) + " " + StringUtils.toSafeString(data.getFullAddress());
            else
                address = StringUtils.toSafeString(data.getCreateTime());
        }
        if (TextUtils.isEmpty(address)) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
        }

        TextView praiseNumTv = holder.getView(R.id.tv_praise_num);
        ImageView praiseImg = holder.getView(R.id.iv_like);
        RelativeLayout praiseRl = holder.getView(R.id.lay_tv_praise);
        TextView commentTv = holder.getView(R.id.tv_comment);
        TextView hasFocusTv = holder.getView(R.id.tv_has_focus);
        HnUIRoundButton focusBtn = holder.getView(R.id.btn_focus);
        TextView browseTv = holder.getView(R.id.tv_browse);

        // Both follow views start hidden on every bind. Only one branch below may show one, so a
        // recycled holder never keeps stale follow state.
        hasFocusTv.setVisibility(View.GONE);
        focusBtn.setVisibility(View.GONE);

        if (data != null && data.isLikes()) {
            praiseImg.setImageResource(R.drawable.img_moment_liked);
            praiseNumTv.setTextColor(ContextCompat.getColor(context, R.color.color_btn_orange));
        } else {
            praiseImg.setImageResource(R.drawable.img_moment_like);
            praiseNumTv.setTextColor(ContextCompat.getColor(context, R.color.black_222222));
        }
        praiseNumTv.setText(context.getString(R.string.praise_num, StringUtils.toSafeString(data.getLikesNum())));
        commentTv.setText(context.getString(R.string.comment_num, StringUtils.toSafeString(data.getCommentNum())));
        browseTv.setText(StringUtils.toSafeString(data.getBrowseNum()) + "次浏览");

        praiseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClick(data, praiseImg, praiseNumTv);
            }
        });

        // For other users' non-official posts, follow state below 0 or equal to 1 shows the follow
        // button and registers its click. State 0 shows "followed" and state 2 shows "mutual". Any
        // other value shows neither.
        if (personInfoBean.getLinkUserId() != StringUtils.toSafeLong(HnUserInfoManager.getUserId())
                && data.getPublishType() != 3) {
            if (personInfoBean.getFollowState() < 0
                    || personInfoBean.getFollowState() == 1) {
                focusBtn.setVisibility(View.VISIBLE);
                focusBtn.setText(R.string.add_focus);
                holder.addOnClickListener(R.id.btn_focus);
            } else if (personInfoBean.getFollowState() == 0) {
                hasFocusTv.setVisibility(View.VISIBLE);
                hasFocusTv.setText(R.string.has_focus);
            } else if (personInfoBean.getFollowState() == 2) {
                hasFocusTv.setVisibility(View.VISIBLE);
                hasFocusTv.setText(R.string.mutual_focus);
            }
        }
        // The viewer's own posts and list type 1 hide both follow views, whatever the branch above
        // decided.
        if (personInfoBean.getLinkUserId() == StringUtils.toSafeLong(HnUserInfoManager.getUserId())
                || listType == 1) {
            focusBtn.setVisibility(View.GONE);
            hasFocusTv.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the like toggle to the server. The returned Boolean, not the previous state, decides
     * whether the count goes up or down, and a failure only shows the server's message as a toast.
     */
    private void requestLike(MomentsNewDataBean data, ImageView praiseImg, TextView praiseNumTv) {
        final MomentNewApiService momentNewApiService = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("relationId", data.getId());
        // Data type 2 is sent as relation type 3. Every other data type is sent as 1.
        params.put("relationType", data.getDataType() == 2 ? 3 : 1);
        if(data != null && data.getPersonInfo() != null)
            params.put("publishUserId", data.getPersonInfo().getLinkUserId());
        // The request runs on the RequestManager thread pool and the result is handled on the main
        // thread, because the callbacks change views.
        momentNewApiService.operateLike(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>(AppConstants.RequestTag.ADD_LIKE.tagName) {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        UiUtil.showToast(errMsg);
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        if (data == null) {
                            return;
                        }
                        data.setLikes(result);
                        updateLikeState(data, praiseImg, praiseNumTv, result);
                    }
                });
    }

    private void goLogin() {
        RedirectActivityUtil.redirectActivity(context,
                "login", null);
    }

    /**
     * Adjusts the cached count by one and clamps it at zero. With likesNum 0 and isLike false it
     * computes -1, then stores and shows 0. With 7 and true it stores and shows 8.
     */
    private void updateLikeState(MomentsNewDataBean data, ImageView praiseImg, TextView praiseNumTv, boolean isLike) {
        int praiseNum = data.getLikesNum();
        if (isLike) {
            praiseImg.setImageResource(R.drawable.img_moment_liked);
            praiseNum++;
            praiseNumTv.setTextColor(ContextCompat.getColor(context, R.color.color_btn_orange));
        } else {
            praiseNum--;
            praiseImg.setImageResource(R.drawable.img_moment_like);
            praiseNumTv.setTextColor(ContextCompat.getColor(context, R.color.black_222222));
        }
        data.setLikesNum(praiseNum > 0 ? praiseNum : 0);
        praiseNumTv.setText(context.getString(R.string.praise_num, StringUtils.toSafeString(praiseNum > 0 ? praiseNum : 0)));
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    /**
     * Logged-out users are sent to login and no request is made. Logged-in users go straight to
     * requestLike without any local change first.
     */
    private void onLikeClick(MomentsNewDataBean data, ImageView praiseImg, TextView praiseNumTv) {
        boolean hasLogin = HnUserInfoManager.isLoggedIn();
        if (!hasLogin) {
            goLogin();
            return;
        }
        requestLike(data, praiseImg, praiseNumTv);
    }

    /**
     * 4 selects the search empty-state texts, and 1 hides the follow button and status on every
     * dynamic item. Like the other switches, it applies to rows bound afterwards.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
