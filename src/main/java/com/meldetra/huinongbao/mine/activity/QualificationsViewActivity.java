/*
 * Shows one qualification document, with its title, an image and, depending on mode, controls to
 * add, change or delete the picture. The item and an edit-mode flag arrive through the intent
 * built by createIntent, and initView picks the layout branch from them. Picking a picture
 * requests camera and storage permissions and opens a single-image gallery. The chosen file URI is
 * then written into the item, which is posted on the event bus. Deleting blanks the path, posts
 * the item and closes the screen. loadImage sizes the image view so the picture keeps its aspect
 * ratio at nearly screen width.
 */
package com.meldetra.huinongbao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.QualificationDetailResponseBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import java.io.File;

public class QualificationsViewActivity extends BaseActivity{
    /**
     * Intent keys. EXTRA_CUR_POS carries the edit-mode boolean and EXTRA_QUALIFICATION_LIST one
     * serialized item.
     */
    private static final String EXTRA_QUALIFICATION_LIST = "QUALIFICATION_LIST";
    private static final String EXTRA_CUR_POS = "CUR_POS";
    private static final String KEY_SHOW_GUIDE_QUALIFICATIONS = "KEY_SHOW_GUIDE_QUALIFICATIONS";


    /**
     * The item on display. openGallery and clearPicture change its picture path in place and post
     * this same instance on the event bus.
     */
    private QualificationDetailResponseBean.QualificationItemBean qualificationItem;

