/*
 * Runs an editor screen for composing a rich-text moment post that mixes text blocks and images,
 * optionally tied to a circle, a topic and a location. The static intent factories record the
 * caller's simple class name. initData compares it against known screens to decide whether to load
 * an existing post through the presenter, preset and lock a circle or topic, or paste passed-in
 * content. Gallery and camera images are compressed on a background thread and uploaded in
 * batches, and the returned URLs are inserted into the RichTextEditor on the main thread.
 * Publishing and saving a draft both flatten the editor into one string, where images become img
 * tags and mention spans get their offsets, and pass it to the presenter, whose callbacks close
 * the screen. circleId, topicId, postId and location are shared by the click handlers, activity
 * results and presenter callbacks.
 */
package com.meldetra.huinongbao.moments.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.CloseEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.TextEvent;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.BDLocationToAddressUtil;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.aitmanager.AitManager;
import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;
import com.meldetra.huinongbao.moments.mine.MomentMyPublishListActivity;
import com.meldetra.huinongbao.moments.mine.MyMomentDraftActivity;
import com.meldetra.huinongbao.moments.model.bean.EditPostRichTextBean;
import com.meldetra.huinongbao.moments.model.bean.ImageAttachment;
import com.meldetra.huinongbao.moments.mvvm.SearchContactsListAct;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil;
import com.meldetra.huinongbao.moments.contract.PostContract;
import com.meldetra.huinongbao.moments.presenter.MomentArticleRichEditorPresenter;
import com.meldetra.huinongbao.location.BaseLocationListener;
import com.meldetra.huinongbao.location.LocationManager2;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.upload.UploadFileUtil.UploadItem;
import com.meldetra.huinongbao.upload.UploadFileUtil.UploadResult;
import com.meldetra.huinongbao.utils.MediaItemConverter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.xrichtext.RichTextEditor;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.meldetra.huinongbao.upload.ImageCompressor;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.luckpicture.tools.PictureFileUtils;
import com.dalvetro.widget.photovideo.util.CameraFileProvider;
import com.yanzhenjie.permission.AndPermission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 富文本发布
 */
public class MomentArticleRichEditorActivity extends BaseMVPActivity<MomentArticleRichEditorPresenter> implements PostContract.PostView, View.OnClickListener, View.OnLayoutChangeListener {

    /**
     * Intent key for the caller's simple class name; initData and several click branches compare
     * it against known screen class names to choose behaviour.
     */
    public static final String EXTRA_SOURCE_ACTIVITY = "sourceActivityName";
    /**
     * Upper bound on images in the editor; checked before opening the camera or gallery and again
     * when results come back, against et_new_content.getImagePaths().size().
     */
    private static final int MAX_IMAGE_COUNT = 20;
    /**
     * Intent key for raw post text that initData pastes into the editor through parseContent.
     */
    public static final String EXTRA_POST_CONTENT = "post_content";
    /**
     * Intent key for a serializable EditPostRichTextBean; what initData does with it depends on
     * the caller name.
     */
    public static final String EXTRA_EDIT_RICH_BEAN = "edit_rich_bean";
    /**
     * Request codes for the circle and topic pickers; the contact, gallery and camera requests use
     * the literals 34, 188 and 909 instead.
     */
    public static final int REQUEST_CODE_CIRCLE = 1000;
    public static final int REQUEST_CODE_TOPIC = 1001;
    /**
     * ButterKnife binding created in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_news)
    TextView tv_news;
    @BindView(R.id.tv_circle)
    TextView tv_circle;
    @BindView(R.id.tv_topic)
    TextView tv_topic;
    @BindView(R.id.et_title)
    EditText et_title;
    /**
     * Editor holding the sequence of text and image blocks; it supplies the image paths and the
     * edit data that publishing flattens.
     */
    @BindView(R.id.et_new_content)
    RichTextEditor et_new_content;
    /**
     * Root layout whose layout changes are watched in onLayoutChange to tell when the soft
     * keyboard opens or closes.
     */
    @BindView(R.id.rl_root_view)
    RelativeLayout rl_root_view;
    @BindView(R.id.location_iv)
    ImageView location_iv;
    @BindView(R.id.location_tv)
    TextView location_tv;
    @BindView(R.id.soft_key_iv)
    ImageView soft_key_iv;
    @BindView(R.id.take_open_camera)
    ImageView take_open_camera;
    @BindView(R.id.add_image)
    ImageView add_image;
    @BindView(R.id.iv_ait)
    ImageView ivAit;
    /**
     * Absolute path of the file the camera app is asked to write; set in openCamera, replaced by
     * an "output" extra if the result carries one, and read by createCameraMedia.
     */
    private String cameraPhotoPath;
    /**
     * Caller simple name, or null when the extra is missing or empty; every comparison wraps it in
     * nullToEmpty.
     */
    private String sourceActivityName;
    /**
     * Camera captures are appended here in onActivityResult before the image limit is checked.
     */
    List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Set and cleared only by onLayoutChange; the soft-key button and the publish branch read it.
     */
    private boolean keyboardShown;
    /**
     * Minimum change in the root view's bottom, in pixels, that counts as the keyboard appearing
     * or disappearing; zero until onCreate sets it.
     */
    private int keyboardThreshold = 0;
    /**
     * circleId and topicId come from the intent bean, the picker results or a loaded post; postId
     * is set only when a draft or published post is loaded, so it stays null for a new post.
     */
    private String circleId, topicId, postId;
    /**
     * Null until the location listener fires with a fix or a cached location; passed to the
     * presenter as is.
     */
    private LocationDTO location;
    /**
     * Both dialogs are built lazily on first use and reused afterwards.
     */
    ButtonDialog draftDialog;
    ButtonDialog exitDialog;
    //图片上传需要的
    private Disposable disposable;
    /**
     * Converts picked LocalMedia items into the form UploadFileUtil.uploadImagesInBatches accepts.
     */
    private MediaItemConverter uploadHelper = new MediaItemConverter();

