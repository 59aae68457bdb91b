/*
 * Lets a QuickCheckCodeFragment pass a phone number to its host, either to send an SMS code or to
 * check one automatically.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.meldetra.huinongbao.transaction.view.fragment.QuickCheckCodeFragment;

/**
 * 描述：快速获取验证码的回调
 */
public interface QuickCheckCodeCallback {
    void sendSmsCode(QuickCheckCodeFragment quickCheckCodeFragment, String phone);

    void autoCheckCode(QuickCheckCodeFragment quickCheckCodeFragment, String phone);
}
