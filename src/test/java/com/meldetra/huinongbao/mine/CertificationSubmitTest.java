/*
 * Robolectric tests of advanced certification, personal and company, each starting from a user
 * with a real-person certification saved through realPerson. startCertification goes through the
 * overview and the protocol screen into BaseCertificationProcessActivity. There, current tracks
 * which step fragment is visible. submitWithSmsCode ends each flow: it presses the payment step's
 * button and types the SMS code that the StubServer recorded. The personal flow ends on the result
 * screen with status 1. The company flow uploads a license photo and passes the legal person's
 * face check, then ends in the waiting step with status 2. In each case the test checks what the
 * stub stored. next and realPerson are package-visible, so other tests can reuse them.
 */
package com.meldetra.huinongbao.mine;

import static com.meldetra.huinongbao.transaction.Screens.click;
import static com.meldetra.huinongbao.transaction.Screens.idle;
import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.pickPhoto;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.dalvetro.common.http.RequestManager;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationNoteActivity;
import com.meldetra.huinongbao.mine.activity.AdvancedCertShowActivity;
import com.meldetra.huinongbao.mine.activity.BaseCertificationProcessActivity;
import com.meldetra.huinongbao.mine.activity.NewAdvancedCertificationActivity;
import com.meldetra.huinongbao.mine.activity.PersonAdvancedCertificationResultActivity;
import com.meldetra.huinongbao.mine.fragment.CompanyAdvancedFragment;
import com.meldetra.huinongbao.mine.fragment.WaitingCertificationFragment;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.thirdparty.liveness.model.LivenessBean;
import com.meldetra.huinongbao.thirdparty.liveness.motion.MotionLivenessActivity;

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

/** Advanced certification submissions: from the overview through the steps to the result or the review. */
@RunWith(RobolectricTestRunner.class)
public class CertificationSubmitTest {
    /**
     * Started once and shared; each test signs up its own mobile number.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void signOut() {
        // Clears the signed-in user after each test, so state set by one flow does not carry into
        // the next.
        HnUserInfoManager.setCurrentUser(null);
    }

    @Test
    public void personalCertificationShowsItsResult() throws Exception {
        String mobile = "13800000084";
        // Seeds the real-person certification that the personal step reads its name and card
        // number from.
        realPerson(server, mobile, "王五", "110105198001010031");
        BaseCertificationProcessActivity process = startCertification(R.id.button_ad_person_next);
        // The personal step fills its name field from the saved certification; its arrival shows
        // that the step has loaded.
        waitFor(() -> "王五".contentEquals(((TextView) process.findViewById(R.id.tv_name)).getText()));
        process.findViewById(R.id.button_next).performClick();
        submitWithSmsCode(process, mobile);
        // The result screen is opened from the intent the process started, then checked for the
        // success text and the card number.
        PersonAdvancedCertificationResultActivity result = open(PersonAdvancedCertificationResultActivity.class,
                next(process, PersonAdvancedCertificationResultActivity.class));
        waitFor(() -> texts(result).contains("认证成功"));
        assertTrue(texts(result), texts(result).contains("认证成功") && texts(result).contains("110105198001010031"));
        // The stub must store status 1 for the person's certification.
        assertEquals(1, server.certifications.of(server.users.byMobile(mobile)).getJSONObject("personInfo").getIntValue("status"));
    }

    @Test
    public void companyCertificationGoesToReviewAfterLegalPersonFaceCheck() throws Exception {
        String mobile = "13800000085";
        realPerson(server, mobile, "张三", "11010519491231002X");
        BaseCertificationProcessActivity process = startCertification(R.id.button_ad_company_next);

        // The company button leads straight to the company form as the visible step.
        assertTrue(String.valueOf(current(process)), current(process) instanceof CompanyAdvancedFragment);
        // Photo picking needs the camera and storage permissions granted up front, or the picker
        // would not open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        process.findViewById(R.id.img_photo_license_id).performClick();
        // The upload shows a loading dialog; its closing marks the upload as done before the form
        // is filled.
        pickPhoto(process, "license.jpg"); // the license photo goes to the cloud storage while the form shows its loading
        waitFor(600, () -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) process.findViewById(R.id.edt_company_name)).setText("绿野农业有限公司");
        ((EditText) process.findViewById(R.id.edt_company_id)).setText("91110105MA00000001");
        ((EditText) process.findViewById(R.id.edt_company_person)).setText("李四");
        ((EditText) process.findViewById(R.id.edt_company_person_idcard)).setText("110105195001010016");
        // The legal person differs from the certified user, so a face-check dialog is expected
        // instead of the next step.
        process.findViewById(R.id.button_next).performClick();

        // the legal person is not the certified user: the face check of the legal person comes first
        waitFor(() -> dialogText().contains("人脸识别"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下一步");
        // The face-check note screen must name the legal person entered in the form.
        AdvanceCertificationNoteActivity face = open(AdvanceCertificationNoteActivity.class, next(process, AdvanceCertificationNoteActivity.class));
        assertTrue(texts(face), texts(face).contains("李四"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Starting the check launches the liveness activity for a result; on the JVM it cannot
        // run, so its outcome is fed in below.
        face.findViewById(R.id.tv_start).performClick();
        assertEquals(MotionLivenessActivity.class.getName(),
                shadowOf(face).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Code "1000" with a request id is the passing answer handed to showResultDetail, followed
        // by an idle so the screen acts on it.
        LivenessBean passed = new LivenessBean(); // the presenter's answer once the face check was accepted
        passed.code = "1000";
        passed.request_id = "face-2";
        face.showResultDetail(passed, 0L, "");
        idle();

        submitWithSmsCode(process, mobile);
        // After the code is entered, the flow switches to the waiting step; the stored company
        // record should then have status 2.
        waitFor(() -> current(process) instanceof WaitingCertificationFragment);
        assertTrue(String.valueOf(current(process)), current(process) instanceof WaitingCertificationFragment);
        JSONObject company = server.certifications.of(server.users.byMobile(mobile)).getJSONObject("companyInfo");
        assertEquals(2, company.getIntValue("status"));
        String license = company.getString("businessPicUrl"); // the photo's address at the cloud storage
        // The license address must be the stub's url() plus "image/" and a key the stub holds in
        // its uploads. For "<url>image/abc", the key checked is "abc".
        assertTrue(license, license.startsWith(server.url() + "image/")
                && server.uploads.files.containsKey(license.substring((server.url() + "image/").length())));
        assertEquals("李四", company.getString("lawer"));
    }

    /**
     * A signed-in user with the real-person certification: what AdvanceCertificationNotePresenter.submitCertInfo
     * sends once the face check passed and its picture is uploaded (the face check's device and service can't be had here).
     */
    static void realPerson(StubServer server, String mobile, String name, String cardNo) throws Exception {
        signUp(server, mobile);
        // The fields saveAdvancedCertification stores for a real person; the test's name and card
        // number are what the personal step later shows.
        Map<String, Object> person = new HashMap<>();
        person.put("requestId", "face-1");
        person.put("cardNo", cardNo);
        person.put("linkMan", name);
        person.put("hackValue", "0");
        person.put("confidenceValue", "0.93");
        person.put("pictures", "liveness/face-1.jpg");
        // blockingFirst waits for the save; error code 0 means the stub accepted it.
        assertEquals(0, RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .saveAdvancedCertification(person).blockingFirst().getErrorCode());
    }

