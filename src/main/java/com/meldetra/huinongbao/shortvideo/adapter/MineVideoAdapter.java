/*
 * Binds rows for the user's own videos on top of the shared short-video list adapter. Each bind
 * first resets views a reused row may still show, then switches views by audit state. State 3
 * shows the reject-reason block and hides time, business text, labels and play count. Any other
 * state shows time, labels and play count, and shows the waiting badge only for state 1.
 */
package com.meldetra.huinongbao.shortvideo.adapter;

import android.content.Context;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.shortvideo.bean.MineVideoInfoBean;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class MineVideoAdapter extends ShortVideoListAdapter<MineVideoInfoBean> {

    public MineVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public void convertSpecific(BaseViewHolder2 helper, MineVideoInfoBean item) {
        /*
        清除这些个View以免复用时，导致布局的显示对不上。
        然后根据不同状态显示相应的view
         */
        helper.setVisible(R.id.civ_item_head, false);
        helper.setVisible(R.id.tv_name, false);
        // Time is shown and filled by default; state 3 hides it again below.
        helper.setVisible(R.id.tv_video_time, true);
        helper.setText(R.id.tv_video_time, item.getDateString());
        // Cleared here so a row reused from a state-1 item loses the badge unless this item is
        // also state 1.
        helper.setVisible(R.id.hub_audit_waiting, false);

        // 审核中，审核未通过等相关显示
        if (item.getAuditState() == 3) {
            helper.setVisible(R.id.rl_reject_reason, true);
            helper.setVisible(R.id.tv_video_time, false);
            helper.setVisible(R.id.tv_busi_text, false);
            helper.setVisible(R.id.ll_label, false);
            helper.setVisible(R.id.tv_play_count, false);
        } else {
            helper.setVisible(R.id.rl_reject_reason, false);
            helper.setVisible(R.id.tv_video_time, true);
            helper.setVisible(R.id.ll_label, true);
            helper.setVisible(R.id.tv_play_count, true);
            if (item.getAuditState() == 1) {
                helper.setVisible(R.id.hub_audit_waiting, true);
            }
        }
    }

}
