/*
 * Shows a short video's comment list, with collapsible replies and cursor-based paging, and lets
 * the user comment, reply and delete. Taps on list rows and the input box call CommentPresenter.
 * The presenter answers through the View2 callbacks: showComments, showReplies, onReplySent,
 * onCommentDeleted, onReplyDeleted and showError. Those callbacks patch the adapter in place and
 * keep a local comment total in step. Every change to that total is broadcast as a
 * CommentCountEvent keyed by the topic id. A CommentHolder event from the event bus either
 * prepends a new comment or forces a reload from the first page.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.MvpFragment;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.shortvideo.event.CommentCountEvent;
import com.meldetra.huinongbao.shortvideo.event.CommentHolder;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;
import com.meldetra.huinongbao.moments.view.fragment.CommentInputDialog;
import com.meldetra.huinongbao.moments.view.widget.CommentDialogHelper;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.adapter.ShortVideoCommentAdapter;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoCommentBean;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoCommentReplyBean;
import com.meldetra.huinongbao.shortvideo.comment.CommentContract;
import com.meldetra.huinongbao.shortvideo.comment.CommentPresenter;
import com.meldetra.huinongbao.shortvideo.helper.CommentActions;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频评论列表
 */

public class ShortVideoCommentListFragment extends MvpFragment<CommentPresenter> implements CommentContract.View2 {

