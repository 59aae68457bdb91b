package com.meldetra.huinongbao.activity;

import static com.meldetra.huinongbao.activity.OldScreens.next;
import static com.meldetra.huinongbao.activity.OldScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.more.MoreMainActivity;
import com.meldetra.huinongbao.activity.more.consultation.ConsultMainActivity;
import com.meldetra.huinongbao.activity.more.consultation.QuestionConsultActivity;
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
        text(ask, R.id.phone, "13500000001");
        text(ask, R.id.describeinfo, "白菜叶子发黄怎么办？");
        int before = ShadowToast.shownToastCount();
        ask.findViewById(R.id.sure).performClick();
        OldScreens.toast(before, ask.getString(R.string.publishsuccess));
        assertEquals("白菜叶子发黄怎么办？", server.old.questions.values().iterator().next().getString("QuesContent"));
    }

    @Test
    public void questionNeedsAValidPhone() throws Exception {
        QuestionConsultActivity ask = openAsk("13500000002");
        text(ask, R.id.phone, "12345");
        text(ask, R.id.describeinfo, "问题");
        ask.findViewById(R.id.sure).performClick();
        assertEquals(ask.getString(R.string.promptshort), ShadowToast.getTextOfLatestToast());
        assertTrue(server.old.questions.isEmpty());
    }

    /** 更多 → 专家咨询 → 我要提问, signed in. */
    private static QuestionConsultActivity openAsk(String phone) throws Exception {
        OldScreens.signUp(server, phone, false);
        MoreMainActivity more = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
        OldScreens.tile(more, R.id.gridView1, 0);
        ConsultMainActivity consult = next(more, ConsultMainActivity.class);
        consult.findViewById(R.id.questionconsult).performClick();
        return next(consult, QuestionConsultActivity.class);
    }
}
