/*
 * Lets the user write a sales text, attach images, and return both to the caller. createIntent
 * passes in the earlier text, picture URLs and a category id. initView puts them back into the
 * edit text and the media picker and sets up the submit button. Submit checks for text and a
 * selection, then checkBlackWordsAndSubmit sends the text to a banned-word check. Only when no
 * words come back does uploadMediaAndFinish upload new media and return the text and URL list with
 * RESULT_OK. picPaths is shared state: it starts from the intent, loses a path when the picker
 * reports that media, and gains the URLs of each upload.
 */
package com.meldetra.huinongbao.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.mine.model.bean.BlackWordBean;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.utils.MediaItemConverter;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.misc.HnMarkColorAndClearEditText;
import com.dalvetro.widget.misc.WrappedGridView;
import com.dalvetro.widget.photovideo.PhotoVideoGridAdapter;
import com.dalvetro.widget.photovideo.util.PhotoVideoCallback;

import app.ui.input.DensityUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostSalesMaterialsActivity extends BaseActivity {
    public static final String EDIT_TEXT_KEY = "editTextStr";
    public static final String PIC_LIST_KEY = "picList";
    public static final String ID_KEY="KEY_ID";
    

    @BindView(R.id.gv_pic_video)
    WrappedGridView gvPicVideo;
    @BindView(R.id.tv_submit)
    View tvSubmit;
    @BindView(R.id.edit_title)
    HnMarkColorAndClearEditText editText;

    private Unbinder unbinder;
    private String initialText;
    /**
     * Holds -1 when the intent has no id. Only non-negative values are sent with the banned-word
     * check.
     */
    private Long cateId;
    /**
     * URLs already uploaded. They are returned to the caller together with any new uploads.
     */
    private ArrayList<String> picPaths;

    private PhotoVideoGridAdapter mediaPicker;
    private MediaItemConverter requestBuilder = new MediaItemConverter();

    /**
     * Uploads only the selected media whose upload path is empty. Media restored in initView
     * already have one, so they are skipped. For example, with three selected items where two were
     * restored and one is new, only the new one is uploaded. Its URL is then appended to picPaths
     * and returned along with the existing ones.
     */
    private void uploadMediaAndFinish(final List<LocalMedia> selects, final String text) {
        final List<LocalMedia> toUpload = new ArrayList<>();
        // picPaths is null when the intent carried no list, and it must exist before URLs are
        // appended to it.
        if (picPaths == null) {
            picPaths = new ArrayList<>();
        }
        for (int i = 0; i < selects.size(); i++) {
            LocalMedia vm = selects.get(i);

            // only media without an upload path still need uploading
            if (TextUtils.isEmpty(vm.getUploadPath())) {
                toUpload.add(vm);
            }
        }
        if (toUpload.size() > 0) {
            UploadFileUtil
                    .uploadImages(requestBuilder.toMediaItems(toUpload))
                    .subscribe(new Consumer<UploadFileUtil.UploadResult>() {
                        @Override
                        public void accept(UploadFileUtil.UploadResult result) throws Exception {
                            // Loading is hidden on both branches. After a failed upload the screen
                            // stays open with a toast, so the user can submit again.
                            if (result.allUploaded) {
                                hideLoading();
                                // When uploads report success but return no items, the screen
                                // closes without setting a result.
                                if (result.items != null && result.items.size() > 0) {
                                    String picPath = null;
                                    for (int i = 0; i < result.items.size(); i++) {
                                        picPath = result.items.get(i).url;
                                        // URLs are run through the same prefix helper that
                                        // initView applies to restored images.
                                        picPath = FilePrefixUtil.getImageUrl(picPath);
                                        picPaths.add(picPath);
                                    }
                                    Intent data = new Intent();
                                    data.putExtra(EDIT_TEXT_KEY, text);
                                    data.putStringArrayListExtra(PIC_LIST_KEY, picPaths);
                                    setResult(RESULT_OK, data);
                                }
                                finish();

                            } else {
                                hideLoading();
                                UiUtil.showToast(R.string.upload_appeal_proof_failed);
                            }
                        }
                    });
        } else {
            // There is nothing new to upload, so the current picPaths are returned as they are.
            // The loading indicator from the banned-word check is not hidden on this branch,
            // because the activity is finishing.
            Intent data = new Intent();
            data.putExtra(EDIT_TEXT_KEY, text);
            data.putStringArrayListExtra(PIC_LIST_KEY, picPaths);
            setResult(RESULT_OK, data);
            finish();
        }
    }


    private void initView() {
        ToolbarHelper.initHnToolbar(this, "发布素材");

        editText.setHint("请填写一件代发微商转发销售文案");

        Intent intent = getIntent();
        if (null != intent) {
            initialText = intent.getStringExtra(EDIT_TEXT_KEY);
            picPaths = intent.getStringArrayListExtra(PIC_LIST_KEY);
            // The -1 default is used when the extra is missing, and it is then boxed into cateId.
            cateId=intent.getLongExtra(ID_KEY,-1L);
        }


        // Of the callbacks, only onMediaSelected has a body. It keeps picPaths in step with the
        // picker.
        mediaPicker = new PhotoVideoGridAdapter(this, 9, PictureMimeType
                .ofImage(), new PhotoVideoCallback() {
            @Override
            public void onStartRecord() {

            }

            @Override
            public void onStopRecord() {

            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRetry() {
            }

            @Override
            public void onMediaSelected(LocalMedia media) {
                // Removal matches by exact string equality between media.getPath() and an entry in
                // picPaths.
                if (null != picPaths && picPaths.size() > 0 && null != media && picPaths.contains(media.getPath())) {
                    picPaths.remove(media.getPath());
                }
            }
        });
        // The last argument converts 10 dp to pixels for the current screen density.
        mediaPicker.configureGridView(gvPicVideo, 5,
                DensityUtils.dp2px(this, 10F));

        if (!StringUtils.isEmpty(initialText)) {
            editText.setText(initialText);
        }
        List<LocalMedia> selectList = new ArrayList<>();
        // Restored images get both a path and an upload path, which is what lets
        // uploadMediaAndFinish skip them. The type is set to JPEG whatever the URL is.
        if (null != picPaths && picPaths.size() > 0) {
            for (int i = 0; i < picPaths.size(); i++) {
                LocalMedia media = new LocalMedia();
                String url = picPaths.get(i);
                url = FilePrefixUtil.getImageUrl(url);
                media.setPath(url);
                media.setUploadPath(url);
                media.setPictureType("image/jpeg");
                selectList.add(media);
            }
            mediaPicker.replaceMedia(selectList);
        }
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom edit text returns a String here, which is checked for emptiness
                // directly.
                String text = editText.getText();
                if (StringUtils.isEmpty(text)) {
                    UiUtil.showToast("请填写一件代发微商转发销售文案");
                    return;
                }
                final List<LocalMedia> selects = mediaPicker.getMediaList();
                if (selects == null || selects.size() <= 0) {
                    UiUtil.showToast("请选择图片素材");
                    return;
                }
                // Everything after this runs asynchronously: first the banned-word request, then
                // the upload, and only then the result.
                checkBlackWordsAndSubmit(selects, text);
            }

        });

    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The guard covers a result arriving before initView has created the picker.
        if (mediaPicker != null) {
            mediaPicker.handleActivityResult(requestCode, resultCode,
                    data);

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_sales_materials);
        unbinder = ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate once, and clears the reference so it
        // is not unbound twice.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    public static Intent createIntent(@NonNull Context context, @NonNull String text, @NonNull ArrayList<String> picList,@NonNull Long cateId) {
        Intent intent = new Intent(context, PostSalesMaterialsActivity.class);
        intent.putExtra(EDIT_TEXT_KEY, text);
        intent.putStringArrayListExtra(PIC_LIST_KEY, picList);
        // The id is boxed as a Long, so it is read back with getLongExtra. A negative id means no
        // category.
        intent.putExtra(ID_KEY,cateId);
        return intent;
    }



    /**
     * Shows loading, then sends the text and the fixed types string to the banned-word service,
     * adding cateId and breedId only when present. A null or empty reply goes on to the upload,
     * where loading stays visible. Otherwise loading is hidden and the words are listed in a
     * toast.
     */
    private void checkBlackWordsAndSubmit(final List<LocalMedia> selects, final String text) {
        showLoading(false);
        Map<String,Object>map=new HashMap<>();
        map.put("content",text);
        map.put("types","1,2,3");
        if (null!=cateId&&cateId>=0)
        {
            map.put("cateId",cateId);
        }
        // The breed id is read from static state kept by ReleaseSupplyPageActivity. It is sent
        // only when that state is non-empty.
        String breedId = ReleaseSupplyPageActivity.getCurrentBreedId();
        if (!StringUtils.isEmpty(breedId)){
            map.put("breedId",breedId);
        }
        RequestManager.getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class)
                .checkContentBlackWords(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<BlackWordBean>>(this) {
                    @Override
                    public void onFail(int code, String message) {
                        // Replies that arrive after the screen has started finishing are dropped,
                        // so the UI is not touched after leaving.
                        if (PostSalesMaterialsActivity.this.isFinishing()) {
                            return;
                        }
                        PostSalesMaterialsActivity.this.hideLoading();
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(List<BlackWordBean> data) {
                        if (PostSalesMaterialsActivity.this.isFinishing()) {
                            return;
                        }
                        if (data == null || data.isEmpty()) {
                            uploadMediaAndFinish(selects, text);
                        } else {
                            PostSalesMaterialsActivity.this.hideLoading();
                            List<String> blackWords = new ArrayList<>();
                            for (BlackWordBean bean : data) {
                                blackWords.add(bean.keyword);
                            }
                            // For returned keywords A and B, the toast reads "转发文案包含违禁词【A】【B】".
                            StringBuilder sb = new StringBuilder();
                            sb.append("转发文案包含违禁词");
                            for (String word : blackWords) {
                                sb.append("【").append(word).append("】");
                            }
                            UiUtil.showToast(sb.toString());
                        }
                    }
                });
    }
}
