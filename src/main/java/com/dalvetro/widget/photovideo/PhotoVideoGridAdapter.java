/*
 * Backs a grid of picked photos, videos and audio and runs the flows that fill it. In multiMode an
 * add tile sits at position 0 while the list is below maxCount, so every bound position shifts by
 * one; display mode shows the list as given, with no tile and no delete buttons. The add tile
 * opens a choice dialog, which leads to the gallery picker, the camera or a video recorder. The
 * host must forward onActivityResult to handleActivityResult, which folds each result into
 * mediaList. Tapping a media cell opens a preview; deleting one needs confirmation. replaceMedia,
 * addMedia, moveItem and deleteItem report each change to the selection listeners.
 */
package com.dalvetro.widget.photovideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvetro.base.R;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.common.utils.VideoCacheUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.drag.DragCallback;
import com.dalvetro.widget.drag.DragGrid;
import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.activity.SupplyVideoRecordActivity;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.luckpicture.preview.PicAndVideoEditPreviewActivity;
import com.dalvetro.widget.luckpicture.preview.PictureAndVideoPreviewActivity;
import com.dalvetro.widget.luckpicture.tools.DebugUtil;
import com.dalvetro.widget.luckpicture.tools.PictureFileUtils;
import com.dalvetro.widget.luckpicture.widget.PhotoPopupWindow;
import com.dalvetro.widget.photovideo.util.CameraFileProvider;
import com.dalvetro.widget.photovideo.util.PhotoVideoCallback;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;
import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 图片/视频选择 Grid 适配器
 */
@SuppressWarnings("deprecation")
public class PhotoVideoGridAdapter extends BaseAdapter implements PhotoPopupWindow.OnItemClickListener {
    
    private static final String LOG_TAG = "GridImageAdapter";
    /**
     * Values returned by getItemViewType: VIEW_TYPE_ADD for the add tile, VIEW_TYPE_ITEM for a
     * media cell.
     */
    public static final int VIEW_TYPE_ADD = 1;
    public static final int VIEW_TYPE_ITEM = 2;
    
    // Context & Inflater
    private final Context context;
    private final LayoutInflater inflater;
    
    // Data
    private List<LocalMedia> mediaList = new ArrayList<>();
    
    // Configuration
    private final int maxCount;
    private final int maxImageCount;
    private final int maxVideoCount;
    private final int galleryMode;
    private final boolean multiMode; // true=可添加/删除, false=仅展示
    private boolean useCustomVideoRecord;
    private final boolean autoRotate = false;
    
    // UI Components
    private PhotoVideoDialog photoPopup;
    private final RequestOptions glideOptions;
    
    // State
    private String cameraFilePath;
    /**
     * Recording length bounds in seconds, passed to the gallery picker; videoMaxSecond also sets
     * the duration limit of the built-in recorder.
     */
    private int videoMaxSecond = 11;
    private int videoMinSecond = 1;
    private boolean showSelectMark = false;
    /**
     * List index of the cell that carries the select mark, or -1; bindView recomputes it while
     * cells are bound.
     */
    private int selectedPosition = -1;
    
    // 拖拽相关
    private DragGrid gridView;
    private ImageView dragImageView;
    private OnAddClickListener addClickListener;
    private OnSelectionChangedListener selectionChangedListener;
    private PhotoVideoCallback selectionListener;
    private DragCallback.OnDragItemListener dragListener;
    private DragCallback.OnDragStartListener dragStateListener;
    /**
     * Drawable shown in the add tile; setAddIconRes replaces it.
     */
    private int addIconRes = R.drawable.ic_upload_plus;
    
    private boolean dragEnabled;
    private boolean showPercent;
    private boolean selectionLocked;
    private boolean hasDragged;
    private boolean singleVideoMode = false;
    /**
     * Set by moveItem to the drop index and compared in getView together with needsRefresh and
     * dragFinished.
     */
    private int dragEndPosition;
    private boolean dragFinished = false;
    private boolean needsRefresh = false;
    boolean enableAdd = true;
    
    // ========== Constructors ==========
    
    /**
     * 展示模式构造
     */
    public PhotoVideoGridAdapter(@NonNull Context context, List<LocalMedia> list) {
        // Display only: with multiMode false the core constructor ignores the zero limits and
        // takes maxCount from the list size.
        this(context, list, 0, 0, 0, PictureMimeType.ofAll(), false);
    }
    