    @Override
    protected MomentArticleRichEditorPresenter generatePresenter() {
        return new MomentArticleRichEditorPresenter();
    }

    /**
     * Intent for a blank post; only the caller name is attached.
     */
    public static Intent newIntent(Activity activity) {
        Intent intent = new Intent(activity, MomentArticleRichEditorActivity.class);
        intent.putExtra(EXTRA_SOURCE_ACTIVITY, activity.getClass().getSimpleName());
        return intent;
    }

    /**
     * Intent that also carries text to paste; initData shows a toast once it has started parsing
     * it.
     */
    public static Intent newIntentWithContent(Activity activity, String content) {
        Intent intent = new Intent(activity, MomentArticleRichEditorActivity.class);
        intent.putExtra(EXTRA_SOURCE_ACTIVITY, activity.getClass().getSimpleName());
        intent.putExtra(EXTRA_POST_CONTENT, content);
        return intent;
    }

    /**
     * Intent for editing or presetting; the same bean either triggers a post load or presets
     * circle and topic, depending on which screen built it.
     */
    public static Intent newEditIntent(Activity activity, EditPostRichTextBean richTextBean) {
        Intent intent = new Intent(activity, MomentArticleRichEditorActivity.class);
        intent.putExtra(EXTRA_EDIT_RICH_BEAN, richTextBean);
        intent.putExtra(EXTRA_SOURCE_ACTIVITY, activity.getClass().getSimpleName());
        return intent;
    }

    /**
     * Order matters: views must be bound before initView uses them, and initView sets the default
     * circle and topic labels before initData may overwrite them with preset values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_rich_editor);
        unbinder = ButterKnife.bind(this);
        // One third of the screen height, for example 640 px on a 1920 px tall screen.
        keyboardThreshold = DensityUtils.screenHeight / 3;
        initView();
        initData();
    }

    private void initData() {
        // Starts locating only if location permission is already held; no prompt is shown at
        // startup.
        initLocation();
        // The caller name is read first because every bean branch below compares against it.
        if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_SOURCE_ACTIVITY))) {
            sourceActivityName = getIntent().getStringExtra(EXTRA_SOURCE_ACTIVITY);
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_POST_CONTENT))) {
            String content = getIntent().getStringExtra(EXTRA_POST_CONTENT);
            if (!TextUtils.isEmpty(content)) {
                //对content需要图片转码显示处理
                parseContent(content, null);
                UiUtil.showToast("您编辑的内容已粘贴");
            }
        }
        if (getIntent().getSerializableExtra(EXTRA_EDIT_RICH_BEAN) != null) {
            EditPostRichTextBean postRichTextBean = (EditPostRichTextBean) getIntent().getSerializableExtra(EXTRA_EDIT_RICH_BEAN);
            if (postRichTextBean != null) {
                // Draft and my-publish callers both load the post by id; the loaded data arrives
                // later in showRichText, which fills postId, circle, topic, location flag and
                // content.
                if (StringUtils.nullToEmpty(sourceActivityName).equals(MyMomentDraftActivity.class.getSimpleName())) {
                    //草稿
                    if (!StringUtils.isEmpty(postRichTextBean.getPostID())) {
                        postId = postRichTextBean.getPostID();
                        mPresenter.loadPost(postId);
                    }
                } else if (StringUtils.nullToEmpty(sourceActivityName).equals(MomentMyPublishListActivity.class.getSimpleName())) {
                    //我的发布-图文
                    if (!StringUtils.isEmpty(postRichTextBean.getPostID())) {
                        postId = postRichTextBean.getPostID();
                        mPresenter.loadPost(postId);
                    }
                } else if (StringUtils.nullToEmpty(sourceActivityName).equals(MomentCircleTopicDetailsListActivity.class.getSimpleName())) {
                    //话题详情
                    if (!StringUtils.isEmpty(postRichTextBean.getPostCircleId()) && !StringUtils.isEmpty(postRichTextBean.getPostCircleName())) {
                        circleId = postRichTextBean.getPostCircleId();
                        tv_circle.setEnabled(false);
                        setCircleState(true, postRichTextBean.getPostCircleName() + " ");
                    }
                    if (!StringUtils.isEmpty(postRichTextBean.getPostTopicId()) && !StringUtils.isEmpty(postRichTextBean.getPostTopicName())) {
                        topicId = postRichTextBean.getPostTopicId();
                        tv_topic.setEnabled(false);
                        setTopicState(true, postRichTextBean.getPostTopicName() + " ");
                    }
                } else if (StringUtils.nullToEmpty(sourceActivityName).equals(MomentCircleDetailsActivity.class.getSimpleName())) {
                    //圈子详情
                    if (!StringUtils.isEmpty(postRichTextBean.getPostCircleId()) && !StringUtils.isEmpty(postRichTextBean.getPostCircleName())) {
                        circleId = postRichTextBean.getPostCircleId();
                        tv_circle.setEnabled(false);
                        setCircleState(true, postRichTextBean.getPostCircleName() + " ");
                    }
                }

            }
        }
    }

    /**
     * Location callback: an error code of 0 converts the fresh fix, any other code falls back to
     * LocationManager2's last known location; a null result leaves the label text untouched, for
     * example still showing the in-progress text.
     */
    private BaseLocationListener locationListener = new BaseLocationListener() {
        @Override
        public void onLocationCallBack(AMapLocation aMapLocation) {
            Logger.debug(TAG, "地位成功");
            if (aMapLocation.getErrorCode() == 0) {
                location = BDLocationToAddressUtil.toAddressDto(aMapLocation);
            } else {
                location = LocationManager2.getInstance().getLastLocation();
            }
            if (location != null) {
                String text = String.format("%s%s", location.getCityName(), location.getAreaName());
                // The label joins city and area names, and shows the failure text only when both
                // are empty.
                location_tv.setText(StringUtils.isEmpty(text) ? "定位失败" : text);
            }
        }
    };

