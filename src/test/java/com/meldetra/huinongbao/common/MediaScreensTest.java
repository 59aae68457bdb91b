/*
 * Exercises the UI kit's media screens under Robolectric: the edit preview, video preview,
 * recorder, cutter and large picture view, plus the supply form's picture grid. Most tests build
 * one screen from its buildIntent with LocalMedia items, act on its views, and check titles,
 * toasts or the result intent it hands back. The video tests write a small cache file and register
 * a 16 s duration for it with ShadowMediaMetadataRetriever, so the recorder and cutter read a
 * length without real video data. The cutter tests lay the window out by hand and send raw touch
 * events to the trim handle. Dialogs come from ShadowDialog, and started screens from activity
 * shadows.
 */
package com.meldetra.huinongbao.common;

import static com.meldetra.huinongbao.transaction.Screens.pause;
import static com.meldetra.huinongbao.transaction.Screens.row;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.Manifest;
import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.VideoCutActivity;
import com.dalvetro.widget.luckpicture.activity.SupplyVideoRecordActivity;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.preview.PVPreviewActivity;
import com.dalvetro.widget.luckpicture.preview.PicAndVideoEditPreviewActivity;
import com.dalvetro.widget.luckpicture.preview.PictureAndVideoPreviewActivity;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.activity.PictureLargeActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.supply.activity.ReleaseSupplyPageActivity;
import com.meldetra.huinongbao.widget.xrichtext.RichTextView;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Media screens: the UI kit's previews and recorder, the large picture view. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used only by the supply form test, which signs up before opening the page.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /**
     * The tests compare against these paths, so changing a path changes the expected strings
     * below.
     */
    private static LocalMedia picture() {
        return new LocalMedia("/sdcard/DCIM/apple.jpg", 0, 1, "image/jpeg");
    }

    private static LocalMedia video() {
        return new LocalMedia("/sdcard/DCIM/orchard.mp4", 8000, 2, "video/mp4");
    }

    /** The publish grid's preview: delete the shown picture after confirming; the rest goes back. */
    @Test
    public void editPreviewDeletesTheShownMediaAndReturnsTheRest() throws Exception {
        // A mutable ArrayList, which is the type the preview's buildIntent takes.
        ArrayList<LocalMedia> medias = new ArrayList<>(Arrays.asList(picture(), video()));
        PicAndVideoEditPreviewActivity preview = Robolectric.buildActivity(PicAndVideoEditPreviewActivity.class,
                PicAndVideoEditPreviewActivity.buildIntent(app, medias, 0)).setup().get();
        waitFor(() -> false);
        // The title reads position|count; here the first of two items is shown.
        assertEquals("1|2", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());

        preview.findViewById(R.id.iv_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("要删除该图片吗？"));
        PickersTest.findText(confirm.getWindow().getDecorView(), "删除").performClick();
        waitFor(() -> false);
        // One item remains after the delete, so the count drops to 1.
        assertEquals("1|1", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());

        preview.findViewById(R.id.iv_back).performClick();
        assertTrue(preview.isFinishing());
        // The list extra holds what remains after the delete, which here is only the video.
        List<?> rest = (List<?>) shadowOf(preview).getResultIntent().getSerializableExtra("list");
        assertEquals(1, rest.size());
        assertEquals("/sdcard/DCIM/orchard.mp4", ((LocalMedia) rest.get(0)).getPath());
    }

    /** A video's preview starts its player: the play button turns to pause and no failure is reported. */
    @Test
    public void videoPreviewStartsThePlayer() throws Exception {
        PictureAndVideoPreviewActivity preview = Robolectric.buildActivity(PictureAndVideoPreviewActivity.class,
                PictureAndVideoPreviewActivity.buildIntent(app, new ArrayList<>(Arrays.asList(video())), 0)).setup().get();
        waitFor(() -> false);
        // Null means no toast has been shown, so any playback failure message would fail this
        // check.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // The pause image shows that the player has started; the check compares the resource id
        // the drawable was created from.
        assertEquals(R.drawable.img_live_replay_pause,
                shadowOf(((android.widget.ImageView) preview.findViewById(R.id.iv_play)).getDrawable()).getCreatedFromResId());
        assertEquals("1|1", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(preview.isFinishing());
    }

    /** A tapped picture in a post's rich text opens the large view on that picture, among the post's pictures. */
    @Test
    public void richTextPictureOpensTheLargeView() throws Exception {
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        RichTextView text = new RichTextView(post);
        List<String> pictures = Arrays.asList("http://127.0.0.1/p/1.jpg", "http://127.0.0.1/p/2.jpg", "http://127.0.0.1/p/3.jpg");
        // The same three URLs are given to setWaterMarkUrls and then added one at a time at the
        // view's current last index.
        text.setWaterMarkUrls(pictures);
        for (String picture : pictures) {
            text.addImageViewAtIndex(text.getLastIndex(), picture);
        }
        // After child 1 is tapped, the large view must open on page 1 of 3.
        text.getChildAt(1).performClick();
        Intent large = shadowOf(app).getNextStartedActivity();
        assertEquals(PictureLargeActivity.class.getName(), large.getComponent().getClassName());

        PictureLargeActivity screen = Robolectric.buildActivity(PictureLargeActivity.class, large).setup().get();
        waitFor(() -> false);
        ViewPager pager = screen.findViewById(R.id.large_image);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /** The supply video recorder opens without a working camera, says so and keeps the record button off. */
    @Test
    public void recorderReportsTheCameraError() throws Exception {
        Activity recorder = Robolectric.buildActivity(SupplyVideoRecordActivity.class,
                SupplyVideoRecordActivity.buildIntent(app, 3, 60, true, true)).setup().get();
        // The camera error arrives as a toast after setup, so the test first waits for any toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.camera_config_error), ShadowToast.getTextOfLatestToast());
        // The record progress view must stay disabled after the camera error.
        assertFalse(recorder.findViewById(R.id.custom_view_record_progress).isEnabled());
        assertFalse(recorder.isFinishing());
    }

    /**
     * The recorder's "编辑" (after the engine reported a 16 s recording) opens the cutter; the right handle dragged
     * to the middle keeps 8 s, which the trimmer cuts and the cutter hands back.
     */
    @Test
    public void cutVideoGoesBackToTheRecorder() throws Exception {
        VideoCutActivity cut = openCutter().get();
        // Waits until the selection container is on screen before entering edit mode.
        waitFor(() -> cut.findViewById(R.id.rl_valid_container).isShown());
        cut.findViewById(R.id.tv_edit).performClick();
        View handle = cut.findViewById(R.id.handler_right);
        float density = app.getResources().getDisplayMetrics().density;
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // Rounds the width down to a multiple of 8, subtracts 15 dp, halves the result, rounds up
        // and adds 1. For example, with 320 px width and density 1: 8 × 40 = 320, minus 15 gives
        // 305, half is 152.5, ceil gives 153, plus 1 gives 154.
        float middle = (float) Math.ceil((8 * (width / 8) - 15 * density) / 2) + 1;
        // Laid out before each drag so handle.getX() gives the handle's current position. The
        // event x is relative to the handle, so middle minus getX aims at the absolute x of
        // middle.
        layOut(cut);
        drag(handle, MotionEvent.ACTION_MOVE, middle - handle.getX());
        layOut(cut);
        // The second layout picks up the move, and the up event at the same target ends the drag
        // there.
        drag(handle, MotionEvent.ACTION_UP, middle - handle.getX());
        // A 16 s recording with the handle at the middle of the track gives 8 s.
        assertEquals("已选时长8秒", ((TextView) cut.findViewById(R.id.tv_duration_tip)).getText().toString());

        cut.findViewById(R.id.btn_edit_ok).performClick();
        // The result intent is read only after the cutter has finished.
        waitFor(cut::isFinishing);
        LocalMedia cutVideo = (LocalMedia) shadowOf(cut).getResultIntent().getSerializableExtra("data");
        assertEquals(VideoCutActivity.TRIM_FILE_PATH, cutVideo.getPath());
        // The trimmed file must really exist at TRIM_FILE_PATH, not merely be named in the result.
        assertTrue(new File(cutVideo.getPath()).isFile());
    }

    /** The cutter as the recorder's "编辑" opens it, after the engine reported a 16 s recording. */
    private ActivityController<VideoCutActivity> openCutter() throws Exception {
        // Mounted storage and granted permissions let the recorder and cutter use external storage
        // without a prompt.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File video = new File(app.getCacheDir(), "record.mp4");
        // The 4096 bytes only make the file exist; its length is taken from the metadata
        // registered below.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        // The shadow returns 16000 ms as the duration for this exact path.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "16000");
        SupplyVideoRecordActivity recorder = Robolectric.buildActivity(SupplyVideoRecordActivity.class,
                SupplyVideoRecordActivity.buildIntent(app, 3, 20, true, true)).setup().get();
        // Passing 16000 matches the duration registered above; onSaveVideoSuccess then hands the
        // recorder the file path.
        recorder.onSectionIncreased(16000, 16000, 1); // the recording engine's reports
        recorder.onSaveVideoSuccess(video.getPath());
        waitFor(() -> false);
        recorder.findViewById(R.id.btn_edit).performClick();
        // The cutter is started for a result. It is built from that recorded intent, and its
        // controller is returned so callers can drive its lifecycle.
        waitFor(() -> shadowOf(recorder).peekNextStartedActivityForResult() != null);
        return Robolectric.buildActivity(VideoCutActivity.class, shadowOf(recorder).getNextStartedActivityForResult().intent).setup();
    }

    /** The cutter closed while its video plays no longer turns the player back to the selection's start. */
    @Test
    public void closedCutterLeavesThePlayerAlone() throws Exception {
        // The controller is kept so the test can pause, stop and destroy the cutter itself.
        ActivityController<VideoCutActivity> opened = openCutter();
        VideoCutActivity cut = opened.get();
        waitFor(() -> cut.findViewById(R.id.iv_play).isShown());
        cut.findViewById(R.id.iv_play).performClick();
        cut.findViewById(R.id.iv_back).performClick();
        // After this, the cutter is destroyed; only a callback still pending from it could move
        // the player again.
        opened.pause().stop().destroy();
        android.widget.VideoView player = cut.findViewById(R.id.preview);
        // Seeking to the end after destruction and then pausing shows whether anything resets the
        // position to the selection's start.
        player.seekTo(16000);
        pause();
        assertEquals(16000, player.getCurrentPosition());
    }

    /**
     * Gives the decor view an exact size (display width by 1920 pixels) and a layout pass, so
     * child coordinates such as getX are current.
     */
    private static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getMeasuredWidth(), 1920);
    }

    private static void drag(View view, int action, float x) {
        // A single event whose down time equals its event time, with no meta state.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    /**
     * The supply form's main pictures: a tapped picture opens the preview; "设为首图" there moves it to the
     * front of the grid, and "删除", once confirmed, takes it out.
     */
    @Test
    public void previewSetsTheMainPictureAndDeletes() throws Exception {
        signUp(server, "13700000011");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ReleaseSupplyPageActivity> opened = Robolectric.buildActivity(ReleaseSupplyPageActivity.class,
                ReleaseSupplyPageActivity.buildIntent(app, null, false, false, null)).setup();
        ReleaseSupplyPageActivity page = opened.get();
        // The grid is a custom layout, and the first RecyclerView inside it holds the tiles.
        RecyclerView grid = firstList(page.findViewById(R.id.grid_main_pic));
        pause();
        row(grid, 0).performClick(); // the add tile, then the sheet's gallery entry
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sheet may show any of three gallery entries; the first one that is present and
        // visible is tapped, and the rest are skipped.
        for (int id : new int[] {R.id.tv_gallery_videoandimage, R.id.tv_gallery_picture, R.id.tv_gallery}) {
            if (sheet.findViewById(id) != null && sheet.findViewById(id).isShown()) {
                sheet.findViewById(id).performClick();
                break;
            }
        }
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        // The picker's answer is fed straight back as the result of the started request, with the
        // apple and a pear.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, new ArrayList<>(Arrays.asList(picture(),
                        new LocalMedia("/sdcard/DCIM/pear.jpg", 0, 1, "image/jpeg")))));
        // The grid counts three rows once both pictures are in.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        pause();
        row(grid, 2).performClick(); // the pear
        Parcel parcel = Parcel.obtain(); // the system hands the preview a copy of the pictures, as on a device
        shadowOf(page).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent toPreview = Intent.CREATOR.createFromParcel(parcel);
        // The class loader lets the unparceled extras rebuild LocalMedia objects.
        toPreview.setExtrasClassLoader(LocalMedia.class.getClassLoader());
        PVPreviewActivity preview = Robolectric.buildActivity(PVPreviewActivity.class, toPreview).setup().get();
        // The title reads 2/2 because the pear is the second of the two pictures.
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());

        // tv_setting opens the cover sheet; both choosing set-as-main and saving are needed for
        // the change to apply.
        preview.findViewById(R.id.tv_setting).performClick();
        View cover = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        cover.findViewById(R.id.ll_set_as_main).performClick();
        cover.findViewById(R.id.tv_save).performClick();
        waitFor(() -> false);
        assertEquals("首图", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        // The preview works on copies from the parcel, so the page's grid can only show the pear
        // first if the preview passed the change back to the page.
        assertEquals("/sdcard/DCIM/pear.jpg", ((com.meldetra.huinongbao.supply.widget.PictureGridLayout) page.findViewById(R.id.grid_main_pic))
                .getPictures().get(0).getPath());

        preview.findViewById(R.id.tv_setting).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("你确定要放弃此图片"));
        PickersTest.findText(confirm.getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> false);
        assertEquals("首图", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString()); // the first left is main now
        List<LocalMedia> left = ((com.meldetra.huinongbao.supply.widget.PictureGridLayout) page.findViewById(R.id.grid_main_pic)).getPictures();
        // Only the apple is left after the pear is deleted.
        assertEquals(1, left.size());
        assertEquals("/sdcard/DCIM/apple.jpg", left.get(0).getPath());
        opened.pause().stop().destroy();
    }

    /** The preview's 首图 label stays on the main picture when a picture before it is deleted. */
    @Test
    public void previewKeepsTheMainPictureAfterAnEarlierDelete() throws Exception {
        ArrayList<LocalMedia> pictures = new ArrayList<>(Arrays.asList(picture(),
                new LocalMedia("/sdcard/DCIM/pear.jpg", 0, 1, "image/jpeg"), new LocalMedia("/sdcard/DCIM/plum.jpg", 0, 1, "image/jpeg")));
        PVPreviewActivity preview = Robolectric.buildActivity(PVPreviewActivity.class,
                PVPreviewActivity.buildIntent(app, pictures, 2, true, true, true, 0)).setup().get();
        TextView title = preview.findViewById(R.id.tv_title);
        preview.findViewById(R.id.tv_setting).performClick(); // the plum becomes the main picture
        View cover = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        cover.findViewById(R.id.ll_set_as_main).performClick();
        cover.findViewById(R.id.tv_save).performClick();
        waitFor(() -> false);
        assertEquals("首图", title.getText().toString());

        ViewPager pager = preview.findViewById(R.id.preview_pager);
        // With the plum as the main picture at index 2, deleting index 0 moves it to index 1,
        // which is the page the last check looks at.
        pager.setCurrentItem(0); // the apple is deleted
        preview.findViewById(R.id.tv_setting).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_delete).performClick();
        PickersTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> false);
        // The pager now shows the pear, the first of the two pictures left.
        assertEquals("1/2", title.getText().toString());
        pager.setCurrentItem(1);
        assertEquals("首图", title.getText().toString());
    }

    /**
     * Checks root first, then searches its children depth-first, returning the first RecyclerView
     * found, or null when there is none.
     */
    private static RecyclerView firstList(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = firstList(((android.view.ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
