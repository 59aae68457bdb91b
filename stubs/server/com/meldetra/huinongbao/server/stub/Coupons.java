package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in for the app's backend (stubs/server): a seller's shop coupons
 * ("phoenix/api/auth/coupon/app/crm/list") and those a live of his can hand out
 * ("phoenix/api/coupon/app/broadcastChanneCouponList"). Coupons are made on the coupon web page, which the
 * stand-in does not serve; they are kept here as SendCouponBean.CouponBean fields (activitySn,
 * name, amount, minPoint, balanceCount, startTime, endTime, ...). A coupon is valid for a mass send
 * while it has not ended and has a coupon left for every recipient; sending one takes them. A live's
 * coupon setting (LiveCouponSettingDialogFragment) picks among those not ended with a coupon left, by id; a viewer of
 * the live claims one of each ("phoenix/api/auth/coupon/app/broadcastChanneReceive", by activitySn), which takes one.
 */
public class Coupons {
    /** CouponBean rows by the seller's hnUserId. */
    public final Map<Long, List<JSONObject>> byUser = new ConcurrentHashMap<>();
    /** The coupons (activitySn) each user (by hnUserId) claimed in a live. */
    public final Map<Long, Set<String>> received = new ConcurrentHashMap<>();

    void register(StubServer s) {
        // Marketing popups (the home coupon popup, the first-login task picture): nothing to show.
        s.on("monk/biz-gateway/activity/coupon/popup", c -> null);
        s.on("phoenix/api/transform/task/v514/my/firstLogin", c -> null);
        s.on("phoenix/api/auth/coupon/app/crm/list", c -> {
            int users = c.params.getIntValue("userCount");
            JSONArray valid = new JSONArray();
            JSONArray invalid = new JSONArray();
            for (JSONObject coupon : of(c.requireUser().hnUserId)) {
                (valid(coupon, users) ? valid : invalid).add(coupon);
            }
            JSONObject answer = new JSONObject();
            answer.put("validCouponList", valid);
            answer.put("invalidCouponList", invalid);
            return answer;
        });
        s.on("phoenix/api/coupon/app/broadcastChanneCouponList", c -> {
            JSONArray usable = new JSONArray();
            for (JSONObject coupon : of(Long.parseLong(c.required("merchantUserId")))) {
                if (valid(coupon, 1)) {
                    usable.add(coupon);
                }
            }
            return usable;
        });
        // The live's coupons (LiveCouponDialogFragment) by id for the signed-in viewer: isGet 1 while he can still claim one.
        s.on("phoenix/api/auth/user/coupon/batchGetCouponByIds", c -> {
            Set<String> mine = receivedBy(c.requireUser().hnUserId);
            JSONArray answer = new JSONArray();
            for (String id : c.required("couponIds").split(",")) {
                JSONObject coupon = find("id", id);
                if (coupon != null) {
                    JSONObject row = (JSONObject) coupon.clone();
                    row.put("couponId", coupon.get("id"));
                    row.put("isGet", !mine.contains(coupon.getString("activitySn")) && valid(coupon, 1) ? 1 : 0);
                    answer.add(row);
                }
            }
            return answer;
        });
        s.on("phoenix/api/auth/coupon/app/broadcastChanneReceive", c -> {
            receive(c.requireUser().hnUserId, c.required("activitySn"));
            return null;
        });
    }

    private Set<String> receivedBy(long hnUserId) {
        return received.computeIfAbsent(hnUserId, k -> ConcurrentHashMap.newKeySet());
    }

    /** The coupon (of any seller) whose field has that value, or null. */
    private JSONObject find(String field, String value) {
        return byUser.values().stream().flatMap(List::stream).filter(coupon -> value.equals(coupon.getString(field))).findFirst().orElse(null);
    }

    /** A viewer claims one of a live's coupon (activitySn): he gets it, one fewer is left; one each. */
    private synchronized void receive(long hnUserId, String activitySn) throws Fail {
        JSONObject coupon = find("activitySn", activitySn);
        if (coupon == null) {
            throw Fail.business("优惠券不存在");
        }
        if (receivedBy(hnUserId).contains(activitySn)) {
            throw Fail.business("您已领取过该优惠券");
        }
        if (!valid(coupon, 1)) {
            throw Fail.business("优惠券已领完或已过期");
        }
        coupon.put("balanceCount", coupon.getIntValue("balanceCount") - 1);
        coupon.put("receiveCount", coupon.getIntValue("receiveCount") + 1);
        receivedBy(hnUserId).add(activitySn);
    }

    public List<JSONObject> of(long hnUserId) {
        return byUser.computeIfAbsent(hnUserId, k -> new CopyOnWriteArrayList<>());
    }

    private static boolean valid(JSONObject coupon, int users) {
        return coupon.getLongValue("endTime") > System.currentTimeMillis() && coupon.getIntValue("balanceCount") >= users;
    }

    /** Takes one of the seller's coupon (activitySn) for each recipient of a mass send; 820001 when too few are left. */
    synchronized void take(long hnUserId, String activitySn, int users) throws Fail {
        for (JSONObject coupon : of(hnUserId)) {
            if (coupon.getString("activitySn").equals(activitySn)) {
                if (!valid(coupon, users)) {
                    throw new Fail(820001, "店铺券剩余数量不足或已过期，请管理店铺券");
                }
                coupon.put("balanceCount", coupon.getIntValue("balanceCount") - users);
                coupon.put("publishCount", coupon.getIntValue("publishCount") + users);
                return;
            }
        }
        throw new Fail(820001, "店铺券不存在，请管理店铺券");
    }
}
