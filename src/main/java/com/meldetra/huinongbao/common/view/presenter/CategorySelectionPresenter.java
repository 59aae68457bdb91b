/*
 * Presenter that builds the selection lists for breeds, first-level categories and third-level
 * categories and delivers each to the view on the main thread. Breeds come from the server through
 * listBreedsByCateId. Category lists come from the local category database, read on
 * RequestManager's request thread pool. Each list gets a catch-all entry with id 0 at its front,
 * is wrapped in CategoryDTOOrBreedDTO, and has its checked flags set from a default id. Breeds and
 * third-level categories are also reordered by pinyin initial. The loads must run between onAttach
 * and onDetach, because every local subscription is added to compositeDisposable, which exists
 * only in that window.
 */
package com.meldetra.huinongbao.common.view.presenter;

import android.text.TextUtils;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryDTOOrBreedDTO;
import com.meldetra.huinongbao.common.view.contract.CategorySelectionContract;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategorySelectionPresenter extends CategorySelectionContract.Presenter {
    private final String          TAG              = "CategorySelectionPresenter";
    /**
     * Bucket order for sorting: entries are emitted A to Z, then "#" last for pinyin starting with
     * a non-letter; the array is scanned in order, so this order is the display order.
     */
    private final String[]        Letters          = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
    /**
     * Holds every local sorting or database subscription so onDetach can cancel them together; it
     * is null before onAttach and after onDetach.
     */
    CompositeDisposable         compositeDisposable;

    /**
     * 根据拼音将他们分组
     *
     * @return 拼音首字母为该字母的列表
     */
    private List<BreedDTO> groupBreedList(String letter, List<BreedDTO> list_Breed) {
        // Returns the breeds of one bucket in their input order, so calling it for each letter in
        // turn gives a stable sort by initial.
        List<BreedDTO> list_group = new ArrayList<BreedDTO>();
        for (BreedDTO BreedDTO : list_Breed) {
            // Breeds with null or empty pinyin fall into no bucket and are dropped from the
            // result.
            if (TextUtils.isEmpty(BreedDTO.getPy()))
                continue;
            if (letter.equals("#")) {
                // Character.isLetter is also true for CJK ideographs, so a pinyin that starts with
                // a Chinese character matches neither "#" nor any A–Z bucket and is dropped.
                if (!Character.isLetter(BreedDTO.getPy().charAt(0))) {
                	// Mutates the caller's DTO: every breed that reaches the output is tagged item
                	// type 2.
                	BreedDTO.setItemType(2);
                    list_group.add(BreedDTO);
                }
                continue;
            }
            String firstLetter = String.valueOf(BreedDTO.getPy().charAt(0));
            // Case-insensitive match; for example letter "S" and pinyin "shuidao" give first
            // letter "s", and "S" equals "S", so it joins the S bucket.
            if (letter.toUpperCase().equals(firstLetter.toUpperCase())) {
                BreedDTO.setItemType(2);
                list_group.add(BreedDTO);
            }
        }
        return list_group;
    }

    /**
     * 根据拼音将他们分组
     *
     * @return 拼音首字母为该字母的列表
     */
    private List<CategoryDTO> groupCategoryList(String letter, List<CategoryDTO> list_Category) {
        // Same bucketing as groupBreedList but for categories, keyed on getPinyin and without
        // setting an item type.
        List<CategoryDTO> list_group = new ArrayList<CategoryDTO>();
        for (CategoryDTO categoryDTO : list_Category) {
            if (TextUtils.isEmpty(categoryDTO.getPinyin()))
                continue;
            if (letter.equals("#")) {
                if (!Character.isLetter(categoryDTO.getPinyin().charAt(0))) {
                    list_group.add(categoryDTO);
                }
                continue;
            }
            String firstLetter = String.valueOf(categoryDTO.getPinyin().charAt(0));
            if (letter.toUpperCase().equals(firstLetter.toUpperCase())) {
                list_group.add(categoryDTO);
            }
        }
        return list_group;
    }

    /**
     * Sorts breeds by initial off the main thread, applies the default selection and posts the
     * wrapped list to the view; a null or empty input reports null instead.
     */
    private void SnychData(final List<BreedDTO> list_Breed, final Long defaultBreedId) {
        if (list_Breed != null && list_Breed.size() > 0) {
            Observable
                    .create(new ObservableOnSubscribe<List<CategoryDTOOrBreedDTO>>() {
                        @Override
                        public void subscribe(ObservableEmitter<List<CategoryDTOOrBreedDTO>> emitter) throws Exception {
                            // 品种排序
                            Logger.debug(TAG, "品种排序  线程：" + Thread.currentThread().getName());
                            // With n breeds this runs 27 passes over the list, one per bucket.
                            List<BreedDTO> list_BreedSpell = new ArrayList<BreedDTO>();
                            for (String s : Letters)
                                list_BreedSpell.addAll(groupBreedList(s, list_Breed));

                            List<CategoryDTOOrBreedDTO> list_BreedOrCategory = new ArrayList<CategoryDTOOrBreedDTO>();
                            for (BreedDTO breedDTO : list_BreedSpell) {
                                // With no positive default id, checked flags stay as they came in,
                                // so the catch-all added by GetBreedListData_Default stays
                                // checked. With defaultBreedId 7, only the breed with id 7 is
                                // checked. The catch-all has breedId 0, so it is cleared.
                                if (defaultBreedId != null && defaultBreedId > 0) {
                                    if (breedDTO.getBreedId().equals(defaultBreedId))
                                        breedDTO.setChecked(true);
                                    else
                                        breedDTO.setChecked(false);
                                }
                                list_BreedOrCategory.add(new CategoryDTOOrBreedDTO(breedDTO));
                            }
                            // No onComplete is emitted here, so the loading view is hidden in
                            // onNext rather than in onComplete.
                            emitter.onNext(list_BreedOrCategory);
                        }
                    })
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<CategoryDTOOrBreedDTO>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the subscription lets onDetach cancel sorting that is
                            // still running.
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(List<CategoryDTOOrBreedDTO> breeds) {
                            Logger.debug(TAG, "品种排序完成  线程：" + Thread.currentThread().getName());
                            if (mView != null) {
                                // 提交回调
                                mView.BreedListData(breeds);
                                mView.hideLoadingView();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Any exception thrown in subscribe arrives here; null tells the view
                            // there is no breed data, the same signal used for empty input.
                            if (mView != null) {
                                // 提交回调
                                mView.BreedListData(null);
                                mView.hideLoadingView();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null)
                                mView.hideLoadingView();
                        }
                    });
        } else {
            // Empty or null input skips the background work and reports null right away.
            if (mView != null) {
                // 提交回调
                mView.BreedListData(null);
                mView.hideLoadingView();
            }
        }
    }


    @Override
    public void GetBreedListData_Default(Long cateId, final Long defaultBreedId) {
        // A null or non-positive cateId makes no request and makes no view callback, so the
        // loading view is not hidden here.
        if (cateId != null && cateId > 0) {
            Map<String, String> params = new HashMap<>();
            params.put("cateId", StringUtils.valueOf(cateId));
            RequestManager.getInstance()
                    .createRequestService(SupplyGatewayEncryptionApiService.class)
                    .listBreedsByCateId(params)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseHttpObserver<List<BreedDTO>>(AppConstants.RequestTag.CATEGORY_QUERY_SP.tagName) {
                        @Override
                        public void onSuccess(List<BreedDTO> data) {
                            if (data != null && data.size() > 0) {
                                List<BreedDTO> list_Breeds = new ArrayList<>();
                                // Catch-all breed with id and breedId 0, checked by default.
                                // Pinyin "A" puts it in the first bucket, and because it is added
                                // before the server data it stays first after sorting.
                                BreedDTO breedDTO = new BreedDTO();
                                breedDTO.setId(0L);
                                breedDTO.setBreedId(0L);
                                breedDTO.setName("全部");
                                breedDTO.setChecked(true); // 默认选中
                                breedDTO.setPy("A");
                                list_Breeds.add(breedDTO);
                                list_Breeds.addAll(data);
                                SnychData(list_Breeds, defaultBreedId);
                            } else {
                                // An empty server result is reported as null, just like an empty
                                // list reaching SnychData.
                                if (mView != null) {
                                    // 提交回调
                                    mView.BreedListData(null);
                                    mView.hideLoadingView();
                                }
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // On failure only the loading view is hidden; BreedListData is not
                            // called, so the view keeps whatever it showed before.
                            super.onFail(code, msg);
                            if (mView != null)
                                mView.hideLoadingView();
                        }
                    });
        }
    }

    @Override
    public void GetCategory1ListData_Default(final Long cateId) {
        // Unlike the other loads there is no id guard: it always reads level-one categories. It
        // keeps their database order with no pinyin sort.
        Observable.create(new ObservableOnSubscribe<List<CategoryDTOOrBreedDTO>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CategoryDTOOrBreedDTO>> emitter) throws Exception {
                Logger.debug(TAG, "获取一级类目  线程：" + Thread.currentThread().getName());
                // Any exception thrown in subscribe, such as one from this query, goes to onError,
                // which reports null.
                List<CategoryDTO> list_CategoryDTO = DaoUtils.getCategoryDbManager().queryCategoryByLevel1();
                List<CategoryDTOOrBreedDTO> list_CategoryDTOS = new ArrayList<CategoryDTOOrBreedDTO>();
                CategoryDTO allEntry = new CategoryDTO();
                allEntry.setId(0L);
                allEntry.setLevel(0);
                allEntry.setName("全部");
                // The catch-all is checked only when no positive cateId is given. For cateId 5 it
                // is unchecked, the category with id 5 is checked, and all others are cleared.
                allEntry.setChecked(cateId == null || cateId <= 0); // 默认选中
                allEntry.setPinyin("A");
                // Level-one entries are tagged DATATYPE_CATEGORY, while third-level ones use
                // DATATYPE_CATEGORY3, so the wrapper records which list an entry came from.
                list_CategoryDTOS.add(new CategoryDTOOrBreedDTO(allEntry, CategoryDTOOrBreedDTO.DATATYPE_CATEGORY));
                for (CategoryDTO categoryDTO : list_CategoryDTO) {
                    if (cateId != null && cateId > 0) {
                        if (categoryDTO.getId().equals(cateId))
                            categoryDTO.setChecked(true);
                        else
                            categoryDTO.setChecked(false);
                    }
                    list_CategoryDTOS.add(new CategoryDTOOrBreedDTO(categoryDTO, CategoryDTOOrBreedDTO.DATATYPE_CATEGORY));
                }
                emitter.onNext(list_CategoryDTOS);
                // After onNext the observer's onComplete hides the loading view a second time.
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CategoryDTOOrBreedDTO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(List<CategoryDTOOrBreedDTO> categoryDTOs) {
                        Logger.debug(TAG, "获取一级类目完成  线程：" + Thread.currentThread().getName());
                        if (mView != null) {
                            // 提交回调
                            mView.Category1ListData(categoryDTOs);
                            mView.hideLoadingView();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            // 提交回调
                            mView.Category1ListData(null);
                            mView.hideLoadingView();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.hideLoadingView();
                    }
                });
    }

    @Override
    public void GetCategory3ListData_Default(final Long levelOneId, final Long defaultcateId) {
        // A null or non-positive levelOneId does nothing and makes no view callback.
        if (levelOneId != null && levelOneId > 0) {
            Observable.create(new ObservableOnSubscribe<List<CategoryDTOOrBreedDTO>>() {
                @Override
                public void subscribe(ObservableEmitter<List<CategoryDTOOrBreedDTO>> emitter) throws Exception {
                    Logger.debug(TAG, "获取三级类目  线程：" + Thread.currentThread().getName());
                    // The query is keyed by the level-one id passed as a string.
                    List<CategoryDTO> list_allCategory = DaoUtils.getCategoryDbManager().queryAllCategory(StringUtils.valueOf(levelOneId));
                    List<CategoryDTO> list_Category = new ArrayList<CategoryDTO>();
                    // If the query yields nothing, only the catch-all entry is emitted, unlike
                    // breeds, which report null for empty data.
                    if (list_allCategory != null && list_allCategory.size() > 0) {
                        for (String s : Letters)
                            list_Category.addAll(groupCategoryList(s, list_allCategory));
                    }
                    List<CategoryDTOOrBreedDTO> list_CategoryDTOS = new ArrayList<CategoryDTOOrBreedDTO>();
                    // The catch-all is inserted directly at the front rather than sorted, so it is
                    // first whatever its pinyin.
                    CategoryDTO allEntry = new CategoryDTO();
                    allEntry.setId(0L);
                    allEntry.setLevel(0);
                    allEntry.setName("全部");
                    allEntry.setChecked(defaultcateId == null || defaultcateId <= 0); // 默认选中
                    allEntry.setPinyin("A");
                    list_CategoryDTOS.add(new CategoryDTOOrBreedDTO(allEntry, CategoryDTOOrBreedDTO.DATATYPE_CATEGORY3));
                    for (CategoryDTO categoryDTO : list_Category) {
                        // Same selection rule as the level-one list: a positive defaultcateId
                        // checks the matching id and clears the rest, otherwise flags from the
                        // database are left as read.
                        if (defaultcateId != null && defaultcateId > 0) {
                            if (categoryDTO.getId().equals(defaultcateId))
                                categoryDTO.setChecked(true);
                            else
                                categoryDTO.setChecked(false);
                        }
                        list_CategoryDTOS.add(new CategoryDTOOrBreedDTO(categoryDTO, CategoryDTOOrBreedDTO.DATATYPE_CATEGORY3));
                    }
                    emitter.onNext(list_CategoryDTOS);
                    emitter.onComplete();
                }
            })
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<CategoryDTOOrBreedDTO>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Tracked so onDetach can stop a database read still in progress.
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(List<CategoryDTOOrBreedDTO> categoryDTOS) {
                            Logger.debug(TAG, "获取三级类目完成  线程：" + Thread.currentThread().getName());
                            if (mView != null) {
                                // 提交回调
                                mView.Category3ListData(categoryDTOS);
                                mView.hideLoadingView();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Null signals failure to the view; the loading view is hidden either
                            // way.
                            if (mView != null) {
                                // 提交回调
                                mView.Category3ListData(null);
                                mView.hideLoadingView();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null)
                                mView.hideLoadingView();
                        }
                    });
        }
    }

    /**
     * Cancels all local work, then the tagged breed request. The field is nulled, so a load
     * started before the next onAttach would fail when its onSubscribe adds to it.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CATEGORY_QUERY_SP.tagName);
    }

    @Override
    public void onAttach(CategorySelectionContract.IView view) {
        super.onAttach(view);
        // A disposed CompositeDisposable disposes anything added later, so each attach needs a new
        // one.
        compositeDisposable = new CompositeDisposable();
    }
}
