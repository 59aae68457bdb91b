/*
 * Input-panel action whose perform only posts a new EmptyChatHolder on the event bus; it registers
 * -1 instead of an icon drawable and ignores activity results.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import android.content.Intent;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.chat.event.EmptyChatHolder;

/**
 * 评价
 */
public class AppraiseAction extends BaseAction {

    public AppraiseAction() {
        super(-1, R.string.input_panel_appraise);
    }

    @Override
    public void perform() {
        EventBusHelper.post(new EmptyChatHolder());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
