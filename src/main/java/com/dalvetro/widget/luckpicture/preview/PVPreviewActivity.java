/*
 * Shows a pager of images and videos passed in by intent, where the user can page through them,
 * mark one as the main picture, attach a cover, download the current item or remove it.
 * buildIntent packs the list, start page, flags and uid into extras. onCreate reads them back
 * through featchIntentData before initView builds the pager, so the fields must be set first. The
 * settings button opens either the cover dialog or the delete/download dialog, and both lead to
 * doDownload, showDeletePrompt and deletePV, or a gallery pick that returns through
 * onActivityResult. Changes to the list, the main index and covers are posted on RxBus as
 * SetMainEvent with the uid, and updateTitle keeps the title in step with the current page and the
 * main index.
 */
package com.dalvetro.widget.luckpicture.preview;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dalvetro.base.R;
import com.dalvetro.common.http.download.HnDownloadFile;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.dialog.LoadingDialog;
import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.luckpicture.rxbus2.RxBus;
import com.dalvetro.widget.luckpicture.widget.CoverSettingDialog;
import com.dalvetro.widget.luckpicture.widget.DeleteAndDownloadDialog;
import com.dalvetro.widget.rxgalleryfinal.bean.SetMainEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements DeleteAndDownloadDialog.OnClickItemListener so the delete/download dialog, created
 * with this activity as its listener, calls back into onClickDownload and onClickDelete here.
 */
public class PVPreviewActivity extends FragmentActivity implements DeleteAndDownloadDialog.OnClickItemListener {

    /**
     * Extra keys shared by buildIntent and featchIntentData; both sides must use the same key or
     * the value silently falls back to its default.
     */
    private static final String KEY_POSITION = "POSITION";
    private static final String KEY_MEDIALS = "MEDIALS";
    private static final String KEY_SHOW_SETTING = "SHOW_SETTING";
    private static final String KEY_SHOW_DELETE = "SHOW_DELETE";
    private static final String KEY_SHOW_MAINSET = "SHOW_MAINSET";
    private static final String KEY_UID = "UID";


    private ViewPager previewPager;
    private ArrayList<LocalMedia> imageAndVideos;
    private int position;
    /**
     * Page index currently treated as the main picture, starting at 0; onClickSave sets it,
     * deletePV shifts or resets it, and updateTitle and showMainSetDlg compare the current page
     * against it.
     */
    private int homePageIndex = 0;

    private SimpleAdapter previewAdapter;

    TextView tvSetting;
    private TextView tvTitle;

    private boolean showSetting;
    private boolean showDelete;
    private boolean showMainSet;
    private int uid;

    private DeleteAndDownloadDialog deleteAndDownloadDialog;
    private CoverSettingDialog coverSettingDialog;

    /**
     * defaultPosition becomes the first page shown, and uid is copied into every SetMainEvent this
     * screen posts.
     */
    public static Intent buildIntent(Context context, ArrayList<LocalMedia> data, int defaultPosition,
                                     boolean showSetting, boolean showMainSet, boolean showDelete, int uid) {
        Intent intent = new Intent(context, PVPreviewActivity.class);
        intent.putExtra(KEY_POSITION, defaultPosition);
        intent.putParcelableArrayListExtra(KEY_MEDIALS, data);
        intent.putExtra(KEY_SHOW_SETTING, showSetting);
        intent.putExtra(KEY_SHOW_DELETE, showDelete);
        intent.putExtra(KEY_SHOW_MAINSET, showMainSet);
        intent.putExtra(KEY_UID, uid);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        setContentView(R.layout.activity_pv_preview);
        featchIntentData();
        initView();
    }