    /**
     * Arguments key under which newInstance stores the topic id that onViewCreated reads back.
     */
    private static final String TOPIC_ID_KEY = "topic_id";

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.lay_error)
    HnErrorLayout layError;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.edt_comment)
    EditText edtComment;

    private Unbinder unbinder;

    /**
     * Created with the fragment rather than the view, so it outlives a view teardown and
     * rebinding.
     */
    private ShortVideoCommentAdapter adapter = new ShortVideoCommentAdapter();
    private String topicId;
    /**
     * Paging cursor: the id of the last comment loaded, with 0 meaning nothing is loaded yet. It
     * decides whether a page replaces or appends, and whether an error or empty state hides the
     * list.
     */
    private long lastCommentId;
    /**
     * Taken from the server's page total, then adjusted locally on creates, replies and deletions
     * so CommentCountEvent stays current.
     */
    private int commentCount;

    /**
     * Must run after ButterKnife has bound the views, since every line here touches a bound field.
     */
    private void initView() {
        edtComment.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                // The box only opens the shared comment dialog; typing happens there, not in this
                // EditText.
                CommentActions.showCommentDialog((BaseActivity) getActivity(), topicId, commentCount);
            }
        });

        rvComment.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvComment.setHasFixedSize(true);
        rvComment.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<ShortVideoCommentBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<ShortVideoCommentBean, ? extends BaseViewHolder2> ad,
                                         View v, int position) {

                // A null item means the position is no longer backed by data, so the tap is
                // ignored.
                ShortVideoCommentBean comment = ad.getItem(position);
                if (comment == null) {
                    return;
                }

                switch (v.getId()) {
                    case R.id.iv_header:
                        openUserProfile(comment.getFromUid());
                        break;

                    case R.id.lay_reply_comment:
                    case R.id.tv_comment_content:
                        // Type 1 means a reply to the top-level comment itself, so no reply object
                        // is passed.
                        showReplyDialog(comment, 1, null, position);
                        break;

                    case R.id.lay_delete_comment:
                        mPresenter.deleteComment(comment.getId(), position);
                        break;

                    case R.id.lay_load_more_reply:
                        List<ShortVideoCommentReplyBean> replays = comment.getCommentReplyEntities();
                        // Once every reply is held locally (list size equals the reply count), the
                        // row only toggles collapsed and expanded. Otherwise the next batch is
                        // fetched from the comment's lastId. For example, 5 replies with 1 kept
                        // after trimming triggers a fetch; with all 5 held it toggles.
                        if (replays != null && replays.size() == comment.getReplyNum()) {
                            comment.setClose(!comment.isClose());
                            ad.notifyItemChanged(position);
                        } else {
                            mPresenter.loadReplies(comment.getLastId(), comment.getId(), position);
                        }
                        break;
                }
            }
        });

        adapter.setReplyListener(new ShortVideoCommentAdapter.OnReplyChildClickListener() {
            @Override
            public void onReplyChildClick(BaseQuickAdapter2<ShortVideoCommentReplyBean, ? extends BaseViewHolder2> ad,
                                          View v, int position, int parentPosition) {
                ShortVideoCommentReplyBean reply = ad.getItem(position);
                // Nested reply rows report their parent comment's position so the outer item can
                // be found and refreshed.
                ShortVideoCommentBean comment = adapter.getItem(parentPosition);

                switch (v.getId()) {
                    case R.id.iv_header:
                        if (reply != null) {
                            openUserProfile(reply.getFromUid());
                        }
                        break;

                    case R.id.lay_reply:
                    case R.id.tv_reply_content:
                        if (comment != null && reply != null) {
                            // Type 2 replies to a specific reply; the parent's position is passed
                            // so the result lands on the parent row.
                            showReplyDialog(comment, 2, reply, parentPosition);
                        }
                        break;

                    case R.id.lay_delete_reply:
                        if (reply != null) {
                            // Both positions travel through the presenter and come back in
                            // onReplyDeleted.
                            mPresenter.deleteReply(reply.getId(), position, parentPosition);
                        }
                        break;

                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the lastCommentId cursor, so each load continues after the last comment
                // shown.
                loadComments(false);
            }
        }, rvComment);

        // Pull-to-refresh and push-to-load are off; paging runs only through the adapter's
        // load-more.
        swp.setPullDownRefreshEnable(false);
        swp.setPushUpLoadMoreEnable(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout params are not applied from
        // a container.
        rootView = inflater.inflate(R.layout.fragment_short_video_comment_list, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Event delivery stops before unbind() nulls the views that createComment touches.
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHelper.register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before the first load so the adapter and views exist when presenter callbacks
        // arrive.
        initView();

        Bundle args = getArguments();
        if (args != null && args.containsKey(TOPIC_ID_KEY)) {
            topicId = args.getString(TOPIC_ID_KEY);
        }

        // The presenter receives the activity before any request is made.
        mPresenter.setActivity((BaseActivity) getActivity());
        loadComments(true);
    }

    /**
     * The flag goes straight to the presenter; the cursor is 0 for the first page.
     */
    private void loadComments(boolean show) {
        mPresenter.loadComments(show, lastCommentId, topicId);
    }

    /**
     * Swaps between the list container and the error layout; exactly one of the two is visible.
     */
    private void setErrorVisible(boolean visible) {
        swp.setVisibility(visible ? View.GONE : View.VISIBLE);
        layError.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void openUserProfile(long uid) {
        // Ids of zero or below are treated as having no profile to open.
        if (uid <= 0) {
            return;
        }

        Bundle arg = new Bundle();
        arg.putString("toUserId", StringUtils.asString(uid));
        FragmentContainerActivity.startWithBundle(activity, arg, ShortVideoMineFragment.class);
    }

    public static ShortVideoCommentListFragment newInstance(String topicId) {
        ShortVideoCommentListFragment fragment = new ShortVideoCommentListFragment();
        Bundle args = new Bundle();
        args.putString(TOPIC_ID_KEY, topicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showError(int code, String msg) {
        swp.setRefreshing(false);
        adapter.loadMoreFail();
        // The error layout appears only when nothing has loaded yet; on a failed later page the
        // list stays and load-more shows the failure.
        if (lastCommentId == 0) {
            setErrorVisible(true);
        }
    }

    @Override
    protected CommentPresenter generatePresenter() {
        return new CommentPresenter();
    }

    @Override
    public void onCommentDeleted(int position) {
        // Removes the row at the position the presenter reported, then lowers and broadcasts the
        // total.
        adapter.remove(position);
        commentCount--;
        EventBusHelper.post(new CommentCountEvent(commentCount, StringUtils.toLong(topicId)));
    }

    /**
     * Type is 1 for replying to a comment and 2 for replying to a reply. Position is always the
     * top-level comment's row, which the presenter later echoes back.
     */
    private void showReplyDialog(final ShortVideoCommentBean comment, final int type,
                                 final ShortVideoCommentReplyBean reply, final int position) {
        if (getActivity() == null) {
            return;
        }

        // Stays empty if the type does not match an available object, giving a hint with no name.
        String nickname = "";
        if (type == 1 && comment != null) {
            nickname = StringUtils.asString(comment.getNickname());
        } else if (type == 2 && reply != null) {
            nickname = StringUtils.asString(reply.getFromNickname());
        }

        final String hint = String.format("回复%s：", StringUtils.asString(nickname));

        CommentInputDialog dialog = new CommentInputDialog();
        Bundle args = new Bundle();
        args.putBoolean("isShare", false);
        args.putString("hint", hint);
        dialog.setArguments(args);
        dialog.setListener(new CommentDialogHelper.CommentCallback() {
            @Override
            public void onComment(String content, String imgUrl, boolean isTransmit, RemindAitBean[] aitBeans) {
                mPresenter.sendComment(comment, type, reply, content, imgUrl, position, aitBeans);
            }
        });
        // Shown on the child fragment manager, so the dialog's lifecycle is tied to this fragment.
        dialog.show(getChildFragmentManager(), CommentInputDialog.class.getSimpleName());
    }

    @Override
    public void showReplies(List<ShortVideoCommentReplyBean> list, int position) {
        // Drops results for a row that no longer exists or an empty batch; the empty check also
        // protects the last-element read below.
        if (position >= adapter.getDataSize() || list == null || list.isEmpty()) {
            return;
        }

        ShortVideoCommentBean comment = adapter.getItem(position);
        if (comment != null) {
            List<ShortVideoCommentReplyBean> replies = comment.getCommentReplyEntities();
            if (replies == null) {
                replies = new ArrayList<>();
            }

            // A non-zero lastId means replies were fetched before, so the batch is appended.
            // Otherwise the batch replaces the trimmed preview. For example, lastId 7 with [a]
            // plus [b, c] gives [a, b, c].
            if (comment.getLastId() != 0) {
                replies.addAll(list);
                list = replies;
            }

            comment.setCommentReplyEntities(list);
            // The cursor moves to the newest reply's id, so the next fetch continues from there.
            comment.setLastId(list.get(list.size() - 1).getId());
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showComments(BasePageBean<ShortVideoCommentBean> page) {
        swp.setRefreshing(false);
        swp.setLoadMore(false);

        // An empty first page shows the error state and opens the comment dialog. A later empty
        // page only ends load-more.
        if (page == null || page.list == null || page.list.isEmpty()) {
            if (lastCommentId == 0) {
                setErrorVisible(true);
                CommentActions.showCommentDialog((BaseActivity) getActivity(), topicId, commentCount);
            }
            adapter.loadMoreEnd();
            return;
        }
        List<ShortVideoCommentBean> comments = page.list;
        // Overwritten from the server on every page, replacing any local adjustments.
        commentCount = page.total;

        EventBusHelper.post(new CommentCountEvent(commentCount, StringUtils.toLong(topicId)));

        setErrorVisible(false);
        // keep only the first reply of each comment
        for (ShortVideoCommentBean comment : comments) {
            if (comment != null && comment.getCommentReplyEntities() != null && !comment.getCommentReplyEntities().isEmpty()) {
                List<ShortVideoCommentReplyBean> replies = new ArrayList<>();
                replies.add(comment.getCommentReplyEntities().get(0));
                comment.setCommentReplyEntities(replies);
            }
        }

        // Cursor 0 means a first page, or a reload after createComment reset it, so the list is
        // replaced rather than appended.
        if (lastCommentId == 0) {
            adapter.setNewData(comments);
        } else {
            adapter.addData(comments);
        }

        // For example, a page ending with comment id 512 sets the cursor to 512 for the next load.
        lastCommentId = comments.get(comments.size() - 1).getId();
        adapter.loadMoreComplete();
    }

    /**
     * Runs on the main thread because both branches change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createComment(CommentHolder holder) {
        if (holder != null) {
            ShortVideoCommentBean comment = holder.getComment();
            if (comment == null) {
                // A null comment means the new comment's data is not at hand, so paging resets and
                // everything reloads from the first page.
                lastCommentId = 0;
                loadComments(true);
            } else {
                commentCount++;
                // Prepended and scrolled to, so the new comment is immediately visible; the error
                // layout is hidden in case the list was empty.
                adapter.addData(0, comment);
                rvComment.scrollToPosition(0);
                setErrorVisible(false);
            }
        }
    }

    @Override
    public void onReplySent(ShortVideoCommentReplyBean reply, int position) {
        if (reply == null || position >= adapter.getDataSize()) {
            return;
        }

        ShortVideoCommentBean comment = adapter.getItem(position);
        if (comment != null) {
            comment.setReplyNum(comment.getReplyNum() + 1);
            // Inserted at the front, matching where the newest reply appears. The reply count and
            // the topic total both go up by one.
            comment.getCommentReplyEntities().add(0, reply);
            adapter.notifyItemChanged(position);

            commentCount++;
            EventBusHelper.post(new CommentCountEvent(commentCount, StringUtils.toLong(topicId)));
        }
    }

    @Override
    public void onReplyDeleted(int replyPosition, int parentPosition) {
        if (parentPosition >= adapter.getDataSize()) {
            return;
        }

        ShortVideoCommentBean comment = adapter.getItem(parentPosition);
        if (comment != null) {
            List<ShortVideoCommentReplyBean> replies = comment.getCommentReplyEntities();
            // An out-of-range reply index is ignored, so counts only change when something is
            // actually removed.
            if (replyPosition < replies.size()) {
                replies.remove(replyPosition);
                comment.setReplyNum(comment.getReplyNum() - 1);
                adapter.notifyItemChanged(parentPosition);
                commentCount--;
                EventBusHelper.post(new CommentCountEvent(commentCount, StringUtils.toLong(topicId)));
            }
        }
    }
}
