package com.meldetra.huinongbao.mine;

import static com.meldetra.huinongbao.transaction.Screens.createOrder;
import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.releaseSupply;
import static com.meldetra.huinongbao.transaction.Screens.row;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static com.meldetra.huinongbao.user.LoginActivityTest.openLogin;
import static com.meldetra.huinongbao.user.LoginActivityTest.signInBySms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.activity.OrderEvaluationDetailActivity;
import com.meldetra.huinongbao.mine.activity.PublishOrderEvaluationActivity;
import com.meldetra.huinongbao.mine.activity.ReplyOrderEvaluationActivity;
import com.meldetra.huinongbao.mine.model.bean.EvaluationType;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Order evaluations (P08): the buyer evaluates an order's product and the evaluation detail shows it. */
@RunWith(RobolectricTestRunner.class)
public class OrderEvaluationTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        server.supplies.blackWords.add("假货");
    }

    @After
    public void signOut() {
        HnUserInfoManager.setCurrentUser(null);
    }

    @Test
    public void publishedEvaluationShowsInDetail() throws Exception {
        OrderDetailBean order = order("13800000091", "13800000092", "土豆");
        PublishOrderEvaluationActivity publish = evaluate(order, "土豆很新鲜下次还买");
        waitFor(publish::isFinishing);
        assertTrue(publish.isFinishing());

        // the seller answers through OrderActionHelper's "reply" action
        HnUserInfoManager.setCurrentUser(null);
        signInBySms(server, openLogin(), "13800000091");
        Activity host = Robolectric.buildActivity(Activity.class).get();
        ReplyOrderEvaluationActivity reply = open(ReplyOrderEvaluationActivity.class, ReplyOrderEvaluationActivity.createIntent(
                host, String.valueOf(order.getId()), EvaluationType.ONLINE_ORDER.getType()));
        waitFor(() -> ((RecyclerView) reply.findViewById(R.id.list_view)).getAdapter().getItemCount() > 0);
        ((EditText) row((RecyclerView) reply.findViewById(R.id.list_view), 0).findViewById(R.id.edit_reply)).setText("谢谢惠顾");
        reply.findViewById(R.id.btn_reply).performClick();
        waitFor(reply::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());

        // OrderActionHelper's "view evaluation" action
        OrderEvaluationDetailActivity detail = open(OrderEvaluationDetailActivity.class, OrderEvaluationDetailActivity.buildIntent(
                host, String.valueOf(order.getId()), EvaluationType.ONLINE_ORDER.getType(), false));
        waitFor(() -> texts(detail).contains("土豆很新鲜下次还买"));
        assertTrue(texts(detail), texts(detail).contains("土豆很新鲜下次还买") && texts(detail).contains("谢谢惠顾"));
    }

    @Test
    public void bannedWordStopsPublishing() throws Exception {
        OrderDetailBean order = order("13800000093", "13800000094", "洋葱");
        PublishOrderEvaluationActivity publish = evaluate(order, "这是假货");
        waitFor(() -> "补充说明包含违禁词【假货】".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("补充说明包含违禁词【假货】", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        assertTrue(server.comments.byId.values().stream().noneMatch(e -> e.getLongValue("relId") == order.getId()));
    }

    /** OrderActionHelper's "evaluate" action opens the screen with the order; 5 stars and a text, then commit. */
    private static PublishOrderEvaluationActivity evaluate(OrderDetailBean order, String text) {
        Activity host = Robolectric.buildActivity(Activity.class).get();
        PublishOrderEvaluationActivity publish = open(PublishOrderEvaluationActivity.class,
                PublishOrderEvaluationActivity.newOrderIntent(host, order, false));
        View item = row((RecyclerView) publish.findViewById(R.id.recycler_view), 0);
        ((RatingBar) item.findViewById(R.id.rating_bar)).setRating(5);
        ((EditText) item.findViewById(R.id.edit_evaluation_detail)).setText(text);
        publish.findViewById(R.id.btn_commit).performClick();
        return publish;
    }

    /** A seller releases a supply and the buyer orders it; the buyer stays signed in. */
    private static OrderDetailBean order(String seller, String buyer, String title) throws Exception {
        signUp(server, seller);
        long supplyId = releaseSupply(title);
        signUp(server, buyer);
        return createOrder(server, supplyId, 2).getData();
    }
}