    /**
     * Every tappable control routes to this activity's onClick, and the circle and topic labels
     * start in their hint state.
     */
    private void initView() {
        rl_root_view.addOnLayoutChangeListener(this);
        tv_news.setOnClickListener(this);
        add_image.setOnClickListener(this);
        take_open_camera.setOnClickListener(this);
        ivAit.setOnClickListener(this);
        location_iv.setOnClickListener(this);
        soft_key_iv.setOnClickListener(this);
        location_tv.setOnClickListener(this);
        tv_circle.setOnClickListener(this);
        tv_topic.setOnClickListener(this);
        setCircleState(false, "选择发布的圈子");
        setTopicState(false, "选择话题类型");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No branch of onActivityResult handles request code 34, so the contact picker's
            // result reaches only et_new_content.handleActivityResult at the end of that method.
            case R.id.iv_ait:
                //直接@好友
                startActivityForResult(new Intent(this, SearchContactsListAct.class), 34);
                break;
            case R.id.add_image:
                openGalleryPicker(this);//打开相册
                break;
            case R.id.take_open_camera:
                //判断图片数量
                if (et_new_content.getImagePaths().size() >= MAX_IMAGE_COUNT) {
                    showToast(getString(R.string.picker_image_exceed_max_image_select, (MAX_IMAGE_COUNT)));
                    return;
                }
                requestCameraPermission();
                //调起相机
                break;
            case R.id.location_iv:
                // When editing an already published post (my-publish caller with a bean), location
                // cannot change and only a tip is shown; otherwise the label is shown in its
                // in-progress state and a permission request starts locating.
                if (StringUtils.nullToEmpty(sourceActivityName).equals(MomentMyPublishListActivity.class.getSimpleName())
                        && getIntent().getSerializableExtra(EXTRA_EDIT_RICH_BEAN) != null) {
                    showToast(getString(R.string.post_location_tips));
                } else {
                    //调用定位功能
                    location_tv.setText("定位中");
                    location_tv.setVisibility(View.VISIBLE);
                    requestLocationPermission();
                }
                break;
            case R.id.soft_key_iv:
                //其它操作：软键盘的隐藏与显示
                if (keyboardShown) {
                    et_new_content.hideKeyBoard();
                } else {
                    et_new_content.openKeybord();
                }
                break;
            case R.id.location_tv:
                //取消定位
                location_tv.setVisibility(View.GONE);
                break;
            case R.id.tv_news:
                //用户没有登录,跳转到登录界面
                if (!HnUserInfoManager.isLoggedIn()) {
                    MomentsHelper.redirectToLogin((Context) this);
                    return;
                }
                String title = et_title.getText().toString();
                SpannableStringBuilder builder = buildContentBuilder();
                RemindAitBean[] remindAitBeans = null;
                // Span offsets are copied into each mention bean because builder.toString() drops
                // spans; for example a mention spanning characters 5 to 9 gets start 5 and end 9.
                if (builder != null && builder.length() > 0) {
                    remindAitBeans = builder.getSpans(0, builder.length(), RemindAitBean.class);
                    if (remindAitBeans != null && remindAitBeans.length > 0) {
                        for (int i = 0; i < remindAitBeans.length; i++) {
                            int start = builder.getSpanStart(remindAitBeans[i]);
                            int end = builder.getSpanEnd(remindAitBeans[i]);
                            remindAitBeans[i].setStartPosition(start);
                            remindAitBeans[i].setEndPosition(end);
                        }
                    }
                }
                //请填写内容
                if (TextUtils.isEmpty(builder)) {
                    UiUtil.showToast("请填写内容再发布");
                    return;
                }
                //发布的内容，以及图片的path
                ArrayList<ImageAttachment> imageAttachments = new ArrayList<>();
                // Each editor image path becomes an attachment with a second argument of 0, in
                // editor order.
                if (null != et_new_content.getImagePaths() && et_new_content.getImagePaths().size() > 0) {
                    for (int i = 0; i < et_new_content.getImagePaths().size(); i++) {
                        String path = et_new_content.getImagePaths().get(i);
                        ImageAttachment imageAttachment = new ImageAttachment(path, 0);
                        imageAttachments.add(imageAttachment);
                    }
                }
                // The location flag passed here is 1 when the label is visible and 2 when hidden;
                // postId is null for a new post.
                mPresenter.updatePost(postId, title, builder.toString(), imageAttachments, circleId, topicId, location, location_tv.getVisibility() == View.VISIBLE ? 1 :
                        2, remindAitBeans);
                // The keyboard is hidden after handing off to the presenter; the presenter
                // callbacks then close or keep the screen.
                if (keyboardShown) {
                    hideKeyboard();
                }
                break;
            case R.id.tv_circle://圈子
                // A published post being edited keeps its circle; otherwise the circle picker
                // opens with the current topicId and its result comes back under
                // REQUEST_CODE_CIRCLE.
                if (StringUtils.nullToEmpty(sourceActivityName).equals(MomentMyPublishListActivity.class.getSimpleName())
                        && getIntent().getSerializableExtra(EXTRA_EDIT_RICH_BEAN) != null) {
                    showToast(getString(R.string.post_circle_tips));
                } else {
                    startActivityForResult(MomentSelectCircleActivity.buildTopicIntent(this, topicId, true), REQUEST_CODE_CIRCLE);
                }
                break;
            case R.id.tv_topic://话题
                // A topic can be picked only after a circle, since the topic list is requested for
                // circleId.
                if (StringUtils.isEmpty(circleId)) {
                    showToast("您还没有选择圈子");
                    return;
                }
                if (StringUtils.nullToEmpty(sourceActivityName).equals(MomentMyPublishListActivity.class.getSimpleName())
                        && getIntent().getSerializableExtra(EXTRA_EDIT_RICH_BEAN) != null) {
                    showToast(getString(R.string.post_topic_tips1));
                } else {
                    startActivityForResult(MomentCircleAllTopicListActivity.buildCircleIntent(this, circleId, true), REQUEST_CODE_TOPIC);
                }
                break;
        }

    }

    /**
     * The parse subscription is disposed only when finishing, so a screen that is merely stopped
     * keeps parsing; the editor's own dispose runs on every stop.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isFinishing() && disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        et_new_content.dispose();
    }

    /**
     * Cancels any outstanding requests under the three tags, then releases the ButterKnife
     * binding.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.POST_MOMENT.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.POST_POSTING.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.QUERY_DRAFT.tagName);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Tells the base activity to enable its keyboard handling for this screen.
     */
    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    /**
     * Active state shows the name in green with a border and an arrow only when the label is
     * enabled, so a locked circle has no arrow; inactive state shows a red asterisk before the
     * hint. The method adds a trailing space, and callers that add one too leave two.
     */
    private void setCircleState(boolean active, String string) {
        if (active) {
            tv_circle.setText(string + " ");
            tv_circle.setTextColor(ContextCompat.getColor(this, R.color.green_39bf3e));
            tv_circle.setBackgroundResource(R.drawable.bg_white_coner14_stoke_39bf3e);
            Drawable dra_right = null;
            if (tv_circle.isEnabled()) {
                dra_right = getResources().getDrawable(R.drawable.ic_green_arrow_right);
                dra_right.setBounds(0, 0, UiUtil.dp2px(4f), UiUtil.dp2px(8f));
            }
            tv_circle.setCompoundDrawables(null, null, dra_right, null);
        } else {
            tv_circle.setTextColor(ContextCompat.getColor(this, R.color.black_222222));
            tv_circle.setText("");
            // The text is cleared and then appended, so the colour span on the asterisk survives
            // in the label.
            SpannableString spannableString = new SpannableString("*");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF0000"));
            spannableString.setSpan(span, 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_circle.append(spannableString);
            tv_circle.append(string + " ");
            tv_circle.setBackgroundResource(R.drawable.moment_white_btn_bg);
            // setCompoundDrawables uses the drawable's own bounds, so setBounds must run first or
            // the arrow has no size; here it is 4 by 8 dp.
            Drawable dra_right = getResources().getDrawable(R.drawable.ic_gray_right_arrow);
            dra_right.setBounds(0, 0, UiUtil.dp2px(4f), UiUtil.dp2px(8f));
            tv_circle.setCompoundDrawables(null, null, dra_right, null);
        }
    }

    /**
     * Same pattern as setCircleState in orange, without the asterisk in the hint state; the arrow
     * is again omitted when the label is disabled.
     */
    private void setTopicState(boolean active, String string) {
        if (active) {
            tv_topic.setText(string + " ");
            tv_topic.setTextColor(ContextCompat.getColor(this, R.color.color_orange_text));
            tv_topic.setBackgroundResource(R.drawable.bg_white_coner14_stoke_orange_text);
            Drawable dra_right = null;
            if (tv_topic.isEnabled()) {
                dra_right = getResources().getDrawable(R.drawable.ic_orange_right_arrow);
                dra_right.setBounds(0, 0, UiUtil.dp2px(4f), UiUtil.dp2px(8f));
            }
            tv_topic.setCompoundDrawables(null, null, dra_right, null);
        } else {
            tv_topic.setText(string + " ");
            tv_topic.setTextColor(ContextCompat.getColor(this, R.color.black_222222));
            tv_topic.setBackgroundResource(R.drawable.moment_white_btn_bg);
            Drawable dra_right = getResources().getDrawable(R.drawable.ic_gray_right_arrow);
            dra_right.setBounds(0, 0, UiUtil.dp2px(4f), UiUtil.dp2px(8f));
            tv_topic.setCompoundDrawables(null, null, dra_right, null);
        }
    }

    private void openGalleryPicker(Activity activity) {
        // Only the remaining slots may be picked; for example with 17 images in the editor the
        // picker allows 3.
        int remindCount = et_new_content.getImagePaths().size();
        if (remindCount >= MAX_IMAGE_COUNT) {
            showToast(getString(R.string.picker_image_exceed_max_image_select, (MAX_IMAGE_COUNT)));
            return;
        }
        int max = MAX_IMAGE_COUNT - remindCount;
        if (max <= 0) {
            showToast(getString(R.string.picker_image_exceed_max_image_select, (MAX_IMAGE_COUNT)));
            return;
        }
        // Images only, multi-select, with no camera tile; the selection comes back to
        // onActivityResult under request code 188.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(max)// 最大图片选择数量
                .maxImageSelectNum(max)// 最大图片选择数量
                .selectionMedia(null)// 是否传入已选图片
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .isCamera(false)// 是否显示拍照按钮
                .videoMaxSecond(21)// 显示多少秒以内的视频or音频也可适用
                .videoMinSecond(1)
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Does nothing if no app handles image capture; otherwise it creates the target file, records
     * its path, hands the app a URI for it and waits for request code 909.
     */
    public void openCamera(Activity activity) {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePhotoIntent.resolveActivity(activity.getPackageManager()) != null) {
            // 在指定目录创建文件
            File photoFile = PictureFileUtils.createCameraFile(activity,
                    1, null, null);
            this.cameraPhotoPath = photoFile.getAbsolutePath();
            Uri uri = CameraFileProvider.getUriForFile(activity, photoFile);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(takePhotoIntent, 909);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only successful results take these branches; the editor's own handler below still runs
        // for every result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 909) {
                // 结果回调
                List<LocalMedia> result = new ArrayList<>();
                LocalMedia media = new LocalMedia();
                // A result that carries an "output" extra overrides the stored path; otherwise the
                // media is built from cameraPhotoPath and may be null if that path was never set.
                if (intent != null && intent.hasExtra("output")) {
                    cameraPhotoPath = intent.getStringExtra("output");
                    media = new LocalMedia();
                    media.setPath(cameraPhotoPath);
                } else {
                    media = createCameraMedia();
                }
                if (media != null) {
                    result.add(media);
                }
                selectedMedia.addAll(result);
                // The limit check includes the new capture, so 19 images plus 1 passes and 20 plus
                // 1 shows the limit toast; an empty result list is ignored by compressAndUpload.
                if (et_new_content.getImagePaths().size() + result.size() <= MAX_IMAGE_COUNT) {
                    compressAndUpload(result);
                } else {
                    showToast(getString(R.string.picker_image_exceed_max_image_select, (MAX_IMAGE_COUNT)));
                }
            } else if (requestCode == 188) {
                //相册后的动作
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(intent);
                // An empty gallery result returns here, which also skips the editor's result
                // handler at the end of the method.
                if (localMediaList == null || localMediaList.size() <= 0) {
                    return;
                }
                // All picked images are rejected together if they would push the editor over 20;
                // none are added partially.
                if (et_new_content.getImagePaths().size() + localMediaList.size() <= MAX_IMAGE_COUNT) {
                    compressAndUpload(localMediaList);
                } else {
                    showToast(getString(R.string.picker_image_exceed_max_image_select, (MAX_IMAGE_COUNT)));
                }
            } else if (requestCode == REQUEST_CODE_CIRCLE) {
                //选择圈子后的回调数据
                circleId = intent.getStringExtra("circleId");
                setCircleState(true, StringUtils.nullToEmpty(intent.getStringExtra("circleName")));
                topicId = "";
                setTopicState(false, "选择话题类型");
            } else if (requestCode == REQUEST_CODE_TOPIC) {
                //选择话题后的回调数据
                topicId = intent.getStringExtra("topicId");
                tv_topic.setText(intent.getStringExtra("topicName"));
                setTopicState(true, StringUtils.nullToEmpty(intent.getStringExtra("topicName")));
            }
        }
        // The editor sees every result, including non-OK ones and those handled above; when it
        // reports handling one, the keyboard is reopened.
        if (et_new_content != null && et_new_content.handleActivityResult(requestCode, resultCode, intent)) {
            et_new_content.openKeybord();
        }
    }

    /**
     * Returns null when no capture path is known. Otherwise it asks the media scanner to index the
     * file, using MediaScannerConnection on KitKat and later and a scan broadcast before that, and
     * rotates the file by its recorded degree. It builds a LocalMedia whose mime type is 2 for
     * video and 1 otherwise, with a duration only for video.
     */
    private LocalMedia createCameraMedia() {
        if (null == cameraPhotoPath) {
            return null;
        }
        String cameraPath = cameraPhotoPath;
        File cameraFile = new File(cameraPhotoPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(this,
                    new String[]{cameraPhotoPath}, null, null);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cameraFile)));
        }
        String mimeType = PictureMimeType.fileToType(cameraFile);
        //按拍照角度旋转图片
        CameraFileProvider.rotateImage(PictureFileUtils.readPictureDegree(cameraFile.getAbsolutePath()), cameraFile);
        LocalMedia media = new LocalMedia();
        media.setPath(cameraPhotoPath);
        boolean eqVideo = mimeType.startsWith("video");
        int duration = eqVideo ? PictureMimeType.getLocalVideoDuration(cameraPath) : 0;
        media.setPictureType(eqVideo ? PictureMimeType.createVideoType
                (cameraPath) : PictureMimeType.createImageType(cameraPath));
        media.setDuration(duration);
        media.setMimeType(eqVideo ? 2 : 1);
        return media;
    }

    @Override
    public void showToast(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.show(this, msg);
        }
    }

    /**
     * Returns -1 when external storage is not mounted, which fails the 100 MB check in
     * compressMedia. The divisions by 1000 give decimal megabytes rather than 1024-based ones.
     */
    private long availableStorageMb() {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            return -1;
        }
        File path = new File(StorageUtils.getRootDirPath());
        StatFs stat = new StatFs(path.getPath());
        // The block size is cast to long before multiplying so the byte count cannot overflow int.
        // For example, 4096 bytes × 1,000,000 blocks = 4,096,000,000 bytes, which is 4096 MB,
        // while an int tops out at 2,147,483,647.
        return (long) stat.getBlockSize() * stat.getAvailableBlocks() / 1000 / 1000;
    }

    /**
     * Compresses in place and returns the same list; with 100 MB or less free, or storage
     * unmounted, every item goes to upload unchanged. Items are skipped when isPictureType reports
     * 2, when the path is an http URL, or when they were already compressed.
     */
    private List<LocalMedia> compressMedia(List<LocalMedia> mediaItems) {
        //压缩图片
        if (availableStorageMb() > 100L) {
            for (int i = 0; i < mediaItems.size(); i++) {
                LocalMedia item = mediaItems.get(i);
                if (PictureMimeType.isPictureType(item.getPictureType()) == 2) {
                    continue;
                }
                if (item.getPath().startsWith("http")) {
                    continue;
                }
                if (item.isCompressed()) {
                    continue;
                }
                File oldFile = new File(item.getPath());

                // The size stays 0 when it cannot be read, so an image 640 to 750 px wide with an
                // unreadable size counts as small and is kept.
                long originSize = 0; //原图字节
                try {
                    originSize = FileUtils.getFileSize(oldFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //宽度在640到750之间且不超过500KB的图片发送原图
                boolean noNeedCompress = item.getWidth() >= 640 &&
                        item.getWidth() <= 750 && originSize <= 500 * 1024;
                Logger.debug("bad-boy", "path: " + item.getPath() + ", w: " + item.getWidth() + ", h: " + item.getHeight()
                        + ", size: " + originSize + ", noCompress:  " + noNeedCompress);
                if (!noNeedCompress) {
                    oldFile = new ImageCompressor.ImageCompressorBuilder(HnApplicationLike.getAppContext())
                            .setMaxWidth(1728.0F)
                            .setMaxHeight(2304.0F)
                            .setQuality(80)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .build()
                            .compressToFile(oldFile);
                }
                // Both path fields point at the file that will be uploaded, and the compressed
                // flag makes a later pass skip this item.
                item.setPath(oldFile.getAbsolutePath());
                item.setCompressPath(oldFile.getAbsolutePath());
                item.setCompressed(true);
            }
        }
        return mediaItems;
    }

    private void compressAndUpload(List<LocalMedia> selectedItems) {
        // An empty list returns before the loading indicator appears; otherwise the indicator
        // stays up until the upload callback hides it.
        if (selectedItems == null || selectedItems.size() <= 0) return;
        showLoading(true);
        // Compression does file work, so it runs on a new thread, and the upload is started from
        // that same thread once compression finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<LocalMedia> output = compressMedia(selectedItems);
                uploadImages(output);
            }
        }).start();
    }

    private void uploadImages(List<LocalMedia> mediaItems) {
        // A result that arrives after the screen began finishing is ignored. Only a fully
        // successful batch inserts images; if any item failed, a failure toast is shown and none
        // of the batch is inserted.
        UploadFileUtil.uploadImagesInBatches(uploadHelper.toMediaItems(mediaItems))
                .subscribe(new Consumer<UploadResult>() {
                    @Override
                    public void accept(UploadResult uploadResult) throws Exception {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        if (uploadResult.allUploaded) {
                            UiUtil.showToast("上传成");
                            List<UploadItem> itemList = uploadResult.items;
                            insertUploadedImages(itemList);
                        } else {
                            UiUtil.showToastRes(R.string.upload_img_failed);
                        }
                    }
                });
    }

    /**
     * Each uploaded item's url is turned into a full image URL by FilePrefixUtil on an io thread
     * and emitted in result order. The main thread inserts each one at the editor's measured
     * width. An exception while emitting ends the stream with an error toast, and images already
     * inserted stay.
     */
    private void insertUploadedImages(List<UploadItem> uploadResult) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                try {
                    // The editor is measured before any emission so getMeasuredWidth has a value
                    // when onNext inserts images.
                    et_new_content.measure(0, 0);
                    for (UploadItem uploadItem : uploadResult) {
                        String path = FilePrefixUtil.getImageUrl(uploadItem.url);
                        Logger.error("图片上传", "###path=" + path);
                        e.onNext(path);
                    }
                    e.onComplete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    e.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String paths) {
                        et_new_content.insertImage(paths, et_new_content.getMeasuredWidth());
                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtil.showToast("图片插入失败:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        UiUtil.showToast("图片插入成功");
                    }
                });
    }


    @Override
    public void onPostPublished() {

    }

    @Override
    public void onPublishFailed() {
        // On failure the caller's name is broadcast in a TextEvent and the editor closes.
        EventBusHelper.post(new TextEvent(sourceActivityName));
        finish();
    }

    @Override
    public void onUploadFinished() {
        // A CloseEvent is broadcast before this screen finishes.
        EventBusHelper.post(new CloseEvent());
        finish();
    }

    @Override
    public void setPublishEnabled(boolean enabled) {
        // The enabled flag is passed straight to showLoading.
        showLoading(enabled);
    }

    @Override
    public void closeEditor() {
        finish();
    }

    @Override
    public void onPublishStarted() {

    }

    @Override
    public void back(View view) {
        // The toolbar back button and the system back key both go through confirmExit.
        confirmExit();
    }

    /**
     * Picks one of three outcomes. An empty title, content and image list shows the exit dialog.
     * Editing an already published post (my-publish caller with a postId) also shows only the exit
     * dialog, with no draft option. Anything else offers to save a draft.
     */
    private void confirmExit() {
        if (StringUtils.isEmpty(et_title.getText().toString()) &&
                TextUtils.isEmpty(buildContentBuilder()) && (null == et_new_content.getImagePaths() || et_new_content.getImagePaths().size() <= 0)) {
            showExitDialog();
        } else if (StringUtils.nullToEmpty(sourceActivityName).equals(MomentMyPublishListActivity.class.getSimpleName())
                && !StringUtils.isEmpty(postId)) {
            showExitDialog();
        } else {
            // The dialog is built once and reused; its listener reads the title, editor and fields
            // at click time, so it always saves the current content.
            if (null == draftDialog) {
                draftDialog = ButtonDialog.createTwoButtonWithTitle(this, "尚未发送，是否保存到草稿箱", "否"
                        , "是", new ButtonDialog.TwoButtonListener() {
                            @Override
                            public void onClickLeftButton() {
                                // The left button discards everything and closes.
                                finish();
                            }

                            @Override
                            public void onClickRightButton() {
                                // Saving a draft repeats the publish steps: login check, mention
                                // offsets, empty check and attachments, but calls publishPost,
                                // whose location flag is 0 when the label is visible and 1 when
                                // hidden.
                                if (!HnUserInfoManager.isLoggedIn()) {
                                    MomentsHelper.redirectToLogin((Context) MomentArticleRichEditorActivity.this);
                                    return;
                                }
                                String title = et_title.getText().toString();
                                SpannableStringBuilder builder = buildContentBuilder();
                                RemindAitBean[] remindAitBeans = null;
                                if (builder != null && builder.length() > 0) {
                                    remindAitBeans = builder.getSpans(0, builder.length(), RemindAitBean.class);
                                    if (remindAitBeans != null && remindAitBeans.length > 0) {
                                        for (int i = 0; i < remindAitBeans.length; i++) {
                                            int start = builder.getSpanStart(remindAitBeans[i]);
                                            int end = builder.getSpanEnd(remindAitBeans[i]);
                                            remindAitBeans[i].setStartPosition(start);
                                            remindAitBeans[i].setEndPosition(end);
                                        }
                                    }
                                }
                                //请填写内容
                                if (TextUtils.isEmpty(builder)) {
                                    UiUtil.showToast("请填写内容再发布");
                                    return;
                                }
                                ArrayList<ImageAttachment> imageAttachments = new ArrayList<>();
                                if (null != et_new_content.getImagePaths() && et_new_content.getImagePaths().size()
                                        > 0) {
                                    for (int i = 0; i < et_new_content.getImagePaths().size(); i++) {
                                        String path = et_new_content.getImagePaths().get(i);
                                        ImageAttachment imageAttachment = new ImageAttachment(path, 0);
                                        imageAttachments.add(imageAttachment);
                                    }
                                }
                                mPresenter.publishPost(postId, title, builder.toString(), imageAttachments,
                                        circleId, topicId, location, location_tv.getVisibility() == View.VISIBLE ? 0 :
                                                1, remindAitBeans);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
            // The dialog is not shown once the activity is finishing.
            if (!isFinishing()) {
                draftDialog.show();
            }
        }
    }

    /**
     * Text blocks are appended as they are, which is where the mention spans later found by
     * getSpans come from, and image blocks become img tags. For example text "Hi" then image
     * /a.jpg gives Hi<img src="/a.jpg"/>. A block with text ignores its image path, and a block
     * with neither is skipped. Exceptions are caught, so the result may be partial but is never
     * null.
     */
    private SpannableStringBuilder buildContentBuilder() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        try {
            List<RichTextEditor.EditData> datas = et_new_content.buildEditData();
            for (RichTextEditor.EditData data : datas) {
                if (!TextUtils.isEmpty(data.inputStr)) {
                    builder.append(data.inputStr);
                } else if (!StringUtils.isEmpty(data.imagePath)) {
                    builder.append("" + "<img src=\"").append(data.imagePath).append("\"/>");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    private void showExitDialog() {
        if (null == exitDialog) {
            // The left button exits without saving; the right button and cancel only dismiss,
            // which keeps the user in the editor.
            exitDialog = ButtonDialog.createTwoButtonWithTitle(this, "退出将不会保存修改的内容，您确定要退出吗？", "确定退出"
                    , getString(R.string.edit_continue), new ButtonDialog.TwoButtonListener() {
                        @Override
                        public void onClickLeftButton() {
                            finish();
                        }

                        @Override
                        public void onClickRightButton() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
        if (!isFinishing()) {
            exitDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Old and new bottoms of zero are ignored so the first layout does not count. With a 640
        // px threshold, a bottom moving from 1920 to 1100 (shrinking by 820) marks the keyboard
        // shown, the reverse marks it hidden, and smaller changes leave the state and icon as they
        // were.
        if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold)) {
            soft_key_iv.setImageResource(R.drawable.rich_text_editor_take_down);
            keyboardShown = true;
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
            soft_key_iv.setImageResource(R.drawable.rich_text_editor_take_up);
            keyboardShown = false;
        }
    }

    private void initLocation() {
        // Location starts only when every permission in the group is already granted; otherwise
        // nothing happens until the user taps the location icon.
        if (hasPermissions(com.yanzhenjie.permission.runtime.Permission.Group.LOCATION)) {
            Log.i("zxy---", "initPermission: ");
            LocationManager2.getInstance().startLocation(this, locationListener);
        }
    }

    /**
     * Asks for storage and camera together; the camera opens only after both are granted and only
     * if the screen is not finishing, while a denial is passed to PermissionHelper with the camera
     * type.
     */
    private void requestCameraPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE, com.yanzhenjie.permission.runtime.Permission.Group.CAMERA)
                .onGranted(permissions -> {
                    if (!isFinishing()) {
                        openCamera(this);
                    }
                })
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                .onDenied(permissions -> {
                    if (!isFinishing()) {
                        PermissionHelper.handleDenied(this,
                                permissions, ApplyPermissionType.PERMISSION_CAMERA);
                    }
                })
                .start();
    }

    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            // One denied permission makes the result false, and an empty array gives true.
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the application context for the request; a grant starts locating with the shared
     * listener, whose callback fills location and the label.
     */
    private void requestLocationPermission() {
        AndPermission.with(getApplicationContext())
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.LOCATION)
                .onGranted(permissions -> LocationManager2.getInstance().startLocation(this,
                        locationListener))
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_LOCATION))
                .onDenied(permissions -> {
                    PermissionHelper.handleDenied(this,
                            permissions, ApplyPermissionType.PERMISSION_LOCATION);
                })
                .start();
    }

    /**
     * Saving a draft only needs the loading indicator hidden; the screen stays open.
     */
    @Override
    public void onDraftSaved() {
        hideLoading();
    }

    /**
     * Fills the editor from a loaded post: ids, title passed through UnicodeEscapeUtil, circle and
     * topic labels, location visibility and content. A showPlace of 0 shows the label and any
     * other value hides it. A null bean only resets both labels to their hints.
     */
    @Override
    public void showRichText(EditPostRichTextBean richTextBean) {
        if (richTextBean != null) {
            postId = richTextBean.getPostID();
            circleId = richTextBean.getPostCircleId();
            topicId = richTextBean.getPostTopicId();
            if (!TextUtils.isEmpty(richTextBean.getPostTitle())) {
                et_title.setText(UnicodeEscapeUtil.INSTANCE.escape(richTextBean.getPostTitle()));
            }
            // An empty circle name shows the hint even though circleId was already taken from the
            // bean above; the topic follows the same rule.
            if (StringUtils.isEmpty(richTextBean.getPostCircleName())) {
                setCircleState(false, "选择发布的圈子");
            } else {

                setCircleState(true, richTextBean.getPostCircleName() + " ");
            }
            if (StringUtils.isEmpty(richTextBean.getPostTopicName())) {
                setTopicState(false, "选择话题类型");
            } else {
                setTopicState(true, richTextBean.getPostTopicName() + " ");
            }
            if (richTextBean.getShowPlace() == 0) {
                //显示地址
                location_tv.setVisibility(View.VISIBLE);
            } else {
                location_tv.setVisibility(View.GONE);
            }
            //显示文字
            parseContent(richTextBean.getPostContent(), richTextBean.getRemindResponseList());
        } else {
            setCircleState(false, "选择发布的圈子");
            setTopicState(false, "选择话题类型");
        }

    }

    //解析文字，区分是文字还是图片
    private void parseContent(String content, List<RemindAitBean> remindResponseList) {
        showLoading(true);
        Observable.create(new ObservableOnSubscribe<CharSequence>() {
            @Override
            public void subscribe(ObservableEmitter<CharSequence> e) {
                String str = UnicodeEscapeUtil.INSTANCE.escape(content);
                emitAitText(e, str, remindResponseList);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onStop can dispose the parse if the activity finishes before it
                        // completes.
                        disposable = d;
                    }

                    @Override
                    public void onNext(CharSequence str) {
                        Logger.error(TAG, "解析字符：" + str);
                        try {
                            if (et_new_content != null) {
                                if (!TextUtils.isEmpty(str) && str.toString().contains("<img") &&
                                        str.toString().contains("src=")) {
                                    String imagePath = StringUtils.getImageSrc(str.toString());
                                    et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), "");
                                    et_new_content.addImageViewAtIndex(et_new_content.getLastIndex(), imagePath);
                                } else {
                                    et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), str);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from splitting hides loading and shows a parse-failure toast;
                        // pieces already appended stay in the editor.
                        hideLoading();
                        showToast("解析错误：图片不存在或已损坏");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        //去除第一个edittext
                        if (et_new_content != null) {
                            // After all pieces are appended, child 0 is removed and an empty text
                            // block is added last, so the parsed content ends with an editable
                            // text block.
                            et_new_content.removeViewAt(0);
                            et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), "");
                        }
                    }
                });

    }

    /**
     * Emits every image URL that StringUtils.extractImageUrls finds, in order, then completes; any
     * exception ends the stream with onError instead.
     */
    protected void emitImageUrls(ObservableEmitter<String> e, String originContent) {
        try {
            List<String> urls = StringUtils.extractImageUrls(originContent);
            for (int i = 0; i < urls.size(); i++) {
                e.onNext(urls.get(i));
            }
            e.onComplete();
        } catch (Exception ex) {
            ex.printStackTrace();
            e.onError(ex);
        }

    }

    /**
     * A null or empty mention list is passed to AitManager.insertPreMember as null; otherwise it
     * is converted to an array. The marked-up text is then split by image tags, and each piece is
     * emitted in the order returned. Any exception becomes onError, which parseContent turns into
     * a toast.
     */
    protected void emitAitText(ObservableEmitter<CharSequence> e, CharSequence origin, List<RemindAitBean> result) {
        try {
            List<CharSequence> texts = StringUtils.splitByImageTags(AitManager.insertPreMember(origin,
                    (result == null || result.size() <= 0)
                            ? null : result.toArray(new RemindAitBean[result.size()])
            ));
            for (int i = 0; i < texts.size(); i++) {
                e.onNext(texts.get(i));
            }
            e.onComplete();
        } catch (Exception ex) {
            ex.printStackTrace();
            e.onError(ex);
        }
    }
}
