/*
 * Drives the app's dialogs and bottom sheets under Robolectric by opening the real screens that
 * show them and acting on their views. Each test then checks what the screen displays, what the
 * server recorded, or which activity was started next. One server is started for the whole class
 * and shared by all tests. The tests that need an account sign up first, and the two update tests
 * install a newer release on the server and clear it in a finally block. Dialogs are found by
 * fragment tag, through ShadowDialog's latest dialog, or by searching the view tree with find.
 */
package com.meldetra.huinongbao.common;

import static com.meldetra.huinongbao.transaction.Screens.click;
import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.activity.setting.IMQuestionReplySettingActivity;
import com.meldetra.huinongbao.config.ServerConfig;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.livebroadcast.activity.LiveReservationActivity;
import com.meldetra.huinongbao.mine.activity.OpenPhoneSettingListActivity;
import com.meldetra.huinongbao.mine.setting.SystemSettingActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.activity.PurchaseDetailActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.update.UpdateInfoDialog;
import com.meldetra.huinongbao.widget.HourAndMinuteTimeBottomDialog;
import com.dalvetro.widget.dialog.InputDialog;
import com.dalvetro.widget.dialog.PercentProgressDialog;
import com.dalvetro.widget.toolbar.MoreView;
import com.dalvetro.widget.wheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The UI kit's dialogs through the screens that open them. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Shared by every test in the class. The first four tests each sign up a different phone
     * number on it, and the update tests set and then clear its latest release.
     */
    private static StubServer server;

    /**
     * Runs once before any test, so every test talks to the same server and sees state left by
     * earlier tests unless that state is reset.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** The notification settings' start time: the hour/minute sheet's choice is shown and the reminder range saved. */
    @Test
    public void hourAndMinuteSheetSetsTheReminderStart() throws Exception {
        signUp(server, "13700000031");
        // A bare Activity serves only as a starting point whose next started intent can be
        // captured from its shadow.
        Activity host = open(Activity.class, new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        // Goes through the named redirect as the app would; the intent it starts is then taken
        // from the host's shadow and the real settings screen is built from it.
        RedirectActivityUtil.redirectActivity(host, "messageNotificationSettings", null);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        OpenPhoneSettingListActivity settings = open(OpenPhoneSettingListActivity.class, shadowOf(host).getNextStartedActivity());
        settings.findViewById(R.id.rl_startTime).performClick();
        Fragment[] sheet = new Fragment[1];
        // A one-slot array lets the lambda store the fragment it finds, because a lambda may only
        // capture effectively final locals. The view must also be non-null, since a fragment has
        // no view until it has created one.
        waitFor(() -> (sheet[0] = settings.getSupportFragmentManager().findFragmentByTag("IM_NotifyTimeBottomDialog")) != null
                && sheet[0].getView() != null);
        View view = ((HourAndMinuteTimeBottomDialog) sheet[0]).getView();
        ((WheelView) view.findViewById(R.id.hour)).setCurrentItem(8);
        view.findViewById(R.id.tv_ok).performClick();

        // Saving goes through a request, so the test waits until the server has recorded a call on
        // the save path before reading it.
        waitFor(() -> server.last("imdatacenter-mono/api/auth/setting/save") != null);
        assertEquals("voiceReminder", server.last("imdatacenter-mono/api/auth/setting/save").param("key"));
        // The value parameter is a JSON string, so the check looks for the quoted time entry
        // inside it instead of parsing it.
        assertEquals(true, server.last("imdatacenter-mono/api/auth/setting/save").param("value").contains("\"time\":\"08:00-23:59\""));
    }

    /** A new live reservation's time row: the date-and-time sheet's choice (tomorrow) is the start shown. */
    @Test
    public void dateTimeSheetSetsTheLiveStart() throws Exception {
        signUp(server, "13700000032");
        Activity from = open(Activity.class, new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        Bundle bundle = new Bundle();
        bundle.putInt("status", LiveReservationActivity.STATUS_UNRELEASED); // as MyLiveRoomActivity.openReservationPage does
        LiveReservationActivity.launch(from, bundle);
        LiveReservationActivity form = open(LiveReservationActivity.class, shadowOf(from).getNextStartedActivity());
        form.findViewById(R.id.rl_select_reservation_time).performClick();
        Fragment[] sheet = new Fragment[1];
        waitFor(() -> (sheet[0] = form.getSupportFragmentManager().findFragmentByTag("TimeBottomDialog")) != null
                && sheet[0].getView() != null);
        // Taken before the sheet's choice; adding one day below gives the date the sheet's next
        // item should show.
        Calendar now = Calendar.getInstance();
        WheelView day = sheet[0].getView().findViewById(R.id.day);
        // Moves the day wheel one item forward from where it opened, which the test expects to be
        // the following day.
        day.setCurrentItem(day.getCurrentItem() + 1);
        sheet[0].getView().findViewById(R.id.tv_ok).performClick();

        now.add(Calendar.DAY_OF_MONTH, 1);
        String shown = ((TextView) form.findViewById(R.id.tv_reservation_time)).getText().toString();
        // Only the first ten characters, the yyyy-MM-dd part, are compared, because the hour and
        // minute are whatever the sheet opened on.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now.getTime()), shown.substring(0, 10));
        assertEquals(16, shown.length()); // yyyy-MM-dd HH:mm
    }

    /** IM quick-reply settings' "+添加": the keyword typed in the edit dialog becomes a tag; a longer one is refused. */
    @Test
    public void editDialogAddsTheQuickReplyKeyword() throws Exception {
        signUp(server, "13700000033");
        Activity from = open(Activity.class, new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        // Four empty strings open the settings with nothing preset.
        IMQuestionReplySettingActivity form = open(IMQuestionReplySettingActivity.class,
                IMQuestionReplySettingActivity.buildIntent(from, "", "", "", "")); // as IMWelcomeSpeechSettingActivity opens it
        // click locates the button by its label within the decor view, not by an id.
        click(form.getWindow().getDecorView(), "+添加");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText keyword = dialog.findViewById(R.id.tv_content);
        // Seven characters, one over the limit named in the toast, so the dialog must refuse the
        // text and stay open.
        keyword.setText("七个字的关键词");
        dialog.findViewById(R.id.btn_right).performClick();
        assertEquals("最多6个字", ShadowToast.getTextOfLatestToast());
        // Three characters, within the limit, typed into the same field of the still-open dialog.
        keyword.setText("鲜鸡蛋");
        dialog.findViewById(R.id.btn_right).performClick();

        // Only the accepted keyword closes the dialog and adds a tag to the flexbox list.
        assertFalse(dialog.isShowing());
        assertTrue(texts(form.findViewById(R.id.flexboxLayoutList)).contains("鲜鸡蛋"));
    }

    /**
     * A purchase no app user published (the platform's own listing) is reported by phone: 举报 in the detail's
     * menu opens the read-only input dialog with the service number, and confirming dials it.
     */
    @Test
    public void reportDialogDialsTheServiceNumber() throws Exception {
        signUp(server, "13700000034");
        // Registered under the same id that the redirect below passes as the string "59001", so
        // the detail screen loads this record from the server.
        JSONObject purchase = new JSONObject();
        purchase.put("purchaseId", 59001L);
        purchase.put("buyTitle", "收购玉米");
        purchase.put("qty", 20);
        purchase.put("unit", "吨");
        purchase.put("state", 1);
        server.purchases.byId.put(59001L, purchase);
        Activity from = open(Activity.class, new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        RedirectActivityUtil.redirectActivity(from, "purchaseDetail", "59001");
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        PurchaseDetailActivity detail = open(PurchaseDetailActivity.class, shadowOf(from).getNextStartedActivity());
        // The detail screen fetches the purchase asynchronously; once the title appears, the
        // loaded data and the menu are ready.
        waitFor(() -> texts(detail).contains("收购玉米"));
        // The MoreView button shows its menu in a popup window, which is read from the
        // application's shadow rather than from the activity.
        find(detail.getWindow().getDecorView(), MoreView.class).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Measuring and laying out at 1080 by 1920 gives the popup's content a layout pass before
        // it is searched.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, 1920);
        View report = find(menu, TextView.class, "举报");
        // The 举报 label itself may have no listener, so the loop walks up the parents to the view
        // that handles the click.
        while (!report.hasOnClickListeners()) {
            report = (View) report.getParent();
        }
        report.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InputDialog && dialog.isShowing());
        click(dialog.getWindow().getDecorView(), "确定拨打");

        // The dial intent is started from the detail activity, so it is read from that activity's
        // shadow.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number must equal ServerConfig's service number for this context, written as a tel:
        // URI.
        assertEquals("tel:" + ServerConfig.getServiceNum(detail), dial.getData().toString());
    }

    /** The first view of the type under root (with this text, when given). */
    private static <T extends View> T find(View root, Class<T> type, String... text) {
        // Searches depth-first in pre-order, checking root before its children, and returns the
        // first match, or null when there is none. The text argument is optional through varargs,
        // and only its first value is used. When text is given, a matching view is cast to
        // TextView, so that form suits TextView types only. contentEquals compares character
        // content, so styled text still matches its plain string.
        if (type.isInstance(root) && (text.length == 0 || text[0].contentEquals(((TextView) root).getText()))) {
            return type.cast(root);
        }
        // The loop condition also tests for ViewGroup, so a leaf view ends its branch with no
        // children to visit.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Settings' version check finds a newer release; its dialog shows the release notes as written. */
    @Test
    public void updateDialogShowsTheReleaseNotes() throws Exception {
        try {
            checkForUpdate("新增NFC收款");

            assertEquals("新增NFC收款", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        } finally {
            // Cleared in finally, so even after a failed assertion the server offers no update to
            // later tests.
            server.app.latestRelease = null;
        }
    }

    /** The stand-in offers a newer release with these notes, and Settings' version check shows its dialog. */
    private void checkForUpdate(String notes) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted before the check, so the update flow finds storage
        // access already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JSONObject release = new JSONObject();
        release.put("version", "5.2.0");
        release.put("versionDescribe", notes);
        // The package URL points at the same server the app uses, so the download below also goes
        // to that server.
        release.put("downloadPath", ServerUrls.server + "download/huinongbao-5.2.0.apk");
        release.put("md5", "0f343b0931126a20f133d67c2b018a3b");
        // From here on, the server's version check answers with this release. Callers must clear
        // it afterwards.
        server.app.latestRelease = release;
        SystemSettingActivity settings = open(SystemSettingActivity.class, new Intent(app, SystemSettingActivity.class));
        settings.findViewById(R.id.update).performClick();
        // The version check runs through a request, so the test waits until the latest dialog is
        // the update dialog instead of checking at once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateInfoDialog);
    }

    /**
     * Settings' version check finds a newer release; its download shows the percent progress dialog. The
     * stand-in serves no package file, so the download fails with the app's message and the dialog closes.
     */
    @Test
    public void updateDownloadShowsPercentProgress() throws Exception {
        try {
            checkForUpdate("修复已知问题");
            // The update dialog's okay button starts the download, and the progress dialog then
            // becomes the latest dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.okay).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof PercentProgressDialog && progress.isShowing());
            // The progress dialog must close on its own once the download has failed.
            waitFor(() -> !progress.isShowing());

            assertFalse(progress.isShowing());
            assertEquals("更新失败，网络异常，请检查网络是否连接超时", ShadowToast.getTextOfLatestToast());
        } finally {
            server.app.latestRelease = null;
        }
    }
}
