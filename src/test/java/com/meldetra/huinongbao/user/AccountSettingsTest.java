package com.meldetra.huinongbao.user;

import static com.meldetra.huinongbao.user.LoginActivityTest.openLogin;
import static com.meldetra.huinongbao.user.LoginActivityTest.signInBySms;
import static com.meldetra.huinongbao.user.LoginActivityTest.text;
import static com.meldetra.huinongbao.user.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.dalvetro.common.http.RequestManager;
import com.meldetra.huinongbao.logistics.model.http.FreightGatewayEncryptionApiService;
import com.meldetra.huinongbao.supply.activity.FreightTemplateManagerActivity;
import com.meldetra.huinongbao.transaction.Screens;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.mine.activity.AboutUsActivity;
import com.meldetra.huinongbao.mine.activity.PersonalInfoActivity;
import com.meldetra.huinongbao.mine.setting.SettingFragmentContainerActivity;
import com.meldetra.huinongbao.mine.setting.SystemSettingActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.user.activity.EditBindPhoneActivity;
import com.meldetra.huinongbao.user.activity.LoginActivity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: account and security (name, bound phone), logout, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /**
     * Shared by every test in the class and never reset, so its users, SMS codes, switches and
     * WeChat bindings build up across tests; this is why each test signs in with a different
     * number.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void signOut() {
        // Tests that sign in nobody, such as signedOutUserIsSentToLoginFromAccountRows and
        // aboutUsShowsTheVersion, rely on this so they do not inherit the user from the test
        // before.
        HnUserInfoManager.setCurrentUser(null);
    }

    @Test
    public void boundPhoneIsChanged() throws Exception {
        signInBySms(server, openLogin(), "13800000031");
        SettingFragmentContainerActivity account = account();
        assertEquals("13800000031", ((TextView) account.findViewById(R.id.bound_phone)).getText().toString());
        // Clicking the bound-phone row starts the edit screen; open fails if the click started
        // some other screen.
        EditBindPhoneActivity edit = open(EditBindPhoneActivity.class, row(account, R.id.lay_bound_phone));
        text(edit, R.id.mobile, "13800000032");
        edit.findViewById(R.id.validate).performClick();
        waitFor(() -> server.users.lastSmsCode("13800000032") != null);
        text(edit, R.id.code, server.users.lastSmsCode("13800000032"));
        edit.findViewById(R.id.submit).performClick();
        // The edit screen finishes itself only after the server accepts the change, so waiting on
        // isFinishing waits for the whole request.
        waitFor(edit::isFinishing);

        assertEquals("修改手机号码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000032", HnUserInfoManager.getCurrentUser().getMobile());
        assertEquals("13800000032", server.users.byMobile("13800000032").mobile);
        assertNull(server.users.byMobile("13800000031"));
    }

    /** 账号设置 → 微信, with WeChat authorising the app: the old authorisation is deleted, the profile asked anew and bound. */
    @Test
    public void weChatIsBound() throws Exception {
        signInBySms(server, openLogin(), "13800000039");
        Map<String, String> profile = new HashMap<>();
        profile.put("name", "果农老王");
        profile.put("openid", "wx-open-39");
        profile.put("unionid", "wx-union-39");
        UMShareAPI weChat = UMShareAPI.get(RuntimeEnvironment.getApplication());
        // The finally block puts this back to null, so later tests do not find WeChat already
        // authorised.
        weChat.setPlatformInfo(SHARE_MEDIA.WEIXIN, profile); // the WeChat app signed in and authorised the app
        try {
            SettingFragmentContainerActivity account = account();
            account.findViewById(R.id.lay_bindingWechat).performClick();
            TextView state = account.findViewById(R.id.bindingWechat_state);
            // Binding runs through several requests, so the test waits for the state label to
            // change instead of checking it at once.
            waitFor(() -> "已绑定".contentEquals(state.getText()));
            assertEquals("已绑定", state.getText().toString());
            assertEquals("wx-union-39", server.users.wechat.get(server.users.byMobile("13800000039").hnUserId).getString("uniqueid"));
        } finally {
            weChat.setPlatformInfo(SHARE_MEDIA.WEIXIN, null);
        }
    }

    @Test
    public void invalidMobileSendsNoCode() throws Exception {
        signInBySms(server, openLogin(), "13800000033");
        EditBindPhoneActivity edit = open(EditBindPhoneActivity.class, row(account(), R.id.lay_bound_phone));
        text(edit, R.id.mobile, "1380000");
        edit.findViewById(R.id.validate).performClick();
        waitFor(() -> false);
        assertEquals("请输入13/14/15/17/18开头的11位阿拉伯数字", ShadowToast.getTextOfLatestToast());
        // No code recorded for the short number shows that the screen refused it before any
        // request was sent.
        assertNull(server.users.lastSmsCode("1380000"));
    }

    @Test
    public void nameIsChanged() throws Exception {
        signInBySms(server, openLogin(), "13800000034");
        PersonalInfoActivity info = open(PersonalInfoActivity.class, row(account(), R.id.lay_personinfo));
        text(info, R.id.linkman, "王小明");
        info.findViewById(R.id.submit).performClick();
        waitFor(info::isFinishing);
        assertEquals("修改姓名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王小明", server.users.byMobile("13800000034").linkMan);
        assertEquals("王小明", HnUserInfoManager.getCurrentUser().getLinkMan());
    }

    @Test
    public void privacySwitchIsSaved() throws Exception {
        signInBySms(server, openLogin(), "13800000036");
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        SettingFragmentContainerActivity privacy = open(SettingFragmentContainerActivity.class, row(settings, R.id.rl_privacy_setting));
        // Waits for the screen's query of the switches, so the checkbox shows the server's state
        // before it is read.
        waitFor(() -> server.last("userbasic/api/auth/user/switch/querySwitchInfo") != null);
        CheckBox follow = privacy.findViewById(R.id.cb_show_moment_follow);
        assertFalse(follow.isChecked());
        follow.performClick();
        waitFor(() -> server.users.switches.getOrDefault(server.users.byMobile("13800000036").hnUserId, new com.alibaba.fastjson.JSONObject()).getBooleanValue("circleFollow"));
        assertTrue(server.users.switches.get(server.users.byMobile("13800000036").hnUserId).getBooleanValue("circleFollow"));

        // A second privacy screen opened from the same settings screen must load the switch from
        // the server, which shows the change was saved and not only kept on screen.
        SettingFragmentContainerActivity again = open(SettingFragmentContainerActivity.class, row(settings, R.id.rl_privacy_setting));
        waitFor(() -> ((CheckBox) again.findViewById(R.id.cb_show_moment_follow)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_show_moment_follow)).isChecked());
    }

    @Test
    public void freightSettingListsMyTemplates() throws Exception {
        signInBySms(server, openLogin(), "13800000037");
        java.util.Map<String, Object> template = new java.util.HashMap<>();
        template.put("title", "同城配送模板");
        template.put("postage", 1);
        // The template is created directly through the app's service; blockingFirst waits for the
        // reply before any screen opens.
        RequestManager.getInstance().createRequestService(FreightGatewayEncryptionApiService.class).addFreightTemplate(template).blockingFirst();
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        SettingFragmentContainerActivity freight = open(SettingFragmentContainerActivity.class, row(settings, R.id.rl_freight_setting));
        // In the freight settings, the rl_now_goods row opens the template list.
        FreightTemplateManagerActivity list = open(FreightTemplateManagerActivity.class, row(freight, R.id.rl_now_goods));
        // The list fills asynchronously; Screens.texts lays out RecyclerViews so their rows have
        // views whose texts can be read.
        waitFor(() -> Screens.texts(list).contains("同城配送模板"));
        // The failure message is everything the screen shows, so a failed run shows what was
        // listed instead.
        assertTrue(Screens.texts(list), Screens.texts(list).contains("同城配送模板"));
    }

    @Test
    public void aboutUsShowsTheVersion() {
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        AboutUsActivity about = open(AboutUsActivity.class, row(settings, R.id.ll_about_us));
        // Runs signed out; only the label's prefix is checked, because the version number that
        // follows comes from the build.
        assertTrue(((TextView) about.findViewById(R.id.tv_vision_id)).getText().toString().startsWith("当前版本：v"));
    }

    @Test
    public void logoutSignsOut() throws Exception {
        signInBySms(server, openLogin(), "13800000035");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        // Switching to the Mine tab and waiting until the user name shows means Mine has loaded
        // the signed-in user before logout.
        home.findViewById(R.id.navigation_home_mine).performClick();
        waitFor(() -> home.findViewById(R.id.tv_user_name) != null && home.findViewById(R.id.tv_user_name).isShown());
        SystemSettingActivity settings = open(SystemSettingActivity.class, row(home, R.id.tv_setting));
        settings.findViewById(R.id.logout).performClick();
        // Logout first asks for confirmation in a dialog; btn_right confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(settings::isFinishing);
        assertFalse(HnUserInfoManager.isLoggedIn());
        assertTrue(settings.isFinishing());
        assertTrue(home.findViewById(R.id.lay_out_login).isShown()); // Mine shows 登录/注册, not the last user's name and identity
        // Neither the name nor the ll_busi block may stay visible after logout.
        assertFalse(home.findViewById(R.id.tv_user_name).isShown() || home.findViewById(R.id.ll_busi).isShown());
    }

    @Test
    public void signedOutUserIsSentToLoginFromAccountRows() {
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_account_setting).performClick();
        // With no user signed in, the account row starts LoginActivity instead of the account
        // screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** Mine → settings (MineFragment starts SystemSettingActivity) → 账号与安全. */
    private static SettingFragmentContainerActivity account() {
        // Builds a fresh settings screen on every call, so each call gives a new account screen.
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_account_setting).performClick();
        return open(SettingFragmentContainerActivity.class, shadowOf(settings).getNextStartedActivity());
    }

    /**
     * Returns the Intent that the click started, or null if it started none.
     */
    private static Intent row(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Comparing the target class catches a row that opens the wrong screen; setup takes the
        // built activity through create, start and resume, as a launch would.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
