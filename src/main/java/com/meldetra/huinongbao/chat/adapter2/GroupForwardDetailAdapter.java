/*
 * Binds one row per recipient of a group-forwarded message, showing avatar, name, a delivery or
 * read status, and a tag that existOrder toggles.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.GroupForwardDetailBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class GroupForwardDetailAdapter extends BaseQuickAdapter2<GroupForwardDetailBean, BaseViewHolder2> {


    public GroupForwardDetailAdapter() {
        super(R.layout.layout_item_group_forward_detail);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, GroupForwardDetailBean bean) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_header);
        // A null or empty headPic shows the default avatar directly, without calling the image
        // loader.
        if (TextUtils.isEmpty(bean.headPic)) {
            imageView.setImageResource(R.drawable.default_member_photo);
        } else {
            ImageLoadUtil.displayImage(bean.headPic, imageView);
        }

        helper.setText(R.id.tv_name, StringUtils.toStringSafe((Object) bean.recName));
        helper.setVisible(R.id.tv_tips, false);
        // Status 1 means sent and is shown in gray. Any other value counts as a failed send, shown
        // in #FF862C with tv_tips made visible.
        switch (bean.status) {
            case 1:
                helper.setText(R.id.tv_status, "已发送");
                helper.setTextColor(R.id.tv_status, imageView.getContext().getResources().getColor(R.color.color_gray_909090));
                break;
            default:
                helper.setVisible(R.id.tv_tips, true);
                helper.setText(R.id.tv_status, "未发送成功");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FF862C"));
                break;
        }
        // State 1 replaces the status text and color with 已查看 in green, whatever status was.
        // tv_tips keeps the visibility set above.
        if (bean.state == 1) {
            helper.setText(R.id.tv_status, "已查看");
            helper.setTextColor(R.id.tv_status, imageView.getContext().getResources().getColor(R.color.green_33a62b));
        }
        helper.setVisible(R.id.tv_30_days, bean.existOrder);
    }

}
