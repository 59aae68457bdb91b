/*
 * Shows the paged comment list of one post, with each comment's replies, and turns taps on it into
 * presenter calls for liking, replying, deleting, commenting and relaying. onCreateView binds the
 * list and empty-state views, then onViewCreated builds the adapter, reads the creation arguments
 * and asks the presenter for the first page with cursor 0. The presenter answers through
 * showComments, which appends each page to the shared comments list and records the last comment
 * id as the cursor for loadMore. Each add or delete callback clears that list, resets the cursor
 * and reloads from the start; comment adds and deletes, but not reply ones, also post a count
 * event on the event bus.
 */
package com.meldetra.huinongbao.moments.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.MvpFragment;
import com.meldetra.huinongbao.moments.contract.CommentContract;
import com.meldetra.huinongbao.moments.presenter.CommentListPresenter;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.moments.aitmanager.AitManager;
import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;
import com.meldetra.huinongbao.moments.dynamic.PersonMomentsListActivity;
import com.meldetra.huinongbao.moments.model.bean.CommentsBean;
import com.meldetra.huinongbao.moments.model.bean.EvaluationRefreshNumEvent;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil;
import com.meldetra.huinongbao.moments.view.widget.CommentDialogHelper;
import com.meldetra.huinongbao.moments.view.widget.WrapContentLinearLayoutManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.model.PostCommentParamBean;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommentListFragment extends MvpFragment<CommentListPresenter> implements CommentContract.CommentView {
    /**
     * Post id from the "id" argument; it goes into every load, reply, comment and relay request
     * and, when non-empty, into the count events.
     */
    private String postId;
    @BindView(R.id.iv_list_view)
    RecyclerView recyclerView;

    /**
     * Every page received since the last reset is appended here, and this same list is handed to
     * the adapter on each page; reload paths clear it before asking for page one.
     */
    public List<CommentsBean.CommentBean> comments = new ArrayList<>();
    private WrapContentLinearLayoutManager layoutManager;
    public CommentAdapter adapter;
    @BindView(R.id.hl_error_data)
    HnErrorLayout tvNoData;
    /**
     * Forwarded to the presenter on every request; a value of 9 makes count events carry type 2,
     * any other value type 1.
     */
    private int topicType;
    /**
     * Read from the arguments and used only as the second argument to sendComment in
     * showCommentDialog.
     */
    private int toUserId;
    /**
     * True only after a page of 10 or more comments; loadMore does nothing while it is false.
     */
    private boolean hasMore = false;
    /**
     * Time in milliseconds of the last load-more request actually sent, used for the 500 ms
     * throttle.
     */
    private long lastLoadTime = 0;
    /**
     * Paging cursor: the id of the last comment in the most recent non-empty page, sent with the
     * next loadMore; 0 means load from the start.
     */
    private int lastCommentId = 0;
    private Unbinder unbinder;
    /**
     * Set from the CommentClick argument and cleared by the first showComments call, so at most
     * one result can open the comment dialog by itself.
     */
    private boolean commentClick;

    /**
     * Needs recyclerView and tvNoData already bound by onCreateView; it creates the adapter that
     * every later callback relies on and sets the message shown when a first page is empty.
     */
    private void initView() {
        layoutManager = new WrapContentLinearLayoutManager(getActivity());
        adapter = new CommentAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        tvNoData.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "", "当前暂无评论");

    }


    @Override
    protected CommentListPresenter generatePresenter() {
        return new CommentListPresenter();
    }

    /**
     * Stores the values under the keys "topicType", "id", "toUserId" and "CommentClick", which
     * onViewCreated reads back by the same names; renaming only one side makes it read 0, null or
     * false.
     */
    public static CommentListFragment newInstance(int topicType, String postId, int toUserId,boolean commentClick) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("topicType", topicType);
        bundle.putString("id", postId);
        bundle.putInt("toUserId", toUserId);
        bundle.putBoolean("CommentClick", commentClick);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void showComments(CommentsBean data, boolean needCallback, boolean loadMore) {
        // Called first so the adapter's load-more state is released on every branch, including the
        // empty one.
        adapter.loadMoreComplete();
        // The flag is captured and cleared before anything else, so later pages, empty or not,
        // cannot open the dialog again.
        boolean entryClick = commentClick;
        commentClick = false;
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            int lastIndex = data.getList().size() - 1;
            CommentsBean.CommentBean lastO = data.getList().get(lastIndex);
            // The last item's id becomes the cursor; for a page ending with comment 57, the next
            // loadMore sends 57.
            lastCommentId = lastO.getId();
            if (recyclerView != null)
                recyclerView.setVisibility(View.VISIBLE);
            if (tvNoData != null)
                tvNoData.setVisibility(View.GONE);
            // Pages are appended, not replaced, so the list grows with each loadMore until a
            // reload clears it.
            comments.addAll(data.getList());
            adapter.setNewData(comments);
            if (needCallback) {
                // The total from the response, not the list size, is broadcast as the comment
                // count.
                EventBusHelper.post(new EvaluationRefreshNumEvent(data.getTotal()));
            }
            // Ten is treated as the page size: a page of 7 ends paging and shows the adapter's end
            // state, while a page of exactly 10 keeps hasMore true and the next request may come
            // back empty.
            if (data.getList().size() < 10) {
                hasMore = false;
                adapter.loadMoreEnd();
            } else {
                hasMore = true;
            }
        } else {
            hasMore = false;
            // An empty page during load more only ends paging; an empty first page swaps the list
            // for the empty-state layout and broadcasts a count of 0 when needCallback is set.
            if (loadMore) {
                adapter.loadMoreEnd();
            } else {
                if (recyclerView != null)
                    recyclerView.setVisibility(View.GONE);
                if (tvNoData != null)
                    tvNoData.setVisibility(View.VISIBLE);
                if (needCallback) {
                    EventBusHelper.post(new EvaluationRefreshNumEvent(0));
                }
            }

            // The comment dialog opens by itself only when the first result after entry is empty,
            // and only if the user is logged in and the fragment was created with
            // CommentClick true.
            if (HnUserInfoManager.isLoggedIn() && entryClick) {
                showCommentDialog("", true);
            }
        }
    }

    /**
     * Finds the comment whose id equals the position argument (it is compared with ids, not used
     * as an index), sets its like state and moves its count by one, e.g. 4 likes becomes 5 on like
     * and 3 on unlike; an id not in the list changes nothing.
     */
    @Override
    public void onLikeChanged(int position, boolean likeState) {
        int index = -1;
        for (int i = 0; i < adapter.getDataSize(); i++) {
            CommentsBean.CommentBean bean = adapter.getData().get(i);
            if (position == bean.getId()) {
                bean.setLikeState(likeState);
                int count = bean.getLikeNum();
                if (likeState)
                    count++;
                else
                    count--;
                bean.setLikeNum(count);
                index = i;
                break;
            }
        }

        if (index != -1) {
            // Rebinding the row lets convert play the like animation if the tap recorded one in
            // likeAnimStates.
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onCommentsLoadFailed() {
        // Only the empty-state layout is shown; the list's visibility and contents are left as
        // they were.
        tvNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the next page after lastCommentId only while hasMore is true, and drops calls
     * within 500 ms of the last one sent: after a request at 1000 ms, a call at 1300 ms is ignored
     * and one at 1600 ms is sent.
     */
    public void loadMore() {
        if (hasMore) {
            Calendar now = Calendar.getInstance();
            long nowTime = now.getTimeInMillis();
            if (nowTime - lastLoadTime > 500) {
                lastLoadTime = nowTime;
                mPresenter.loadComments(postId, topicType, lastCommentId, false, true);
            }
        }
    }

    /**
     * Shows the server's message, or a default success text when the message field is absent or
     * empty, but only when needCallback is true and json is non-empty; a JSON parse failure is
     * only printed, and the reload and count event still follow.
     */
    @Override
    public void onCommentAdded(String json, boolean needCallback) {
        try {
            if (needCallback && !TextUtils.isEmpty(json)) {
                JSONObject obj = new JSONObject(json);
                String msg = obj.optString("message");
                if (!TextUtils.isEmpty(msg)) {
                    UiUtil.showToast(msg);
                } else {
                    UiUtil.showToast("评论成功");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the list and the cursor before reloading keeps showComments from appending page
        // one onto the old entries.
        comments.clear();
        lastCommentId = 0;
        mPresenter.loadComments(postId, topicType, lastCommentId, true, false);
        if (!TextUtils.isEmpty(postId)) {
            PostCommentParamBean postCommentParamBean = new PostCommentParamBean();
            // Topic type 9 maps to event type 2, every other topic type to 1.
            if (topicType == 9) {
                postCommentParamBean.type = 2;
            } else {
                postCommentParamBean.type = 1;
            }
            postCommentParamBean.postId = postId;
            // Distinguishes this event from the one marked "del" that onCommentDeleted posts.
            postCommentParamBean.commentCount = "add";
            EventBusHelper.post(postCommentParamBean);
        }

    }

    @Override
    public void onCommentDeleted() {
        // Same reset and reload as after adding, followed by a count event marked "del" when
        // postId is non-empty.
        comments.clear();
        lastCommentId = 0;
        mPresenter.loadComments(postId, topicType, lastCommentId, true, false);
        if (!TextUtils.isEmpty(postId)) {
            PostCommentParamBean postCommentParamBean = new PostCommentParamBean();
            if (topicType == 9) {
                postCommentParamBean.type = 2;
            } else {
                postCommentParamBean.type = 1;
            }
            postCommentParamBean.postId = postId;
            postCommentParamBean.commentCount = "del";
            EventBusHelper.post(postCommentParamBean);
        }
    }

    @Override
    public void onReplyAdded(String json) {
        // Unlike onCommentAdded, this always tries to parse json and show a toast; a parse failure
        // is printed and the reload still runs. No count event is posted for replies.
        try {
            JSONObject obj = new JSONObject(json);
            String msg = obj.optString("message");
            if (!TextUtils.isEmpty(msg)) {
                UiUtil.showToast(msg);
            } else {
                UiUtil.showToast("回复成功");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        comments.clear();
        lastCommentId = 0;
        mPresenter.loadComments(postId, topicType, lastCommentId, true, false);

    }

    @Override
    public void onReplyDeleted() {
        // Reloads from cursor 0; no count event is posted for a removed reply.
        comments.clear();
        lastCommentId = 0;
        mPresenter.loadComments(postId, topicType, lastCommentId, true, false);
    }

    @Override
    public void showLoading() {
        super.showLoading();

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife.bind then fills recyclerView and tvNoData, which
        // initView in onViewCreated needs.
        rootView = inflater.inflate(R.layout.fragment_monment_list, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    private String currentUserId;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery and cancels outstanding delete, reply, load and add requests by
        // their tags.
        EventBusHelper.unregister(this);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.DEL_COMMENT.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.REPLY_COMMENT.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_COMMENT.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.ADD_COMMENT.tagName);
        // Unbinding sets recyclerView and tvNoData to null, which is why showComments checks them
        // before use.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come before the first load so the adapter exists when showComments runs.
        initView();
        Bundle args = getArguments();
        if (args != null) {
            postId = args.getString("id");
            topicType = args.getInt("topicType");
            toUserId = args.getInt("toUserId");
            commentClick = args.getBoolean("CommentClick",false);
            lastCommentId = 0;
            // The first page always starts from cursor 0; with no arguments nothing is loaded.
            mPresenter.loadComments(postId, topicType, lastCommentId, true, false);
        }
        // The adapter and reply rows compare this id with each author id to choose between delete
        // and reply.
        currentUserId = HnUserInfoManager.getUserId();

        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, recyclerView);
    }

    /**
     * Binds one comment per row; replies are built as child views inside the row, and taps on the
     * row's parts call back into the fragment's dialogs and presenter.
     */
    public class CommentAdapter extends BaseQuickAdapter2<CommentsBean.CommentBean, BaseViewHolder2> {
        /**
         * Comment ids whose like was just tapped while unliked; convert plays the animation for
         * such a row once the new state arrives, then clears the whole map.
         */
        Map<Integer, Boolean> likeAnimStates = new HashMap<>();

        public CommentAdapter() {
            super(R.layout.item_comments_list);
        }

        /**
         * Rows are recycled, so each conditional view state here (visibility, image, label, color,
         * reply children) is set on both branches for every bind.
         */
        @Override
        protected void convert(BaseViewHolder2 helper, final CommentsBean.CommentBean data) {
            if (data == null)
                return;
            View view = helper.getView(R.id.conment_view);
            view.setTag(-200162, mData);
            TextView nameTextView = helper.getView(R.id.tv_name);// 用户姓名
            final View postMember = helper.getView(R.id.tv_item_post);
            //认证 标识
            ImageView iv_certification = helper.getView(R.id.iv_certification);
            RoundedImageView headView = helper.getView(R.id.iv_header);// 用户头像
            TextView timeTextView = helper.getView(R.id.tv_time);// 评论时间

            TextView tv_comment = helper.getView(R.id.comment_content);// 评论内容
            LinearLayout replyView = helper.getView(R.id.reply_view);//回复评论展示
            TextView delete = helper.getView(R.id.delete_comment);//删除/回复评论
            LinearLayout ll_likeAnim = helper.getView(R.id.ll_likeAnim);
            LottieAnimationView like_anim = helper.getView(R.id.like_anim);
            TextView like = helper.getView(R.id.like_comment);//点赞/喜欢

            final ImageView iv_emotion = helper.getView(R.id.iv_emotion);// 评论内容-图片

            iv_certification.setVisibility(View.GONE);

            // A sticker name becomes a GIF URL on the sticker host, e.g. "smile" gives
            // ServerUrls.biaoqingUrl + "smile.gif"; with no sticker the image is cleared so a
            // recycled row shows none.
            if (TextUtils.isEmpty(data.getStickerName())) {
                iv_emotion.setVisibility(View.GONE);
                iv_emotion.setImageDrawable(null);
            } else {
                iv_emotion.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                String stickerName = stringBuffer.append(data.getStickerName()).append(".gif").toString();
                String url = ServerUrls.biaoqingUrl + stickerName;
                loadEmotion(iv_emotion, url);
            }

            // The author badge shows when the commenter is the post's owner.
            if (data.getOwnerId() == data.getFromUid()) { //是帖子作者
                postMember.setVisibility(View.VISIBLE);
            } else {
                postMember.setVisibility(View.GONE);
            }

            // Own comments get a delete action and others a reply action; the same test in the
            // click listener decides which dialog opens.
            if (currentUserId.equalsIgnoreCase(String.valueOf(data.getFromUid()))) {
                //删除
                if ("该条评论已被删除".equalsIgnoreCase(data.getContent())) {
                    delete.setVisibility(View.GONE);
                } else {
                    delete.setVisibility(View.VISIBLE);
                    delete.setText("删除");
                    Drawable drawable = UiUtil.getDrawable(R.drawable.clear_icon);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to 17 dp square first.
                    drawable.setBounds(0, 0, UiUtil.dpToPx(17), UiUtil.dpToPx(17));//第一0是距左边距离，第二0是距上边距离，后两个分别是长宽
                    delete.setCompoundDrawables(drawable, null, null, null);//只放左边
                }
            } else {
                //回复
                delete.setVisibility(View.VISIBLE);
                delete.setText("回复");
                Drawable drawable = UiUtil.getDrawable(R.drawable.ic_gray_comment);
                drawable.setBounds(0, 0, UiUtil.dpToPx(17), UiUtil.dpToPx(17));//第一0是距左边距离，第二0是距上边距离，后两个分别是长宽
                delete.setCompoundDrawables(drawable, null, null, null);//只放左边
            }
            like.setText(StringUtils.toSafeString(data.getLikeNum()));

            // Liked rows are orange and unliked ones dark gray; the animation plays only for a
            // pending tap, otherwise it is set to its end or start frame.
            if (data.isLikeState()) {
                // A pending entry for this id plays the animation once; the map is cleared so the
                // next rebind of any row shows the static end frame.
                if (likeAnimStates.size() > 0 && likeAnimStates.get(data.getId()) != null) {
                    likeAnimStates.clear();
                    if (!like_anim.isAnimating())
                        like_anim.playAnimation();
                } else {
                    like_anim.setProgress(1);
                }
                like.setTextColor(Color.parseColor("#FFFF862C"));
            } else {
                like_anim.setProgress(0);
                like.setTextColor(Color.parseColor("#FF222222"));
            }

            ImageLoadUtil.displayImage(data.getThumbImg(), headView, R.drawable.default_member_photo,
                    R.drawable.default_member_photo, R.drawable.default_member_photo);
            nameTextView.setText(data.getNickname());
            // Content is escaped first, then passed with the row's mention list to AitManager.
            String comment = UnicodeEscapeUtil.INSTANCE.escape(StringUtils.toSafeString(data.getContent()));
            if (TextUtils.isEmpty(comment)) {
                tv_comment.setVisibility(View.GONE);
            } else {
                tv_comment.setVisibility(View.VISIBLE);
            }


            AitManager.addAitColorAndSetClick(mContext, tv_comment, comment, true,data.getRemindResponseList());

            timeTextView.setText(data.getTimeInterval());

            // Reply views from the row's previous use are removed before new ones are added.
            if (replyView.getChildCount() > 0) {
                replyView.removeAllViews(); //clear all child view
            }

            // Replies appear only when isReply is 1 and the reply list is non-empty.
            if (data.getIsReply() == 1 && data.getCommentReplyEntities() != null && data.getCommentReplyEntities().size() > 0) {
                replyView.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                List<CommentsBean.CommentBean.CommentReplyEntitiesBean> list = data.getCommentReplyEntities();
                if (list == null) return;

                for (int i = 0; i < list.size(); i++) {
                    CommentsBean.CommentBean.CommentReplyEntitiesBean entitiesBean = list.get(i);
                    // The owner id is passed as text so createReplyView can mark replies written
                    // by the post's owner.
                    View item_view = createReplyView(mContext, data.getOwnerId() + "", entitiesBean);
                    if (item_view != null)
                        replyView.addView(item_view);
                }
            } else {
                replyView.setVisibility(View.GONE);
            }

            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPersonMoments(data);
                }
            });

            nameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPersonMoments(data);
                }
            });

            // Logged-out users go to login; otherwise the author check picks delete for own
            // comments and reply for others.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!HnUserInfoManager.isLoggedIn()) {
                        MomentsHelper.redirectToLogin(getActivity());
                    } else {
                        if (currentUserId.equalsIgnoreCase(String.valueOf(data.getFromUid()))) {
                            showDeleteDialog(data.getId(), false);
                        } else {
                            showReplyDialog(v, data.getNickname(), data);
                        }
                    }
                }
            });

            // Tapping the text opens a reply to this comment when logged in, even for one's own
            // comment.
            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!HnUserInfoManager.isLoggedIn()) {
                        MomentsHelper.redirectToLogin(getActivity());
                    } else {
                        showReplyDialog(view, data.getNickname(), data);
                    }
                }
            });

            // Tapping an unliked comment records its id so the rebind after onLikeChanged
            // animates; tapping a liked one resets the animation at once. The presenter toggles in
            // both cases.
            ll_likeAnim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data == null) return;
                    if (data.isLikeState()) {
                        like_anim.setProgress(0);
                    } else {
                        likeAnimStates.put(data.getId(), true);
                    }
                    mPresenter.toggleLike(data.getId(), data.getFromUid());
                }
            });
        }
    }

    /**
     * The right button deletes either a reply or a whole comment, chosen by isReply; the left
     * button and cancel do nothing.
     */
    private void showDeleteDialog(final int commentId, final boolean isReply) {
        ButtonDialog.createTwoButtonFull(getActivity(), getString(R.string.tip), "是否删除该条评论?", getString(R.string.cancel),
                getString(R.string.delete), new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        this.onCancel();
                    }

                    @Override
                    public void onClickRightButton() {
                        if (isReply) {
                            mPresenter.deleteReply(commentId, topicType);
                        } else {
                            mPresenter.deleteComment(commentId, topicType);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    /**
     * Builds one reply row: sticker, time, author name with an owner marker, content prefixed with
     * its target, and taps for profile, reply or delete.
     */
    private View createReplyView(Context context, String ownerId, CommentsBean.CommentBean.CommentReplyEntitiesBean replyBean) {
        View item_view = LayoutInflater.from(getContext()).inflate(R.layout.item_comments_reply_list, null, false);
        LinearLayout view_item = (LinearLayout) item_view.findViewById(R.id.ll_reply_item);
        TextView txt_fromNickName = (TextView) item_view.findViewById(R.id.reply_name);
        TextView txt_replyContent = (TextView) item_view.findViewById(R.id.reply_content);
        TextView txt_time = (TextView) item_view.findViewById(R.id.reply_time);
        ImageView iv_emotion = (ImageView) item_view.findViewById(R.id.iv_emotion);
        if (TextUtils.isEmpty(replyBean.getStickerName())) {
            iv_emotion.setVisibility(View.GONE);
            iv_emotion.setImageDrawable(null);
        } else {
            iv_emotion.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer();
            String stickerName = stringBuffer.append(replyBean.getStickerName()).append(".gif").toString();
            String url = ServerUrls.biaoqingUrl + stickerName;
            loadEmotion(iv_emotion, url);
        }
        TextView txt_operation = (TextView) item_view.findViewById(R.id.reply_bt);
        txt_time.setText(replyBean.getTimeInterval());
        String fromName = replyBean.getFromNickname();
        // The action label is delete for the current user's own replies and reply for anyone
        // else's.
        if (currentUserId.equals(String.valueOf(replyBean.getFromUid()))) {
            txt_operation.setText("删除");
        } else {
            txt_operation.setText("回复");
        }
        // Replies from the post owner get the marker "[楼主]" appended to the name.
        if (ownerId.equals(String.valueOf(replyBean.getFromUid()))) {
            fromName = fromName + "[楼主]";
        }
        txt_fromNickName.setText(fromName);

        String comment = UnicodeEscapeUtil.INSTANCE.escape(StringUtils.toSafeString(replyBean.getContent()));
        SpannableString commentStr =  AitManager.addAitColorAndSetClick(context,txt_replyContent, comment, true,replyBean.getRemindResponseList());

        // The text reads "回复", the target nickname, a full-width colon, then the styled content;
        // it is set last and replaces whatever text the view had.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("回复");
        builder.append(StringUtils.toSafeString(replyBean.getToNickname()));
        builder.append("：");
        builder.append(commentStr);
        txt_replyContent.setText(builder);

        txt_fromNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's profile only for a positive user id.
                if (replyBean != null && replyBean.getFromUid() > 0) {
                    Intent intent = PersonMomentsListActivity.buildIntent(getActivity(), "" + replyBean.getFromUid());
                    getActivity().startActivity(intent);
                }
            }
        });

        // A tap on the row body replies only to others' replies; on one's own reply it does
        // nothing.
        view_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!HnUserInfoManager.isLoggedIn()) {
                    MomentsHelper.redirectToLogin((Context) getActivity());
                } else {
                    if (!currentUserId.equals(String.valueOf(replyBean.getFromUid()))) {
                        v.setTag(-200162, comments);
                        showReplyToReplyDialog(v, replyBean.getFromNickname(), replyBean);
                    }
                }
            }
        });

        // The action button deletes one's own reply (isReply true) or opens a reply to someone
        // else's.
        txt_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HnUserInfoManager.isLoggedIn()) {
                    MomentsHelper.redirectToLogin((Context) getActivity());
                } else {
                    if (currentUserId.equals(String.valueOf(replyBean.getFromUid()))) {
                        showDeleteDialog(replyBean.getId(), true);
                    } else {
                        v.setTag(-200162, comments);
                        showReplyToReplyDialog(v, replyBean.getFromNickname(), replyBean);
                    }
                }
            }
        });
        return item_view;
    }

    private void openPersonMoments(CommentsBean.CommentBean data) {
        startActivity(PersonMomentsListActivity.buildIntent(getContext(), StringUtils.toSafeString(data.getFromUid())));
    }

    /**
     * Sends a reply to a comment: the comment id fills both id slots and the fifth argument is 1.
     */
    public void showReplyDialog(final View view, final String toUserNickname, final CommentsBean.CommentBean commentBean) {
        CommentDialogHelper.showReplyDialog(getActivity(), false, 0, toUserNickname, new CommentDialogHelper.CommentCallback() {
            @Override
            public void onComment(String commentText, String json, boolean isTranspond, RemindAitBean[] responses) {
                if (commentBean == null) {
                    return;
                }
                mPresenter.replyComment(commentBean.getId(), commentBean.getId(), topicType, postId, 1, commentText, json, commentBean.getFromUid() + "", HnUserInfoManager.getUserId(), responses);
            }
        });
    }

    /**
     * Replies to a reply: the parent comment id and the reply's own id fill the two id slots, and
     * the fifth argument is 2.
     */
    public void showReplyToReplyDialog(final View view, final String toUserNickname, final CommentsBean.CommentBean.CommentReplyEntitiesBean replyBean) {
        CommentDialogHelper.showReplyDialog(getActivity(), false, 0, toUserNickname, new CommentDialogHelper.CommentCallback() {
            @Override
            public void onComment(String commentText, String json, boolean isTranspond, RemindAitBean[] responses) {
                if (replyBean == null) {
                    return;
                }
                mPresenter.replyComment(replyBean.getCommentId(), replyBean.getId(), topicType, postId, 2, commentText, json, replyBean.getFromUid() + "", HnUserInfoManager.getUserId(), responses);
            }
        });
    }

    /**
     * The dialog callback relays the post when its transpond flag is set, otherwise adds a
     * top-level comment with needCallback true.
     */
    public void showCommentDialog(final String toUserNickname, boolean isShowShare) {
        CommentDialogHelper.showReplyDialog(getActivity(), isShowShare, 0, toUserNickname, new CommentDialogHelper.CommentCallback() {
            @Override
            public void onComment(String commentText, String json, boolean isTranspond, RemindAitBean[] responses) {
                if (isTranspond) {
                    mPresenter.relayMoment(postId, commentText, json, responses);
                } else {
                    sendComment(postId, toUserId, commentText, json, topicType, true,responses);
                }
            }
        });
    }

    /**
     * Shorthand for the full overload with no mention list.
     */
    public void sendComment(final String postId, int topicType, final String commentText, final String responseJson, final int postType, final boolean needCallback) {
        sendComment(postId, topicType, commentText, responseJson, postType, needCallback,null);
    }

    public void sendComment(final String postId, int topicType, final String commentText, final String responseJson, final int postType, final boolean needCallback, RemindAitBean[] responses) {
        // Passes every argument straight through to the presenter in the same order.
        mPresenter.addComment(postId, topicType, commentText, responseJson, postType, needCallback,responses);
    }

    /**
     * Loads the sticker GIF with Glide in ARGB_8888, showing the default member photo while
     * loading and on error, with automatic disk caching.
     */
    private void loadEmotion(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).error(R.drawable.default_member_photo).placeholder(R.drawable.default_member_photo);
        Glide.with(this).load(url).apply(options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imageView);
    }
}
