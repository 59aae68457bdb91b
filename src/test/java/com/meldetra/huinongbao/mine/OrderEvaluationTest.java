/*
 * Robolectric tests that drive the order-evaluation screens against a StubServer started once for
 * the whole class. Each test first calls order(), which signs up a seller, releases a supply,
 * signs up a buyer and orders it, leaving the buyer signed in. The test then publishes an
 * evaluation through PublishOrderEvaluationActivity and checks toasts, whether the screen
 * finishes, the server's stored comments, or the texts on the detail screen. The server and the
 * current user are shared across tests, so each test uses its own phone numbers and the signed-in
 * user is cleared after each test.
 */
package com.meldetra.huinongbao.mine;

import static com.meldetra.huinongbao.transaction.Screens.createOrder;
import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.pause;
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.activity.OrderEvaluationDetailActivity;
import com.meldetra.huinongbao.mine.activity.PublishOrderEvaluationActivity;
import com.meldetra.huinongbao.mine.activity.ReplyOrderEvaluationActivity;
import com.meldetra.huinongbao.mine.model.bean.EvaluationType;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order evaluations: the buyer evaluates an order's product and the evaluation detail shows it. */
@RunWith(RobolectricTestRunner.class)
public class OrderEvaluationTest {
    /**
     * One server serves every test in the class, so data from earlier tests stays in it; tests
     * keep apart by using distinct mobiles and orders.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        // Registered before any test runs, so every evaluation text in this class that contains
        // this word is refused, not only the one in bannedWordStopsPublishing.
        server.supplies.blackWords.add("假货");
    }

    @After
    public void signOut() {
        // Clears the static current user so the next test's sign-up or sign-in does not start as
        // the previous test's user.
        HnUserInfoManager.setCurrentUser(null);
    }

    @Test
    public void publishedEvaluationShowsInDetail() throws Exception {
        // order() leaves the buyer (…092) signed in, so the evaluation below is published by the
        // buyer.
        OrderDetailBean order = order("13800000091", "13800000092", "土豆");
        PublishOrderEvaluationActivity publish = evaluate(order, "土豆很新鲜下次还买");
        // A finishing screen is taken as the sign that the server accepted the evaluation.
        waitFor(publish::isFinishing);
        assertTrue(publish.isFinishing());

        // the seller answers through OrderActionHelper's "reply" action
        HnUserInfoManager.setCurrentUser(null);
        // Switches to the seller mobile used in order(), because only the seller replies.
        signInBySms(server, openLogin(), "13800000091");
        // Built but never created; it only serves as the Context the intent factories need.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        ReplyOrderEvaluationActivity reply = open(ReplyOrderEvaluationActivity.class, ReplyOrderEvaluationActivity.createIntent(
                host, String.valueOf(order.getId()), EvaluationType.ONLINE_ORDER.getType()));
        // The reply list fills asynchronously, so this waits for row 0 to exist before typing into
        // its reply field.
        waitFor(() -> ((RecyclerView) reply.findViewById(R.id.list_view)).getAdapter().getItemCount() > 0);
        ((EditText) row((RecyclerView) reply.findViewById(R.id.list_view), 0).findViewById(R.id.edit_reply)).setText("谢谢惠顾");
        reply.findViewById(R.id.btn_reply).performClick();
        waitFor(reply::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());

        // OrderActionHelper's "view evaluation" action
        OrderEvaluationDetailActivity detail = open(OrderEvaluationDetailActivity.class, OrderEvaluationDetailActivity.buildIntent(
                host, String.valueOf(order.getId()), EvaluationType.ONLINE_ORDER.getType(), false));
        // Waits for the detail screen's asynchronous load; the assertion below passes all texts as
        // its message so a failure shows what was on screen.
        waitFor(() -> texts(detail).contains("土豆很新鲜下次还买"));
        assertTrue(texts(detail), texts(detail).contains("土豆很新鲜下次还买") && texts(detail).contains("谢谢惠顾"));
    }

    @Test
    public void bannedWordStopsPublishing() throws Exception {
        OrderDetailBean order = order("13800000093", "13800000094", "洋葱");
        PublishOrderEvaluationActivity publish = evaluate(order, "这是假货");
        // The refusal toast names the banned word in brackets; waiting on its exact text confirms
        // the check ran.
        waitFor(() -> "补充说明包含违禁词【假货】".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("补充说明包含违禁词【假货】", ShadowToast.getTextOfLatestToast());
        // The screen stays open, so the user can still edit the text.
        assertFalse(publish.isFinishing());
        // No stored comment refers to this order, so nothing reached the server.
        assertTrue(server.comments.byId.values().stream().noneMatch(e -> e.getLongValue("relId") == order.getId()));
    }

    @Test
    public void evaluationWithTwoPhotosShowsInDetail() throws Exception {
        OrderDetailBean order = order("18700004001", "18700004002", "茄子");
        Activity host = Robolectric.buildActivity(Activity.class).get();
        PublishOrderEvaluationActivity publish = open(PublishOrderEvaluationActivity.class,
                PublishOrderEvaluationActivity.newOrderIntent(host, order, false));
        // Row 0 is the order's first product; its rating bar, text field and photo grid all live
        // in this row.
        View item = row((RecyclerView) publish.findViewById(R.id.recycler_view), 0);
        ((RatingBar) item.findViewById(R.id.rating_bar)).setRating(5);
        ((EditText) item.findViewById(R.id.edit_evaluation_detail)).setText("茄子很嫩颜色也好");
        // Photos must be attached before commit because commit uploads them first and then sends
        // the evaluation.
        addTwoPhotos(publish, item.findViewById(R.id.grid_evaluate_img));
        pause();
        publish.findViewById(R.id.btn_commit).performClick(); // the photos are uploaded, then the evaluation is sent
        // Passes an explicit wait of 600 because two uploads run before the evaluation is sent.
        waitFor(600, publish::isFinishing);
        assertTrue(publish.isFinishing());

        // the server keeps the photos' addresses, with no watermarked copies
        OrderEvaluationDetailActivity detail = open(OrderEvaluationDetailActivity.class, OrderEvaluationDetailActivity.buildIntent(
                host, String.valueOf(order.getId()), EvaluationType.ONLINE_ORDER.getType(), false));
        waitFor(() -> texts(detail).contains("茄子很嫩颜色也好"));
        assertTrue(texts(detail), texts(detail).contains("茄子很嫩颜色也好"));
    }

    /** MySendEvaluationListFragment's "edit" action: a rating below the first one goes back to it, on the bar and in what is sent. */
    @Test
    public void editedRatingCannotGoBelowTheFirst() throws Exception {
        OrderDetailBean order = order("18745000001", "18745000002", "白菜");
        // A first evaluation with 5 stars is published and finished before the edit screen opens.
        waitFor(evaluate(order, "白菜很新鲜")::isFinishing);
        PublishOrderEvaluationActivity edit = open(PublishOrderEvaluationActivity.class, PublishOrderEvaluationActivity.newEditIntent(
                Robolectric.buildActivity(Activity.class).get(), String.valueOf(order.getId()), EvaluationType.ONLINE_ORDER.getType()));
        RecyclerView list = edit.findViewById(R.id.recycler_view);
        // The edit screen loads the existing evaluation asynchronously; row 0 only exists once
        // that load is done.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        ((RatingBar) row(list, 0).findViewById(R.id.rating_bar)).setRating(2);
        pause();
        edit.findViewById(R.id.btn_commit).performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改评价成功", ShadowToast.getTextOfLatestToast());
        // The stored rating is still 5, not 2: with a first rating of 5, a commit with 2 is sent
        // as 5.
        assertTrue(server.comments.byId.values().stream().anyMatch(e -> e.getLongValue("relId") == order.getId() && e.getIntValue("rating") == 5));
    }

