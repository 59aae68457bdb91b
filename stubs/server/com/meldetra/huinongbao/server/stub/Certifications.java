package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in for the app's backend (stubs/server): a user's advanced certifications
 * ("userbasic/api/auth/user/certificationHigh/..."), kept as AdvCertInfo (personInfo, companyInfo,
 * singleInfo, each with status 0 not certified, 1 certified, 2 in review, 3 failed). A company or
 * single-owner certification needs a real-person (face) certification first (canCertificate's
 * authUser). A submission carries the one-time secret verifySms hands out for the SMS code; a
 * company's legal person other than the certified real person needs a face check (711521). Four
 * failed face checks in a month stop further real-person checks (720001). A Zhima (Alipay) certification gets a
 * bizNo and the address of the certification service's page (its service can't be had: nothing serves that page);
 * its result is always "not certified".
 */
public class Certifications {
    /** AdvCertInfo by hnUserId; a user without one has nothing certified. */
    public final Map<Long, JSONObject> byUser = new ConcurrentHashMap<>();
    /** The real-person certification (linkMan, cardNo, pictures, ...) by hnUserId, as saved after the face check. */
    public final Map<Long, JSONObject> realPersons = new ConcurrentHashMap<>();
    /** The fee of an advanced certification in yuan; 0: free (submitted after the SMS code, no payment). */
    public volatile double price;
    /** Older company certifications (CompanyCertificationDTO fields as posted, plus category) by id. */
    public final Map<Long, JSONObject> companies = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong nextCompanyId = new java.util.concurrent.atomic.AtomicLong(1);
    private final Map<Long, String> secrets = new ConcurrentHashMap<>();
    /** Real-person face checks a user may fail in a month. */
    private static final int ATTEMPTS = 4;
    private final Map<String, List<String>> failedChecks = new ConcurrentHashMap<>();

    /** Zhima certification requests (hnUserId, cardNo, linkMan) by bizNo. */
    public final Map<String, JSONObject> zhimaRequests = new ConcurrentHashMap<>();

