/*
 * Robolectric tests of the moments circle screens against a StubServer started once for the class;
 * the server holds circle 7, 果园圈, with topic 71, 套袋技术, as well as 菜园圈. Most tests sign up a fresh
 * mobile and then open a screen, either through redirect, which routes with RedirectActivityUtil
 * and builds the started activity, or by building it directly. They act through clicks, typed text
 * and touch events, then wait on the screen's texts or on what the server recorded. Pickers that
 * return a result are driven by hand: the test builds the picker from the editor's for-result
 * intent, clicks a row and hands the result back with receiveResult. write prepares a filled
 * editor with 果园圈 chosen, pushUp and pushUpFailing drive load-more, and Screens.closeScreens runs
 * after each test.
 */
package com.meldetra.huinongbao.moments;

import static com.meldetra.huinongbao.moments.MomentsTest.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.transaction.Screens;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.moments.circle.MomentArticleRichEditorActivity;
import com.meldetra.huinongbao.moments.circle.MomentCircleAllTopicListActivity;
import com.meldetra.huinongbao.moments.circle.MomentCircleTopListActivity;
import com.meldetra.huinongbao.moments.circle.MomentSelectCircleActivity;
import com.meldetra.huinongbao.moments.circle.PostDetailsActivity;
import com.meldetra.huinongbao.moments.home.MomentsHomeActivity;
import com.meldetra.huinongbao.moments.home.MomentsSettingsActivity;
import com.meldetra.huinongbao.moments.mine.MomentCollectionListActivity;
import com.meldetra.huinongbao.moments.mine.MyMomentDraftActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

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
import org.robolectric.util.ReflectionHelpers;

