package com.meldetra.huinongbao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldetra.huinongbao.server.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): runs the app under Robolectric from its launcher with the server
 * stand-in on loopback, accepts the agreement and the other dialogs, follows the flow and prints
 * each screen it reaches (activity and visible texts, also dialogs and toasts), with a PNG of each
 * under target/screens/.
 *
 * <pre>mvn -B test -Dtest=StartApp [-Dstart.activity=user.activity.LoginActivity -Dstart.extras=k=v,...]</pre>
 *
 * Not part of the suite (its name matches no Surefire include); run it by name. The optional
 * activity is started after the flow has settled (on Home); extras that look like int or boolean are
 * put as such, an enum's constant as the enum ("chat.activity.CallRecordsActivity$CallType.ALL_CALLS"),
 * others as strings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final String LAUNCHER = "com.meldetra.huinongbao.home.activity.WelcomeActivity";
    /** Labels of the buttons that accept a dialog (agreement, policy, permission notes). */
    private static final List<String> ACCEPT = Arrays.asList("同意", "我知道了", "知道了", "确定", "我同意", "好的", "继续");

    private final Application app = RuntimeEnvironment.getApplication();
    private final Set<Object> handled = Collections.newSetFromMap(new IdentityHashMap<>());
    private final File screens = new File(System.getProperty("start.screens", "target/screens"));
    private int screenNo;
    private int toasts;
    /** The screen on top, and whether it is still to be printed (once it has settled). */
    private Activity current;
    private boolean pending;

    /** Runs before the app's Application is created, so -Dhn.server=http://127.0.0.1:0/ (a free port) works too. */
    @BeforeClass
    public static void startServer() throws Exception {
        System.out.println("Server stand-in on " + StubServer.start().url());
    }

    @Test
    public void start() throws Exception {
        grantRequestedPermissions();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            launch = new Intent().setClassName(app, LAUNCHER);
        }
        open(launch);
        follow();
        String extra = System.getProperty("start.activity", "");
        if (!extra.isEmpty()) {
            Intent intent = new Intent().setClassName(app, activityClass(extra));
            putExtras(intent, System.getProperty("start.extras", ""));
            open(intent);
            follow();
        }
    }

    /** The user allows what the app asks for. */
    private void grantRequestedPermissions() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        List<String> permissions = new ArrayList<>(Arrays.asList("android.permission.READ_PHONE_STATE"));
        if (info.requestedPermissions != null) {
            permissions.addAll(Arrays.asList(info.requestedPermissions));
        }
        shadowOf(app).grantPermissions(permissions.toArray(new String[0]));
    }

    private void open(Intent intent) throws Exception {
        flush();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(type, intent).setup().get();
        pending = true;
    }

    /**
     * Runs the main looper on (100 ms of clock and 50 ms of real time a step, for the server's
     * answers), accepts dialogs, opens started activities, until nothing new happens for 60 steps or
     * after 600. A screen is printed once it has been quiet for 20 steps, or before a dialog or the
     * next screen.
     */
    private void follow() throws Exception {
        for (int step = 0, quiet = 0; quiet < 60 && step < 600; step++) {
            step();
            boolean moved = false;
            for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                if (dialog.isShowing() && handled.add(dialog)) {
                    flush();
                    System.out.println("== Dialog on " + current.getClass().getName());
                    print(dialog.getWindow().getDecorView());
                    save(dialog.getWindow().getDecorView(), "dialog");
                    View accept = find(dialog.getWindow().getDecorView());
                    if (accept != null) {
                        System.out.println("   -> tap \"" + label(accept) + "\"");
                        accept.performClick();
                    }
                    moved = true;
                }
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("== Toast: " + ShadowToast.getTextOfLatestToast());
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                moved = true;
            }
            quiet = moved ? 0 : quiet + 1;
            if (quiet == 20) {
                flush();
            }
        }
        flush();
    }

    private void flush() {
        if (pending) {
            pending = false;
            show(current);
        }
    }

    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }

    private void show(Activity activity) {
        View root = activity.getWindow().getDecorView();
        System.out.println("== Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(root);
        save(root, activity.getClass().getSimpleName());
    }

    private static void print(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("   " + text.getText().toString().replace("\n", " / "));
            } else if (text.getHint() != null && text.getHint().length() > 0) {
                System.out.println("   [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The accept button: a shown, clickable view labelled like one, or with an id like one. */
    private static View find(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view.isClickable() && (ACCEPT.contains(label(view)) || idName(view).matches("(.*_)?(confirm|agree|sure|ok)(_.*)?"))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String label(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A PNG of the view (real pixels where Robolectric's native graphics run). */
    private void save(View root, String name) {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        try {
            screens.mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(screens, String.format("%02d-%s.png", ++screenNo, name));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (" + file + ")");
        } catch (Exception e) {
            System.out.println("   (no PNG: " + e + ")");
        }
    }

    /** "user.activity.LoginActivity" or a full class name. */
    private String activityClass(String name) {
        try {
            return Class.forName(name).getName();
        } catch (ClassNotFoundException e) {
            return app.getPackageName() + "." + name;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void putExtras(Intent intent, String extras) {
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
                int dot = value.lastIndexOf('.');
                try {
                    Class type = Class.forName(activityClass(value.substring(0, Math.max(dot, 0))));
                    if (type.isEnum()) {
                        intent.putExtra(key, Enum.valueOf(type, value.substring(dot + 1)));
                    }
                } catch (ClassNotFoundException e) {
                    // a plain string
                }
            }
        }
    }
}
