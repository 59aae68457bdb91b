/*
 * Binds each live-room entry to an item_my_live_room row. The entry's live info supplies the
 * title, the cover image and a numeric status, and the status picks the tag style, the tag text
 * and the time line. The row also shows a count of linked entries when there are any, and a
 * restyled "send" button whose clicks go out through the adapter's child-click registration.
 */
package com.meldetra.huinongbao.goods.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.livebroadcast.bean.MyLiveRoomBean;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 我的直播间list adapter
 */

public class MyLiveRoomAdapter extends BaseQuickAdapter2<MyLiveRoomBean.DatasBean, BaseViewHolder2> {

    public MyLiveRoomAdapter() {
        super(R.layout.item_my_live_room);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, MyLiveRoomBean.DatasBean item) {
        MyLiveRoomBean.DatasBean.LiveInfoBean liveInfoBean = item.getLiveInfo();
        helper.setText(R.id.tv_myliveroom_title, liveInfoBean.getTitle());
        ImageLoadUtil.displayImage(liveInfoBean.getImage(), (ImageView) helper.getView(R.id.ri_myliveroom_image));

        // Stays null for any status other than 0, 1 or 2, and a null status hides the tag further
        // down.
        String status = null;

        // Status 0 and status 2 show the start time formatted by DateUtils2, while status 1 shows
        // fixed text with no time. For other values this switch sets neither the tag background
        // nor the time text, so those views keep whatever they held before.
        switch (liveInfoBean.getStatus()) {
            case 0: //预约中
                helper.setBackgroundRes(R.id.tv_good_number, R.drawable.bg_myliveroom_tagreservation_gradient);
                helper.setText(R.id.tv_myliveroom_time, "直播时间 " + DateUtils2.formatTime(liveInfoBean.getStartTime()));
                status = "预约中";
                break;
            case 1: //直播中
                helper.setBackgroundRes(R.id.tv_good_number, R.drawable.bg_myliveroom_tagliving_gradient);
                helper.setText(R.id.tv_myliveroom_time, "正在直播");
                status = "直播中";
                break;
            case 2: //直播回放
                helper.setBackgroundRes(R.id.tv_good_number, R.drawable.bg_myliveroom_tagreplay_gradient);
                helper.setText(R.id.tv_myliveroom_time, "直播时间 " + DateUtils2.formatTime(liveInfoBean.getStartTime()));
                status = "直播回放";
                break;
        }

        if (StringUtils.isEmpty(status)) {
            helper.setVisible(R.id.tv_good_number, false);
        } else {
            helper.setVisible(R.id.tv_good_number, true);
            helper.setText(R.id.tv_good_number, status);
        }

        // A null or empty link list hides the count. A list of 3 links shows "3".
        if (item.getLinkInfos() != null && item.getLinkInfos().size() > 0) {
            helper.setVisible(R.id.tv_goods_count, true);
            helper.setText(R.id.tv_goods_count, String.valueOf(item.getLinkInfos().size()));
        } else {
            helper.setVisible(R.id.tv_goods_count, false);
        }
        // The button's background, colour and text are set on every bind, so each row ends up with
        // the same green outline style.
        TextView tv_immediately_start = (TextView) helper.getView(R.id.tv_immediately_start);
        tv_immediately_start.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radius_green_39bf3e_border_white_360));
        tv_immediately_start.setTextColor(ContextCompat.getColor(mContext, R.color.green_39bf3e));
        tv_immediately_start.setText("发送给TA");
        // Registering the id lets the adapter's child-click listener receive taps on this button.
        helper.addOnClickListener(R.id.tv_immediately_start);
    }
}
