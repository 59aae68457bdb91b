package com.meldetra.huinongbao.common;

import static com.meldetra.huinongbao.transaction.Screens.awaitScreen;
import static com.meldetra.huinongbao.transaction.Screens.click;
import static com.meldetra.huinongbao.transaction.Screens.createOrder;
import static com.meldetra.huinongbao.transaction.Screens.idle;
import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.pause;
import static com.meldetra.huinongbao.transaction.Screens.releaseSupply;
import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.activity.HnPayActivity;
import com.meldetra.huinongbao.transaction.activity.MyOrderListActivity;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.transaction.activity.PaymentSuccessActivity;
import com.meldetra.huinongbao.wxapi.WXPayEntryActivity;
import com.dalvetro.common.utils.PrefsUtils2;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** WeChat Pay: the pay screen hands the stand-in's prepay order to PayByWXHelper; WXPayEntryActivity takes WeChat's answer. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayTest {
    private static StubServer server;
    private static HnPayActivity pay;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** The bill goes to PayByWXHelper.wxPay with the stand-in's prepay order. */
    @Test
    public void weChatBillIsHandedToWeChatPay() throws Exception {
        String code = payByWeChat("13700000021", "13700000022", "高山土豆");
        assertEquals("请先更新微信应用", ShadowToast.getTextOfLatestToast());
        assertTrue(server.payments.weChatPrepays.containsValue(server.orders.byCode.get(code).getString("payOrderCode")));
    }

    /** WeChat paid the bill and answers: WXPayEntryActivity hands PayResp to the pay screen, which opens the result. */
    @Test
    public void weChatPaidOpensThePaymentResult() throws Exception {
        String code = payByWeChat("13700000023", "13700000024", "高山白菜");
        server.payments.pay(server.orders.byCode.get(code).getString("payOrderCode"), "WX"); // WeChat Pay's notice to the merchant
        weChatAnswers(0);

        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaymentSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(pay.isFinishing());
        PaymentSuccessActivity result = open(PaymentSuccessActivity.class, next);
        waitFor(() -> result.findViewById(R.id.iv_grain_ticket).getVisibility() == View.VISIBLE); // the paid order, as the server tells
        assertTrue(texts(result).contains("支付成功"));
        assertEquals(code, server.last("order-query/api/auth/v502/order/detail").param("orderCode"));
    }

    /** The buyer cancelled in WeChat: the pay screen stays open and the order stays unpaid. */
    @Test
    public void weChatCancelKeepsThePayScreen() throws Exception {
        String code = payByWeChat("13700000025", "13700000026", "高山萝卜");
        weChatAnswers(-2);

        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        assertEquals(false, pay.isFinishing());
        assertEquals(0, server.orders.byCode.get(code).getIntValue("payFlag"));
    }

    /** No WeChat on the phone: 微信支付 asks to install it, sends no bill, and the pay screen's loading view goes away. */
    @Test
    public void weChatMissingAsksToInstallItAndHidesTheLoading() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signUp(server, "18731000001");
        long supplyId = releaseSupply("高山南瓜");
        signUp(server, "18731000002");
        String code = createOrder(server, supplyId, 3).getData().getOrderCode();
        MyOrderListActivity list = open(MyOrderListActivity.class, MyOrderListActivity.newIntent(app, true));
        waitFor(() -> rowWith(list.getWindow().getDecorView(), "高山南瓜") != null);
        rowWith(list.getWindow().getDecorView(), "高山南瓜").findViewById(R.id.lay_order_root).performClick();
        OrderDetailActivity detail = open(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
        waitFor(() -> texts(detail).contains("去支付"));
        pause();
        click(detail.getWindow().getDecorView(), "去支付");
        HnPayActivity screen = open(HnPayActivity.class, awaitScreen(detail));
        waitFor(() -> rowWith(screen.getWindow().getDecorView(), "微信支付") != null);
        rowWith(screen.getWindow().getDecorView(), "微信支付").performClick();
        pause();
        screen.findViewById(R.id.btn_pay).performClick();

        waitFor(() -> "请先安装微信，或者选择其他支付方式。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请先安装微信，或者选择其他支付方式。", ShadowToast.getTextOfLatestToast());
        assertFalse("loading view still up", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(server.payments.weChatPrepays.containsValue(server.orders.byCode.get(code).getString("payOrderCode")));
    }

    /**
     * The buyer's WeChat bill through the pay screen (order detail, 去支付, 微信支付). The bill goes to
     * PayByWXHelper.wxPay with the screen's listener; the SDK only hands over to a WeChat it can verify,
     * which a stand-in package is not, so the buyer is asked to update it. Returns the order code.
     */
    private static String payByWeChat(String seller, String buyer, String title) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.payments.weChatAppId = "wx0000000000000001"; // the merchant's WeChat Pay account
        signUp(server, seller);
        long supplyId = releaseSupply(title);
        signUp(server, buyer);
        String code = createOrder(server, supplyId, 3).getData().getOrderCode();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.signatures = new Signature[] {new Signature("3082")}; // not WeChat's own certificate
        shadowOf(app.getPackageManager()).installPackage(weChat);

        MyOrderListActivity list = open(MyOrderListActivity.class, MyOrderListActivity.newIntent(app, true));
        waitFor(() -> rowWith(list.getWindow().getDecorView(), title) != null);
        rowWith(list.getWindow().getDecorView(), title).findViewById(R.id.lay_order_root).performClick();
        OrderDetailActivity detail = open(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
        waitFor(() -> texts(detail).contains("去支付"));
        pause();
        click(detail.getWindow().getDecorView(), "去支付");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null
                && HnPayActivity.class.getName().equals(next[0].getComponent().getClassName()));
        pay = open(HnPayActivity.class, next[0]);
        waitFor(() -> rowWith(pay.getWindow().getDecorView(), "微信支付") != null);
        rowWith(pay.getWindow().getDecorView(), "微信支付").performClick();
        pause();
        pay.findViewById(R.id.btn_pay).performClick();

        waitFor(() -> "请先更新微信应用".equals(ShadowToast.getTextOfLatestToast()));
        return code;
    }

    /**
     * WeChat's answer: a PayResp in the extras, sent to WXPayEntryActivity through the SDK's own channel
     * (MMessageActV2, which adds the checksum handleIntent checks). The id is the one wxPay saves before
     * handing a bill over; the stand-in WeChat can't be verified, so the test saves it.
     */
    private static void weChatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtils2.putValue(app, "wx_pay_app_id", server.payments.weChatAppId);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity());
        assertTrue(entry.isFinishing());
        idle();
    }
}