    void register(StubServer s) {
        s.on("userbasic/api/transform/users/getZhimaCertificationBizNo", c -> {
            JSONObject request = new JSONObject();
            for (String key : new String[]{"hnUserId", "cardNo", "linkMan"}) {
                request.put(key, c.required(key));
            }
            String bizNo = "ZM" + UUID.randomUUID().toString().replace("-", "");
            zhimaRequests.put(bizNo, request);
            JSONObject answer = new JSONObject();
            answer.put("bizNo", bizNo);
            answer.put("certUrl", c.server.url() + "zhima/certify?bizNo=" + bizNo);
            return answer;
        });
        s.on("userbasic/api/auth/users/getZhimaCertificationResult", c -> {
            c.requireUser();
            JSONObject answer = new JSONObject();
            answer.put("bizNo", c.required("bizNo"));
            answer.put("passed", false); // nothing certifies a user here
            answer.put("reason", "未通过芝麻认证");
            return answer;
        });
        s.on("userbasic/api/auth/user/certificationHigh/queryList", c -> of(c.requireUser()));
        // marketing: no promotion to show (null)
        s.on("userbasic/api/auth/user/certificationHigh/promotionInfo", c -> {
            c.requireUser();
            return null;
        });
        s.on("userbasic/api/auth/user/certificationHigh/canCertificate", c -> {
            JSONObject check = new JSONObject();
            check.put("authUser", realPersons.containsKey(c.requireUser().hnUserId));
            check.put("verifyCount", true);
            check.put("free", price == 0);
            check.put("price", price);
            return check;
        });
        s.on("userbasic/api/auth/user/checkAdvancedcertification", c -> {
            c.required("cardNo");
            if (failures(c.requireUser()).size() >= ATTEMPTS) {
                throw new Fail(720001, "本月实人认证次数已用完");
            }
            return null;
        });
        s.on("userbasic/api/auth/saveFailAdvancedcertificationSun", c -> {
            List<String> failed = failures(c.requireUser());
            failed.add(c.param("errorreason"));
            JSONObject answer = new JSONObject();
            answer.put("cerSuccess", false);
            answer.put("reason", c.param("errorreason"));
            answer.put("totalCount", ATTEMPTS);
            answer.put("verfiedCount", failed.size());
            answer.put("remainderCount", Math.max(0, ATTEMPTS - failed.size()));
            return answer;
        });
        s.on("userbasic/api/auth/saveAdvancedcertificationSun", c -> {
            JSONObject person = new JSONObject();
            for (String key : new String[]{"linkMan", "cardNo", "pictures", "requestId", "confidenceValue"}) {
                person.put(key, c.required(key));
            }
            person.put("createTime", System.currentTimeMillis());
            realPersons.put(c.requireUser().hnUserId, person);
            JSONObject answer = new JSONObject();
            answer.put("cerSuccess", true);
            return answer;
        });
        s.on("userbasic/api/auth/user/getSeniorCertification", c -> senior(c.requireUser()));
        s.on("userbasic/api/auth/getCertificationAll", c -> {
            JSONObject all = new JSONObject();
            all.put("advancedCert", senior(c.requireUser()));
            all.put("newComCert", company(c.requireUser().hnUserId, 0));
            all.put("gtComCert", company(c.requireUser().hnUserId, 1));
            return all;
        });
        // the older company (category 0) or individual-business (category 1) certification: in review (status 1) till an operator decides
        s.on("userbasic/api/auth/user/saveNewCompanyCertification", c -> {
            long me = c.requireUser().hnUserId;
            JSONObject cert = new JSONObject();
            for (String key : new String[]{"companyName", "laywer", "tickcode"}) {
                cert.put(key, c.required(key));
            }
            cert.put("tickCode", cert.get("tickcode"));
            cert.put("picUrlList", c.params.get("picUrlList"));
            cert.put("companycertificationbyuser", c.params.get("companycertificationbyuser"));
            cert.put("userType", c.params.get("userType"));
            cert.put("category", c.params.getIntValue("category"));
            cert.put("hnUserId", me);
            cert.put("id", nextCompanyId.getAndIncrement());
            cert.put("status", 1);
            cert.put("createTime", System.currentTimeMillis());
            companies.values().removeIf(o -> o.getLongValue("hnUserId") == me && o.getIntValue("category") == cert.getIntValue("category"));
            companies.put(cert.getLongValue("id"), cert);
            return null;
        });
        // may the licence be certified: not when another user's certification of it has passed; the stand-in keeps no blacklist
        s.on("userbasic/api/users/getCompanyCertificationNumByTickcode", c -> {
            String code = c.required("tickcode");
            Users.User me = c.user();
            JSONObject check = new JSONObject();
            check.put("checkCertification", companies.values().stream().noneMatch(o -> code.equals(o.getString("tickcode"))
                    && o.getIntValue("status") == 2 && (me == null || o.getLongValue("hnUserId") != me.hnUserId)));
            check.put("existBlackUser", true); // true: no blacklisted user holds it (CompanyCertPresenter goes on)
            return check;
        });
        s.on("userbasic/api/auth/users/getCompanyCertificationByIdForqk", c -> {
            JSONObject cert = companies.get(c.params.getLongValue("id"));
            if (cert == null || cert.getLongValue("hnUserId") != c.requireUser().hnUserId) {
                throw Fail.business("认证信息不存在");
            }
            return cert;
        });
        s.on("userbasic/api/auth/user/certificationHigh/checkBusinessNumber", c -> {
            Users.User user = c.requireUser();
            String number = c.required("businessNumber");
            for (Map.Entry<Long, JSONObject> other : byUser.entrySet()) {
                for (String kind : new String[]{"companyInfo", "singleInfo"}) {
                    JSONObject cert = other.getValue().getJSONObject(kind);
                    if (other.getKey() != user.hnUserId && number.equals(cert.getString("businessNumber"))) {
                        throw new Fail(711510, "抱歉该营业执照已被其他账号认证，您无法继续申请");
                    }
                }
            }
            JSONObject person = realPersons.get(user.hnUserId);
            if (person == null || !c.required("lawerCardNumber").equalsIgnoreCase(person.getString("cardNo"))) {
                throw new Fail(711521, "法定代表人与实人认证信息不一致，需法定代表人本人完成人脸识别");
            }
            return true;
        });
        s.on("userbasic/api/auth/users/certificationHigh/verifySms", c -> {
            Users.User user = c.requireUser();
            if (!c.required("code").equals(c.server.users.lastSmsCode(user.mobile))) {
                throw Fail.business("验证码错误");
            }
            String secret = UUID.randomUUID().toString().replace("-", "");
            secrets.put(user.hnUserId, secret);
            return secret;
        });
        s.on("userbasic/api/auth/user/certificationHigh/companyCertification", c -> submit(c, "companyInfo"));
        s.on("userbasic/api/auth/users/updateUserInfo", c -> submit(c, "singleInfo"));
        s.on("userbasic/api/auth/user/certificationHigh/personCertification", c -> {
            Users.User user = c.requireUser();
            if (!realPersons.containsKey(user.hnUserId)) {
                throw Fail.business("请先完成实人认证！");
            }
            // the person was checked face to face already: certified at once, for a year
            JSONObject cert = of(user).getJSONObject("personInfo");
            cert.putAll(realPersons.get(user.hnUserId));
            cert.put("createTime", LocalDate.now().toString());
            cert.put("expireTime", LocalDate.now().plusYears(1).toString());
            cert.put("status", 1);
            return "1";
        });
        s.on("userbasic/api/auth/user/certificationHigh/queryPersonReport", c -> of(c.requireUser()).getJSONObject("personInfo"));
        s.on("userbasic/api/auth/user/certificationHigh/getVipCoupon", c -> {
            c.requireUser();
            return null; // the stand-in hands out no certification coupons
        });
    }

