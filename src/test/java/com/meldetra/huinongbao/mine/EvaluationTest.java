/*
 * Checks chat evaluations made through PublishChatEvaluationActivity against StubServer, with
 * users signed in by SMS through LoginActivityTest's helpers. In one test a second user sets a
 * contact name, gives the first user five stars and commits. The first user then signs back in and
 * waits for that name on the received-evaluations list. The other test shows that a two-star
 * rating with no text is refused on screen and never stored. publishTo builds the publish screen
 * for a target user, and the current user is cleared after every test.
 */
package com.meldetra.huinongbao.mine;

import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.user.LoginActivityTest.openLogin;
import static com.meldetra.huinongbao.user.LoginActivityTest.signInBySms;
import static com.meldetra.huinongbao.user.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;

import com.dalvetro.common.http.RequestManager;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.activity.EvaluationListActivity;
import com.meldetra.huinongbao.mine.activity.PublishChatEvaluationActivity;
import com.meldetra.huinongbao.mine.model.bean.CallEvaluationCheckBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationType;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;

import java.util.Collections;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Evaluations: a chat evaluation is published and the other user finds it under 收到的评价. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void signOut() {
        HnUserInfoManager.setCurrentUser(null);
    }

    @Test
    public void publishedChatEvaluationIsReceived() throws Exception {
        signInBySms(server, openLogin(), "13800000061");
        // The seller's id is read before signing out because publishTo needs it as the
        // evaluation's target.
        long seller = HnUserInfoManager.getCurrentUser().getHnUserId();
        HnUserInfoManager.setCurrentUser(null);
        signInBySms(server, openLogin(), "13800000062");
        // The buyer's contact name gives the received list a text to look for. blockingFirst waits
        // until the server answers.
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .updateLinkMan(Collections.singletonMap("linkMan", "赵买家")).blockingFirst();

        PublishChatEvaluationActivity publish = publishTo(seller);
        ((RatingBar) publish.findViewById(R.id.rating_bar)).setRating(5);
        publish.findViewById(R.id.btn_commit_evaluation).performClick();
        // The screen finishing is taken as the sign that the commit went through.
        waitFor(publish::isFinishing);
        assertEquals("评价已提交", ShadowToast.getTextOfLatestToast());

        HnUserInfoManager.setCurrentUser(null);
        signInBySms(server, openLogin(), "13800000061");
        // RedirectActivityUtil "myComment" with {"type":"obtain"} opens the received list
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationListActivity.class).putExtra("type", "obtain");
        EvaluationListActivity list = Robolectric.buildActivity(EvaluationListActivity.class, intent).setup().get();
        // The row is found by the buyer's contact name, set before the evaluation was published.
        waitFor(() -> texts(list).contains("赵买家"));
        assertTrue(texts(list), texts(list).contains("赵买家"));
    }

    @Test
    public void lowRatingNeedsText() throws Exception {
        signInBySms(server, openLogin(), "13800000063");
        // Here the user rates themself. Only the refusal is checked, so the target does not need
        // to be another user.
        long me = HnUserInfoManager.getCurrentUser().getHnUserId();
        PublishChatEvaluationActivity publish = publishTo(me);
        ((RatingBar) publish.findViewById(R.id.rating_bar)).setRating(2);
        publish.findViewById(R.id.btn_commit_evaluation).performClick();
        // The condition never holds, so waitFor runs for its full time and lets the screen's
        // pending work settle before the toast is read.
        waitFor(() -> false);
        assertEquals("请补充评价", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        // No stored comment carries this user's id in hnUserId, so the refused evaluation never
        // reached the server.
        assertTrue(server.comments.byId.values().stream().noneMatch(e -> e.getLongValue("hnUserId") == me));
    }

    /** The chat's evaluate link opens the screen with the other user (PublishChatEvaluationActivity.createIntent). */
    private static PublishChatEvaluationActivity publishTo(long userId) {
        CallEvaluationCheckBean other = new CallEvaluationCheckBean();
        // The target goes into the bean as a string id, and EvaluationType.CHAT supplies the type
        // code.
        other.setToUserId(String.valueOf(userId));
        Intent intent = PublishChatEvaluationActivity.createIntent(RuntimeEnvironment.getApplication(), other, EvaluationType.CHAT.getType());
        return Robolectric.buildActivity(PublishChatEvaluationActivity.class, intent).setup().get();
    }
}
