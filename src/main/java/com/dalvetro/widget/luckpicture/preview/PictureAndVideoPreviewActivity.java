/*
 * Displays a full-screen, swipeable viewer of pictures and videos. When a matching list of
 * download entries is given, it also lets the user save the current item to device storage.
 * buildIntent stores the lists and start index in the intent and keeps the given WebView in a
 * static weak reference. onCreate reads the extras, builds the pager with PreviewAdapter and moves
 * the title bar below the status bar. A download first checks or requests storage permission, then
 * fetches the entry at the pager's current index to a file and passes it to the media scanner. On
 * finish, the current index, and for a video page its playback time and playing state, are sent
 * through that WebView.
 */
package com.dalvetro.widget.luckpicture.preview;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalvetro.base.R;
import com.dalvetro.common.http.download.HnDownloadFile;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.Md5Util;
import com.dalvetro.common.utils.PhoneUtils;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.luckpicture.tools.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PictureAndVideoPreviewActivity extends FragmentActivity implements View.OnClickListener {
    private static final String KEY_MEDIALS = "MEDIALS";
    private static final String KEY_POSITION = "POSITION";
    private static final String KEY_DOWNLOAD_URLS = "download_urls";

    private ViewPager previewPager;
    private ArrayList<LocalMedia> imageAndVideos;
    /**
     * Entries to save, looked up by the pager's current index, so they must line up one-to-one
     * with imageAndVideos. The download buttons show only when this list is non-empty.
     */
    private ArrayList<LocalMedia> downloadUrls;
    private int position;
    private PreviewAdapter previewAdapter;
    private TextView tvTitle;
    private ImmersionBar mImmersionBar;
    private RelativeLayout layTitle;
    private ImageButton leftBack;
    /**
     * Static so buildIntent can pass the WebView to the activity it starts; weak so this class
     * does not keep that WebView alive.
     */
    private static WeakReference<WebView> sWebviewRef;

    /**
     * build the intent that opens this page
     */
    public static Intent buildIntent(Context context, ArrayList<LocalMedia> medias, int position) {
        // Opens a view-only preview: no WebView and no download entries, so the download buttons
        // stay hidden.
        return buildIntent(context, null, medias, null, position);
    }

    public static Intent buildIntent(Context context, WebView webView, ArrayList<LocalMedia> medias, ArrayList<LocalMedia> downloadUrls, int position) {
        Intent intent = new Intent(context, PictureAndVideoPreviewActivity.class);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_DOWNLOAD_URLS, downloadUrls);
        intent.putParcelableArrayListExtra(KEY_MEDIALS, medias);
        // Clears any reference left by an earlier launch. If no WebView is given, the cleared
        // reference stays, and get() in finish returns null.
        if (sWebviewRef != null) {
            sWebviewRef.clear();
        }
        if (webView != null) {
            sWebviewRef = new WeakReference<>(webView);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        setContentView(R.layout.activity_picture_video_preview);
        featchIntentData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // The status bar is transparent and not fitted, so content draws beneath it;
        // setToolbarMargin pushes the title bar down to make up for this.
        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().navigationBarEnable(false).statusBarDarkFont(false).init();
    }

    private void featchIntentData() {
        Intent intent = getIntent();
        position = intent.getIntExtra(KEY_POSITION, 0);
        imageAndVideos = intent.getParcelableArrayListExtra(KEY_MEDIALS);
        // getParcelableArrayListExtra returns null for an absent extra, and the null checks in
        // initView and download handle that case.
        downloadUrls = intent.getParcelableArrayListExtra(KEY_DOWNLOAD_URLS);
    }

    private void initView() {
        TextView tvDownloadText = (TextView) findViewById(R.id.tv_download);
        ImageView tvDownloadIcon = (ImageView) findViewById(R.id.iv_download);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        layTitle = (RelativeLayout) findViewById(R.id.lay_title);
        leftBack = (ImageButton) findViewById(R.id.left_back);
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        previewPager = (ViewPager) findViewById(R.id.preview_pager);
        // The title depends only on imageAndVideos, so it can be set before the adapter exists.
        updateTitle(position);
        previewAdapter = new PreviewAdapter(getSupportFragmentManager(), imageAndVideos);
        previewPager.setAdapter(previewAdapter);
        previewPager.setCurrentItem(position);
        previewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateTitle(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Both download views follow one rule: they are visible only for a non-empty download
        // list.
        tvDownloadText.setVisibility(downloadUrls != null && !downloadUrls.isEmpty() ? View.VISIBLE : View.GONE);
        tvDownloadIcon.setVisibility(downloadUrls == null || downloadUrls.isEmpty() ? View.GONE : View.VISIBLE);
        tvDownloadText.setOnClickListener(this);
        tvDownloadIcon.setOnClickListener(this);
        previewPager.setCurrentItem(position);
        setToolbarMargin();
    }

    /**
     * Same format as the edit preview: position 2 of 5 gives 3|5, an out-of-range index is
     * clamped, and an empty list shows 0. It does not store the index; callers read the pager's
     * current item instead.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        // PreviewAdapter returns its cached fragment here, so this is the fragment the pager
        // shows, not a new one.
        Fragment item = previewAdapter.getItem(previewPager.getCurrentItem());
        long currentPosition = 0;
        // Picture pages report time 0 and not playing.
        boolean isPlay = false;
        if(item instanceof VideoPreviewFragment){
            currentPosition = ((VideoPreviewFragment) item).getCurrentPosition();
            isPlay = ((VideoPreviewFragment) item).isPlaying();
        }
        // Builds a JSON-like payload with backslash-escaped quotes. For a video on page 2 at 1500
        // and playing, it yields {\"currentIndex\":2,\"time\":1500,\"playing\":true}.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("\\\"");
        stringBuilder.append("currentIndex");
        stringBuilder.append("\\\":");
        stringBuilder.append(previewPager.getCurrentItem());
        stringBuilder.append(",");
        stringBuilder.append("\\\"time");
        stringBuilder.append("\\\":");
        stringBuilder.append(currentPosition);
        stringBuilder.append(",");
        stringBuilder.append("\\\"playing");
        stringBuilder.append("\\\":");
        stringBuilder.append(isPlay);
        stringBuilder.append("}");
        // The WebView may be null when none was passed or when it has been collected; the event
        // name and payload are passed on unchanged.
        FileUtils.notifyWebView(sWebviewRef == null ? null :sWebviewRef.get(),"_PhotoVideoPreviewCurrentIndex", stringBuilder.toString());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_download || id == R.id.iv_download) {
            // Checks WRITE_EXTERNAL_STORAGE directly; when it is granted, the download starts at
            // once without going through AndPermission.
            boolean hasPermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (hasPermission) {
                download();
            } else {
                // Otherwise the storage group is requested. A grant runs download, and a denial is
                // handled only while the activity is still open.
                AndPermission.with(getApplicationContext())
                        .runtime()
                        .permission(Permission.Group.STORAGE)
                        .onGranted(data -> download())
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                        .onDenied(data -> {
                            if (!isFinishing()) {
                                PermissionHelper.handleDenied(PictureAndVideoPreviewActivity.this, data, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE);
                            }
                        })
                        .start();
            }
        }
    }

    private void download() {
        // A permission grant can arrive after the user has left, so a closing activity skips the
        // download.
        if (isFinishing()) {
            return;
        }
        int currentPosition = previewPager.getCurrentItem();
        // The index comes from the pager rather than the position field, which holds only the
        // start page. A missing list or an index past its end downloads nothing.
        if (downloadUrls == null || currentPosition >= downloadUrls.size()) {
            return;
        }
        LocalMedia localMedia = downloadUrls.get(currentPosition);
        if (localMedia == null || StringUtils.isEmpty(localMedia.getPath())) {
            return;
        }
        // Mime type 2 goes to the video path and 1 to the image path; any other value downloads
        // nothing.
        if (localMedia.getMimeType() == 2) {
            downloadVideo(this, localMedia.getPath());
        } else if (localMedia.getMimeType() == 1) {
            downloadImg(this, localMedia.getPath());
        }
    }


    /**
     * Saves into the picture directory, named by the MD5 of the URL plus the URL's extension, so
     * the same URL always maps to the same file name. On success the file is passed to the media
     * scanner and a toast shows the folder.
     */
    public static void downloadImg(final Context context, String url) {
        if(TextUtils.isEmpty(url)){
            ToastUtils.show(context, "图片地址为空");
            return;
        }
        ToastUtils.show(context, "下载中");
        HnDownloadFile.instance().downloadFile(url, StorageUtils.getPictureDir() + File.separator + Md5Util.md5(url) + "." + PhoneUtils.getFileExtension(url), new HnDownloadFile.HnDownloadFileListener() {
            @Override
            public void onStart(String url, long totalSize) {

            }

            @Override
            public void onProgress(String url, float progress) {

            }

            @Override
            public void onFailed(String e) {
                ToastUtils.show(context, "下载失败");
            }

            @Override
            public void onFinished(String url, String fileName) {
                Logger.error("=======fileName========" + fileName);
                scanSysFile(context, new File(fileName));
                ToastUtils.show(context, "图片已下载至：" + StorageUtils.getPictureDir());
            }
        });
    }

    public static void downloadVideo(final Context context, String videoUrl) {
        // Only URLs starting with http, which includes https, are downloaded; other paths return
        // silently, with no toast.
        if (!videoUrl.startsWith("http")) {
            return;
        }
        // mkdir creates only the supply folder, so DCIM under the root directory must already
        // exist.
        File supplyFile = new File(StorageUtils.getRootDir() + "/DCIM", "supply");
        if (!supplyFile.exists()) {
            supplyFile.mkdir();
        }
        // A millisecond timestamp names each file, so repeated downloads of one video create
        // separate files.
        String filename = supplyFile.getAbsolutePath() + "/hn_supply_" + System.currentTimeMillis() + ".mp4";
        Logger.error("======filename=====" + filename);

        ToastUtils.show(context, "下载中");
        HnDownloadFile.instance().downloadFile(videoUrl, filename, new HnDownloadFile.HnDownloadFileListener() {
            @Override
            public void onStart(String url, long totalSize) {
            }

            @Override
            public void onProgress(String url, float progress) {

            }

            @Override
            public void onFailed(String e) {
                ToastUtils.show(context, "下载失败");
            }

            @Override
            public void onFinished(String url, String fileName) {
                Logger.error("=======fileName========" + fileName);
                // Broadcasts a media scan for the new file, the same step scanSysFile performs for
                // images.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(fileName)));
                context.sendBroadcast(intent);
                ToastUtils.show(context, "下载完成");
            }
        });
    }

    public void setToolbarMargin() {
        // Uses the notch height on notched screens and the status bar height otherwise, falling
        // back to 25dp when the value is zero or negative. Then 10dp is added: where 10dp is 30px,
        // a 72px status bar gives a 102px top margin.
        int statusBarHeight = ImmersionBar.hasNotchScreen(this) ? ImmersionBar.getNotchHeight(this) : ImmersionBar.getStatusBarHeight(this);
        if (statusBarHeight <= 0) {
            statusBarHeight = ScreenUtils.dip2px(this, 25);
        }

        // The cast expects the title bar's layout params to carry margins.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layTitle.getLayoutParams();
        mlp.topMargin = statusBarHeight + ScreenUtils.dip2px(this, 10);
        layTitle.setLayoutParams(mlp);
    }


    /**
     * 扫描系统指定文件
     */
    public static void scanSysFile(Context context, File file) {
        // Asks the media scanner to index this one file so it appears in media listings.
        Uri uri = Uri.fromFile(file);
        context.sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
