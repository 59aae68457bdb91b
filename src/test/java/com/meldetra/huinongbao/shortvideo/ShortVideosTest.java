/*
 * Robolectric tests drive the short-video screens end to end against a StubServer held in a static
 * field. Each test signs up through Screens.signUp, publishes through the real publish screen,
 * then opens the feed, player, search or author page from the intent that a redirect link or a
 * click starts. waitFor polls until the expected text or row shows, and a plain assertion follows
 * with the screen's text as its message. The helpers publish, openVideoFeed, play and shownWith
 * are shared: play reaches the player by tapping a feed row, and shownWith finds a showing dialog
 * by a view id.
 */
package com.meldetra.huinongbao.shortvideo;

import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.moments.search.MomentSearchActivity;
import com.meldetra.huinongbao.shortvideo.activity.ShortVideoSearchResultActivity;

import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.transaction.Screens;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.meldetra.huinongbao.moments.home.MomentsHomeActivity;
import com.meldetra.huinongbao.server.stub.ShortVideos;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.fragment.ShortVideoMineFragment;
import com.meldetra.huinongbao.shortvideo.activity.PublishShortVideoActivity;
import com.meldetra.huinongbao.shortvideo.activity.ShortVideoViewPagerActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Short videos: what is published shows in the video feed, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideosTest {
    /**
     * Shared by every test; emptyFeedSaysSoAndRefreshes assigns a new server here, so any test
     * that runs after it talks to that one.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, so data published by one test stays for the next; each test
        // therefore uses its own phone number and video text.
        server = StubServer.start();
    }

    @Test
    public void publishedVideoShowsInTheVideoFeed() throws Exception {
        Screens.signUp(server, "13700000001");
        publish("春耕第一天");
        // publish returns on either a finished screen or a toast, so this toast is what tells
        // success apart from refusal.
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        MomentsHomeActivity home = openVideoFeed();
        // waitFor only polls; the assertion below fails with the screen's text as its message if
        // the video never showed.
        waitFor(() -> texts(home).contains("春耕第一天"));
        assertTrue(texts(home), texts(home).contains("春耕第一天"));
    }

    /** With no videos yet the 推荐 feed says so, and its 刷新试试 loads a video published since. */
    @Test
    public void emptyFeedSaysSoAndRefreshes() throws Exception {
        // A fresh server gives an empty feed whatever earlier tests published.
        server = StubServer.start(); // a stand-in as it starts: no videos
        Screens.signUp(server, "13700000009");
        // A blank activity serves as the starter whose next started intent the shadow records, so
        // the redirect can be opened as a real screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectActivityUtil.redirectActivity(from, "shakeGoods", "{\"jumpPage\":0}"); // the 发现好物 link
        Activity home = Screens.open(ShortVideoViewPagerActivity.class, shadowOf(from).getNextStartedActivity());
        waitFor(() -> texts(home).contains("暂无短视频"));
        // The empty state must be the no-videos one, not the network-error one that also offers a
        // retry.
        assertTrue(texts(home), texts(home).contains("刷新试试") && !texts(home).contains("您的网络不稳定"));
        // Published after the feed has loaded, so only the refresh can bring it in.
        publish("新开的菜地");
        Screens.click(home.getWindow().getDecorView(), "刷新试试");
        waitFor(() -> texts(home).contains("新开的菜地"));
        assertTrue(texts(home), texts(home).contains("新开的菜地"));
    }

    /** A video tapped in the feed opens the player on it, with its text and author. */
    @Test
    public void videoTappedInTheFeedPlays() throws Exception {
        Screens.signUp(server, "13700000006");
        publish("插秧前的水田");
        publish("秧苗出土");
        // Three videos mean the tapped one is not the only page the player could open on.
        publish("稻田航拍");
        View row = play("稻田航拍");
        String shown = Screens.texts(row);
        // The tapped row must be child 0 of the player's RecyclerView, so the player starts on the
        // tapped video rather than on another one.
        assertEquals(shown, row, ((RecyclerView) row.getParent()).getChildAt(0)); // the player's page is the tapped video
        assertTrue(shown, shown.contains("稻田航拍"));
        assertTrue(shown, shown.contains("@13700000006"));
    }

    /** Another user's video shared to WeChat from the player: its share count goes up, and the feed keeps it. */
    @Test
    public void sharedVideoCountsTheShare() throws Exception {
        Screens.signUp(server, "13700000007");
        publish("晒谷场");
        Screens.signUp(server, "13700000008");
        // Without this the share panel would have no 微信 item to click.
        Screens.installWeChat();
        View row = play("晒谷场");
        row.findViewById(R.id.tv_share).performClick();
        // A one-slot array because the lambda can only capture effectively final locals but must
        // hand the found row out.
        View[] weChat = new View[1]; // the share panel's item (the panel is a dialog of the player's fragment)
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && (weChat[0] = Screens.rowWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信")) != null);
        weChat[0].findViewById(R.id.ll_share_item).performClick();
        // The count is read from the same row, so the player updates it in place after the share.
        waitFor(() -> "1".contentEquals(((TextView) row.findViewById(R.id.tv_share)).getText()));
        // Opening the player again reloads the video, so a "1" here comes from the server's count.
        View again = play("晒谷场");
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_share)).getText().toString());
    }

    /** A comment sent from the player's comment list shows in that list at once. */
    @Test
    public void commentShowsInTheVideosCommentList() throws Exception {
        Screens.signUp(server, "13700000012");
        publish("玉米收获");
        View row = play("玉米收获");
        // Cleared so the check at the end sees only toasts raised while commenting.
        ShadowToast.reset();
        row.findViewById(R.id.tv_comment).performClick();
        Dialog input = shownWith(R.id.input_comment); // the empty list opens the comment box
        ((EditText) input.findViewById(R.id.input_comment)).setText("多少钱一斤");
        input.findViewById(R.id.btn_publish_comment).performClick();
        // After sending, the list dialog with rv_comment shows.
        View list = shownWith(R.id.rv_comment).getWindow().getDecorView();
        waitFor(() -> Screens.rowWith(list, "多少钱一斤") != null);
        assertTrue(Screens.texts(list), Screens.rowWith(list, "多少钱一斤") != null);
        // A null latest toast means sending raised no toast, such as an error message.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.getTextOfLatestToast() == null);
    }

    /** A video's liker shows once in its 点赞 tab. */
    @Test
    public void likerShowsOnceInTheVideosLikeList() throws Exception {
        Screens.signUp(server, "13700000010");
        publish("西瓜熟了");
        Screens.signUp(server, "13700000011");
        View row = play("西瓜熟了");
        // The last video in the server's list is the one just published by the first user.
        Object video = server.shortVideos.videos.get(server.shortVideos.videos.size() - 1).get("id");
        row.findViewById(R.id.ll_like).performClick();
        // Waits on the server's record, so the like is counted before the list is opened.
        waitFor(() -> server.moments.likeCount(ShortVideos.VIDEO_LIKES, video) == 1);
        row.findViewById(R.id.tv_comment).performClick();
        View dialog = shownWith(R.id.rv_like).getWindow().getDecorView();
        ((ViewGroup) dialog.findViewById(R.id.tab)).getChildAt(1).performClick(); // the 点赞 tab
        RecyclerView likers = dialog.findViewById(R.id.rv_like);
        BaseQuickAdapter2<?, ?> rows = (BaseQuickAdapter2<?, ?>) likers.getAdapter();
        // Waits for the first page to show the liker.
        waitFor(() -> Screens.rowWith(likers, "13700000011") != null);
        // Gives the list time to load a following page; the assertion below then requires the
        // liker to be its only row.
        waitFor(40, () -> rows.getDataSize() > 1); // the list goes on to its next page
        assertEquals(Screens.texts(likers), 1, rows.getDataSize());
        assertTrue(Screens.texts(likers), Screens.texts(likers).contains("13700000011"));
    }

    /** The dialog showing a view with this id, once it shows. */
    private static Dialog shownWith(int id) throws Exception {
        // A one-slot array lets the lambda report the dialog it found.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            // isShowing skips dialogs that were shown and then dismissed; if several match, the
            // last one in the list is kept.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && shown.findViewById(id) != null) {
                    found[0] = shown;
                }
            }
            return found[0] != null;
        });
        // Fails with the id if the wait ended with no match.
        assertTrue("dialog with " + id, found[0] != null);
        return found[0];
    }

    /** The video tapped in the feed: its page in the player. */
    private static View play(String introduce) throws Exception {
        // Each call opens a new feed, so a second call reloads the video from the server.
        MomentsHomeActivity home = openVideoFeed();
        waitFor(() -> Screens.rowWith(home.getWindow().getDecorView(), introduce) != null);
        Screens.rowWith(home.getWindow().getDecorView(), introduce).performClick();
        // Screens.open builds the player from the intent the tap started.
        Activity player = Screens.open(FragmentContainerActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView videos = player.findViewById(R.id.rlv_recyclerview);
        View[] row = new View[1];
        // Returns the player's page view for the video, not the feed row.
        waitFor(() -> (row[0] = Screens.rowWith(videos, introduce)) != null);
        return row[0];
    }

    @Test
    public void searchFindsThePublishedVideo() throws Exception {
        Screens.signUp(server, "13700000002");
        publish("果园里的第一场雪");
        publish("插秧");
        // The blank activity is only the context for buildIntent.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MomentSearchActivity search = Robolectric.buildActivity(MomentSearchActivity.class,
                MomentSearchActivity.buildIntent(from, true)).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("第一场雪");
        search.findViewById(R.id.tv_search).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        // The search screen must hand off to the short-video result screen, not show results
        // itself.
        assertEquals(ShortVideoSearchResultActivity.class.getName(), next.getComponent().getClassName());
        ShortVideoSearchResultActivity result = Robolectric.buildActivity(ShortVideoSearchResultActivity.class, next).setup().get();
        waitFor(() -> texts(result).contains("果园里的第一场雪"));
        assertTrue(texts(result), texts(result).contains("果园里的第一场雪"));
        // "插秧" is published too, so its absence shows the result is filtered by the query.
        assertTrue(texts(result), !texts(result).contains("插秧"));
    }

    @Test
    public void userSearchFindsTheUserByName() throws Exception {
        Screens.signUp(server, "13700000005");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MomentSearchActivity search = Robolectric.buildActivity(MomentSearchActivity.class,
                MomentSearchActivity.buildIntent(from, true)).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("13700000005");
        search.findViewById(R.id.tv_search).performClick();
        ShortVideoSearchResultActivity result = Robolectric.buildActivity(ShortVideoSearchResultActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        ((androidx.viewpager.widget.ViewPager) result.findViewById(R.id.view_page)).setCurrentItem(1); // the 用户 tab
        waitFor(() -> Screens.rowWith(result.getWindow().getDecorView(), "13700000005") != null);
        assertTrue(texts(result), Screens.rowWith(result.getWindow().getDecorView(), "13700000005") != null);
    }

    @Test
    public void authorsVideoHomepageCountsTheirWorks() throws Exception {
        Screens.signUp(server, "13700000003");
        // Read before the second sign-up switches the current user.
        String author = HnUserInfoManager.getUserId();
        publish("麦田的早晨");
        Screens.signUp(server, "13700000004");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        // Opened by the viewer, so the page shows the author's works and not the viewer's own.
        bundle.putString("toUserId", author); // as an @-mention or a message row opens the author's page
        FragmentContainerActivity.startWithBundle(from, bundle, ShortVideoMineFragment.class);
        Activity page = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // "作品 1" is the works count after one published video.
        waitFor(() -> texts(page).contains("作品 1"));
        assertTrue(texts(page), texts(page).contains("13700000003"));
    }

    @Test
    public void signedOutPublishIsRefused() throws Exception {
        // The size before is the baseline for showing that nothing was added.
        int before = server.shortVideos.videos.size();
        PublishShortVideoActivity screen = publish("没有登录");
        assertEquals(before, server.shortVideos.videos.size());
        // A refused publish leaves the screen open.
        assertTrue(!screen.isFinishing());
    }

    /**
     * The publish screen with a recorded video of 5 MB (above the cloud storage's 4 MB put threshold, so it goes up
     * in blocks): publishing uploads it, then submits.
     */
    private static PublishShortVideoActivity publish(String introduce) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        File video = new File(from.getCacheDir(), "video.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Zero bytes are enough: only the file's size and path reach the upload.
            out.write(new byte[5 * 1024 * 1024]);
        }
        Intent intent = new Intent(from, PublishShortVideoActivity.class);
        // The screen reads the recorded video's path from this extra.
        intent.putExtra("video_path", video.getAbsolutePath());
        PublishShortVideoActivity screen = Robolectric.buildActivity(PublishShortVideoActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText(introduce);
        // Cleared so a toast left by an earlier step cannot end the wait below.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_publish).performClick();
        // Waits until the screen finishes on success or a toast reports the outcome, whichever
        // comes first.
        waitFor(600, () -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    /** Opens the moments home on its video tab, as a "farmersCircle" link with selectTab 3 does. */
    private static MomentsHomeActivity openVideoFeed() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectActivityUtil.redirectActivity(from, "farmersCircle", "{\"selectTab\":\"3\",\"tabIndex\":\"1\"}");
        MomentsHomeActivity home = Robolectric.buildActivity(MomentsHomeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Lets the feed's pending main-thread work run before the caller reads the screen.
        Screens.idle();
        return home;
    }

    private static String texts(Activity activity) {
        // Reuses MomentsTest's text collector, so both test classes read screens the same way.
        return com.meldetra.huinongbao.moments.MomentsTest.texts(activity);
    }
}
