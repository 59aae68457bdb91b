/*
 * Sends a purchase request form to the server and fills the form from a saved purchase.
 * buildPurchaseParams turns a PublishPurchaseDTO into a parameter map, and four submit methods
 * send that map to different endpoints on ApiService or PurchaseNewApiService. Each reports the
 * result to mView on the main thread and logs an analytics event. Two detail loaders turn a server
 * PurchaseDTO back into a PublishPurchaseDTO for showDraft. loadBreedsAndSpecs zips three category
 * lookups into one breeds-and-specifications result. chooseCategory checks a server flag before
 * closing the screen. Tagged requests and the stored disposable are what onDetach cancels.
 */
package com.meldetra.huinongbao.home.presenter2;

import android.app.Activity;

import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.ApiService;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.contract2.PublishPurchaseContract;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.AppConstants.RequestTag;
import com.meldetra.huinongbao.sale.model.bean.PublishPurchaseDTO;
import com.meldetra.huinongbao.sale.model.bean.PublishPurchaseResponseBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDetailResponseDTO45;
import com.meldetra.huinongbao.sale.model.bean.PurchaseSpeciListBean;
import com.meldetra.huinongbao.sale.model.bean.SpecificationPurchaseBean;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchasePublishPresenter extends PublishPurchaseContract.PublishPurchasePresenter {

    /**
     * Holds the subscription from the most recent loadBreedsAndSpecs call. Each call replaces the
     * reference, and onDetach disposes whatever it holds at that moment.
     */
    private Disposable disposable;

    /**
     * super.onDetach runs first, then the zip subscription is disposed. Then each request tag used
     * by this presenter's BaseHttpObserver instances is cancelled through RequestManager, so a
     * late response cannot reach a view that is gone. Any new tagged request added here needs its
     * tag cancelled too.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (disposable != null) {
            disposable.dispose();
        }
        RequestManager instance = RequestManager.getInstance();
        instance.cancelRequest(RequestTag.EDIT_PUBLISH_PURCHASE.tagName);
        instance.cancelRequest(RequestTag.SAVE_PUBLISH_PURCHASE.tagName);
        instance.cancelRequest(RequestTag.CATEGORY_QUERY_SP_AND_BREED.tagName);
        instance.cancelRequest(RequestTag.GET_PURCHASE_DETATL_EDITE.tagName);
    }

    /**
     * Sends the form through PurchaseNewApiService.updatePurchase. buildPurchaseParams is called
     * with intQty false, so qty goes out as a string. On success the view only gets hideLoading
     * and onPublishStart; the response body is ignored. The network call runs on RequestManager's
     * request thread pool and the callbacks run on the Android main thread, so mView is touched
     * only on the UI thread.
     */
    @Override
    public void publishPurchase(final Activity activity, PublishPurchaseDTO publishPurchaseDTO) {
        Map<String, Object> params = buildPurchaseParams(activity, publishPurchaseDTO, false);

        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .updatePurchase(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(RequestTag.EDIT_PUBLISH_PURCHASE.tagName) {
                    @Override
                    public void onSuccess(Object o) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.onPublishStart();
                        }
                        StatisticsHelper.sendEventWithKeyValue("purchase_result", "result", "成功");
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        // Server code 716063 goes to the view's onPublishFailed instead of the
                        // default BaseHttpObserver handling. If mView is null, even that code
                        // falls through to super.onFail.
                        if (code == 716063 && mView != null) {
                            mView.onPublishFailed();
                        } else {
                            super.onFail(code, errorMsg);
                        }
                        // hideLoading runs after whichever failure branch was taken, so the
                        // loading state ends on every failure while a view is attached.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        // The failure event carries the numeric code appended to a fixed label;
                        // for example, code 716063 is logged as that label followed by 716063.
                        StatisticsHelper.sendEventWithKeyValue("purchase_result", "result", "错误代码：" + code);
                    }
                });
    }

    /**
     * Uses the same string-qty parameters as publishPurchase but calls
     * PurchaseNewApiService.publishPurchase. It passes the returned PublishPurchaseResponseBean to
     * onPublishSuccess. The request carries the SAVE_PUBLISH_PURCHASE tag, the same as saveDraft,
     * so cancelling that tag stops either request.
     */
    @Override
    public void previewPurchase(final Activity activity, PublishPurchaseDTO publishPurchaseDTO) {
        Map<String, Object> params = buildPurchaseParams(activity, publishPurchaseDTO, false);

        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .publishPurchase(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PublishPurchaseResponseBean>(RequestTag.SAVE_PUBLISH_PURCHASE.tagName) {
                    @Override
                    public void onSuccess(PublishPurchaseResponseBean data) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.onPublishSuccess(data);
                        }
                        StatisticsHelper.sendEventWithKeyValue("purchase_result", "result", "成功");
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        if (code == 716063 && mView != null) {
                            mView.onPublishFailed();
                        } else if (code == RESPONSE_CODE_NO_CATEGORY_ID) {
                            mView.onPublishEnd();
                        } else {
                            super.onFail(code, errorMsg);
                        }
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        StatisticsHelper.sendEventWithKeyValue("purchase_result", "result", "错误代码：" + code);
                    }
                });
    }

    /**
     * Saves through ApiService.addPurchase with intQty true, so qty is sent as an int. The Integer
     * the server returns is passed to onCategoryChanged with false as the second argument.
     * publishPurchaseWithId passes true in that position.
     */
    @Override
    public void saveDraft(final Activity activity,PublishPurchaseDTO publishPurchaseDTO) {
        Map<String, Object> params = buildPurchaseParams(activity, publishPurchaseDTO, true);

        RequestManager.getInstance().createRequestService(ApiService.class)
                .addPurchase(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Integer>(RequestTag.SAVE_PUBLISH_PURCHASE.tagName) {
                    @Override
                    public void onSuccess(Integer integer) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.onCategoryChanged(integer, false);
                        }
                        StatisticsHelper.sendEventWithKeyValue("purchase_result", "result", "成功");
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        if (code == 716063 && mView != null) {
                            mView.onPublishFailed();
                        } else if (code == RESPONSE_CODE_NO_CATEGORY_ID) {
                            mView.onPublishEnd();
                        } else {
                            super.onFail(code, errorMsg);
                        }
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        StatisticsHelper.sendEventWithKeyValue("purchase_result", "result", "错误代码：" + code);
                    }
                });
    }

    /**
     * Sends the form through ApiService.updatePurchase with an int qty. The id the server receives
     * comes from publishPurchaseDTO.getId() inside buildPurchaseParams, not from purchaseId. The
     * purchaseId argument is only parsed with StringUtils.toInt and handed to onCategoryChanged
     * with true; the server's Integer result is not used.
     */
    @Override
    public void publishPurchaseWithId(final Activity activity, PublishPurchaseDTO publishPurchaseDTO, final String purchaseId) {
        Map<String, Object> params = buildPurchaseParams(activity, publishPurchaseDTO, true);

        RequestManager.getInstance().createRequestService(ApiService.class)
                .updatePurchase(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Integer>(RequestTag.EDIT_PUBLISH_PURCHASE.tagName) {
                    @Override
                    public void onSuccess(Integer integer) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.onCategoryChanged(StringUtils.toInt((Object) purchaseId), true);
                        }
                        StatisticsHelper.sendEventWithKeyValue("purchase_result", "result", "成功");
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        if (code == 716063 && mView != null) {
                            mView.onPublishFailed();
                        } else {
                            super.onFail(code, errorMsg);
                        }
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        StatisticsHelper.sendEventWithKeyValue("purchase_result", "result", "错误代码：" + code);
                    }
                });
    }

    // Builds the request parameters; intQty sends the quantity as an int instead of a string.
    private Map<String, Object> buildPurchaseParams(Activity activity, PublishPurchaseDTO publishPurchaseDTO, boolean intQty) {
        // Builds a new map on each call and reads the login ticket from the activity every time.
        // purchaseId is added only for a non-null id above 0, so a new purchase with id null or 0
        // omits the key. cateId is added only when above 0, breedId only when non-null and above
        // 0, and customBreedName only when non-empty. Every other field is put unconditionally,
        // even when its getter returns null. sourceType and userType are fixed string values.
        Map<String, Object> params = new HashMap<>();
        params.put("ticket", HnUserInfoManager.readLoginTicket(activity));
        if (publishPurchaseDTO.getId() != null && publishPurchaseDTO.getId() > 0L) {
            params.put("purchaseId", publishPurchaseDTO.getId());
        }
        params.put("buyTitle", publishPurchaseDTO.getBuyTitle());
        params.put("placeProvinceId", publishPurchaseDTO.getPlaceProvinceId());
        params.put("placeCityId", publishPurchaseDTO.getPlaceCityId());
        params.put("explanation", StringUtils.toStr((Object) publishPurchaseDTO.getExplanation()));
        params.put("sourceType", "5");
        params.put("userType", "1");
        params.put("name", publishPurchaseDTO.getName());
        if (intQty) {
            // The (int) cast narrows whatever type getQty returns. The other branch keeps the full
            // String.valueOf text of the same value.
            params.put("qty", (int) publishPurchaseDTO.getQty());
        } else {
            params.put("qty", String.valueOf(publishPurchaseDTO.getQty()));
        }
        params.put("measureUnit", publishPurchaseDTO.getMeasureUnit());
        params.put("lng", publishPurchaseDTO.getLng());
        params.put("lat", publishPurchaseDTO.getLat());
        if (publishPurchaseDTO.getCateId() > 0L) {
            // cateId and breedId are converted to strings with StringUtils.toStr, while
            // placeProvinceId, placeCityId, lng and lat are put as the DTO returns them.
            params.put("cateId", StringUtils.toStr(Long.valueOf(publishPurchaseDTO.getCateId())));
        }
        if (publishPurchaseDTO.getBreedId() != null && publishPurchaseDTO.getBreedId() > 0L) {
            params.put("breedId", StringUtils.toStr(publishPurchaseDTO.getBreedId()));
        }
        if (!StringUtils.isEmpty(publishPurchaseDTO.getCustomBreedName())) {
            params.put("customBreedName", publishPurchaseDTO.getCustomBreedName());
        }
        params.put("frequent", publishPurchaseDTO.getFrequent());
        params.put("specificationList", publishPurchaseDTO.getSpecificationList());
        params.put("scopeList", publishPurchaseDTO.getScopeList());
        params.put("wakeUpId", publishPurchaseDTO.getWakeUpId());
        return params;
    }

    /**
     * Fetches a purchase's details through PurchaseNewApiService.getPurchaseDetail, sending only
     * purchaseId as the raw string with no ticket. The result is shown as a draft through
     * showDraft. It shares the GET_PURCHASE_DETATL_EDITE tag with loadBreedSpecs.
     */
    @Override
    public void loadSpecifications(final Activity activity, final String pid) {
        Map<String, Object> params = new HashMap<>();
        params.put("purchaseId", pid);

        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getPurchaseDetail(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PurchaseDetailResponseDTO45>(RequestTag.GET_PURCHASE_DETATL_EDITE.tagName) {
                    @Override
                    public void onSuccess(PurchaseDetailResponseDTO45 data) {
                        // The response is dropped when the activity is null or finishing or the
                        // view has detached. A null body also returns without touching the view.
                        if (activity != null && mView != null && !activity.isFinishing()) {
                            if (data == null) {
                                return;
                            }
                            // The form model comes from the nested getPurchaseDto, not from the
                            // response object itself.
                            PurchaseDTO draft = data.getPurchaseDto();
                            PublishPurchaseDTO publishPurchaseDTO = convertToPublishPurchase(draft);
                            mView.showDraft(publishPurchaseDTO);
                        }
                    }

                    // Maps a PurchaseDTO into the form model. purchaseId is used when it is
                    // non-null and above 0; otherwise the plain id is used. For example,
                    // purchaseId 0 with id 42 gives a form id of 42.
                    private PublishPurchaseDTO convertToPublishPurchase(PurchaseDTO draft) {
                        PublishPurchaseDTO publishPurchaseDTO = new PublishPurchaseDTO();
                        if (draft.getPurchaseId() != null && draft.getPurchaseId() > 0) {
                            publishPurchaseDTO.setId(draft.getPurchaseId());
                        } else {
                            publishPurchaseDTO.setId(draft.getId());
                        }
                        publishPurchaseDTO.setBuyTitle(draft.getBuyTitle());
                        publishPurchaseDTO.setCateId(draft.getCateId());
                        publishPurchaseDTO.setCateName(draft.getCateName());
                        publishPurchaseDTO.setBreedId(draft.getBreedId());
                        publishPurchaseDTO.setBreedName(draft.getBreedName());
                        publishPurchaseDTO.setQty(draft.getQty());

                        publishPurchaseDTO.setFrequent(draft.getFrequent());
                        publishPurchaseDTO.setMeasureUnit(draft.getMeasureUnit());
                        publishPurchaseDTO.setExplanation(draft.getExplanation());
                        publishPurchaseDTO.setScopeList(draft.getScopeList());
                        // Lat and lng are stored as strings through String.valueOf, because the
                        // form model keeps coordinates as text.
                        publishPurchaseDTO.setLat(String.valueOf(draft.getLat()));
                        publishPurchaseDTO.setLng(String.valueOf(draft.getLng()));

                        // Province and city ids are copied only when present and are converted
                        // with Long.valueOf. A missing id leaves the form field at its default.
                        if (draft.getPlaceProvinceId() != null) {
                            publishPurchaseDTO.setPlaceProvinceId(Long.valueOf(draft.getPlaceProvinceId()));
                        }
                        if (draft.getPlaceCityId() != null) {
                            publishPurchaseDTO.setPlaceCityId(Long.valueOf(draft.getPlaceCityId()));
                        }
                        // The display place name is the province name followed directly by the
                        // city name with no separator. For example, province A and city B give AB.
                        publishPurchaseDTO.setPlaceFullName(draft.getPlaceProvinceName() + draft.getPlaceCityName() + "");

                        // The specification list is set only when speciList has entries. Entries
                        // that are null or have a null fieldId are skipped, so three entries with
                        // one null fieldId produce a list of two. Each kept entry copies fieldId,
                        // specificationName and specificationId into a SpecificationPurchaseBean.
                        List<PurchaseSpeciListBean> speciList = draft.getSpeciList();
                        if (speciList != null && speciList.size() > 0) {
                            List<Long> fieldIdList = new ArrayList<>();
                            List<SpecificationPurchaseBean> specificationPurchaseBeanList = new ArrayList<>();
                            String fullSpecificationName = "";
                            for (PurchaseSpeciListBean bean : draft.getSpeciList()) {
                                if (bean != null && bean.getFieldId() != null) {
                                    fieldIdList.add(bean.getFieldId());

                                    fullSpecificationName += bean.getSpecificationName() + " " + draft.getExplanation();

                                    SpecificationPurchaseBean model = new SpecificationPurchaseBean();
                                    model.setFieldId(bean.getFieldId());
                                    model.setSpecificationName(bean.getSpecificationName());
                                    model.setSpecificationId(bean.getSpecificationId());
                                    specificationPurchaseBeanList.add(model);

                                    SpecificationDetailDTO specificationDetail = new SpecificationDetailDTO();
                                    specificationDetail.setFieldId(bean.getFieldId());
                                    specificationDetail.setChecked(true);
                                    specificationDetail.setSpecificName(bean.getSpecificationName());
                                    specificationDetail.setSpecificId(bean.getSpecificationId());
                                    specificationDetail.setFieldValue(bean.getSpecificationName());
                                }
                            }
                            publishPurchaseDTO.setSpecificationList(specificationPurchaseBeanList);
                        }
                        return publishPurchaseDTO;
                    }
                });
    }

    //获取品种规格
    public void loadBreedsAndSpecs(String cateId, boolean checked, boolean forceLoad) {
        // Observable.zip subscribes to the category, breed and supply-specification requests for
        // the same cateId. It calls the combiner once, when all three have emitted. If any one of
        // them errors, the combined stream errors and the combiner does not run. The resulting
        // subscription is stored in disposable so onDetach can dispose it.
        disposable= Observable.zip(PurchaseFlowHelper.getInstance().fetchCategory(cateId),
                PurchaseFlowHelper.getInstance().fetchBreeds(cateId),
                PurchaseFlowHelper.getInstance().fetchSupplySpecifics(cateId),
                new Function3<BaseHttpResult<CategoryDTO>, BaseHttpResult<List<BreedDTO>>, BaseHttpResult<List<SupplySpecificDTO>>, BreedAndSpecificationResponseDTO>() {
                    @Override
                    public BreedAndSpecificationResponseDTO apply(BaseHttpResult<CategoryDTO> categoryBean,
                                                                  BaseHttpResult<List<BreedDTO>> breedsBean,
                                                                  BaseHttpResult<List<SupplySpecificDTO>> specificationsBean) throws Exception {
                        BreedAndSpecificationResponseDTO dto = new BreedAndSpecificationResponseDTO();

                        // Each request's payload is unwrapped with getData. The combiner runs only
                        // after all three have emitted.
                        CategoryDTO category = categoryBean.getData();
                        List<BreedDTO> breeds = breedsBean.getData();
                        List<SupplySpecificDTO> specifics = specificationsBean.getData();

                        ArrayList<SpecificationDTO> specifications = new ArrayList<>();
                        // Only supply specifics whose control equals 0 become SpecificationDTO
                        // entries; other control values are dropped. For example, specifics with
                        // control 0, 1 and 0 yield two specifications. Each value of a kept
                        // specific becomes a SpecificationDetailDTO holding its field name and
                        // field id. A specific with no values is still added, with no details set.
                        if (specifics != null && specifics.size() > 0) {
                            for (SupplySpecificDTO specific : specifics) {
                                if (specific.getControl() == 0) {
                                    SpecificationDTO specification = new SpecificationDTO();
                                    specification.setSpecificName(specific.getSpecificName());
                                    specification.setSpecificId(specific.getSpecificId());

                                    if (specific.getValues() != null && specific.getValues().size() > 0) {
                                        List<SpecificationDetailDTO> details = new ArrayList<>();
                                        for (SupplySpecificDTO.SupplySpecificAttrDTO attrDTO : specific.getValues()) {
                                            SpecificationDetailDTO detail = new SpecificationDetailDTO();
                                            detail.setField(attrDTO.getFieldName());
                                            detail.setId(attrDTO.getFieldId());
                                            details.add(detail);
                                            specification.setDetails(details);
                                        }
                                    }
                                    specifications.add(specification);
                                }
                            }
                        }
                        // cateName is set only when the category and its name are present, so a
                        // missing category leaves it unset. cateId is always parsed from the
                        // cateId argument with StringUtils.toLong.
                        if (category != null && !StringUtils.isEmpty(category.getName())) {
                            dto.setCateName(category.getName());
                        }
                        dto.setCateId(StringUtils.toLong(cateId));
                        dto.setBreeds(breeds);
                        dto.setSpecifications(specifications);
                        return dto;
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.requestTransformer()).subscribe(new Consumer<BreedAndSpecificationResponseDTO>() {

                    @Override
                    public void accept(BreedAndSpecificationResponseDTO bean) throws Exception {
                        // The checked and forceLoad flags from the caller are passed unchanged to
                        // showBreedSpecs. Nothing is shown when the result is null or no view is
                        // attached.
                        if (bean != null && mView != null) {
                            mView.showBreedSpecs(bean, checked,forceLoad);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    /**
     * Delegates straight to loadBreedsAndSpecs with the same three arguments.
     */
    public void reloadBreedsAndSpecsWithFlags(String cateId, boolean checked,
                                              boolean forceLoad) {
        loadBreedsAndSpecs(cateId, checked,forceLoad);
    }

    /**
     * Reloads breeds and specifications for the category with forceLoad false, passing the
     * caller's checked flag through.
     */
    @Override
    public void checkAgreement(String cateId, boolean checked) {
        reloadBreedsAndSpecsWithFlags(cateId, checked,false);
    }

    /**
     * Fetches purchase details through ApiService.getPurchaseDetail, sending the login ticket and
     * purchaseId parsed to an int with StringUtils.toInt. Here the observer receives a PurchaseDTO
     * directly, not a wrapper with a nested purchase.
     */
    @Override
    public void loadBreedSpecs(final Activity activity, final String pid) {
        Map<String, Object> params = new HashMap<>();
        params.put("ticket", HnUserInfoManager.readLoginTicket(activity));
        params.put("purchaseId", StringUtils.toInt((Object) pid));

        RequestManager.getInstance().createRequestService(ApiService.class)
                .getPurchaseDetail(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PurchaseDTO>(RequestTag.GET_PURCHASE_DETATL_EDITE.tagName) {
                    @Override
                    public void onSuccess(PurchaseDTO data) {
                        // A null body is ignored, and a non-null one is converted and passed to
                        // showDraft.
                        if (data != null) {
                            PurchaseDTO draft = data;
                            PublishPurchaseDTO publishPurchaseDTO = convertToPublishPurchase(draft);
                            mView.showDraft(publishPurchaseDTO);
                        }
                    }

                    // Follows the same mapping as the converter in loadSpecifications, with two
                    // differences. It also copies the spot field, and it reads the measure unit
                    // from getUnit instead of getMeasureUnit.
                    private PublishPurchaseDTO convertToPublishPurchase(PurchaseDTO draft) {
                        PublishPurchaseDTO publishPurchaseDTO = new PublishPurchaseDTO();
                        // purchaseId wins when it is non-null and above 0; otherwise the plain id
                        // fills the form id.
                        if (draft.getPurchaseId() != null && draft.getPurchaseId() > 0) {
                            publishPurchaseDTO.setId(draft.getPurchaseId());
                        } else {
                            publishPurchaseDTO.setId(draft.getId());
                        }
                        publishPurchaseDTO.setBuyTitle(draft.getBuyTitle());
                        publishPurchaseDTO.setCateId(draft.getCateId());
                        publishPurchaseDTO.setCateName(draft.getCateName());
                        publishPurchaseDTO.spot = draft.spot;
                        publishPurchaseDTO.setBreedId(draft.getBreedId());
                        publishPurchaseDTO.setBreedName(draft.getBreedName());
                        publishPurchaseDTO.setQty(draft.getQty());

                        publishPurchaseDTO.setFrequent(draft.getFrequent());
                        publishPurchaseDTO.setMeasureUnit(draft.getUnit());
                        publishPurchaseDTO.setExplanation(draft.getExplanation());
                        publishPurchaseDTO.setScopeList(draft.getScopeList());
                        publishPurchaseDTO.setLat(String.valueOf(draft.getLat()));
                        publishPurchaseDTO.setLng(String.valueOf(draft.getLng()));

                        if (draft.getPlaceProvinceId() != null) {
                            publishPurchaseDTO.setPlaceProvinceId(Long.valueOf(draft.getPlaceProvinceId()));
                        }
                        if (draft.getPlaceCityId() != null) {
                            publishPurchaseDTO.setPlaceCityId(Long.valueOf(draft.getPlaceCityId()));
                        }
                        // As in the other converter, the province and city names are joined with
                        // no separator to form the display place name.
                        publishPurchaseDTO.setPlaceFullName(draft.getPlaceProvinceName() + draft.getPlaceCityName() + "");

                        // As in the other converter, only entries with a non-null fieldId reach
                        // the specification list, and the list stays unset when speciList is null
                        // or empty.
                        List<PurchaseSpeciListBean> speciList = draft.getSpeciList();
                        if (speciList != null && speciList.size() > 0) {
                            List<Long> fieldIdList = new ArrayList<>();
                            List<SpecificationPurchaseBean> specificationPurchaseBeanList = new ArrayList<>();
                            String fullSpecificationName = "";
                            for (PurchaseSpeciListBean bean : draft.getSpeciList()) {
                                if (bean != null && bean.getFieldId() != null) {
                                    fieldIdList.add(bean.getFieldId());

                                    fullSpecificationName += bean.getSpecificationName() + " " + draft.getExplanation();

                                    SpecificationPurchaseBean model = new SpecificationPurchaseBean();
                                    model.setFieldId(bean.getFieldId());
                                    model.setSpecificationName(bean.getSpecificationName());
                                    model.setSpecificationId(bean.getSpecificationId());
                                    specificationPurchaseBeanList.add(model);

                                    SpecificationDetailDTO specificationDetail = new SpecificationDetailDTO();
                                    specificationDetail.setFieldId(bean.getFieldId());
                                    specificationDetail.setChecked(true);
                                    specificationDetail.setSpecificName(bean.getSpecificationName());
                                    specificationDetail.setSpecificId(bean.getSpecificationId());
                                    specificationDetail.setFieldValue(bean.getSpecificationName());
                                }
                            }
                            publishPurchaseDTO.setSpecificationList(specificationPurchaseBeanList);
                        }
                        return publishPurchaseDTO;
                    }
                });
    }

    // Opens the survey web page when the server returns true, then closes the activity.
    @Override
    public void chooseCategory(final BaseActivity activity, int buyType) {
        // A null activity returns at once, so no request is made and nothing is finished.
        if (activity == null) return;
        Observable<BaseHttpResult<Boolean>> request;
        // buyType 1 selects ApiService.queryPurchaseCancelCount, and any other value selects
        // PurchaseNewApiService.getCancelCount. The same buyType later picks which survey URL is
        // opened.
        if (buyType == 1) {
            request = RequestManager.getInstance().createRequestService(ApiService.class)
                    .queryPurchaseCancelCount();
        } else {
            request = RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                    .getCancelCount();
        }

        request.subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>(activity) {
                    @Override
                    public void onFail(int error, String errorBody) {
                        // A failed check closes the activity without showing any survey, unless it
                        // is already finishing.
                        if (activity.isFinishing()) {
                            return;
                        }
                        activity.finish();
                    }

                    @Override
                    public void onSuccess(Boolean isShow) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // A null flag counts as false. When the flag is true, the web page is
                        // started before finish is called. The activity is finished on every
                        // success path that reaches this point, whether or not the survey was
                        // opened.
                        if (isShow != null && isShow) {
                            String info;
                            // buyType 1 opens surveyDaibanUrl, and every other buyType opens
                            // surveyPurchaseUrl, matching the request chosen earlier.
                            if (buyType == 1) {
                                info = ServerUrls.surveyDaibanUrl;
                            } else {
                                info = ServerUrls.surveyPurchaseUrl;
                            }
                            RedirectActivityUtil.redirectActivity(activity, "web", info);
                        }
                        activity.finish();
                    }
                });
    }
}
