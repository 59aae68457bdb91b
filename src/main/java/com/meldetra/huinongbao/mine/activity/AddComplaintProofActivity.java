/*
 * Lets a party to an appeal add supplementary proof: a description of up to 500 characters plus
 * photos or videos picked in a grid. onCreate binds the views, reads the appeal id, both user ids
 * and the buyer flag from the Intent built by createIntent, and then sets up the editor, counter
 * and picker. On submit, picked media are uploaded first through UploadFileUtil. submitAppeal
 * posts the description and proof URLs to saveAppendAppeal only if every file uploaded; with no
 * media it posts the text alone. On success it posts a TapEvent and shows a one-button dialog
 * whose button closes the screen.
 */
package com.meldetra.huinongbao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.TapEvent;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.mine.model.bean.AppealDetailBean;
import com.meldetra.huinongbao.mine.model.http.MineNewApiService;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.utils.MediaItemConverter;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.photovideo.PhotoVideoGridAdapter;

import app.ui.input.DensityUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddComplaintProofActivity extends BaseActivity {

    /**
     * These extra keys are shared by createIntent and fetchDataFromIntent, so both sides must keep
     * using the same constants.
     */
    private static final String EXTRA_APPEAL_ID = "APPEAL_ID";                  //申诉订单id
    private static final String EXTRA_HN_USER_ID = "HN_USER_ID";                //申诉方id
    private static final String EXTRA_BE_HN_USER_ID = "BE_HN_USER_ID";          //被申述方
    private static final String EXTRA_IS_BUYER = "IS_BUYER";                    //是否是买方

    /**
     * Cap for the description, used both by the input filter and as the denominator of the counter
     * text.
     */
    private static final int MAX_DESC_LENGTH = 500;
    @BindView(R.id.edt_proof_desc)
    EditText edtProofDesc;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.gv_photo_video)
    GridView gvPhotoVideo;

    /**
     * Boxed so that an id missing from the Intent stays null rather than 0.
     */
    private Long hnUserId;
    private Long beHnUserId;
    private Long appealId;

    private PhotoVideoGridAdapter photoPicker;
    private MediaItemConverter mediaUploader = new MediaItemConverter();
    /**
     * Selects the toolbar title and which Intent id goes into the request's hnUserId; it is null
     * when the extra is absent.
     */
    private Boolean isBuyer;


    //region Fetch Intent Data

    private void fetchDataFromIntent() {
        // Each value is read only when its key is present, so the 0 and false defaults are never
        // stored.
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_BE_HN_USER_ID)) {
            beHnUserId = intent.getLongExtra(EXTRA_BE_HN_USER_ID, 0);
        }
        if (intent.hasExtra(EXTRA_HN_USER_ID)) {
            hnUserId = intent.getLongExtra(EXTRA_HN_USER_ID, 0);
        }
        if (intent.hasExtra(EXTRA_APPEAL_ID)) {
            appealId = intent.getLongExtra(EXTRA_APPEAL_ID, 0);
        }
        if (intent.hasExtra(EXTRA_IS_BUYER)) {
            isBuyer = intent.getBooleanExtra(EXTRA_IS_BUYER, false);
        }
    }

    //endregion

    //region Init

    private void initData() {
        // Starts the counter at 0/500 before any text is typed; after that, the text watcher added
        // in initView keeps it current.
        tv_left.setText(0 + "/" + MAX_DESC_LENGTH);
    }

    private void initView() {
        initHnToolbar();
        this.mTopBarManager.setEnabled(false);
        // Buyers see the complaint title and others the dispute title; with no flag, the empty
        // title set in initHnToolbar stays.
        if (isBuyer != null && baseHnToolbar != null) {
            baseHnToolbar.setTitleText(getString(isBuyer ? R.string.add_complaint_proof : R.string.add_dispute_proof));
        }
        edtProofDesc.setFilters(new InputFilter[]{new LengthFilter(MAX_DESC_LENGTH)});
        edtProofDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the cap; for example, 37 typed characters give
                // 37/500.
                tv_left.setText(s.length() + "/" + MAX_DESC_LENGTH);
            }
        });
        // Submission runs through onNoRepeatClick of NoRepeatClickListener rather than a plain
        // onClick.
        tvSubmit.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                submitProof();
            }
        });

        photoPicker = new PhotoVideoGridAdapter(this, 8);
        photoPicker.setVideoMaxSecond(30);
        // The 10 dp value is converted to pixels for this screen's density before it reaches the
        // grid setup.
        photoPicker.configureGridView(gvPhotoVideo, 5, DensityUtils.dp2px(this, 10.0F));
    }


    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "";
        super.initHnToolbar();
    }

    //endregion

    //region Submit Proof

    private void submitAppeal(List<UploadFileUtil.UploadItem> uploadItems) {
        HashMap<String, Object> requestBody = new HashMap<>();
        // The two ids swap with the role. With hnUserId 11 and beHnUserId 22 from the Intent, a
        // buyer sends hnUserId 11, beHnUserId 22 and userFlag buyer. A seller sends hnUserId 22,
        // beHnUserId 11 and userFlag seller.
        if (isBuyer) {
            requestBody.put("hnUserId", hnUserId);
            requestBody.put("beHnUserId", beHnUserId);
            requestBody.put("userFlag", "buyer");
        } else {
            requestBody.put("hnUserId", beHnUserId);
            requestBody.put("beHnUserId", hnUserId);
            requestBody.put("userFlag", "seller");
        }
        requestBody.put("appealId", appealId);
        requestBody.put("description", edtProofDesc.getText().toString());
        // The proofs key is left out entirely when there are no uploads. Otherwise each upload
        // becomes a proof of type 1 if it is a JPEG and type 2 if not, paired with its uploaded
        // URL.
        if (uploadItems != null && uploadItems.size() > 0) {
            List<AppealDetailBean.ProofsBean> proofs = new ArrayList<>();
            for (UploadFileUtil.UploadItem uploadItem : uploadItems) {
                proofs.add(new AppealDetailBean.ProofsBean(uploadItem.isJpeg ? 1 : 2, uploadItem.url));
            }
            requestBody.put("proofs", proofs);
        }

        // The request goes through RxSchedulers.requestTransformer, and its observer is tagged
        // with the APPEND_APPEAL request tag name.
        RequestManager.getInstance().createRequestService(MineNewApiService.class)
                .saveAppendAppeal(requestBody)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.APPEND_APPEAL.tagName) {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        // Dismisses the loading overlay shown in submitProof after a failure,
                        // unless the screen is already finishing.
                        if (!AddComplaintProofActivity.this.isFinishing()) {
                            AddComplaintProofActivity.this.hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        if (!AddComplaintProofActivity.this.isFinishing()) {
                            AddComplaintProofActivity.this.hideLoading();
                            // A null response leaves the screen open with loading hidden, and
                            // posts no event and shows no dialog. Otherwise a TapEvent is posted
                            // and the dialog's button finishes the activity.
                            if (response != null) {
                                EventBusHelper.post(new TapEvent());
                                ButtonDialog dialog = ButtonDialog.createOneButtonWithTitle(
                                        AddComplaintProofActivity.this,
                                        "提示",
                                        "补充申诉已提交，请耐心等待！",
                                        "我知道了",
                                        new ButtonDialog.EmptySingleButtonListener() {
                                            @Override
                                            public void onClickButton() {
                                                super.onClickButton();
                                                AddComplaintProofActivity.this.finish();
                                            }
                                        });
                                // Checked again so the dialog is not attached to an activity that
                                // has started finishing.
                                if (!AddComplaintProofActivity.this.isFinishing()) {
                                    dialog.show();
                                }
                            }
                        }
                    }
                });
    }

    private void submitProof() {
        edtProofDesc.getText().toString();
        // The loading overlay goes up before any upload and stays until the upload fails or
        // submitAppeal's observer hides it.
        showLoading(false);
        List<LocalMedia> mediaList = photoPicker.getMediaList();
        if (mediaList != null && mediaList.size() > 0) {
            // Picked media are converted by mediaUploader and uploaded first. The appeal is sent
            // only when the result reports that every item uploaded; otherwise the user sees the
            // upload-failed toast and nothing is sent.
            UploadFileUtil.uploadImages(mediaUploader.toMediaItems(mediaList)).subscribe(new Consumer<UploadFileUtil.UploadResult>() {
                @Override
                public void accept(UploadFileUtil.UploadResult uploadResult) throws Exception {
                    if (uploadResult.allUploaded) {
                        submitAppeal(uploadResult.items);
                    } else {
                        hideLoading();
                        UiUtil.showToast(R.string.upload_appeal_proof_failed);
                    }
                }
            });
        } else {
            // With no media picked, the appeal carries only the description.
            submitAppeal(null);
        }
    }

    //endregion

    //region Other

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enables submit for an OK result with data, or for request code 909 whatever its
        // result; every result is then passed on to the picker adapter.
        if ((resultCode == Activity.RESULT_OK && data != null) ||
                requestCode == 909) {
            tvSubmit.setEnabled(true);
        }
        photoPicker.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_complaint_proof);
        // Order matters here: views are bound before initView uses them, and the Intent is read
        // before initView picks the title from isBuyer.
        ButterKnife.bind(this);
        fetchDataFromIntent();
        initView();
        initData();
    }

    /**
     * Parameter order puts beHnUserId before hnUserId, the reverse of the field order, so callers
     * must pass the id stored under EXTRA_BE_HN_USER_ID first.
     */
    public static Intent createIntent(Activity activity, Long beHnUserId, Long hnUserId,
                                      Long appealId, Boolean isBuyer) {
        Intent intent = new Intent(activity, AddComplaintProofActivity.class);
        intent.putExtra(EXTRA_APPEAL_ID, appealId);
        intent.putExtra(EXTRA_HN_USER_ID, hnUserId);
        intent.putExtra(EXTRA_BE_HN_USER_ID, beHnUserId);
        intent.putExtra(EXTRA_IS_BUYER, isBuyer);
        return intent;
    }

    //endregion
}
