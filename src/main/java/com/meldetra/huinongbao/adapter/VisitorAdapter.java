/*
 * Binds records of visitors to a user's supply listings to item_supply_visitor rows. A record with
 * userinfo is treated as a signed-in visitor and shows name, contact state and follow state.
 * Without userinfo the row shows a guest label built from the client id. Chat, phone and name
 * clicks are registered on every row, and the avatar click only for signed-in visitors.
 */
package com.meldetra.huinongbao.adapter;

import android.graphics.Color;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.SupplyVistorCountBean;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 供应我的新浏览者线索 adapter
 */
public class VisitorAdapter extends BaseQuickAdapter2<SupplyVistorCountBean, BaseViewHolder2> {

    public VisitorAdapter() {
        super(R.layout.item_supply_visitor);

    }

    @Override
    protected void convert(BaseViewHolder2 helper, SupplyVistorCountBean item) {
        HnUserBean userBean = item.userinfo;
        // Without userinfo an empty URL is passed, so the default photo is shown.
        ImageLoadUtil.displayImage(userBean != null ? StringUtils.toSafeString(userBean.getHeadPic()) : "", helper.getView(R.id.header_icon_iv),
                R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
        HnUserBean supplyVistedHnUserInfo = item.userinfo;
        if (supplyVistedHnUserInfo != null) { // 已登录
            helper.setText(R.id.name_tv, supplyVistedHnUserInfo.getLinkMan());
            helper.setVisible(R.id.contact_tv, true); // 显示 已联系/未联系
            helper.addOnClickListener(R.id.header_icon_iv);// 头像可点击
        } else { // 未登录
            String clientId = item.clientId;
            if (clientId != null) {
                // Only the last four characters of the client id are kept; for example "abcdef123"
                // gives "游客(f123)", and an id of four or fewer characters is shown whole.
                if (clientId.length() > 4) {
                    clientId = clientId.substring(clientId.length() - 4, clientId.length());
                }
                helper.setText(R.id.name_tv, "游客(" + clientId + ")");
                helper.setVisible(R.id.contact_tv, false); // 不显示 已联系/未联系
            } else {
                helper.setText(R.id.name_tv, "游客");
                helper.setVisible(R.id.contact_tv, false);
            }
        }

        helper.addOnClickListener(R.id.chat_tv);// 聊天
        helper.addOnClickListener(R.id.tel_tv);// 电话
        helper.addOnClickListener(R.id.name_tv);// 名字
        String fromMachine = "来自 ";
        // Source codes 1 and 2 map to the app label, 3 and 7 to the second label, and anything
        // else to other; the result is appended after the visit time.
        switch (item.fromMachine) {
            case 1:
            case 2:
                fromMachine += "APP";
                break;
            case 3:
            case 7:
                fromMachine += "微信";
                break;
            default:
                fromMachine += "其它";
                break;
        }
        helper.setText(R.id.from_tv, item.time + " " + fromMachine);
        if (supplyVistedHnUserInfo != null) {// 已登录
            if (supplyVistedHnUserInfo.getContact() == 1) {
                helper.setText(R.id.contact_tv, "已联系");
                helper.setTextColor(R.id.contact_tv, Color.parseColor("#999999"));
            } else {
                helper.setText(R.id.contact_tv, "未联系");
                helper.setTextColor(R.id.contact_tv, Color.parseColor("#FF6F1C"));
            }
        }

        // The follow area's visibility depends on vistorUserId, not on userinfo; when the id is
        // non-zero but userinfo is null, the area shows and detail_tv is not set in this call.
        if (item.vistorUserId == 0) {
            helper.setVisible(R.id.do_rl, false); // 未登录时，不显示添加关注UI
        } else {
            helper.setVisible(R.id.do_rl, true); // 已登录时，显示添加关注UI
            if (supplyVistedHnUserInfo != null) {// 已登录
                if (supplyVistedHnUserInfo.getAttention() == 1) {
                    helper.setText(R.id.detail_tv, "已关注");
                } else {
                    helper.setText(R.id.detail_tv, "+ 关注");
                }
            }
        }
    }
}
