/*
 * Robolectric tests that drive the certification screens against one StubServer started for the
 * whole class. Each test signs up a mobile number no other test here uses and sets up the server's
 * state, either directly or through the request service. It then opens activities, clicks their
 * views and polls with waitFor until the expected text, view, dialog or toast shows up. The server
 * keeps its state from test to test, and the @After hook signs the user out.
 */
package com.meldetra.huinongbao.mine;

import static com.meldetra.huinongbao.transaction.Screens.idle;
import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.meldetra.huinongbao.R;
import com.dalvetro.common.http.RequestManager;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationActivity;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationDetailActivity;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationFailedActivity;
import com.meldetra.huinongbao.mine.activity.AdvancedCertShowActivity;
import com.meldetra.huinongbao.mine.activity.CertificationActivity;
import com.meldetra.huinongbao.mine.activity.CertRejectDetailActivity;
import com.meldetra.huinongbao.mine.activity.CertificationSuccessActivity;
import com.meldetra.huinongbao.mine.activity.CompanyCertificationActivity;
import com.meldetra.huinongbao.mine.activity.CompanyCertificationStepTwoActivity;
import com.meldetra.huinongbao.transaction.Screens;
import com.alibaba.fastjson.JSONObject;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.meldetra.huinongbao.mine.activity.MyQualificationsActivity;
import com.meldetra.huinongbao.mine.view.fragment.SubmitQualificationsFragment;
import com.meldetra.huinongbao.mine.activity.NewAdvancedCertificationActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.mine.activity.ZhimaCertificationActivity;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Certification: the Mine tab's certification screen shows the state the server keeps; its rules. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    /**
     * Shared by every test in the class, so records left by one test stay visible to the next;
     * tests tell their own records apart by mobile number or user id.
     */
    private static StubServer server;

    /**
     * Runs once before all tests; per-test data is created inside each test rather than here.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /**
     * Clears the signed-in user, so the next test's signUp starts with nobody signed in.
     */
    @After
    public void signOut() {
        HnUserInfoManager.setCurrentUser(null);
    }

    @Test
    public void companyNeedsCertifiedPersonFirst() throws Exception {
        // A freshly signed-up user has no certification, which is why the overview below reads not
        // certified.
        signUp(server, "13800000081");
        // MineFragment's certification entry: RedirectActivityUtil "certification" without param
        ActivityController<NewAdvancedCertificationActivity> overview = overview();
        NewAdvancedCertificationActivity cert = overview.get();
        assertTrue(texts(cert), texts(cert).contains("未认证"));

        // Gives the screen's pending work a turn before the click, the same call the invalid-ID
        // test uses to let clicks through again.
        idle();
        cert.findViewById(R.id.button_ad_company_next).performClick();
        // The company button starts the protocol screen; the test ticks its agreement box and
        // submits, expecting a dialog rather than another screen.
        AdvancedCertShowActivity protocol = open(AdvancedCertShowActivity.class, shadowOf(cert).getNextStartedActivity());
        ((CheckBox) protocol.findViewById(R.id.iv_check)).setChecked(true);
        protocol.findViewById(R.id.do_certification).performClick();
        // dialogText returns an empty string while no dialog exists, so the wait simply keeps
        // polling; the assertion repeats the check so a failure prints the dialog's text.
        waitFor(() -> dialogText().contains("请先完成实人认证！"));
        assertTrue(dialogText(), dialogText().contains("请先完成实人认证！"));
        overview.destroy(); // leaves the event bus
    }

    /** 支付宝认证: the form's answer opens Alipay's certification page; back on the overview, its result reads not certified. */
    @Test
    public void zhimaCertificationOpensAlipayAndStaysUncertified() throws Exception {
        signUp(server, "13800000089");
        ActivityController<NewAdvancedCertificationActivity> overview = overview();
        NewAdvancedCertificationActivity cert = overview.get();
        // Choosing the Alipay option starts the form, which is built as a controller so its pause
        // and resume can be driven later.
        cert.findViewById(R.id.hbutton_realperson_zfb).performClick();
        ActivityController<ZhimaCertificationActivity> form = Robolectric.buildActivity(ZhimaCertificationActivity.class,
                Screens.awaitScreen(cert)).setup();
        ((EditText) form.get().findViewById(R.id.edt_real_name)).setText("张三");
        ((EditText) form.get().findViewById(R.id.edt_person_id)).setText("11010519491231002X");
        form.get().findViewById(R.id.btn_zhima_cert).performClick();
        // A one-element array, because the lambda below cannot assign to a local variable.
        Intent[] alipay = new Intent[1];
        waitFor(() -> {
            // Drains started intents until one carries a data URI; intents without data are
            // dropped, and if the queue empties first, the next waitFor poll tries again.
            for (Intent next; alipay[0] == null && (next = shadowOf(form.get()).getNextStartedActivity()) != null; ) {
                alipay[0] = next.getData() != null ? next : null; // past the call screen of the sandbox's first BaseActivity
            }
            return alipay[0] != null;
        });
        // The intent handed to Alipay must use its app-launch scheme.
        assertTrue(String.valueOf(alipay[0]), alipay[0].getDataString().startsWith("alipays://platformapi/startapp"));

        form.pause().resume(); // back from Alipay: the form closes, the overview asks for the result
        assertTrue(form.get().isFinishing());
        // Resuming the overview is what makes it ask for the result, which comes back as the
        // not-passed toast.
        overview.pause().resume();
        waitFor(() -> "未通过芝麻认证".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未通过芝麻认证", ShadowToast.getTextOfLatestToast());
        overview.destroy(); // leaves the event bus
    }

    /** 我的资质 (the app's "myQualifications" link): a new user has no qualification to submit. */
    @Test
    public void myQualificationsOfANewUser() throws Exception {
        signUp(server, "13800000100");
        // A plain activity serves as the starting context; awaitScreen then picks up the intent
        // that redirectActivity started from it.
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The JSON parameter selects tab index 0, the to-be-submitted list this test inspects.
        RedirectActivityUtil.redirectActivity(from, "myQualifications", "{\"indexTab\":0}");
        MyQualificationsActivity mine = open(MyQualificationsActivity.class, Screens.awaitScreen(from));
        // 待提交's empty view shows once the list has come
        android.view.View none = mine.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SubmitQualificationsFragment).findFirst().get().requireView().findViewById(R.id.hnErrorLayout);
        // The error layout turns visible only once the empty list has arrived.
        waitFor(() -> none.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, none.getVisibility());
    }

    /** 我的资质 turned (recreated from its saved state): the restored 待提交 list still gets the answer. */
    @Test
    public void myQualificationsAfterRotation() throws Exception {
        signUp(server, "1871600004");
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RedirectActivityUtil.redirectActivity(from, "myQualifications", "{\"indexTab\":0}");
        // Built as a controller rather than with open, so the test can call recreate on it.
        ActivityController<MyQualificationsActivity> mine = Robolectric.buildActivity(MyQualificationsActivity.class,
                Screens.awaitScreen(from)).setup();
        // Waits for the first instance's answer before the rotation, so the check after recreate
        // is about the restored list.
        waitFor(() -> emptySubmitList(mine.get()).getVisibility() == android.view.View.VISIBLE);

        mine.recreate();
        // Looked up again because recreate builds a new fragment view; the reference from before
        // would point into the destroyed hierarchy.
        android.view.View none = emptySubmitList(mine.get());
        waitFor(() -> none.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, none.getVisibility());
        mine.destroy(); // leaves the event bus
    }

    /**
     * Finds the attached SubmitQualificationsFragment and its error layout; findFirst().get()
     * throws if no such fragment is attached, and requireView throws if it has no view yet.
     */
    private static android.view.View emptySubmitList(MyQualificationsActivity mine) {
        return mine.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SubmitQualificationsFragment).findFirst().get().requireView().findViewById(R.id.hnErrorLayout);
    }

    @Test
    public void realPersonCheckStopsAfterFourFailedFaceChecks() throws Exception {
        signUp(server, "13800000083");
        // Four failures with distinct request ids, face-0 through face-3; each post must come back
        // with error code 0.
        for (int i = 0; i < 4; i++) { // what AdvanceCertificationNotePresenter.reportErrorInfo sends when the face check service refuses
            Map<String, Object> failed = new HashMap<>();
            failed.put("requestId", "face-" + i);
            failed.put("cardNo", "11010519491231002X");
            failed.put("linkMan", "张三");
            failed.put("errorcode", "400");
            failed.put("errorstatus", "");
            failed.put("errorreason", "人脸与身份证照片不一致");
            // blockingFirst makes each post synchronous, so all four are stored before the screen
            // opens.
            assertEquals(0, RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                    .saveFailedAdvancedCertification(failed).blockingFirst().getErrorCode());
        }
        AdvanceCertificationActivity real = open(AdvanceCertificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdvanceCertificationActivity.class));
        ((EditText) real.findViewById(R.id.edt_real_name)).setText("张三");
        ((EditText) real.findViewById(R.id.edt_person_id)).setText("11010519491231002X");
        // Grants the runtime permissions before the click, so the screen the click leads to is the
        // failure page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        real.findViewById(R.id.tv_next_step).performClick();
        // next returns the intent that real started for the failure screen.
        AdvanceCertificationFailedActivity failed = open(AdvanceCertificationFailedActivity.class,
                CertificationSubmitTest.next(real, AdvanceCertificationFailedActivity.class));
        // After the four stored failures, the page reports that the certification attempt limit
        // has been reached.
        assertTrue(texts(failed), texts(failed).contains("已达认证次数上限"));
    }

    @Test
    public void certifiedPersonOpensTheCertificationDetail() throws Exception {
        // Sets up this mobile's user as a certified real person with the given name and ID number.
        CertificationSubmitTest.realPerson(server, "13800000087", "赵六", "110105197001010059");
        // PurchaseDetailActivity's certification prompt: UiUtil.startActivity(this, CertificationActivity.class)
        CertificationActivity overview = open(CertificationActivity.class, new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class));
        // Waits for the loaded passed status before pressing the person button.
        waitFor(() -> texts(overview).contains("您已通过个人认证"));
        overview.findViewById(R.id.person_cert_btn).performClick();

        AdvanceCertificationDetailActivity detail = open(AdvanceCertificationDetailActivity.class,
                CertificationSubmitTest.next(overview, AdvanceCertificationDetailActivity.class));
        waitFor(() -> texts(detail).contains("已通过认证"));
        // The detail must show back the same name and ID number that realPerson stored.
        assertTrue(texts(detail), texts(detail).contains("赵六") && texts(detail).contains("110105197001010059"));
    }

    @Test
    public void rejectedCompanyCertificationShowsTheReasonAndIsSentAgain() throws Exception {
        signUp(server, "13800000121");
        // the company certification as CompanyCertificationStepTwoActivity posts it, its pictures already on the image host
        Map<String, Object> man = new HashMap<>();
        man.put("username", "钱七");
        man.put("cardno", "110105198001010031");
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> picture = new HashMap<>();
            picture.put("url", "cert/id" + i + ".png");
            picture.put("cardNoOrder", i);
            pictures.add(picture);
        }
        man.put("pictUrlLists", pictures);
        Map<String, Object> cert = new HashMap<>();
        cert.put("companyName", "绿源果业有限公司");
        cert.put("laywer", "钱七");
        cert.put("tickcode", "91610000MA6W1234XK");
        cert.put("picUrlList", Collections.singletonList(Collections.singletonMap("url", "cert/licence.png")));
        cert.put("companycertificationbyuser", man);
        cert.put("userType", 1);
        // Error code 0 means the server accepted the company certification.
        assertEquals(0, RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .saveNewCompanyCertification(cert).blockingFirst().getErrorCode());
        // Marks this user's company certification as rejected, with the reason the reject detail
        // must show.
        server.certifications.reject(server.users.byMobile("13800000121").hnUserId, 0, "企业名称与营业执照不符");

        CertificationActivity overview = open(CertificationActivity.class, new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class));
        // isShown is true only once the row and all of its ancestors are visible, so this waits
        // for the rejected state to be drawn.
        waitFor(() -> overview.findViewById(R.id.ll_company_cert_reject_id).isShown());
        overview.findViewById(R.id.ll_company_cert_reject_id).performClick();
        CertRejectDetailActivity reject = open(CertRejectDetailActivity.class, CertificationSubmitTest.next(overview, CertRejectDetailActivity.class));
        assertEquals("企业名称与营业执照不符", ((TextView) reject.findViewById(R.id.tv_reason_id)).getText().toString());

        reject.findViewById(R.id.btn_commit).performClick(); // 重新认证: the old form, filled from the rejected one
        CompanyCertificationActivity company = open(CompanyCertificationActivity.class, CertificationSubmitTest.next(reject, CompanyCertificationActivity.class));
        EditText name = company.findViewById(R.id.edt_company_name_id);
        // Waits for the form to be filled from the rejected record; contentEquals compares the
        // Editable's characters with the string.
        waitFor(() -> "绿源果业有限公司".contentEquals(name.getText()));
        // A changed name lets the final assertion tell the resubmitted record apart from the first
        // one.
        name.setText("绿源果业陕西有限公司");
        company.findViewById(R.id.submit).performClick();
        CompanyCertificationStepTwoActivity two = open(CompanyCertificationStepTwoActivity.class,
                CertificationSubmitTest.next(company, CompanyCertificationStepTwoActivity.class));
        ((EditText) two.findViewById(R.id.edt_legal_perons_card_id)).setText("110105197001010054");
        Screens.pause();
        two.findViewById(R.id.submit).performClick(); // the pictures are on the image host already: nothing to upload

        // Reaching the success screen shows that the second step's submit finished.
        open(CertificationSuccessActivity.class, CertificationSubmitTest.next(two, CertificationSuccessActivity.class));
        long me = server.users.byMobile("13800000121").hnUserId;
        // Filtered by this user's id, because the shared server also holds other tests' company
        // certifications.
        JSONObject sent = server.certifications.companies.values().stream().filter(c -> c.getLongValue("hnUserId") == me).findFirst().get();
        assertEquals("绿源果业陕西有限公司", sent.getString("companyName"));
        assertEquals(1, sent.getIntValue("status"));
    }

    /**
     * Text of the most recent dialog's whole window, or an empty string when none has been shown,
     * so callers can use contains without a null check.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void invalidIdNumberIsRefusedBeforeSending() throws Exception {
        signUp(server, "13800000082");
        // RedirectActivityUtil "advanceCertification" without name and card
        AdvanceCertificationActivity real = open(AdvanceCertificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdvanceCertificationActivity.class));
        ((EditText) real.findViewById(R.id.edt_real_name)).setText("张三");
        ((EditText) real.findViewById(R.id.edt_person_id)).setText("123456789012345678");
        real.findViewById(R.id.tv_next_step).performClick();
        idle(); // lets ButterKnife's click debouncing enable clicks again
        assertEquals("请输入有效的身份证号", ShadowToast.getTextOfLatestToast());
        // No request to the check endpoint was recorded, so the refusal happened on the device
        // before anything was sent.
        assertNull(server.last("userbasic/api/auth/user/checkAdvancedcertification"));
    }

    /** The certification overview (MineFragment's entry), once it shows the user not certified. */
    private static ActivityController<NewAdvancedCertificationActivity> overview() throws InterruptedException {
        // Starts the overview as the app's Mine entry would and waits for the not-certified text,
        // so callers begin from a loaded screen; it returns the controller so callers can destroy
        // it.
        ActivityController<NewAdvancedCertificationActivity> overview = Robolectric.buildActivity(NewAdvancedCertificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewAdvancedCertificationActivity.class)).setup();
        waitFor(() -> texts(overview.get()).contains("未认证"));
        return overview;
    }
}