    /**
     * 指定选择类型构造
     */
    public PhotoVideoGridAdapter(@NonNull Context context, int maxCount, int galleryMode, PhotoVideoCallback listener) {
        // One limit serves as the total, image and video cap; the list starts empty and fills from
        // picker results.
        this(context, null, maxCount, maxCount, maxCount, galleryMode, true);
        this.selectionListener = listener;
    }
    
    /**
     * 多选模式构造
     */
    public PhotoVideoGridAdapter(@NonNull Context context, int maxCount) {
        // Same as the constructor above, with all media types and no callback.
        this(context, maxCount, PictureMimeType.ofAll(), null);
    }
    
    /**
     * 图片+视频混合模式构造
     */
    public PhotoVideoGridAdapter(Context context, int maxCount, int maxImageCount, int maxVideoCount,
                                  PhotoVideoCallback callback) {
        // The separate image and video caps go to the gallery picker and are checked again in
        // onItemClick before the camera or recorder opens.
        this(context, null, maxCount, maxImageCount, maxVideoCount, PictureMimeType.ofAll(), true);
        this.selectionListener = callback;
    }
    
    /**
     * 自定义列表构造
     */
    public PhotoVideoGridAdapter(Context context, List<LocalMedia> list, int maxCount, int galleryMode) {
        // Seeds the grid from list, cut to maxCount, with the add tile enabled.
        this(context, list, maxCount, maxCount, maxCount, galleryMode, true);
    }
    
