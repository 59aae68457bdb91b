/*
 * Shows picked photos, videos and audio in a RecyclerView grid, with an optional leading "+" cell,
 * and receives item clicks from a PhotoVideoDialog that offers gallery, camera and recording
 * choices. Tapping "+" shows the dialog. Each choice requests runtime permissions through
 * AndPermission, then starts a picker or capture activity for result with request code 188
 * (galleries) or 909 (camera and recorders) and sets pendingResult. The host activity must forward
 * its onActivityResult to handleActivityResult, which merges or replaces the list in medias and
 * refreshes the grid. While the "+" is shown, content cells map to medias indices shifted by one.
 * Tapping a cell opens a preview that carries this adapter's hashCode, and moveToFirst,
 * updateExMap and removeMedia act only when given that id.
 */
package com.dalvetro.widget.photovideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvetro.base.R;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.drag.DragCallback;
import com.dalvetro.widget.drag.DragGrid;
import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.activity.SupplyShootActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.dalvetro.widget.luckpicture.activity.SupplyVideoRecordActivity;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.luckpicture.preview.PVPreviewActivity;
import com.dalvetro.widget.luckpicture.tools.DebugUtil;
import com.dalvetro.widget.luckpicture.tools.PictureFileUtils;
import com.dalvetro.widget.luckpicture.widget.PhotoPopupWindow;
import com.dalvetro.widget.photovideo.util.CameraFileProvider;
import com.dalvetro.widget.photovideo.util.PhotoVideoCallback;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import app.ui.input.AudioPermissionChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.MediaViewHolder> implements PhotoPopupWindow.OnItemClickListener {

    private final static String TAG = "GridImageAdapter";

    /**
     * View types returned by getItemViewType: TYPE_ADD for the "+" cell and TYPE_CONTENT for a
     * media cell.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_CONTENT = 2;

    private final LayoutInflater inflater;

    private final Context context;

    /**
     * Total cap on items. Without the add button the constructor sets it to the initial list size.
     * getItemCount, isAddPosition and bindItem all compare medias.size() against it.
     */
    private final int maxSelectNum;
    /**
     * Per-type caps. The photo branch of onItemClick checks the image cap only when it is above
     * zero, while openVideoGallery checks the video cap without that guard.
     */
    private final int maxImageSelectNum;
    private final int maxVideoSelectNum;

    /**
     * Media type given to the PictureSelector gallery in openMixedGallery and to the default
     * PhotoVideoDialog built in the constructor.
     */
    private final int galleryMode;
    /**
     * Output file of the last capture. startCamera sets it to the file handed to the system
     * camera, and a 909 result replaces it when the returned intent carries an "output" extra.
     */
    private String cameraPath;

    private OnAddClickListener onAddClickListener;

    private OnSelectionChangedListener selectionListener;

    OnListChangedListener listChangedListener;

    private final boolean showAddButton;

    /**
     * Backing list for the grid. getData returns this same object, so callers see and can change
     * it directly.
     */
    private ArrayList<LocalMedia> medias = new ArrayList<>();
    /**
     * Dialog whose item clicks come back to onItemClick. It is built in the constructor and may be
     * replaced by setGridMode.
     */
    private PhotoVideoDialog popupWindow;

    /**
     * 获取数据列表.
     *
     * @return 装载数据的列表
     */
    public List<LocalMedia> getData() {
        return medias;
    }

    /**
     * 通知选择变化.
     */
    private void notifyChanged() {
        // Runs after each change to the selection. The listener receives the live medias list, and
        // mediaListener's onStopRecord fires on every change, pairing with the onStartRecord call
        // in showAddPopup.
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(medias);
        }
        if (mediaListener!=null){
            mediaListener.onStopRecord();
        }
    }

    /**
     * 设置列表等.
     *
     * @param list 媒体信息列表
     */
    public void setList(List<LocalMedia> list) {
        // Replaces the contents in place, not the reference, so a list obtained earlier from
        // getData stays the backing list; a null argument just empties it. No notifyDataSetChanged
        // happens here, so callers such as handleActivityResult refresh the grid themselves.
        medias.clear();
        if (list != null) {
            medias.addAll(list);
        }
        notifyChanged();
    }

    /**
     * 带回调的构造函数.
     *
     * @param context      上下文
     * @param maxSize      最大选择数量
     * @param mediaCallback 回调
     */
    public GridImageAdapter(@NonNull Context context, int maxSize, PhotoVideoCallback mediaCallback) {
        // Delegates with the all-types gallery mode, so the add button is shown and the total,
        // image and video caps all equal maxSize.
        this(context, maxSize, PictureMimeType.ofAll());
        this.mediaListener=mediaCallback;
    }

    /**
     * Index into medias marked for removal, or -1 when none is marked. removePendingItem removes
     * that index and resets the mark to -1.
     */
    public int pendingRemovePosition = -1;

    /**
     * 移除待删除的条目.
     */
    public void removePendingItem() {
        // Expects a mark set earlier by setPendingRemovePosition.
        medias.remove(pendingRemovePosition);
        pendingRemovePosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 设置待删除的条目.
     *
     * @param position 位置
     */
    public void setPendingRemovePosition(int position) {
        pendingRemovePosition = position;
        notifyDataSetChanged();
    }

    private boolean previewEnabled;
    private boolean dragEnabled;
    private DragGrid dragGrid;
    private final boolean hasHeader;
    private ImageView headerImage;
    private boolean sortEnabled;
    private int reserved;

    /**
     * 设置预览标记.
     *
     * @param previewEnabled 预览标记
     */
    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    /**
     * 设置是否可拖拽，并通知拖拽监听.
     *
     * @param dragEnabled true:可拖拽 false:不可拖拽
     */
    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
        // The drag-start listener is told on every change so it can pick up the new flag.
        if (dragStartListener != null) {
            dragStartListener.onDragEnabledChanged();
        }
    }

    public void setSortEnabled(boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
    }

    boolean isEnabled = true;

    /**
     * 是否可用/可选择数量.
     *
     * @param enabled true: 可以选择 false:不可以选择
     */
    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    /**
     * 是否可以编辑.
     *
     * @param editable true:可以编辑 false:不可编辑
     */
    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    private boolean isEditable = false;
    private DragCallback.OnDragItemListener dragListener;
    private boolean chooseCover = false;
    private DragCallback.OnDragStartListener dragStartListener;

    /**
     * 设置拖拽时的监听.
     *
     * @param dragListener 拖拽开始/停止的回调接口
     */
    public void setDragListener(DragCallback.OnDragItemListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * 设置拖拽开始时的监听.
     *
     * @param dragStartListener 拖拽开始的回调接口
     */
    public void setDragStartListener(DragCallback.OnDragStartListener dragStartListener) {
        this.dragStartListener = dragStartListener;
    }

    /**
     * 设置是否封面模式.
     *
     * @param coverMode true:封面模式 false:普通模式
     */
    public void setCoverMode(boolean coverMode) {
        isCoverMode = coverMode;
    }

    private boolean isCoverMode = false;
    /**
     * Index of the medias entry that holds the main tag in cover mode, or -1. bindItem clears and
     * reclaims it while binding, and moveToFirst sets it to 0.
     */
    private int coverPosition = -1;
    /**
     * When true, the main tag text stays hidden even on the cover cell.
     */
    private boolean mainPicked = false;
    private boolean replaceMode = false;

    public static interface OnItemViewClickListener {
        void onItemViewClick(int position, View view, ViewGroup parent);
    }

    /**
     * 设置封面模式是否已选取.
     *
     * @param mainPicked true:已选取 false:未选取
     */
    public void setMainPicked(boolean mainPicked) {
        this.mainPicked = mainPicked;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; bindItem decides per position whether the cell acts as
        // the "+" or as a media item.
        View itemView = inflater.inflate(R.layout.item_gv_image, parent, false);
        return new MediaViewHolder(itemView);
    }

    private int videoTrimSeconds;

    /**
     * 设置弹窗模式及视频裁剪最长时间(单位:秒).
     *
     * @param gridFourColumns  是否使用模式4的弹窗
     * @param videoTrimSeconds 视频裁剪最长秒数
     * @param append           是否追加选择结果(使用模式5的弹窗)
     */
    public void setGridMode(boolean gridFourColumns, int videoTrimSeconds, boolean append) {
        this.appendResults = append;
        this.gridFourColumns = gridFourColumns;
        this.videoTrimSeconds = videoTrimSeconds;
        // Append mode takes the supply dialog; otherwise four-column mode takes the container
        // dialog. With both false, the dialog built in the constructor is kept, and the listener
        // is set again in every case.
        if (append) {
            popupWindow = new PhotoVideoDialog(context, PhotoVideoDialog.MODE_SUPPLY);
        } else if (gridFourColumns) {
            popupWindow = new PhotoVideoDialog(context, PhotoVideoDialog.MODE_CONTAINER);
        }
        popupWindow.setOnItemClickListener(this);
    }

    private boolean gridFourColumns;

    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<LocalMedia> list);
    }

    public interface OnListChangedListener {
        void onChanged(List<LocalMedia> list);
    }

    /**
     * Recording limits in seconds, passed to the recorder activities. openMixedGallery gives the
     * gallery each one plus one, so the defaults 1 and 20 become 2 and 21.
     */
    private int videoMinSeconds = 1;
    private int videoMaxSeconds = 20;

    /**
     * 设置录制视频最短/最长时间.
     *
     * @param minSecond 最小秒数
     * @param maxSecond 最大秒数
     */
    public void setVideoSeconds(int minSecond, int maxSecond) {
        videoMinSeconds = minSecond;
        videoMaxSeconds = maxSecond;
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public void setSelectionListener(OnSelectionChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_CONTENT;
        }
    }

    /**
     * 是否是添加按钮.
     *
     * @param position 位置
     * @return true :是 false:不是“+”
     */
    public boolean isAddPosition(int position) {
        // The "+" appears only at position 0, and only while the list size is below
        // maxSelectNum.
        if (showAddButton) {
            // 超过了限制数量就不显示，没超过显示
            if (this.medias.size() >= maxSelectNum) {
                return false;
            } else {
                return position == 0;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Adds one cell for the "+" while there is room. With maxSelectNum 9 and 3 items the count
        // is 4; at 9 items it is 9 and the "+" disappears. Without the add button the count is
        // just the list size.
        int size = this.medias.size();
        // 满了以后就不显示了
        return showAddButton ? (size < maxSelectNum ? size + 1 : size) : size;
    }

    private boolean chooseVideoCover;
    private boolean showSetMainPic;

    /**
     * 设置预览属性.
     *
     * @param chooseVideoCover 是否选择视频封面
     * @param showSetMainPic   是否显示设为主图
     * @param previewFlag      预览标记
     */
    public void setPreviewOptions(boolean chooseVideoCover, boolean showSetMainPic, boolean previewFlag) {
        this.chooseVideoCover = chooseVideoCover;
        this.showSetMainPic = showSetMainPic;
        this.previewFlag = previewFlag;
    }

    private boolean previewFlag;

    private boolean appendResults = false;

    /**
     * Moves the matching entry (same path and a true exUidSame) to the front and makes it the
     * cover. The call is ignored unless uid equals this adapter's hashCode, the id openPreview
     * passes to the preview activity.
     */
    public void moveToFirst(LocalMedia _localMedia, int uid) {
        if (this.hashCode() != uid) return;
        if (medias == null || _localMedia == null) return;
        int medias_count = medias.size();
        for (int i = 0; i < medias_count; i++) {
            // Only the first match moves, and the break stops the loop before the shifted indices
            // are visited again.
            if (medias.get(i).getPath().equals(_localMedia.getPath()) && medias.get(i).exUidSame(_localMedia)) {
                LocalMedia removedMedia = medias.remove(i);
                medias.add(0, removedMedia);
                coverPosition = 0;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Copies the extra map of the matching entry onto the grid item, using the same hashCode gate
     * and path-plus-exUidSame match as moveToFirst.
     */
    public void updateExMap(LocalMedia media, int uid) {
        if (this.hashCode() != uid) return;

        if (medias == null|| media == null) return;
        int medias_count = medias.size();
        for (int i = 0; i < medias_count; i++) {
            if (medias.get(i).getPath().equals(media.getPath()) && medias.get(i).exUidSame(media)) {
                medias.get(i).setExMap(media.getExMap());
                notifyDataSetChanged();
                break;
            }
        }
    }
    /**
     * Removes the first entry that matches by path and exUidSame. The break leaves the for-each
     * loop right after the removal, so the iterator never steps over the changed list. The grid
     * refreshes even when nothing matched, and no selection listener is told.
     */
    public void removeMedia(LocalMedia media, int uid) {
        if (this.hashCode() != uid) return;

        if (medias == null || media == null || media.getPath() == null) return;
        for (LocalMedia lm : medias) {
            if (media.getPath().equals(lm.getPath()) && lm.exUidSame(media)) {
                medias.remove(lm);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Set true whenever this adapter launches a picker or capture activity, and cleared by
     * handleActivityResult for request codes 188 and 909. In replace mode a result is taken only
     * while the flag is true.
     */
    private boolean pendingResult = false;

    private boolean zoomAnim = false;
    private boolean selectedIcon = false;

    public interface OnAddClickListener {
        void onAddClick(GridImageAdapter adapter);
    }

    /**
     * 预览相关参数设置.
     *
     * @param zoomAnim     点击预览时动画
     * @param selectedIcon 是否显示选择按钮
     */
    public void setPreviewFlags(boolean zoomAnim, boolean selectedIcon) {
        this.zoomAnim = zoomAnim;
        this.selectedIcon = selectedIcon;
    }

    private PhotoVideoCallback mediaListener = null;

    /**
     * Display-only form with no add button, so maxSelectNum becomes the size of list and every
     * entry is kept.
     */
    public GridImageAdapter(@NonNull Context context, List<LocalMedia> list) {
        this(context, list, 0, 0, 0, PictureMimeType.ofAll(), false);
    }

    public GridImageAdapter(@NonNull Context context, int maxSize) {
        this(context, maxSize, PictureMimeType.ofAll());
    }

    /**
     * Form with an add button, where one value serves as the total, image and video cap.
     */
    public GridImageAdapter(@NonNull Context context, int maxSize, int galleryMode) {
        this(context, null, maxSize, maxSize, maxSize, galleryMode, true);
    }

    public GridImageAdapter(Context context, int maxSelectNum, int maxImageSelectNum, int maxVideoSelectNum, int galleryMode, PhotoVideoCallback mediaCallback) {
        this(context, null, maxSelectNum, maxImageSelectNum, maxVideoSelectNum, galleryMode, true);
        this.mediaListener=mediaCallback;
    }

    /**
     * 构造函数.
     *
     * @param mContext          上下文
     * @param list              媒体信息列表
     * @param maxSelectNum      最大选择数
     * @param maxImageSelectNum 最大图片选择数
     * @param maxVideoSelectNum 最大视频选择数
     * @param galleryMode       资料模式
     * @param showAddButton     是否显示添加按钮
     */
    private GridImageAdapter(@NonNull Context mContext, List<LocalMedia> list, int maxSelectNum, int maxImageSelectNum,
                             int maxVideoSelectNum, int galleryMode, boolean showAddButton) {
        this.hasHeader = false;
        this.context = mContext;
        // Without the add button the cap follows the initial list: a list of 5 gives 5, and null
        // gives 0. As a result getItemCount never adds a "+" cell.
        this.maxSelectNum = showAddButton ? maxSelectNum : (list != null ? list.size() : 0);
        this.inflater = LayoutInflater.from(mContext);
        this.galleryMode = galleryMode;
        this.maxImageSelectNum = maxImageSelectNum;
        this.maxVideoSelectNum = maxVideoSelectNum;

        this.showAddButton = showAddButton;
        if (list != null) {
            // 如果显示添加按钮，选中列表超过最大数量按最大数量截取
            // 不显示添加现列表全部加入前台列表展示
            if (showAddButton) {
                // With the add button an oversized list is cut; maxSelectNum 9 with 12 items keeps
                // the first 9.
                medias.addAll(list.size() > maxSelectNum ? list.subList(0, maxSelectNum) : list);
            } else {
                medias.addAll(list);
            }
        }

        // Default dialog built from galleryMode; setGridMode may replace it.
        popupWindow = new PhotoVideoDialog(mContext, galleryMode);
        popupWindow.setOnItemClickListener(this);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when items before it are
        // removed or reordered.
        return position;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void setReplaceMode(boolean replaceMode) {
        this.replaceMode = replaceMode;
    }

    /**
     * 绑定条目.
     *
     * @param holder 媒体信息列表条目
     * @param pos    条目位置
     */
    private void bindItem(MediaViewHolder holder, int pos) {
        final int position = pos;
        int itemViewType = getItemViewType(pos);
        // For the "+" cell, a tap first tells onAddClickListener and then opens the dialog. The
        // delete button, video mask and main tag are hidden.
        if (itemViewType == TYPE_ADD) {
            // 设置图片
            Glide.with(holder.rootView.getContext()).load(R.drawable.ic_upload_plus).into(holder.image);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddClickListener != null) {
                        onAddClickListener.onAddClick(GridImageAdapter.this);
                    }
                    showAddPopup();
                }
            });
            holder.deleteView.setVisibility(View.GONE);
            holder.maskImage.setVisibility(View.GONE);
            holder.tagText.setVisibility(View.GONE);
        } else {
            Log.i(TAG, "onBindView: position : " + position);
            // Shifts the adapter position back by one while the "+" occupies position 0; with 3 of
            // 9 items, position 1 binds medias index 0.
            if (showAddButton && this.medias.size() < this.maxSelectNum) {
                pos--;
            }
            Log.i(TAG, "onBindView: index : " + pos);
            // The index is stored on the delete view, so the click handler reads the value from
            // this holder's latest bind and bounds-checks it against the current list.
            holder.deleteView.setTag(pos);
            // The delete button is shown only when the add button is shown, regardless of
            // isEditable.
            holder.deleteView.setVisibility(showAddButton ? View.VISIBLE : View.GONE);
            final int index = pos;
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer i = (Integer) holder.deleteView.getTag();
                    if (i != null && i >= 0 && i < medias.size()) {
                        // After the removal the grid and the selection listener are refreshed,
                        // then mediaListener receives the removed item through onMediaSelected.
                        LocalMedia removedLocalMedia = medias.get(index);
                        medias.remove(i.intValue());
                        notifyDataSetChanged();
                        notifyChanged();
                        Logger.debug(TAG, "delete position: " + i + "--->remove after:" + medias.size());
                        if (mediaListener != null) {
                            mediaListener.onMediaSelected(removedLocalMedia);
                        }
                    }
                }
            });

            // Skips drawing when the index is outside medias, for example -1, or when the entry is
            // null.
            if (medias != null && medias.size() > pos && medias.get(pos) != null && pos >= 0) {
                LocalMedia media = medias.get(pos);
                int mimeType = media.getMimeType();
                String path = "";
                // Chooses the image source: the cut path when only cut, the compressed path
                // whenever compressed, and the original path otherwise. A non-empty cover then
                // overrides all of these.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }

                // 封面优先级更高
                if (!TextUtils.isEmpty(media.getCover())) {
                    path = media.getCover();
                }

                // The video badge is shown when isPictureType returns 2 for the entry's type
                // string.
                int pictureType = PictureMimeType.isPictureType(media.getPictureType());
                boolean video = pictureType == 2;
                holder.maskImage.setVisibility(video ? View.VISIBLE : View.GONE);

                // Cover tag bookkeeping: binding an index at or below the recorded cover clears
                // it, and the first bound item that finds it at -1 claims it. When binding runs
                // from the top, index 0 clears and reclaims the tag each time, so later indices
                // leave it alone.
                if (pos <= coverPosition) {
                    coverPosition = -1;
                }
                boolean tagVisible = isCoverMode && coverPosition == -1;
                if (tagVisible) {
                    coverPosition = pos;
                    // mainPicked hides the tag text, but the item still records itself as
                    // coverPosition.
                    if (!mainPicked) holder.tagText.setVisibility(View.VISIBLE);
                } else {
                    holder.tagText.setVisibility(View.GONE);
                }

                // Audio entries get a fixed placeholder instead of a Glide load.
                if (mimeType == PictureMimeType.ofAudio()) {
                    holder.image.setImageResource(R.drawable.audio_placeholder);
                } else {
                    // One drawable covers loading, a null source and failure, and hardware bitmaps
                    // are turned off for these loads.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.common_photo)
                            .fallback(R.drawable.common_photo)
                            .error(R.drawable.common_photo)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .disallowHardwareConfig();
                    Glide.with(holder.rootView.getContext())
                            .load(FilePrefixUtil.getImageUrl(path))
                            .apply(options)
                            .into(holder.image);
                }
                // The list index rides on the mask view, so a click uses the value from this
                // holder's latest bind.
                holder.maskImage.setTag(pos);
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Integer currentPos = (Integer) holder.maskImage.getTag();
                        if (currentPos != null) {
                            openPreview(currentPos, v);
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing unless the context is an Activity and the index is inside medias.
     */
    private void openPreview(int position, View view) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (medias.size() > position && position >= 0 && activity != null) {
            LocalMedia media = medias.get(position);
            int type = PictureMimeType.pictureToVideo(media.getPictureType());
            // Stamps every entry's extra map with "uid", the hex form of that entry's own
            // hashCode, creating the map when it is absent, before the list goes to the preview.
            for (LocalMedia _m : medias) {
                Map<String,String> exMap = _m.getExMap();
                if (exMap==null){
                    exMap = new HashMap<>(2);
                }
                exMap.put("uid", Integer.toHexString(_m.hashCode()));
                _m.setExMap(exMap);
            }
            // Types 1 and 2 from pictureToVideo open the in-app preview with the whole list and
            // this adapter's hashCode. Type 3 plays the path through PictureSelector's external
            // audio player, and any other value does nothing.
            switch (type) {
                case 2:
                case 1:
                    // 预览图片、视频
                    activity.startActivity(PVPreviewActivity.buildIntent(activity, medias, position, zoomAnim, selectedIcon, previewFlag, this.hashCode()));
                    break;
                case 3:
                    PictureSelector.create(activity).externalPictureAudio(media.getPath());
                    break;

            }
        }
    }

    /**
     * 媒体信息列表条目
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        View rootView;          // 整个视图
        ImageView image;        // 图片视图
        ImageView maskImage;    // 视频标识
        View deleteView;        // 删除按钮
        TextView tagText;       // 是否主图
        public View itemLayout;

        /**
         * 构造函数.
         *
         * @param root 包裹整个View
         */
        public MediaViewHolder(View root) {
            super(root);
            rootView = root;
            image = root.findViewById(R.id.iv_image);
            deleteView = root.findViewById(R.id.iv_del);
            maskImage = root.findViewById(R.id.iv_mask);
            tagText = root.findViewById(R.id.tv_tag);
            // The ll_item lookup goes through itemView, the same view as root.
            itemLayout = itemView.findViewById(R.id.ll_item);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Dispatches the dialog choice by position: 0 mixed gallery, 1 system camera photo, 2
        // timed recorder, 3 image gallery, 4 video gallery, 5 shooting activity, 6 video-or-image
        // gallery. Any other position, or a context that is not an Activity, does nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (position == 0) {
                //选取
                AndPermission.with(activity.getApplicationContext()).runtime()
                        .permission(Permission.Group.STORAGE)
                        .onGranted(permissions -> {
                            if (activity.isFinishing()) return;
                            openMixedGallery(activity);
                            StatisticsHelper.onEvent("photo_select");
                        })
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                        .onDenied(permissions -> {
                            if (activity.isFinishing()) return;
                            PermissionHelper.handleDenied(activity, permissions, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE);
                        })
                        .start();
            } else if (position == 1) {
                //拍照
                if (maxImageSelectNum > 0 && getImagesSelectedNum() >= maxImageSelectNum) {
                    ToastUtils.show(activity, activity.getString(R.string.picture_message_image_max_num_for_else, maxImageSelectNum));
                    return;
                }
                AndPermission.with(activity.getApplicationContext()).runtime()
                        .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                        .onGranted(permissions -> {
                            if (activity.isFinishing()) return;
                            startCamera(activity);
                            StatisticsHelper.onEvent("photo_takephoto");
                        })
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                        .onDenied(permissions -> {
                            if (activity.isFinishing()) return;
                            PermissionHelper.handleDenied(activity, permissions, ApplyPermissionType.PERMISSION_CAMERA);
                        })
                        .start();

            } else if (position == 2) {
                //录制视频
                if (maxVideoSelectNum > 0 && getVideoSelectedNum() >= maxVideoSelectNum) {
                    ToastUtils.show(context, context.getString(R.string.picture_message_video_max_num_for_else, maxVideoSelectNum));
                    return;
                }
                AndPermission.with(activity.getApplicationContext()).runtime()
                        .permission(Permission.Group.STORAGE, Permission.Group.MICROPHONE,
                                Permission.Group.CAMERA)
                        .onGranted(permissions -> {
                            if (activity.isFinishing()) return;
                            // Even after the grant, recording starts only when
                            // AudioPermissionChecker approves, and the analytics event is sent
                            // either way.
                            if (AudioPermissionChecker.checkRecordPermission(activity)) {
                                startVideoRecord(activity);
                            }
                            StatisticsHelper.onEvent("photo_takevideo");
                        })
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                        .onDenied(permissions -> {
                            if (activity.isFinishing()) return;
                            PermissionHelper.handleDenied(activity, permissions, ApplyPermissionType.PERMISSION_CAMERA);
                        })
                        .start();
            } else if (position == 3) {
                //图片选取
                AndPermission.with(activity.getApplicationContext()).runtime()
                        .permission(Permission.Group.STORAGE)
                        .onGranted(permissions -> {
                            if (activity.isFinishing()) return;
                            openPictureGallery(activity);
                            StatisticsHelper.onEvent("photo_select");
                        })
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                        .onDenied(permissions -> {
                            if (activity.isFinishing()) return;
                            PermissionHelper.handleDenied(activity, permissions, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE);
                        })
                        .start();
            } else if (position == 4) {
                //视频选取
                AndPermission.with(activity.getApplicationContext()).runtime()
                        .permission(Permission.Group.STORAGE)
                        .onGranted(permissions -> {
                            if (activity.isFinishing()) return;
                            openVideoGallery(activity);
                            StatisticsHelper.onEvent("photo_select");
                        })
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                        .onDenied(permissions -> {
                            if (activity.isFinishing()) return;
                            PermissionHelper.handleDenied(activity, permissions, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE);
                        })
                        .start();
            } else if (position == 5) {
                //拍摄视频
                AndPermission.with(activity.getApplicationContext()).runtime()
                        .permission(Permission.Group.STORAGE, Permission.Group.MICROPHONE,
                                Permission.Group.CAMERA)
                        .onGranted(permissions -> {
                            if (activity.isFinishing()) return;
                            if (AudioPermissionChecker.checkRecordPermission(activity)) {
                                startShootActivity(activity);
                            }
                            StatisticsHelper.onEvent("supply_choose_picture", "type", "拍摄视频");
                        })
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                        .onDenied(permissions -> {
                            if (activity.isFinishing()) return;
                            PermissionHelper.handleDenied(activity, permissions, ApplyPermissionType.PERMISSION_CAMERA);
                        })
                        .start();
            } else if (position == 6) {
                //视频和图片选取
                AndPermission.with(activity.getApplicationContext()).runtime()
                        .permission(Permission.Group.STORAGE)
                        .onGranted(permissions -> {
                            if (activity.isFinishing()) return;
                            openVideoAndImageGallery(activity);
                            StatisticsHelper.onEvent("supply_choose_picture", "type", "从相册选择视频或者视频");
                        })
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                        .onDenied(permissions -> {
                            if (activity.isFinishing()) return;
                            PermissionHelper.handleDenied(activity, permissions, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE);
                        })
                        .start();
            }
        }
    }

    /**
     * 显示弹窗.
     */
    public void showAddPopup() {
        // Only an Activity context shows the dialog. onStartRecord fires on each such call, even
        // when the dialog is already showing.
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
            if (activity != null) {
                if (mediaListener != null) {
                    mediaListener.onStartRecord();
                }
                if (!popupWindow.isShowing()) {
                    popupWindow.show();
                }
            }
        }
    }


    /**
     * 获取视频选取数量.
     *
     * @return 视频选取数量
     */
    private int getVideoSelectedNum() {
        // Counts entries whose picture type string starts with "video"; getImagesSelectedNum below
        // does the same with "image".
        int videoNum = 0;
        for (LocalMedia media : medias) {
            if (media.getPictureType().startsWith("video")) {
                videoNum++;
            }
        }
        return videoNum;
    }


    /**
     * 获取图片选取数量.
     *
     * @return 图片选取数量
     */
    private int getImagesSelectedNum() {
        int imageNum = 0;
        for (LocalMedia media : medias) {
            if (media.getPictureType().startsWith("image")) {
                imageNum++;
            }
        }
        return imageNum;
    }

    /**
     * 调用相机.
     *
     * @param activity 激活中的Activity
     */
    public void startCamera(Activity activity) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no app handles the capture intent. Otherwise the target file is
        // created first and its path kept in cameraPath, because a 909 result without an "output"
        // extra falls back to that field.
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
            // 创建图片/视频文件
            File cameraFile = PictureFileUtils.createCameraFile(activity,
                    1, null, null);
            cameraPath = cameraFile.getAbsolutePath();
            Uri imageUri;
            imageUri = CameraFileProvider.getFileUri(activity, cameraFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(cameraIntent, 909);
            pendingResult = true;
        }
    }

    /**
     * 调用视频录制(几秒录制).
     *
     * @param activity 激活中的Activity
     */
    private void startVideoRecord(Activity activity) {
        // The recorders share request code 909 with the camera, and handleActivityResult reads
        // output, isMain and cover from their result intents.
        activity.startActivityForResult(SupplyVideoRecordActivity.buildIntent(activity, videoMinSeconds,
                videoMaxSeconds, chooseVideoCover, showSetMainPic), 909);
        pendingResult = true;
    }

    /**
     * 视频拍摄.
     *
     * @param activity 激活中的Activity
     */
    private void startShootActivity(Activity activity) {
        activity.startActivityForResult(SupplyShootActivity.buildIntent(activity,
                videoMinSeconds, videoMaxSeconds, chooseVideoCover, showSetMainPic), 909);
        pendingResult = true;
    }

    /**
     * 打开图片视频选取.
     *
     * @param activity 激活中的Activity
     */
    private void openMixedGallery(Activity activity) {
        // Passes the current list as the preselection, so the gallery result is the whole new
        // selection, which setList then puts in place of medias. Selection mode is 1 when only one
        // item is allowed and 2 otherwise.
        PictureSelector.create(activity).openGallery(galleryMode)
                .maxSelectNum(maxSelectNum)
                .maxImageSelectNum(maxImageSelectNum)
                .maxVideoSelectNum(maxVideoSelectNum)
                .selectionMedia(medias)
                .selectionMode(maxSelectNum == 1 ? 1 : 2)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(false)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .videoMaxSecond(videoMaxSeconds + 1)
                .videoMinSecond(videoMinSeconds + 1)
                .forResult(188);
        pendingResult = true;
    }

    /**
     * 打开图片选取.
     *
     * @param activity 激活中的Activity
     */
    private void openPictureGallery(Activity activity) {
        // Images only, with the same preselection and caps as the mixed gallery and fixed video
        // limits.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .maxImageSelectNum(maxImageSelectNum)
                .maxVideoSelectNum(maxVideoSelectNum)
                .selectionMedia(medias)
                .selectionMode(maxSelectNum == 1 ? 1 : 2)
                .previewImage(true)
                .previewVideo(false)
                .isCamera(false)
                .videoMaxSecond(20 + 1)
                .videoMinSecond(1)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .forResult(188);
        pendingResult = true;
    }

    /**
     * 打开视频选取.
     *
     * @param activity 激活中的Activity
     */
    private void openVideoGallery(Activity activity) {
        // Refuses once the video cap is reached. Otherwise the gallery allows exactly one video,
        // trimmed to videoTrimSeconds.
        int videoSelectedNum = getVideoSelectedNum();
        if (videoSelectedNum >= maxVideoSelectNum) {
            ToastUtils.show(activity, activity.getString(R.string.picture_message_video_max_num_for_else, maxVideoSelectNum));
            return;
        }
        PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .maxImageSelectNum(0)
                .maxVideoSelectNum(1)
                .videoTrimMaxSecond(videoTrimSeconds)
                .videoEditTip("供应详情页只能上传20秒以内的视频")
                .selectionMode(3)
                .previewVideo(true)
                .chooseVideoCover(chooseVideoCover)
                .showSetMainPic(showSetMainPic)
                .isCamera(false)
                .videoMaxSecond(120 + 1)
                .videoMinSecond(1)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .forResult(188);
        pendingResult = true;
    }

    /**
     * 打开视频和图片选取.
     *
     * @param activity 激活中的Activity
     */
    private void openVideoAndImageGallery(Activity activity) {
        // Offers only the room left under the image cap: with maxImageSelectNum 9 and 4 items it
        // allows 5, and 12 items clamp to 0. No preselection is passed, so the result holds only
        // new picks.
        int selectNum = maxImageSelectNum;
        if (medias != null) {
            selectNum -= medias.size();
            if (selectNum < 0) {
                selectNum = 0;
            }
        }
        Log.i("lpt--", "takeVideoAndImage: size : " + selectNum);
        PictureSelector.create(activity).openGallery(PictureMimeType.ofAll())
                .maxSelectNum(selectNum)
                .maxImageSelectNum(selectNum)
                .maxVideoSelectNum(1)
                .selectionMedia(null)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(false)
                .showSetMainPic(showSetMainPic)
                .chooseVideoCover(chooseVideoCover)
                .videoMaxSecond(120 + 1)
                .videoTrimMaxSecond(videoTrimSeconds)
                .videoMinSecond(1)
                .isZoomAnim(true)
                .canSelectVideoAndImageMeanWhile(false)
                .glideOverride(160, 160)
                .forResult(188);
        pendingResult = true;
    }

    /**
     * 媒体批量选择结果.
     *
     * @param data 数据
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("GridImageAdapter", "onActivityResult");
        // Grids without the add button never consume results.
        if (!showAddButton) {
            return false;
        }
        // The pending flag is read before it is cleared, so replace mode can tell whether this
        // adapter started the activity.
        boolean selector = this.pendingResult;
        if (requestCode == 188 || requestCode == 909) {
            pendingResult = false;
        }
        if (resultCode == Activity.RESULT_OK) {
            // With replace mode on, the result is dropped unless selector is true; with replace
            // mode off the check always passes.
            if (replaceMode && (!replaceMode || !selector)) {
                return false;
            }
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // For a video edit result the picks are rebuilt into a full list: the last item
                // marked main is pulled out, the current medias go in front, and the main item
                // goes first. With medias [A,B] and picks [C,D] where D is main, the list becomes
                // [D,A,B,C].
                boolean isEditeCover = data.getBooleanExtra("EXTRA_EDIT_VIDEO", false);
                if (isEditeCover) {
                    if (selectList == null) {
                        selectList = new ArrayList<>();
                    }
                    LocalMedia wantSortFirstMedia = null;
                    int medias_count = selectList.size();
                    for (int i = 0; i < medias_count; i++) {
                        if (selectList.get(i).isMain()) {
                            wantSortFirstMedia = selectList.get(i);
                        }
                    }
                    if (wantSortFirstMedia != null) {
                        selectList.remove(wantSortFirstMedia);
                    }
                    selectList.addAll(0, medias);
                    if (wantSortFirstMedia != null) {
                        selectList.add(0, wantSortFirstMedia);
                    }
                }

                // In append mode an edit result already contains the old items, so it replaces
                // medias, while a plain pick is added after them. Outside append mode setList puts
                // the picker's result in place of the list.
                if (appendResults) {
                    if (isEditeCover) {
                        if (medias != null && selectList != null) {
                            medias.clear();
                            medias.addAll(selectList);
                        }
                    } else {
                        if (medias != null) {
                            medias.addAll(selectList);
                        }
                    }
                    notifyChanged();
                } else {
                    setList(selectList);
                }
                notifyDataSetChanged();
            } else if (requestCode == 909) {
                // Recorder activities return the file in "output" along with isMain and cover.
                // Without that extra, the path saved by startCamera is used.
                boolean isMain = false;
                String cover = null;
                if (data != null && data.hasExtra("output")) {
                    cameraPath = data.getStringExtra("output");
                    isMain = data.getBooleanExtra("isMain", false);
                    cover = data.getStringExtra("cover");
                }
                addCameraResult(cameraPath, cover, isMain);
            } else {
                // Any other request code belongs to another caller, so false lets the caller
                // handle it.
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 清理图片列表.
     */
    public void clear() {
        if (medias != null) {
            medias.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 增加拍照/视频录制的结果.
     *
     * @param outputPath 输出的路径
     * @param cover      封面
     * @param isMain     是否主图
     */
    private void addCameraResult(String outputPath, String cover, boolean isMain) {
        // Nothing is added when no output path is known.
        if (TextUtils.isEmpty(outputPath)) {
            return;
        }
        File file = new File(outputPath);
        // Registers the new file with the media store: through MediaScannerConnection from KitKat
        // on, and through the scan broadcast before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context,
                    new String[]{outputPath}, null, null);
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)));
        }
        String type = PictureMimeType.fileToType(file);
        DebugUtil.i(TAG, "camera result:" + type);

        // Reads the photo's rotation and stores it with the file through CameraFileProvider.
        CameraFileProvider.saveDegree(PictureFileUtils.readPictureDegree(file.getAbsolutePath()), file);

        LocalMedia media = new LocalMedia();
        media.setPath(outputPath);
        boolean isVideo = type.startsWith("video");
        int duration = isVideo ? PictureMimeType.getLocalVideoDuration(outputPath) : 0;
        // Builds the entry from the file type. Videos get their duration, mime type 2 and an extra
        // map holding cover and isMain as a string; images get duration 0 and mime type 1.
        media.setPictureType(isVideo ? PictureMimeType.createVideoType(outputPath) : PictureMimeType.createImageType(outputPath));
        media.setDuration(duration);
        media.setMimeType(isVideo ? 2 : 1);
        if (isVideo) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("cover", cover);
            map.put("isMain", String.valueOf(isMain));
            media.setExMap(map);
        }
        // A main item goes to the front and others to the end. Both paths notify the listeners,
        // and the grid refresh follows.
        if (isMain) {
            insertMedia(0, media);
        } else {
            addMedia(media);
        }
        notifyDataSetChanged();
    }

    private void insertMedia(int i, LocalMedia media) {
        if (media != null) {
            medias.add(i, media);
            notifyChanged();
        }
    }

    private void addMedia(LocalMedia media) {
        if (media != null) {
            medias.add(media);
            notifyChanged();
        }
    }

    /**
     * Swaps in the caller's list object itself, without refreshing or notifying; later edits
     * through the adapter land in that list.
     */
    public void setMedias(ArrayList<LocalMedia> list) {
        medias = list;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