    /**
     * Missing extras fall back to page 0, uid 0 and false flags; a missing list leaves
     * imageAndVideos null, which getCount, updateTitle and getCurrentMedia all treat as an empty
     * list.
     */
    private void featchIntentData() {
        Intent intent = getIntent();
        position = intent.getIntExtra(KEY_POSITION, 0);
        uid = intent.getIntExtra(KEY_UID, 0);
        imageAndVideos = intent.getParcelableArrayListExtra(KEY_MEDIALS);
        showDelete = intent.getBooleanExtra(KEY_SHOW_DELETE, false);
        showSetting = intent.getBooleanExtra(KEY_SHOW_SETTING, false);
        showMainSet = intent.getBooleanExtra(KEY_SHOW_MAINSET, false);
    }

    private void initView() {
        deleteAndDownloadDialog = new DeleteAndDownloadDialog(this, this);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        previewPager = findViewById(R.id.preview_pager);
        // The title is set before the page listener exists, because the setCurrentItem calls below
        // run without going through onPageSelected.
        updateTitle(position);
        previewAdapter = new SimpleAdapter(getSupportFragmentManager());
        previewPager.setAdapter(previewAdapter);
        previewPager.setCurrentItem(position);
        previewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        previewPager.setCurrentItem(position);
        tvSetting = findViewById(R.id.tv_setting);
        // The settings button only exists for callers that asked for it; deletePV hides it again
        // once the list is empty.
        tvSetting.setVisibility(showSetting ? View.VISIBLE : View.GONE);

        tvTitle = findViewById(R.id.tv_title);

        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSetting();
            }
        });
    }

    /**
     * The cover dialog is chosen when main-picture setting is enabled or the current item is in
     * cover mode, and it also offers download and delete; otherwise the delete/download dialog
     * opens only when deletion is allowed and it is not already on screen.
     */
    private void onClickSetting() {
        if (showMainSet || showCover()) {
            showMainSetDlg();
        } else {
            if (showDelete && !deleteAndDownloadDialog.isShowing()) {
                deleteAndDownloadDialog.show();
            }
        }
    }

    private void updateTitle(int index) {
        try {
            // Example: with 5 items, index 2 gives "3/5", and index 7 is clamped to "5/5"; when
            // main setting is on and index equals homePageIndex the main label replaces the count,
            // and an empty list shows "0".
            int total = imageAndVideos == null ? 0 : imageAndVideos.size();
            // The main picture page shows its own label instead of "index/total"
            String title = total > 0
                    ? (showMainSet && index == homePageIndex ? "首图" : Math.min(total, Math.max(0, index + 1)) + "/" + total)
                    : "0";
            tvTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back goes straight through finish so the exit animation is suppressed there as well.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations after super.finish removes the window transition when the
        // screen closes.
        overridePendingTransition(0, 0);
    }

    /**
     * Called before setContentView in onCreate so the layout fits the system windows, with a white
     * status bar and dark status icons.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 1.0f)
                .init();
    }

    private ImmersionBar mImmersionBar;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deleteAndDownloadDialog.isShowing()) {
            deleteAndDownloadDialog.dismiss();
        }
        if (coverSettingDialog != null && coverSettingDialog.isShowing()) {
            coverSettingDialog.dismiss();
        }
    }

    /**
     * Builds each page's fragment on demand from imageAndVideos; no fragment list is kept, so the
     * adapter always reflects the list's current contents.
     */
    class SimpleAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public SimpleAdapter(FragmentManager fm) {
            super(fm);
            changeMedialToFragments();
        }

        @Override
        public int getCount() {
            return imageAndVideos == null ? 0 : imageAndVideos.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Out-of-range or missing data yields no fragment rather than an exception.
            if (imageAndVideos == null || position < 0 || position >= imageAndVideos.size())
                return null;
            LocalMedia localMedia = imageAndVideos.get(position);
            // Picture entries get an image fragment; every other entry is shown with the video
            // fragment.
            if (localMedia.isPicture()) {
                return ImagePreviewFragment.newInstance(localMedia);
            } else {
                return VideoPreviewFragment.newInstance(localMedia);
            }
        }

        /**
         * Returning POSITION_NONE marks every existing page as gone on notifyDataSetChanged, so
         * after deletePV removes an item the pager rebuilds pages instead of keeping a fragment
         * for an item that moved to another index.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        private void changeMedialToFragments() {

        }

    }

    /**
     * Returns null when there is no list or the pager index is past its end, for example index 0
     * after deletePV removes the last item.
     */
    private LocalMedia getCurrentMedia() {
        if (imageAndVideos == null || previewPager.getCurrentItem() >= imageAndVideos.size()) {
            return null;
        }
        return imageAndVideos.get(previewPager.getCurrentItem());
    }

    private String getCurrentMediaCover() {
        LocalMedia localMedia = getCurrentMedia();
        return localMedia != null ? localMedia.getCover() : null;
    }

    private String getCurrentMediaPath() {
        LocalMedia localMedia = getCurrentMedia();
        return localMedia != null ? localMedia.getPath() : null;
    }

    /**
     * From KitKat on the file is handed to MediaScannerConnection with a MIME type picked by
     * showCover; older versions broadcast a media-scan intent for the file URI instead, so the
     * saved copy appears in the device gallery.
     */
    private void sendToAlbum(String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(this, new String[]{filePath}, new String[]{showCover() ? "video/mp4" : "image/jpeg"}, null);
        } else {
            File file = new File(filePath);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file));
            sendBroadcast(intent);
        }
    }

    /**
     * Resolves the current item's path through FilePrefixUtil.getImageUrl and stops when that
     * gives null, so nothing is saved without a current item.
     */
    private void doDownload() {
        String url = FilePrefixUtil.getImageUrl(getCurrentMediaPath());
        if (null == url)
            return;
        String rootDir = StorageUtils.getExternalStorageRoot() + "/hn_downloads";
        File dir = new File(rootDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        String fileName = url;
        int queryIndex = fileName.indexOf('?');
        if (queryIndex >= 0) {
            fileName = fileName.substring(0, queryIndex);
        }
        fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
        int lastPointIndex = fileName.lastIndexOf(".");
        String ext = "";
        // An extension is taken from the file name only when at least three characters follow the
        // last dot. "b.jpg" (dot at 1, length 5) gives "jpg", while "x.mp" falls back to the default below.
        if (lastPointIndex > 0 && lastPointIndex < fileName.length() - 3) {
            ext = fileName.substring(lastPointIndex + 1);
        }
        if (TextUtils.isEmpty(ext)) {
            ext = showCover() ? "mp4" : "jpg";
        }
        // The saved file is named by the current time in milliseconds plus the extension, not by
        // the source name, so saving the same item twice creates two files.
        final String tempPath = StorageUtils.getExternalStorageRoot() + "/hn_downloads/"
                + System.currentTimeMillis() + "." + ext;

        Logger.debug("xxoo: " + tempPath);
        final LoadingDialog loadingDialog = new LoadingDialog(this, "下载中...", true);
        loadingDialog.show();

        // A value starting with "/" is taken as a local file and copied at once on the current
        // thread, with the loading dialog closed and the result toast shown right after; anything
        // else is fetched by HnDownloadFile, whose callbacks switch to the UI thread before
        // touching views.
        if (url.startsWith("/")) {
            boolean copyOk = FileUtils.copyFile(url, tempPath, false);
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            sendToAlbum(tempPath);
            ToastUtils.show(PVPreviewActivity.this, copyOk ? "保存成功" : "保存失败");
        } else {
            HnDownloadFile.instance().downloadFile(url, tempPath, new HnDownloadFile.HnDownloadFileListener() {
                @Override
                public void onStart(String url, long fileSize) {

                }

                @Override
                public void onProgress(String url, float progress) {

                }

                @Override
                public void onFinished(String url, String tempPath) {
                    PVPreviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                sendToAlbum(tempPath);
                                loadingDialog.dismiss();
                            } catch (Exception e) {
                                Logger.debug("ooxx: " + e.getMessage());
                            }
                            ToastUtils.show(PVPreviewActivity.this, "保存成功");
                        }
                    });
                }

                @Override
                public void onFailed(String error) {
                    // A screen that is already closing skips dismissing the dialog and showing the
                    // failure toast.
                    if (PVPreviewActivity.this.isFinishing()) {
                        return;
                    }
                    PVPreviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                loadingDialog.dismiss();
                            } catch (Exception e) {

                            }
                            ToastUtils.show(PVPreviewActivity.this, "保存失败");
                        }
                    });
                }
            });
        }
    }

    /**
     * Called from both dialogs; the storage group is requested first, and the download only starts
     * when it is granted and the screen is not closing, while a denial is handed to
     * PermissionHelper.handleDenied.
     */
    @Override
    public void onClickDownload() {
        AndPermission.with(this.getApplicationContext())
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(data -> {
                    if (isFinishing()) {
                        return;
                    }
                    doDownload();
                })
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                .onDenied(data -> {
                    if (isFinishing())
                        return;
                    PermissionHelper.handleDenied(PVPreviewActivity.this, data, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE);
                })
                .start();
    }

    /**
     * Deletion always goes through this confirmation, and only the right-hand button reaches
     * deletePV; the wording switches on showCover.
     */
    private void showDeletePrompt() {
        String content = "你确定要放弃此" + (showCover() ? "视频" : "图片");
        ButtonDialog.createTwoButtonFull(this,
                "提示",
                content,
                "取消",
                "确定",
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        deletePV();
                    }
                }).show();
    }

    private void deletePV() {
        int curPage = previewPager.getCurrentItem();
        if (imageAndVideos == null || curPage >= imageAndVideos.size()) {
            return;
        }
        // Example: with 4 items and main index 2, deleting page 1 moves the main index to 1 so the
        // same item stays main, while deleting page 2 resets it to 0.
        LocalMedia deletePV = imageAndVideos.remove(curPage);
        // Deleting the main page resets the main index to page 0; deleting an earlier page shifts it down.
        if (curPage == homePageIndex) {
            homePageIndex = 0; // 如果是首图页被删除则清除首图页；
        } else if (curPage < homePageIndex) {
            homePageIndex--;
        }
        previewAdapter.notifyDataSetChanged();
        // Keeps the page in range after removal: deleting page 3 of 4 moves to page 2, and
        // deleting the only item gives max(0, -1) = 0 without moving the pager.
        curPage = Math.max(0, Math.min(curPage, imageAndVideos.size() - 1));
        if (!imageAndVideos.isEmpty()) {
            previewPager.setCurrentItem(curPage);
        }
        updateTitle(curPage);
        // The removed item is posted after the pager and title are updated, together with the uid
        // from the intent.
        RxBus.getDefault().post(new SetMainEvent(1, deletePV, uid));

        // With nothing left, the settings button is hidden so neither dialog can open on a missing
        // current item.
        if (imageAndVideos == null || imageAndVideos.isEmpty()) {
            tvSetting.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is built once and reused, so its listener is fixed at first build, while the
     * cover path, main flag, cover mode and main visibility below are refreshed from the current
     * page on every call.
     */
    private void showMainSetDlg() {
        if (this.coverSettingDialog == null) {
            this.coverSettingDialog = CoverSettingDialog.builder(this)
                    .chooseCover(true)
                    .setMain(showMainSet)
                    .showDownloadAndDelete(showDelete)
                    .onClickItemListener(new CoverSettingDialog.DefaultClickItemListener() {
                        @Override
                        public void onClickAddAlbum(String category) {
                            clickAddAlbum(category);
                        }

                        @Override
                        public void onClickSave(String albumPath, boolean mainPage) {
                            // Marking as main records the current page, refreshes the title to the
                            // main label and posts the chosen item.
                            if (mainPage) {
                                PVPreviewActivity.this.homePageIndex = previewPager.getCurrentItem();
                                updateTitle(previewPager.getCurrentItem());
                                RxBus.getDefault().post(new SetMainEvent(imageAndVideos.get(homePageIndex), uid));
                            }
                            // A non-empty cover path is written into the item's extra map under
                            // "cover" together with "isMain", creating the map when the item has
                            // none, and the updated item is then posted.
                            if (!TextUtils.isEmpty(albumPath)) {
                                LocalMedia media = imageAndVideos.get(previewPager.getCurrentItem());
                                // 保存封面
                                Map<String, String> exMap = media.getExMap();
                                if (exMap == null) {
                                    exMap = new HashMap<>(2);
                                }
                                exMap.put("cover", albumPath);
                                exMap.put("isMain", String.valueOf(mainPage));
                                media.setExMap(exMap);
                                RxBus.getDefault().post(new SetMainEvent(2, media, uid));
                            }
                            coverSettingDialog.dismiss();
                        }

                        @Override
                        public void onClickDelete() {
                            coverSettingDialog.dismiss();
                            showDeletePrompt();
                        }

                        @Override
                        public void onClickDownload() {
                            // Permission and download start first, then the dialog closes; the
                            // download keeps running with its own loading dialog.
                            PVPreviewActivity.this.onClickDownload();
                            coverSettingDialog.dismiss();
                        }
                    }).build();
        }
        coverSettingDialog.setAlbumPath(getCurrentMediaCover());
        coverSettingDialog.setIsMain(homePageIndex == previewPager.getCurrentItem());
        coverSettingDialog.setShowCover(showCover());
        coverSettingDialog.showMain(showMainSet);
        coverSettingDialog.show();
    }

    /**
     * True when PictureMimeType.pictureToVideo returns 2 for the current item's type; this flag
     * picks the MIME type, the default extension and the prompt wording elsewhere in this screen.
     */
    private boolean showCover() {
        return PictureMimeType.pictureToVideo(getCurrentMedia().getPictureType()) == 2;
    }

    @Override
    public void onClickDelete() {
        showDeletePrompt();
    }

    /**
     * Only reached from the cover dialog's add-album action; storage and camera are both requested
     * because the picker offers the camera, and pickPhoto runs only when they are granted and the
     * screen is still open.
     */
    private void clickAddAlbum(String category) {
        AndPermission.with(this.getApplicationContext())
                .runtime()
                .permission(Permission.Group.STORAGE,
                        Permission.Group.CAMERA)
                .onGranted(data -> {
                    if (isFinishing()) {
                        return;
                    }
                    pickPhoto();
                })
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                .onDenied(data -> {
                    if (isFinishing())
                        return;
                    PermissionHelper.handleDenied(PVPreviewActivity.this, data, ApplyPermissionType.PERMISSION_CAMERA);
                })
                .start();
    }

    /**
     * Opens the picker for one image with a square crop and a camera option; request code 188 is
     * the value onActivityResult checks to recognise this result.
     */
    private void pickPhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxImageSelectNum(1)
                .maxSelectNum(1)
                .withAspectRatio(1, 1)
                .enableCrop(true)
                .showCropFrame(true)
                .selectionMode(1)
                .isCamera(true)
                .glideOverride(160, 160)
                .forResult(188);
    }

    /**
     * Only a successful result for request 188 is handled, and only the first selected item is
     * used; its path becomes the cover dialog's album path, ready for onClickSave to store.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectMedias = PictureSelector.obtainMultipleResult(data);
                    if (selectMedias == null || selectMedias.size() <= 0) {
                        return;
                    }
                    final LocalMedia media = selectMedias.get(0);
                    String cutPath = media.getCutPath();
                    if (!TextUtils.isEmpty(cutPath)) {
                        // The cropped output is copied beside the original under a timestamped
                        // name, and the media path is switched to that copy when the copy succeeds.
                        String newPath = FileUtils.getParentDir(media.getPath()) + File.separator +
                                System.currentTimeMillis() + FileUtils.getExtension(media.getPath());
                        // When the copy fails, the item keeps its original path and that path is
                        // used as the cover instead.
                        if (FileUtils.copyFile(cutPath, newPath, true)) {
                            media.setPath(newPath);
                        }
                    }
                    coverSettingDialog.setAlbumPath(media.getPath());
                    break;
            }
        }
    }

}
