package com.meldetra.huinongbao.chat.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.im.kit.user.UserInfoCache;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.chat.kit.common.util.display.TimeFormatter;
import com.meldetra.huinongbao.chat.model.bean.CustomAttachment;
import com.meldetra.huinongbao.chat.model.bean.CustomTypeAttachment;
import com.meldetra.huinongbao.chat.model.bean.CustomWelcomeAttachment;
import com.meldetra.huinongbao.chat.model.bean.OfficialListImageTextAttachment;
import com.meldetra.huinongbao.chat.model.bean.OfficialMaxImageTextAttachment;
import com.meldetra.huinongbao.chat.model.bean.OfficialNotificationAttachment;
import com.meldetra.huinongbao.chat.model.bean.OfficialQuickEntryAttachment;
import com.meldetra.huinongbao.chat.model.bean.OfficialSingleImageTextAttachment;
import com.meldetra.huinongbao.chat.model.bean.OnlineStateCode;
import com.meldetra.huinongbao.chat.uikit.session.emoji.EmojiTextHelper;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.swipemenulib.SwipeMenuLayout;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

public class RecentContactAdapter2 extends BaseQuickAdapter2<RecentContact, BaseViewHolder2> {
    //超过14天的会话从此位置开始显示时间分组
    final long expireThresholdMillis = 2 * 1000 * 60 * 60 * 24 * 7;
    int timeGroupPosition = -1;

    public RecentContactAdapter2(List<RecentContact> data) {
        super(R.layout.swipe_menu_onlinemessage_item, data);
        timeGroupPosition = findExpiredIndex(data);
    }

