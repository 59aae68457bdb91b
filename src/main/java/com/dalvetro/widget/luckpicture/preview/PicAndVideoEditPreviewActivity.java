/*
 * Shows a swipeable preview of pictures and videos passed in the launching intent, lets the user
 * delete the current item after a confirm dialog, and hands the shortened list back as the
 * activity result. buildIntent packs the list, start index, a delete flag and an optional event
 * id. onCreate reads these back and wires a pager whose adapter reads the shared imageAndVideos
 * list directly. The position field follows the page shown and is changed both by page selection
 * and by deletion. finish puts the current list and event id into the result.
 */
package com.dalvetro.widget.luckpicture.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalvetro.base.R;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.widget.PreviewViewPager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Locale;

/**
 * @Description: 编辑时图片预览
 */
public class PicAndVideoEditPreviewActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Extra keys shared by buildIntent and fetchIntentData; both sides must use the same strings.
     */
    private static final String KEY_MEDIAS = "MEDIAS";
    private static final String KEY_POSITION = "POSITION";
    private static final String KEY_CAN_DELETE = "CAN_DELETE";
    private static final String KEY_EVENT_ID = "EVENT_ID";

    private PreviewViewPager previewViewPager;
    /**
     * Shared list that the adapter reads on every call and that deletion changes in place; finish
     * hands it back to the caller.
     */
    private ArrayList<LocalMedia> imageAndVideos;
    /**
     * Index of the page shown; it becomes -1 once every item has been deleted.
     */
    private int position;
    private TextView tvTitle;
    private SimpleAdapter previewAdapter;
    private boolean supportDelete = true;
    private String eventId = "";

    /**
     * Allows deleting by default and sends no event id, so eventId is read back as null.
     */
    public static Intent buildIntent(Context context, ArrayList<LocalMedia> medias, int position) {
        return buildIntent(context, medias, position, true);
    }

    public static Intent buildIntent(Context context, ArrayList<LocalMedia> medias, int position, boolean supportDelete) {
        Intent intent = new Intent(context, PicAndVideoEditPreviewActivity.class);
        intent.putExtra(KEY_POSITION, position);
        intent.putParcelableArrayListExtra(KEY_MEDIAS, medias);
        intent.putExtra(KEY_CAN_DELETE, supportDelete);
        return intent;
    }

    /**
     * Same as the four-argument form, plus an event id that finish returns under the key event_id.
     */
    public static Intent buildIntent(Context context, ArrayList<LocalMedia> medias, int position, boolean supportDelete, String eventId) {
        Intent intent = new Intent(context, PicAndVideoEditPreviewActivity.class);
        intent.putExtra(KEY_POSITION, position);
        intent.putParcelableArrayListExtra(KEY_MEDIAS, medias);
        intent.putExtra(KEY_CAN_DELETE, supportDelete);
        intent.putExtra(KEY_EVENT_ID, eventId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The immersion bar is set before the content view. Extras are read before initView
        // because the start page, the delete button visibility and the title all depend on them.
        super.onCreate(savedInstanceState);
        initImmersionBar();
        setContentView(R.layout.activity_pic_video_edit_preview_layout);
        fetchIntentData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    private void fetchIntentData() {
        Intent i = getIntent();
        // Missing extras fall back to page 0 and deleting allowed; the list and the event id
        // become null when absent.
        position = i.getIntExtra(KEY_POSITION, 0);
        imageAndVideos = i.getParcelableArrayListExtra(KEY_MEDIAS);
        supportDelete = i.getBooleanExtra(KEY_CAN_DELETE, true);
        eventId = i.getStringExtra(KEY_EVENT_ID);
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        previewViewPager = (PreviewViewPager) findViewById(R.id.preview_pager);
        previewAdapter = new SimpleAdapter(getSupportFragmentManager());
        previewViewPager.setAdapter(previewAdapter);
        // Jumping to the start page right after setting the adapter; ViewPager clamps an index
        // past the end to the last page.
        previewViewPager.setCurrentItem(position);
        previewViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps position in step with the page shown, so doDelete removes the visible
                // item.
                updateTitle(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        ImageView ivDel = findViewById(R.id.iv_del);
        // When deleting is disabled the icon is taken out of the layout, so doDelete cannot be
        // reached from the UI.
        ivDel.setVisibility(supportDelete ? View.VISIBLE : View.GONE);
        ivDel.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        updateTitle(position);
    }

    /**
     * Formats the title as shown-index|total. For example, position 0 of 3 gives 1|3, position 5
     * of 3 is clamped to 3|3, and a null or empty list gives 0. It also stores the given index as
     * the current position.
     */
    private void updateTitle(int position) {
        try {
            int mediaCount = imageAndVideos == null ? 0 : imageAndVideos.size();
            final String title;
            if (mediaCount > 0) {
                // 显示的序号限制在[0, mediaCount]之间
                int currentPosition = Math.min(mediaCount, Math.max(0, position + 1));
                title = currentPosition + "|" + mediaCount;
            } else {
                title = "0";
            }
            tvTitle.setText(title);
            this.position = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // Writes the possibly shortened list and the event id into the launching intent and
        // returns it as RESULT_OK. The back key, the back icon and emptying the list all end up
        // here, so each of them reports the result.
        Intent i = getIntent();
        if (i != null) {
            i.putExtra("list", imageAndVideos);
            i.putExtra("event_id", eventId);
            setResult(RESULT_OK, i);
        }
        super.finish();
        // Zero animations make the close instant.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            onBackPressed();
        } else if (i == R.id.iv_del) {
            doDelete();
        }
    }

    private void doDelete() {
        // Guards against a missing or empty list or a stale index before reading the item.
        if (imageAndVideos == null || imageAndVideos.isEmpty() || position >= imageAndVideos.size()) {
            return;
        }
        final LocalMedia item = imageAndVideos.get(position);
        // The message calls the item a video or a picture by comparing its mime type with
        // PictureMimeType.ofVideo().
        ButtonDialog dialog = ButtonDialog.createTwoButtonFull(this, "提示",
                String.format(Locale.getDefault(), "要删除该%s吗？", item.getMimeType() == PictureMimeType.ofVideo() ? "视频" : "图片"),
                "取消", "删除",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        onCancel();
                    }

                    @Override
                    public void onClickRightButton() {
                        // Removes by object, then clamps position. Deleting index 2 of 3 items
                        // leaves 2 items and moves position to 1; deleting the only item sets it
                        // to -1.
                        imageAndVideos.remove(item);
                        if (position >= imageAndVideos.size()) {
                            position = imageAndVideos.size() - 1;
                        }
                        // The adapter answers POSITION_NONE, so this rebuilds every page from the
                        // shortened list instead of keeping old fragments.
                        previewAdapter.notifyDataSetChanged();
                        updateTitle(position);
                        if (imageAndVideos.isEmpty()) {
                            // With nothing left, the activity closes after 100 ms and returns the
                            // empty list.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 100);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        // The dialog is not shown once the activity is closing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Builds a new fragment on each request from the outer list, so deletions show up without
     * copying the list.
     */
    class SimpleAdapter extends FragmentStatePagerAdapter {
        public SimpleAdapter(FragmentManager fm) {
            super(fm);
            changeMedialToFragments();
        }

        private void changeMedialToFragments() {
        }

        @Override
        public int getCount() {
            return imageAndVideos == null ? 0 : imageAndVideos.size();
        }

        @Override
        public Fragment getItem(int position) {
            // An out-of-range position gives null instead of throwing.
            if (imageAndVideos != null && position >= 0 && position < imageAndVideos.size()) {
                LocalMedia media = imageAndVideos.get(position);
                // Pictures get an image page; anything else gets a video page.
                if (media.isPicture()) {
                    return ImagePreviewFragment.newInstance(media);
                } else {
                    return VideoPreviewFragment.newInstance(media);
                }
            }
            return null;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
