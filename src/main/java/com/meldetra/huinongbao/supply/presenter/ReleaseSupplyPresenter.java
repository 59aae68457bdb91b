/*
 * Drives the screen for publishing or editing a supply listing. It fetches category data
 * (specification attributes, breeds, price and auxiliary units, qualification state, aggregation
 * info), prepares and uploads media, checks text and address changes, and turns form state into
 * request objects for release, update or a local draft. Media flows from uploadPictures through
 * parallel compression in zipMediaLists into uploadPicVideo, whose upload results toSpecParams
 * turns into picture DTOs for the view. Submission goes through submitSupply or submitNewSupply,
 * which build a SupplyReleaseRequestDto and send it with postRelease, or with updateSupply when a
 * supply id exists. Every HTTP observer carries a request tag so that onDetach can cancel it, and
 * the three Rx disposables are disposed there too.
 */
package com.meldetra.huinongbao.supply.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.model.bean.PublishEnhancesUnitBean;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.RefreshEvent;
import com.meldetra.huinongbao.home.SearchApiService;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.home.model.bean.ServiceModeTagDTO;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean;
import com.meldetra.huinongbao.mine.activity.QualificationsNewUpLoadActivity;
import com.meldetra.huinongbao.mine.activity.UpLoadBusinessLicenseActivity;
import com.meldetra.huinongbao.mine.model.bean.BlackWordBean;
import com.meldetra.huinongbao.supply.bean.ReleaseSupplyAggregationResponseBean;
import com.meldetra.huinongbao.supply.bean.RequestContentsCheckParam;
import com.meldetra.huinongbao.supply.bean.SimplePriceBean;
import com.meldetra.huinongbao.supply.bean.SpecPriceResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplyBakupInfoBean;
import com.meldetra.huinongbao.supply.bean.SupplyMatchingBreedBean;
import com.meldetra.huinongbao.supply.bean.SupplyPicDTO;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplyUpdateBeforeResponseDto;
import com.meldetra.huinongbao.supply.bean.UserQualificationByCateIdResponseDto;
import com.meldetra.huinongbao.supply.bean.releaseupdatesupply.SupplyReleaseRequestDto;
import com.meldetra.huinongbao.supply.release.contract.ReleaseSupplyContract;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplySimplePriceItemLayout;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplySpotPresaleItemLayout;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.utils.MediaItemConverter;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.AppInfoUtil;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.StringUtils;
import com.meldetra.huinongbao.upload.ImageCompressor;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseSupplyPresenter extends ReleaseSupplyContract.ReleaseSupplyPresenter {
    /**
     * Keys of the map that showQualificationState hands to the view through onCategoryTipsUpdated:
     * two tip texts, a tip color, the button label, its color and its click listener. The view
     * reads the same keys, so changing one of these values changes what the view finds.
     */
    public static String tips1Key = "tvTips1";
    public static String tips2Key = "tvTips2";
    public static String tips2ColorKey = "tvTips2Color";
    public static String clickButtonKey = "tvClickButton";
    public static String clickButtonColorKey = "tvClickButtonColor";
    public static String clickButtonListenerKey = "tvClickButtonOnClickListener";

    /**
     * Handles for the compression step, the three-way upload and the draft load. onDetach disposes
     * each one that is still live, so no late callback runs against a finished screen. saveDraft
     * does not keep its subscription in any of them.
     */
    Disposable uploadDisposable;
    Disposable realUploadDisposable;
    Disposable draftDisposable;
    /**
     * Host screen set once in the constructor. It is used for loading indicators, finishing checks
     * and string resources.
     */
    private BaseActivity activity;
    private MediaItemConverter mediaConverter;

    public ReleaseSupplyPresenter(BaseActivity baseActivity) {
        this.activity = baseActivity;
        mediaConverter = new MediaItemConverter();
    }

    @Override
    public void onDetach() {
        // The base detach runs first. Then every tagged request this presenter may have in flight
        // is cancelled. Each BaseHttpObserver in this class is built with one of these tags, so a
        // new request type needs its tag added here to be cancelled on detach.
        super.onDetach();

        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CATEGORY_QUERY_ATTR.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CATEGORY_QUERY_ATTR_INFO.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CATEGORY_INPUT_MATCHING.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CATEGORY_QULIFICATION_BY_CATEID.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CATEGORY_QUERY_UNITS.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_ENHANCE_UNIT.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.RELEASE_SUPPLY.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SUPPLY_UPDATE_BEFORE.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.RELEASE_SUPPLY_AGGREGATION.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CHECK_BLACK_WORDS.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CHECK_BLACKWORDS_FOR_SUPPLY.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_SUPPLY_AFTER_SALE_TEMPLATE_LIST.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CATEGORY_QUERY_SP.tagName);

        // Each disposable is only assigned once its chain has been subscribed, so any of them may
        // still be null here. The isDisposed check avoids disposing one twice.
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
        if (realUploadDisposable != null && !realUploadDisposable.isDisposed()) {
            realUploadDisposable.dispose();
        }
        if (draftDisposable != null && !draftDisposable.isDisposed()) {
            draftDisposable.dispose();
        }
    }

    /**
     * 合并封面
     * @param localMedias
     * @param slaveMedias
     * @return
     */
    private List<String> collectCovers(List<LocalMedia> localMedias, List<LocalMedia> slaveMedias) {
        // Gathers the distinct non-empty cover paths of both lists, main media first and then
        // detail media, in first-seen order. For example, main covers [c1, c1] and detail covers
        // [c2, empty] give [c1, c2]. Null lists are skipped, so the result is never null.
        List<String> covers = new ArrayList<>(); // 封面
        // 主图
        if (localMedias != null) {
            for (LocalMedia media : localMedias) {
                String cover = media.getCover();
                if (!TextUtils.isEmpty(cover) && !covers.contains(cover)) {
                    covers.add(media.getCover());
                }
            }
        }
        // 详情图
        if (slaveMedias != null) {
            for (LocalMedia media : slaveMedias) {
                String cover = media.getCover();
                if (!TextUtils.isEmpty(cover) && !covers.contains(cover)) {
                    covers.add(media.getCover());
                }
            }
        }
        return covers;
    }

    /**
     * Wraps compressLargeImages in a cold Observable that runs on a new thread and delivers on the
     * main thread. A null or empty list emits an empty list rather than nothing, so the zip in
     * zipMediaLists still gets a value from both sides and can fire.
     */
    private Observable<List<LocalMedia>> prepareMediaAsync(List<LocalMedia> media) {
        return Observable.create(new ObservableOnSubscribe<List<LocalMedia>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalMedia>> emitter) throws Exception {
                if (media != null && !media.isEmpty()) {
                    // 图片压缩（耗时操作）
                    List<LocalMedia> processed = compressLargeImages(media);
                    emitter.onNext(processed);
                } else {
                    emitter.onNext(new ArrayList<>());
                }
                // Completion is skipped once the subscriber has disposed, for example after
                // onDetach has run.
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取可用空间大小(M)
     *
     * @return 当前可用空间, 单位:MB；存储未挂载时返回-1
     */
    private long getAvailableStorageMb() {
        // Returns free space on the external storage root in units of 1,000,000 bytes, not
        // 1,048,576. With 4096-byte blocks and 50,000 free blocks, 4096 × 50000 = 204,800,000
        // bytes, which gives 204. Any state other than mounted returns -1, and compressLargeImages
        // then skips compression just as it does for 100 or less.
        String storageDirectory;
        storageDirectory = Environment.getExternalStorageState();
        if (storageDirectory.equals(Environment.MEDIA_MOUNTED)) {
            File root = new File(StorageUtils.getExternalStorageRoot());

            StatFs stat = new StatFs(root.getPath());
            long availableBlocks = stat.getAvailableBlocks();
            long blockSize = stat.getBlockSize();
            // Both factors are long, so the product is taken in long arithmetic before the two
            // divisions truncate it.
            return blockSize * availableBlocks / 1000L / 1000L;
        } else {
            return -1;
        }
    }

    /**
     * 上传图片
     * @param localMedias 本地主图集合
     * @param slaveMedias 本地详情页图集合
     */
    @Override
    public void uploadPictures(List<LocalMedia> localMedias, List<LocalMedia> slaveMedias) {
        // Starts the publish-time media pipeline. A missing main list is rejected with a toast.
        // Otherwise covers are collected, both lists are compressed in parallel and the results go
        // to uploadPicVideo. The loading indicator is expected to be showing already, since each
        // failure path here hides it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // At least one main picture or video is required. The detail list may be null or empty.
        if (localMedias == null || localMedias.isEmpty()) {
            UiUtil.showToast("请选择至少一张图片或一个视频");
            activity.hideLoading();
            return;
        }
        // Covers are collected before compression runs. They come from the same media objects that
        // compression later edits in place.
        final List<String> covers = collectCovers(localMedias, slaveMedias); // 封面
        uploadDisposable = zipMediaLists(localMedias, slaveMedias)
                .subscribe(new Consumer<List<List<LocalMedia>>>() {
                    @Override
                    public void accept(List<List<LocalMedia>> lists) throws Exception {
                        // lists holds the compressed main list at index 0 and the detail list at
                        // index 1, the order zipMediaLists builds. The activity may have finished
                        // while compression ran, and the upload is skipped in that case.
                        if (!activity.isFinishing()) {
                            uploadPicVideo(lists.get(0), lists.get(1), covers);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                       // A compression error hides loading and shows the upload-failed toast. It
                       // also sends an uploadImage analytics event naming this step and carrying
                       // the error message, or a placeholder when the throwable is null.
                       if (!activity.isFinishing()) {
                           activity.hideLoading();
                           UiUtil.showToastRes(R.string.upload_img_failed);
                           Map<String, String> map = new HashMap<>();
                           map.put("from", "ReleaseSupplyPresenter->uploadPicturesAsync");
                           map.put("msg", "Throwable = " + (e != null ? StringUtils.toSafeString((Object) e.getMessage()) : "空"));
                           StatisticsHelper.sendEventWithMap("uploadImage", map);
                       }
                    }
                });
    }

    /**
     * Runs prepareMediaAsync for both lists at once and pairs the results into a two-element list,
     * main first and detail second. zip waits until both sides have emitted. An error from either
     * side ends the combined stream with that error, which uploadPictures turns into the failure
     * toast.
     */
    public Observable<List<List<LocalMedia>>> zipMediaLists(List<LocalMedia> localMedias, List<LocalMedia> slaveMedias) {
        return Observable.zip(
                prepareMediaAsync(localMedias),
                prepareMediaAsync(slaveMedias),
                new BiFunction<List<LocalMedia>, List<LocalMedia>, List<List<LocalMedia>>>() {
                    // The two lists are placed in fixed order because callers read them back by
                    // index 0 and 1.
                    @Override public List<List<LocalMedia>> apply(List<LocalMedia> t1, List<LocalMedia> t2) throws Exception {
                        List<List<LocalMedia>> results = new ArrayList<>();
                        results.add(t1);
                        results.add(t2);
                        return results;
                    }
                }
        );
    }

    /**
     * Turns server picture DTOs back into LocalMedia for display, skipping entries with an empty
     * urlOrg. An entry counts as a video when its pictureType is 3 or its url ends in mp4 in any
     * case. Entries with pictureType 1 are inserted at the front: DTOs [type 2 a, type 1 b] give
     * [b, a], and several type-1 entries end up in reverse input order.
     */
    public List<LocalMedia> toLocalMediaOrdered(List<SupplyPicDTO> specPictures) {
        List<LocalMedia> pictures = new ArrayList<>();
        if (specPictures != null) {
            int size = specPictures.size();
            for (int i = 0; i < size; i++) {
                SupplyPicDTO dto = specPictures.get(i);
                if (!TextUtils.isEmpty(dto.urlOrg)) {
                    String url = dto.urlOrg;
                    boolean isVideo = dto.pictureType == 3
                            || (url != null && url.toLowerCase().endsWith("mp4"));
                    // 远程图片，大小取0
                    LocalMedia local = new LocalMedia(FilePrefixUtil.getImageUrl(url), 0L,
                            isVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage(),
                            isVideo ? PictureMimeType.createVideoType(url) : PictureMimeType
                                    .createImageType(url));
                    if (isVideo) {
                        Map<String, String> exMap = new HashMap<>();
                        exMap.put("cover", dto.cover);
                        // isMain is judged by position in the input, not by pictureType. A video
                        // at index 0 is therefore flagged main even when a later type-1 entry is
                        // moved ahead of it.
                        exMap.put("isMain", String.valueOf(i == 0));
                        local.setExMap(exMap);
                    }
                    if (dto.pictureType == 1) {
                        // 主图放在第一位
                        pictures.add(0, local);
                    } else {
                        pictures.add(local);
                    }
                }
            }
        }
        return pictures;
    }

    /**
     * Load specific attributes of a category.
     * @param cateId category ID
     */
    @Override
    public void loadCategoryAttrs(String cateId) {
        // A blank or null cateId is left out of the parameters rather than rejected. required is
        // always sent with the fixed value 2. The response list goes straight to showAttributes,
        // and failures fall to BaseHttpObserver's own onFail because it is not overridden here.
        Map<String, String> params = new HashMap<>();
        if (cateId != null && cateId.trim().length() > 0) {
            params.put("cateId", cateId);
        }
        params.put("required", "2");

        RequestManager.getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class)
                .listSpecificationsByCateId(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<SupplySpecificDTO>>(AppConstants.RequestTag.CATEGORY_QUERY_ATTR.tagName) {
                    @Override
                    public void onSuccess(List<SupplySpecificDTO> supplySpecificDTOS) {
                        if (mView != null) {
                            mView.showAttributes(supplySpecificDTOS);
                        }
                    }
                });
    }

    /**
     * 加载品种信息，检查该分类下有无品种。
     */
    @Override
    public void loadBreedList(String cateId) {
        // Requests the breeds of a category only to learn whether any exist. A non-empty list sets
        // the product-name state to true, while a null list, an empty list or a failure all set it
        // to false. The breed list itself is not passed on.
        Map<String, String> params = new HashMap<>();
        if (cateId != null && cateId.trim().length() > 0) {
            params.put("cateId", cateId);
        }
        RequestManager.getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class)
                .listBreedsByCateId(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<BreedDTO>>(AppConstants.RequestTag.CATEGORY_QUERY_SP.tagName) {
                    @Override
                    public void onFail(int errorCode, String msg) {
                        // Base failure handling runs first, then the view is told that no breed is
                        // available.
                        super.onFail(errorCode, msg);
                        if (mView != null) {
                            mView.updateProductNameState(false);
                        }
                    }

                    @Override
                    public void onSuccess(List<BreedDTO> supplySpecificDTOS) {
                        if(supplySpecificDTOS == null || supplySpecificDTOS.size() == 0){
                            if (mView != null) {
                                mView.updateProductNameState(false);
                            }
                        } else{
                            if (mView != null) {
                                mView.updateProductNameState(true);
                            }
                        }
                    }
                });
    }

    /**
     * 通过输入词，联想品种，这里需要检测是否有品种
     *
     * @param keyword 品种名
     */
    @Override
    public void matchCategory(String keyword) {
        // Empty keywords return at once. No request is made and the view is not called.
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        RequestManager.getInstance()
                .createRequestService(SearchApiService.class)
                .matchingCategory(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<SupplyMatchingBreedBean>(
                        AppConstants.RequestTag.CATEGORY_INPUT_MATCHING.tagName) {
                    @Override
                    public void onSuccess(SupplyMatchingBreedBean breedBean) {
                        if (mView != null) {
                            if (breedBean != null) {
                                // 热门品种补上三级分类的数据。
                                if (breedBean.getCateId3() != null && breedBean.getCateId3() > 0
                                        && !StringUtils.isEmpty(breedBean.getCate3Name())
                                        && breedBean.getHotBreeds() != null) {
                                    // When the response carries a positive third-level category id
                                    // and a name, each hot breed is given that id and name. The
                                    // breeds are changed in place before the bean goes to the
                                    // view.
                                    for (BreedDTO b : breedBean.getHotBreeds()) {
                                        b.setCateId(breedBean.getCateId3());
                                        b.setCateName(breedBean.getCate3Name());
                                    }
                                }
                                mView.onMatchingBreed(breedBean);
                            } else {
                                // A null response body still reaches the view, as an explicit null
                                // match.
                                mView.onMatchingBreed((SupplyMatchingBreedBean) null);
                            }
                        }
                    }

                    @Override
                    public void onFail(int failCode,String errorMsg) {
                        // Failures skip the base handler. The view just receives null, the same as
                        // a null response.
                        if (mView != null) {
                            mView.onMatchingBreed((SupplyMatchingBreedBean)null);
                        }
                    }
                });
    }

    /**
     * 压缩完成后，上传主图、详情图及视频封面
     * @param localMedias 原始本地主图集合
     * @param slaveMedias 原始本地详情页图集合
     * @param covers 主图+详情页视频封面集合（已去重）
     */
    @Override
    public void uploadPicVideo(List<LocalMedia> localMedias, List<LocalMedia> slaveMedias, List<String>
            covers) {
        // Uploads main media, detail media and cover images as three batches at once and waits for
        // all three. If any batch reports allUploaded as false, the whole upload fails with the
        // same toast and analytics event as a thrown error, and no partial result reaches the
        // view.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        realUploadDisposable = Observable.zip(
                UploadFileUtil.uploadImagesInBatches(mediaConverter.toMediaItems(localMedias)),
                UploadFileUtil.uploadImagesInBatches(mediaConverter.toMediaItems(slaveMedias)),
                UploadFileUtil.uploadImagesInBatches(mediaConverter.fromPaths(covers)),
                new Function3<UploadFileUtil.UploadResult, UploadFileUtil.UploadResult,
                        UploadFileUtil.UploadResult,
                        List<UploadFileUtil.UploadResult>>() {
                    @Override
                    public List<UploadFileUtil.UploadResult> apply(UploadFileUtil.UploadResult mainResult,
                                                                            UploadFileUtil.UploadResult detailResult,
                                                                            UploadFileUtil.UploadResult coverResult)
                            throws Exception {
                        // The order main, detail, cover is what the subscriber reads back by index
                        // 0, 1 and 2.
                        List<UploadFileUtil.UploadResult> list = new ArrayList<>();
                        list.add(mainResult);
                        list.add(detailResult);
                        list.add(coverResult);
                        return list;
                    }
                })
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new Consumer<List<UploadFileUtil.UploadResult>>() {
                    @Override
                    public void accept(List<UploadFileUtil.UploadResult> results) throws Exception {
                        if (activity != null && !activity.isFinishing()) {
                            // 判断上传是否成功
                            for (UploadFileUtil.UploadResult result : results) {
                                if (!result.allUploaded) {
                                    activity.hideLoading();
                                    UiUtil.showToastRes(R.string.upload_img_failed);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("from", "ReleaseSupplyPresenter->realUploadPicVideo");
                                    map.put("msg", "ur.success = false");
                                    StatisticsHelper.sendEventWithMap("uploadImage", map);
                                    return;
                                }
                            }
                            // Each UploadResult exposes its uploaded items. These hold the remote
                            // url, the local path and any extras carried from the media.
                            List<UploadFileUtil.UploadItem> mainItems = results.get(0).items;
                            List<UploadFileUtil.UploadItem> detailItems = results.get(1).items;
                            List<UploadFileUtil.UploadItem> coverItems = results.get(2).items;
                            // Covers for both main and detail videos are looked up in the same
                            // cover batch, because covers was built from both lists.
                            List<SupplyPicDTO> supplyPics = toSpecParams(mainItems, coverItems);
                            // After sorting, the first main entry is forced to pictureType 1,
                            // replacing the 2 or 3 from toSpecParams. This needs a non-empty main
                            // batch, which uploadPictures guarantees by rejecting an empty main
                            // list.
                            supplyPics.get(0).pictureType = 1;
                            List<SupplyPicDTO> slavePics = toSpecParams(detailItems, coverItems);
                            // 返回 url, cover
                            if (mView != null) {
                                mView.onPicturesUploaded(supplyPics, slavePics);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from any of the three uploads ends here with the same toast and
                        // an analytics event carrying the message.
                        if (activity != null && !activity.isFinishing()) {
                            activity.hideLoading();
                            UiUtil.showToastRes(R.string.upload_img_failed);
                            Map<String, String> map = new HashMap<>();
                            map.put("from", "ReleaseSupplyPresenter->realUploadPicVideo");
                            map.put("msg", "Throwable = " + (throwable != null ? StringUtils.toSafeString(
                                    (Object) throwable.getMessage()) : "空"));
                            StatisticsHelper.sendEventWithMap("uploadImage", map);
                        }
                    }
                });
    }

    /**
     * Works like toLocalMediaOrdered but keeps the input order. Only pictureType 3 marks a video,
     * so an mp4 url with another type becomes an image. Every video is given isMain false.
     */
    public ArrayList<LocalMedia> toLocalMediaList(List<SupplyPicDTO> specPictures) {
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        if (specPictures != null) {
            for (SupplyPicDTO dto : specPictures) {
                if (!TextUtils.isEmpty(dto.urlOrg)) {
                    boolean isVideo = dto.pictureType == 3;
                    String url = dto.urlOrg;
                    // 远程图片，大小取0
                    LocalMedia local = new LocalMedia(FilePrefixUtil.getImageUrl(url), 0L,
                            isVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage(),
                            isVideo ? PictureMimeType.createVideoType(url) : PictureMimeType.createImageType(url));
                    if (isVideo) {
                        Map<String, String> exMap = new HashMap<>();
                        exMap.put("cover", dto.cover);
                        exMap.put("isMain", String.valueOf(false));
                        local.setExMap(exMap);
                    }
                    pictures.add(local);
                }
            }
        }
        return pictures;
    }

    /**
     * Returns false at the first attribute with required set to 1 whose control holds no value.
     * Control 0 needs at least one selected detail, 1 needs beginDate, 2 needs both beginDate and
     * endDate, and 3 needs a selected address. Other control values, non-required attributes and a
     * null or empty list all pass, giving true.
     */
    public boolean areRequiredFieldsFilled(List<SupplySpecificDTO> specificDTOList) {
        if (specificDTOList != null && specificDTOList.size() > 0) {
            for (SupplySpecificDTO attr : specificDTOList) {
                if (attr.getRequired() == 1) {
                    // 按控件类型检查必填项
                    switch (attr.getControl()) {
                        case 0:
                            if (attr.getSelectDetails() == null || attr.getSelectDetails()
                                    .size() <= 0) {
                                return false;
                            }
                            break;
                        case 1:
                            if (StringUtils.isEmpty(attr.getBeginDate())) {
                                return false;
                            }
                            break;
                        case 2:
                            if (StringUtils.isEmpty(attr.getBeginDate())
                                    || StringUtils.isEmpty(attr.getEndDate())) {
                                return false;
                            }
                            break;
                        case 3:
                            if (attr.getSelectAddress() == null) {
                                return false;
                            }
                            break;
                    }
                }
            }
        }
        return true;
    }


    @Override
    public void loadPriceUnits(String cateId) {
        // An empty cateId makes no request and does not call the view.
        if (StringUtils.isEmpty(cateId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cateId", cateId);
        RequestManager.getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class)
                .listSellPriceUnitsByCate(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<PublishSellPriceUnitBean>>(AppConstants.RequestTag.CATEGORY_QUERY_UNITS.tagName) {

                    @Override
                    public void onFail(int code, String error) {
                        // The failure code is forwarded with a null list. Both success paths pass
                        // 0 as the code.
                        mView.setCategory1Units(null, code);
                    }

                    @Override
                    public void onSuccess(List<PublishSellPriceUnitBean> priceUnits) {
                        if (priceUnits != null && priceUnits.size() > 0) {
                            // Units whose state is 2 are removed through the iterator. Removing
                            // through the iterator avoids a ConcurrentModificationException while
                            // the list is being walked. Null entries are kept.
                            Iterator<PublishSellPriceUnitBean> it = priceUnits.iterator();
                            // 过滤掉被禁用的单位。
                            while (it.hasNext()) {
                                PublishSellPriceUnitBean bean = it.next();
                                // 移除被禁状态的数据。
                                if (bean != null && bean.getState() == 2) {
                                    it.remove();
                                }
                            }
                            if (mView != null) {
                                // The filtered list is passed even if every unit was removed and
                                // it is now empty. A null or empty response passes null instead.
                                mView.setCategory1Units(priceUnits, 0);
                            }
                        } else {
                            mView.setCategory1Units(null, 0);
                        }
                    }
                });
    }


    /**
     * Converts one uploaded batch into picture DTOs in sorted item order. URLs ending in mp4 in
     * any case become type 3 videos, and everything else becomes type 2. A video's cover is the
     * url of the cover item whose localPath equals the item's cover extra, ignoring case. If
     * nothing matches, the cover comes from the video url with its last four characters replaced,
     * so path/a.mp4 becomes path/a.jpg.
     */
    @Override
    public List<SupplyPicDTO> toSpecParams(List<UploadFileUtil.UploadItem> mainItems, List<UploadFileUtil.UploadItem> coverItems) {
        List<SupplyPicDTO> specPicParams = new ArrayList<>();
        if (mainItems != null) {
            // 按上传项的自然顺序排序
            Collections.sort(mainItems);
        }
        for (UploadFileUtil.UploadItem item : mainItems) {
            SupplyPicDTO specPic = new SupplyPicDTO();
            specPic.urlOrg = item.url;
            // The type is decided from the uploaded url, not from the local media type.
            boolean isVideo = specPic.urlOrg.toLowerCase().endsWith("mp4");
            specPic.pictureType = isVideo ? 3 : 2;
            if (specPic.pictureType == 3) { // 封面
                if (item.extras != null && item.extras.get("cover") != null && coverItems != null) {
                    String cover = item.extras.get("cover");
                    for (UploadFileUtil.UploadItem coverItem : coverItems) {
                        if (cover.equalsIgnoreCase(coverItem.localPath)) {
                            specPic.cover = coverItem.url;
                            break;
                        }
                    }
                }
                // The fallback cover also covers the case where no cover batch or cover extra
                // exists.
                if (TextUtils.isEmpty(specPic.cover)) {
                    // 没有封面时，用视频地址得到默认封面
                    String cover = specPic.urlOrg;
                    cover = cover.substring(0, cover.length() - 4);
                    specPic.cover = cover + ".jpg";
                }
            }
            specPicParams.add(specPic);
        }
        return specPicParams;
    }

    /***
     * 标记首页已有供应。
     */
    public void markHomeHasSupply() {
        // Finds the first HomeActivity on the activity stack and sets existSupply on its home
        // config. Nothing happens if no home screen is on the stack or its config is still null.
        Activity activity = ActivityStackManager.getInstance().findFirstActivity(HomeActivity.class);
        if (activity != null && activity instanceof HomeActivity) {
            NewHomeBuyerHeaderInfoBean.ConfigBean config = ((HomeActivity) activity).getHomeConfig();
            if (config != null) {
                config.setExistSupply(true);
            }
        }
    }

    /**
     * Compresses local images in place and returns the same list. Compression runs only when more
     * than 100 MB is free; otherwise every item passes through untouched. Items caught by the
     * picture-type check, http paths and items already marked compressed are skipped. A kept image
     * must be 640 to 800 wide and at most 500 × 1024 = 512,000 bytes. Any other image is
     * recompressed to JPEG at quality 80, within 1728 × 2304.
     */
    private List<LocalMedia> compressLargeImages(List<LocalMedia> medias) {

        // SD卡剩余100M以上，才做压缩
        if (getAvailableStorageMb() > 100) {
            // 图片为空直接返回null
            if (medias == null || medias.size() == 0) return null;

            for (int i = 0; i < medias.size(); i++) {
                LocalMedia localMedia = medias.get(i);
                // 如果是网络图片或者是视频则不处理
                if (PictureMimeType.isPictureType( localMedia.getPictureType()) == 2
                        || localMedia.getPath().startsWith("http")) {
                    continue;
                }
                if (localMedia.isCompressed()) {
                    continue;
                }

                File file = new File(localMedia.getPath());
                File cameraFile = file;
                // 获取原始图片大小,如果图片大小<=500k,且宽度为640-800的，则不再压缩。
                long size = 0;
                try {
                    size = FileUtils.getFileSize(cameraFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean canZip = true;
                // For example, a 720-pixel-wide image of 300 KB keeps its file. A 1080-pixel-wide
                // image of the same size, or a 720-pixel one of 600 KB, is recompressed. If
                // reading the size fails, size stays 0, so only the width decides.
                if (!(localMedia.getWidth() >= 640 && localMedia.getWidth() <= 800 && size <= 500 * 1024)) {
                    canZip = false;
                }
                Logger.debug("bad-boy", "path: " + localMedia.getPath() + ", w: " + localMedia.getWidth()
                        + ", h: " + localMedia.getHeight() + ", size: " + size + ", noCompress:  " + canZip);
                if(!canZip){
                    ImageCompressor.ImageCompressorBuilder compressor = new ImageCompressor.ImageCompressorBuilder(HnApplicationLike.getAppContext());
                    cameraFile = compressor
                            .maxWidth(1728.0F)
                            .maxHeight(2304.0F)
                            .quality(80)
                            .format(Bitmap.CompressFormat.JPEG)
                            .build()
                            .compressToFile(cameraFile);
                }
                String absolutePath = cameraFile.getAbsolutePath();
                // Path and compress path both point at the resulting file, which is the source
                // file when nothing was recompressed. Marking the item compressed makes a later
                // pass skip it, for example when the same LocalMedia objects go through
                // uploadPictures again.
                localMedia.setPath(absolutePath);
                localMedia.setCompressPath(absolutePath);
                localMedia.setCompressed(true);
            }

        }
        return medias;
    }

    /**
     * 加载发布供应的聚合信息
     */
    @Override
    public void loadReleaseAggregation(Long cateId, Long breedId) {
        // cateId is sent as given, even when it is null. breedId is sent only when positive. The
        // response goes to onAggregationLoaded. The overriding onFail skips base handling, so a
        // failure leaves the view untouched.
        Map<String, Object> params = new HashMap<>();
        params.put("cateId", cateId);
        if (breedId != null && breedId > 0) {
            params.put("breedId", breedId);
        }
        RequestManager.getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class)
                .chooseAfterSaleCategory(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<ReleaseSupplyAggregationResponseBean>(AppConstants.RequestTag.RELEASE_SUPPLY_AGGREGATION.tagName) {
                    @Override
                    public void onSuccess(ReleaseSupplyAggregationResponseBean responseBean) {
                        if (mView != null) {
                            mView.onAggregationLoaded(
                                    responseBean);
                        }
                    }

                    @Override
                    public void onFail(int code, String error) {
                        // 失败不处理
                    }
                });
    }

    /**
     * Copies saved attribute values from an edit or draft response back onto the category's
     * specification list. For each specification it scans every saved attribute with an equal
     * specificId and gathers values by the saved control type. It then stores them according to
     * the specification's own control type. Nothing is done if either list is null or empty.
     */
    public void fillSpecificValues(List<SupplyUpdateBeforeResponseDto.SupplyAttrResponseDto> requiredAttrs, List<SupplySpecificDTO> specificDTOList) {
        if (requiredAttrs == null || requiredAttrs.size() <= 0 || specificDTOList == null || specificDTOList.size() <= 0) {
            return;
        }
        String beginDate, endDate, field;
        for (SupplySpecificDTO controlSpecification : specificDTOList) {
            // These accumulators are reset for each specification. For controls 1, 2 and 3 a later
            // matching saved attribute overwrites an earlier one, while control 0 collects all of
            // them.
            List<SupplySpecificDTO.SupplySpecificAttrDTO> selectDetails = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();
            beginDate =null;
            endDate = null;
            LocationDTO selectAddress = null;
            field = null;
            for (SupplyUpdateBeforeResponseDto.SupplyAttrResponseDto requiredAttr : requiredAttrs) {
                if (requiredAttr.getSpecificId().equals(controlSpecification.getSpecificId())) {
                    switch (requiredAttr.getControl()) {
                        case 0:
                            SupplySpecificDTO.SupplySpecificAttrDTO detail = new SupplySpecificDTO.SupplySpecificAttrDTO();
                            // A positive fieldId marks a predefined option, whose name comes from
                            // field. Otherwise the free-text definedValue becomes the name.
                            if (requiredAttr.getFieldId() != null && requiredAttr.getFieldId() > 0) {
                                detail.setFieldId(requiredAttr.getFieldId());
                                detail.setFieldName(requiredAttr.getField());
                            } else {
                                detail.setFieldName(requiredAttr.getDefinedValue());
                            }
                            selectDetails.add(detail);
                            stringBuilder.append(detail.getFieldName());
                            stringBuilder.append(",");
                            break;
                        case 1:
                            // 单个值放在 beginDate 字段
                            beginDate = requiredAttr.getBeginDate();
                            break;
                        case 2:
                            beginDate = requiredAttr.getBeginDate();
                            endDate = requiredAttr.getEndDate();
                            break;
                        case 3:
                            selectAddress = new LocationDTO();
                            // Each region id is copied as a string only when positive, so a
                            // missing id leaves that part of the address unset.
                            if (requiredAttr.getProvinceId() != null && requiredAttr.getProvinceId() > 0) {
                                selectAddress.setProvinceId(String.valueOf(requiredAttr.getProvinceId()));
                            }
                            if (requiredAttr.getCityId() != null && requiredAttr.getCityId() > 0) {
                                selectAddress.setCityId(String.valueOf(requiredAttr.getCityId()));
                            }
                            if (requiredAttr.getAreaId() != null && requiredAttr.getAreaId() > 0) {
                                selectAddress.setAreaId(String.valueOf(requiredAttr.getAreaId()));
                            }
                            field = requiredAttr.getField();
                            break;
                    }
                }
            }
            // 设置返回的值
            switch (controlSpecification.getControl()) {
                case 0:
                    controlSpecification.setSelectDetails(selectDetails);
                    // Cuts the trailing comma from the joined names: options A and B build A,B,
                    // and this becomes A,B. Nothing is cut when no option matched.
                    if (!StringUtils.isEmpty(stringBuilder.toString())) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    controlSpecification.setSelectDetailsStringValue(stringBuilder.toString());
                    break;
                case 1:
                    if (!StringUtils.isEmpty(beginDate)) {
                        controlSpecification.setBeginDate(beginDate);
                    }
                    controlSpecification.setSelectDetailsStringValue(StringUtils.toSafeString(
                            (Object) beginDate));
                    break;
                case 2:
                    if (!StringUtils.isEmpty(beginDate)) {
                        controlSpecification.setBeginDate(beginDate);
                    }
                    if (!StringUtils.isEmpty(endDate)) {
                        controlSpecification.setEndDate(endDate);
                    }
                    // The display text for a range is begin and end joined by one space, so 10 and
                    // 20 give 10 20.
                    controlSpecification.setSelectDetailsStringValue(StringUtils.toSafeString(
                            (Object) beginDate) + " " + StringUtils.toSafeString((Object) endDate));
                    break;
                case 3:
                    if (selectAddress != null) {
                        controlSpecification.setSelectAddress(selectAddress);
                    }
                    // The address display text is the saved field. When that field is empty, the
                    // previous display value is kept.
                    if (!StringUtils.isEmpty(field)) {
                        controlSpecification.setSelectDetailsStringValue(field);
                    }
                    break;
            }
        }
    }

    @Override
    public void checkQualifications(Long cateId, Long breedId) {
        // A missing or non-positive cateId skips the check, and the view receives no tips update.
        if (cateId == null || cateId <= 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cateId", cateId);
        if (breedId != null && breedId > 0) {
            params.put("breedId", breedId);
        }
        RequestManager.getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class)
                .getUserQualificationByCateId(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<UserQualificationByCateIdResponseDto>(AppConstants.RequestTag.CATEGORY_QULIFICATION_BY_CATEID.tagName) {
                    @Override
                    public void onSuccess(UserQualificationByCateIdResponseDto result) {
                        // A null result counts as passed, the same as onFail below.
                        if (result == null) {
                            showQualificationState(SupplyCertificationState.INSPECTION_PASSED, null, cateId, breedId);
                            return;
                        }
                        int businessLicenseState = result.getBusinessLicenseState();
                        // Business license states 0 and 3 go on to the other-license check. States
                        // 1, 2 and 4 map to the three business-license states, and any other value
                        // counts as passed. The other license is examined only when
                        // otherLicenseValid is 0, where 1, 2 and 4 map to incomplete, under review
                        // and not approved, with the server description. For example, business 3,
                        // valid 0 and other 2 give QUALIFICATIONS_UNDER_REVIEW.
                        if (businessLicenseState == 3 || businessLicenseState == 0) {
                            if (result.getOtherLicenseValid() == 0) {
                                int otherLicenseState = result.getOtherLicenseState();
                                switch (otherLicenseState) {
                                    case 1:
                                        showQualificationState(SupplyCertificationState.QUALIFICATIONS_INCOMPLETE, result.getOtherLicenseDescription(), cateId, breedId);
                                        break;
                                    case 2:
                                        showQualificationState(SupplyCertificationState.QUALIFICATIONS_UNDER_REVIEW, result.getOtherLicenseDescription(), cateId, breedId);
                                        break;
                                    case 4:
                                        showQualificationState(SupplyCertificationState.QUALIFICATIONS_UNAPPROVE, result.getOtherLicenseDescription(), cateId, breedId);
                                        break;
                                    default:
                                        showQualificationState(SupplyCertificationState.INSPECTION_PASSED, null, cateId, breedId);
                                        break;
                                }
                            } else {
                                showQualificationState(SupplyCertificationState.INSPECTION_PASSED, null, cateId, breedId);
                            }
                        } else {
                            switch (businessLicenseState) {
                                case 1:
                                    showQualificationState(SupplyCertificationState.BUSINESS_LICENSE_NULL, null, cateId, breedId);
                                    break;
                                case 2:
                                    showQualificationState(SupplyCertificationState.BUSINESS_LICENSE_UNDER_REVIEW, null, cateId, breedId);
                                    break;
                                case 4:
                                    showQualificationState(SupplyCertificationState.BUSINESS_LICENSE_UNAPPROVE, null, cateId, breedId);
                                    break;
                                default:
                                    showQualificationState(SupplyCertificationState.INSPECTION_PASSED, null, cateId, breedId);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String error) {
                        showQualificationState(SupplyCertificationState.INSPECTION_PASSED, null, cateId, breedId);
                    }
                });
    }

    /**
     * States that showQualificationState turns into tip text and, for some of them, an action
     * button.
     */
    public enum SupplyCertificationState {
        INSPECTION_PASSED, // 全部验证通过
        BUSINESS_LICENSE_NULL, // 基础营业执照未上传
        BUSINESS_LICENSE_UNDER_REVIEW, // 基础营业执照审核中
        BUSINESS_LICENSE_UNAPPROVE, // 基础营业执照未通过，需要重新上传。
        ADVANCED_CERTIFICATION_UNDER_REVIEW, // 高级认证审核中
        ADVANCED_CERTIFICATION_UNAPPROVE, // 高级认证未通过，需要重新上传
        QUALIFICATIONS_INCOMPLETE, // 资质不完整。
        QUALIFICATIONS_UNDER_REVIEW, // 资质审核中。
        QUALIFICATIONS_UNAPPROVE  // 资质未通过，需要重新上传。
    }

    /**
     * Sends the edited supply under the same RELEASE_SUPPLY tag as postRelease, so onDetach
     * cancels either one. Success reports an empty string to onReleaseSuccess rather than the
     * server result. Failure runs base handling and then dismisses loading.
     */
    public void updateSupply(SupplyReleaseRequestDto requestDto) {
        RequestManager.getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class)
                .updateSupply(requestDto)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<String>(
                        AppConstants.RequestTag.RELEASE_SUPPLY.tagName) {
                    @Override
                    public void onSuccess(String result) {
                        if (mView != null) {
                            mView.onReleaseSuccess("");
                        }
                    }
                    @Override
                    public void onFail(int code, String error) {
                        super.onFail(code, error);
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                    }
                });
    }

    /**
     * 列出价格
     */

    public List<SupplySpecPriceResponseDto> buildSpecPrices(ReleaseSupplySimplePriceItemLayout itemLayout) {
        // Builds a one-entry price list from the simple price widget for its current mode. pifa
        // gives type 1 with a fixed spec text and one tier of minimum count and price. daifa gives
        // type 2 with the widget's spec name, a fixed unit and a piece price with suggested price
        // and optional freight template. daiban gives type 3 with min and max price plus a
        // description. A null widget, a missing data bean or a validation message returns null.
        if (itemLayout == null) return null;

        itemLayout.validateInput(false);

        List<SupplySpecPriceResponseDto> priceList = new ArrayList<>();

        switch (itemLayout.getPriceTypeEnum()) {
            case pifa:
                SimplePriceBean.SimplePifaPrice pifaPrice = itemLayout.getSimplePifaPriceDataBean();
                if(pifaPrice == null){
                    return  null;
                }
                String errorMsg = itemLayout.validateInput(false);
                if (!StringUtils.isEmpty(errorMsg)) {// 验证价格是否正确
                    return null;
                }
                SupplySpecPriceResponseDto pricePifaEntity = new SupplySpecPriceResponseDto();
                pricePifaEntity.spec = "通货";
                pricePifaEntity.type = 1;
                // The unit name is copied only when a unit id is present. The auxiliary unit and
                // its conversion value are copied only when that unit's id is positive. Blank
                // selections therefore leave those fields null.
                if (pifaPrice.category1Unit != null && !StringUtils.isEmpty(pifaPrice.category1Unit.getUnitId())) {
                    pricePifaEntity.unit = pifaPrice.category1Unit.getUnitName();
                }
                if (pifaPrice.category2Unit != null && pifaPrice.category2Unit.getEnhanceUnitId() > 0) {
                    pricePifaEntity.enhanceUnit = String.valueOf(pifaPrice.category2Unit.getEnhanceUnitName());
                    pricePifaEntity.enhanceUnitValue = pifaPrice.inputCategory2Unit;
                }

                List<SpecPriceResponseDto> prices = new ArrayList<>();
                SpecPriceResponseDto item =  new SpecPriceResponseDto();
                item.minimum = pifaPrice.minBuyCount;
                item.price = pifaPrice.price;
                prices.add(item);
                pricePifaEntity.prices = prices;
                priceList.add(pricePifaEntity);
                break;
            case daifa:
                SimplePriceBean.SimpleDaifaPrice daifaPrice = itemLayout.getSimpleDaifaPriceDataBean();
                // daifa also requires a specification name. Without one, null is returned before
                // validation runs.
                if(daifaPrice == null || StringUtils.isEmpty(daifaPrice.SpecificationsName)){
                    return null;
                }
                String daifaError = itemLayout.validateInput(false);
                if (!StringUtils.isEmpty(daifaError)) {// 验证价格是否正确
                    return null;
                }
                SupplySpecPriceResponseDto priceDaifaEntity = new SupplySpecPriceResponseDto();
                priceDaifaEntity.spec = daifaPrice.SpecificationsName;
                priceDaifaEntity.type = 2; // 代发
                priceDaifaEntity.unit  = "件";

                SupplySpecPriceResponseDto.ResponsePiecePriceParam piecePrice = new SupplySpecPriceResponseDto.ResponsePiecePriceParam();
                piecePrice.setPrice(daifaPrice.getGoodsPrice);
                piecePrice.setSuggestPrice(daifaPrice.retailPrice);

                if(daifaPrice.freightBean != null){
                    piecePrice.setFreightId(daifaPrice.freightBean.getFreightId());
                    piecePrice.setFreightTitle(daifaPrice.freightBean.getTitle());
                }
                piecePrice.setPrice(daifaPrice.getGoodsPrice);
                priceDaifaEntity.piecePrice = piecePrice;
                priceList.add(priceDaifaEntity);
                break;
            case daiban:
                SimplePriceBean.SimpleDaibanPrice daibanPrice = itemLayout.getSimpleDaibanDataBean();
                if (daibanPrice == null) return null;

                String daibanError = itemLayout.validateInput(false);
                if (!StringUtils.isEmpty(daibanError)) {// 验证价格是否正确
                    return null;
                }
                SupplySpecPriceResponseDto priceDaibanEntity = new SupplySpecPriceResponseDto();
                priceDaibanEntity.spec = "通货";
                priceDaibanEntity.type = 3;
                if (daibanPrice.category1Unit != null && !StringUtils.isEmpty(daibanPrice.category1Unit.getUnitId())) {
                    priceDaibanEntity.unit = daibanPrice.category1Unit.getUnitName();
                }
                if (daibanPrice.category2Unit != null && daibanPrice.category2Unit.getEnhanceUnitId() > 0) {
                    priceDaibanEntity.enhanceUnit = String.valueOf(daibanPrice.category2Unit.getEnhanceUnitName());
                    priceDaibanEntity.enhanceUnitValue = daibanPrice.inputCategory2Unit;
                }

                SupplySpecPriceResponseDto.ResponseAgentPriceParam agentPrice = new SupplySpecPriceResponseDto.ResponseAgentPriceParam();
                agentPrice.setMinPrice(daibanPrice.miniPrice);
                agentPrice.setMaxPrice(daibanPrice.maxPrice);
                agentPrice.setDesc(daibanPrice.daibanPrice);
                priceDaibanEntity.agentPrice = agentPrice;
                priceList.add(priceDaibanEntity);
                break;
        }
        return priceList;
    }

    /**
     * 获取辅助单位参数
     */
    @Override
    public void loadEnhanceUnits(BaseActivity mActivity, String cateId, String unitName) {
        // Fetches auxiliary units for a category and base unit name while showing loading on the
        // passed activity, not the presenter's field. Unlike the other requests, it sets its own
        // schedulers: it subscribes on RequestManager's request thread pool and observes on the
        // main thread. A finishing activity or an empty cateId means no request is made.
        if (mActivity != null && !mActivity.isFinishing() && cateId != null && !cateId.isEmpty()) {
            mActivity.showLoading(false, false);
            Map<String, Object> params = new HashMap<>();
            params.put("unitName", unitName);
            params.put("cateId", cateId);
            RequestManager.getInstance()
                    .createRequestService(SupplyGatewayEncryptionApiService.class)
                    .listEnhancesByCateAndUnit(params)
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<List<PublishEnhancesUnitBean>>(AppConstants.RequestTag.GET_ENHANCE_UNIT.tagName) {
                        @Override
                        public void onSuccess(List<PublishEnhancesUnitBean> enhancesUnits) {
                            // Loading is hidden before the view is updated. A null unit list is
                            // not passed on.
                            if (mActivity  != null && !mActivity.isFinishing()) {
                                mActivity.hideLoading();
                            }
                            if (enhancesUnits != null && mView != null) {
                                mView.setCategory2Units(enhancesUnits);
                            }
                        }

                        @Override
                        public void onFail(int code, String error) {
                            // Failure only hides loading. Base failure handling does not run, and
                            // the view's units are left as they were.
                            if (mActivity  != null && !mActivity.isFinishing()) {
                                mActivity.hideLoading();
                            }
                        }
                    });
        }
    }

    /**
     * 根据资质审核状态，组装提示信息并交给界面显示
     */

    public void showQualificationState(SupplyCertificationState state, String describe, Long cateId, Long breedId) {
        // 设置键值对。
        Map<String, Object> map = new HashMap<>();
        // Fills the map keyed by the tips keys for the given state and always passes it to
        // onCategoryTipsUpdated, even when it stays empty for INSPECTION_PASSED. States that ask
        // the user to act add a button. Under-review states add only red tip text. mView is used
        // without a check, so this must run while a view is attached.
        switch (state) {
            case INSPECTION_PASSED:
                // nothing to do
                break;
            case BUSINESS_LICENSE_NULL:
                // 营业执照缺省
                map.put(tips2Key, activity.getString(R.string.publish_supply_category));
                // 设置按钮内容
                map.put(clickButtonKey, "立即上传");
                // Color entries hold resource ids, not resolved color values.
                map.put(clickButtonColorKey, R.color.orange_ff862c);
                // 设置按钮点击事件
                map.put(clickButtonListenerKey, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 基础营业执照 编辑
                        ActivityStackManager.getInstance().getCurrentActivity().startActivity(new Intent(
                                ActivityStackManager.getInstance().getCurrentActivity(),
                                UpLoadBusinessLicenseActivity.class));
                    }
                });
                break;
            case BUSINESS_LICENSE_UNDER_REVIEW:
                // 营业执照审核中
                map.put(tips1Key, activity.getString(R.string.publish_supply_category));
                map.put(tips2Key, activity.getString(
                        R.string.publish_supply_category_business_license_under_review));
                map.put(tips2ColorKey, R.color.color_red);
                break;
            case BUSINESS_LICENSE_UNAPPROVE:
                // 营业执照不通过
                map.put(tips1Key, activity.getString(R.string.publish_supply_category));
                map.put(tips2Key, activity.getString(
                        R.string.publish_supply_category_business_license_unapprove));
                map.put(tips2ColorKey, R.color.color_red);
                map.put(clickButtonKey, "查看详情");
                map.put(clickButtonColorKey, R.color.color_red);
                map.put(clickButtonListenerKey, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 基础营业执照 修改
                        Intent intent = UpLoadBusinessLicenseActivity.getStartIntent(ActivityStackManager.getInstance().getCurrentActivity(), true);
                        ActivityStackManager.getInstance().getCurrentActivity().startActivity(intent);
                    }
                });
                break;
            case ADVANCED_CERTIFICATION_UNDER_REVIEW:
                // 高级认证审核中
                map.put(tips1Key, activity.getString(R.string.publish_supply_category));
                map.put(tips2Key, activity.getString(
                        R.string.publish_supply_category_advanced_certification_under_review));
                map.put(tips2ColorKey, R.color.color_red);
                break;
            case ADVANCED_CERTIFICATION_UNAPPROVE:
                // 高级认证不通过
                map.put(tips1Key, activity.getString(R.string.publish_supply_category));
                map.put(tips2Key, activity.getString(
                        R.string.publish_supply_category_advanced_certification_unapprove));
                map.put(tips2ColorKey, R.color.color_red);
                map.put(clickButtonKey, "查看详情");
                map.put(clickButtonColorKey, R.color.color_red);
                map.put(clickButtonListenerKey, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 基础营业执照 修改
                        Intent intent = UpLoadBusinessLicenseActivity.getStartIntent(ActivityStackManager.getInstance().getCurrentActivity(), true);
                        ActivityStackManager.getInstance().getCurrentActivity().startActivity(intent);
                    }
                });
                break;
            case QUALIFICATIONS_INCOMPLETE:
                // 资质缺省
                map.put(tips2Key, StringUtils.toSafeString((Object) describe));
                map.put(clickButtonKey, "上传资质");
                map.put(clickButtonColorKey, R.color.orange_ff862c);
                map.put(clickButtonListenerKey, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ids are converted only when positive. With no valid cateId the tap does
                        // nothing, while a missing breedId still opens the upload screen.
                        String cateIdStr = null;
                        String breedIdStr = null;
                        if (cateId != null && cateId > 0) {
                            cateIdStr = StringUtils.toSafeString(cateId);
                        }
                        if (breedId != null && breedId > 0) {
                            breedIdStr = StringUtils.toSafeString(breedId);
                        }
                        if (!StringUtils.isEmpty(cateIdStr)) {
                            // Both ids go through toSafeString again before reaching buildIntent,
                            // so a null breedId string is passed the way toSafeString renders it.
                            Intent intent = QualificationsNewUpLoadActivity.buildIntent(
                                    ActivityStackManager.getInstance().getCurrentActivity(),
                                    StringUtils.toSafeString((Object) cateIdStr),
                                    StringUtils.toSafeString((Object) breedIdStr));
                            ActivityStackManager.getInstance().getCurrentActivity().startActivity(
                                    intent);
                        }
                    }
                });
                break;
            case QUALIFICATIONS_UNDER_REVIEW:
                // 资质审核中
                map.put(tips1Key, StringUtils.toSafeString((Object) describe));
                map.put(tips2Key, activity.getString(
                        R.string.publish_supply_category_qualifications_under_review));
                map.put(tips2ColorKey, R.color.color_red);
                break;
            case QUALIFICATIONS_UNAPPROVE:
                // 资质不通过
                map.put(tips1Key, StringUtils.toSafeString((Object) describe));
                map.put(tips2Key, activity.getString(
                        R.string.publish_supply_category_qualifications_unapprove));
                map.put(tips2ColorKey, R.color.color_red);
                map.put(clickButtonKey, "查看详情");
                map.put(clickButtonColorKey, R.color.color_red);
                map.put(clickButtonListenerKey, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String cateIdStr = null;
                        String breedIdStr = null;
                        if (cateId != null && cateId > 0) {
                            cateIdStr = StringUtils.toSafeString(cateId);
                        }
                        if (breedId != null && breedId > 0) {
                            breedIdStr = StringUtils.toSafeString(breedId);
                        }
                        if (!StringUtils.isEmpty(cateIdStr)) { // 资质 编辑
                            Intent intent = QualificationsNewUpLoadActivity.buildIntent(
                                    ActivityStackManager.getInstance().getCurrentActivity(),
                                    StringUtils.toSafeString((Object) cateIdStr),
                                    StringUtils.toSafeString((Object) breedIdStr));
                            ActivityStackManager.getInstance().getCurrentActivity().startActivity(intent);
                        }
                    }
                });
                break;
        }
        mView.onCategoryTipsUpdated(
                state, map);
    }


    /**
     * 获取品种提示
     * 没有选择货品分类时，提示【请选择货品分类】
     * 两个条件都满足且品种名称为空时，提示【请选择品种】
     * 否则返回空字符串
     *
     * @return
     */
    public String getBreedHint(boolean hasNoBreed, boolean fromSuggested, BreedDTO breedDTO) {
        // A breed with no positive cateId gives the category prompt, whatever the flags are.
        // cateId 12 with hasNoBreed and fromSuggested both true and an empty name gives the breed
        // prompt. Every other combination gives an empty string.
        String breedHint = "";

        if (breedDTO == null || breedDTO.getCateId() == null || breedDTO.getCateId() <= 0) {
            breedHint = "请选择货品分类";
        } else if (hasNoBreed && fromSuggested && StringUtils.isEmpty(breedDTO.getName())) {
            breedHint = "请选择品种";
        }
        return breedHint;
    }

    /**
     * True only for a non-null location with a non-empty province id. City and area are not
     * checked.
     */
    public boolean hasProvince(LocationDTO locationDTO) {
        return locationDTO != null && !StringUtils.isEmpty(locationDTO.getProvinceId());
    }
    /**
     * 检查输入字段是否包含黑词，并对有关字段进行上传，以便系统化审核。
     *
     * 检查标题，简介，描述。
     *
     * @Param params 请求参数
     * @Param breed 品种
     */
    @Override
    public void checkBlackWords(List<RequestContentsCheckParam> params, BreedDTO breed) {
        // Nothing is sent, and the view is not called, when params is null or empty. Category and
        // breed ids are added as strings only when present.
        if (params != null && params.size() > 0) {
            Map<String, Object> request = new HashMap<>();
            request.put("contents", params);
            if (breed != null) {
                String cateId = breed.getCateId() != null ? String.valueOf(breed.getCateId()) : null;
                if (!StringUtils.isEmpty(cateId)) {
                    request.put("cateId", cateId);
                }
                String breedId = breed.getBreedId() != null ? String.valueOf(breed.getBreedId()) : null;
                if (!StringUtils.isEmpty(breedId)) {
                    request.put("breedId", breedId);
                }
            }
            RequestManager.getInstance()
                    .createRequestService(SupplyGatewayEncryptionApiService.class)
                    .checkContents(request)
                    .compose(RxSchedulers.requestTransformer())
                    .subscribe(new BaseHttpObserver<String>(
                            AppConstants.RequestTag.CHECK_BLACK_WORDS.tagName) {

                        @Override
                        public void onFail(int code, String error) {
                            super.onFail(code, error);
                            if (mView != null) {
                                mView.dismissLoading();
                            }
                        }

                        @Override
                        public void onSuccess(String body) {
                            // An empty body is reported as null, the same value an unparseable
                            // body produces further down.
                            if (StringUtils.isEmpty(body)) {
                                if (mView != null) {
                                    mView.onBlackWordsResult((Map) null);
                                }
                                return;
                            }
                            JSONObject json;
                            try {
                                json = new JSONObject(body);
                            } catch (JSONException e) {
                                json = null;
                                e.printStackTrace();
                            }
                            if (json != null) {
                                // The result map has one key for each distinct tag in the request,
                                // so the view gets an entry even for fields with no hit. Each
                                // value is the response field under that tag, parsed as
                                // BlackWordBean. Two params with the same tag share one entry.
                                // With tags 1 and 3 and a body holding only key 1, key 3 gets the
                                // result of parsing an empty string.
                                Map map = new HashMap<>();
                                for (RequestContentsCheckParam p : params) {
                                    map.put(p.getTag(), null);
                                }
                                for (String k : (Set<String>) map.keySet()) {
                                    map.put(k, JsonUtil.fromJson(json.optString(k),
                                            BlackWordBean.class));
                                }
                                // 返回数据。
                                if (mView != null) {
                                    mView.onBlackWordsResult(map);
                                }
                            } else {
                                // 解析失败，按检查通过处理。
                                if (mView != null) {
                                    mView.onBlackWordsResult((Map) null);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * check if address exists with a running advertisement plan
     */
    @Override
    public void checkAddressConflict(final BaseActivity activity, final String supplyId, final LocationDTO locationDTO,
                                     final LocationDTO oldLocation) {
        // Runs only when both the new and the old location exist; otherwise no request is made and
        // the view is not called. The request carries the supply id plus only the province, city
        // and area ids that changed. The new location's ids are read without null checks, so all
        // three must be non-null.
        if (locationDTO != null && oldLocation != null) {
            // parameter map
            Map<String, Object> map = new HashMap<>();
            map.put("supplyId", supplyId);

            if (!locationDTO.getProvinceId().equals(oldLocation.getProvinceId())) {
                map.put("provinceId", locationDTO.getProvinceId());
            }
            if (!locationDTO.getCityId().equals(String.valueOf(oldLocation.getCityId()))) {
                map.put("cityId", locationDTO.getCityId());
            }
            if (!locationDTO.getAreaId().equals(String.valueOf(oldLocation.getAreaId()))) {
                map.put("areaId", locationDTO.getAreaId());
            }

            RequestManager.getInstance()
                    .createRequestService(SupplyGatewayEncryptionApiService.class)
                    .checkAdPlan(map)
                    .compose(RxSchedulers.requestTransformer())
                    .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.CHECK_BLACKWORDS_FOR_SUPPLY.tagName) {
                        @Override
                        public void onFail(int code, String error) {
                            super.onFail(code, error);
                            if (mView != null) {
                                mView.dismissLoading();
                            }
                        }

                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // The response's supplyId is compared with the supply being
                                // edited. The dialog appears only when they match and the location
                                // changed; otherwise submitWithPictures proceeds directly. A
                                // missing or non-numeric supplyId in the response raises
                                // JSONException, and the catch below also proceeds.
                                long _advertisePlanId = jsonObject.getLong("supplyId");

                                if (locationDTO != null) {
                                    // Old ids are compared through String.valueOf, so a change in
                                    // the province, the city or the area is enough on its own.
                                    boolean isUpdatedLocationAddress = (!locationDTO.getProvinceId().equals(String.valueOf(oldLocation.getProvinceId())))
                                            || (!locationDTO.getCityId().equals(String.valueOf(oldLocation.getCityId())))
                                            || (!locationDTO.getAreaId().equals(String.valueOf(oldLocation.getAreaId())))
                                            ;

                                    if((_advertisePlanId == Long.parseLong(supplyId)) && isUpdatedLocationAddress){

                                        // The left button and dismissing the dialog only hide
                                        // loading and keep the form open. The right button submits
                                        // with the current pictures.
                                        ButtonDialog.createTwoButtonFull(activity, "提示",
                                                "当前供应已发布推广计划，当前地址与推广计划的推广关键词地址不一致，请及时修改推广计划哦！",
                                                "返回","继续保存", new ButtonDialog.TwoButtonListener() {
                                                    @Override
                                                    public void onCancel() {
                                                        activity.hideLoading();
                                                    }

                                                    @Override
                                                    public void onClickLeftButton() {
                                                        activity.hideLoading();
                                                        onCancel();
                                                    }

                                                    @Override
                                                    public void onClickRightButton() {
                                                        if (mView != null) {
                                                            mView.submitWithPictures();
                                                        }
                                                    }
                                                }).show();
                                    } else {
                                        if (mView != null) {
                                            mView.submitWithPictures();
                                        }
                                    }
                                }else {
                                    if (mView != null) {
                                        mView.submitWithPictures();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // 解析失败，按检查通过处理
                                if (mView != null) {
                                    mView.submitWithPictures();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Builds one content-check entry. The numeric type becomes the tag string, which
     * checkBlackWords uses as the key to find this field's result, so type 2 becomes tag 2. The
     * types value is a fixed list, and a null content goes through toSafeString.
     */
    public RequestContentsCheckParam buildCheckParam(Long cateId, int type, String content) {
       RequestContentsCheckParam param = new RequestContentsCheckParam();
        param.setCateId(cateId);
        param.setTypes("1,2,3");
        param.setContent(StringUtils.toSafeString((Object) content));
        param.setTag(String.valueOf(type));
        return param;
    }

    /**
     * 列出价格
     */
    public List<SupplyReleaseRequestDto.RequestSpecsParam> buildSpecParams(ReleaseSupplySimplePriceItemLayout itemLayout) {
        // Request-side counterpart of buildSpecPrices. It always returns a single enabled spec for
        // the current price mode and does no validation. The data bean must be filled, including
        // category1Unit for pifa and daiban and freightBean for daifa.
        if (itemLayout == null) return null;
        List<SupplyReleaseRequestDto.RequestSpecsParam> specsList = new ArrayList<>();
        SupplyReleaseRequestDto.RequestSpecsParam spec = new SupplyReleaseRequestDto.RequestSpecsParam();
        switch (itemLayout.getPriceTypeEnum()) {
            case pifa: // 批发价格params
                spec.setSpec("通货");
                spec.setType(1);
                spec.setEnabled(1);
                SimplePriceBean.SimplePifaPrice pifaPrice = itemLayout.getSimplePifaPriceDataBean();
                spec.setUnit(pifaPrice.category1Unit.getUnitName());
                if (pifaPrice.category2Unit != null) {
                    spec.setEnhanceUnit(pifaPrice.category2Unit.getEnhanceUnitName());
                    spec.setEnhanceUnitValue(pifaPrice.inputCategory2Unit);
                }
                List<SupplyReleaseRequestDto.RequestSpecsParam.RequestPricesParam> prices = new ArrayList<>();
                SupplyReleaseRequestDto.RequestSpecsParam.RequestPricesParam item = new SupplyReleaseRequestDto.RequestSpecsParam.RequestPricesParam();
                // Prices go out as strings. pifa uses String.valueOf of the price, while daifa and
                // daiban go through StringUtils.formatDouble.
                item.setPrice(String.valueOf(pifaPrice.price));
                item.setMinimum(pifaPrice.minBuyCount);
                prices.add(item);
                spec.setPrices(prices);
                break;
            case daifa:
                SimplePriceBean.SimpleDaifaPrice daifaPrice = itemLayout.getSimpleDaifaPriceDataBean();
                spec.setSpec(daifaPrice.SpecificationsName);
                spec.setType(2);
                spec.setEnabled(1);
                spec.setUnit("件");

                SupplyReleaseRequestDto.RequestSpecsParam.RequestPiecePriceParam _piecePrice = new SupplyReleaseRequestDto.RequestSpecsParam.RequestPiecePriceParam();
                _piecePrice.setPrice(StringUtils.formatDouble(daifaPrice.getGoodsPrice));
                _piecePrice.setSuggestPrice(StringUtils.formatDouble(daifaPrice.retailPrice));
                _piecePrice.setFreightId(daifaPrice.freightBean.getFreightId());

                spec.setPiecePrice(_piecePrice);
                break;
            case daiban:
                SimplePriceBean.SimpleDaibanPrice daibanPrice = itemLayout.getSimpleDaibanDataBean();
                spec.setSpec("通货");
                spec.setType(3);
                spec.setEnabled(1);
                spec.setUnit(daibanPrice.category1Unit.getUnitName());
                if (daibanPrice.category2Unit != null) {
                    spec.setEnhanceUnit(daibanPrice.category2Unit.getEnhanceUnitName());
                    spec.setEnhanceUnitValue(daibanPrice.inputCategory2Unit);
                }
                SupplyReleaseRequestDto.RequestSpecsParam.RequestAgentPriceParam _agentPrice = new SupplyReleaseRequestDto.RequestSpecsParam.RequestAgentPriceParam();
                _agentPrice.setMinPrice(StringUtils.formatDouble(daibanPrice.miniPrice));
                _agentPrice.setMaxPrice(StringUtils.formatDouble(daibanPrice.maxPrice));
                _agentPrice.setDesc(daibanPrice.daibanPrice);
                spec.setAgentPrice(_agentPrice);
                break;
        }
        specsList.add(spec);
        return specsList;
    }

    /**
     * 新增供应
     * @param localPictures 主图集合
     * @param slavePictures 详情页图集合
     * @param requestTitle 标题
     * @param breed 品种Dto
     * @param controlSpecificationList 指定字段集合
     * @param requestSpecs 规格集合
     * @param locationDTO 地址DTO
     */
    @Override
    public void submitNewSupply(List<SupplyPicDTO> localPictures, List<SupplyPicDTO> slavePictures,
                                String requestTitle, BreedDTO breed,
                                List<SupplySpecificDTO> controlSpecificationList, List<SupplyReleaseRequestDto.RequestSpecsParam> requestSpecs,
                                LocationDTO locationDTO) {
        // Builds a release request from pictures that are already uploaded, the chosen breed, the
        // specification values, prebuilt spec params and the location. The request is always
        // posted as new, with sellType 0. breed and controlSpecificationList must be non-null.
        SupplyReleaseRequestDto requestDto = new SupplyReleaseRequestDto();
        // local pictures
        requestDto.pictures = localPictures;
        // slave pictures
        requestDto.slavePictures = slavePictures;
        // title
        if (!StringUtils.isEmpty(requestTitle)) {
            requestDto.title = requestTitle;
        }
        // cateId
        requestDto.cateId = breed.getCateId();
        // A positive breedId is sent in preference to a typed breed name, and only one of the two
        // is set.
        if (breed.getBreedId() != null && breed.getBreedId() > 0) {
            requestDto.breedId = breed.getBreedId();
        } else if (!StringUtils.isEmpty(breed.getName())) {
            requestDto.breedName = breed.getName();
        }
        List<SupplyReleaseRequestDto.RequestRequiredAttrsParam> requiredAttrsParamList = new ArrayList<>();
        // Maps each specification by control type. Control 0 yields one entry per selected option,
        // 1 and 2 yield one entry with the id and whichever dates are set, and 3 yields one entry
        // only when an address is selected. A control-0 attribute with options A and B plus a
        // control-1 attribute produce three entries.
        for (SupplySpecificDTO attr : controlSpecificationList) {
            switch (attr.getControl()) {
                case 0:
                    if (attr.getSelectDetails() != null && attr.getSelectDetails().size() > 0) {
                        for (SupplySpecificDTO.SupplySpecificAttrDTO detail : attr.getSelectDetails()) {
                            SupplyReleaseRequestDto.RequestRequiredAttrsParam requiredAttrsParam = new SupplyReleaseRequestDto.RequestRequiredAttrsParam();
                            //SpecificId,SpecificName二选一
                            if (attr.getSpecificId() != null && attr.getSpecificId() > 0) {
                                requiredAttrsParam.setSpecificId(attr.getSpecificId());
                            } else if (!StringUtils.isEmpty(attr.getSpecificName())) {
                                requiredAttrsParam.setSpecificName(attr.getSpecificName());
                            }
                            //FieldId,FieldName二选一
                            if (detail.getFieldId() != null && detail.getFieldId() > 0) {
                                requiredAttrsParam.setFieldId(detail.getFieldId());
                            } else if (!StringUtils.isEmpty(detail.getFieldName())) {
                                requiredAttrsParam.setDefinedValue(detail.getFieldName());
                            }
                            requiredAttrsParamList.add(requiredAttrsParam);
                        }
                    }
                    break;
                case 1:
                    // 单值，只取beginDate
                    SupplyReleaseRequestDto.RequestRequiredAttrsParam singleValueParam = new SupplyReleaseRequestDto.RequestRequiredAttrsParam();
                    singleValueParam.setSpecificId(attr.getSpecificId());  // 单输入框特征值，不需要明细
                    if (!StringUtils.isEmpty(attr.getBeginDate())) {
                        singleValueParam.setBeginDate(attr.getBeginDate());
                    }
                    requiredAttrsParamList.add(singleValueParam);
                    break;
                case 2:
                    // 区间
                    SupplyReleaseRequestDto.RequestRequiredAttrsParam rangeParam = new SupplyReleaseRequestDto.RequestRequiredAttrsParam();
                    rangeParam.setSpecificId(attr.getSpecificId());  // 双输入框特征值，不需要明细
                    if (!StringUtils.isEmpty(attr.getBeginDate())) {
                        rangeParam.setBeginDate(attr.getBeginDate());
                    }
                    if (!StringUtils.isEmpty(attr.getEndDate())) {
                        rangeParam.setEndDate(attr.getEndDate());
                    }
                    requiredAttrsParamList.add(rangeParam);
                    break;
                case 3:
                    SupplyReleaseRequestDto.RequestRequiredAttrsParam addressParam = new SupplyReleaseRequestDto.RequestRequiredAttrsParam();
                    LocationDTO selectAddress = attr.getSelectAddress();
                    if (selectAddress != null) {
                        addressParam.setSpecificId(attr.getSpecificId());
                        if (!StringUtils.isEmpty(selectAddress.getProvinceId())) {
                            // Region ids are held as strings on LocationDTO and parsed here, so a
                            // non-numeric id throws NumberFormatException.
                            addressParam.setProvinceId(Long.valueOf(selectAddress.getProvinceId()));
                        }
                        if (!StringUtils.isEmpty(selectAddress.getCityId())) {
                            addressParam.setCityId(Long.valueOf(selectAddress.getCityId()));
                        }
                        if (!StringUtils.isEmpty(selectAddress.getAreaId())) {
                            addressParam.setAreaId(Long.valueOf(selectAddress.getAreaId()));
                        }
                        requiredAttrsParamList.add(addressParam);
                    }
                    break;
            }
        }
        requestDto.requiredAttrs = requiredAttrsParamList;

        // request specs
        requestDto.specs = requestSpecs;

        // 地址和经纬度
        if (locationDTO != null && !StringUtils.isEmpty(locationDTO.getProvinceId())
                && !StringUtils.isEmpty(locationDTO.getCityId()) && !StringUtils.isEmpty(
                locationDTO.getAreaId())) {
            // The address block is sent only when province, city and area ids are all present. lat
            // and lng are sent in their string form.
            requestDto.provinceId = Long.parseLong(locationDTO.getProvinceId());
            requestDto.cityId = Long.parseLong(locationDTO.getCityId());
            requestDto.areaId = Long.parseLong(locationDTO.getAreaId());
            requestDto.street = locationDTO.getStreet();
            requestDto.lat = String.valueOf(locationDTO.getLat());
            requestDto.lng = String.valueOf(locationDTO.getLng());
        }

        //是否为现货供应
        requestDto.sellType = 0;
        postRelease(requestDto);
    }

    /**
     * 发布或修改供应
     * @param supplyId 供应ID，为空时新发布
     * @param localPictures 主图集合
     * @param slavePictures 详情页图集合
     * @param requestTitle 标题
     * @param intro 简介
     * @param breed 品种Dto
     * @param controlSpecificationList 指定字段集合
     * @param priceSpecs 价格阶梯集合
     * @param requestOptionalAttrs 自定义规格
     * @param requestDescription 描述
     * @param locationDTO 地址DTO
     */
    @Override
    public void submitSupply(String supplyId, List<SupplyPicDTO> localPictures,
                             List<SupplyPicDTO> slavePictures, String requestTitle,
                             String intro, BreedDTO breed,
                             List<SupplySpecificDTO> controlSpecificationList,
                             List<SupplySpecPriceResponseDto> priceSpecs,
                             String requestDescription, List<SupplyReleaseRequestDto.RequestRequiredAttrsParam> requestOptionalAttrs, LocationDTO locationDTO,
                             ReleaseSupplySpotPresaleItemLayout sellTypeLayout,
                             String instruction, String afterSaleDesc,
                             ArrayList<ServiceModeTagDTO> serviceModeTags,
                             ArrayList<FreightDetailBean.DetailsBean.RegionsBean> consignAreaList,
                             List<Integer> selectedCommitmentIds) {

        // Uses the same mapping as submitNewSupply for pictures, breed and specification values.
        // It adds intro, description, custom attributes, sell type, after-sale texts, tag ids,
        // delivery regions and commitments. An empty supplyId means a new listing, sent through
        // postRelease. Otherwise supplyId must parse as a long, and the request goes to
        // updateSupply.
        SupplyReleaseRequestDto requestDto = new SupplyReleaseRequestDto();

        // supplyId
        requestDto.supplyId = StringUtils.isEmpty(supplyId) ? null : Long.valueOf(Long.parseLong(supplyId));
        // local pictures
        requestDto.pictures = localPictures;
        // slave pictures
        requestDto.slavePictures = slavePictures;
        // title
        if (!StringUtils.isEmpty(requestTitle)) {
            requestDto.title = requestTitle;
        }
        // intro
        if (!StringUtils.isEmpty(intro)) {
            requestDto.intro = intro;
        }

        // cateId
        requestDto.cateId = breed.getCateId();
        if (breed.getBreedId() != null && breed.getBreedId() > 0) {
            requestDto.breedId = breed.getBreedId();
        } else if (!StringUtils.isEmpty(breed.getName())) {
            requestDto.breedName = breed.getName();
        }

        // 指定字段项
        List<SupplyReleaseRequestDto.RequestRequiredAttrsParam> requiredAttrsParamList = new ArrayList<>();
        for (SupplySpecificDTO attr : controlSpecificationList) {
            switch (attr.getControl()) {
                case 0:
                    if (attr.getSelectDetails() != null && attr.getSelectDetails().size() > 0) {
                        // 外层特征标记，fieldId
                        for (SupplySpecificDTO.SupplySpecificAttrDTO detail : attr.getSelectDetails()) {
                            SupplyReleaseRequestDto.RequestRequiredAttrsParam requiredAttrsParam = new SupplyReleaseRequestDto.RequestRequiredAttrsParam();
                            // specificId & specificName 二选一，优先使用specificId
                            if (attr.getSpecificId() != null && attr.getSpecificId() > 0) {
                                requiredAttrsParam.setSpecificId(attr.getSpecificId());
                            } else if (!StringUtils.isEmpty(attr.getSpecificName())) {
                                requiredAttrsParam.setSpecificName(attr.getSpecificName());
                            }
                            // fieldId & fieldname 二选一，优先使用fieldId
                            if (detail.getFieldId() != null && detail.getFieldId() > 0) {
                                requiredAttrsParam.setFieldId(detail.getFieldId());
                            } else if (!StringUtils.isEmpty(detail.getFieldName())) {
                                requiredAttrsParam.setDefinedValue(detail.getFieldName());
                            }
                            requiredAttrsParamList.add(requiredAttrsParam);
                        }
                    }
                    break;
                case 1:
                    // 单值，只取beginDate
                    SupplyReleaseRequestDto.RequestRequiredAttrsParam singleValueParam = new SupplyReleaseRequestDto.RequestRequiredAttrsParam();
                    singleValueParam.setSpecificId(attr.getSpecificId());  // 单输入框特征值，不需要明细
                    if (!StringUtils.isEmpty(attr.getBeginDate())) {
                        singleValueParam.setBeginDate(attr.getBeginDate());
                    }
                    requiredAttrsParamList.add(singleValueParam);
                    break;
                case 2:
                    // 区间
                    SupplyReleaseRequestDto.RequestRequiredAttrsParam rangeParam = new SupplyReleaseRequestDto.RequestRequiredAttrsParam();
                    rangeParam.setSpecificId(attr.getSpecificId());  // 双输入框特征值，不需要明细
                    if (!StringUtils.isEmpty(attr.getBeginDate())) {
                        rangeParam.setBeginDate(attr.getBeginDate());
                    }
                    if (!StringUtils.isEmpty(attr.getEndDate())) {
                        rangeParam.setEndDate(attr.getEndDate());
                    }
                    requiredAttrsParamList.add(rangeParam);
                    break;
                case 3:
                    SupplyReleaseRequestDto.RequestRequiredAttrsParam addressParam = new SupplyReleaseRequestDto.RequestRequiredAttrsParam();
                    LocationDTO selectAddress = attr.getSelectAddress();
                    if (selectAddress != null) {
                        addressParam.setSpecificId(attr.getSpecificId());
                        if (!StringUtils.isEmpty(selectAddress.getProvinceId())) {
                            addressParam.setProvinceId(Long.valueOf(selectAddress.getProvinceId()));
                        }
                        if (!StringUtils.isEmpty(selectAddress.getCityId())) {
                            addressParam.setCityId(Long.valueOf(selectAddress.getCityId()));
                        }
                        if (!StringUtils.isEmpty(selectAddress.getAreaId())) {
                            addressParam.setAreaId(Long.valueOf(selectAddress.getAreaId()));
                        }
                        requiredAttrsParamList.add(addressParam);
                    }
                    break;
            }
        }
        // The attribute list is always set, even when empty. Specs then come from toRequestSpecs,
        // which gives null for a null or empty price list.
        requestDto.requiredAttrs = requiredAttrsParamList;
        // 价格阶梯
        requestDto.specs = toRequestSpecs(priceSpecs);

        if (!StringUtils.isEmpty(requestDescription)) {
            requestDto.description = requestDescription;
        }
        //自定义规格
        if (requestOptionalAttrs != null && requestOptionalAttrs.size() > 0) {
            requestDto.optionalAttrs = requestOptionalAttrs;
        }
        if (locationDTO != null && !StringUtils.isEmpty(locationDTO.getProvinceId())
                && !StringUtils.isEmpty(locationDTO.getCityId()) && !StringUtils.isEmpty(
                locationDTO.getAreaId())) {
            requestDto.provinceId = Long.parseLong(locationDTO.getProvinceId());
            requestDto.cityId = Long.parseLong(locationDTO.getCityId());
            requestDto.areaId = Long.parseLong(locationDTO.getAreaId());
            requestDto.street = locationDTO.getStreet();
            requestDto.lat = String.valueOf(locationDTO.getLat());
            requestDto.lng = String.valueOf(locationDTO.getLng());
        }

        //是否为现货供应
        if (sellTypeLayout != null) {
            // sellType comes from the widget. Only value 1 adds the market time type and a market
            // time, which is passed through Long.valueOf and DateUtils2.formatDay here, while
            // buildSupplyDto keeps the raw value.
            requestDto.sellType = sellTypeLayout.getChecked();
            // 非现货
            if (requestDto.sellType == 1) {
                requestDto.marketTimeType = sellTypeLayout.getMarketTimeType();
                requestDto.marketTime = DateUtils2.formatDay(Long.valueOf(sellTypeLayout.getMarketTime()));
            }
        }
        //售后说明
        if (!StringUtils.isEmpty(instruction)) {
            requestDto.instruction = instruction;
        }
        //售后描述
        if (!StringUtils.isEmpty(afterSaleDesc)) {
            requestDto.afterSaleDesc = afterSaleDesc;
        }
        //售卖标签
        if (serviceModeTags != null && serviceModeTags.size() > 0) {
            // Tags without an id are dropped and only ids are sent, while buildSupplyDto keeps the
            // full tag objects.
            List<Long> tagIds = new ArrayList<>();
            for (ServiceModeTagDTO dto : serviceModeTags) {
                if (dto.getTagId() != null) {
                    tagIds.add(dto.getTagId());
                }
            }
            requestDto.tagIds = tagIds;
        }
        //代发区域
        if (consignAreaList != null && consignAreaList.size() > 0) {
            requestDto.regions = consignAreaList;
        }
        // Commitment ids are sent as the list received, and only when there is at least one.
        if (selectedCommitmentIds != null && selectedCommitmentIds.size() > 0) {
            requestDto.commitmentIds = selectedCommitmentIds;
        }
        if (StringUtils.isEmpty(supplyId)) {
            postRelease(requestDto);
        } else {
            updateSupply(requestDto);
        }
    }

    /**
     * 提交新发布的供应
     *
     * @param requestDto 供应参数
     */
    public void postRelease(SupplyReleaseRequestDto requestDto) {
        // Uses the same RELEASE_SUPPLY tag as updateSupply, so a detach cancels whichever one is
        // in flight. On success the raw response body is handed to onReleaseSuccess.
        RequestManager.getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class)
                .releaseSupply(requestDto)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<String>(
                        AppConstants.RequestTag.RELEASE_SUPPLY.tagName) {

                    @Override
                    public void onFail(int code, String error) {

                        if (mView != null) {
                            // These two codes get their own view handling in place of the base
                            // observer's failure handling. dismissLoading is still called for
                            // every failure. The retry view gets the same request object, so it
                            // can be sent again unchanged.
                            if (code == 716960) {
                                mView.showCommitmentDialog(requestDto);
                            } else if (code == RESPONSE_CODE_NO_CATEGORY_ID) {
                                mView.showResetDialog();
                            } else {
                                super.onFail(code, error);
                            }

                            mView.dismissLoading();
                        } else {
                            super.onFail(code, error);
                        }
                    }

                    @Override
                    public void onSuccess(String resultJson) {
                        if (mView != null) {
                            mView.onReleaseSuccess(resultJson);
                        }
                    }
                });
    }

    @Override
    public void loadSupplyForUpdate(BaseActivity baseActivity, String supplyId) {
        // An empty id does nothing. baseActivity must be non-null, since it is used for loading
        // and finishing.
        if(StringUtils.isEmpty(supplyId))return;
        if (!baseActivity.isFinishing()) {
            baseActivity.showLoading(false, true);
        }
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .getSupplyUpdateBefore(supplyId)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<SupplyUpdateBeforeResponseDto>(AppConstants.RequestTag.SUPPLY_UPDATE_BEFORE.tagName) {
                    @Override
                    public void onSuccess(SupplyUpdateBeforeResponseDto supplyBean) {
                        if (!baseActivity.isFinishing()) {
                            baseActivity.hideLoading();
                        }
                        // When the view is already gone, the screen is finished instead of being
                        // filled.
                        if (mView != null) {
                            mView.fillFromUpdateInfo(supplyBean);
                        } else {
                            if (!baseActivity.isFinishing()) {
                                baseActivity.hideLoading();
                                baseActivity.finish();
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String error) {
                        // Base failure handling runs, then the screen is closed, so the edit form
                        // is never left open without the saved supply.
                        super.onFail(code, error);
                        if (!baseActivity.isFinishing()) {
                            baseActivity.hideLoading();
                            baseActivity.finish();
                        }
                    }
                });
    }
    /**
     * 保存草稿
     *
     * @param context 上下文
     */
    @Override
    public void saveDraft(Context context, SupplyUpdateBeforeResponseDto supplyBean) {

        // Writes the draft, together with the app version, on an io thread, then posts a
        // RefreshEvent on the main thread once it is saved. The subscription is not stored, so
        // onDetach does not cancel it. Errors end in the empty onError, and no event is posted
        // then.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                SupplyUtil.saveSupplyDraft(context,
                        new SupplyBakupInfoBean(AppInfoUtil.getAppVersion(context), supplyBean));
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String supplyDraftInfoBean) {
                        EventBusHelper.post(new RefreshEvent());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载草稿
     *
     * @param context 上下文
     */
    @Override
    public void loadDraft(Context context) {

        // Reads the saved draft on an io thread and hands it to onDraftLoaded on the main thread.
        // The subscription is kept in draftDisposable so that onDetach can stop a late delivery.
        // Errors end in the empty onError.
        Observable.create(new ObservableOnSubscribe<SupplyBakupInfoBean>() {
            @Override
            public void subscribe(ObservableEmitter<SupplyBakupInfoBean> emitter) {
                emitter.onNext(SupplyUtil.getSupplyDraft(context));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SupplyBakupInfoBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                        draftDisposable = d;
                    }

                    @Override
                    public void onNext(SupplyBakupInfoBean supplyDraftInfoBean) {
                        if (supplyDraftInfoBean != null) {
                            if (mView != null) {
                                mView.onDraftLoaded(
                                        supplyDraftInfoBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Captures the current form as a SupplyUpdateBeforeResponseDto, the type that saveDraft stores
     * and whose attributes fillSpecificValues reads back. Unlike the request builders, it keeps
     * names next to ids, the LocalMedia lists and the raw market time. It returns null when the
     * breed has no positive category id, and controlSpecificationList must be non-null.
     */
    public SupplyUpdateBeforeResponseDto buildSupplyDto(List<LocalMedia> localPictures, ArrayList<LocalMedia> slavePictures, String requestTitle, String intro, BreedDTO breed, List<SupplySpecificDTO> controlSpecificationList, List<SupplySpecPriceResponseDto> priceSpecs, String requestDescription, List<SupplyUpdateBeforeResponseDto.SupplyOptionalAttrResponseDto> requestOptionalAttrs, LocationDTO locationDTO, ReleaseSupplySpotPresaleItemLayout sellTypeLayout, String instruction, String afterSaleDesc, ArrayList<ServiceModeTagDTO> serviceModeTags, ArrayList<FreightDetailBean.DetailsBean.RegionsBean> consignAreaList, List<Integer> selectedCommitmentIds) {
        if (breed == null || breed.getCateId() == null || breed.getCateId() <= 0) return null;

        SupplyUpdateBeforeResponseDto supplyDto = new SupplyUpdateBeforeResponseDto();
        // local pictures
        if (localPictures != null && localPictures.size() > 0) {
            supplyDto.localPictures = localPictures;
        }

        // slave pictures
        if (slavePictures != null && slavePictures.size() > 0) {
            supplyDto.detailPictures = slavePictures;
        }


        // title
        if (!StringUtils.isEmpty(requestTitle)) {
            supplyDto.title = requestTitle;
        }

        // intro
        if (!StringUtils.isEmpty(intro)) {
            supplyDto.intro = intro;
        }

        // cateid and breedId
        supplyDto.cateId = breed.getCateId();
        supplyDto.cateName = breed.getCateName();

        // With a positive breedId both id and name are stored. Otherwise only a typed name is
        // stored.
        if (breed.getBreedId() != null && breed.getBreedId() > 0) {
            supplyDto.breedId = breed.getBreedId();
            supplyDto.breedName = breed.getName();
        } else if (!StringUtils.isEmpty(breed.getName())){
            supplyDto.breedName = breed.getName();
        }

        // 指定字段项
        List<SupplyUpdateBeforeResponseDto.SupplyAttrResponseDto> requiredAttrs = new ArrayList<>();
        for (SupplySpecificDTO attr : controlSpecificationList) {
            switch (attr.getControl()) {
                case 0:
                    if (attr.getSelectDetails() != null && attr.getSelectDetails().size() > 0) {
                        //外层特征,控件项
                        for (SupplySpecificDTO.SupplySpecificAttrDTO detail : attr.getSelectDetails()) {
                            // Each saved attribute records its control type, because
                            // fillSpecificValues gathers values by that saved type.
                            SupplyUpdateBeforeResponseDto.SupplyAttrResponseDto requiredAttr =
                                    new SupplyUpdateBeforeResponseDto.SupplyAttrResponseDto();
                            requiredAttr.setControl(attr.getControl());
                            requiredAttr.setSpecificId(attr.getSpecificId());
                            requiredAttr.setSpecificName(attr.getSpecificName());
                            if (detail.getFieldId() != null && detail.getFieldId() > 0) {
                                requiredAttr.setFieldId(detail.getFieldId());
                                requiredAttr.setField(detail.getFieldName());
                            } else {
                                requiredAttr.setDefinedValue(detail.getFieldName());
                            }
                            requiredAttrs.add(requiredAttr);
                        }
                    }
                    break;
                case 1:
                    // 单值，只取beginDate
                    SupplyUpdateBeforeResponseDto.SupplyAttrResponseDto requiredAttr1 =
                            new SupplyUpdateBeforeResponseDto.SupplyAttrResponseDto();
                    requiredAttr1.setControl(attr.getControl());
                    requiredAttr1.setSpecificId(attr.getSpecificId());  // 单输入框特征值，不需要明细
                    requiredAttr1.setSpecificName(attr.getSpecificName());
                    if (!StringUtils.isEmpty(attr.getBeginDate())) {
                        requiredAttr1.setBeginDate(attr.getBeginDate());
                    }
                    requiredAttrs.add(requiredAttr1);
                    break;
                case 2:
                    // 区间
                    SupplyUpdateBeforeResponseDto.SupplyAttrResponseDto requiredAttr2 =
                            new SupplyUpdateBeforeResponseDto.SupplyAttrResponseDto();
                    requiredAttr2.setControl(attr.getControl());
                    requiredAttr2.setSpecificId(attr.getSpecificId());  // 双输入框特征值，不需要明细
                    requiredAttr2.setSpecificName(attr.getSpecificName());
                    if (!StringUtils.isEmpty(attr.getBeginDate())) {
                        requiredAttr2.setBeginDate(attr.getBeginDate());
                    }
                    if (!StringUtils.isEmpty(attr.getEndDate())) {
                        requiredAttr2.setEndDate(attr.getEndDate());
                    }
                    requiredAttrs.add(requiredAttr2);
                    break;
                case 3:
                    //地区，只添加一个
                    SupplyUpdateBeforeResponseDto.SupplyAttrResponseDto requiredAttr3 =
                            new SupplyUpdateBeforeResponseDto.SupplyAttrResponseDto();
                    requiredAttr3.setControl(attr.getControl());
                    requiredAttr3.setSpecificId(attr.getSpecificId());
                    requiredAttr3.setSpecificName(attr.getSpecificName());
                    if (attr.getSelectAddress() != null) {
                        LocationDTO selectAddress = attr.getSelectAddress();
                        if (!StringUtils.isEmpty(selectAddress.getProvinceId())) {
                            requiredAttr3.setProvinceId(Long.valueOf(selectAddress.getProvinceId()));
                        }
                        if (!StringUtils.isEmpty(selectAddress.getCityId())) {
                            requiredAttr3.setCityId(Long.valueOf(selectAddress.getCityId()));
                        }
                        if (!StringUtils.isEmpty(selectAddress.getAreaId())) {
                            requiredAttr3.setAreaId(Long.valueOf(selectAddress.getAreaId()));
                        }
                        // The address display text joins the province, city and area names with
                        // single spaces, so A, B and C give A B C. fillSpecificValues shows this
                        // field again for control 3.
                        String field = String.format("%s %s %s",
                                StringUtils.toSafeString((Object) selectAddress.getProvinceName()),
                                StringUtils.toSafeString((Object) selectAddress.getCityName()),
                                StringUtils.toSafeString((Object) selectAddress.getAreaName()));
                        requiredAttr3.setField(field);
                        requiredAttrs.add(requiredAttr3);
                    }
                    break;
            }
        }
        if (requiredAttrs.size() > 0) {
            supplyDto.requiredAttrs = requiredAttrs;
        }

        // request specs
        if (priceSpecs != null && priceSpecs.size() > 0) {
            for (SupplySpecPriceResponseDto specPsrice : priceSpecs) {
                if (specPsrice.type == 1) {// 批发 每一条价格信息
                    if (specPsrice.prices != null && specPsrice.prices.size() > 0) {
                        for (SpecPriceResponseDto p : specPsrice.prices) {
                            // Non-positive freight ids on type-1 tiers are set to null on the
                            // caller's own price objects. The list is copied below, but its
                            // elements are shared.
                            if( p.freightId != null && p.freightId <= 0){
                                p.freightId = null;
                            }
                        }
                    }
                }
            }

            // A new list is made, so later changes to the caller's list do not change the draft's
            // list.
            supplyDto.specs = new ArrayList<SupplySpecPriceResponseDto>(priceSpecs);
        }

        if (!StringUtils.isEmpty(requestDescription)) {
            supplyDto.description = requestDescription;
        }

        // Custom attributes are kept even when the list is empty. Each other list here needs at
        // least one element.
        if (requestOptionalAttrs != null) {
            supplyDto.optionalAttrs = requestOptionalAttrs;
        }

        // location and address info
        if (locationDTO != null && !StringUtils.isEmpty(locationDTO.getProvinceId())
                && !StringUtils.isEmpty(locationDTO.getCityId()) && !StringUtils.isEmpty(locationDTO.getAreaId())) {
            supplyDto.provinceId = Long.parseLong(locationDTO.getProvinceId());
            supplyDto.provinceName = locationDTO.getProvinceName();
            supplyDto.cityId = Long.parseLong(locationDTO.getCityId());
            supplyDto.cityName = locationDTO.getCityName();
            supplyDto.areaId = Long.parseLong(locationDTO.getAreaId());
            supplyDto.areaName = locationDTO.getAreaName();
            supplyDto.street = locationDTO.getStreet();
            supplyDto.lat = String.valueOf(locationDTO.getLat());
            supplyDto.lng = String.valueOf(locationDTO.getLng());
        }

        //是否为现货供应
        if (sellTypeLayout != null) {
            supplyDto.sellType = sellTypeLayout.getChecked();
            // 非现货
            if (supplyDto.sellType == 1) {
                supplyDto.marketTimeType = sellTypeLayout.getMarketTimeType();
                supplyDto.marketTime = sellTypeLayout.getMarketTime();
            }
        }
        //售后说明
        if (!StringUtils.isEmpty(instruction)) {
            supplyDto.instruction = instruction;
        }
        //售后描述
        if (!StringUtils.isEmpty(afterSaleDesc)) {
            supplyDto.afterSaleDesc = afterSaleDesc;
        }
        //售卖标签
        if (serviceModeTags != null && serviceModeTags.size() > 0) {
            supplyDto.tags = serviceModeTags;
        }
        //代发区域
        if (consignAreaList != null && consignAreaList.size() > 0) {
            supplyDto.regions = consignAreaList;
        }

        if (selectedCommitmentIds != null && selectedCommitmentIds.size() > 0) {
            List<SupplyUpdateBeforeResponseDto.SupplyServiceCommitmentResponseDto> commitmentDtoList = new
                    ArrayList<>();
            // Only commitment ids are stored, each wrapped in its own commitment DTO.
            for (Integer commitmentId : selectedCommitmentIds) {
                SupplyUpdateBeforeResponseDto.SupplyServiceCommitmentResponseDto commitmentResponseDto =
                        new SupplyUpdateBeforeResponseDto.SupplyServiceCommitmentResponseDto();
                commitmentResponseDto.setCommitmentId(commitmentId);
                commitmentDtoList.add(commitmentResponseDto);
            }
            supplyDto.commitments = commitmentDtoList;
        }
        return supplyDto;
    }

    /**
     * Converts displayed price specs into request spec params, one per entry and in order, and
     * returns null for a null or empty list. specId and freight ids are set only when positive.
     * The auxiliary unit value is set only together with a named auxiliary unit. Tier prices are
     * formatted with StringUtils.formatDouble.
     */
    public List<SupplyReleaseRequestDto.RequestSpecsParam> toRequestSpecs(List<SupplySpecPriceResponseDto> prices) {
        if (prices != null && prices.size() > 0) {
            List<SupplyReleaseRequestDto.RequestSpecsParam> specs = new ArrayList<>();
            for (SupplySpecPriceResponseDto priceResponseDto : prices) {
                SupplyReleaseRequestDto.RequestSpecsParam requestSpecsParam = new SupplyReleaseRequestDto.RequestSpecsParam();
                if (priceResponseDto.specId > 0) {
                    requestSpecsParam.setSpecId(priceResponseDto.specId);
                }
                requestSpecsParam.setSpec(StringUtils.toSafeString((Object) priceResponseDto.spec));
                requestSpecsParam.setPicture(StringUtils.toSafeString((Object) priceResponseDto.picture));
                requestSpecsParam.setType(priceResponseDto.type);
                requestSpecsParam.setEnabled(priceResponseDto.enabled);
                requestSpecsParam.setUnit(StringUtils.toSafeString((Object) priceResponseDto.unit));
                if (!StringUtils.isEmpty(priceResponseDto.enhanceUnit)) {
                    requestSpecsParam.setEnhanceUnit(priceResponseDto.enhanceUnit);
                    // For example, an auxiliary unit with value 0 sends the unit name without a
                    // value.
                    if (priceResponseDto.enhanceUnitValue != null && priceResponseDto.enhanceUnitValue > 0) {
                        requestSpecsParam.setEnhanceUnitValue(priceResponseDto.enhanceUnitValue);
                    }
                }
                if (priceResponseDto.prices != null && priceResponseDto.prices.size() > 0) {
                    List<SupplyReleaseRequestDto.RequestSpecsParam.RequestPricesParam> pricesParams = new ArrayList<>();
                    for (SpecPriceResponseDto priceDto : priceResponseDto.prices) {
                        SupplyReleaseRequestDto.RequestSpecsParam.RequestPricesParam item = new SupplyReleaseRequestDto.RequestSpecsParam.RequestPricesParam();
                        if (priceDto.price != null) {
                            item.setPrice(StringUtils.formatDouble(priceDto.price));
                        }

                        if (priceDto.minimum != null) {
                            item.setMinimum(priceDto.minimum);
                        }
                        if (priceDto.freightId != null && priceDto.freightId > 0) {
                            item.setFreightId(priceDto.freightId);
                        }
                        pricesParams.add(item);
                    }
                    requestSpecsParam.setPrices(pricesParams);
                    // directPayment is set only for specs that carry price tiers. Piece-price and
                    // agent-price specs leave it unset.
                    requestSpecsParam.setDirectPayment(priceResponseDto.directPayment);
                }

                // Piece and agent prices are copied when present, with amounts formatted through
                // StringUtils.formatDouble.
                if (priceResponseDto.piecePrice != null) {
                    SupplyReleaseRequestDto.RequestSpecsParam.RequestPiecePriceParam piecePriceParam = new SupplyReleaseRequestDto.RequestSpecsParam.RequestPiecePriceParam();
                    piecePriceParam.setPrice(StringUtils.formatDouble(priceResponseDto.piecePrice.getPrice()));
                    piecePriceParam.setSuggestPrice(StringUtils.formatDouble(priceResponseDto.piecePrice
                            .getSuggestPrice()));
                    piecePriceParam.setFreightId(priceResponseDto.piecePrice.getFreightId());

                    requestSpecsParam.setPiecePrice(piecePriceParam);
                }

                if (priceResponseDto.agentPrice != null) {
                    SupplyReleaseRequestDto.RequestSpecsParam.RequestAgentPriceParam agentPriceParam =
                            new SupplyReleaseRequestDto.RequestSpecsParam.RequestAgentPriceParam();
                    agentPriceParam.setDesc(priceResponseDto.agentPrice.getDesc());
                    agentPriceParam.setMaxPrice(StringUtils.formatDouble(priceResponseDto.agentPrice.getMaxPrice()));
                    agentPriceParam.setMinPrice(StringUtils.formatDouble(priceResponseDto.agentPrice.getMinPrice()));

                    requestSpecsParam.setAgentPrice(agentPriceParam);
                }

                specs.add(requestSpecsParam);
            }
            return specs;
        }
        return null;
    }

    /**
     * Score hint texts. Each constant holds numbered lines separated by newlines, and the combined
     * constants repeat the lines of the single ones.
     */
    public enum SupplyScoreTips {
        pvChoose1("1. 上传图片数大于5张 +1分\n2. 商品主图或详情图中含视频 +1分"),
        pvChoose2("1. 商品主图或详情图中含视频 +1分"),
        pvChoose3("1. 上传图片数大于5张 +1分"),
        moreAttr("1. 补充更多属性 +1分"),
        afterSale("1. 设置售后须知 +1分"),
        ServiceAndCommitment1("1. 加入买家保障，买卖有保障 +1分"),
        ServiceAndCommitment2("1. 开启任一可选承诺 +1分"),
        ServiceAndCommitment3("1. 加入买家保障，买卖有保障 +1分\n2. 开启任一可选承诺 +1分");
        public String text;
        SupplyScoreTips(String content) {
            text = content;
        }
    }

    /**
     * Hint texts about images and video. Each constant carries its message in text.
     */
    public enum SupplyOptimizationTips {
        nullTipsValue("图片的精致和详尽程度是吸引买家的重要因素哦！您可以通过短视频+图片的方式介绍您的货品"),
        OptimizationTipsValue1("1. 通常上传图片大于5张才能让买家更全面的了解货品\n2. 卖货大牛们都会为自己的货品拍摄小视频哦"),
        OptimizationTipsValue2("1. 通常上传图片大于5张才能让买家更全面的了解货品"),
        OptimizationTipsValue3("添加优质小视频可以享受搜索加权哦");

        public String text;
        SupplyOptimizationTips(String content) {
            text = content;
        }
    }

}
