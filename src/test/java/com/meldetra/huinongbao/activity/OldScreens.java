package com.meldetra.huinongbao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.more.personal.RegisterActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.Screens;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the old version's tests: sign-up through its register screen, text entry, toasts. */
public final class OldScreens {
    private OldScreens() {
    }

    /** Registers a buyer or (with the SMS code) a seller through RegisterActivity, which also signs in. */
    public static void signUp(StubServer server, String phone, boolean seller) throws Exception {
        HnApplicationLike.getInstance().setLogin(false);
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String p = seller ? "seller" : "buyer";
        text(r, id(p + "_edt_user"), phone);
        text(r, id(p + "_edt_name"), "用户" + phone.substring(7));
        text(r, id(p + "_edt_password"), "secret1");
        text(r, id(p + "_edt_againPassword"), "secret1");
        ((CheckBox) r.findViewById(id(p + "_check"))).setChecked(true);
        if (seller) {
            android.widget.TabHost tabs = r.findViewById(R.id.TabHost01);
            // Robolectric's TabHost calls the listener on every setCurrentTab, and the screen's listener
            // sets the tab again (the real TabHost stops at an unchanged tab): only the tab is needed.
            tabs.setOnTabChangedListener(null);
            tabs.setCurrentTab(1); // 卖家
            r.findViewById(R.id.seller_bt_sendSecurity).performClick();
            Screens.waitFor(() -> server.old.lastCode(phone) != null);
            text(r, R.id.seller_edt_security, server.old.lastCode(phone));
        }
        r.findViewById(id(p + "_bt_register")).performClick();
        Screens.waitFor(() -> HnApplicationLike.getInstance().isLogin());
        assertTrue(HnApplicationLike.getInstance().isLogin());
    }

    public static void text(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Waits for a new toast and checks its text. */
    public static void toast(int before, String text) throws InterruptedException {
        Screens.waitFor(() -> ShadowToast.shownToastCount() > before);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The activity the screen started last, built and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The rows of a (pull-to-refresh) list, made by its adapter as the list would. */
    public static java.util.List<android.view.View> rows(android.view.View list) {
        android.widget.ListView lv = list instanceof android.widget.ListView ? (android.widget.ListView) list
                : ((com.meldetra.huinongbao.view.PullToRefreshListView) list).getRefreshableView();
        java.util.List<android.view.View> rows = new java.util.ArrayList<>();
        android.widget.ListAdapter adapter = lv.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItemViewType(i) != android.widget.AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) {
                rows.add(adapter.getView(i, null, lv));
            }
        }
        return rows;
    }

    /** Taps the image button of a tile in an old grid menu (ImageButtonAdpter). */
    public static void tile(Activity a, int gridId, int position) {
        android.widget.GridView grid = a.findViewById(gridId);
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.imageView_ItemImage).performClick();
        Screens.idle();
    }

    /**
     * Checks a bottom-bar button of the old MainActivity and builds the activity of the tab it selects
     * (Robolectric's TabHost keeps the tab's intent and does not start it).
     */
    public static Activity tab(MainActivity main, int radioId) {
        ((android.widget.RadioButton) main.findViewById(radioId)).setChecked(true);
        android.widget.TabHost.TabSpec spec = shadowOf(main.getTabHost()).getCurrentTabSpec();
        Intent content = shadowOf(spec).getContentAsIntent();
        return Robolectric.buildActivity(activityClass(content), content).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static int id(String name) throws ReflectiveOperationException {
        return R.id.class.getField(name).getInt(null);
    }
}
