package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's backend (stubs/server): the user service ("userbasic/...").
 * Users, sign-in tickets and sent SMS codes live in memory; an account exists only after the app
 * registers it.
 */
public class Users {

    public static class User {
        public final long hnUserId;
        public final String mobile;
        public final long createTime = System.currentTimeMillis();
        /** MD5 of the password, as LoginManager sends it; null until a password is set. */
        public volatile String passwordMd5;
        public volatile String linkMan;
        public volatile String headPic;
        /** The IM token the login answer hands out (the IM stand-in takes it). */
        public final String imToken = UUID.randomUUID().toString().replace("-", "");

        User(long hnUserId, String mobile) {
            this.hnUserId = hnUserId;
            this.mobile = mobile;
        }

        /** The user as HnUserBean reads it. */
        public JSONObject toBean() {
            JSONObject bean = new JSONObject();
            bean.put("hnUserId", hnUserId);
            bean.put("mobile", mobile);
            bean.put("userAccount", mobile);
            bean.put("linkMan", linkMan);
            bean.put("headPic", headPic);
            bean.put("createTime", createTime);
            bean.put("token", imToken);
            return bean;
        }
    }

    private final AtomicLong nextId = new AtomicLong(10001);
    private final Map<Long, User> byId = new ConcurrentHashMap<>();
    private final Map<String, User> byMobile = new ConcurrentHashMap<>();
    private final Map<String, User> byTicket = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    void register(StubServer s) {
        s.on("userbasic/api/users/loginSms", this::sendSmsCode);
        s.on("userbasic/api/users/register", c -> login(create(c.required("mobile"), c.required("smsCode")), true));
        s.on("userbasic/api/users/fastLogin", c -> {
            User user = byMobile.get(c.required("userAccount"));
            checkSmsCode(c.required("userAccount"), c.required("smsCode"));
            if (user == null) {
                throw Fail.business("该手机号未注册");
            }
            return login(user, false);
        });
        s.on("userbasic/api/users/login", c -> {
            User user = byMobile.get(c.required("userAccount"));
            if (user == null || user.passwordMd5 == null || !user.passwordMd5.equalsIgnoreCase(c.required("password"))) {
                throw Fail.business("账号或密码错误");
            }
            return login(user, false);
        });
        s.on("userbasic/api/auth/users/getLoginUserInfo", c -> c.requireUser().toBean());
        s.on("userbasic/api/auth/users/updateLinkManNew", c -> {
            c.requireUser().linkMan = c.required("linkMan");
            return null;
        });
        s.on("userbasic/api/auth/user/getUserLinkMan", c -> {
            JSONObject answer = new JSONObject();
            answer.put("hnUserId", c.requireUser().hnUserId);
            answer.put("linkMan", c.requireUser().linkMan);
            return answer;
        });
    }

    public User byTicket(String ticket) {
        return ticket == null ? null : byTicket.get(ticket);
    }

    public User byMobile(String mobile) {
        return byMobile.get(mobile);
    }

    public User byId(long hnUserId) {
        return byId.get(hnUserId);
    }

    /** The last code "sent by SMS" to this number and not used yet (what the phone would show). */
    public String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private Object sendSmsCode(Call c) throws Fail {
        String mobile = c.required("mobile");
        smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        JSONObject answer = new JSONObject();
        answer.put("isExist", byMobile.containsKey(mobile) ? 1 : 0);
        return answer;
    }

    private void checkSmsCode(String mobile, String code) throws Fail {
        if (!code.equals(smsCodes.get(mobile))) {
            throw Fail.business("验证码错误");
        }
        smsCodes.remove(mobile);
    }

    private User create(String mobile, String smsCode) throws Fail {
        checkSmsCode(mobile, smsCode);
        User user = new User(nextId.getAndIncrement(), mobile);
        if (byMobile.putIfAbsent(mobile, user) != null) {
            throw Fail.business("该手机号已注册");
        }
        byId.put(user.hnUserId, user);
        return user;
    }

    /** A new ticket for the user, as AccountLoginResponseBean reads it. */
    private JSONObject login(User user, boolean registered) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        byTicket.put(ticket, user);
        JSONObject answer = new JSONObject();
        answer.put("ticket", ticket);
        answer.put("hnUserId", user.hnUserId);
        answer.put("token", user.imToken);
        answer.put("register", registered);
        return answer;
    }
}
