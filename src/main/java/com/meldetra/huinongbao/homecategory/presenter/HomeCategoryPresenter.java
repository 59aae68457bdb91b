/*
 * Loads a page's category data for HomeContract2 views in one request, then splits the reply into
 * banners, a recommended ranking and a flat category list. A map step stamps every sub-category in
 * the three named groups with its group's type before the observer runs. The observer then puts
 * the non-empty groups first, in a fixed order, ahead of the plain category entries. The request
 * carries a tag that onDetach cancels, and toCategoryDTO converts a single entry into a
 * CategoryDTO.
 */
package com.meldetra.huinongbao.homecategory.presenter;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.category.model.HomeCategoryClassiiAndClassiiiBean;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.homecategory.contract.HomeContract2;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCategoryPresenter extends HomeContract2.Presenter {

    @Override
    public void onDetach() {
        super.onDetach();
        // Uses the same tag that was given to the observer in loadCategoryData.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_CATEGORY_CLASSII_AND_CLASSIII.tagName);
    }

    @Override
    public void onAttach(HomeContract2.View2 view) {
        super.onAttach(view);
    }

    @Override
    public void loadCategoryData(@Nullable String appPage, String userId) {
        Map<String, Object> map = new HashMap<>();
        // appPage may be null and is still put under "type"; userId is sent as "value" only when
        // it is not empty, so a load without a user sends just the page type.
        map.put("type",appPage);

        if (!StringUtils.isEmpty(userId)) {
            map.put("value",userId);
        }

        RequestManager.getInstance().createRequestService(CommonNewApiService.class).categoryClassiiAndClassiiiData(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseHttpResult<HomeCategoryClassiiAndClassiiiBean>, BaseHttpResult<HomeCategoryClassiiAndClassiiiBean>>() {
                    @Override
                    public BaseHttpResult<HomeCategoryClassiiAndClassiiiBean> apply(BaseHttpResult<HomeCategoryClassiiAndClassiiiBean> homeCategoryClassiiAndClassiiiBeanBaseHttpResult) throws Exception {
                        if (homeCategoryClassiiAndClassiiiBeanBaseHttpResult.getData() != null) {
                            // Each of commonCates, recommendCateRank and hotCates is a group whose
                            // sub-categories get the group's type copied onto them; a group that
                            // is null or has no sub-categories is skipped.
                            if (homeCategoryClassiiAndClassiiiBeanBaseHttpResult.getData().getCommonCates() != null
                                    && homeCategoryClassiiAndClassiiiBeanBaseHttpResult.getData().getCommonCates().getSubCates() != null
                                    && homeCategoryClassiiAndClassiiiBeanBaseHttpResult.getData().getCommonCates().getSubCates().size() > 0) {
                                for (HomeCategoryClassiiAndClassiiiBean.CategoryInfo categoryInfo : homeCategoryClassiiAndClassiiiBeanBaseHttpResult.getData().getCommonCates().getSubCates()) {
                                    categoryInfo.setType(homeCategoryClassiiAndClassiiiBeanBaseHttpResult.getData().getCommonCates().getType());
                                }
                            }

                            if (homeCategoryClassiiAndClassiiiBeanBaseHttpResult.getData().getRecommendCateRank() != null
                                    && homeCategoryClassiiAndClassiiiBeanBaseHttpResult.getData().getRecommendCateRank().getSubCates() != null
                                    && homeCategoryClassiiAndClassiiiBeanBaseHttpResult.getData().getRecommendCateRank().getSubCates().size() > 0) {
                                for (HomeCategoryClassiiAndClassiiiBean.CategoryInfo categoryInfo : homeCategoryClassiiAndClassiiiBeanBaseHttpResult.getData().getRecommendCateRank().getSubCates()) {
                                    categoryInfo.setType(homeCategoryClassiiAndClassiiiBeanBaseHttpResult.getData().getRecommendCateRank().getType());
                                }
                            }

                            if (homeCategoryClassiiAndClassiiiBeanBaseHttpResult.getData().getHotCates() != null
                                    && homeCategoryClassiiAndClassiiiBeanBaseHttpResult.getData().getHotCates().getSubCates() != null
                                    && homeCategoryClassiiAndClassiiiBeanBaseHttpResult.getData().getHotCates().getSubCates().size() > 0) {
                                for (HomeCategoryClassiiAndClassiiiBean.CategoryInfo categoryInfo : homeCategoryClassiiAndClassiiiBeanBaseHttpResult.getData().getHotCates().getSubCates()) {
                                    categoryInfo.setType(homeCategoryClassiiAndClassiiiBeanBaseHttpResult.getData().getHotCates().getType());
                                }
                            }
                        }
                        return homeCategoryClassiiAndClassiiiBeanBaseHttpResult;
                    }
                })
                .subscribe(new BaseHttpObserver<HomeCategoryClassiiAndClassiiiBean>(AppConstants.RequestTag.GET_CATEGORY_CLASSII_AND_CLASSIII.tagName) {
                    @Override
                    public void onSuccess(HomeCategoryClassiiAndClassiiiBean data) {
                        // A null payload shows nothing and sets no error state.
                        if (data != null && mView != null) {
                            mView.showContent();
                            mView.showBanners(data.getCategoryBanners());
                            mView.showRecommendRank(data.getRecommendRank());

                            // Groups go in as single entries, meaning the group object itself and
                            // not its sub-categories. They are added in the order common,
                            // recommended rank, hot, each only when it has sub-categories, and the
                            // plain categoryInfos follow. Example: common with 3 sub-categories,
                            // rank with none, hot with 2 and 5 plain entries give 7 entries:
                            // common, hot, then the five.
                            List<HomeCategoryClassiiAndClassiiiBean.CategoryInfo> dataList = new ArrayList<>();

                            if (data.getCommonCates() != null && data.getCommonCates().getSubCates() != null
                                    && data.getCommonCates().getSubCates().size() > 0) {
                                dataList.add(data.getCommonCates());
                            }

                            if (data.getRecommendCateRank() != null && data.getRecommendCateRank().getSubCates() != null
                                    && data.getRecommendCateRank().getSubCates().size() > 0) {
                                dataList.add(data.getRecommendCateRank());
                            }

                            if (data.getHotCates() != null && data.getHotCates().getSubCates() != null
                                    && data.getHotCates().getSubCates().size() > 0) {
                                dataList.add(data.getHotCates());
                            }

                            // Plain entries are appended as one block, in the order the server
                            // sent them.
                            if (data.getCategoryInfos() != null && data.getCategoryInfos().size() > 0) {
                                dataList.addAll(data.getCategoryInfos());
                            }

                            // The view receives the list even when it is empty, after the banners
                            // and ranking have already been shown.
                            mView.showCategories(dataList);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // After the base handling, any failure switches the view to its error
                        // state.
                        super.onFail(errCode, errMsg);
                        if (mView != null) {
                            mView.showError();
                        }
                    }
                });
    }

    /**
     * 将HomeCategoryClassiiAndClassiiiBean.CategoryInfo 转换成CategoryDTO
     */
    public CategoryDTO toCategoryDTO(HomeCategoryClassiiAndClassiiiBean.CategoryInfo categoryInfo) {
        // A null info yields a null DTO.
        if (categoryInfo == null) {
            return null;
        }
        CategoryDTO categoryDTO = new CategoryDTO();
        // Ids are cast to long to fit the DTO.
        categoryDTO.setId((long) categoryInfo.getId());
        categoryDTO.setName(categoryInfo.getName());
        categoryDTO.setPinyin(categoryInfo.getPinyin());
        categoryDTO.setParentId((long) categoryInfo.getParentId());
        // The DTO level is one above the info's level, so an info at level 2 becomes a level 3
        // DTO.
        categoryDTO.setLevel(categoryInfo.getLevel() + 1);
        categoryDTO.setStatus(categoryInfo.getStatus());
        categoryDTO.setPictureUrl(categoryInfo.getPictureUrl());
        return categoryDTO;
    }
}