    /** The user's real-person certification as AdvanceCertificationBean reads it (status 2: passed), or null. */
    private JSONObject senior(Users.User user) {
        JSONObject person = realPersons.get(user.hnUserId);
        if (person == null) {
            return null;
        }
        JSONObject bean = new JSONObject();
        bean.put("hnUserId", user.hnUserId);
        bean.put("linkMan", person.get("linkMan"));
        bean.put("cardNo", person.get("cardNo"));
        bean.put("createTime", person.get("createTime"));
        bean.put("modifyTime", person.get("createTime"));
        bean.put("status", 2);
        return bean;
    }

    /** The reasons of the user's failed face checks this month. */
    private List<String> failures(Users.User user) {
        return failedChecks.computeIfAbsent(user.hnUserId + "/" + YearMonth.now(), k -> new CopyOnWriteArrayList<>());
    }

    /** A company or single-owner certification, sent after the SMS code: kept in review (status 2). */
    private Object submit(Call c, String kind) throws Fail {
        Users.User user = c.requireUser();
        String secret = secrets.remove(user.hnUserId);
        if (secret == null || !secret.equals(c.param("secret"))) {
            throw Fail.business("验证码已失效，请重新获取");
        }
        JSONObject cert = of(user).getJSONObject(kind);
        for (String key : new String[]{"businessNumber", "businessPicUrl", "companyName", "lawer", "lawerCardNumber"}) {
            cert.put(key, c.required(key));
        }
        cert.put("status", 2);
        return null;
    }

    /** The user's older company certification of the category, or null. */
    private JSONObject company(long hnUserId, int category) {
        return companies.values().stream()
                .filter(o -> o.getLongValue("hnUserId") == hnUserId && o.getIntValue("category") == category).findFirst().orElse(null);
    }

    /** An operator turns down the user's older company certification of the category (status 3) for the reason. */
    public void reject(long hnUserId, int category, String reason) {
        JSONObject cert = company(hnUserId, category);
        cert.put("status", 3);
        cert.put("reason", reason);
    }

    /** The user's AdvCertInfo, made with every status 0 on first use. */
    public JSONObject of(Users.User user) {
        return byUser.computeIfAbsent(user.hnUserId, id -> {
            JSONObject info = new JSONObject();
            for (String kind : new String[]{"personInfo", "companyInfo", "singleInfo"}) {
                JSONObject cert = new JSONObject();
                cert.put("status", 0);
                info.put(kind, cert);
            }
            return info;
        });
    }
}
