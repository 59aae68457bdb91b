/*
 * Binds one recommended user per row: avatar, name, fan count, first identity tag, follow button,
 * verification badge, social tags and VIP years. Each view it touches is set in both branches of
 * its check, so a recycled row carries nothing over from the previous user. Taps on the follow
 * button are only registered here and reach the adapter's child click listener. Taps on a social
 * tag are resolved inside the row and may open a web page through the stored context.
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
import com.meldetra.huinongbao.shortvideo.bean.RecommendedAttentionBean;
import com.meldetra.huinongbao.shortvideo.bean.VipInfoBean;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class RecommendedAttentionAdapter extends BaseQuickAdapter2<RecommendedAttentionBean, BaseViewHolder2> {

    /**
     * Context used to open the web page when a social tag with a jump URL is tapped.
     */
    private Context context;

    public RecommendedAttentionAdapter(Context context) {
        super(R.layout.item_recommended_attention);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, RecommendedAttentionBean item) {

        ImageLoadUtil.displayHeadImage(FilePrefixUtil.getImageUrl(item.getHeadPic()),
                (ImageView) helper.getView(R.id.civ_head_image));
        helper.setText(R.id.tv_name, item.getLinkUserName());
        helper.setText(R.id.tv_fans_count, "粉丝： " + item.getFansCount());
        // Only the first identity tag is shown. A null or empty list sets the label to "", so a
        // recycled row loses the old tag.
        if (item.getIdentityTag() != null && item.getIdentityTag().size() > 0) {
            helper.setText(R.id.tv_tag, StringUtils.toSafeString((Object) item.getIdentityTag().get(0).getName()));
        } else {
            helper.setText(R.id.tv_tag, "");
        }

        TextView tv_attention = (TextView) helper.getView(R.id.tv_attention);
        // Follow state 2 shows mutual follow and 0 shows already followed, both on a gray
        // background. Any other value, such as 1, shows the green "+ 关注" button.
        if (item.getFollowState() == 2) {
            tv_attention.setText("互相关注");
            tv_attention.setBackgroundResource(R.drawable.gray_btn_radius_bg);
        } else if (item.getFollowState() == 0) {
            tv_attention.setText("已关注");
            tv_attention.setBackgroundResource(R.drawable.gray_btn_radius_bg);
        } else {
            tv_attention.setText("+ 关注");
            tv_attention.setBackgroundResource(R.drawable.green_btn_radius_bg);
        }
        // The tap is only registered as a child click here; the follow action itself is handled by
        // the adapter's child click listener.
        helper.addOnClickListener(R.id.tv_attention);

        //认证图标
        int personCertDrawable = MomentsHelper.getVerifiedBadge(item.getCertificationInfo());
        // -1 from the helper means no badge, so the icon is hidden instead of keeping a recycled
        // one.
        if (personCertDrawable != -1) {
            helper.setImageResource(R.id.iv_person_cert, personCertDrawable);
            helper.setVisible(R.id.iv_person_cert, true);
        } else {
            helper.setVisible(R.id.iv_person_cert, false);
        }

        //标签
        FlowTagLayout flow_layout_tags = helper.getView(R.id.flow_layout_tags);
        // Tags show only when the first tag has a name. A list whose first entry is blank hides
        // the whole layout, even if later entries have names.
        if (item.getSocialTagList() != null && item.getSocialTagList().size() > 0
                && !TextUtils.isEmpty(item.getSocialTagList().get(0).getTagName())) {
            flow_layout_tags.setVisibility(View.VISIBLE);
            MomentsHelper.setSocialTags(flow_layout_tags, item.getSocialTagList());
        } else {
            flow_layout_tags.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so it captures the current item rather than the
        // one the holder showed before.
        flow_layout_tags.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String txt) {
                if (item.getSocialTagList() != null && item.getSocialTagList().size() > 0) {
                    String moreUrl = "";
                    int moreState = 0;
                    String matchedName = "";
                    // A tag matches when the tapped text contains its non-empty name. The longest
                    // matching name wins, and the last one among equal lengths.
                    for (SocialTagBean socialTagBean : item.getSocialTagList()) {
                        String tagName = socialTagBean.getTagName();
                        if (!TextUtils.isEmpty(tagName) && txt.contains(tagName)
                                && tagName.length() >= matchedName.length()) {
                            matchedName = tagName;
                            moreUrl = socialTagBean.getJumpUrl();
                            moreState = socialTagBean.getState();
                        }
                    }
                    // Example: for tags "Farm" and "Farmer" and tapped text "Farmer", both match,
                    // and "Farmer" wins as the longer name. Its URL opens only if it is non-empty
                    // and its state is 1; otherwise the tap does nothing.
                    if (!TextUtils.isEmpty(moreUrl) && moreState == 1) {
                        RedirectActivityUtil.redirectActivity(context, "web", moreUrl);
                    }
                }
            }

            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onTagLongClick(int position, String txt) {

            }
        });

        //会员标识
        VipInfoBean vipInfoBean = item.getVipInfo();
        TextView tv_vip_view = (TextView) helper.getView(R.id.tv_vip_view);
        // A missing VIP record, or a year count of zero or less, hides the label; a year count of
        // 3 renders as " 3年".
        if (vipInfoBean != null && vipInfoBean.getYear() > 0) {
            tv_vip_view.setVisibility(View.VISIBLE);
            tv_vip_view.setText(String.format(" %s年", vipInfoBean.getYear()));
        } else {
            tv_vip_view.setVisibility(View.GONE);
        }
    }

}
