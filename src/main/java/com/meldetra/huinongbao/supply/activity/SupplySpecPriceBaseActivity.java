/*
 * Base for screens that attach an image to a spec. showImageMenu opens a three-item menu dialog,
 * and each choice either calls a subclass hook or starts an activity for a result. Neither the
 * camera nor the gallery result is handled here: subclasses read them in onActivityResult, and
 * handleCapturedImage checks the camera file at imagePath before calling onMediaReady.
 */
package com.meldetra.huinongbao.supply.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.supply.widget.ChooseImageMenuDialog;
import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.tools.PictureFileUtils;
import com.dalvetro.widget.photovideo.util.CameraFileProvider;

import java.io.File;

/**
 * 规格图片的选取：供应图片、拍照（请求码 909）、相册（请求码 188）。
 * 结果由子类在 onActivityResult 中处理。
 */
public abstract class SupplySpecPriceBaseActivity extends BaseActivity {

    /**
     * 拍照得到的图片路径
     */
    protected String imagePath;

    /**
     * 图片已就绪（imagePath）
     */
    protected abstract void onMediaReady();

    /**
     * 从供应图片中选择
     */
    protected abstract void onPictureRemoved();

    protected void showImageMenu(boolean showSupplyPics) {
        // Menu 1 calls the onPictureRemoved hook, 2 launches the camera and 3 opens the gallery
        // for a single image without its camera tile; any other value does nothing.
        ChooseImageMenuDialog.newInstance(showSupplyPics).setListener(new ChooseImageMenuDialog.MenuSelectListener() {
            @Override
            public void onMenuSelected(int menu) {
                if (menu == 1) {
                    onPictureRemoved();
                } else if (menu == 2) {
                    openCamera();
                } else if (menu == 3) {
                    PictureSelector.create(SupplySpecPriceBaseActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .selectionMode(1)
                            .isCamera(false)
                            .forResult(188);
                }
            }
        }).show(getSupportFragmentManager(), "choose_image_menu");
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle the capture intent, nothing is launched and imagePath keeps its
        // previous value.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File file = PictureFileUtils.createCameraFile(this, 1, null, null);
            // imagePath is set before launching so the path is known when the result comes back;
            // the camera app writes into the file through the provider URI passed as EXTRA_OUTPUT.
            imagePath = file.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraFileProvider.getUriForFile(this, file));
            startActivityForResult(intent, 909);
        }
    }

    protected void handleCapturedImage() {
        // onMediaReady is called only when a path was recorded and the file exists on disk.
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            onMediaReady();
        }
    }
}
