/*
 * Shows a bottom sheet of photo and video source choices and tells a listener which one was
 * tapped. The constructor inflates the layout, looks up every option view and routes all their
 * clicks to onClick. It then calls applyMode to show or hide options for the mode given. A tap
 * always dismisses the sheet first. Then, if setOnItemClickListener has supplied a listener, it
 * receives an integer code for the tapped view.
 */
package com.dalvetro.widget.photovideo;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvetro.base.R;
import com.dalvetro.widget.luckpicture.widget.PhotoPopupWindow;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PhotoVideoDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Item codes sent to the listener; onClick derives the codes 3 to 6 from ITEM_TAKE_VIDEO.
     */
    public static final int ITEM_GALLERY = 0;
    public static final int ITEM_TAKE_PHOTO = 1;
    public static final int ITEM_TAKE_VIDEO = 2;
    /**
     * Mode values for applyMode, which also tests the plain literals 1 and 2.
     */
    public static final int MODE_CONTAINER = 4;
    public static final int MODE_SUPPLY = 5;// 供求内容的逻辑
    private final int mode;

    private TextView recordVideoAndImageText;
    private View lineView,photoLine,videoLine,galleryPictureView,galleryVideoView;
    private TextView galleryPictureText,galleryVideoText,galleryVideoAndImageText;
    private TextView galleryText,takePhotoText,takeVideoText,cancelText;
    private LinearLayout photoVideoContainer,supplyContainer;
    private PhotoPopupWindow.OnItemClickListener itemClickListener;
    private Context context;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public PhotoVideoDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
        this.context = context;
        setContentView(R.layout.layout_pv_popup);
        // Clears the Material sheet container's default background, so only the inflated layout's
        // own background is drawn.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        lineView = findViewById(R.id.v_line);
        photoVideoContainer = findViewById(R.id.ll_photo_video_container);
        supplyContainer = findViewById(R.id.ll_supply_pv);
        galleryText = findViewById(R.id.tv_gallery);
        cancelText = findViewById(R.id.tv_cancel);
        takeVideoText = findViewById(R.id.tv_take_video);
        takePhotoText = findViewById(R.id.tv_take_photo);

        photoLine = findViewById(R.id.v_line_photo);
        videoLine = findViewById(R.id.v_line_video);

        galleryPictureText = findViewById(R.id.tv_gallery_picture);
        galleryPictureView = findViewById(R.id.view_gallery_picture);
        galleryVideoText = findViewById(R.id.tv_gallery_video);
        galleryVideoView = findViewById(R.id.view_gallery_video);
        galleryVideoAndImageText = findViewById(R.id.tv_gallery_videoandimage);
        recordVideoAndImageText = findViewById(R.id.tv_record_videoandimage);

        // Each option, cancel included, goes through onClick, so every tap closes the sheet.
        recordVideoAndImageText.setOnClickListener(this::onClick);
        galleryVideoAndImageText.setOnClickListener(this::onClick);
        galleryPictureText.setOnClickListener(this::onClick);
        galleryVideoText.setOnClickListener(this::onClick);
        takeVideoText.setOnClickListener(this::onClick);
        cancelText.setOnClickListener(this::onClick);
        galleryText.setOnClickListener(this::onClick);
        takePhotoText.setOnClickListener(this::onClick);
        // Must run after all the findViewById lookups above, because it changes those views'
        // visibility.
        applyMode(mode);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Modes other than 1, 2, MODE_CONTAINER and MODE_SUPPLY (for example 0 or 3) leave the layout
     * as inflated.
     */
    private void applyMode(int mode) {
        if (mode == 1) {
            // Only image mode
            galleryText.setText(R.string.take_photo_from_gallery);
            takeVideoText.setVisibility(View.GONE);
            videoLine.setVisibility(View.GONE);
        } else if (mode == 2) {
            // Only video mode
            galleryText.setText(R.string.take_video_from_gallery);
            takePhotoText.setVisibility(View.GONE);
            photoLine.setVisibility(View.GONE);
        } else if (mode == MODE_CONTAINER) {
            // Pic or Video mode
            galleryText.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            photoVideoContainer.setVisibility(View.VISIBLE);
        }else if (mode == MODE_SUPPLY) {
            galleryText.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            takeVideoText.setVisibility(View.GONE);
            videoLine.setVisibility(View.GONE);
            takePhotoText.setVisibility(View.GONE);
            photoLine.setVisibility(View.GONE);
            photoVideoContainer.setVisibility(View.GONE);
            supplyContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing before dispatch closes the sheet even with no listener. Cancel has no branch
        // below, so it only dismisses.
        dismiss();
        if (null != itemClickListener) {
            int id = v.getId();
            if (id == R.id.tv_gallery) {
                itemClickListener.onItemClick(ITEM_GALLERY);
            } else if (id == R.id.tv_take_photo) {
                itemClickListener.onItemClick(ITEM_TAKE_PHOTO);
            } else if (id == R.id.tv_take_video) {
                itemClickListener.onItemClick(ITEM_TAKE_VIDEO);
            }else if (id == R.id.tv_gallery_picture) {
                // Combined options map to 3 (gallery picture), 4 (gallery video), 5 (record) and 6
                // (gallery video and image). These codes are separate from the mode constants that
                // share the values 4 and 5.
                itemClickListener.onItemClick(ITEM_TAKE_VIDEO + 1);
            } else if (id == R.id.tv_gallery_video) {
                itemClickListener.onItemClick(ITEM_TAKE_VIDEO + 2);
            } else if (id == R.id.tv_record_videoandimage) {
                itemClickListener.onItemClick(ITEM_TAKE_VIDEO + 3);
            } else if (id == R.id.tv_gallery_videoandimage) {
                itemClickListener.onItemClick(ITEM_TAKE_VIDEO + 4);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks, but taps still dismiss the
     * sheet.
     */
    public void setOnItemClickListener(PhotoPopupWindow.OnItemClickListener l) {
        itemClickListener = l;
    }
}
