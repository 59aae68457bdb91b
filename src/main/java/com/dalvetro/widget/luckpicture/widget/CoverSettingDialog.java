/*
 * Shows a bottom-sheet dialog where the user picks an album cover image, marks it as the main
 * image, and saves it, with optional download and delete actions. Builder stores the settings and
 * build copies them into the dialog's fields. onCreate then inflates the layout, and initView
 * binds the views and listeners before initData fills the check box and image. The public setters
 * work before or after the dialog is shown: each stores its value and only touches a view once
 * that view is bound. Every click is forwarded to an optional OnClickItemListener.
 */
package com.dalvetro.widget.luckpicture.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dalvetro.base.R;

import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;

/**
 * 设置封面或主图对话框。
 *
 * @see CoverSettingDialog.Builder#build()
 */
public class CoverSettingDialog extends Dialog {
    /**
     * Bound in initView; its checked state, not isMain, is what Save reports, so a user toggle
     * changes the saved result.
     */
    CheckedTextView cbMain;
    /** 是否显示下载和删除 */
    private boolean showDownloadAndDelete;
    /* 点击选项的监听器 */
    private OnClickItemListener onClickItemListener;
    LinearLayout llAddAlbum;
    /**
     * When true, the add-album row is shown and the bottom line gets a 60dp top margin instead of
     * 160dp.
     */
    private boolean chooseCover;
    /* 锁定的主图标识符 */
    private boolean fixMain;
    /* 要显示的专辑封面 */
    ImageView ivAlbum;
    private String albumPath;
    /* 是否是主图 */
    private boolean isMain;
    /**
     * Read by initView to decide both the main row's visibility and whether its click listener is
     * attached.
     */
    private boolean setMain;
    View vBottomLine;
    View vMain;

