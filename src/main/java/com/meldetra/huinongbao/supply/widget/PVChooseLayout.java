/*
 * Holds two picture grids, one for the main pictures and videos and one for detail pictures, and
 * keeps the media list shown by each in the fields `pictures` and `detailPictures`. The counters
 * and lookups read those lists by MIME prefix, cover or path. Upload preparation runs through
 * `compressMedia`, which rewrites the paths of local images in place. The observable variants run
 * that work on a new thread, and `getMediaObservable` zips both lists into one emission. Activity
 * results go to the main grid first and reach the detail grid only when the main grid does not
 * take them.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StorageUtils;
import com.meldetra.huinongbao.upload.ImageCompressor;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.rxbus2.RxBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片和视频的组件
 */
public class PVChooseLayout extends FrameLayout {
    /**
     * Main grid: drag sort, scrolling on finish, editing and setting the main item are all on.
     * Detail grid: its tag is hidden and setting a main item is off.
     */
    private PictureGridLayout mainPicGrid;
    private PictureGridLayout detailPicGrid;

    /**
     * Each list is given to its grid by reference through `setSelectPics`, so a drag reorder in
     * the grid changes this same list in place.
     */
    private ArrayList<LocalMedia> pictures = new ArrayList<>();
    private ArrayList<LocalMedia> detailPictures = new ArrayList<>();

    public PVChooseLayout(@NonNull Context context) {
        this(context, null);
    }

    public PVChooseLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PVChooseLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PVChooseLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // The layout is inflated without attaching it, so that both grids can be set up before
        // `addView` puts it into this frame.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_product_pv_choose, this, false);
        mainPicGrid = (PictureGridLayout) view.findViewById(R.id.grid_main_pic);
        detailPicGrid = (PictureGridLayout) view.findViewById(R.id.grid_detail_pic);

        mainPicGrid.setEnableClickChooseJudge(true);
        mainPicGrid.setDragOptions(true, true, true);
        mainPicGrid.setOptions(true, true);

        // The grid starts out with the empty field list; `setData` later swaps in a new list and
        // passes it on again.
        mainPicGrid.setSelectPics(pictures);

