package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSONArray;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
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
    /** Payment flows by main order number (PayRecordBean fields), and transfer proofs waiting to be checked. */
    public final Map<String, List<JSONObject>> flows = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> proofs = new ConcurrentHashMap<>();
    /** Receipt (withdrawal) accounts by hnUserId (NetBankCardListBean fields). */
    public final Map<Long, List<JSONObject>> receiptAccounts = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    /** The WeChat Pay app id a test set up (the merchant's account); while null WeChat bills are refused. */
    public volatile String weChatAppId;
    /** WeChat prepay orders handed out: prepay id -> main order number. */
    public final Map<String, String> weChatPrepays = new ConcurrentHashMap<>();
    private StubServer server;

    void register(StubServer s) {
        server = s;
        s.on("payment-trade/api/auth/v511/pay/prepay", c -> {
            JSONObject order = unpaid(c);
            JSONObject answer = new JSONObject();
            answer.put("mainOrderNo", order.getString("payOrderCode"));
            answer.put("totalAmt", order.getDoubleValue("totalAmount"));
            answer.put("payChannel", "NOMAL_PAY");
            answer.put("defaultChannel", "OFFLINE");
            answer.put("orderFromSystem", c.param("orderFrom"));
            return answer;
        });
        s.on("payment-trade/api/auth/v511/order/collect/channels", c -> {
            c.requireUser();
            JSONArray channels = new JSONArray();
            String[] names = {"OFFLINE", "转账汇款", "WX", "微信支付", "ALI", "支付宝"};
            for (int i = 0; i < names.length; i += 2) {
                JSONObject channel = new JSONObject();
                channel.put("channel", names[i]);
                channel.put("channelName", names[i + 1]);
                channels.add(channel);
            }
            return channels;
        });
        s.on("payment-trade/api/auth/v511/sxfee/calc", c -> {
            c.requireUser();
            JSONObject fee = new JSONObject();
            fee.put("sxfeeAmt", Math.round(c.params.getDoubleValue("amt") * 0.6) / 100.0);
            return fee;
        });
        s.on("payment-trade/api/auth/v511/unifiedUnderWechat", c -> {
            if (weChatAppId == null) {
                return unpaidBill(c);
            }
            // WeChat app pay: a prepay order for WeChat to pay (the parameters PayReq takes); nothing is paid here.
            JSONObject order = unpaid(c);
            String prepayId = "wx" + nextId.getAndIncrement();
            weChatPrepays.put(prepayId, order.getString("payOrderCode"));
            JSONObject prepay = new JSONObject();
            // Only appid, prepayid, noncestr and timestamp are returned; WeChat's PayReq also
            // takes a partner id, a package value and a sign, and this stub sends none of them.
            prepay.put("appid", weChatAppId);
            prepay.put("prepayid", prepayId);
            prepay.put("noncestr", Long.toHexString(random.nextLong()));
            prepay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return prepay.toJSONString();
        });
        s.on("payment-trade/api/auth/v511/unifiedUnderAlipay", this::unpaidBill);
        s.on("payment-trade/api/auth/v511/bank/check/stand", c -> {
            unpaid(c);
            JSONObject payee = new JSONObject();
            payee.put("bankName", "中国农业银行");
            payee.put("accountName", "平台收款账户");
            payee.put("accountNo", "6228480000000000000");
            payee.put("accountOpenBranch", "本地支行");
            JSONObject answer = new JSONObject();
            answer.put("creditAccountList", Collections.singletonList(payee));
            return answer;
        });
        s.on("payment-trade/api/auth/v511/bank/transfer", c -> {
            JSONObject order = unpaid(c);
            if (c.param("voucher") == null || c.param("voucher").isEmpty()) {
                throw Fail.business("请上传付款凭证");
            }
            proofs.put(order.getString("payOrderCode"), new JSONObject(c.params));
            order.put("state", Orders.PAYING);
            JSONObject answer = new JSONObject();
            answer.put("systemTime", System.currentTimeMillis());
            return answer;
        });
        s.on("payment-trade/api/auth/v511/order/payment/flow/list", c -> {
            c.requireUser();
            return flows.getOrDefault(c.required("orderNo"), Collections.emptyList());
        });
        s.on("payment-user-mono/api/auth/v511/receipt/withdraw/list", c -> receiptAccounts.getOrDefault(c.requireUser().hnUserId, Collections.emptyList()));
        s.on("payment-user-mono/api/auth/v511/bank/receipt/account/sms", this::sendSms);
        s.on("payment-user-mono/api/auth/v511/bankcard/pay/sms", this::sendSms); // the receipt account forms' SmsRequests.subscribeSms
        s.on("payment-user-mono/api/v511/bankcard/card/info", c -> {
            String bin = c.required("accno");
            for (String[] bank : BANKS) {
                if (bin.startsWith(bank[2])) {
                    JSONObject info = new JSONObject();
                    info.put("bankid", bank[0]);
                    info.put("bankna", bank[1]);
                    info.put("cardbin", bank[2]);
                    info.put("cardtype", "借记卡");
                    info.put("numlength", 19);
                    return info;
                }
            }
            throw Fail.business("暂不支持该银行卡");
        });
        s.on("payment-user-mono/api/v511/bankcard/bank/list", c -> {
            JSONArray list = new JSONArray();
            String keyword = c.param("bankname"); // ChooseBankForCompanyActivity's search
            for (String[] bank : BANKS) {
                if (keyword != null && !bank[1].contains(keyword)) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("bankId", bank[0]);
                item.put("bankName", bank[1]);
                list.add(item);
            }
            // A search asks no page: all it finds. A page past the last answers no rows as the last page, the end the app waits for.
            int pageSize = Math.max(1, c.params.containsKey("pageSize") ? c.params.getIntValue("pageSize") : list.size());
            int pageNum = Math.max(1, c.params.getIntValue("pageNum"));
            int pages = Math.max(1, (list.size() + pageSize - 1) / pageSize);
            JSONObject page = new JSONObject();
            page.put("list", list.subList(Math.min(list.size(), (pageNum - 1) * pageSize), Math.min(list.size(), pageNum * pageSize)));
            page.put("total", list.size());
            page.put("pageNum", Math.min(pageNum, pages));
            page.put("pages", pages);
            return page;
        });
        s.on("payment-user-mono/api/auth/v511/receipt/addBankCard", c -> {
            long me = c.requireUser().hnUserId;
            if (!c.required("smsCode").equals(smsCodes.get(me))) {
                throw Fail.business("验证码错误");
            }
            smsCodes.remove(me);
            JSONObject card = new JSONObject();
            for (String key : new String[]{"accNo", "accountName", "bankName", "mobile", "receiveBankName", "receiveBankAddr"}) {
                card.put(key, c.required(key));
            }
            // A company account (cardType 30) names its bank from the public bank list, which carries no bank id.
            card.put("bankId", "30".equals(c.param("cardType")) ? c.param("bankId") : c.required("bankId"));
            card.put("accNoFull", card.getString("accNo"));
            card.put("cardType", c.param("cardType"));
            card.put("isAuthentication", 0);
            JSONObject account = new JSONObject();
            account.put("id", String.valueOf(nextId.getAndIncrement()));
            account.put("accUserid", account.getString("id"));
            account.put("userid", String.valueOf(me));
            account.put("accountType", "CMB");
            account.put("realName", c.param("realName"));
            account.put("receiptType", c.param("receiptType"));
            account.put("bankCard", card);
            receiptAccounts.computeIfAbsent(me, k -> new CopyOnWriteArrayList<>()).add(account);
            return account.getString("id");
        });
        s.on("payment-user-mono/api/auth/v511/bankcard/card/authentication", c -> {
            long me = c.requireUser().hnUserId;
            if (!c.required("smsCode").equals(smsCodes.get(me))) {
                throw Fail.business("验证码错误");
            }
            for (JSONObject account : receiptAccounts.getOrDefault(me, new ArrayList<>())) {
                JSONObject card = account.getJSONObject("bankCard");
                if (account.getString("accUserid").equals(c.param("accUserid")) && card.getString("accNo").equals(c.param("accNo"))) {
                    smsCodes.remove(me);
                    card.put("isAuthentication", 1);
                    return account;
                }
            }
            throw Fail.business("银行卡信息不符");
        });
        s.on("payment-user-mono/api/auth/v511/receipt/set", c -> {
            String id = c.required("id");
            List<JSONObject> mine = receiptAccounts.getOrDefault(c.requireUser().hnUserId, new ArrayList<>());
            if (mine.stream().noneMatch(a -> id.equals(a.getString("id")))) {
                throw Fail.business("收款账户不存在");
            }
            for (JSONObject account : mine) {
                account.put("receiptType", id.equals(account.getString("id")) ? "T" : "F");
            }
            return null;
        });
        s.on("payment-user-mono/api/auth/v511/receipt/del", c -> {
            String id = c.required("id");
            receiptAccounts.getOrDefault(c.requireUser().hnUserId, new ArrayList<>()).removeIf(a -> id.equals(a.getString("id")));
            return null;
        });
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

    /**
     * The buyer's payment of the order's main order number, as the payment provider would report it;
     * only a test's own call makes it (no provider pays here).
     */
    public void pay(String payOrderCode, String channel) {
        for (JSONObject order : server.orders.byCode.values()) {
            if (payOrderCode.equals(order.getString("payOrderCode"))) {
                order.put("state", Orders.PAID);
                order.put("payFlag", 1);
                order.getJSONObject("mainOrder").put("payAmount", order.getDoubleValue("totalAmount"));
                JSONObject flow = new JSONObject();
                flow.put("payChannel", channel);
                flow.put("transAmt", order.getDoubleValue("totalAmount"));
                flow.put("transTime", System.currentTimeMillis());
                flow.put("paymentNo", "P" + nextId.getAndIncrement());
                flows.computeIfAbsent(payOrderCode, k -> new CopyOnWriteArrayList<>()).add(flow);
            }
        }
    }

    /** Banks the stand-in knows: id, name, card number prefix (bank cards are 19 digits here). */
    private static final String[][] BANKS = {{"103", "中国农业银行", "622848"}, {"102", "中国工商银行", "622202"}, {"105", "中国建设银行", "621700"}};

    /** The buyer's own unpaid order by its main order number. */
    private JSONObject unpaid(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        String code = c.required("mainOrderNo");
        for (JSONObject order : server.orders.byCode.values()) {
            if (code.equals(order.getString("payOrderCode")) && order.getLongValue("buyUserId") == me) {
                if (order.getIntValue("state") != Orders.UNPAID) {
                    throw Fail.business("订单已支付或已关闭");
                }
                return order;
            }
        }
        throw Fail.business("订单不存在");
    }

    /** A WeChat (unless set up) or Alipay bill: no provider runs here, so the bill is refused and nothing is paid. */
    private Object unpaidBill(Call c) throws Fail {
        unpaid(c);
        throw Fail.business("支付渠道暂不可用");
    }

    private Object sendSms(Call c) throws Fail {
        // The code is only stored for the user, and no SMS is sent; a test reads it from smsCodes
        // to pass it back to validSms, addBankCard or card/authentication.
        smsCodes.put(c.requireUser().hnUserId, String.format("%06d", random.nextInt(1000000)));
        return null;
    }
}
