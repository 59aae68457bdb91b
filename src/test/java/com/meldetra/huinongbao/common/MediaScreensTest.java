package com.meldetra.huinongbao.common;

import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalvetro.widget.luckpicture.activity.SupplyVideoRecordActivity;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.preview.PicAndVideoEditPreviewActivity;
import com.dalvetro.widget.luckpicture.preview.PictureAndVideoPreviewActivity;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.activity.PictureLargeActivity;
import com.meldetra.huinongbao.widget.xrichtext.RichTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Media screens: the UI kit's previews and recorder (P02), the large picture view (P04). */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static LocalMedia picture() {
        return new LocalMedia("/sdcard/DCIM/apple.jpg", 0, 1, "image/jpeg");
    }

    private static LocalMedia video() {
        return new LocalMedia("/sdcard/DCIM/orchard.mp4", 8000, 2, "video/mp4");
    }

    /** The publish grid's preview: delete the shown picture after confirming; the rest goes back. */
    @Test
    public void editPreviewDeletesTheShownMediaAndReturnsTheRest() throws Exception {
        ArrayList<LocalMedia> medias = new ArrayList<>(Arrays.asList(picture(), video()));
        PicAndVideoEditPreviewActivity preview = Robolectric.buildActivity(PicAndVideoEditPreviewActivity.class,
                PicAndVideoEditPreviewActivity.buildIntent(app, medias, 0)).setup().get();
        waitFor(() -> false);
        assertEquals("1|2", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());

        preview.findViewById(R.id.iv_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("要删除该图片吗？"));
        PickersTest.findText(confirm.getWindow().getDecorView(), "删除").performClick();
        waitFor(() -> false);
        assertEquals("1|1", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());

        preview.findViewById(R.id.iv_back).performClick();
        assertTrue(preview.isFinishing());
        List<?> rest = (List<?>) shadowOf(preview).getResultIntent().getSerializableExtra("list");
        assertEquals(1, rest.size());
        assertEquals("/sdcard/DCIM/orchard.mp4", ((LocalMedia) rest.get(0)).getPath());
    }

    /** A video whose player can't start (no native player here) is reported, not a crash. */
    @Test
    public void videoPreviewReportsAPlayerThatCannotStart() throws Exception {
        PictureAndVideoPreviewActivity preview = Robolectric.buildActivity(PictureAndVideoPreviewActivity.class,
                PictureAndVideoPreviewActivity.buildIntent(app, new ArrayList<>(Arrays.asList(video())), 0)).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("播放失败,请退出重试！", ShadowToast.getTextOfLatestToast());
        assertEquals("1|1", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(preview.isFinishing());
    }

    /** A tapped picture in a post's rich text opens the large view on that picture, among the post's pictures. */
    @Test
    public void richTextPictureOpensTheLargeView() throws Exception {
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        RichTextView text = new RichTextView(post);
        List<String> pictures = Arrays.asList("http://127.0.0.1/p/1.jpg", "http://127.0.0.1/p/2.jpg", "http://127.0.0.1/p/3.jpg");
        text.setWaterMarkUrls(pictures);
        for (String picture : pictures) {
            text.addImageViewAtIndex(text.getLastIndex(), picture);
        }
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
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.camera_config_error), ShadowToast.getTextOfLatestToast());
        assertFalse(recorder.findViewById(R.id.custom_view_record_progress).isEnabled());
        assertFalse(recorder.isFinishing());
    }
}