    /**
     * Fields keep their defaults (false and null) unless set through Builder.build or the setters.
     */
    public CoverSettingDialog(@NonNull Context context) {
        super(context, R.style.bottomDialogStyle);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Runs after initView because cbMain and ivAlbum are bound there; a null or empty path shows
     * the ic_add_album placeholder.
     */
    private void initData() {
        cbMain.setChecked(isMain);
        if (!TextUtils.isEmpty(albumPath)) {
            ImageLoadUtil.displayImage(albumPath, ivAlbum);
        } else {
            ivAlbum.setImageResource(R.drawable.ic_add_album);
        }
    }

    private void initView() {
        fixMain = isMain;
        vBottomLine = findViewById(R.id.v_line_bottom);
        ivAlbum = (ImageView) findViewById(R.id.iv_album);
        llAddAlbum = (LinearLayout) findViewById(R.id.ll_add_album);
        // Passes the current path, which may be null or empty, so the listener can offer a
        // replacement.
        llAddAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickAddAlbum(albumPath);
                }
            }
        });
        // Called after llAddAlbum and vBottomLine are bound, so both null checks in
        // updateCoverView pass and the chooseCover state is applied.
        updateCoverView();
        // INVISIBLE rather than GONE keeps the line's space in the layout.
        vBottomLine.setVisibility(showDownloadAndDelete ? View.VISIBLE : View.INVISIBLE);
        cbMain = (CheckedTextView) findViewById(R.id.cb_main);
        vMain = findViewById(R.id.ll_set_as_main);
        // The toggle listener is attached only if setMain was true at creation; a later
        // showMain(true) reveals the row without it.
        if (setMain) {
            vMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!fixMain) {
                        cbMain.setChecked(!cbMain.isChecked());
                    }
                }
            });
        }
        vMain.setVisibility(setMain ? View.VISIBLE : View.INVISIBLE);
        // The divider mirrors the main row's visibility.
        findViewById(R.id.v_line).setVisibility(vMain.getVisibility());
        View tvDelete = findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDelete();
            }
        });
        tvDelete.setVisibility(showDownloadAndDelete ? View.VISIBLE : View.GONE);
        View tvDownload = findViewById(R.id.tv_download);
        tvDownload.setVisibility(showDownloadAndDelete ? View.VISIBLE : View.GONE);
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDownload();
            }
        });
        // Reports the live check box state; for example, if isMain started false and the user
        // tapped the main row once, Save passes true.
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickSave(albumPath, cbMain.isChecked());
                }
            }
        });
    }

    private void onClickDelete() {
        if (onClickItemListener != null) {
            onClickItemListener.onClickDelete();
        }
    }

    private void onClickDownload() {
        if (onClickItemListener != null) {
            onClickItemListener.onClickDownload();
        }
    }

    /**
     * The null checks let setShowCover run before the dialog is created; initView calls this again
     * once the views exist. For example, chooseCover false hides the add row and sets a 160dp
     * margin.
     */
    private void updateCoverView() {
        if (llAddAlbum != null) {
            llAddAlbum.setVisibility(chooseCover ? View.VISIBLE : View.GONE);
        }
        if (vBottomLine != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vBottomLine.getLayoutParams();
            // dp2px converts the dp value to pixels for the current screen density.
            params.topMargin = DensityUtils.dp2px(getContext(), chooseCover ? 60.0F : 160.0F);
            vBottomLine.setLayoutParams(params);
        }
    }

    /**
     * 清除设置。
     */
    public void clearSet() {
        // cbMain and ivAlbum are used without null checks, so onCreate must have bound them first.
        isMain = false;
        albumPath = null;
        cbMain.setChecked(isMain);
        ivAlbum.setImageResource(R.drawable.ic_add_album);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_album_setting);
        // Zero decor padding lets the sheet reach the screen edges.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog shows as a full-width bottom sheet.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Touching outside the sheet cancels the dialog.
        setCanceledOnTouchOutside(true);
        initView();
        initData();
    }

    /**
     * 设置要显示的专辑封面文件路径。
     */
    public void setAlbumPath(@NonNull String albumPath) {
        // The stored path is what later Save and add-album callbacks receive; if the view is not
        // bound yet, initData loads the image instead.
        this.albumPath = albumPath;
        if (ivAlbum != null) {
            ImageLoadUtil.displayImage(albumPath, ivAlbum);
        }
    }

    /**
     * 设置是否为主图。
     */
    public void setIsMain(boolean isMainAlbum) {
        isMain = isMainAlbum;
        if (cbMain != null) {
            cbMain.setChecked(isMain);
        }
        // Setting true here also locks the check box against user toggles.
        fixMain = isMainAlbum;
    }

    /* 设置点击监听器 */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /* 设置是否显示选择封面 */
    public void setShowCover(boolean show) {
        chooseCover = show;
        // Refreshes the views at once if they are already bound; otherwise initView applies the
        // value.
        updateCoverView();
    }

    /* 设置是否显示主图 */
    public void showMain(boolean show) {
        // Changes visibility only; whether the row responds to taps was fixed in initView.
        setMain = show;
        if (vMain != null) {
            vMain.setVisibility(setMain ? View.VISIBLE : View.INVISIBLE);
            findViewById(R.id.v_line).setVisibility(vMain.getVisibility());
        }
    }

    /**
     * Holds the settings until build; unset options stay false or null.
     */
    public static class Builder {
        private Context context;
        private String albumPath;
        private boolean isMain;
        private boolean showDownloadAndDelete;
        OnClickItemListener onClickItemListener;
        private boolean chooseCover;
        private boolean setMain;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置要显示的专辑路径。
         */
        public Builder albumPath(String albumPath) {
            this.albumPath = albumPath;
            return this;
        }

        /**
         * 创建实例。
         *
         * @see OnClickItemListener
         */
        public CoverSettingDialog build() {
            // The dialog is only constructed, not shown; the caller must call show(), which
            // triggers onCreate.
            CoverSettingDialog dialog = new CoverSettingDialog(context);
            dialog.albumPath = this.albumPath;
            dialog.isMain = this.isMain;
            dialog.onClickItemListener = this.onClickItemListener;
            dialog.chooseCover = chooseCover;
            dialog.setMain = setMain;
            dialog.showDownloadAndDelete = showDownloadAndDelete;
            return dialog;
        }

        public Builder chooseCover(boolean show) {
            this.chooseCover = show;
            return this;
        }

        /**
         * 设置显示的专辑是否为主图。
         */
        public Builder isMain(boolean isMain) {
            this.isMain = isMain;
            return this;
        }

        /**
         * 设置选项点击监听器。
         */
        public Builder onClickItemListener(OnClickItemListener onClickItemListener) {
            this.onClickItemListener = onClickItemListener;
            return this;
        }

        public Builder setMain(boolean show) {
            this.setMain = show;
            return this;
        }

        public Builder showDownloadAndDelete(boolean show) {
            this.showDownloadAndDelete = show;
            return this;
        }
    }

    /**
     * 选项点击监听器。
     */
    public interface OnClickItemListener {
        /**
         * 点击保存按钮回调。
         *
         * @param albumPath 专辑封面文件路径
         * @param isMain    是否是主图
         */
        void onClickSave(String albumPath, boolean isMain);

        /**
         * 点击添加封面回调。
         *
         * @param currentPath 当前专辑封面图片路径，可能为{@code null} or empty
         */
        void onClickAddAlbum(String currentPath);

        void onClickDownload();

        void onClickDelete();
    }

    /**
     * A no-op implementation, so callers can override only the callbacks they need.
     */
    public static class DefaultClickItemListener implements OnClickItemListener {

        @Override
        public void onClickSave(String albumPath, boolean isMain) {
        }

        @Override
        public void onClickAddAlbum(String currentPath) {
        }

        @Override
        public void onClickDownload() {
        }

        @Override
        public void onClickDelete() {
        }
    }
}