    /**
     * 核心构造方法
     */
    private PhotoVideoGridAdapter(@NonNull Context context, List<LocalMedia> list,
                                   int maxCount, int maxImageCount, int maxVideoCount,
                                   int galleryMode, boolean multiMode) {
        this.context = context;
        // In display mode the cap is the initial list size, or 0 for a null list.
        this.maxCount = multiMode ? maxCount : (list != null ? list.size() : 0);
        this.inflater = LayoutInflater.from(context);
        this.galleryMode = galleryMode;
        this.maxImageCount = maxImageCount;
        this.maxVideoCount = maxVideoCount;
        this.multiMode = multiMode;
        
        if (list != null) {
            if (multiMode) {
                // A longer list is cut: with maxCount 9 and 12 items only the first 9 are kept.
                // addAll copies the items into the adapter's own list.
                this.mediaList.addAll((list.size() > maxCount) ? list.subList(0, maxCount) : list);
            } else {
                this.mediaList.addAll(list);
            }
        }
        
        // One placeholder covers loading, null models and load errors; disallowHardwareConfig
        // keeps the decoded bitmaps out of hardware memory.
        this.glideOptions = new RequestOptions()
                .placeholder(R.drawable.common_photo)
                .fallback(R.drawable.common_photo)
                .error(R.drawable.common_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .disallowHardwareConfig();
                
        // The adapter listens to its own choice dialog, so the user's pick arrives in onItemClick
        // as index 0, 1 or 2.
        this.photoPopup = new PhotoVideoDialog(context, galleryMode);
        this.photoPopup.setOnItemClickListener(this);
    }
    
    // ========== Adapter Methods ==========
    
    @Override
    public int getCount() {
        // In multiMode one extra cell is reserved for the add tile until the cap is reached: 3
        // items with maxCount 9 give 4 cells, while 9 items give 9.
        return multiMode
                ? ((mediaList.size() < maxCount) ? mediaList.size() + 1 : mediaList.size())
                : mediaList.size();
    }
    
    @Override
    public Object getItem(int position) {
        // A position equal to the list size has no media and yields null.
        if (position == mediaList.size()) {
            return null;
        }
        return mediaList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? VIEW_TYPE_ADD : VIEW_TYPE_ITEM;
    }
    
    private boolean isAddPosition(int position) {
        if (multiMode) {
            if (mediaList.size() >= maxCount) {
                return false;
            }
            // While the tile is shown it is the first cell, and media cells follow from position
            // 1.
            return position == 0;
        }
        return false;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gv_image, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // moveItem marks the drop position; binding that cell before the drag is finished clears
        // the pending refresh flag.
        if (needsRefresh && position == dragEndPosition && !dragFinished) {
            needsRefresh = false;
        }
        
        bindView(holder, position);
        return convertView;
    }
    
    // ========== View Holder ==========
    
    public static class ViewHolder {
        View itemView;
        ImageView imageView;
        View deleteView;
        ImageView maskView;
        TextView tagView;
        TextView percentView;
        
        /**
         * Looks up each child view once per inflated cell; getView keeps the holder as the view
         * tag, so recycled cells skip the lookups.
         */
        public ViewHolder(View itemView) {
            this.itemView = itemView;
            this.imageView = itemView.findViewById(R.id.iv_image);
            this.deleteView = itemView.findViewById(R.id.iv_del);
            this.maskView = itemView.findViewById(R.id.iv_mask);
            this.tagView = itemView.findViewById(R.id.tv_tag);
            this.percentView = itemView.findViewById(R.id.percent);
        }
    }
    
    /**
     * Fills a cell either as the add tile or as a media cell and sets the click listeners again on
     * every bind, because cells are reused for other positions.
     */
    private void bindView(ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ADD) {
            Glide.with(holder.itemView.getContext())
                    .load(addIconRes)
                    .into(holder.imageView);
            // Notifies the optional add listener first, then opens the dialog, which checks
            // permissions itself.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addClickListener != null) {
                        addClickListener.onAddClick(PhotoVideoGridAdapter.this);
                    }
                    showPhotoPopup();
                }
            });
            // A reused cell may still show overlays from a media cell, so the add tile hides each
            // of them.
            holder.deleteView.setVisibility(View.GONE);
            holder.maskView.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.GONE);
            holder.percentView.setVisibility(View.GONE);
        } else {
            if (multiMode && mediaList.size() < maxCount) {
                // Maps the grid position to a list index past the add tile: grid position 1
                // becomes mediaList index 0.
                position--;
            }
            
            holder.percentView.setVisibility(showPercent ? View.VISIBLE : View.GONE);
            // The list index is stored on the delete view, where deleteItem reads it after the
            // user confirms.
            holder.deleteView.setTag(position);
            holder.deleteView.setVisibility(multiMode ? View.VISIBLE : View.GONE);

            // Fallbacks used when the index has no media: image type, an empty path and mask
            // status 1.
            int itemViewType = PictureMimeType.ofImage();
            String imagePath = "";
            int maskStatus = 1;
            
            if (mediaList != null && mediaList.size() > position && mediaList.get(position) != null && position >= 0) {
                final LocalMedia media = mediaList.get(position);
                // The listener captures this cell's media, so the confirmation text names the
                // right type, video or image.
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        String icon = media.getPictureType();
                        int mediaType = PictureMimeType.isPictureType(icon);
                        isDelete(holder, mediaType);
                    }
                });
                
                itemViewType = media.getMimeType();
                // Picks which file to show: the crop path when the item is cut but not compressed,
                // the original path when it is neither cut nor compressed, and the compressed path
                // otherwise.
                imagePath = (media.isCut() && !media.isCompressed()) ? media.getCutPath()
                        : (!media.isCompressed() && !(media.isCut() && media.isCompressed()))
                        ? media.getPath() : media.getCompressPath();
                int pictureType = PictureMimeType.isPictureType(media.getPictureType());
                
                // Upload progress: -1 shows a retry prompt, 100 hides the label whatever
                // showPercent says, and any other value shows text such as "40%".
                holder.percentView.setText(media.getPercent() + "%");
                if (media.getPercent() == -1) {
                    holder.percentView.setText("点击重新上传");
                } else if (media.getPercent() == 100) {
                    holder.percentView.setText("");
                    holder.percentView.setVisibility(View.GONE);
                }
                // This picture type drives both the video mask and the select mark below.
                maskStatus = pictureType;
            }
            
            if (itemViewType == PictureMimeType.ofVideo()) {
                // A video path goes through VideoCacheUtils before Glide loads a frame from it.
                imagePath = VideoCacheUtils.resolveVideoUrl(context, imagePath);
            }
            
            if (itemViewType == PictureMimeType.ofAudio()) {
                holder.imageView.setImageResource(R.drawable.audio_placeholder);
            } else {
                Glide.with(holder.itemView.getContext())
                        .load(imagePath)
                        .apply(this.glideOptions)
                        .into(holder.imageView);
            }
            
            holder.maskView.setVisibility(maskStatus == 2 ? View.VISIBLE : View.GONE);
            
            // Binding a cell at or before the marked index resets the mark, so the first eligible
            // cell claims it again when the grid is redrawn from the top. For example, rebinding
            // index 0 clears a mark at 2, and index 0 then takes the mark if its status is 1.
            if (position <= selectedPosition) {
                selectedPosition = -1;
            }
            
            if (showSelectMark && selectedPosition == -1 && maskStatus == 1) {
                selectedPosition = position;
                holder.tagView.setVisibility(View.VISIBLE);
            } else {
                holder.tagView.setVisibility(View.GONE);
            }
            
            // The list index travels on the mask view, so the click handler reads the index from
            // the cell's latest bind rather than the one captured when the listener was built.
            holder.maskView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // With custom recording in single-video mode, a tap only calls onCancel on the
                    // callback and opens no preview.
                    if (useCustomVideoRecord && singleVideoMode) {
                        if (selectionListener != null) {
                            selectionListener.onCancel();
                        }
                    } else {
                        Integer tagPos = (Integer) holder.maskView.getTag();
                        if (tagPos != null) {
                            previewMedia(tagPos, v);
                        }
                    }
                }
            });
        }
    }
    
    // ========== Public Methods ==========
    
    public void setEnableAdd(boolean b) {
        this.enableAdd = b;
    }

    public boolean isEnableAdd() {
        return enableAdd;
    }


    public void bindToGridView(GridView gridView){
        // Default layout: four columns with a spacing of 10.
        configureGridView(gridView,4,10);
    }

    /**
     * Sets the column count and spacing, stretches columns to fill the width, turns off overscroll
     * and focus, and then attaches this adapter.
     */
    public void configureGridView(GridView gridView, int col, int dp) {
        gridView.setNumColumns(col);
        gridView.setHorizontalSpacing(dp);
        gridView.setVerticalSpacing(dp);
        gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setFocusable(false);
        gridView.setAdapter(this);
    }


    /**
     * Shows the choice dialog only when the camera, microphone and storage groups are all granted
     * and the context is an Activity. Otherwise it requests the three groups and does not open the
     * dialog, so the user taps the tile again after granting.
     */
    public void showPhotoPopup() {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        
        boolean allow = AndPermission.hasPermissions(context, Permission.Group.CAMERA,
                Permission.Group.MICROPHONE, Permission.Group.STORAGE);
        if (allow) {
            if (activity != null) {
                if (selectionListener != null) {
                    // onStartRecord fires before the showing check, so it fires even when the
                    // dialog is already open.
                    selectionListener.onStartRecord();
                }
                if (!photoPopup.isShowing()) {
                    photoPopup.show();
                }
            }
        } else {
            final Activity finalActivity = activity;
            // A denial is routed to PermissionHelper with the Activity, which is null for a
            // non-Activity context.
            AndPermission.with(context).runtime()
                    .permission(Permission.Group.CAMERA, Permission.Group.MICROPHONE,
                            Permission.Group.STORAGE)
                    .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                    .onDenied(data -> PermissionHelper.handleDenied(finalActivity, data, ApplyPermissionType.PERMISSION_CAMERA))
                    .start();
        }
    }
    
    @Override
    public void onItemClick(int position) {
        // Every choice starts an Activity from this context, so with a non-Activity context the
        // dialog does nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        
        // Index 0 opens the gallery, 1 the camera and 2 the recorder. The last two first check
        // their own cap, and a cap of 0 or below skips the check. For example, maxImageCount 3
        // with 3 images already in the list shows a toast and stops.
        if (position == 0) {
            openGallery(activity);
            StatisticsHelper.onEvent("photo_select");
        } else if (position == 1) {
            if (maxImageCount > 0) {
                int imageCount = countImages();
                if (imageCount >= maxImageCount) {
                    ToastUtils.show(context, context.getString(R.string.picture_message_image_max_num_for_else, maxImageCount));
                    return;
                }
            }
            openCamera(activity);
            StatisticsHelper.onEvent("photo_takephoto");
        } else if (position == 2) {
            if (maxVideoCount > 0) {
                int videoCount = countVideos();
                if (videoCount >= maxVideoCount) {
                    ToastUtils.show(context, context.getString(R.string.picture_message_video_max_num_for_else, maxVideoCount));
                    return;
                }
            }
            startVideoRecord(activity);
            StatisticsHelper.onEvent("photo_takevideo");
        }
    }
    
    // ========== Data Management ==========
    
    private int countImages() {
        int count = 0;
        for (LocalMedia media : mediaList) {
            // Counts by the prefix of the picture type, so a type such as "image/jpeg" counts as
            // an image.
            if (media != null && media.getPictureType().startsWith("image")) {
                count++;
            }
        }
        return count;
    }
    
    private int countVideos() {
        int count = 0;
        for (LocalMedia media : mediaList) {
            if (media != null && media.getPictureType().startsWith("video")) {
                count++;
            }
        }
        return count;
    }
    
    /**
     * Tells both kinds of listener that the list changed; the callback hears it through
     * onStopRecord.
     */
    private void notifySelectionChanged() {
        if (selectionChangedListener != null) {
            selectionChangedListener.onSelectionChanged(mediaList);
        }
        if (selectionListener != null) {
            selectionListener.onStopRecord();
        }
    }
    
    public List<LocalMedia> getMediaList() {
        // Returns the adapter's own list object, not a copy.
        return mediaList;
    }
    
    public void replaceMedia(List<LocalMedia> items) {
        // Clears and then copies, so a null argument empties the grid. Views are not redrawn here;
        // callers follow with notifyDataSetChanged.
        this.mediaList.clear();
        if (items != null) {
            this.mediaList.addAll(items);
        }
        notifySelectionChanged();
    }
    
    public void addMedia(LocalMedia media) {
        // A null argument, such as a camera result without a file, is ignored and no listener is
        // told.
        if (media != null) {
            this.mediaList.add(media);
            notifySelectionChanged();
        }
    }
    
    /**
     * Path set by openCamera or by the result read in createMediaFromIntent.
     */
    public String getCameraFilePath() {
        return cameraFilePath;
    }


    
    // ========== Media Actions ==========
    
    private void openGallery(Activity activity) {
        // Passes the current list as the preselection, so the picker returns the whole new
        // selection, and handleActivityResult replaces the list with it under request 188. A cap
        // of 1 selects single mode; any other value selects multiple.
        PictureSelector.create(activity)
                .openGallery(galleryMode)
                .maxSelectNum(maxCount)
                .maxImageSelectNum(maxImageCount)
                .maxVideoSelectNum(maxVideoCount)
                .selectionMedia(mediaList)
                .selectionMode(maxCount == 1 ? 1 : 2)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(false)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .videoMaxSecond(videoMaxSecond)
                .videoMinSecond(videoMinSecond)
                .forResult(188);
    }
    
    /**
     * Acts only when some app handles image capture. It then creates the target file, remembers
     * its path and hands the camera a provider Uri for it. The photo returns under request 909 and
     * is read back from cameraFilePath.
     */
    public void openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            File cameraFile = PictureFileUtils.createCameraFile(activity, 1, null, null);
            cameraFilePath = cameraFile.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraFileProvider.getUriForFile(activity, cameraFile));
            activity.startActivityForResult(intent, 909);
        }
    }
    
    private void startVideoRecord(Activity activity) {
        // The custom recorder is started by action name without asking for a result, so its output
        // bypasses handleActivityResult. The built-in recorder shares request 909 with the camera
        // and receives the max duration.
        if (useCustomVideoRecord) {
            Intent customVideoIntent = new Intent("com.meldetra.huinongbao.mine.activity.DouVideoRecordActivity");
            activity.startActivity(customVideoIntent);
        } else {
            Intent intent = new Intent(activity, SupplyVideoRecordActivity.class);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, videoMaxSecond);
            activity.startActivityForResult(intent, 909);
        }
    }
    
    private void previewMedia(int position, View view) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // Ignores positions outside the list and contexts that are not an Activity.
        if (mediaList.size() > position && position >= 0 && activity != null) {
            LocalMedia media = mediaList.get(position);
            if (media != null) {
                int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                if (selectionListener != null) {
                    // onRetry is called before any preview opens; types not listed below get no
                    // action.
                    selectionListener.onRetry();
                }
                
                // 1: 图片, 2: 视频, 3: 音频
                switch (pictureType) {
                    case 1:
                    case 2:
                        // In multiMode the edit preview returns the edited list under request 912;
                        // display mode opens the plain preview without asking for a result.
                        if (multiMode) {
                            Intent intent = PicAndVideoEditPreviewActivity.buildIntent(context, (ArrayList<LocalMedia>) mediaList, position);
                            ((Activity) context).startActivityForResult(intent, 912);
                        } else {
                            context.startActivity(PictureAndVideoPreviewActivity.buildIntent(context, (ArrayList<LocalMedia>) mediaList, position));
                        }
                        break;
                    case 3:
                        // Audio plays through the picker's external audio screen from the media's
                        // original path.
                        PictureSelector.create(activity).externalPictureAudio(media.getPath());
                        break;
                }
            }
        }
    }
    
    // ========== Activity Result Handling ==========
    
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(LOG_TAG, "onActivityResult");
        // Returns true only when a request code of this adapter was handled; display mode handles
        // none, so the host can route the result elsewhere.
        if (!multiMode) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            // 188: 相册选择, 909: 拍照/录像, 912: 预览编辑
            switch (requestCode) {
                case 188:
                    // The picker returns the full selection, which replaces the list instead of
                    // extending it.
                    replaceMedia(PictureSelector.obtainMultipleResult(data));
                    notifyDataSetChanged();
                    return true;
                case 909:
                    // A null result from createMediaFromIntent leaves the list unchanged, but the
                    // grid is still redrawn.
                    LocalMedia media = createMediaFromIntent(data);
                    addMedia(media);
                    notifyDataSetChanged();
                    return true;
                case 912:
                    if (data != null) {
                        // The edit preview sends the full edited list under the key "list"; if
                        // that extra is missing, replaceMedia empties the grid.
                        List<LocalMedia> editMediaList = (ArrayList<LocalMedia>) data.getSerializableExtra("list");
                        replaceMedia(editMediaList);
                        notifyDataSetChanged();
                    }
                    return true;
            }
        }
        return false;
    }
    
    public LocalMedia createMediaFromIntent(Intent data) {
        LocalMedia media = null;
        // A string path carried as EXTRA_OUTPUT replaces the path remembered by openCamera; with
        // neither, the method returns null.
        if (data != null && data.hasExtra(MediaStore.EXTRA_OUTPUT)) {
            cameraFilePath = data.getStringExtra(MediaStore.EXTRA_OUTPUT);
        }
        if (StringUtils.isEmpty(cameraFilePath)) {
            return null;
        }
        
        File file = new File(cameraFilePath);
        // The file goes to the media scanner so it appears in the device's media store; before
        // KitKat this uses the scan broadcast instead.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            String[] path = {cameraFilePath};
            MediaScannerConnection.scanFile(context, path, null, null);
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .fromFile(file)));
        }
        
        String mimeType = PictureMimeType.fileToType(file);
        DebugUtil.i("GridImageAdapter", "camera result:" + mimeType);
        // The rotation degree read from the file is passed, together with the file, to
        // CameraFileProvider.rotateImage.
        int orientation = PictureFileUtils.readPictureDegree(file.getAbsolutePath());
        CameraFileProvider.rotateImage(orientation, file);
        final String fileType = "video";
        // Any type that starts with "video" is treated as video: it gets its duration read, a
        // video picture type and mime type 2. Anything else becomes an image with duration 0 and
        // mime type 1.
        boolean eqVideo = mimeType.startsWith(fileType);
        int duration = eqVideo ? PictureMimeType.getLocalVideoDuration(cameraFilePath) : 0;
        media = new LocalMedia();
        media.setPath(cameraFilePath);
        media.setPictureType(eqVideo ? PictureMimeType.createVideoType(cameraFilePath) : PictureMimeType.createImageType(cameraFilePath));
        media.setDuration(duration);
        media.setMimeType(eqVideo ? 2 : 1);
        return media;
    }
    
    // ========== Configuration Methods ==========
    
    public void setMediaList(List<LocalMedia> medias) {
        // Keeps the caller's list object itself, without telling any listener and without
        // redrawing.
        this.mediaList = medias;
    }
    
    public void setVideoMaxSecond(int second) {
        this.videoMaxSecond = second;
    }
    
    public void setVideoMinSecond(int second) {
        this.videoMinSecond = second;
    }
    
    public void setUseCustomVideoRecord(boolean use) {
        this.useCustomVideoRecord = use;
    }
    
    public void setShowSelectMark(boolean show) {
        this.showSelectMark = show;
    }
    
    public void setSelectionListener(PhotoVideoCallback listener) {
        this.selectionListener = listener;
    }
    
    public void setOnAddClickListener(OnAddClickListener listener) {
        this.addClickListener = listener;
    }
    
    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionChangedListener = listener;
    }
    
    public void setOnDragListener(DragCallback.OnDragItemListener listener) {
        this.dragListener = listener;
    }
    
    public void setSingleVideoMode(boolean singleMode) {
        this.singleVideoMode = singleMode;
    }
    
    // ========== Drag Related Methods ==========
    
    public void setAddIconRes(int resId) {
        this.addIconRes = resId;
    }
    
    /**
     * Inserts the item at the target and then removes the original, shifting indices to suit. With
     * [a,b,c,d,e], moving 1 to 3 inserts b at 4 and removes index 1, giving [a,c,d,b,e]. Moving 3
     * to 1 inserts d at 1 and removes index 4, giving [a,d,b,c,e].
     */
    public void moveItem(int startIndex, int endIndex) {
        this.dragEndPosition = endIndex;
        LocalMedia currentItem = (LocalMedia) getItem(startIndex);
        Log.d("GridImageAdapter", "startPostion=" + startIndex + ";endPosition=" + endIndex);
        if (startIndex < endIndex) {
            mediaList.add(endIndex + 1, currentItem);
            mediaList.remove(startIndex);
        } else {
            mediaList.add(endIndex, currentItem);
            mediaList.remove(startIndex + 1);
        }
        // Marks the drop cell for getView; the views themselves are not redrawn here.
        needsRefresh = true;
        notifySelectionChanged();
    }
    
    public void setHasDragged(boolean hasDrag) {
        this.hasDragged = hasDrag;
    }
    
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
        // The drag-state listener, if one is set, is told after the flag changes.
        if (dragStateListener != null) {
            dragStateListener.onDragEnabledChanged();
        }
    }
    
    public void setDragFinished(boolean finished) {
        this.dragFinished = finished;
    }
    
    public void setShowPercent(boolean show) {
        this.showPercent = show;
    }
    
    public void setSelectionLocked(boolean locked) {
        this.selectionLocked = locked;
    }
    
    /**
     * 待删除的图片位置
     */
    public int pendingDeletePosition = -1;
    
    /**
     * 设置待删除的位置
     * @param position 位置（-1 为无待删除项）
     */
    public void setDeletePosition(int position) {
        // Redraws the grid after storing the position; -1 means nothing is pending.
        this.pendingDeletePosition = position;
        notifyDataSetChanged();
    }
    
    /**
     * 删除待删除位置的项
     */
    public void deletePendingItem() {
        // The pending position must be a valid list index; with -1 the remove call throws.
        mediaList.remove(pendingDeletePosition);
        pendingDeletePosition = -1;
        notifyDataSetChanged();
    }
    
    // ========== Listener Interfaces ==========
    
    public interface OnAddClickListener {
        /**
         * Called from the add tile just before the choice dialog opens.
         */
        void onAddClick(PhotoVideoGridAdapter adapter);
    }
    
    public interface OnSelectionChangedListener {
        /**
         * Receives the adapter's own list after each change.
         */
        void onSelectionChanged(List<LocalMedia> selectedList);
    }
    
    public interface OnItemChildClickListener2 {
        void onItemChildClick(int position, View view, ViewGroup container);
    }
    
    // ========== Internal Methods ==========
    
    private void deleteItem(ViewHolder viewHolder) {
        // Reads the list index stored on the delete view at bind time and returns early if it is
        // missing or out of range.
        if (viewHolder == null) {
            return;
        }
        Object tag = viewHolder.deleteView.getTag();
        if (tag == null) {
            return;
        }
        int position = (int) tag;
        if (position < 0 || position >= mediaList.size()) {
            return;
        }
        LocalMedia media = mediaList.get(position);
        mediaList.remove(position);
        notifyDataSetChanged();
        notifySelectionChanged();
        Logger.debug(LOG_TAG, "delete position: " + position + "--->remove after:" + mediaList.size());
        // The removed item is reported through onMediaSelected after the list, the views and the
        // listeners are updated.
        if (selectionListener != null && media != null) {
            selectionListener.onMediaSelected(media);
        }
    }
    
    public void isDelete(final ViewHolder viewHolder, int pictureType) {
        // Asks for confirmation, naming video or image in the message. Only the right button
        // deletes; the left one calls the empty onCancel.
        ButtonDialog.createTwoButtonFull(context, "提示", String.format(Locale.getDefault(), "要删除该%s吗？", pictureType == PictureMimeType.ofVideo() ? "视频" : "图片"), "取消", "删除", new ButtonDialog.TwoButtonListener() {
            @Override public void onClickLeftButton() {
                onCancel();
            }

            @Override public void onClickRightButton() {
                deleteItem(viewHolder);
            }

            @Override public void onCancel() {

            }
        }).show();
    }
}