/** Moments circles: join a circle, write posts in it, favourites, drafts, settings, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CirclesTest {
    /**
     * Shared by all tests, so posts, members, favourites and topics pile up; tests look at the
     * last post or at their own user's entries, and shortTitleIsRefused compares against a count
     * taken first.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(); // the operator's circles: 果园圈 (7, topic 71 套袋技术), 菜园圈
    }

    @After
    public void closeScreens() {
        Screens.closeScreens();
    }

    @Test
    public void joiningACircleMarksItJoined() throws Exception {
        Screens.signUp(server, "13500000001");
        // The route "allMomentsCircle" with no parameter opens the list of all circles.
        Activity circles = redirect("allMomentsCircle", null);
        waitFor(() -> texts(circles).contains("果园圈"));
        // The join button is looked up inside the row showing 果园圈, so the click joins that circle
        // and not whichever row comes first.
        ViewGroup row = (ViewGroup) Screens.rowWith(circles.findViewById(R.id.recycler_view), "果园圈");
        row.findViewById(R.id.join_circle).performClick();
        // members maps a circle id string to a set of Long user ids; getOrDefault keeps the wait
        // from failing before anyone has joined circle 7, and getUserId returns a String, so it is
        // converted to Long.
        waitFor(() -> server.circles.members.getOrDefault("7", java.util.Collections.emptySet()).contains(Long.valueOf(HnUserInfoManager.getUserId())));
        assertTrue(server.circles.members.get("7").contains(Long.valueOf(HnUserInfoManager.getUserId())));
        assertTrue(Screens.texts(circles), Screens.texts(circles).contains("已加入"));
    }

    /** A search that finds no circle leaves none of the circles listed before it on the screen. */
    @Test
    public void searchWithoutMatchListsNoCircle() throws Exception {
        Screens.signUp(server, "18722000002");
        Activity circles = redirect("allMomentsCircle", null);
        waitFor(() -> texts(circles).contains("果园圈"));
        ((EditText) circles.findViewById(R.id.edit_search)).setText("茶园");
        circles.findViewById(R.id.search_tv).performClick();
        waitFor(() -> texts(circles).contains("抱歉，没有找到您要的内容"));
        assertTrue(texts(circles), texts(circles).contains("抱歉，没有找到您要的内容"));
        // An adapter count of 0 shows that the earlier rows were removed, not just covered by the
        // no-result note.
        assertEquals(0, ((RecyclerView) circles.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** A load-more of the circles that fails keeps the circles listed, with no "no circles" note. */
    @Test
    public void failedCircleLoadMoreKeepsTheCircles() throws Exception {
        Screens.signUp(server, "18746000002");
        Activity circles = redirect("allMomentsCircle", null);
        waitFor(() -> texts(circles).contains("果园圈"));
        RecyclerView list = circles.findViewById(R.id.recycler_view);
        // Load-more is tried from the end of the list, where a user would reach it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the user scrolls to the last circle
        // Lets the scroll settle before the touch events are sent.
        Screens.idle();
        pushUpFailing(circles.findViewById(R.id.swp));
        // After the failed page, the circles loaded earlier must still stand, with no "暂无圈子信息"
        // note.
        assertFalse(texts(circles), texts(circles).contains("暂无圈子信息"));
    }

    @Test
    public void memberWhoJoinedFromTheCirclePageIsListed() throws Exception {
        Screens.signUp(server, "13500000009");
        // The circleDetail parameter is JSON naming circle 7 and its name.
        Activity circle = redirect("circleDetail", "{\"circleId\":\"7\",\"circleName\":\"果园圈\"}");
        // server.last returns the last request recorded for that path, so it turns non-null once
        // the page has asked for the circle's detail; idle then lets the reply render.
        waitFor(() -> server.last("social-circle/api/transform/circle/detail") != null);
        Screens.idle();
        // The header is child 0 of the list, and it holds both the join button and items_group.
        View header = ((RecyclerView) circle.findViewById(R.id.rv_moments_circles)).getChildAt(0);
        header.findViewById(R.id.join_circle).performClick();
        waitFor(() -> server.circles.members.getOrDefault("7", java.util.Collections.emptySet()).contains(Long.valueOf(HnUserInfoManager.getUserId())));
        header.findViewById(R.id.items_group).performClick();
        Intent next = shadowOf(circle).getNextStartedActivity();
        // The screen's class is read from the started intent, so the test does not depend on which
        // activity lists the members.
        Activity members = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        waitFor(() -> texts(members).contains("13500000009"));
        assertTrue(texts(members), texts(members).contains("13500000009"));
    }

    /** A topic search that finds nothing, after the list was pushed up for more, leaves none of the topics listed before it. */
    @Test
    public void topicSearchWithoutMatchListsNoTopic() throws Exception {
        Screens.signUp(server, "18722000003");
        Activity topics = openTopics();
        View refresh = topics.findViewById(R.id.swp);
        // loadMore is a private field of the refresh layout, read by reflection: it is true just
        // after the gesture and becomes false once the next, empty page has arrived.
        pushUp(refresh);
        assertTrue("loading more", ReflectionHelpers.<Boolean>getField(refresh, "loadMore"));
        waitFor(() -> !ReflectionHelpers.<Boolean>getField(refresh, "loadMore")); // the next page came, empty
        ((EditText) topics.findViewById(R.id.edit_search)).setText("茶园");
        topics.findViewById(R.id.search_tv).performClick();
        waitFor(() -> texts(topics).contains("暂无热议话题"));
        assertTrue(texts(topics), texts(topics).contains("暂无热议话题"));
        // "#套袋技术#" was listed before the search; after a search with no match it must be gone too.
        assertFalse(Screens.texts(topics), Screens.texts(topics).contains("#套袋技术#"));
    }

    /** A load-more of the topics that fails keeps the topics listed, with no "no topics" note. */
    @Test
    public void failedTopicLoadMoreKeepsTheTopics() throws Exception {
        Screens.signUp(server, "18746000001");
        Activity topics = openTopics();
        pushUpFailing(topics.findViewById(R.id.swp));
        assertFalse(texts(topics), texts(topics).contains("暂无热议话题"));
    }

    /** A topic without a description, found after a topic with one, shows no description. */
    @Test
    public void topicWithoutDescriptionShowsNone() throws Exception {
        Screens.signUp(server, "18755000001");
        Activity topics = openTopics();
        // Topic 72 with a description is added to circle 7 in server state, and the finally block
        // removes it, so every other test still sees topic 71 alone.
        JSONObject pruning = new JSONObject();
        pruning.put("id", "72");
        pruning.put("topicName", "冬季修剪");
        pruning.put("description", "剪去徒长枝");
        pruning.put("circleId", "7");
        server.circles.topics.add(pruning); // the operator adds a topic to 果园圈
        try {
            ((EditText) topics.findViewById(R.id.edit_search)).setText("修剪");
            topics.findViewById(R.id.search_tv).performClick();
            // The first search lists 冬季修剪 together with its description.
            waitFor(() -> texts(topics).contains("剪去徒长枝"));
            ((EditText) topics.findViewById(R.id.edit_search)).setText("套袋");
            topics.findViewById(R.id.search_tv).performClick();
            // Waiting for 冬季修剪 to disappear means the second search's results have been rendered.
            waitFor(() -> !texts(topics).contains("#冬季修剪#"));
            assertTrue(texts(topics), texts(topics).contains("#套袋技术#"));
            // 套袋技术 has no description, so the text from the topic shown before it must not carry
            // over into its row.
            assertFalse(texts(topics), texts(topics).contains("剪去徒长枝"));
        } finally {
            server.circles.topics.remove(pruning);
        }
    }

    @Test
    public void publishedPostShowsInItsCircle() throws Exception {
        Screens.signUp(server, "13500000002");
        MomentArticleRichEditorActivity editor = write("苹果套袋的经验分享", "套袋要趁早");
        // tv_news publishes the post, and the editor finishes only once the publish has gone
        // through.
        editor.findViewById(R.id.tv_news).performClick();
        waitFor(editor::isFinishing);
        assertEquals("帖子发布成功", ShadowToast.getTextOfLatestToast());
        Activity circle = redirect("circleDetail", "{\"circleId\":\"7\",\"circleName\":\"果园圈\"}");
        waitFor(() -> texts(circle).contains("苹果套袋的经验分享"));
        assertTrue(texts(circle), texts(circle).contains("苹果套袋的经验分享"));
    }

    @Test
    public void topicPickedFromTheTopicListIsSentWithThePost() throws Exception {
        Screens.signUp(server, "13500000011");
        MomentArticleRichEditorActivity editor = write("套袋时间怎么把握", "谢花后");
        editor.findViewById(R.id.tv_topic).performClick();
        // The topic list is started for a result; its intent is kept so receiveResult can match it
        // later.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity topics = Robolectric.buildActivity(MomentCircleAllTopicListActivity.class, pick).setup().get();
        waitFor(() -> Screens.rowWith(topics.getWindow().getDecorView(), "#套袋技术#") != null);
        Screens.rowWith(topics.getWindow().getDecorView(), "#套袋技术#").performClick();
        // Clicking a topic finishes the picker at once with its result set.
        assertTrue(topics.isFinishing());
        shadowOf(editor).receiveResult(pick, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertTrue(texts(editor), texts(editor).contains("套袋技术"));
        editor.findViewById(R.id.tv_news).performClick();
        waitFor(editor::isFinishing);
        // Posts are kept in arrival order, so the last one is this test's post, and "71" is the id
        // of 套袋技术.
        assertEquals("71", server.circles.posts.get(server.circles.posts.size() - 1).getString("topicId"));
    }

    @Test
    public void contactPickedForAMentionIsSentWithThePost() throws Exception {
        Screens.signUp(server, "13500000012");
        // The first user's id is kept as the friend to mention before a second user signs up.
        long friend = Long.parseLong(HnUserInfoManager.getUserId());
        Screens.signUp(server, "13500000013");
        // Makes the second, current user follow the friend directly in server state (user id to a
        // concurrent set of followed ids), so the contact picker has the friend to offer.
        server.moments.follows.computeIfAbsent(Long.valueOf(HnUserInfoManager.getUserId()), k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(friend);
        MomentArticleRichEditorActivity editor = write("提醒朋友看看这篇", "快来看");
        editor.findViewById(R.id.iv_ait).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity contacts = Robolectric.buildActivity(Class.forName(pick.getComponent().getClassName()).asSubclass(Activity.class), pick).setup().get();
        waitFor(() -> Screens.rowWith(contacts.getWindow().getDecorView(), "13500000012") != null);
        Screens.rowWith(contacts.getWindow().getDecorView(), "13500000012").performClick();
        assertTrue(contacts.isFinishing());
        shadowOf(editor).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertTrue(texts(editor), texts(editor).contains("@13500000012"));
        editor.findViewById(R.id.tv_news).performClick();
        waitFor(editor::isFinishing);
        // The last save request is this post's, and its raw body must carry the friend's id.
        String sent = server.last("social-circle/api/auth/posts/user/save/update").body;
        assertTrue(sent, sent.contains(String.valueOf(friend)));
    }

    @Test
    public void typedTextStaysWhileTheCircleIsChosen() throws Exception {
        Screens.signUp(server, "13500000014");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The route "farmersCircle" starts MomentsHomeActivity from a bare activity.
        RedirectActivityUtil.redirectActivity(from, "farmersCircle", null);
        Activity home = Screens.open(MomentsHomeActivity.class, shadowOf(from).getNextStartedActivity());
        home.findViewById(R.id.post_moment).performClick();
        // post_moment opens a popup, and its rl_post_circle entry starts the article editor.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_post_circle).performClick();
        // The controller is kept so the editor's lifecycle can be stepped by hand while the picker
        // is on top.
        ActivityController<MomentArticleRichEditorActivity> screen = Robolectric.buildActivity(MomentArticleRichEditorActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        MomentArticleRichEditorActivity editor = screen.get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("果园冬季清园要点");
        ((EditText) ((ViewGroup) editor.findViewById(R.id.et_new_content)).getChildAt(0)).setText("落叶要烧掉");
        editor.findViewById(R.id.tv_circle).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Stops the editor as the system does when another screen covers it, so the typed text has
        // to survive that step.
        screen.pause().stop(); // the circle list covers the editor
        MomentSelectCircleActivity circles = Robolectric.buildActivity(MomentSelectCircleActivity.class, pick).setup().get();
        waitFor(() -> texts(circles).contains("果园圈"));
        Screens.rowWith(circles.findViewById(R.id.recycler_view), "果园圈").performClick();
        // Restart and start, then the result, then resume: the order in which Android brings back
        // a screen that started an activity for a result.
        screen.restart().start();
        shadowOf(editor).receiveResult(pick, shadowOf(circles).getResultCode(), shadowOf(circles).getResultIntent());
        screen.resume();
        assertTrue(texts(editor), texts(editor).contains("落叶要烧掉"));
        editor.findViewById(R.id.tv_news).performClick();
        waitFor(editor::isFinishing);
        // postsContent of the last post must still hold the body typed before the circle was
        // picked.
        assertTrue(server.circles.posts.get(server.circles.posts.size() - 1).getString("postsContent").contains("落叶要烧掉"));
    }

    @Test
    public void myPublishListShowsOnlyMyPosts() throws Exception {
        Screens.signUp(server, "13500000007");
        MomentArticleRichEditorActivity editor = write("别人家的桃园管理", "修剪");
        editor.findViewById(R.id.tv_news).performClick();
        waitFor(editor::isFinishing);
        Screens.signUp(server, "13500000008");
        // The second post is written as 13500000008, the user whose publish list is opened next.
        editor = write("我家的梨园今年丰收", "丰收");
        editor.findViewById(R.id.tv_news).performClick();
        waitFor(editor::isFinishing);
        Activity mine = redirect("myPublishMoments", "0");
        waitFor(() -> texts(mine).contains("我家的梨园今年丰收"));
        assertTrue(texts(mine), texts(mine).contains("我家的梨园今年丰收"));
        // The post written by 13500000007 must not be listed.
        assertFalse(texts(mine), texts(mine).contains("别人家的桃园管理"));
    }

    @Test
    public void topListShowsOnlyPinnedPosts() throws Exception {
        Screens.signUp(server, "13500000010");
        for (String title : new String[]{"今年柑橘行情分析", "随便聊聊天气情况"}) {
            MomentArticleRichEditorActivity editor = write(title, "正文");
            editor.findViewById(R.id.tv_news).performClick();
            waitFor(editor::isFinishing);
        }
        // size() - 2 is the first of the two posts just published, 今年柑橘行情分析; it is pinned by
        // setting isTop to 1 in server state.
        server.circles.posts.get(server.circles.posts.size() - 2).put("isTop", 1); // the operator pins the first
        Activity top = Robolectric.buildActivity(MomentCircleTopListActivity.class,
                MomentCircleTopListActivity.buildIntent(Robolectric.buildActivity(Activity.class).setup().get())).setup().get();
        waitFor(() -> texts(top).contains("今年柑橘行情分析"));
        assertTrue(texts(top), texts(top).contains("今年柑橘行情分析"));
        assertFalse(texts(top), texts(top).contains("随便聊聊天气情况"));
    }

    @Test
    public void shortTitleIsRefused() throws Exception {
        Screens.signUp(server, "13500000003");
        // The post count is taken first because the shared server already holds posts from other
        // tests.
        int before = server.circles.posts.size();
        MomentArticleRichEditorActivity editor = write("太短", "内容");
        editor.findViewById(R.id.tv_news).performClick();
        // Nothing should finish here, so idle just lets the click and its toast run.
        Screens.idle();
        assertEquals("您的标题太短了", ShadowToast.getTextOfLatestToast());
        // An unchanged count shows that the refused post never reached the server.
        assertEquals(before, server.circles.posts.size());
    }

    @Test
    public void collectedPostShowsInMyCollection() throws Exception {
        Screens.signUp(server, "13500000004");
        MomentArticleRichEditorActivity editor = write("葡萄冬季修剪要点", "留两个芽");
        editor.findViewById(R.id.tv_news).performClick();
        waitFor(editor::isFinishing);
        // The new post's id from server state is what the details route needs.
        String id = server.circles.posts.get(server.circles.posts.size() - 1).getString("id");
        Activity details = redirect("dynamicPostDetails", "{\"postId\":\"" + id + "\"}");
        waitFor(() -> texts(details).contains("葡萄冬季修剪要点"));
        details.findViewById(R.id.call_rl).performClick();
        // favorites maps a user id to the set of posts that user has collected; it is non-empty
        // once the call_rl click has been recorded.
        waitFor(() -> !server.circles.favorites.getOrDefault(Long.valueOf(HnUserInfoManager.getUserId()), java.util.Collections.emptySet()).isEmpty());
        Activity collection = Robolectric.buildActivity(MomentCollectionListActivity.class,
                new Intent(details, MomentCollectionListActivity.class)).setup().get();
        waitFor(() -> texts(collection).contains("葡萄冬季修剪要点"));
        assertTrue(texts(collection), texts(collection).contains("葡萄冬季修剪要点"));
    }

    /** A post opened from its circle's page is shared to WeChat from its share icon: its title and its page. */
    @Test
    public void postIsSharedFromItsDetails() throws Exception {
        Screens.signUp(server, "13500000015");
        // Makes WeChat appear installed so sharing to it can go ahead.
        Screens.installWeChat();
        MomentArticleRichEditorActivity editor = write("樱桃大棚升温经验", "白天二十五度");
        editor.findViewById(R.id.tv_news).performClick();
        waitFor(editor::isFinishing);
        String id = server.circles.posts.get(server.circles.posts.size() - 1).getString("id");
        Activity circle = redirect("circleDetail", "{\"circleId\":\"7\",\"circleName\":\"果园圈\"}");
        waitFor(() -> Screens.rowWith(circle.findViewById(R.id.rv_moments_circles), "樱桃大棚升温经验") != null);
        Screens.rowWith(circle.findViewById(R.id.rv_moments_circles), "樱桃大棚升温经验").findViewById(R.id.item_circle_view).performClick();
        // Screens.awaitScreen gives the intent the row click started, and PostDetailsActivity is
        // built from it.
        PostDetailsActivity details = Screens.open(PostDetailsActivity.class, Screens.awaitScreen(circle));
        waitFor(() -> texts(details).contains("白天二十五度"));
        details.findViewById(R.id.iv_share).performClick();
        // The share panel is a fragment tagged "CustomShare", added asynchronously, so the test
        // waits for it before looking for the 微信 entry.
        waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("CustomShare") != null);
        Screens.rowWith(details.getSupportFragmentManager().findFragmentByTag("CustomShare").getView(), "微信")
                .findViewById(R.id.ll_share_item).performClick();
        Screens.idle();
        List<ShareContent> shares = UMShareAPI.get(details).getShares();
        // The last recorded share is the one this click made, since earlier tests may have shared
        // too.
        ShareContent shared = shares.get(shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.mPlatform);
        assertEquals("樱桃大棚升温经验", shared.mMedias.get(0).getTitle());
        assertEquals("白天二十五度", shared.mMedias.get(0).getDescription());
        // The trailing "&" stops a longer id from matching: for id 12 the check finds "id=12&",
        // which "id=123&" does not contain.
        assertTrue(shared.mMedias.get(0).toUrl(), shared.mMedias.get(0).toUrl().contains("h5/circle/post?id=" + id + "&"));
    }

    @Test
    public void leavingTheEditorSavesADraft() throws Exception {
        Screens.signUp(server, "13500000005");
        MomentArticleRichEditorActivity editor = write("春季施肥计划草稿", "还没写完");
        // Going back from an editor with content asks in a dialog, and btn_right is the choice
        // that saves the draft.
        editor.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_right).performClick();
        waitFor(editor::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The drafts screen loads from the server, so a draft found there was really saved.
        Activity drafts = Robolectric.buildActivity(MyMomentDraftActivity.class, new Intent(editor, MyMomentDraftActivity.class)).setup().get();
        waitFor(() -> texts(drafts).contains("春季施肥计划草稿"));
        assertTrue(texts(drafts), texts(drafts).contains("春季施肥计划草稿"));
    }

    @Test
    public void settingIsKeptByTheServer() throws Exception {
        Screens.signUp(server, "13500000006");
        // The same intent, with type 1, is used for both screens so they show the same settings.
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).setup().get(), MomentsSettingsActivity.class).putExtra("type", 1);
        MomentsSettingsActivity settings = Robolectric.buildActivity(MomentsSettingsActivity.class, intent).setup().get();
        // Waiting for the query request means the checkbox already reflects the server's value.
        waitFor(() -> server.last("userbasic/api/auth/user/switch/querySwitchInfo") != null);
        CheckBox follow = settings.findViewById(R.id.cb_show_follow);
        // A new user starts with the follow switch off.
        assertFalse(follow.isChecked());
        follow.performClick();
        // switches maps a user id to a JSON object of flags, and circleFollow turns true once the
        // click has been saved.
        waitFor(() -> server.users.switches.getOrDefault(Long.valueOf(HnUserInfoManager.getUserId()), new JSONObject()).getBooleanValue("circleFollow"));
        // A second, fresh screen can only show the box checked by reading it back from the server.
        MomentsSettingsActivity again = Robolectric.buildActivity(MomentsSettingsActivity.class, intent).setup().get();
        waitFor(() -> ((CheckBox) again.findViewById(R.id.cb_show_follow)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_show_follow)).isChecked());
    }

    /** Opens the article editor as the moments menu does and fills it; the circle is picked in MomentSelectCircleActivity. */
    private static MomentArticleRichEditorActivity write(String title, String content) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MomentArticleRichEditorActivity editor = Robolectric.buildActivity(MomentArticleRichEditorActivity.class,
                MomentArticleRichEditorActivity.newIntent(from)).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText(title);
        ((EditText) ((ViewGroup) editor.findViewById(R.id.et_new_content)).getChildAt(0)).setText(content);
        editor.findViewById(R.id.tv_circle).performClick();
        // The for-result intent is kept so that receiveResult later answers that same request.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        MomentSelectCircleActivity circles = Robolectric.buildActivity(MomentSelectCircleActivity.class, pick).setup().get();
        waitFor(() -> texts(circles).contains("果园圈"));
        Screens.rowWith(circles.findViewById(R.id.recycler_view), "果园圈").performClick();
        // Picking a circle must finish the picker with a result, otherwise there is nothing to
        // hand back.
        assertTrue(circles.isFinishing());
        shadowOf(editor).receiveResult(pick, shadowOf(circles).getResultCode(), shadowOf(circles).getResultIntent());
        return editor;
    }

    /** The user's finger drawn up the refresh layout from its bottom. */
    private static void pushUp(View refresh) {
        // One downward touch at y 1000, moves at y 700, 400 and 100 timed at now+300, now+600 and
        // now+900, then the up at y 100 and now+1000: a 900-pixel upward drag along the middle of
        // the layout.
        long now = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1000, 0));
        for (int y = 700; y >= 100; y -= 300) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000 - y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, 100, 0));
    }

    /** 果园圈's topic list, opened from the circle's page as the user does, once its topic shows. */
    private static Activity openTopics() throws Exception {
        Activity circle = redirect("circleDetail", "{\"circleId\":\"7\",\"circleName\":\"果园圈\"}");
        // The circle page must show the topic before tv_hots_more is clicked.
        waitFor(() -> texts(circle).contains("#套袋技术#"));
        circle.findViewById(R.id.tv_hots_more).performClick();
        Activity topics = Screens.open(MomentCircleAllTopicListActivity.class, Screens.awaitScreen(circle));
        waitFor(() -> texts(topics).contains("#套袋技术#"));
        return topics;
    }

    /** pushUp while the stand-in fails every request (its maintenance), until the layout stops loading more. */
    private static void pushUpFailing(View refresh) throws Exception {
        // With maintenance set, the server fails requests; the finally block clears it so later
        // requests succeed even when an assertion here fails.
        server.maintenance = "系统升级中";
        try {
            pushUp(refresh);
            // loadMore being true confirms that the gesture started a load-more, so the wait that
            // follows is waiting on the failed page.
            assertTrue("loading more", ReflectionHelpers.<Boolean>getField(refresh, "loadMore"));
            waitFor(() -> !ReflectionHelpers.<Boolean>getField(refresh, "loadMore"));
        } finally {
            server.maintenance = null;
        }
    }

    /**
     * Robolectric records started activities instead of launching them, so the routed intent's
     * class is read from its component and built with setup, which returns the screen created,
     * started and resumed.
     */
    private static Activity redirect(String page, String param) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectActivityUtil.redirectActivity(from, page, param);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }
}
