/*
 * Renders a chat message that carries a business card attachment, and opens the matching card
 * screen when it is tapped. findContentViews caches the card's views from the item layout.
 * bindContent then styles the container bubble by message direction and copies the attachment's
 * avatar, name, id, company, address, category preferences and role into those views. The holder
 * draws its own bubble on the container rather than using the base bubble resources, and
 * onContentClick uses the message direction to pick whose card to open.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.IMBusinessCardAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;
import com.meldetra.huinongbao.user.mvvm_user.UserBusinessCardAct;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.CircleImageView;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

public class BusinessCardMessageHolder extends BaseMessageItem {

    CircleImageView avatarView;
    TextView likeView;
    TextView statusView;
    TextView addressView;
    TextView userNameView;
    TextView userIdView;
    TextView businessView;
    ConstraintLayout containerLayout;

    public BusinessCardMessageHolder(MessageContext container) {
        super(container);
    }


    @Override
    protected void bindContent() {
        // This runs before the null check, so the bubble is styled even when there is no message.
        // It reads containerLayout, so findContentViews must already have run.
        updateBubbleLayout();
        if (message == null) {
            return;
        }
        // An attachment of any other type leaves the card views as they were from earlier binds or
        // the layout.
        if (message.getAttachment() != null
                && message.getAttachment() instanceof IMBusinessCardAttachment) {
            IMBusinessCardAttachment businessCardAttachment
                    = (IMBusinessCardAttachment) message.getAttachment();
            bindCard(businessCardAttachment);
        }

    }

    private void bindCard(IMBusinessCardAttachment businessCardVO) {
        if (businessCardVO == null) {
            return;
        }

        ImageLoadUtil.displayImage(StringUtils.safeString(businessCardVO.getHeadPic()), avatarView);
        userNameView.setText(StringUtils.safeString(businessCardVO.getLinkName()));
        // The id follows a slash prefix: hnUserId 1024 is shown as "/ id:1024".
        userIdView.setText("/ id:" + StringUtils.safeString(businessCardVO.getHnUserId()));
        businessView.setText(StringUtils.safeString(businessCardVO.getCompanyName()));
        addressView.setText("经营地：" + StringUtils.safeString(businessCardVO.getManageAddress()));
        // Builds the category preference line from mainCateList, and falls back to
        // purchaseFavorList only when that list is empty. Entries are joined by the "、" separator,
        // so ["Apples","Pears"] gives "Apples、Pears".
        StringBuffer like = new StringBuffer();
        if (!CollectionUtils.isEmpty(businessCardVO.getMainCateList())) {
            for (int i = 0; i < businessCardVO.getMainCateList().size(); i++) {
                like.append(businessCardVO.getMainCateList().get(i));
                // The separator is skipped after the last index so the text does not end with one.
                // A single entry gets no separator at all.
                if (i != businessCardVO.getMainCateList().size() - 1) {
                    like.append("、");
                }
            }
        } else if (!CollectionUtils.isEmpty(businessCardVO.getPurchaseFavorList())) {
            for (int i = 0; i < businessCardVO.getPurchaseFavorList().size(); i++) {
                like.append(businessCardVO.getPurchaseFavorList().get(i));
                if (i != businessCardVO.getPurchaseFavorList().size() - 1) {
                    like.append("、");
                }
            }
        }

        // An empty buffer means both lists were empty, and it hides the preference row instead of
        // showing a bare label.
        if (!TextUtils.isEmpty(like)) {
            likeView.setVisibility(View.VISIBLE);
            likeView.setText("类目偏好：" + like.toString());
        } else {
            likeView.setVisibility(View.GONE);
        }


        // The role prefers saleName. buyName is used only when saleName is null or empty.
        String status = "";
        if (!TextUtils.isEmpty(businessCardVO.getSaleName())) {
            status = businessCardVO.getSaleName();
        } else {
            status = StringUtils.safeString(businessCardVO.getBuyName());

        }
        statusView.setText("我的身份：" + status);

    }

    @Override
    protected void findContentViews() {
        containerLayout = (ConstraintLayout) convertView.findViewById(R.id.cl_container);
        addressView = (TextView) convertView.findViewById(R.id.purchasing_address);
        likeView = (TextView) convertView.findViewById(R.id.purchasing_like);
        statusView = (TextView) convertView.findViewById(R.id.purchasing_status);
        businessView = (TextView) convertView.findViewById(R.id.tv_busi);
        userIdView = (TextView) convertView.findViewById(R.id.tv_user_name_id);
        userNameView = (TextView) convertView.findViewById(R.id.tv_user_name);
        avatarView = (CircleImageView) convertView.findViewById(R.id.img_log);

    }

    /**
     * Incoming messages get the self background selector with 16dp left and 9dp right padding.
     * Outgoing ones get the info selector with those paddings mirrored. The top and bottom padding
     * stay 8dp either way.
     */
    private void updateBubbleLayout() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        if (isIncoming()) {
            containerLayout.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
            containerLayout.setPadding(DensityUtils.dpToPx(16),
                    DensityUtils.dpToPx(8),
                    DensityUtils.dpToPx(9),
                    DensityUtils.dpToPx(8));
        } else {
            containerLayout.setBackgroundResource(R.drawable.nim_msg_info_selector);
            containerLayout.setPadding(DensityUtils.dpToPx(9),
                    DensityUtils.dpToPx(8),
                    DensityUtils.dpToPx(16),
                    DensityUtils.dpToPx(8));
        }
        // Re-applies the container's own layout params, which are read above and not modified in
        // between.
        containerLayout.setLayoutParams(params);
    }

    /**
     * Both bubble background getters return 0. The visible background comes from
     * updateBubbleLayout instead.
     */
    @Override
    protected int getBubbleBackgroundRes() {

        return 0;
    }

    @Override
    protected int getRightBubbleBackgroundRes() {

        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_business_card;
    }

    /**
     * For an incoming message the card owner is the peer, whose id is the session id with
     * ServerUrls.hnwKey removed. For an outgoing message it is the logged-in user. The id reaches
     * UserBusinessCardAct under the "hnUserId" extra.
     */
    @Override
    protected void onContentClick() {
        if (message != null) {
            String userId;
            if (message.getDirect() == MsgDirectionEnum.In) {
                userId = message.getSessionId()
                        .replace(ServerUrls.hnwKey, "");
            } else {
                userId = HnUserInfoManager.getUserId();
            }
            Intent intent = new Intent(context, UserBusinessCardAct.class);
            intent.putExtra("hnUserId", userId);
            context.startActivity(intent);
        }
    }
}
