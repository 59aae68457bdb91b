/*
 * Runs the moments feature end to end under Robolectric against one StubServer that is started
 * once for the whole class. Most tests sign a user up, drive real activities through their buttons
 * and captured intents, and then check two things: the text the screens render and the server's
 * in-memory moments, comments, likes, follows and topics. Several tests first publish a moment and
 * then edit the last entry of the server's dynamics list directly, so they rely on that entry
 * being the newest moment. waitFor polls until asynchronous answers have rendered, and texts
 * flattens the visible TextViews so assertions can search them. Every screen opened through open
 * is recorded so that closeScreens can destroy it after each test.
 */
package com.meldetra.huinongbao.moments;

import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import com.alibaba.fastjson.JSONObject;
import com.dalvetro.widget.toolbar.HnToolbar;
import com.meldetra.huinongbao.transaction.Screens;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.moments.dynamic.MomentsDetailsActivity;
import com.meldetra.huinongbao.moments.home.MomentsHomeActivity;
import com.meldetra.huinongbao.moments.visitorfollow.ContactListActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.search.MomentSearchActivity;
import com.meldetra.huinongbao.moments.search.MomentsSearchDataListActivity;
import com.meldetra.huinongbao.moments.search.fragment.MomentsSearchUserFragment;
import com.meldetra.huinongbao.moments.topic.ChooseTopicActivity;
import com.meldetra.huinongbao.moments.topic.MomentTopicDetailsListActivity;
import com.meldetra.huinongbao.server.stub.Moments;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.user.activity.LoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Moments: publish to the feed, comment, like, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {
    /**
     * Shared by every test in the class, so users, moments and follows pile up from test to test.
     * Tests therefore use distinct phone numbers and compare sizes measured beforehand instead of
     * absolute counts.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once, before any test runs; each later test sees whatever earlier tests left on
        // it.
        server = StubServer.start();
    }

    /** The feed's tabs are the operator's (推荐, 最新, 视频); a published moment shows under them. */
    @Test
    public void feedShowsItsTabsWithThePosts() throws Exception {
        Screens.signUp(server, "13900000026");
        publish("玉米出苗了");
        MomentsHomeActivity home = openMomentsHome();
        // The feed loads asynchronously, so the wait comes first; the assertion then carries the
        // whole text dump as its failure message.
        waitFor(() -> texts(home).contains("玉米出苗了"));
        assertTrue(texts(home), texts(home).contains("玉米出苗了"));
        for (String tab : new String[] {"推荐", "最新", "视频"}) {
            assertTrue(tab + ": " + texts(home), texts(home).contains(tab));
        }
    }

    /** The feed's 视频 tab, with no video published yet, shows its no-data picture and words. */
    @Test
    public void emptyVideoTabSaysSo() throws Exception {
        MomentsHomeActivity home = openMomentsHome();
        androidx.viewpager.widget.ViewPager tabs = home.findViewById(R.id.view_page);
        // The pager's adapter is attached after the home finishes loading; three pages are
        // expected, and index 2 is the video tab.
        waitFor(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 3);
        tabs.setCurrentItem(2); // 视频
        // requireView throws IllegalStateException if the fragment has no view, so this line
        // depends on setCurrentItem having brought page 2 into being.
        View empty = ((androidx.fragment.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(2).requireView().findViewById(R.id.hnErrorLayout);
        // A positive height shows the error layout was actually laid out, not merely made visible.
        waitFor(() -> empty.getVisibility() == View.VISIBLE && empty.getHeight() > 0);
        assertTrue(Screens.texts(empty), Screens.texts(empty).contains("暂无数据"));
        assertTrue(empty.getHeight() > 0);
    }

    @Test
    public void publishedMomentShowsInTheFeed() throws Exception {
        Screens.signUp(server, "13900000001");
        MomentsHomeActivity home = openMomentsHome();
        // The publish button opens a popup menu; Robolectric's shadow application keeps the latest
        // PopupWindow, so its content can be clicked directly.
        home.findViewById(R.id.post_moment).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.rl_post_moment).performClick();
        // The menu entry only records the started intent under Robolectric; the editor is then
        // built from that intent so that its class can be checked first.
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseTopicActivity.class.getName(), editor.getComponent().getClassName());
        // Going through open registers the controller, so closeScreens destroys the editor after
        // the test.
        ChooseTopicActivity publish = open(ChooseTopicActivity.class, editor).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("今天的苹果熟了");
        publish.findViewById(R.id.btn_publish).performClick();
        waitFor(() -> texts(home).contains("今天的苹果熟了"));
        if (!texts(home).contains("今天的苹果熟了")) {
            // the feed's refresh shares its request tag with its load-more, whose end cancels it: pull down again, as a user would
            ((com.dalvetro.widget.refresh.HnSwipeRefreshLayout) home.findViewById(R.id.swp)).startRefresh();
            waitFor(() -> texts(home).contains("今天的苹果熟了"));
        }
        // The editor finishes itself only after a successful send, so this also shows the publish
        // went through.
        assertTrue(publish.isFinishing());
        assertTrue(texts(home), texts(home).contains("今天的苹果熟了"));
    }

    @Test
    public void commentShowsInTheCommentList() throws Exception {
        Screens.signUp(server, "13900000002");
        // publish returns the new moment's id, and openDetails waits until the like count has
        // rendered.
        MomentsDetailsActivity details = openDetails(publish("求购玉米种子"));
        details.findViewById(R.id.comment_tv).performClick();
        // The loop keeps the last dialog that is still showing and holds the comment field, so any
        // other dialog in Robolectric's shown list is passed over.
        Screens.idle();
        Dialog input = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.input_comment) != null) {
                input = shown;
            }
        }
        assertNotNull("comment input shown", input);
        ((EditText) input.findViewById(R.id.input_comment)).setText("我有，联系我");
        input.findViewById(R.id.btn_publish_comment).performClick();
        waitFor(() -> texts(details).contains("我有，联系我"));
        assertTrue(texts(details), texts(details).contains("我有，联系我"));
        // Exactly one comment stored under the comment type and this moment's id means the tap
        // posted once.
        assertEquals(1, server.moments.commentCount(Moments.MOMENT_COMMENTS, latestId()));
    }

    @Test
    public void likeRaisesTheCountAndASecondTapTakesItBack() throws Exception {
        Screens.signUp(server, "13900000003");
        MomentsDetailsActivity details = openDetails(publish("新到一批化肥"));
        TextView likes = details.findViewById(R.id.like_tv);
        // A freshly published moment starts with no likes.
        assertEquals("0", likes.getText().toString());
        details.findViewById(R.id.like_rl).performClick();
        // contentEquals compares the CharSequence from getText without building a String; the
        // second tap on the same row removes the like.
        waitFor(() -> "1".contentEquals(likes.getText()));
        assertEquals("1", likes.getText().toString());
        // latestId still names this moment because nothing has been published since.
        assertEquals(1, server.moments.likeCount(Moments.MOMENT_LIKES, latestId()));
        details.findViewById(R.id.like_rl).performClick();
        waitFor(() -> "0".contentEquals(likes.getText()));
        assertEquals("0", likes.getText().toString());
        assertEquals(0, server.moments.likeCount(Moments.MOMENT_LIKES, latestId()));
    }

    /** A published moment's details show the share icon; it opens the share panel. */
    @Test
    public void publishedMomentIsShared() throws Exception {
        Screens.signUp(server, "13900000029");
        MomentsDetailsActivity details = openDetails(publish("今年苹果大丰收"));
        // ReflectionHelpers reads the activity's private baseHnToolbar field; index 0 is its first
        // right-side view, the share icon.
        View share = ReflectionHelpers.<HnToolbar>getField(details, "baseHnToolbar").getRightView(0);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // The share panel is added as a fragment tagged "CustomShare", so waiting for that tag
        // means the panel is up.
        waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("CustomShare") != null);
        assertNotNull(Screens.rowWith(details.getSupportFragmentManager().findFragmentByTag("CustomShare").getView(), "微信"));
    }

    /** A moment with a video shows the video's cover (the picture beside the .mp4, named .jpg) in its details. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command draws: the picture is decoded
    public void videoMomentShowsItsCover() throws Exception {
        Screens.signUp(server, "18723000002");
        String id = publish("果园里拍的小视频");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A real 60x40 JPEG is encoded so that NATIVE graphics mode can decode it when the details
        // load the cover.
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        server.uploads.files.put("upload/clip/orchard.jpg", jpeg.toByteArray()); // the storage's cover of the uploaded video
        JSONObject video = new JSONObject();
        // fileType 1 is set the way the existing comment says the editor posts a video; the .mp4
        // path matches the .jpg stored just above except for its extension.
        video.put("fileUrl", server.url() + "image/upload/clip/orchard.mp4");
        video.put("fileType", 1);
        // The attachment is written onto the last dynamic after publishing and before the details
        // open, so the details request sees it.
        server.moments.dynamics.get(server.moments.dynamics.size() - 1).put("attList", Collections.singletonList(video)); // as the editor posts a video
        MomentsDetailsActivity details = openDetails(id);
        ImageView[] cover = new ImageView[1];
        // The one-element array lets the lambda hand out the view it found. The wait passes only
        // once the drawable no longer comes from the common_photo placeholder resource.
        waitFor(() -> (cover[0] = details.findViewById(R.id.rv_video)) != null && cover[0].getDrawable() != null
                && shadowOf(cover[0].getDrawable()).getCreatedFromResId() != R.drawable.common_photo);
        assertNotNull(cover[0]);
        // getCreatedFromResId gives the resource a drawable was loaded from; a decoded cover has
        // none, so it differs from the placeholder's id.
        assertNotEquals(R.drawable.common_photo, shadowOf(cover[0].getDrawable()).getCreatedFromResId());
    }

    /** A relay of a moment with four pictures shows the three-picture grid and the number of pictures. */
    @Test
    public void relayOfFourPicturesShowsItsGrid() throws Exception {
        Screens.signUp(server, "18723000004");
        String original = publish("果园四张照片");
        // The relay is published second, so it is the last dynamic and the one edited below.
        publish("转发一下");
        JSONObject relay = new JSONObject();
        relay.put("relayId", original);
        relay.put("relayName", "18723000004");
        relay.put("relayContent", "果园四张照片");
        List<JSONObject> pictures = new ArrayList<>();
        // Four pictures are more than the three-picture grid shows, so the count label is expected
        // to read 4.
        for (int i = 1; i <= 4; i++) {
            JSONObject picture = new JSONObject();
            picture.put("fileUrl", server.url() + "image/upload/orchard/" + i + ".jpg");
            pictures.add(picture);
        }
        JSONObject moment = server.moments.dynamics.get(server.moments.dynamics.size() - 1); // as the server answers a relay
        moment.put("relayDynamicInfos", Collections.singletonList(relay));
        moment.put("attList", pictures);
        MomentsDetailsActivity details = openDetails(latestId());
        TextView count = details.findViewById(R.id.icon_num);
        waitFor(() -> "4".contentEquals(count.getText()));
        assertEquals("4", count.getText().toString());
        // The third picture slot being visible shows the grid was laid out for the relay.
        assertEquals(View.VISIBLE, details.findViewById(R.id.stub_pic_3).getVisibility());
    }

    @Test
    public void searchFindsThePublishedMoment() throws Exception {
        Screens.signUp(server, "13900000005");
        publish("出售红富士苹果");
        publish("收购小麦");
        // A throwaway Activity only serves as the context for building the search intent, with 0
        // as its second argument.
        MomentSearchActivity search = open(MomentSearchActivity.class,
                MomentSearchActivity.buildIntent(Robolectric.buildActivity(Activity.class).setup().get(), 0)).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("红富士");
        search.findViewById(R.id.tv_search).performClick();
        // The search tap starts the result screen; its intent carries the keyword typed above.
        Intent next = shadowOf(search).getNextStartedActivity();
        MomentsSearchDataListActivity result = open(MomentsSearchDataListActivity.class, next).setup().get();
        waitFor(() -> texts(result).contains("出售红富士苹果"));
        assertTrue(texts(result), texts(result).contains("出售红富士苹果"));
        // The second moment does not contain the keyword and must be filtered out.
        assertTrue(texts(result), !texts(result).contains("收购小麦"));
    }

    @Test
    public void followedAuthorShowsInMyFollowList() throws Exception {
        Screens.signUp(server, "13900000006");
        String id = publish("新鲜草莓上市");
        // Signing up again switches the current user, so the details are opened by someone other
        // than the author.
        Screens.signUp(server, "13900000007");
        MomentsDetailsActivity details = openDetails(id);
        details.findViewById(R.id.btn_focus).performClick();
        // follows maps a follower's id to the set of ids they follow; getOrDefault avoids a null
        // before the first follow arrives.
        waitFor(() -> !server.moments.follows.getOrDefault(Long.valueOf(HnUserInfoManager.getUserId()), java.util.Collections.emptySet()).isEmpty());
        // The Kotlin companion builds the intent for the follow list of the signed-in user.
        Activity follows = open(ContactListActivity.class, ContactListActivity.Companion.newIntent(details,
                ContactListActivity.Companion.getMY_FOLLOW_TYPE(), HnUserInfoManager.getUserId())).setup().get();
        waitFor(() -> texts(follows).contains("13900000006"));
        assertTrue(texts(follows), texts(follows).contains("13900000006"));
    }

    /** A user followed on the search's user tab stays followed when the next page of users rebinds the list. */
    @Test
    public void followedUserStaysFollowedWhenTheNextPageLoads() throws Exception {
        // The "%02d" format pads 1..11 to 01..11, giving eleven users with the searched prefix;
        // the one ending in 11 only shows once the list's second page is loaded.
        for (int i = 1; i <= 11; i++) {
            Screens.signUp(server, String.format("187450000%02d", i));
        }
        MomentsSearchDataListActivity result = open(MomentsSearchDataListActivity.class,
                MomentsSearchDataListActivity.buildIntent(RuntimeEnvironment.getApplication(), "187450000", 2)).setup().get();
        // The user tab's fragment is picked out by its class, and its list is then taken from its
        // view.
        RecyclerView users = result.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MomentsSearchUserFragment).findFirst().get().getView().findViewById(R.id.rv_list);
        waitFor(() -> users.findViewHolderForAdapterPosition(0) != null);
        // The row view from before the reload is kept, so the follow mark can be checked on it
        // right after the tap.
        View first = users.findViewHolderForAdapterPosition(0).itemView;
        first.findViewById(R.id.btn_attention).performClick();
        waitFor(() -> first.findViewById(R.id.tv_have_attention).getVisibility() == View.VISIBLE);
        waitFor(() -> Screens.texts(users).contains("18745000011")); // laid out to its end, the list loads the second page
        // Screens.row fetches position 0 again after the rebind, so this checks the rebound data
        // and not only the view tapped earlier.
        assertEquals(View.VISIBLE, Screens.row(users, 0).findViewById(R.id.tv_have_attention).getVisibility());
    }

    @Test
    public void homepageShowsTheAuthorAndKeepsTheFollow() throws Exception {
        Screens.signUp(server, "13900000011");
        // The author's id is saved before the next sign-up replaces the current user.
        String author = HnUserInfoManager.getUserId();
        publish("我家的大棚黄瓜");
        Screens.signUp(server, "13900000012");
        Activity home = homepage(author);
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_follower_num)).getText().toString());
        home.findViewById(R.id.tv_follow).performClick();
        // The button's text changes to "取消关注" once the server has accepted the follow.
        waitFor(() -> "取消关注".contentEquals(((TextView) home.findViewById(R.id.tv_follow)).getText()));
        // A freshly opened homepage reads the follower count from the server, so it proves the
        // follow was stored.
        Activity again = homepage(author);
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_follower_num)).getText().toString());
        assertEquals("取消关注", ((TextView) again.findViewById(R.id.tv_follow)).getText().toString());
    }

    @Test
    public void hotTopicCountsWhoPostedInIt() throws Exception {
        Screens.signUp(server, "13900000013"); // the operator's hot topics: 春耕备耕 (31), 丰收晒单
        // "hotTopicList" opens the hot topic list through the same redirect a link uses.
        Activity hot = redirect("hotTopicList", null);
        View[] row = new View[1];
        waitFor(() -> (row[0] = Screens.rowWith(hot.getWindow().getDecorView(), "#春耕备耕#")) != null);
        row[0].performClick();
        Intent next = shadowOf(hot).getNextStartedActivity();
        // The topic details class is taken from the captured intent instead of being named here.
        Activity details = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        details.findViewById(R.id.publish_iv).performClick();
        ChooseTopicActivity publish = open(ChooseTopicActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("开始育苗了");
        publish.findViewById(R.id.btn_publish).performClick();
        waitFor(publish::isFinishing);
        // The new moment carries the topic id 31 that the existing comment gives for this topic.
        assertEquals("31", String.valueOf(server.moments.dynamics.get(server.moments.dynamics.size() - 1).get("topic1Id")));
        Activity again = redirect("hotTopicList", null);
        // A fresh list reads the participation count again from the server.
        waitFor(() -> texts(again).contains("1人参与了话题"));
        assertTrue(texts(again), texts(again).contains("1人参与了话题"));
    }

    /** A hot topic without a summary, found by a search after the list showed topics with one, shows no summary. */
    @Test
    public void hotTopicWithoutSummaryShowsNone() throws Exception {
        Screens.signUp(server, "18755000002"); // the operator's hot topics: 春耕备耕, 丰收晒单, each with a summary
        Activity hot = redirect("hotTopicList", null);
        // The summary text shows the list has rendered topics that have one before the search
        // runs.
        waitFor(() -> texts(hot).contains("说说今年的春耕"));
        JSONObject weeding = new JSONObject();
        weeding.put("id", "39");
        weeding.put("topicName", "果园除草");
        weeding.put("isHot", 1);
        // The added topic has no summary field, so its row has to clear the summary a reused row
        // may still hold.
        server.moments.topics.add(weeding); // the operator adds a hot topic
        // The finally block removes the topic again, so later tests on the shared server see the
        // original hot topics only.
        try {
            ((EditText) hot.findViewById(R.id.edit_search)).setText("除草");
            hot.findViewById(R.id.search_tv).performClick();
            waitFor(() -> texts(hot).contains("#果园除草#"));
            // No row may still show the earlier topic's summary once the search result replaces
            // the list.
            assertFalse(texts(hot), texts(hot).contains("说说今年的春耕"));
        } finally {
            server.moments.topics.remove(weeding);
        }
    }

    @Test
    public void topicListShowsTwoRowsOnOneScreen() throws Exception {
        Screens.signUp(server, "13900000027"); // the operator's hot topics: 春耕备耕, 丰收晒单
        Activity topics = redirect("hotTopicList", null);
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // Measuring and laying out at an exact 1080x1920 gives the list a known phone-sized
        // screen, so the number of rows on one screen is meaningful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue("rows on the screen: " + list.getChildCount(), list.getChildCount() >= 2);
        // The second row's bottom must fit within the 1920-pixel height, so both rows are fully on
        // screen.
        assertTrue(list.getChildAt(1).getBottom() <= 1920);
        assertTrue(Screens.texts(list.getChildAt(0)) + Screens.texts(list.getChildAt(1)), (Screens.texts(list.getChildAt(0)) + Screens.texts(list.getChildAt(1))).contains("#丰收晒单#"));
    }

    @Test
    public void topicPageListsTheMomentsPostedInIt() throws Exception {
        // The topic goes into server.circles.topics, which is kept apart from moments.topics.
        addTopic("33", "果树修剪");
        Screens.signUp(server, "13900000024");
        publish("剪枝要趁早");
        // Only the first moment is tagged with topic 33; the second stays without a topic and must
        // not appear on the page.
        server.moments.dynamics.get(server.moments.dynamics.size() - 1).put("topic1Id", "33"); // as the editor posts a picked topic
        publish("别的话题");
        Activity details = topicPage(33, "果树修剪");
        waitFor(() -> texts(details).contains("剪枝要趁早"));
        assertTrue(texts(details), texts(details).contains("剪枝要趁早"));
        assertTrue(texts(details), !texts(details).contains("别的话题"));
    }

    /** The topic page's next page (pageNum, lastSortTime) goes on past the first page's moments, down to the oldest. */
    @Test
    public void topicPageLoadsItsNextPage() throws Exception {
        addTopic("35", "嫁接技术");
        Screens.signUp(server, "13900000028");
        // This creates moments with ids 700001 to 700011, all tagged with topic 35.
        elevenMomentsInTopic("35", 700000, "最早的一条", "嫁接心得", "2026-03-01 08:00:00");
        Activity details = topicPage(35, "嫁接技术");
        RecyclerView[] list = new RecyclerView[1];
        // The wait needs both the list and the newest-looking moment, so the first page has
        // rendered.
        waitFor(() -> (list[0] = details.findViewById(R.id.moments_recyclerview)) != null && texts(details).contains("嫁接心得11"));
        View[] oldest = new View[1];
        waitFor(() -> { // scrolled to the end, the list asks for its next page
            // The last item is the load-more row, so the last moment sits at count minus 2; each
            // retry recomputes this as pages arrive.
            int last = list[0].getAdapter().getItemCount() - 2; // the last moment, above the load-more row
            // Scrolling one row past the last moment brings the load-more row into view, which
            // makes the list fetch its next page.
            list[0].scrollToPosition(last + 1);
            oldest[0] = Screens.row(list[0], last);
            return oldest[0] != null && Screens.texts(oldest[0]).contains("最早的一条");
        });
        assertTrue(Screens.texts(oldest[0]).contains("最早的一条"));
        int position = list[0].getChildAdapterPosition(oldest[0]);
        // The row just above the oldest must be the one with suffix 2, so the second page
        // continues directly after the first.
        assertTrue(Screens.texts(Screens.row(list[0], position - 1)), Screens.texts(Screens.row(list[0], position - 1)).contains("嫁接心得2"));
    }

    /** Read to its end, the topic page starts over on a pull down, and its next page loads again. */
    @Test
    public void topicPageLoadsItsNextPageAgainAfterAPullDown() throws Exception {
        addTopic("36", "土壤改良");
        Screens.signUp(server, "18723000001");
        elevenMomentsInTopic("36", 710000, "改良最早的一条", "改良心得", "2026-03-02 08:00:00");
        Activity details = topicPage(36, "土壤改良");
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = details.findViewById(R.id.moments_recyclerview)) != null && texts(details).contains("改良心得11"));
        // "没有更多数据" appears in the load-more row once every page has been read.
        waitFor(() -> endOf(list[0]).contains("没有更多数据")); // scrolled down to the oldest moment and past it
        ((com.dalvetro.widget.refresh.HnSwipeRefreshLayout) details.findViewById(R.id.swp)).startRefresh();
        // 12 items are the header, a first page of 12 - 1 - 1 = 10 moments, and the load-more row,
        // so the refresh started over from page one.
        waitFor(() -> list[0].getAdapter().getItemCount() == 12); // the header, the first page again and the load-more row
        // The oldest moment showing again means the next page loaded a second time after the
        // reset.
        waitFor(() -> endOf(list[0]).contains("改良最早的一条"));
        assertTrue(endOf(list[0]), endOf(list[0]).contains("改良最早的一条"));
    }

    /** Eleven moments the signed-in user posted in the topic at one time, a full page and one more: the oldest first, then prefix2..prefix11. */
    private void elevenMomentsInTopic(String topicId, int firstId, String oldest, String prefix, String createTime) {
        // The ids run from firstId + 1 to firstId + 11; i == 1 is the oldest, and every moment
        // shares the same createTime and auditState 2.
        for (int i = 1; i <= 11; i++) {
            JSONObject moment = new JSONObject();
            moment.put("id", firstId + i);
            moment.put("dynamicContent", i == 1 ? oldest : prefix + i);
            moment.put("topic1Id", topicId);
            // hnUserId is the signed-in user's id parsed as a long, so the moments belong to that
            // user.
            moment.put("hnUserId", Long.parseLong(HnUserInfoManager.getUserId()));
            moment.put("createTime", createTime);
            moment.put("auditState", 2);
            server.moments.dynamics.add(moment);
        }
    }

    /** The texts of the last moment and the load-more row below it, once the list is scrolled to its end. */
    private static String endOf(RecyclerView list) {
        // The index of the last item is the load-more row; the row above it is the last moment.
        int end = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(end);
        View last = Screens.row(list, end - 1);
        View more = Screens.row(list, end);
        // Rows that are not laid out yet come back null and add nothing, so a waitFor around this
        // simply retries.
        return (last == null ? "" : Screens.texts(last)) + (more == null ? "" : Screens.texts(more));
    }

    @Test
    public void messageTabCountsNewFansUntilTheFansListIsRead() throws Exception {
        Screens.signUp(server, "13900000014");
        // The fan's id is saved before the next sign-up makes the author the current user.
        long fan = Long.parseLong(HnUserInfoManager.getUserId());
        Screens.signUp(server, "13900000015");
        String id = publish("自家的土鸡蛋");
        // Likes are keyed by type and moment id joined with ':' and hold a concurrent set of user
        // ids; the fan's like is added directly.
        server.moments.likes.computeIfAbsent(Moments.MOMENT_LIKES + ":" + id, k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(fan);
        // Adding the author to the fan's follow set gives the author one new fan.
        server.moments.follows.computeIfAbsent(fan, k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(Long.valueOf(HnUserInfoManager.getUserId()));
        MomentsHomeActivity home = openMessages();
        TextView fans = home.findViewById(R.id.tv_message_fans_newadd);
        waitFor(() -> fans.getVisibility() == View.VISIBLE);
        // Both badges read 1, for one new fan and one new like.
        assertEquals("1", fans.getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_message_like_newadd)).getText().toString());
        // Opening the fans list is what marks the new fans as read.
        home.findViewById(R.id.rl_message_fans).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        Activity fansList = open(Class.forName(list.getComponent().getClassName()).asSubclass(Activity.class), list).setup().get();
        waitFor(() -> texts(fansList).contains("13900000014"));
        MomentsHomeActivity again = openMessages();
        // The like badge is still expected, so its showing proves the counts were fetched; the fan
        // badge being gone then means cleared, not unloaded.
        waitFor(() -> again.findViewById(R.id.tv_message_like_newadd).getVisibility() == View.VISIBLE); // the counts have arrived
        assertEquals(View.GONE, again.findViewById(R.id.tv_message_fans_newadd).getVisibility());
    }

    @Test
    public void likeMessageShowsTheLikerAndClearsTheLikeBadge() throws Exception {
        Screens.signUp(server, "13900000018");
        long fan = Long.parseLong(HnUserInfoManager.getUserId());
        Screens.signUp(server, "13900000019");
        String id = publish("刚收的花生");
        // The comment is seeded too, so the comment badge can serve below as the signal that the
        // counts have arrived.
        server.moments.likes.computeIfAbsent(Moments.MOMENT_LIKES + ":" + id, k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(fan);
        server.moments.comments.add(comment(id, fan, "花生怎么卖"));
        Activity list = messageList(R.id.rl_message_like, R.id.tv_message_like_newadd);
        waitFor(() -> texts(list).contains("13900000018"));
        assertTrue(texts(list), texts(list).contains("赞了你的动态"));
        MomentsHomeActivity again = openMessages();
        waitFor(() -> again.findViewById(R.id.tv_message_comment_newadd).getVisibility() == View.VISIBLE); // the counts have arrived
        // Reading the like list clears only the like badge.
        assertEquals(View.GONE, again.findViewById(R.id.tv_message_like_newadd).getVisibility());
    }

    @Test
    public void commentMessageShowsTheCommentAndClearsTheCommentBadge() throws Exception {
        Screens.signUp(server, "13900000020");
        long fan = Long.parseLong(HnUserInfoManager.getUserId());
        Screens.signUp(server, "13900000021");
        String id = publish("新榨的菜籽油");
        // The follow seeded next gives a fan badge that can show the counts have arrived after the
        // comment list is read.
        server.moments.comments.add(comment(id, fan, "油多少钱一斤"));
        server.moments.follows.computeIfAbsent(fan, k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(Long.valueOf(HnUserInfoManager.getUserId()));
        Activity list = messageList(R.id.rl_message_comment, R.id.tv_message_comment_newadd);
        waitFor(() -> texts(list).contains("油多少钱一斤"));
        assertTrue(texts(list), texts(list).contains("13900000020"));
        MomentsHomeActivity again = openMessages();
        waitFor(() -> again.findViewById(R.id.tv_message_fans_newadd).getVisibility() == View.VISIBLE); // the counts have arrived
        // Reading the comment list clears only the comment badge.
        assertEquals(View.GONE, again.findViewById(R.id.tv_message_comment_newadd).getVisibility());
    }

    @Test
    public void mentionShowsInTheRemindMessages() throws Exception {
        Screens.signUp(server, "13900000023");
        publish("请大家看看我的麦苗");
        Screens.signUp(server, "13900000022");
        JSONObject remind = new JSONObject();
        // The mention points at the second user, while the last dynamic is the first user's
        // moment.
        remind.put("toUserId", HnUserInfoManager.getUserId()); // as the editor's @-picker posts it
        server.moments.dynamics.get(server.moments.dynamics.size() - 1).put("remindRequestList", java.util.Collections.singletonList(remind));
        // A badge of 0 tells messageList not to wait for any badge.
        Activity list = messageList(R.id.rlMessageCueMe, 0);
        waitFor(() -> texts(list).contains("13900000023"));
        assertTrue(texts(list), texts(list).contains("13900000023"));
    }

    @Test
    public void operatorNoticeShowsInTheNoticeList() throws Exception {
        JSONObject notice = new JSONObject();
        notice.put("msgId", 1);
        notice.put("msgType", 2);
        notice.put("msgTitle", "农友圈公约更新");
        notice.put("msgContent", "请文明发言");
        // The notice is added to the server's list before sign-up, so the notice list finds it on
        // its first load.
        server.moments.notices.add(notice);
        Screens.signUp(server, "13900000025");
        Activity list = messageList(R.id.rl_message_notify, 0);
        waitFor(() -> texts(list).contains("农友圈公约更新"));
        assertTrue(texts(list), texts(list).contains("农友圈公约更新"));
    }

    @Test
    public void recommendedAuthorIsFollowedFromTheMessageTab() throws Exception {
        Screens.signUp(server, "13900000016");
        long author = Long.parseLong(HnUserInfoManager.getUserId());
        publish("新摘的脐橙");
        Screens.signUp(server, "13900000017");
        MomentsHomeActivity home = openMessages();
        View[] row = new View[1];
        // The recommended row is found by the author's number anywhere in the message tab's
        // window.
        waitFor(() -> (row[0] = Screens.rowWith(home.getWindow().getDecorView(), "13900000016")) != null);
        row[0].findViewById(R.id.tv_attention).performClick();
        // The wait ends once the current user's follow set on the server contains the author.
        waitFor(() -> server.moments.follows.getOrDefault(Long.valueOf(HnUserInfoManager.getUserId()), java.util.Collections.emptySet()).contains(author));
        assertTrue(server.moments.follows.get(Long.valueOf(HnUserInfoManager.getUserId())).contains(author));
    }

    @Test
    public void emptyMomentIsNotSent() throws Exception {
        Screens.signUp(server, "13900000004");
        // The count is taken first because the shared server already holds other tests' moments.
        int before = server.moments.dynamics.size();
        ChooseTopicActivity publish = open(ChooseTopicActivity.class,
                ChooseTopicActivity.newIntent(Robolectric.buildActivity(Activity.class).setup().get(), null)).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("   ");
        publish.findViewById(R.id.btn_publish).performClick();
        Screens.idle();
        // The toast must match the editor's own empty-content string, and the server must gain no
        // moment.
        assertEquals(publish.getString(R.string.moment_publish_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.moments.dynamics.size());
    }

    @Test
    public void publishMenuSendsASignedOutUserToLogin() throws Exception {
        // The current user is cleared, because an earlier test may have left someone signed in.
        HnUserInfoManager.setCurrentUser(null); // signed out, whichever test ran before
        MomentsHomeActivity home = openMomentsHome();
        home.findViewById(R.id.post_moment).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_post_moment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The 我的 tab, tapped signed out, shows alone once the user has signed in: the feed no longer stays under it. */
    @Test
    public void mineTabAfterSignInReplacesTheFeed() throws Exception {
        HnUserInfoManager.setCurrentUser(null); // signed out, whichever test ran before
        MomentsHomeActivity home = openMomentsHome();
        home.findViewById(R.id.rb_me).performClick();
        // The me tab starts login for a result, so the recorded request is kept and answered
        // later.
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Screens.signUp(server, "18722000001");
        // Sign-up runs before the result is delivered, so the home handles RESULT_OK with a user
        // already signed in.
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, null);
        Screens.idle();
        // The fragments are found by tag; the mine fragment must be visible and the feed fragment
        // hidden.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("MyMomentsHomeFragment").isVisible());
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("MomentsNewListFragment").isVisible());
    }

    @Test
    public void deletedMomentShowsTheServersMessage() throws Exception {
        // Earlier toasts are cleared so the wait below cannot match one left by another test.
        ShadowToast.reset();
        MomentsDetailsActivity details = open(MomentsDetailsActivity.class,
                MomentsDetailsActivity.buildIntent(Robolectric.buildActivity(Activity.class).setup().get(), "999999", false, false)).setup().get();
        waitFor(() -> "该动态已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该动态已删除", ShadowToast.getTextOfLatestToast());
        // On that failure the details show their empty view.
        assertEquals(View.VISIBLE, details.findViewById(R.id.empty_view).getVisibility());
    }

    /**
     * Static so that the static helpers can register controllers; it is emptied after every test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens stay registered on the app's event bus until destroyed: close those a test opened. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Pause, stop and destroy follow the lifecycle order, so each screen is torn down as a
            // real activity would be.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    private void addTopic(String id, String name) {
        JSONObject topic = new JSONObject();
        topic.put("id", id);
        topic.put("topicName", name);
        // Topics go into the circles' topic list on the server, not the moments' own list.
        server.circles.topics.add(topic);
    }

    /** The topic's page, as the moments' topic links open it. */
    private static Activity topicPage(int id, String name) {
        // A throwaway Activity serves only as the context for building the intent.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        return open(MomentTopicDetailsListActivity.class, MomentTopicDetailsListActivity.buildIntent(from, id, name)).setup().get();
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // buildActivity does not create the activity; callers call setup() on the returned
        // controller.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller;
    }

    /** A comment by the user on the moment, as the comment box posts it. */
    private static JSONObject comment(String momentId, long from, String content) {
        JSONObject comment = new JSONObject();
        // The id is 900000 plus the current comment count, e.g. 900000 for the first comment, so
        // ids stay distinct while the list only grows.
        comment.put("id", 900000 + server.moments.comments.size());
        // topicId holds the moment's id parsed as a long, which ties the comment to that moment.
        comment.put("topicId", Long.parseLong(momentId));
        comment.put("topicType", Moments.MOMENT_COMMENTS);
        comment.put("content", content);
        comment.put("fromUid", from);
        comment.put("createTime", "2026-01-01 08:00:00");
        return comment;
    }

    /** Opens a message list from its entry on the message tab once the entry's badge (0: none) shows. */
    private static Activity messageList(int entry, int badge) throws Exception {
        MomentsHomeActivity home = openMessages();
        // A badge of 0 short-circuits the check, so findViewById is never called with 0.
        waitFor(() -> badge == 0 || home.findViewById(badge).getVisibility() == View.VISIBLE);
        home.findViewById(entry).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The opened class comes from the captured intent, since each entry leads to its own
        // screen.
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** The moments home's message tab. */
    private static MomentsHomeActivity openMessages() throws Exception {
        MomentsHomeActivity home = openMomentsHome();
        // The rb_video button is what switches the home to its message tab.
        home.findViewById(R.id.rb_video).performClick();
        Screens.idle();
        return home;
    }

    /** Opens the screen a link of the app (RedirectActivityUtil) leads to. */
    private static Activity redirect(String page, String param) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectActivityUtil.redirectActivity(from, page, param);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The target class is read from the started intent, since each link leads to a different
        // screen.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** A user's moments homepage, as a "farmersCircleHomepage" link opens it, once the server's answer shows. */
    private static Activity homepage(String userId) throws Exception {
        Activity home = redirect("farmersCircleHomepage", userId);
        // The wait is on the author number used by homepageShowsTheAuthorAndKeepsTheFollow, so
        // this helper fits that test's author only.
        waitFor(() -> texts(home).contains("13900000011"));
        return home;
    }

    /** Opens the moments home as a "farmersCircle" link does. */
    private static MomentsHomeActivity openMomentsHome() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectActivityUtil.redirectActivity(from, "farmersCircle", null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The home is built from the intent the "farmersCircle" link started, so it opens with the
        // same extras.
        MomentsHomeActivity home = open(MomentsHomeActivity.class, intent).setup().get();
        // Idling lets the home's first loads run before the caller looks at it.
        Screens.idle();
        return home;
    }

    /** Publishes through the editor; returns the new moment's id. */
    private static String publish(String text) throws Exception {
        // The count taken before sending lets the wait tell when the server has stored the new
        // moment.
        int before = server.moments.dynamics.size();
        ChooseTopicActivity publish = open(ChooseTopicActivity.class,
                ChooseTopicActivity.newIntent(Robolectric.buildActivity(Activity.class).setup().get(), null)).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText(text);
        publish.findViewById(R.id.btn_publish).performClick();
        // Publishing is asynchronous; the list growing means the server has added the moment at
        // its end.
        waitFor(() -> server.moments.dynamics.size() > before);
        return latestId();
    }

    private static String latestId() {
        // The newest moment is the last entry of dynamics, and its "id" is read as a String.
        return server.moments.dynamics.get(server.moments.dynamics.size() - 1).getString("id");
    }

    /** Opens a moment's details as a feed row does (MomentsDetailsActivity.buildIntent). */
    private static MomentsDetailsActivity openDetails(String id) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MomentsDetailsActivity details = open(MomentsDetailsActivity.class,
                MomentsDetailsActivity.buildIntent(from, id, false, false)).setup().get();
        // A non-empty like count means the details answer has arrived and rendered.
        waitFor(() -> ((TextView) details.findViewById(R.id.like_tv)).length() > 0);
        return details;
    }

    /** The texts of the shown views of the activity's window, one a line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        // The walk starts at the decor view, so the toolbar and every fragment's views are
        // included.
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews with non-empty text add a line.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in layout order, so the text comes out in the order
            // the views sit in the tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
