package com.meldetra.huinongbao.moments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meldetra.huinongbao.account.LoginManager;
import com.meldetra.huinongbao.user.model.bean.LoginSendSmsCodeResponseBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the moments and short-video tests share: signing up through the app's LoginManager, waiting. */
public final class Social {
    private Social() {
    }

    /** Registers the number with the SMS code the stand-in "sent", as LoginActivity does. */
    public static void signUp(StubServer server, String mobile) throws Exception {
        LoginManager.getInstance().sendSmsCode(mobile, 1, false, new LoginManager.SmsCodeCallback() {
            @Override
            public void onSuccess2(LoginSendSmsCodeResponseBean responseBean) {
            }

            @Override
            public void onFail2(int code, String errorMessage) {
            }
        });
        waitFor(() -> server.users.lastSmsCode(mobile) != null);
        LoginManager.getInstance().register(mobile, server.users.lastSmsCode(mobile), new LoginManager.LoginCallback() {
            @Override
            public void imLoginSuccess() {
            }

            @Override
            public void getUserInfoSuccess(HnUserBean userInfo, boolean isNew) {
            }

            @Override
            public void thirdLoginFail(int code, String errorMessage) {
            }

            @Override
            public void fail(int code, String message) {
            }
        });
        waitFor(() -> HnUserInfoManager.isLoggedIn() && mobile.equals(HnUserInfoManager.getMobile()));
        assertTrue("signed in", HnUserInfoManager.isLoggedIn());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done (requests run on the app's thread pool), 5 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
        }
        idle();
    }
}
