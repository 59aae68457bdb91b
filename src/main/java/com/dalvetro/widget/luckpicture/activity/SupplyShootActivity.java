package com.dalvetro.widget.luckpicture.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 拍摄视频: the supply video recorder started from the add-media menu or a web page; a web page's
 * event id comes back with the result under "event_id".
 */
public class SupplyShootActivity extends SupplyVideoRecordActivity {

    public static Intent buildIntent(Context context, int minRecordTime, int maxRecordTime, boolean isSettingAlbum, boolean canSetMainPic) {
        return SupplyVideoRecordActivity.buildIntent(context, minRecordTime, maxRecordTime, isSettingAlbum, canSetMainPic)
                .setClass(context, SupplyShootActivity.class);
    }

    public static Intent buildIntent(Context context, int minRecordTime, int maxRecordTime, String eventId) {
        return buildIntent(context, minRecordTime, maxRecordTime, false, false).putExtra("event_id", eventId);
    }
}
