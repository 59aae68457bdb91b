package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's backend (stubs/server): the user service ("userbasic/...").
 * Users, sign-in tickets and sent SMS codes live in memory; an account exists only after the app
 * registers it. Each user's IM account carries their name and head picture, as this service registers them
 * with the IM server at sign-in and on each change (the NIM stand-in's UserService.updateUser, in process).
 */
public class Users {

    public static class User {
        public final long hnUserId;
        public volatile String mobile;
        public final long createTime = System.currentTimeMillis();
        /** MD5 of the password, as LoginManager sends it; null until a password is set. */
        public volatile String passwordMd5;
        public volatile String linkMan;
        public volatile String headPic;
        /** The business information (HnUserInfoBean fields: identityId, hnUserInfoCategoryList, manageYear, ...), as saved. */
        public final JSONObject hnUserInfo = new JSONObject();
        /**
         * The certification codes (CertificationHelper: 8 real name, 5 business licence, granted by the operator; 3 the bound
         * phone, held from the registration, whose SMS code verified the mobile).
         */
        public final java.util.List<Integer> certificationInfo = new java.util.concurrent.CopyOnWriteArrayList<>();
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
            bean.put("certificationInfo", new java.util.ArrayList<>(certificationInfo));
            JSONObject info = new JSONObject(hnUserInfo);
            info.put("hnUserId", hnUserId);
            bean.put("hnUserInfo", info);
            return bean;
        }
    }

    private final AtomicLong nextId = new AtomicLong(10001);
    private final Map<Long, User> byId = new ConcurrentHashMap<>();
    private final Map<String, User> byMobile = new ConcurrentHashMap<>();
    private final Map<String, User> byTicket = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /**
     * The identity catalogue (UserIdentityListBean fields: id, name, tips, userIdentityTagNames, list of {id, name}),
     * as the operator set it (operator.json, OperatorData).
     */
    public final java.util.List<JSONObject> identities = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The WeChat account (openid, uniqueid) bound to each user, by hnUserId; none at first. */
    public final Map<Long, JSONObject> wechat = new ConcurrentHashMap<>();

    /** The users' switches (SettingInfoBean fields, e.g. circleFollow), as they set them; unset ones read false. */
    public final Map<Long, JSONObject> switches = new ConcurrentHashMap<>();

    void register(StubServer s) {
        registerPassword(s);
        registerMobile(s);
        registerCancellation(s);
        registerProfile(s);
        s.on("userbasic/api/auth/user/switch/querySwitchInfo", c -> {
            JSONObject mine = new JSONObject(switches.computeIfAbsent(c.requireUser().hnUserId, k -> new JSONObject()));
            mine.put("hnUserId", c.requireUser().hnUserId);
            return mine;
        });
        s.on("userbasic/api/auth/user/switch/update", c -> {
            JSONObject mine = switches.computeIfAbsent(c.requireUser().hnUserId, k -> new JSONObject());
            c.params.forEach((key, value) -> {
                if (value instanceof Boolean || "true".equals(value) || "false".equals(value)) {
                    mine.put(key, Boolean.valueOf(String.valueOf(value)));
                }
            });
            return null;
        });
        s.on("userbasic/api/new/identity/getBaseIdentity", c -> new java.util.ArrayList<>(identities));
        s.on("userbasic/api/auth/hnUserInfo/saveHnUserInfo", c -> {
            User user = c.requireUser();
            c.params.forEach((key, value) -> {
                if (!key.equals("ticket") && !key.equals("hnUserId") && value != null) {
                    user.hnUserInfo.put(key, value);
                }
            });
            return null;
        });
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
            toIm(c.requireUser());
            return null;
        });
        s.on("userbasic/api/auth/user/getUserLinkMan", c -> {
            JSONObject answer = new JSONObject();
            answer.put("hnUserId", c.requireUser().hnUserId);
            answer.put("linkMan", c.requireUser().linkMan);
            return answer;
        });
    }

    /** The business-information items the percentage counts (the name, the head picture and the saved HnUserInfoBean fields). */
    private static final String[] PROFILE_ITEMS = {"identityId", "hnUserInfoCategoryList", "manageYear", "member", "manageProvinceId",
            "address", "autograph", "birthProvinceName"};

    private void registerProfile(StubServer s) {
        s.on("userbasic/api/auth/user/getQuotationUserInfo", c -> {
            User other = byId.get(c.params.getLongValue("otherHnUserId"));
            if (other == null) {
                throw Fail.business("用户不存在");
            }
            return other.toBean();
        });
        // The share (in percent, as text) of the business-information items the user has filled in.
        s.on("userbasic/api/auth/hnUserInfo/getHnUserInfoPercentage", c -> {
            User user = c.requireUser();
            int filled = (isEmpty(user.linkMan) ? 0 : 1) + (isEmpty(user.headPic) ? 0 : 1);
            for (String item : PROFILE_ITEMS) {
                Object value = user.hnUserInfo.get(item);
                filled += value == null || isEmpty(String.valueOf(value)) || "0".equals(String.valueOf(value))
                        || value instanceof java.util.Collection && ((java.util.Collection<?>) value).isEmpty() ? 0 : 1;
            }
            return String.valueOf(filled * 100 / (PROFILE_ITEMS.length + 2));
        });
        // No head picture is uploaded for review through the stand-in, so there is no review record (null).
        s.on("userbasic/api/auth/user/getPictureReason", c -> {
            c.requireUser();
            return null;
        });
        // The operator's guide picture for users without a head picture: none is set up here (null).
        s.on("userbasic/api/auth/user/guide", c -> {
            c.requireUser();
            return null;
        });
        // WeChat binding: whether the user has one, binding the WeChat account the app signed in with, unbinding.
        s.on("wechat-foreground/api/auth/wechat/user/wechat/auth", c -> wechat.containsKey(c.requireUser().hnUserId));
        s.on("wechat-foreground/api/auth/wechat/user/wechat/save", c -> {
            JSONObject account = new JSONObject();
            account.put("openid", c.required("openid"));
            account.put("uniqueid", c.required("uniqueid"));
            wechat.put(c.requireUser().hnUserId, account);
            return true;
        });
        s.on("wechat-foreground/api/auth/wechat/user/wechat/relieve", c -> {
            if (wechat.remove(c.requireUser().hnUserId) == null) {
                throw Fail.business("未绑定微信");
            }
            return null;
        });
        // SalerShopInfoBean: no shop is opened through the stand-in, so shopName stays empty and the user's own data fills the rest.
        s.on("shop-mono/api/auth/query/shop/name/by/user/id", c -> {
            c.requireUser();
            User user = byId.get(c.params.getLongValue("hnUserId"));
            if (user == null) {
                throw Fail.business("用户不存在");
            }
            JSONObject shop = new JSONObject();
            shop.put("hnUserId", user.hnUserId);
            shop.put("linkMan", user.linkMan);
            shop.put("headPic", user.headPic);
            StringBuilder address = new StringBuilder();
            for (String part : new String[]{"manageProvinceName", "manageCityName", "manageAreaName", "address"}) {
                address.append(user.hnUserInfo.getString(part) == null ? "" : user.hnUserInfo.getString(part));
            }
            shop.put("manageAddress", address.toString());
            return shop;
        });
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Setting a password after an SMS check ("transform" paths): of the user of the mobile sent (a
     * signed-out user who forgot it), else of the signed-in user.
     */
    private void registerPassword(StubServer s) {
        s.on("userbasic/api/transform/users/forgetPwd", c -> {
            smsCodes.put(passwordOwner(c).mobile, String.format("%06d", random.nextInt(1000000)));
            return null;
        });
        s.on("userbasic/api/transform/users/forgetPwdValidateCode", c -> {
            if (!c.required("smsCode").equals(smsCodes.get(passwordOwner(c).mobile))) {
                throw Fail.business("验证码错误");
            }
            return null;
        });
        s.on("userbasic/api/transform/users/updatePassword", c -> {
            User user = passwordOwner(c);
            checkSmsCode(user.mobile, c.required("smsCode"));
            user.passwordMd5 = c.required("password");
            return null;
        });
    }

    private User passwordOwner(Call c) throws Fail {
        if (isEmpty(c.param("mobile"))) {
            return c.requireUser();
        }
        User user = byMobile.get(c.param("mobile").trim());
        if (user == null) {
            throw Fail.business("该手机号未注册");
        }
        return user;
    }

    /** Changing the signed-in user's mobile: a code to the new number, then the change. */
    private void registerMobile(StubServer s) {
        s.on("userbasic/api/auth/users/updateMobileSms", c -> {
            String mobile = c.required("mobile");
            if (byMobile.containsKey(mobile)) {
                throw Fail.business("该手机号已被注册");
            }
            smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
            return null;
        });
        s.on("userbasic/api/auth/users/updateMobile", c -> {
            User user = c.requireUser();
            String mobile = c.required("mobile");
            checkSmsCode(mobile, c.required("smsCode"));
            if (byMobile.putIfAbsent(mobile, user) != null) {
                throw Fail.business("该手机号已被注册");
            }
            byMobile.remove(user.mobile);
            user.mobile = mobile;
            toIm(user);
            return null;
        });
    }

    /** Account cancellation: the check, a 4-digit code by SMS, then the cancellation (the account and its tickets go). */
    private void registerCancellation(StubServer s) {
        s.on("userbasic/api/auth/newCancell/users/cancell/exCancellVeri", c -> {
            JSONObject answer = new JSONObject();
            answer.put("pass", true);
            answer.put("passWordSetting", c.server.payments.payPasswords.containsKey(c.requireUser().hnUserId));
            return answer;
        });
        s.on("userbasic/api/auth/users/certificationHigh/sendSms", c -> {
            smsCodes.put(c.requireUser().mobile, String.format("%04d", random.nextInt(10000)));
            return null;
        });
        s.on("userbasic/api/auth/newCancell/users/cancell/saveUserCancell", c -> {
            User user = c.requireUser();
            if ("1".equals(c.param("verifyType"))) {
                if (!String.valueOf(c.param("password")).equals(c.server.payments.payPasswords.get(user.hnUserId))) {
                    throw Fail.business("支付密码错误");
                }
            } else if (!String.valueOf(c.param("code")).equals(smsCodes.get(user.mobile))) {
                throw new Fail(720003, "验证码错误");
            }
            smsCodes.remove(user.mobile);
            byMobile.remove(user.mobile);
            byId.remove(user.hnUserId);
            byTicket.values().removeIf(user::equals);
            return null;
        });
    }

    public User byTicket(String ticket) {
        return ticket == null ? null : byTicket.get(ticket);
    }

    public java.util.Collection<User> all() {
        return byId.values();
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
        user.certificationInfo.add(3); // the mobile verified by the code
        if (byMobile.putIfAbsent(mobile, user) != null) {
            throw Fail.business("该手机号已注册");
        }
        byId.put(user.hnUserId, user);
        return user;
    }

    /** Registers the user's name (Moments.name) and head picture with their IM account ("hnw" + hnUserId, misc.ServerUrls.hnwKey). */
    static void toIm(User user) {
        NIMClient.getService(UserService.class).updateUser("hnw" + user.hnUserId, Moments.name(user), user.headPic);
    }

    /** A new ticket for the user, as AccountLoginResponseBean reads it. */
    private JSONObject login(User user, boolean registered) {
        toIm(user);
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
