/*
 * A confirmation dialog that shows itself as soon as it is constructed. The positive button opens
 * OpenWeChatSettingActivity and the negative one saves the never-notify flag through
 * WxGuideDialogManager. Both buttons also close the dialog, as AlertDialog buttons do.
 */
package com.meldetra.huinongbao.chat.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.meldetra.huinongbao.chat.session.WxGuideDialogManager;
import com.meldetra.huinongbao.mine.activity.OpenWeChatSettingActivity;

/**
 * 关注微信公众号引导弹窗：创建即显示；“去关注”打开公众号设置页，“不再提示”关闭以后的引导。
 */
public class WeChatAttentionDialog extends AlertDialog {

    public WeChatAttentionDialog(final Activity activity) {
        super(activity);
        setTitle("关注微信公众号");
        setMessage("关注公众号，及时接收订单和消息提醒");
        setButton(BUTTON_POSITIVE, "去关注",
                (dialog, which) -> activity.startActivity(new Intent(activity, OpenWeChatSettingActivity.class)));
        setButton(BUTTON_NEGATIVE, "不再提示",
                (dialog, which) -> WxGuideDialogManager.getInstance().saveNeverNotification(true));
        show();
    }
}
