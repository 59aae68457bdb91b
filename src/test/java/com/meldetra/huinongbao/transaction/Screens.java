package com.meldetra.huinongbao.transaction;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.account.LoginManager;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.model.bean.LoginSendSmsCodeResponseBean;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the supply, sale and transaction tests share: signing up, waiting, reading a screen's texts. */
public final class Screens {
    private Screens() {
    }

    /** Registers the number with the SMS code the stand-in "sent", through the app's LoginManager as LoginActivity does. */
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
        waitFor(() -> signedIn(mobile));
        assertTrue("signed in", signedIn(mobile));
    }

    private static boolean signedIn(String mobile) {
        HnUserBean user = HnUserInfoManager.getCurrentUser();
        return HnUserInfoManager.isLoggedIn() && user != null && mobile.equals(user.getMobile());
    }

    /** The user's pause before the next tap (the app ignores taps that follow within its click interval). */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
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

    /** The visible texts of the activity's window, joined by "|". */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            layOut(view);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Lays the list out (Robolectric does not draw) and returns its row at the adapter position. */
    public static View row(RecyclerView list, int position) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 1920));
    }
}
