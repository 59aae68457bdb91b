/*
 * Binds post rows and a no-data row into one list, picking the layout from each item's getType().
 * A post row shows author details, badges, social tags, a status label and optional topic before
 * the title, like and comment counts, and the first attachment. Click handlers on the row start
 * other screens. The `type` set through setType decides which parts show and where some taps lead.
 * A like tap goes through checkLoginAndLike to likePost, which calls the server, then updates the
 * same PostBean and refreshes that row by its current index.
 */
package com.meldetra.huinongbao.moments.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.Blank;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.moments.circle.MomentArticleRichEditorActivity;
import com.meldetra.huinongbao.moments.circle.MomentCircleDetailsActivity;
import com.meldetra.huinongbao.moments.circle.MomentCircleTopicDetailsListActivity;
import com.meldetra.huinongbao.moments.circle.PostDetailsActivity;
import com.meldetra.huinongbao.moments.dynamic.PersonMomentsListActivity;
import com.meldetra.huinongbao.moments.model.bean.EditPostRichTextBean;
import com.meldetra.huinongbao.moments.model.bean.PostBean;
import com.meldetra.huinongbao.moments.model.bean.SocialTagBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.moments.util.RoundTagSpan;
import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.utils.ClickThrottle;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MomentListAdapter extends BaseMultiItemQuickAdapter2<PostBean, BaseViewHolder2> {
    private static final String TAG = "MomentListAdapter";
    public static final int TYPE_ALL = 1; //全部
    public static final int TYPE_PERSONAL = 3; //我的
    public static final int TYPE_SEARCH = 4; //搜索
    public static final int TYPE_FRIEND = 5;//好友动态
    public static final int TYPE_CIRCLE = 111;//圈子

    public static final int TYPE_TOPIC = 112; //话题详情
    /**
     * Post类型
     */
    private static final int ITEM_TYPE_POST = 1;
    private static final int ITEM_TYPE_EMPTY = 2;
    private static final int ITEM_TYPE_HEADER = 3;

    /**
     * List kind read by convert and, at tap time, by some click handlers. The default -1 matches
     * no TYPE_ constant, so rows get the general behaviour: identity line shown, no edit button,
     * timeStr used for the time, and a clickable topic.
     */
    int type = -1;


    /**
     * Only the post and no-data layouts are registered; convert sends any item whose getType()
     * equals ITEM_TYPE_EMPTY to the no-data branch and binds all others as posts.
     */
    public MomentListAdapter() {
        super(null);
        addItemType(ITEM_TYPE_POST, R.layout.item_moments_list_circle_dy);
        addItemType(ITEM_TYPE_EMPTY, R.layout.item_moments_list_no_data);
    }



    /**
     * Set this before rows are bound; later calls change bound views only when they are rebound,
     * although the topic handler reads the field again when tapped.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 打开个人动态Activity，需要根据发布类型判断是跳转什么页面
     * @param item
     */
    private void openUserProfile(PostBean item) {
        // Ids of zero or below do nothing. For publishType 3 the web URL is officialAccountAltUrl
        // with the numeric id appended; otherwise the id is passed as a string to the person list
        // screen.
        if (item.getHnUserId() > 0) {
            //官方账号跳转网页
            if (item.getPublishType() == 3) {
                RedirectActivityUtil.redirectActivity(mContext, "web", ServerUrls.officialAccountAltUrl
                        + item.getHnUserId());
            } else {
                mContext.startActivity(PersonMomentsListActivity.buildIntent(mContext, item.getHnUserId() + ""));
            }
        }
    }

    /**
     * Starts from orange with white text, and the ad and best branches set those same values.
     * Audit states 1 and 3 are checked last, so they replace the colours with lighter tints.
     */
    private RoundTagSpan buildStatusSpan(PostBean item) {
        int bgColor = Color.parseColor("#FF862C");
        int textColor = Color.parseColor("#FFFFFF");

        if (item.isAd()) {
            bgColor = Color.parseColor("#FF862C");
            textColor = Color.parseColor("#FFFFFF");
        }
        if (item.isBest()) {
            bgColor = Color.parseColor("#FF862C");
            textColor = Color.parseColor("#FFFFFF");
        }
        if (item.getAuditState() == 1) {
            //审核中
            bgColor = Color.parseColor("#FFFFEBDF");
            textColor = Color.parseColor("#FFFF6F1C");
        } else if (item.getAuditState() == 3) {
            //被驳回
            bgColor = Color.parseColor("#FFFFE5E2");
            textColor = Color.parseColor("#FFFF442F");
        }
        return new RoundTagSpan(bgColor, textColor, 10);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, PostBean item) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (item == null) {
            return;
        }
        // The no-data row only sets its message, which is different for search lists, and returns
        // before any post view is looked up.
        if (item.getType() == ITEM_TYPE_EMPTY) {
            HnErrorLayout hnErrorLayout = helper.getView(R.id.hn_error_layout);
            if (type == TYPE_SEARCH) {
                hnErrorLayout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA,
                        "抱歉，没有找到您要的内容", "换个更精准的关键词试试");
            } else {
                hnErrorLayout.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA,
                        "暂无相关帖子", "");
            }
            return;
        }
        // Captured at bind time and passed to the like handler.
        final int adapterPosition = helper.getAdapterPosition();

        TextView tvCircleName = helper.getView(R.id.tv_circle_name);
        // A non-empty circle name gets a trailing " >", for example "Fruit >"; an empty one hides
        // the view.
        if (!TextUtils.isEmpty(item.getCircleName())) {
            tvCircleName.setText(item.getCircleName() + " >");
            tvCircleName.setVisibility(View.VISIBLE);
        } else {
            tvCircleName.setVisibility(View.GONE);
        }

        TextView timeTxt = helper.getView(R.id.info_time);
        TextView infoTxt = helper.getView(R.id.tv_info);
        TextView praiseNumTxt = helper.getView(R.id.tv_praise_num);
        RelativeLayout relCommentLayout = helper.getView(R.id.rl_comment);
        TextView commentNumTxt = helper.getView(R.id.tv_comment);
        TextView tvName = helper.getView(R.id.tv_name);
        View lineIdentity = helper.getView(R.id.ll_identity);
        RoundedImageView imv = helper.getView(R.id.iv_header);
        tvName.setText(StringUtils.toSafeString(item.getUserName()));
        RelativeLayout praiseLayout = helper.getView(R.id.lay_tv_praise);
        ImageView likeIv = helper.getView(R.id.iv_like);
        // Tags the like icon with the bound bean. likePost compares this tag so that a recycled
        // view now showing another post keeps its own icon.
        likeIv.setTag(R.id.iv_like, item);
        View ivEdit = helper.getView(R.id.iv_edit);
        View itemView = helper.getView(R.id.item_circle_view);

        //点赞数量
        praiseNumTxt.setText(mContext.getString(R.string.post_adapter_likes_tips) + item.getLikesNum());
        //评论数量
        commentNumTxt.setText(mContext.getString(R.string.post_adapter_comments_tips) + item.getCommentNum());

        TextView tvVipIdentity = helper.getView(R.id.tv_vip_view);
        ImageView ivCert = helper.getView(R.id.iv_certification);
        FlowTagLayout flowTagLayout = helper.getView(R.id.flow_layout_tags);

        // getVerifiedBadge returns -1 when there is no badge to show, and that hides the icon just
        // like a null list.
        List<Integer> certificationInfo = item.getCertificationInfo();
        if (certificationInfo != null) {
            int resId = MomentsHelper.getVerifiedBadge(certificationInfo);
            if (resId != -1) {
                ivCert.setVisibility(View.VISIBLE);
                ivCert.setImageResource(resId);
            } else {
                ivCert.setVisibility(View.GONE);
            }
        } else {
            ivCert.setVisibility(View.GONE);
        }
        // A VIP whose year is 3 shows "3年". A VIP whose year is zero or less keeps the label
        // visible but with empty text.
        if (item.getHnUserVipInfo() != null && item.getHnUserVipInfo().isVip()) {
            tvVipIdentity.setVisibility(View.VISIBLE);
            String vip = item.getHnUserVipInfo().getYear() + "年";
            tvVipIdentity.setText(item.getHnUserVipInfo().getYear() <= 0 ? "" : vip);
        } else {
            tvVipIdentity.setVisibility(View.GONE);
        }
        // Tags are shown only when the list is non-empty and its first entry has a name. Entries
        // after the first are not checked here.
        if (item.getSocialTagList() != null && item.getSocialTagList().size() > 0 && !StringUtils.isEmpty(item.getSocialTagList().get(0).getTagName())) {
            flowTagLayout.setVisibility(View.VISIBLE);
            MomentsHelper.setSocialTags(flowTagLayout, item.getSocialTagList());
        } else {
            flowTagLayout.setVisibility(View.GONE);
        }
        // The click listener is set even when the tags are hidden. Tags are matched by checking
        // whether the clicked text contains the non-empty tag name, and the longest match wins
        // (the last one among equal lengths). The web page opens only when the match has a jump
        // URL and state 1.
        flowTagLayout.setIsTagViewClickable(true);
        flowTagLayout.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                Log.i(TAG, "onTagClick: ");
                String jumpUrl = "";
                int state = 0;
                String matchedName = "";
                for (SocialTagBean tag : item.getSocialTagList()) {
                    String tagName = tag.getTagName();
                    if (!TextUtils.isEmpty(tagName) && text.contains(tagName)
                            && tagName.length() >= matchedName.length()) {
                        matchedName = tagName;
                        jumpUrl = tag.getJumpUrl();
                        state = tag.getState();
                    }
                }
                if (!TextUtils.isEmpty(jumpUrl) && state == 1) {
                    RedirectActivityUtil.redirectActivity(mContext, "web", jumpUrl);
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });


        // Friend and personal lists hide the identity line; every other type, including the
        // default -1, shows it.
        if (type == TYPE_FRIEND || type == TYPE_PERSONAL) {
            lineIdentity.setVisibility(View.GONE);
        } else {
            lineIdentity.setVisibility(View.VISIBLE);
        }
        // The edit button appears only for rejected posts (audit state 3) in the personal list.
        // Tapping it checks login first, and the cast requires mContext to be a BaseActivity.
        if (type == TYPE_PERSONAL && item.getAuditState() == 3) {
            ivEdit.setVisibility(View.VISIBLE);
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!HnUserInfoManager.isLoggedIn()) {
                        MomentsHelper.redirectToLogin(mContext);
                        return;
                    }
                    mContext.startActivity(MomentArticleRichEditorActivity.newEditIntent((BaseActivity) mContext,
                            new EditPostRichTextBean(item.getId() + "")));
                }
            });
        } else {
            ivEdit.setVisibility(View.GONE);
        }

        //加载头像连接
        ImageLoadUtil.displayHeadImage(item.getHeadPic(), imv);
        // The personal list shows publishTime and the others show timeStr, each followed by a
        // space and the address. The view hides only when both parts are empty, so an empty time
        // with address "X" shows " X".
        if (type != TYPE_PERSONAL) {
            if (TextUtils.isEmpty(item.getTimeStr()) && TextUtils.isEmpty(item.getFullAddress())) {
                timeTxt.setVisibility(View.GONE);
            } else {
                timeTxt.setVisibility(View.VISIBLE);
                timeTxt.setText(StringUtils.toSafeString(item.getTimeStr()) + " "
                        + StringUtils.toSafeString(item.getFullAddress()));
            }
        } else {
            if (TextUtils.isEmpty(item.getPublishTime()) && TextUtils.isEmpty(item.getFullAddress())) {
                timeTxt.setVisibility(View.GONE);
            } else {
                timeTxt.setVisibility(View.VISIBLE);
                timeTxt.setText(StringUtils.toSafeString(item.getPublishTime()) + " "
                        + StringUtils.toSafeString(item.getFullAddress()));
            }
        }

        // The status label comes first in the title text, and the status span is laid over exactly
        // its length.
        String status = getStatusText(item);
        String topicName = item.getTopicName();
        if (!TextUtils.isEmpty(topicName)) {
            // With status "AB" and topic "T", tmpTopicName is "AB #T#" (length 6). The status span
            // covers 0–2, the colour span 2–6 and the clickable span 0–6, so tapping the status
            // also opens the topic.
            String tmpTopicName = status + " #" + topicName + "#";
            String content = tmpTopicName + UnicodeEscapeUtil.INSTANCE.escape(StringUtils.toSafeString(item.getPostsTitle()));
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            if (!TextUtils.isEmpty(status)) {
                builder.setSpan(buildStatusSpan(item), 0, status.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //圈子话题详情隐藏跳话题详情列表
            if (type != TYPE_TOPIC) {
                // The clickable span is skipped on the topic details list itself; the title then
                // shows only the colour and status spans.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        //去掉显示的下划线
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent topicIntent = new Intent(mContext, MomentCircleTopicDetailsListActivity.class);
                        // A topic id of 0 builds the intent but never starts it, so the tap does
                        // nothing.
                        if (item != null && item.getTopicId() != 0) {
                            //点击帖子话题
                            topicIntent.putExtra("topicId", item.getTopicId());
                            topicIntent.putExtra("topicName", item.getTopicName());
                                // Circle extras are added only on circle or all lists, and only
                                // when the post has both a non-zero circle id and a circle name.
                                if ((type == TYPE_CIRCLE ||
                                        type == TYPE_ALL) && item.getCircleId() != 0 && !TextUtils.isEmpty(item.getCircleName())) {
                                    topicIntent.putExtra("circleId", item.getCircleId());
                                    topicIntent.putExtra("circleName", item.getCircleName());
                                }
                                mContext.startActivity(topicIntent);
                        }
                    }
                }, 0, tmpTopicName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Colours from the end of the status to the closing "#". When the status is empty this
            // starts at 0 and includes the leading space.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF862C")), status.length(), tmpTopicName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoTxt.setText(builder);
            //设置可点击
            infoTxt.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Without a topic the title is status + " " + escaped title, so the title keeps a
            // leading space even when there is no status.
            String text = status + " " + UnicodeEscapeUtil.INSTANCE.escape(StringUtils.toSafeString(item.getPostsTitle()));
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            if (!TextUtils.isEmpty(status)) {
                builder.setSpan(buildStatusSpan(item), 0, status.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            infoTxt.setText(builder);
        }


        // Picks the icon and count colour from isLikes(). After a successful like,
        // notifyItemChanged rebinds the row, and this step redraws it with the new state.
        if (!item.isLikes()) {
            //没有点赞
            praiseNumTxt.setTextColor(Color.parseColor("#FF222222"));
            likeIv.setImageResource(R.drawable.img_moment_like);
        } else {
            //已经点赞
            likeIv.setImageResource(R.drawable.img_moment_liked);
            praiseNumTxt.setTextColor(Color.parseColor("#FFFF862C"));
        }
        //点赞按钮
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound; likePost finds the row
                // again by the item when the result arrives.
                checkLoginAndLike(item, likeIv, adapterPosition);
            }
        });
        //整个item点击
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row and the title text both open post details, and each cast needs mContext
                // to be a BaseActivity.
                mContext.startActivity(PostDetailsActivity.buildIntent((BaseActivity) mContext,
                        item.getId() + ""));
            }
        });
        //正文点击
        infoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(PostDetailsActivity.buildIntent((BaseActivity) mContext,
                        item.getId() + ""));
            }
        });
        // In the circle list no handlers are set on the circle name or time. In other lists both
        // open circle details, but only when the circle id is non-zero.
        if (type != TYPE_CIRCLE) {
            //圈子名称点击
            tvCircleName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getCircleId() != 0) {
                        mContext.startActivity(MomentCircleDetailsActivity.buildIntent(mContext,
                                item.getCircleId() + "", item.getCircleName()));
                    }
                }
            });
            //时间地址点击
            timeTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getCircleId() != 0) {
                        mContext.startActivity(MomentCircleDetailsActivity.buildIntent(mContext,
                                item.getCircleId() + "", item.getCircleName()));
                    }
                }
            });
        }
        //头像点击
        imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserProfile(item);
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserProfile(item);
            }
        });
        //跳转到详情并且调起评论
        relCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commenting needs login; otherwise the login route opens and details are not
                // shown.
                if (!HnUserInfoManager.isLoggedIn()) {
                    RedirectActivityUtil.redirectActivity(mContext, "login", null);
                    return;
                }
                // The true flag asks the details screen to start in comment mode.
                mContext.startActivity(PostDetailsActivity.buildIntentWithCommentClick((BaseActivity) mContext, item.getId() + "", true));
            }
        });
        // Posts with attachments give the title a 60dp minimum height; others reset it to 0 so
        // recycled rows do not keep the larger height.
        if (item.getAttachments() != null && item.getAttachments().size() > 0) {
            infoTxt.setMinHeight(UiUtil.dpToPx(60.0f));
        } else {
            infoTxt.setMinHeight(UiUtil.dpToPx(0.0f));
        }
        //设置图片
        bindImages(helper, item);
    }

    /**
     * 点赞帖子
     *
     * @param item
     * @param likeIv
     * @param adapterPosition
     */
    private void likePost(PostBean item, ImageView likeIv, int adapterPosition) {
        // Taps close together are dropped before any request is built.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        MomentNewApiService service = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> params = new HashMap<>();

        // The like target is the post id together with the author's user id.
        params.put("relationId", item.getId());
        //关联类型：帖子
        params.put("relationType", 3);
        params.put("publishUserId", item.getHnUserId());

        // The request runs on the shared request thread pool, and the result is handled on the
        // main thread because it touches views.
        service.operateLike(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>((BaseActivity) mContext) {
                    @Override
                    public void onFail(int code, String s) {
                        // The Blank event is posted on failure as well as success, so its
                        // listeners run either way.
                        EventBusHelper.post(new Blank());
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        EventBusHelper.post(new Blank());
                        // The server's Boolean becomes the new like state and moves the count by
                        // one. For example, with 5 likes a true result makes 6 and a false result
                        // makes 4.
                        item.setIsLikes(aBoolean);
                        boolean sameItem = likeIv.getTag(R.id.iv_like) == item;
                        if (aBoolean) {
                            //点赞
                            if (sameItem) {
                                likeIv.setImageResource(R.drawable.img_moment_liked);
                            }
                            item.setLikesNum(item.getLikesNum() + 1);
                        } else {
                            if (sameItem) {
                                likeIv.setImageResource(R.drawable.img_moment_like);
                            }
                            item.setLikesNum(item.getLikesNum() - 1);
                        }
                        // Looks the item up again because rows may have moved since binding. The
                        // header count is added so the change points at the right adapter row; an
                        // item no longer in the data is not refreshed.
                        int currentIndex = getData().indexOf(item);
                        if (currentIndex >= 0) {
                            notifyItemChanged(currentIndex + getHeaderLayoutCount());
                        }
                    }
                });
    }

    private void bindImages(BaseViewHolder2 helper, PostBean item) {
        if (helper == null || item == null) {
            return;
        }
        // The image block is hidden first so a recycled row loses the previous post's images when
        // this post has none.
        View pic1Stub = helper.getView(R.id.stub_pic_1);
        pic1Stub.setVisibility(View.GONE);
        List<View> imageViews = new ArrayList<>();
        if (item.getAttachments() == null || item.getAttachments().size() <= 0) {
            return;
        }
        int picSize = item.getAttachments().size();
        if (picSize >= 1) {
                pic1Stub.setVisibility(View.VISIBLE);

                imageViews.add(helper.getView(R.id.rv1_1));
                HnUIRoundButton oneIconNum = helper.getView(R.id.one_icon_num);
                // Only the first attachment is drawn; when there are more, a badge shows the
                // total, for example "4图".
                if (item.getAttachments().size() > 1) {
                    oneIconNum.setVisibility(View.VISIBLE);
                    oneIconNum.setText(item.getAttachments().size() + "图");
                } else {
                    oneIconNum.setVisibility(View.GONE);
                }
                String url = FilePrefixUtil.getImageUrl(item.getAttachments().get(0).getFileUrl());
                // An empty URL is passed through unchanged. For file type 1, ".mp4" in the URL is
                // replaced with ".jpg" before loading.
                ImageLoadUtil.displayImage(TextUtils.isEmpty(url) ? url : item.getAttachments().get(0).getFileType() == 1 ? url.replace(".mp4", ".jpg") : url, (ImageView)
                        imageViews.get(0));
                ArrayList<LocalMedia> selectList = new ArrayList<>();
                // The preview list holds every attachment, not only the one drawn. File type 0
                // becomes an image and any other value becomes a video, with the MIME type built
                // from the raw file URL.
                for (PostBean.AttachmentsBean attachmentsBean : item.getAttachments()) {
                    int mediaType = attachmentsBean.getFileType() == 0 ?
                            PictureMimeType.ofImage() : PictureMimeType.ofVideo();
                    String mimeType = attachmentsBean.getFileType() == 0 ?
                            PictureMimeType.createImageType(attachmentsBean.getFileUrl()) : PictureMimeType.createVideoType(attachmentsBean.getFileUrl());
                    selectList.add(new LocalMedia(
                            FilePrefixUtil.getImageUrl(attachmentsBean.getFileUrl()),
                            0, mediaType, mimeType));
                }
                ((RoundedImageView) imageViews.get(0)).setOnClickListener(v -> {
                    // Preview always opens at index 0, matching the single thumbnail that is
                    // shown.
                    mContext.startActivity(PictureAndVideoPreviewActivity.buildIntent(mContext, selectList, 0));
                    //埋点
                    boolean isVideo = selectList != null && selectList.get(0) != null && !TextUtils.isEmpty(selectList.get(0).getPath()) ? selectList.get(0).getPath().contains("mp4") : false;
                    HashMap<String, String> kvMap = new HashMap<>();
                    kvMap.put("circle_post_id", StringUtils.toSafeString(item.getCircleId()));
                    kvMap.put("type", isVideo ? "视频" : "图片");
                    StatisticsHelper.sendEventWithMap("hnzone_circle_post_picture", kvMap);
                });
        }
    }

    /**
     * 添加帖子状态文字(精华、广告、审核状态)
     *
     * @param item
     * @return
     */
    private String getStatusText(PostBean item) {
        // Best sets the essence label and ad replaces it. Any audit state other than 2 then uses
        // the server's state name, or falls back to "审核中" for 1 and "被驳回" for 3; other states
        // without a name keep the best or ad label.
        String status = item.isBest() ? mContext.getString(R.string.post_adapter_essence_tips) : "";
        if (item.isAd()) {
            status = mContext.getString(R.string.post_adapter_ad_tips);
        }
        //非审核通过
        if (item.getAuditState() != 2) {
            if (!TextUtils.isEmpty(item.getAuditStateName())) {
                status =  item.getAuditStateName();
            } else if (item.getAuditState() == 1) {
                status = "审核中";
            } else if (item.getAuditState() == 3) {
                status = "被驳回";
            }
        }
        return status;
    }

    private void checkLoginAndLike(PostBean item, ImageView likeIv, int adapterPosition) {
        // A logged-out user is sent to login and nothing is sent to the server.
        if (HnUserInfoManager.isLoggedIn()) {
            likePost(item, likeIv, adapterPosition);
        } else {
            RedirectActivityUtil.redirectActivity(mContext, "login", null);
        }
    }

    /**
     * Scales the view through 1.2 (1.1 vertically), 1.0, 0.5 and 0.7 back to 1 on both axes
     * together over 500 ms.
     */
    public static void playLikeAnimation(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f, 0.5f, 0.7f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 1.0f, 0.5f, 0.7f, 1f);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setDuration(500);
        animatorSet.start();
    }
}
