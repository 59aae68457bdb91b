/*
 * Exercises the old expert-consultation screens against a StubServer shared by the class.
 * openConsult goes from MoreMainActivity's first tile to ConsultMainActivity, signing up first
 * when a phone is given, and openAsk goes on to the question form. Tests submit questions and read
 * them back from server.old.questions through question. They also search and list answers,
 * including one added on the server through answerConsult. The last two tests switch categories
 * and drive lifecycle steps, then check that no other category's answers end up in the list.
 */
package com.meldetra.huinongbao.activity;

import static com.meldetra.huinongbao.activity.OldScreens.next;
import static com.meldetra.huinongbao.activity.OldScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.meldetra.huinongbao.activity.OldScreens.rows;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.more.MoreMainActivity;
import com.meldetra.huinongbao.activity.more.consultation.AnswerSearchActivity;
import com.meldetra.huinongbao.activity.more.consultation.ConsultMainActivity;
import com.meldetra.huinongbao.activity.more.consultation.QuestionActivity;
import com.meldetra.huinongbao.activity.more.consultation.QuestionConsultActivity;
import com.meldetra.huinongbao.activity.more.consultation.QuestionSearchActivity;
import com.meldetra.huinongbao.server.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The old version's expert consultation (专家咨询): a signed-in user puts a text question. */
@RunWith(RobolectricTestRunner.class)
public class OldConsultTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void userPutsTextQuestion() throws Exception {
        QuestionConsultActivity ask = openAsk("13500000001");
        // The contact phone is typed on the form, and the stored question keeps it under Tel.
        text(ask, R.id.phone, "13500000001");
        text(ask, R.id.describeinfo, "白菜叶子发黄怎么办？");
        int before = ShadowToast.shownToastCount();
        ask.findViewById(R.id.sure).performClick();
        OldScreens.toast(before, ask.getString(R.string.publishsuccess));
        assertEquals("13500000001", question("白菜叶子发黄怎么办？").getString("Tel"));
    }

    @Test
    public void questionNeedsAValidPhone() throws Exception {
        QuestionConsultActivity ask = openAsk("13500000002");
        // A five-digit number fails the phone check, so the form shows promptshort and sends
        // nothing.
        text(ask, R.id.phone, "12345");
        text(ask, R.id.describeinfo, "问题");
        ask.findViewById(R.id.sure).performClick();
        assertEquals(ask.getString(R.string.promptshort), ShadowToast.getTextOfLatestToast());
        assertNull(question("问题"));
    }

    @Test
    public void searchFindsExpertAnswer() throws Exception {
        ConsultMainActivity consult = openConsult("13500000003");
        text(consult, R.id.serarchTxt, "辣椒");
        consult.findViewById(R.id.serBtn).performClick();
        QuestionSearchActivity found = next(consult, QuestionSearchActivity.class);
        waitFor(() -> !rows(found.findViewById(R.id.questionlist)).isEmpty());
        // Exactly one stored question matches 辣椒.
        assertEquals(1, rows(found.findViewById(R.id.questionlist)).size());
        String row = texts(rows(found.findViewById(R.id.questionlist)).get(0));
        assertTrue(row, row.contains("问：辣椒落花怎么办？") && row.contains("答：控制温度，适量喷施硼肥。"));
    }

    @Test
    public void myConsultShowsExpertReply() throws Exception {
        QuestionConsultActivity ask = openAsk("13500000004");
        text(ask, R.id.describeinfo, "黄瓜霜霉病怎么防？");
        int before = ShadowToast.shownToastCount();
        ask.findViewById(R.id.sure).performClick();
        OldScreens.toast(before, ask.getString(R.string.publishsuccess));
        // The server attaches the expert reply to the question just stored, found by its content.
        server.old.answerConsult(question("黄瓜霜霉病怎么防？").getString("id"), "发病初期喷施烯酰吗啉。");
        // Null skips sign-up, because this test's user is already signed in.
        ConsultMainActivity consult = openConsult(null);
        consult.findViewById(R.id.answersearch).performClick(); // 解答查询
        AnswerSearchActivity mine = next(consult, AnswerSearchActivity.class);
        waitFor(() -> !rows(mine.findViewById(R.id.questionlist)).isEmpty());
        // The list is a PullToRefreshListView; its inner ListView holds the rows and takes the
        // clicks.
        android.widget.ListView list = ((com.meldetra.huinongbao.view.PullToRefreshListView) mine.findViewById(R.id.questionlist))
                .getRefreshableView();
        String row = texts(rows(list).get(0));
        assertTrue(row, row.contains("问：黄瓜霜霉病怎么防？") && row.contains("答：发病初期喷施烯酰吗啉。"));
        // The first data row sits after the header views, so its position is the header count.
        list.performItemClick(rows(list).get(0), list.getHeaderViewsCount(), 0);
        QuestionActivity answer = next(mine, QuestionActivity.class);
        waitFor(() -> texts(answer).contains("发病初期喷施烯酰吗啉"));
    }

    @Test
    public void categoryWithoutAnswersStaysEmptyOnReturn() throws Exception {
        MoreMainActivity more = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
        // Tile 0 of gridView1 is 专家咨询; its intent is taken instead of following next, so the
        // screen can be built with a controller.
        OldScreens.tile(more, R.id.gridView1, 0); // 专家咨询
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(more).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<ConsultMainActivity> screen =
                Robolectric.buildActivity(ConsultMainActivity.class, intent).setup();
        ConsultMainActivity consult = screen.get();
        waitFor(() -> !rows(consult.findViewById(R.id.questionlist)).isEmpty()); // 种植类
        consult.findViewById(R.id.grant_art).performClick(); // 面授类, which has no answers
        waitFor(() -> consult.findViewById(R.id.loading).getVisibility() == android.view.View.GONE);
        assertTrue(rows(consult.findViewById(R.id.questionlist)).isEmpty());
        text(consult, R.id.serarchTxt, "辣椒");
        consult.findViewById(R.id.serBtn).performClick(); // a search opens, and the user comes back
        next(consult, QuestionSearchActivity.class);
        // Stop, restart, start and resume replay what the screen goes through when the search is
        // left.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> consult.findViewById(R.id.loading).getVisibility() == android.view.View.GONE);
        assertTrue(texts(consult), rows(consult.findViewById(R.id.questionlist)).isEmpty());
    }

    @Test
    public void categoryLeftBeforeItsAnswersComeAddsNone() throws Exception {
        ConsultMainActivity consult = openConsult(null);
        android.view.View list = consult.findViewById(R.id.questionlist);
        // 种植类 loads two answers first.
        waitFor(() -> rows(list).size() == 2); // 种植类's two answers
        consult.findViewById(R.id.grant).performClick(); // 养殖类, and back to 种植类 before its answer comes
        consult.findViewById(R.id.plant).performClick();
        waitFor(() -> rows(list).size() == 2);
        // A short wait for a late 养殖类 answer, which would push the row count past two.
        waitFor(20, () -> rows(list).size() > 2); // the 养殖类 answer would come last
        assertEquals(2, rows(list).size());
    }

    /** The consultation the stand-in holds with this content, or null. */
    private static com.alibaba.fastjson.JSONObject question(String content) {
        // The first stored question whose QuesContent equals the given text, or null when none
        // matches.
        return server.old.questions.values().stream().filter(q -> content.equals(q.getString("QuesContent"))).findFirst().orElse(null);
    }

    /** 更多 → 专家咨询 → 我要提问, signed in. */
    private static QuestionConsultActivity openAsk(String phone) throws Exception {
        ConsultMainActivity consult = openConsult(phone);
        // The 我要提问 button opens the question form.
        consult.findViewById(R.id.questionconsult).performClick();
        return next(consult, QuestionConsultActivity.class);
    }

    /** 更多 → 专家咨询, signed up first with phone when one is given. */
    private static ConsultMainActivity openConsult(String phone) throws Exception {
        if (phone != null) {
            OldScreens.signUp(server, phone, false);
        }
        MoreMainActivity more = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
        OldScreens.tile(more, R.id.gridView1, 0);
        return next(more, ConsultMainActivity.class);
    }
}
