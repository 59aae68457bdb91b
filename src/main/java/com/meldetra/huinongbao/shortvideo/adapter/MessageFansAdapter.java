/*
 * Binds follower-notification rows: avatar, linked user name, first identity tag as content, a
 * follow button whose text and background reflect the follow state, a verification badge, social
 * tags and a VIP years label. The time view is always hidden. Tapping a social tag opens a web
 * page for the best-matching tag. The follow button is registered for child clicks, so its taps
 * reach the adapter's child-click listener.
 */
package com.meldetra.huinongbao.shortvideo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.moments.model.bean.SocialTagBean;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.shortvideo.bean.MessageFansBean;
import com.meldetra.huinongbao.shortvideo.bean.VipInfoBean;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class MessageFansAdapter extends BaseQuickAdapter2<MessageFansBean, BaseViewHolder2> {
    private Context context;
    private int type = 1;

    public MessageFansAdapter(Context context, int type) {
        super(R.layout.item_shortvideo_message_fans);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, final MessageFansBean item) {
        ImageLoadUtil.displayHeadImage(FilePrefixUtil.getImageUrl(item.getHeadPic()), (ImageView) helper.getView(R.id.civ_head_image));
        helper.setText(R.id.tv_name, item.getLinkUserName());
        helper.setVisible(R.id.tv_time, false);
        // Only the first identity tag is shown. A null or empty list clears the content text, so a
        // recycled row does not keep an old value.
        if (item.getIdentityTag() != null && item.getIdentityTag().size() > 0) {
            helper.setText(R.id.tv_content, StringUtils.toSafeString(item.getIdentityTag().get(0).getName()));
        } else {
            helper.setText(R.id.tv_content, "");
        }
        TextView textView = helper.getView(R.id.tv_attention);
        // Follow state 2 shows the mutual-follow text and 0 the already-followed text, both on the
        // gray background; any other value shows the green follow prompt.
        if (item.getFollowState() == 2) {
            textView.setText("互相关注");
            textView.setBackgroundResource(R.drawable.gray_btn_radius_bg);
        } else if (item.getFollowState() == 0) {
            textView.setText("已关注");
            textView.setBackgroundResource(R.drawable.gray_btn_radius_bg);
        } else {
            textView.setText("+ 关注");
            textView.setBackgroundResource(R.drawable.green_btn_radius_bg);
        }
        // The button is hidden for official accounts and for rows whose linked user id
        // ShortVideoUtils reports as the current user, checked in that order.
        if (item.isOfficial()) {
            helper.setVisible(R.id.tv_attention, false);
        } else if (ShortVideoUtils.isCurrentUser(String.valueOf(item.getLinkUserId()))) {
            helper.setVisible(R.id.tv_attention, false);
        } else {
            helper.setVisible(R.id.tv_attention, true);
        }
        // getVerifiedBadge signals no badge with -1; any other value is used as the image resource
        // for the certification view.
        int personBadge = MomentsHelper.getVerifiedBadge(item.getCertificationInfo());
        if (personBadge != -1) {
            helper.setImageResource(R.id.iv_person_cert, personBadge);
            helper.setVisible(R.id.iv_person_cert, true);
        } else {
            helper.setVisible(R.id.iv_person_cert, false);
        }
        FlowTagLayout flowTagsLayout = helper.getView(R.id.flow_layout_tags);
        // The tag row shows only when the first tag has a non-empty name; later tags are not
        // checked here.
        if (item.getSocialTagList() != null && item.getSocialTagList().size() > 0 && !TextUtils.isEmpty(item.getSocialTagList().get(0).getTagName())) {
            flowTagsLayout.setVisibility(View.VISIBLE);
            MomentsHelper.setSocialTags(flowTagsLayout, item.getSocialTagList());
        } else {
            flowTagsLayout.setVisibility(View.GONE);
        }
        // The listener is set on every bind, even when the layout is hidden, and closes over this
        // row's item, so each rebind replaces it with the current item.
        flowTagsLayout.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String tagText) {
                if (item.getSocialTagList() != null && item.getSocialTagList().size() > 0) {
                    // Starting from an empty name lets any non-empty matching tag win the first
                    // comparison.
                    String jumpUrl = "";
                    int state = 0;
                    String matchedName = "";
                    // A tag matches when the clicked text contains its non-empty name. The longest
                    // matching name wins, and the last one among equal lengths.
                    for (SocialTagBean socialTagBean : item.getSocialTagList()) {
                        String tagName = socialTagBean.getTagName();
                        if (!TextUtils.isEmpty(tagName) && tagText.contains(tagName)
                                && tagName.length() >= matchedName.length()) {
                            matchedName = tagName;
                            jumpUrl = socialTagBean.getJumpUrl();
                            state = socialTagBean.getState();
                        }
                    }
                    // Only a matched tag with state 1 and a non-empty jump URL opens the web
                    // redirect; otherwise the click does nothing.
                    if (!TextUtils.isEmpty(jumpUrl) && state == 1) {
                        RedirectActivityUtil.redirectActivity(context, "web", jumpUrl);
                    }
                }
            }

            @Override
            public void onTagLongClick(int position, String tagText) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });


        VipInfoBean vipInfo = item.getVipInfo();
        TextView tvVipView = helper.getView(R.id.tv_vip_view);
        // For example, a year value of 3 renders as " 3年" with a leading space.
        if (vipInfo != null && vipInfo.getYear() > 0) {
            tvVipView.setVisibility(View.VISIBLE);
            tvVipView.setText(String.format(" %s年", vipInfo.getYear()));
        } else {
            tvVipView.setVisibility(View.GONE);
        }


        helper.addOnClickListener(R.id.tv_attention);
    }
}
