package com.dalvetro.widget.luckpicture.widget;

/** The picture-source choice (album, camera, ...) of the picker; its listener gets the chosen item's index. */
public class PhotoPopupWindow {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
