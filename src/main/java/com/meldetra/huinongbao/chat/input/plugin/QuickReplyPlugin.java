/*
 * Opens the emoticon picker of the given input panel.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.input.panel.MsgInputPanel;

/**
 * 快捷回复
 */
public class QuickReplyPlugin extends BaseAction {

    private MsgInputPanel handler;
    public QuickReplyPlugin(MsgInputPanel handler) {
        // Passes -1 as the icon, with only a label.
        super(-1, R.string.input_panel_quick_msg);
        this.handler = handler;
    }

    @Override
    public void perform() {
        // With no panel, tapping does nothing.
        if (handler == null) {

            return;
        }
        handler.showEmoticonPicker();
    }
}
