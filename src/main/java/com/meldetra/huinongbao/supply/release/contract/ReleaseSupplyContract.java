/*
 * Defines the MVP contract for the release-supply screen. ReleaseSupplyView lists the callbacks
 * the screen implements, and ReleaseSupplyPresenter is an abstract BasePresenter typed to that
 * view, declaring the operations a concrete presenter provides. Every presenter method except
 * toSpecParams returns void, and the view declares callbacks such as onPicturesUploaded,
 * onBlackWordsResult and onAggregationLoaded that take result types. Several presenter methods
 * take a Context or BaseActivity, tying those calls to a live screen.
 */
package com.meldetra.huinongbao.supply.release.contract;

import android.content.Context;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.model.bean.PublishEnhancesUnitBean;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.home.model.bean.ServiceModeTagDTO;
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean;
import com.meldetra.huinongbao.mine.model.bean.BlackWordBean;
import com.meldetra.huinongbao.supply.bean.ReleaseSupplyAggregationResponseBean;
import com.meldetra.huinongbao.supply.bean.RequestContentsCheckParam;
import com.meldetra.huinongbao.supply.bean.SupplyBakupInfoBean;
import com.meldetra.huinongbao.supply.bean.SupplyMatchingBreedBean;
import com.meldetra.huinongbao.supply.bean.SupplyPicDTO;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplyUpdateBeforeResponseDto;
import com.meldetra.huinongbao.supply.bean.releaseupdatesupply.SupplyReleaseRequestDto;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplySpotPresaleItemLayout;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发布供应MVP契约接口
 */
public interface ReleaseSupplyContract {

    /**
     * Callbacks on the screen; extending MvpView lets this type serve as the type argument of
     * BasePresenter below.
     */
    interface ReleaseSupplyView extends MvpView {

        void showAttributes(List<SupplySpecificDTO> supplySpecificDTOList);

        void showWarningWords(String message);

        void showToast(String message);

        void setCategory1Units(List<PublishSellPriceUnitBean> list, int selectedPosition);

        void setCategory2Units(List<PublishEnhancesUnitBean> list);

        void showResetDialog();

        void updateProductNameState(boolean enable);

        void fillFromUpdateInfo(SupplyUpdateBeforeResponseDto response);

        void setSendLocation(LocationDTO sendLocation);

        void dismissLoading();

        void showCommitmentDialog(SupplyReleaseRequestDto requestDto);

        void onReleaseSuccess(String supplyId);

        void onPicturesUploaded(List<SupplyPicDTO> supplyPicDTOList, List<SupplyPicDTO> detailPicDTOList);

        /**
         * SupplyCertificationState is written fully qualified because, inside this interface, the
         * simple name ReleaseSupplyPresenter resolves to the abstract class declared below, not to
         * the class in the presenter package.
         */
        void onCategoryTipsUpdated(com.meldetra.huinongbao.supply.presenter.ReleaseSupplyPresenter.SupplyCertificationState supplyCertificationState, Map<String, Object> stringObjectMap);

        /**
         * Receives a map from string keys to lists of BlackWordBean, the same bean type
         * ReleaseSupplyViewModel parses for each tag.
         */
        void onBlackWordsResult(Map<String, List<BlackWordBean>> keywordsMap);

        void onAggregationLoaded(ReleaseSupplyAggregationResponseBean aggregationResponseBean);

        void onMatchingBreed(SupplyMatchingBreedBean matchingBreedBean);

        void onDraftLoaded(SupplyBakupInfoBean bakupInfoBean);

        void submitWithPictures();
    }



    /**
     * Abstract presenter bound to ReleaseSupplyView through BasePresenter; a concrete subclass
     * must implement every abstract method listed here.
     */
    abstract class ReleaseSupplyPresenter extends BasePresenter<ReleaseSupplyView> {

        public abstract void matchCategory(String productName);

        public abstract void loadPriceUnits(String cateId);

        public abstract void loadBreedList(String keyword);

        public abstract void loadCategoryAttrs(String cateId);

        public abstract void loadSupplyForUpdate(BaseActivity activity, String supplyId);

        public abstract void loadDraft(Context context);

        public abstract void checkQualifications(Long cateId, Long breedId);

        public abstract void saveDraft(Context context, SupplyUpdateBeforeResponseDto response);

        public abstract void loadEnhanceUnits(BaseActivity activity, String cateId, String breedId);

        public abstract void checkAddressConflict(BaseActivity activity, String cateId, LocationDTO supplyLocation, LocationDTO sendLocation);

        /**
         * The only presenter method that returns a value; it turns two lists of upload items into
         * SupplyPicDTO entries directly.
         */
        public abstract List<SupplyPicDTO> toSpecParams(List<UploadFileUtil.UploadItem> list, List<UploadFileUtil.UploadItem> uploadItems);

        /**
         * Takes pictures as SupplyPicDTO lists, the type that toSpecParams returns and
         * onPicturesUploaded delivers, rather than LocalMedia, together with every other form
         * value in one call.
         */
        public abstract void submitSupply(String supplyId, List<SupplyPicDTO> supplyPicDTOS, List<SupplyPicDTO> detailPicDTOList, String productName, String productDesc, BreedDTO selectedBreedDTO, List<SupplySpecificDTO> supplyAttributList, List<SupplySpecPriceResponseDto> specPriceList, String attributesJson, List<SupplyReleaseRequestDto.RequestRequiredAttrsParam> requiredAttrsParams, LocationDTO sendLocation, ReleaseSupplySpotPresaleItemLayout spotPresaleItemLayout, String marketTime, String marketType, ArrayList<ServiceModeTagDTO> selectedServiceModes, ArrayList<FreightDetailBean.DetailsBean.RegionsBean> selectedRegionsList, List<Integer> formSelectedTagList);

        /**
         * Unlike ReleaseSupplyViewModel.checkBlackWords, this takes no Context or row list, only
         * the params and the selected breed.
         */
        public abstract void checkBlackWords(List<RequestContentsCheckParam> paramList, BreedDTO breedDTO);

        /**
         * A shorter submission taking spec params instead of spec prices, without the delivery,
         * market, service and tag values that submitSupply accepts.
         */
        public abstract void submitNewSupply(List<SupplyPicDTO> mainPicDTOList, List<SupplyPicDTO> detailPicDTOList, String productName, BreedDTO selectedBreedDTO, List<SupplySpecificDTO> supplyAttributList, List<SupplyReleaseRequestDto.RequestSpecsParam> requestSpecsParams, LocationDTO locationDTO);

        public abstract void loadReleaseAggregation(Long cateId, Long breedId);

        /**
         * Takes main and detail pictures as separate LocalMedia lists, the same split that
         * onPicturesUploaded reports as DTO lists.
         */
        public abstract void uploadPictures(List<LocalMedia> mainPicsList, List<LocalMedia> detailPicsList);

        /**
         * Takes the same two picture lists plus a list of URL strings.
         */
        public abstract void uploadPicVideo(List<LocalMedia> mainPicsList, List<LocalMedia> detailPicsList, List<String> urls);


    }
}
