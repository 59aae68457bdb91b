package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's backend (stubs/server): the account service
 * ("payment-account/..."): each user's balance, frozen amount (withdrawals being paid out) and
 * bill entries (BillDetailBean fields; inOutType 0 income, 1 outlay). Money comes in only by
 * {@link #credit}, which stands for a settled sale; a withdrawal needs a pay password, a
 * receipt account and enough balance.
 */
public class Accounts {
    /** Smallest amount a withdrawal may take (CashWithdrawalSurplusAmtBean.preAmount). */
    public static final double MIN_WITHDRAWAL = 1;
    public final Map<Long, Double> balances = new ConcurrentHashMap<>();
    public final Map<Long, List<JSONObject>> bills = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    void register(StubServer s) {
        s.on("payment-account/api/auth/v511/account/queryUserBalance", c -> {
            long me = c.requireUser().hnUserId;
            JSONObject answer = new JSONObject();
            answer.put("userId", me);
            answer.put("balance", balances.getOrDefault(me, 0d));
            answer.put("freezeAmt", sum(me, true));
            answer.put("unsettleAmt", 0);
            return answer;
        });
        s.on("payment-account/api/auth/v511/account/queryUserInOutPageAndCountSum", this::billPage);
        s.on("payment-account/api/auth/v511/account/queryUserFreezePage", c -> {
            List<JSONObject> frozen = new ArrayList<>();
            for (JSONObject bill : bills.getOrDefault(c.requireUser().hnUserId, new ArrayList<>())) {
                if (bill.getBooleanValue("freeze")) {
                    frozen.add(bill);
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("list", frozen);
            answer.put("pages", 1);
            return answer;
        });
        s.on("payment-account/api/auth/v511/account/balanceSettPage", c -> {
            c.requireUser();
            JSONObject answer = new JSONObject();
            answer.put("list", new JSONArray());
            answer.put("pages", 1);
            return answer;
        });
        s.on("payment-account/api/auth/v511/account/balanceInDetail", c -> {
            long id = c.params.getLongValue("id");
            for (JSONObject bill : bills.getOrDefault(c.requireUser().hnUserId, new ArrayList<>())) {
                if (bill.getLongValue("id") == id) {
                    return bill;
                }
            }
            throw Fail.business("账单不存在");
        });
        s.on("payment-account/api/auth/v511/account/extractAmtValidation", c -> {
            long me = c.requireUser().hnUserId;
            if (!c.server.payments.payPasswords.containsKey(me)) {
                throw new Fail(714098, "请先设置支付密码");
            }
            return null;
        });
        s.on("payment-account/api/auth/v511/account/getExtractAmtTip", c -> {
            JSONObject answer = new JSONObject();
            answer.put("balance", balances.getOrDefault(c.requireUser().hnUserId, 0d));
            answer.put("vip", "N");
            answer.put("extractContent", "预计1-3个工作日到账");
            return answer;
        });
        s.on("payment-account/api/auth/v511/account/myChannelSurplusAmt", c -> {
            JSONObject answer = new JSONObject();
            answer.put("channel", c.param("channel"));
            answer.put("preAmount", MIN_WITHDRAWAL);
            answer.put("surplusAmt", balances.getOrDefault(c.requireUser().hnUserId, 0d));
            return answer;
        });
        s.on("payment-account/api/auth/v511/account/confirmExtractAmtBefore", c -> {
            c.requireUser();
            JSONObject answer = new JSONObject();
            answer.put("fee", 0);
            answer.put("transAmt", c.params.getDoubleValue("amt"));
            return answer;
        });
        s.on("payment-account/api/auth/v511/account/hnwExtractMoney", this::withdraw);
    }

    /** Money the user earned (a settled sale), as the settlement would book it. */
    public void credit(long hnUserId, double amount, String description, String orderNo) {
        balances.merge(hnUserId, amount, (a, b) -> Orders.fen(a + b));
        JSONObject bill = book(hnUserId, 0, amount, description, orderNo, false);
        bill.put("settleTime", bill.getLongValue("createTime"));
    }

    private JSONObject book(long hnUserId, int inOutType, double amount, String description, String orderNo, boolean freeze) {
        JSONObject bill = new JSONObject();
        bill.put("id", nextId.getAndIncrement());
        bill.put("userId", hnUserId);
        bill.put("inOutType", inOutType);
        bill.put("amt", amount);
        bill.put("description", description);
        bill.put("incomeTypeDes", description);
        bill.put("orderNo", orderNo);
        bill.put("freeze", freeze);
        bill.put("createTime", System.currentTimeMillis());
        bills.computeIfAbsent(hnUserId, k -> new CopyOnWriteArrayList<>()).add(0, bill);
        return bill;
    }

    private double sum(long hnUserId, boolean frozen) {
        double total = 0;
        for (JSONObject bill : bills.getOrDefault(hnUserId, new ArrayList<>())) {
            if (bill.getBooleanValue("freeze") == frozen && bill.getIntValue("inOutType") == 1) {
                total += bill.getDoubleValue("amt");
            }
        }
        return Orders.fen(total);
    }

    private Object withdraw(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        String password = c.server.payments.payPasswords.get(me);
        if (password == null) {
            throw new Fail(714098, "请先设置支付密码");
        }
        if (!password.equals(c.param("password"))) {
            throw Fail.business("支付密码错误");
        }
        JSONObject account = null;
        for (JSONObject a : c.server.payments.receiptAccounts.getOrDefault(me, new ArrayList<>())) {
            if (a.getString("accUserid").equals(c.param("cardId"))) {
                account = a;
            }
        }
        if (account == null) {
            throw new Fail(900098, "请选择收款账户");
        }
        double amount = Orders.fen(c.params.getDoubleValue("amt") + c.params.getDoubleValue("charge"));
        if (amount < MIN_WITHDRAWAL) {
            throw Fail.business("提现金额不能小于" + MIN_WITHDRAWAL + "元");
        }
        synchronized (this) {
            if (balances.getOrDefault(me, 0d) < amount) {
                throw Fail.business("余额不足");
            }
            balances.merge(me, -amount, (a, b) -> Orders.fen(a + b));
        }
        JSONObject bill = book(me, 1, amount, "提现", null, true);
        JSONObject answer = new JSONObject();
        answer.put("id", bill.getLongValue("id"));
        answer.put("userId", me);
        answer.put("amt", amount);
        answer.put("transAmt", c.params.getDoubleValue("amt"));
        answer.put("fee", c.params.getDoubleValue("charge"));
        answer.put("accoNo", account.getJSONObject("bankCard").getString("accNo"));
        answer.put("description", "提现申请已提交");
        return answer;
    }

    /**
     * Bill entries by month, newest first, filtered by in/out type (1 income, 2 outlay), amount
     * range and date: a number of recent months ("3", "6", "12") or one month ("yyyy-MM").
     */
    private Object billPage(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        int type = c.params.getIntValue("type");
        String month = c.param("dateString");
        long since = 0;
        if (month != null && month.matches("\\d+")) {
            java.util.Calendar from = java.util.Calendar.getInstance();
            from.add(java.util.Calendar.MONTH, -Integer.parseInt(month));
            since = from.getTimeInMillis();
            month = null;
        }
        double min = c.param("minAmt") == null || c.param("minAmt").isEmpty() ? 0 : c.params.getDoubleValue("minAmt");
        double max = c.param("maxAmt") == null || c.param("maxAmt").isEmpty() ? Double.MAX_VALUE : c.params.getDoubleValue("maxAmt");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM", Locale.US);
        Map<String, JSONObject> months = new LinkedHashMap<>();
        for (JSONObject bill : bills.getOrDefault(me, new ArrayList<>())) {
            String yearMonth = format.format(new Date(bill.getLongValue("createTime")));
            boolean income = bill.getIntValue("inOutType") == 0;
            double amt = bill.getDoubleValue("amt");
            if (type == 1 && !income || type == 2 && income || month != null && !month.isEmpty() && !month.replace("-", "").equals(yearMonth)
                    || bill.getLongValue("createTime") < since || amt < min || amt > max) {
                continue;
            }
            JSONObject group = months.computeIfAbsent(yearMonth, k -> {
                JSONObject g = new JSONObject();
                g.put("yearMonth", k);
                g.put("info", new JSONArray());
                return g;
            });
            group.getJSONArray("info").add(bill);
            String key = income ? "incomeSum" : "outlaySum";
            group.put(key, Orders.fen(group.getDoubleValue(key) + bill.getDoubleValue("amt")));
        }
        JSONObject answer = new JSONObject();
        answer.put("resArray", new ArrayList<>(months.values()));
        answer.put("pages", 1);
        return answer;
    }
}