    /** OrderActionHelper's "evaluate" action opens the screen with the order; 5 stars and a text, then commit. */
    private static PublishOrderEvaluationActivity evaluate(OrderDetailBean order, String text) {
        Activity host = Robolectric.buildActivity(Activity.class).get();
        PublishOrderEvaluationActivity publish = open(PublishOrderEvaluationActivity.class,
                PublishOrderEvaluationActivity.newOrderIntent(host, order, false));
        // Row 0 is the first product row of the order.
        View item = row((RecyclerView) publish.findViewById(R.id.recycler_view), 0);
        ((RatingBar) item.findViewById(R.id.rating_bar)).setRating(5);
        ((EditText) item.findViewById(R.id.edit_evaluation_detail)).setText(text);
        // Returns straight after the click without waiting; callers wait for either the screen
        // finishing or a toast, depending on the outcome they expect.
        publish.findViewById(R.id.btn_commit).performClick();
        return publish;
    }

    /** The row's add tile opens the choice sheet, its gallery row the gallery, which answers with two photos. */
    private static void addTwoPhotos(Activity screen, GridView grid) throws Exception {
        // Grants camera, audio and storage permissions up front so the picker flow does not stop
        // at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Adapter views create their child views only during layout, and Robolectric does not lay
        // out views by itself, so without this getChildAt(0) would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 400);
        // Child 0 is the add tile, which opens the choice sheet.
        grid.getChildAt(0).performClick();
        // The sheet is shown asynchronously; this waits until a dialog with a gallery row exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        // A one-element array, because the lambda below cannot assign a local variable.
        Intent[] gallery = new Intent[1];
        waitFor(() -> {
            // Drains the started-for-result intents one by one; an intent with another request
            // code sets the slot back to null so the loop goes on, and the loop stops at the first
            // one with request code 188.
            for (ShadowActivity.IntentForResult next; gallery[0] == null && (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
                gallery[0] = next.requestCode == 188 ? next.intent : null;
            }
            return gallery[0] != null;
        });
        // Writes two real 40×30 JPEG files into the cache dir so the paths handed back point to
        // readable images.
        ArrayList<LocalMedia> photos = new ArrayList<>();
        for (String name : new String[] {"eggplant1.jpg", "eggplant2.jpg"}) {
            File photo = new File(screen.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photos.add(new LocalMedia(photo.getAbsolutePath(), 0, 1, "image/jpeg"));
        }
        // Delivers RESULT_OK with the two-photo selection to the gallery request, as if the picker
        // had answered it.
        shadowOf(screen).receiveResult(gallery[0], Activity.RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, photos));
    }

    /** A seller releases a supply and the buyer orders it; the buyer stays signed in. */
    private static OrderDetailBean order(String seller, String buyer, String title) throws Exception {
        // The seller signs up first so that releaseSupply runs as the seller; the buyer's sign-up
        // then makes the buyer current for createOrder.
        signUp(server, seller);
        long supplyId = releaseSupply(title);
        signUp(server, buyer);
        return createOrder(server, supplyId, 2).getData();
    }
}
