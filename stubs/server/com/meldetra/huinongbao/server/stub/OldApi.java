package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's backend (stubs/server): the old version's API, form-posted
 * "*.action" under common/NetRequest.BASEURL ("cnffandroid/"). Each request carries its fields as
 * the JSON text of the form field "requestJsonStr"; StubServer answers these paths in the old
 * envelope (replyCode "0" = success, replyMsg, ResultData). Accounts exist only after the app
 * registers them; a seller (userType 11) needs the code sent to the phone.
 */
public class OldApi {
    /** The old failure code; the screens show replyMsg. */
    static final int FAILED = -1;
    private static final String PREFIX = "cnffandroid/";

    public static class User {
        public final String userId;
        public final String loginName;
        public final String userName;
        public final String password;
        public final String userType;

        User(String userId, String loginName, String userName, String password, String userType) {
            this.userId = userId;
            this.loginName = loginName;
            this.userName = userName;
            this.password = password;
            this.userType = userType;
        }
    }

    private final AtomicLong nextId = new AtomicLong(1);
    public final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    void register(StubServer s) {
        s.on(PREFIX + "sendTelValidateCode.action", c -> {
            codes.put(fields(c).getString("mobilephone"), String.format("%06d", random.nextInt(1000000)));
            return null;
        });
        s.on(PREFIX + "isExistLoginName.action", c -> {
            if (users.containsKey(String.valueOf(fields(c).getString("loginName")))) {
                throw new Fail(FAILED, "该用户名已存在");
            }
            return null;
        });
        s.on(PREFIX + "register.action", c -> {
            JSONObject f = fields(c);
            String loginName = required(f, "loginName");
            String userType = required(f, "userType");
            if ("11".equals(userType) && !String.valueOf(f.getString("validateCode")).equals(codes.remove(loginName))) {
                throw new Fail(FAILED, "验证码错误");
            }
            User user = new User(String.valueOf(nextId.getAndIncrement()), loginName, required(f, "userName"),
                    required(f, "password"), userType);
            if (users.putIfAbsent(loginName, user) != null) {
                throw new Fail(FAILED, "该用户名已存在");
            }
            return null;
        });
        s.on(PREFIX + "login.action", c -> {
            JSONObject f = fields(c);
            User user = users.get(String.valueOf(f.getString("loginName")));
            if (user == null || !user.password.equals(f.getString("password"))) {
                throw new Fail(FAILED, "用户名或密码错误");
            }
            JSONObject data = new JSONObject();
            data.put("token", UUID.randomUUID().toString().replace("-", ""));
            data.put("userId", user.userId);
            data.put("userName", user.userName);
            data.put("mobilephone", user.loginName);
            data.put("address", "");
            data.put("userType", user.userType);
            data.put("realnameAuthStatus", "0");
            data.put("operateModel", "");
            data.put("shopId", "");
            return data;
        });
    }

    /** The code "sent by SMS" to this number and not used yet (what the phone would show). */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    static boolean isOld(String path) {
        return path.endsWith(".action");
    }

    private static JSONObject fields(Call c) throws Fail {
        JSONObject f = JSON.parseObject(c.param("requestJsonStr"));
        if (f == null) {
            throw new Fail(FAILED, "requestJsonStr不能为空");
        }
        return f;
    }

    private static String required(JSONObject f, String name) throws Fail {
        String value = f.getString(name);
        if (value == null || value.isEmpty()) {
            throw new Fail(FAILED, name + "不能为空");
        }
        return value;
    }
}