    /**
     * True shows the user's own picture with edit controls. False shows the example picture with
     * an add prompt.
     */
    private boolean isEditMode;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_change)
    HnUIRoundButton tv_change;

    @BindView(R.id.del_ic)
    TextView del_ic;

    @BindView(R.id.iv_pic)
    ImageView iv_pic;

    @BindView(R.id.tv_example_change)
    TextView tv_example_change;

    @BindView(R.id.ll_example_change)
    View ll_example_change;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualifications_view);
        ButterKnife.bind(this);
        fetchDataFromIntent();
        initView();

    }


    private void fetchDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // getBooleanExtra falls back to false, so a missing flag opens view mode.
            isEditMode = intent.getBooleanExtra(EXTRA_CUR_POS, false);
            // Null when the extra was never put, which initView treats as the placeholder case.
            qualificationItem = (QualificationDetailResponseBean.QualificationItemBean) intent.getSerializableExtra(EXTRA_QUALIFICATION_LIST);
        }
    }

    private void initView() {
        // With no item, a fixed title and default image are shown, and the method returns before
        // any click listener is attached.
        if (qualificationItem == null) {
            del_ic.setVisibility(View.GONE);
            tv_change.setText(UiUtil.getString(R.string.add));
            tvTitle.setText("工商营业执照");
            ImageLoadUtil.displayImage("", iv_pic, R.drawable.yyzz_default_icon, R.drawable.yyzz_default_icon, R.drawable.yyzz_default_icon);
            return;
        }

        // Decides both the add/change label and whether the delete control is visible in edit
        // mode.
        boolean isEmptyPic = TextUtils.isEmpty(qualificationItem.getPicturePath());

        String title = qualificationItem.getCaption();
        // getRequired() == 1 marks a mandatory item. The suffix is added only when a caption
        // exists, so an empty caption stays empty.
        if (!TextUtils.isEmpty(title) && qualificationItem.getRequired() == 1) {
            title = title + "(必选)";
        }
        tvTitle.setText(StringUtils.toText((Object) title));
        if (isEditMode) {
            // The label reads add when no picture path is stored and change otherwise.
            tv_change.setText(UiUtil.getString(isEmptyPic ? R.string.add : R.string.change));
            tv_change.setVisibility(View.VISIBLE);
            ll_example_change.setVisibility(View.GONE);
            // The stored path goes through FilePrefixUtil.getImageUrl before loading; view mode
            // does the same for the example path.
            loadImage(FilePrefixUtil.getImageUrl(qualificationItem.getPicturePath()));
            del_ic.setVisibility(isEmptyPic ? View.GONE : View.VISIBLE);
            // Deleting ends this screen through clearPicture.
            del_ic.setOnClickListener(v -> clearPicture());
        } else {
            del_ic.setVisibility(View.GONE);
            tv_change.setVisibility(View.GONE);
            ll_example_change.setVisibility(View.VISIBLE);
            // The prompt keeps its layout text when the caption is blank.
            if (!StringUtils.isBlank(qualificationItem.getCaption())) {
                tv_example_change.setText("添加" + qualificationItem.getCaption());
            }
            loadImage(FilePrefixUtil.getImageUrl(qualificationItem.getExamplePath()));
        }
        // Both buttons run the same permission flow. On grant the gallery opens, a refusal goes to
        // PermissionHelper.handleDenied, and a PermissionHelper for the camera type supplies the
        // rationale.
        tv_change.setOnClickListener(v -> {
            AndPermission.with(getApplicationContext()).runtime().permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                    .onGranted(permissions -> openGallery()).rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                    .onDenied(permissions -> PermissionHelper.handleDenied(this, permissions, ApplyPermissionType.PERMISSION_CAMERA)).start();
        });


        tv_example_change.setOnClickListener(v -> {
            AndPermission.with(getApplicationContext()).runtime().permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                    .onGranted(permissions -> openGallery()).rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                    .onDenied(permissions -> PermissionHelper.handleDenied(this, permissions, ApplyPermissionType.PERMISSION_CAMERA)).start();
        });
    }

    /**
     * The item is put only when non-null, so fetchDataFromIntent then reads null and the
     * placeholder screen appears.
     */
    public static Intent createIntent(@NonNull Activity fromActivity, boolean isEditMode, @NonNull QualificationDetailResponseBean.QualificationItemBean qualificationItem) {
        final Intent intent = new Intent(fromActivity, QualificationsViewActivity.class);
        intent.putExtra(EXTRA_CUR_POS, isEditMode);
        if (qualificationItem != null) {
            intent.putExtra(EXTRA_QUALIFICATION_LIST, qualificationItem);
        }
        return intent;
    }

    private void openGallery() {
        // The helper is initialised with this activity before each single-selection gallery opens.
        // The result arrives later in onEvent.
        com.dalvetro.widget.rxgalleryfinal.GalleryHelper.init(this);
        com.dalvetro.widget.rxgalleryfinal.GalleryHelper.openGallerySingle(this, new com.dalvetro.widget.rxgalleryfinal.rxbus.RxBusResultDisposable<com.dalvetro.widget.rxgalleryfinal.rxbus.event.ImageResultEvent>() {
            @Override
            protected void onEvent(com.dalvetro.widget.rxgalleryfinal.rxbus.event.ImageResultEvent imageSingleResultEvent) throws Exception {
                Logger.debug(TAG, "path: " + imageSingleResultEvent.getResult().getOriginalPath());
                String path = imageSingleResultEvent.getResult().getOriginalPath();
                if (!TextUtils.isEmpty(path)) {
                    qualificationItem.setPicturePath(Uri.fromFile(new File(path)).toString());
                    loadImage(qualificationItem.getPicturePath());
                    // The same instance is posted, so subscribers see the new path.
                    EventBusHelper.post(qualificationItem);
                }
            }
        });
    }

    /**
     * The removal is only published, not shown here: the path is blanked, the item posted and the
     * screen closed.
     */
    private void clearPicture() {
        qualificationItem.setPicturePath("");
        EventBusHelper.post(qualificationItem);
        finish();
    }

    /**
     * Loads with no transformation so the whole picture is kept. The listener only adjusts
     * iv_pic's height.
     */
    private void loadImage(String imgPath) {
        Glide.with(this)
                .load(imgPath)
                .apply(RequestOptions.noTransformation())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A null drawable or non-positive intrinsic size leaves the layout
                        // untouched, which also avoids dividing by zero.
                        if (resource == null) {
                            return false;
                        }
                        int intrinsicWidth = resource.getIntrinsicWidth();
                        int intrinsicHeight = resource.getIntrinsicHeight();
                        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
                            return false;
                        }

                        // Keeps the aspect ratio at screen width minus 32dp, multiplying before
                        // dividing in int math. Example: a 1080px screen at 3x density loses 96px,
                        // giving 984, and a 2000x1500 picture gets 984*1500/2000 = 738px.
                        int height=(UiUtil.getScreenWidth()-UiUtil.dp2px(32.0F))*intrinsicHeight/intrinsicWidth;
                        ViewGroup.LayoutParams ps = iv_pic.getLayoutParams();
                        ps.height=height;
                        iv_pic.setLayoutParams(ps);

                        // False lets Glide still put the drawable into iv_pic after the resize.
                        return false;
                    }
                })
                .into(iv_pic);
    }


}