        detailPicGrid.setEnableClickChooseJudge(true);
        detailPicGrid.setHideTag(true);
        detailPicGrid.setDragOptions(true, false, true);
        detailPicGrid.setOptions(true, false);
        detailPicGrid.setSelectPics(detailPictures);
        addView(view);
    }

    public boolean hasPictures() {
        return pictures != null && pictures.size() > 0;
    }


    /**
     * Unlike `hasPictures`, which is true for any item, this is true only when at least one item
     * reports itself as a picture.
     */
    public boolean hasSelectedPicture() {
        if (pictures != null) {
            for (LocalMedia localMedia : pictures) {
                if (localMedia.isPicture()) {
                    return true;
                }
            }

        }
        return false;
    }


    /**
     * Counts main items whose MIME type starts with "image", for example "image/jpeg"; the video
     * and detail counters below work the same way with their own prefix or list.
     */
    public int getImagesSelectedNum() {
        int result = 0;
        if (pictures != null) {
            for (LocalMedia localMedia : pictures) {
                if (localMedia.getPictureType().startsWith("image")) {
                    result++;
                }
            }
        }
        return result;
    }


    public int getVideoSelectedNum() {
        int result = 0;
        if (pictures != null) {
            for (LocalMedia localMedia : pictures) {
                if (localMedia.getPictureType().startsWith("video")) {
                    result++;
                }
            }
        }
        return result;
    }


    public int getDetailImagesSelectedNum() {
        int result = 0;
        if (detailPictures != null) {
            for (LocalMedia localMedia : detailPictures) {
                if (localMedia.getPictureType().startsWith("image")) {
                    result++;
                }
            }
        }
        return result;
    }


    public int getDetailVideoSelectedNum() {
        int result = 0;
        if (detailPictures != null) {
            for (LocalMedia localMedia : detailPictures) {
                if (localMedia.getPictureType().startsWith("video")) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * Returns the live list and not a copy, so changes the caller makes show up in the main grid's
     * data.
     */
    public List<LocalMedia> getPictures() {
        return pictures;
    }


    public ArrayList<LocalMedia> getDetailPictures() {
        return detailPictures;
    }

    /**
     * Runs on the calling thread and may do file I/O for every image; the observable variants move
     * this work off the main thread.
     */
    public List<LocalMedia> getCompressedMedia() {
        return compressMedia(pictures);
    }

    public List<LocalMedia> getCompressedMediaForDetail() {
        return compressMedia(detailPictures);
    }

    /**
     * The items are changed in place, and the list that comes back is the same list that was
     * passed in. With 100 MB or less of free space, or when storage is not mounted (-1), the list
     * is returned untouched. A null or empty list comes back as null.
     */
    private List<LocalMedia> compressMedia(List<LocalMedia> localMedia) {
        long available = getAvailableSize();
        // The free space is in decimal megabytes; see `getAvailableSize`.
        if (available > 100) { // 大于100M空间，执行压缩
            if (localMedia == null || localMedia.size() == 0) {
                localMedia = null;
            } else {
                // 压缩图片
                for (int i = 0; i < localMedia.size(); i++) {
                    LocalMedia localMedia1 = localMedia.get(i);
                    // Skips items with type code 2, remote "http" paths, and items already marked
                    // as compressed, so calling this again does not compress an image twice.
                    if (PictureMimeType.isPictureType(localMedia1.getPictureType()) == 2
                            || localMedia1.getPath().startsWith("http") || localMedia1.isCompressed()) {
                        continue;
                    }
                    boolean noCompress;
                    File result = new File(localMedia1.getPath());
                    long size = 0;
                    try {
                        // If the size cannot be read it stays 0, so the width test alone decides
                        // whether the file is kept.
                        size = FileUtils.getFileSize(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A file is kept as it is only when its width is between 640 and 800 and it is
                    // at most 512000 bytes. Example: width 720 and 400000 bytes keeps the file;
                    // width 1080 or 600000 bytes sends it to the compressor.
                    noCompress = localMedia1.getWidth() >= 640 && localMedia1.getWidth() <= 800 && size <= 500 * 1024;
                    Logger.debug("", "path: " + localMedia1.getPath() + "" + localMedia1.getWidth() + "" + localMedia1.getHeight()
                            + ", size: " + size + ", noCompress:  " + noCompress);
                    // The compressor scales the image to fit within 1728 x 2304 and writes a JPEG
                    // at quality 80; the file it writes becomes the new result.
                    if (!noCompress) {
                        result = new ImageCompressor.ImageCompressorBuilder(HnApplicationLike.getAppContext()).setMaxWidth(1728.0f)
                                .setMaxHeight( 1920 * 1.2f)
                                .setQuality( 80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .build()
                                .compressToFile(result);
                    }
                    // Path and compress path both point to the result, and the compressed flag is
                    // set, including for files that were kept as they were, so later passes skip
                    // them.
                    localMedia1.setPath(result.getAbsolutePath());
                    localMedia1.setCompressPath(result.getAbsolutePath());
                    localMedia1.setCompressed(true);
                }
            }
        }

        return localMedia;
    }

    public Observable<List<LocalMedia>> getCompressedMediaObservable() {
        return compressObservable(pictures);
    }

    public Observable<List<LocalMedia>> getCompressedMediaForDetailObservable() {
        return compressObservable(detailPictures);
    }

    /**
     * The list reference is captured when this is called, so a later `setData` or
     * `setDetailPicList` does not change what an already created observable compresses.
     */
    private Observable<List<LocalMedia>> compressObservable(final List<LocalMedia> localMedias) {
        return Observable.create(new ObservableOnSubscribe<List<LocalMedia>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalMedia>> emitter) throws Exception {
                // A null or empty list emits a new empty list. The compress path can still emit
                // the input list unchanged when free space is low.
                if (localMedias != null && !localMedias.isEmpty()) {
                    emitter.onNext(compressMedia(localMedias));
                } else {
                    emitter.onNext(new ArrayList<LocalMedia>());
                }
                // Completing after the single `onNext` lets `zip` in `getMediaObservable` finish
                // once both sources are done.
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads free space on the external storage root when storage is mounted.
     */
    private long getAvailableSize() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File path = new File(StorageUtils.getExternalStorageRoot());
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Blocks times block size gives bytes, and dividing by 1000 twice gives decimal
            // megabytes; for example 25,000,000 blocks of 4096 bytes gives 102400 MB.
            return (availableBlocks * blockSize) / 1000 / 1000;
        }
        // -1 signals "not mounted", and `compressMedia` treats it as too little space.
        return -1;
    }


    /**
     * Emits once, on the main thread, a two-element list: index 0 is the processed main list and
     * index 1 is the processed detail list.
     */
    public Observable<List<List<LocalMedia>>> getMediaObservable() {
        return Observable.zip(getCompressedMediaObservable(), getCompressedMediaForDetailObservable(),
                new BiFunction<List<LocalMedia>, List<LocalMedia>, List<List<LocalMedia>>>() {
                    @Override
                    public List<List<LocalMedia>> apply(List<LocalMedia> o1, List<LocalMedia> o2) throws Exception {
                        List<List<LocalMedia>> result = new ArrayList<>();
                        result.add(o1);
                        result.add(o2);
                        return result;
                    }
                });
    }

    /**
     * The detail grid only sees the result when the main grid's adapter does not handle it; this
     * method itself returns false in every case.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mainPicGrid.handleActivityResult(requestCode, resultCode, data)) {
            detailPicGrid.handleActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    /**
     * Copies the input into a new list, so later changes to the caller's list do not reach the
     * grid; null gives an empty grid.
     */
    public void setData(List<LocalMedia> list) {
        pictures = new ArrayList<>();
        if (list != null) {
            pictures.addAll(list);
        }
        mainPicGrid.setSelectPics(pictures);
    }

    public void setDetailPicList(ArrayList<LocalMedia> list) {
        detailPictures = new ArrayList<>();
        if (list != null) {
            detailPictures.addAll(list);
        }
        detailPicGrid.setSelectPics(detailPictures);
    }


    /**
     * Collects non-empty cover strings from the main list and then the detail list, keeping
     * first-seen order and dropping duplicates across both lists.
     */
    public List<String> getCoverList() {
        List<String> list = new ArrayList<>();
        if (pictures != null) {
            for (LocalMedia localMedia : pictures) {
                String url = localMedia.getCover();
                if (!TextUtils.isEmpty(url) && !list.contains(url)) {
                    list.add(localMedia.getCover());
                }
            }
        }

        if (detailPictures != null) {
            for (LocalMedia localMedia : detailPictures) {
                String url = localMedia.getCover();
                if (!TextUtils.isEmpty(url) && !list.contains(url)) {
                    list.add(localMedia.getCover());
                }
            }
        }

        return list;
    }

    /**
     * The `isRegistered` checks keep repeated attach or detach calls from registering twice or
     * unregistering something that is not registered.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }


    /**
     * Returns 2 or 3 only when the path matches the first main item, ignoring case: 2 if it is a
     * picture, 3 otherwise. A match at any later index, no match, or an empty path all give 0.
     */
    public int getMediaType(String path) {
        int result = 0;
        if (pictures != null && !TextUtils.isEmpty(path)) {
            int size = pictures.size();
            for (int i = 0; i < size; i++) {
                LocalMedia localMedia = pictures.get(i);
                String localPath = localMedia.getPath();
                if (path.equalsIgnoreCase(localPath)) {
                    // For example, with paths [a, b], "A" gives 2 or 3, while "b" stops the loop
                    // and returns 0.
                    if (i == 0) {
                        result = localMedia.isPicture() ? 2 : 3;
                    }
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Unlike `getMediaType`, a match at any position counts here.
     */
    public int getDetailMediaType(String path) {
        int result = 0;
        if (detailPictures != null && !TextUtils.isEmpty(path)) {
            int size = detailPictures.size();
            for (int i = 0; i < size; i++) {
                LocalMedia localMedia = detailPictures.get(i);
                String localPath = localMedia.getPath();
                if (path.equalsIgnoreCase(localPath)) {
                    result = localMedia.isPicture() ? 2 : 3;
                    break;
                }
            }
        }
        return result;
    }
}
