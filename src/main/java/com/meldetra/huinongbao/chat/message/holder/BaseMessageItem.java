/*
 * Base holder for one chat message row. convert stores the row view, context and message, then
 * finds the shared views and inflates the subclass content layout into the content frame once. It
 * then runs refreshViews, which updates the avatar, nickname, time, send status, listeners, bubble
 * placement and read label in a fixed order, and finishes with the subclass's bindContent.
 * Subclasses supply getLayoutId, findContentViews and bindContent, and can override hooks such as
 * isCentered, shouldShowAvatar, onContentClick and the bubble backgrounds. The adapter passed in
 * is cast to MessageAdapter for time, action menu and session id lookups, so it must be one.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.uikit.common.ui.imageview.HeadImageView;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.im.kit.common.ui.recyclerview.holder.BaseMessageViewHolder;
import com.meldetra.huinongbao.im.chat.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.meldetra.huinongbao.chat.kit.common.util.display.TimeFormatter;
import com.meldetra.huinongbao.chat.adapter.MessageAdapter;
import com.meldetra.huinongbao.im.kit.team.TeamManager;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.Md5Util;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class BaseMessageItem extends RecyclerViewHolder<MessageContext, BaseMessageViewHolder, IMMessage> {
    /**
     * Set on each convert; findViewById and every view lookup search this root, so it must be
     * assigned before findViews runs.
     */
    protected View convertView; // 整个convertView
    protected Context context;

    // view
    protected TextView timeView; // 时间显示控件
    private HeadImageView leftAvatar; // 左侧头像控件
    private HeadImageView rightAvatar; // 右侧头像控件
    private ImageView buyerProtectionIcon;
    protected ProgressBar progressBar; // 发送状态指示
    protected View alertView; // 发送失败指示控件
    protected TextView nicknameView;
    protected FrameLayout contentLayout; // 内容布局
    public ImageView nameIcon;
    protected LinearLayout nameLayout;
    protected TextView readStatusView;
    // data
    protected MessageContext adapter;
    protected IMMessage message;
    /**
     * Rebuilt on every refreshViews and attached to the content frame.
     */
    protected View.OnLongClickListener contentLongClickListener; //消息长按监听

    public BaseMessageItem(MessageContext adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    /**
     * ***************** get/set ******************
     */

    protected final MessageAdapter getSessionAdapter() {
        return (MessageAdapter) adapter;
    }

    /**
     * ***************************************** Init ***************************************
     */

    protected final void findViews() {
        timeView = findViewById(R.id.message_item_time);
        leftAvatar = findViewById(R.id.message_item_portrait_left);
        buyerProtectionIcon = findViewById(R.id.iv_buyer_protection);
        rightAvatar = findViewById(R.id.message_item_portrait_right);
        alertView = findViewById(R.id.message_item_alert);
        progressBar = findViewById(R.id.message_item_progress);
        nicknameView = findViewById(R.id.message_item_nickname);
        contentLayout = findViewById(R.id.message_item_content);
        nameIcon = findViewById(R.id.message_item_name_icon);
        nameLayout = findViewById(R.id.message_item_name_layout);
        readStatusView = findViewById(R.id.textViewAlreadyRead);
        // The frame is empty only the first time a row view is bound, so inflating only then keeps
        // rebinds from stacking a second copy of the subclass layout. findContentViews runs
        // afterwards so subclass lookups can find the inflated children.
        if (contentLayout.getChildCount() == 0) {
            View.inflate(convertView.getContext(), getLayoutId(), contentLayout);
        }
        findContentViews();
    }

    /**
     * Adapter调用
     */
    @Override
    public void convert(BaseMessageViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        // message must be set before refreshViews, because every update step reads it.
        this.convertView = holder.getConvertView();
        this.context = holder.getContext();
        this.message = data;
        // inflate
        findViews();
        // refresh
        refreshViews();
    }

    public void refresh() {
        // Does nothing until convert has run once, since message is still null before then.
        if (message != null) {
            refreshViews();
        }
    }

    /**
     * Base listeners are set before bindContent, so a listener a subclass sets on the same view in
     * bindContent replaces the base one. bindContent runs last, after the bubble backgrounds are
     * applied.
     */
    protected final void refreshViews() {
        updateAvatars();
        updateNickname();
        updateTimeVisibility();
        updateSendStatus();
        setupClickListeners();
        setupLongClickListeners();
        updateBubbleLayout();
        updateReadStatus();
        bindContent();
    }

    protected abstract int getLayoutId();

    /**
     * 绑定内容、事件处理等
     */
    protected abstract void bindContent();

    /**
     * findViews for subclass。根据layout文件内容定制
     */
    protected abstract void findContentViews();

    /**
     * Util for subclass
     */

    protected final void setGravity(View view, int gravity) {
        ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = gravity;
    }

    protected boolean isIncoming() {
        // Any direction other than In counts as outgoing and is laid out on the right.
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected boolean isLongClickDisabled() {
        return false;
    }

    /**
     * 长按消息
     */
    private void setupLongClickListeners() {
        // 内容区域长按
        contentLongClickListener = new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed so normal handling continues;
                // the listener is fetched again at press time rather than captured at bind.
                if (isLongClickDisabled() || getSessionAdapter().getActionMenu() == null) {
                    return false;
                } else {
                    MessageAdapter.MessageListener listener;
                    listener = getSessionAdapter().getActionMenu();
                    // 执行长按事件
                    listener.onMessageLongClick(BaseMessageItem.this.contentLayout, BaseMessageItem.this.convertView, BaseMessageItem.this.message);
                }
                return true;
            }
        };

        contentLayout.setOnLongClickListener(contentLongClickListener);

        // 头像长按
        if (ImKit.getMessageCustomizer() != null) {
            View.OnLongClickListener longClick = new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    ImKit.getMessageCustomizer().onAvatarLongClicked(context, message);
                    return true;
                }
            };
            leftAvatar.setOnLongClickListener(longClick);
            rightAvatar.setOnLongClickListener(longClick);
        }
    }

    protected void onContentClick() {

    }

    /**
     * 处理点击事件
     */
    private void setupClickListeners() {
        // A tap on the failure indicator passes the message to the action menu's onMessageCopy;
        // without an action menu the view gets no listener here.
        if (getSessionAdapter().getActionMenu() != null) {
            alertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSessionAdapter().getActionMenu().onMessageCopy(message);
                }
            });
        }

        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentClick();
            }
        });
        // 头像点击
        if (ImKit.getMessageCustomizer() != null) {
            View.OnClickListener avatarClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImKit.getMessageCustomizer().onAvatarClicked(context, message);
                }
            };
            // Only the left avatar gets the tap listener; the right avatar receives only the
            // long-press listener.
            leftAvatar.setOnClickListener(avatarClick);
        }
    }

    /**
     * 配置对齐方向及背景
     */
    private void updateBubbleLayout() {
        // Placement is skipped only when content is hidden and the row is not centered; a centered
        // row is placed even if shouldShowContent returns false.
        if (!shouldShowContent() && !isCentered()) {
            return;
        }
        LinearLayout body = (LinearLayout) convertView.findViewById(R.id.message_item_body);
        // The content frame goes to child 0 of the body for incoming messages and child 3 for
        // outgoing ones. It is removed and re-added only when it is not already there; after the
        // removal, index 3 needs at least three remaining children or addView throws.
        int index = isIncoming() ? 0 : 3;
        if (body.getChildAt(index) != contentLayout) {
            body.removeView(contentLayout);
            body.addView(contentLayout, index);
        }

        // 居中
        if (isCentered()) {
            // setGravity casts the body's layout params to FrameLayout.LayoutParams, so the body
            // must sit directly in a FrameLayout.
            setGravity(body, Gravity.CENTER);
        } else {
            if (isIncoming()) {
                setGravity(body, Gravity.LEFT);
                contentLayout.setBackgroundResource(getBubbleBackgroundRes());
            } else {
                setGravity(body, Gravity.RIGHT);
                contentLayout.setBackgroundResource(getRightBubbleBackgroundRes());
            }
        }
    }

    /**
     * 配置头像
     */
    private void updateAvatars() {
        // 头像
        HeadImageView portraitView = isIncoming() ? leftAvatar : rightAvatar;
        (isIncoming() ? rightAvatar : leftAvatar).setVisibility(View.GONE);

        // 如果不显示头像，直接消失就可以
        if (!shouldShowAvatar()) {
            // The opposite-side avatar is hidden first, so a recycled row never shows both. This
            // early return also skips hiding the protection icon below.
            portraitView.setVisibility(View.GONE);
            return;
        }

        // 在居中的时候，头像也需要消失
        if (isCentered()) {
            portraitView.setVisibility(View.GONE);
        } else {
            portraitView.setVisibility(View.VISIBLE);
            // The avatar is loaded from the sender's account.
            portraitView.loadAvatar(message.getFromAccount());
        }
        buyerProtectionIcon.setVisibility(View.GONE);
    }

    protected boolean shouldShowAvatar() {
        return true;
    }

    /**
     * 配置昵称
     */
    public void updateNickname() {
        // 自己发的、非群聊消息不显示昵称
        if (message.getSessionType() != SessionTypeEnum.Team || !isIncoming() || isCentered()) {
            // The nickname shows only for incoming, non-centered team messages; for example, an
            // incoming one-to-one message or any outgoing message hides it.
            nicknameView.setVisibility(View.GONE);
        } else {
            nicknameView.setVisibility(View.VISIBLE);
            // The display name is resolved by team id (the session id) plus the sender account.
            nicknameView.setText(TeamManager.getInstance().getTeamMemberDisplayName(message.getSessionId(), message.getFromAccount()));
        }
    }

    /**
     * 配置时间显示
     */
    private void updateTimeVisibility() {
        // 时间
        MessageAdapter messageAdapter = getSessionAdapter();
        // The adapter decides per message whether this row shows a timestamp.
        if (messageAdapter.isTimeShown(message)) {
            timeView.setVisibility(View.VISIBLE);
            String text = TimeFormatter.format(message.getTime(), false);
            timeView.setText(text);
        } else {
            timeView.setVisibility(View.GONE);
        }
    }

    protected int getBubbleBackgroundRes() {
        return R.color.transparent;
    }

    protected int getRightBubbleBackgroundRes() {
        return R.color.transparent;
    }

    /**
     * 配置发送、接收状态
     */
    private void updateSendStatus() {
        // 状态
        MsgStatusEnum status = message.getStatus();
        // Only fail and sending show an indicator; every other status hides both. The status must
        // not be null, since switching on a null enum throws NullPointerException.
        switch (status) {
            case fail:
                progressBar.setVisibility(View.GONE);
                alertView.setVisibility(View.VISIBLE);
                break;
            case sending:
                progressBar.setVisibility(View.VISIBLE);
                alertView.setVisibility(View.GONE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                alertView.setVisibility(View.GONE);
                break;
        }
    }

    private void updateReadStatus() {
        MsgAttachment msgAttachment = message.getAttachment();
        if (msgAttachment != null) {
            Logger.debug("MsgAttachment 类型 ： " + msgAttachment.getClass().getSimpleName());
        }
        // The label is shown only for outgoing messages that have finished sending, are not tips,
        // and have an attachment that MessageHelper treats as plain.
        if (isIncoming() || message.getStatus() == MsgStatusEnum.fail || message.getStatus() == MsgStatusEnum.sending || message.getMsgType() == MsgTypeEnum.tip || !MessageHelper.getInstance().isPlainAttachment(message.getAttachment())) {
            readStatusView.setVisibility(View.GONE);
        } else {
            readStatusView.setVisibility(View.VISIBLE);
        }

        // The text is set even when the label is hidden. A message counts as read if the remote
        // side read it, or if its uuid equals the adapter's non-empty session id.
        if (message.isRemoteRead() || (!TextUtils.isEmpty(getSessionAdapter().getSessionId()) && message.getUuid().equals(getSessionAdapter().getSessionId()))) {
            setReadStatus(true);
        } else {
            setReadStatus(false);
        }
    }

    private void setReadStatus(boolean isread) {
        if (isread) {
            readStatusView.setText("已读");
            readStatusView.setTextColor(ContextCompat.getColor(context, R.color.color_gray_text));
        } else {
            readStatusView.setText("未读");
            readStatusView.setTextColor(ContextCompat.getColor(context, R.color.color_green_main));
        }
    }

    /**
     * 让Item立即形成新的size
     */
    protected void setViewSize(int containerWidth, int containerHeight, View... views) {
        // Each view gets the same width and height; setLayoutParams requests a layout pass so the
        // new size takes effect.
        for (View view : views) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = containerWidth;
            params.height = containerHeight;
            view.setLayoutParams(params);
        }
    }

    /**
     * 是否显示内容
     */
    protected boolean shouldShowContent() {
        return true;
    }

    /**
     * 是否是中间消息，不显示头像
     */
    protected boolean isCentered() {
        return false;
    }

    protected <T extends View> T findViewById(int id) {
        // Unchecked cast: the caller's target type decides, and a mismatch throws
        // ClassCastException at the assignment.
        return (T) convertView.findViewById(id);
    }

    /**
     * 下载消息附件，特定md5的图片附件先改用其url的md5
     */
    protected void downloadAttachment() {
        // Only image attachments are checked before the download.
        if (message.getAttachment() != null && message.getAttachment() instanceof FileAttachment && message.getAttachment() instanceof ImageAttachment) {
            FileAttachment imageAttachment = (ImageAttachment) message.getAttachment();
            // When the stored md5 equals this fixed value, it is replaced by the md5 of the
            // attachment URL and written back onto the message before the download call reads it.
            if ("9894907e4ad9de4678091277509361f7".equalsIgnoreCase(imageAttachment.getMd5())) {
                imageAttachment.setMd5(Md5Util.md5(imageAttachment.getUrl()));
                message.setAttachment(imageAttachment);
            }
        }
        NIMClient.getService(MsgService.class).downloadAttachment(message, true);
    }
}