    /** The overview's next button of one certification, its protocol agreed: the certification steps. */
    private static BaseCertificationProcessActivity startCertification(int nextButton) throws Exception {
        ActivityController<NewAdvancedCertificationActivity> overview = Robolectric.buildActivity(NewAdvancedCertificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewAdvancedCertificationActivity.class)).setup();
        NewAdvancedCertificationActivity cert = overview.get();
        // Waits for the overview to show the uncertified state before tapping, so the button acts
        // on loaded data.
        waitFor(() -> texts(cert).contains("未认证"));
        cert.findViewById(nextButton).performClick();
        AdvancedCertShowActivity protocol = open(AdvancedCertShowActivity.class, next(cert, AdvancedCertShowActivity.class));
        ((CheckBox) protocol.findViewById(R.id.iv_check)).setChecked(true);
        protocol.findViewById(R.id.do_certification).performClick();
        Intent steps = next(cert, BaseCertificationProcessActivity.class);
        // Destroying the overview takes it off the event bus, so it does not react to the
        // process's events.
        overview.destroy(); // leaves the event bus
        return open(BaseCertificationProcessActivity.class, steps);
    }

    /** The screen the activity started last, once it is this one (the first screen of a process also opens AVChatActivity). */
    static Intent next(Activity from, Class<?> screen) throws InterruptedException {
        // peek leaves the intent queued, so getNextStartedActivity removes it only once the queued
        // screen is the expected one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                && screen.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        return shadowOf(from).getNextStartedActivity();
    }

    /** Free certification: the payment step's button, then the SMS code sent to the user's phone, typed on the dialog's keyboard. */
    private static void submitWithSmsCode(BaseCertificationProcessActivity process, String mobile) throws Exception {
        // The payment step must be attached and show its button before the tap, since the flow
        // switches steps asynchronously.
        waitFor(() -> current(process).getView() != null && process.findViewById(R.id.button_payment) != null);
        process.findViewById(R.id.button_payment).performClick();
        // Both the SMS code and the code dialog must exist before typing; each digit is clicked by
        // its label on the latest dialog.
        waitFor(() -> server.users.lastSmsCode(mobile) != null && ShadowDialog.getLatestDialog() != null);
        for (char digit : server.users.lastSmsCode(mobile).toCharArray()) {
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), String.valueOf(digit));
        }
    }

    /** The step on show (the flow hides the earlier ones). */
    private static Fragment current(BaseCertificationProcessActivity process) {
        // Keeps the last fragment in fl_fragment_content that is not hidden; null if the process
        // shows no step yet.
        Fragment shown = null;
        for (Fragment f : process.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_fragment_content && !f.isHidden()) {
                shown = f;
            }
        }
        return shown;
    }

    private static String dialogText() {
        // An empty string when no dialog has been shown, so a polled contains check simply stays
        // false.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }
}
