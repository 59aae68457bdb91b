/*
 * Collects three images (card-up, card-down and company authorization), lets the user pick or
 * shoot each one, uploads them together and hands the resulting URLs back to the caller. A caller
 * may pass in earlier images, and initView turns them into the three LocalMedia fields keyed by
 * cardNoOrder values 1, 2 and 4. Each slot's picker is launched with its own request code, and
 * onActivityResult uses that code to decide which field and preview to replace. submit will not
 * start until all three fields hold a path. It then uploads them and returns an imgList extra that
 * uses the same 1, 2, 4 numbering.
 */
package com.meldetra.huinongbao.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.mine.model.bean.CertImgUrlBean;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.sale.view.widget.SampleDialog;
import com.meldetra.huinongbao.utils.MediaItemConverter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.functions.Consumer;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadAuthorizationActivity extends BaseActivity {
    /**
     * Extra key for the incoming list of earlier images, read back in initView.
     */
    private static final String PIC_LIST_KEY = "pic_list";
    @BindView(R.id.lay_identify_fail_tip)
    LinearLayout layIdentifyFailTip;
    @BindView(R.id.iv_card_up_example)
    ImageView ivCardUpExample;
    @BindView(R.id.iv_upload_card_up)
    ImageView ivUploadCardUp;
    @BindView(R.id.iv_card_down_example)
    ImageView ivCardDownExample;
    @BindView(R.id.iv_upload_card_down)
    ImageView ivUploadCardDown;
    @BindView(R.id.iv_company_authorization_example)
    ImageView ivCompanyAuthorizationExample;
    @BindView(R.id.iv_upload_company_authorization)
    ImageView ivUploadCompanyAuthorization;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.lay_button)
    LinearLayout layButton;

    /**
     * Holds one selected or restored image per slot. Null means the slot is still empty, and
     * updateCommitButton and submit treat a null media and an empty path the same way.
     */
    private LocalMedia cardUpMedia;
    private LocalMedia cardDownMedia;
    private LocalMedia companyAuthMedia;

    /**
     * Request codes for the picker, one per slot. onActivityResult reacts only to these three
     * values.
     */
    private int REQUEST_CARD_UP = 100;
    private int REQUEST_CARD_DOWN = 101;
    private int REQUEST_COMPANY_AUTH = 102;


    /**
     * The list travels as a Serializable extra, and initView casts it back to
     * ArrayList<CertImgUrlBean>. A null or empty list leaves all slots blank.
     */
    public static Intent newIntent(Context context, ArrayList<CertImgUrlBean> list) {
        Intent intent = new Intent(context, UploadAuthorizationActivity.class);
        intent.putExtra(PIC_LIST_KEY, list);
        return intent;
    }

    private void pickImage(final int index) {
        // Index 0 maps to REQUEST_CARD_UP (100) and 1 maps to REQUEST_CARD_DOWN (101). Any other
        // value maps to REQUEST_COMPANY_AUTH (102), so an unexpected index lands in the
        // authorization slot.
        final int requestCode = index == 0 ? REQUEST_CARD_UP : (index == 1 ? REQUEST_CARD_DOWN : REQUEST_COMPANY_AUTH);
        // Camera and storage permissions are requested at runtime first. The gallery opens only if
        // they are granted. A denial is passed to PermissionHelper.handleDenied and no picker is
        // shown.
        AndPermission.with(getApplicationContext())
                .runtime()
                .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                .onGranted(data -> {
                    // Opens a single-image gallery with a camera button and cropping turned off.
                    // The result comes back through onActivityResult under the slot's request
                    // code.
                    PictureSelector.create(UploadAuthorizationActivity.this).openGallery(PictureMimeType.ofImage()).maxImageSelectNum(1)
                            .maxSelectNum(1)// 最大图片选择数量 int
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .enableCrop(false)
                            .showCropFrame(false)
                            .selectionMode(1)
                            .isCamera(true)// 是否显示拍照按钮
                            .glideOverride(160, 160)// glide 加载宽高
                            .forResult(requestCode);
                }).rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                .onDenied(permissions -> PermissionHelper.handleDenied(UploadAuthorizationActivity.this,
                        permissions, ApplyPermissionType.PERMISSION_CAMERA)).start();
    }

    private void initView() {
        ToolbarHelper.initHnToolbar(this, "上传授权书");
        // Clicks go through NoRepeatClickListener before reaching submit. The button's colour
        // never disables it, so submit does its own completeness check.
        btnCommit.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                submit();
            }
        });

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(PIC_LIST_KEY)) {
            // A bean whose cardNoOrder is 1, 2 or 4 fills card-up, card-down or company
            // authorization. Any other value is skipped, and a later bean with the same number
            // replaces an earlier one.
            ArrayList<CertImgUrlBean> picList = (ArrayList<CertImgUrlBean>) intent.getSerializableExtra(PIC_LIST_KEY);
            if (picList != null && !picList.isEmpty()) {
                for (CertImgUrlBean bean : picList) {
                    if (bean.getCardNoOrder() == 1) {
                        // The media path comes from FilePrefixUtil.getImageUrl applied to the
                        // stored URL, while the raw URL is kept as the upload path. The preview
                        // comes only from a non-empty getYurl, so a slot can be filled yet show no
                        // picture.
                        cardUpMedia = new LocalMedia(FilePrefixUtil.getImageUrl(bean.getUrl()), 0L, PictureMimeType.ofImage(), PictureMimeType.createImageType(""));
                        cardUpMedia.setUploadPath(bean.getUrl());
                        if (!StringUtils.isEmpty(bean.getYurl())) {
                            ImageLoadUtil.displayImage(bean.getYurl(), ivUploadCardUp);
                        }

                    } else if (bean.getCardNoOrder() == 2) {
                        cardDownMedia = new LocalMedia(FilePrefixUtil.getImageUrl(bean.getUrl()), 0L, PictureMimeType.ofImage(), PictureMimeType.createImageType(""));
                        cardDownMedia.setUploadPath(bean.getUrl());
                        if (!StringUtils.isEmpty(bean.getYurl())) {
                            ImageLoadUtil.displayImage(bean.getYurl(), ivUploadCardDown);
                        }
                    } else if (bean.getCardNoOrder() == 4) {
                        companyAuthMedia = new LocalMedia(FilePrefixUtil.getImageUrl(bean.getUrl()), 0L, PictureMimeType.ofImage(), PictureMimeType.createImageType(""));
                        companyAuthMedia.setUploadPath(bean.getUrl());
                        if (!StringUtils.isEmpty(bean.getYurl())) {
                            ImageLoadUtil.displayImage(bean.getYurl(), ivUploadCompanyAuthorization);
                        }
                    }
                }
            }


        }

        // Runs after restoring, so a caller that supplied all three images starts with the green
        // button.
        updateCommitButton();
    }

    @SuppressLint("CheckResult")
    private void submit() {
        // 1.校验图片是否齐全
        // 2.如果全部齐全就上传次图片，上传完毕之后返回图片数据到上一级页面
        // 3.若失败就显示吐司
        // 4.关闭本界面
        if (cardUpMedia == null || StringUtils.isEmpty(cardUpMedia.getPath())) {
            UiUtil.showToast("请上传身份证正面照");
            return;
        }
        if (cardDownMedia == null || StringUtils.isEmpty(cardDownMedia.getPath())) {
            UiUtil.showToast("请上传身份证反面照");
            return;
        }
        if (companyAuthMedia == null || StringUtils.isEmpty(companyAuthMedia.getPath())) {
            UiUtil.showToast("请上传企业授权书");
            return;
        }

        //开始上传
        showLoading(false, true);
        // Images are added in slot order: card-up, card-down, then company authorization.
        List<LocalMedia> list = new ArrayList<>();
        list.add(cardUpMedia);
        list.add(cardDownMedia);
        list.add(companyAuthMedia);

        MediaItemConverter converter = new MediaItemConverter();
        // The three items are converted to media items and uploaded with the type value 100. The
        // consumer below handles each result.
        UploadFileUtil.uploadImagesWithBusType(converter.toMediaItems(list), 100).subscribe(new Consumer<UploadFileUtil.UploadResult>() {
            @Override
            public void accept(UploadFileUtil.UploadResult result) throws Exception {
                // The screen may have been closed during the upload. In that case the result is
                // dropped, so no result is set and finish is not called again.
                if (isFinishing()) {
                    return;
                }

                if (result.allUploaded) {
                    List<UploadFileUtil.UploadItem> uploadItems = result.items;
                    if (uploadItems != null && uploadItems.size() > 0) {
                        ArrayList<CertImgUrlBean> imgList = new ArrayList<>();
                        for (UploadFileUtil.UploadItem item : uploadItems) {
                            CertImgUrlBean bean = new CertImgUrlBean();
                            // sortIndex 0 becomes cardNoOrder 1, 1 becomes 2, and anything else
                            // becomes 4, matching the numbers initView reads. For example, an item
                            // with sortIndex 2 is returned with order 4.
                            bean.setCardNoOrder(item.sortIndex == 0 ? 1 : (item.sortIndex == 1 ? 2 : 4));
                            bean.setUrl(item.url);
                            imgList.add(bean);
                        }

                        // The launching intent is reused as the result, so the caller gets its
                        // original extras, including pic_list, alongside imgList.
                        Intent data = getIntent();
                        data.putExtra("imgList", imgList);
                        setResult(RESULT_OK, data);
                        // Loading is not hidden on this path because the activity finishes right
                        // away.
                        finish();
                    } else {
                        // The upload reported success but returned no items, so loading is hidden
                        // without a message and the screen stays open.
                        hideLoading();
                    }

                } else {
                    hideLoading();
                    UiUtil.showToast("上传失败");
                }
            }


        });

    }

    /**
     * Only changes the button's background: grey while any slot lacks a path, green once all three
     * have one. It does not enable or disable clicks.
     */
    public void updateCommitButton() {
        if (cardUpMedia == null || StringUtils.isEmpty(cardUpMedia.getPath())
                || cardDownMedia == null || StringUtils.isEmpty(cardDownMedia.getPath())
                || companyAuthMedia == null || StringUtils.isEmpty(companyAuthMedia.getPath())) {

            btnCommit.setBackgroundResource(R.drawable.gray_btn_radius_bg);
        } else {
            btnCommit.setBackgroundResource(R.drawable.green_btn_radius_bg);
        }
    }

    private void showSampleDialog(int index) {
        // Index 0, 1 and 2 select the card-up, card-down and authorization sample layouts. Each
        // layout is expected to contain iv_close, forward, tv_sample_title and btn_commit_id,
        // which are looked up below.
        View view = null;
        if (index == 0) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_cert_sample_zheng, null);
        } else if (index == 1) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_cert_sample_fan, null);
        } else if (index == 2) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_cert_sample_authorization, null);
        }

        final SampleDialog sampleDialog = new SampleDialog(this);
        sampleDialog.setContentView(view);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sampleDialog.dismiss();
            }
        });
        View viewForward = view.findViewById(R.id.forward);
        // INVISIBLE hides the forward view but keeps its space in the layout.
        viewForward.setVisibility(View.INVISIBLE);
        TextView tvTitle = view.findViewById(R.id.tv_sample_title);
        Button btnzheng = view.findViewById(R.id.btn_commit_id);

        if (index == 0) {
            tvTitle.setText("身份证正面示例");
            btnzheng.setText("拍摄身份证正面照");
        } else if (index == 1) {
            tvTitle.setText("身份证反面示例");
            btnzheng.setText("拍摄身份证反面照");
        } else if (index == 2) {
            tvTitle.setText("企业授权书示例");
            btnzheng.setText("拍摄企业授权书");
        }

        // The dialog's action button starts the same picker as tapping the slot directly, then
        // closes the dialog.
        btnzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pickImage(index);

                sampleDialog.dismiss();
            }
        });
        sampleDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves every slot unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CARD_UP || requestCode == REQUEST_CARD_DOWN || requestCode == REQUEST_COMPANY_AUTH) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selection is used, matching the single-select picker. An empty result
            // still falls through to updateCommitButton.
            if (selectList != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                // A cropped result is copied next to the original under a name built from the
                // current time in milliseconds, and the media's path is pointed at the copy when
                // the copy succeeds.
                if (!TextUtils.isEmpty(localMedia.getCutPath())) {
                    String picPath = FileUtils.getParentPath(localMedia.getPath()) + File.separator + System.currentTimeMillis() + FileUtils.getExtension(localMedia.getPath());
                    if (FileUtils.copyFile(localMedia.getCutPath(), picPath, true)) {
                        localMedia.setPath(picPath);
                    }
                }
                // The request code chooses the slot. Position 0, 1 or 2 is stored on the media,
                // and the new media object replaces whatever was restored or picked before for
                // that slot.
                if (requestCode == REQUEST_CARD_UP) {
                    Glide.with(this).load(localMedia.getPath()).into(ivUploadCardUp);
                    localMedia.setPosition(0);
                    cardUpMedia = localMedia;
                } else if (requestCode == REQUEST_CARD_DOWN) {
                    Glide.with(this).load(localMedia.getPath()).into(ivUploadCardDown);
                    localMedia.setPosition(1);
                    cardDownMedia = localMedia;
                } else if (requestCode == REQUEST_COMPANY_AUTH) {
                    Glide.with(this).load(localMedia.getPath()).into(ivUploadCompanyAuthorization);
                    localMedia.setPosition(2);
                    companyAuthMedia = localMedia;
                }
            }

            updateCommitButton();
        }
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it, and initView
        // needs btnCommit already bound, so these three calls must stay in this order.
        setContentView(R.layout.activity_upload_authorization_layout);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Example images open the sample dialog for their slot, while upload images open the picker
     * straight away. Both use index 0, 1 and 2 for card-up, card-down and authorization.
     */
    @OnClick({R.id.iv_card_up_example, R.id.iv_upload_card_up, R.id.iv_card_down_example, R.id.iv_upload_card_down, R.id.iv_company_authorization_example, R.id.iv_upload_company_authorization})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_card_up_example: {
                showSampleDialog(0);
                break;
            }
            case R.id.iv_upload_card_up: {
                pickImage(0);
                break;
            }
            case R.id.iv_card_down_example: {
                showSampleDialog(1);
                break;
            }
            case R.id.iv_upload_card_down: {
                pickImage(1);
                break;
            }
            case R.id.iv_company_authorization_example: {

                showSampleDialog(2);
                break;
            }
            case R.id.iv_upload_company_authorization: {

                pickImage(2);

                break;
            }

        }
    }


}