    private int findExpiredIndex(List<RecentContact> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                RecentContact contact = data.get(i);
                if (System.currentTimeMillis() - contact.getTime() >= expireThresholdMillis) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void refreshContacts(List<RecentContact> data) {
        timeGroupPosition = findExpiredIndex(data);
        setNewData(data);
    }

    @Override
    protected void convert(final BaseViewHolder2 helper, RecentContact item) {
        final int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) helper.getView(R.id.sl_SwipeMenuLayout);
        if (swipeMenuLayout != null) {
            swipeMenuLayout.quickClose();
            swipeMenuLayout.scrollTo(0, 0);
        }

        if (item != null) {
            final UserInfo info;
            if(ImKit.getUserInfoProvider()!=null) {
                info = ImKit.getUserInfoProvider().getUserInfo(item.getContactId());
            }  else {
                info = null;
            }

            helper.setText(R.id.name, StringUtils.toNotNullString(UserInfoCache.getInstance().getDisplayName(StringUtils.toNotNullString(item.getContactId()))));
            //在线标识
            TextView bubbleView = helper.getView(R.id.offline);
            if (StringUtils.toNotNullString(item.getContactId()).startsWith(ServerUrls.officialKey)) {
                bubbleView.setPadding(DensityUtils.dpToPx(2.0F), 0, DensityUtils.dpToPx(2.0F), 0);
                bubbleView.setVisibility(View.VISIBLE);
                bubbleView.setText("官方");
                bubbleView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                bubbleView.setBackgroundResource(R.drawable.tag003_bg);
            }else{
                //在线标识
                if(ImKit.getSessionOptions()!=null) {
                    int onlineState = ImKit.getOnlineStateCache().getOnlineState(StringUtils.toNotNullString(item.getContactId()));
                    bubbleView.setPadding(DensityUtils.dpToPx(5.0F), 0, DensityUtils.dpToPx(5.0F), 0);
                    if (onlineState == OnlineStateCode.Online.getValue()) {
                        bubbleView.setVisibility(View.VISIBLE);
                        bubbleView.setText(mContext.getString(R.string.on_line));
                        bubbleView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        bubbleView.setBackgroundResource(R.drawable.im_online_bg);
                    } else {
                        bubbleView.setVisibility(View.GONE);
                    }
                }
            }
            //最后一条消息未读数
            if (item.getUnreadCount() != 0) {
                helper.setVisible(R.id.tv_unread_msg, true);
                if (item.getUnreadCount() > 99){
                    helper.setText(R.id.tv_unread_msg, "99+");
                }else{
                    helper.setText(R.id.tv_unread_msg, item.getUnreadCount()+"");
                }

            } else {
                helper.setVisible(R.id.tv_unread_msg, false);
            }
            //时间
            helper.setText(R.id.time,TimeFormatter.formatTime(item.getTime(),true));

            if (item.getMsgStatus().getValue() == MsgStatusEnum.fail.getValue()) {
                helper.setVisible( R.id.iv_fail, true);
                helper.setText( R.id.time, "发送失败");
            }else {
                helper.setVisible( R.id.iv_fail, false);
            }
            if (null!= item.getMsgType()&&item.getMsgType() == MsgTypeEnum.custom) {
                //获取自定义消息内容
                CustomAttachment attachment = (CustomAttachment)item.getAttachment();
                if (attachment == null){
                    helper.setText(R.id.content, StringUtils.toNotNullString(item.getContent()));
                } else {
                switch (StringUtils.toNotNullString(attachment.getType())) {
                    case "supply" :
                    case "yx_goods" :
                    {
                        helper.setText(R.id.content, "[供应]");
                    }
                    break;
                    case "purchase":
                    {
                        helper.setText(R.id.content, "[采购]");
                    }
                    break;
                    case "order":
                    case "yx_order":
                    {
                        helper.setText(R.id.content, "[订单]");
                    }
                    break;
                    case "invoice_canceled":
                    case "view_invoice":
                    {
                        helper.setText(R.id.content, "[看货单]");
                    }
                    break;
                    case "sample_request":
                    {
                        helper.setText(R.id.content, "[领样单]");
                    }
                    break;
                    case "deposit_order":
                    case "sample_pay":
                    case "payment_order" :
                    {
                        helper.setText(R.id.content, "[付款单]");
                    }
                    break;
                    case "payment_order_reject":
                    case "deposit_order_reject":
                    {
                        helper.setText(R.id.content, "[退回付款单]");
                    }
                    break;
                    case "chartlet":
                    {
                        helper.setText(R.id.content, "[自定义表情]");
                    }
                    break;
                    case "custom_type":
                    {
                        CustomTypeAttachment typeAttachment = (CustomTypeAttachment) attachment;
                        if(typeAttachment!=null){
                            String contentStr = StringUtils.toNotNullString(typeAttachment.getRealType());
                            if(contentStr.isEmpty()){
                                contentStr = "[当前APP版本过低，点击升级]";
                            }
                            helper.setText(R.id.content, contentStr);
                        }
                    }
                    break;
                    case "order_update":
                    {
                        helper.setText(R.id.content, "[修改订单]");
                    }
                    break;
                    case "order_pay":
                    case "deposit_order_pay":
                    {
                        helper.setText(R.id.content, "[支付订单]");
                    }
                    break;
                    case "order_sendGoods":
                    {
                        helper.setText(R.id.content, "[发货订单]");
                    }
                    break;
                case "custome_welcome":
                    {
                        CustomWelcomeAttachment welcomeAttachment = (CustomWelcomeAttachment) attachment;
                        if (welcomeAttachment != null){
                            helper.setText(R.id.content, welcomeAttachment.getWelcomeStr());
                        }else{
                            helper.setText(R.id.content, "欢迎语");
                        }
                    }
                    break;
                case "o_list_image_text":
                    if (attachment != null && attachment instanceof OfficialListImageTextAttachment){
                        helper.setText(R.id.content, StringUtils.toNotNullString(((OfficialListImageTextAttachment)attachment).getTitle()));
                    }
                    break;
                case "o_notification":
                    if (attachment != null && attachment instanceof OfficialNotificationAttachment){
                        helper.setText(R.id.content, StringUtils.toNotNullString(((OfficialNotificationAttachment)attachment).getContent()));
                    }
                    break;
                case "o_max_image_text":
                    if (attachment != null && attachment instanceof OfficialMaxImageTextAttachment){
                        helper.setText(R.id.content, StringUtils.toNotNullString(((OfficialMaxImageTextAttachment)attachment).getTitle()));
                    }
                    break;
                case "o_quick_entry":
                    if (attachment != null && attachment instanceof OfficialQuickEntryAttachment){
                        OfficialQuickEntryAttachment entryAttachment = (OfficialQuickEntryAttachment)attachment;
                        EmojiTextHelper.displayText(ImKit.getAppContext(), helper.getView(R.id.content), entryAttachment.getContent(), 0);
                    }
                    break;
                case "o_single_image_text":
                    if (attachment != null && attachment instanceof OfficialSingleImageTextAttachment){
                        helper.setText(R.id.content, StringUtils.toNotNullString(((OfficialSingleImageTextAttachment)attachment).getTitle()));
                    }
                    break;
                    case "o_special_image":
                    {
                        helper.setText(R.id.content, "[消息]");
                    }
                    break;
                    case "business_card":
                    {
                        helper.setText(R.id.content, "[名片]");
                    }
                    break;
                    case "invite_supply":
                    {
                        helper.setText(R.id.content, "[货品]");
                    }
                    break;
                    case "live_start_push":
                    {
                        helper.setText(R.id.content, "[直播消息]");
                    }
                    break;
                    case "agent_order_reject":{
                        helper.setText(R.id.content, "[代办费付款]");
                    }
                    break;
                    case "return_goods":{
                        helper.setText(R.id.content, "[退货订单]");
                    }
                    break;
                    default:
                        helper.setText(R.id.content, StringUtils.toNotNullString(item.getContent()));
                        break;
                }
                }
            }else if(null!= item.getMsgType()&&item.getMsgType() == MsgTypeEnum.avchat) {
                AVChatAttachment attachment = (AVChatAttachment) item.getAttachment();
                if(attachment!=null){
                    if (attachment.getType() == AVChatType.AUDIO) {
                        helper.setText(R.id.content,"[语音通话]");
                    } else {
                        helper.setText(R.id.content,"[视频通话]");

                    }
                }else {
                    helper.setText(R.id.content, StringUtils.toNotNullString(item.getContent()));
                }

            } else {
                helper.setText(R.id.content, StringUtils.toNotNullString(item.getContent()));
            }
            //获取头像与设置头像
            RoundedImageView headImageView = helper.getView(R.id.iv_user_header);
            int animatorDefaultResId = R.drawable.default_member_photo;
            if(StringUtils.toNotNullString(item.getContactId()).startsWith(ServerUrls.officialKey)){
                animatorDefaultResId = R.drawable.icon_officiel;
            }
            if (info != null &&!StringUtils.isEmpty(info.getAvatar())) {
                String temp = StringUtils.toNotNullString(info.getAvatar()).trim() ;
                ImageLoadUtil.loadBannerImage2View(FilePrefixUtil.getImageUrl(temp),
                        headImageView,animatorDefaultResId,animatorDefaultResId,animatorDefaultResId);
            }else{
                ImageLoadUtil.loadBannerImage2View("https://img.example/image/000.jpg", headImageView,animatorDefaultResId,animatorDefaultResId,animatorDefaultResId);
            }
            if (timeGroupPosition == pos) {
                helper.setVisible(R.id.fl_timeGroup, true);
            } else {
                helper.setVisible(R.id.fl_timeGroup, false);
            }

            if (item.getTag() == 10) {
                helper.setText(R.id.tv_menuRead, "取消置顶");
                helper.setVisible(R.id.iv_message_top, true);
            } else {
                helper.setText(R.id.tv_menuRead, "置顶");
                helper.setVisible(R.id.iv_message_top, false);
            }

            helper.getView(R.id.tv_menuRead).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SwipeMenuLayout) helper.getView(R.id.sl_SwipeMenuLayout)).smoothClose();
                    int position = helper.getLayoutPosition() - getHeaderLayoutCount();
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(RecentContactAdapter2.this, v, position);
                    }
                }
            });
            helper.getView(R.id.tv_menuDelete).setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {

                    ((SwipeMenuLayout) helper.getView(R.id.sl_SwipeMenuLayout)).smoothClose();
                    int position = helper.getLayoutPosition() - getHeaderLayoutCount();
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(RecentContactAdapter2.this, v, position);
                    }
                }
            });

            helper.addOnClickListener(R.id.ll_item_root);
        }
    }
}
