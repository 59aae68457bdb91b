package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.TextStyle;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.mine.model.bean.QualficationDetailsListBean;
import com.meldetra.huinongbao.mine.model.bean.QualificationDetailResponseBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.adapter.QualificationAdapter;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.rxgalleryfinal.GalleryHelper;
import com.dalvetro.widget.rxgalleryfinal.rxbus.RxBusResultDisposable;
import com.dalvetro.widget.rxgalleryfinal.rxbus.event.ImageResultEvent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;
import com.dalvetro.widget.misc.DividerBuilder;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 上传或显示资质的界面
 */
public class QualificationsNewUpLoadActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Made visible, with its text set, only when the detail response carries a non-empty intro;
     * otherwise it stays as the layout defines it.
     */
    @BindView(R.id.tips_top)  TextView tips_top;

    private static final String EXTRA_CATE_ID = "CATE_ID";
    private static final String EXTRA_BREED_ID = "BREED_ID";
    /**
     * Sent as the required flag of the detail request and passed on to the success screen;
     * buildIntent stores true and buildIntentWithQualification stores false.
     */
    private static final String EXTRA_REQUIRED = "KEY_REQUIRED";
    /**
     * Read back into detailQualificationId, not qualificationId; a missing extra defaults to 0,
     * and the detail request then leaves the id out.
     */
    private static final String EXTRA_QUALIFICATION_ID = "KEY_QUALIFICATION_ID";
    private String cateId;                   // 分类ID
    private String breedId;                 // 品种ID
    private boolean required = false;

    /**
     * Set from the detail response and sent as a string in the submit parameters; it stays 0 until
     * a response has been bound.
     */
    private long qualificationId;   // 资质ID
    /**
     * Null until bindDetailData runs, and overwritten with whatever each response returns, so a
     * response without one leads to the save call.
     */
    private Long uqId;          // 有值时走更新接口，否则走新增接口

    /**
     * Holds both title rows (type 2 or 3) and picture rows (type 1); row clicks and camera results
     * change its items in place.
     */
    private QualificationAdapter adapter = new QualificationAdapter();

    private Unbinder unbinder;
    private long detailQualificationId; // 通过Intent传入的资质ID
    /**
     * Lets a STATE_PASSED item whose path was uploaded from this screen pass validation and be
     * queued for the next submit instead of prompting for a re-upload.
     */
    private final Set<String> uploadedPaths = new HashSet<>(); // 本页面已上传成功的服务器路径

    /**
     * Entry point for a fresh upload: required is set to true and no qualification id is passed,
     * so the detail request omits that id.
     */
    public static Intent buildIntent(@NonNull Context pContext, @NonNull String cateId, @NonNull String breedId) {
        Intent intent = new Intent(pContext, QualificationsNewUpLoadActivity.class);
        intent.putExtra(EXTRA_CATE_ID, cateId);
        intent.putExtra(EXTRA_BREED_ID, breedId);
        intent.putExtra(EXTRA_REQUIRED, true);
        return intent;
    }

    /**
     * Entry point for an existing qualification: required is false, and the id is passed so the
     * detail request includes it when it is greater than zero.
     */
    public static Intent buildIntentWithQualification(@NonNull Context pContext, @NonNull String cateId, @NonNull String breedId, @NonNull long qualificationId) {
        Intent intent = new Intent(pContext, QualificationsNewUpLoadActivity.class);
        intent.putExtra(EXTRA_CATE_ID, cateId);
        intent.putExtra(EXTRA_BREED_ID, breedId);
        intent.putExtra(EXTRA_REQUIRED, false);
        intent.putExtra(EXTRA_QUALIFICATION_ID, qualificationId);
        return intent;
    }

    /**
     * Leaves the fields at their defaults when there is no intent; a missing string extra comes
     * back null, and cateId carries that null into the request map.
     */
    private void fetchDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            cateId = intent.getStringExtra(EXTRA_CATE_ID);
            breedId = intent.getStringExtra(EXTRA_BREED_ID);
            required = intent.getBooleanExtra(EXTRA_REQUIRED,false);
            detailQualificationId = intent.getLongExtra(EXTRA_QUALIFICATION_ID,0);
        }
    }

    private void initBar() {
        ToolbarConfig config = new ToolbarConfig();
        config.backClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View pV) {
                finish();
            }
        };
        config.titleStr = "补充资质";
        ToolbarHelper.initHnToolbar(this, config);
    }

    /**
     * Registration comes before the request so onEvent can receive item updates for as long as the
     * screen lives; onDestroy unregisters.
     */
    private void initData() {
        EventBusHelper.register(this);
        // 获取资质详细列表，特别注意，可能有多组资质
        fetchQualificationDetail();
    }

    private void initView() {
        initBar();
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Submit goes through NoRepeatClickListener, whose onNoRepeatClick starts the validation
        // and upload chain.
        tv_submit.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View pView) {
                checkAndUploadPictures();
            }
        });
        rvContent.setAdapter(adapter);
        // Dividers use the gray background colour and are not drawn after the last row.
        DividerBuilder divder = DividerBuilder.with(this)
                .color(ContextCompat.getColor(this, R.color.background_gray)).hideLastDivider().build();
        rvContent.addItemDecoration(divder);
        // One handler serves three targets: the user's own picture (edit mode), the sample picture
        // (view only) and the delete button; positions whose item is null are ignored.
        adapter.setOnItemChildClickListener((pAdapter, pV, pPosition) -> {
            QualficationDetailsListBean item = pAdapter.getItem(pPosition);
            if (item == null) {
                return;
            }
            switch (pV.getId()) {
                case R.id.iv_pic:
                    onPictureClick(item, true);
                    break;
                case R.id.sample_iv:
                    onPictureClick(item, false);
                    break;
                case R.id.tv_delete:
                    // Delete only clears the path; the item stays in the list, so
                    // checkAndUploadPictures can still treat a cleared STATE_PASSED entry as a
                    // removal to submit.
                    QualificationDetailResponseBean.QualificationItemBean data = item.getData();
                    if (data!=null){
                        data.setPicturePath("");
                        adapter.notifyItemChanged(pPosition);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * In edit mode, an empty slot requests camera and storage permissions and opens the camera;
     * every other case, including any tap on the sample, opens the viewer screen with the item.
     */
    private void onPictureClick(QualficationDetailsListBean pData, boolean pEditMode) {
        QualificationDetailResponseBean.QualificationItemBean picture = pData.getData();
        if (picture != null) {
            // 在编辑模式下，如果当前显示的是一个空白资质，那么就弹出相机
            if (StringUtils.isEmpty(picture.getPicturePath()) && pEditMode) {
                // The camera opens only from onGranted; a denial goes to
                // PermissionHelper.handleDenied and the slot stays empty.
                AndPermission.with(getApplicationContext())
                        .runtime()
                        .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                        .onGranted(permissionResult -> pickPictureFromCamera(picture))
                        .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                        .onDenied(permissionResult -> PermissionHelper.handleDenied(this, permissionResult, ApplyPermissionType.PERMISSION_CAMERA))
                        .start();
            } else {
                // 否则跳转到资质执照显示界面
                startActivity(QualificationsViewActivity.createIntent(this, pEditMode, pData.getData()));
            }
        }
    }

    /** 打开相机拍照，并把返回的文件路径设置到资质上 */
    private void pickPictureFromCamera(QualificationDetailResponseBean.QualificationItemBean picture) {
        GalleryHelper.openCamera(this);
        // The listener captures the same item object the adapter holds, so setting its path
        // changes the list row directly before updatePicture redraws it.
        GalleryHelper.setCameraResultListener(this,
                new RxBusResultDisposable<ImageResultEvent>() {
                    @Override
                    protected void onEvent(ImageResultEvent pRxBusResultDisposable)
                            throws Exception {
                        String path = pRxBusResultDisposable.getResult().getOriginalPath();
                        if (!TextUtils.isEmpty(path)) {
                            picture.setPicturePath(Uri.fromFile(new File(path)).toString());
                            adapter.updatePicture(picture);
                        }
                    }
                });
    }

    /** 更新资质相关，点击上传资质按钮之后，进行数据校验、上传等 */
    private void checkAndUploadPictures() {
        // Stays true unless some one-of group ends up with no picture at all.
        boolean effective = true;
        List<QualficationDetailsListBean> items = adapter.getItems();
        List<QualificationDetailResponseBean.QualificationItemBean> needUploadItems;
        List<QualificationDetailResponseBean.QualificationItemBean> groupItems;
        needUploadItems = new ArrayList<>();
        groupItems = new ArrayList<>();
        try {
            if (items != null) {
                for (QualficationDetailsListBean item : items) {
                    if (item == null || item.getData() == null) {
                        continue;
                    }
                    // Only rows built from the effective groups carry the group flag, so only they
                    // take part in the at-least-one-per-group check below.
                    if (item.isGorupItem()) {
                        groupItems.add(item.getData());
                    }
                    QualificationDetailResponseBean.QualificationItemBean pictureItem = item.getData();
                    if (!TextUtils.isEmpty(pictureItem.getPicturePath())
                            && (pictureItem.getPicturePath().toLowerCase().startsWith("file://")
                            ||pictureItem.getState() ==0|| pictureItem.getState()==QualificationAdapter.STATE_UNSUBMITTED)) {
                        needUploadItems.add(pictureItem);
                    }
                    // 状态为4且图片已被清空的资质也需要提交
                    if (pictureItem.getState()==QualificationAdapter.STATE_PASSED&&TextUtils.isEmpty(pictureItem.getPicturePath())){
                        needUploadItems.add(pictureItem);
                    }

                    // An item already turned into the placeholder by an earlier submit attempt
                    // that did not finish is queued again, so the deletion is still sent.
                    if (pictureItem.getState()==QualificationAdapter.STATE_PASSED&&!StringUtils.isEmpty(pictureItem.getPicturePath())&&pictureItem.getPicturePath().equals("hua_liu.jpg")){
                        needUploadItems.add(pictureItem);
                    }
                    // A STATE_PASSED item whose path came back from an upload on this screen is
                    // queued, and uploadPictureAt lets it through because uploadedPaths holds that
                    // path.
                    if (pictureItem.getState()==QualificationAdapter.STATE_PASSED&&uploadedPaths.contains(pictureItem.getPicturePath())){
                        needUploadItems.add(pictureItem);
                    }
                    // A getRequired() of 1 with an empty path aborts the submit with a toast
                    // before any loading indicator or upload starts.
                    if (pictureItem.getRequired() == 1 && StringUtils.isEmpty(pictureItem.getPicturePath())) {
                        UiUtil.showToast("请完整上传所需资质");
                        return;
                    }
                    // 状态为4且仍是服务器上的原图片时，提示重新上传
                    if (pictureItem.getState()==QualificationAdapter.STATE_PASSED&&!StringUtils.isEmpty(pictureItem.getPicturePath())&&!pictureItem.getPicturePath().toLowerCase().startsWith("file://")){
                        // The placeholder and paths uploaded from this screen are exempt, so only
                        // an untouched server image on a STATE_PASSED item triggers this prompt.
                        if (!pictureItem.getPicturePath().equals("hua_liu.jpg")&&!uploadedPaths.contains(pictureItem.getPicturePath())){
                            UiUtil.showToast("请重新上传相关必选资质，或是删除非必选资质");
                            return;
                        }
                    }

                }
            }
            // 每个分组至少需要有一张图片
            SparseArray<List<QualificationDetailResponseBean.QualificationItemBean>> groupByGroup = groupByGroup(groupItems);
            // Example: group 5 with paths "" and "a.jpg" counts 1 and passes; group 7 with two
            // empty paths counts 0, so effective becomes false and the loop stops.
            int size = groupByGroup.size();
            for (int index = 0; index < size; index ++) {
                int group = groupByGroup.keyAt(index);
                List<QualificationDetailResponseBean.QualificationItemBean> groupByGroupItems = groupByGroup.get(group);
                int count = 0;
                for (QualificationDetailResponseBean.QualificationItemBean item : groupByGroupItems) {
                    if (!TextUtils.isEmpty(item.getPicturePath())) {
                        count ++;
                    }
                }
                if (count < 1) {
                    effective = false;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!effective) {
            UiUtil.showToast("请完整上传所需资质");
            return;
        }
        // This loading indicator is hidden by the upload failure paths, by the save callbacks, or
        // when the queue turns out to be empty.
        showLoading(false);
        // Uploading starts at index 0 and advances only from callbacks or direct recursion, so
        // items are handled strictly one after another.
        uploadPictureAt(0, needUploadItems);
    }

    /** 把当前资质列表按照group分组，并返回分组结果 */
    public SparseArray<List<QualificationDetailResponseBean.QualificationItemBean>> groupByGroup(List<QualificationDetailResponseBean.QualificationItemBean> pGroupItems) {
        SparseArray<List<QualificationDetailResponseBean.QualificationItemBean>> sparseArray = new SparseArray<>();
        List<QualificationDetailResponseBean.QualificationItemBean> tempList;
        if (pGroupItems != null) {
            for (QualificationDetailResponseBean.QualificationItemBean item : pGroupItems) {
                int group = item.getGroup();
                tempList = sparseArray.get(group);
                if (tempList == null) {
                    tempList = new ArrayList<>();
                    sparseArray.put(group, tempList);
                }
                tempList.add(item);
            }
        }
        return sparseArray;
    }

    /** 按顺序一张张上传图片，全部处理完后提交资质 */
    private void uploadPictureAt(int pIndex, List<QualificationDetailResponseBean.QualificationItemBean> items) {
        if (items != null && pIndex < items.size()) {
            try {
                QualificationDetailResponseBean.QualificationItemBean item = items.get(pIndex);
                if (!TextUtils.isEmpty(item.getPicturePath())
                        && item.getPicturePath().toLowerCase().startsWith("file://")) {
                    URI uri = new URI(item.getPicturePath());
                    String path = new File(uri).getAbsolutePath();
                    UploadFileUtil.getInstance().upload(path, 1, 0, new UploadFileUtil.UploadCallback() {
                        @Override
                        public void onProgress(double pV) {

                        }

                        @Override
                        public void onSuccess(String s, String pS) {
                            // The second callback argument is taken as the server path: it is
                            // stored in uploadedPaths and replaces the item's local URI before the
                            // next index. An empty value ends the chain with a toast.
                            if (!TextUtils.isEmpty(pS)) {
                                uploadedPaths.add(pS);
                                item.setPicturePath(pS);
                                uploadPictureAt(pIndex + 1, items);
                            } else {
                                UiUtil.showToast(getString(R.string.upload_pic_failed_try_again));
                                if (!isFinishing()) {
                                    hideLoading();
                                }
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            UiUtil.showToast(getString(R.string.upload_pic_failed_try_again));
                            if (!isFinishing()) {
                                hideLoading();
                            }
                        }
                    });
                } else {
                    // 状态为4且没有图片时，设置占位图片名并标记删除
                    if (item.getState()==QualificationAdapter.STATE_PASSED&&TextUtils.isEmpty(item.getPicturePath())){
                        // The placeholder gives the deleted item a non-empty path, and delete = 1
                        // is sent along with it in the pictures list.
                        item.setPicturePath("hua_liu.jpg");
                        item.delete=1L;
                        uploadPictureAt(pIndex + 1, items);
                        return;
                    }
                    // Items already turned into the placeholder go straight on to the next index.
                    if (item.getState()==QualificationAdapter.STATE_PASSED&&!StringUtils.isEmpty(item.getPicturePath())&&item.getPicturePath().equals("hua_liu.jpg")){
                        uploadPictureAt(pIndex + 1, items);
                        return;
                    }
                    // Other server paths move on only for state 0, STATE_UNSUBMITTED or a path
                    // uploaded from this screen; for any other item this call returns without
                    // advancing.
                    if (item.getState() ==0 || item.getState()==QualificationAdapter.STATE_UNSUBMITTED || uploadedPaths.contains(item.getPicturePath())) {
                        uploadPictureAt(pIndex + 1, items);
                    }
                }
            } catch (Exception e) {
                if (!isFinishing()) {
                    hideLoading();
                }
                Logger.error( e.getMessage());
            }
        } else {
            // Reached when pIndex passes the end of the list or items is null.
            updateQualification(items);
        }
    }

    // 更新资质
    private void updateQualification(List<QualificationDetailResponseBean.QualificationItemBean> pItems) {
        // An empty queue submits nothing: the loading indicator is hidden and the screen closes.
        if (pItems != null && pItems.size() > 0) {
            Map<String, Object> params = new HashMap<>();
            // qualificationId comes from the bound detail response; pictures carries the queued
            // items with their server paths and delete flags.
            params.put("qualificationId", String.valueOf(qualificationId));
            params.put("pictures", pItems);
            // The same update tag labels the request whether it ends up as the save call or the
            // update call.
            BaseHttpObserver<Object> observer = new BaseHttpObserver<Object>(AppConstants.RequestTag.UPDATE_QUALIFICATION.tagName) {
                @Override
                public void onFail(int code, String message) {
                    super.onFail(code, message);
                    UiUtil.showToast(message);
                    if (!isFinishing()) {
                        hideLoading();
                    }
                }

                @Override
                public void onSuccess(Object listBaseResponse) {
                    // Success starts the upload-success screen with the required flag, then posts
                    // the refresh event and finishes; nothing happens if the activity is already
                    // finishing.
                    if (!isFinishing()) {
                        hideLoading();
                        startActivity(QualificationsUpLoadSuccessActivity.createIntent(QualificationsNewUpLoadActivity.this,required));
                        notifyRefreshAndFinish();
                    }
                }
            };
            SupplyGatewayEncryptionApiService apiService = RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class);
            // 没有uqId时走新增接口，否则走更新接口
            if (uqId == null) {
                apiService.saveUserQualification(params).compose(RxSchedulers.requestTransformer()).subscribe(observer);
            } else {
                // uqId is added only to the update call's parameters.
                params.put("uqId", uqId);
                apiService.updateUserQualification(params).compose(RxSchedulers.requestTransformer()).subscribe(observer);
            }
        } else {
            hideLoading();
            finish();
        }
    }

    /** 通过EventBus通知其他界面刷新资质信息，并关闭当前页面 */
    private void notifyRefreshAndFinish() {
        // Posted before finish(); listeners receive only cateId, not the submitted items.
        EventBusHelper.post(new TextStyle(cateId,false,false));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualifications_upload);
        unbinder = ButterKnife.bind(this);
        fetchDataFromIntent();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the detail request is cancelled by tag; the save and update callbacks instead check
        // isFinishing before touching the screen.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.QUALIFICATION_DETAIL.tagName);
        EventBusHelper.unregister(this);
        // unbinder is nulled after use, so a repeated pass through here does not unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Any posted item object reaches the adapter's updatePicture on the main thread while this
     * screen is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QualificationDetailResponseBean.QualificationItemBean pEvent) {
        adapter.updatePicture(pEvent);
    }

    private void fetchQualificationDetail() {
        Map<String, Object> params = new HashMap<>();
        // The request carries the login value from HnUserInfoManager, cateId, an optional breedId,
        // the required flag and, when positive, the qualification id from the intent.
        params.put("ticket", HnUserInfoManager.readLoginTicket(this));
        params.put("cateId", cateId);
        if (!StringUtils.isEmpty(breedId)) {
            params.put("breedId", breedId);
        }
        params.put("required",required);
        if (detailQualificationId>0){
            params.put("qualificationId",detailQualificationId);
        }
        showLoading(true);

        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .getUserQualificationDetail(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<QualificationDetailResponseBean>(AppConstants.RequestTag.QUALIFICATION_DETAIL.tagName) {
                    @Override
                    public void onSuccess(QualificationDetailResponseBean pQualificationDetailResponseBeanListBaseResponse) {
                        // If the activity is finishing, the response is dropped entirely;
                        // otherwise loading is hidden before binding.
                        if (!isFinishing()) {
                            hideLoading();
                        } else {
                            return;
                        }
                        // Binding exceptions are only printed; because setNewData runs last, a
                        // failure leaves the adapter without the new rows.
                        try {
                            bindDetailData(pQualificationDetailResponseBeanListBaseResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        if (!isFinishing()) {
                            hideLoading();
                        }
                    }
                });
    }

    /** 绑定数据、在服务器请求到详情数据后，解析、转换、展示
     effective 当前生效的资质信息
     unenforced 可以提前上传的资质信息*/
    private void bindDetailData(QualificationDetailResponseBean pQualificationDetailResponseBean) {
        // Rows are built in a fixed order: effective required items, then a title plus items for
        // each effective group, then effective optional items, then, for each unenforced block,
        // its required items and its groups. Effective titles use type 2, unenforced titles type
        // 3, and picture rows type 1.
        List<QualficationDetailsListBean> needUploadItems = new ArrayList<>();
        // A null response leaves the list and both ids untouched.
        if (null == pQualificationDetailResponseBean){
            return;
        }
        // Each response overwrites these ids, which updateQualification later sends.
        uqId = pQualificationDetailResponseBean.getUqId();
        qualificationId = pQualificationDetailResponseBean.getQualificationId();

        if (!StringUtils.isEmpty(pQualificationDetailResponseBean.getIntro())){
            tips_top.setVisibility(View.VISIBLE);
            tips_top.setText(pQualificationDetailResponseBean.getIntro());
        }

        QualificationDetailResponseBean.EffectiveBean effectiveBean= pQualificationDetailResponseBean.getEffective();
        List<QualificationDetailResponseBean.UnenforcedBean> unenforced = pQualificationDetailResponseBean.getUnenforced();

        if (effectiveBean != null) {
            List<QualificationDetailResponseBean.QualificationItemBean> requireds = effectiveBean.getRequireds();
            List<QualificationDetailResponseBean.GroupsBean> groups = effectiveBean.getGroups();
            List<QualificationDetailResponseBean.QualificationItemBean> optional = effectiveBean.getOptional();

            if (requireds != null && requireds.size() > 0) {
                QualficationDetailsListBean titleModel = new QualficationDetailsListBean();
                titleModel.setType(2);
                titleModel.setTypeStr("请上传以下资质");
                titleModel.setMust(true);
                needUploadItems.add(titleModel);
                for (int index = 0; index < requireds.size(); index++) {
                    QualficationDetailsListBean qualficationDetailBean = new QualficationDetailsListBean();
                    qualficationDetailBean.setData(requireds.get(index));
                    qualficationDetailBean.setType(1);
                    // Effective required and group rows are flagged as current qualifications;
                    // optional and unenforced rows are not.
                    qualficationDetailBean.setNowQualification(true);
                    needUploadItems.add(qualficationDetailBean);
                }
            }
            if (groups!=null&&groups.size()>0){
                for (int index = 0; index < groups.size(); index++) {
                    QualficationDetailsListBean groupTitleModel = new QualficationDetailsListBean();
                    groupTitleModel.setType(2);
                    groupTitleModel.setTypeStr("以下资质任选其一");
                    groupTitleModel.setMust(false);
                    needUploadItems.add(groupTitleModel);
                    QualificationDetailResponseBean.GroupsBean groupsBean = groups.get(index);
                    if (groupsBean!=null){
                        List<QualificationDetailResponseBean.QualificationItemBean> certificates = groupsBean.getCertificates();

                        for (int itemIndex = 0; itemIndex < certificates.size(); itemIndex++) {
                            QualficationDetailsListBean qualficationDetailBean = new QualficationDetailsListBean();
                            QualificationDetailResponseBean.QualificationItemBean effectDetail = certificates.get(itemIndex);

                            qualficationDetailBean.setNowQualification(true);
                            // The group flag here is what makes checkAndUploadPictures demand at
                            // least one picture in each effective group.
                            qualficationDetailBean.setGorupItem(true);
                            qualficationDetailBean.setData(effectDetail);
                            qualficationDetailBean.setType(1);
                            needUploadItems.add(qualficationDetailBean);
                        }
                    }
                }
            }
            if (optional != null && optional.size() > 0) {
                QualficationDetailsListBean titleModel = new QualficationDetailsListBean();
                titleModel.setType(2);
                titleModel.setTypeStr("请填写以下资质(选填)");
                titleModel.setMust(false);
                needUploadItems.add(titleModel);
                for (int index = 0; index < optional.size(); index++) {
                    QualficationDetailsListBean qualficationDetailBean = new QualficationDetailsListBean();
                    qualficationDetailBean.setData(optional.get(index));
                    qualficationDetailBean.setType(1);
                    needUploadItems.add(qualficationDetailBean);
                }
            }

        }
        // Each unenforced block adds sections whose titles start with its effective date; for
        // example, a date D gives a title of D followed by the upload-ahead text.
        if (unenforced != null && unenforced.size() > 0) {
            for (int mIndex = 0; mIndex < unenforced.size(); mIndex++) {
                Logger.debug( "QualificationDetail--------预选资质");
                QualificationDetailResponseBean.UnenforcedBean unenforcedBean = unenforced.get(mIndex);
                String effectiveDate = unenforcedBean.getEffectiveDate();
                List<QualificationDetailResponseBean.QualificationItemBean> wms_qual_typeds
                        = unenforcedBean.getRequireds();//预选资质（必选）

                List<QualificationDetailResponseBean.GroupsBean> groups = unenforcedBean.getGroups();//多选一
                if (wms_qual_typeds != null && wms_qual_typeds.size() > 0) {
                    QualficationDetailsListBean titleModel = new QualficationDetailsListBean();
                    // Type 3 marks these titles as unenforced sections rather than current ones.
                    titleModel.setType(3);
                    titleModel.setMust(true);
                    titleModel.setTypeStr(effectiveDate + "后必填以下资质，您可提前上传");
                    needUploadItems.add(titleModel);
                    for (int index = 0; index < wms_qual_typeds.size(); index++) {
                        QualficationDetailsListBean qualficationDetailBean = new QualficationDetailsListBean();
                        Logger.debug( "QualificationDetail--------预选资质（必选）");
                        qualficationDetailBean.setData(wms_qual_typeds.get(index));
                        qualficationDetailBean.setType(1);
                        needUploadItems.add(qualficationDetailBean);
                    }
                }
                if (groups!=null&&groups.size()>0){
                    for (int index = 0; index < groups.size(); index++) {
                        QualficationDetailsListBean groupTitleModel = new QualficationDetailsListBean();
                        Logger.debug( "QualificationDetail--------多选一");
                        groupTitleModel.setType(3);
                        groupTitleModel.setMust(false);
                        groupTitleModel.setTypeStr(effectiveDate + "后必填以下资质，您可提前上传");
                        needUploadItems.add(groupTitleModel);
                        QualificationDetailResponseBean.GroupsBean groupsBean = groups.get(index);
                        if (groupsBean!=null){
                            List<QualificationDetailResponseBean.QualificationItemBean> effectiveDetails = groupsBean.getCertificates();
                            // These rows carry no group flag, so the per-group picture check does
                            // not cover them.
                            for (int itemIndex = 0; itemIndex < effectiveDetails.size(); itemIndex++) {
                                QualficationDetailsListBean qualficationDetailBean = new QualficationDetailsListBean();
                                QualificationDetailResponseBean.QualificationItemBean effectDetail = effectiveDetails.get(itemIndex);
                                qualficationDetailBean.setData(effectDetail);
                                Logger.debug( "QualificationDetail--------多选之必选Z");
                                qualficationDetailBean.setType(1);
                                needUploadItems.add(qualficationDetailBean);
                            }
                        }
                    }
                }
            }
        }
        // The list is replaced in a single call once all rows are built.
        adapter.setNewData(needUploadItems);
    }

}
