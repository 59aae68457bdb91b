package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the app's backend (stubs/server): the pay user service
 * ("payment-user-mono/...pwd/...") and the payment SMS ("payment-trade/.../pay/send/sms"). A pay
 * password is set only after the user proved the phone with an SMS code (or knows the old password);
 * nothing is ever paid here.
 */
public class Payments {
    /** Pay passwords by hnUserId, as the app sent them. */
    public final Map<Long, String> payPasswords = new ConcurrentHashMap<>();
    /** SMS codes "sent" to each user's phone and not used yet. */
    public final Map<Long, String> smsCodes = new ConcurrentHashMap<>();
    /** Users who proved their phone (or old password) and may now set a new password. */
    private final Map<Long, Boolean> verified = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    void register(StubServer s) {
        s.on("payment-user-mono/api/auth/v511/user/info", c -> {
            Users.User user = c.requireUser();
            JSONObject info = new JSONObject();
            info.put("id", user.hnUserId);
            info.put("mobile", user.mobile);
            info.put("cname", user.linkMan);
            info.put("isSetPwd", payPasswords.containsKey(user.hnUserId) ? "Y" : "N");
            return info;
        });
        s.on("payment-user-mono/api/auth/v511/pwd/sendSms", this::sendSms);
        s.on("payment-trade/api/auth/v511/pay/send/sms", this::sendSms);
        s.on("payment-user-mono/api/auth/v511/pwd/validSms", c -> {
            long me = c.requireUser().hnUserId;
            if (!c.required("smsCode").equals(smsCodes.get(me))) {
                throw Fail.business("验证码错误");
            }
            smsCodes.remove(me);
            verified.put(me, true);
            return null;
        });
        s.on("payment-user-mono/api/auth/v511/pwd/valid", c -> {
            long me = c.requireUser().hnUserId;
            String password = payPasswords.get(me);
            if (password == null) {
                throw Fail.business("请先设置支付密码");
            }
            if (!password.equals(c.required("password"))) {
                throw Fail.business("支付密码错误");
            }
            verified.put(me, true);
            return null;
        });
        s.on("payment-user-mono/api/auth/v511/pwd/save", c -> {
            long me = c.requireUser().hnUserId;
            String password = c.required("password");
            if (!password.matches("\\d{6}")) {
                throw Fail.business("支付密码须为6位数字");
            }
            if (verified.remove(me) == null) {
                throw Fail.business("请先验证身份");
            }
            payPasswords.put(me, password);
            return null;
        });
    }

    private Object sendSms(Call c) throws Fail {
        smsCodes.put(c.requireUser().hnUserId, String.format("%06d", random.nextInt(1000000)));
        return null;
    }
}
