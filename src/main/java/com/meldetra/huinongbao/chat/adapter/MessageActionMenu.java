/*
 * Builds and shows the long-press popup for a chat message, then runs the option the user picks.
 * showMenu chooses option labels from the message type. It then adjusts them for quick-entry
 * attachments and for the sender's own delivered messages. A click is dispatched by matching the
 * same label strings, so any label added to the list needs a matching case in the click switch.
 * Copy, forward, favourite, delete and revoke each hand off to inherited helpers, the
 * certification helper or the message helper singleton.
 */
package com.meldetra.huinongbao.chat.adapter;

import android.view.View;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.activity.IMForwardingToActivity;
import com.meldetra.huinongbao.chat.model.bean.OfficialQuickEntryAttachment;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.lib.kit.text.input.clipboard.ClipboardUtil;
import com.meldetra.huinongbao.im.kit.session.module.ChatPanelHost;
import com.meldetra.huinongbao.helper.CertificationHelper;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.PopHorizontalMenu;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageActionMenu extends BaseMessageActions implements BaseMessageActions.MessageActionListener {
    /**
     * Convenience constructor with no preselected message; it delegates to the five-argument form.
     */
    public MessageActionMenu(ChatPanelHost parentHost, View view, boolean forwardMsg, boolean readOnly) {
        this(parentHost, view, null, forwardMsg, readOnly);
    }

    /**
     * 消息长按弹框
     *
     * @param message 被长按的消息
     */
    @Override
    public void showMenu(IMMessage message, View relatedView) {
        PopHorizontalMenu popHorizontalMenu = new PopHorizontalMenu(host.activity);
        // Offset passed to the popup: 10dp for multi-option menus, raised to 60dp in the default
        // branch, where the list starts with a single option.
        int menuCenterCorrect = UiUtil.dpToPx(10);
        List<String> optionList = new ArrayList<>();
        switch (message.getMsgType()) {
            case image:
            case video:
                optionList.add("转发");
                optionList.add("收藏");
                optionList.add("删除");
                break;
            case text:
                optionList.add("复制");
                optionList.add("转发");
                optionList.add("收藏");
                optionList.add("删除");
                break;
            // Any type other than image, video or text starts with delete only.
            default:
                optionList.add("删除");
                menuCenterCorrect = UiUtil.dpToPx(60);
                break;
        }

        // Quick-entry messages gain copy and lose delete; e.g. a default-branch message goes from
        // [删除] to [删除, 复制] to [复制].
        if (message.getAttachment() instanceof OfficialQuickEntryAttachment) {
            optionList.add("复制");
            optionList.remove("删除");
        }
        //自己的消息添加 撤回选项（可撤回自己发送成功的消息）
        if (message.getDirect() == MsgDirectionEnum.Out &&
                message.getStatus() == MsgStatusEnum.success && !readOnly) {
            // Revoke is inserted second when the list already has more than two entries, otherwise
            // first. Example: an outgoing delivered text message goes from [复制, 转发, 收藏, 删除] to
            // [复制, 撤回, 转发, 收藏, 删除], while a default-branch one goes from [删除] to [撤回, 删除].
            if (optionList.size() > 2) {
                optionList.add(1, "撤回");
            } else {
                optionList.add(0, "撤回");
            }
        }

        popHorizontalMenu.setNewData(optionList);
        popHorizontalMenu.setOnMenuItemClick(new PopHorizontalMenu.OnMenuItemClick() {
            @Override
            public void onItemClick(int position, String option) {
                switch (option) {
                    case "复制":
                        // Quick-entry messages copy the attachment's content text instead of going
                        // through copyMessage.
                        if (message.getAttachment() instanceof OfficialQuickEntryAttachment) {
                            OfficialQuickEntryAttachment attachment =
                                    (OfficialQuickEntryAttachment) message.getAttachment();
                            if (attachment != null) {
                                ClipboardUtil.copyToClipboard(host.activity, attachment.getContent());
                            }
                        } else {
                            copyMessage(message);
                        }
                        break;
                    case "转发":
                        // Forwarding needs an advanced certification; without one, only a dialog
                        // is shown and nothing is stored. With one, the message is kept in the
                        // inherited pendingMessage field before the forwarding screen starts with
                        // request code 1000.
                        if (CertificationHelper.getInstance().hasAnyAdvancedCertification()) {
                            pendingMessage = message;
                            host.activity.startActivityForResult(IMForwardingToActivity
                                    .buildIntent(host.activity), 1000);
                        } else {
                            CertificationHelper.getInstance().showAdvanceCertDialog(R.string.publish_msg_so_need_to_verify);
                        }
                        break;
                    case "收藏":
                        MessageHelper.getInstance().collectMessage(message);
                        break;
                    case "删除":
                        deleteMessage(message, true);
                        break;
                    case "撤回":
                        revokeMessage(message);
                        break;
                }
            }
        });
        // The second argument is 3 for incoming and 5 for outgoing messages; menuCenterCorrect
        // from above is passed as the offset.
        popHorizontalMenu.showLeftOrRight(relatedView, message.getDirect() == MsgDirectionEnum.In ?
                3 : 5, menuCenterCorrect);
    }

    public MessageActionMenu(ChatPanelHost parentHost, View view, IMMessage message, boolean forwardMsg, boolean readOnly) {
        super(parentHost, view, message, forwardMsg, readOnly);
        // Registers this instance as its own MessageActionListener on the base class.
        setMessageActionListener(this);
    }

}
